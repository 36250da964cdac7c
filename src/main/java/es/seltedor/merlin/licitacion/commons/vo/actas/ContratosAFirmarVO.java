/*
 * Serializable holder that pairs a raw document byte array and its type text with the numeric
 * expediente id, filled through setters.
 */
package es.seltedor.merlin.licitacion.commons.vo.actas;

import java.io.Serializable;

/**
 * Contrato pendiente de firma por la administración.
 */
public class ContratosAFirmarVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The setter keeps the caller's array reference, so later writes into that array by the caller
     * show through here.
     */
    private byte[] documentos;
    private Integer idExpediente;
    private String tipoDocumento;

    public void setDocumentos(byte[] documentos) {
        this.documentos = documentos;
    }

    public Integer getIdExpediente() {
        return idExpediente;
    }

    public void setIdExpediente(Integer idExpediente) {
        this.idExpediente = idExpediente;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }
}
