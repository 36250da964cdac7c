/*
 * Holds one attachment of a notification as a serializable value object: its name, its content
 * both as a byte array and as a Base64 string, the detached signature with its OCSP and timestamp
 * data, the signer's identity and storage identifiers. Nearly all members are plain accessors over
 * private fields. The logic lives in three places: getEstado derives a textual state from four
 * signature strings, getNombreDoc can strip the extension, and toString abbreviates the bulky
 * content fields through DebugOperations. The no-arg constructor seeds the signature-related
 * strings with empty text, so those methods see empty values rather than null on a fresh instance.
 */
package es.seltedor.merlin.licitacion.commons.vo.notificacion;

import es.seltedor.common.util.debug.DebugOperations;

import java.io.Serializable;

/**
 * Datos de un adjunto.
 *
 */
public class AdjuntosVO implements Serializable {
    /**
     * Named values for the firmado field; a new instance holds 0, which equals NO_FIRMADO. Nothing
     * in this class checks firmado against these constants, and getEstado does not read firmado.
     */
    public static final int FIRMADO = 1;
    public static final int NO_FIRMADO = 0;

    private String numAdj;
    private String nombreDoc;
    private byte[] documento;
    /**
     * Content as a String, reached through getDoc and setDoc rather than accessors named after the
     * field; it is kept apart from the byte array documento, and neither is derived from the other
     * here.
     */
    private String doc64;
    private String firmaDocumento;
    private byte[] ocsp;
    private byte[] timeStamp;
    private String dniFirmante;
    /**
     * Signer fields start in mixed states: nombreFirmante is empty text while the CIF and
     * department code start null, so callers and toString can meet either.
     */
    private String nombreFirmante = "";
    private String cifEntidadFirmante = null;
    private String codDepartamentoFirmante = null;
    private String rtaOCSPDocumento;
    private String rtaTSTDocumento;
    private String rdeOID = null;
    private String rutaDocumento = "";
    private Long idRepudio = null;
    private String tipoDocumento;
    private String extension;
    private Long idAdjunto;
    private Long idObjetoPadre;
    private int firmado = 0;
    private Long fileSize;
    private String tipoAdjunto;
    private String xmlResumen;
    /**
     * Role identifiers are instance fields with these literal defaults, so each object can
     * overwrite them through setROL_ID and setROL_NAME without affecting others.
     */
    private String ROL_ID = "NOTIFICATION_XDOCUMENT";
    private String ROL_NAME = "FICHERO_ADJUNTO_NOTIFICACION";

    /**
     * Starts numAdj as "0" and sets the name, Base64 text, signature, OCSP and TST responses and
     * signer DNI to empty strings. A fresh object therefore reports "Pendiente" from getEstado,
     * and getNombreDoc(false) can call indexOf without meeting null.
     */
    public AdjuntosVO() {
        numAdj = "0";
        nombreDoc = "";
        documento = null;
        doc64 = "";
        firmaDocumento = "";
        rtaOCSPDocumento = "";
        rtaTSTDocumento = "";
        dniFirmante = "";
    }

    public void setNumAdj(String num) {
        numAdj = num;
    }

    public String getNumAdj() {
        return numAdj;
    }

    public void setNombreDoc(String nom) {
        nombreDoc = nom;
    }

    public String getNombreDoc() {
        // Delegates with true, so the full stored name is returned with its extension untouched.
        return getNombreDoc(true);
    }

    public void setDocumento(byte[] doc) {
        documento = doc;
    }

    public byte[] getDocumento() {
        return documento;
    }

    public void setFirmaDocumento(String firma) {
        firmaDocumento = firma;
    }

    public String getFirmaDocumento() {
        // Null and empty text both come back as null, so callers need only a null test to detect a
        // missing signature; the constructor's empty default therefore reads as null here.
        if (firmaDocumento == null || "".equals(firmaDocumento) || firmaDocumento.length() == 0) {
            return null;
        }
        return firmaDocumento;
    }

    public void setOcsp(byte[] oc) {
        ocsp = oc;
    }

    public byte[] getOcsp() {
        return ocsp;
    }

    public void setRtaOCSPDocumento(String rta) {
        rtaOCSPDocumento = rta;
    }

    public String getRtaOCSPDocumento() {
        return rtaOCSPDocumento;
    }

    public void setTimeStamp(byte[] ts) {
        timeStamp = ts;
    }

    public byte[] getTimeStamp() {
        return timeStamp;
    }

    public void setRtaTSTDocumento(String rta) {
        rtaTSTDocumento = rta;
    }

    public String getRtaTSTDocumento() {
        return rtaTSTDocumento;
    }

    public void setDniFirmante(String dni) {
        dniFirmante = dni;
    }

    public String getDniFirmante() {
        return dniFirmante;
    }

    public String getEstado() {
        // All four strings must be non-null and non-empty for "Firmado"; lacking any one, for
        // example an empty rtaTSTDocumento, yields "Pendiente". Whitespace-only text counts as
        // present, because only the length is checked.
        if (isNotEmpty(firmaDocumento) && isNotEmpty(dniFirmante) && isNotEmpty(rtaOCSPDocumento) && isNotEmpty(rtaTSTDocumento)) {
            return "Firmado";
        } else {
            return "Pendiente";
        }
    }

    public void setDoc(String doc) {
        doc64 = doc;
    }

    public String getDoc() {
        return doc64;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("AdjuntosVO{");

        sb.append(", idAdjunto=").append(idAdjunto);

        sb.append(", numAdj='").append(numAdj).append('\'');
        sb.append(", tipoAdjunto='").append(tipoAdjunto).append('\'');
        sb.append(", nombreDoc='").append(nombreDoc).append('\'');
        sb.append(", rutaDocumento='").append(rutaDocumento).append('\'');
        sb.append(", tipoDocumento='").append(tipoDocumento).append('\'');
        sb.append(", extension='").append(extension).append('\'');
        sb.append(", firmado=").append(firmado);

        // Evitamos que se realice la traza del fichero en Base 64, tanto el que es fuente como el firmado.
        sb.append(", doc64='");
        DebugOperations.appendShortDebugFor(sb, doc64);

        sb.append(", documento=");
        // The same helper handles documento, ocsp, timeStamp and the two response strings below,
        // so none of those payloads is handed to StringBuffer.append directly; its return value is
        // chained with append for the closing quote.
        DebugOperations.appendShortDebugFor(sb, documento);

        sb.append(", firmaDocumento='").append(firmaDocumento).append('\'');
        sb.append(", ocsp=");
        DebugOperations.appendShortDebugFor(sb, ocsp);
        sb.append(", timeStamp=");
        DebugOperations.appendShortDebugFor(sb, timeStamp);
        sb.append(", idRepudio=").append(idRepudio);
        sb.append(", dniFirmante='").append(dniFirmante).append('\'');
        sb.append(", nombreFirmante='").append(nombreFirmante).append('\'');
        sb.append(", cifEntidadFirmante='").append(cifEntidadFirmante).append('\'');
        sb.append(", codDepartamentoFirmante='").append(codDepartamentoFirmante).append('\'');

        sb.append(", rtaOCSPDocumento='");
        DebugOperations.appendShortDebugFor(sb, rtaOCSPDocumento).append('\'');
        sb.append(", rtaTSTDocumento='");
        DebugOperations.appendShortDebugFor(sb, rtaTSTDocumento).append('\'');

        sb.append(", rdeOID='").append(rdeOID).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * True only for a non-null string with at least one character; getEstado relies on it for each
     * of its four checks.
     */
    private boolean isNotEmpty(String var) {
        if ((var != null) && (var.length() > 0)) {
            return true;
        }
        return false;
    }

    public String getROL_ID() {
        return ROL_ID;
    }

    public void setROL_ID(String rol_id) {
        this.ROL_ID = rol_id;
    }

    public String getROL_NAME() {
        return ROL_NAME;
    }

    public void setROL_NAME(String rol_name) {
        this.ROL_NAME = rol_name;
    }

    public String getNombreFirmante() {
        return nombreFirmante;
    }

    public void setNombreFirmante(String nombreFirmante) {
        this.nombreFirmante = nombreFirmante;
    }

    public String getCifEntidadFirmante() {
        return cifEntidadFirmante;
    }

    public void setCifEntidadFirmante(String cifEntidadFirmante) {
        this.cifEntidadFirmante = cifEntidadFirmante;
    }

    public String getCodDepartamentoFirmante() {
        return codDepartamentoFirmante;
    }

    public void setCodDepartamentoFirmante(String codDepartamentoFirmantet) {
        this.codDepartamentoFirmante = codDepartamentoFirmantet;
    }

    public String getRdeOID() {
        return rdeOID;
    }

    public void setRdeOID(String rdeOID) {
        this.rdeOID = rdeOID;
    }

    /**
     * With false, cuts at the last dot: "acta.final.pdf" gives "acta.final", while "informe" with
     * no dot comes back whole. After setNombreDoc(null), the false path throws
     * NullPointerException at indexOf, while the true path returns null.
     */
    public String getNombreDoc(boolean extension) {
        if (extension) {
            return nombreDoc;
        } else if (nombreDoc.indexOf(".") != -1) {
            return nombreDoc.substring(0, nombreDoc.lastIndexOf("."));
        } else {
            return nombreDoc;
        }
    }

    public String getRutaDocumento() {
        return rutaDocumento;
    }

    public void setRutaDocumento(String rutaDocumento) {
        this.rutaDocumento = rutaDocumento;
    }

    public void setIdRepudio(Long idRepudio) {
        this.idRepudio = idRepudio;
    }

    public Long getIdRepudio() {
        return idRepudio;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }


    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }


    public void setIdAdjunto(Long idAdjunto) {
        this.idAdjunto = idAdjunto;
    }

    public Long getIdAdjunto() {
        return idAdjunto;
    }

    /**
     * Stores any int without a range check; FIRMADO and NO_FIRMADO are the named values.
     */
    public void setFirmado(int firmado) {
        this.firmado = firmado;
    }

    public int getFirmado() {
        return firmado;
    }

    public String getTipoAdjunto() {
        return tipoAdjunto;
    }

    public void setTipoAdjunto(String tipoAdjunto) {
        this.tipoAdjunto = tipoAdjunto;
    }

    public Long getIdObjetoPadre() {
        return idObjetoPadre;
    }

    public void setIdObjetoPadre(Long idObjetoPadre) {
        this.idObjetoPadre = idObjetoPadre;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getXmlResumen() {
        return xmlResumen;
    }

    public void setXmlResumen(String xmlResumen) {
        this.xmlResumen = xmlResumen;
    }


}
