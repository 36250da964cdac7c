package es.seltedor.merlin.licitacion.commons.business.entities.plantillas;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class TemplateType implements PersistentObject, Serializable, FieldHandled {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String name;

    private String description;

    /**
     * Compared for exact equality by TemplateTypeDaoHibernate.findByCriteria when a non-empty
     * entidad is passed.
     */
    private String caId;

    private Date createDate;

    private Date droppedDate;

    /**
     * Kept alongside droppedDate; the DAO queries return only rows where this is 0 or false.
     */
    private boolean dropped;

    /**
     * Transient, so Java serialization skips it; after deserialization it is null and every
     * accessor falls back to plain field access until a handler is set again.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    /**
     * Leaves the handler null, every field null and dropped false; Hibernate needs a no-argument
     * constructor to instantiate the entity.
     */
    public TemplateType() {
    }

    /**
     * Does not set droppedDate, so it stays null; writes go through the interception methods, but
     * the handler is still null at this point, so the values land directly in the fields.
     */
    public TemplateType(Long id, String name, String description, String caId, Date createDate, boolean dropped) {
        $javassist_write_id(id);
        $javassist_write_name(name);
        $javassist_write_description(description);
        $javassist_write_caId(caId);
        $javassist_write_createDate(createDate);
        $javassist_write_dropped(dropped);

    }

    /**
     * Same as the six-argument constructor but also stores droppedDate, so a dropped type can be
     * built with its date.
     */
    public TemplateType(Long id, String name, String description, String caId, Date createDate, Date droppedDate, boolean dropped) {
        $javassist_write_id(id);
        $javassist_write_name(name);
        $javassist_write_description(description);
        $javassist_write_caId(caId);
        $javassist_write_createDate(createDate);
        $javassist_write_droppedDate(droppedDate);
        $javassist_write_dropped(dropped);

    }

    /**
     * Returns the boxed id, which may be null for an instance not yet saved.
     */
    @Override
    public Serializable getPrimaryKey() {
        return $javassist_read_id();
    }

    /**
     * @return the id
     *
     */
    public Long getId() {
        return $javassist_read_id();
    }

    /**
     * @param id the id to set
     *
     */
    public void setId(Long id) {
        $javassist_write_id(id);
    }

    /**
     * @return the name
     */
    public String getName() {
        return $javassist_read_name();
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        $javassist_write_name(name);
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return $javassist_read_description();
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        $javassist_write_description(description);
    }

    /**
     * @return the caId
     */
    public String getCaId() {
        return $javassist_read_caId();
    }

    /**
     * @param caId the caId to set
     */
    public void setCaId(String caId) {
        $javassist_write_caId(caId);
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
    public boolean getDropped() {
        return $javassist_read_dropped();
    }

    /**
     * @param dropped the dropped to set
     */
    public void setDropped(boolean dropped) {
        $javassist_write_dropped(dropped);
    }

    /**
     * Part of the FieldHandled contract; each read and write method calls this on every access, so
     * replacing the handler takes effect immediately.
     */
    @Override
    public FieldHandler getFieldHandler() {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    /**
     * Setting null returns all accessors to direct field access.
     */
    public void setFieldHandler(FieldHandler fieldHandler) {
        $JAVASSIST_READ_WRITE_HANDLER = fieldHandler;
    }

    /**
     * Reads the field first and passes that value to readObject, so the handler may return it
     * unchanged or supply another; with no handler the raw field is returned.
     */
    public java.lang.Long $javassist_read_id() {
        java.lang.Long value = this.id;
        if(getFieldHandler() == null) {
            return value;
        }
        return (java.lang.Long) getFieldHandler().readObject(this, "id", value);
    }

    /**
     * With a handler, both the old and new values go to writeObject and whatever it returns is
     * stored, so the handler can record the change or alter the value kept.
     */
    public void $javassist_write_id(java.lang.Long newValue) {
        if(getFieldHandler() == null) {
            this.id = newValue;
            return;
        }

        this.id = (java.lang.Long) getFieldHandler().writeObject(this, "id", this.id, newValue);
    }

    /**
     * Same read pattern as id, keyed by the property name "name".
     */
    public java.lang.String $javassist_read_name() {
        java.lang.String value = this.name;
        if(getFieldHandler() == null) {
            return value;
        }
        return (java.lang.String) getFieldHandler().readObject(this, "name", value);
    }

    public void $javassist_write_name(java.lang.String newValue) {
        if(getFieldHandler() == null) {
            this.name = newValue;
            return;
        }
        this.name = (java.lang.String)getFieldHandler().writeObject(this, "name", this.name, newValue);
        
    }

    /**
     * The string passed to the handler must match the field name, or the handler sees the wrong
     * property.
     */
    public java.lang.String $javassist_read_description() {
        java.lang.String value = this.description;
        if(getFieldHandler() == null) {
            return value;
        }
        return (java.lang.String) getFieldHandler().readObject(this, "description", value);
    }

    public void $javassist_write_description(java.lang.String newValue) {
        if(getFieldHandler() == null) {
            this.description = newValue;
            return;
        }
        this.description = (java.lang.String)getFieldHandler().writeObject(this, "description", this.description, newValue);
    }

    public java.lang.String $javassist_read_caId() {
        java.lang.String value = this.caId;
        if(getFieldHandler() == null) {
            return value;
        }
        return (java.lang.String) getFieldHandler().readObject(this, "caId", value);
    }

    public void $javassist_write_caId(java.lang.String newValue) {
        if(getFieldHandler() == null) {
            this.caId = newValue;
            return;
        }
        this.caId = (java.lang.String) getFieldHandler().writeObject(this, "caId", this.caId, newValue);
    }

    public java.util.Date $javassist_read_createDate() {
        java.util.Date value = this.createDate;
        if(getFieldHandler() == null) {
            return value;
        }
        return (java.util.Date) getFieldHandler().readObject(this, "createDate", value);
    }

    public void $javassist_write_createDate(java.util.Date newValue) {
        if(getFieldHandler() == null) {
            this.createDate = newValue;
            return;
        }
        this.createDate = (java.util.Date) getFieldHandler().writeObject(this, "createDate", this.createDate, newValue);
    }

    public java.util.Date $javassist_read_droppedDate() {
        java.util.Date value = this.droppedDate;
        if(getFieldHandler() == null) {
            return value;
        }
        return (java.util.Date) getFieldHandler().readObject(this, "droppedDate", value);
    }

    public void $javassist_write_droppedDate(java.util.Date newValue) {
        if(getFieldHandler() == null) {
            this.droppedDate = newValue;
            return;
        }
        this.droppedDate = (java.util.Date) getFieldHandler().writeObject(this, "droppedDate", this.droppedDate, newValue);
    }

    /**
     * Primitive variant: uses readBoolean so the value is never boxed, and a missing handler
     * simply returns the field.
     */
    public boolean $javassist_read_dropped() {
        boolean value = this.dropped;
        if(getFieldHandler() == null) {
            return value;
        }
        return getFieldHandler().readBoolean(this, "dropped", value);
    }

    /**
     * Uses writeBoolean with the old and new flags; the handler's return value becomes the stored
     * flag.
     */
    public void $javassist_write_dropped(boolean newValue) {
        if(getFieldHandler() == null) {
            this.dropped = newValue;
            return;
        }
        this.dropped = getFieldHandler().writeBoolean(this, "dropped", this.dropped, newValue);
    }


}
