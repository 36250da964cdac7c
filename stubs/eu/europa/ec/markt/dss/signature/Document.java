/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.signature;

import java.io.IOException;
import java.io.InputStream;

/**
 * Documento a firmar o firmado.
 */
public interface Document {

    InputStream openStream() throws IOException;
}
