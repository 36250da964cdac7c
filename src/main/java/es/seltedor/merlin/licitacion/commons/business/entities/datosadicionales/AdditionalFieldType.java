/*
 * Represents a named, described type of additional field with a creation date, a drop date and a
 * dropped flag, as a persistent object keyed by a Long id. Each public getter and setter delegates
 * to a paired read or write method. Each of those checks the field handler held by the object:
 * with no handler it reads or assigns the field directly; with one it passes the field name and
 * values to the handler and uses what the handler returns. The handler is set from outside through
 * setFieldHandler, so the same accessors work on plain instances and on instances managed by
 * Hibernate.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.datosadicionales;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Implements FieldHandled so Hibernate can attach a FieldHandler. The handler field is transient,
 * so an instance that is serialized and read back has no handler, and its accessors then use the
 * fields directly.
 */
public class AdditionalFieldType implements PersistentObject, Serializable, FieldHandled {

	private static final long serialVersionUID = 1L;
	
	private Long 	id;
	private String 	name;
	private String 	description;
	private Date 	createDate;
	private Date 	droppedDate;
	private boolean dropped;
	
	// Hibernate interceptor for field reads and writes (lazy property loading)
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;
	
	/**
	 * No-argument constructor leaves every field at its default: references null, dropped false
	 * and no handler.
	 */
	public AdditionalFieldType () {		
	}

	/**
	 * Leaves droppedDate null. It assigns the fields directly rather than through the write
	 * methods, so a handler never sees these initial values.
	 */
	public AdditionalFieldType(Long id, String name,
			String description, Date createDate, boolean dropped) {
		super();
		this.id = id;
		this.name = name;
		this.description = description;
		this.createDate = createDate;
		this.dropped = dropped;
	}

	public AdditionalFieldType(Long id, String name,
			String description, Date createDate, Date droppedDate, boolean dropped) {
		super();
		this.id = id;
		this.name = name;
		this.description = description;
		this.createDate = createDate;
		this.droppedDate = droppedDate;
		this.dropped = dropped;
	}

	/**
	 * Returns the id through the same handler-aware path as getId, so an attached handler decides
	 * the key value that is reported.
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

	public String getName() {
		return $javassist_read_name();
	}

	public void setName(String name) {
		$javassist_write_name(name);
	}

	public String getDescription() {
		return $javassist_read_description();
	}

	public void setDescription(String description) {
		$javassist_write_description(description);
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
	 * Copies the field into a local before checking the handler. With a handler, the caller gets
	 * whatever readObject returns for the name "id", and the field itself is left unchanged by the
	 * read.
	 */
	public Long $javassist_read_id() {
		Long id = this.id;
		if (getFieldHandler() == null) {
			return id;
		}
		return (Long) getFieldHandler().readObject(this, "id", id);
	}

	/**
	 * With a handler, writeObject receives both the current value and the new one. The field then
	 * stores the handler's return value, which may differ from the argument passed in.
	 */
	public void $javassist_write_id(Long id) {
		if (getFieldHandler() == null) {
			this.id = id;
			return;
		}
		this.id = (Long) getFieldHandler().writeObject(this, "id", this.id, id);
	}

	public String $javassist_read_name() {
		String name = this.name;
		if (getFieldHandler() == null) {
			return name;
		}
		return (String) getFieldHandler().readObject(this, "name", name);
	}

	public void $javassist_write_name(String name) {
		if (getFieldHandler() == null) {
			this.name = name;
			return;
		}
		this.name = (String) getFieldHandler().writeObject(this, "name", this.name, name);
	}

	public String $javassist_read_description() {
		String description = this.description;
		if (getFieldHandler() == null) {
			return description;
		}
		return (String) getFieldHandler().readObject(this, "description", description);
	}

	public void $javassist_write_description(String description) {
		if (getFieldHandler() == null) {
			this.description = description;
			return;
		}
		this.description = (String) getFieldHandler()
				.writeObject(this, "description", this.description, description);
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
	 * The primitive boolean goes through readBoolean instead of readObject, so there is no cast or
	 * boxing and the result can never be null.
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
