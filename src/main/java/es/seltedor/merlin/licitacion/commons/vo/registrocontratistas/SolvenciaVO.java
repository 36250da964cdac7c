/*
 * Holds one solvency entry of a company: identifiers, type, dates, descriptions, flags and an
 * attached document, all set through setters after the no-argument constructor. equals and
 * hashCode compare only descripcion, descripcionTipo, fechaAlta, fechaBaja, idTipoAcreditacion and
 * solvencia. Two entries that differ only in their ids, document, verification state, creation
 * date or the nuevo and modificado flags therefore count as equal, and collide in sets and in list
 * lookups such as contains.
 */
package es.seltedor.merlin.licitacion.commons.vo.registrocontratistas;

import java.io.Serializable;
import java.util.Date;

/**
 * VO relativo a las solvencias de las empresas.
 */
public class SolvenciaVO implements Serializable{


    private Long idAcreditacion;
    private Long idDatosOperador;
    private Long idTipoAcreditacion;
    private String descripcionTipo;
    private Date fechaAlta;
    private Long idDocumento;
    private Date fechaBaja;

    private String descripcion;

	/**
	 * solvencia and nuevo are Boolean objects and may be null, while modificado is a primitive
	 * that starts as false.
	 */
	private Boolean solvencia;
    private Boolean nuevo;
    
    private boolean modificado;

    private Date fechaCreacionEscritura;

    private String estadoVerificacionDoc;

    private DocumentoAdjuntoVO documentoAdjunto;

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

    public Date getFechaCreacionEscritura() {
        return fechaCreacionEscritura;
    }

    public void setFechaCreacionEscritura(Date fechaCreacionEscritura) {
        this.fechaCreacionEscritura = fechaCreacionEscritura;
    }

    public SolvenciaVO(){
    	
    }

    public Long getIdAcreditacion() {
        return idAcreditacion;
    }

    public void setIdAcreditacion(Long idAcreditacion) {
        this.idAcreditacion = idAcreditacion;
    }

    public Long getIdDatosOperador() {
        return idDatosOperador;
    }

    public void setIdDatosOperador(Long idDatosOperador) {
        this.idDatosOperador = idDatosOperador;
    }

    public Long getIdTipoAcreditacion() {
        return idTipoAcreditacion;
    }

    public void setIdTipoAcreditacion(Long idTipoAcreditacion) {
        this.idTipoAcreditacion = idTipoAcreditacion;
    }

    public String getDescripcionTipo() {
        return descripcionTipo;
    }

    public void setDescripcionTipo(String descripcionTipo) {
        this.descripcionTipo = descripcionTipo;
    }

    public Date getFechaAlta() {
        return fechaAlta;
    }

    public void setFechaAlta(Date fechaAlta) {
        this.fechaAlta = fechaAlta;
    }

    public Long getIdDocumento() {
        return idDocumento;
    }

    public void setIdDocumento(Long idDocumento) {
        this.idDocumento = idDocumento;
    }

    public Date getFechaBaja() {
        return fechaBaja;
    }

    public void setFechaBaja(Date fechaBaja) {
        this.fechaBaja = fechaBaja;
    }

    public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public Boolean getSolvencia() {
        return solvencia;
    }

    public void setSolvencia(Boolean solvencia) {
        this.solvencia = solvencia;
    }

    public Boolean getNuevo() {
        return nuevo;
    }

    public void setNuevo(Boolean nuevo) {
        this.nuevo = nuevo;
    }

    public boolean isModificado() {
        return modificado;
    }

    public void setModificado(boolean modificado) {
        this.modificado = modificado;
    }

    /**
     * Combines the same six fields that equals compares, with null counting as 0, by repeating
     * result = 31 * result + hash from a start of 1. With all six fields null the value is 31^6 =
     * 887503681. Changing any of these fields while the object is held in a hash-based collection
     * leaves it stored under its old hash.
     */
    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((descripcion == null) ? 0 : descripcion.hashCode());
		result = prime * result + ((descripcionTipo == null) ? 0 : descripcionTipo.hashCode());
		result = prime * result + ((fechaAlta == null) ? 0 : fechaAlta.hashCode());
		result = prime * result + ((fechaBaja == null) ? 0 : fechaBaja.hashCode());
		result = prime * result + ((idTipoAcreditacion == null) ? 0 : idTipoAcreditacion.hashCode());
		result = prime * result + ((solvencia == null) ? 0 : solvencia.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing classes means an instance of a subclass never equals a plain SolvenciaVO, even
		// when all compared fields match.
		if (getClass() != obj.getClass())
			return false;
		SolvenciaVO other = (SolvenciaVO) obj;
		// Each field is compared null-safely: two nulls match, but a null and a value do not.
		// Dates match when Date.equals finds the same millisecond time.
		if (descripcion == null) {
			if (other.descripcion != null)
				return false;
		} else if (!descripcion.equals(other.descripcion))
			return false;
		if (descripcionTipo == null) {
			if (other.descripcionTipo != null)
				return false;
		} else if (!descripcionTipo.equals(other.descripcionTipo))
			return false;
		if (fechaAlta == null) {
			if (other.fechaAlta != null)
				return false;
		} else if (!fechaAlta.equals(other.fechaAlta))
			return false;
		if (fechaBaja == null) {
			if (other.fechaBaja != null)
				return false;
		} else if (!fechaBaja.equals(other.fechaBaja))
			return false;
		if (idTipoAcreditacion == null) {
			if (other.idTipoAcreditacion != null)
				return false;
		} else if (!idTipoAcreditacion.equals(other.idTipoAcreditacion))
			return false;
		if (solvencia == null) {
			if (other.solvencia != null)
				return false;
		} else if (!solvencia.equals(other.solvencia))
			return false;
		return true;
	}

}
