/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.validation;

import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * Firma avanzada (CAdES, PAdES o XAdES) encontrada en un documento.
 */
public interface AdvancedSignature {

    X509Certificate getSigningCertificate();

    Date getSigningTime();
}
