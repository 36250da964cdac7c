/*
 * Gathers in one serializable bean many text, number, date and flag values about a case file, the
 * companies and attendees linked to it, execution terms, organisational names, phases and event
 * dates. Nearly every member is a field with a getter and setter that store and return values
 * unchanged, with no validation, and setting one field never changes another. Only two getters
 * compute anything: getSecretario maps tipoOficial to a one-letter code, and getRazonSocialBase64
 * encodes razonSocial on each call. Defaults differ by declaration, so an unset value may read as
 * empty text, zero, false or null.
 */
package es.seltedor.merlin.licitacion.commons.vo.aperturaPlicas;

import es.seltedor.merlin.licitacion.commons.business.entities.tenders.TenderOverrideEnum;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.gv.utils.Base64;

import java.io.Serializable;
import java.util.Date;

public class AperturaPlicasVO implements Serializable {

    /**
     * These package-private String fields start as "", so their getters return empty text rather
     * than null until set. Classes in the same package can also read or write them directly
     * without going through the setters.
     */
    String numExpAper="";
    String denExpAper="";
    String numComponentes="";
    String numMinComponentes="";
    String checkFecha = "";
    String fechaAperturaTecnicaPos = "";
    String fechaAperturaEconomicaPos = "";
    String razonSocial="";
    String indTelematico="";
    String nifComponente="";
    String nombreComponente="";
    String indAsistencia="";
    String codProcedencia="";
    String depenTram="";
    String estadoExp="";
    String codCalificacionPlicas = "";
    String motivoPlicas = "";
    String tipoPlazoEjec = "";
    String cantPlazoEjec = "";
    String fechaPlazoEjec = "";
    /**
     * tipoProcedimiento, numRegCon and the other private String fields below have no initializer,
     * so unlike their neighbours they read as null until set.
     */
    private String tipoProcedimiento;
    private String aceptaInvitacion = "";
    /**
     * openingMode is a primitive, so it reads as 0 until set, and setOpeningMode accepts any int
     * without a range check.
     */
    private int openingMode;
    private String numRegCon;

    String cifAsis="";
    String nifAsis="";
    String razonSocialAsis="";
    String nombreAsis="";
    String horaAsis="";
    String presCalificacion="";
    String indTelemAsis="";
    String codProcedenciaAsis="";
    String observaciones="";
    String cifNoTelem="";
    String importeNoTelem="";
    String plazoEjecNoTelem="";
    String actL29AperPlicas = "";
    String entidad = "";
    String organismo = "";
    String departamento = "";
    String secretario = "";
    /**
     * tipoOficial starts at 0 and is the only value getSecretario reads. setTipoOficial(null) is
     * accepted but makes that getter throw.
     */
    Integer tipoOficial = 0;
    private String admitePresentacionContinua;
    private String procedimientoRestringido;
    /**
     * aperturaDocAdmin, tieneLotes and sobre3 are Boolean objects with no initializer, so they
     * read as null until set. A caller that unboxes one into a boolean before it is set gets a
     * NullPointerException.
     */
    private Boolean aperturaDocAdmin;
    private Boolean tieneLotes;
    private String fechaInicioEvento;
    private String fechaFinEvento;
    /**
     * milestoneId is a primitive long, so it reads as 0 until set; other long-valued ids such as
     * tenderId are Long objects and read as null.
     */
    private long milestoneId;
    private String nombreFase;
    private String dialogoCompetitivo;
    private String bloqueoGestorExpedientes;
    private String numExpGestor;
    /**
     * overridesTelematicTender reads as null until set, so callers comparing or switching on it
     * must handle that case.
     */
    private TenderOverrideEnum overridesTelematicTender;
    private Boolean sobre3;
    private Long tenderId;
    private String envioCompleto;

    public Boolean getSobre3() {
        return sobre3;
    }

    public void setSobre3(Boolean sobre3) {
        this.sobre3 = sobre3;
    }
    
    /**
     * Unlike the other Boolean fields, the two reapertura flags start as false, so their getters
     * return false rather than null before any setter runs. The setters can still store null.
     */
    private Boolean permiteReapertura=false;
    private Boolean permiteReaperturaEco=false;
    /**
     * tieneSobreA is a primitive, so it reads as false by default and can never be null. Its
     * getter is named getTieneSobreA, and callers use that exact name.
     */
    private boolean tieneSobreA;

    public Boolean getPermiteReapertura() {
        return permiteReapertura;
    }

    public void setPermiteReapertura(Boolean permiteReapertura) {
        this.permiteReapertura = permiteReapertura;
    }

    public Boolean getPermiteReaperturaEco() {
        return permiteReaperturaEco;
    }

    public void setPermiteReaperturaEco(Boolean permiteReaperturaEco) {
        this.permiteReaperturaEco = permiteReaperturaEco;
    }
    
    

    
    public String getFechaInicioEvento() {
        return fechaInicioEvento;
    }

    public void setFechaInicioEvento(String fechaInicioEvento) {
        this.fechaInicioEvento = fechaInicioEvento;
    }

    public String getFechaFinEvento() {
        return fechaFinEvento;
    }

    public void setFechaFinEvento(String fechaFinEvento) {
        this.fechaFinEvento = fechaFinEvento;
    }

    public long getMilestoneId() {
        return milestoneId;
    }

    public void setMilestoneId(long milestoneId) {
        this.milestoneId = milestoneId;
    }

    public String getNombreFase() {
        return nombreFase;
    }

    public void setNombreFase(String nombreFase) {
        this.nombreFase = nombreFase;
    }

    /**
     * idExpediente is package-private with a 0 default, while fecEnvio and fecReg start as "" and
     * documentVersion starts as null.
     */
    int idExpediente = 0;
    private String fecEnvio="";
    private String fecReg="";
    private Integer documentVersion = null;
    private String urlPliego;
    /**
     * The Date setters keep the caller's object, and the getters return that same instance.
     * Calling setTime on it from either side changes the date this bean holds.
     */
    private Date fechaRegistro;
    private Date finalFechaRegistro;

    public Integer getDocumentVersion() {
        return documentVersion;
    }

    public void setDocumentVersion(Integer documentVersion) {
        this.documentVersion = documentVersion;
    }

    public void setIdExpediente(int idExpediente) {
        this.idExpediente = idExpediente;
    }

    public int getIdExpediente() {
        return idExpediente;
    }

    /**
     * The result comes only from tipoOficial. A value of 2 gives "S", 4 gives "P", and any other
     * value, including the default 0, gives "". Integer.equals compares values, so a boxed 2 or 4
     * from any source matches. If tipoOficial was set to null, tipo.equals throws
     * NullPointerException.
     */
    public String getSecretario() {
        Integer tipo = getTipoOficial();
        if (tipo.equals(2))
            return "S";
        else if (tipo.equals(4))
            return "P";
        else
            return "";
    }

    /**
     * plazoEjecNoTelem, cifNoTelem and importeNoTelem are kept exactly as given, as text with no
     * parsing or checks.
     */
    public void setPlazoEjecNoTelem(String plazo) {
        plazoEjecNoTelem=plazo;
    }

    public String getPlazoEjecNoTelem() {
        return plazoEjecNoTelem;
    }

    public void setCifNoTelem(String cif) {
        cifNoTelem=cif;
    }

    public String getCifNoTelem() {
        return cifNoTelem;
    }

    public void setImporteNoTelem(String imp) {
        importeNoTelem=imp;
    }

    public String getImporteNoTelem() {
        return importeNoTelem;
    }

    public void setObservaciones(String obs) {
        observaciones=obs;
    }

    public String getObservaciones() {
        return observaciones;
    }

    /**
     * The lowercase letter after set/get is part of these method names, so callers and any
     * name-based property lookup must use setcodProcedenciaAsis and getcodProcedenciaAsis exactly.
     */
    public void setcodProcedenciaAsis(String codAsis) {
        codProcedenciaAsis=codAsis;
    }

    public String getcodProcedenciaAsis() {
        return codProcedenciaAsis;
    }

    public void setIndTelemAsis(String indT) {
        indTelemAsis=indT;
    }

    public String getIndTelemAsis() {
        return indTelemAsis;
    }

    /**
     * Same lowercase naming as codProcedenciaAsis: presCalificacion is reached only through
     * setpresCalificacion and getpresCalificacion.
     */
    public void setpresCalificacion(String pres) {
        presCalificacion=pres;
    }

    public String getpresCalificacion() {
        return presCalificacion;
    }

    public void setHoraAsis(String hora) {
        horaAsis=hora;
    }

    public String getHoraAsis() {
        return horaAsis;
    }

    public void setNombreAsis(String nombre) {
        nombreAsis=nombre;
    }

    public String getNombreAsis() {
        return nombreAsis;
    }

    public void setRazonSocialAsis(String razon) {
        razonSocialAsis=razon;
    }

    public String getRazonSocialAsis() {
        return razonSocialAsis;
    }

    public void setNifAsis(String nif) {
        nifAsis=nif;
    }

    public String getNifAsis() {
        return nifAsis;
    }

    public void setCifAsis(String cif) {
        cifAsis=cif;
    }

    public String getCifAsis() {
        return cifAsis;
    }

    public void setCodProcedencia(String cod) {
        codProcedencia=cod;
    }

    public String getCodProcedencia() {
        return codProcedencia;
    }

    public void setDepenTram(String cod) {
        depenTram=cod;
    }

    public String getDepenTram() {
        return depenTram;
    }

    public void setEstadoExp(String est) {
        estadoExp=est;
    }

    public String getEstadoExp() {
        return estadoExp;
    }

    public void setCodCalificacionPlicas(String cod) {
        codCalificacionPlicas=cod;
    }

    public String getCodCalificacionPlicas() {
        return codCalificacionPlicas;
    }

    /**
     * motivoPlicas and the three execution-term fields that follow are free text starting as "".
     * Nothing here ties cantPlazoEjec or fechaPlazoEjec to the value of tipoPlazoEjec.
     */
    public void setMotivoPlicas(String motivoPlicas) {
        this.motivoPlicas=motivoPlicas;
    }

    public String getMotivoPlicas() {
        return motivoPlicas;
    }

    public void setTipoPlazoEjec(String tipoPlazoEjec) {
        this.tipoPlazoEjec=tipoPlazoEjec;
    }

    public String getTipoPlazoEjec() {
        return tipoPlazoEjec;
    }

    public void setCantPlazoEjec(String cantPlazoEjec) {
        this.cantPlazoEjec=cantPlazoEjec;
    }

    public String getCantPlazoEjec() {
        return cantPlazoEjec;
    }

    public void setFechaPlazoEjec(String fechaPlazoEjec) {
        this.fechaPlazoEjec=fechaPlazoEjec;
    }

    public String getFechaPlazoEjec() {
        return fechaPlazoEjec;
    }

    public void setIndAsistencia(String ind) {
        indAsistencia=ind;
    }

    public String getIndAsistencia() {
        return indAsistencia;
    }

    public void setNifComponente(String nif) {
        nifComponente=nif;
    }

    public String getNifComponente() {
        return nifComponente;
    }

    public void setNombreComponente(String nombre) {
        nombreComponente=nombre;
    }

    public String getNombreComponente() {
        return nombreComponente;
    }

    public void setIndTelematico(String ind) {
        indTelematico=ind;
    }

    public String getIndTelematico() {
        return indTelematico;
    }

    public void setRazonSocial (String rSoc){
        razonSocial=rSoc;
    }

    public String getRazonSocial(){
        return razonSocial;
    }

    /**
     * Encodes the current razonSocial on every call instead of storing a copy, so it always
     * reflects the latest setRazonSocial. What it returns when razonSocial has been set to null
     * depends on Base64.encodeString.
     */
    public String getRazonSocialBase64(){
        return Base64.encodeString(razonSocial);
    }

    public void setCheckFecha (String fec){
        checkFecha=fec;
    }

    public String getCheckFecha(){
        return checkFecha;
    }

    public void setNumComponentes (String comp){
        numComponentes=comp;
    }

    public String getNumComponentes(){
        return numComponentes;
    }

    public void setNumMinComponentes (String mincomp){
        numMinComponentes=mincomp;
    }

    public String getNumMinComponentes(){
        return numMinComponentes;
    }

    public void setNumExpAper (String nExp){
        numExpAper=nExp;
    }

    public String getNumExpAper(){
        return numExpAper;
    }

    public void setDenExpAper (String den){
        denExpAper=den;
    }

    public String getDenExpAper(){
        return denExpAper;
    }

    public void setEntidad (String ent){
        entidad=ent;
    }

    public String getEntidad(){
        return entidad;
    }

    public void setOrganismo (String org){
        organismo=org;
    }

    public String getOrganismo(){
        return organismo;
    }

    public void setDepartamento (String dep){
        departamento=dep;
    }

    public String getDepartamento(){
        return departamento;
    }

    public String getActL29AperPlicas() {
        return actL29AperPlicas;
    }

    public void setActL29AperPlicas(String actL29AperPlicas) {
        this.actL29AperPlicas = actL29AperPlicas;
    }

    public String getFechaAperturaTecnicaPos() {
        return fechaAperturaTecnicaPos;
    }

    public void setFechaAperturaTecnicaPos(String fechaAperturaTecnicaPos) {
        this.fechaAperturaTecnicaPos = fechaAperturaTecnicaPos;
    }

    public String getFechaAperturaEconomicaPos() {
        return fechaAperturaEconomicaPos;
    }

    public void setFechaAperturaEconomicaPos(String fechaAperturaEconomicaPos) {
        this.fechaAperturaEconomicaPos = fechaAperturaEconomicaPos;
    }

    public void setTipoProcedimiento (String proc){
        tipoProcedimiento = proc;
    }

    public String getTipoProcedimiento(){
        return tipoProcedimiento;
    }

    /**
     * Returns the boxed value as stored, which can be null if a caller passed null to the setter.
     */
    public Integer getTipoOficial() {
        return tipoOficial;
    }

    /**
     * Any Integer is accepted, but only 2 and 4 change what getSecretario returns; every other
     * value makes it return "".
     */
    public void setTipoOficial(Integer tipoOficial) {
        this.tipoOficial = tipoOficial;
    }

    public String getNumRegCon() {
        return numRegCon;
    }

    public void setNumRegCon(String numRegCon) {
        this.numRegCon = numRegCon;
    }

    public String getAceptaInvitacion() {
        return aceptaInvitacion;
    }

    public void setAceptaInvitacion(String aceptaInvitacion) {
        this.aceptaInvitacion = aceptaInvitacion;
    }

    /**
     * openingMode is returned as stored; this class gives no meaning to particular values.
     */
    public int getOpeningMode() {
        return openingMode;
    }

    public void setOpeningMode(int openingMode) {
        this.openingMode = openingMode;
    }

    public String getFecEnvio() {
        return fecEnvio;
    }

    public void setFecEnvio(String fecEnvio) {
        this.fecEnvio = fecEnvio;
    }

    public String getFecReg() {
        return fecReg;
    }

    public void setFecReg(String fecReg) {
        this.fecReg = fecReg;
    }

    public String getUrlPliego() {
        return urlPliego;
    }

    public void setUrlPliego(String urlPliego) {
        this.urlPliego = urlPliego;
    }

    public String getAdmitePresentacionContinua() {
        return admitePresentacionContinua;
    }

    public void setAdmitePresentacionContinua(String admitePresentacionContinua) {
        this.admitePresentacionContinua = admitePresentacionContinua;
    }

    /**
     * Returns null, not false, when aperturaDocAdmin was never set.
     */
    public Boolean getAperturaDocAdmin() {
        return aperturaDocAdmin;
    }

    public void setAperturaDocAdmin(Boolean aperturaDocAdmin) {
        this.aperturaDocAdmin = aperturaDocAdmin;
    }

    public Boolean getTieneLotes() {
        return tieneLotes;
    }

    public void setTieneLotes(Boolean tieneLotes) {
        this.tieneLotes = tieneLotes;
    }

    /**
     * Backed by a primitive, so this never returns null, unlike the Boolean getters around it.
     */
    public boolean getTieneSobreA() {
        return tieneSobreA;
    }

    public void setTieneSobreA(boolean tieneSobreA) {
        this.tieneSobreA = tieneSobreA;
    }

    public Date getFechaRegistro() {
        return fechaRegistro;
    }

    public void setFechaRegistro(Date fechaRegistro) {
        this.fechaRegistro = fechaRegistro;
    }

    public Date getFinalFechaRegistro() {
        return finalFechaRegistro;
    }

    public void setFinalFechaRegistro(Date finalFechaRegistro) {
        this.finalFechaRegistro = finalFechaRegistro;
    }

    public String getDialogoCompetitivo() {
        return dialogoCompetitivo;
    }

    public void setDialogoCompetitivo(String dialogoCompetitivo) {
        this.dialogoCompetitivo = dialogoCompetitivo;
    }

    public String getNumExpGestor() {
        return numExpGestor;
    }

    public void setNumExpGestor(String numExpGestor) {
        this.numExpGestor = numExpGestor;
    }

    /**
     * Returns the stored enum constant or null; no default constant is applied here.
     */
    public TenderOverrideEnum getOverridesTelematicTender() {
        return overridesTelematicTender;
    }

    public void setOverridesTelematicTender(TenderOverrideEnum overridesTelematicTender) {
        this.overridesTelematicTender = overridesTelematicTender;
    }

    public String getEnvioCompleto() {
        return envioCompleto;
    }

    public void setEnvioCompleto(String envioCompleto) {
        this.envioCompleto = envioCompleto;
    }

    public String getBloqueoGestorExpedientes() {
        return bloqueoGestorExpedientes;
    }

    public void setBloqueoGestorExpedientes(String bloqueoGestorExpedientes) {
        this.bloqueoGestorExpedientes = bloqueoGestorExpedientes;
    }

    /**
     * tenderId and idExpediente are separate fields, a Long and an int, and setting either leaves
     * the other unchanged.
     */
    public Long getTenderId() {
        return tenderId;
    }

    public void setTenderId(Long tenderId) {
        this.tenderId = tenderId;
    }

    public String getProcedimientoRestringido() {
        return procedimientoRestringido;
    }

    /**
     * Stored as given; like the other flag-like String fields, no allowed set of values is
     * enforced here.
     */
    public void setProcedimientoRestringido(String procedimientoRestringido) {
        this.procedimientoRestringido = procedimientoRestringido;
    }
}
