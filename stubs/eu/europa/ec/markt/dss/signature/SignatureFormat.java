/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.signature;

/**
 * Formatos y niveles de firma. Dentro de cada familia, los niveles van de menor a mayor.
 */
public enum SignatureFormat {
    XAdES_BES, XAdES_EPES, XAdES_T, XAdES_C, XAdES_X, XAdES_XL, XAdES_A,
    CAdES_BES, CAdES_EPES, CAdES_T, CAdES_C, CAdES_X, CAdES_XL, CAdES_A,
    PAdES_BES, PAdES_LTV
}
