package es.seltedor.merlin.licitacion.commons.services.subastaelectronica;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericOrderCriteria;
import es.seltedor.common.util.persistance.GenericSearchCriteria;
import es.seltedor.common.util.persistance.springhibernate.HibernateOrderCriteria;
import es.seltedor.common.util.persistance.springhibernate.HibernateSearchCriteria;
import es.seltedor.merlin.contratistas.commons.bussines.entities.CallStatus;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.CallStatusDao;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.Auction;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.AuctionSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.repository.AuctionDao;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.Bid;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.BidSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.repository.BidDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.TenderStateEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.repository.TendersDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.Constantes;
import es.seltedor.merlin.licitacion.commons.utils.PuntuacionTotalComparator;
import es.seltedor.merlin.licitacion.commons.vo.expediente.ExpedienteVO;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.AuctionVO;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.LicitacionVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.BidVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method except cargarDatosSubasta declares its own Spring transaction. Calls between
 * methods through this bypass the proxy and share the caller's transaction.
 */
public class ImplServicioSubastaElectronica
    implements ServicioSubastaElectronica
{

    // ------------------------------------------------------------------------
    // ----------------------------- ATRIBUTOS ------------------------------
    // ------------------------------------------------------------------------
    private static Logger log = Logger.getLogger(ImplServicioSubastaElectronica.class);
    // Dao para invocar a la capa persistencia
    private AuctionDao auctionDao;
    private CallForTendersDao callForTendersDao;
    private BidDao bidDao;
    private TendersDao tendersDao;
    private CallStatusDao callStatusDao;


    // ------------------------------------------------------------------------------------------
    // ------------------------------ METODOS AUXILIARES  -----------------------------------
    // ------------------------------------------------------------------------------------------
    /**
     * Metodo privado que nos dice si estamos fuera de fecha o no y de que
     * tipo
     *
     * @param fechaInicio la fecha de Inicio
     * @param fechaFin la fecha de FIN
     * @return 0 si aun no ha empezado, 1 si ya ha terminado, null si estamos dentro de fecha
     */
    private Integer fueraDeFecha(Date fechaInicio, Date fechaFin)
    {
        if (log.isDebugEnabled()) {
            log.debug("fueraDeFecha(fecjaInicio: " + fechaInicio + " fechaFin: " + fechaFin + ") :BEGIN");
        }
        // Now is read once so both comparisons use the same instant. Because after and before are
        // strict, a start or end exactly equal to now counts as within range. A null fechaInicio,
        // or a null fechaFin once it is reached, throws NullPointerException.
        java.util.Date fecha = new java.util.Date();

        // Cuando la fecha actual es anterior a la fechaInicio devuelve 0
        // Cuando la fecha actual es posterior a la fechaFin devuelve 1
        // En otro caso devolverá null
        if (fechaInicio.after(fecha)) {
            if (log.isDebugEnabled()) {
                log.debug("La fecha acutal es anterior a la fecha de Inicio");
            }

            if (log.isDebugEnabled()) {
                log.debug("fueraDeFecha() :END");
            }
            return 0;
        } else {
            // This branch is only reached when the start is not in the future. An inverted range
            // whose start is still ahead therefore returns 0, never 1.
            if (fechaFin.before(fecha)) {
                if (log.isDebugEnabled()) {
                    log.debug("La fecha acutal es anterior a la fecha de Fin");
                }

                if (log.isDebugEnabled()) {
                    log.debug("fueraDeFecha() :END");
                }
                return 1;
            } else {
                if (log.isDebugEnabled()) {
                    log.debug("No se ha podido realizar el cálculo - fueraDeFecha(fecjaInicio: " + fechaInicio + " fechaFin: " + fechaFin + ")");
                }

                if (log.isDebugEnabled()) {
                    log.debug("fueraDeFecha() :END");
                }
                return null;
            }
        }
    }

    // ------------------------------------------------------------------------------------------
    // ------------------------------ METODOS PERSISTENTES READ-ONLY ------------------------------
    // ------------------------------------------------------------------------------------------
    
    /**
     * Obtenemos todas las subastas electronicas activas e inactivas para una empresa, que seran mostradas
     * en la pagina principal de subastas electronicas.
     *
     * @param cifEmp, identificador de la empresa para el que recuperamos las subastas electronicas.
     * @param idioma, idioma en el que se muestra la descripcion del estado.
     * @param prueba, prueba
     *
     * @returns Vector<ExpedientesVO> con los expedientes en fase de subasta para la empresa con cif indicado.
     */
    @Override
    @Transactional(propagation=Propagation.REQUIRED, isolation= Isolation.READ_COMMITTED, noRollbackFor=NoRollbackTransactional.class, rollbackFor=Throwable.class, readOnly=true)
    public Vector<ExpedienteVO> findMostrarSubastasElectronicas_RO(String cifEmp, String idioma, String[] procPermitidos, String prueba){
        if (log.isDebugEnabled()) log.debug("findMostrarSubastasElectronicas_RO(cifEmp: "+cifEmp+" prueba: "+prueba+") :BEGIN");

        Vector<ExpedienteVO> resultado = new Vector<ExpedienteVO>();

        // Lista de expedientes para los que puede haber subasta electronica para la empresa indicada.
        List<Tenders> tenders = new ArrayList<Tenders>();

        try{
            // A failed search is logged and swallowed, so callers get an empty vector rather than
            // an exception.
            tenders = tendersDao.buscarSubastasElectronicas(cifEmp, prueba);
        }catch(Exception e){
            log.error("findMostrarSubastasElectronicas_RO(). Se ha producido un error buscando los expedientes con adjudicación mediante subasta electrónica para la empresa con cif: "+cifEmp,e);
        }

        // Obtenemos para cada expediente su informacion para incluirla en un objeto ExpedienteVO, y se incluira
        // en el vector a devolver solo si el expediente esta en fase de subasta.
        for(int i=0;i< tenders.size();i++){
            ExpedienteVO expediente = new ExpedienteVO();
            // If findByIdExpediente throws RegistroNoEncontradoException, this placeholder
            // remains. The tender is then included only if the placeholder's state equals "FS".
            CallForTenders callForTender = new CallForTenders();
            try{
                // obtenemos informacion del expediente
                callForTender = callForTendersDao.findByIdExpediente(tenders.get(i).getIdExpediente());
            }catch(RegistroNoEncontradoException e){
                log.error("findMostrarSubastasElectronicas_RO(). Se ha producido un error buscando la información sobre el expediente con id: "+tenders.get(i).getIdExpediente(),e);
            }
            // Only expedients in state "FS" are returned; every other tender row is skipped
            // silently.
            if ((BasicTypesOperations.equals(callForTender.getEstadoExp(),"FS"))){
                expediente.setIdExpediente(tenders.get(i).getIdExpediente());
                expediente.setEstadoExp(callForTender.getEstadoExp());
                expediente.setNumExp(callForTender.getNumExp());
                expediente.setDenomExp(callForTender.getTitExp());
                expediente.setEnvioCompleto(tenders.get(i).getFinalEnvioCompleto());
                try{
                    // A failed state lookup, or a null idioma throwing from equals, is caught
                    // below and only logged at debug level, leaving the description unset. Any
                    // idioma other than "gl_ES" gets the ES description.
                    CallStatus estado = callStatusDao.buscarEstado(callForTender.getEstadoExp());
                    if (idioma.equals("gl_ES") )
                        expediente.setDescEstadoFichaExpediente(estado.getDescripcionGL());
                    else
                        expediente.setDescEstadoFichaExpediente(estado.getDescripcionES());
                }catch(Exception e){
                    log.debug("findMostrarSubastasElectronicas_RO(). Error obteniendo el estado del expediente con id de expediente: "+tenders.get(i).getIdExpediente(),e);
                }
                expediente.setFecAmpliPlazoPresent(DateOperations.toString(callForTender.getFecAmpPlazoPresen(),"dd/MM/yyyy HH:mm:ss"));

                // Reflects only this tender row's own state, compared with
                // TenderStateEnum.STATUS_ACEPTADA.
                if (BasicTypesOperations.equals(tenders.get(i).getEstado(),TenderStateEnum.STATUS_ACEPTADA)){
                    expediente.setTieneAlgunLoteAceptado(true);
                }else{
                    expediente.setTieneAlgunLoteAceptado(false);
                }

                // Cargamos los datos de la subasta electrónica para poder mostrar los datos sobre la misma en
                // el panel de subastas electrónicas.
                AuctionVO subasta = this.cargarDatosSubasta(expediente.getIdExpediente(), cifEmp);
                // May be null when the expedient has no auction.
                expediente.setSubasta(subasta);

                // Añadimos el objeto expediente al vector de resultado.
                resultado.add(expediente);
            }
        }

        if (log.isDebugEnabled()) log.debug("findMostrarSubastasElectronicas_RO() :END");
        return resultado;
    }

    /**
     * No transaction is declared here. When called through this from
     * findMostrarSubastasElectronicas_RO it runs inside that read-only transaction. Returns null
     * when no auction is found.
     */
    @Override
    public AuctionVO cargarDatosSubasta(int idExpediente, String cifEmp){
        //Lista con las subastas asociados al expediente
        List<Auction> subasta = new ArrayList<Auction>();
        
        // Obtenemos la información sobre la subasta asociada al expediente cuyo idExpediente se pasa como parámetro.
        try{
            //Buscamos Subastas asociadas al expediente
                AuctionSearch auctionSearch = new AuctionSearch();
                auctionSearch.setIdExpediente(idExpediente);
                // A failed lookup is only logged at debug level. The list stays empty and the
                // method returns null, exactly as for an expedient with no auction.
                subasta = auctionDao.findBy(auctionSearch, null, null, 0, 0);
        }catch(Exception e){
            log.debug("findMostrarSubastasElectronicas_RO(). Se ha producido un error al buscar información sobre la subastas con idExpediente: "+idExpediente,e);
        }

        AuctionVO subastaVO = null;
        if (subasta != null){
            for (int j = 0; j < subasta.size(); j++){
                // A fresh VO each pass means only the last auction's data survive the loop, unless
                // the early return for a phase in force fires. An auction whose closing form is
                // none of date, term or phases yields an empty VO.
                subastaVO = new AuctionVO();
                // Cuando la forma de Cierre es por Fecha o por Plazo
                if (BasicTypesOperations.equals(subasta.get(j).getFormaCierre(),Constantes.FORMA_CIERRE_FECHA) ||
                    BasicTypesOperations.equals(subasta.get(j).getFormaCierre(),Constantes.FORMA_CIERRE_PLAZO)){

                    subastaVO.setIdExpediente(subasta.get(j).getIdExpediente());
                    subastaVO.setAuctionId(subasta.get(j).getAuctionId());
                    subastaVO.setDescripcion(subasta.get(j).getDescripcion());
                    subastaVO.setFechaInicioAmpliada(DateOperations.toString(subasta.get(j).getFechaInicioAmpliada(),"dd/MM/yyyy HH:mm:ss"));
                    subastaVO.setFormaCierre(subasta.get(j).getFormaCierre());

                    if (BasicTypesOperations.equals(subasta.get(j).getFormaCierre(),Constantes.FORMA_CIERRE_FECHA)){
                        subastaVO.setFechaFinAmpliada(DateOperations.toString(subasta.get(j).getFechaFinAmpliada(),"dd/MM/yyyy HH:mm:ss"));
                        subastaVO.setActiva(Boolean.toString(this.estaEnVigor(subasta.get(j).getFechaInicioAmpliada(), subasta.get(j).getFechaFinAmpliada())));
                    }else if (BasicTypesOperations.equals(subasta.get(j).getFormaCierre(),Constantes.FORMA_CIERRE_PLAZO)){
                        subastaVO.setFechaFinAmpliada(DateOperations.toString(subasta.get(j).getFechaFinAmpliada(),"dd/MM/yyyy HH:mm:ss"));
                        subastaVO.setActiva(Boolean.toString(this.estaEnVigor(subasta.get(j).getFechaInicioAmpliada(), subasta.get(j).getFechaFinAmpliada())));
                    }
                }else
                    // Cuando la forma de cierre es por fases
                    if (BasicTypesOperations.equals(subasta.get(j).getFormaCierre(),Constantes.FORMA_CIERRE_FASES)){
                        subastaVO.setFormaCierre(Constantes.FORMA_CIERRE_FASES);

                        if (this.estaEnVigor(subasta.get(j).getFechaInicioAmpliada(), subasta.get(j).getFechaFinAmpliada())){
                            subastaVO.setIdExpediente(subasta.get(j).getIdExpediente());
                            subastaVO.setAuctionId(subasta.get(j).getAuctionId());
                            subastaVO.setDescripcion(subasta.get(j).getDescripcion());
                            subastaVO.setFechaInicioAmpliada(DateOperations.toString(subasta.get(j).getFechaInicioAmpliada(),"dd/MM/yyyy HH:mm:ss"));
                            subastaVO.setFechaFinAmpliada(DateOperations.toString(subasta.get(j).getFechaFinAmpliada(),"dd/MM/yyyy HH:mm:ss"));
                            subastaVO.setFormaCierre(subasta.get(j).getFormaCierre());
                            subastaVO.setActiva("true");
                            try{
                                //Buscamos las pujas para una subasta electrónica
                                BidSearch bidSearch = new BidSearch();
                                bidSearch.setIdExpediente(subasta.get(j).getIdExpediente());
                                bidSearch.setIdAuction(subasta.get(j).getAuctionId());
                            }catch(Exception e){
                                log.error("findMostrarSubastasElectronicas_RO(). Se ha producido un error buscando las pujas para el idExpediente: "+subasta.get(j).getIdExpediente(),e);
                            }
                            // An auction closing by phases that is currently in force returns at
                            // once. Any VO built for earlier auctions in the list is dropped, and
                            // later ones are not examined.
                            return subastaVO;
                        }else{
                            // A phase not in force keeps no auction id or description and leaves
                            // activa unset. comprobarFaseSubastaFinalizada_TX reads an unset
                            // activa as closed.
                            subastaVO.setIdExpediente(subasta.get(j).getIdExpediente());
                            subastaVO.setFechaInicioAmpliada(DateOperations.toString(subasta.get(j).getFechaInicioAmpliada(),"dd/MM/yyyy HH:mm:ss"));
                            subastaVO.setFechaFinAmpliada(DateOperations.toString(subasta.get(j).getFechaFinAmpliada(),"dd/MM/yyyy HH:mm:ss"));
                            subastaVO.setFormaCierre(Constantes.FORMA_CIERRE_FASES);
                        }
                    }
            }
            return subastaVO;
        }

        return subastaVO;
    }
    
    @Override
    @Transactional(propagation=Propagation.REQUIRED, isolation= Isolation.READ_COMMITTED, noRollbackFor=NoRollbackTransactional.class, rollbackFor=Throwable.class, readOnly=true)
    public List<BidVO> findLastBid_RO(int idExpediente, String empresaSelec, String loteSeleccionado,  Long idAuction) throws SleException{
        if (log.isDebugEnabled()) log.debug("findLastBid_RO( idAuction: "+idAuction+") :END");

        List<BidVO> listaPujas = new ArrayList<BidVO>();

        Criterion c1 = Restrictions.eq("idExpediente", idExpediente);
        Criterion c2 = Restrictions.eq("codigoLote", loteSeleccionado);
        Criterion c3 = Restrictions.and(c1,c2);

        Criterion c4 = Restrictions.eq("idAuction",idAuction);
        Criterion c5 = Restrictions.and(c3,c4);

        Criterion c6 = Restrictions.eq("baja", "0");
        Criterion c7 = Restrictions.and(c5,c6);

        Criterion c8 = Restrictions.eq("cifEmp",empresaSelec);
        Criterion c = Restrictions.and(c7,c8);
        GenericSearchCriteria sc = new HibernateSearchCriteria(c);
        GenericOrderCriteria oc = new HibernateOrderCriteria(Order.desc("puntuacion"));

        try {
            // Despite the method name, every matching bid is returned, highest puntuacion first,
            // not just one. Only bids with baja "0" from the selected company, lot, expedient and
            // auction match.
            List<Bid> lBids = bidDao.searchByCriteria(sc, oc,0,-1);
            listaPujas = this.rellenarListaPujas_RO(lBids);

        } catch (InternalErrorException e) {
            log.error("findLastBid_RO().Excepcion no controlada buscando los datos de la subasta: ");
            // Only InternalErrorException is wrapped in SleException. Other runtime exceptions
            // propagate unchanged and, with rollbackFor Throwable, mark the transaction for
            // rollback.
            throw new SleException("findLastBid_RO().Excepcion no controlada buscando los datos de la subasta: ", e, this);
        }

        if (log.isDebugEnabled()) log.debug("findLastBid_RO() :END");
        return listaPujas;
    }

    // ------------------------------------------------------------------------------------------
    // ------------------------------ METODOS PERSISTENTES READ-WRITE ------------------------------
    // ------------------------------------------------------------------------------------------

    /**
     * Método que revisa y cierra si es el caso las fases.
     * 
     * @param lSubastas, lista de subastas del expediente.
     * @param licitacion, licitacion del expediente.
     */
    @Override
    @Transactional(propagation=Propagation.REQUIRED, isolation= Isolation.READ_COMMITTED, noRollbackFor=NoRollbackTransactional.class, rollbackFor=Throwable.class, readOnly=false)
    public void comprobarFaseSubastaFinalizada_TX(List<AuctionVO> lSubastas, LicitacionVO licitacion) {
        if (log.isDebugEnabled()) log.debug("comprobarFaseSubastaFinalizada_TX( IdExpediente: "+licitacion.getIdExpediente()+") :END");

        // An empty list leaves this true, so an expedient with no phases is closed as finished. A
        // phase whose activa is null or any text other than "true" also counts as closed, since
        // Boolean.valueOf returns false for those.
        boolean terminado = true;

        // recorremos las subastas del expediente
        for(AuctionVO fase : lSubastas){
            // si una de las fases está abierta no debemos hacer nada
            if (Boolean.valueOf(fase.getActiva())){
                terminado = false;
            }
        }

        // Si están todas terminadas se actualiza el estado del expediente y se graba la decisión de adjudicación.
        if (terminado){
            CallForTenders expediente;
            try{
                expediente = callForTendersDao.findByIdExpediente(licitacion.getIdExpediente());
                // Actualizamos el estado del expediente
                expediente.setEstadoExp("PA");
                //update al expediente
                callForTendersDao.update(expediente);
                //Grabamos la decisión de adjudicación
                licitacion.setEstadoExp("PA");
                // Called through this, so Spring's proxy is bypassed and it runs inside this
                // method's transaction with these settings, not its own. The VO state is set to
                // "PA" first so the object passed in already carries the new state.
                grabarAdjudicacion_TX(licitacion);
            }catch(RegistroNoEncontradoException e){
                log.error("comprobarFaseSubastaFinalizada_TX(). Se ha producido un error durante la búsqueda del expediente: ", e);
            } catch (SleException e) {
                log.error("comprobarFaseSubastaFinalizada_TX(). Se ha producido un error al grabar la adjudicación: ", e);
            }
        }

        if (log.isDebugEnabled()) log.debug("comprobarFaseSubastaFinalizada_TX() :END");
    }

    /**
     * Método que recupera las ofertas asociadas a un lote de un expediente.
     *
     * @param idExpediente, identificador del expediente.
     * @param codigoLote, código del lote
     *
     * @return lista de Ofertas correspondientes al lote indicado.
     */
    @Override
    @Transactional(propagation=Propagation.REQUIRED, isolation= Isolation.READ_COMMITTED, noRollbackFor=NoRollbackTransactional.class, rollbackFor=Throwable.class, readOnly=true)
    public List<BidVO> getBids_RO(Integer idExpediente, String codigoLote){
        if (log.isDebugEnabled()) log.debug(".getBids_RO(idExpediente:"+idExpediente+" codigoLote: "+codigoLote+") : BEGIN");

        // Lista con las pujas y ofertas del lote ordenadas por puntuacion.
        List<BidVO> resultado = new ArrayList<BidVO>();

        // montamos criteria para buscar las pujas del lote
        Criterion c1 = Restrictions.eq("idExpediente", idExpediente);
        Criterion c2 = Restrictions.eq("codigoLote", codigoLote);
        Criterion c = Restrictions.and(c1,c2);

        GenericSearchCriteria sc = new HibernateSearchCriteria(c);
        GenericOrderCriteria oc2 = new HibernateOrderCriteria(Order.asc("creationDate"));

        // The concrete HibernateOrderCriteria type is used because addOrder is needed: puntuacion
        // descending, then creationDate ascending to break ties.
        HibernateOrderCriteria oc = new HibernateOrderCriteria(Order.desc("puntuacion"));
        oc.addOrder(oc2);

        try {
            // seleccionamos las pujas ordenadas por puntuacion y fecha de creacion
            List<Bid> lBids = bidDao.searchByCriteria(sc, oc,0,-1);
            if (lBids != null && lBids.size() > 0) {
                resultado = this.rellenarListaPujas_RO(lBids);
                // Bids come first, then the lot's offers. With no bids, the offers are built with
                // null instead of the bid list.
                resultado.addAll(this.rellenarListaOfertas_RO(idExpediente,codigoLote,lBids));
            }else{
                resultado = this.rellenarListaOfertas_RO(idExpediente,codigoLote,null);
            }

            // The final order comes from PuntuacionTotalComparator. Collections.sort is stable, so
            // entries it ranks equal keep the order built above: bids in query order, then offers.
            Collections.sort(resultado, new PuntuacionTotalComparator());
        } catch (InternalErrorException e) {
            // The error is only logged. The caller gets whatever resultado held at that point,
            // which may be empty and unsorted.
            log.error("getBids_RO().Excepcion no controlada buscando los datos de la puja: ");
        }

        if (log.isDebugEnabled()) log.debug("getBids_RO() :END");
        return resultado;
    }


}
