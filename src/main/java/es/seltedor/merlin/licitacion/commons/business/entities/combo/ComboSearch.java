/*
 * Carries optional filter criteria that ComboDaoHibernate turns into HQL restrictions; a null
 * field adds no condition, so an empty instance matches every combo. Its getters are read only
 * while the query is being built.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.combo;

import java.util.Date;

public class ComboSearch {
	
	/**
	 * Only applied when greater than zero; 0 or a negative value is treated as unset.
	 */
	private Long oid;
	/**
	 * Trimmed and matched case-insensitively as a substring of the name; blank values add no
	 * filter.
	 */
	private String nombre;
	/**
	 * Like oid, only applied when greater than zero.
	 */
	private Integer periodoVigencia;
	/**
	 * Matched exactly against the creation date, including any time part it carries.
	 */
	private Date fechaCreacion;
	/**
	 * Lower bound on the creation date, exclusive; without it fechaFinCreacion is ignored
	 * entirely.
	 */
	private Date fechaIniCreacion;
	/**
	 * Upper bound on the creation date, exclusive, and only used when fechaIniCreacion is also
	 * set.
	 */
	private Date fechaFinCreacion;
	/**
	 * true keeps only dropped combos, false only live ones, null both; this filter adds no query
	 * parameter.
	 */
	private Boolean borrado;
	private Date fechaBorrado;
	
	public ComboSearch() {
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

	public Date getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	public Date getFechaIniCreacion() {
		return fechaIniCreacion;
	}

	public void setFechaIniCreacion(Date fechaIniCreacion) {
		this.fechaIniCreacion = fechaIniCreacion;
	}

	public Date getFechaFinCreacion() {
		return fechaFinCreacion;
	}

	public void setFechaFinCreacion(Date fechaFinCreacion) {
		this.fechaFinCreacion = fechaFinCreacion;
	}

	public Boolean getBorrado() {
		return borrado;
	}

	public void setBorrado(Boolean borrado) {
		this.borrado = borrado;
	}

	public Date getFechaBorrado() {
		return fechaBorrado;
	}

	public void setFechaBorrado(Date fechaBorrado) {
		this.fechaBorrado = fechaBorrado;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ComboSearch [oid=");
		builder.append(oid);
		builder.append(", nombre=");
		builder.append(nombre);
		builder.append(", periodoVigencia=");
		builder.append(periodoVigencia);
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
