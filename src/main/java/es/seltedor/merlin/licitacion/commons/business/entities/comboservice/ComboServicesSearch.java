package es.seltedor.merlin.licitacion.commons.business.entities.comboservice;

import java.util.Date;

/**
 * Search criteria for ComboServices. A null field adds no condition to the query. The id fields
 * also add none when zero or negative.
 */
public class ComboServicesSearch {

	private Long oid;
	private Long oidCombo;
	private Long oidServicio;
	private Date fechaCreacion;
	/**
	 * Lower bound of an exclusive creation-date range. The end bound is applied only when this one
	 * is set.
	 */
	private Date fechaIniCreacion;
	/**
	 * Upper bound, exclusive. It is ignored unless fechaIniCreacion is also set.
	 */
	private Date fechaFinCreacion;
	/**
	 * Three states: null means no filter, true means rows with a drop date, and false means rows
	 * without one.
	 */
	private Boolean borrado;
	/**
	 * Matches the drop date exactly. It can be combined with borrado.
	 */
	private Date fechaBorrado;





	/**
	 * @return the oid
	 */
	public Long getOid() {
		return oid;
	}

	/**
	 * @param oid the oid to set
	 */
	public void setOid(Long oid) {
		this.oid = oid;
	}

	/**
	 * @return the oidCombo
	 */
	public Long getOidCombo() {
		return oidCombo;
	}

	/**
	 * @param oidCombo the oidCombo to set
	 */
	public void setOidCombo(Long oidCombo) {
		this.oidCombo = oidCombo;
	}

	/**
	 * @return the oidServicio
	 */
	public Long  getOidServicio() {
		return oidServicio;
	}

	/**
	 * @param oidServicio the oidServicio to set
	 */
	public void setTipoContrato(Long oidServicio) {
		this.oidServicio = oidServicio;
	}

	/**
	 * @return the fechaCreacion
	 */
	public Date getFechaCreacion() {
		return fechaCreacion;
	}

	/**
	 * @param fechaCreacion the fechaCreacion to set
	 */
	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	/**
	 * @return the fechaIniCreacion
	 */
	public Date getFechaIniCreacion() {
		return fechaIniCreacion;
	}

	/**
	 * @param fechaIniCreacion the fechaIniCreacion to set
	 */
	public void setFechaIniCreacion(Date fechaIniCreacion) {
		this.fechaIniCreacion = fechaIniCreacion;
	}

	/**
	 * @return the fechaFinCreacion
	 */
	public Date getFechaFinCreacion() {
		return fechaFinCreacion;
	}

	/**
	 * @param fechaFinCreacion the fechaFinCreacion to set
	 */
	public void setFechaFinCreacion(Date fechaFinCreacion) {
		this.fechaFinCreacion = fechaFinCreacion;
	}

	/**
	 * @return the borrado
	 */
	public Boolean getBorrado() {
		return borrado;
	}

	/**
	 * @param borrado the borrado to set
	 */
	public void setBorrado(Boolean borrado) {
		this.borrado = borrado;
	}

	/**
	 * @return the fechaBorrado
	 */
	public Date getFechaBorrado() {
		return fechaBorrado;
	}

	/**
	 * @param fechaBorrado the fechaBorrado to set
	 */
	public void setFechaBorrado(Date fechaBorrado) {
		this.fechaBorrado = fechaBorrado;
	}



	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ComboContractTypeSearch [oid=");
		builder.append(oid);
		builder.append(", oidCombo=");
		builder.append(oidCombo);
		builder.append(", oidServicio=");
		builder.append(oidServicio);
		builder.append(", fechaCreacion=");
		builder.append(fechaCreacion);
		builder.append(", fechaIniCreacion=");
		builder.append(fechaIniCreacion);
		builder.append(", fechaFinCreacion=");
		builder.append(fechaFinCreacion);
		builder.append(", borrado=");
		builder.append(borrado);
		builder.append(", fechaBorrado=");
		builder.append(fechaBorrado);
		builder.append("]");
		return builder.toString();
	}
}
