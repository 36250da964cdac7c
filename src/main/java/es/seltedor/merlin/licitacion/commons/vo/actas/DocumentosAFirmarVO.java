package es.seltedor.merlin.licitacion.commons.vo.actas;

import es.seltedor.merlin.licitacion.commons.business.entities.callproceedings.CallProceedingDocTypeEnum;

import java.io.Serializable;

/**
 * Value Object de la lista de documentos a firmar.
 */
public class DocumentosAFirmarVO implements Serializable {
    /**
     * Identificador del documento.
     */
    private long oid;

    /**
     * Contenido del documento a firmar.
     */
    private byte[] documentos;

    /**
     * Nombre otorgado al documento.
     */
    private String nombreDocu;

    /**
     * Tipo de documento.
     */
    private CallProceedingDocTypeEnum tipoDocu;

    /**
     * Referencia del expediente.
     */
    private Integer refExp;

    /**
     * Identificador del expediente al que están ligados los documentos.
     */
    private String idExpediente;

    /**
     * A primitive long, so an unset id reads as 0, not null.
     */
    public long getOid() {
        return oid;
    }

    public void setOid(long oid) {
        this.oid = oid;
    }

    /**
     * Returns the stored array itself, not a copy; changes made by the caller alter this object's
     * content.
     */
    public byte[] getDocumentos() {
        return documentos;
    }

    /**
     * Keeps the given array reference, so the caller must not reuse it afterwards.
     */
    public void setDocumentos(byte[] documentos) {
        this.documentos = documentos;
    }

    public Integer getRefExp() {
        return refExp;
    }

    public void setRefExp(Integer refExp) {
        this.refExp = refExp;
    }

    public String getNombreDocu() {
        return nombreDocu;
    }

    public void setNombreDocu(String nombreDocu) {
        this.nombreDocu = nombreDocu;
    }

    public CallProceedingDocTypeEnum getTipoDocu() {
        return tipoDocu;
    }

    public void setTipoDocu(CallProceedingDocTypeEnum tipoDocu) {
        this.tipoDocu = tipoDocu;
    }

    public String getIdExpediente() {
        return idExpediente;
    }

    public void setIdExpediente(String idExpediente) {
        this.idExpediente = idExpediente;
    }

}
