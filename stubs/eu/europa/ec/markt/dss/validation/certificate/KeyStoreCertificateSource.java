/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.validation.certificate;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Certificados de confianza leidos de un almacen (JKS o PKCS#12).
 */
public class KeyStoreCertificateSource {

    private final List<X509Certificate> certificates = new ArrayList<X509Certificate>();

    public KeyStoreCertificateSource(String keyStorePath, String password) throws IOException, GeneralSecurityException {
        KeyStore ks = KeyStore.getInstance("JKS");
        InputStream in = new FileInputStream(keyStorePath);
        try {
            ks.load(in, password != null ? password.toCharArray() : null);
        } finally {
            in.close();
        }
        for (Enumeration<String> aliases = ks.aliases(); aliases.hasMoreElements();) {
            Certificate cert = ks.getCertificate(aliases.nextElement());
            if (cert instanceof X509Certificate) {
                certificates.add((X509Certificate) cert);
            }
        }
    }

    public List<X509Certificate> getCertificates() {
        return certificates;
    }
}
