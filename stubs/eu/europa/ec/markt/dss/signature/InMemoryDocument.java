/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.signature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Documento en memoria.
 */
public class InMemoryDocument implements Document {

    private final byte[] bytes;

    public InMemoryDocument(byte[] bytes) {
        this.bytes = bytes;
    }

    public InputStream openStream() {
        return new ByteArrayInputStream(bytes);
    }
}
