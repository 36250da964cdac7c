/*
 * Holds one persisted signature record: a request id, a signature string, two byte-array payloads,
 * a repudiation id and a version number. Every getter and setter goes through a pair of
 * $javassist_ read and write methods instead of touching the field directly. Each pair checks one
 * shared field, the FieldHandler. When that field is null, the pair reads or writes the plain
 * field. Once Hibernate or another caller installs a handler through setFieldHandler, the handler
 * sees every access and decides the value that is returned or stored. toString reads through the
 * same pairs.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.droptenderrequestsignature;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class DropTenderRequestSignature
    implements PersistentObject, Serializable, FieldHandled
{

    /**
     * A new instance has every field null and no handler, so the accessors work directly on the
     * fields until setFieldHandler is called.
     */
    public DropTenderRequestSignature()
    {
    }

    /**
     * Each public getter and setter delegates to its $javassist_ pair below, so installing a
     * handler later covers these calls without changing them.
     */
    public Long getOid()
    {
        return $javassist_read_oid();
    }

    public void setOid(Long oid)
    {
        $javassist_write_oid(oid);
    }

    public Long getIdSolicitud()
    {
        return $javassist_read_idSolicitud();
    }

    public void setIdSolicitud(Long idSolicitud)
    {
        $javassist_write_idSolicitud(idSolicitud);
    }

    public String getFirma()
    {
        return $javassist_read_firma();
    }

    public void setFirma(String firma)
    {
        $javassist_write_firma(firma);
    }

    public byte[] getOcsp()
    {
        return $javassist_read_ocsp();
    }

    /**
     * With no handler, the array reference is stored as passed, so later changes to the caller's
     * array show through getOcsp.
     */
    public void setOcsp(byte ocsp[])
    {
        $javassist_write_ocsp(ocsp);
    }

    public byte[] getTimestamp()
    {
        return $javassist_read_timestamp();
    }

    public void setTimestamp(byte timestamp[])
    {
        $javassist_write_timestamp(timestamp);
    }

    public Long getRepudiationId()
    {
        return $javassist_read_repudiationId();
    }

    public void setRepudiationId(Long repudiationId)
    {
        $javassist_write_repudiationId(repudiationId);
    }

    public Long getVersionNumber()
    {
        return $javassist_read_versionNumber();
    }

    public void setVersionNumber(Long versionNumber)
    {
        $javassist_write_versionNumber(versionNumber);
    }

    @Override
 	public Serializable getPrimaryKey() {
 		return null;
 	}

 	@Override
    public String toString()
    {
    	// Each value is read through its read method, so with a handler installed, building this
    	// string also calls the handler once per field.
    	StringBuilder builder = new StringBuilder();
        builder.append("DropTenderRequestSignature [oid=");
        builder.append($javassist_read_oid());
        builder.append(", idSolicitud=");
        builder.append($javassist_read_idSolicitud());
        builder.append(", firma=");
        builder.append($javassist_read_firma());
        builder.append(", ocsp=");
        builder.append($javassist_read_ocsp());
        builder.append(", timestamp=");
        builder.append($javassist_read_timestamp());
        builder.append(", versionNumber=");
        builder.append($javassist_read_versionNumber());
        builder.append("]");
        return builder.toString();
    }

	/**
	 * These backing fields are touched only by the $javassist_ methods, apart from the handler
	 * field itself.
	 */
	private Long oid;
    private Long idSolicitud;
    private String firma;
    private byte ocsp[];
    private byte timestamp[];
    private Long repudiationId;
    private Long versionNumber;
    /**
     * Transient, so it is not serialized; a deserialized copy has a null handler and falls back to
     * direct field access.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

	@Override
	public FieldHandler getFieldHandler() {
		return this.$JAVASSIST_READ_WRITE_HANDLER;
	}

	/**
	 * Setting a non-null handler routes every later read and write through it. Setting null
	 * restores plain field access.
	 */
	@Override
	public void setFieldHandler(FieldHandler handler) {
		this.$JAVASSIST_READ_WRITE_HANDLER = handler;	
	}

    /**
     * With no handler, returns the field as is. Otherwise it passes this object, the field name
     * and the current value to readObject and casts the result to Long. Any other returned type
     * raises ClassCastException.
     */
    public java.lang.Long $javassist_read_oid() { if (($JAVASSIST_READ_WRITE_HANDLER == null)) return this.oid; return (java.lang.Long) $JAVASSIST_READ_WRITE_HANDLER.readObject(this,"oid",this.oid);  }
    /**
     * With a handler, the field receives whatever writeObject returns, given the old and new
     * values, so the stored value need not equal the argument.
     */
    public void $javassist_write_oid(java.lang.Long value) { if (($JAVASSIST_READ_WRITE_HANDLER == null)) this.oid=value; else this.oid = (java.lang.Long) $JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"oid",this.oid,value);}

    public java.lang.Long $javassist_read_idSolicitud() { if (($JAVASSIST_READ_WRITE_HANDLER == null)) return this.idSolicitud; return (java.lang.Long) $JAVASSIST_READ_WRITE_HANDLER.readObject(this,"idSolicitud",this.idSolicitud);  }
    public void $javassist_write_idSolicitud(java.lang.Long value) { if (($JAVASSIST_READ_WRITE_HANDLER == null)) this.idSolicitud=value; else this.idSolicitud = (java.lang.Long) $JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"idSolicitud",this.idSolicitud,value);}

    public java.lang.String $javassist_read_firma() { if (($JAVASSIST_READ_WRITE_HANDLER == null)) return this.firma; return (java.lang.String) $JAVASSIST_READ_WRITE_HANDLER.readObject(this,"firma",this.firma);  }
    public void $javassist_write_firma(java.lang.String value) { if (($JAVASSIST_READ_WRITE_HANDLER == null)) this.firma=value; else this.firma = ((java.lang.String) $JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"firma",this.firma,value));}

    /**
     * Same pattern for an array. The handler receives the current array reference and returns the
     * one to use.
     */
    public byte[] $javassist_read_ocsp() { if (($JAVASSIST_READ_WRITE_HANDLER == null)) return this.ocsp; return (byte[]) $JAVASSIST_READ_WRITE_HANDLER.readObject(this,"ocsp",this.ocsp);  }
    public void $javassist_write_ocsp(byte[] value) { if (($JAVASSIST_READ_WRITE_HANDLER == null)) this.ocsp=value; else this.ocsp = (byte[]) $JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"ocsp",this.ocsp,value);}

    public byte[] $javassist_read_timestamp() { if (($JAVASSIST_READ_WRITE_HANDLER == null)) return this.timestamp; return (byte[]) $JAVASSIST_READ_WRITE_HANDLER.readObject(this,"timestamp",this.timestamp);  }
    public void $javassist_write_timestamp(byte[] value) { if (($JAVASSIST_READ_WRITE_HANDLER == null)) this.timestamp=value; else this.timestamp = (byte[]) $JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"timestamp",this.timestamp,value);}

    public java.lang.Long $javassist_read_repudiationId() { if (($JAVASSIST_READ_WRITE_HANDLER == null)) return this.repudiationId; return (java.lang.Long) $JAVASSIST_READ_WRITE_HANDLER.readObject(this,"repudiationId",this.repudiationId);  }
    public void $javassist_write_repudiationId(java.lang.Long value) { if (($JAVASSIST_READ_WRITE_HANDLER == null)) this.repudiationId=value; else this.repudiationId = (java.lang.Long) $JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"repudiationId",this.repudiationId,value);}

    public java.lang.Long $javassist_read_versionNumber() { if (($JAVASSIST_READ_WRITE_HANDLER == null)) return this.versionNumber; return (java.lang.Long) $JAVASSIST_READ_WRITE_HANDLER.readObject(this,"versionNumber",this.versionNumber);  }
    /**
     * The handler is told which field is involved only through the string literal, so renaming a
     * field means changing its literal in both methods of the pair.
     */
    public void $javassist_write_versionNumber(java.lang.Long value) { if (($JAVASSIST_READ_WRITE_HANDLER == null)) this.versionNumber=value; else this.versionNumber = (java.lang.Long) $JAVASSIST_READ_WRITE_HANDLER.writeObject(this,"versionNumber",this.versionNumber,value);}

}
