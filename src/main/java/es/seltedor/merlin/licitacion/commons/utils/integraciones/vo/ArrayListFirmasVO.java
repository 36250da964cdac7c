package es.seltedor.merlin.licitacion.commons.utils.integraciones.vo;

import java.util.ArrayList;

/**
 * Firmas devueltas por la PlataformaPKI (una por firmante) con la firma, el sello de tiempo, la respuesta OCSP, el identificador de no repudio y su validez.
 */
public class ArrayListFirmasVO extends ArrayList<FirmaVO> {

    private static final long serialVersionUID = 1L;

    private String firma;
    private byte[] timestamp;
    private byte[] ocsp;
    private Long idRepudio;
    private boolean valid;

    public String getFirma() {
        return firma;
    }

    public void setFirma(String firma) {
        this.firma = firma;
    }

    public byte[] getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(byte[] timestamp) {
        this.timestamp = timestamp;
    }

    public byte[] getOcsp() {
        return ocsp;
    }

    public void setOcsp(byte[] ocsp) {
        this.ocsp = ocsp;
    }

    public Long getIdRepudio() {
        return idRepudio;
    }

    public void setIdRepudio(Long idRepudio) {
        this.idRepudio = idRepudio;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
