/*
 * Holds one persistent record of ids, texts, dates and two int values behind getters and setters
 * that never touch the fields directly. Each public accessor calls a matching $javassist_read_ or
 * $javassist_write_ method. That method uses the plain field when no Hibernate FieldHandler is
 * attached. Otherwise it hands the field name and current value to that handler and uses whatever
 * the handler returns. The handler sits in a transient field set through setFieldHandler, so a new
 * or deserialized instance starts without one. equals, hashCode and toString also read through
 * these methods, so with a handler attached they see the handler's values rather than the raw
 * fields.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.agreementdraft;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Meets PersistentObject through getPrimaryKey and FieldHandled through the getFieldHandler and
 * setFieldHandler pair, which is how Hibernate's javassist support attaches interception to an
 * instance.
 */
public class AgreementDraft implements PersistentObject,Serializable,FieldHandled{

	private static final long serialVersionUID = 1L;

	/**
	 * Returned by getPrimaryKey; stays null until setOid is called.
	 */
	private Long oid;

    private Long callId;
    
    private String enventType;
    
    /**
     * Typed java.sql.Timestamp, so equals on this field also compares the nanosecond part, not
     * just milliseconds.
     */
    private Timestamp agreementDate;
 
    private String agreementPlace;

    private String titleLanguage1;

    private String titleLanguage2;

    /**
     * A primitive int, so it defaults to 0, can never be null, and is compared and hashed by
     * value.
     */
    private int signatureMode;

    private Date createDate;

    private Date modifyDate;

    private Date droppedDate;
    
    /**
     * Also a primitive int; the constructor writes 0 to it explicitly.
     */
    private int dropped;
   
    
    /**
     * The handler field is still null while the constructor runs, so this write assigns dropped
     * directly and it starts at 0, the same as the int default.
     */
    public AgreementDraft(){
    	$javassist_write_dropped(0);
    }
    
    /**
     * Goes through the read method so an attached handler can supply the key; returns null when no
     * oid has been set.
     */
    public Serializable getPrimaryKey() {
    	return $javassist_read_oid();
    }

	/**
	 * @return the oid
	 */
	public Long getOid() {
		return $javassist_read_oid();
	}

	/**
	 * @param oid the oid to set
	 */
	public void setOid(Long oid) {
		$javassist_write_oid(oid);
	}

	/**
	 * @return the callId
	 */
	public Long getCallId() {
		return $javassist_read_callId();
	}

	/**
	 * @param callId the callId to set
	 */
	public void setCallId(Long callId) {
		$javassist_write_callId(callId);
	}

	/**
	 * @return the enventType
	 */
	public String getEnventType() {
		return $javassist_read_enventType();
	}

	/**
	 * @param enventType the enventType to set
	 */
	public void setEnventType(String enventType) {
		$javassist_write_enventType(enventType);
	}

	/**
	 * @return the agreementDate
	 */
	public Timestamp getAgreementDate() {
		return $javassist_read_agreementDate();
	}

	/**
	 * @param agreementDate the agreementDate to set
	 */
	public void setAgreementDate(Timestamp agreementDate) {
		$javassist_write_agreementDate(agreementDate);
	}

	/**
	 * @return the agreementPlace
	 */
	public String getAgreementPlace() {
		return $javassist_read_agreementPlace();
	}

	/**
	 * @param agreementPlace the agreementPlace to set
	 */
	public void setAgreementPlace(String agreementPlace) {
		$javassist_write_agreementPlace(agreementPlace);
	}

	/**
	 * @return the titleLanguage1
	 */
	public String getTitleLanguage1() {
		return $javassist_read_titleLanguage1();
	}

	/**
	 * @param titleLanguage1 the titleLanguage1 to set
	 */
	public void setTitleLanguage1(String titleLanguage1) {
		$javassist_write_titleLanguage1(titleLanguage1);
	}

	/**
	 * @return the titleLanguage2
	 */
	public String getTitleLanguage2() {
		return $javassist_read_titleLanguage2();
	}

	/**
	 * @param titleLanguage2 the titleLanguage2 to set
	 */
	public void setTitleLanguage2(String titleLanguage2) {
		$javassist_write_titleLanguage2(titleLanguage2);
	}

	/**
	 * @return the signatureMode
	 */
	public int getSignatureMode() {
		return $javassist_read_signatureMode();
	}
	/**
	 * Accepts any int; no range check is made here, so values outside any expected set are stored
	 * as given.
	 */
	public void setSignatureMode(int signatureMode) {
		$javassist_write_signatureMode(signatureMode);
	}

	/**
	 * @return the createDate
	 */
	public Date getCreateDate() {
		return $javassist_read_createDate();
	}

	/**
	 * @param createDate the createDate to set
	 */
	public void setCreateDate(Date createDate) {
		$javassist_write_createDate(createDate);
	}

	/**
	 * @return the modifyDate
	 */
	public Date getModifyDate() {
		return $javassist_read_modifyDate();
	}

	/**
	 * @param modifyDate the modifyDate to set
	 */
	public void setModifyDate(Date modifyDate) {
		$javassist_write_modifyDate(modifyDate);
	}

	/**
	 * @return the droppedDate
	 */
	public Date getDroppedDate() {
		return $javassist_read_droppedDate();
	}

	/**
	 * @param droppedDate the droppedDate to set
	 */
	public void setDroppedDate(Date droppedDate) {
		$javassist_write_droppedDate(droppedDate);
	}

	/**
	 * @return the dropped
	 */
	public int getDropped() {
		return $javassist_read_dropped();
	}

	/**
	 * @param dropped the dropped to set
	 */
	public void setDropped(int dropped) {
		$javassist_write_dropped(dropped);
	}

	/**
	 * Lists every field in declaration order, each read through its read method, so null fields
	 * print as "null" and handler-supplied values appear when a handler is attached.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AgreementDraft [oid=");
		builder.append($javassist_read_oid());
		builder.append(", callId=");
		builder.append($javassist_read_callId());
		builder.append(", enventType=");
		builder.append($javassist_read_enventType());
		builder.append(", agreementDate=");
		builder.append($javassist_read_agreementDate());
		builder.append(", agreementPlace=");
		builder.append($javassist_read_agreementPlace());
		builder.append(", titleLanguage1=");
		builder.append($javassist_read_titleLanguage1());
		builder.append(", titleLanguage2=");
		builder.append($javassist_read_titleLanguage2());
		builder.append(", signatureMode=");
		builder.append($javassist_read_signatureMode());
		builder.append(", createDate=");
		builder.append($javassist_read_createDate());
		builder.append(", modifyDate=");
		builder.append($javassist_read_modifyDate());
		builder.append(", droppedDate=");
		builder.append($javassist_read_droppedDate());
		builder.append(", dropped=");
		builder.append($javassist_read_dropped());
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Combines the same twelve fields that equals compares, in alphabetical order, using the
	 * multiply-by-31 scheme; a null object field adds 0. Example: with every object field null and
	 * both ints 0, the result is 1 multiplied by 31 twelve times, with int overflow wrapping.
	 * Because oid is included, the hash changes once an id is assigned.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ (($javassist_read_agreementDate() == null) ? 0 : $javassist_read_agreementDate().hashCode());
		result = prime * result
				+ (($javassist_read_agreementPlace() == null) ? 0 : $javassist_read_agreementPlace().hashCode());
		result = prime * result + (($javassist_read_callId() == null) ? 0 : $javassist_read_callId().hashCode());
		result = prime * result
				+ (($javassist_read_createDate() == null) ? 0 : $javassist_read_createDate().hashCode());
		// Int fields add their raw value instead of a hash, so dropped = 1 adds exactly 1 at this
		// step.
		result = prime * result + $javassist_read_dropped();
		result = prime * result
				+ (($javassist_read_droppedDate() == null) ? 0 : $javassist_read_droppedDate().hashCode());
		result = prime * result
				+ (($javassist_read_enventType() == null) ? 0 : $javassist_read_enventType().hashCode());
		result = prime * result
				+ (($javassist_read_modifyDate() == null) ? 0 : $javassist_read_modifyDate().hashCode());
		result = prime * result + (($javassist_read_oid() == null) ? 0 : $javassist_read_oid().hashCode());
		result = prime * result + $javassist_read_signatureMode();
		result = prime * result
				+ (($javassist_read_titleLanguage1() == null) ? 0 : $javassist_read_titleLanguage1().hashCode());
		result = prime * result
				+ (($javassist_read_titleLanguage2() == null) ? 0 : $javassist_read_titleLanguage2().hashCode());
		return result;
	}

	/**
	 * Two drafts are equal only when all twelve fields match. Two nulls count as equal, and a null
	 * never equals a non-null value. Adding or removing a field here without doing the same in
	 * hashCode would let equal objects get different hashes.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same runtime class, so an instance of any subclass is never equal to
		// a plain AgreementDraft, even with identical fields.
		if (getClass() != obj.getClass())
			return false;
		AgreementDraft other = (AgreementDraft) obj;
		// Null-safe pattern repeated for each object field: if this side is null, the other must
		// be null too; otherwise the field's own equals decides.
		if ($javassist_read_agreementDate() == null) {
			if (other.$javassist_read_agreementDate() != null)
				return false;
		} else if (!$javassist_read_agreementDate().equals(other.$javassist_read_agreementDate()))
			return false;
		if ($javassist_read_agreementPlace() == null) {
			if (other.$javassist_read_agreementPlace() != null)
				return false;
		} else if (!$javassist_read_agreementPlace().equals(other.$javassist_read_agreementPlace()))
			return false;
		if ($javassist_read_callId() == null) {
			if (other.$javassist_read_callId() != null)
				return false;
		} else if (!$javassist_read_callId().equals(other.$javassist_read_callId()))
			return false;
		if ($javassist_read_createDate() == null) {
			if (other.$javassist_read_createDate() != null)
				return false;
		} else if (!$javassist_read_createDate().equals(other.$javassist_read_createDate()))
			return false;
		// Primitive fields are compared with != directly; no null case exists for them.
		if ($javassist_read_dropped() != other.$javassist_read_dropped())
			return false;
		if ($javassist_read_droppedDate() == null) {
			if (other.$javassist_read_droppedDate() != null)
				return false;
		} else if (!$javassist_read_droppedDate().equals(other.$javassist_read_droppedDate()))
			return false;
		if ($javassist_read_enventType() == null) {
			if (other.$javassist_read_enventType() != null)
				return false;
		} else if (!$javassist_read_enventType().equals(other.$javassist_read_enventType()))
			return false;
		if ($javassist_read_modifyDate() == null) {
			if (other.$javassist_read_modifyDate() != null)
				return false;
		} else if (!$javassist_read_modifyDate().equals(other.$javassist_read_modifyDate()))
			return false;
		if ($javassist_read_oid() == null) {
			if (other.$javassist_read_oid() != null)
				return false;
		} else if (!$javassist_read_oid().equals(other.$javassist_read_oid()))
			return false;
		if ($javassist_read_signatureMode() != other.$javassist_read_signatureMode())
			return false;
		if ($javassist_read_titleLanguage1() == null) {
			if (other.$javassist_read_titleLanguage1() != null)
				return false;
		} else if (!$javassist_read_titleLanguage1().equals(other.$javassist_read_titleLanguage1()))
			return false;
		if ($javassist_read_titleLanguage2() == null) {
			if (other.$javassist_read_titleLanguage2() != null)
				return false;
		} else if (!$javassist_read_titleLanguage2().equals(other.$javassist_read_titleLanguage2()))
			return false;
		return true;
	}

	/**
	 * Transient, so Java serialization drops it; a deserialized copy reads and writes its fields
	 * directly until setFieldHandler is called again.
	 */
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

	/**
	 * Every read and write method calls this on each access, so its result alone decides between
	 * direct field access and routing through the handler.
	 */
	public FieldHandler getFieldHandler() {
		return $JAVASSIST_READ_WRITE_HANDLER;
	}

	/**
	 * Replaces any earlier handler; passing null puts all accessors back on direct field access.
	 */
	public void setFieldHandler(FieldHandler handler) {
		$JAVASSIST_READ_WRITE_HANDLER = handler;
	}

	/**
	 * With no handler, returns the field. Otherwise the handler gets this object, the name "oid"
	 * and the current value, and its answer is returned; a read never changes the stored field.
	 */
	public Long $javassist_read_oid() {
		if (getFieldHandler() == null)
			return this.oid;
		return (Long) getFieldHandler().readObject(this, "oid",this.oid);
	}

	/**
	 * With a handler, the handler sees both the old and the new value, and whatever it returns is
	 * what gets stored, which may differ from arg.
	 */
	public void $javassist_write_oid(Long arg) {
		if (getFieldHandler() == null) {
			this.oid = arg;
			return;
		}
		this.oid = (Long) getFieldHandler().writeObject(this, "oid",this.oid, arg);
	}

	public Long $javassist_read_callId() {
		if (getFieldHandler() == null)
			return this.callId;
		return (Long) getFieldHandler().readObject(this, "callId",this.callId);
	}

	public void $javassist_write_callId(Long arg) {
		if (getFieldHandler() == null) {
			this.callId = arg;
			return;
		}
		this.callId = (Long) getFieldHandler().writeObject(this, "callId",this.callId, arg);
	}

	public String $javassist_read_enventType() {
		if (getFieldHandler() == null)
			return this.enventType;
		return (String) getFieldHandler().readObject(this, "enventType",this.enventType);
	}

	public void $javassist_write_enventType(String arg) {
		if (getFieldHandler() == null) {
			this.enventType = arg;
			return;
		}
		this.enventType = (String) getFieldHandler().writeObject(this, "enventType",this.enventType, arg);
	}

	/**
	 * The handler's result is cast to Timestamp, so a handler returning any other type makes this
	 * read throw ClassCastException.
	 */
	public Timestamp $javassist_read_agreementDate() {
		if (getFieldHandler() == null)
			return this.agreementDate;
		return (Timestamp) getFieldHandler().readObject(this,"agreementDate", this.agreementDate);
	}

	public void $javassist_write_agreementDate(Timestamp arg) {
		if (getFieldHandler() == null) {
			this.agreementDate = arg;
			return;
		}
		this.agreementDate = (Timestamp) getFieldHandler().writeObject(this, "agreementDate",this.agreementDate, arg);
	}

	public String $javassist_read_agreementPlace() {
		if (getFieldHandler() == null)
			return this.agreementPlace;
		return (String) getFieldHandler().readObject(this,"agreementPlace", this.agreementPlace);
	}

	public void $javassist_write_agreementPlace(String arg) {
		if (getFieldHandler() == null) {
			this.agreementPlace = arg;
			return;
		}
		this.agreementPlace = (String) getFieldHandler().writeObject(this,"agreementPlace", this.agreementPlace, arg);
	}

	public String $javassist_read_titleLanguage1() {
		if (getFieldHandler() == null)
			return this.titleLanguage1;
		return (String) getFieldHandler().readObject(this,"titleLanguage1", this.titleLanguage1);
	}

	public void $javassist_write_titleLanguage1(String arg) {
		if (getFieldHandler() == null) {
			this.titleLanguage1 = arg;
			return;
		}
		this.titleLanguage1 = (String) getFieldHandler().writeObject(this,"titleLanguage1", this.titleLanguage1, arg);
	}

	public String $javassist_read_titleLanguage2() {
		if (getFieldHandler() == null)
			return this.titleLanguage2;
		return (String) getFieldHandler().readObject(this,"titleLanguage2", this.titleLanguage2);
	}

	public void $javassist_write_titleLanguage2(String arg) {
		if (getFieldHandler() == null) {
			this.titleLanguage2 = arg;
			return;
		}
		this.titleLanguage2 = (String) getFieldHandler().writeObject(this,"titleLanguage2", this.titleLanguage2, arg);
	}

	/**
	 * The int fields use readInt and writeInt instead of readObject and writeObject, so no boxing
	 * or cast is involved.
	 */
	public int $javassist_read_signatureMode() {
		if (getFieldHandler() == null)
			return this.signatureMode;
		return getFieldHandler().readInt(this,"signatureMode", this.signatureMode);
	}

	public void $javassist_write_signatureMode(int arg) {
		if (getFieldHandler() == null) {
			this.signatureMode = arg;
			return;
		}
		this.signatureMode = getFieldHandler().writeInt(this,"signatureMode", this.signatureMode, arg);
	}

	/**
	 * The cast is to java.util.Date, so a Timestamp returned by the handler is also accepted here.
	 */
	public Date $javassist_read_createDate() {
		if (getFieldHandler() == null)
			return this.createDate;
		return (Date) getFieldHandler().readObject(this, "createDate",this.createDate);
	}

	public void $javassist_write_createDate(Date arg) {
		if (getFieldHandler() == null) {
			this.createDate = arg;
			return;
		}
		this.createDate = (Date) getFieldHandler().writeObject(this, "createDate",this.createDate, arg);
	}

	public Date $javassist_read_modifyDate() {
		if (getFieldHandler() == null)
			return this.modifyDate;
		return (Date) getFieldHandler().readObject(this, "modifyDate",this.modifyDate);
	}

	public void $javassist_write_modifyDate(Date arg) {
		if (getFieldHandler() == null) {
			this.modifyDate = arg;
			return;
		}
		this.modifyDate = (Date) getFieldHandler().writeObject(this, "modifyDate",this.modifyDate, arg);
	}

	public Date $javassist_read_droppedDate() {
		if (getFieldHandler() == null)
			return this.droppedDate;
		return (Date) getFieldHandler().readObject(this, "droppedDate",this.droppedDate);
	}

	/**
	 * Same write pattern as the other fields; nothing here links droppedDate to the dropped value,
	 * so callers set each separately.
	 */
	public void $javassist_write_droppedDate(Date arg) {
		if (getFieldHandler() == null) {
			this.droppedDate = arg;
			return;
		}
		this.droppedDate = (Date) getFieldHandler().writeObject(this, "droppedDate",this.droppedDate, arg);
	}

	public int $javassist_read_dropped() {
		if (getFieldHandler() == null)
			return this.dropped;
		return getFieldHandler().readInt(this, "dropped",dropped);
	}

	/**
	 * Also used by the constructor; with a handler attached, the handler's return value, not
	 * necessarily arg, becomes the stored value.
	 */
	public void $javassist_write_dropped(int arg) {
		if (getFieldHandler() == null) {
			this.dropped = arg;
			return;
		}
		this.dropped = getFieldHandler().writeInt(this, "dropped",this.dropped, arg);
	}

}
