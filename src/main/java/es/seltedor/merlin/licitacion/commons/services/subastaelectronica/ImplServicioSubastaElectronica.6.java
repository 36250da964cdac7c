package es.seltedor.merlin.licitacion.commons.services.subastaelectronica;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.Auction;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.AuctionSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.repository.AuctionDao;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.Bid;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.BidSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.repository.BidDao;
import es.seltedor.merlin.licitacion.commons.business.entities.calllots.CallLots;
import es.seltedor.merlin.licitacion.commons.business.entities.calllots.repository.CallLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.NotificationsAuthorizations;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.TenderLots;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.repository.TenderLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.repository.TendersDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.Constantes;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.AuctionVO;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.LicitacionVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.BidVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service for electronic auctions: builds the view objects for bids and auctions and checks the
 * time window of an auction. The annotated methods run in read-only READ_COMMITTED transactions
 * that roll back on any Throwable except NoRollbackTransactional.
 */
public class ImplServicioSubastaElectronica implements ServicioSubastaElectronica {

    private static Logger log = Logger.getLogger(ImplServicioSubastaElectronica.class);

    private AuctionDao auctionDao;
    private CallLotsDao callLotsDao;
    private TenderLotsDao tenderLotsDao;
    private BidDao bidDao;
    private TendersDao tendersDao;
    // Identificador del procedimiento usado al buscar las autorizaciones de notificacion
    private static Long PROCEDIMIENTO_CONTRATACION = 1L;

    /**
     * Fills the auction data of the given tender with the bids of its first lot only. An empty lot
     * list makes get(0) throw, so the tender must have at least one lot.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = {NoRollbackTransactional.class}, rollbackFor = {java.lang.Throwable.class}, readOnly = true)
    public void mostrarOfertasOrdenadas_RO(LicitacionVO licitacion) {
        if (log.isDebugEnabled()) {
            log.debug(".mostrarOfertasOrdenadas_RO(" + licitacion.getIdExpediente() + ") : BEGIN");
        }

        // Obtener los lotes de la licitacion.
        List<CallLots> lLotes = callLotsDao.findLotsByExp(licitacion.getIdExpediente());
        // Which lot counts as first is whatever order findLotsByExp returns.
        List<BidVO> lPujas = getBids_RO(licitacion.getIdExpediente(), lLotes.get(0).getCodigoLote());
        licitacion.getDatosSubasta().setListaPujas(lPujas);

        if (log.isDebugEnabled()) {
            log.debug("mostrarOfertasOrdenadas_RO() :END");
        }
    }

    /**
     * Turns bids into view objects, one per company CIF. Only the first bid seen for each CIF is
     * kept, so the caller's list order decides which bid represents a company. Null or empty input
     * gives an empty list.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = {NoRollbackTransactional.class}, rollbackFor = {java.lang.Throwable.class}, readOnly = true)
    public List<BidVO> rellenarListaPujas_RO(List<Bid> listaPujasRestantes) {
        if (log.isDebugEnabled()) {
            log.debug(".rellenarListaPujas() : BEGIN");
        }

        List<BidVO> listaPujas = new ArrayList<BidVO>();

        if ((listaPujasRestantes != null) && (listaPujasRestantes.size() > 0)) {
            Set<String> cifs = new HashSet<String>();
            // These scores are set once per call, not per company: when an offer has a null score,
            // the value from the previous offer, possibly of another company, stays in use.
            Double puntuacionEconomica = new Double(0);
            Double puntuacionTecnica = new Double(0);
            Double puntuacionTotal = 0D;

            for (int i = 0; i < listaPujasRestantes.size(); i++) {

                if (!cifs.contains(listaPujasRestantes.get(i).getCifEmp())) {
                    BidVO pujaVO = new BidVO();

                    List<TenderLots> lOfertas = tenderLotsDao.obtenerOfertasLote(listaPujasRestantes.get(i).getIdExpediente(),
                            listaPujasRestantes.get(i).getCifEmp(), listaPujasRestantes.get(i).getCodigoLote());

                    // With several offers for the same lot, the scores and award data of the last
                    // one win.
                    for (TenderLots oferta : lOfertas) {

                        if (oferta.getStrictScore() != null) {
                            puntuacionEconomica = oferta.getStrictScore();
                            log.debug(new StringBuilder().append("Puntuacion Economica.Rellenar Lista Pujas:").append(puntuacionEconomica).toString());
                        }
                        pujaVO.setPuntuacionEconomica(puntuacionEconomica);

                        if (oferta.getSubjectiveScore() != null) {
                            puntuacionTecnica = oferta.getSubjectiveScore();
                            log.debug(new StringBuilder().append("Puntuacion Tecnica.Rellenar Lista Pujas:").append(puntuacionTecnica).toString());
                        }
                        pujaVO.setPuntuacionTecnica(puntuacionTecnica);

                        // An award with no date still sets adjudicado to 1 but leaves date,
                        // amounts, reason and estadoLote unset.
                        if (BasicTypesOperations.equals(oferta.getIndAdjudicacion(), "S")) {
                            pujaVO.setAdjudicado(1);
                            if (oferta.getFecAdjudicacion() != null) {
                                String fecha = new SimpleDateFormat("dd/MM/yyyy").format(oferta.getFecAdjudicacion());
                                pujaVO.setFecAdjudicacion(fecha);
                                pujaVO.setImporteAdjudicado(BasicTypesOperations.toString(oferta.getImpAdjudicado(),
                                        new Locale("ES"), 0, 2));
                                pujaVO.setImporteAdjudicadoIVA(BasicTypesOperations.toString(oferta.getImpAdjudicadoIVA(),
                                        new Locale("ES"), 0, 2));
                                pujaVO.setMotivo(oferta.getMotivo());
                                pujaVO.setEstadoLote("S");
                            }
                        } else if (BasicTypesOperations.equals(oferta.getIndAdjudicacion(), "D")) {
                            pujaVO.setEstadoLote("D");
                        }

                    }

                    // A missing company is logged and the bid is still added, but without
                    // razonSocial, fax or idExpediente; the notification lookup below then
                    // receives a null expediente id.
                    try {
                        Tenders empresa = tendersDao.findByPrimaryKey(listaPujasRestantes.get(i).getIdExpediente(),
                                listaPujasRestantes.get(i).getCifEmp());
                        pujaVO.setRazonSocial(empresa.getRazonSocial());
                        pujaVO.setIdExpediente(empresa.getIdExpediente());
                        pujaVO.setFax(empresa.getNoticeFax());
                    } catch (RegistroNoEncontradoException e) {
                        log.error(new StringBuilder().append(
                                "rellenarListaPujas(). No se ha encontrado la empresa con CIF: ").append(
                                listaPujasRestantes.get(i).getCifEmp()).toString(), e);
                    }

                    pujaVO.setCodigoLote(listaPujasRestantes.get(i).getCodigoLote());
                    pujaVO.setIdAuction(listaPujasRestantes.get(i).getIdAuction());
                    pujaVO.setIdBid(listaPujasRestantes.get(i).getIdBid());
                    pujaVO.setPuntuacion(listaPujasRestantes.get(i).getPuntuacion());
                    if (listaPujasRestantes.get(i).getPuntuacion() != null) {
                        puntuacionTotal = listaPujasRestantes.get(i).getPuntuacion();
                    }
                    // Worked example: technical 30, economic 50 and bid score 10 give a total of
                    // 90. A null bid score reuses the last non-null one seen in this call,
                    // starting from 0.
                    Double total = puntuacionTecnica + puntuacionEconomica + puntuacionTotal;
                    pujaVO.setPuntuacionTotal(total);
                    pujaVO.setCreationDate(listaPujasRestantes.get(i).getCreationDate());
                    pujaVO.setStringFecha(DateOperations.toString(listaPujasRestantes.get(i).getCreationDate(),
                            "dd/MM/yyyy HH:mm:ss"));
                    pujaVO.setCifEmp(listaPujasRestantes.get(i).getCifEmp());
                    pujaVO.setNomApoderado(listaPujasRestantes.get(i).getNomApoderado());

                    // Comprobamos si la empresa tiene o no notificaciones activas
                    try {
                        // Any failure in this lookup is logged and leaves recibirNot unset; the
                        // bid is still added.
                        Integer callId = pujaVO.getIdExpediente();
                        String tendererTin = pujaVO.getCifEmp();
                        Long procedimientoNotif = PROCEDIMIENTO_CONTRATACION;

                        if (log.isDebugEnabled()) {
                            log.debug("ImplServicioSubastaElectronica.RellenarListaPujas_RO.Identificador del expediente: " + callId);
                            log.debug("ImplServicioSubastaElectronica.RellenarListaPujas_RO.Identificador de la empresa: " + tendererTin);
                        }
                        List<NotificationsAuthorizations> lista = buscarAutorizacionesNotificacion(callId, tendererTin, procedimientoNotif);

                        if (lista.isEmpty()) {
                            pujaVO.setRecibirNot("N");
                            log.debug("Seteamos un No en Oferta.RecibirNot");
                        } else {
                            pujaVO.setRecibirNot("S");
                            log.debug("Seteamos un Si en Oferta.RecibirNot");
                        }
                    } catch (Exception e) {
                        log.error(new StringBuilder().append("rellenarListaPujas_RO(). Se ha producido un error mirando si la empresa tiene o no notificaciones, el expediente tiene id: ")
                                .append(pujaVO.getIdExpediente()).toString());
                    }

                    log.debug(new StringBuilder().append("rellenarListaPujas. Antes de engadir a puja: PuntuacionEconomica: ").append(puntuacionEconomica).toString());
                    listaPujas.add(pujaVO);
                    // The CIF is recorded only after the bid is added, so later bids of the same
                    // company are skipped.
                    cifs.add(listaPujasRestantes.get(i).getCifEmp());
                }

            }

        }
        if (log.isDebugEnabled()) {
            log.debug("rellenarListaPujas() :END");
        }

        return listaPujas;
    }

    /**
     * Lists the auctions of a tender as seen by one company. Auctions closing by date or by term
     * are always included; phased ones only while in force or when fueraDeFecha returns 1; any
     * other closing form is left out.
     */
    @Override
    public List<AuctionVO> obtenerListaSubastas_RO(String cifEmpresa, Integer idExpediente) throws SleException {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder().append("obtenerListaSubastas_RO (idExpediente: ").
                    append(idExpediente).append(") :BEGIN").toString());
        }

        // One instant is taken for the whole list so every date or term auction is judged against
        // the same now.
        Date ahora = new Date();

        List<Auction> subastas = new ArrayList<Auction>();
        // Se busca el listado de subastas
        AuctionSearch auctionSearch = new AuctionSearch();
        auctionSearch.setIdExpediente(idExpediente);
        // Sorted by fechaInicioAmpliada ascending; the break in the phased branch depends on this
        // order.
        subastas = auctionDao.findBy(auctionSearch, "fechaInicioAmpliada", OrderDirectionEnum.ASCENDANT, 0, 0);

        List<AuctionVO> listaSubastasVO = new ArrayList<AuctionVO>();
        for (int i = 0; i < subastas.size(); i++) {
            AuctionVO subastaVO = new AuctionVO();
            if (BasicTypesOperations.equals(subastas.get(i).getFormaCierre(), Constantes.FORMA_CIERRE_FECHA)
                    || BasicTypesOperations.equals(subastas.get(i).getFormaCierre(), Constantes.FORMA_CIERRE_PLAZO)) {
                Bid puja = null;
                try {
                    // Se busca la puja del idExpediente y cif dado
                    BidSearch bidSearch = new BidSearch();
                    bidSearch.setIdExpediente(subastas.get(i).getIdExpediente());
                    bidSearch.setCifEmp(cifEmpresa);
                    bidSearch.setBaja("0");
                    // Newest first, so get(0) is the company's latest bid with baja "0". A failed
                    // lookup is logged and leaves the score unset.
                    List<Bid> pujas = bidDao.findBy(bidSearch, "creationDate", OrderDirectionEnum.DESCENDANT,
                            0, 0);
                    if (pujas != null && pujas.size() > 0) {
                        puja = pujas.get(0);
                    }
                } catch (Exception e) {
                    log.error("obtenerListaSubastas_RO(). Se ha producido un error buscando las pujas para el idExpediente: " + subastas.get(i).getIdExpediente(), e);
                }
                subastaVO.setDescripcion(subastas.get(i).getDescripcion());
                subastaVO.setFechaInicioAmpliada(DateOperations.toString(subastas.get(i).getFechaInicioAmpliada(), "dd/MM/yyyy HH:mm:ss"));
                subastaVO.setFormaCierre(subastas.get(i).getFormaCierre());
                if (puja != null) {
                    subastaVO.setPuntuacion(puja.getPuntuacion().toString());
                }
                if (BasicTypesOperations.equals(subastas.get(i).getFormaCierre(), Constantes.FORMA_CIERRE_FECHA)) {
                    subastaVO.setFechaFinAmpliada(DateOperations.toString(subastas.get(i).getFechaFinAmpliada(), "dd/MM/yyyy HH:mm:ss"));
                    // Active up to the end instant itself: now equal to fechaFinAmpliada still
                    // counts as active.
                    if (ahora.after(subastas.get(i).getFechaFinAmpliada())) {
                        subastaVO.setActiva("false");
                    } else {
                        subastaVO.setActiva("true");
                    }
                } else if (BasicTypesOperations.equals(subastas.get(i).getFormaCierre(), Constantes.FORMA_CIERRE_PLAZO)) {
                    subastaVO.setFechaFinAmpliada(DateOperations.toString(subastas.get(i).getFechaFinAmpliada(), "dd/MM/yyyy HH:mm:ss"));
                    if (ahora.after(subastas.get(i).getFechaFinAmpliada())) {
                        subastaVO.setActiva("false");
                    } else {
                        subastaVO.setActiva("true");
                    }
                }
                // Comprobamos si la empresa tiene o no notificaciones activas
                try {
                    // The lookup uses the tender id and CIF passed in, not those read from the
                    // auction.
                    Integer callId = idExpediente;
                    String tendererTin = cifEmpresa;
                    Long procedimientoNotif = PROCEDIMIENTO_CONTRATACION;

                    if (log.isDebugEnabled()) {
                        log.debug("ImplServicioSubastaElectronica.Identificador del expediente: " + callId);
                        log.debug("ImplServicioSubastaElectronica.Identificador de la empresa: " + tendererTin);
                    }
                    List<NotificationsAuthorizations> lista = buscarAutorizacionesNotificacion(callId, tendererTin, procedimientoNotif);

                    if (lista.isEmpty()) {
                        subastaVO.setRecibirNot("N");
                        log.debug("Seteamos un No en Oferta.RecibirNot");
                    } else {
                        subastaVO.setRecibirNot("S");
                        log.debug("Seteamos un Si en Oferta.RecibirNot");
                    }
                } catch (Exception e) {
                    log.error(new StringBuilder().append("obtenerListaSubastas_RO(). Se ha producido un error mirando si la empresa tiene o no notificaciones, el expediente tiene id: ")
                            .append(subastaVO.getIdExpediente()).toString());
                }

                listaSubastasVO.add(subastaVO);
            } else if (BasicTypesOperations.equals(subastas.get(i).getFormaCierre(), Constantes.FORMA_CIERRE_FASES)) {
                // A phased auction that is not in force and gets neither 1 nor 0 from fueraDeFecha
                // is still added, with only formaCierre and recibirNot set.
                subastaVO.setFormaCierre(subastas.get(i).getFormaCierre());
                // Si está en vigor o fueraDeFecha devuelve 1
                if (estaEnVigor(subastas.get(i).getFechaInicioAmpliada(), subastas.get(i).getFechaFinAmpliada())
                        || BasicTypesOperations.equals(fueraDeFecha(subastas.get(i).getFechaInicioAmpliada(),
                        subastas.get(i).getFechaFinAmpliada()), Integer.valueOf(1))) {

                    subastaVO.setDescripcion(subastas.get(i).getDescripcion());
                    subastaVO.setFechaInicioAmpliada(DateOperations.toString(subastas.get(i).getFechaInicioAmpliada(), "dd/MM/yyyy HH:mm:ss"));
                    subastaVO.setFechaFinAmpliada(DateOperations.toString(subastas.get(i).getFechaFinAmpliada(), "dd/MM/yyyy HH:mm:ss"));
                    // Determina si actualmente se puede acceder a la subasta
                    Boolean activa = estaEnVigor(subastas.get(i).getFechaInicioAmpliada(), subastas.get(i).getFechaFinAmpliada());
                    // False here means the auction was included only because fueraDeFecha returned
                    // 1.
                    subastaVO.setActiva(activa.toString());

                } else {
                    // Las subastas van ordenadas por fecha de inicio; si fueraDeFecha devuelve 0 se sale del bucle
                    if (BasicTypesOperations.equals(fueraDeFecha(subastas.get(i).getFechaInicioAmpliada(),
                            subastas.get(i).getFechaFinAmpliada()), Integer.valueOf(0))) {
                        // Once one phased auction gets 0 from fueraDeFecha, no auction after it in
                        // start order is returned, including those closing by date or by term.
                        break;
                    }
                }
                // Comprobamos si la empresa tiene o no notificaciones activas
                try {
                    Integer callId = idExpediente;
                    String tendererTin = cifEmpresa;
                    Long procedimientoNotif = PROCEDIMIENTO_CONTRATACION;

                    if (log.isDebugEnabled()) {
                        log.debug("ImplServicioSubastaElectronica.Identificador del expediente: " + callId);
                        log.debug("ImplServicioSubastaElectronica.Identificador de la empresa: " + tendererTin);
                    }
                    List<NotificationsAuthorizations> lista = buscarAutorizacionesNotificacion(callId, tendererTin, procedimientoNotif);

                    if (lista.isEmpty()) {
                        subastaVO.setRecibirNot("N");
                        log.debug("Seteamos un No en Oferta.RecibirNot");
                    } else {
                        subastaVO.setRecibirNot("S");
                        log.debug("Seteamos un Si en Oferta.RecibirNot");
                    }
                } catch (Exception e) {
                    log.error(new StringBuilder().append("obtenerListaSubastas_RO(). Se ha producido un error mirando si la empresa tiene o no notificaciones, el expediente tiene id: ")
                            .append(subastaVO.getIdExpediente()).toString());
                }

                listaSubastasVO.add(subastaVO);
            }
        }
        if (log.isDebugEnabled()) {
            log.debug("obtenerListaSubastas_RO() :END");
        }
        return listaSubastasVO;
    }

    /**
     * Whole hours from fechaInicio to fechaFin. Returns null when either date is null; any other
     * failure is rethrown as SleException.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = {NoRollbackTransactional.class},
            rollbackFor = {java.lang.Throwable.class}, readOnly = true)
    public Long calculaHorasRestantes(Date fechaInicio, Date fechaFin) throws SleException {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder().append("calculaHorasRestantes( fechaInicio: ").
                    append(fechaInicio).append(" fechaFin: ").append(fechaFin).append(") :BEGIN").toString());
        }

        Long horasRestantes = null;
        try {
            if (fechaInicio != null && fechaFin != null) {
                Long diferencia = fechaFin.getTime() - fechaInicio.getTime();
                // Se divide entre 3600000 (1h = 3600000ms)
                Long horas = diferencia / (1000 * 60 * 60);
                horasRestantes = horas;
                if (log.isDebugEnabled()) {
                    log.debug(new StringBuilder().append("Horas restantes: ").append(horasRestantes).toString());
                }
            }
        } catch (Exception e) {
            log.error(new StringBuilder().append("calculaHorasRestantes(). Se ha producido un error calculando las horas restantes entre fechaInicio: ").
                    append(fechaInicio).append(" fechaFin: ").append(fechaFin).toString(), e);
            throw new SleException(new StringBuilder().append("calculaHorasRestantes()."
                    + "Excepcion no controlada al calcular el tiempo restante entre fechaInicio: ").
                    append(fechaInicio).append(" fechaFin: ").append(fechaFin).toString(), e, this);
        }

        if (log.isDebugEnabled()) {
            log.debug("calculaHorasRestantes() :END");
        }
        return horasRestantes;
    }

    /**
     * Este método comprueba si una subasta está en vigor
     *
     * @param fechaInicio
     * @param fechaFin
     * @return TRUE si la subasta aún esta en vigor; FALSE si ya ha caducado o aún no ha empezado
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = {NoRollbackTransactional.class},
            rollbackFor = {java.lang.Throwable.class}, readOnly = true)
    public Boolean estaEnVigor(Date fechaInicio, Date fechaFin) {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder().append("estaEnVigor( fechaInicio: ").
                    append(fechaInicio).append(" fechaFin: ").append(fechaFin).append(") :BEGIN").toString());
        }

        Boolean resultado = false;
        // Both bounds are strict: a start or end equal to this instant gives false. Null dates
        // throw a NullPointerException.
        Date ahora = new Date();
        // Si fechaInicio es antes de ahora y fechaFin es después de ahora
        if (fechaInicio.before(ahora) && fechaFin.after(ahora)) {
            resultado = true;
        }

        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder().append("estaEnVigor( resultado: ").
                    append(resultado).toString());
        }

        if (log.isDebugEnabled()) {
            log.debug("estaEnVigor() :END");
        }
        return resultado;
    }

}
