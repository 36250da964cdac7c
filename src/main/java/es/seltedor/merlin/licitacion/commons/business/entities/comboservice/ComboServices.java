/*
 * Persistent record that ties a combo to a service type id, with a string value and create, update
 * and drop audit fields, built for Hibernate's javassist field interception. Every public getter
 * and setter, as well as toString, equals and hashCode, goes through a read or write helper for
 * each field. Each helper uses the plain field while no FieldHandler is set, and otherwise routes
 * the access through the handler Hibernate installs. The handler is the only state the helpers
 * share.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.comboservice;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * As a PersistentObject it exposes oid as its primary key through getPrimaryKey.
 */
public class ComboServices implements Serializable, PersistentObject, FieldHandled {

	@Override
	public String toString() {
		// Built from the read helpers, so when a handler is set, printing the object goes through
		// the handler for every field.
		StringBuilder builder = new StringBuilder();
		builder.append("ComboServices [oid=");
		builder.append(this.readOid());
		builder.append(", oidCombo=");
		builder.append(this.readOidCombo());
		builder.append(", idTipoServicio=");
		builder.append(this.readIdTipoServicio());
		builder.append(", createDate=");
		builder.append(this.readCreateDate());
		builder.append(", updateDate=");
		builder.append(this.readUpdateDate());
		builder.append(", dropDate=");
		builder.append(this.readDropDate());
		builder.append(", updateUser=");
		builder.append(this.readUpdateUser());
		builder.append(", valor=");
		builder.append(this.readValor());
		builder.append("]");
		return builder.toString();
	}

	@Override
	public int hashCode() {
		// Hashes the same seven fields that equals compares and leaves out oid, so equal objects
		// share a hash. A null field counts as 0.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((this.readCreateDate() == null) ? 0 : this.readCreateDate().hashCode());
		result = prime * result + ((this.readDropDate() == null) ? 0 : this.readDropDate().hashCode());
		result = prime * result
				+ ((this.readIdTipoServicio() == null) ? 0 : this.readIdTipoServicio().hashCode());
		result = prime * result
				+ ((this.readOidCombo() == null) ? 0 : this.readOidCombo().hashCode());
		result = prime * result
				+ ((this.readUpdateUser() == null) ? 0 : this.readUpdateUser().hashCode());
		result = prime * result
				+ ((this.readUpdateDate() == null) ? 0 : this.readUpdateDate().hashCode());
		result = prime * result + ((this.readValor() == null) ? 0 : this.readValor().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Requires an exact class match, so a subclass instance is never equal to a plain one. oid
		// is not compared: two rows with different keys but the same combo, service type, value,
		// dates and user are equal, and a HashSet keeps only one of them.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ComboServices other = (ComboServices) obj;
		if (this.readCreateDate() == null) {
			if (other.readCreateDate() != null)
				return false;
		} else if (!this.readCreateDate().equals(other.readCreateDate()))
			return false;
		if (this.readDropDate() == null) {
			if (other.readDropDate() != null)
				return false;
		} else if (!this.readDropDate().equals(other.readDropDate()))
			return false;
		if (this.readIdTipoServicio() == null) {
			if (other.readIdTipoServicio() != null)
				return false;
		} else if (!this.readIdTipoServicio().equals(other.readIdTipoServicio()))
			return false;
		if (this.readOidCombo() == null) {
			if (other.readOidCombo() != null)
				return false;
		} else if (!this.readOidCombo().equals(other.readOidCombo()))
			return false;
		if (this.readUpdateUser() == null) {
			if (other.readUpdateUser() != null)
				return false;
		} else if (!this.readUpdateUser().equals(other.readUpdateUser()))
			return false;
		if (this.readUpdateDate() == null) {
			if (other.readUpdateDate() != null)
				return false;
		} else if (!this.readUpdateDate().equals(other.readUpdateDate()))
			return false;
		if (this.readValor() == null) {
			if (other.readValor() != null)
				return false;
		} else if (!this.readValor().equals(other.readValor()))
			return false;
		return true;
	}

	@Override
	public Serializable getPrimaryKey() {
		// Goes through getOid, and so through the handler when one is set.
		return getOid();
	}

	/**
	 * Set by Hibernate through setFieldHandler. Being transient, it is skipped by Java
	 * serialization, so a deserialized copy reads and writes its fields directly until a handler
	 * is set again.
	 */
	private transient FieldHandler fieldHandler;

	private Long oid;
	
	private Long oidCombo;
	
	private Long idTipoServicio;
	
	private Date createDate;
	
	private Date updateDate;
	
	private Date dropDate;
	
	private String updateUser;
	
	private String valor;

	/**
	 * The getters and setters only forward to the read and write helpers below, so every public
	 * access to a field takes the same path.
	 */
	public Long getOid() {
		return this.readOid();
	}

	public void setOid(final Long oid) {
		this.writeOid(oid);
	}

	public Long getOidCombo() {
		return this.readOidCombo();
	}

	public void setOidCombo(final Long oidCombo) {
		this.writeOidCombo(oidCombo);
	}

	public Date getCreateDate() {
		return this.readCreateDate();
	}

	public void setCreateDate(final Date createDate) {
		this.writeCreateDate(createDate);
	}

	public Date getUpdateDate() {
		return this.readUpdateDate();
	}

	public void setUpdateDate(final Date updateDate) {
		this.writeUpdateDate(updateDate);
	}

	public Date getDropDate() {
		return this.readDropDate();
	}

	public void setDropDate(final Date dropDate) {
		this.writeDropDate(dropDate);
	}

	public String getUpdateUser() {
		return this.readUpdateUser();
	}

	public void setUpdateUser(final String updateUser) {
		this.writeUpdateUser(updateUser);
	}

	public Long getIdTipoServicio() {
		return this.readIdTipoServicio();
	}

	public void setIdTipoServicio(final Long idTipoServicio) {
		this.writeIdTipoServicio(idTipoServicio);
	}

	public String getValor() {
		return this.readValor();
	}

	public void setValor(final String valor) {
		this.writeValor(valor);
	}

	@Override
	public FieldHandler getFieldHandler() {
		return this.fieldHandler;
	}

	@Override
	public void setFieldHandler(final FieldHandler handler) {
		this.fieldHandler = handler;
	}

	// Field reads and writes go through the Hibernate field handler when one is set

	public Long readOid() {
		// The stored value is captured first so it can be passed to the handler, which returns the
		// value callers see; that value can differ from the stored one.
		final Long oid = this.oid;
		if (this.getFieldHandler() == null)
			return oid;
		// The handler tells properties apart by this name string, so it has to stay in step with
		// the field when renaming.
		return (Long) this.getFieldHandler().readObject(this, "oid", oid);
	}

	public void writeOid(final Long oid) {
		if (this.getFieldHandler() == null) {
			this.oid = oid;
			return;
		}
		// The handler receives both the old and the new value, and its return value, not the oid
		// argument, is what ends up stored.
		this.oid = (Long) this.getFieldHandler().writeObject(this, "oid", this.oid, oid);
	}

	public Long readOidCombo() {
		final Long oidCombo = this.oidCombo;
		if (this.getFieldHandler() == null)
			return oidCombo;
		return (Long) this.getFieldHandler().readObject(this, "oidCombo", oidCombo);
	}

	public void writeOidCombo(final Long oidCombo) {
		if (this.getFieldHandler() == null) {
			this.oidCombo = oidCombo;
			return;
		}
		this.oidCombo = (Long) this.getFieldHandler().writeObject(this, "oidCombo", this.oidCombo,
				oidCombo);
	}

	public Long readIdTipoServicio() {
		final Long idTipoServicio = this.idTipoServicio;
		if (this.getFieldHandler() == null)
			return idTipoServicio;
		return (Long) this.getFieldHandler().readObject(this, "idTipoServicio", idTipoServicio);
	}

	public void writeIdTipoServicio(final Long idTipoServicio) {
		if (this.getFieldHandler() == null) {
			this.idTipoServicio = idTipoServicio;
			return;
		}
		this.idTipoServicio = (Long) this.getFieldHandler().writeObject(this, "idTipoServicio",
				this.idTipoServicio, idTipoServicio);
	}

	public Date readCreateDate() {
		final Date createDate = this.createDate;
		if (this.getFieldHandler() == null)
			return createDate;
		return (Date) this.getFieldHandler().readObject(this, "createDate", createDate);
	}

	public void writeCreateDate(final Date createDate) {
		if (this.getFieldHandler() == null) {
			this.createDate = createDate;
			return;
		}
		this.createDate = (Date) this.getFieldHandler().writeObject(this, "createDate",
				this.createDate, createDate);
	}

	public Date readUpdateDate() {
		final Date updateDate = this.updateDate;
		if (this.getFieldHandler() == null)
			return updateDate;
		return (Date) this.getFieldHandler().readObject(this, "updateDate", updateDate);
	}

	public void writeUpdateDate(final Date updateDate) {
		if (this.getFieldHandler() == null) {
			this.updateDate = updateDate;
			return;
		}
		this.updateDate = (Date) this.getFieldHandler().writeObject(this, "updateDate",
				this.updateDate, updateDate);
	}

	public Date readDropDate() {
		final Date dropDate = this.dropDate;
		if (this.getFieldHandler() == null)
			return dropDate;
		return (Date) this.getFieldHandler().readObject(this, "dropDate", dropDate);
	}

	public void writeDropDate(final Date dropDate) {
		if (this.getFieldHandler() == null) {
			this.dropDate = dropDate;
			return;
		}
		this.dropDate = (Date) this.getFieldHandler().writeObject(this, "dropDate", this.dropDate,
				dropDate);
	}

	public String readUpdateUser() {
		final String updateUser = this.updateUser;
		if (this.getFieldHandler() == null)
			return updateUser;
		return (String) this.getFieldHandler().readObject(this, "updateUser", updateUser);
	}

	public void writeUpdateUser(final String updateUser) {
		if (this.getFieldHandler() == null) {
			this.updateUser = updateUser;
			return;
		}
		this.updateUser = (String) this.getFieldHandler().writeObject(this, "updateUser",
				this.updateUser, updateUser);
	}

	public String readValor() {
		final String valor = this.valor;
		if (this.getFieldHandler() == null)
			return valor;
		// The cast assumes the handler returns the field's own type; any other type fails here
		// with a ClassCastException.
		return (String) this.getFieldHandler().readObject(this, "valor", valor);
	}

	public void writeValor(final String valor) {
		if (this.getFieldHandler() == null) {
			this.valor = valor;
			return;
		}
		// To add a persistent field, write a matching read and write pair and add the field to
		// toString, equals and hashCode so they stay consistent.
		this.valor = (String) this.getFieldHandler().writeObject(this, "valor", this.valor, valor);
	}
}
