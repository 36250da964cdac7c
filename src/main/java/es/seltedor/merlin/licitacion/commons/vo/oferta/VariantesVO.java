/*
 * Describes one variant of a lot offer: procedure and expediente codes, the variant code,
 * PlazoEjec data, impOfertado and impOfertadoIVA as Strings, a list of offered prices, the raw
 * XML, the award price with and without VAT, two scores, ofertaTemeraria and the award date.
 * Setters store values as given, and PreciosOfer is the only field that starts non-null.
 */
package es.seltedor.merlin.licitacion.commons.vo.oferta;

import java.io.Serializable;
import java.util.Vector;

public class VariantesVO implements Serializable {

    
    private String codProc;
    private String numExp;    
    /**
     * Its accessors are getCodigoVarianteLote and setCodigoVarianteLote, so bean tools see this
     * property as codigoVarianteLote.
     */
    private String codVarianteLote;
    private String PlazoEjecTipo;
    private String PlazoEjecAnt;
    private String PlazoEjecFecha;
    private String Indadjudicacion;    
    private String impOfertado;
    private String impOfertadoIVA;
    /**
     * Starts as an empty raw Vector, reached through getPrecios and setPrecios rather than
     * accessors named after the field. The setter keeps the caller's Vector, not a copy, and the
     * getter returns it live.
     */
    private Vector PreciosOfer= new Vector();    
    private String ficheroXML;    
    /**
     * awardingPrice and awardingPriceVAT are set independently; neither is computed from the other
     * here.
     */
    private Double awardingPrice;   
    private Double awardingPriceVAT;
    /**
     * Boxed, so null means unset, which is distinct from a score of 0.0.
     */
    private Double strictScore;
    private Double subjectiveScore;
    private String ofertaTemeraria;
    /**
     * A String here, while OfertaLoteVO keeps its award date as a Date, so moving values between
     * them needs formatting or parsing by the caller.
     */
    private String awardingDate;
    

    public Double getStrictScore() {
		return strictScore;
	}

	public void setStrictScore(Double strictScore) {
		this.strictScore = strictScore;
	}

	public Double getSubjectiveScore() {
		return subjectiveScore;
	}

	public void setSubjectiveScore(Double subjectiveScore) {
		this.subjectiveScore = subjectiveScore;
	}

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

    public void setCodigoVarianteLote(String codvarilote) {
        this.codVarianteLote = codvarilote;
    }

    public String getCodigoVarianteLote() {
        return codVarianteLote;
    }

    public void setPlazoEjecTipo(String plazotipo) {
        this.PlazoEjecTipo = plazotipo;
    }

    public String getPlazoEjecTipo() {
        return PlazoEjecTipo;
    }

    public void setPlazoEjecAnt(String plazoant) {
        this.PlazoEjecAnt = plazoant;
    }

    public String getPlazoEjecAnt() {
        return PlazoEjecAnt;
    }
    
    public void setPlazoEjecFecha(String plazofecha) {
        this.PlazoEjecFecha = plazofecha;
    }

    public String getPlazoEjecFecha() {
        return PlazoEjecFecha;
    }

    public void setIndadjudicacion(String indadju) {
        this.Indadjudicacion = indadju;
    }

    public String getIndadjudicacion() {
        return Indadjudicacion;
    }
    
    public void setImpOfertado(String impofer) {
        this.impOfertado = impofer;
    }

    public String getImpOfertado() {
        return impOfertado;
    }
    
    public void setPrecios(Vector precios) {
        this.PreciosOfer = precios;
    }

    public Vector getPrecios() {
        return PreciosOfer;
    }
    
    public void setFicheroXML(String fichXML) {
        this.ficheroXML = fichXML;
    }

    public String getFicheroXML() {
        return ficheroXML;
    }

    public Double getAwardingPrice() {
        return awardingPrice;
    }

    public void setAwardingPrice(Double awardingPrice) {
        this.awardingPrice = awardingPrice;
    }

    public String getImpOfertadoIVA() {      
        return impOfertadoIVA;
    }

    public void setImpOfertadoIVA(String impOfertadoSinIVA) {        
        this.impOfertadoIVA = impOfertadoSinIVA;
    }

    public String getOfertaTemeraria() {
        return ofertaTemeraria;
    }

    public void setOfertaTemeraria(String ofertaTemeraria) {
        this.ofertaTemeraria = ofertaTemeraria;
    }
    
    public String getAwardingDate(){
        return awardingDate;
    }
    
    public void setAwardingDate(String awardingDate){
        this.awardingDate = awardingDate;
    }

    public Double getAwardingPriceVAT() {
        return awardingPriceVAT;
    }

    public void setAwardingPriceVAT(Double awardingPriceVAT) {
        this.awardingPriceVAT = awardingPriceVAT;
    }
}
