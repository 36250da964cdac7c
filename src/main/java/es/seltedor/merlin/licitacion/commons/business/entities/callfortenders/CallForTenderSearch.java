/*
 * Holds the filters for a search over calls for tenders as a plain serializable bean. A caller
 * fills the fields it needs through the setters and passes the object to CallForTendersDao methods
 * such as countBy, findBy, findLicitacionesOfertaPresentadaBy, buscarPendientesAdjudicar,
 * buscarExpedientesNuevaOferta and buscarExpedientesOfertaPresentada. Those methods read it back
 * through the getters. The bean does no validation and has no logic beyond storage: every setter
 * stores exactly the value given, null included. Fields never set stay null, except seven Boolean
 * flags that start at false.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callfortenders;

import es.seltedor.merlin.licitacion.commons.business.entities.operation.TypeFilterEnum;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class CallForTenderSearch implements Serializable {

    private Integer idExpediente;
    private String tipoProcedimiento;
    private String tipoContrato;

    private String numExp;
    private String titExp;
    /**
     * Start of a date range, with the end on the next line. Either bound may be null, and nothing
     * here checks that the start is not after the end.
     */
    private Date fecAmpPlazoPresenIni;
    private Date fecAmpPlazoPresenFin;
    /**
     * Starts null rather than false, unlike the flags further down, so unboxing
     * getProcAdjAcceptInvitation() into a boolean before it is set throws NullPointerException.
     * The same holds for expDePrueba.
     */
    private Boolean procAdjAcceptInvitation;
    /**
     * The list is kept by reference and not copied, so later changes the caller makes to it show
     * through the getter. The same holds for the other List and Collection fields. When the object
     * is serialized, the concrete collection passed in must itself be serializable or
     * serialization fails.
     */
    private List<String> includeEstadoExp;
    private List<String> includeEstFichaExp;
    private Boolean expDePrueba;
    private String numExpGestor;
    private TypeFilterEnum busquedaEnum;
    private Collection<Integer> expedientesHabiles;
    private String cifEmpresa;
    private String cifEntidad;
    private String entidad;
    private String organismo;
    private String departamento;

    /**
     * These seven flags start at false, so a fresh search has them off rather than null. A setter
     * can still store null, after which unboxing the getter result throws NullPointerException.
     */
    private Boolean enPlazo = false;
    private Boolean enApertura = false;
    private Boolean esProcRestringido = Boolean.FALSE;
    private Boolean esProcDinamico = Boolean.FALSE;
    private Boolean busquedaContratos = Boolean.FALSE;
    private Boolean busquedaCPV = Boolean.FALSE;
    private Boolean busquedaCPA = Boolean.FALSE;
    /**
     * Kept apart from the busquedaCPA flag above; nothing in this class ties the code to the flag
     * or clears one when the other changes. The same goes for codCPV and busquedaCPV.
     */
    private String codCPA;
    private String codCPV;
    /**
     * Null by default. Null and an empty list are different values here, and nothing in this class
     * turns one into the other.
     */
    private List<Integer> idsExpedientes = null;
    /**
     * Bounds of a creation-date range, either of which may be null. The identifiers contain an
     * accented letter, so the accessors are getFechaCreaciónDesde and getFechaCreaciónHasta, spelt
     * with that same character.
     */
    private Date fechaCreaciónDesde;
    private Date fechaCreaciónHasta;

    /**
     * Bounds of an amount range as Double. Either may be null, and no check keeps importeDesde at
     * or below importeHasta.
     */
    private Double importeDesde;
    private Double importeHasta;

    private String modoAdjudicacion;
    



    public CallForTenderSearch() {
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

    public Date getFecAmpPlazoPresenIni() {
        return fecAmpPlazoPresenIni;
    }

    public void setFecAmpPlazoPresenIni(Date fecAmpPlazoPresenIni) {
        this.fecAmpPlazoPresenIni = fecAmpPlazoPresenIni;
    }

    public Boolean getProcAdjAcceptInvitation() {
        return procAdjAcceptInvitation;
    }

    public void setProcAdjAcceptInvitation(Boolean procAdjAcceptInvitation) {
        this.procAdjAcceptInvitation = procAdjAcceptInvitation;
    }

    public Boolean getExpDePrueba() {
        return expDePrueba;
    }

    public void setExpDePrueba(Boolean expDePrueba) {
        this.expDePrueba = expDePrueba;
    }

    public List<String> getIncludeEstadoExp() {
        return includeEstadoExp;
    }

    public void setIncludeEstadoExp(List<String> includeEstadoExp) {
        this.includeEstadoExp = includeEstadoExp;
    }

    public List<String> getIncludeEstFichaExp() {
        return includeEstFichaExp;
    }

    public void setIncludeEstFichaExp(List<String> includeEstFichaExp) {
        this.includeEstFichaExp = includeEstFichaExp;
    }

    public String getEntidad() {
        return entidad;
    }

    public void setEntidad(String entidad) {
        this.entidad = entidad;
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

    public TypeFilterEnum getBusquedaEnum() {
        return busquedaEnum;
    }

    public void setBusquedaEnum(TypeFilterEnum busquedaEnum) {
        this.busquedaEnum = busquedaEnum;
    }

    public Collection<Integer> getExpedientesHabiles() {
        return expedientesHabiles;
    }

    public void setExpedientesHabiles(Collection<Integer> expedientesHabiles) {
        this.expedientesHabiles = expedientesHabiles;
    }

    public Date getFecAmpPlazoPresenFin() {
        return fecAmpPlazoPresenFin;
    }

    public void setFecAmpPlazoPresenFin(Date fecAmpPlazoPresenFin) {
        this.fecAmpPlazoPresenFin = fecAmpPlazoPresenFin;
    }

    public String getNumExpGestor() {
        return numExpGestor;
    }

    public void setNumExpGestor(String numExpGestor) {
        this.numExpGestor = numExpGestor;
    }

    public Boolean getEnPlazo() {
        return enPlazo;
    }

    public void setEnPlazo(Boolean enPlazo) {
        this.enPlazo = enPlazo;
    }

    public Boolean getEnApertura() {
        return enApertura;
    }

    public void setEnApertura(Boolean enApertura) {
        this.enApertura = enApertura;
    }

    public List<Integer> getIdsExpedientes() {
        return idsExpedientes;
    }

    public void setIdsExpedientes(List<Integer> idsExpedientes) {
        this.idsExpedientes = idsExpedientes;
    }

    /**
     * Prints only nine fields: numExp, titExp, idExpediente, tipoProcedimiento, tipoContrato, the
     * presentation start date, procAdjAcceptInvitation, expDePrueba and numExpGestor. The start
     * date appears under the label fecAmpFechaPresenIni, and every other criterion is left out of
     * the text. Null fields print as the word null, because StringBuilder.append writes that for a
     * null reference.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CallForTenderSearch [numExp=");
        builder.append(numExp);
        builder.append(", titExp=");
        builder.append(titExp);
        builder.append(", idExpediente=");
        builder.append(idExpediente);
        builder.append(", tipoProcedimiento=");
        builder.append(tipoProcedimiento);
        builder.append(", tipoContrato=");
       builder.append(tipoContrato);
        builder.append(", fecAmpFechaPresenIni=");
        builder.append(fecAmpPlazoPresenIni);
        builder.append(", procAdjAcceptInvitation=");
        builder.append(procAdjAcceptInvitation);
        builder.append(", expDePrueba=");
        builder.append(expDePrueba);
        builder.append(", numExpGestor=");
        builder.append(numExpGestor);
        builder.append("]");
        return builder.toString();
    }

    public String getCifEmpresa() {
        return cifEmpresa;
    }

    public void setCifEmpresa(String cifEmpresa) {
        this.cifEmpresa = cifEmpresa;
    }

    public String getCifEntidad() {
        return cifEntidad;
    }

    public void setCifEntidad(String cifEntidad) {
        this.cifEntidad = cifEntidad;
    }

    public Boolean getEsProcRestringido() {
        return esProcRestringido;
    }

    public void setEsProcRestringido(Boolean esProcRestringido) {
        this.esProcRestringido = esProcRestringido;
    }

    public Boolean getEsProcDinamico() {
        return esProcDinamico;
    }

    public void setEsProcDinamico(Boolean esProcDinamico) {
        this.esProcDinamico = esProcDinamico;
    }

    public Boolean getBusquedaContratos() {
        return busquedaContratos;
    }

    public void setBusquedaContratos(Boolean busquedaContratos) {
        this.busquedaContratos = busquedaContratos;
    }

    public Integer getIdExpediente() {
        return idExpediente;
    }

    public void setIdExpediente(Integer id) {
        this.idExpediente = id;
    }

    public String getTipoProcedimiento() {
        return tipoProcedimiento;
    }

    public void setTipoProcedimiento(String tipoProcedimiento) {
        this.tipoProcedimiento = tipoProcedimiento;
    }

    public String getTipoContrato() {
        return tipoContrato;
    }

    public void setTipoContrato(String tipoContrato) {
        this.tipoContrato = tipoContrato;
    }

    public Date getFechaCreaciónDesde() {
        return fechaCreaciónDesde;
    }

    public void setFechaCreaciónDesde(Date fechaCreaciónDesde) {
        this.fechaCreaciónDesde = fechaCreaciónDesde;
    }

    public Date getFechaCreaciónHasta() {
        return fechaCreaciónHasta;
    }

    public void setFechaCreaciónHasta(Date fechaCreaciónHasta) {
        this.fechaCreaciónHasta = fechaCreaciónHasta;
    }

    public String getModoAdjudicacion() {
        return modoAdjudicacion;
    }

    public void setModoAdjudicacion(String modoAdjudicacion) {
        this.modoAdjudicacion = modoAdjudicacion;
    }

    public Double getImporteHasta() {
        return importeHasta;
    }

    public void setImporteHasta(Double importeHasta) {
        this.importeHasta = importeHasta;
    }

    public Double getImporteDesde() {
        return importeDesde;
    }

    public void setImporteDesde(Double importeDesde) {
        this.importeDesde = importeDesde;
    }

    public Boolean getBusquedaCPV() {
        return busquedaCPV;
    }

    public void setBusquedaCPV(Boolean busquedaCPV) {
        this.busquedaCPV = busquedaCPV;
    }

    public Boolean getBusquedaCPA() {
        return busquedaCPA;
    }

    public void setBusquedaCPA(Boolean busquedaCPA) {
        this.busquedaCPA = busquedaCPA;
    }

    public String getCodCPA() {
        return codCPA;
    }

    public void setCodCPA(String codCPA) {
        this.codCPA = codCPA;
    }

    public String getCodCPV() {
        return codCPV;
    }

    public void setCodCPV(String codCPV) {
        this.codCPV = codCPV;
    }


  


}
