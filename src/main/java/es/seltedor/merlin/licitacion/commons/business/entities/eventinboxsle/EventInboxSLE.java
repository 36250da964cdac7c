/*
 * Stores one inbox event record as a persistent object whose primary key is the Long oid: its
 * dates, priority, type, call details, sender, destination and processing state. Every public
 * getter and setter hands off to a matching read or write method. Each of those checks the
 * transient Hibernate FieldHandler: with none set, the field is used directly; otherwise the
 * handler gets this object, the field name and the current value, and its result is returned or
 * stored. Both constructors mark the event pending and automatic; only the oid constructor also
 * stamps the dates and priority.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.eventinboxsle;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;

public class EventInboxSLE implements PersistentObject, FieldHandled {

    /* EventInboxSLE attributes */
    /**
     * Event id
     */
    private Long oid;

    /**
     * Date of the event
     */
    private java.util.Date eventDate;

    /**
     * Priority of the event
     */
    private Integer priority;

    /**
     * Type of the event
     */
    private String eventType;

    /**
     * Number of the convocatory
     */
    private String callNumber;

    /**
     * Entity of the convocatory
     */
    private String entity;

    /**
     * Sender application of the event
     */
    private String senderApp;

    /**
     * User id who send the event
     */
    private String senderUserId;

    /**
     * Destination application of the event
     */
    private String destinationApp;

    /**
     * Additional information of the event
     */
    private String additionalInfo;

    /**
     * Date when the event is created
     */
    private java.util.Date creationDate;

    /**
     * Indicates whether the event is pending or processed
     */
    private Boolean pending;

    /**
     * Date when the event has been processed
     */
    private java.util.Date processedDate;

    /**
     * Both constructors set this to true, so a new event counts as automatic until setAutomatic
     * changes it.
     */
    private Boolean automatic;

    /**
     * Starts null in both constructors and changes only through setSenderCli or its write method.
     */
    private String senderCli;

    /**
     * Starts null in both constructors, like processedDate, and is written only through
     * setProcessedBy or its write method.
     */
    private String processedBy;

    /**
     * Builds an event with the given oid, priority 0, pending and automatic both true, and no
     * processed date. Fields are assigned directly rather than through the write methods, so no
     * FieldHandler is involved during construction.
     */
    public EventInboxSLE(Long oid) {
        this.pending = true;
        this.automatic = true;

        // One Date object is stored in both eventDate and creationDate, so they report the same
        // instant. With no handler set, changing the object returned by one getter also changes
        // what the other returns.
        java.util.Date currentDate = new java.util.Date();
        this.oid = oid;
        this.eventDate = currentDate;
        this.priority = 0;
        this.creationDate = currentDate;
        this.pending = true;
        this.processedDate = null;
    }

    /**
     * Leaves every field except pending and automatic null, including oid, both dates and
     * priority. Here priority is null, not 0 as in the oid constructor, so a caller unboxing
     * getPriority() gets a NullPointerException until setPriority is called.
     */
    public EventInboxSLE() {
        this.pending = true;
        this.automatic = true;
    }

    /**
     * Reads the oid through its read method, so an installed handler sees primary-key reads like
     * any other read. For an object made with the no-arg constructor the key stays null until
     * setOid is called.
     */
    @Override
    public Serializable getPrimaryKey() {
        return $javassist_read_oid();
    }

    public Boolean getAutomatic() {
        return $javassist_read_automatic();
    }

    public void setAutomatic(Boolean automatic) {
        $javassist_write_automatic(automatic);
    }

    public String getSenderCli() {
        return $javassist_read_senderCli();
    }

    public void setSenderCli(String senderCli) {
        $javassist_write_senderCli(senderCli);
    }

    public String getProcessedBy() {
        return $javassist_read_processedBy();
    }

    public void setProcessedBy(String processedBy) {
        $javassist_write_processedBy(processedBy);
    }

    /**
     * Returns the same value as getPrimaryKey, typed as Long instead of Serializable.
     */
    public Long getOid() {
        return $javassist_read_oid();
    }

    public void setOid(Long oid) {
        $javassist_write_oid(oid);
    }

    public java.util.Date getEventDate() {
        return $javassist_read_eventDate();
    }

    public void setEventDate(java.util.Date eventDate) {
        $javassist_write_eventDate(eventDate);
    }

    public Integer getPriority() {
        return $javassist_read_priority();
    }

    public void setPriority(Integer priority) {
        $javassist_write_priority(priority);
    }

    public String getEventType() {
        return $javassist_read_eventType();
    }

    public void setEventType(String eventType) {
        $javassist_write_eventType(eventType);
    }

    public String getCallNumber() {
        return $javassist_read_callNumber();
    }

    public void setCallNumber(String callNumber) {
        $javassist_write_callNumber(callNumber);
    }

    public String getEntity() {
        return $javassist_read_entity();
    }

    public void setEntity(String entity) {
        $javassist_write_entity(entity);
    }

    public String getSenderApp() {
        return $javassist_read_senderApp();
    }

    public void setSenderApp(String senderApp) {
        $javassist_write_senderApp(senderApp);
    }

    public String getSenderUserId() {
        return $javassist_read_senderUserId();
    }

    public void setSenderUserId(String senderUserId) {
        $javassist_write_senderUserId(senderUserId);
    }

    public String getDestinationApp() {
        return $javassist_read_destinationApp();
    }

    public void setDestinationApp(String destinationApp) {
        $javassist_write_destinationApp(destinationApp);
    }

    public String getAdditionalInfo() {
        return $javassist_read_additionalInfo();
    }

    public void setAdditionalInfo(String additionalInfo) {
        $javassist_write_additionalInfo(additionalInfo);
    }

    public java.util.Date getCreationDate() {
        return $javassist_read_creationDate();
    }

    public void setCreationDate(java.util.Date creationDate) {
        $javassist_write_creationDate(creationDate);
    }

    /**
     * Returns a Boolean that becomes null after setPending(null), so a caller using it directly in
     * a condition must guard against unboxing null.
     */
    public Boolean getPending() {
        return $javassist_read_pending();
    }

    public void setPending(Boolean pending) {
        $javassist_write_pending(pending);
    }

    public java.util.Date getProcessedDate() {
        return $javassist_read_processedDate();
    }

    public void setProcessedDate(java.util.Date processedDate) {
        $javassist_write_processedDate(processedDate);
    }

    //Javassist FieldHandled implementation
    private transient org.hibernate.bytecode.javassist.FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    /**
     * The handler sits in a transient field, so Java serialization skips it. A deserialized copy
     * reads and writes its fields directly until setFieldHandler is called again.
     */
    @Override
    public org.hibernate.bytecode.javassist.FieldHandler getFieldHandler() {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    /**
     * Passing null turns every accessor back to direct field access, because each read and write
     * method checks getFieldHandler() on every call.
     */
    public void setFieldHandler(org.hibernate.bytecode.javassist.FieldHandler handler) {
        $JAVASSIST_READ_WRITE_HANDLER = handler;
    }

    /**
     * With a handler, the result is whatever readObject returns for the name "oid" and the stored
     * value, cast to Long. A handler returning another type would cause a ClassCastException here.
     */
    public java.lang.Long $javassist_read_oid() {
        if (getFieldHandler() == null) {
            return oid;
        }
        return (java.lang.Long) getFieldHandler().readObject(this, "oid", oid);
    }

    /**
     * With a handler, the stored value is what writeObject returns when given the old and new
     * values, which need not equal newValue. Without one, newValue is assigned as it is.
     */
    public void $javassist_write_oid(java.lang.Long newValue) {
        if (getFieldHandler() == null) {
            this.oid = newValue;
        } else {
            this.oid = (java.lang.Long) getFieldHandler().writeObject(this, "oid", this.oid, newValue);
        }
    }

    /**
     * With no handler, the field's own Date object is returned, so changing it alters this event's
     * eventDate, and creationDate too if both still share the object set by the oid constructor.
     */
    public java.util.Date $javassist_read_eventDate() {
        if (getFieldHandler() == null) {
            return eventDate;
        }
        return (java.util.Date) getFieldHandler().readObject(this, "eventDate", eventDate);
    }

    public void $javassist_write_eventDate(java.util.Date newValue) {
        if (getFieldHandler() == null) {
            this.eventDate = newValue;
        } else {
            this.eventDate = (java.util.Date) getFieldHandler().writeObject(this, "eventDate", this.eventDate, newValue);
        }
    }

    /**
     * The cast is to Integer because priority is a boxed value that can be null; it is 0 only
     * after the oid constructor.
     */
    public java.lang.Integer $javassist_read_priority() {
        if (getFieldHandler() == null) {
            return priority;
        }
        return (java.lang.Integer) getFieldHandler().readObject(this, "priority", priority);
    }

    public void $javassist_write_priority(java.lang.Integer newValue) {
        if (getFieldHandler() == null) {
            this.priority = newValue;
        } else {
            this.priority = (java.lang.Integer) getFieldHandler().writeObject(this, "priority", this.priority, newValue);
        }
    }

    /**
     * Each read and write method passes its field name as a literal, such as "eventType" here.
     * Renaming a field means changing both of its literals, or the handler gets a name that no
     * longer matches.
     */
    public java.lang.String $javassist_read_eventType() {
        if (getFieldHandler() == null) {
            return eventType;
        }
        return (java.lang.String) getFieldHandler().readObject(this, "eventType", eventType);
    }

    public void $javassist_write_eventType(java.lang.String newValue) {
        if (getFieldHandler() == null) {
            this.eventType = newValue;
        } else {
            this.eventType = (java.lang.String) getFieldHandler().writeObject(this, "eventType", this.eventType, newValue);
        }
    }

    public java.lang.String $javassist_read_callNumber() {
        if (getFieldHandler() == null) {
            return callNumber;
        }
        return (java.lang.String) getFieldHandler().readObject(this, "callNumber", callNumber);
    }

    public void $javassist_write_callNumber(java.lang.String newValue) {
        if (getFieldHandler() == null) {
            this.callNumber = newValue;
        } else {
            this.callNumber = (java.lang.String) getFieldHandler().writeObject(this, "callNumber", this.callNumber, newValue);
        }
    }

    /**
     * Same pattern as the other read methods: the raw entity value goes to readObject, and the
     * handler's return value replaces it.
     */
    public java.lang.String $javassist_read_entity() {
        if (getFieldHandler() == null) {
            return entity;
        }
        return (java.lang.String) getFieldHandler().readObject(this, "entity", entity);
    }

    public void $javassist_write_entity(java.lang.String newValue) {
        if (getFieldHandler() == null) {
            this.entity = newValue;
        } else {
            this.entity = (java.lang.String) getFieldHandler().writeObject(this, "entity", this.entity, newValue);
        }
    }

    public java.lang.String $javassist_read_senderApp() {
        if (getFieldHandler() == null) {
            return senderApp;
        }
        return (java.lang.String) getFieldHandler().readObject(this, "senderApp", senderApp);
    }

    public void $javassist_write_senderApp(java.lang.String newValue) {
        if (getFieldHandler() == null) {
            this.senderApp = newValue;
        } else {
            this.senderApp = (java.lang.String) getFieldHandler().writeObject(this, "senderApp", this.senderApp, newValue);
        }
    }

    public java.lang.String $javassist_read_senderUserId() {
        if (getFieldHandler() == null) {
            return senderUserId;
        }
        return (java.lang.String) getFieldHandler().readObject(this, "senderUserId", senderUserId);
    }

    public void $javassist_write_senderUserId(java.lang.String newValue) {
        if (getFieldHandler() == null) {
            this.senderUserId = newValue;
        } else {
            this.senderUserId = (java.lang.String) getFieldHandler().writeObject(this, "senderUserId", this.senderUserId, newValue);
        }
    }

    /**
     * A null handler short-circuits before the cast, so a null destinationApp comes back as null
     * without touching the handler.
     */
    public java.lang.String $javassist_read_destinationApp() {
        if (getFieldHandler() == null) {
            return destinationApp;
        }
        return (java.lang.String) getFieldHandler().readObject(this, "destinationApp", destinationApp);
    }

    public void $javassist_write_destinationApp(java.lang.String newValue) {
        if (getFieldHandler() == null) {
            this.destinationApp = newValue;
        } else {
            this.destinationApp = (java.lang.String) getFieldHandler().writeObject(this, "destinationApp", this.destinationApp, newValue);
        }
    }

    public java.lang.String $javassist_read_additionalInfo() {
        if (getFieldHandler() == null) {
            return additionalInfo;
        }
        return (java.lang.String) getFieldHandler().readObject(this, "additionalInfo", additionalInfo);
    }

    public void $javassist_write_additionalInfo(java.lang.String newValue) {
        if (getFieldHandler() == null) {
            this.additionalInfo = newValue;
        } else {
            this.additionalInfo = (java.lang.String) getFieldHandler().writeObject(this, "additionalInfo", this.additionalInfo, newValue);
        }
    }

    /**
     * Only the oid constructor sets creationDate; the no-arg constructor leaves it null until
     * setCreationDate is called.
     */
    public java.util.Date $javassist_read_creationDate() {
        if (getFieldHandler() == null) {
            return creationDate;
        }
        return (java.util.Date) getFieldHandler().readObject(this, "creationDate", creationDate);
    }

    public void $javassist_write_creationDate(java.util.Date newValue) {
        if (getFieldHandler() == null) {
            this.creationDate = newValue;
        } else {
            this.creationDate = (java.util.Date) getFieldHandler().writeObject(this, "creationDate", this.creationDate, newValue);
        }
    }

    /**
     * Both constructors start this field at true, so it reads false only after a setPending(false)
     * call or a handler that returns false.
     */
    public java.lang.Boolean $javassist_read_pending() {
        if (getFieldHandler() == null) {
            return pending;
        }
        return (java.lang.Boolean) getFieldHandler().readObject(this, "pending", pending);
    }

    /**
     * The old value is passed to writeObject before the new one, so the handler can compare the
     * pending state before and after the change.
     */
    public void $javassist_write_pending(java.lang.Boolean newValue) {
        if (getFieldHandler() == null) {
            this.pending = newValue;
        } else {
            this.pending = (java.lang.Boolean) getFieldHandler().writeObject(this, "pending", this.pending, newValue);
        }
    }

    /**
     * Null on every new event: the oid constructor sets it to null explicitly and the no-arg
     * constructor never assigns it.
     */
    public java.util.Date $javassist_read_processedDate() {
        if (getFieldHandler() == null) {
            return processedDate;
        }
        return (java.util.Date) getFieldHandler().readObject(this, "processedDate", processedDate);
    }

    public void $javassist_write_processedDate(java.util.Date newValue) {
        if (getFieldHandler() == null) {
            this.processedDate = newValue;
        } else {
            this.processedDate = (java.util.Date) getFieldHandler().writeObject(this, "processedDate", this.processedDate, newValue);
        }
    }

    /**
     * Like pending, this Boolean starts true in both constructors and can become null only through
     * the setter or the handler's result.
     */
    public java.lang.Boolean $javassist_read_automatic() {
        if (getFieldHandler() == null) {
            return automatic;
        }
        return (java.lang.Boolean) getFieldHandler().readObject(this, "automatic", automatic);
    }

    public void $javassist_write_automatic(java.lang.Boolean newValue) {
        if (getFieldHandler() == null) {
            this.automatic = newValue;
        } else {
            this.automatic = (java.lang.Boolean) getFieldHandler().writeObject(this, "automatic", this.automatic, newValue);
        }
    }

    /**
     * Reads and writes of senderCli go through the same handler check as every other field, under
     * the name "senderCli".
     */
    public java.lang.String $javassist_read_senderCli() {
        if (getFieldHandler() == null) {
            return senderCli;
        }
        return (java.lang.String) getFieldHandler().readObject(this, "senderCli", senderCli);
    }

    public void $javassist_write_senderCli(java.lang.String newValue) {
        if (getFieldHandler() == null) {
            this.senderCli = newValue;
        } else {
            this.senderCli = (java.lang.String) getFieldHandler().writeObject(this, "senderCli", this.senderCli, newValue);
        }
    }

    /**
     * The cast to String assumes the handler returns a String or null for "processedBy"; anything
     * else makes the getter throw.
     */
    public java.lang.String $javassist_read_processedBy() {
        if (getFieldHandler() == null) {
            return processedBy;
        }
        return (java.lang.String) getFieldHandler().readObject(this, "processedBy", processedBy);
    }

    /**
     * Last of the write methods. It assigns the handler's result back into the field, so a handler
     * may substitute or reject the incoming value by returning something else.
     */
    public void $javassist_write_processedBy(java.lang.String newValue) {
        if (getFieldHandler() == null) {
            this.processedBy = newValue;
        } else {
            this.processedBy = (java.lang.String) getFieldHandler().writeObject(this, "processedBy", this.processedBy, newValue);
        }
    }

}
