/*
 * Holds one request record tied to an expediente id and a company, as a mutable bean with a getter
 * and setter per field, for use through the PersistentObject contract and Java serialization. No
 * method validates or derives values: each setter stores its argument as given, null included, and
 * each getter returns the stored value. Version and deletion fields travel alongside the data
 * fields and are only stored and printed.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.droptenderrequest;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

/**
 * No explicit serialVersionUID is declared, so Java computes the serialized class identifier from
 * the class structure, and adding or changing members changes that identifier.
 */
public class DropTenderRequest implements PersistentObject, Serializable {	

	/**
	 * Properties
	 */
	private Long oid;
	private Integer idExpediente;
	private String cifEmpresa;
	private String razon;
	private String nifRepresentante;
	private String nombreRepresentante;
	/**
	 * The Date fields keep the caller's instance by reference, because setters assign it and
	 * getters return it directly, so changing a returned Date changes this object's state.
	 */
	private Date fechaCreacion;
	private String estadoSolicitud;
	private Date fechaValidacion;
	private String nifUsuario;
	
	/**
	 * No method here reads or interprets versionNumber, borrado or fechaBorrado beyond its
	 * accessors and toString.
	 */
	private Long versionNumber;
	private Integer borrado;
	private Date fechaBorrado;

	public Long getOid() {
		return oid;
	}

	public void setOid(Long oid) {
		this.oid = oid;
	}

	public Integer getIdExpediente() {
		return idExpediente;
	}

	public void setIdExpediente(Integer idExpediente) {
		this.idExpediente = idExpediente;
	}

	public String getCifEmpresa() {
		return cifEmpresa;
	}

	public void setCifEmpresa(String cifEmpresa) {
		this.cifEmpresa = cifEmpresa;
	}

	public String getRazon() {
		return razon;
	}

	public void setRazon(String razon) {
		this.razon = razon;
	}

	public String getNifRepresentante() {
		return nifRepresentante;
	}

	public void setNifRepresentante(String nifRepresentante) {
		this.nifRepresentante = nifRepresentante;
	}

	public String getNombreRepresentante() {
		return nombreRepresentante;
	}

	public void setNombreRepresentante(String nombreRepresentante) {
		this.nombreRepresentante = nombreRepresentante;
	}

	public Date getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	public String getEstadoSolicitud() {
		return estadoSolicitud;
	}

	public void setEstadoSolicitud(String estadoSolicitud) {
		this.estadoSolicitud = estadoSolicitud;
	}

	public Date getFechaValidacion() {
		return fechaValidacion;
	}

	public void setFechaValidacion(Date fechaValidacion) {
		this.fechaValidacion = fechaValidacion;
	}

	public String getNifUsuario() {
		return nifUsuario;
	}

	public void setNifUsuario(String nifUsuario) {
		this.nifUsuario = nifUsuario;
	}

	public Long getVersionNumber() {
		return versionNumber;
	}

	public void setVersionNumber(Long versionNumber) {
		this.versionNumber = versionNumber;
	}

	public Integer getBorrado() {
		return borrado;
	}

	public void setBorrado(Integer borrado) {
		this.borrado = borrado;
	}

	public Date getFechaBorrado() {
		return fechaBorrado;
	}

	public void setFechaBorrado(Date fechaBorrado) {
		this.fechaBorrado = fechaBorrado;
	}

	@Override
	public Serializable getPrimaryKey() {
		return null;
	}

	@Override
	public String toString() {
		// Lists the fields in declaration order as name=value pairs inside brackets, with null
		// fields shown as the text null and Dates in their default toString form; cifEmpresa is
		// not included.
		final StringBuilder builder = new StringBuilder();
		builder.append("DropTenderRequest [oid=");
		builder.append(this.oid);
		builder.append(", idExpediente=");
		builder.append(this.idExpediente);
		builder.append(", razon=");
		builder.append(this.razon);
		builder.append(", nifRepresentante=");
		builder.append(this.nifRepresentante);
		builder.append(", nombreRepresentante=");
		builder.append(this.nombreRepresentante);
		builder.append(", fechaCreacion=");
		builder.append(this.fechaCreacion);
		builder.append(", estadoSolicitud=");
		builder.append(this.estadoSolicitud);
		builder.append(", fechaValidacion=");
		builder.append(this.fechaValidacion);
		builder.append(", nifUsuario=");
		builder.append(this.nifUsuario);
		builder.append(", versionNumber=");
		builder.append(this.versionNumber);
		builder.append(", borrado=");
		builder.append(this.borrado);
		builder.append(", fechaBorrado=");
		builder.append(this.fechaBorrado);
		builder.append("]");
		return builder.toString();
	}
}
