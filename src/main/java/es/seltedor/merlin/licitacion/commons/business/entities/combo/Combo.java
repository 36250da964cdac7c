/*
 * Holds one persisted combo record: a name, a validity period and audit dates for creation, update
 * and drop, plus the user who made the last update. getPrimaryKey exposes oid as the persistence
 * key, but equals and hashCode leave oid out and compare only the other six fields. As a result,
 * two instances with different keys and identical data are equal. A field compared there must not
 * be changed while the instance sits in a hash-based collection.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.combo;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

public class Combo implements Serializable, PersistentObject  {
	
	/**
	 * Primary key returned by getPrimaryKey; null until assigned, and ignored by equals and
	 * hashCode.
	 */
	private Long oid;
	private String nombre;
	/**
	 * ComboDaoHibernate.findVOBy passes this together with createDate to
	 * DateOperations.addDaysToDate to fill the VO's expiry date.
	 */
	private Integer periodoVigencia;
	private Date createDate;
	private Date updateDate;
	/**
	 * A non-null value is what marks the combo as dropped: searches on borrado test it for null,
	 * and findVOBy derives borrado from it.
	 */
	private Date dropDate;
	private String updateUser;
	
	public Combo() {
		super();
	}

	public Long getOid() {
		return oid;
	}

	public void setOid(Long oid) {
		this.oid = oid;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public Integer getPeriodoVigencia() {
		return periodoVigencia;
	}

	public void setPeriodoVigencia(Integer periodoVigencia) {
		this.periodoVigencia = periodoVigencia;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public Date getDropDate() {
		return dropDate;
	}

	public void setDropDate(Date dropDate) {
		this.dropDate = dropDate;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Combo [oid=");
		builder.append(oid);
		builder.append(", nombre=");
		builder.append(nombre);
		builder.append(", periodoVigencia=");
		builder.append(periodoVigencia);
		builder.append(", createDate=");
		builder.append(createDate);
		builder.append(", updateDate=");
		builder.append(updateDate);
		builder.append(", dropDate=");
		builder.append(dropDate);
		builder.append(", updateUser=");
		builder.append(updateUser);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Folds the six non-key fields in a fixed order with multiplier 31, a null field adding 0.
	 * With every field null the result is 31^6 = 887503681, which still fits in an int.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((createDate == null) ? 0 : createDate.hashCode());
		result = prime * result + ((dropDate == null) ? 0 : dropDate.hashCode());
		result = prime * result + ((nombre == null) ? 0 : nombre.hashCode());
		result = prime * result + ((periodoVigencia == null) ? 0 : periodoVigencia.hashCode());
		result = prime * result + ((updateUser == null) ? 0 : updateUser.hashCode());
		result = prime * result + ((updateDate == null) ? 0 : updateDate.hashCode());
		return result;
	}

	/**
	 * Uses getClass rather than instanceof, so an instance of a subclass is never equal to a plain
	 * Combo. Each field is compared null-safely, and the fields match those used in hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		Combo other = (Combo) obj;
		if (createDate == null) {
			if (other.createDate != null) {
				return false;
			}
		} else if (!createDate.equals(other.createDate)) {
			return false;
		}
		if (dropDate == null) {
			if (other.dropDate != null) {
				return false;
			}
		} else if (!dropDate.equals(other.dropDate)) {
			return false;
		}
		if (nombre == null) {
			if (other.nombre != null) {
				return false;
			}
		} else if (!nombre.equals(other.nombre)) {
			return false;
		}
		if (periodoVigencia == null) {
			if (other.periodoVigencia != null) {
				return false;
			}
		} else if (!periodoVigencia.equals(other.periodoVigencia)) {
			return false;
		}
		if (updateUser == null) {
			if (other.updateUser != null) {
				return false;
			}
		} else if (!updateUser.equals(other.updateUser)) {
			return false;
		}
		if (updateDate == null) {
			if (other.updateDate != null) {
				return false;
			}
		} else if (!updateDate.equals(other.updateDate)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns oid boxed as Serializable, null for a record that has not been given a key yet.
	 */
	@Override
	public Serializable getPrimaryKey() {
		return getOid();
	}
}
