/*
 * Holds one coded entry of an enumerated list: its type, version, code, display value, order, id,
 * visibility, active period and parent id. Every field read and write goes through a
 * $javassist_read_/$javassist_write_ pair that consults getFieldHandler(); with no handler set the
 * field is accessed directly, otherwise the handler's readObject or writeObject supplies the
 * value. The public getters and setters, toString, generateOid and getPrimaryKey all use these
 * pairs. Two copy constructors build a new entry from an existing one, optionally replacing the
 * display value with a translation, and the typed subclasses pass their own constructors through
 * to them.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.keyvalue;

import es.seltedor.common.util.persistance.PersistentObject;
import es.seltedor.merlin.licitacion.commons.business.entities.i18n.Translation;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class KeyValue implements PersistentObject, FieldHandled {

    /**
     * Copies all ten fields of kv, reading each through kv's own handler, but assigns them to this
     * object's fields directly, so this object's handler is not consulted. The display value comes
     * from the translation when tr and its text are both non-null; for example tr text "Works"
     * gives value "Works", while a null tr or a null text keeps kv's value. A null kv throws
     * NullPointerException.
     */
    public KeyValue(KeyValue kv, Translation tr) {
        this.enumeratedType = kv.$javassist_read_enumeratedType();
        this.versionId = kv.$javassist_read_versionId();
        this.standardCode = kv.$javassist_read_standardCode();
        this.value = (tr != null && tr.getTranslation() != null)? tr.getTranslation(): kv.$javassist_read_value();
        this.orderNumber = kv.$javassist_read_orderNumber();
        this.oid = kv.$javassist_read_oid();
        this.visible = kv.$javassist_read_visible();
        this.activeFrom = kv.$javassist_read_activeFrom();
        this.activeUpTo = kv.$javassist_read_activeUpTo();
        this.parentOid = kv.$javassist_read_parentOid();    
    }

    /**
     * Same copy as the Translation variant, except that the display value is replaced by tr
     * whenever tr itself is non-null; only a null tr keeps kv's value.
     */
    public KeyValue(KeyValue kv, String tr) {
        this.enumeratedType = kv.$javassist_read_enumeratedType();
        this.versionId = kv.$javassist_read_versionId();
        this.standardCode = kv.$javassist_read_standardCode();
        this.value = tr != null? tr : kv.$javassist_read_value();
        this.orderNumber = kv.$javassist_read_orderNumber();
        this.oid = kv.$javassist_read_oid();
        this.visible = kv.$javassist_read_visible();
        this.activeFrom = kv.$javassist_read_activeFrom();
        this.activeUpTo = kv.$javassist_read_activeUpTo();
        this.parentOid = kv.$javassist_read_parentOid();
    }

    /**
     * @return the parentOid
     *
     */
    public String getParentOid() {
        // Each public getter and setter delegates to the matching read or write method below, so a
        // registered handler sees every access made through the public API.
        return $javassist_read_parentOid();
    }

    /**
     * @param parentOid parentOid to set
     */
    public void setParentOid(String parentOid) {
        this.$javassist_write_parentOid(parentOid);
    }

    /**
     * @return the activeUpTo
     *
     */
    public Date getActiveUpTo() {
        return $javassist_read_activeUpTo();
    }

    /**
     * @param activeUpTo activeUpTo to set
     */
    public void setActiveUpTo(Date activeUpTo) {
        this.$javassist_write_activeUpTo(activeUpTo);
    }

    /**
     * @return the activeFrom
     *
     */
    public Date getActiveFrom() {
        return $javassist_read_activeFrom();
    }

    /**
     * @param activeFrom activeFrom to set
     */
    public void setActiveFrom(Date activeFrom) {
        this.$javassist_write_activeFrom(activeFrom);
    }

    /**
     * @return the visible
     *
     */
    public Boolean getVisible() {
        return $javassist_read_visible();
    }

    /**
     * @param visible visible to set
     */
    public void setVisible(Boolean visible) {
        this.$javassist_write_visible(visible);
    }

    /**
     * @return the oid
     *
     */
    public String getOid() {
        return $javassist_read_oid();
    }

    /**
     * @param oid oid to set
     */
    public void setOid(String oid) {
        this.$javassist_write_oid(oid);
    }

    /**
     * Leaves every field at the defaults set by the instance initializer: order 100, visible true,
     * activeFrom at the epoch, the rest null.
     */
    public KeyValue() {
    }

    /**
     * Sets only type, code and value on top of the initializer defaults; the codeType argument is
     * stored as standardCode. These writes go through the write methods, like the setters.
     */
    public KeyValue(String enumeratedType, String codeType, String value) {
        this.$javassist_write_enumeratedType(enumeratedType);
        this.$javassist_write_standardCode(codeType);
        this.$javassist_write_value(value);
    }

    /**
     * @return the enumeratedType
     */
    public String getEnumeratedType() {
        return $javassist_read_enumeratedType();
    }

    /**
     * @param enumeratedType the enumeratedType to set
     */
    public void setEnumeratedType(String enumeratedType) {
        this.$javassist_write_enumeratedType(enumeratedType);
    }

    /**
     * @return the versionId
     */
    public String getVersionId() {
        return $javassist_read_versionId();
    }

    /**
     * @param versionType the versionId to set
     */
    public void setVersionId(String versionType) {
        this.$javassist_write_versionId(versionType);
    }

    /**
     * @return the standardCode
     */
    public String getStandardCode() {
        return $javassist_read_standardCode();
    }

    /**
     * @param standardCode the standardCode to set
     */
    public void setStandardCode(String standardCode) {
        this.$javassist_write_standardCode(standardCode);
    }

    /**
     * @return the value
     */
    public String getValue() {
        return $javassist_read_value();
    }

    /**
     * @param value the value to set
     */
    public void setValue(String value) {
        this.$javassist_write_value(value);
    }

    /**
     * @return the orderNumber
     *
     */
    public Long getOrderNumber() {
        return $javassist_read_orderNumber();
    }

    /**
     * @param orderNumber the orderNumber to set
     */
    public void setOrderNumber(Long orderNumber) {
        this.$javassist_write_orderNumber(orderNumber);
    }

    /**
     * Uses oid as the persistence key; it stays null until setOid or a copy constructor fills it,
     * since generateOid only returns a candidate and does not store it.
     */
    public Serializable getPrimaryKey() {
        return $javassist_read_oid();
    }

    /**
     * Builds an id from the type and code when both are set: enumeratedType, then versionId
     * followed by "__" if present, then "__" and standardCode. For example type "TYPE", version
     * "V1", code "A7" give "TYPEV1____A7", and without a version "TYPE__A7". If either type or
     * code is null a random UUID string is returned, so repeated calls then give different ids.
     */
    public String generateOid() {
        StringBuilder sb = new StringBuilder();
        if (this.$javassist_read_enumeratedType() != null && this.$javassist_read_standardCode() != null) {
            sb.append(this.$javassist_read_enumeratedType());
            if (this.$javassist_read_versionId() != null) {
                sb.append(this.$javassist_read_versionId())
                        .append("__");
            }
            sb.append("__")
                    .append(this.$javassist_read_standardCode());
        } else {
            sb.append(UUID.randomUUID()
                    .toString());
        }
        return sb.toString();
    }

    /**
     * Prints all ten fields read through the handler, with nulls shown as "null"; the prefix is
     * the fixed literal "KeyValue", so subclass instances print the same prefix.
     */
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("KeyValue");
        sb.append("{enumeratedType='").append(this.$javassist_read_enumeratedType()).append('\'');
        sb.append(", versionId='").append(this.$javassist_read_versionId()).append('\'');
        sb.append(", standardCode='").append(this.$javassist_read_standardCode()).append('\'');
        sb.append(", value='").append(this.$javassist_read_value()).append('\'');
        sb.append(", orderNumber=").append(this.$javassist_read_orderNumber());
        sb.append(", oid='").append(this.$javassist_read_oid()).append('\'');
        sb.append(", visible=").append(this.$javassist_read_visible());
        sb.append(", activeFrom=").append(this.$javassist_read_activeFrom());
        sb.append(", activeUpTo=").append(this.$javassist_read_activeUpTo());
        sb.append(", parentOid='").append(this.$javassist_read_parentOid()).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Initial values come from the instance initializer at the end of the class, which runs before
     * any constructor body.
     */
    private String enumeratedType;
    private String versionId;
    private String standardCode;
    private String value;
    private Long orderNumber;
    private String oid;
    private Boolean visible;
    private Date activeFrom;
    private Date activeUpTo;
    private String parentOid;

    /**
     * Handler consulted by every read and write method; when null, fields are accessed directly.
     * It is transient, so Java serialization skips it.
     */
    private transient FieldHandler fieldHandler;

    public FieldHandler getFieldHandler() {
        return fieldHandler;
    }

    public void setFieldHandler(FieldHandler fieldHandler) {
        this.fieldHandler = fieldHandler;
    }

    // Field access goes through getFieldHandler() so that subclasses holding their own handler are honoured
    public String $javassist_read_enumeratedType() {
        // With a handler, readObject receives this object, the field name and the current field
        // value, and its return value, cast to String, is what callers see; a read does not change
        // the field itself.
        return getFieldHandler() == null ? enumeratedType : (String) getFieldHandler().readObject(this,
                "enumeratedType", enumeratedType);
    }

    public void $javassist_write_enumeratedType(String enumeratedType) {
        // With a handler, writeObject receives the old and the new value and whatever it returns
        // is stored, so the handler can substitute a different value; without one the argument is
        // stored as is.
        this.enumeratedType = getFieldHandler() == null ? enumeratedType
                : (String) getFieldHandler().writeObject(this, "enumeratedType", this.enumeratedType,
                enumeratedType);
    }

    public String $javassist_read_versionId() {
        return getFieldHandler() == null ? versionId : (String) getFieldHandler().readObject(this,
                "versionId", versionId);
    }

    public void $javassist_write_versionId(String versionId) {
        this.versionId = getFieldHandler() == null ? versionId : (String) getFieldHandler()
                .writeObject(this, "versionId", this.versionId, versionId);
    }

    public String $javassist_read_standardCode() {
        return getFieldHandler() == null ? standardCode : (String) getFieldHandler().readObject(this,
                "standardCode", standardCode);
    }

    public void $javassist_write_standardCode(String standardCode) {
        this.standardCode = getFieldHandler() == null ? standardCode : (String) getFieldHandler()
                .writeObject(this, "standardCode", this.standardCode, standardCode);
    }

    public String $javassist_read_value() {
        return getFieldHandler() == null ? value : (String) getFieldHandler().readObject(this, "value",
                value);
    }

    public void $javassist_write_value(String value) {
        this.value = getFieldHandler() == null ? value : (String) getFieldHandler().writeObject(this,
                "value", this.value, value);
    }

    /**
     * Same pattern as the String fields; the handler's result must be a Long or the cast throws
     * ClassCastException.
     */
    public Long $javassist_read_orderNumber() {
        return getFieldHandler() == null ? orderNumber : (Long) getFieldHandler().readObject(this,
                "orderNumber", orderNumber);
    }

    public void $javassist_write_orderNumber(Long orderNumber) {
        this.orderNumber = getFieldHandler() == null ? orderNumber : (Long) getFieldHandler().writeObject(
                this,
                "orderNumber", this.orderNumber, orderNumber);
    }

    public String $javassist_read_oid() {
        return getFieldHandler() == null ? oid : (String) getFieldHandler().readObject(this, "oid", oid);
    }

    public void $javassist_write_oid(String oid) {
        this.oid = getFieldHandler() == null ? oid : (String) getFieldHandler().writeObject(this, "oid",
                this.oid, oid);
    }

    public Boolean $javassist_read_visible() {
        return getFieldHandler() == null ? visible : (Boolean) getFieldHandler().readObject(this, "visible",
                visible);
    }

    public void $javassist_write_visible(Boolean visible) {
        this.visible = getFieldHandler() == null ? visible : (Boolean) getFieldHandler().writeObject(this,
                "visible", this.visible, visible);
    }

    public Date $javassist_read_activeFrom() {
        return getFieldHandler() == null ? activeFrom : (Date) getFieldHandler().readObject(this,
                "activeFrom",
                activeFrom);
    }

    public void $javassist_write_activeFrom(Date activeFrom) {
        this.activeFrom = getFieldHandler() == null ? activeFrom : (Date) getFieldHandler().writeObject(
                this,
                "activeFrom", this.activeFrom, activeFrom);
    }

    public Date $javassist_read_activeUpTo() {
        return getFieldHandler() == null ? activeUpTo : (Date) getFieldHandler().readObject(this,
                "activeUpTo",
                activeUpTo);
    }

    public void $javassist_write_activeUpTo(Date activeUpTo) {
        this.activeUpTo = getFieldHandler() == null ? activeUpTo : (Date) getFieldHandler().writeObject(
                this,
                "activeUpTo", this.activeUpTo, activeUpTo);
    }

    public String $javassist_read_parentOid() {
        return getFieldHandler() == null ? parentOid : (String) getFieldHandler().readObject(this,
                "parentOid",
                parentOid);
    }

    public void $javassist_write_parentOid(String parentOid) {
        this.parentOid = getFieldHandler() == null ? parentOid : (String) getFieldHandler().writeObject(
                this,
                "parentOid", this.parentOid, parentOid);
    }

    // Defaults applied before every constructor body
    {
        // Runs right after the superclass constructor and before each constructor body here. In a
        // subclass, its own handler field is still null at this point, so getFieldHandler returns
        // null and these defaults are stored directly. The copy constructors then overwrite all
        // ten fields, and the three-argument constructor overwrites three.
        $javassist_write_enumeratedType(null);
        $javassist_write_versionId(null);
        $javassist_write_standardCode(null);
        $javassist_write_value(null);
        // New entries get order number 100 unless a constructor or setter changes it.
        $javassist_write_orderNumber(100L);
        $javassist_write_oid(null);
        $javassist_write_visible(true);
        // activeFrom defaults to a fresh Date at the epoch, one object per instance, so instances
        // do not share it.
        $javassist_write_activeFrom(new Date(0));
        $javassist_write_activeUpTo(null);
        $javassist_write_parentOid(null);
    }

}
