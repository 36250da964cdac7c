/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.validation;

import eu.europa.ec.markt.dss.signature.Document;
import eu.europa.ec.markt.dss.validation.cades.CMSDocumentValidator;
import eu.europa.ec.markt.dss.validation.pades.PDFDocumentValidator;
import eu.europa.ec.markt.dss.validation.report.SignatureInformation;
import eu.europa.ec.markt.dss.validation.report.SignatureLevelAnalysis;
import eu.europa.ec.markt.dss.validation.report.Result;
import eu.europa.ec.markt.dss.validation.report.ValidationReport;
import eu.europa.ec.markt.dss.validation.xades.XMLDocumentValidator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSSignedData;

/**
 * Valida las firmas de un documento firmado (CMS, PDF o XML).
 */
public abstract class SignedDocumentValidator {

    protected final Document document;
    protected Document externalContent;
    protected TrustedListCertificateVerifier certificateVerifier = new TrustedListCertificateVerifier();
    private final List<SignatureInformation> informations = new ArrayList<SignatureInformation>();

    protected SignedDocumentValidator(Document document) {
        this.document = document;
    }

    /**
     * Validador apropiado al tipo de documento: PDF, XML o CMS.
     */
    public static SignedDocumentValidator fromDocument(Document document) throws IOException {
        byte[] bytes = IOUtils.toByteArray(document.openStream());
        String start = new String(bytes, 0, Math.min(bytes.length, 64), "ISO-8859-1").trim();
        if (start.startsWith("%PDF")) {
            return new PDFDocumentValidator(document);
        }
        if (start.startsWith("<")) {
            return new XMLDocumentValidator(document);
        }
        try {
            return new CMSDocumentValidator(document, new CMSSignedData(bytes));
        } catch (CMSException e) {
            throw new IOException("Documento firmado de formato no reconocido", e);
        }
    }

    public void setExternalContent(Document externalContent) {
        this.externalContent = externalContent;
    }

    public void setCertificateVerifier(TrustedListCertificateVerifier certificateVerifier) {
        this.certificateVerifier = certificateVerifier;
    }

    /**
     * Valida cada firma del documento.
     */
    public ValidationReport validateDocument() throws IOException {
        informations.clear();
        validateSignatures();
        return new ValidationReport(informations);
    }

    /**
     * Valida las firmas y anota el resultado de cada una con {@link #addSignatureInformation}.
     */
    protected abstract void validateSignatures() throws IOException;

    protected void addSignatureInformation(AdvancedSignature signature, boolean signatureValid, SignatureFormat format,
        boolean t, boolean c, boolean x, boolean ltv) throws IOException {
        informations.add(new SignatureInformation(
            new SignatureInformation.SignatureVerification(new Result(signatureValid)),
            new SignatureInformation.CertPathRevocationAnalysis(certificateVerifier.verify(signature.getSigningCertificate())),
            new SignatureLevelAnalysis(signature, format + "_" + (ltv ? "LTV" : x ? "X" : c ? "C" : t ? "T" : "BES"),
                signatureValid, t, c, x, ltv)));
    }
}
