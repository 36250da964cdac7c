/*
 * Holds a user notice as a Hibernate entity: who it is for (user id or user profile), a message
 * key with up to two parameters plus free text, a pending flag, audit dates and user ids, related
 * entity, department and organization ids, and up to four optional references to other records
 * kept as class-name/oid string pairs. Every public getter and setter, both constructors,
 * addReference and toString reach the fields only through the matching $javassist_read_* or
 * $javassist_write_* method. Each of those methods checks the shared fieldHandler. With none
 * installed it reads or writes the plain field; once Hibernate installs one through
 * setFieldHandler, the handler decides the value returned or stored. addReference fills the four
 * reference slots in order, skips pairs already stored and logs when no slot is left.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.usernotice;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.persistance.PersistentObject;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.ContractingAuthority;

import java.io.Serializable;
import java.util.Date;

import org.apache.log4j.Logger;
import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Implements Hibernate's FieldHandled so a FieldHandler can be attached at runtime. Code added to
 * this class should keep using the $javassist_* accessors rather than the fields, because direct
 * field access would bypass an installed handler.
 */
public class UserNotice implements PersistentObject, FieldHandled {
    /**
     * Used only by addReference, to warn when a reference is dropped because all four slots are
     * taken.
     */
    private static final Logger _log = Logger.getLogger(UserNotice.class);
    //Clave primaria autogenerada (entidad Hibernate)
    private Long oid;

    // Indicador de versión para optimistic locks (entidad Hibernate)
    private Long versionNumber;

    // Fecha de creación del registro (entidad Hibernate)
    private Date creationDate;

    // Id usuario creador del registro (entidad Hibernate)
    private String creationUserId;

    // Fecha de última modificación de estado (entidad Hibernate)
    private Date lastStatusChangeDate;

    // Id usuario de última modificación de estado (entidad Hibernate)
    private String lastStatusChangeUserId;
    //id de la entidad
    private String entityId;
    //Perfil del usuario destinatario
    private String toUserProfile;
    //Identificador del usuario destinatario
    private String toUserId;
    //Indicador de alarma pendiente/atendida
    private Boolean pending;
    //Clave internacionalización del mensaje
    private String messageKey;
    //Parámetro para el mensaje
    private String messageParam1;
    //Parámetro para el mensaje
    private String messageParam2;
    //Texto del mensaje
    private String messageText;
    // Referencias opcionales a otras entidades
    private String firstReferenceClassName;
    /**
     * The first slot counts as free by this Oid field alone. addReference takes it whenever
     * firstReferenceOid is null, even if firstReferenceClassName already holds a value, and then
     * writes both halves.
     */
    private String firstReferenceOid;
    /**
     * The second to fourth slots use the same ClassName/Oid pairing. addReference only moves on to
     * a later slot when the Oid of every earlier slot is non-null.
     */
    private String secondReferenceClassName;
    private String secondReferenceOid;
    private String thirdReferenceClassName;
    private String thirdReferenceOid;
    private String fourthReferenceClassName;
    /**
     * Last slot. Once its Oid is set, any further addReference call with non-null arguments is
     * logged and discarded.
     */
    private String fourthReferenceOid;
    
    //organo de contratación relacionado
    private ContractingAuthority entity;
    
    //departamento relacionado
    private String departmentId;
    
    //organizacion relacionada
    private String organizationId;
    
//~--- constructors
    
    /**
     * Constructor
     *
     */
    public UserNotice() {
        // The fieldHandler field has no initializer, so it is always null while a constructor
        // runs, and these write calls assign the fields directly.
        $javassist_write_versionNumber(0L);
        // creationDate and lastStatusChangeDate each get their own Date object. The two can differ
        // by a millisecond, and changing one Date object never alters the other.
        $javassist_write_creationDate(new Date());
        $javassist_write_lastStatusChangeDate(new Date());
        // A new notice starts as pending (Boolean.TRUE) and stays so until setPending stores
        // another value.
        $javassist_write_pending(Boolean.TRUE);
    }

    /**
     * Constructor
     *
     * @param oid Oid
     */
    public UserNotice(Long oid) {
        // Applies the same defaults as the no-argument constructor and writes the given oid last,
        // storing it as passed.
        $javassist_write_versionNumber(0L);
        $javassist_write_creationDate(new Date());
        $javassist_write_lastStatusChangeDate(new Date());
        $javassist_write_pending(Boolean.TRUE);
        // Passing null leaves the notice without a key, the same as the no-argument constructor;
        // otherwise getOid and getPrimaryKey return this value at once.
        $javassist_write_oid(oid);
    }

//~--- get methods ----------------------------------------------------------

    public ContractingAuthority getEntity() {
        // Like every getter here, returns what the read accessor gives. With a handler installed,
        // that can differ from the value held in the entity field.
        return $javassist_read_entity();
    }
    
    public String getFourthReferenceOid() {
        return $javassist_read_fourthReferenceOid();
    }

    public String getFourthReferenceClassName() {
        return $javassist_read_fourthReferenceClassName();
    }

    public String getThirdReferenceOid() {
        return $javassist_read_thirdReferenceOid();
    }

    public String getThirdReferenceClassName() {
        return $javassist_read_thirdReferenceClassName();
    }

    public String getSecondReferenceOid() {
        return $javassist_read_secondReferenceOid();
    }

    public String getSecondReferenceClassName() {
        return $javassist_read_secondReferenceClassName();
    }

    /**
     * addReference calls this to decide whether the first slot is free, so a handler value that
     * differs from the field changes which slot gets filled.
     */
    public String getFirstReferenceOid() {
        return $javassist_read_firstReferenceOid();
    }

    public String getFirstReferenceClassName() {
        return $javassist_read_firstReferenceClassName();
    }

    public String getMessageText() {
        return $javassist_read_messageText();
    }

    public String getMessageParam2() {
        return $javassist_read_messageParam2();
    }

    public String getMessageParam1() {
        return $javassist_read_messageParam1();
    }

    public String getMessageKey() {
        return $javassist_read_messageKey();
    }

    /**
     * Can return null after setPending(null), or if the handler supplies null, even though both
     * constructors start it at TRUE.
     */
    public Boolean getPending() {
        return $javassist_read_pending();
    }

    public String getToUserId() {
        return $javassist_read_toUserId();
    }

    public String getToUserProfile() {
        return $javassist_read_toUserProfile();
    }

    /**
     * entityId is a plain string kept apart from the entity association; nothing in this class
     * keeps the two in step.
     */
    public String getEntityId() {
        return $javassist_read_entityId();
    }

    public String getLastStatusChangeUserId() {
        return $javassist_read_lastStatusChangeUserId();
    }

    public Date getLastStatusChangeDate() {
        return $javassist_read_lastStatusChangeDate();
    }

    public String getCreationUserId() {
        return $javassist_read_creationUserId();
    }

    public Date getCreationDate() {
        return $javassist_read_creationDate();
    }

    public Long getVersionNumber() {
        return $javassist_read_versionNumber();
    }

    /**
     * Returns the same value as getPrimaryKey.
     */
    public Long getOid() {
        return $javassist_read_oid();
    }

//~--- set methods ----------------------------------------------------------
    
        public void setEntity(ContractingAuthority entity) {
        // Like every setter here, stores through the write accessor. With a handler installed, the
        // field receives whatever writeObject returns, which need not be the argument.
        $javassist_write_entity(entity);
    }

    public void setFourthReferenceOid(String fourthReferenceOid) {
        $javassist_write_fourthReferenceOid(fourthReferenceOid);
    }

    public void setFourthReferenceClassName(String fourthReferenceClassName) {
        $javassist_write_fourthReferenceClassName(fourthReferenceClassName);
    }

    public void setThirdReferenceOid(String thirdReferenceOid) {
        $javassist_write_thirdReferenceOid(thirdReferenceOid);
    }

    public void setThirdReferenceClassName(String thirdReferenceClassName) {
        $javassist_write_thirdReferenceClassName(thirdReferenceClassName);
    }

    public void setSecondReferenceOid(String secondReferenceOid) {
        $javassist_write_secondReferenceOid(secondReferenceOid);
    }

    public void setSecondReferenceClassName(String secondReferenceClassName) {
        $javassist_write_secondReferenceClassName(secondReferenceClassName);
    }

    public void setFirstReferenceOid(String firstReferenceOid) {
        $javassist_write_firstReferenceOid(firstReferenceOid);
    }

    public void setFirstReferenceClassName(String firstReferenceClassName) {
        $javassist_write_firstReferenceClassName(firstReferenceClassName);
    }

    public void setMessageText(String messageText) {
        $javassist_write_messageText(messageText);
    }

    public void setMessageParam2(String messageParam2) {
        $javassist_write_messageParam2(messageParam2);
    }

    public void setMessageParam1(String messageParam1) {
        $javassist_write_messageParam1(messageParam1);
    }

    public void setMessageKey(String messageKey) {
        $javassist_write_messageKey(messageKey);
    }

    /**
     * Does not touch lastStatusChangeDate or lastStatusChangeUserId; callers changing the pending
     * state must set those themselves.
     */
    public void setPending(Boolean pending) {
        $javassist_write_pending(pending);
    }

    public void setToUserId(String toUserId) {
        $javassist_write_toUserId(toUserId);
    }

    public void setToUserProfile(String toUserProfile) {
        $javassist_write_toUserProfile(toUserProfile);
    }

    public void setEntityId(String entityId) {
        $javassist_write_entityId(entityId);
    }

    public void setLastStatusChangeUserId(String lastStatusChangeUserId) {
        $javassist_write_lastStatusChangeUserId(lastStatusChangeUserId);
    }

    /**
     * Nothing in this class updates this date after construction; only this setter replaces the
     * value set by the constructor.
     */
    public void setLastStatusChangeDate(Date lastStatusChangeDate) {
        $javassist_write_lastStatusChangeDate(lastStatusChangeDate);
    }

    public void setCreationUserId(String creationUserId) {
        $javassist_write_creationUserId(creationUserId);
    }

    /**
     * Replaces the construction-time date; passing null leaves the notice without a creation date.
     */
    public void setCreationDate(Date creationDate) {
        $javassist_write_creationDate(creationDate);
    }

    /**
     * Replaces the initial 0 set by both constructors.
     */
    public void setVersionNumber(Long versionNumber) {
        $javassist_write_versionNumber(versionNumber);
    }

    public void setOid(Long oid) {
        $javassist_write_oid(oid);
    }

//~--- methods --------------------------------------------------------------

    /**
     * Reference add method
     *
     * @param cls Class
     * @param oid oid
     *
     * @return Modified instance
     */
    public UserNotice addReference(String cls, String oid) {
        // If either argument is null, the call changes nothing and still returns this, so a chain
        // of calls carries on without storing that pair.
        if ((cls != null) && (oid != null)) {
            // Slots are tried in order from one to four, and the first whose Oid is null is taken.
            // No duplicate check is needed here because no earlier slot exists.
            if (getFirstReferenceOid() == null) {
                setFirstReferenceClassName(cls);
                setFirstReferenceOid(oid);
            } else if (getSecondReferenceOid() == null) {
                // A pair is a duplicate only if both its oid and its class name match an earlier
                // slot. Example: after addReference("Lot","7") fills slot one, a second
                // addReference("Lot","7") stores nothing, while addReference("Tender","7") is
                // stored here because its class name differs.
                if (!((BasicTypesOperations.equals(getFirstReferenceOid(), oid)) && (BasicTypesOperations.equals(getFirstReferenceClassName(), cls)))) {
                    setSecondReferenceClassName(cls);
                    setSecondReferenceOid(oid);
                }
            } else if (getThirdReferenceOid() == null) {
                // Only slots one and two are compared, since the chain reached this branch with
                // both non-empty. A pair equal to a later slot, possible if a setter cleared an
                // earlier Oid, is stored again.
                if (!((BasicTypesOperations.equals(getFirstReferenceOid(), oid)) && (BasicTypesOperations.equals(getFirstReferenceClassName(), cls))) &&!((BasicTypesOperations.equals(
                        getSecondReferenceOid(), oid)) && (BasicTypesOperations.equals(getSecondReferenceClassName(), cls)))) {
                    setThirdReferenceClassName(cls);
                    setThirdReferenceOid(oid);
                }
            } else if (getFourthReferenceOid() == null) {
                // All three earlier slots are checked before the last one is filled. A duplicate
                // is silently skipped here, just as in the earlier branches.
                if (!((BasicTypesOperations.equals(getFirstReferenceOid(), oid)) && (BasicTypesOperations.equals(getFirstReferenceClassName(), cls)))
                        &&!((BasicTypesOperations.equals(getSecondReferenceOid(), oid)) && (BasicTypesOperations.equals(getSecondReferenceClassName(), cls)))
                        &&!((BasicTypesOperations.equals(getThirdReferenceOid(), oid)) && (BasicTypesOperations.equals(getThirdReferenceClassName(), cls)))) {
                    setFourthReferenceClassName(cls);
                    setFourthReferenceOid(oid);
                }
            } else {
                // Reached only when all four Oids are set. The pair is logged as cls:oid and
                // discarded, even when it duplicates a pair already stored, and the notice is left
                // unchanged.
                _log.warn(new StringBuffer(".addReference() Lost reference ").append(cls).append(":").append(oid));
            }
        }

        // Returning this lets callers chain several addReference calls on the same notice,
        // whatever happened to each pair.
        return this;
    }

    /**
     * To string method
     *
     * @return Object as String
     */
    public String toString() {
        // Reads every value through the $javassist_read_* accessors rather than the fields, so
        // with a handler installed the text shows the handler's values.
        StringBuilder sb = new StringBuilder();

        sb.append("UserNotice");
        // The identity, audit, routing and pending values are always printed, with null shown as
        // null and string values wrapped in single quotes.
        sb.append("{oid=").append($javassist_read_oid());
        sb.append(", versionNumber=").append($javassist_read_versionNumber());
        sb.append(", creationDate=").append($javassist_read_creationDate());
        sb.append(", creationUserId='").append($javassist_read_creationUserId()).append('\'');
        sb.append(", lastStatusChangeDate=").append($javassist_read_lastStatusChangeDate());
        sb.append(", lastStatusChangeUserId='").append($javassist_read_lastStatusChangeUserId()).append('\'');
        sb.append(", entityId='").append($javassist_read_entityId()).append('\'');
        sb.append(", organizationId='").append($javassist_read_organizationId()).append('\'');
        sb.append(", departmentId='").append($javassist_read_departmentId()).append('\'');
        sb.append(", toUserProfile='").append($javassist_read_toUserProfile()).append('\'');
        sb.append(", toUserId='").append($javassist_read_toUserId()).append('\'');
        sb.append(", pending=").append($javassist_read_pending());

        // The message key, both parameters and each half of every reference are printed only when
        // non-null, so empty slots leave no trace in the text.
        if ($javassist_read_messageKey() != null) {
            sb.append(", messageKey='").append($javassist_read_messageKey()).append('\'');
        }

        if ($javassist_read_messageParam1() != null) {
            sb.append(", messageParam1='").append($javassist_read_messageParam1()).append('\'');
        }

        if ($javassist_read_messageParam2() != null) {
            sb.append(", messageParam2='").append($javassist_read_messageParam2()).append('\'');
        }

        // The message text is printed unconditionally. Example: a notice with messageKey "k", no
        // text and first reference Lot:7 ends with , messageKey='k', messageText='null',
        // firstReferenceClassName='Lot', firstReferenceOid='7'}.
        sb.append(", messageText='").append($javassist_read_messageText()).append('\'');

        if ($javassist_read_firstReferenceClassName() != null) {
            sb.append(", firstReferenceClassName='").append($javassist_read_firstReferenceClassName()).append('\'');
        }

        if ($javassist_read_firstReferenceOid() != null) {
            sb.append(", firstReferenceOid='").append($javassist_read_firstReferenceOid()).append('\'');
        }

        if ($javassist_read_secondReferenceClassName() != null) {
            sb.append(", secondReferenceClassName='").append($javassist_read_secondReferenceClassName()).append('\'');
        }

        if ($javassist_read_secondReferenceOid() != null) {
            sb.append(", secondReferenceOid='").append($javassist_read_secondReferenceOid()).append('\'');
        }

        if ($javassist_read_thirdReferenceClassName() != null) {
            sb.append(", thirdReferenceClassName='").append($javassist_read_thirdReferenceClassName()).append('\'');
        }

        if ($javassist_read_thirdReferenceOid() != null) {
            sb.append(", thirdReferenceOid='").append($javassist_read_thirdReferenceOid()).append('\'');
        }

        if ($javassist_read_fourthReferenceClassName() != null) {
            sb.append(", fourthReferenceClassName='").append($javassist_read_fourthReferenceClassName()).append('\'');
        }

        if ($javassist_read_fourthReferenceOid() != null) {
            sb.append(", fourthReferenceOid='").append($javassist_read_fourthReferenceOid()).append('\'');
        }

        // The ContractingAuthority association is not included, so printing a notice never reads
        // the entity field or asks the handler for it.
        sb.append('}');

        return sb.toString();
    }

//~--- get methods ----------------------------------------------------------

    public Serializable getPrimaryKey() {
        // The primary key is the oid read through the accessor. It is null until the oid is passed
        // to the constructor or set with setOid.
        return $javassist_read_oid();
    }

    /**
     * @return the departmentId
     */
    public String getDepartmentId() {
        // departmentId is a plain string; toString prints it between organizationId and
        // toUserProfile.
        return $javassist_read_departmentId();
    }

    /**
     * @param departmentId the departmentId to set
     */
    public void setDepartmentId(String departmentId) {
        // Goes through the write accessor like the other setters, so an installed handler sees the
        // change.
        $javassist_write_departmentId(departmentId);
    }

    /**
     * @return the organizationId
     */
    public String getOrganizationId() {
        return $javassist_read_organizationId();
    }

    /**
     * @param organizationId the organizationId to set
     */
    public void setOrganizationId(String organizationId) {
        // Like departmentId, this is a plain string kept apart from the entity association and
        // always printed by toString.
        $javassist_write_organizationId(organizationId);
    }

//~--- fields ---------------------------------------------------------------

    private transient FieldHandler fieldHandler;
    
    /**
     * Every $javassist_* accessor calls this on each read and write; a null result makes it use
     * the field directly.
     */
    public FieldHandler getFieldHandler() {
        return fieldHandler;
    }

    /**
     * From now on every accessor routes through the given handler. Values already in the fields
     * stay and are passed to it as the current values, and passing null returns to direct field
     * access. The backing field is transient, so a Java-deserialized copy starts without a handler
     * until one is set again.
     */
    public void setFieldHandler(FieldHandler handler) {
        this.fieldHandler = handler;
    }

//~--- methods --------------------------------------------------------------
    
    public Long $javassist_read_oid() {
        // Copies the field into a local first. With no handler the local is returned as is;
        // otherwise readObject receives this object, the field name and the current value, and its
        // result is returned without being stored back into the field.
        Long oidr = this.oid;
        if (this.getFieldHandler() == null) {
            return oidr;
        }

        // The literal "oid" is the field's name as given to the handler. Renaming the field
        // without changing this string would keep passing the old name.
        return (Long)this.getFieldHandler().readObject(this, "oid", oidr);
    }
    /**
     * With no handler, the argument is stored as is, including null.
     */
    public void $javassist_write_oid(Long oidr) {
        if (this.getFieldHandler() == null) {
            this.oid = oidr;
            return;
        }

        // writeObject receives the field name, the old value and the new value, and the field
        // takes whatever it returns, so a handler can replace the value stored.
        this.oid = (Long)this.getFieldHandler().writeObject(this, "oid", this.oid, oidr);
    }
    /**
     * Follows the same read pattern as oid; each pair below repeats it with its own field name,
     * local variable and cast.
     */
    public Long $javassist_read_versionNumber() {
        Long versionNumberr = this.versionNumber;
        if (this.getFieldHandler() == null) {
            return versionNumberr;
        }

        return (Long)this.getFieldHandler().readObject(this, "versionNumber", versionNumberr);
    }
    public void $javassist_write_versionNumber(Long versionNumberr) {
        if (this.getFieldHandler() == null) {
            this.versionNumber = versionNumberr;
            return;
        }

        // The cast assumes the handler returns a Long or null; any other type raises
        // ClassCastException here, and the field keeps its previous value.
        this.versionNumber = (Long)this.getFieldHandler().writeObject(this, "versionNumber", this.versionNumber, versionNumberr);
    }
    public Date $javassist_read_creationDate() {
        Date creationDater = this.creationDate;
        if (this.getFieldHandler() == null) {
            return creationDater;
        }

        // The Date cast applies to the handler's result only; with no handler the stored Date
        // object is returned directly, not a copy.
        return (Date)this.getFieldHandler().readObject(this, "creationDate", creationDater);
    }
    public void $javassist_write_creationDate(Date creationDater) {
        if (this.getFieldHandler() == null) {
            this.creationDate = creationDater;
            return;
        }

        this.creationDate = (Date)this.getFieldHandler().writeObject(this, "creationDate", this.creationDate, creationDater);
    }
    public String $javassist_read_creationUserId() {
        String creationUserIdr = this.creationUserId;
        if (this.getFieldHandler() == null) {
            return creationUserIdr;
        }

        return (String)this.getFieldHandler().readObject(this, "creationUserId", creationUserIdr);
    }
    public void $javassist_write_creationUserId(String creationUserIdr) {
        if (this.getFieldHandler() == null) {
            this.creationUserId = creationUserIdr;
            return;
        }

        this.creationUserId = (String)this.getFieldHandler().writeObject(this, "creationUserId", this.creationUserId, creationUserIdr);
    }
    public Date $javassist_read_lastStatusChangeDate() {
        Date lastStatusChangeDater = this.lastStatusChangeDate;
        if (this.getFieldHandler() == null) {
            return lastStatusChangeDater;
        }

        return (Date)this.getFieldHandler().readObject(this, "lastStatusChangeDate", lastStatusChangeDater);
    }
    public void $javassist_write_lastStatusChangeDate(Date lastStatusChangeDater) {
        if (this.getFieldHandler() == null) {
            this.lastStatusChangeDate = lastStatusChangeDater;
            return;
        }

        this.lastStatusChangeDate = (Date)this.getFieldHandler().writeObject(this, "lastStatusChangeDate", this.lastStatusChangeDate, lastStatusChangeDater);
    }
    public String $javassist_read_lastStatusChangeUserId() {
        String lastStatusChangeUserIdr = this.lastStatusChangeUserId;
        if (this.getFieldHandler() == null) {
            return lastStatusChangeUserIdr;
        }

        return (String)this.getFieldHandler().readObject(this, "lastStatusChangeUserId", lastStatusChangeUserIdr);
    }
    public void $javassist_write_lastStatusChangeUserId(String lastStatusChangeUserIdr) {
        if (this.getFieldHandler() == null) {
            this.lastStatusChangeUserId = lastStatusChangeUserIdr;
            return;
        }

        this.lastStatusChangeUserId = (String)this.getFieldHandler().writeObject(this, "lastStatusChangeUserId", this.lastStatusChangeUserId, lastStatusChangeUserIdr);
    }
    /**
     * Backs both getEntityId and the entityId part of toString.
     */
    public String $javassist_read_entityId() {
        String entityIdr = this.entityId;
        if (this.getFieldHandler() == null) {
            return entityIdr;
        }

        return (String)this.getFieldHandler().readObject(this, "entityId", entityIdr);
    }
    public void $javassist_write_entityId(String entityIdr) {
        if (this.getFieldHandler() == null) {
            this.entityId = entityIdr;
            return;
        }

        this.entityId = (String)this.getFieldHandler().writeObject(this, "entityId", this.entityId, entityIdr);
    }
    public String $javassist_read_toUserProfile() {
        String toUserProfiler = this.toUserProfile;
        if (this.getFieldHandler() == null) {
            return toUserProfiler;
        }

        return (String)this.getFieldHandler().readObject(this, "toUserProfile", toUserProfiler);
    }
    public void $javassist_write_toUserProfile(String toUserProfiler) {
        if (this.getFieldHandler() == null) {
            this.toUserProfile = toUserProfiler;
            return;
        }

        this.toUserProfile = (String)this.getFieldHandler().writeObject(this, "toUserProfile", this.toUserProfile, toUserProfiler);
    }
    /**
     * toUserId and toUserProfile are independent fields; nothing here requires either one to be
     * set.
     */
    public String $javassist_read_toUserId() {
        String toUserIdr = this.toUserId;
        if (this.getFieldHandler() == null) {
            return toUserIdr;
        }

        return (String)this.getFieldHandler().readObject(this, "toUserId", toUserIdr);
    }
    public void $javassist_write_toUserId(String toUserIdr) {
        if (this.getFieldHandler() == null) {
            this.toUserId = toUserIdr;
            return;
        }

        this.toUserId = (String)this.getFieldHandler().writeObject(this, "toUserId", this.toUserId, toUserIdr);
    }
    /**
     * Both constructors write TRUE through the matching write method, while no handler can yet be
     * installed.
     */
    public Boolean $javassist_read_pending() {
        Boolean pendingr = this.pending;
        if (this.getFieldHandler() == null) {
            return pendingr;
        }

        return (Boolean)this.getFieldHandler().readObject(this, "pending", pendingr);
    }
    public void $javassist_write_pending(Boolean pendingr) {
        if (this.getFieldHandler() == null) {
            this.pending = pendingr;
            return;
        }

        this.pending = (Boolean)this.getFieldHandler().writeObject(this, "pending", this.pending, pendingr);
    }
    /**
     * toString calls this twice when the key is non-null, once for the null check and once to
     * print, so a handler sees two reads.
     */
    public String $javassist_read_messageKey() {
        String messageKeyr = this.messageKey;
        if (this.getFieldHandler() == null) {
            return messageKeyr;
        }

        return (String)this.getFieldHandler().readObject(this, "messageKey", messageKeyr);
    }
    public void $javassist_write_messageKey(String messageKeyr) {
        if (this.getFieldHandler() == null) {
            this.messageKey = messageKeyr;
            return;
        }

        this.messageKey = (String)this.getFieldHandler().writeObject(this, "messageKey", this.messageKey, messageKeyr);
    }
    public String $javassist_read_messageParam1() {
        String messageParam1r = this.messageParam1;
        if (this.getFieldHandler() == null) {
            return messageParam1r;
        }

        return (String)this.getFieldHandler().readObject(this, "messageParam1", messageParam1r);
    }
    public void $javassist_write_messageParam1(String messageParam1r) {
        if (this.getFieldHandler() == null) {
            this.messageParam1 = messageParam1r;
            return;
        }

        this.messageParam1 = (String)this.getFieldHandler().writeObject(this, "messageParam1", this.messageParam1, messageParam1r);
    }
    public String $javassist_read_messageParam2() {
        String messageParam2r = this.messageParam2;
        if (this.getFieldHandler() == null) {
            return messageParam2r;
        }

        return (String)this.getFieldHandler().readObject(this, "messageParam2", messageParam2r);
    }
    public void $javassist_write_messageParam2(String messageParam2r) {
        if (this.getFieldHandler() == null) {
            this.messageParam2 = messageParam2r;
            return;
        }

        this.messageParam2 = (String)this.getFieldHandler().writeObject(this, "messageParam2", this.messageParam2, messageParam2r);
    }
    public String $javassist_read_messageText() {
        String messageTextr = this.messageText;
        if (this.getFieldHandler() == null) {
            return messageTextr;
        }

        return (String)this.getFieldHandler().readObject(this, "messageText", messageTextr);
    }
    public void $javassist_write_messageText(String messageTextr) {
        if (this.getFieldHandler() == null) {
            this.messageText = messageTextr;
            return;
        }

        this.messageText = (String)this.getFieldHandler().writeObject(this, "messageText", this.messageText, messageTextr);
    }
    public String $javassist_read_firstReferenceClassName() {
        String firstReferenceClassNamer = this.firstReferenceClassName;
        if (this.getFieldHandler() == null) {
            return firstReferenceClassNamer;
        }

        return (String)this.getFieldHandler().readObject(this, "firstReferenceClassName", firstReferenceClassNamer);
    }
    public void $javassist_write_firstReferenceClassName(String firstReferenceClassNamer) {
        if (this.getFieldHandler() == null) {
            this.firstReferenceClassName = firstReferenceClassNamer;
            return;
        }

        this.firstReferenceClassName = (String)this.getFieldHandler().writeObject(this, "firstReferenceClassName", this.firstReferenceClassName, firstReferenceClassNamer);
    }
    /**
     * addReference reaches this through getFirstReferenceOid, so the handler's answer, not only
     * the field, decides whether the first slot counts as free.
     */
    public String $javassist_read_firstReferenceOid() {
        String firstReferenceOider = this.firstReferenceOid;
        if (this.getFieldHandler() == null) {
            return firstReferenceOider;
        }

        return (String)this.getFieldHandler().readObject(this, "firstReferenceOid", firstReferenceOider);
    }
    public void $javassist_write_firstReferenceOid(String firstReferenceOider) {
        if (this.getFieldHandler() == null) {
            this.firstReferenceOid = firstReferenceOider;
            return;
        }

        this.firstReferenceOid = (String)this.getFieldHandler().writeObject(this, "firstReferenceOid", this.firstReferenceOid, firstReferenceOider);
    }
    public String $javassist_read_secondReferenceClassName() {
        String secondReferenceClassNamer = this.secondReferenceClassName;
        if (this.getFieldHandler() == null) {
            return secondReferenceClassNamer;
        }

        return (String)this.getFieldHandler().readObject(this, "secondReferenceClassName", secondReferenceClassNamer);
    }
    public void $javassist_write_secondReferenceClassName(String secondReferenceClassNamer) {
        if (this.getFieldHandler() == null) {
            this.secondReferenceClassName = secondReferenceClassNamer;
            return;
        }

        this.secondReferenceClassName = (String)this.getFieldHandler().writeObject(this, "secondReferenceClassName", this.secondReferenceClassName, secondReferenceClassNamer);
    }
    /**
     * Like the other reference Oids, a null result here makes addReference treat the second slot
     * as free.
     */
    public String $javassist_read_secondReferenceOid() {
        String secondReferenceOider = this.secondReferenceOid;
        if (this.getFieldHandler() == null) {
            return secondReferenceOider;
        }

        return (String)this.getFieldHandler().readObject(this, "secondReferenceOid", secondReferenceOider);
    }
    public void $javassist_write_secondReferenceOid(String secondReferenceOider) {
        if (this.getFieldHandler() == null) {
            this.secondReferenceOid = secondReferenceOider;
            return;
        }

        this.secondReferenceOid = (String)this.getFieldHandler().writeObject(this, "secondReferenceOid", this.secondReferenceOid, secondReferenceOider);
    }
    public String $javassist_read_thirdReferenceClassName() {
        String thirdReferenceClassNamer = this.thirdReferenceClassName;
        if (this.getFieldHandler() == null) {
            return thirdReferenceClassNamer;
        }

        return (String)this.getFieldHandler().readObject(this, "thirdReferenceClassName", thirdReferenceClassNamer);
    }
    public void $javassist_write_thirdReferenceClassName(String thirdReferenceClassNamer) {
        if (this.getFieldHandler() == null) {
            this.thirdReferenceClassName = thirdReferenceClassNamer;
            return;
        }

        this.thirdReferenceClassName = (String)this.getFieldHandler().writeObject(this, "thirdReferenceClassName", this.thirdReferenceClassName, thirdReferenceClassNamer);
    }
    public String $javassist_read_thirdReferenceOid() {
        String thirdReferenceOider = this.thirdReferenceOid;
        if (this.getFieldHandler() == null) {
            return thirdReferenceOider;
        }

        return (String)this.getFieldHandler().readObject(this, "thirdReferenceOid", thirdReferenceOider);
    }
    public void $javassist_write_thirdReferenceOid(String thirdReferenceOider) {
        if (this.getFieldHandler() == null) {
            this.thirdReferenceOid = thirdReferenceOider;
            return;
        }

        this.thirdReferenceOid = (String)this.getFieldHandler().writeObject(this, "thirdReferenceOid", this.thirdReferenceOid, thirdReferenceOider);
    }
    public String $javassist_read_fourthReferenceClassName() {
        String fourthReferenceClassNamer = this.fourthReferenceClassName;
        if (this.getFieldHandler() == null) {
            return fourthReferenceClassNamer;
        }

        return (String)this.getFieldHandler().readObject(this, "fourthReferenceClassName", fourthReferenceClassNamer);
    }
    public void $javassist_write_fourthReferenceClassName(String fourthReferenceClassNamer) {
        if (this.getFieldHandler() == null) {
            this.fourthReferenceClassName = fourthReferenceClassNamer;
            return;
        }

        this.fourthReferenceClassName = (String)this.getFieldHandler().writeObject(this, "fourthReferenceClassName", this.fourthReferenceClassName, fourthReferenceClassNamer);
    }
    /**
     * A non-null result, together with the three earlier Oids, sends addReference to its warning
     * branch.
     */
    public String $javassist_read_fourthReferenceOid() {
        String fourthReferenceOider = this.fourthReferenceOid;
        if (this.getFieldHandler() == null) {
            return fourthReferenceOider;
        }

        return (String)this.getFieldHandler().readObject(this, "fourthReferenceOid", fourthReferenceOider);
    }
    public void $javassist_write_fourthReferenceOid(String fourthReferenceOider) {
        if (this.getFieldHandler() == null) {
            this.fourthReferenceOid = fourthReferenceOider;
            return;
        }

        this.fourthReferenceOid = (String)this.getFieldHandler().writeObject(this, "fourthReferenceOid", this.fourthReferenceOid, fourthReferenceOider);
    }
    /**
     * entity is the only accessor pair for an object reference rather than a string, date, number
     * or flag; the handler's result is cast to ContractingAuthority.
     */
    public ContractingAuthority $javassist_read_entity() {
        ContractingAuthority entityr = this.entity;
        if (this.getFieldHandler() == null) {
            return entityr;
        }

        return (ContractingAuthority)this.getFieldHandler().readObject(this, "entity", entityr);
    }
    public void $javassist_write_entity(ContractingAuthority entityr) {
        if (this.getFieldHandler() == null) {
            this.entity = entityr;
            return;
        }

        this.entity = (ContractingAuthority)this.getFieldHandler().writeObject(this, "entity", this.entity, entityr);
    }
    public String $javassist_read_departmentId() {
        String departmentIdr = this.departmentId;
        if (this.getFieldHandler() == null) {
            return departmentIdr;
        }

        return (String)this.getFieldHandler().readObject(this, "departmentId", departmentIdr);
    }
    public void $javassist_write_departmentId(String departmentIdr) {
        if (this.getFieldHandler() == null) {
            this.departmentId = departmentIdr;
            return;
        }

        this.departmentId = (String)this.getFieldHandler().writeObject(this, "departmentId", this.departmentId, departmentIdr);
    }
    /**
     * Last accessor pair. Its value appears in toString and through getOrganizationId.
     */
    public String $javassist_read_organizationId() {
        String organizationIdr = this.organizationId;
        if (this.getFieldHandler() == null) {
            return organizationIdr;
        }

        return (String)this.getFieldHandler().readObject(this, "organizationId", organizationIdr);
    }
    public void $javassist_write_organizationId(String organizationIdr) {
        if (this.getFieldHandler() == null) {
            this.organizationId = organizationIdr;
            return;
        }
        // Same rule as the other write accessors: the handler's return value, not the argument,
        // ends up in organizationId.
        this.organizationId = (String)this.getFieldHandler().writeObject(this, "organizationId", this.organizationId, organizationIdr);
    }
}
