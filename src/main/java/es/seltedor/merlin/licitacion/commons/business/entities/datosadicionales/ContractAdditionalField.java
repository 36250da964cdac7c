/*
 * Links an AdditionalField to a contract type through a numeric contractTypeId, with creation and
 * drop dates and a dropped flag, keyed by a Long id. Each getter and setter goes through a paired
 * read or write method that touches the field directly when no FieldHandler is attached. Otherwise
 * that method passes the field name and values to the handler and returns or stores what the
 * handler gives back. Hibernate attaches the handler through setFieldHandler, so the accessors
 * behave the same for managed and unmanaged instances.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.datosadicionales;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * FieldHandled lets Hibernate set a handler on the instance. The transient handler does not
 * survive Java serialization, so a deserialized copy accesses its fields directly.
 */
public class ContractAdditionalField implements PersistentObject, Serializable, FieldHandled {

	private static final long serialVersionUID = 1L;

	private Long 	id;
	private AdditionalField additionalField;
	/**
	 * Primitive long, so it is never null: it is 0 after the no-argument constructor, and it goes
	 * through readLong and writeLong rather than the object methods.
	 */
	private long 	contractTypeId;
	private Date 	createDate;
	private Date 	droppedDate;
	private boolean dropped;

	// Hibernate interceptor for field reads and writes (lazy property loading)
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

	/**
	 * All references start null, contractTypeId 0 and dropped false, with no handler.
	 */
	public ContractAdditionalField () {		
	}
	
	/**
	 * Leaves droppedDate null. Fields are assigned directly, so no handler observes these starting
	 * values.
	 */
	public ContractAdditionalField(Long id, 
			AdditionalField additionalField, 
			long contractTypeId,
			Date createDate,
			boolean dropped) {
		super();
		this.id = id;
		this.additionalField = additionalField;
		this.contractTypeId = contractTypeId;
		this.createDate = createDate;
		this.dropped = dropped;
	}

	public ContractAdditionalField(Long id,
			AdditionalField additionalField, 
			long contractTypeId,
			Date createDate, 
			Date droppedDate,
			boolean dropped) {
		super();
		this.id = id;
		this.additionalField = additionalField;
		this.contractTypeId = contractTypeId;
		this.createDate = createDate;
		this.droppedDate = droppedDate;
		this.dropped = dropped;
	}

	/**
	 * Reports the id through the handler-aware read, the same path getId uses.
	 */
	public Serializable getPrimaryKey() {
		return $javassist_read_id();
	}

	public Long getId() {
		return $javassist_read_id();
	}

	public void setId(Long id) {
		$javassist_write_id(id);
	}

	public AdditionalField getAdditionalField() {
		return $javassist_read_additionalField();
	}

	public void setAdditionalField(AdditionalField additionalField) {
		$javassist_write_additionalField(additionalField);
	}

	public long getContractTypeId() {
		return $javassist_read_contractTypeId();
	}

	public void setContractTypeId(long contractTypeId) {
		$javassist_write_contractTypeId(contractTypeId);
	}

	public Date getCreateDate() {
		return $javassist_read_createDate();
	}

	public void setCreateDate(Date createDate) {
		$javassist_write_createDate(createDate);
	}

	public Date getDroppedDate() {
		return $javassist_read_droppedDate();
	}

	public void setDroppedDate(Date droppedDate) {
		$javassist_write_droppedDate(droppedDate);
	}

	public boolean isDropped() {
		return $javassist_read_dropped();
	}

	public void setDropped(boolean dropped) {
		$javassist_write_dropped(dropped);
	}

	@Override
	public FieldHandler getFieldHandler() {
		return $JAVASSIST_READ_WRITE_HANDLER;
	}

	@Override
	public void setFieldHandler(FieldHandler handler) {
		$JAVASSIST_READ_WRITE_HANDLER = handler;
	}

	/**
	 * Reads the field into a local. Without a handler the local is returned; with one, readObject
	 * decides the result and the field stays as it was.
	 */
	public Long $javassist_read_id() {
		Long id = this.id;
		if (getFieldHandler() == null) {
			return id;
		}
		return (Long) getFieldHandler().readObject(this, "id", id);
	}

	public void $javassist_write_id(Long id) {
		if (getFieldHandler() == null) {
			this.id = id;
			return;
		}
		this.id = (Long) getFieldHandler().writeObject(this, "id", this.id, id);
	}

	/**
	 * With a handler attached, the AdditionalField returned comes from readObject and may not be
	 * the reference currently stored.
	 */
	public AdditionalField $javassist_read_additionalField() {
		AdditionalField additionalField = this.additionalField;
		if (getFieldHandler() == null) {
			return additionalField;
		}
		return (AdditionalField) getFieldHandler()
				.readObject(this, "additionalField", additionalField);
	}

	public void $javassist_write_additionalField(AdditionalField additionalField) {
		if (getFieldHandler() == null) {
			this.additionalField = additionalField;
			return;
		}
		this.additionalField = (AdditionalField) getFieldHandler()
				.writeObject(this, "additionalField", this.additionalField, additionalField);
	}

	/**
	 * The long goes through readLong, so no unboxing is needed. For example, with no handler and
	 * the no-argument constructor, this returns 0.
	 */
	public long $javassist_read_contractTypeId() {
		long contractTypeId = this.contractTypeId;
		if (getFieldHandler() == null) {
			return contractTypeId;
		}
		return getFieldHandler().readLong(this, "contractTypeId", contractTypeId);
	}

	/**
	 * With a handler, writeLong receives both the current and the new id, and the field keeps its
	 * return value, which may not equal the argument.
	 */
	public void $javassist_write_contractTypeId(long contractTypeId) {
		if (getFieldHandler() == null) {
			this.contractTypeId = contractTypeId;
			return;
		}
		this.contractTypeId = getFieldHandler()
				.writeLong(this, "contractTypeId", this.contractTypeId, contractTypeId);
	}

	public Date $javassist_read_createDate() {
		Date createDate = this.createDate;
		if (getFieldHandler() == null) {
			return createDate;
		}
		return (Date) getFieldHandler().readObject(this, "createDate", createDate);
	}

	public void $javassist_write_createDate(Date createDate) {
		if (getFieldHandler() == null) {
			this.createDate = createDate;
			return;
		}
		this.createDate = (Date) getFieldHandler()
				.writeObject(this, "createDate", this.createDate, createDate);
	}

	public Date $javassist_read_droppedDate() {
		Date droppedDate = this.droppedDate;
		if (getFieldHandler() == null) {
			return droppedDate;
		}
		return (Date) getFieldHandler().readObject(this, "droppedDate", droppedDate);
	}

	public void $javassist_write_droppedDate(Date droppedDate) {
		if (getFieldHandler() == null) {
			this.droppedDate = droppedDate;
			return;
		}
		this.droppedDate = (Date) getFieldHandler()
				.writeObject(this, "droppedDate", this.droppedDate, droppedDate);
	}

	/**
	 * The primitive flag goes through readBoolean, so the result needs no cast and can never be
	 * null.
	 */
	public boolean $javassist_read_dropped() {
		boolean dropped = this.dropped;
		if (getFieldHandler() == null) {
			return dropped;
		}
		return getFieldHandler().readBoolean(this, "dropped", dropped);
	}

	/**
	 * Stores writeBoolean's return, so a handler can override the flag being set.
	 */
	public void $javassist_write_dropped(boolean dropped) {
		if (getFieldHandler() == null) {
			this.dropped = dropped;
			return;
		}
		this.dropped = getFieldHandler().writeBoolean(this, "dropped", this.dropped, dropped);
	}

}
