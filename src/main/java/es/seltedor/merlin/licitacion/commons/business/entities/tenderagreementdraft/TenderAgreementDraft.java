/*
 * Persistent draft record keyed by oid. It holds a draft id, the tenderer and representative
 * names, create, modify and drop dates, and an int dropped value. Every getter and setter, and
 * also equals, hashCode and toString, reach the fields only through the
 * $javassist_read_/$javassist_write_ pairs. Each pair checks for a Hibernate FieldHandler. With
 * none attached it uses the plain field. Otherwise the handler is given the field name and the
 * current value, and what it returns is the value read or stored. The handler reference is
 * transient, so it is not serialized with the object.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderagreementdraft;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Class to maintain draft data
 * 
 * 
 */
public class TenderAgreementDraft implements PersistentObject, Serializable, FieldHandled {

	private static final long serialVersionUID = 1L;

	private Long oid;

	private Long draftOid;

	private String tendererName;

	private String representativeName;

	private Date createDate;

	private Date modifyDate;

	private Date droppedDate;

	/**
	 * The only primitive field, so unlike the others it can't be null. It goes through
	 * readInt/writeInt rather than readObject/writeObject.
	 */
	private int dropped;

	public TenderAgreementDraft() {
		super();
		// Uses the writer like every setter. A newly built object has no handler yet, so this
		// simply stores 0 in the field.
		$javassist_write_dropped(0);
	}

	/**
	 * Each accessor only delegates to its reader or writer, so every access goes through the
	 * handler check described on those methods.
	 */
	public Long getOid() {
		return $javassist_read_oid();
	}

	public void setOid(Long oid) {
		$javassist_write_oid(oid);
	}

	public Long getDraftOid() {
		return $javassist_read_draftOid();
	}

	public void setDraftOid(Long draftOid) {
		$javassist_write_draftOid(draftOid);
	}

	public String getTendererName() {
		return $javassist_read_tendererName();
	}

	public void setTendererName(String tendererName) {
		$javassist_write_tendererName(tendererName);
	}

	public String getRepresentativeName() {
		return $javassist_read_representativeName();
	}

	public void setRepresentativeName(String representativeName) {
		$javassist_write_representativeName(representativeName);
	}

	public Date getCreateDate() {
		return $javassist_read_createDate();
	}

	public void setCreateDate(Date createDate) {
		$javassist_write_createDate(createDate);
	}

	public Date getModifyDate() {
		return $javassist_read_modifyDate();
	}

	public void setModifyDate(Date modifyDate) {
		$javassist_write_modifyDate(modifyDate);
	}

	public Date getDroppedDate() {
		return $javassist_read_droppedDate();
	}

	public void setDroppedDate(Date droppedDate) {
		$javassist_write_droppedDate(droppedDate);
	}

	public int getDropped() {
		return $javassist_read_dropped();
	}

	public void setDropped(int dropped) {
		$javassist_write_dropped(dropped);
	}

	@Override
	public Serializable getPrimaryKey() {
		// Returns the same value as getOid, so the key stays null until an oid is assigned.
		return $javassist_read_oid();
	}

	@Override
	public String toString() {
		// Built from the readers, not the raw fields. When a handler is attached, printing the
		// object passes each of the eight fields through it.
		StringBuilder builder = new StringBuilder();
		builder.append("TenderAgreementDraft [oid=");
		builder.append($javassist_read_oid());
		builder.append(", draftOid=");
		builder.append($javassist_read_draftOid());
		builder.append(", tendererName=");
		builder.append($javassist_read_tendererName());
		builder.append(", representativeName=");
		builder.append($javassist_read_representativeName());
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

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the usual 31-multiplier scheme over the same eight fields that equals compares, so
		// equal objects get equal hashes. A null field adds 0. For example, with only oid = 7 set,
		// the hash is 31^8 + 7 × 31^2.
		result = prime * result + (($javassist_read_createDate() == null) ? 0 : $javassist_read_createDate().hashCode());
		result = prime * result + (($javassist_read_draftOid() == null) ? 0 : $javassist_read_draftOid().hashCode());
		// The int is added as is; no null check is needed.
		result = prime * result + $javassist_read_dropped();
		result = prime * result + (($javassist_read_droppedDate() == null) ? 0 : $javassist_read_droppedDate().hashCode());
		result = prime * result + (($javassist_read_modifyDate() == null) ? 0 : $javassist_read_modifyDate().hashCode());
		result = prime * result + (($javassist_read_oid() == null) ? 0 : $javassist_read_oid().hashCode());
		result = prime * result + (($javassist_read_representativeName() == null) ? 0 : $javassist_read_representativeName().hashCode());
		result = prime * result + (($javassist_read_tendererName() == null) ? 0 : $javassist_read_tendererName().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Compares exact runtime classes, so an object of any subclass never equals a
		// TenderAgreementDraft, even when every field matches.
		if (getClass() != obj.getClass()) {
			return false;
		}
		TenderAgreementDraft other = (TenderAgreementDraft) obj;
		// Every object field follows the same rule. Two nulls match, a null and a non-null don't,
		// and otherwise the field's own equals decides. The first mismatch returns false at once.
		if ($javassist_read_createDate() == null) {
			if (other.$javassist_read_createDate() != null) {
				return false;
			}
		} else if (!$javassist_read_createDate().equals(other.$javassist_read_createDate())) {
			return false;
		}
		if ($javassist_read_draftOid() == null) {
			if (other.$javassist_read_draftOid() != null) {
				return false;
			}
		} else if (!$javassist_read_draftOid().equals(other.$javassist_read_draftOid())) {
			return false;
		}
		// Primitive comparison, since this field can't be null.
		if ($javassist_read_dropped() != other.$javassist_read_dropped()) {
			return false;
		}
		if ($javassist_read_droppedDate() == null) {
			if (other.$javassist_read_droppedDate() != null) {
				return false;
			}
		} else if (!$javassist_read_droppedDate().equals(other.$javassist_read_droppedDate())) {
			return false;
		}
		if ($javassist_read_modifyDate() == null) {
			if (other.$javassist_read_modifyDate() != null) {
				return false;
			}
		} else if (!$javassist_read_modifyDate().equals(other.$javassist_read_modifyDate())) {
			return false;
		}
		if ($javassist_read_oid() == null) {
			if (other.$javassist_read_oid() != null) {
				return false;
			}
		} else if (!$javassist_read_oid().equals(other.$javassist_read_oid())) {
			return false;
		}
		if ($javassist_read_representativeName() == null) {
			if (other.$javassist_read_representativeName() != null) {
				return false;
			}
		} else if (!$javassist_read_representativeName().equals(other.$javassist_read_representativeName())) {
			return false;
		}
		if ($javassist_read_tendererName() == null) {
			if (other.$javassist_read_tendererName() != null) {
				return false;
			}
		} else if (!$javassist_read_tendererName().equals(other.$javassist_read_tendererName())) {
			return false;
		}
		// Reached only when all eight fields match.
		return true;
	}

	/**
	 * Attached by Hibernate through setFieldHandler. Being transient, it is dropped on
	 * serialization, so a deserialized copy has a null handler and reads and writes its fields
	 * directly.
	 */
	@SuppressWarnings("all")
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

	@Override
	public FieldHandler getFieldHandler() {
		return $JAVASSIST_READ_WRITE_HANDLER;
	}

	public void setFieldHandler(FieldHandler fieldHandler) {
		$JAVASSIST_READ_WRITE_HANDLER = fieldHandler;
	}

	/**
	 * Reads the raw field first. If a handler is attached, it is handed that raw value as the
	 * current one and decides what is returned. The other readers follow this same pattern.
	 */
	public Long $javassist_read_oid() {
		Long result = this.oid;
		FieldHandler handler = getFieldHandler();
		if (handler == null)
			return result;
		// The handler's return value is cast to Long. A handler returning any other type would
		// cause a ClassCastException here.
		return (Long) handler.readObject(this, "oid", result);
	}

	/**
	 * With no handler the value is stored directly. With one, the handler sees both the old and
	 * the new value, and whatever it returns is stored, which need not equal value. Every writer
	 * below works the same way.
	 */
	public void $javassist_write_oid(Long value) {
		FieldHandler handler = getFieldHandler();
		if (handler == null) {
			this.oid = value;
			return;
		}
		this.oid = (Long) handler.writeObject(this, "oid", this.oid, value);
	}

	public Long $javassist_read_draftOid() {
		Long result = this.draftOid;
		FieldHandler handler = getFieldHandler();
		if (handler == null)
			return result;
		return (Long) handler.readObject(this, "draftOid", result);
	}

	public void $javassist_write_draftOid(Long value) {
		FieldHandler handler = getFieldHandler();
		if (handler == null) {
			this.draftOid = value;
			return;
		}
		// The old value is read from the raw field, not through the reader, so the handler's read
		// side is not invoked during a write.
		this.draftOid = (Long) handler.writeObject(this, "draftOid", this.draftOid, value);
	}

	public String $javassist_read_tendererName() {
		String result = this.tendererName;
		FieldHandler handler = getFieldHandler();
		if (handler == null)
			return result;
		return (String) handler.readObject(this, "tendererName", result);
	}

	public void $javassist_write_tendererName(String value) {
		FieldHandler handler = getFieldHandler();
		if (handler == null) {
			this.tendererName = value;
			return;
		}
		this.tendererName = (String) handler.writeObject(this, "tendererName", this.tendererName, value);
	}

	public String $javassist_read_representativeName() {
		String result = this.representativeName;
		FieldHandler handler = getFieldHandler();
		if (handler == null)
			return result;
		return (String) handler.readObject(this, "representativeName", result);
	}

	public void $javassist_write_representativeName(String value) {
		FieldHandler handler = getFieldHandler();
		if (handler == null) {
			this.representativeName = value;
			return;
		}
		// Passes the field name as a plain string, which must match the field for the handler to
		// treat it as the right property.
		this.representativeName = (String) handler.writeObject(this, "representativeName", this.representativeName,
				value);
	}

	public Date $javassist_read_createDate() {
		Date result = this.createDate;
		FieldHandler handler = getFieldHandler();
		if (handler == null)
			return result;
		return (Date) handler.readObject(this, "createDate", result);
	}

	public void $javassist_write_createDate(Date value) {
		FieldHandler handler = getFieldHandler();
		if (handler == null) {
			this.createDate = value;
			return;
		}
		this.createDate = (Date) handler.writeObject(this, "createDate", this.createDate, value);
	}

	public Date $javassist_read_modifyDate() {
		Date result = this.modifyDate;
		FieldHandler handler = getFieldHandler();
		if (handler == null)
			return result;
		return (Date) handler.readObject(this, "modifyDate", result);
	}

	public void $javassist_write_modifyDate(Date value) {
		FieldHandler handler = getFieldHandler();
		if (handler == null) {
			this.modifyDate = value;
			return;
		}
		this.modifyDate = (Date) handler.writeObject(this, "modifyDate", this.modifyDate, value);
	}

	public Date $javassist_read_droppedDate() {
		Date result = this.droppedDate;
		FieldHandler handler = getFieldHandler();
		if (handler == null)
			return result;
		return (Date) handler.readObject(this, "droppedDate", result);
	}

	public void $javassist_write_droppedDate(Date value) {
		FieldHandler handler = getFieldHandler();
		if (handler == null) {
			this.droppedDate = value;
			return;
		}
		this.droppedDate = (Date) handler.writeObject(this, "droppedDate", this.droppedDate, value);
	}

	public int $javassist_read_dropped() {
		int result = this.dropped;
		FieldHandler handler = getFieldHandler();
		if (handler == null)
			return result;
		// readInt handles the primitive without boxing, unlike the object readers above.
		return handler.readInt(this, "dropped", result);
	}

	public void $javassist_write_dropped(int value) {
		FieldHandler handler = getFieldHandler();
		if (handler == null) {
			this.dropped = value;
			return;
		}
		// writeInt returns the int to store, mirroring writeObject for the object fields.
		this.dropped = handler.writeInt(this, "dropped", this.dropped, value);
	}
}
