/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.validation.pades;

import eu.europa.ec.markt.dss.validation.AdvancedSignature;
import eu.europa.ec.markt.dss.validation.cades.CAdESSignature;
import eu.europa.ec.markt.dss.validation.x509.TimestampToken;

import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;

/**
 * Firma PAdES: la firma CAdES incrustada en un PDF.
 */
public class PAdESSignature implements AdvancedSignature {

    private final CAdESSignature cadesSignature;

    public PAdESSignature(CAdESSignature cadesSignature) {
        this.cadesSignature = cadesSignature;
    }

    public CAdESSignature getCAdESSignature() {
        return cadesSignature;
    }

    public List<TimestampToken> getSignatureTimestamps() {
        return cadesSignature.getSignatureTimestamps();
    }

    public X509Certificate getSigningCertificate() {
        return cadesSignature.getSigningCertificate();
    }

    public Date getSigningTime() {
        return cadesSignature.getSigningTime();
    }
}
