/*
 * Holds one membership row linking an officer to a group, with a type, creation and drop dates, a
 * drop flag, a delegation level and an order. Every public getter and setter goes through a
 * matching $javassist_read_ or $javassist_write_ method. That method accesses the field directly
 * while no FieldHandler is attached; otherwise it passes the field name and value through the
 * handler. Hibernate's javassist support can attach that handler through the FieldHandled
 * interface to intercept reads and writes. Because the handler field is transient, a serialized
 * and restored instance comes back with no handler and behaves like a plain bean.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tinofficersgroup;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * FieldHandled requires getFieldHandler and setFieldHandler, and the read and write hooks below
 * consult these on every access.
 */
public class TinOfficersGroup implements Serializable, FieldHandled {

    private Integer groupID;
    private String tinOfficer;
    private Integer officerType;
    /**
     * The DAO's create sets this to the current time; droppedDate gets no such default there.
     */
    private java.util.Date createDate;
    private java.util.Date droppedDate;
    /**
     * The DAO's create starts every new row with 0 here.
     */
    private Integer dropped;
    private Integer nivelDelegacion;
    private Integer orden;

    /**
     * Because the getter goes through the read hook instead of returning the field, an attached
     * handler also sees accesses made through this bean API.
     */
    public Integer getGroupID() {
        return $javassist_read_groupID();
    }

    public void setGroupID(Integer groupID) {
        $javassist_write_groupID(groupID);
    }

    public String getTinOfficer() {
        return $javassist_read_tinOfficer();
    }

    public void setTinOfficer(String tinOfficer) {
        $javassist_write_tinOfficer(tinOfficer);
    }

    public Integer getOfficerType() {
        return $javassist_read_officerType();
    }

    public void setOfficerType(Integer officerType) {
        $javassist_write_officerType(officerType);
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

    public Integer getDropped() {
        return $javassist_read_dropped();
    }

    public void setDropped(Integer dropped) {
        $javassist_write_dropped(dropped);
    }

    public Integer getNivelDelegacion() {
        return $javassist_read_nivelDelegacion();
    }

    public void setNivelDelegacion(Integer nivelDelegacion) {
        $javassist_write_nivelDelegacion(nivelDelegacion);
    }

    public Integer getOrden() {
        return $javassist_read_orden();
    }

    public void setOrden(Integer orden) {
        $javassist_write_orden(orden);
    }

    /**
     * Transient, so it is left out of Java serialization; while it is null, every accessor reads
     * and writes its field directly.
     */
    private transient FieldHandler handler;

    public FieldHandler getFieldHandler() {

        return handler;
    }

    public void setFieldHandler(FieldHandler fh) {

        handler = fh;
    }

    /**
     * Reads the field first. When a handler is present, it returns whatever the handler gives back
     * for that name and current value, which may differ from the stored value.
     */
    public Integer $javassist_read_groupID() {

        Integer result = this.groupID;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (Integer) this.getFieldHandler().readObject(this, "groupID", result);
    }

    /**
     * When a handler is present, it receives the old and new values, and its return value is what
     * gets stored, which need not be the argument.
     */
    public void $javassist_write_groupID(Integer value) {
        if (this.getFieldHandler() == null) {
            this.groupID = value;
        } else {
            this.groupID = (Integer) this.getFieldHandler().writeObject(this, "groupID", this.groupID, value);
        }
    }

    public String $javassist_read_tinOfficer() {

        java.lang.String result = this.tinOfficer;
        if (this.getFieldHandler() == null) {
            return result;
        }
        // The name string passed to the handler must equal the field name; if the field is renamed
        // and this string is not, the handler gets a stale name.
        return (String) this.getFieldHandler().readObject(this, "tinOfficer", result);
    }

    public void $javassist_write_tinOfficer(String value) {
        if (this.getFieldHandler() == null) {
            this.tinOfficer = value;
        } else {
            this.tinOfficer = (String) this.getFieldHandler().writeObject(this, "tinOfficer", this.tinOfficer, value);
        }
    }

    public Integer $javassist_read_officerType() {

        Integer result = this.officerType;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (Integer) this.getFieldHandler().readObject(this, "officerType", result);
    }

    public void $javassist_write_officerType(Integer value) {
        if (this.getFieldHandler() == null) {
            this.officerType = value;
        } else {
            this.officerType = (Integer) this.getFieldHandler().writeObject(this, "officerType", this.officerType, value);
        }
    }

    public java.util.Date $javassist_read_createDate() {

        java.util.Date result = this.createDate;
        if (this.getFieldHandler() == null) {
            return result;
        }
        // The cast assumes the handler returns a Date or null for this field; any other type
        // throws ClassCastException.
        return (java.util.Date) this.getFieldHandler().readObject(this, "createDate", result);
    }

    public void $javassist_write_createDate(java.util.Date value) {
        if (this.getFieldHandler() == null) {
            this.createDate = value;
        } else {
            this.createDate = (java.util.Date) this.getFieldHandler().writeObject(this, "createDate", this.createDate, value);
        }
    }

    public java.util.Date $javassist_read_droppedDate() {

        java.util.Date result = this.droppedDate;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (java.util.Date) this.getFieldHandler().readObject(this, "droppedDate", result);
    }

    public void $javassist_write_droppedDate(java.util.Date value) {
        if (this.getFieldHandler() == null) {
            this.droppedDate = value;
        } else {
            this.droppedDate = (java.util.Date) this.getFieldHandler().writeObject(this, "droppedDate", this.droppedDate, value);
        }
    }

    public Integer $javassist_read_dropped() {

        Integer result = this.dropped;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (Integer) this.getFieldHandler().readObject(this, "dropped", result);
    }

    public void $javassist_write_dropped(Integer value) {
        if (this.getFieldHandler() == null) {
            this.dropped = value;
        } else {
            this.dropped = (Integer) this.getFieldHandler().writeObject(this, "dropped", this.dropped, value);
        }
    }

    public Integer $javassist_read_nivelDelegacion() {

        Integer result = this.nivelDelegacion;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (Integer) this.getFieldHandler().readObject(this, "nivelDelegacion", result);
    }

    /**
     * The DAO's create stores nivelDelegacion and orden exactly as its caller gives them, with no
     * range check.
     */
    public void $javassist_write_nivelDelegacion(Integer value) {
        if (this.getFieldHandler() == null) {
            this.nivelDelegacion = value;
        } else {
            this.nivelDelegacion = (Integer) this.getFieldHandler().writeObject(this, "nivelDelegacion", this.nivelDelegacion, value);
        }
    }

    public Integer $javassist_read_orden() {

        Integer result = this.orden;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (Integer) this.getFieldHandler().readObject(this, "orden", result);
    }

    /**
     * This is the last pair of hooks. A new field needs both a read and a write hook, with its
     * getter and setter routed through them.
     */
    public void $javassist_write_orden(Integer value) {
        if (this.getFieldHandler() == null) {
            this.orden = value;
        } else {
            this.orden = (Integer) this.getFieldHandler().writeObject(this, "orden", this.orden, value);
        }
    }
}
