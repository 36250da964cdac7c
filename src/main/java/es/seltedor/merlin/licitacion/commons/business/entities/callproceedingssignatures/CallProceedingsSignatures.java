/*
 * Hibernate-mapped bean for a signature entry that holds a call proceeding key, a signature TIN
 * and name, signature and creation dates, a dropped value with its date, and a cargo value. Every
 * public getter and setter, and toString as well, goes through a $javassist_read_ or
 * $javassist_write_ method instead of touching the field directly. Those methods pass each access
 * to the FieldHandler installed by setFieldHandler, which lets Hibernate's javassist field
 * interception supply or track individual properties. When no handler is set, the methods simply
 * read and write the field. The handler is transient, so a deserialized copy has none and behaves
 * as a plain bean.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callproceedingssignatures;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * CallProceedingsSignatures
 NOTAS:
 ------
 Como se mapea con Hibernate hay una serie de restricciones que se explican sucintamente a continuacion:
	1. Atributos: Todos estan marcados como private
	2. Constructores: Siempre se debe garantizar un constructor sin argumentos (vacio), OBLIGATORIO*/

public class CallProceedingsSignatures implements Serializable, FieldHandled
{
	// Atributos
	private Long oid;
	/**
	 * Kept as a raw Long key rather than an object reference, so no association is navigated from
	 * this class.
	 */
	private Long callProceedingOid;
	private String signatureTin;
	private String signatureName;
    private Date signatureDate;
    private Date createDate;
    /**
     * The class enforces no link between dropped and droppedDate, so callers must keep the two
     * consistent.
     */
    private Long dropped;
    private Date droppedDate;
	private Integer cargo;

	/** Constructor por defecto */
	public CallProceedingsSignatures() {}

	// TODOS LOS "Getter" Y "Setter" DE LA CLASE (Para los Atributos)
	public Long getOid()
	{
		// Like every accessor here, this delegates to the interception method so that an installed
		// handler can supply the value.
		return $javassist_read_oid();
	}

	public void setOid(Long oid)
	{
		// Writes also go through the handler, so the handler sees both the old and the new value.
		$javassist_write_oid(oid);
	}
	
	public Long getCallProceedingOid() {
		return $javassist_read_callProceedingOid();
	}

	public void setCallProceedingOid(Long callProceedingOid) {
		$javassist_write_callProceedingOid(callProceedingOid);
	}

	public String getSignatureTin() {
		return $javassist_read_signatureTin();
	}

	public void setSignatureTin(String signatureTin) {
		$javassist_write_signatureTin(signatureTin);
	}

	public String getSignatureName() {
		return $javassist_read_signatureName();
	}

	public void setSignatureName(String signatureName) {
		$javassist_write_signatureName(signatureName);
	}

	public Date getSignatureDate() {
		return $javassist_read_signatureDate();
	}

	public void setSignatureDate(Date signatureDate) {
		$javassist_write_signatureDate(signatureDate);
	}

	public Date getCreateDate() {
		return $javassist_read_createDate();
	}

	public void setCreateDate(Date createDate) {
		$javassist_write_createDate(createDate);
	}

	public Long getDropped() {
		return $javassist_read_dropped();
	}

	public void setDropped(Long dropped) {
		$javassist_write_dropped(dropped);
	}

	public Date getDroppedDate() {
		return $javassist_read_droppedDate();
	}

	public void setDroppedDate(Date droppedDate) {
		$javassist_write_droppedDate(droppedDate);
	}

	public Integer getCargo() {
		return $javassist_read_cargo();
	}

	public void setCargo(Integer cargo) {
		$javassist_write_cargo(cargo);
	}

	/** Definicion del metodo "toString", en Java todas las clases tienen el metodo "toString" por ser
	 *  "Override", solo es necesario definirlo si se quiere cambiar para adecuar a nuestras necesidades  */
	public String toString()
	{
		// Values are read through the interception methods, so printing an instance that has a
		// handler calls the handler for every property.
		StringBuffer sb = new StringBuffer();
		sb.append("CallProceedingsSignatures{");
		sb.append(", oid=").append($javassist_read_oid());
		sb.append(", callProceedingOid=").append($javassist_read_callProceedingOid());
		sb.append(", signatureTin=").append($javassist_read_signatureTin());
		sb.append(", signatureName='").append($javassist_read_signatureName()).append('\'');
		sb.append(", signatureDate=").append($javassist_read_signatureDate());
		sb.append(", createDate=").append($javassist_read_createDate());
		sb.append(", dropped=").append($javassist_read_dropped());
		sb.append(", droppedDate=").append($javassist_read_droppedDate());
		sb.append(", cargo=").append($javassist_read_cargo());
		sb.append('}');
		return sb.toString();
	}

        
       // Fields that use interception
        private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

        /**
         * Returns null until a handler is installed, and returns null again after deserialization
         * because the field is transient.
         */
        public FieldHandler getFieldHandler() {
            return this.$JAVASSIST_READ_WRITE_HANDLER;
        }

        /**
         * Installing a handler switches every accessor from direct field access to handler calls,
         * and passing null switches them back.
         */
        public void setFieldHandler(FieldHandler handler) {
            this.$JAVASSIST_READ_WRITE_HANDLER = handler;
        }

    /**
     * The read starts from the stored field and returns whatever the handler gives back. The field
     * itself is not updated by a read, so a value the handler supplies is not cached here.
     */
    public java.lang.Long $javassist_read_oid() {
        java.lang.Long value = this.oid;
        if (getFieldHandler() != null) {
            value = (java.lang.Long) getFieldHandler().readObject(this, "oid", value);
        }
        return value;
    }
    /**
     * The handler receives the current and new values, and its return value is what gets stored.
     * The stored oid can therefore differ from the argument passed in.
     */
    public void $javassist_write_oid(java.lang.Long value) {
        if (getFieldHandler() != null) {
            this.oid = (java.lang.Long) getFieldHandler().writeObject(this, "oid", this.oid, value);
        } else {
            this.oid = value;
        }
    }

    public java.lang.Long $javassist_read_callProceedingOid() {
        java.lang.Long value = this.callProceedingOid;
        if (getFieldHandler() != null) {
            value = (java.lang.Long) getFieldHandler().readObject(this, "callProceedingOid", value);
        }
        return value;
    }
    public void $javassist_write_callProceedingOid(java.lang.Long value) {
        if (getFieldHandler() != null) {
            this.callProceedingOid = (java.lang.Long) getFieldHandler().writeObject(this, "callProceedingOid", this.callProceedingOid, value);
        } else {
            this.callProceedingOid = value;
        }
    }

    public java.lang.String $javassist_read_signatureTin() {
        java.lang.String value = this.signatureTin;
        if (getFieldHandler() != null) {
            value = (java.lang.String) getFieldHandler().readObject(this, "signatureTin", value);
        }
        return value;
    }
    public void $javassist_write_signatureTin(java.lang.String value) {
        if (getFieldHandler() != null) {
            this.signatureTin = (java.lang.String) getFieldHandler().writeObject(this, "signatureTin", this.signatureTin, value);
        } else {
            this.signatureTin = value;
        }
    }

    public java.lang.String $javassist_read_signatureName() {
        java.lang.String value = this.signatureName;
        if (getFieldHandler() != null) {
            value = (java.lang.String) getFieldHandler().readObject(this, "signatureName", value);
        }
        return value;
    }
    public void $javassist_write_signatureName(java.lang.String value) {
        if (getFieldHandler() != null) {
            this.signatureName = (java.lang.String) getFieldHandler().writeObject(this, "signatureName", this.signatureName, value);
        } else {
            this.signatureName = value;
        }
    }

    /**
     * With no handler set, the stored Date object itself is returned, so mutating it changes the
     * entity without going through the write method.
     */
    public java.util.Date $javassist_read_signatureDate() {
        java.util.Date value = this.signatureDate;
        if (getFieldHandler() != null) {
            value = (java.util.Date) getFieldHandler().readObject(this, "signatureDate", value);
        }
        return value;
    }
    public void $javassist_write_signatureDate(java.util.Date value) {
        if (getFieldHandler() != null) {
            this.signatureDate = (java.util.Date) getFieldHandler().writeObject(this, "signatureDate", this.signatureDate, value);
        } else {
            this.signatureDate = value;
        }
    }

    public java.util.Date $javassist_read_createDate() {
        java.util.Date value = this.createDate;
        if (getFieldHandler() != null) {
            value = (java.util.Date) getFieldHandler().readObject(this, "createDate", value);
        }
        return value;
    }
    /**
     * Like the other writes, createDate is assigned only here, and no default is supplied when the
     * value is null.
     */
    public void $javassist_write_createDate(java.util.Date value) {
        if (getFieldHandler() != null) {
            this.createDate = (java.util.Date) getFieldHandler().writeObject(this, "createDate", this.createDate, value);
        } else {
            this.createDate = value;
        }
    }

    public java.lang.Long $javassist_read_dropped() {
        java.lang.Long value = this.dropped;
        if (getFieldHandler() != null) {
            value = (java.lang.Long) getFieldHandler().readObject(this, "dropped", value);
        }
        return value;
    }
    /**
     * Passing null is allowed. Without a handler, the field simply becomes null.
     */
    public void $javassist_write_dropped(java.lang.Long value) {
        if (getFieldHandler() != null) {
            this.dropped = (java.lang.Long) getFieldHandler().writeObject(this, "dropped", this.dropped, value);
        } else {
            this.dropped = value;
        }
    }

    public java.util.Date $javassist_read_droppedDate() {
        java.util.Date value = this.droppedDate;
        if (getFieldHandler() != null) {
            value = (java.util.Date) getFieldHandler().readObject(this, "droppedDate", value);
        }
        return value;
    }
    public void $javassist_write_droppedDate(java.util.Date value) {
        if (getFieldHandler() != null) {
            this.droppedDate = (java.util.Date) getFieldHandler().writeObject(this, "droppedDate", this.droppedDate, value);
        } else {
            this.droppedDate = value;
        }
    }
    
    public java.lang.Integer $javassist_read_cargo() {
        java.lang.Integer value = this.cargo;
        if (getFieldHandler() != null) {
            value = (java.lang.Integer) getFieldHandler().readObject(this, "cargo", value);
        }
        return value;
    }
    /**
     * Every property follows this read/write pair. A new field needs its own pair, and its getter
     * and setter must call that pair, otherwise the handler never sees the field.
     */
    public void $javassist_write_cargo(java.lang.Integer value) {
        if (getFieldHandler() != null) {
            this.cargo = (java.lang.Integer) getFieldHandler().writeObject(this, "cargo", this.cargo, value);
        } else {
            this.cargo = value;
        }
    }

}
