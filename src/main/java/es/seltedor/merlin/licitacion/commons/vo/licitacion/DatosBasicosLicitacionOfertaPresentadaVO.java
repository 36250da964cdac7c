/*
 * Describes one expediente row for a company and builds equality from all thirty-two instance
 * fields at once. The private valores helper packs them into an Object array, and equals and
 * hashCode both delegate to java.util.Arrays over that array. Because both read the very same
 * array, two rows that compare equal always produce the same hash code, which keeps hash-based
 * collections consistent. The other members are plain setters plus two getters, with no
 * validation.
 */
package es.seltedor.merlin.licitacion.commons.vo.licitacion;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

/**
 * Datos básicos de un expediente en el que la empresa ha presentado oferta (o tiene contrato).
 * Dos filas con los mismos datos son iguales, de modo que las listas pueden descartar las repetidas.
 */
public class DatosBasicosLicitacionOfertaPresentadaVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer idExpediente;
    private String numExp;
    private String titulo;
    private String estado;
    private String tipoContrato;
    private String tipoProcedimiento;
    private String entidad;
    private String organismo;
    private String departamento;
    private String codigoLote;
    private String estadoContrato;
    private String descTipoProcedimiento;
    private String descEstadoFichaExpediente;
    private String tokenizerOpcion;
    private String urlAviso;
    private String tenderState;
    private String envioCompleto;
    /**
     * Primitive flags default to false when never set, while object fields default to null; both
     * states take part in equality.
     */
    private boolean esDePruebas;
    private boolean esAcuerdoMarco;
    private boolean esDialogoCompetitivo;
    private boolean esProcedimientoDinamico;
    private boolean esProcedimientoRestringido;
    /**
     * Compared through Double.equals, which matches exact bit patterns, so 0.0 and -0.0 make two
     * rows unequal.
     */
    private Double importeLote;
    private Date fechaFirmaContrato;
    private Date fechaEnvio;
    private Date fechaEnvioOfertaFinal;
    private Date fechaRegistro;
    private String numeroRegistro;
    private Date fechaFinPlazoPresentacion;
    private Date fechaFinPlazoPresentacionSegundaOferta;
    private Date fechaInicioAperTec;
    private Date fechaInicioAperEco;

    /**
     * Builds a fresh array on every call, boxing the primitive booleans so Arrays can compare them
     * with equals. A field added to the class takes part in equality and hashing only if it is
     * also added here.
     */
    private Object[] valores() {
        return new Object[] {idExpediente, numExp, titulo, estado, tipoContrato, tipoProcedimiento, entidad,
                organismo, departamento, codigoLote, estadoContrato, descTipoProcedimiento,
                descEstadoFichaExpediente, tokenizerOpcion, urlAviso, tenderState, envioCompleto, esDePruebas,
                esAcuerdoMarco, esDialogoCompetitivo, esProcedimientoDinamico, esProcedimientoRestringido,
                importeLote, fechaFirmaContrato, fechaEnvio, fechaEnvioOfertaFinal, fechaRegistro, numeroRegistro,
                fechaFinPlazoPresentacion, fechaFinPlazoPresentacionSegundaOferta, fechaInicioAperTec,
                fechaInicioAperEco};
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof rejects null and accepts subclasses, so equals(null) is false. Elements are
        // then compared pairwise with null-safe equality, so two null fields match, and Dates
        // match when they hold the same millisecond value.
        return obj instanceof DatosBasicosLicitacionOfertaPresentadaVO
                && Arrays.equals(valores(), ((DatosBasicosLicitacionOfertaPresentadaVO) obj).valores());
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode starts at 1 and folds each element as 31 times the running result plus
        // that element's hash, with 0 for null. For two null elements that gives 31*(31*1+0)+0 =
        // 961. Every field feeds the hash, including mutable Dates. If a field changes after the
        // row is put in a HashSet or used as a HashMap key, the row stays filed under its old hash
        // and lookups stop finding it.
        return Arrays.hashCode(valores());
    }

    public void setIdExpediente(Integer idExpediente) {
        this.idExpediente = idExpediente;
    }

    public String getNumExp() {
        return numExp;
    }

    public void setNumExp(String numExp) {
        this.numExp = numExp;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public void setTipoContrato(String tipoContrato) {
        this.tipoContrato = tipoContrato;
    }

    public void setTipoProcedimiento(String tipoProcedimiento) {
        this.tipoProcedimiento = tipoProcedimiento;
    }

    public void setEntidad(String entidad) {
        this.entidad = entidad;
    }

    public void setOrganismo(String organismo) {
        this.organismo = organismo;
    }

    public void setDepartamento(String departamento) {
        this.departamento = departamento;
    }

    public void setCodigoLote(String codigoLote) {
        this.codigoLote = codigoLote;
    }

    public void setEstadoContrato(String estadoContrato) {
        this.estadoContrato = estadoContrato;
    }

    public void setDescTipoProcedimiento(String descTipoProcedimiento) {
        this.descTipoProcedimiento = descTipoProcedimiento;
    }

    public void setDescEstadoFichaExpediente(String descEstadoFichaExpediente) {
        this.descEstadoFichaExpediente = descEstadoFichaExpediente;
    }

    public void setTokenizerOpcion(String tokenizerOpcion) {
        this.tokenizerOpcion = tokenizerOpcion;
    }

    public void setUrlAviso(String urlAviso) {
        this.urlAviso = urlAviso;
    }

    public void setTenderState(String tenderState) {
        this.tenderState = tenderState;
    }

    public void setEnvioCompleto(String envioCompleto) {
        this.envioCompleto = envioCompleto;
    }

    public void setEsDePruebas(boolean esDePruebas) {
        this.esDePruebas = esDePruebas;
    }

    public void setEsAcuerdoMarco(boolean esAcuerdoMarco) {
        this.esAcuerdoMarco = esAcuerdoMarco;
    }

    public void setEsDialogoCompetitivo(boolean esDialogoCompetitivo) {
        this.esDialogoCompetitivo = esDialogoCompetitivo;
    }

    /**
     * Reads the primitive flag directly, so it returns false when no value was ever set.
     */
    public boolean getEsProcedimientoDinamico() {
        return esProcedimientoDinamico;
    }

    public void setEsProcedimientoDinamico(boolean esProcedimientoDinamico) {
        this.esProcedimientoDinamico = esProcedimientoDinamico;
    }

    public void setEsProcedimientoRestringido(boolean esProcedimientoRestringido) {
        this.esProcedimientoRestringido = esProcedimientoRestringido;
    }

    public void setImporteLote(Double importeLote) {
        this.importeLote = importeLote;
    }

    public void setFechaFirmaContrato(Date fechaFirmaContrato) {
        this.fechaFirmaContrato = fechaFirmaContrato;
    }

    public void setFechaEnvio(Date fechaEnvio) {
        this.fechaEnvio = fechaEnvio;
    }

    public void setFechaEnvioOfertaFinal(Date fechaEnvioOfertaFinal) {
        this.fechaEnvioOfertaFinal = fechaEnvioOfertaFinal;
    }

    public void setFechaRegistro(Date fechaRegistro) {
        this.fechaRegistro = fechaRegistro;
    }

    public void setNumeroRegistro(String numeroRegistro) {
        this.numeroRegistro = numeroRegistro;
    }

    /**
     * The two deadline dates and the two opening dates are independent fields; no ordering between
     * them is checked.
     */
    public void setFechaFinPlazoPresentacion(Date fechaFinPlazoPresentacion) {
        this.fechaFinPlazoPresentacion = fechaFinPlazoPresentacion;
    }

    public void setFechaFinPlazoPresentacionSegundaOferta(Date fechaFinPlazoPresentacionSegundaOferta) {
        this.fechaFinPlazoPresentacionSegundaOferta = fechaFinPlazoPresentacionSegundaOferta;
    }

    public void setFechaInicioAperTec(Date fechaInicioAperTec) {
        this.fechaInicioAperTec = fechaInicioAperTec;
    }

    public void setFechaInicioAperEco(Date fechaInicioAperEco) {
        this.fechaInicioAperEco = fechaInicioAperEco;
    }
}
