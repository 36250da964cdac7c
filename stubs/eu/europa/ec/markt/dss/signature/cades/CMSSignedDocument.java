/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.signature.cades;

import eu.europa.ec.markt.dss.signature.Document;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.cms.CMSSignedData;

/**
 * Documento firmado CMS.
 */
public class CMSSignedDocument implements Document {

    private final CMSSignedData signedData;

    public CMSSignedDocument(CMSSignedData signedData) {
        this.signedData = signedData;
    }

    public InputStream openStream() throws IOException {
        return new ByteArrayInputStream(signedData.getEncoded());
    }
}
