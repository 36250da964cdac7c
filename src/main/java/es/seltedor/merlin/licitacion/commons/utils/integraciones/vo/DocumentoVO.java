/*
 * Holds an attachment of a register entry or a notification. It pairs the file bytes with a name,
 * a description and a type, plus the file's signature, certificate-status bytes and time stamp.
 * All setters store the given values directly.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.vo;

import java.io.Serializable;

/**
 * Documento adjunto de un asiento de registro o de una notificación, con su firma, OCSP y sello de tiempo.
 */
public class DocumentoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String nombre;
    private String descripcion;
    private String tipoDocumento;
    /**
     * The raw file content. The getter returns the same array the setter received, so a caller
     * that changes it also changes this document.
     */
    private byte[] documento;
    /**
     * The signature is a String, while the certificate-status data and time stamp are raw byte
     * arrays. These are the same types that ArrayListFirmasVO and NotificacionVO use for their
     * firma, ocsp and timestamp.
     */
    private String firma;
    /**
     * Kept under this field name, with the getter and setter getOscp and setOscp to match. Code
     * that moves these bytes to or from an ocsp field elsewhere must map the names by hand.
     */
    private byte[] oscp;
    private byte[] timeStamp;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public byte[] getDocumento() {
        return documento;
    }

    public void setDocumento(byte[] documento) {
        this.documento = documento;
    }

    public String getFirma() {
        return firma;
    }

    public void setFirma(String firma) {
        this.firma = firma;
    }

    public byte[] getOscp() {
        return oscp;
    }

    public void setOscp(byte[] oscp) {
        this.oscp = oscp;
    }

    public byte[] getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(byte[] timeStamp) {
        this.timeStamp = timeStamp;
    }
}
