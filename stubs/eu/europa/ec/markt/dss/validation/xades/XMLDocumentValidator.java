/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.validation.xades;

import eu.europa.ec.markt.dss.signature.Document;
import eu.europa.ec.markt.dss.validation.SignatureFormat;
import eu.europa.ec.markt.dss.validation.SignedDocumentValidator;
import eu.europa.ec.markt.dss.validation.cades.CAdESSignature;

import java.io.IOException;

import org.apache.commons.io.IOUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Valida las firmas XAdES (ds:Signature) de un documento XML.
 */
public class XMLDocumentValidator extends SignedDocumentValidator {

    public XMLDocumentValidator(Document document) {
        super(document);
    }

    protected void validateSignatures() throws IOException {
        org.w3c.dom.Document xml = XAdESSignature.parse(IOUtils.toByteArray(document.openStream()));
        NodeList properties = xml.getElementsByTagNameNS(XAdESSignature.XADES, "SignedProperties");
        for (int i = 0; i < properties.getLength(); i++) {
            ((Element) properties.item(i)).setIdAttributeNS(null, "Id", true);
        }
        byte[] content = externalContent != null ? IOUtils.toByteArray(externalContent.openStream()) : null;
        NodeList signatures = xml.getElementsByTagNameNS(XAdESSignature.DS, "Signature");
        for (int i = 0; i < signatures.getLength(); i++) {
            XAdESSignature signature = new XAdESSignature((Element) signatures.item(i), content);
            addSignatureInformation(signature, signature.verify(), SignatureFormat.XAdES,
                CAdESSignature.isValidTimestamp(signature.getSignatureTimestamps(), signature.getSignatureTimestampData()),
                signature.hasValidationReferences(), signature.isSigAndRefsTimestampValid(), false);
        }
    }
}
