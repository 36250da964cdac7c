package es.seltedor.merlin.licitacion.commons.vo.registrocontratistas;

import java.io.Serializable;
import java.util.Date;

/**
 * Editable representative of an operator with typed ids and dates; identity in equals and hashCode
 * rests on names, document and operator id, not on idLegalAgent.
 */
public class ApoderadoVO implements Serializable {

	private Long   idLegalAgent;
	private Long   iddatosOperador;
	private Long   idtipoDocumentoIdentificador;
	private String documentoIdentificador;
	private String nombre;
	private String apellidos;
	private Long   idtipoApoderado;
	private String descripcionTipoApoderado;
	/**
	 * Dates are mutable and the getters return the stored instance, so a caller changing a
	 * returned Date changes this object too.
	 */
	private Date   fechaApoderamiento;
	private Date   fechaCaducidadApoderamiento;
	private Long   idlimiteApoderamiento;
	private String descripcionLimiteApoderamiento;
	private Long   idEscrituraApoderamiento;
	private Long   idDocumentoEscrituraApoderamiento;

	private String observaciones;
	/**
	 * Stamped with the moment the object is built, so it is non-null unless a caller sets null;
	 * AutorizadoVO leaves its creationDate null instead.
	 */
	private Date creationDate = new Date();

	private String purposeRequired;

	private Boolean modificado; // se usa al modificar
	/**
	 * Both flags are Boolean, so each is null until set and callers must handle null apart from
	 * false; AutorizadoVO uses a primitive nuevo that starts false.
	 */
	private Boolean nuevo ;
	
	private Date fechaCreacionEscritura;
	
	//Estado de verificación autorizado
	private String estadoVerificacionDoc;
	
	//Documento adjunto incluido
	private DocumentoAdjuntoVO documentoAdjunto;
	


	/**
	 * @return the documentoAdjunto
	 */
	public DocumentoAdjuntoVO getDocumentoAdjunto() {
		return documentoAdjunto;
	}

	/**
	 * @param documentoAdjunto the documentoAdjunto to set
	 */
	public void setDocumentoAdjunto(DocumentoAdjuntoVO documentoAdjunto) {
		// Stores the caller's instance as given; the getter hands back that same instance.
		this.documentoAdjunto = documentoAdjunto;
	}

	/**
	 * @return the estadoVerificacionDoc
	 */
	public String getEstadoVerificacionDoc() {
		return estadoVerificacionDoc;
	}

	/**
	 * @param estadoVerificacionDoc the estadoVerificacionDoc to set
	 */
	public void setEstadoVerificacionDoc(String estadoVerificacionDoc) {
		this.estadoVerificacionDoc = estadoVerificacionDoc;
	}

	public String getPurposeRequired() {
		return purposeRequired;
	}

	public void setPurposeRequired(String purposeRequired) {
		this.purposeRequired = purposeRequired;
	}

	/**
	 * @return the idLegalAgent
	 */
	public Long getIdLegalAgent() {
		return idLegalAgent;
	}

	/**
	 * @param idLegalAgent the idLegalAgent to set
	 */
	public void setIdLegalAgent(Long idLegalAgent) {
		this.idLegalAgent = idLegalAgent;
	}

	/**
	 * @return the iddatosOperador
	 */
	public Long getIddatosOperador() {
		return iddatosOperador;
	}

	/**
	 * @param iddatosOperador the iddatosOperador to set
	 */
	public void setIddatosOperador(Long iddatosOperador) {
		this.iddatosOperador = iddatosOperador;
	}

	/**
	 * @return the idtipoDocumentoIdentificador
	 */
	public Long getIdtipoDocumentoIdentificador() {
		return idtipoDocumentoIdentificador;
	}

	/**
	 * @param idtipoDocumentoIdentificador the idtipoDocumentoIdentificador to set
	 */
	public void setIdtipoDocumentoIdentificador(Long idtipoDocumentoIdentificador) {
		this.idtipoDocumentoIdentificador = idtipoDocumentoIdentificador;
	}

	/**
	 * @return the documentoIdentificador
	 */
	public String getDocumentoIdentificador() {
		return documentoIdentificador;
	}

	/**
	 * @param documentoIdentificador the documentoIdentificador to set
	 */
	public void setDocumentoIdentificador(String documentoIdentificador) {
		this.documentoIdentificador = documentoIdentificador;
	}

	/**
	 * @return the nombre
	 */
	public String getNombre() {
		return nombre;
	}

	/**
	 * @param nombre the nombre to set
	 */
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	/**
	 * @return the apellidos
	 */
	public String getApellidos() {
		return apellidos;
	}

	/**
	 * @param apellidos the apellidos to set
	 */
	public void setApellidos(String apellidos) {
		this.apellidos = apellidos;
	}

	/**
	 * @return the idtipoApoderado
	 */
	public Long getIdtipoApoderado() {
		return idtipoApoderado;
	}

	/**
	 * @param idtipoApoderado the idtipoApoderado to set
	 */
	public void setIdtipoApoderado(Long idtipoApoderado) {
		this.idtipoApoderado = idtipoApoderado;
	}

	/**
	 * @return the descripcionTipoApoderado
	 */
	public String getDescripcionTipoApoderado() {
		return descripcionTipoApoderado;
	}

	/**
	 * @param descripcionTipoApoderado the descripcionTipoApoderado to set
	 */
	public void setDescripcionTipoApoderado(String descripcionTipoApoderado) {
		this.descripcionTipoApoderado = descripcionTipoApoderado;
	}

	/**
	 * @return the fechaApoderamiento
	 */
	public Date getFechaApoderamiento() {
		return fechaApoderamiento;
	}

	/**
	 * @param fechaApoderamiento the fechaApoderamiento to set
	 */
	public void setFechaApoderamiento(Date fechaApoderamiento) {
		this.fechaApoderamiento = fechaApoderamiento;
	}

	/**
	 * @return the fechaCaducidadApoderamiento
	 */
	public Date getFechaCaducidadApoderamiento() {
		return fechaCaducidadApoderamiento;
	}

	/**
	 * @param fechaCaducidadApoderamiento the fechaCaducidadApoderamiento to set
	 */
	public void setFechaCaducidadApoderamiento(Date fechaCaducidadApoderamiento) {
		this.fechaCaducidadApoderamiento = fechaCaducidadApoderamiento;
	}

	/**
	 * @return the idlimiteApoderamiento
	 */
	public Long getIdlimiteApoderamiento() {
		return idlimiteApoderamiento;
	}

	/**
	 * @param idlimiteApoderamiento the idlimiteApoderamiento to set
	 */
	public void setIdlimiteApoderamiento(Long idlimiteApoderamiento) {
		this.idlimiteApoderamiento = idlimiteApoderamiento;
	}

	/**
	 * @return the descripcionLimiteApoderamiento
	 */
	public String getDescripcionLimiteApoderamiento() {
		return descripcionLimiteApoderamiento;
	}

	/**
	 * @param descripcionLimiteApoderamiento the descripcionLimiteApoderamiento to set
	 */
	public void setDescripcionLimiteApoderamiento(
			String descripcionLimiteApoderamiento) {
		this.descripcionLimiteApoderamiento = descripcionLimiteApoderamiento;
	}

	/**
	 * @return the idEscrituraApoderamiento
	 */
	public Long getIdEscrituraApoderamiento() {
		return idEscrituraApoderamiento;
	}

	/**
	 * @param idEscrituraApoderamiento the idEscrituraApoderamiento to set
	 */
	public void setIdEscrituraApoderamiento(Long idEscrituraApoderamiento) {
		this.idEscrituraApoderamiento = idEscrituraApoderamiento;
	}

	/**
	 * @return the idDocumentoEscrituraApoderamiento
	 */
	public Long getIdDocumentoEscrituraApoderamiento() {
		return idDocumentoEscrituraApoderamiento;
	}

	/**
	 * @param idDocumentoEscrituraApoderamiento the idDocumentoEscrituraApoderamiento to set
	 */
	public void setIdDocumentoEscrituraApoderamiento(
			Long idDocumentoEscrituraApoderamiento) {
		this.idDocumentoEscrituraApoderamiento = idDocumentoEscrituraApoderamiento;
	}

	/**
	 * @return the observaciones
	 */
	public String getObservaciones() {
		return observaciones;
	}

	/**
	 * @param observaciones the observaciones to set
	 */
	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}

	/**
	 * @return the creationDate
	 */
	public Date getCreationDate() {
		return creationDate;
	}

	/**
	 * @param creationDate the creationDate to set
	 */
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	/**
	 * @return the modificado
	 */
	public Boolean getModificado() {
		return modificado;
	}

	/**
	 * @param modificado the modificado to set
	 */
	public void setModificado(Boolean modificado) {
		this.modificado = modificado;
	}

	/**
	 * @return the nuevo
	 */
	public Boolean getNuevo() {
		return nuevo;
	}

 	/**
	 * @param nuevo the nuevo to set
	 */
	public void setNuevo(Boolean nuevo) {
		this.nuevo = nuevo;
	}

 	/**
	 * @return the fechaCreacionEscritura
	 */
	public Date getFechaCreacionEscritura() {
		return fechaCreacionEscritura;
	}

 	/**
	 * @param fechaCreacionEscritura the fechaCreacionEscritura to set
	 */
	public void setFechaCreacionEscritura(Date fechaCreacionEscritura) {
		this.fechaCreacionEscritura = fechaCreacionEscritura;
	}
	
	/**
	 * Built from apellidos, documentoIdentificador, iddatosOperador and nombre, the same four
	 * fields equals compares, so equal objects share a hash. Changing any of them while the object
	 * sits in a hash-based set or map leaves it filed under the old hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((apellidos == null) ? 0 : apellidos.hashCode());
		result = prime
				* result
				+ ((documentoIdentificador == null) ? 0
						: documentoIdentificador.hashCode());
		result = prime
				* result
				+ ((iddatosOperador == null) ? 0 : iddatosOperador
						.hashCode());
		result = prime * result + ((nombre == null) ? 0 : nombre.hashCode());
		return result;
	}

	/**
	 * Equal when those four fields match exactly and case-sensitively, with null matching null.
	 * idLegalAgent, the dates, the type, limit and deed fields are ignored, so two records with
	 * different ids can be equal. The getClass check means a subclass instance never equals an
	 * ApoderadoVO.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ApoderadoVO other = (ApoderadoVO) obj;
		if (apellidos == null) {
			if (other.apellidos != null)
				return false;
		} else if (!apellidos.equals(other.apellidos))
			return false;
		if (documentoIdentificador == null) {
			if (other.documentoIdentificador != null)
				return false;
		} else if (!documentoIdentificador
				.equals(other.documentoIdentificador))
			return false;
		if (iddatosOperador == null) {
			if (other.iddatosOperador != null)
				return false;
		} else if (!iddatosOperador.equals(other.iddatosOperador))
			return false;
		if (nombre == null) {
			if (other.nombre != null)
				return false;
		} else if (!nombre.equals(other.nombre))
			return false;
		return true;
	}

}
