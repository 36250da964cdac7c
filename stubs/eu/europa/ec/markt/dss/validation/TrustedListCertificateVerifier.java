/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.validation;

import eu.europa.ec.markt.dss.validation.certificate.KeyStoreCertificateSource;
import eu.europa.ec.markt.dss.validation.ocsp.OnlineOCSPSource;
import eu.europa.ec.markt.dss.validation.report.CertificateVerification;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.ocsp.BasicOCSPResp;
import org.bouncycastle.ocsp.CertificateStatus;
import org.bouncycastle.ocsp.RevokedStatus;
import org.bouncycastle.ocsp.SingleResp;

/**
 * Verifica certificados contra los de confianza de un almacen local y, si tiene fuente OCSP, su estado de
 * revocacion.
 */
public class TrustedListCertificateVerifier {

    private OnlineOCSPSource ocspSource;
    private KeyStoreCertificateSource trustedListCertificatesSource;

    public void setOcspSource(OnlineOCSPSource ocspSource) {
        this.ocspSource = ocspSource;
    }

    public void setTrustedListCertificatesSource(KeyStoreCertificateSource trustedListCertificatesSource) {
        this.trustedListCertificatesSource = trustedListCertificatesSource;
    }

    /**
     * Emisor del certificado entre los de confianza (<code>null</code> si no esta o el certificado es autofirmado).
     */
    public X509Certificate getIssuer(X509Certificate cert) {
        if (trustedListCertificatesSource == null || cert.getIssuerX500Principal().equals(cert.getSubjectX500Principal())) {
            return null;
        }
        for (X509Certificate candidate : trustedListCertificatesSource.getCertificates()) {
            if (candidate.getSubjectX500Principal().equals(cert.getIssuerX500Principal())) {
                try {
                    cert.verify(candidate.getPublicKey());
                    return candidate;
                } catch (Exception e) {
                    //no es el emisor
                }
            }
        }
        return null;
    }

    /**
     * Respuesta OCSP sobre el certificado, o <code>null</code> sin fuente OCSP o si su emisor no es de confianza.
     */
    public BasicOCSPResp getOcspResponse(X509Certificate cert) throws IOException {
        X509Certificate issuer = getIssuer(cert);
        return ocspSource != null && issuer != null ? ocspSource.getOCSPResponse(cert, issuer) : null;
    }

    /**
     * Estado de revocacion del certificado y de sus emisores de confianza (UNKNOWN sin respuesta OCSP).
     */
    public List<CertificateVerification> verify(X509Certificate cert) throws IOException {
        List<CertificateVerification> result = new ArrayList<CertificateVerification>();
        for (X509Certificate c = cert; c != null && result.size() < 10; c = getIssuer(c)) {
            CertificateValidity status = CertificateValidity.UNKNOWN;
            BasicOCSPResp ocsp = getOcspResponse(c);
            if (ocsp != null) {
                for (SingleResp single : ocsp.getResponses()) {
                    if (single.getCertID().getSerialNumber().equals(c.getSerialNumber())) {
                        Object s = single.getCertStatus();
                        status = s == CertificateStatus.GOOD ? CertificateValidity.VALID
                            : s instanceof RevokedStatus ? CertificateValidity.REVOKED : CertificateValidity.UNKNOWN;
                    }
                }
            }
            result.add(new CertificateVerification(c, new CertificateVerification.CertificateStatus(status,
                ocsp != null ? ocsp.getProducedAt() : null)));
        }
        return result;
    }
}
