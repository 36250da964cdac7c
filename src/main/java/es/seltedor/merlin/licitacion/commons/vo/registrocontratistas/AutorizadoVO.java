package es.seltedor.merlin.licitacion.commons.vo.registrocontratistas;

import java.io.Serializable;
import java.util.Date;

/**
 * Authorised person of an operator; same shape as ApoderadoVO but without empowerment dates, deed
 * fields or an attached document.
 */
public class AutorizadoVO  implements Serializable{

	private Long idAuthorizedAgent;
	private Long idDatosOperador;
	private Long idTipoDocumentoIdentificador;
	private String documentoIdentificador;
	private String nombre;
	private String apellidos;
	private Long idTipoAutorizado;
	private String descripcionTipoAutorizado; // Descripción del tipo de autorizado/Apoderado
	private String observaciones;
	/**
	 * No default: stays null until set, unlike ApoderadoVO, which stamps its creation date at
	 * construction.
	 */
	private Date creationDate;
	private Boolean modificado; // se usa al modificar
	/**
	 * Primitive, so it starts false and can never be null.
	 */
	private boolean nuevo;

	public AutorizadoVO (){

	}

	/**
	 * @return the idAuthorizedAgent
	 */
	public Long getIdAuthorizedAgent() {
		return idAuthorizedAgent;
	}

	/**
	 * @param idAuthorizedAgent the idAuthorizedAgent to set
	 */
	public void setIdAuthorizedAgent(Long idAuthorizedAgent) {
		this.idAuthorizedAgent = idAuthorizedAgent;
	}

	/**
	 * @return the idDatosOperador
	 */
	public Long getIdDatosOperador() {
		return idDatosOperador;
	}

	/**
	 * @param idDatosOperador the idDatosOperador to set
	 */
	public void setIdDatosOperador(Long idDatosOperador) {
		this.idDatosOperador = idDatosOperador;
	}

	/**
	 * @return the idTipoDocumentoIdentificador
	 */
	public Long getIdTipoDocumentoIdentificador() {
		return idTipoDocumentoIdentificador;
	}

	/**
	 * @param idTipoDocumentoIdentificador the idTipoDocumentoIdentificador to set
	 */
	public void setIdTipoDocumentoIdentificador(Long idTipoDocumentoIdentificador) {
		this.idTipoDocumentoIdentificador = idTipoDocumentoIdentificador;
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
	 * @return the idTipoAutorizado
	 */
	public Long getIdTipoAutorizado() {
		return idTipoAutorizado;
	}

	/**
	 * @param idTipoAutorizado the idTipoAutorizado to set
	 */
	public void setIdTipoAutorizado(Long idTipoAutorizado) {
		this.idTipoAutorizado = idTipoAutorizado;
	}

	/**
	 * @return the descripcionTipoAutorizado
	 */
	public String getDescripcionTipoAutorizado() {
		return descripcionTipoAutorizado;
	}

	/**
	 * @param descripcionTipoAutorizado the descripcionTipoAutorizado to set
	 */
	public void setDescripcionTipoAutorizado(String descripcionTipoAutorizado) {
		this.descripcionTipoAutorizado = descripcionTipoAutorizado;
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
	public boolean isNuevo() {
		return nuevo;
	}


	/**
	 * @param nuevo the nuevo to set
	 */
	public void setNuevo(boolean nuevo) {
		this.nuevo = nuevo;
	}


	/**
	 * Hashes the same seven fields equals compares: apellidos, descripcionTipoAutorizado,
	 * documentoIdentificador, idTipoAutorizado, idTipoDocumentoIdentificador, nombre and
	 * observaciones. Changing any of them while the object is stored in a hash set or map leaves
	 * the entry under the old hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((apellidos == null) ? 0 : apellidos.hashCode());
		result = prime
				* result
				+ ((descripcionTipoAutorizado == null) ? 0
						: descripcionTipoAutorizado.hashCode());
		result = prime
				* result
				+ ((documentoIdentificador == null) ? 0
						: documentoIdentificador.hashCode());
		result = prime * result
				+ ((idTipoAutorizado == null) ? 0 : idTipoAutorizado.hashCode());
		result = prime
				* result
				+ ((idTipoDocumentoIdentificador == null) ? 0
						: idTipoDocumentoIdentificador.hashCode());
		result = prime * result + ((nombre == null) ? 0 : nombre.hashCode());
		result = prime * result
				+ ((observaciones == null) ? 0 : observaciones.hashCode());
		return result;
	}

	/**
	 * Exact, case-sensitive match on those seven fields, with null equal to null.
	 * idAuthorizedAgent, idDatosOperador, creationDate and both flags are ignored, while a
	 * different observaciones alone makes two otherwise identical records unequal. A subclass
	 * instance never equals this class.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AutorizadoVO other = (AutorizadoVO) obj;
		if (apellidos == null) {
			if (other.apellidos != null)
				return false;
		} else if (!apellidos.equals(other.apellidos))
			return false;
		if (descripcionTipoAutorizado == null) {
			if (other.descripcionTipoAutorizado != null)
				return false;
		} else if (!descripcionTipoAutorizado
				.equals(other.descripcionTipoAutorizado))
			return false;
		if (documentoIdentificador == null) {
			if (other.documentoIdentificador != null)
				return false;
		} else if (!documentoIdentificador.equals(other.documentoIdentificador))
			return false;
		if (idTipoAutorizado == null) {
			if (other.idTipoAutorizado != null)
				return false;
		} else if (!idTipoAutorizado.equals(other.idTipoAutorizado))
			return false;
		if (idTipoDocumentoIdentificador == null) {
			if (other.idTipoDocumentoIdentificador != null)
				return false;
		} else if (!idTipoDocumentoIdentificador
				.equals(other.idTipoDocumentoIdentificador))
			return false;
		if (nombre == null) {
			if (other.nombre != null)
				return false;
		} else if (!nombre.equals(other.nombre))
			return false;
		if (observaciones == null) {
			if (other.observaciones != null)
				return false;
		} else if (!observaciones.equals(other.observaciones))
			return false;
		return true;
	}

}
