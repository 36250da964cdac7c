/*
 * Carries the filter criteria for a tender search as a mutable bean. Each property has a plain
 * getter and setter with no validation and no link between properties, so any combination can be
 * set, including contradictory ones. Unlike the entity classes, it holds no FieldHandler, so
 * values are stored and returned directly. toString reports only five of the fields.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenders;

import es.seltedor.merlin.licitacion.commons.business.entities.operation.TypeFilterEnum;

import java.util.Date;

/**
 * <p>Objeto de negocio para la entidad: <b>TendersSearch</b></p>
 */
public class TendersSearch {
    private Integer idExpediente;
    /**
     * cifEmp and cifEmpLike are separate properties; setting one never touches the other, so a
     * search can carry both at once.
     */
    private String cifEmp;
    private String cifEmpLike;
    private String borrado;
    private String numExp;
    private String numRegCont;
    private String ticketHash;
    private String ticketHashFinal;
    private String envioCompleto;
    private String finalEnvioCompleto;
    private String esTelematica;
    /**
     * Holds a TenderStateEnum constant rather than its letter; getCode gives the letter, for
     * example P for STATUS_PENDIENTE.
     */
    private TenderStateEnum estado;
    private String idContractType;
    private String idContractForm;
    /**
     * Holds a TenderOverrideEnum constant; getCode gives its Integer code, for example 2 for
     * OVERRIDE_DIFERIDA.
     */
    private TenderOverrideEnum overrideTelematicTender;
    private String evaluacionAperAdmin;
    /**
     * Stays null unless set, so readers must handle null as well as true and false.
     */
    private Boolean expPrueba=null;

    /**
     * Starts as true, unlike the other Boolean flags here. Its setter accepts null, so
     * getExcluirFueraPlazo can return null after setExcluirFueraPlazo(null).
     */
    private Boolean excluirFueraPlazo=true;

    /**
     * The four date bounds start null and are stored as given; nothing here requires a Desde date
     * to precede its Hasta date.
     */
    private Date fechaEnvioDesde=null;
    private Date fechaEnvioHasta=null;
    private Date fechaOfertaDesde=null;
    private Date fechaOfertaHasta=null;
    private String nifApoderado;
    private String razonSocial;
    /**
     * busquedaExps, busquedaCPV, busquedaCPA and expPublicado start as Boolean.FALSE, so their
     * getters return false rather than null until a caller changes them.
     */
    private Boolean busquedaExps=Boolean.FALSE;
    /**
     * A TypeFilterEnum value, stored as given and null until set.
     */
    private TypeFilterEnum busquedaEnum;
    private String entidad;
    private String organismo;
    private String departamento;
    /**
     * Amount bounds are Double objects, so an unset bound is null, distinct from a bound of zero,
     * and nothing checks that importeDesde is at most importeHasta.
     */
    private Double importeDesde;
    private Double importeHasta;
    private Boolean busquedaCPV=Boolean.FALSE;
    private Boolean busquedaCPA=Boolean.FALSE;
    private String codCPA;
    private String codCPV;
    private Boolean expPublicado=Boolean.FALSE;

    public String getNifApoderado() {
        return nifApoderado;
    }

    public void setNifApoderado(String nifApoderado) {
        this.nifApoderado = nifApoderado;
    }

    public String getEvaluacionAperAdmin() {
        return evaluacionAperAdmin;
    }

    public void setEvaluacionAperAdmin(String evaluacionAperAdmin) {
        this.evaluacionAperAdmin = evaluacionAperAdmin;
    }

    public Integer getIdExpediente() {
        return idExpediente;
    }

    public void setIdExpediente(Integer idExpediente) {
        this.idExpediente = idExpediente;
    }

    public String getCifEmp() {
        return cifEmp;
    }

    public void setCifEmp(String cifEmp) {
        this.cifEmp = cifEmp;
    }

    public String getNumRegCont() {
        return numRegCont;
    }

    public void setNumRegCont(String numRegCont) {
        this.numRegCont = numRegCont;
    }

    public String getTicketHash() {
        return ticketHash;
    }

    public void setTicketHash(String ticketHash) {
        this.ticketHash = ticketHash;
    }

    public String getTicketHashFinal() {
        return ticketHashFinal;
    }

    public void setTicketHashFinal(String ticketHashFinal) {
        this.ticketHashFinal = ticketHashFinal;
    }

    public String getCifEmpLike() {
        return cifEmpLike;
    }

    public void setCifEmpLike(String cifEmpLike) {
        this.cifEmpLike = cifEmpLike;
    }

    /**
     * Only idExpediente, cifEmp, numRegCont, ticketHash and ticketHashFinal appear, and nulls
     * print as null. For example, a fresh object prints TendersSearch [idExpediente=null,
     * cifEmp=null, numRegCont=null, ticketHash=null, ticketHashFinal=null].
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TendersSearch [idExpediente=");
        builder.append(idExpediente);
        builder.append(", cifEmp=");
        builder.append(cifEmp);
        builder.append(", numRegCont=");
        builder.append(numRegCont);
        builder.append(", ticketHash=");
        builder.append(ticketHash);
        builder.append(", ticketHashFinal=");
        builder.append(ticketHashFinal);
        builder.append("]");
        return builder.toString();
    }

    public String getEnvioCompleto() {
        return envioCompleto;
    }

    public void setEnvioCompleto(String envioCompleto) {
        this.envioCompleto = envioCompleto;
    }

    public String getEsTelematica() {
        return esTelematica;
    }

    public void setEsTelematica(String esTelematica) {
        this.esTelematica = esTelematica;
    }

    public TenderStateEnum getEstado() {
        return estado;
    }

    /**
     * Takes the enum itself; a stored letter can first be converted with TenderStateEnum.getEnum,
     * which gives null for an unknown letter, and that null is stored as is.
     */
    public void setEstado(TenderStateEnum estado) {
        this.estado = estado;
    }

    public TenderOverrideEnum getOverrideTelematicTender() {
        return overrideTelematicTender;
    }

    /**
     * A stored Integer code can first be converted with TenderOverrideEnum.getEnum; any code
     * outside 0 to 2 gives null here.
     */
    public void setOverrideTelematicTender(TenderOverrideEnum overrideTelematicTender) {
        this.overrideTelematicTender = overrideTelematicTender;
    }

    public String getFinalEnvioCompleto() {
        return finalEnvioCompleto;
    }

    public void setFinalEnvioCompleto(String finalEnvioCompleto) {
        this.finalEnvioCompleto = finalEnvioCompleto;
    }

    public String getBorrado() {
        return borrado;
    }

    public void setBorrado(String borrado) {
        this.borrado = borrado;
    }

    public Boolean getExpPrueba() {
        return expPrueba;
    }

    public void setExpPrueba(Boolean expPrueba) {
        this.expPrueba = expPrueba;
    }

    public Date getFechaEnvioDesde() {
        return fechaEnvioDesde;
    }

    /**
     * Keeps the caller's Date reference without copying it, so changing that Date object later
     * changes this criterion too; the same holds for the other three date setters.
     */
    public void setFechaEnvioDesde(Date fechaEnvioDesde) {
        this.fechaEnvioDesde = fechaEnvioDesde;
    }

    public Date getFechaEnvioHasta() {
        return fechaEnvioHasta;
    }

    public void setFechaEnvioHasta(Date fechaEnvioHasta) {
        this.fechaEnvioHasta = fechaEnvioHasta;
    }

    public Boolean getExcluirFueraPlazo() {
        return excluirFueraPlazo;
    }

    public void setExcluirFueraPlazo(Boolean excluirFueraPlazo) {
        this.excluirFueraPlazo = excluirFueraPlazo;
    }

    public String getIdContractType() {
        return idContractType;
    }

    public void setIdContractType(String idContractType) {
        this.idContractType = idContractType;
    }

    public String getIdContractForm() {
        return idContractForm;
    }

    public void setIdContractForm(String idContractForm) {
        this.idContractForm = idContractForm;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public Boolean getBusquedaExps() {
        return busquedaExps;
    }

    public void setBusquedaExps(Boolean busquedaExps) {
        this.busquedaExps = busquedaExps;
    }

    public String getDepartamento() {
        return departamento;
    }

    public void setDepartamento(String departamento) {
        this.departamento = departamento;
    }

    public Double getImporteDesde() {
        return importeDesde;
    }

    public void setImporteDesde(Double importeDesde) {
        this.importeDesde = importeDesde;
    }

    public Double getImporteHasta() {
        return importeHasta;
    }

    public void setImporteHasta(Double importeHasta) {
        this.importeHasta = importeHasta;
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

    public String getNumExp() {
        return numExp;
    }

    public void setNumExp(String numExp) {
        this.numExp = numExp;
    }

    public Boolean getExpPublicado() {
        return expPublicado;
    }

    public void setExpPublicado(Boolean expPublicado) {
        this.expPublicado = expPublicado;
    }

    public Date getFechaOfertaDesde() {
        return fechaOfertaDesde;
    }

    public void setFechaOfertaDesde(Date fechaOfertaDesde) {
        this.fechaOfertaDesde = fechaOfertaDesde;
    }

    public Date getFechaOfertaHasta() {
        return fechaOfertaHasta;
    }

    public void setFechaOfertaHasta(Date fechaOfertaHasta) {
        this.fechaOfertaHasta = fechaOfertaHasta;
    }

    public TypeFilterEnum getBusquedaEnum() {
        return busquedaEnum;
    }

    public void setBusquedaEnum(TypeFilterEnum busquedaEnum) {
        this.busquedaEnum = busquedaEnum;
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
}
