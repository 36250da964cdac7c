package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;
import java.util.Date;

/**
 * Información acerca de un apoderado de un operador de contratación.
 */
public class LegalAgent implements Serializable, Comparable {
	
	/** Campo idLegalAgent. */
	private Long idLegalAgent;
	/** Campo datosOperador. */
	private OperatorData datosOperador;
	/** Campo tipoDocumentoIdentificador. */
	private DocumentIdentificationType tipoDocumentoIdentificador;
	/** Campo documentoIdentificador. */
	private String documentoIdentificador;
	/** Campo nombre. */
	private String nombre;
	/** Campo apellidos. */
	private String apellidos;
	/** Campo tipoApoderado. */
	private LegalAgentType tipoApoderado;
	/** Campo descripcionTipoApoderado. */
	private String descripcionTipoApoderado;
	/** Campo fechaApoderamiento. */
	private Date fechaApoderamiento;
	/** Campo fechaCaducidadApoderamiento. */
	private Date fechaCaducidadApoderamiento;
	/** Campo limiteApoderamiento. */
	private LegalAgentRestriction limiteApoderamiento;
	/** Campo descripcionLimiteApoderamiento. */
	private String descripcionLimiteApoderamiento;
	/** Campo escrituraApoderamiento. */
	private Purpose escrituraApoderamiento;
	/** Campo idDocumentoEscrituraApoderamiento. */
	private Long idDocumentoEscrituraApoderamiento;
	/** Campo observaciones. */
	private String observaciones;
	/** Campo creationDate. */
	private Date creationDate;

	/**
	 * Returns the date this entity was created.
	 *
	 * @return the date this entity was created.
	 */
	public Date getCreationDate() {
		return creationDate;
	}

	/**
	 * Sets the date this entity was created.
	 *
	 * @param creationDate
	 *            the date this entity was created
	 */
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	/**
	 * Constructs an LegalAgent object.
	 * The creationDate field is initialized with a new instance of the current date
	 */
	public LegalAgent() {
		// Every new instance starts with the construction time. Code that loads an existing record
		// has to call setCreationDate to replace it.
		creationDate = new Date();
	}

	/**
	 * Devuelve el valor del campo idLegalAgent.
	 *
	 * @return el idLegalAgent
	 */
	public Long getIdLegalAgent() {
		return idLegalAgent;
	}

	/**
	 * Establece el valor del campo idLegalAgent.
	 *
	 * @param idLegalAgent el new idLegalAgent
	 */
	public void setIdLegalAgent(Long idLegalAgent) {
		this.idLegalAgent = idLegalAgent;
	}

	/**
	 * Devuelve el valor del campo datosOperador.
	 *
	 * @return el datosOperador
	 */
	public OperatorData getDatosOperador() {
		return datosOperador;
	}

	/**
	 * Establece el valor del campo datosOperador.
	 *
	 * @param datosOperador el new datosOperador
	 */
	public void setDatosOperador(OperatorData datosOperador) {
		this.datosOperador = datosOperador;
	}

	/**
	 * Devuelve el valor del campo tipoDocumentoIdentificador.
	 *
	 * @return el tipoDocumentoIdentificador
	 */
	public DocumentIdentificationType getTipoDocumentoIdentificador() {
		return tipoDocumentoIdentificador;
	}

	/**
	 * Establece el valor del campo tipoDocumentoIdentificador.
	 *
	 * @param tipoDocumentoIdentificador el new tipoDocumentoIdentificador
	 */
	public void setTipoDocumentoIdentificador(DocumentIdentificationType tipoDocumentoIdentificador) {
		this.tipoDocumentoIdentificador = tipoDocumentoIdentificador;
	}

	/**
	 * Devuelve el valor del campo documentoIdentificador.
	 *
	 * @return el documentoIdentificador
	 */
	public String getDocumentoIdentificador() {
		return documentoIdentificador;
	}

	/**
	 * Establece el valor del campo documentoIdentificador.
	 *
	 * @param documentoIdentificador el new documentoIdentificador
	 */
	public void setDocumentoIdentificador(String documentoIdentificador) {
		this.documentoIdentificador = documentoIdentificador;
	}

	/**
	 * Devuelve el valor del campo nombre.
	 *
	 * @return el nombre
	 */
	public String getNombre() {
		return nombre;
	}

	/**
	 * Establece el valor del campo nombre.
	 *
	 * @param nombre el new nombre
	 */
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	/**
	 * Devuelve el valor del campo apellidos.
	 *
	 * @return el apellidos
	 */
	public String getApellidos() {
		return apellidos;
	}

	/**
	 * Establece el valor del campo apellidos.
	 *
	 * @param apellidos el new apellidos
	 */
	public void setApellidos(String apellidos) {
		this.apellidos = apellidos;
	}

	/**
	 * Devuelve el valor del campo tipoApoderado.
	 *
	 * @return el tipoApoderado
	 */
	public LegalAgentType getTipoApoderado() {
		return tipoApoderado;
	}

	/**
	 * Establece el valor del campo tipoApoderado.
	 *
	 * @param tipoApoderado el new tipoApoderado
	 */
	public void setTipoApoderado(LegalAgentType tipoApoderado) {
		this.tipoApoderado = tipoApoderado;
		// The description is read from the type when it is set, and a null type clears it. No
		// setter for descripcionTipoApoderado exists, so this is the only way the class changes it.
		this.descripcionTipoApoderado = tipoApoderado == null ? null : tipoApoderado.getDescripcion();
	}

	/**
	 * Devuelve el valor del campo fechaApoderamiento.
	 *
	 * @return el fechaApoderamiento
	 */
	public Date getFechaApoderamiento() {
		return fechaApoderamiento;
	}

	/**
	 * Establece el valor del campo fechaApoderamiento.
	 *
	 * @param fechaApoderamiento el new fechaApoderamiento
	 */
	public void setFechaApoderamiento(Date fechaApoderamiento) {
		this.fechaApoderamiento = fechaApoderamiento;
	}

	/**
	 * Devuelve el valor del campo fechaCaducidadApoderamiento.
	 *
	 * @return el fechaCaducidadApoderamiento
	 * @throws Exception 
	 */
	public Date getFechaCaducidadApoderamiento() throws Exception {
		return fechaCaducidadApoderamiento;
	}

	/**
	 * Establece el valor del campo fechaCaducidadApoderamiento.
	 *
	 * @param fechaCaducidadApoderamiento el new fechaCaducidadApoderamiento
	 */
	public void setFechaCaducidadApoderamiento(Date fechaCaducidadApoderamiento) {
		this.fechaCaducidadApoderamiento = fechaCaducidadApoderamiento;
	}

	/**
	 * Devuelve el valor del campo limiteApoderamiento.
	 *
	 * @return el limiteApoderamiento
	 */
	public LegalAgentRestriction getLimiteApoderamiento() {
		return limiteApoderamiento;
	}

	/**
	 * Establece el valor del campo limiteApoderamiento.
	 *
	 * @param limiteApoderamiento el new limiteApoderamiento
	 */
	public void setLimiteApoderamiento(LegalAgentRestriction limiteApoderamiento) {
		this.limiteApoderamiento = limiteApoderamiento;
		// This works like setTipoApoderado: the description is taken from the restriction at this
		// moment, and a null restriction clears it.
		this.descripcionLimiteApoderamiento = limiteApoderamiento == null ? null : limiteApoderamiento.getDescripcion();
	}

	/**
	 * Devuelve el valor del campo escrituraApoderamiento.
	 *
	 * @return el escrituraApoderamiento
	 */
	public Purpose getEscrituraApoderamiento() {
		return escrituraApoderamiento;
	}

	/**
	 * Establece el valor del campo escrituraApoderamiento.
	 *
	 * @param escrituraApoderamiento el new escrituraApoderamiento
	 */
	public void setEscrituraApoderamiento(Purpose escrituraApoderamiento) {
		this.escrituraApoderamiento = escrituraApoderamiento;
	}

	/**
	 * Devuelve el valor del campo descripcionTipoApoderado.
	 *
	 * @return el descripcionTipoApoderado
	 */
	public String getDescripcionTipoApoderado() {
		return descripcionTipoApoderado;
	}

	/**
	 * Devuelve el valor del campo descripcionLimiteApoderamiento.
	 *
	 * @return el descripcionLimiteApoderamiento
	 */
	public String getDescripcionLimiteApoderamiento() {
		return descripcionLimiteApoderamiento;
	}

	/**
	 * Devuelve el valor del campo idDocumentoEscrituraApoderamiento.
	 *
	 * @return el idDocumentoEscrituraApoderamiento
	 */
	public Long getIdDocumentoEscrituraApoderamiento() {
		return idDocumentoEscrituraApoderamiento;
	}

	/**
	 * Devuelve el valor del campo observaciones.
	 *
	 * @return el observaciones
	 */
	public String getObservaciones() {
		return observaciones;
	}

	/**
	 * Establece el valor del campo observaciones.
	 *
	 * @param observaciones el new observaciones
	 */
	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}

	/**
	 * Establece el valor del campo idDocumentoEscrituraApoderamiento.
	 *
	 * @param idDocumentoEscrituraApoderamiento el new idDocumentoEscrituraApoderamiento
	 */
	public void setIdDocumentoEscrituraApoderamiento(Long idDocumentoEscrituraApoderamiento) {
		this.idDocumentoEscrituraApoderamiento = idDocumentoEscrituraApoderamiento;
	}

	 /**
 	 * @see java.lang.Object#hashCode()
 	 */
 	@Override
 	public int hashCode() {
		// The hash depends only on the two fields that equals compares, and it must stay in step
		// with equals. With both fields null it gives 31 * (31 * 1 + 0) + 0 = 961. idLegalAgent
		// and every other field are ignored, so agents with different ids but the same document
		// hash and compare alike.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((documentoIdentificador == null) ? 0 : documentoIdentificador.hashCode());
		result = prime * result + ((tipoDocumentoIdentificador == null) ? 0 : tipoDocumentoIdentificador.hashCode());
		return result;
	}

	/**
 	 * @see java.lang.Object#equals(java.lang.Object)
 	 */
 	@Override
 	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// The class check means a subclass instance is never equal to a plain LegalAgent, even
		// when the document fields match.
		if (getClass() != obj.getClass()) {
			return false;
		}
		LegalAgent other = (LegalAgent) obj;
		// Two agents with a null documentoIdentificador count as equal on this field.
		if (documentoIdentificador == null) {
			if (other.documentoIdentificador != null) {
				return false;
			}
		} else if (!documentoIdentificador.equals(other.documentoIdentificador)) {
			return false;
		}
		if (tipoDocumentoIdentificador == null) {
			if (other.tipoDocumentoIdentificador != null) {
				return false;
			}
		} else if (!tipoDocumentoIdentificador.equals(other.tipoDocumentoIdentificador)) {
			return false;
		}
		return true;
	}

	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object o) {

		// Comparable is used as a raw type, so the cast is the only type check.
		LegalAgent toCompare = (LegalAgent) o;
		// The ordering ignores case and tipoDocumentoIdentificador, while equals is case-sensitive
		// and compares both fields. For example, "a1" and "A1" compare as 0 but are not equal. A
		// null documentoIdentificador on either side throws NullPointerException, and an argument
		// that is not a LegalAgent throws ClassCastException.
		return getDocumentoIdentificador().toUpperCase().compareTo(toCompare.getDocumentoIdentificador().toUpperCase());
	}

	/**
 	 * @see java.lang.Object#toString()
 	 */
 	@Override
 	public String toString() {

		// datosOperador, tipoDocumentoIdentificador, tipoApoderado, limiteApoderamiento and
		// escrituraApoderamiento are not printed; only the cached descriptions and the document id
		// appear. Null fields print as "null".
		final StringBuilder sb = new StringBuilder();
		sb.append("LegalAgent");
		sb.append("{idLegalAgent=").append(idLegalAgent);
		sb.append(", documentoIdentificador='").append(documentoIdentificador).append('\'');
		sb.append(", nombre='").append(nombre).append('\'');
		sb.append(", apellidos='").append(apellidos).append('\'');
		sb.append(", descripcionTipoApoderado='").append(descripcionTipoApoderado).append('\'');
		sb.append(", fechaApoderamiento=").append(fechaApoderamiento);
		sb.append(", fechaCaducidadApoderamiento=").append(fechaCaducidadApoderamiento);
		sb.append(", descripcionLimiteApoderamiento='").append(descripcionLimiteApoderamiento).append('\'');
		sb.append(", idDocumentoEscrituraApoderamiento=").append(idDocumentoEscrituraApoderamiento);
		sb.append(", observaciones='").append(observaciones).append('\'');
		sb.append(", creationDate=").append(creationDate);
		sb.append('}');
		return sb.toString();
	}

}
