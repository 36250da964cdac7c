/*
 * Holds the data for one report as a tree of plain objects: one Expediente and one Departamento, a
 * list of MiembroMesa, and a list of Empresa, each of which owns a list of Lote. Callers fill the
 * tree through setters, or by adding to the lists that the getters return, because those getters
 * hand back the stored list itself. The hay* methods then walk every Lote of every Empresa and
 * report whether any Lote carries a given combination of stage flags. All five inner classes are
 * non-static, so an instance of any of them must be created through an enclosing DataReportVO, as
 * in outer.new Lote().
 */
package es.seltedor.common.util.reporting;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Root of the report tree. Its only logic is the eight hay* scans, which read the Lote flags.
 * Every other member stores a value and returns it unchanged.
 */
public class DataReportVO {

    /**
     * No work happens here. The field initializers below already give a new instance a non-null
     * Expediente and Departamento and two empty lists, so a fresh object can be filled without
     * null checks.
     */
    public DataReportVO() {
    }

    /**
     * Created eagerly, through the enclosing instance, so getExpediente returns a usable object
     * until someone calls setExpediente with null.
     */
    private Expediente expediente = new Expediente();
    private Departamento departamento = new Departamento();
    /**
     * Starts empty rather than null. getMiembrosMesa returns this same list, so adding to that
     * result changes this report directly.
     */
    private List<MiembroMesa> miembrosMesa = new ArrayList<MiembroMesa>();
    /**
     * Every hay* method iterates this list. It must stay non-null, or those scans throw
     * NullPointerException. An empty list makes each of them return false.
     */
    private List<Empresa> empresas = new ArrayList<Empresa>();

    /**
     * Has no initializer, so it stays null until setCodLote is called.
     */
    private String codLote;

    public Departamento getDepartamento() {
        return departamento;
    }

    public void setDepartamento(Departamento departamento) {
        this.departamento = departamento;
    }

    public Expediente getExpediente() {
        return expediente;
    }

    public void setExpediente(Expediente expediente) {
        this.expediente = expediente;
    }

    /**
     * Returns the stored list itself, so callers see later changes to it and their changes land
     * here.
     */
    public List<MiembroMesa> getMiembrosMesa() {
        return miembrosMesa;
    }

    /**
     * Replaces the list reference rather than copying its elements, so the caller and this object
     * share the same list afterwards.
     */
    public void setMiembrosMesa(List<MiembroMesa> miembrosMesa) {
        this.miembrosMesa = miembrosMesa;
    }

    /**
     * Returns the live list that the hay* scans read, so companies added through this result are
     * counted by them.
     */
    public List<Empresa> getEmpresas() {
        return empresas;
    }

    /**
     * Replaces the list the hay* scans read. Passing null makes every later hay* call throw
     * NullPointerException at its outer loop.
     */
    public void setEmpresas(List<Empresa> empresas) {
        this.empresas = empresas;
    }

    public String getCodLote() {
        return codLote;
    }

    public void setCodLote(String codLote) {
        this.codLote = codLote;
    }

    /**
     * Returns true when at least one Lote of any Empresa has subsanableEnMesaAdministrativa set.
     * The loops never stop early, so every Lote is visited even after a match. For example,
     * companies with lots [false] and [false, true] give true, and an empty empresas list gives
     * false. An Empresa whose lotes is null throws NullPointerException.
     */
    public boolean hayEmpresasEnSubsanacionAdministrativa(){
        boolean hayEmpresas = false;
        for(Empresa empresa : empresas){
            for(Lote lote : empresa.getLotes()){
                if(lote.isSubsanableEnMesaAdministrativa()){
                    hayEmpresas = true;
                }
            }
        }
        return hayEmpresas;
    }
    
    /**
     * A Lote counts only when it is neither admitted nor subsanable at the administrative stage.
     * Both flags default to false, so a Lote created without setting either of them is counted.
     * For example, admitida=false with subsanable=false gives true, while admitida=false with
     * subsanable=true does not count.
     */
    public boolean hayEmpresasEnExclusionAdministrativa(){
        boolean hayEmpresas = false;
        for(Empresa empresa : empresas){
            for(Lote lote : empresa.getLotes()){
                // A lot marked subsanable is kept out of this count even though it is not
                // admitted. That keeps it apart from hayEmpresasEnSubsanacionAdministrativa, and
                // neither flag ever changes here.
                if(!lote.isAdmitidaEnMesaAdministrativa() && ! lote.isSubsanableEnMesaAdministrativa()){
                    hayEmpresas = true;
                }
            }
        }
        return hayEmpresas;
    }

    /**
     * True when any Lote has rechazadaEnMesaTecnica set. This reads only the rejection flag and
     * ignores admitidaEnMesaTecnica, so the two flags are not checked against each other.
     */
    public boolean hayEmpresasEnExclusionTecnica(){
        boolean hayEmpresas = false;
        for(Empresa empresa : empresas){
            for(Lote lote : empresa.getLotes()){
                if(lote.isRechazadaEnMesaTecnica()){
                    hayEmpresas = true;
                }
            }
        }
        return hayEmpresas;
    }

    /**
     * True when any Lote has rechazadaEnMesaEconomica set. Like the technical scan, it ignores
     * admitidaEnMesaEconomica entirely.
     */
    public boolean hayEmpresasEnExclusionEconomica(){
        boolean hayEmpresas = false;
        for(Empresa empresa : empresas){
            for(Lote lote : empresa.getLotes()){
                if(lote.isRechazadaEnMesaEconomica()){
                    hayEmpresas = true;
                }
            }
        }
        return hayEmpresas;
    }

    /**
     * Despite the Tecnica in its name, this reads pendienteSubsanacion, the flag without the Tec
     * suffix. Setting only pendienteSubsanacionTec on a Lote does not make this return true.
     */
    public boolean hayEmpresasSubsanadasEnTecnica(){
        boolean hayEmpresas = false;
        for(Empresa empresa : empresas){
            for(Lote lote : empresa.getLotes()){
                if(lote.isPendienteSubsanacion()){
                    hayEmpresas = true;
                }
            }
        }
        return hayEmpresas;
    }

    /**
     * True when any Lote has subsanableEnMesaTecnica set. The scan is the same full, no-early-exit
     * walk as the other hay* methods.
     */
    public boolean hayEmpresasSubsanablesEnTecnica(){
        boolean hayEmpresas = false;
        for(Empresa empresa : empresas){
            for(Lote lote : empresa.getLotes()){
                if(lote.isSubsanableEnMesaTecnica()){
                    hayEmpresas = true;
                }
            }
        }
        return hayEmpresas;
    }

    /**
     * This reads pendienteSubsanacionTec, not a flag named for the economic stage. Setting
     * pendienteSubsanacionTec=true on a single Lote makes both this method return true and leaves
     * hayEmpresasSubsanadasEnTecnica unaffected.
     */
    public boolean hayEmpresasSubsanadasEnEconomica(){
        boolean hayEmpresas = false;
        for(Empresa empresa : empresas){
            for(Lote lote : empresa.getLotes()){
                if(lote.isPendienteSubsanacionTec()){
                    hayEmpresas = true;
                }
            }
        }
        return hayEmpresas;
    }

    /**
     * True when any Lote has subsanableEnMesaEconomica set. An Empresa with an empty lotes list
     * contributes nothing.
     */
    public boolean hayEmpresasSubsanablesEnEconomica(){
        boolean hayEmpresas = false;
        for(Empresa empresa : empresas){
            for(Lote lote : empresa.getLotes()){
                if(lote.isSubsanableEnMesaEconomica()){
                    hayEmpresas = true;
                }
            }
        }
        return hayEmpresas;
    }

    /**
     * Data for the file as a whole. Amounts, dates and times are all held as String, so nothing
     * here parses, formats or validates them.
     */
    public class Expediente {

        public Expediente() {
        }

        private Integer idExpediente;
        private String numExpediente;
        private String denominacionInterna;
        private String tituloExpediente;
        /**
         * Integer rather than boolean, so it has three states: null until set, plus whatever
         * integer values callers store.
         */
        private Integer allowAutomaticEvaluation;

        public void setAllowAutomaticEvaluation(Integer allowAutomaticEvaluation) {
            this.allowAutomaticEvaluation = allowAutomaticEvaluation;
        }

        public Integer getAllowAutomaticEvaluation() {
            return allowAutomaticEvaluation;
        }

        /**
         * Starts as an empty list. fechaPublicacionBoletin and denomTipoPublicacion have no
         * initializer, so they stay null until set.
         */
        private List<String> codigosCPV = new ArrayList<String>();
        private String tipoContrato;
        private String tipoProcedimiento;
        private String importeSinIVA;
        private String fechaAperturaAdministrativa;
        private String horaAperturaAdministrativa;
        private String fechaAperturaTecnica;
        private String horaAperturaTecnica;
        private String fechaAperturaEconomica;
        private String horaAperturaEconomica;
        /**
         * Stored as a String, not a boolean, so nothing here decides which text means yes.
         */
        private String esDialogoCompetitivo;
        private String fechaAdjudicacion;
        private String empresaAdjudicada;
        private String puntuacionTotalAdjudicada;
        private String importeIVEAdjudicada;
        private String awardMode;

        private String tipoTramitacion;
        private String contratoArmonizado;
        private String plazoEjecucion;
        /**
         * Paired with denomTipoPublicacion only by position, if callers keep them aligned. Nothing
         * here checks that the two lists have the same length.
         */
        private List<String> fechaPublicacionBoletin;
        private List<String> denomTipoPublicacion;
        private String federLogos;


        public String getEsDialogoCompetitivo() {
            return esDialogoCompetitivo;
        }

        public void setEsDialogoCompetitivo(String esDialogoCompetitivo) {
            this.esDialogoCompetitivo = esDialogoCompetitivo;
        }

        public Integer getIdExpediente() {
            return idExpediente;
        }

        public void setIdExpediente(Integer idExpediente) {
            this.idExpediente = idExpediente;
        }

        public String getNumExpediente() {
            return numExpediente;
        }

        public void setNumExpediente(String numExpediente) {
            this.numExpediente = numExpediente;
        }

        public String getDenominacionInterna() {
            return denominacionInterna;
        }

        public void setDenominacionInterna(String denominacionInterna) {
            this.denominacionInterna = denominacionInterna;
        }

        public String getTituloExpediente() {
            return tituloExpediente;
        }

        public void setTituloExpediente(String tituloExpediente) {
            this.tituloExpediente = tituloExpediente;
        }

        /**
         * Returns the stored list, so callers can add codes in place without calling the setter.
         */
        public List<String> getCodigosCPV() {
            return codigosCPV;
        }

        public void setCodigosCPV(List<String> codigosCPV) {
            this.codigosCPV = codigosCPV;
        }

        public String getTipoContrato() {
            return tipoContrato;
        }

        public void setTipoContrato(String tipoContrato) {
            this.tipoContrato = tipoContrato;
        }

        public String getTipoProcedimiento() {
            return tipoProcedimiento;
        }

        public void setTipoProcedimiento(String tipoProcedimiento) {
            this.tipoProcedimiento = tipoProcedimiento;
        }

        public String getImporteSinIVA() {
            return importeSinIVA;
        }

        public void setImporteSinIVA(String importeSinIVA) {
            this.importeSinIVA = importeSinIVA;
        }

        public String getFechaAperturaAdministrativa() {
            return fechaAperturaAdministrativa;
        }

        public void setFechaAperturaAdministrativa(String fechaAperturaAdministrativa) {
            this.fechaAperturaAdministrativa = fechaAperturaAdministrativa;
        }

        public String getHoraAperturaAdministrativa() {
            return horaAperturaAdministrativa;
        }

        public void setHoraAperturaAdministrativa(String horaAperturaAdministrativa) {
            this.horaAperturaAdministrativa = horaAperturaAdministrativa;
        }

        public String getFechaAperturaTecnica() {
            return fechaAperturaTecnica;
        }

        public void setFechaAperturaTecnica(String fechaAperturaTecnica) {
            this.fechaAperturaTecnica = fechaAperturaTecnica;
        }

        public String getHoraAperturaTecnica() {
            return horaAperturaTecnica;
        }

        public void setHoraAperturaTecnica(String horaAperturaTecnica) {
            this.horaAperturaTecnica = horaAperturaTecnica;
        }

        public String getFechaAperturaEconomica() {
            return fechaAperturaEconomica;
        }

        public void setFechaAperturaEconomica(String fechaAperturaEconomica) {
            this.fechaAperturaEconomica = fechaAperturaEconomica;
        }

        public String getHoraAperturaEconomica() {
            return horaAperturaEconomica;
        }

        public void setHoraAperturaEconomica(String horaAperturaEconomica) {
            this.horaAperturaEconomica = horaAperturaEconomica;
        }

        public String getFechaAdjudicacion() {
            return fechaAdjudicacion;
        }

        public void setFechaAdjudicacion(String fechaAdjudicacion) {
            this.fechaAdjudicacion = fechaAdjudicacion;
        }

        public String getEmpresaAdjudicada() {
            return empresaAdjudicada;
        }

        public void setEmpresaAdjudicada(String empresaAdjudicada) {
            this.empresaAdjudicada = empresaAdjudicada;
        }

        public String getPuntuacionTotalAdjudicada() {
            return puntuacionTotalAdjudicada;
        }

        public void setPuntuacionTotalAdjudicada(String puntuacionTotalAdjudicada) {
            this.puntuacionTotalAdjudicada = puntuacionTotalAdjudicada;
        }

        public String getImporteIVEAdjudicada() {
            return importeIVEAdjudicada;
        }

        public void setImporteIVEAdjudicada(String importeIVEAdjudicada) {
            this.importeIVEAdjudicada = importeIVEAdjudicada;
        }

        public String getAwardMode() {
            return awardMode;
        }

        public void setAwardMode(String awardMode) {
            this.awardMode = awardMode;
        }

        public String getTipoTramitacion() {
            return tipoTramitacion;
        }

        public void setTipoTramitacion(String tipoTramitacion) {
            this.tipoTramitacion = tipoTramitacion;
        }

        public String getContratoArmonizado() {
            return contratoArmonizado;
        }

        public void setContratoArmonizado(String contratoArmonizado) {
            this.contratoArmonizado = contratoArmonizado;
        }

        public String getPlazoEjecucion() {
            return plazoEjecucion;
        }

        public void setPlazoEjecucion(String plazoEjecucion) {
            this.plazoEjecucion = plazoEjecucion;
        }

        public List<String> getFechaPublicacionBoletin() {
            return fechaPublicacionBoletin;
        }

        public void setFechaPublicacionBoletin(List<String> fechaPublicacionBoletin) {
            this.fechaPublicacionBoletin = fechaPublicacionBoletin;
        }

        public List<String> getDenomTipoPublicacion() {
            return denomTipoPublicacion;
        }

        public void setDenomTipoPublicacion(List<String> denomTipoPublicacion) {
            this.denomTipoPublicacion = denomTipoPublicacion;
        }

        public String getFederLogos() {
            return federLogos;
        }

        public void setFederLogos(String federLogos) {
            this.federLogos = federLogos;
        }
    }

    /**
     * Identifiers and names of the body running the procedure. Every field is a String and stays
     * null until set.
     */
    public class Departamento {

        public Departamento() {
        }
        private String idDepartamento;
        private String idOrganismo;
        private String idEntidad;
        private String nombreDepartamento;
        private String nombreOrganismo;
        private String nombreEntidad;
        private String lugarMesa;

        public String getIdDepartamento() {
            return idDepartamento;
        }

        public void setIdDepartamento(String idDepartamento) {
            this.idDepartamento = idDepartamento;
        }

        public String getIdOrganismo() {
            return idOrganismo;
        }

        public void setIdOrganismo(String idOrganismo) {
            this.idOrganismo = idOrganismo;
        }

        public String getIdEntidad() {
            return idEntidad;
        }

        public void setIdEntidad(String idEntidad) {
            this.idEntidad = idEntidad;
        }

        public String getNombreDepartamento() {
            return nombreDepartamento;
        }

        /**
         * The parameter carries an ES suffix, but the value is stored in nombreDepartamento as-is,
         * with no language selection. The same holds for the two name setters below.
         */
        public void setNombreDepartamento(String nombreDepartamentoES) {
            this.nombreDepartamento = nombreDepartamentoES;
        }

        public String getNombreOrganismo() {
            return nombreOrganismo;
        }

        public void setNombreOrganismo(String nombreOrganismoES) {
            this.nombreOrganismo = nombreOrganismoES;
        }

        public String getNombreEntidad() {
            return nombreEntidad;
        }

        public void setNombreEntidad(String nombreEntidadES) {
            this.nombreEntidad = nombreEntidadES;
        }

        public String getLugarMesa() {
            return lugarMesa;
        }

        public void setLugarMesa(String lugarMesa) {
            this.lugarMesa = lugarMesa;
        }
    }

    /**
     * One member of the panel. Details are kept separately for the holder and the substitute.
     */
    public class MiembroMesa {

        public MiembroMesa() {
        }

        private String tipoMiembro;
        private String dniTitular;
        private String dniSustituto;
        private String nombreTitular;
        private String nombreSustituto;
        private String descripcionActa;
        /**
         * Null until set. Nothing in this class sorts miembrosMesa by it, so list order is
         * whatever order callers added the members in.
         */
        private Integer ordenMiembro;

        public String getTipoMiembro() {
            return tipoMiembro;
        }

        public void setTipoMiembro(String tipoMiembro) {
            this.tipoMiembro = tipoMiembro;
        }

        public String getDniTitular() {
            return dniTitular;
        }

        public void setDniTitular(String dniTitular) {
            this.dniTitular = dniTitular;
        }

        public String getDniSustituto() {
            return dniSustituto;
        }

        public void setDniSustituto(String dniSustituto) {
            this.dniSustituto = dniSustituto;
        }

        public String getNombreTitular() {
            return nombreTitular;
        }

        public void setNombreTitular(String nombreTitular) {
            this.nombreTitular = nombreTitular;
        }

        public String getNombreSustituto() {
            return nombreSustituto;
        }

        public void setNombreSustituto(String nombreSustituto) {
            this.nombreSustituto = nombreSustituto;
        }

        public String getDescripcionActa() {
            return descripcionActa;
        }

        public void setDescripcionActa(String descripcionActa) {
            this.descripcionActa = descripcionActa;
        }

        public Integer getOrdenMiembro() {
            return ordenMiembro;
        }

        public void setOrdenMiembro(Integer ordenMiembro) {
            this.ordenMiembro = ordenMiembro;
        }
    }

    /**
     * One bidding company and the lots it takes part in. Its lotes list is what the hay* scans
     * iterate.
     */
    public class Empresa {

        public Empresa() {
        }
        private String documentoEmpresa;
        private String razonSocialEmpresa;
        private String nombreRepresentanteEmpresa;
        /**
         * A primitive boolean, so it reads false until setTelematica(true) is called.
         */
        private boolean telematica;
        /**
         * Starts empty so the hay* loops can iterate it without a null check. Replacing it with
         * null through setLotes makes those loops throw.
         */
        private List<Lote> lotes = new ArrayList<Lote>();

        /**
         * Returns the live list, so lots added to the result are seen by the enclosing report's
         * scans.
         */
        public List<Lote> getLotes() {
            return lotes;
        }

        public void setLotes(List<Lote> lotes) {
            this.lotes = lotes;
        }

        public boolean isTelematica() {
            return telematica;
        }

        public void setTelematica(boolean telematica) {
            this.telematica = telematica;
        }

        public String getDocumentoEmpresa() {
            return documentoEmpresa;
        }

        public void setDocumentoEmpresa(String documentoEmpresa) {
            this.documentoEmpresa = documentoEmpresa;
        }

        public String getRazonSocialEmpresa() {
            return razonSocialEmpresa;
        }

        public void setRazonSocialEmpresa(String razonSocialEmpresa) {
            this.razonSocialEmpresa = razonSocialEmpresa;
        }

        /**
         * Never returns null or an empty string. A null value, an empty value or a whitespace-only
         * value such as "   " becomes a single space " ". Any other value is returned exactly as
         * stored, untrimmed, so " abc " comes back with its spaces.
         */
        public String getNombreRepresentanteEmpresa() {
            // trim() is used only for the emptiness test. The stored value itself is never
            // modified.
            if (nombreRepresentanteEmpresa == null || nombreRepresentanteEmpresa.trim().length() == 0) {
                return " ";
            } else {
                return nombreRepresentanteEmpresa;
            }

        }

        public void setNombreRepresentanteEmpresa(String nombre) {
            this.nombreRepresentanteEmpresa = nombre;
        }
    }

    /**
     * The result for one lot within one company's bid, tracked across the administrative,
     * technical and economic stages. The hay* scans read it only through its boolean flags.
     */
    public class Lote {

        public Lote() {
        }

        private String criterio;
        private String codigoLote;
        /**
         * Integer, so it stays null until setCodigoVariante is called.
         */
        private Integer codigoVariante;
        private String nombreLote;

        public void setCriterio(String criterio) {
            this.criterio = criterio;
        }

        public String getCriterio() {
            return criterio;
        }
        
        /**
         * The stage flags that the hay* methods test. All default to false, so a new Lote counts
         * as administratively excluded until either admitidaEnMesaAdministrativa or
         * subsanableEnMesaAdministrativa is set.
         */
        private boolean admitidaEnMesaAdministrativa = false;
        private boolean admitidaEnMesaTecnica = false;
        private boolean admitidaEnMesaEconomica = false;
        private boolean subsanableEnMesaAdministrativa = false;
        private boolean subsanableEnMesaTecnica = false;
        private boolean subsanableEnMesaEconomica = false;
        /**
         * These two have no initializer, but Java primitive booleans default to false, so they
         * behave like the explicitly initialized flags.
         */
        private boolean rechazadaEnMesaTecnica;
        private boolean rechazadaEnMesaEconomica;
        private boolean adjudicada = false;
        /**
         * Read by hayEmpresasSubsanadasEnTecnica.
         */
        private boolean pendienteSubsanacion = false;
        /**
         * Read by hayEmpresasSubsanadasEnEconomica, not by the technical scan.
         */
        private boolean pendienteSubsanacionTec = false;
        /**
         * Boxed Double, so both scores are null until set. Code that unboxes them must handle
         * null.
         */
        private Double puntuacionTecnica;
        private Double puntuacionEconomica;
        /**
         * The three lot amounts are Strings, while importeAdjudicacion and importeAdjudicacionIva
         * below are Double. Nothing here converts between the two forms.
         */
        private String importeSinIVA;
        private String importeConIVA;
        private String importeIVA;
        /**
         * None of the reason and documentation lists has an initializer, so each stays null until
         * its setter runs, unlike Empresa.lotes.
         */
        private List<String> motivoSubsanacionAdministrativa;
        private List<String> documentacionSubsanacionAdministrativa;
        private List<String> motivoRechazoAdministrativa;
        private String fechaSubsanacionAdministrativa;
        private String numeroRegistroSubsanacionAdministrativa;
        /**
         * The three deadline fields are java.util.Date and are stored and returned by reference,
         * so changing a Date held by a caller changes what this Lote reports.
         */
        private Date fechaFinPlazoSubsanacionAdministrativa;
        private List<String> motivoSubsanacionAperTec;
        private List<String> documentacionSubsanacionAperTec;
        private List<String> motivoRechazoAperTec;
        private Date fechaFinPlazoSubsanacionTecnica;
        private List<String> motivoSubsanacionAperEcon;
        private List<String> documentacionSubsanacionAperEcon;
        private List<String> motivoRechazoAperEcon;
        private Date fechaFinPlazoSubsanacionEcon;
        /**
         * Boxed Double, null until set.
         */
        private Double importeAdjudicacion;
        private Double importeAdjudicacionIva;
        private String fechaAdjudicacion;

        /**
         * Read by hayEmpresasSubsanadasEnTecnica.
         */
        public boolean isPendienteSubsanacion() {
            return pendienteSubsanacion;
        }

        public void setPendienteSubsanacion(boolean nuevoValor) {
            this.pendienteSubsanacion = nuevoValor;
        }

        /**
         * Read by hayEmpresasSubsanadasEnEconomica.
         */
        public boolean isPendienteSubsanacionTec() {
            return pendienteSubsanacionTec;
        }

        public void setPendienteSubsanacionTec(boolean pendienteSubsanacionTec) {
            this.pendienteSubsanacionTec = pendienteSubsanacionTec;
        }

        public List<String> getMotivoSubsanacionAdministrativa() {
            return motivoSubsanacionAdministrativa;
        }

        public void setMotivoSubsanacionAdministrativa(List<String> motivoSubsanacionAdministrativa) {
            this.motivoSubsanacionAdministrativa = motivoSubsanacionAdministrativa;
        }

        public List<String> getDocumentacionSubsanacionAdministrativa() {
            return documentacionSubsanacionAdministrativa;
        }

        public void setDocumentacionSubsanacionAdministrativa(List<String> documentacionSubsanacionAdministrativa) {
            this.documentacionSubsanacionAdministrativa = documentacionSubsanacionAdministrativa;
        }

        public List<String> getMotivoRechazoAdministrativa() {
            return motivoRechazoAdministrativa;
        }

        public void setMotivoRechazoAdministrativa(List<String> motivoRechazoAdministrativa) {
            this.motivoRechazoAdministrativa = motivoRechazoAdministrativa;
        }

        public String getFechaSubsanacionAdministrativa() {
            return fechaSubsanacionAdministrativa;
        }

        public void setFechaSubsanacionAdministrativa(String fechaSubsanacionAdministrativa) {
            this.fechaSubsanacionAdministrativa = fechaSubsanacionAdministrativa;
        }

        public String getNumeroRegistroSubsanacionAdministrativa() {
            return numeroRegistroSubsanacionAdministrativa;
        }

        public void setNumeroRegistroSubsanacionAdministrativa(String numeroRegistroSubsanacionAdministrativa) {
            this.numeroRegistroSubsanacionAdministrativa = numeroRegistroSubsanacionAdministrativa;
        }

        /**
         * Read by both administrative scans. When true, it marks the lot as subsanable and also
         * keeps it out of the exclusion count.
         */
        public boolean isSubsanableEnMesaAdministrativa() {
            return subsanableEnMesaAdministrativa;
        }

        public void setSubsanableEnMesaAdministrativa(boolean subsanableEnMesaAdministrativa) {
            this.subsanableEnMesaAdministrativa = subsanableEnMesaAdministrativa;
        }

        public boolean isSubsanableEnMesaTecnica() {
            return subsanableEnMesaTecnica;
        }

        public void setSubsanableEnMesaTecnica(boolean subsanableEnMesaTecnica) {
            this.subsanableEnMesaTecnica = subsanableEnMesaTecnica;
        }

        public boolean isSubsanableEnMesaEconomica() {
            return subsanableEnMesaEconomica;
        }

        public void setSubsanableEnMesaEconomica(boolean subsanableEnMesaEconomica) {
            this.subsanableEnMesaEconomica = subsanableEnMesaEconomica;
        }

        public boolean isAdjudicada() {
            return adjudicada;
        }

        public void setAdjudicada(boolean adjudicada) {
            this.adjudicada = adjudicada;
        }

        public String getCodigoLote() {
            return codigoLote;
        }

        public void setCodigoLote(String codigoLote) {
            this.codigoLote = codigoLote;
        }

        public String getNombreLote() {
            return nombreLote;
        }

        public void setNombreLote(String nombreLote) {
            this.nombreLote = nombreLote;
        }

        public String getImporteSinIVA() {
            return importeSinIVA;
        }

        public void setImporteSinIVA(String importeSinIVA) {
            this.importeSinIVA = importeSinIVA;
        }

        public String getImporteConIVA() {
            return importeConIVA;
        }

        public void setImporteConIVA(String importeConIVA) {
            this.importeConIVA = importeConIVA;
        }

        public String getImporteIVA() {
            return importeIVA;
        }

        public void setImporteIVA(String importeIVA) {
            this.importeIVA = importeIVA;
        }

        /**
         * Read only by hayEmpresasEnExclusionAdministrativa, and only together with the subsanable
         * flag.
         */
        public boolean isAdmitidaEnMesaAdministrativa() {
            return admitidaEnMesaAdministrativa;
        }

        public void setAdmitidaEnMesaAdministrativa(boolean admitidaEnMesaAdministrativa) {
            this.admitidaEnMesaAdministrativa = admitidaEnMesaAdministrativa;
        }

        public boolean isAdmitidaEnMesaTecnica() {
            return admitidaEnMesaTecnica;
        }

        public void setAdmitidaEnMesaTecnica(boolean admitidaEnMesaTecnica) {
            this.admitidaEnMesaTecnica = admitidaEnMesaTecnica;
        }

        /**
         * Read by hayEmpresasEnExclusionTecnica.
         */
        public boolean isRechazadaEnMesaTecnica() {
            return rechazadaEnMesaTecnica;
        }

        public void setRechazadaEnMesaTecnica(boolean rechazadaEnMesaTecnica) {
            this.rechazadaEnMesaTecnica = rechazadaEnMesaTecnica;
        }

        public boolean isAdmitidaEnMesaEconomica() {
            return admitidaEnMesaEconomica;
        }

        public void setAdmitidaEnMesaEconomica(boolean admitidaEnMesaEconomica) {
            this.admitidaEnMesaEconomica = admitidaEnMesaEconomica;
        }

        /**
         * Read by hayEmpresasEnExclusionEconomica.
         */
        public boolean isRechazadaEnMesaEconomica() {
            return rechazadaEnMesaEconomica;
        }

        public void setRechazadaEnMesaEconomica(boolean rechazadaEnMesaEconomica) {
            this.rechazadaEnMesaEconomica = rechazadaEnMesaEconomica;
        }

        public Double getPuntuacionTecnica() {
            return puntuacionTecnica;
        }

        public void setPuntuacionTecnica(Double puntuacionTecnica) {
            this.puntuacionTecnica = puntuacionTecnica;
        }

        public Double getPuntuacionEconomica() {
            return puntuacionEconomica;
        }

        public void setPuntuacionEconomica(Double puntuacionEconomica) {
            this.puntuacionEconomica = puntuacionEconomica;
        }

        public String getFechaAdjudicacion() {
            return fechaAdjudicacion;
        }

        public void setFechaAdjudicacion(String fechaAdjudicacion) {
            this.fechaAdjudicacion = fechaAdjudicacion;
        }

        public List<String> getMotivoSubsanacionAperTec() {
            return motivoSubsanacionAperTec;
        }

        public void setMotivoSubsanacionAperTec(List<String> motivoSubsanacionAperTec) {
            this.motivoSubsanacionAperTec = motivoSubsanacionAperTec;
        }

        public List<String> getDocumentacionSubsanacionAperTec() {
            return documentacionSubsanacionAperTec;
        }

        public void setDocumentacionSubsanacionAperTec(List<String> documentacionSubsanacionAperTec) {
            this.documentacionSubsanacionAperTec = documentacionSubsanacionAperTec;
        }

        public List<String> getMotivoRechazoAperTec() {
            return motivoRechazoAperTec;
        }

        public void setMotivoRechazoAperTec(List<String> motivoRechazoAperTec) {
            this.motivoRechazoAperTec = motivoRechazoAperTec;
        }

        public List<String> getMotivoSubsanacionAperEcon() {
            return motivoSubsanacionAperEcon;
        }

        public void setMotivoSubsanacionAperEcon(List<String> motivoSubsanacionAperEcon) {
            this.motivoSubsanacionAperEcon = motivoSubsanacionAperEcon;
        }

        public List<String> getDocumentacionSubsanacionAperEcon() {
            return documentacionSubsanacionAperEcon;
        }

        public void setDocumentacionSubsanacionAperEcon(List<String> documentacionSubsanacionAperEcon) {
            this.documentacionSubsanacionAperEcon = documentacionSubsanacionAperEcon;
        }

        public List<String> getMotivoRechazoAperEcon() {
            return motivoRechazoAperEcon;
        }

        public void setMotivoRechazoAperEcon(List<String> motivoRechazoAperEcon) {
            this.motivoRechazoAperEcon = motivoRechazoAperEcon;
        }

        public Double getImporteAdjudicacion() {
            return importeAdjudicacion;
        }

        public void setImporteAdjudicacion(Double importeAdjudicacion) {
            this.importeAdjudicacion = importeAdjudicacion;
        }

        public Double getImporteAdjudicacionIva() {
            return importeAdjudicacionIva;
        }

        public void setImporteAdjudicacionIva(Double importeAdjudicacionIva) {
            this.importeAdjudicacionIva = importeAdjudicacionIva;
        }

        public Integer getCodigoVariante() {
            return codigoVariante;
        }

        /**
         * Stores the given Integer as-is, null included.
         */
        public void setCodigoVariante(Integer codigo) {
            this.codigoVariante = codigo;
        }

        /**
         * Returns the stored Date object itself, so a caller that mutates it alters this Lote's
         * deadline.
         */
        public Date getFechaFinPlazoSubsanacionAdministrativa() {
            return fechaFinPlazoSubsanacionAdministrativa;
        }

        public void setFechaFinPlazoSubsanacionAdministrativa(Date fechaFinPlazoSubsanacionAdministrativa) {
            this.fechaFinPlazoSubsanacionAdministrativa = fechaFinPlazoSubsanacionAdministrativa;
        }

        public Date getFechaFinPlazoSubsanacionTecnica() {
            return fechaFinPlazoSubsanacionTecnica;
        }

        public void setFechaFinPlazoSubsanacionTecnica(Date fechaFinPlazoSubsanacionTecnica) {
            this.fechaFinPlazoSubsanacionTecnica = fechaFinPlazoSubsanacionTecnica;
        }

        public Date getFechaFinPlazoSubsanacionEcon() {
            return fechaFinPlazoSubsanacionEcon;
        }

        public void setFechaFinPlazoSubsanacionEcon(Date fechaFinPlazoSubsanacionEcon) {
            this.fechaFinPlazoSubsanacionEcon = fechaFinPlazoSubsanacionEcon;
        }
    }
}
