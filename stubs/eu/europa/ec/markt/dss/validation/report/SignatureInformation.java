/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.validation.report;

import java.util.List;

/**
 * Resultado de validar una firma: verificacion criptografica, estado de la ruta de certificacion y niveles.
 */
public class SignatureInformation {

    public static class SignatureVerification {

        private final Result signatureVerificationResult;

        public SignatureVerification(Result signatureVerificationResult) {
            this.signatureVerificationResult = signatureVerificationResult;
        }

        public Result getSignatureVerificationResult() {
            return signatureVerificationResult;
        }
    }

    public static class CertPathRevocationAnalysis {

        private final List<CertificateVerification> certificatePathVerification;

        public CertPathRevocationAnalysis(List<CertificateVerification> certificatePathVerification) {
            this.certificatePathVerification = certificatePathVerification;
        }

        /**
         * Un elemento por certificado de la ruta, empezando por el del firmante.
         */
        public List<CertificateVerification> getCertificatePathVerification() {
            return certificatePathVerification;
        }
    }

    private final SignatureVerification signatureVerification;
    private final CertPathRevocationAnalysis certPathRevocationAnalysis;
    private final SignatureLevelAnalysis signatureLevelAnalysis;

    public SignatureInformation(SignatureVerification signatureVerification,
        CertPathRevocationAnalysis certPathRevocationAnalysis, SignatureLevelAnalysis signatureLevelAnalysis) {
        this.signatureVerification = signatureVerification;
        this.certPathRevocationAnalysis = certPathRevocationAnalysis;
        this.signatureLevelAnalysis = signatureLevelAnalysis;
    }

    public SignatureVerification getSignatureVerification() {
        return signatureVerification;
    }

    public CertPathRevocationAnalysis getCertPathRevocationAnalysis() {
        return certPathRevocationAnalysis;
    }

    public SignatureLevelAnalysis getSignatureLevelAnalysis() {
        return signatureLevelAnalysis;
    }
}
