/*
 * Holds one signer's NIF, name and time stamp. ArrayListFirmasVO, which extends ArrayList of this
 * type, holds one element per signer.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.vo;

import java.io.Serializable;

/**
 * Datos de una firma (firmante y sello de tiempo) devueltos por la PlataformaPKI.
 */
public class FirmaVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String nif;
    private String nombrePersona;
    /**
     * Raw time-stamp bytes for this signer. They are stored and returned as the same array, with
     * no copy.
     */
    private byte[] timestamp;

    public String getNif() {
        return nif;
    }

    public void setNif(String nif) {
        this.nif = nif;
    }

    public String getNombrePersona() {
        return nombrePersona;
    }

    public void setNombrePersona(String nombrePersona) {
        this.nombrePersona = nombrePersona;
    }

    public byte[] getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(byte[] timestamp) {
        this.timestamp = timestamp;
    }
}
