package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;
import java.util.Date;

/**
 * Entidad que representa una escritura. El Bean consta de los atributos y propiedades get y set e implementa la
 * interface "Serializable".
 *
 */
public class Purpose implements Serializable
{

    /**
     * Identificador de la escritura;
     *
     */
    private Long idPurpose;
    /**
     * Colegio notarial al que pertenece la escritura
     *
     */
    private String colegioNotarial;
    /**
     * Nombre del notario autor de la escritura
     *
     */
    private String notario;
    /**
     * Número de protocolo de la escritura
     *
     */
    private String protocolo;
    /**
     * Fecha de la escritura
     *
     */
    private Date fechaEscritura;

    /**
     * Independent of fechaEscritura. Nothing here checks their order or fills it in.
     */
    private Date fechaBajaEscritura;
    /**
     * Fecha de creación de la escritura
     *
     */
    private Date fechaCreacion;
    /**
     * documento de la escritura
     *
     */
    private AttachedDocument documentoEscritura;
    /**
     * identificador del documento de la escritura
     *
     */
    private Long idDocumentoEscritura;
    /**
     * tipo de la escritura
     *
     */
    private CorporatePurposeTypes objetoTipoEscritura;
    /**
     * tipo de la escritura.
     *
     */
    private String tipoEscritura;
    /**
     * nombre registro mercantil
     *
     */
    private String nombreRegistroMercantil;

    /**
     * Fecha de inscripción del registro mercantil
     *
     */
    private Date fechaInscripcionRegistroMercantil;

    /**
     * Fecha de caducidad del documento identificativo
     *
     */
    private Date fechaCaducidadDocumentoIdentificativo;

    /**
     * Paired with idDocumentoIdentificativo, which is updated only when a non-null document is
     * set.
     */
    private AttachedDocument documentoIdentificativo;

    private Long idDocumentoIdentificativo;

    private String descripcion;

    /**
     * Constructor sin argumentos
     */
    public Purpose()
    {
        // Starts at -1 rather than null, unlike idDocumentoEscritura, so code reading this id gets
        // -1 until a document or id is assigned. The other constructor repeats this and must be
        // kept in step.
        idDocumentoIdentificativo = new Long(-1);
        // The creation date is the moment this object was built. setFechaCreacion replaces it, for
        // example with a stored value.
        fechaCreacion = new Date();
    }

    /**
     * Constructor con los datos principales de la escritura
     *
     * @param idPurpose:
     *            Long Identificador de la escritura;
     *
     * @param colegioNotarial:
     *            String Colegio notarial al que pertenece la escritura
     * @param protocolo:
     *            String Número de protocolo de la escritura
     * @param fechaEscritura:
     *            Date Fecha de la escritura
     */
    public Purpose(Long idPurpose, String colegioNotarial, String protocolo, Date fechaEscritura)
    {
        // Same defaults as the no-argument constructor. notario, tipoEscritura and both documents
        // stay null here.
        idDocumentoIdentificativo = new Long(-1);
        fechaCreacion = new Date();
        this.idPurpose = idPurpose;
        this.colegioNotarial = colegioNotarial;
        this.protocolo = protocolo;
        this.fechaEscritura = fechaEscritura;
    }

    public Long getIdPurpose()
    {
        return idPurpose;
    }

    public void setIdPurpose(Long idPurpose)
    {
        this.idPurpose = idPurpose;
    }

    public String getColegioNotarial()
    {
        return colegioNotarial;
    }

    public void setColegioNotarial(String colegioNotarial)
    {
        this.colegioNotarial = colegioNotarial;
    }

    public String getProtocolo()
    {
        return protocolo;
    }

    public void setProtocolo(String protocolo)
    {
        this.protocolo = protocolo;
    }

    public Date getFechaEscritura()
    {
        return fechaEscritura;
    }

    public void setFechaEscritura(Date fechaEscritura)
    {
        this.fechaEscritura = fechaEscritura;
    }

    public Date getFechaCreacion()
    {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion)
    {
        this.fechaCreacion = fechaCreacion;
    }

    /**
     * @return the documentoEscritura
     */
    public AttachedDocument getDocumentoEscritura()
    {
        return documentoEscritura;
    }

    /**
     * @param escritura
     *            the documentoEscritura to set
     */
    public void setDocumentoEscritura(AttachedDocument escritura)
    {
        this.documentoEscritura = escritura;
        // A null document leaves the previous idDocumentoEscritura untouched, so clearing the
        // document does not clear its id.
        if (escritura != null)
        {
            // The id is read from the document once, here. It is not re-read from the document
            // afterwards.
            idDocumentoEscritura = escritura.getIdAttachedDocument();
        }
    }

    public Long getIdDocumentoEscritura()
    {
        return idDocumentoEscritura;
    }

    /**
     * Sets only the id. documentoEscritura keeps whatever object it held before.
     */
    public void setIdDocumentoEscritura(Long identificadorEscritura)
    {
        this.idDocumentoEscritura = identificadorEscritura;
    }

    public String getNotario()
    {
        return notario;
    }

    public void setNotario(String notario)
    {
        this.notario = notario;
    }

    public Date getFechaBajaEscritura() {
        return fechaBajaEscritura;
    }

    public void setFechaBajaEscritura(Date fechaBajaEscritura) {
        this.fechaBajaEscritura = fechaBajaEscritura;
    }

    /**
     * @return the tipoEscritura
     */
    public String getTipoEscritura()
    {
        return tipoEscritura;
    }

    /**
     * @param tipoEscritura
     *            the tipoEscritura to set
     */
    public void setTipoEscritura(String tipoEscritura)
    {
        this.tipoEscritura = tipoEscritura;
    }


    /**
     * Kept separately from tipoEscritura. Setting one never updates the other.
     */
    public CorporatePurposeTypes getObjetoTipoEscritura()
    {
        return objetoTipoEscritura;
    }

    public void setObjetoTipoEscritura(CorporatePurposeTypes objetoTipoEscritura)
    {
        this.objetoTipoEscritura = objetoTipoEscritura;
    }

    public void setNombreRegistroMercantil(String nombreRegistroMercantil)
    {
        this.nombreRegistroMercantil = nombreRegistroMercantil;
    }

    public String getNombreRegistroMercantil()
    {
        return nombreRegistroMercantil;
    }

    public void setFechaInscripcionRegistroMercantil(Date fechaInscripcionRegistroMercantil)
    {
        this.fechaInscripcionRegistroMercantil = fechaInscripcionRegistroMercantil;
    }

    public Date getFechaInscripcionRegistroMercantil()
    {
        return fechaInscripcionRegistroMercantil;
    }

    public void setFechaCaducidadDocumentoIdentificativo(Date fechaCaducidadDocumentoIdentificativo)
    {
        this.fechaCaducidadDocumentoIdentificativo = fechaCaducidadDocumentoIdentificativo;
    }

    public Date getFechaCaducidadDocumentoIdentificativo()
    {
        return fechaCaducidadDocumentoIdentificativo;
    }

    /**
     * @param documentoIdentificativo
     *            the documentoIdentificativo to set
     */
    public void setDocumentoIdentificativo(AttachedDocument documentoIdentificativo)
    {
        this.documentoIdentificativo = documentoIdentificativo;
        // As with the escritura document, passing null keeps the earlier id. That may still be the
        // -1 from construction.
        if (documentoIdentificativo != null)
        {
            this.idDocumentoIdentificativo = documentoIdentificativo.getIdAttachedDocument();
        }
    }

    /**
     * @return the documentoIdentificativo
     */
    public AttachedDocument getDocumentoIdentificativo()
    {
        return documentoIdentificativo;
    }

    /**
     * Sets only the id. The stored documentoIdentificativo is not changed, so the two can refer to
     * different documents.
     */
    public void setIdDocumentoIdentificativo(Long idDocumentoIdentificativo)
    {
        this.idDocumentoIdentificativo = idDocumentoIdentificativo;
    }

    public Long getIdDocumentoIdentificativo()
    {
        return idDocumentoIdentificativo;
    }

    public String getDescripcion()
    {
        return descripcion;
    }

    public void setDescripcion(String descripcion)
    {
        this.descripcion = descripcion;
    }

}
