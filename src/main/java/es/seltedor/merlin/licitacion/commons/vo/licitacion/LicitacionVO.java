/*
 * Aggregates one expediente's tender data, mostly as text. It covers identification and status,
 * procedure and organisation, String yes/no options, deadline dates as strings, lot data in
 * several shapes, auction data as AuctionVO objects, and award details. Each member is a plain
 * field with a setter, and many also have a getter, so the class adds no logic, validation or
 * derived values. Because it implements Cloneable, Object.clone copies it field by field without
 * copying the lists, Vectors or AuctionVO objects it points to, so a clone shares those with the
 * original.
 */
package es.seltedor.merlin.licitacion.commons.vo.licitacion;

import es.seltedor.merlin.licitacion.commons.vo.registrocontratistas.LoteVO;
import java.io.Serializable;
import java.util.List;
import java.util.Vector;

/**
 * Datos de licitación de un expediente: los que envía el gestor de expedientes, los de la
 * subasta electrónica y los de adjudicación. Superclase de ExpedienteVO.
 */
public class LicitacionVO implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * Integer id, while oid beside it is a String. They are separate values and neither is derived
     * from the other.
     */
    private Integer idExpediente;
    private String oid;
    private String numExp;
    private String titExp;
    private String denomExp;
    private String object;
    private String codigoIW;
    private String estadoExp;
    private String estadoFichaExpediente;
    private String descEstadoFichaExpediente;
    private String tipoProcedimiento;
    private String awardMode;
    private String entidad;
    private String organismo;
    private String departamento;
    private String procedencia;
    /**
     * pruebaExpe, loteExpe, varianteExp, precioUniExpe and the following option fields are
     * Strings, not booleans, so null is possible and callers compare text.
     */
    private String pruebaExpe;
    private String loteExpe;
    private String varianteExp;
    private String precioUniExpe;
    private String ofertaIntegra;
    private String ofertaTelematica;
    private String admiteAdjudicacionDirecta;
    private String aceptaAdelantarFechaFin;
    private String aceptaInvitacion;
    /**
     * openingMode and adjudicacionUnica are wrapper types and may be null, unlike the primitive
     * tieneAlgunLoteAceptado and tienePujas, which default to false.
     */
    private Integer openingMode;
    private Boolean adjudicacionUnica;
    private String bloqueosGestorExpedientes;
    /**
     * Dates and deadlines are Strings, so no format is enforced. Comparing two of them as strings
     * orders them by characters, not by time.
     */
    private String fechaPublicacion;
    private String urlPliego;
    private String fecFinDePlazo;
    private String fecAmpliPlazoPresent;
    private String fecTecnicaPos;
    private String fecEconomicaPos;
    private String envioCompleto;
    private String cifEmp;
    private String selectedOption;
    /**
     * Lot data is held in several parallel forms: single codes as Strings, a List of accepted
     * codes, a List of LoteVO and a raw Vector. Nothing here keeps them consistent with one
     * another.
     */
    private String codigoLote;
    private String numLotes;
    private String primerLote;
    private String primerLoteAceptado;
    private List<String> lotesAceptados;
    private List<LoteVO> lotesExpediente;
    private boolean tieneAlgunLoteAceptado;
    /**
     * Raw Vectors with no element type, so reads need a cast, and a wrong element type fails only
     * at that cast.
     */
    private Vector lotes;
    private Vector ofertas;
    /**
     * datosSubasta holds one AuctionVO while fases holds a list of them; they are set separately
     * and nothing links one to the other.
     */
    private AuctionVO datosSubasta;
    private List<AuctionVO> fases;
    private boolean tienePujas;
    private String empresaSelec;
    private String fecAdjudicacion;
    /**
     * Amounts kept as text, so any numeric use requires parsing, which throws on non-numeric
     * content.
     */
    private String impMinLote;
    private String impMaxLote;
    private String motivoAdj;

    public Integer getIdExpediente() {
        return idExpediente;
    }

    public void setIdExpediente(Integer idExpediente) {
        this.idExpediente = idExpediente;
    }

    public void setOid(String oid) {
        this.oid = oid;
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

    public void setDenomExp(String denomExp) {
        this.denomExp = denomExp;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getCodigoIW() {
        return codigoIW;
    }

    public void setCodigoIW(String codigoIW) {
        this.codigoIW = codigoIW;
    }

    public String getEstadoExp() {
        return estadoExp;
    }

    public void setEstadoExp(String estadoExp) {
        this.estadoExp = estadoExp;
    }

    public void setEstadoFichaExpediente(String estadoFichaExpediente) {
        this.estadoFichaExpediente = estadoFichaExpediente;
    }

    public void setDescEstadoFichaExpediente(String descEstadoFichaExpediente) {
        this.descEstadoFichaExpediente = descEstadoFichaExpediente;
    }

    public String getTipoProcedimiento() {
        return tipoProcedimiento;
    }

    public void setTipoProcedimiento(String tipoProcedimiento) {
        this.tipoProcedimiento = tipoProcedimiento;
    }

    public void setAwardMode(String awardMode) {
        this.awardMode = awardMode;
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

    public String getProcedencia() {
        return procedencia;
    }

    public void setProcedencia(String procedencia) {
        this.procedencia = procedencia;
    }

    public String getPruebaExpe() {
        return pruebaExpe;
    }

    public void setPruebaExpe(String pruebaExpe) {
        this.pruebaExpe = pruebaExpe;
    }

    public String getLoteExpe() {
        return loteExpe;
    }

    public void setLoteExpe(String loteExpe) {
        this.loteExpe = loteExpe;
    }

    public String getVarianteExp() {
        return varianteExp;
    }

    public void setVarianteExp(String varianteExp) {
        this.varianteExp = varianteExp;
    }

    public String getPrecioUniExpe() {
        return precioUniExpe;
    }

    public void setPrecioUniExpe(String precioUniExpe) {
        this.precioUniExpe = precioUniExpe;
    }

    public void setOfertaIntegra(String ofertaIntegra) {
        this.ofertaIntegra = ofertaIntegra;
    }

    public String getOfertaTelematica() {
        return ofertaTelematica;
    }

    public void setOfertaTelematica(String ofertaTelematica) {
        this.ofertaTelematica = ofertaTelematica;
    }

    public void setAdmiteAdjudicacionDirecta(String admiteAdjudicacionDirecta) {
        this.admiteAdjudicacionDirecta = admiteAdjudicacionDirecta;
    }

    public void setAceptaAdelantarFechaFin(String aceptaAdelantarFechaFin) {
        this.aceptaAdelantarFechaFin = aceptaAdelantarFechaFin;
    }

    public void setAceptaInvitacion(String aceptaInvitacion) {
        this.aceptaInvitacion = aceptaInvitacion;
    }

    public void setOpeningMode(Integer openingMode) {
        this.openingMode = openingMode;
    }

    public void setAdjudicacionUnica(Boolean adjudicacionUnica) {
        this.adjudicacionUnica = adjudicacionUnica;
    }

    public void setBloqueosGestorExpedientes(String bloqueosGestorExpedientes) {
        this.bloqueosGestorExpedientes = bloqueosGestorExpedientes;
    }

    public void setFechaPublicacion(String fechaPublicacion) {
        this.fechaPublicacion = fechaPublicacion;
    }

    public void setUrlPliego(String urlPliego) {
        this.urlPliego = urlPliego;
    }

    public String getFecFinDePlazo() {
        return fecFinDePlazo;
    }

    public void setFecFinDePlazo(String fecFinDePlazo) {
        this.fecFinDePlazo = fecFinDePlazo;
    }

    public void setFecAmpliPlazoPresent(String fecAmpliPlazoPresent) {
        this.fecAmpliPlazoPresent = fecAmpliPlazoPresent;
    }

    public void setFecTecnicaPos(String fecTecnicaPos) {
        this.fecTecnicaPos = fecTecnicaPos;
    }

    public void setFecEconomicaPos(String fecEconomicaPos) {
        this.fecEconomicaPos = fecEconomicaPos;
    }

    public void setEnvioCompleto(String envioCompleto) {
        this.envioCompleto = envioCompleto;
    }

    public String getCifEmp() {
        return cifEmp;
    }

    public void setCifEmp(String cifEmp) {
        this.cifEmp = cifEmp;
    }

    public String getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(String selectedOption) {
        this.selectedOption = selectedOption;
    }

    public String getCodigoLote() {
        return codigoLote;
    }

    /**
     * Stores only the code; lotesExpediente, lotes and the accepted-lot fields are left unchanged.
     */
    public void setCodigoLote(String codigoLote) {
        this.codigoLote = codigoLote;
    }

    public void setNumLotes(String numLotes) {
        this.numLotes = numLotes;
    }

    public void setPrimerLote(String primerLote) {
        this.primerLote = primerLote;
    }

    public void setPrimerLoteAceptado(String primerLoteAceptado) {
        this.primerLoteAceptado = primerLoteAceptado;
    }

    /**
     * Does not update tieneAlgunLoteAceptado or primerLoteAceptado, so each must be set by its own
     * call to stay in step.
     */
    public void setLotesAceptados(List<String> lotesAceptados) {
        this.lotesAceptados = lotesAceptados;
    }

    public void setLotesExpediente(List<LoteVO> lotesExpediente) {
        this.lotesExpediente = lotesExpediente;
    }

    /**
     * Set directly, not computed from lotesAceptados, so it can disagree with that list if the two
     * setters are not called together.
     */
    public void setTieneAlgunLoteAceptado(boolean tieneAlgunLoteAceptado) {
        this.tieneAlgunLoteAceptado = tieneAlgunLoteAceptado;
    }

    /**
     * Returns the stored Vector itself, so elements added or removed through it change this
     * object.
     */
    public Vector getLotes() {
        return lotes;
    }

    public void setLotes(Vector lotes) {
        this.lotes = lotes;
    }

    public Vector getOfertas() {
        return ofertas;
    }

    public void setOfertas(Vector ofertas) {
        this.ofertas = ofertas;
    }

    /**
     * Returns the stored AuctionVO, so setting its fields through this reference changes this
     * object's auction data.
     */
    public AuctionVO getDatosSubasta() {
        return datosSubasta;
    }

    public void setDatosSubasta(AuctionVO datosSubasta) {
        this.datosSubasta = datosSubasta;
    }

    /**
     * Keeps the list reference, so later additions by the caller are visible here.
     */
    public void setFases(List<AuctionVO> fases) {
        this.fases = fases;
    }

    /**
     * Reads the primitive field, giving false when it was never set.
     */
    public boolean getTienePujas() {
        return tienePujas;
    }

    public void setTienePujas(boolean tienePujas) {
        this.tienePujas = tienePujas;
    }

    public String getEmpresaSelec() {
        return empresaSelec;
    }

    public void setEmpresaSelec(String empresaSelec) {
        this.empresaSelec = empresaSelec;
    }

    /**
     * Award date as text, with the same lack of format checks as the other dates.
     */
    public String getFecAdjudicacion() {
        return fecAdjudicacion;
    }

    public void setFecAdjudicacion(String fecAdjudicacion) {
        this.fecAdjudicacion = fecAdjudicacion;
    }

    public String getImpMinLote() {
        return impMinLote;
    }

    /**
     * Stored without comparison against impMaxLote; any ordering between the two is left to the
     * caller.
     */
    public void setImpMinLote(String impMinLote) {
        this.impMinLote = impMinLote;
    }

    public String getImpMaxLote() {
        return impMaxLote;
    }

    public void setImpMaxLote(String impMaxLote) {
        this.impMaxLote = impMaxLote;
    }

    public String getMotivoAdj() {
        return motivoAdj;
    }

    public void setMotivoAdj(String motivoAdj) {
        this.motivoAdj = motivoAdj;
    }
}
