/*
 * Gathers the data for one company's offer on one lot: the lot code and objeto, the calificacion
 * fields and their motivos, the subsanacion date and registration data, evaluation fields, the
 * award price and date, the raw XML and a list of variantes. It is a mutable bean whose setters
 * store values as given, without checks. Of the reference fields, only variantes starts non-null.
 */
package es.seltedor.merlin.licitacion.commons.vo.oferta;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

public class OfertaLoteVO implements Serializable {

    private String CodigoOferLote; // Es el ID DIOC del lote ofertado
    private String calificacionPlica;
    private String motivoPlica; // Motivo de calificación de la plica
    private String objetoLote;
    /**
     * Starts as an empty Vector, so getVariantes returns a usable list before any setter call; it
     * is a raw Vector, so element types are not checked at compile time.
     */
    private Vector variantes = new Vector();
    private String ficheroXML;
    private Double awardingPrice; // Precio de la oferta adjudicada (sin IVA)
    private Date awardingDate;
    private String cifEmpresa;
    private String razonSocial;
    /**
     * The subsanacion date and time are two free-form Strings, unlike awardingDate, which is a
     * Date; no format is checked here.
     */
    private String fechaSubsanacion;
    private String horaSubsanacion;
    private String calificacion;
    private String motivo;
    private String motivoTec;
    private String motivoEco;
    /**
     * numRegSubs, fecRegSubs and horRegSubs are likewise plain Strings with no parsing or
     * validation.
     */
    private String numRegSubs;
    private String fecRegSubs;
    private String horRegSubs;
	private String openEvaluationTec;
    private String openEvaluationEcon;
    /**
     * Boxed Double, so it stays null until set, which callers can tell apart from a score of 0.0.
     */
    private Double subjectiveScore;
    /**
     * Integer that is null when unset; nothing here ties it to the size or order of variantes.
     */
    private Integer numVariante;
    /**
     * calificacionPlica, calificacionPlic and calificacion are three separate fields with their
     * own accessors; setting one leaves the others unchanged.
     */
    private String calificacionPlic; 


    public void setCodigoOferLote(String oferlote) {
        this.CodigoOferLote = oferlote;
    }

    public String getCodigoOferLote() {
        return CodigoOferLote;
    }

    public void setCalificacionPlica(String cal) {
        this.calificacionPlica = cal;
    }

    public String getCalificacionPlica() {
        return calificacionPlica;
    }

    public void setObjetoLote(String obje) {
        this.objetoLote = obje;
    }

    public String getObjetoLote() {
        return objetoLote;
    }

    public void setMotivoPlica(String mot) {
        this.motivoPlica = mot;
    }

    public String getMotivoPlica() {
        return motivoPlica;
    }

    /**
     * Stores the caller's Vector itself, not a copy, so later changes by the caller show up here;
     * passing null makes getVariantes return null.
     */
    public void setVariantes(Vector variante) {
        this.variantes = variante;
    }

    /**
     * Returns the live Vector; adding or removing elements through it changes this object.
     */
    public Vector getVariantes() {
        return variantes;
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

    public String getFechaSubsanacion() {
        return fechaSubsanacion;
    }

    public void setFechaSubsanacion(String fechaSubsanacion) {
        this.fechaSubsanacion = fechaSubsanacion;
    }

    public String getHoraSubsanacion() {
        return horaSubsanacion;
    }

    public void setHoraSubsanacion(String horaSubsanacion) {
        this.horaSubsanacion = horaSubsanacion;
    }

    public String getCalificacion() {
        return calificacion;
    }

    public void setCalificacion(String calificacion) {
        this.calificacion = calificacion;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getMotivoEco() {
        return motivoEco;
    }

    public void setMotivoEco(String motivoEco) {
        this.motivoEco = motivoEco;
    }

    public String getMotivoTec() {
        return motivoTec;
    }

    public void setMotivoTec(String motivoTec) {
        this.motivoTec = motivoTec;
    }

    public String getNumRegSubs() {
        return numRegSubs;
    }

    public void setNumRegSubs(String numRegSubs) {
        this.numRegSubs = numRegSubs;
    }

    public String getFecRegSubs() {
        return fecRegSubs;
    }

    public void setFecRegSubs(String fecRegSubs) {
        this.fecRegSubs = fecRegSubs;
    }

    public String getHorRegSubs() {
        return horRegSubs;
    }

    public void setHorRegSubs(String horRegSubs) {
        this.horRegSubs = horRegSubs;
    }

    public String getOpenEvaluationTec() {
        return openEvaluationTec;
    }

    public void setOpenEvaluationTec(String openEvaluationTec) {
        this.openEvaluationTec = openEvaluationTec;
    }

    public String getOpenEvaluationEcon() {
        return openEvaluationEcon;
    }

    public void setOpenEvaluationEcon(String openEvaluationEcon) {
        this.openEvaluationEcon = openEvaluationEcon;
    }

    public Double getSubjectiveScore() {
        return subjectiveScore;
    }

    public void setSubjectiveScore(Double subjectiveScore) {
        this.subjectiveScore = subjectiveScore;
    }

    public Integer getNumVariante() {
        return numVariante;
    }

    public void setNumVariante(Integer numVariante) {
        this.numVariante = numVariante;
    }

    public String getCalificacionPlic() {
        return calificacionPlic;
    }

    public void setCalificacionPlic(String calificacionPlic) {
        this.calificacionPlic = calificacionPlic;
    }


    
    public String getCifEmpresa() {
        return cifEmpresa;
    }

    public void setCifEmpresa(String cifEmpresa) {
        this.cifEmpresa = cifEmpresa;
    }
    
    /**
     * Returns the stored Date instance itself, so a caller that changes it with setTime also
     * changes this offer's date; setAwardingDate likewise keeps the caller's instance.
     */
    public Date getAwardingDate(){
        return awardingDate;
    }
    
    public void setAwardingDate(Date awardingDate){
        this.awardingDate = awardingDate;
    }
    
    public String getRazonSocial(){
        return razonSocial;
    }
    
    public void setRazonSocial(String razonSocial){
        this.razonSocial = razonSocial;
    }
}
