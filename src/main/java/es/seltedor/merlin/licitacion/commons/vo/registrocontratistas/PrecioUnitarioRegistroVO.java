/*
 * Carries one unit-price concept as three strings: a concept code, its text and a maximum unit
 * amount, set through the constructor or the setters.
 */
package es.seltedor.merlin.licitacion.commons.vo.registrocontratistas;

public class PrecioUnitarioRegistroVO {

    private String codigoconceptoexpe;
    private String conceptoexpe;
    private String impmaxpreciouniexpe;

    public PrecioUnitarioRegistroVO() {

    }

    public PrecioUnitarioRegistroVO(String codigoconceptoexpe, String conceptoexpe, String impmaxpreciouniexpe) {
        this.codigoconceptoexpe = codigoconceptoexpe;
        this.conceptoexpe = conceptoexpe;
        this.impmaxpreciouniexpe = impmaxpreciouniexpe;
    }

    /**
     * Accessor names differ from the field names: getCodigoConcepto and setCodigoConcepto read and
     * write codigoconceptoexpe. The amount stays text, with no parsing here.
     */
    public String getCodigoConcepto() {
        return codigoconceptoexpe;
    }

    public String getConceptoExpe() {
        return conceptoexpe;
    }

    public String getImpMaxPrecioUniExpe() {
        return impmaxpreciouniexpe;
    }

    public void setCodigoConcepto(String codigoconceptoexpe) {
        this.codigoconceptoexpe = codigoconceptoexpe;
    }

    public void setConceptoExpe(String conceptoexpe) {
        this.conceptoexpe = conceptoexpe;
    }

    public void setImpMaxPrecioUniExpe(String impmaxpreciouniexpe) {
        this.impmaxpreciouniexpe = impmaxpreciouniexpe;
    }
}
