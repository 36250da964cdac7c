/*
 * Holds one subscription registry entry as a serializable bean: ids, contact and document fields,
 * a value range, a state code and lifecycle dates. Every public getter and setter is routed
 * through a per-field read or write method instead of touching the field directly. Each of those
 * methods checks an optional FieldHandler. With no handler, it reads or assigns the field itself.
 * With a handler, the handler decides the value returned or stored, keyed by the property name. On
 * a plain instance, or after deserialization, the handler is null and the class behaves as an
 * ordinary bean.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.subscriptionregistry;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class SubscriptionRegistry implements Serializable, FieldHandled {
	private static final long serialVersionUID = -1884149269028964392L;
	private Long oid;
	private Long id;
	private String caId;
	private String email;
	private String documentId;
	private String name;
	private Double minValue;
	private Double maxValue;

	private Date createDate;
	private Date droppedDate;
	private Integer states;
	private Date activeDate;

	/**
	 * Builds a display label by prefixing the id with "#", so id 42 gives "#42" and a null id
	 * gives "#null". It reads through the handler like getId does.
	 */
	public String getIdNum() {

		return "#" + $javassist_read_id();
	}

	/**
	 * Getters and setters call the matching read or write method, so an installed handler sees
	 * every property access made through the public API.
	 */
	public Long getOid() {
		return $javassist_read_oid();
	}

	public void setOid(Long oid) {
		$javassist_write_oid(oid);
	}

	public Long getId() {
		return $javassist_read_id();
	}

	public void setId(Long id) {
		$javassist_write_id(id);
	}

	public String getCaId() {
		return $javassist_read_caId();
	}

	public void setCaId(String caId) {
		$javassist_write_caId(caId);
	}

	public String getEmail() {
		return $javassist_read_email();
	}

	public void setEmail(String email) {
		$javassist_write_email(email);
	}

	public String getDocumentId() {
		return $javassist_read_documentId();
	}

	public void setDocumentId(String documentId) {
		$javassist_write_documentId(documentId);
	}

	public String getName() {
		return $javassist_read_name();
	}

	public void setName(String name) {
		$javassist_write_name(name);
	}

	public Double getMinValue() {
		return $javassist_read_minValue();
	}

	public void setMinValue(Double minValue) {
		$javassist_write_minValue(minValue);
	}

	public Double getMaxValue() {
		return $javassist_read_maxValue();
	}

	public void setMaxValue(Double maxValue) {
		$javassist_write_maxValue(maxValue);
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

	public Integer getStates() {
		return $javassist_read_states();
	}

	public void setStates(Integer states) {
		$javassist_write_states(states);
	}

	public Date getActiveDate() {
		return $javassist_read_activeDate();
	}

	public void setActiveDate(Date activeDate) {
		$javassist_write_activeDate(activeDate);
	}

	/**
	 * Transient, so serialization never carries the handler. A deserialized copy reads and writes
	 * its fields directly until a new handler is set.
	 */
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

	public FieldHandler getFieldHandler() {
		return this.$JAVASSIST_READ_WRITE_HANDLER;
	}

	/**
	 * Hibernate calls this on entities it manages to install the handler that intercepts field
	 * access, for example to load a property on demand.
	 */
	public void setFieldHandler(FieldHandler obj) {
		this.$JAVASSIST_READ_WRITE_HANDLER = obj;
	}

	/**
	 * With a handler, the current field value is passed in and whatever the handler returns is
	 * cast to Long. The field itself is not updated by a read.
	 */
	public Long $javassist_read_oid() {
		return this.getFieldHandler() == null ? this.oid : (Long) this
				.getFieldHandler().readObject(this, "oid", this.oid);
	}

	/**
	 * The handler receives the old and new values, and its return value, not necessarily the
	 * argument, is what ends up stored in the field.
	 */
	public void $javassist_write_oid(Long oid) {
		this.oid = (Long) (this.getFieldHandler() == null ? oid : this
				.getFieldHandler().writeObject(this, "oid", this.oid, oid));
	}

	/**
	 * Same read pattern as oid. The string "id" must match the property name the handler expects,
	 * or it will not recognise the field.
	 */
	public Long $javassist_read_id() {
		return this.getFieldHandler() == null ? this.id : (Long) this
				.getFieldHandler().readObject(this, "id", this.id);
	}

	public void $javassist_write_id(Long id) {
		this.id = (Long) (this.getFieldHandler() == null ? id : this
				.getFieldHandler().writeObject(this, "id", this.id, id));
	}

	/**
	 * Same pattern for caId. The cast to String fails if a handler ever returns another type for
	 * this property.
	 */
	public String $javassist_read_caId() {
		return this.getFieldHandler() == null ? this.caId : (String) this
				.getFieldHandler().readObject(this, "caId", this.caId);
	}

	public void $javassist_write_caId(String caId) {
		this.caId = (String) (this.getFieldHandler() == null ? caId : this
				.getFieldHandler().writeObject(this, "caId", this.caId, caId));
	}

	public String $javassist_read_email() {
		return this.getFieldHandler() == null ? this.email : (String) this
				.getFieldHandler().readObject(this, "email", this.email);
	}

	/**
	 * The handler can replace the incoming email before it is assigned. Without one, the argument
	 * is stored unchanged, null included.
	 */
	public void $javassist_write_email(String email) {
		this.email = (String) (this.getFieldHandler() == null ? email
				: this.getFieldHandler().writeObject(this, "email", this.email,
						email));
	}

	public String $javassist_read_documentId() {
		return this.getFieldHandler() == null ? this.documentId : (String) this
				.getFieldHandler().readObject(this, "documentId",
						this.documentId);
	}

	/**
	 * Same write pattern, keyed by "documentId".
	 */
	public void $javassist_write_documentId(String documentId) {
		this.documentId = (String) (this.getFieldHandler() == null ? documentId
				: this.getFieldHandler().writeObject(this, "documentId",
						this.documentId, documentId));
	}

	public String $javassist_read_name() {
		return this.getFieldHandler() == null ? this.name : (String) this
				.getFieldHandler().readObject(this, "name", this.name);
	}

	public void $javassist_write_name(String name) {
		this.name = (String) (this.getFieldHandler() == null ? name : this
				.getFieldHandler().writeObject(this, "name", this.name, name));
	}

	/**
	 * The lower bound of the range is read the same way. Nothing here checks it against maxValue
	 * or rejects null.
	 */
	public Double $javassist_read_minValue() {
		return this.getFieldHandler() == null ? this.minValue : (Double) this
				.getFieldHandler().readObject(this, "minValue", this.minValue);
	}

	public void $javassist_write_minValue(Double minValue) {
		this.minValue = (Double) (this.getFieldHandler() == null ? minValue
				: this.getFieldHandler().writeObject(this, "minValue",
						this.minValue, minValue));
	}

	public Double $javassist_read_maxValue() {
		return this.getFieldHandler() == null ? this.maxValue : (Double) this
				.getFieldHandler().readObject(this, "maxValue", this.maxValue);
	}

	/**
	 * The upper bound is stored independently of minValue, so the bean allows a range with max
	 * below min.
	 */
	public void $javassist_write_maxValue(Double maxValue) {
		this.maxValue = (Double) (this.getFieldHandler() == null ? maxValue
				: this.getFieldHandler().writeObject(this, "maxValue",
						this.maxValue, maxValue));
	}

	/**
	 * Dates are returned as the same Date object held in the field, or as the one given by the
	 * handler, so callers share a mutable instance.
	 */
	public Date $javassist_read_createDate() {
		return this.getFieldHandler() == null ? this.createDate : (Date) this
				.getFieldHandler().readObject(this, "createDate",
						this.createDate);
	}

	public void $javassist_write_createDate(Date createDate) {
		this.createDate = (Date) (this.getFieldHandler() == null ? createDate
				: this.getFieldHandler().writeObject(this, "createDate",
						this.createDate, createDate));
	}

	public Date $javassist_read_droppedDate() {
		return this.getFieldHandler() == null ? this.droppedDate : (Date) this
				.getFieldHandler().readObject(this, "droppedDate",
						this.droppedDate);
	}

	public void $javassist_write_droppedDate(Date droppedDate) {
		this.droppedDate = (Date) (this.getFieldHandler() == null ? droppedDate
				: this.getFieldHandler().writeObject(this, "droppedDate",
						this.droppedDate, droppedDate));
	}

	/**
	 * The state code is an Integer, not an int, so it can read back as null when nothing was ever
	 * set.
	 */
	public Integer $javassist_read_states() {
		return this.getFieldHandler() == null ? this.states : (Integer) this
				.getFieldHandler().readObject(this, "states", this.states);
	}

	public void $javassist_write_states(Integer states) {
		this.states = (Integer) (this.getFieldHandler() == null ? states
				: this.getFieldHandler().writeObject(this, "states",
						this.states, states));
	}

	/**
	 * Same read pattern, keyed by "activeDate".
	 */
	public Date $javassist_read_activeDate() {
		return this.getFieldHandler() == null ? this.activeDate : (Date) this
				.getFieldHandler().readObject(this, "activeDate",
						this.activeDate);
	}

	/**
	 * The last of the write methods. Like the others, it leaves the handler unchanged and only
	 * assigns the activeDate field.
	 */
	public void $javassist_write_activeDate(Date activeDate) {
		this.activeDate = (Date) (this.getFieldHandler() == null ? activeDate
				: this.getFieldHandler().writeObject(this, "activeDate",
						this.activeDate, activeDate));
	}

}
