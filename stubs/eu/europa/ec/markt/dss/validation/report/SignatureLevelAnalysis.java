/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.validation.report;

import eu.europa.ec.markt.dss.validation.AdvancedSignature;

/**
 * Niveles alcanzados por una firma. EPES, XL y A no se analizan (nunca se alcanzan).
 */
public class SignatureLevelAnalysis {

    /**
     * Un nivel de firma y si se ha alcanzado.
     */
    public static class SignatureLevel {

        private final Result levelReached;

        public SignatureLevel(boolean reached) {
            this.levelReached = new Result(reached);
        }

        public Result getLevelReached() {
            return levelReached;
        }
    }

    private final AdvancedSignature signature;
    private final String signatureFormat;
    private final SignatureLevel levelBES;
    private final SignatureLevel levelT;
    private final SignatureLevel levelC;
    private final SignatureLevel levelX;
    private final SignatureLevel levelLTV;
    private final SignatureLevel notReached = new SignatureLevel(false);

    public SignatureLevelAnalysis(AdvancedSignature signature, String signatureFormat, boolean bes, boolean t,
        boolean c, boolean x, boolean ltv) {
        this.signature = signature;
        this.signatureFormat = signatureFormat;
        this.levelBES = new SignatureLevel(bes);
        this.levelT = new SignatureLevel(bes && t);
        this.levelC = new SignatureLevel(bes && t && c);
        this.levelX = new SignatureLevel(bes && t && c && x);
        this.levelLTV = new SignatureLevel(bes && t && ltv);
    }

    public AdvancedSignature getSignature() {
        return signature;
    }

    public String getSignatureFormat() {
        return signatureFormat;
    }

    public SignatureLevel getLevelBES() {
        return levelBES;
    }

    public SignatureLevel getLevelEPES() {
        return notReached;
    }

    public SignatureLevel getLevelT() {
        return levelT;
    }

    public SignatureLevel getLevelC() {
        return levelC;
    }

    public SignatureLevel getLevelX() {
        return levelX;
    }

    public SignatureLevel getLevelXL() {
        return notReached;
    }

    public SignatureLevel getLevelA() {
        return notReached;
    }

    public SignatureLevel getLevelLTV() {
        return levelLTV;
    }
}
