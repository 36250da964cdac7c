/*
 * Holds one account record as a persistable bean: the oid identifier, contact details, validity
 * data, audit dates, a state code and the entity name. Each public getter and setter first checks
 * whether a Hibernate FieldHandler has been installed through setFieldHandler. With none, it reads
 * or writes the plain field. With one, it goes through the matching $javassist_read_ or
 * $javassist_write_ method, so the handler sees, and may replace, every value. toString, hashCode
 * and equals call those read methods directly, so they consult the handler too, and getPrimaryKey
 * exposes oid for the PersistentObject contract.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.account;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Clase javabean The persistent class for the Account database
 * table.
 *
 *
 */
public class Account
        implements Serializable, PersistentObject, FieldHandled  {

	/**
	 * Primary key returned by getPrimaryKey; it is the only field that equals does not compare and
	 * hashCode does not hash.
	 */
	private Long oid;

	private String caId;

	private Date fechaInicio;

	private Integer periodoVigencia;

	private String emailContacto;

	/**
	 * Held as a Long, so leading zeros of a number are not kept; AccountSearch carries its phone
	 * criterion as a String instead.
	 */
	private Long telefonoContacto;

	private Date createDate;

	private Date updateDate;

	private Date dropDate;

	/**
	 * A single state code, while AccountSearch holds a List of Integer under the same name.
	 */
	private Integer estado;

	private String updateUser;

    private String nombreEntidad;

    public Account()  {
	super();
    }
// You need the FieldHandler implementation to implement lazy loading of your fields in this type
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;
    /**
     * With a handler installed, the value comes from $javassist_read_oid, which hands the stored
     * field to the handler and returns whatever the handler answers; otherwise the field is
     * returned as is. Every getter in this class has this shape, and with no handler both branches
     * end by returning the plain field.
     */
    public Long getOid() {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            return ($javassist_read_oid());
        } else {
            return this.oid;
        }
    }
    /**
     * With a handler installed, the new value goes through $javassist_write_oid, where the handler
     * decides what is actually stored; otherwise the argument is assigned directly. Every setter
     * in this class follows this pattern.
     */
    public void setOid(Long oid) {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            $javassist_write_oid(oid);
        } else {
            this.oid = oid;
        }
    }
    public String getCaId() {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            return ($javassist_read_caId());
        } else {
            return this.caId;
        }
    }
    public void setCaId(String caId) {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            $javassist_write_caId(caId);
        } else {
            this.caId = caId;
        }
    }
    public Date getFechaInicio() {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            return ($javassist_read_fechaInicio());
        } else {
            return this.fechaInicio;
        }
    }
    public void setFechaInicio(Date fechaInicio) {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            $javassist_write_fechaInicio(fechaInicio);
        } else {
            this.fechaInicio = fechaInicio;
        }
    }
    public Integer getPeriodoVigencia() {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            return ($javassist_read_periodoVigencia());
        } else {
            return this.periodoVigencia;
        }
    }
    public void setPeriodoVigencia(Integer periodoVigencia) {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            $javassist_write_periodoVigencia(periodoVigencia);
        } else {
            this.periodoVigencia = periodoVigencia;
        }
    }
    public String getEmailContacto() {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            return ($javassist_read_emailContacto());
        } else {
            return this.emailContacto;
        }
    }
    public void setEmailContacto(String emailContacto) {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            $javassist_write_emailContacto(emailContacto);
        } else {
            this.emailContacto = emailContacto;
        }
    }
    public Long getTelefonoContacto() {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            return ($javassist_read_telefonoContacto());
        } else {
            return this.telefonoContacto;
        }
    }
    public void setTelefonoContacto(Long telefonoContacto) {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            $javassist_write_telefonoContacto(telefonoContacto);
        } else {
            this.telefonoContacto = telefonoContacto;
        }
    }
    public Date getCreateDate() {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            return ($javassist_read_createDate());
        } else {
            return this.createDate;
        }
    }
    public void setCreateDate(Date createDate) {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            $javassist_write_createDate(createDate);
        } else {
            this.createDate = createDate;
        }
    }
    public Date getUpdateDate() {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            return ($javassist_read_updateDate());
        } else {
            return this.updateDate;
        }
    }
    public void setUpdateDate(Date updateDate) {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            $javassist_write_updateDate(updateDate);
        } else {
            this.updateDate = updateDate;
        }
    }
    public Date getDropDate() {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            return ($javassist_read_dropDate());
        } else {
            return this.dropDate;
        }
    }
    public void setDropDate(Date dropDate) {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            $javassist_write_dropDate(dropDate);
        } else {
            this.dropDate = dropDate;
        }
    }
    public Integer getEstado() {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            return ($javassist_read_estado());
        } else {
            return this.estado;
        }
    }
    public void setEstado(Integer estado) {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            $javassist_write_estado(estado);
        } else {
            this.estado = estado;
        }
    }
    public String getUpdateUser() {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            return ($javassist_read_updateUser());
        } else {
            return this.updateUser;
        }
    }
    public void setUpdateUser(String updateUser) {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            $javassist_write_updateUser(updateUser);
        } else {
            this.updateUser = updateUser;
        }
    }
    /**
     * Same handler check as getOid. nombreEntidad takes part in equals and hashCode, so changing
     * it on an Account already kept in a hash-based collection changes the bucket that the Account
     * should be in.
     */
    public String getNombreEntidad() {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            return ($javassist_read_nombreEntidad());
        } else {
            return this.nombreEntidad;
        }
    }
    public void setNombreEntidad(String nombreEntidad) {
        if($JAVASSIST_READ_WRITE_HANDLER!=null) {
            $javassist_write_nombreEntidad(nombreEntidad);
        } else {
            this.nombreEntidad = nombreEntidad;
        }
    }
    /**
     * Goes through getOid rather than the field, so an installed handler is asked for the key; the
     * result is null until an oid has been set.
     */
    @Override
	public Serializable getPrimaryKey() {
		return getOid();
	}
    @Override
	public String toString() {
		// Each value is read through its $javassist_read_ method, so with a handler installed,
		// printing an Account triggers one handler read per field, twelve in all.
		final StringBuilder builder = new StringBuilder();
		builder.append("Account [oid=");
		builder.append($javassist_read_oid());
		builder.append(", caId=");
		builder.append($javassist_read_caId());
		builder.append(", fechaInicio=");
		builder.append($javassist_read_fechaInicio());
		builder.append(", periodoVigencia=");
		builder.append($javassist_read_periodoVigencia());
		builder.append(", emailContacto=");
		builder.append($javassist_read_emailContacto());
		builder.append(", telefonoContacto=");
		builder.append($javassist_read_telefonoContacto());
		builder.append(", createDate=");
		builder.append($javassist_read_createDate());
		builder.append(", updateDate=");
		builder.append($javassist_read_updateDate());
		builder.append(", dropDate=");
		builder.append($javassist_read_dropDate());
		builder.append(", estado=");
		builder.append($javassist_read_estado());
		builder.append(", updateUser=");
		builder.append($javassist_read_updateUser());
		builder.append(", nombreEntidad=");
		builder.append($javassist_read_nombreEntidad());
		builder.append("]");
		return builder.toString();
	}
    /**
     * Hashes the same eleven fields that equals compares, leaving out oid, so equal objects always
     * get equal hashes.
     */
    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Null fields count as 0, so if only caId is "a" (hash 97), the first step gives 31*1+97 =
		// 128; the ten later steps multiply by 31 again and let int arithmetic wrap on overflow.
		result = prime * result + (($javassist_read_caId() == null) ? 0 : $javassist_read_caId().hashCode());
		result = prime * result + (($javassist_read_createDate() == null) ? 0 : $javassist_read_createDate().hashCode());
		result = prime * result + (($javassist_read_dropDate() == null) ? 0 : $javassist_read_dropDate().hashCode());
		result = prime * result + (($javassist_read_emailContacto() == null) ? 0 : $javassist_read_emailContacto().hashCode());
		result = prime
				* result
				+ (($javassist_read_estado() == null) ? 0 : $javassist_read_estado().hashCode());
		result = prime
				* result
				+ (($javassist_read_fechaInicio() == null) ? 0 : $javassist_read_fechaInicio().hashCode());
		result = prime
				* result
				+ (($javassist_read_nombreEntidad() == null) ? 0 : $javassist_read_nombreEntidad().hashCode());
		result = prime
				* result
				+ (($javassist_read_periodoVigencia() == null) ? 0 : $javassist_read_periodoVigencia().hashCode());
		result = prime
				* result
				+ (($javassist_read_telefonoContacto() == null) ? 0 : $javassist_read_telefonoContacto().hashCode());
		result = prime * result
				+ (($javassist_read_updateDate() == null) ? 0 : $javassist_read_updateDate().hashCode());
		result = prime * result
				+ (($javassist_read_updateUser() == null) ? 0 : $javassist_read_updateUser().hashCode());
		return result;
	}
    /**
     * Two Accounts with different oid values but identical other fields are equal, because oid is
     * never compared.
     */
    @Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses exact class equality, so an Account is never equal to an instance of a subclass,
		// even one whose fields all match.
		if (getClass() != obj.getClass())
			return false;
		Account other = (Account) obj;
		// Null-safe comparison repeated for each field: two nulls match, a null against a value
		// does not, and otherwise Object.equals decides.
		if ($javassist_read_caId() == null) {
			if (other.$javassist_read_caId() != null)
				return false;
		} else if (!$javassist_read_caId().equals(other.$javassist_read_caId()))
			return false;
		if ($javassist_read_createDate() == null) {
			if (other.$javassist_read_createDate() != null)
				return false;
		} else if (!$javassist_read_createDate().equals(other.$javassist_read_createDate()))
			return false;
		if ($javassist_read_dropDate() == null) {
			if (other.$javassist_read_dropDate() != null)
				return false;
		} else if (!$javassist_read_dropDate().equals(other.$javassist_read_dropDate()))
			return false;
		if ($javassist_read_emailContacto() == null) {
			if (other.$javassist_read_emailContacto() != null)
				return false;
		} else if (!$javassist_read_emailContacto().equals(other.$javassist_read_emailContacto()))
			return false;
		if ($javassist_read_estado() == null) {
			if (other.$javassist_read_estado() != null)
				return false;
		} else if (!$javassist_read_estado().equals(other.$javassist_read_estado()))
			return false;
		if ($javassist_read_fechaInicio() == null) {
			if (other.$javassist_read_fechaInicio() != null)
				return false;
		} else if (!$javassist_read_fechaInicio().equals(other.$javassist_read_fechaInicio()))
			return false;
		if ($javassist_read_nombreEntidad() == null) {
			if (other.$javassist_read_nombreEntidad() != null)
				return false;
		} else if (!$javassist_read_nombreEntidad().equals(other.$javassist_read_nombreEntidad()))
			return false;
		if ($javassist_read_periodoVigencia() == null) {
			if (other.$javassist_read_periodoVigencia() != null)
				return false;
		} else if (!$javassist_read_periodoVigencia().equals(other.$javassist_read_periodoVigencia()))
			return false;
		if ($javassist_read_telefonoContacto() == null) {
			if (other.$javassist_read_telefonoContacto() != null)
				return false;
		} else if (!$javassist_read_telefonoContacto().equals(other.$javassist_read_telefonoContacto()))
			return false;
		if ($javassist_read_updateDate() == null) {
			if (other.$javassist_read_updateDate() != null)
				return false;
		} else if (!$javassist_read_updateDate().equals(other.$javassist_read_updateDate()))
			return false;
		if ($javassist_read_updateUser() == null) {
			if (other.$javassist_read_updateUser() != null)
				return false;
		} else if (!$javassist_read_updateUser().equals(other.$javassist_read_updateUser()))
			return false;
		// Reached only when all eleven compared fields match.
		return true;
	}



// Javassist lazy loading methods

	@Override
	public FieldHandler getFieldHandler() {
		// Null until setFieldHandler installs a handler; every read and write method tests this
		// result to decide between plain field access and handler access.
		return this.$JAVASSIST_READ_WRITE_HANDLER;
	}

	@Override
	public void setFieldHandler(FieldHandler handler) {
		// A non-null handler switches all accessors to go through it at once; passing null returns
		// them to direct field access.
		this.$JAVASSIST_READ_WRITE_HANDLER=handler;
	}
	/**
	 * Passes the object, the field name "oid" and the current field value to the handler, and
	 * returns the handler's answer cast to Long, which may differ from the stored field.
	 */
	public Long $javassist_read_oid() {
		if (getFieldHandler() == null) {
			return this.oid;
		}
		return (Long) getFieldHandler().readObject(this,"oid",this.oid);
	}
	public void $javassist_write_oid(Long oid) {
		if (getFieldHandler() == null) {
			this.oid = oid;
			return;
		}
		// The value that the handler returns is stored, not the argument, so the handler can
		// substitute, track or reject what is written; the old value is passed so the handler can
		// compare it.
		this.oid=(Long) getFieldHandler().writeObject(this,"oid", this.oid,oid);
	 }
	public String $javassist_read_caId() {
		if (getFieldHandler() == null) {
			return this.caId;
		}
		return (String) getFieldHandler().readObject(this,"caId",this.caId);
	}
	public void $javassist_write_caId(String caId) {
		if (getFieldHandler() == null) {
			this.caId = caId;
			return;
		}
		this.caId=(String) getFieldHandler().writeObject(this,"caId", this.caId,caId);
	 }
	public Date $javassist_read_fechaInicio() {
		if (getFieldHandler() == null) {
			return this.fechaInicio;
		}
		return (Date) getFieldHandler().readObject(this,"fechaInicio",this.fechaInicio);
	}
	public void $javassist_write_fechaInicio(Date fechaInicio) {
		if (getFieldHandler() == null) {
			this.fechaInicio = fechaInicio;
			return;
		}
		this.fechaInicio=(Date) getFieldHandler().writeObject(this,"fechaInicio", this.fechaInicio,fechaInicio);
	 }
	public Integer $javassist_read_periodoVigencia() {
		if (getFieldHandler() == null) {
			return this.periodoVigencia;
		}
		return (Integer) getFieldHandler().readObject(this,"periodoVigencia",this.periodoVigencia);
	}
	public void $javassist_write_periodoVigencia(Integer periodoVigencia) {
		if (getFieldHandler() == null) {
			this.periodoVigencia = periodoVigencia;
			return;
		}
		this.periodoVigencia=(Integer) getFieldHandler().writeObject(this,"periodoVigencia", this.periodoVigencia,periodoVigencia);
	 }
	public String $javassist_read_emailContacto() {
		if (getFieldHandler() == null) {
			return this.emailContacto;
		}
		return (String) getFieldHandler().readObject(this,"emailContacto",this.emailContacto);
	}
	public void $javassist_write_emailContacto(String emailContacto) {
		if (getFieldHandler() == null) {
			this.emailContacto = emailContacto;
			return;
		}
		this.emailContacto=(String) getFieldHandler().writeObject(this,"emailContacto", this.emailContacto,emailContacto);
	 }
	public Long $javassist_read_telefonoContacto() {
		if (getFieldHandler() == null) {
			return this.telefonoContacto;
		}
		// The handler's result is cast to Long; a handler returning another type makes this throw
		// ClassCastException.
		return (Long) getFieldHandler().readObject(this,"telefonoContacto",this.telefonoContacto);
	}
	public void $javassist_write_telefonoContacto(Long telefonoContacto) {
		if (getFieldHandler() == null) {
			this.telefonoContacto = telefonoContacto;
			return;
		}
		this.telefonoContacto=(Long) getFieldHandler().writeObject(this,"telefonoContacto", this.telefonoContacto,telefonoContacto);
	 }
	public Date $javassist_read_createDate() {
		if (getFieldHandler() == null) {
			return this.createDate;
		}
		return (Date) getFieldHandler().readObject(this,"createDate",this.createDate);
	}
	public void $javassist_write_createDate(Date createDate) {
		if (getFieldHandler() == null) {
			this.createDate = createDate;
			return;
		}
		this.createDate=(Date) getFieldHandler().writeObject(this,"createDate", this.createDate,createDate);
	 }
	public Date $javassist_read_updateDate() {
		if (getFieldHandler() == null) {
			return this.updateDate;
		}
		return (Date) getFieldHandler().readObject(this,"updateDate",this.updateDate);
	}
	public void $javassist_write_updateDate(Date updateDate) {
		if (getFieldHandler() == null) {
			this.updateDate = updateDate;
			return;
		}
		this.updateDate=(Date) getFieldHandler().writeObject(this,"updateDate", this.updateDate,updateDate);
	 }
	public Date $javassist_read_dropDate() {
		if (getFieldHandler() == null) {
			return this.dropDate;
		}
		return (Date) getFieldHandler().readObject(this,"dropDate",this.dropDate);
	}
	public void $javassist_write_dropDate(Date dropDate) {
		if (getFieldHandler() == null) {
			this.dropDate = dropDate;
			return;
		}
		this.dropDate=(Date) getFieldHandler().writeObject(this,"dropDate", this.dropDate,dropDate);
	 }
	public Integer $javassist_read_estado() {
		if (getFieldHandler() == null) {
			return this.estado;
		}
		// Same read pattern as the other fields; the cast to Integer relies on the handler
		// returning an Integer or null.
		return (Integer) getFieldHandler().readObject(this,"estado",this.estado);
	}
	public void $javassist_write_estado(Integer estado) {
		if (getFieldHandler() == null) {
			this.estado = estado;
			return;
		}
		this.estado=(Integer) getFieldHandler().writeObject(this,"estado", this.estado,estado);
	 }
	public String $javassist_read_updateUser() {
		if (getFieldHandler() == null) {
			return this.updateUser;
		}
		return (String) getFieldHandler().readObject(this,"updateUser",this.updateUser);
	}
	public void $javassist_write_updateUser(String updateUser) {
		if (getFieldHandler() == null) {
			this.updateUser = updateUser;
			return;
		}
		this.updateUser=(String) getFieldHandler().writeObject(this,"updateUser", this.updateUser,updateUser);
	 }
	public String $javassist_read_nombreEntidad() {
		if (getFieldHandler() == null) {
			return this.nombreEntidad;
		}
		return (String) getFieldHandler().readObject(this,"nombreEntidad",this.nombreEntidad);
	}
	public void $javassist_write_nombreEntidad(String nombreEntidad) {
		if (getFieldHandler() == null) {
			this.nombreEntidad = nombreEntidad;
			return;
		}
		// Last of the paired write methods; each uses its own field name string, which must match
		// the field for the handler to act on the right property.
		this.nombreEntidad=(String) getFieldHandler().writeObject(this,"nombreEntidad", this.nombreEntidad,nombreEntidad);
	 }
	

}
