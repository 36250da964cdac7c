/*
 * Persistent entity for a registered document whose property reads and writes can be intercepted
 * by a Hibernate javassist FieldHandler. Each public getter and setter delegates to a matching
 * $javassist_read_ or $javassist_write_ method. That method uses the plain field when no handler
 * is attached; otherwise it passes the property name and current value to the handler and uses
 * whatever the handler returns. getPrimaryKey exposes id through the same path.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.registerdocument;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Entidad persistente de un documento registrado.
 */
public class RegisterDocument implements PersistentObject, FieldHandled  {

    /**
     * Primary key, also returned by getPrimaryKey.
     */
    private Long id;
    /**
     * RegisterDocumentDaoHibernate.dropList sets this to 1, together with droppedDate and
     * managerStatus 2, to mark the document as logically dropped.
     */
    private Integer dropped;
    private Long version;
    private Date createDate;
    private Date droppedDate;
    private String oidDocument;
    private Integer managerStatus;
    private Integer documentType;

    /**
     * The int return type unboxes the Integer read, so documentType must be non-null whenever this
     * getter is called.
     */
    public int getDocumentType() {
        return $javassist_read_documentType();
    }

    /**
     * The int argument is autoboxed to Integer before the write, so this setter can never store
     * null.
     */
    public void setDocumentType(int documentType) {
        $javassist_write_documentType(documentType);
    }


    public Long getId() {
        return $javassist_read_id();
    }

    public void setId(Long id) {
        $javassist_write_id(id);
    }

    /**
     * Returns int by unboxing, so dropped must hold a value when read.
     */
    public int getDropped() {
        return $javassist_read_dropped();
    }

    public void setDropped(int dropped) {
        $javassist_write_dropped(dropped);
    }

    public Long getVersion() {
        return $javassist_read_version();
    }

    public void setVersion(Long version) {
        $javassist_write_version(version);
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

    public String getOidDocument() {
        return $javassist_read_oidDocument();
    }

    public void setOidDocument(String oidDocument) {
        $javassist_write_oidDocument(oidDocument);
    }

    /**
     * Returns int by unboxing, so managerStatus must hold a value when read.
     */
    public int getManagerStatus() {
        return $javassist_read_managerStatus();
    }

    public void setManagerStatus(int managerStatus) {
        $javassist_write_managerStatus(managerStatus);
    }

    /**
     * Goes through getId, so the handler also sees primary key reads.
     */
    public Serializable getPrimaryKey() {
        return getId();
    }

    /**
     * Transient, so the handler is not serialized; a deserialized copy starts with no handler and
     * its accessors use the plain fields.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    public FieldHandler getFieldHandler() {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    /**
     * Attaching a handler here switches every accessor below from direct field access to calls
     * through the handler.
     */
    public void setFieldHandler(FieldHandler handler) {
        this.$JAVASSIST_READ_WRITE_HANDLER = handler;
    }

    /**
     * With no handler the stored field is returned directly. Otherwise the handler receives the
     * owner, the property name "id" and the current value, and its result is returned; this result
     * may differ from the stored field.
     */
    public Long $javassist_read_id() {
        if (getFieldHandler() == null) return this.id;
        return (Long) getFieldHandler().readObject(this, "id", this.id);
    }

    public void $javassist_write_id(Long id) {
        if (getFieldHandler() == null) {
        this.id = id;
        return;
        }
        // The field takes the handler's return value rather than the argument, so the handler
        // decides what is finally stored.
        this.id = (Long)getFieldHandler().writeObject(this, "id", this.id, id);
    }

    public Integer $javassist_read_dropped() {
        if (getFieldHandler() == null) return this.dropped;
        // The literal "dropped" is the property name the handler is given; each accessor pair
        // passes its own field name in the same way.
        return (Integer) getFieldHandler().readObject(this, "dropped", this.dropped);
    }

    public void $javassist_write_dropped(Integer dropped) {
        if (getFieldHandler() == null) {
        this.dropped = dropped;
        return;
        }
        // As with every write method, the handler receives both the old and the new value and its
        // result is stored.
        this.dropped = (Integer)getFieldHandler().writeObject(this, "dropped", this.dropped, dropped);
    }

    public Long $javassist_read_version() {
        if (getFieldHandler() == null) return this.version;
        return (Long) getFieldHandler().readObject(this, "version", this.version);
    }

    public void $javassist_write_version(Long version) {
        if (getFieldHandler() == null) {
        this.version = version;
        return;
        }
        this.version = (Long)getFieldHandler().writeObject(this, "version", this.version, version);
    }

    public Date $javassist_read_createDate() {
        if (getFieldHandler() == null) return this.createDate;
        return (Date) getFieldHandler().readObject(this, "createDate", this.createDate);
    }

    public void $javassist_write_createDate(Date createDate) {
        if (getFieldHandler() == null) {
        this.createDate = createDate;
        return;
        }
        this.createDate = (Date)getFieldHandler().writeObject(this, "createDate", this.createDate, createDate);
    }

    public Date $javassist_read_droppedDate() {
        if (getFieldHandler() == null) return this.droppedDate;
        return (Date) getFieldHandler().readObject(this, "droppedDate", this.droppedDate);
    }

    public void $javassist_write_droppedDate(Date droppedDate) {
        if (getFieldHandler() == null) {
        this.droppedDate = droppedDate;
        return;
        }
        this.droppedDate = (Date)getFieldHandler().writeObject(this, "droppedDate", this.droppedDate, droppedDate);
    }

    public String $javassist_read_oidDocument() {
        if (getFieldHandler() == null) return this.oidDocument;
        return (String) getFieldHandler().readObject(this, "oidDocument", this.oidDocument);
    }

    public void $javassist_write_oidDocument(String oidDocument) {
        if (getFieldHandler() == null) {
        this.oidDocument = oidDocument;
        return;
        }
        this.oidDocument = (String)getFieldHandler().writeObject(this, "oidDocument", this.oidDocument, oidDocument);
    }

    public Integer $javassist_read_managerStatus() {
        if (getFieldHandler() == null) return this.managerStatus;
        return (Integer) getFieldHandler().readObject(this, "managerStatus", this.managerStatus);
    }

    public void $javassist_write_managerStatus(Integer managerStatus) {
        if (getFieldHandler() == null) {
        this.managerStatus = managerStatus;
        return;
        }
        this.managerStatus = (Integer)getFieldHandler().writeObject(this, "managerStatus", this.managerStatus, managerStatus);
    }

    public Integer $javassist_read_documentType() {
        if (getFieldHandler() == null) return this.documentType;
        // Same pattern as the other reads; a null result here makes getDocumentType fail when it
        // unboxes.
        return (Integer) getFieldHandler().readObject(this, "documentType", this.documentType);
    }

    public void $javassist_write_documentType(Integer documentType) {
        if (getFieldHandler() == null) {
        this.documentType = documentType;
        return;
        }
        this.documentType = (Integer)getFieldHandler().writeObject(this, "documentType", this.documentType, documentType);
    }

}
