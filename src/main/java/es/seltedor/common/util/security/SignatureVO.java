/*
 * Serializable holder for the result of one signature or timestamp: the signer certificate, the
 * signing and timestamp times, the encoded timestamp, the signed hash with its algorithm, the
 * Base64 signature, and a validity state made of plain ints plus a message. Setters store values
 * exactly as given and nothing is derived, so callers must keep validity, reason code and message
 * consistent themselves. toString prints the signer briefly through
 * CertificateOperations.toDebugStringFor. It leaves out the timestamp bytes, the Base64 signature
 * and the reason code.
 */
package es.seltedor.common.util.security;

import java.io.Serializable;
import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * Datos de una firma (o de un sello de tiempo) verificada o generada: firmante, horas de firma y de sellado,
 * hash firmado y resultado de la validacion.
 */
public class SignatureVO implements Serializable {

    /**
     * Validez de una firma. Se guarda su ordinal: 0 valida, 1 no valida.
     */
    public enum SignatureValidity {
        /**
         * The validity field stores ordinal(), so VALID is 0 and NONVALID is 1. Reordering these
         * constants would change the meaning of stored values.
         */
        VALID, NONVALID
    }

    /**
     * Motivo por el que una firma no es valida.
     */
    public enum SignatureValidityReason {
        /**
         * Codes run from 1 to 5, so the field's default of 0 matches none of these constants.
         */
        GENERIC(1, "La firma no es v\u00e1lida"),
        UNTRUST(2, "El firmante no es de confianza"),
        DOESNOTMATCH(3, "La firma no se corresponde con los datos firmados"),
        REVOKED(4, "El certificado firmante est\u00e1 revocado"),
        REVOCATION_UNKNOWN(5, "No se conoce el estado de revocaci\u00f3n del certificado firmante");

        private final int code;
        private final String message;

        private SignatureValidityReason(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    private X509Certificate signer = null;
    private Date signatureTime = null;
    private Date tsaTime = null;
    private String tsaSignerInfo = null;
    //Sello de tiempo (RFC 3161) codificado
    private byte[] tsa = null;
    //Hash (Base64) de los datos firmados y su algoritmo
    private String signedHash = null;
    private String signedHashAlgorithm = null;
    /**
     * Base64 signature value. toString does not print it.
     */
    private String signatureB64 = null;
    //0: valida, 1: no valida
    private int validity = SignatureValidity.VALID.ordinal();
    /**
     * Setting this code does not update validityReasonMessage, which must be set separately. For
     * example, REVOKED needs code 4 together with its getMessage() text.
     */
    private int validityReasonCode = 0;
    private String validityReasonMessage = null;

    /**
     * Leaves every field at its default: references null, validity 0 and reason code 0.
     */
    public SignatureVO() {
    }

    public SignatureVO(X509Certificate signer) {
        this.signer = signer;
    }

    public X509Certificate getSigner() {
        return signer;
    }

    public void setSigner(X509Certificate signer) {
        this.signer = signer;
    }

    public Date getSignatureTime() {
        return signatureTime;
    }

    public void setSignatureTime(Date signatureTime) {
        this.signatureTime = signatureTime;
    }

    public Date getTsaTime() {
        return tsaTime;
    }

    public void setTsaTime(Date tsaTime) {
        this.tsaTime = tsaTime;
    }

    public String getTsaSignerInfo() {
        return tsaSignerInfo;
    }

    public void setTsaSignerInfo(String tsaSignerInfo) {
        this.tsaSignerInfo = tsaSignerInfo;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller's changes to it show in this
     * object.
     */
    public byte[] getTsa() {
        return tsa;
    }

    /**
     * Keeps a reference to the given array without copying it.
     */
    public void setTsa(byte[] tsa) {
        this.tsa = tsa;
    }

    public String getSignedHash() {
        return signedHash;
    }

    public void setSignedHash(String signedHash) {
        this.signedHash = signedHash;
    }

    public String getSignedHashAlgorithm() {
        return signedHashAlgorithm;
    }

    public void setSignedHashAlgorithm(String signedHashAlgorithm) {
        this.signedHashAlgorithm = signedHashAlgorithm;
    }

    public String getSignatureB64() {
        return signatureB64;
    }

    public void setSignatureB64(String signatureB64) {
        this.signatureB64 = signatureB64;
    }

    public int getValidity() {
        return validity;
    }

    /**
     * Accepts any int, but only 0 and 1 correspond to SignatureValidity ordinals.
     */
    public void setValidity(int validity) {
        this.validity = validity;
    }

    public int getValidityReasonCode() {
        return validityReasonCode;
    }

    public void setValidityReasonCode(int validityReasonCode) {
        this.validityReasonCode = validityReasonCode;
    }

    public String getValidityReasonMessage() {
        return validityReasonMessage;
    }

    public void setValidityReasonMessage(String validityReasonMessage) {
        this.validityReasonMessage = validityReasonMessage;
    }

    /**
     * A null signer prints as "null" through toDebugStringFor. Validity prints as its number, so a
     * non-valid signature shows validity=1.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(getClass().getSimpleName());
        sb.append("{signer=").append(CertificateOperations.toDebugStringFor(signer, false));
        sb.append(", signatureTime=").append(signatureTime);
        sb.append(", tsaTime=").append(tsaTime);
        sb.append(", tsaSignerInfo='").append(tsaSignerInfo).append('\'');
        sb.append(", signedHash='").append(signedHash).append('\'');
        sb.append(", signedHashAlgorithm='").append(signedHashAlgorithm).append('\'');
        sb.append(", validity=").append(validity);
        sb.append(", validityReasonMessage='").append(validityReasonMessage).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
