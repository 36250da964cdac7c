/*
 * Carries the data of one deed record as a serializable bean with a getter and setter for every
 * field: notary details, dates, type ids and names, verification state and two attached document
 * objects. equals and hashCode define identity over a subset of the fields. idPurpose,
 * estadoVerificacionDoc and the two DocumentoAdjuntoVO references take no part, so records that
 * differ only there compare equal. Calling a setter that feeds either method while the object sits
 * in a HashSet or serves as a map key changes where it belongs.
 */
package es.seltedor.merlin.licitacion.commons.vo.registrocontratistas;

import java.io.Serializable;
import java.util.Date;

public class EscrituraConstitucionVO implements Serializable{
	/**
	 * Left out of equals and hashCode, so two records with different idPurpose but matching
	 * compared fields are equal.
	 */
	private Long idPurpose;	
	private String colegioNotarial;
	private String notario;
	private String protocolo;
	private Date fechaEscritura;
	private Date fechaBajaEscritura;
	private Date fechaCreacion;
	private Long idDocumentoEscritura;
	private Long idTipoEscritura;
	private String nombreTipoEscritura;
	private String tipoEscritura;
	/**
	 * Not part of equals or hashCode, so a change of verification state leaves equality and hash
	 * unchanged.
	 */
	private String estadoVerificacionDoc;
	private String nombreRegistroMercantil;
	private Date fechaInscripcionRegistroMercantil;
	private Date fechaCaducidadDocumentoIdentificativo;
	/**
	 * Starts at -1 rather than null, so a fresh object returns -1 from
	 * getIdDocumentoIdentificativo until a setter replaces it. A later null is accepted, and
	 * equals treats two nulls as matching.
	 */
	private Long idDocumentoIdentificativo = new Long(-1);
	private String descripcion;
	/**
	 * Boolean wrappers, so null is a third state besides true and false; equals matches null only
	 * with null.
	 */
	private Boolean modificado;
	private Boolean nuevo;
	/**
	 * Both attachment references are stored as given and are ignored by equals and hashCode.
	 */
	private DocumentoAdjuntoVO documentoAdjunto;
	private DocumentoAdjuntoVO documentoIdentificativo;
	
	
	
	
	
	
	
	public DocumentoAdjuntoVO getDocumentoIdentificativo() {
		return documentoIdentificativo;
	}
	public void setDocumentoIdentificativo(
			DocumentoAdjuntoVO documentoIdentificativo) {
		this.documentoIdentificativo = documentoIdentificativo;
	}
	public DocumentoAdjuntoVO getDocumentoAdjunto() {
		return documentoAdjunto;
	}
	public void setDocumentoAdjunto(DocumentoAdjuntoVO documentoAdjunto) {
		this.documentoAdjunto = documentoAdjunto;
	}
	public String getEstadoVerificacionDoc() {
		return estadoVerificacionDoc;
	}
	public void setEstadoVerificacionDoc(String estadoVerificacionDoc) {
		this.estadoVerificacionDoc = estadoVerificacionDoc;
	}
	public Boolean getNuevo() {
		return nuevo;
	}
	public void setNuevo(Boolean nuevo) {
		this.nuevo = nuevo;
	}
	public Long getIdPurpose() {
		return idPurpose;
	}
	public void setIdPurpose(Long idPurpose) {
		this.idPurpose = idPurpose;
	}
	public String getColegioNotarial() {
		return colegioNotarial;
	}
	public void setColegioNotarial(String colegioNotarial) {
		this.colegioNotarial = colegioNotarial;
	}
	public String getNotario() {
		return notario;
	}
	public void setNotario(String notario) {
		this.notario = notario;
	}
	
	public String getProtocolo() {
		return protocolo;
	}
	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;
	}
	/**
	 * Returns the stored Date itself, so mutating it changes this object's equality and hash.
	 */
	public Date getFechaEscritura() {
		return fechaEscritura;
	}
	public void setFechaEscritura(Date fechaEscritura) {
		this.fechaEscritura = fechaEscritura;
	}
	public Date getFechaBajaEscritura() {
		return fechaBajaEscritura;
	}
	public void setFechaBajaEscritura(Date fechaBajaEscritura) {
		this.fechaBajaEscritura = fechaBajaEscritura;
	}
	public Date getFechaCreacion() {
		return fechaCreacion;
	}
	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}
	public Long getIdDocumentoEscritura() {
		return idDocumentoEscritura;
	}
	public void setIdDocumentoEscritura(Long idDocumentoEscritura) {
		this.idDocumentoEscritura = idDocumentoEscritura;
	}
	public Long getIdTipoEscritura() {
		return idTipoEscritura;
	}
	public void setIdTipoEscritura(Long idTipoEscritura) {
		this.idTipoEscritura = idTipoEscritura;
	}
	public String getNombreTipoEscritura() {
		return nombreTipoEscritura;
	}
	public void setNombreTipoEscritura(String nombreTipoEscritura) {
		this.nombreTipoEscritura = nombreTipoEscritura;
	}
	public String getTipoEscritura() {
		return tipoEscritura;
	}
	public void setTipoEscritura(String tipoEscritura) {
		this.tipoEscritura = tipoEscritura;
	}
	
	public String getNombreRegistroMercantil() {
		return nombreRegistroMercantil;
	}
	public void setNombreRegistroMercantil(String nombreRegistroMercantil) {
		this.nombreRegistroMercantil = nombreRegistroMercantil;
	}
	public Date getFechaInscripcionRegistroMercantil() {
		return fechaInscripcionRegistroMercantil;
	}
	public void setFechaInscripcionRegistroMercantil(
			Date fechaInscripcionRegistroMercantil) {
		this.fechaInscripcionRegistroMercantil = fechaInscripcionRegistroMercantil;
	}
	public Date getFechaCaducidadDocumentoIdentificativo() {
		return fechaCaducidadDocumentoIdentificativo;
	}
	public void setFechaCaducidadDocumentoIdentificativo(
			Date fechaCaducidadDocumentoIdentificativo) {
		this.fechaCaducidadDocumentoIdentificativo = fechaCaducidadDocumentoIdentificativo;
	}
	public Long getIdDocumentoIdentificativo() {
		return idDocumentoIdentificativo;
	}
	public void setIdDocumentoIdentificativo(Long idDocumentoIdentificativo) {
		this.idDocumentoIdentificativo = idDocumentoIdentificativo;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public Boolean getModificado() {
		return modificado;
	}
	public void setModificado(Boolean modificado) {
		this.modificado = modificado;
	}
	
	/**
	 * Folds fifteen fields in fixed order with result = 31 * result + fieldHash, a null field
	 * adding 0. For example, with colegioNotarial and descripcion both null, result goes from 1 to
	 * 31 to 961. Int arithmetic wraps on overflow without error. The two document ids that equals
	 * checks are left out. Objects differing only in those ids are unequal but still share a hash,
	 * which keeps the equal-implies-same-hash rule intact.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((colegioNotarial == null) ? 0 : colegioNotarial.hashCode());
		result = prime * result
				+ ((descripcion == null) ? 0 : descripcion.hashCode());
		result = prime
				* result
				+ ((fechaBajaEscritura == null) ? 0 : fechaBajaEscritura
						.hashCode());
		result = prime
				* result
				+ ((fechaCaducidadDocumentoIdentificativo == null) ? 0
						: fechaCaducidadDocumentoIdentificativo.hashCode());
		result = prime * result
				+ ((fechaCreacion == null) ? 0 : fechaCreacion.hashCode());
		result = prime * result
				+ ((fechaEscritura == null) ? 0 : fechaEscritura.hashCode());
		result = prime
				* result
				+ ((fechaInscripcionRegistroMercantil == null) ? 0
						: fechaInscripcionRegistroMercantil.hashCode());
		result = prime * result
				+ ((idTipoEscritura == null) ? 0 : idTipoEscritura.hashCode());
		result = prime * result
				+ ((modificado == null) ? 0 : modificado.hashCode());
		result = prime
				* result
				+ ((nombreRegistroMercantil == null) ? 0
						: nombreRegistroMercantil.hashCode());
		result = prime
				* result
				+ ((nombreTipoEscritura == null) ? 0 : nombreTipoEscritura
						.hashCode());
		result = prime * result + ((notario == null) ? 0 : notario.hashCode());
		result = prime * result + ((nuevo == null) ? 0 : nuevo.hashCode());
		result = prime * result
				+ ((protocolo == null) ? 0 : protocolo.hashCode());
		result = prime * result
				+ ((tipoEscritura == null) ? 0 : tipoEscritura.hashCode());
		return result;
	}
	/**
	 * Compares the fifteen hashed fields plus idDocumentoIdentificativo and idDocumentoEscritura,
	 * returning false at the first mismatch. Each pair matches when both values are null or when
	 * equals on the first returns true. Dates go through Date.equals, which compares millisecond
	 * values.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass rather than instanceof, so an instance of a subclass never equals an
		// instance of this class, even with identical fields.
		if (getClass() != obj.getClass())
			return false;
		EscrituraConstitucionVO other = (EscrituraConstitucionVO) obj;
		if (colegioNotarial == null) {
			if (other.colegioNotarial != null)
				return false;
		} else if (!colegioNotarial.equals(other.colegioNotarial))
			return false;
		if (descripcion == null) {
			if (other.descripcion != null)
				return false;
		} else if (!descripcion.equals(other.descripcion))
			return false;
		if (fechaBajaEscritura == null) {
			if (other.fechaBajaEscritura != null)
				return false;
		} else if (!fechaBajaEscritura.equals(other.fechaBajaEscritura))
			return false;
		if (fechaCaducidadDocumentoIdentificativo == null) {
			if (other.fechaCaducidadDocumentoIdentificativo != null)
				return false;
		} else if (!fechaCaducidadDocumentoIdentificativo
				.equals(other.fechaCaducidadDocumentoIdentificativo))
			return false;
		if (fechaCreacion == null) {
			if (other.fechaCreacion != null)
				return false;
		} else if (!fechaCreacion.equals(other.fechaCreacion))
			return false;
		if (fechaEscritura == null) {
			if (other.fechaEscritura != null)
				return false;
		} else if (!fechaEscritura.equals(other.fechaEscritura))
			return false;
		if (fechaInscripcionRegistroMercantil == null) {
			if (other.fechaInscripcionRegistroMercantil != null)
				return false;
		} else if (!fechaInscripcionRegistroMercantil
				.equals(other.fechaInscripcionRegistroMercantil))
			return false;
		if (idTipoEscritura == null) {
			if (other.idTipoEscritura != null)
				return false;
		} else if (!idTipoEscritura.equals(other.idTipoEscritura))
			return false;
		if (modificado == null) {
			if (other.modificado != null)
				return false;
		} else if (!modificado.equals(other.modificado))
			return false;
		if (nombreRegistroMercantil == null) {
			if (other.nombreRegistroMercantil != null)
				return false;
		} else if (!nombreRegistroMercantil.equals(other.nombreRegistroMercantil))
			return false;
		if (nombreTipoEscritura == null) {
			if (other.nombreTipoEscritura != null)
				return false;
		} else if (!nombreTipoEscritura.equals(other.nombreTipoEscritura))
			return false;
		if (notario == null) {
			if (other.notario != null)
				return false;
		} else if (!notario.equals(other.notario))
			return false;
		if (nuevo == null) {
			if (other.nuevo != null)
				return false;
		} else if (!nuevo.equals(other.nuevo))
			return false;
		if (protocolo == null) {
			if (other.protocolo != null)
				return false;
		} else if (!protocolo.equals(other.protocolo))
			return false;
		if (tipoEscritura == null) {
			if (other.tipoEscritura != null)
				return false;
		} else if (!tipoEscritura.equals(other.tipoEscritura))
			return false;
		// A fresh object holds -1 here, so comparing it with one whose id was set to null returns
		// false.
		if (idDocumentoIdentificativo == null) {
			if (other.idDocumentoIdentificativo != null)
				return false;
		} else if (!idDocumentoIdentificativo.equals(other.idDocumentoIdentificativo))
			return false;
		if (idDocumentoEscritura == null) {
			if (other.idDocumentoEscritura != null)
				return false;
		} else if (!idDocumentoEscritura.equals(other.idDocumentoEscritura))
			return false;
		return true;
	}
	
	
	
	

}
