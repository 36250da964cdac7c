package es.seltedor.merlin.licitacion.commons.business.entities.documentversion;

import java.io.Serializable;
import java.util.Date;

/**
 * Nos permite guardar información de una versión de un expediente, junto con su fecha de publicación.
 * 
 * Estados:
 * 		V- Version Vigente.
 * 		H- Version Historica.
 * 		T- Temporal.
 * 
 *
 */
public class DocumentVersion implements Serializable {

	
	/** SerialVersionUID */
	private static final long serialVersionUID = 1L;
			
	//Id del objeto
	private Long oid;

	// Id de la licitación
	private Integer idExpediente;

	// Número de versión
	private Integer versionNumber;

	// Estado (vigente,historico,temporal)
	private DocumentVersionStateEnum status;

	// Fecha de publicación de la versión
	private Date fechaPublicacion;
	


	/**
	 * @return the versionNumber
	 */
	public Integer getVersionNumber() {
		return versionNumber;
	}

	/**
	 * @param versionNumber the versionNumber to set
	 */
	public void setVersionNumber(Integer versionNumber) {
		this.versionNumber = versionNumber;
	}

	/**
	 * @return the idExpediente
	 */
	public Integer getIdExpediente() {
		return idExpediente;
	}

	/**
	 * @param idExpediente the idExpediente to set
	 */
	public void setIdExpediente(Integer idExpediente) {
		this.idExpediente = idExpediente;
	}

	/**
	 * @return the id
	 */
	public Long getOid() {
		return oid;
	}

	/**
	 * @param id the id to set
	 */
	public void setOid(Long id) {
		this.oid = id;
	}

	/**
	 * @return the status
	 */
	public DocumentVersionStateEnum getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(DocumentVersionStateEnum status) {
		this.status = status;
	}

	/**
	 * @return the publishingDate
	 */
	public Date getFechaPublicacion() {
		return fechaPublicacion;
	}

	/**
	 * @param fechaPublicacion the fechaPublicacion to set
	 */
	public void setFechaPublicacion(Date fechaPublicacion) {
		this.fechaPublicacion = fechaPublicacion;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// The "vigente" label carries the status code (V, H or T), not a boolean. status must be
		// set before calling toString, or getCode() throws NullPointerException.
		builder.append("DocumentVersion [vigente=");
		builder.append(status.getCode());
		builder.append(", callId=");
		builder.append(idExpediente);
		builder.append(", versionNumber=");
		builder.append(versionNumber);
		builder.append(", publishingDate=");
		// Printed with Date.toString, so the text uses the JVM default time zone.
		builder.append(fechaPublicacion);
		builder.append("]");
		return builder.toString();
	}
	
	
}
