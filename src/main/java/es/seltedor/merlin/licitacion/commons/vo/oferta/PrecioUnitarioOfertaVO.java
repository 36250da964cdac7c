/*
 * Holds one unit-price line of an offer: procedure code, expediente number, the lot concept's code
 * and text, the offered amount and the raw XML, all as Strings stored without checks.
 */
package es.seltedor.merlin.licitacion.commons.vo.oferta;

import java.io.Serializable;

public class PrecioUnitarioOfertaVO implements Serializable {

    private String codProc;
    private String numExp;
    private String codConceptoLote;
    /**
     * Capitalized field names do not shape the bean property names, which come from the accessors:
     * conceptoLote and impofertado.
     */
    private String ConceptoLote;
    /**
     * The offered amount is a String, so parsing it into a number, and its format, are left to
     * callers.
     */
    private String Impofertado;
    private String ficheroXML;
        
    public void setCodProc(String cod) {
        this.codProc = cod;
    }

    public String getCodProc() {
        return codProc;
    }

    public void setNumExp(String num) {
        this.numExp = num;
    }

    public String getNumExp() {
        return numExp;
    }

    public void setCodConceptoLote(String codconlote) {
        this.codConceptoLote = codconlote;
    }

    public String getCodConceptoLote() {
        return codConceptoLote;
    }

    public void setConceptoLote(String conceplote) {
        this.ConceptoLote = conceplote;
    }

    public String getConceptoLote() {
        return ConceptoLote;
    }
    
    public void setImpofertado(String impofer) {
        this.Impofertado = impofer;
    }

    public String getImpofertado() {
        return Impofertado;
    }
    
    public void setFicheroXML(String fichXML) {
        this.ficheroXML = fichXML;
    }

    public String getFicheroXML() {
        return ficheroXML;
    }
}
