/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.validation.ocsp;

import java.io.IOException;
import java.security.cert.X509Certificate;

import org.bouncycastle.ocsp.BasicOCSPResp;

/**
 * Fuente de respuestas OCSP en linea; la implementa el proyecto (CustomHttpDataLoader).
 */
public abstract class OnlineOCSPSource {

    /**
     * Respuesta OCSP sobre el certificado, o <code>null</code> si no se ha podido obtener.
     */
    public abstract BasicOCSPResp getOCSPResponse(X509Certificate certificate, X509Certificate issuerCertificate) throws IOException;
}
