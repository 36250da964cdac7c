/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.signature;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Documento en un fichero.
 */
public class FileDocument implements Document {

    private final File file;

    public FileDocument(File file) {
        this.file = file;
    }

    public InputStream openStream() throws IOException {
        return new FileInputStream(file);
    }
}
