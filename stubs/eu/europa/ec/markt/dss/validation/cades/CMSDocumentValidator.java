/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.validation.cades;

import eu.europa.ec.markt.dss.signature.Document;
import eu.europa.ec.markt.dss.validation.SignatureFormat;
import eu.europa.ec.markt.dss.validation.SignedDocumentValidator;

import java.io.IOException;

import org.apache.commons.io.IOUtils;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;

/**
 * Valida las firmas CAdES de un CMS SignedData.
 */
public class CMSDocumentValidator extends SignedDocumentValidator {

    private final CMSSignedData cms;

    public CMSDocumentValidator(Document document, CMSSignedData cms) {
        super(document);
        this.cms = cms;
    }

    protected void validateSignatures() throws IOException {
        CMSSignedData data = cms;
        if (cms.getSignedContent() == null && externalContent != null) {
            try {
                data = new CMSSignedData(new CMSProcessableByteArray(IOUtils.toByteArray(externalContent.openStream())), cms.getEncoded());
            } catch (CMSException e) {
                throw new IOException(e);
            }
        }
        for (Object signer : data.getSignerInfos().getSigners()) {
            CAdESSignature signature = new CAdESSignature(data, (SignerInformation) signer);
            addSignatureInformation(signature, signature.verify(), SignatureFormat.CAdES,
                signature.isSignatureTimestampValid(), signature.hasValidationReferences(), signature.isEscTimestampValid(), false);
        }
    }
}
