/*
 * Mutable, serializable data holder for one company deed: notary details, dates, a type reference,
 * a description, and two attached documents (the deed itself and an identity document) with their
 * numeric ids. Callers fill it through the constructors and setters and read it back through the
 * getters. Both document setters keep each document and its id field in step by copying the
 * document's id whenever a non-null document is given. Each constructor stamps the creation date
 * with the current time and starts the identity-document id at -1. toString gives a one-line dump
 * of most fields for logging.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;
import java.util.Date;

/**
 * Estructura de datos usada para el intercambio de información acerca de las escrituras de constitución 
 * que pueden establecer los objetos sociales de las empresas.
 *
 * @see java.io.Serializable
 */
public class PurposeRequest implements Serializable {

		/**
		 * Identificador de la escritura.
		 */
		 private Long idPurpose;

	    /**
	     * Entidad notarial de la cual proviene la escritura.
	     */
	    private String colegioNotarial;

	    /**
	     * Nombre del notario de la escritura.
	     */
	    private String notario;

	    /**
	     * Protocolo de la escritura.
	     */
	    private String protocolo;

	    /**
	     * Fecha de la constitución en la escritura.
	     */
	    private Date fechaEscritura;

	    /**
	     * Fecha de baja de la escritura (en caso de que sea baja).
	     */
	    private Date fechaBajaEscritura;

	    /**
	     * Documento relacionado con la escritura. 
	     */
	    private AttachedDocument documentoEscritura;
	    
	    /**
	     * Id of the deed document. It is filled either directly through its setter or copied from
	     * the document passed to setDocumentoEscritura. Unlike the identity-document id, no
	     * constructor gives it a starting value, so it stays null until one of those setters runs.
	     */
	    private Long idDocumentoEscritura;

	    /**
	     * Objeto del tipo de escritura.
	     */
	    private CorporatePurposeTypes objetoTipoEscritura;

	    /**
	     * Tipo de la escritura.
	     */
	    private String tipoEscritura;

	    /**
	     * Nombre que se usa para mostrar el tipo de la escritura.
	     */
	    private String nombreEscritura;

	    /**
	     * Fecha Escritura
	     */
	    private String strFechaEscritura;

	    /**
	     * Fecha Baja Escritura
	     */
	    private String strFechaBajaEscritura;

	    /**
	     * Nombre del registro mercantil en el que se inscribió
	     */
	    private String nombreRegistroMercantil;
	    
	    /**
	     * Fecha de inscripcion en el registro mercantil
	     */
	    private Date fechaInscripcionRegistroMercantil;

	    /**
	     * Fecha de caducidad del documento identificativo
	     */
	    private Date fechaCaducidadDocumentoIdentificativo;

	    /**
	     * Documento identificativo
	     */
	    private AttachedDocument documentoIdentificativo;
	    
	    /**
	     * Identificativo del documento identificativo
	     */
	    private Long idDocumentoIdentificativo;
	   
	    /**
	     * Descripción de la escritura.
	     */
	     private String descripcion;

	     /**
	      * Fecha de creación.
	      */
	     private Date creationDate;

	    // ========================================================================
	    //                     Constructores
	    // ========================================================================

	    public PurposeRequest() {
	        // The identity-document id starts at -1 rather than null, so readers of a fresh
	        // instance get a number. It keeps that value until a document or an id is set.
	        this.idDocumentoIdentificativo = -1L;
	       
	        // The creation date is the moment of construction, not the deed's own date. Callers
	        // that load a stored record can overwrite it with setCreationDate.
	        this.creationDate = new Date();		

	        this.creationDate = new Date();       
	    }

	    /**
	     * Sets only the deed id, the notarial college, the protocol and the deed date. Every other
	     * field keeps the same defaults as in the no-argument constructor: the -1
	     * identity-document id, a creation date of now, and null for the rest.
	     */
	    public PurposeRequest(Long identificador, String colegioNotarial, String protocolo, Date fechaEscritura) {
	        this.idDocumentoIdentificativo = -1L;
	     
	        this.creationDate = new Date();		

	        this.creationDate = new Date();   

	        // The first argument becomes the deed id (idPurpose). It is not the id of either
	        // attached document.
	        this.idPurpose = identificador;
	        this.colegioNotarial = colegioNotarial;
	        this.protocolo = protocolo;
	        this.fechaEscritura = fechaEscritura;
	    }

		// ==========================================================
	    //                     Metodos Get/Set
	    // =========================================================

	    public Date getCreationDate() {
	        return creationDate;
	    }

	    public void setCreationDate(Date creationDate) {
	        this.creationDate = creationDate;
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

		public String getProtocolo() {
			return protocolo;
		}

		public void setProtocolo(String protocolo) {
			this.protocolo = protocolo;
		}

		public Date getFechaEscritura() {
			return fechaEscritura;
		}

		public void setFechaEscritura(Date fechaEscritura) {
			this.fechaEscritura = fechaEscritura;
		}

		public AttachedDocument getDocumentoEscritura() {
			return documentoEscritura;
		}

		/**
		 * Stores the deed document and, when it is not null, also copies its id into
		 * idDocumentoEscritura, so callers need not set the id separately.
		 */
		public void setDocumentoEscritura(AttachedDocument escritura) {
			this.documentoEscritura = escritura;
			// A null document clears only the document reference and leaves the stored id
			// unchanged. For example, setting a document whose id is 42 and then setting null
			// leaves getDocumentoEscritura() null but getIdDocumentoEscritura() still 42.
			if (escritura != null)
				this.idDocumentoEscritura = escritura.getIdAttachedDocument();
		}

		public Long getIdDocumentoEscritura() {
			return idDocumentoEscritura;
		}

		/**
		 * Sets the id alone, without touching documentoEscritura. If a document is set afterwards,
		 * its id replaces this value.
		 */
		public void setIdDocumentoEscritura(Long identificadorEscritura) {
			this.idDocumentoEscritura = identificadorEscritura;
		}

		public String getNotario() {
			return notario;
		}

		public void setNotario(String notario) {
			this.notario = notario;
		}

		public Date getFechaBajaEscritura() {
			return fechaBajaEscritura;
		}

		public void setFechaBajaEscritura(Date fechaBajaEscritura) {
			this.fechaBajaEscritura = fechaBajaEscritura;
		}

		public CorporatePurposeTypes getObjetoTipoEscritura() {
			return objetoTipoEscritura;
		}

		public void setObjetoTipoEscritura(
				CorporatePurposeTypes objetoTipoEscritura) {
			this.objetoTipoEscritura = objetoTipoEscritura;
		}

		public String getTipoEscritura() {
			return tipoEscritura;
		}

		public void setTipoEscritura(String tipoEscritura) {
			this.tipoEscritura = tipoEscritura;
		}

	    public void setNombreRegistroMercantil(String nombreRegistroMercantil) {
	        this.nombreRegistroMercantil = nombreRegistroMercantil;
	    }

	    public String getNombreRegistroMercantil() {
	        return this.nombreRegistroMercantil;
	    }

	    public void setFechaInscripcionRegistroMercantil(Date fechaInscripcionRegistroMercantil) {
	        this.fechaInscripcionRegistroMercantil = fechaInscripcionRegistroMercantil;
	    }

	    public Date getFechaInscripcionRegistroMercantil() {
	        return this.fechaInscripcionRegistroMercantil;
	    }

	    public void setFechaCaducidadDocumentoIdentificativo(Date fechaCaducidadDocumentoIdentificativo) {
	        this.fechaCaducidadDocumentoIdentificativo = fechaCaducidadDocumentoIdentificativo;
	    }

	    public Date getFechaCaducidadDocumentoIdentificativo() {
	        return this.fechaCaducidadDocumentoIdentificativo;
	    }
	      
	    /**
	     * Works like setDocumentoEscritura for the identity document. A non-null document's id
	     * overwrites idDocumentoIdentificativo, including the -1 set by the constructors.
	     */
	    public void setDocumentoIdentificativo(AttachedDocument documentoIdentificativo) {
	        this.documentoIdentificativo = documentoIdentificativo;
	        // Passing null keeps whatever id was there before, so after new PurposeRequest() and
	        // setDocumentoIdentificativo(null) the id is still -1.
	        if (documentoIdentificativo != null) {
	            this.idDocumentoIdentificativo = documentoIdentificativo.getIdAttachedDocument();
	        }
	    }

	    public AttachedDocument getDocumentoIdentificativo() {
	        return this.documentoIdentificativo;
	    }

	    /**
	     * Sets the id directly, with no check that it matches the stored documentoIdentificativo.
	     * A later setDocumentoIdentificativo with a non-null document replaces it.
	     */
	    public void setIdDocumentoIdentificativo(Long idDocumentoIdentificativo) {
	        this.idDocumentoIdentificativo = idDocumentoIdentificativo;
	    }
	    
	    public Long getIdDocumentoIdentificativo() {
	        return idDocumentoIdentificativo;
	    }

	    public String getDescripcion() {
	        return descripcion;
	    }

	    public void setDescripcion(String descripcion) {
	        this.descripcion = descripcion;
	    }

	    public String getNombreEscritura() {
	        return nombreEscritura;
	    }

	    public void setNombreEscritura(String nombreEscritura) {
	        this.nombreEscritura = nombreEscritura;
	    }

	    /**
	     * The string dates are separate fields with their own setters. Nothing here derives them
	     * from fechaEscritura or fechaBajaEscritura, so the two forms only agree if callers set
	     * both.
	     */
	    public String getStrFechaEscritura() {
	        return strFechaEscritura;
	    }

	    public void setStrFechaEscritura(String strFechaEscritura) {
	        this.strFechaEscritura = strFechaEscritura;
	    }

	    public String getStrFechaBajaEscritura() {
	        return strFechaBajaEscritura;
	    }

	    public void setStrFechaBajaEscritura(String strFechaBajaEscritura) {
	        this.strFechaBajaEscritura = strFechaBajaEscritura;
	    }

	    /**
	     * Lists the ids, the notary and registry data, the dates, tipoEscritura, the description
	     * and the creation date. It leaves out both attached documents, objetoTipoEscritura,
	     * nombreEscritura and the two string dates.
	     */
	    @Override
	    public String toString() {
	        // StringBuilder.append prints null values as the text null. A null string field
	        // therefore appears as 'null' inside the quotes, and dates use Date.toString.
	        final StringBuilder sb = new StringBuilder();
	        sb.append("PurposeRequest");
	        sb.append("{idPurpose=").append(idPurpose);
	        sb.append(", colegioNotarial='").append(colegioNotarial).append('\'');
	        sb.append(", notario='").append(notario).append('\'');
	        sb.append(", protocolo='").append(protocolo).append('\'');
	        sb.append(", fechaEscritura=").append(fechaEscritura);
	        sb.append(", fechaBajaEscritura=").append(fechaBajaEscritura);
	        sb.append(", idDocumentoEscritura=").append(idDocumentoEscritura);
	        sb.append(", tipoEscritura='").append(tipoEscritura).append('\'');
	        sb.append(", nombreRegistroMercantil='").append(nombreRegistroMercantil).append('\'');
	        sb.append(", fechaInscripcionRegistroMercantil=").append(fechaInscripcionRegistroMercantil);
	        sb.append(", fechaCaducidadDocumentoIdentificativo=").append(fechaCaducidadDocumentoIdentificativo);
	        sb.append(", idDocumentoIdentificativo=").append(idDocumentoIdentificativo); 
	        sb.append(", descripcion='").append(descripcion).append('\'');
	        sb.append(", creationDate=").append(creationDate);
	        sb.append('}');
	        return sb.toString();
	    }

	
}
