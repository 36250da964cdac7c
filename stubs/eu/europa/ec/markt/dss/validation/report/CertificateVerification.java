/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.validation.report;

import eu.europa.ec.markt.dss.validation.CertificateValidity;

import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * Estado de revocacion de un certificado de la ruta de certificacion de una firma.
 */
public class CertificateVerification {

    /**
     * Estado segun la respuesta OCSP y fecha de esa respuesta.
     */
    public static class CertificateStatus {

        private final CertificateValidity status;
        private final Date issuingTime;

        public CertificateStatus(CertificateValidity status, Date issuingTime) {
            this.status = status;
            this.issuingTime = issuingTime;
        }

        public CertificateValidity getStatus() {
            return status;
        }

        public Date getIssuingTime() {
            return issuingTime;
        }
    }

    private final X509Certificate certificate;
    private final CertificateStatus certificateStatus;

    public CertificateVerification(X509Certificate certificate, CertificateStatus certificateStatus) {
        this.certificate = certificate;
        this.certificateStatus = certificateStatus;
    }

    public X509Certificate getCertificate() {
        return certificate;
    }

    public CertificateStatus getCertificateStatus() {
        return certificateStatus;
    }
}
