/*
 * Stand-in for the EU DSS library (eu.europa.ec.markt.dss, not on Maven Central): only the members this project
 * calls, doing the work over BouncyCastle 1.46, PDFBox and Apache Santuario.
 */
package eu.europa.ec.markt.dss.validation.report;

/**
 * Resultado de una comprobacion.
 */
public class Result {

    public enum ResultStatus {
        VALID, INVALID
    }

    private final ResultStatus status;

    public Result(boolean valid) {
        this.status = valid ? ResultStatus.VALID : ResultStatus.INVALID;
    }

    public ResultStatus getStatus() {
        return status;
    }

    public boolean isValid() {
        return status == ResultStatus.VALID;
    }
}
