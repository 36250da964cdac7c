/*
 * Holds one tender file: its ids and parent file, numbering and title, owning entity, organism and
 * department, procedure and contract codes, state flags, amounts, server and entity certificate
 * data, evaluation states, presentation options and the dates of each opening stage. It is a plain
 * bean with no logic. idExpediente has only a getter, so its value is set from outside the class.
 * Several fields have only a setter, only a getter, or neither, and are read or written by other
 * means. bloqueosGestorExpedientes is the only field with a starting value; every other field
 * starts null.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callfortenders;

import es.seltedor.merlin.licitacion.commons.utils.Constantes;
import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

/**
 * Expediente de contratación (licitación). El identificador idExpediente lo genera la secuencia
 * del mapeo de Hibernate. procAdj guarda el id del ContractType (procedimiento de adjudicación) como
 * texto; estFichaExp y pruebaExpe son "0"/"1"; impMaxIva guarda el porcentaje de IVA.
 */
public class CallForTenders implements Serializable {

    /**
     * Integer rather than int, so a new object reads null here until it is stored.
     */
    private Integer idExpediente;
    /**
     * Holds another file's id as a bare Integer, not as an object reference, and it is null by
     * default.
     */
    private Integer idExpedientePadre;
    private String codProcedencia;
    private String numExp;
    private String titExp;
    private String object;
    private String cifEntidad;
    private String organismo;
    private String departamento;
    private String codDepen;
    private String codDepIni;
    /**
     * procAdj and tipCon are strings, so codes compare as text: "07" and "7" are different values.
     */
    private String procAdj;
    /**
     * awardMode has a getter but no setter here.
     */
    private String tipCon;
    private String awardMode;
    private String estadoExp;
    /**
     * estFichaExp and pruebaExpe are String flags, so a check must compare text such as "1", not a
     * boolean or a number.
     */
    private String estFichaExp;
    private Date fecPubFichaExp;
    /**
     * fecPubFichaExp and fecPrimeraPubFichaExp are set independently; nothing here keeps the first
     * publication date from being later than the latest one.
     */
    private Date fecPrimeraPubFichaExp;
    private String pruebaExpe;
    private String lote;
    private String variante;
    private String precioUni;
    private String ofertaIntegra;
    /**
     * lotesIndependientes and contractSupported have setters only.
     */
    private String lotesIndependientes;
    private String contractSupported;
    /**
     * The amounts are Double, so they carry binary floating-point rounding: for example, 0.1 + 0.2
     * gives 0.30000000000000004, and totals built from these fields can differ from exact
     * decimals.
     */
    private Double impMax;
    private Double impMaxIva;
    /**
     * impMin has neither a getter nor a setter here.
     */
    private Double impMin;
    /**
     * officerGroupTypeId, nifCertServer and issuerNameCertServer have setters only.
     */
    private Integer officerGroupTypeId;
    private String nifCertServer;
    private String issuerNameCertServer;
    /**
     * The serial numbers are BigInteger because X.509 certificate serial numbers can be longer
     * than a long can hold.
     */
    private BigInteger serialNumberCertServer;
    /**
     * The entity certificate fields have setters only, unlike serialNumberCertServer, which also
     * has a getter.
     */
    private String nifCertEntity;
    private String issuerNameCertEntity;
    private BigInteger serialNumberCertEntity;
    /**
     * stateEvaluationA and stateEvaluationB have setters only.
     */
    private Integer stateEvaluationA;
    private Integer stateEvaluationB;
    /**
     * codigoIW has only a setter; idFormaPresentacion has neither a getter nor a setter.
     */
    private String codigoIW;
    /**
     * admiteOfertasTelematicas and notifRequired are Boolean, while aceptaAdjudicacionDirecta is a
     * String, so the acceptance options are not all read the same way.
     */
    private Boolean admiteOfertasTelematicas;
    private String idFormaPresentacion;
    private String aceptaAdjudicacionDirecta;
    private Boolean notifRequired;
    /**
     * Starts from the boxed constant GE_BLOQUEO_NULO, so a new object is never null here.
     * setBloqueosGestorExpedientes accepts null, however, and can clear it.
     */
    private Integer bloqueosGestorExpedientes = Integer.valueOf(Constantes.GE_BLOQUEO_NULO);
    /**
     * An Integer rather than a Boolean, so any code that reads it compares numbers.
     */
    private Integer allowAutomaticEvaluation;
    /**
     * urlPliego has a getter but no setter here.
     */
    private String urlPliego;
    private Date fecCreacion;
    /**
     * fecFinPlazo has a setter only, while fecFinRestPospuesta, fecFinAperDocu, fecFinAperTecnica
     * and fecEconomicaPospuesta have getters only.
     */
    private Date fecFinPlazo;
    private Date fecAmpPlazoPresen;
    private Date fecFinRestPospuesta;
    private Date fecIniAperDocu;
    private Date fecFinAperDocu;
    private Date fecIniAperTecnica;
    private Date fecFinAperTecnica;
    private Date fecTecnicaPospuesta;
    private Date fecIniAperEconomica;
    private Date fecEconomicaPospuesta;

    public Integer getIdExpediente() {
        return idExpediente;
    }

    public Integer getIdExpedientePadre() {
        return idExpedientePadre;
    }

    public void setIdExpedientePadre(Integer idExpedientePadre) {
        this.idExpedientePadre = idExpedientePadre;
    }

    public String getCodProcedencia() {
        return codProcedencia;
    }

    public void setCodProcedencia(String codProcedencia) {
        this.codProcedencia = codProcedencia;
    }

    public String getNumExp() {
        return numExp;
    }

    public void setNumExp(String numExp) {
        this.numExp = numExp;
    }

    public String getTitExp() {
        return titExp;
    }

    public void setTitExp(String titExp) {
        this.titExp = titExp;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getCifEntidad() {
        return cifEntidad;
    }

    public void setCifEntidad(String cifEntidad) {
        this.cifEntidad = cifEntidad;
    }

    public String getOrganismo() {
        return organismo;
    }

    public void setOrganismo(String organismo) {
        this.organismo = organismo;
    }

    public String getDepartamento() {
        return departamento;
    }

    public void setDepartamento(String departamento) {
        this.departamento = departamento;
    }

    public String getProcAdj() {
        return procAdj;
    }

    public void setProcAdj(String procAdj) {
        this.procAdj = procAdj;
    }

    public String getTipCon() {
        return tipCon;
    }

    public void setTipCon(String tipCon) {
        this.tipCon = tipCon;
    }

    public String getAwardMode() {
        return awardMode;
    }

    public String getEstadoExp() {
        return estadoExp;
    }

    public void setEstadoExp(String estadoExp) {
        this.estadoExp = estadoExp;
    }

    public String getEstFichaExp() {
        return estFichaExp;
    }

    public void setEstFichaExp(String estFichaExp) {
        this.estFichaExp = estFichaExp;
    }

    public Date getFecPubFichaExp() {
        return fecPubFichaExp;
    }

    public void setFecPubFichaExp(Date fecPubFichaExp) {
        this.fecPubFichaExp = fecPubFichaExp;
    }

    public Date getFecPrimeraPubFichaExp() {
        return fecPrimeraPubFichaExp;
    }

    public void setFecPrimeraPubFichaExp(Date fecPrimeraPubFichaExp) {
        this.fecPrimeraPubFichaExp = fecPrimeraPubFichaExp;
    }

    public String getPruebaExpe() {
        return pruebaExpe;
    }

    public void setPruebaExpe(String pruebaExpe) {
        this.pruebaExpe = pruebaExpe;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public String getVariante() {
        return variante;
    }

    public void setVariante(String variante) {
        this.variante = variante;
    }

    public String getPrecioUni() {
        return precioUni;
    }

    public void setPrecioUni(String precioUni) {
        this.precioUni = precioUni;
    }

    public String getOfertaIntegra() {
        return ofertaIntegra;
    }

    public void setOfertaIntegra(String ofertaIntegra) {
        this.ofertaIntegra = ofertaIntegra;
    }

    public void setLotesIndependientes(String lotesIndependientes) {
        this.lotesIndependientes = lotesIndependientes;
    }

    public void setContractSupported(String contractSupported) {
        this.contractSupported = contractSupported;
    }

    public Double getImpMax() {
        return impMax;
    }

    public void setImpMax(Double impMax) {
        this.impMax = impMax;
    }

    public Double getImpMaxIva() {
        return impMaxIva;
    }

    public void setImpMaxIva(Double impMaxIva) {
        this.impMaxIva = impMaxIva;
    }

    public void setOfficerGroupTypeId(Integer officerGroupTypeId) {
        this.officerGroupTypeId = officerGroupTypeId;
    }

    public void setNifCertServer(String nifCertServer) {
        this.nifCertServer = nifCertServer;
    }

    public void setIssuerNameCertServer(String issuerNameCertServer) {
        this.issuerNameCertServer = issuerNameCertServer;
    }

    public BigInteger getSerialNumberCertServer() {
        return serialNumberCertServer;
    }

    public void setSerialNumberCertServer(BigInteger serialNumberCertServer) {
        this.serialNumberCertServer = serialNumberCertServer;
    }

    public void setNifCertEntity(String nifCertEntity) {
        this.nifCertEntity = nifCertEntity;
    }

    public void setIssuerNameCertEntity(String issuerNameCertEntity) {
        this.issuerNameCertEntity = issuerNameCertEntity;
    }

    public void setSerialNumberCertEntity(BigInteger serialNumberCertEntity) {
        this.serialNumberCertEntity = serialNumberCertEntity;
    }

    public void setStateEvaluationA(Integer stateEvaluationA) {
        this.stateEvaluationA = stateEvaluationA;
    }

    public void setStateEvaluationB(Integer stateEvaluationB) {
        this.stateEvaluationB = stateEvaluationB;
    }

    public void setCodigoIW(String codigoIW) {
        this.codigoIW = codigoIW;
    }

    public Boolean getAdmiteOfertasTelematicas() {
        return admiteOfertasTelematicas;
    }

    public void setAdmiteOfertasTelematicas(Boolean admiteOfertasTelematicas) {
        this.admiteOfertasTelematicas = admiteOfertasTelematicas;
    }

    public void setAceptaAdjudicacionDirecta(String aceptaAdjudicacionDirecta) {
        this.aceptaAdjudicacionDirecta = aceptaAdjudicacionDirecta;
    }

    public void setNotifRequired(Boolean notifRequired) {
        this.notifRequired = notifRequired;
    }

    /**
     * Returns the starting constant unless a setter has replaced it, and may return null if null
     * was set.
     */
    public Integer getBloqueosGestorExpedientes() {
        return bloqueosGestorExpedientes;
    }

    public void setBloqueosGestorExpedientes(Integer bloqueosGestorExpedientes) {
        this.bloqueosGestorExpedientes = bloqueosGestorExpedientes;
    }

    public Integer getAllowAutomaticEvaluation() {
        return allowAutomaticEvaluation;
    }

    public void setAllowAutomaticEvaluation(Integer allowAutomaticEvaluation) {
        this.allowAutomaticEvaluation = allowAutomaticEvaluation;
    }

    public String getUrlPliego() {
        return urlPliego;
    }

    public Date getFecCreacion() {
        return fecCreacion;
    }

    public void setFecCreacion(Date fecCreacion) {
        this.fecCreacion = fecCreacion;
    }

    public void setFecFinPlazo(Date fecFinPlazo) {
        this.fecFinPlazo = fecFinPlazo;
    }

    public Date getFecAmpPlazoPresen() {
        return fecAmpPlazoPresen;
    }

    public void setFecAmpPlazoPresen(Date fecAmpPlazoPresen) {
        this.fecAmpPlazoPresen = fecAmpPlazoPresen;
    }

    public Date getFecFinRestPospuesta() {
        return fecFinRestPospuesta;
    }

    public Date getFecIniAperDocu() {
        return fecIniAperDocu;
    }

    public void setFecIniAperDocu(Date fecIniAperDocu) {
        this.fecIniAperDocu = fecIniAperDocu;
    }

    public Date getFecFinAperDocu() {
        return fecFinAperDocu;
    }

    public Date getFecIniAperTecnica() {
        return fecIniAperTecnica;
    }

    public void setFecIniAperTecnica(Date fecIniAperTecnica) {
        this.fecIniAperTecnica = fecIniAperTecnica;
    }

    public Date getFecFinAperTecnica() {
        return fecFinAperTecnica;
    }

    public Date getFecTecnicaPospuesta() {
        return fecTecnicaPospuesta;
    }

    public void setFecTecnicaPospuesta(Date fecTecnicaPospuesta) {
        this.fecTecnicaPospuesta = fecTecnicaPospuesta;
    }

    public Date getFecIniAperEconomica() {
        return fecIniAperEconomica;
    }

    public void setFecIniAperEconomica(Date fecIniAperEconomica) {
        this.fecIniAperEconomica = fecIniAperEconomica;
    }

    public Date getFecEconomicaPospuesta() {
        return fecEconomicaPospuesta;
    }

}
