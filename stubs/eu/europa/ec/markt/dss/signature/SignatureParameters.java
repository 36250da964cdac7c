/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.signature;

import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * Parametros de una firma.
 */
public class SignatureParameters {

    private Date signingDate;
    private X509Certificate signingCertificate;
    private String claimedSignerRole;
    private SignaturePackaging signaturePackaging;
    private SignatureFormat signatureFormat;

    public Date getSigningDate() {
        return signingDate;
    }

    public void setSigningDate(Date signingDate) {
        this.signingDate = signingDate;
    }

    public X509Certificate getSigningCertificate() {
        return signingCertificate;
    }

    public void setSigningCertificate(X509Certificate signingCertificate) {
        this.signingCertificate = signingCertificate;
    }

    public String getClaimedSignerRole() {
        return claimedSignerRole;
    }

    public void setClaimedSignerRole(String claimedSignerRole) {
        this.claimedSignerRole = claimedSignerRole;
    }

    public SignaturePackaging getSignaturePackaging() {
        return signaturePackaging;
    }

    public void setSignaturePackaging(SignaturePackaging signaturePackaging) {
        this.signaturePackaging = signaturePackaging;
    }

    public SignatureFormat getSignatureFormat() {
        return signatureFormat;
    }

    public void setSignatureFormat(SignatureFormat signatureFormat) {
        this.signatureFormat = signatureFormat;
    }
}
