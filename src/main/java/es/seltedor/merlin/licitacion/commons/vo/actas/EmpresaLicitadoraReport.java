/*
 * Holds one company's values for a report. It keeps two lists of PairCriteriaValue entries,
 * criteriaValuesTec and criteriaValuesEco, and twenty-nine String fields. Every value, including
 * ones named for amounts, scores or dates, is held as text already formatted by the caller; the
 * class does no parsing, calculation or validation. Text fields start as a single space and lists
 * start empty, so a field never set reads back as " " rather than null. Getters and setters pass
 * references straight through without copying.
 */
package es.seltedor.merlin.licitacion.commons.vo.actas;

import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.repository.PairCriteriaValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializing an instance also writes both lists. That succeeds only if every PairCriteriaValue
 * placed in them is serializable; otherwise writeObject throws NotSerializableException.
 */
public class EmpresaLicitadoraReport  implements Serializable{

    /**
     * Starts as an empty ArrayList, so callers can add entries through the getter without first
     * calling the setter.
     */
    private List<PairCriteriaValue> criteriaValuesTec = new ArrayList<PairCriteriaValue>();

    /**
     * Returns the internal list itself, so adding or removing entries through it changes this
     * report.
     */
    public List<PairCriteriaValue> getCriteriaValuesTec() {
        return criteriaValuesTec;
    }

    /**
     * Stores the given reference as-is; passing null makes later getter callers receive null
     * instead of an empty list.
     */
    public void setCriteriaValuesTec(List<PairCriteriaValue> criteriaValuesTec) {
        this.criteriaValuesTec = criteriaValuesTec;
    }

    /**
     * Follows the same default and reference rules as criteriaValuesTec; the two lists are
     * independent, and nothing keeps them the same length or order.
     */
    private List<PairCriteriaValue> criteriaValuesEco = new ArrayList<PairCriteriaValue>();

    public List<PairCriteriaValue> getCriteriaValuesEco() {
        return criteriaValuesEco;
    }

    public void setCriteriaValuesEco(List<PairCriteriaValue> criteriaValuesEco) {
        this.criteriaValuesEco = criteriaValuesEco;
    }

    /**
     * new String(" ") gives each field its own String object holding one space. A test against the
     * literal " " must therefore use equals, because == is false for these defaults.
     */
    private String razonSocial = new String(" ");
    private String representanteEmpresa = new String(" ");
    private String formaPresentacion = new String(" ");
    private String nombreLote = new String(" ");
    private String motivosExclusion = new String(" ");
    private String puntuacionTecnica = new String(" ");
    private String motivosExclusionTecnica = new String(" ");
    /**
     * The amount fields hold only text; nothing here relates importeConIva, importeIva and
     * importeSinIva to one another or to importeOferta.
     */
    private String importeOferta = new String(" ");
    private String puntuacionEconomica = new String(" ");
    private String importeConIva = new String(" ");
    private String importeIva = new String(" ");
    private String importeSinIva = new String(" ");
    private String motivosExclusionEconomica = new String(" ");
    /**
     * Date and registry-number fields are plain text too, so their format is whatever the caller
     * wrote.
     */
    private String fechaSubsanacion = new String(" ");
    private String numRegistroSubsanacion = new String(" ");
    private String motivosSubsanacionAdministrativa = new String(" ");
    private String docSubsanacionAdministrativa = new String(" ");
    private String motivosSubsanacionTecnica = new String(" ");
    private String docSubsanacionTecnica = new String(" ");
    private String motivosSubsanacionEconomica = new String(" ");
    private String docSubsanacionEconomica = new String(" ");
    /**
     * The admission and pending fields are Strings, not booleans, so an unset one reads as " " and
     * any text is accepted as a value.
     */
    private String isAdmitidaOfertaAdministrativa = new String(" ");
    private String pendienteSubsanacionDocAdm = new String(" ");
    private String isAdmitidaOfertaTecnica = new String(" ");
    private String pendienteSubsanacionDocTec = new String(" ");

    /**
     * These four fields are set independently of the individual fields above; setting them neither
     * updates nor reads any other value.
     */
    private String datosAdministrativa = new String(" ");
    private String datosTecnica = new String(" ");
    private String datosEconomica = new String(" ");
    private String datosSubsanacion = new String(" ");

    public String getRazonSocial() {
        return razonSocial;
    }

    /**
     * Each setter stores whatever it receives, including null or an empty string, replacing the
     * single-space default with no fallback to " " afterwards.
     */
    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public String getRepresentanteEmpresa() {
        return representanteEmpresa;
    }

    public void setRepresentanteEmpresa(String representanteEmpresa) {
        this.representanteEmpresa = representanteEmpresa;
    }

    public String getFormaPresentacion() {
        return formaPresentacion;
    }

    public void setFormaPresentacion(String formaPresentacion) {
        this.formaPresentacion = formaPresentacion;
    }

    public String getNombreLote() {
        return nombreLote;
    }

    public void setNombreLote(String nombreLote) {
        this.nombreLote = nombreLote;
    }

    public String getMotivosExclusion() {
        return motivosExclusion;
    }

    public void setMotivosExclusion(String motivosExclusion) {
        this.motivosExclusion = motivosExclusion;
    }

    public String getPuntuacionTecnica() {
        return puntuacionTecnica;
    }

    public void setPuntuacionTecnica(String puntuacionTecnica) {
        this.puntuacionTecnica = puntuacionTecnica;
    }

    public String getMotivosExclusionTecnica() {
        return motivosExclusionTecnica;
    }

    public void setMotivosExclusionTecnica(String motivosExclusionTecnica) {
        this.motivosExclusionTecnica = motivosExclusionTecnica;
    }

    public String getImporteOferta() {
        return importeOferta;
    }

    public void setImporteOferta(String importeOferta) {
        this.importeOferta = importeOferta;
    }

    public String getPuntuacionEconomica() {
        return puntuacionEconomica;
    }

    public void setPuntuacionEconomica(String puntuacionEconomica) {
        this.puntuacionEconomica = puntuacionEconomica;
    }

    public String getImporteConIva() {
        return importeConIva;
    }

    public void setImporteConIva(String importeConIva) {
        this.importeConIva = importeConIva;
    }

    public String getImporteIva() {
        return importeIva;
    }

    public void setImporteIva(String importeIva) {
        this.importeIva = importeIva;
    }

    public String getImporteSinIva() {
        return importeSinIva;
    }

    public void setImporteSinIva(String importeSinIva) {
        this.importeSinIva = importeSinIva;
    }

    public String getMotivosExclusionEconomica() {
        return motivosExclusionEconomica;
    }

    /**
     * Like the other exclusion-reason setters, this one keeps a single text value; a new call
     * replaces the old text rather than appending to it.
     */
    public void setMotivosExclusionEconomica(String motivosExclusionEconomica) {
        this.motivosExclusionEconomica = motivosExclusionEconomica;
    }

    public String getFechaSubsanacion() {
        return fechaSubsanacion;
    }

    public void setFechaSubsanacion(String fechaSubsanacion) {
        this.fechaSubsanacion = fechaSubsanacion;
    }

    public String getNumRegistroSubsanacion() {
        return numRegistroSubsanacion;
    }

    /**
     * Kept as a String, so leading zeros or separators in the number are preserved exactly as
     * given.
     */
    public void setNumRegistroSubsanacion(String numRegistroSubsanacion) {
        this.numRegistroSubsanacion = numRegistroSubsanacion;
    }

    public String getMotivosSubsanacionAdministrativa() {
        return motivosSubsanacionAdministrativa;
    }

    public void setMotivosSubsanacionAdministrativa(String motivosSubsanacionAdministrativa) {
        this.motivosSubsanacionAdministrativa = motivosSubsanacionAdministrativa;
    }

    public String getDocSubsanacionAdministrativa() {
        return docSubsanacionAdministrativa;
    }

    public void setDocSubsanacionAdministrativa(String docSubsanacionAdministrativa) {
        this.docSubsanacionAdministrativa = docSubsanacionAdministrativa;
    }

    public String getMotivosSubsanacionTecnica() {
        return motivosSubsanacionTecnica;
    }

    public void setMotivosSubsanacionTecnica(String motivosSubsanacionTecnica) {
        this.motivosSubsanacionTecnica = motivosSubsanacionTecnica;
    }

    public String getDocSubsanacionTecnica() {
        return docSubsanacionTecnica;
    }

    public void setDocSubsanacionTecnica(String docSubsanacionTecnica) {
        this.docSubsanacionTecnica = docSubsanacionTecnica;
    }

    public String getMotivosSubsanacionEconomica() {
        return motivosSubsanacionEconomica;
    }

    public void setMotivosSubsanacionEconomica(String motivosSubsanacionEconomica) {
        this.motivosSubsanacionEconomica = motivosSubsanacionEconomica;
    }

    public String getDocSubsanacionEconomica() {
        return docSubsanacionEconomica;
    }

    public void setDocSubsanacionEconomica(String docSubsanacionEconomica) {
        this.docSubsanacionEconomica = docSubsanacionEconomica;
    }

    /**
     * The getter keeps the field's is prefix but returns a String, so bean-style tools see a
     * String property named isAdmitidaOfertaAdministrativa rather than a boolean.
     */
    public String getIsAdmitidaOfertaAdministrativa() {
        return isAdmitidaOfertaAdministrativa;
    }

    public void setIsAdmitidaOfertaAdministrativa(String isAdmitidaOfertaAdministrativa) {
        this.isAdmitidaOfertaAdministrativa = isAdmitidaOfertaAdministrativa;
    }

    public String getPendienteSubsanacionDocAdm() {
        return pendienteSubsanacionDocAdm;
    }

    public void setPendienteSubsanacionDocAdm(String pendienteSubsanacionDocAdm) {
        this.pendienteSubsanacionDocAdm = pendienteSubsanacionDocAdm;
    }

    public String getIsAdmitidaOfertaTecnica() {
        return isAdmitidaOfertaTecnica;
    }

    /**
     * Same String-typed flag rules as setIsAdmitidaOfertaAdministrativa; no value is checked or
     * normalised.
     */
    public void setIsAdmitidaOfertaTecnica(String isAdmitidaOfertaTecnica) {
        this.isAdmitidaOfertaTecnica = isAdmitidaOfertaTecnica;
    }

    public String getPendienteSubsanacionDocTec() {
        return pendienteSubsanacionDocTec;
    }

    public void setPendienteSubsanacionDocTec(String pendienteSubsanacionDocTec) {
        this.pendienteSubsanacionDocTec = pendienteSubsanacionDocTec;
    }

    public String getDatosAdministrativa() {
        return datosAdministrativa;
    }

    public void setDatosAdministrativa(String datosAdministrativa) {
        this.datosAdministrativa = datosAdministrativa;
    }

    public String getDatosTecnica() {
        return datosTecnica;
    }

    public void setDatosTecnica(String datosTecnica) {
        this.datosTecnica = datosTecnica;
    }

    public String getDatosEconomica() {
        return datosEconomica;
    }

    public void setDatosEconomica(String datosEconomica) {
        this.datosEconomica = datosEconomica;
    }

    public String getDatosSubsanacion() {
        return datosSubsanacion;
    }

    /**
     * The last summary field follows the same rules as the rest: it starts as one space, stores
     * the reference it receives, and has no link to the other fields.
     */
    public void setDatosSubsanacion(String datosSubsanacion) {
        this.datosSubsanacion = datosSubsanacion;
    }

}
