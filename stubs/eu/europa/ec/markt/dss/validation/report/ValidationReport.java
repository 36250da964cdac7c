/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.validation.report;

import java.util.List;

/**
 * Resultado de validar todas las firmas de un documento.
 */
public class ValidationReport {

    private final List<SignatureInformation> signatureInformationList;

    public ValidationReport(List<SignatureInformation> signatureInformationList) {
        this.signatureInformationList = signatureInformationList;
    }

    public List<SignatureInformation> getSignatureInformationList() {
        return signatureInformationList;
    }
}
