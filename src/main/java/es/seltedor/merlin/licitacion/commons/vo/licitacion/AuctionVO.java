/*
 * Holds one electronic auction phase of an expediente as form text. Dates and times live in
 * separate strings, and four getters join a date with its time on demand through one shared
 * helper. Start and end exist as a regular pair and an extended pair, plus separate new-date
 * fields. These sit beside string flags, the lot in play, the miPuja bid, all bids, the lot
 * criteria and the bid tables. Nothing is parsed or validated, so the strings reach the joined
 * result exactly as stored.
 */
package es.seltedor.merlin.licitacion.commons.vo.licitacion;

import es.seltedor.merlin.licitacion.commons.utils.TablaPujas;
import es.seltedor.merlin.licitacion.commons.vo.oferta.BidVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.CriteriaLotsVO;
import es.seltedor.merlin.licitacion.commons.vo.registrocontratistas.LoteVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fase de la subasta electrónica de un expediente, tal y como la ven los formularios (fechas "dd/MM/yyyy" y horas "HH:mm" como texto).
 */
public class AuctionVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long auctionId;
    private Integer idExpediente;
    private String descripcion;
    /**
     * Integer code, so it can be null; its numeric values are not interpreted anywhere in this
     * class.
     */
    private Integer formaCierre;
    private String mostrarPujas;
    private Integer plazo;
    private String fechaInicio;
    private String horaInicio;
    private String fechaFin;
    private String horaFin;
    private String fechaInicioAmpliada;
    private String horaInicioAmpliada;
    private String fechaFinAmpliada;
    private String horaFinAmpliada;
    private String nuevaFechaInicio;
    private String nuevaFechaFin;
    /**
     * The activa, hayPuja, verOtrasPujas and recibirNot flags are Strings, not booleans, so null
     * is possible and callers must compare text.
     */
    private String activa;
    private String hayPuja;
    private String verOtrasPujas;
    private String recibirNot;
    private String puntuacion;
    private String lotCodeActivo;
    private LoteVO lote;
    private BidVO miPuja;
    /**
     * Setters keep the list references as passed, so later changes to the caller's lists are seen
     * here.
     */
    private List<BidVO> listaPujas;
    private List<CriteriaLotsVO> listaCriterios;
    /**
     * Declared as the concrete ArrayList type, so the setter accepts only that class and not any
     * other List.
     */
    private ArrayList<TablaPujas> tablasPujas;

    /**
     * Fecha y hora de inicio, "dd/MM/yyyy HH:mm"; null si falta la fecha.
     */
    public String getFechaInicioCompleta() {
        return completa(fechaInicio, horaInicio);
    }

    /**
     * Same join as the start getter, applied to the regular end pair; for a date "D" and a time
     * "T" it returns "D T".
     */
    public String getFechaFinCompleta() {
        return completa(fechaFin, horaFin);
    }

    /**
     * Uses the extended start pair, which is independent of the regular one. When no extended date
     * is set it returns null and does not fall back to fechaInicio.
     */
    public String getFechaInicioAmpCompleta() {
        return completa(fechaInicioAmpliada, horaInicioAmpliada);
    }

    /**
     * Uses the extended end pair. A null fechaFinAmpliada gives null even if fechaFin is set.
     */
    public String getFechaFinAmpCompleta() {
        return completa(fechaFinAmpliada, horaFinAmpliada);
    }

    private static String completa(String fecha, String hora) {
        // A missing date makes the whole value null even when a time is present, so callers must
        // null-check the result.
        if (fecha == null) return null;
        // Without a time the bare date comes back with no trailing space. Otherwise exactly one
        // space joins the two, so "D" and "T" give "D T".
        return hora == null ? fecha : fecha + " " + hora;
    }

    public Long getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(Long auctionId) {
        this.auctionId = auctionId;
    }

    public Integer getIdExpediente() {
        return idExpediente;
    }

    public void setIdExpediente(Integer idExpediente) {
        this.idExpediente = idExpediente;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Integer getFormaCierre() {
        return formaCierre;
    }

    public void setFormaCierre(Integer formaCierre) {
        this.formaCierre = formaCierre;
    }

    public String getMostrarPujas() {
        return mostrarPujas;
    }

    public void setMostrarPujas(String mostrarPujas) {
        this.mostrarPujas = mostrarPujas;
    }

    public Integer getPlazo() {
        return plazo;
    }

    public void setPlazo(Integer plazo) {
        this.plazo = plazo;
    }

    public String getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(String fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public String getHoraInicio() {
        return horaInicio;
    }

    public void setHoraInicio(String horaInicio) {
        this.horaInicio = horaInicio;
    }

    public String getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(String fechaFin) {
        this.fechaFin = fechaFin;
    }

    public String getHoraFin() {
        return horaFin;
    }

    public void setHoraFin(String horaFin) {
        this.horaFin = horaFin;
    }

    public void setFechaInicioAmpliada(String fechaInicioAmpliada) {
        this.fechaInicioAmpliada = fechaInicioAmpliada;
    }

    public void setHoraInicioAmpliada(String horaInicioAmpliada) {
        this.horaInicioAmpliada = horaInicioAmpliada;
    }

    public void setFechaFinAmpliada(String fechaFinAmpliada) {
        this.fechaFinAmpliada = fechaFinAmpliada;
    }

    public void setHoraFinAmpliada(String horaFinAmpliada) {
        this.horaFinAmpliada = horaFinAmpliada;
    }


    /**
     * Kept apart from fechaInicio: setting it changes neither the regular date nor what
     * getFechaInicioCompleta returns.
     */
    public String getNuevaFechaInicio() {
        return nuevaFechaInicio;
    }

    public void setNuevaFechaInicio(String nuevaFechaInicio) {
        this.nuevaFechaInicio = nuevaFechaInicio;
    }

    /**
     * Likewise independent of fechaFin and of getFechaFinCompleta.
     */
    public String getNuevaFechaFin() {
        return nuevaFechaFin;
    }

    public void setNuevaFechaFin(String nuevaFechaFin) {
        this.nuevaFechaFin = nuevaFechaFin;
    }
    /**
     * Returned as raw text; no boolean view is offered, so callers compare the string themselves.
     */
    public String getActiva() {
        return activa;
    }

    public void setActiva(String activa) {
        this.activa = activa;
    }

    public void setHayPuja(String hayPuja) {
        this.hayPuja = hayPuja;
    }

    public void setVerOtrasPujas(String verOtrasPujas) {
        this.verOtrasPujas = verOtrasPujas;
    }

    public void setRecibirNot(String recibirNot) {
        this.recibirNot = recibirNot;
    }

    public void setPuntuacion(String puntuacion) {
        this.puntuacion = puntuacion;
    }

    public void setLotCodeActivo(String lotCodeActivo) {
        this.lotCodeActivo = lotCodeActivo;
    }

    /**
     * Stores the LoteVO reference, so later changes to that object through another reference show
     * here too.
     */
    public void setLote(LoteVO lote) {
        this.lote = lote;
    }

    public void setMiPuja(BidVO miPuja) {
        this.miPuja = miPuja;
    }

    public void setListaPujas(List<BidVO> listaPujas) {
        this.listaPujas = listaPujas;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CriteriaLotsVO> getListaCriterios() {
        return listaCriterios;
    }

    public void setListaCriterios(List<CriteriaLotsVO> listaCriterios) {
        this.listaCriterios = listaCriterios;
    }

    public void setTablasPujas(ArrayList<TablaPujas> tablasPujas) {
        this.tablasPujas = tablasPujas;
    }
}
