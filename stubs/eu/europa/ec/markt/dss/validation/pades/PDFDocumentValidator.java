/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.validation.pades;

import eu.europa.ec.markt.dss.signature.Document;
import eu.europa.ec.markt.dss.validation.SignatureFormat;
import eu.europa.ec.markt.dss.validation.SignedDocumentValidator;
import eu.europa.ec.markt.dss.validation.cades.CAdESSignature;

import java.io.IOException;

import org.apache.commons.io.IOUtils;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;

/**
 * Valida las firmas de un PDF: cada firma CAdES sobre su rango firmado; LTV si el PDF tiene diccionario DSS.
 */
public class PDFDocumentValidator extends SignedDocumentValidator {

    public PDFDocumentValidator(Document document) {
        super(document);
    }

    protected void validateSignatures() throws IOException {
        byte[] bytes = IOUtils.toByteArray(document.openStream());
        PDDocument pdf = PDDocument.load(bytes);
        try {
            boolean ltv = pdf.getDocumentCatalog().getCOSObject().getDictionaryObject(COSName.getPDFName("DSS")) != null;
            for (PDSignature pdfSignature : pdf.getSignatureDictionaries()) {
                CMSSignedData cms = new CMSSignedData(new CMSProcessableByteArray(pdfSignature.getSignedContent(bytes)),
                    pdfSignature.getContents(bytes));
                for (Object signer : cms.getSignerInfos().getSigners()) {
                    CAdESSignature cades = new CAdESSignature(cms, (SignerInformation) signer);
                    addSignatureInformation(new PAdESSignature(cades), cades.verify(), SignatureFormat.PAdES,
                        cades.isSignatureTimestampValid(), false, false, ltv);
                }
            }
        } catch (CMSException e) {
            throw new IOException(e);
        } finally {
            pdf.close();
        }
    }
}
