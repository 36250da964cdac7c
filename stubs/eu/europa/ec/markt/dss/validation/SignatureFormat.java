/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.validation;

/**
 * Familia de una firma validada; es el prefijo de SignatureLevelAnalysis.getSignatureFormat().
 */
public enum SignatureFormat {
    XAdES, CAdES, PAdES
}
