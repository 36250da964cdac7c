/*
 * Holds a certificate together with the result of checking its revocation status through OCSP: the
 * raw response, when it was obtained, who signed it, the status, and a revocation date. The
 * constructor copies the validity dates and issuer name out of the certificate. The status starts
 * as UNKNOWN until a caller sets it, and isValidOn turns the status and revocation date into a yes
 * or no for a given date.
 */
package es.seltedor.common.util.security;

import es.seltedor.common.util.debug.DebugOperations;

import java.io.Serializable;
import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * Datos del estado de validez de un certificado digital
 */
public class CertificateValidityVO implements Serializable {


    /**
     * UNKNOWN is the starting value of actualStatus, and isValidOn treats it as not valid.
     */
    public enum CertValidityStatus{
        CONFIRMED, REVOKED, UNKNOWN
    }

    /**
     * El certificado
     */
    private X509Certificate certificate = null;
    /**
     * Datos de la AC emisora
     */
    private String issuerName = null;
    /**
     * Fechas de validez (no de validación) del certificado
     */
    private Date certValidFrom = null;
    /**
     * Like certValidFrom, filled by the constructor from the certificate's notAfter date.
     */
    private Date certValidTo = null;
    /**
     * Respuesta del OCSP, útil para justificar las validaciones hechas
     */
    private byte[] ocspResponse = null;
    /**
     * Fecha en que se hizo la petición al OCSP
     */
    private Date ocspResponseDate = null;
    /**
     * Descripción textual del proveedor del servicio OCSP
     */
    private String ocspSignerDescription = null;
    /**
     * Estado actual (fecha de validación) del certificado, según el OCSP
     */
    private CertValidityStatus actualStatus = CertValidityStatus.UNKNOWN;
    /**
     * En caso de que sea REVOKED, indica la fecha en que fue revocado el certificado
     */
    private Date revocationDate = null;
    /**
     * Mensaje personalizado con detalles y/o mensajes de error.
     */
    private String message = null;


    /**
     * The certificate must not be null, because its dates and issuer are read here at once. These
     * copies are made only here: a later setCertificate does not refresh them.
     */
    public CertificateValidityVO(X509Certificate certificate) {
        this.certificate = certificate;
        setCertValidFrom(certificate.getNotBefore());
        setCertValidTo(certificate.getNotAfter());
        setIssuerName(certificate.getIssuerDN().getName());
    }

    public X509Certificate getCertificate() {
        return certificate;
    }

    public void setCertificate(X509Certificate certificate) {
        this.certificate = certificate;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }

    public Date getCertValidFrom() {
        return certValidFrom;
    }

    public void setCertValidFrom(Date certValidFrom) {
        this.certValidFrom = certValidFrom;
    }

    public Date getCertValidTo() {
        return certValidTo;
    }

    public void setCertValidTo(Date certValidTo) {
        this.certValidTo = certValidTo;
    }

    public byte[] getOcspResponse() {
        return ocspResponse;
    }

    /**
     * The byte array is kept by reference, not copied.
     */
    public void setOcspResponse(byte[] ocspResponse) {
        this.ocspResponse = ocspResponse;
    }

    public Date getOcspResponseDate() {
        return ocspResponseDate;
    }

    public void setOcspResponseDate(Date ocspResponseDate) {
        this.ocspResponseDate = ocspResponseDate;
    }

    public CertValidityStatus getActualStatus() {
        return actualStatus;
    }

    public void setActualStatus(CertValidityStatus actualStatus) {
        this.actualStatus = actualStatus;
    }

	public String getOcspSignerDescription() {
		return ocspSignerDescription;
	}

	public void setOcspSignerDescription(String ocspSignerDescription) {
		this.ocspSignerDescription = ocspSignerDescription;
	}

	public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRevocationDate(Date revocationDate) {
        this.revocationDate = revocationDate;
    }

    public Date getRevocationDate() {
        return revocationDate;
    }

    /**
     * The certificate's own validity period is not checked here. CONFIRMED always returns true.
     * REVOKED returns true only when a revocation date is set and falls strictly after
     * fechaValidacion. For example, revoked on 10 March and asked about 1 March gives true, while
     * the exact revocation instant gives false. UNKNOWN, or REVOKED with no date, gives false. A
     * null fechaValidacion throws only in the REVOKED-with-date case, where Date.after
     * dereferences it.
     */
    public boolean isValidOn(Date fechaValidacion){
        boolean ok = false;
        if (actualStatus == CertValidityStatus.CONFIRMED) ok = true;
        else if (actualStatus == CertValidityStatus.REVOKED && revocationDate!=null && revocationDate.after(fechaValidacion)) ok = true;
        return ok;
    }

    /**
     * Unlike issuerName, ocspSignerDescription and message are printed without quotes. The
     * certificate and the raw OCSP bytes are passed through the debug helpers rather than appended
     * directly.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("CertificateValidityVO");
        sb.append("{certificate=").append(CertificateOperations.toDebugStringFor(certificate,false));
        sb.append(", issuerName='").append(issuerName).append('\'');
        sb.append(", certValidFrom=").append(certValidFrom);
        sb.append(", certValidTo=").append(certValidTo);
        sb.append(", actualStatus=").append(actualStatus);
        sb.append(", ocspResponse=").append(DebugOperations.toShortDebugString(ocspResponse));
        sb.append(", ocspResponseDate=").append(ocspResponseDate);
        sb.append(", ocspSignerDescription=").append(ocspSignerDescription);
        sb.append(", revocationDate=").append(revocationDate);
        sb.append(", message=").append(message);
        sb.append("}");

        return sb.toString();

    }
}
