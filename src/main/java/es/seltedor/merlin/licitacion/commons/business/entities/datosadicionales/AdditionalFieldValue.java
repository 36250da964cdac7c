/*
 * Records one value of an additional field for one idExpediente. It holds a reference to the
 * AdditionalField it belongs to, a text value held as a java.sql.Clob, creation and drop dates and
 * a dropped flag, keyed by a Long id. Each getter and setter goes through a paired read or write
 * method that uses the field directly when no FieldHandler is attached. When a handler is
 * attached, the method hands the field name and values to the handler and returns or stores its
 * result. Hibernate attaches the handler through setFieldHandler, so callers use the same
 * accessors whether or not the object is managed.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.datosadicionales;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.sql.Clob;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * The handler field is transient, so Java serialization drops it. A deserialized instance
 * therefore reads and writes its fields directly until a new handler is set.
 */
public class AdditionalFieldValue implements PersistentObject, Serializable, FieldHandled {

	private static final long serialVersionUID = 1L;
	
	private Long 	id;
	private AdditionalField additionalField;
	/**
	 * Boxed Integer, so it can be null, for example after the no-argument constructor.
	 */
	private Integer idExpediente;
	/**
	 * Kept as a Clob reference and passed to and from the handler unchanged; this class never
	 * reads its content.
	 */
	private Clob textValue;
	private Date 	createDate;
	private Date 	droppedDate;
	private boolean dropped;
	
	// Hibernate interceptor for field reads and writes (lazy property loading)
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;
	
	/**
	 * Leaves all references null and dropped false, with no handler attached.
	 */
	public AdditionalFieldValue () {		
	}

	/**
	 * Leaves textValue and droppedDate null. Values are assigned straight to the fields, bypassing
	 * the handler-aware write methods.
	 */
	public AdditionalFieldValue(Long id, 
			AdditionalField additionalField,
			Integer idExpediente,
			Date createDate,
			boolean dropped) {
		super();
		this.id = id;
		this.additionalField = additionalField;
		this.idExpediente = idExpediente;
		this.createDate = createDate;
		this.dropped = dropped;
	}
	
	/**
	 * Sets every persistent field, again by direct assignment, so no handler is consulted during
	 * construction.
	 */
	public AdditionalFieldValue(Long id, 
			AdditionalField additionalField,
			Integer idExpediente,
			Clob textValue,
			Date createDate,
			Date droppedDate,
			boolean dropped) {
		super();
		this.id = id;
		this.additionalField = additionalField;
		this.idExpediente = idExpediente;
		this.textValue = textValue;
		this.createDate = createDate;
		this.droppedDate = droppedDate;
		this.dropped = dropped;
	}

	/**
	 * Uses the same read path as getId, so with a handler attached the key reported is the one
	 * readObject returns.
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

	public Integer getIdExpediente() {
		return $javassist_read_idExpediente();
	}

	public void setIdExpediente(Integer idExpediente) {
		$javassist_write_idExpediente(idExpediente);
	}

	public Clob getTextValue() {
		return $javassist_read_textValue();
	}

	public void setTextValue(Clob textValue) {
		$javassist_write_textValue(textValue);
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
	 * Takes the field into a local first. Without a handler that local is returned; with one,
	 * readObject receives it and its result is returned, while the field is not modified by
	 * reading.
	 */
	public Long $javassist_read_id() {
		Long id = this.id;
		if (getFieldHandler() == null) {
			return id;
		}
		return (Long) getFieldHandler().readObject(this, "id", id);
	}

	/**
	 * When a handler is present, the old and new ids both go to writeObject, and the field keeps
	 * the handler's return rather than the argument.
	 */
	public void $javassist_write_id(Long id) {
		if (getFieldHandler() == null) {
			this.id = id;
			return;
		}
		this.id = (Long) getFieldHandler().writeObject(this, "id", this.id, id);
	}

	/**
	 * The related AdditionalField is read through readObject. With a handler attached, the
	 * instance returned may be a different object from the reference stored in the field.
	 */
	public AdditionalField $javassist_read_additionalField() {
		AdditionalField additionalField = this.additionalField;
		if (getFieldHandler() == null) {
			return additionalField;
		}
		return (AdditionalField) getFieldHandler()
				.readObject(this, "additionalField", additionalField);
	}

	/**
	 * Replaces the reference with whatever writeObject returns, so after a write the field may
	 * hold an object other than the one passed in.
	 */
	public void $javassist_write_additionalField(AdditionalField additionalField) {
		if (getFieldHandler() == null) {
			this.additionalField = additionalField;
			return;
		}
		this.additionalField = (AdditionalField) getFieldHandler()
				.writeObject(this, "additionalField", this.additionalField, additionalField);
	}

	public Integer $javassist_read_idExpediente() {
		Integer idExpediente = this.idExpediente;
		if (getFieldHandler() == null) {
			return idExpediente;
		}
		return (Integer) getFieldHandler().readObject(this, "idExpediente", idExpediente);
	}

	public void $javassist_write_idExpediente(Integer idExpediente) {
		if (getFieldHandler() == null) {
			this.idExpediente = idExpediente;
			return;
		}
		this.idExpediente = (Integer) getFieldHandler()
				.writeObject(this, "idExpediente", this.idExpediente, idExpediente);
	}

	/**
	 * Passes the stored Clob to readObject and casts the result back to Clob. Without a handler it
	 * returns the stored reference as is.
	 */
	public Clob $javassist_read_textValue() {
		Clob textValue = this.textValue;
		if (getFieldHandler() == null) {
			return textValue;
		}
		return (Clob) getFieldHandler().readObject(this, "textValue", textValue);
	}

	public void $javassist_write_textValue(Clob textValue) {
		if (getFieldHandler() == null) {
			this.textValue = textValue;
			return;
		}
		this.textValue = (Clob) getFieldHandler()
				.writeObject(this, "textValue", this.textValue, textValue);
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
	 * The boolean flag uses readBoolean, avoiding a cast and guaranteeing a non-null primitive
	 * result.
	 */
	public boolean $javassist_read_dropped() {
		boolean dropped = this.dropped;
		if (getFieldHandler() == null) {
			return dropped;
		}
		return getFieldHandler().readBoolean(this, "dropped", dropped);
	}

	public void $javassist_write_dropped(boolean dropped) {
		if (getFieldHandler() == null) {
			this.dropped = dropped;
			return;
		}
		this.dropped = getFieldHandler().writeBoolean(this, "dropped", this.dropped, dropped);
	}
	
}
