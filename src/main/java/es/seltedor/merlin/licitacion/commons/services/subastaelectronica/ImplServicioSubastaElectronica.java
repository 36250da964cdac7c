package es.seltedor.merlin.licitacion.commons.services.subastaelectronica;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.debug.DebugOperations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericOrderCriteria;
import es.seltedor.common.util.persistance.GenericSearchCriteria;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.common.util.persistance.StaleUpdateException;
import es.seltedor.common.util.persistance.springhibernate.HibernateOrderCriteria;
import es.seltedor.common.util.persistance.springhibernate.HibernateSearchCriteria;
import es.seltedor.common.util.struts.StrutsOperations;
import es.seltedor.common.util.xml.XmlOperations;
import es.seltedor.merlin.contratistas.commons.bussines.entities.CallStatus;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.CallStatusDao;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.Auction;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.AuctionSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.repository.AuctionDao;
import es.seltedor.merlin.licitacion.commons.business.entities.auctionassent.AuctionAssent;
import es.seltedor.merlin.licitacion.commons.business.entities.auctionassent.AuctionAssentSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.auctionassent.repository.AuctionAssentDao;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.Bid;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.BidSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.repository.BidDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.calllots.CallLots;
import es.seltedor.merlin.licitacion.commons.business.entities.calllots.repository.CallLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callunitcosts.CallUnitCosts;
import es.seltedor.merlin.licitacion.commons.business.entities.callunitcosts.repository.CallUnitCostsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.criteriabid.CriteriaBid;
import es.seltedor.merlin.licitacion.commons.business.entities.criteriabid.repository.CriteriaBidDao;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaLots;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.repository.CriteriaLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.NotificationsAuthorizations;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.repository.NotificationsAuthorizationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.TenderLots;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.repository.TenderLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.TenderStateEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.Tenders;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.repository.TendersDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.Constantes;
import es.seltedor.merlin.licitacion.commons.utils.PKIHelper;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;
import es.seltedor.merlin.licitacion.commons.utils.PuntuacionTotalComparator;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.TablaPujas;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias.FactoriaPlataformaPKI;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.OpcionesFirma;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.PlataformaPKI;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.FirmaVO;
import es.seltedor.merlin.licitacion.commons.vo.expediente.ExpedienteVO;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.AuctionVO;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.LicitacionVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.BidVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.CriteriaLotsVO;
import es.seltedor.merlin.licitacion.commons.vo.registrocontratistas.LoteVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.util.MessageResources;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Fills the view objects for an electronic auction. Most lookups sit in their own try block, so a
 * failure is logged and the remaining data is still loaded, leaving the affected fields empty.
 *
 * Bid service for electronic auctions. Methods ending in _RO run in read-only transactions and
 * methods ending in _TX run in writable ones. Every method uses READ_COMMITTED and lists Throwable
 * in rollbackFor, so any exception that leaves a method rolls back its transaction unless it is a
 * NoRollbackTransactional.
 *
 * Service for electronic auctions: builds the view objects for bids and auctions and checks the
 * time window of an auction. The annotated methods run in read-only READ_COMMITTED transactions
 * that roll back on any Throwable except NoRollbackTransactional.
 *
 * Every public method except cargarDatosSubasta declares its own Spring transaction. Calls between
 * methods through this bypass the proxy and share the caller's transaction.
 *
 * Implementation of the electronic auction service.
 *
 * Implementacion del servicio de subasta electronica.
 */
public class ImplServicioSubastaElectronica implements ServicioSubastaElectronica {
    /** Logger de la clase */
    private static Logger log = Logger.getLogger(ImplServicioSubastaElectronica.class);
    /**
     * Appended after each message built by comprobarDatosObligatorios_RO, so the returned text
     * shows one message per line when the view renders it as HTML.
     */
    private String SALTO_LINEA="<BR>";


    /**
     * Auction rows of a tender file: one row for the date and term closing modes, and one row per
     * phase for the phase mode, as saveAuctionData_TX and processInternalData write them. None of
     * the DAO fields below is checked for null, so every DAO a method touches must have been set
     * through its setter first.
     */
    private AuctionDao                      auctionDao;
    private AuctionAssentDao                auctionAssentDao;
    private CriteriaLotsDao                 criteriaLotsDao;
    private CallForTendersDao               callForTendersDao;
    private CallLotsDao                     callLotsDao;
    private TenderLotsDao                   tenderLotsDao;
    private BidDao                          bidDao;
    private CriteriaBidDao                  criteriaBidDao;
    private TendersDao                      tendersDao;
    private CallStatusDao                   callStatusDao;
    private NotificationsAuthorizationsDao  notificationsAuthorizationsDao;
    private CallUnitCostsDao                callUnitCostsDao;

        /**
         * Procedure id passed to every notification authorization lookup in this class
         * (rellenarListaPujas_RO, obtenerListaSubastas_RO, rellenarListaOfertas_RO). It is static
         * and not final, so one assignment would change it for every instance.
         */
        private static Long PROCEDIMIENTO_CONTRATACION = 1L;

    /**
     * The setters are the only place where the DAO fields are assigned; nothing in this class
     * creates a DAO itself.
     */
    public void setCallUnitCostsDao(CallUnitCostsDao callUnitCostsDao) {
        this.callUnitCostsDao = callUnitCostsDao;
    }

    public void setNotificationsAuthorizationsDao(NotificationsAuthorizationsDao notificationsAuthorizationsDao) {
        this.notificationsAuthorizationsDao = notificationsAuthorizationsDao;
    }

    public void setAuctionDao(AuctionDao auctionDao) {
        this.auctionDao = auctionDao;
    }

    public void setCriteriaLotsDao(CriteriaLotsDao criteriaLotsDao) {
        this.criteriaLotsDao = criteriaLotsDao;
    }

    public void setCallForTendersDao(CallForTendersDao callForTendersDao) {
        this.callForTendersDao = callForTendersDao;
    }

    public void setCallLotsDao(CallLotsDao callLotsDao) {
        this.callLotsDao = callLotsDao;
    }

    public void setBidDao(BidDao bidDao) {
        this.bidDao = bidDao;
    }

    public void setTenderLotsDao(TenderLotsDao tenderLotsDao) {
        this.tenderLotsDao = tenderLotsDao;
    }

    public void setCriteriaBidDao(CriteriaBidDao criteriaBidDao) {
        this.criteriaBidDao = criteriaBidDao;
    }

    public void setTendersDao(TendersDao tendersDao) {
        this.tendersDao = tendersDao;
    }

    public void setCallStatusDao(CallStatusDao callStatusDao) {
        this.callStatusDao = callStatusDao;
    }
	/**
	 * Builds a fresh AuctionVO from the stored Auction rows of the file and the criteria of its
	 * first lot, then replaces laLicitacion's datosSubasta with it. In the phase mode it also sets
	 * laLicitacion's list of phases, one AuctionVO per row. Date strings are produced by
	 * rellenarFechasAuction, so every row read here needs non-null dates.
	 */
	@Override
	@Transactional(
	        readOnly = true,
	        propagation = Propagation.REQUIRED,
	        isolation = Isolation.READ_COMMITTED,
	        noRollbackFor = {NoRollbackTransactional.class},
	        rollbackFor = {java.lang.Throwable.class}
	        )
	public void findAuctionData_RO(LicitacionVO laLicitacion) throws SleException {
	    if (log.isDebugEnabled()) log.debug(new StringBuilder(".findAuctionData_RO(")
	                                        .append(laLicitacion.getIdExpediente()).append(") : BEGIN").toString());
	    // The closing mode and bid visibility of the first row returned are taken as those of the
	    // whole auction, so all rows are assumed to share them.
	    List<Auction> resultado = auctionDao.findAuctionByCallId(laLicitacion.getIdExpediente());

	    AuctionVO datosSubasta = new AuctionVO();

	    // With no rows, datosSubasta keeps its defaults and is still given the criteria and
	    // attached to the licitacion, so the view always receives an AuctionVO.
	    if (resultado != null && resultado.size() > 0) {
	        datosSubasta.setFormaCierre(resultado.get(0).getFormaCierre());
	        datosSubasta.setMostrarPujas(resultado.get(0).getMostrarPujas());
	        if (BasicTypesOperations.equals(datosSubasta.getFormaCierre(), Constantes.FORMA_CIERRE_FASES) ){
	            List<AuctionVO> fases = new ArrayList<AuctionVO> ();
	            // Each phase VO inherits the closing mode and mostrarPujas of the first row rather
	            // than reading its own row's values; only the description and the dates come from
	            // row i.
	            for (int i = 0; i<resultado.size(); i++){
	                AuctionVO faseAux = new AuctionVO();
	                faseAux.setFormaCierre(datosSubasta.getFormaCierre());
	                faseAux.setMostrarPujas(datosSubasta.getMostrarPujas());
	                faseAux.setDescripcion(resultado.get(i).getDescripcion());
	                rellenarFechasAuction (faseAux, resultado.get(i));
	                fases.add(faseAux);
	            }
	            laLicitacion.setFases(fases);
	        } else {
	            // Date and term modes use only the first row, because saveAuctionData_TX writes a
	            // single row for them.
	            rellenarFechasAuction (datosSubasta, resultado.get(0));
	        }
	    }

	    // Starts empty so that a per-lot file whose lot list is empty ends with an empty criteria
	    // list instead of null.
	    List<CriteriaLots> lCriterios = new ArrayList<CriteriaLots>();
	    Restrictions.eq("idExpediente", laLicitacion.getIdExpediente());
	    // "S" marks a file with per-lot criteria: the first lot becomes the selected option and
	    // only its criteria are loaded, which is also the lot saveCriteriaLots_TX writes under
	    // when the form is submitted.
	    if (BasicTypesOperations.equals(laLicitacion.getLoteExpe(), "S")){
	        if (!laLicitacion.getLotes().isEmpty()){
	            laLicitacion.setSelectedOption(((LoteVO) laLicitacion.getLotes().get(0)).getCodigoLote());
	            lCriterios = listaCriterios_RO(laLicitacion.getIdExpediente(), ((LoteVO) laLicitacion.getLotes().get(0)).getCodigoLote() );

	        }
	    } else {
	        // A null lot code makes listaCriterios_RO filter on the file only, so criteria stored
	        // under every lot code, including "0", are returned.
	        lCriterios = listaCriterios_RO(laLicitacion.getIdExpediente(), null);
	    }

	    // Passing null bid values leaves every criterion's oferta unset, since only the
	    // configuration is being shown.
	    List<CriteriaLotsVO> lCriteriosBid = rellenarListaCriterios(lCriterios, null);


	    datosSubasta.setListaCriterios(lCriteriosBid);

	    laLicitacion.setDatosSubasta(datosSubasta);
	    if (log.isDebugEnabled()) log.debug("findAuctionData()_RO :END");
	}
	/**
	 * Copies each CriteriaLots into a CriteriaLotsVO. When bid values are given, value i is paired
	 * with criterion i purely by position, so lCriteriaBid must have at least as many entries as
	 * criterios and be in the same order; a shorter list makes get(i) throw
	 * IndexOutOfBoundsException. Null or empty criterios give an empty list.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(
	        readOnly = true,
	        propagation = Propagation.REQUIRED,
	        isolation = Isolation.READ_COMMITTED,
	        noRollbackFor = {NoRollbackTransactional.class},
	        rollbackFor = {java.lang.Throwable.class}
	        )


	public List<CriteriaLotsVO> rellenarListaCriterios(List<CriteriaLots> criterios,
	                                                       List<CriteriaBid>  lCriteriaBid) {

	    if (log.isDebugEnabled()) log.debug(".rellenarListaCriterios() : BEGIN");
	    List<CriteriaLotsVO> resultado = new ArrayList<CriteriaLotsVO>();
	    boolean hayCriteriaBid = false;
	    // Computed once so that a null or empty bid list skips the positional pairing inside the
	    // loop.
	    if (lCriteriaBid != null && lCriteriaBid.size() > 0) hayCriteriaBid = true;
	    if (criterios!= null && criterios.size()>0){
	        for (int i=0; i< criterios.size(); i++){
	            CriteriaLotsVO criterioVO = new CriteriaLotsVO();
	            criterioVO.setDescripcion(criterios.get(i).getDescripcion());
	            criterioVO.setValorInicial(criterios.get(i).getValorInicial());
	            criterioVO.setValorMinimo(criterios.get(i).getValorMinimo());
	            criterioVO.setFactor(criterios.get(i).getFactor());
	            criterioVO.setPeso(criterios.get(i).getPeso());
	            criterioVO.setValorSuelo(criterios.get(i).getValorSuelo());
	            // Pairs by index, not by criterion id, which is why the two lists must come from
	            // queries with the same ordering.
	            if (hayCriteriaBid) criterioVO.setOferta(lCriteriaBid.get(i).getValueCriteria());
	            resultado.add(criterioVO);
	        }
	    }
	    if (log.isDebugEnabled()) log.debug("rellenarListaCriterios(). Fin metodo");
	    return resultado;
	}


	  /**
	   * Validates, then writes the auction configuration. Any validation error returns at once
	   * with nothing written. Date and term modes delete every Auction row of the file and insert
	   * a single new one; the phase mode inserts phases when none exist and otherwise hands over
	   * to updateAuctionData_TX. Criteria are then rewritten by saveCriteriaLots_TX. Write
	   * failures add label.errorGrabar to errores and leave by throwing SleException.
	   */
	  @Override
	    @Transactional(
	            readOnly = false,
	            propagation = Propagation.REQUIRED,
	            isolation = Isolation.READ_COMMITTED,
	            noRollbackFor = {NoRollbackTransactional.class},
	            rollbackFor = {java.lang.Throwable.class}
	            )
	    public ActionErrors saveAuctionData_TX(LicitacionVO laLicitacion,
	                                            ActionErrors errores,
	                                            MessageResources messageResources,
	                                            HttpServletRequest request)
	       throws SleException {
	        if (log.isDebugEnabled()) log.debug(new StringBuilder(".saveAuctionData_TX(")
	                                            .append(laLicitacion.getIdExpediente()).append(") : BEGIN").toString());
	        //antes de actualizar los datos, los validamos
	        errores = doValidate_RO(laLicitacion, errores, messageResources, request);
	        // doValidate_RO has already refilled datosSubasta's criteria list, so even a rejected
	        // form returns to the view with the submitted criteria.
	        if (!errores.isEmpty()) return errores;

	        //los datos están correctos. Se graban.
	        List<Auction> lAuction = null;
	        // For the date and term modes the existing rows are deleted first and lAuction stays
	        // null, so the creation branch below always runs; switching from phases to a
	        // single-row mode therefore discards the old phases.
	        if (!Constantes.FORMA_CIERRE_FASES.equals(laLicitacion.getDatosSubasta().getFormaCierre())){
	            auctionDao.deleteByCallId(laLicitacion.getIdExpediente());
	        } else {
	            // In the phase mode, existing rows decide the branch: none means a first save and
	            // creation, some means updateAuctionData_TX edits them.
	            lAuction = auctionDao.findAuctionByCallId(laLicitacion.getIdExpediente());
	        }
	         // Null covers the single-row modes after their delete, and empty covers a phase
	         // auction saved for the first time; anything else goes to updateAuctionData_TX in the
	         // else branch.
	         if (lAuction == null || lAuction.size()<=0){

	             // In the phase mode this object is never persisted itself; processInternalData
	             // only copies its file id, closing mode, mostrarPujas and plazo into each new
	             // phase row.
	             Auction newVO = new Auction();
	             try {
	                 newVO.setIdExpediente(laLicitacion.getIdExpediente());
	                 newVO.setFormaCierre(laLicitacion.getDatosSubasta().getFormaCierre());
	                 newVO.setMostrarPujas(laLicitacion.getDatosSubasta().getMostrarPujas());

	                 newVO.setBaja("0");

	                 if (BasicTypesOperations.equals(newVO.getFormaCierre(), Constantes.FORMA_CIERRE_FASES)) {
	                     // Without indiceFilaFase no phase rows are written, but the criteria are
	                     // still saved on the next line.
	                     if (request.getParameter("indiceFilaFase") != null ){
	                         newVO.setAuctionId(null);
	                         // The auction id is cleared so nothing of an earlier row carries over
	                         // into the template; saveAuctionPhase_TX then creates every submitted
	                         // phase from index 1.
	                         errores = saveAuctionPhase_TX (laLicitacion, newVO, errores, messageResources, request);
	                     }
	                     errores = saveCriteriaLots_TX(laLicitacion, errores, messageResources, request);


	                     // Returns directly, so the phase branch never reaches the closing debug
	                     // log of this method.
	                     return errores;
	                 } else {
	                     // A single-row auction gets the placeholder description "--" and order 1,
	                     // while phases created by processInternalData are numbered from 0.
	                     newVO.setDescripcion("--");
	                     newVO.setOrdenSubasta(1);

	                     try{
	                         // A start date that fails to parse is only logged at debug level,
	                         // leaving the start fields of the row unset.
	                         Date fechaInicio = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaInicioCompleta(), "dd/MM/yyyy HH:mm");
	                         Date fechaInicioAmp = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaInicioAmpCompleta(), "dd/MM/yyyy HH:mm");
	                         newVO.setFechaInicio(fechaInicio);
	                         newVO.setFechaInicioAmpliada(fechaInicioAmp);
	                     } catch (Exception e) {
	                         log.debug("saveAuctionData(). Se ha producido un error durante la grabación de las fechas.", e);
	                     }

	                     // Term mode: the end is the extended start plus plazo hours, and bids are
	                     // never shown. For example, an extended start of 09:00 with plazo 30
	                     // gives an end of 15:00 on the next day, stored as both the end and the
	                     // extended end.
	                     if (BasicTypesOperations.equals(newVO.getFormaCierre(), Constantes.FORMA_CIERRE_PLAZO)) {
	                         newVO.setPlazo(laLicitacion.getDatosSubasta().getPlazo());
	                         newVO.setMostrarPujas("0");
	                         Calendar cal = Calendar.getInstance();
	                         cal.setTime(newVO.getFechaInicioAmpliada());
	                         // Calendar.add with HOUR moves the time by whole hours and carries
	                         // into the following days.
	                         cal.add(Calendar.HOUR, newVO.getPlazo());
	                         newVO.setFechaFinAmpliada(cal.getTime());
	                         newVO.setFechaFin(cal.getTime());
	                         
	                     } else {
	                         // Date mode: unlike the start dates, a failure here aborts the save
	                         // with SleException, so no row is created with an unreadable end.
	                         try{
	                             Date fechaFin = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaFinCompleta(), "dd/MM/yyyy HH:mm");
	                             Date fechaFinAmp = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaFinAmpCompleta(), "dd/MM/yyyy HH:mm");
	                             newVO.setFechaFin(fechaFin);
	                             newVO.setFechaFinAmpliada(fechaFinAmp);
	                         } catch (Exception e) {
	                             log.error("saveAuctionData()_TX. Se ha producido un error durante la grabación de las fechas: ");
	                             throw  new SleException("saveAuctionData()_TX.Excepcion no controlada al grabar los datos de la subasta: ", e,  this) ;
	                         }
	                     }
	                     // The single row is inserted before the criteria, so a failure while
	                     // saving criteria leaves the exception to decide the fate of this row
	                     // through the transaction.
	                     auctionDao.create(newVO);
	                     errores = saveCriteriaLots_TX(laLicitacion, errores, messageResources, request);

	                 }
	             } catch (IntegrityViolationAttemptedException e) {
	                 // The message added to errores reaches the caller only through the same
	                 // ActionErrors object, because the method leaves by throwing.
	                 log.error("saveAuctionData()_TX. Se ha producido un error al grabar los datos de la subasta. El objeto no tiene las propiedades necesarias: ");
	                 errores.add("errDatosSubasta",new ActionMessage("label.errorGrabar"));
	                 throw  new SleException("saveAuctionData()_TX.Excepcion no controlada al grabar los datos de la subasta: ", e,  this) ;
	             } catch (InternalErrorException e) {
	                 log.error("saveAuctionData()_TX. Se ha producido un error al grabar los datos de la subasta: ");
	                 errores.add("errDatosSubasta",new ActionMessage("label.errorGrabar"));
	                 throw  new SleException("saveAuctionData()_TX.Excepcion no controlada al grabar los datos de la subasta: ", e,  this) ;
	             }
	        } else {
	            //Se modifican los datos pre-existentes
	            errores= updateAuctionData_TX(laLicitacion, lAuction,errores, messageResources, request);
	        }
	        if (log.isDebugEnabled()) log.debug("saveAuctionData()_TX. Fin metodo");
	        return errores;
	    }


	    /**
	     * Rewrites all criteria of one lot from request rows 1..indiceFilaCriterios, skipping the
	     * row numbers listed in criterioEliminado. Nothing happens when indiceFilaCriterios is
	     * absent. The existing criteria of the lot are deleted before the loop, so the stored set
	     * always equals the submitted rows and their criteriaIds are new.
	     */
	    private ActionErrors saveCriteriaLots_TX(LicitacionVO laLicitacion,
	                                     ActionErrors errors,
	                                     MessageResources messageResources,
	                                     HttpServletRequest request)
	            throws SleException {

	        if(log.isDebugEnabled()) log.debug(new StringBuffer().append(new StringBuilder(".saveCriteriaLots_TX(")
	                                            .append(laLicitacion.getIdExpediente()).append(") : BEGIN").toString()));
	        if (request.getParameter("indiceFilaCriterios") != null ){
	            // A non-numeric counter throws NumberFormatException, which this method does not
	            // catch.
	            Integer indiceFilaCriterios = new Integer(request.getParameter("indiceFilaCriterios"));
	            Set<Integer> setFasesEliminadas = new HashSet<Integer>();
	            // Criteria use their own deletion parameter, criterioEliminado, separate from
	            // eliminado, which lists deleted phases.
	            String eliminado = request.getParameter("criterioEliminado");
	            if (eliminado != null && !eliminado.equals("")){
	                // Row numbers are separated by '#': "2#5" yields {2, 5} and those rows are
	                // skipped. StringTokenizer drops empty tokens, so "2##5" gives the same set,
	                // but any non-numeric token throws NumberFormatException.
	                StringTokenizer st = new StringTokenizer(eliminado,"#");
	                int posicion =-1;
	                while (st.hasMoreElements()){
	                    posicion =new Integer(st.nextToken());
	                    setFasesEliminadas.add(posicion);
	                }
	            }




	            // Files without per-lot criteria store them under lot code "0"; per-lot files use
	            // the lot currently selected in the form.
	            String codigoLote = ""; //indica si estamos en el caso de que pueda haber distintos criterios para distintos lotes, o si son iguales
	            if (BasicTypesOperations.equals(laLicitacion.getLoteExpe(), "S")){
	                // Returning here happens before the delete, so the criteria already stored for
	                // the file stay untouched.
	                if (laLicitacion.getSelectedOption() == null) {
	                    errors.add("errDatosSubasta",new ActionMessage("error.faltanLotes"));

	                    return errors;
	                }
	                codigoLote = laLicitacion.getSelectedOption();
	            } else {
	                codigoLote = "0";
	            }

	            // Deleting only the rows of this lot code leaves criteria of other lots in place.
	            criteriaLotsDao.deleteByCallId(laLicitacion.getIdExpediente(), codigoLote);

	            // para regenerar los criterios me olvido del idSubasta y grabo todos de cero
	            for (int i=1; i<indiceFilaCriterios+1; i++)
	            {
	                // Rows whose number appears in the deleted set are skipped, so numbering gaps
	                // in the form are expected.
	                if ( setFasesEliminadas.isEmpty() || !setFasesEliminadas.contains(i) ) { // si se ha marcado la Fase como eliminada no se guarda ese elemento
	                    String nombreCriterio = request.getParameter("nombreCriterio" + i);
	                    String valorInicial = request.getParameter("valorInicial" + i);
	                    String incremento = request.getParameter("incremento" + i);
	                    String tipoIncremento = request.getParameter("tipoIncremento" + i);
	                    // peso is mandatory here; a missing or non-numeric value throws
	                    // NumberFormatException, because new Integer(null) also throws it.
	                    Integer peso = new Integer(request.getParameter("peso" + i));
	                    String valorSuelo = request.getParameter("valorSuelo" + i);
	                    Integer precioUnitario = null;
	                    // The unit price reference is read only when the file uses unit prices
	                    // ("S"); a bad value is turned into SleException after label.errorGrabar
	                    // is added.
	                    if ("S".equalsIgnoreCase(laLicitacion.getPrecioUniExpe())){
	                        try {
	                            precioUnitario = new Integer(request.getParameter("precioUnitario" + i));
	                        } catch (Exception e){
	                            log.error("saveCriteriaLots()_TX. Se ha producido un error al transformar a Double el precio Unitario ");
	                            errors.add("errDatosSubasta",new ActionMessage("label.errorGrabar"));
	                            throw  new SleException("saveCriteriaLots()_TX.Excepcion no controlada al grabar los criterios de la subasta: ", e,  this) ;
	                        }
	                    }

	                    CriteriaLots criteriaLots= new CriteriaLots();
	                    criteriaLots.setCodigoLote(codigoLote);
	                    criteriaLots.setDescripcion(nombreCriterio);
	                    // The factor is the increment type; doValidate_RO treats "1" as a
	                    // decreasing auction and every other value as increasing.
	                    criteriaLots.setFactor(new Integer (tipoIncremento));
	                    criteriaLots.setIdExpediente(laLicitacion.getIdExpediente());
	                    criteriaLots.setPeso(peso);
	                    criteriaLots.setValorInicial(BasicTypesOperations.toDouble(valorInicial, new Locale("ES"), 0, 2));
	                    criteriaLots.setValorMinimo(BasicTypesOperations.toDouble(incremento, new Locale("ES"), 0, 2));
	                    criteriaLots.setPrecioUnitario(precioUnitario);

	                    // A floor value is stored when one was given; with none, type "0" stores
	                    // an explicit null and other types keep whatever the new entity holds by
	                    // default.
	                    if (!BasicValidations.isEmpty(valorSuelo)){
	                        criteriaLots.setValorSuelo(BasicTypesOperations.toDouble(valorSuelo, new Locale("ES"), 0, 2));
	                    }
	                    else if (tipoIncremento.equals("0")){
	                        criteriaLots.setValorSuelo(null);
	                    }
	                    try{
	                        // Each row is inserted separately; the first failure stops the loop,
	                        // so rows after it are not written.
	                        criteriaLotsDao.create(criteriaLots);
	                    } catch (IntegrityViolationAttemptedException e) {
	                        log.error("saveCriteriaLots()_TX. Se ha producido un error al grabar los criterios de la subasta: ");
	                        errors.add("errDatosSubasta",new ActionMessage("label.errorGrabar"));
	                        throw  new SleException("saveCriteriaLots()_TX.Excepcion no controlada al grabar los criterios de la subasta: ", e,  this) ;
	                    } catch (InternalErrorException e) {
	                        log.error("saveCriteriaLots()_TX. Se ha producido un error al grabar los criterios de la subasta: ");
	                        errors.add("errDatosSubasta",new ActionMessage("label.errorGrabar"));
	                        throw  new SleException("saveCriteriaLots()_TX.Excepcion no controlada al grabar los criterios de la subasta: ", e,  this) ;
	                    }

	                }
	            }
	        }
	        if (log.isDebugEnabled()) log.debug("saveCriteriaLots()_TX. Fin metodo");
	        return errors;
	    }




    /**
     * Validates the auction form and refills datosSubasta's criteria list from the request as a
     * side effect. It has no transaction annotation and is called through this, so it runs in the
     * caller's transaction. Most checks add a message only while errors is still empty, so usually
     * just the first problem is reported. Phase rows, dates, plazo and criteria rows are checked
     * in that order.
     */
    protected ActionErrors doValidate_RO(LicitacionVO laLicitacion, ActionErrors errors, MessageResources messageResources, HttpServletRequest request) {
        // Vaciamos la lista de criterios contenida en la licitación
        if (laLicitacion.getDatosSubasta().getListaCriterios() != null) {
            // Cleared first so a repeated submission rebuilds the list instead of appending to the
            // one from the previous request.
            laLicitacion.getDatosSubasta().getListaCriterios().clear();
        }
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".doValidate_RO(").append(laLicitacion.getIdExpediente()).append(") : BEGIN").toString());
        }
        // Si la forma de cierre es por fases se valida que los datos de las fases estén bien rellenados
        Object[] args = new Object[2];
        // Message arguments for the label lookups: the first slot holds an empty string and the
        // second stays null.
        args[0] = "";
        // The file is read once for the date bounds below; if it is not found, the catch at the
        // end of this block skips every date check, but plazo and criteria are still validated.
        try {
            // Vamos a la BD a recuperar el expediente por su pk con la idea de
            // obtener la fecha de apertura económica.
            CallForTenders expediente = this.callForTendersDao.findByIdExpediente(laLicitacion.getIdExpediente());

            if (BasicTypesOperations.equals(laLicitacion.getDatosSubasta().getFormaCierre(), Constantes.FORMA_CIERRE_FASES)) {


                // Without indiceFilaFase the phase mode passes this block without any phase check.
                if (request.getParameter("indiceFilaFase") != null) {

                    Integer indiceFilaFase = new Integer(request.getParameter("indiceFilaFase"));

                    // A counter of 0 means no phase rows were added; that case gets
                    // label.fasesNoDefinidas in the else branch further down.
                    if (indiceFilaFase.intValue() > 0) {

                        // Holds the end of the previous kept phase, so each later phase can be
                        // checked to start no earlier than it.
                        Date fechaFinAux = new Date();
                        boolean esPrimeraVez = true;
                        Set<Integer> setFasesEliminadas = new HashSet<Integer>();
                        String eliminado = request.getParameter("eliminado");

                        // Empezamos a parsear las fases eliminadas
                        if ((eliminado != null) && (!eliminado.equals(""))) {
                            StringTokenizer st = new StringTokenizer(eliminado, "#");
                            int posicion = -1;

                            while (st.hasMoreElements()) {
                                posicion = new Integer(st.nextToken());
                                setFasesEliminadas.add(posicion);
                            }
                        }

                        // Compares the row count with the number of distinct deleted rows: three
                        // rows with eliminado "1#2#3" give 3 == 3 and the warning that every phase
                        // was removed. A duplicated token such as "1#1" counts once because it
                        // lands in a Set.
                        if (indiceFilaFase.equals(setFasesEliminadas.size())) {
                            errors.add("txtNombreFase", new ActionMessage("aviso.fases.eliminar"));
                        }

                        // Rows are numbered from 1, matching the txtNombreFase1, fechaInicio1, ...
                        // parameter names of the form.
                        for (int i = 1; i < (indiceFilaFase.intValue() + 1); i++) {
                            // Se omiten las fases eliminadas.
                            if (setFasesEliminadas.isEmpty() || (!setFasesEliminadas.contains(i))) {
                                // Se obtienen los valores de las fases
                                String txtNombreFase = request.getParameter("txtNombreFase" + i);
                                String fechaInicio = request.getParameter("fechaInicio" + i);
                                String horaInicio = request.getParameter("horaInicio" + i);
                                // String.valueOf turns a missing parameter into the text "null",
                                // so the joined date cannot match the pattern; the null checks
                                // below guard the comparisons against dates that did not parse.
                                Date dateInicio = DateOperations.toDate(new StringBuilder(String.valueOf(fechaInicio)).append(" ").append(horaInicio).toString(),
                                        "dd/MM/yyyy HH:mm");

                                String fechaFin = request.getParameter("fechaFin" + i);
                                String horaFin = request.getParameter("horaFin" + i);
                                Date dateFin = DateOperations.toDate(new StringBuilder(String.valueOf(fechaFin)).append(" ").append(horaFin).toString(),
                                        "dd/MM/yyyy HH:mm");

                                // Any missing name, date or time adds error.fases for the row,
                                // even when other errors were already recorded.
                                if (BasicValidations.isEmpty(txtNombreFase) || BasicValidations.isEmpty(fechaInicio) || BasicValidations.isEmpty(horaInicio)
                                        || BasicValidations.isEmpty(fechaFin) || BasicValidations.isEmpty(horaFin)) {
                                    errors.add("txtNombreFase", new ActionMessage("error.fases"));
                                }

                                if ((dateInicio != null) && (dateFin != null)) {

                                    // La fecha de fin debe ser posterior a la fecha de inicio
                                    if (dateInicio.after(dateFin) && errors.isEmpty()) {
                                        // Reported only while no other error exists; the arguments
                                        // are the localized labels of the end and start fields.
                                        errors.add("errDatosSubasta",
                                                new ActionMessage("error.fechaPosterior", messageResources.getMessage(StrutsOperations.getLocale(request),
                                                        "label.fechaFin", args), messageResources
                                                .getMessage(StrutsOperations.getLocale(request), "label.fechaInicio", args)));
                                    }

                                    // The first kept phase only records its end. After that, a
                                    // phase starting before the previous end is an error: if phase
                                    // 1 ends at 12:00 and phase 2 starts at 11:00,
                                    // label.fechasSubastas is added. A start exactly at 12:00
                                    // passes because after is strict.
                                    if (esPrimeraVez) {
                                        esPrimeraVez = false;
                                        fechaFinAux = dateFin;
                                    } else {
                                        if (fechaFinAux.after(dateInicio) && errors.isEmpty()) {
                                            errors.add("fechaInicio", new ActionMessage("label.fechasSubastas"));
                                        }
                                        fechaFinAux = dateFin;
                                    }

                                    // The start must lie between the economic opening date of the
                                    // file and this phase's end;
                                    // StrutsOperations.validateDateBetweenIn records any violation
                                    // under fechaInicio.
                                    if (errors.isEmpty()) {
                                        // Se valida que la fecha de inicio esté entre la fecha de apertura económica y la fecha de fin.
                                        StrutsOperations.validateDateBetweenIn(errors, "fechaInicio", DateOperations.toString(dateInicio, "dd/MM/yyyy HH:mm"), false,
                                                "dd/MM/yyyy HH:mm", DateOperations.toCalendar(expediente.getFecEconomicaPospuesta()), DateOperations.toCalendar(dateFin));


                                        // Si hay un error y además la fecha de economica pospuesta es nula, se sustituyen los errores
                                        // por uno que avisa de que las fechas de la subasta están fuera del intervalo permitido.
                                        if (expediente.getFecEconomicaPospuesta() == null && !errors.isEmpty()) {
                                            // This branch is entered only when errors was empty
                                            // before the range check, so clear() removes nothing
                                            // but that check's own messages, which are replaced by
                                            // one error.fechasSubastaIntervalo. The second range
                                            // check that follows uses the file's creation date as
                                            // lower bound instead.
                                            errors.clear();

                                            // Añadimos un error para que avise al usuario de que ha rellenado mal las fases
                                            errors.add("fechaInicio", new ActionMessage("error.fechasSubastaIntervalo"));
                                        }

                                        // Hacemos las comprobaciones en el caso de que no haya errores hasta ahora.
                                        if (errors.isEmpty()) {
                                            // Se valida que la fecha de inicio esté entre la fecha de creación del expediente y la fecha de fin.
                                            StrutsOperations.validateDateBetweenIn(errors, "fechaInicio", DateOperations.toString(dateInicio, "dd/MM/yyyy HH:mm"), false,
                                                    "dd/MM/yyyy HH:mm", DateOperations.toCalendar(expediente.getFecCreacion()), DateOperations.toCalendar(dateFin));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Reached when indiceFilaFase is 0 or less, meaning no phase rows were
                        // ever submitted.
                        if (errors.isEmpty()) {
                            errors.add("errDatosSubasta", new ActionMessage("label.fasesNoDefinidas"));
                        }
                    }
                }
            } else {

                // Date and term modes: the start date and time are required whatever the state of
                // the file.
                StrutsOperations.validateMandatory(errors, "fechaInicio", laLicitacion.getDatosSubasta().getFechaInicio(), true);
                StrutsOperations.validateMandatory(errors, "horaInicio", laLicitacion.getDatosSubasta().getHoraInicio(), true);
                Date fechaInicio = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaInicioCompleta(), "dd/MM/yyyy HH:mm");
                Date fechaInicioAmp = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaInicioAmpCompleta(), "dd/MM/yyyy HH:mm");

                // La fecha de inicio de la ampliación debe ser posterior a la fecha de la apertura económica.
                if (!BasicTypesOperations.equals(laLicitacion.getEstadoExp(), Constantes.ESTADOLIC_EN_REDACCION) && fechaInicioAmp != null) {
                    // Outside the drafting state only the extended start is checked against the
                    // economic opening date, since the original start may already be in the past;
                    // in drafting the plain start is checked instead.
                    if (expediente.getFecEconomicaPospuesta() != null && expediente.getFecEconomicaPospuesta().after(fechaInicioAmp) && errors.isEmpty()) {
                        errors.add("errDatosSubasta", new ActionMessage("error.fechaPosterior",
                                messageResources.getMessage(StrutsOperations.getLocale(request), "label.fechaInicioAmp", args),
                                messageResources.getMessage(StrutsOperations.getLocale(request), "label.fechaEconomica", args)));
                    }
                } else {
                    // La fecha de inicio debe ser posterior a la fecha de la apertura económica.
                    if (expediente.getFecEconomicaPospuesta() != null && fechaInicio != null) {
                        if (expediente.getFecEconomicaPospuesta().after(fechaInicio) && errors.isEmpty()) {
                            errors.add("errDatosSubasta", new ActionMessage("error.fechaPosterior",
                                    messageResources.getMessage(StrutsOperations.getLocale(request), "label.fechaInicio", args),
                                    messageResources.getMessage(StrutsOperations.getLocale(request), "label.fechaEconomica", args)));
                        }
                    }
                }

                // Date mode only: the end date and time become mandatory and are checked against
                // the start.
                if (BasicTypesOperations.equals(laLicitacion.getDatosSubasta().getFormaCierre(), Constantes.FORMA_CIERRE_FECHA)) {

                    StrutsOperations.validateMandatory(errors, "fechaFin", laLicitacion.getDatosSubasta().getFechaFin(), true);
                    StrutsOperations.validateMandatory(errors, "horaFin", laLicitacion.getDatosSubasta().getHoraFin(), true);

                    // Cogemos la fecha de fin de la subasta
                    Date fechaFin = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaFinCompleta(), "dd/MM/yyyy HH:mm");

                    if (fechaFin != null && fechaInicio != null) {
                        // In drafting the plain start and end are compared; later states compare
                        // the extended pair, and only when an extended end was given.
                        if (BasicTypesOperations.equals(laLicitacion.getEstadoExp(), Constantes.ESTADOLIC_EN_REDACCION)) {

                            if (fechaInicio.after(fechaFin) && errors.isEmpty()) {
                                errors.add("errDatosSubasta", new ActionMessage("error.fechaPosterior",
                                        messageResources.getMessage(StrutsOperations.getLocale(request), "label.fechaFin", args),
                                        messageResources.getMessage(StrutsOperations.getLocale(request), "label.fechaInicio", args)));
                            }
                        } else {
                            // Si es una ampliación y se ha metido la fecha
                            Date fechaFinAmp = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaFinAmpCompleta(), "dd/MM/yyyy HH:mm");
                            if (fechaFinAmp != null) {
                                if (fechaInicioAmp != null && fechaInicioAmp.after(fechaFinAmp) && errors.isEmpty()) {

                                    errors.add("errDatosSubasta", new ActionMessage("error.fechaPosterior",
                                            messageResources.getMessage(StrutsOperations.getLocale(request), "label.fechaFinAmp", args),
                                            messageResources.getMessage(StrutsOperations.getLocale(request), "label.fechaInicioAmp", args)));
                                }
                            }
                        }

                        // In drafting the start must lie between the economic opening date and the
                        // end, with the same null-date replacement and creation-date fallback as
                        // in the phase checks above; in later states the extended start is checked
                        // against the extended end.
                        if (BasicTypesOperations.equals(laLicitacion.getEstadoExp(), Constantes.ESTADOLIC_EN_REDACCION)) {

                            // Se valida que la fecha de inicio esté entre la fecha de apertura económica y la fecha de fin.
                            StrutsOperations.validateDateBetweenIn(errors, "fechaInicio", laLicitacion.getDatosSubasta().getFechaInicioCompleta(), false,
                                    "dd/MM/yyyy HH:mm", DateOperations.toCalendar(expediente.getFecEconomicaPospuesta()),
                                    DateOperations.toCalendar(laLicitacion.getDatosSubasta().getFechaFinCompleta(), "dd/MM/yyyy HH:mm"));

                            // Si hay un error y además la fecha de economica pospuesta es nula, se sustituyen los errores
                            // por uno que avisa de que las fechas de la subasta están fuera del intervalo permitido.
                            if (expediente.getFecEconomicaPospuesta() == null && !errors.isEmpty()) {
                                errors.clear();

                                // Añadimos un error para que avise al usuario de que ha rellenado mal las fases
                                errors.add("fechaInicio", new ActionMessage("error.fechasSubastaIntervalo"));
                            }

                            // Hacemos las comprobaciones en el caso de que no haya errores hasta ahora.
                            if (errors.isEmpty()) {
                                // Se valida que la fecha de inicio esté entre la fecha de creación del expediente y la fecha de fin.
                                StrutsOperations.validateDateBetweenIn(errors, "fechaInicio", laLicitacion.getDatosSubasta().getFechaInicioCompleta(), false,
                                        "dd/MM/yyyy HH:mm", DateOperations.toCalendar(expediente.getFecCreacion()),
                                        DateOperations.toCalendar(laLicitacion.getDatosSubasta().getFechaFinCompleta(), "dd/MM/yyyy HH:mm"));
                            }
                        } else {
                            // No replacement message here: when the economic opening date is null
                            // the outcome is whatever validateDateBetweenIn reports for the
                            // extended start.
                            StrutsOperations.validateDateBetweenIn(errors, "fechaInicioAmp", laLicitacion.getDatosSubasta().getFechaInicioAmpCompleta(),
                                    false, "dd/MM/yyyy HH:mm", DateOperations.toCalendar(expediente.getFecEconomicaPospuesta()),
                                    DateOperations.toCalendar(laLicitacion.getDatosSubasta().getFechaFinAmpCompleta(), "dd/MM/yyyy HH:mm"));
                        }

                    }
                }
            }
        } catch (RegistroNoEncontradoException e) {
            // Only logged, so a missing file leaves the form without any date-related error.
            log.error("doValidate_RO()." + "No encontrado expediente por clave primaria. " + e);
        }

        // Term mode: plazo must be present and at least 1 hour, up to Long.MAX_VALUE. getPlazo()
        // must not be null here, since toString() is called on it directly.
        if (BasicTypesOperations.equals(laLicitacion.getDatosSubasta().getFormaCierre(), Constantes.FORMA_CIERRE_PLAZO)) {
            StrutsOperations.validateMandatory(errors, "plazo", laLicitacion.getDatosSubasta().getPlazo().toString(), true);
            StrutsOperations.validateLong(errors, "plazo", laLicitacion.getDatosSubasta().getPlazo().toString(), true, new Long(1), Long.MAX_VALUE);
        }

        // Si la subasta es con criterios se debe validar que todos los campos estén rellenados e ir añadiéndolos a la lista de criterios.
        // Se obtiene el valor del último contador de filas para los criterios.
        if (request.getParameter("indiceFilaCriterios") != null) {

            // Criteria rows are validated for every closing mode; each kept row is also turned
            // into a CriteriaLotsVO for the view.
            Integer indiceFilaCriterios = new Integer(request.getParameter("indiceFilaCriterios"));
            String nombreCriterio, incremento, tipoIncremento, valorSuelo, valorInicial;
            //Se sacan cada uno de los campos para cada criterio.
            Set<Integer> setFasesEliminadas = new HashSet<Integer>();
            List<Integer> pesos = new ArrayList<Integer>();
            String eliminado = request.getParameter("criterioEliminado");

            // Empezamos a parsear los criterios eliminados
            if ((eliminado != null) && (!eliminado.equals(""))) {
                StringTokenizer st = new StringTokenizer(eliminado, "#");
                int posicion = -1;

                while (st.hasMoreElements()) {
                    posicion = new Integer(st.nextToken());
                    setFasesEliminadas.add(posicion);
                }
            }

            // Same numbering and criterioEliminado skipping as saveCriteriaLots_TX, so validation
            // and saving see the same rows.
            for (int i = 1; i < (indiceFilaCriterios.intValue() + 1); i++) {
                CriteriaLotsVO criterio = new CriteriaLotsVO();
                if (setFasesEliminadas.isEmpty() || (!setFasesEliminadas.contains(i))) {
                    // The name must match BasicValidations.REGEXP_PATTERN_REASONABLE_TEXT and is
                    // required.
                    nombreCriterio = request.getParameter("nombreCriterio" + i);
                    // Se comprueba que no contenga caracteres ilegales.
                    StrutsOperations.validateRegExp(errors, "nombreCriterio", nombreCriterio, true, BasicValidations.REGEXP_PATTERN_REASONABLE_TEXT);
                    // Se comprueba que el incremento no sea nulo ni 0
                    incremento = request.getParameter("incremento" + i);

                    // An unparseable increment gives null, which is treated like 0 below.
                    Double inc = BasicTypesOperations.toDouble(incremento, new Locale("ES"), 0, 2);

                    // A null or zero increment is rejected, and the decreasing-mode modulo checks
                    // later also depend on a non-zero increment.
                    if ((inc == null || inc.equals(new Double(0))) && errors.isEmpty()) {
                        errors.add("errDatosSubasta", new ActionMessage("error.valorIncrementoCero"));
                    }

                    valorInicial = request.getParameter("valorInicial" + i);
                    Double vInicial = BasicTypesOperations.toDouble(valorInicial, new Locale("ES"), 0, 2);
                    if (vInicial == null && errors.isEmpty()) {
                        errors.add("errDatosSubasta", new ActionMessage("error.valorInicial"));
                    }

                    criterio.setDescripcion(nombreCriterio);
                    if (inc != null) {
                        criterio.setValorMinimo(inc);
                    } else {
                        // An unusable increment is shown as 1 in the view so the row still has a
                        // value to display.
                        criterio.setValorMinimo(new Double(1));
                    }
                    if (vInicial != null) {
                        criterio.setValorInicial(vInicial);
                    }
                    // Unit price references are parsed with Integer.valueOf, and a non-numeric
                    // value throws NumberFormatException out of this method.
                    if (!BasicValidations.isEmpty(request.getParameter("precioUnitario" + i))) {
                        criterio.setPrecioUnitario(Integer.valueOf(request.getParameter("precioUnitario" + i)));
                    }
                    
                    valorSuelo = request.getParameter("valorSuelo" + i);
                    
                    tipoIncremento = request.getParameter("tipoIncremento" + i);
                    // A missing increment type throws NumberFormatException here, before any of
                    // the type-specific checks.
                    criterio.setFactor(Integer.valueOf(tipoIncremento));
                    // Incremento de tipo 1: subasta decreciente.
                    if (BasicTypesOperations.equals(tipoIncremento, "1")) {
                        // Decreasing auction: the initial value must not be below the increment, a
                        // floor is required, it must be strictly below the initial value, and the
                        // gap must be a whole number of increments. With initial 100 and increment
                        // 10, floor 30 passes (70 % 10 == 0) while floor 35 fails (65 % 10 == 5).
                        Double vSuelo;
                        // Missing values are defaulted (initial 0, increment 1) only so the
                        // comparisons can run; their own errors were already recorded above.
                        vInicial = vInicial != null ? vInicial.doubleValue() : 0;
                        inc = inc != null ? inc.doubleValue() : 1;

                        // Initial 5 with increment 10 is rejected, because even one step would go
                        // below zero.
                        if (vInicial < inc && errors.isEmpty()) {
                            errors.add("errDatosSubasta", new ActionMessage("error.decreciente"));
                        }

                        // An empty floor is treated like a missing one and gives
                        // error.valorSueloVacio.
                        if (!BasicTypesOperations.equals(valorSuelo, null) && !BasicTypesOperations.equals(valorSuelo, "")) {

                            vSuelo = BasicTypesOperations.toDouble(valorSuelo, new Locale("ES"), 0, 2);
                            criterio.setValorSuelo(vSuelo);

                            // Se comprueba que el valor del criterio es mayor que el valor suelo.
                            if (vSuelo >= vInicial && errors.isEmpty()) {
                                // Equal values are rejected too, because the check is >=.
                                errors.add("errDatosSubasta", new ActionMessage("error.valorSueloMayorInicial"));
                            }

                            // Se comprueba que el incremento concuerde con el valor inicial menos el valor minimo.
                            if ((vInicial - vSuelo) % inc != 0 && errors.isEmpty()) {
                                // The remainder test uses double arithmetic on the parsed values.
                                errors.add("errDatosSubasta", new ActionMessage("error.valorSueloIncremento"));
                            }
                        } else {
                            if (errors.isEmpty()) {
                                errors.add("errDatosSubasta", new ActionMessage("error.valorSueloVacio"));
                            }
                        }
                    } else {

                        // Increasing auction: a ceiling is optional, but when given it must exceed
                        // the initial value by a whole number of increments. With initial 50 and
                        // increment 5, a ceiling of 80 passes (30 % 5 == 0) and 82 fails.
                        if (!BasicValidations.isEmpty(valorSuelo)) {
                            Double vSuelo = BasicTypesOperations.toDouble(valorSuelo, new Locale("ES"), 0, 2);
                            criterio.setValorSuelo(vSuelo);

                            // Si es creciente, el valor suelo debe ser mayor que el valor inicial
                            if (vSuelo != null && vInicial != null && vSuelo <= vInicial && errors.isEmpty()) {
                                // A ceiling equal to the initial value is also rejected, since the
                                // check is <=.
                                errors.add("errDatosSubasta", new ActionMessage("error.valorTechoMayorInicial"));
                            }

                            // Se comprueba que el incremento concuerde con el valor inicial menos el valor maximo.
                            if (vSuelo != null && vInicial != null && inc != null && ((vSuelo - vInicial) % inc != 0) && errors.isEmpty()) {
                                errors.add("errDatosSubasta", new ActionMessage("error.valorTechoIncremento"));
                            }
                        }
                    }
                    // Se arma el criterio únicamente con el peso y se almacena en la lista.
                    try {

                        // The weight must be a positive integer. A non-numeric value is caught
                        // below and only logged, which also keeps it out of pesos, so the
                        // weight-sum check then fails.
                        String pesoStr = request.getParameter("peso" + i);
                        if (!BasicValidations.isEmpty(pesoStr)) {
                            Integer peso = new Integer(pesoStr);
                            criterio.setPeso(peso);
                            // Only positive weights are summed; zero or negative ones add
                            // error.peso.
                            if ((peso != null) && (peso.intValue() > 0)) {
                                pesos.add(peso);
                            } else if (errors.isEmpty()) {
                                errors.add("errDatosSubasta", new ActionMessage("error.peso"));
                            }
                        } else if (errors.isEmpty()) {
                            errors.add("errDatosSubasta", new ActionMessage("error.peso"));
                        }
                    } catch (Exception e) {
                        log.error("doValidate_RO(). " + "Se ha producido un error durante el manejo de los pesos. " + e);
                    }
                    // A null list in datosSubasta means the submitted criteria are validated but
                    // not kept for the view.
                    if (laLicitacion.getDatosSubasta().getListaCriterios() != null) {
                        laLicitacion.getDatosSubasta().getListaCriterios().add(criterio);
                    }
                }
            }
            // Kept weights must add up to exactly 100: 40 + 60 passes and 40 + 50 = 90 fails. With
            // every row deleted the total is 0, which also fails.
            Integer total = 0;
            if (!pesos.isEmpty()) {
                for (Integer peso : pesos) {
                    total += peso;
                }
            }

            // La suma de los pesos debe ser 100.
            if (total != 100 && errors.isEmpty()) {
                // Like most checks above, reported only when no earlier error exists.
                errors.add("errDatosSubasta", new ActionMessage("error.sumaPesos"));
            }
        }
        if (log.isDebugEnabled()) {
            log.debug("doValidate_RO() :END");
        }

        return errors;
    }

    /**
     * Se almacenan los datos de la subasta.
     *
     *
     * @throws SleException
     */
    private ActionErrors saveAuctionPhase_TX(LicitacionVO laLicitacion, Auction newVO, ActionErrors errors, MessageResources messageResources, HttpServletRequest request) throws SleException {

        // Every submitted phase row is new here, so processInternalData is told that no phases
        // exist before it and starts from row 1.
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".saveAuctionPhase_TX(").append(laLicitacion.getIdExpediente()).append(") : BEGIN").toString());
        }

        processInternalData(request, newVO, 0, errors);

        if (log.isDebugEnabled()) {
            log.debug("saveAuctionPhase()_TX" + " :END");
        }

        return errors;
    }




	
	/**
         * Updates existing information about the already persisted auction
         */
        private ActionErrors updateAuctionData_TX(LicitacionVO laLicitacion,
					   List<Auction> lAuction,
					   ActionErrors errores,
					   MessageResources messageResources,
					   HttpServletRequest request) throws SleException {
		// Edits stored auction data. In the phase mode, a file with bids keeps its rows and edits
		// them in place, then appends any extra rows; without bids, all phase rows are deleted and
		// recreated from the request. Other modes update only the first row. Criteria are
		// rewritten only while the file is outside the electronic auction phase state and has no
		// bids. Every failure is rethrown as a new SleException.
		if(log.isDebugEnabled()){
			log.debug(new StringBuilder(".updateAuctionData_TX(")
					.append(laLicitacion.getIdExpediente())
					.append(") : BEGIN").toString());
		}
		
		
		// Every DAO and parsing failure of this method is converted in the catch blocks below, so
		// callers see only SleException.
		try{
			/** FIRST SAVE AUCTION DATA **/
			if(BasicTypesOperations.equals(laLicitacion.getDatosSubasta().getFormaCierre(), Constantes.FORMA_CIERRE_FASES)){
				// The new bid visibility is set on the first row and copied from it to every phase
				// by updateAuctionPhase.
				lAuction.get(0).setMostrarPujas(laLicitacion.getDatosSubasta().getMostrarPujas());
				// With bids, rows are edited in place: row k of lAuction is paired with request
				// index k, counting from 1, so the list order from findAuctionByCallId must match
				// the order of the phases in the form.
				if(laLicitacion.getTienePujas()){
					int i = 1;
					for(Auction fase : lAuction){
						// updateAuctionPhase sets the name and both pairs of dates of this row
						// from the form fields of index i.
						errores = updateAuctionPhase(fase,i,lAuction.get(0).getMostrarPujas(),request,errores);
						// Increasing the iterator in order to retrieve the corresponding jsp information for the current phase
						i++;
					}
					// Rows numbered above the existing count are new phases; createNewPhases
					// starts at size + 1.
					errores = createNewPhases(laLicitacion,lAuction.size(),lAuction.get(0),request,errores);
				}
				else{
					// The closing mode is written to the first row before the delete below; after
					// the delete the object is still used in memory as the template for recreating
					// the phases.
					lAuction.get(0).setFormaCierre(laLicitacion.getDatosSubasta().getFormaCierre());
					auctionDao.update(lAuction.get(0));
					// Delete existing phases associated to the expedient
					auctionDao.deleteByCallId(laLicitacion.getIdExpediente());
					// Create the new phases
					errores = saveAuctionPhase_TX(laLicitacion, lAuction.get(0), errores, messageResources, request);
				}
				
			}
			// Update auction data for the closing modes other than phases
			else{
				// Closing mode
				lAuction.get(0).setFormaCierre(laLicitacion.getDatosSubasta().getFormaCierre());

				// Date and term modes keep a single row, so only the first element is edited.
				lAuction.get(0).setMostrarPujas(laLicitacion.getDatosSubasta().getMostrarPujas());

				// Initial date
				if(BasicTypesOperations.equals(laLicitacion.getEstadoExp(), Constantes.ESTADOLIC_EN_REDACCION)){
					// In drafting the start is replaced and the extended start is reset to it; in
					// later states only the extended start changes and the original start is kept.
					Date fechaInicio = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaInicioCompleta(), "dd/MM/yyyy HH:mm");
					lAuction.get(0).setFechaInicio(fechaInicio);
					lAuction.get(0).setFechaInicioAmpliada(fechaInicio);
				}
				else{
					Date fechaInicioAmp = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaInicioAmpCompleta(), "dd/MM/yyyy HH:mm");
					lAuction.get(0).setFechaInicioAmpliada(fechaInicioAmp);
				}
				
				// Closing mode
				if(BasicTypesOperations.equals(lAuction.get(0).getFormaCierre(), Constantes.FORMA_CIERRE_PLAZO)){ // Auction closing mode: Time period
					// Term mode recomputes both ends from the extended start plus plazo hours, as
					// saveAuctionData_TX does for a new row.
					lAuction.get(0).setPlazo(laLicitacion.getDatosSubasta().getPlazo());
					
					Calendar cal = Calendar.getInstance();
				    cal.setTime(lAuction.get(0).getFechaInicioAmpliada());
				    cal.add(Calendar.HOUR, lAuction.get(0).getPlazo());
					lAuction.get(0).setFechaFinAmpliada(cal.getTime());
					lAuction.get(0).setFechaFin(cal.getTime());
				}
				else{ // Auction closing mode: Deadline
					// Date mode: in drafting both ends take the new date; later only the extended
					// end moves. A parse failure aborts the update with SleException.
					try{
						// Ending date
						if(BasicTypesOperations.equals(laLicitacion.getEstadoExp(), Constantes.ESTADOLIC_EN_REDACCION)){
							Date fechaFin = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaFinCompleta(), "dd/MM/yyyy HH:mm");
							lAuction.get(0).setFechaFin(fechaFin);
							lAuction.get(0).setFechaFinAmpliada(fechaFin);
						}
						else{
							Date fechaFinAmp = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaFinAmpCompleta(), "dd/MM/yyyy HH:mm");
							lAuction.get(0).setFechaFinAmpliada(fechaFinAmp);
						}
					}catch(Exception e){
						log.error("saveAuctionData(). Se ha producido un error durante la grabación de las fechas: ");
						throw new SleException("saveAuctionData()_TX.Excepcion no controlada al grabar los datos de la subasta: ", e, this);
					}
				}
				
				// A StaleUpdateException from this update is also caught below and rethrown as
				// SleException.
				auctionDao.update(lAuction.get(0));
				
				       
			}
                        
                        
                        /** SECOND SAVE CRITERIA/LOTS DATA (IF THE AUCTION PHASE HAS NOT STARTED AND THERE ARE NO BIDS YET) **/
			if((laLicitacion.getEstadoExp()!=null) && !laLicitacion.getEstadoExp().equals(Constantes.ESTADOLIC_FASE_DE_SUBASTA_ELECTRONICA) && !laLicitacion.getTienePujas()){
				// Runs only when the state is known, is not the electronic auction phase state,
				// and the file has no bids; otherwise stored criteria are left as they are.
				errores = saveCriteriaLots_TX(laLicitacion, errores, messageResources, request);
			}
			
		}catch(SleException e){
			// Even SleException is wrapped again, so the caller receives this method's message
			// with the original as cause.
			log.error("updateAuctionData_TX().Excepcion no controlada buscando los datos de la subasta: ");	
			throw new SleException("updateAuctionData().Excepcion no controlada buscando los datos de la subasta: ", e, this);
		}catch(StaleUpdateException e) {
                    log.error("updateAuctionData_TX().Excepcion no controlada actualizando los datos de la subasta: ");	
                    throw new SleException("updateAuctionData().Excepcion no controlada actualizando los datos de la subasta: ", e, this);
                }catch(IntegrityViolationAttemptedException e) {
                    log.error("updateAuctionData_TX().Excepcion no controlada actualizando los datos de la subasta: ");	
                    throw new SleException("updateAuctionData().Excepcion no controlada actualizando los datos de la subasta: ", e, this);
		}catch(InternalErrorException e) {
                    log.error("updateAuctionData_TX().Excepcion no controlada actualizando los datos de la subasta: ");	
                    throw new SleException("updateAuctionData().Excepcion no controlada actualizando los datos de la subasta: ", e, this);
                }
		
		if(log.isDebugEnabled()){
			log.debug("updateAuctionData_TX() :END");
		}
		
		return errores;
	}
	
	/**
	 * Creates the phases numbered after the size existing ones; errores is returned unchanged
	 * unless a write fails.
	 */
	private ActionErrors createNewPhases(LicitacionVO laLicitacion, int size, Auction auction, HttpServletRequest request, ActionErrors errores) throws SleException {
		
		processInternalData(request, auction, size, errores);
		
		return errores;
	}
	
	/**
	 * Creates one Auction row per kept phase row, from index fasesExistentesAntes + 1 up to
	 * indiceFilaFase, copying file id, closing mode, bid visibility and plazo from the template.
	 * ordenSubasta counts the rows created so far plus fasesExistentesAntes: with 2 existing
	 * phases, indiceFilaFase 5 and eliminado "4", rows 3 and 5 are created with orders 2 and 3.
	 */
	private void processInternalData(HttpServletRequest request, Auction auction, int fasesExistentesAntes, ActionErrors errores) throws SleException {
		
		Set<Integer> setFasesEliminadas = new HashSet<Integer>();
		
		// Deleted phase numbers share the '#' format used for criteria; numbers at or below
		// fasesExistentesAntes have no effect because the loop starts above them.
		String eliminado = request.getParameter("eliminado");
		if(eliminado!=null && !eliminado.equals("")){
			StringTokenizer st = new StringTokenizer(eliminado,"#");
			int posicion = -1;
			
			while(st.hasMoreElements()){
				posicion = (new Integer(st.nextToken())).intValue();
				setFasesEliminadas.add(posicion);
			}
		}
        	
		// indiceFilaFase is required; a missing or non-numeric value throws NumberFormatException
		// here.
		Integer indiceFilaFase = (new Integer(request.getParameter("indiceFilaFase"))).intValue();
		Date dateInicio = null;
		Date dateFin = null;
		
		// Incremented only after a successful insert, so a deleted row leaves no gap in the order
		// numbers.
		int orden = 0;
		for(int i=fasesExistentesAntes+1;i<indiceFilaFase+1;i++)
		{
			Auction faseNueva = new Auction();
			
			if(setFasesEliminadas.isEmpty() || !setFasesEliminadas.contains(i)){
				
				String txtNombreFase = request.getParameter("txtNombreFase"+i);
				String fechaInicio = request.getParameter("fechaInicio"+i);
				String horaInicio = request.getParameter("horaInicio"+i);
				// As in doValidate_RO, a missing date or time becomes the text "null" in the
				// joined string.
				dateInicio = DateOperations.toDate(new StringBuilder(String.valueOf(fechaInicio)).append(" ").append(horaInicio).toString(), "dd/MM/yyyy HH:mm");

				String fechaFin = request.getParameter("fechaFin"+i);
				String horaFin = request.getParameter("horaFin"+i);
				dateFin = DateOperations.toDate(new StringBuilder(String.valueOf(fechaFin)).append(" ").append(horaFin).toString(), "dd/MM/yyyy HH:mm");
				
				// New phases start with baja "0", creation time now and version 0, set here
				// because the template object is not copied as a whole.
				faseNueva.setBaja("0");
				faseNueva.setCreationDate(DateOperations.now().getTime());
				faseNueva.setFormaCierre(auction.getFormaCierre());
				faseNueva.setIdExpediente(auction.getIdExpediente());
				faseNueva.setMostrarPujas(auction.getMostrarPujas());
				faseNueva.setPlazo(auction.getPlazo());
				faseNueva.setVersionNumber(0L);
				faseNueva.setOrdenSubasta(orden + fasesExistentesAntes);
				faseNueva.setDescripcion(txtNombreFase);
				// Original and extended dates are equal at creation; only later changes, such as
				// those in iniciarFaseSubasta_TX, move the extended ones.
				faseNueva.setFechaInicio(dateInicio);
				faseNueva.setFechaInicioAmpliada(dateInicio);
				faseNueva.setFechaFin(dateFin);
				faseNueva.setFechaFinAmpliada(dateFin);
				
				try {
					// The first failure stops the loop, and the phases already inserted are left
					// to the surrounding transaction.
					auctionDao.create(faseNueva);
					orden++;
				} catch (IntegrityViolationAttemptedException e) {
					log.error("saveAuctionPhase(). Se ha producido un error al grabar los datos de la subasta: ");
					errores.add("errDatosSubasta", new ActionMessage("label.errorGrabar"));
					throw new SleException("saveAuctionPhase().Excepcion no controlada al grabar los datos de la subasta: ", e, this);
				} catch (InternalErrorException e) {
					log.error("saveAuctionPhase()_TX. Se ha producido un error al grabar los datos de la subasta: ");
					errores.add("errDatosSubasta", new ActionMessage("label.errorGrabar"));
					throw new SleException("saveAuctionPhase()_TX.Excepcion no controlada al grabar los datos de la subasta: ", e, this);	
				}
			}
		}
	}
	
	/**
	 * 
	 * @param fase
	 * @param indice fase index whose information must be retrieved from the jsp
	 * @param mostrarPujas
	 * @param request
	 * @param errors
	 * @return the given errors
	 * @throws SleException
	 */
	private ActionErrors updateAuctionPhase(Auction fase, int indice, String mostrarPujas, HttpServletRequest request, ActionErrors errors) throws SleException {
		
		// Reads the form fields of position indice, counting from 1, overwrites the name, both
		// start dates, both end dates and the bid visibility of the stored row, and hands the row
		// to auctionDao.create.
		if(log.isDebugEnabled()){
			log.debug(new StringBuilder(".updateAuctionPhase(")
					.append(fase)
					.append(") : BEGIN").toString());
		}
		
		String txtNombreFase = request.getParameter("txtNombreFase"+indice);
		String fechaInicio = request.getParameter("fechaInicio"+indice);
		String horaInicio = request.getParameter("horaInicio"+indice);
		// A missing date or time joins to "null" and cannot match the pattern.
		Date dateInicio = DateOperations.toDate(new StringBuilder(String.valueOf(fechaInicio)).append(" ").append(horaInicio).toString(), "dd/MM/yyyy HH:mm");

		String fechaFin = request.getParameter("fechaFin"+indice);
		String horaFin = request.getParameter("horaFin"+indice);
		Date dateFin = DateOperations.toDate(new StringBuilder(String.valueOf(fechaFin)).append(" ").append(horaFin).toString(), "dd/MM/yyyy HH:mm");
		
		// Set all the phase attributes
		fase.setDescripcion(txtNombreFase);
		// Both the original and the extended dates are overwritten, so any extension set when the
		// auction phase started is replaced by the form values.
		fase.setFechaInicio(dateInicio);
		fase.setFechaInicioAmpliada(dateInicio);
		fase.setFechaFin(dateFin);
		fase.setFechaFinAmpliada(dateFin);
		fase.setMostrarPujas(mostrarPujas);
		
		// Save the phase
		try {
			// The row passed in is the one loaded by updateAuctionData_TX, and it is given to
			// create rather than update.
			auctionDao.create(fase);
		} catch (IntegrityViolationAttemptedException e) {
			log.error("saveAuctionPhase(). Se ha producido un error al grabar los datos de la subasta: ");
			errors.add("errDatosSubasta", new ActionMessage("label.errorGrabar"));
			throw new SleException("saveAuctionPhase().Excepcion no controlada al grabar los datos de la subasta: ", e, this);
		} catch (InternalErrorException e) {
			log.error("saveAuctionPhase()_TX. Se ha producido un error al grabar los datos de la subasta: ");
			errors.add("errDatosSubasta", new ActionMessage("label.errorGrabar"));
			throw new SleException("saveAuctionPhase()_TX.Excepcion no controlada al grabar los datos de la subasta: ", e, this);	
		}
		
		if(log.isDebugEnabled()){
			log.debug("updateAuctionPhase()_TX :END");
		}
		
		return errors;
	}
	
	/**
	 * Splits the stored dates into separate date (dd/MM/yyyy) and time (HH:mm) strings for the
	 * form. The closing mode must already be set on datosSubasta, because it decides whether plazo
	 * or the end dates are filled. Every date read must be non-null, since SimpleDateFormat cannot
	 * format null.
	 */
	private void rellenarFechasAuction(AuctionVO datosSubasta, Auction auction) {

		if(log.isDebugEnabled()){
			log.debug(new StringBuilder(".rellenarFechasAuction(")
					.append(auction.getIdExpediente())
					.append(") : BEGIN").toString());
		}
		// Opening date
		String fec = new SimpleDateFormat("dd/MM/yyyy").format(auction.getFechaInicio());
		// A new SimpleDateFormat is created for each value, so no formatter instance is shared.
		String hora = new SimpleDateFormat("HH:mm").format(auction.getFechaInicio());
		datosSubasta.setFechaInicio(fec);
		datosSubasta.setHoraInicio(hora);
		
		// Opening amended date
		fec = new SimpleDateFormat("dd/MM/yyyy").format(auction.getFechaInicioAmpliada());
		// The extended start is always shown, even when it equals the original start.
		hora = new SimpleDateFormat("HH:mm").format(auction.getFechaInicioAmpliada());
		datosSubasta.setFechaInicioAmpliada(fec);
		datosSubasta.setHoraInicioAmpliada(hora);
		
		// Closing mode
		if(BasicTypesOperations.equals(datosSubasta.getFormaCierre(), Constantes.FORMA_CIERRE_PLAZO)){
			// Term mode shows the plazo in hours instead of end dates, since the end is derived
			// from it.
			datosSubasta.setPlazo(auction.getPlazo());
		}else{
			// Closing date
			fec = new SimpleDateFormat("dd/MM/yyyy").format(auction.getFechaFin());
			// Date and phase modes show both the original and the extended end.
			hora = new SimpleDateFormat("HH:mm").format(auction.getFechaFin());
			datosSubasta.setFechaFin(fec);
			datosSubasta.setHoraFin(hora);
			
			// Closing amended date
			fec = new SimpleDateFormat("dd/MM/yyyy").format(auction.getFechaFinAmpliada());
			hora = new SimpleDateFormat("HH:mm").format(auction.getFechaFinAmpliada());
			datosSubasta.setFechaFinAmpliada(fec);
			datosSubasta.setHoraFinAmpliada(hora);
		}
		
		if(log.isDebugEnabled()){
			log.debug("rellenarFechasAuction() :END");
		}
	}

           /**
         * Start the auction's phase
         * It sets the amended dates of the auctions according to their closing mode
         * It changes the state of the associated expedient
         * 
         */
        @Override
        @Transactional(propagation   = Propagation.REQUIRED,
                       isolation     = Isolation.READ_COMMITTED,
                       noRollbackFor = {NoRollbackTransactional.class},
                       rollbackFor   = {java.lang.Throwable.class},
                       readOnly      = false)
	public void iniciarFaseSubasta_TX(Integer idExpediente, List<AuctionVO> subasta) throws SleException {
		// Sets the file to the electronic auction phase state, then copies the new extended start
		// and end from each AuctionVO into its stored row. A failure on the file aborts
		// everything, while date or update failures of single auctions are only logged at debug
		// level and the loop continues. The VOs passed in are modified: dates of 16 characters get
		// seconds appended.
		if(log.isDebugEnabled()){
			log.debug(new StringBuilder(".iniciarFaseSubasta_TX(").append(idExpediente).append(") : BEGIN").toString());
		}
		// Set the new state 'FS' ('Fase de Subasta') on the expedient
		try{
			// Any failure to read or update the file becomes SleException before any auction row
			// is touched.
			CallForTenders expediente = callForTendersDao.findByIdExpediente(idExpediente);
			expediente.setEstadoExp(Constantes.ESTADOLIC_FASE_DE_SUBASTA_ELECTRONICA);	
			callForTendersDao.update(expediente);		
		}catch (Exception e) {
			log.error(new StringBuilder("iniciarFaseSubasta_TX()."
					+ " Se ha producido un error cambiando el estado del expediente a 'SE' para el idExpediente: ").append(idExpediente).toString(), e);
			throw new SleException("iniciarFaseSubasta_TX().Excepcion no controlada cambiando el estado del expediente: ", e, this);
		}		
		
		// Update the amended dates of each auction depending on its closing mode
		for(int i=0;i<subasta.size();i++) {
			
			
			// Date and phase modes take both the new extended start and end; term mode, further
			// down, takes only the start.
			if (BasicTypesOperations.equals(subasta.get(i).getFormaCierre(), Constantes.FORMA_CIERRE_FECHA) || 
				BasicTypesOperations.equals(subasta.get(i).getFormaCierre(), Constantes.FORMA_CIERRE_FASES)) {
				try {
					// A row not found by retrieve is skipped silently.
					Auction fase = auctionDao.retrieve(subasta.get(i).getAuctionId());
					if(fase!=null) {
						// Dates without seconds get ":00" appended before parsing
						try {
							// 16 characters is the length of a dd/MM/yyyy HH:mm value, so ":00"
							// completes it to the seconds pattern used next; the caller's VO keeps
							// the extended string.
							if(subasta.get(i).getNuevaFechaInicio().length()==16){
								 String fecha = subasta.get(i).getNuevaFechaInicio();
								 fecha=fecha+":00";
								 subasta.get(i).setNuevaFechaInicio(fecha);
							 }
							 fase.setFechaInicioAmpliada(DateOperations.toDate(subasta.get(i).getNuevaFechaInicio(),"dd/MM/yyyy HH:mm:ss"));
						}catch(Exception e) { 
					
							// If parsing with seconds throws, the value is parsed again without
							// seconds.
							fase.setFechaInicioAmpliada(DateOperations.toDate(subasta.get(i).getNuevaFechaInicio(),"dd/MM/yyyy HH:mm"));
						}
						try {
							if(subasta.get(i).getNuevaFechaFin().length()==16){
							 String fecha = subasta.get(i).getNuevaFechaFin();
							 fecha=fecha+":00";
							 subasta.get(i).setNuevaFechaFin(fecha);
							 }
							 fase.setFechaFinAmpliada(DateOperations.toDate(subasta.get(i).getNuevaFechaFin(),"dd/MM/yyyy HH:mm:ss"));
						}catch(Exception e) { 
					
							fase.setFechaFinAmpliada(DateOperations.toDate(subasta.get(i).getNuevaFechaFin(),"dd/MM/yyyy HH:mm"));
						}
						try {
							
							// Update failures are logged at debug level only, so the new file
							// state is kept even when an auction's dates were not saved.
							auctionDao.update(fase);
						}catch(Exception e) {
							log.debug("iniciarFaseSubasta_TX(). Se ha producido un error actuailizando las fechas ",e);
						}
					}
				
				}catch(InternalErrorException e) {
					log.debug("iniciarFaseSubasta_TX(). Error modificando las fechas de las subastas ",e);
				}	
				
			}else if (BasicTypesOperations.equals(subasta.get(i).getFormaCierre(), Constantes.FORMA_CIERRE_PLAZO)) {
				// Term mode: the row is found by a search on its id instead of retrieve.
				AuctionSearch auctionSearch = new AuctionSearch();
				
				// Put the entity attributes in a search object
				auctionSearch.setAuctionId(subasta.get(i).getAuctionId());
				  
				// Do the search
				try {
					List<Auction> auction = auctionDao.findBy(auctionSearch, null, null, 0, 0);					
					                                                
					if(auction!=null && auction.size()>0){
							
							Auction fase = auction.get(0);

							
							 // Only the extended start changes here; the extended end is
							 // recomputed in sendBid_TX as bids arrive.
							 if(subasta.get(i).getNuevaFechaInicio().length()==16){
								 String fecha = subasta.get(i).getNuevaFechaInicio();
								 fecha=fecha+":00";
								 subasta.get(i).setNuevaFechaInicio(fecha);
							 }
							 fase.setFechaInicioAmpliada(DateOperations.toDate(subasta.get(i).getNuevaFechaInicio(),"dd/MM/yyyy HH:mm:ss"));							 
								
							
							try {
								auctionDao.update(fase);
															
							}catch(Exception e) {
								log.debug("iniciarFaseSubasta_TX(). Se ha producido un error actuailizando las fechas ",e);
							}
							
						
					}
				}catch(SleException e){
					log.debug("iniciarFaseSubasta_TX(). Error modificando las fechas de las subastas ",e);
				}
				 
				
			}

		}        	
		

		if(log.isDebugEnabled()){
			log.debug("iniciarFaseSubasta_TX :END");
		}
	}



	
	/**
	 * Carga los datos iniciales para una licitacion, rellenando en el objeto pasado de licitacion la información del expediente, de la subasta y de los lotes.
	 * @param laLicitacion
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED, noRollbackFor={NoRollbackTransactional.class}, rollbackFor={Throwable.class}, readOnly = true)
	public void mostrarInformacionPuja_RO(LicitacionVO laLicitacion) {
		// Fills the LicitacionVO for the bid screen: file fields, a new AuctionVO, the lot list
		// and the lots in which this company's offer is accepted. A failed lookup leaves its
		// fields empty.
		if (log.isDebugEnabled()) {
			log.debug("mostrarInformacionPuja_RO(" + laLicitacion.getIdExpediente() + ") :BEGIN" );
		}
		// The file id and company CIF are read once because the per-lot loop below needs them on
		// every pass.
		Integer idExpediente =laLicitacion.getIdExpediente() ;
		String cifEmp = laLicitacion.getCifEmp();
		//Leemos los datos del expediente
		CallForTenders callForTenders = new CallForTenders();
		try{
			// Number, title, award mode and test flag of the file are copied; if the file is
			// missing, these fields are left as they were.
			callForTenders = this.callForTendersDao.findByIdExpediente(laLicitacion.getIdExpediente());
			laLicitacion.setDenomExp(callForTenders.getNumExp());
			laLicitacion.setTitExp(callForTenders.getTitExp());
			laLicitacion.setAwardMode(callForTenders.getAwardMode());
			laLicitacion.setPruebaExpe(callForTenders.getPruebaExpe());

		}catch(Exception e){
			log.debug("mostrarInformacionPuja_RO(). Se ha producido un error buscando la información relativa al expediente con idExpediente:  " + laLicitacion.getIdExpediente(), e);
		}
		//Leemos los datos de la subasta vinculada a este expediente
		AuctionVO auctionVO = new AuctionVO();
		try{
			Auction auction = new Auction();
			// The auction id must already be in the incoming datosSubasta; that object is replaced
			// by auctionVO at the end, so its other fields are not kept.
			auction = this.auctionDao.retrieve(laLicitacion.getDatosSubasta().getAuctionId());
			auctionVO.setAuctionId(auction.getAuctionId());
			auctionVO.setDescripcion(auction.getDescripcion());
			// Extended dates are formatted with seconds, unlike the HH:mm strings of the
			// configuration screen.
			auctionVO.setFechaInicioAmpliada(DateOperations.toString(auction.getFechaInicioAmpliada(), "dd/MM/yyyy HH:mm:ss"));
			auctionVO.setFechaFinAmpliada(DateOperations.toString(auction.getFechaFinAmpliada(), "dd/MM/yyyy HH:mm:ss"));
			auctionVO.setFormaCierre(auction.getFormaCierre());
			auctionVO.setIdExpediente(auction.getIdExpediente());
		}catch(Exception e){
			log.debug("mostrarInformacionPuja_RO(). Se ha producido un error buscando la información relativa a la subasta del expediente con idExpediente:  " + laLicitacion.getIdExpediente(), e);
		}
		//Leemos los datos de los lotes del expediente
		List<LoteVO> lotsVO = new ArrayList<LoteVO>();
		try{
			List<CallLots> lots = new ArrayList<CallLots>();
			// Only the code and subject of each lot are copied, and the first lot becomes
			// primerLote.
			lots = this.callLotsDao.findLotsByExp(laLicitacion.getIdExpediente());
			for (CallLots lotes :lots) {
				LoteVO loteVO=new LoteVO();
				loteVO.setCodigoLote(lotes.getCodigoLote());
				loteVO.setDescrLote(lotes.getObjeto());

				lotsVO.add(loteVO);
			}
			if(lotsVO.size()>0)laLicitacion.setPrimerLote(lotsVO.get(0).getCodigoLote());
		}catch(Exception e){
			log.debug("mostrarInformacionPuja_RO(). Se ha producido un error buscando la información relativa a los lotes del expediente con idExpediente: " + laLicitacion.getIdExpediente(), e);
		}

		List<String> lotesAceptados = new ArrayList<String>();
		List<TenderLots> listaOfertas = new ArrayList<TenderLots>();
		// A lot counts as accepted when the first offer row of this company for it has
		// calificacionPlic "1"; a failed lookup is treated as no offer.
		for (int i = 0; i < lotsVO.size(); i++) {
			try{
				listaOfertas = this.tenderLotsDao.obtenerOfertasLote(idExpediente, cifEmp, lotsVO.get(i).getCodigoLote());

			}catch(Exception e){
				log.error("mostrarInformacionPuja_RO(). Se ha producido un error buscando la información sobre las ofertas presentadas para el idExpediente: " + idExpediente + " para la empresa con cif: " + cifEmp + " para el lote: " + lotsVO.get(i).getCodigoLote(), e);
				// Reset to null so a failed lookup cannot reuse the list of the previous lot.
				listaOfertas = null;
			}
			if ((listaOfertas != null) && (listaOfertas.size()>0) && (BasicTypesOperations.equals(listaOfertas.get(0).getCalificacionPlic(), "1"))){
				lotesAceptados.add(listaOfertas.get(0).getCodigoLote());
			}
		}
		// The first accepted lot is preselected; with none, primerLoteAceptado keeps its previous
		// value.
		if(lotesAceptados.size()>0){
			laLicitacion.setPrimerLoteAceptado(lotesAceptados.get(0));
		}

		laLicitacion.setLotesAceptados(lotesAceptados);
		// The count is stored as text and is 0 when the lot lookup failed.
		laLicitacion.setNumLotes("" + lotsVO.size());
		laLicitacion.setLotesExpediente(lotsVO);
		laLicitacion.setDatosSubasta(auctionVO);
		if (log.isDebugEnabled()) {
			log.debug("mostrarInformacionPuja_RO( :END" );
		}
	}
	
	/**
	 * Carga la informacion asociada a un lote en una subasta en enviarla a la vista.
	 * @param auction
	 * @param lotCode
	 * @param idExpediente
	 * @param cifEmp
	 * @return
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED, noRollbackFor={NoRollbackTransactional.class}, rollbackFor={Throwable.class}, readOnly = true)
	public AuctionVO cargarInformacionLote_RO(Auction auction, String lotCode, Integer idExpediente, String cifEmp) {
		// Builds the AuctionVO for one lot of a phase: the lot subject, this company's bid, and,
		// depending on the phase's mostrarPujas, other companies' bids ("1" or "2") or the full
		// table of criteria values ("2"). Each lookup has its own try, so a failure only empties
		// its part.
		if (log.isDebugEnabled()) {
			log.debug("cargarInformacionLote_RO(idExpediente: " + idExpediente+ " lote:" + lotCode + " cifEmpresa: " +cifEmp+ ") :BEGIN" );
		}
		AuctionVO auctionVO = new AuctionVO();
		// The lot code is stored as received; the trimmed copy made next is used for every lookup.
		auctionVO.setLotCodeActivo(lotCode);
		
		//Leer objeto del lote.
		CallLots lote = new CallLots();
		if(lotCode!=null) {lotCode=lotCode.trim();}
		try{
			// If the DAO throws, lote keeps the empty instance and the bid section still runs; if
			// it returns null, reading its subject fails inside this try and lote stays null,
			// which skips the bid section.
			lote = callLotsDao.findByPrimaryKey(idExpediente, lotCode);

			LoteVO loteVO=new LoteVO();
			loteVO.setObjetoLote(lote.getObjeto());
			auctionVO.setLote(loteVO);
		}catch(Exception e){
			log.error("cargarInformacionLote_RO(). Se ha producido un error buscando el lote cod id: " + lotCode, e);
		}
		
		
		if(lote!=null){
			BidVO puja = new BidVO();
			try{
				//Primero buscar si ha realizado ya una puja en este lote y si ha pujado, enviarala a la vista
				BidSearch bidSearch = new BidSearch();
				
				bidSearch.setIdAuction(auction.getAuctionId());
				bidSearch.setIdExpediente(auction.getIdExpediente());
				bidSearch.setCifEmp(cifEmp);
				bidSearch.setCodigoLote(lotCode);
				// Unless the auction's baja holds "ignorar", only bids with baja "0" are searched,
				// which excludes bids superseded by sendBid_TX.
				if (!"ignorar".equals(auction.getBaja())) bidSearch.setBaja("0");
				
				List<Bid> listaPujas = bidDao.findBy(bidSearch, null,null, 0,0);

				// The search has no ordering, so if several active bids exist for the company,
				// which one is shown depends on the DAO.
				if(listaPujas!=null && listaPujas.size()>0){
					puja.setCodigoLote(listaPujas.get(0).getCodigoLote());
					puja.setIdAuction(listaPujas.get(0).getIdAuction());
					puja.setIdBid(listaPujas.get(0).getIdBid());
					puja.setPuntuacion(listaPujas.get(0).getPuntuacion());
					puja.setCreationDate(listaPujas.get(0).getCreationDate());
					puja.setStringFecha(DateOperations.toString(listaPujas.get(0).getCreationDate(), "dd/MM/yyyy HH:mm:ss"));
					puja.setCifEmp(listaPujas.get(0).getCifEmp());
					auctionVO.setMiPuja(puja);
					auctionVO.setHayPuja("0"); // Existe puja
				}else{
					auctionVO.setHayPuja("1"); // No existe puja
				}

			}catch(Exception e){
				log.error("cargarInformacionLote_RO(). Se ha producido un error buscando información sobre las pujas realizadas al lote: " + lotCode + " para la empresa: " + cifEmp, e);
			}
			//Caso de ver pujas de la fase
			if(BasicTypesOperations.equals(auction.getMostrarPujas(), "1") || BasicTypesOperations.equals(auction.getMostrarPujas(), "2")){
				// "1" is kept when there are no other bids to show; it becomes "0" once the list
				// is filled.
				auctionVO.setVerOtrasPujas("1");//No ocultar pujas
				List<BidVO> listaPujas = new ArrayList<BidVO>();
				try{
					//Leer resto de pujas excepto las de la empresa y enviarlas a la vista ordenadas por puntuacion
					BidSearch bidSearch = new BidSearch();
					
					bidSearch.setIdAuction(auction.getAuctionId());
					bidSearch.setIdExpediente(auction.getIdExpediente());
					bidSearch.setCodigoLote(lotCode);
					if (!"ignorar".equals(auction.getBaja())) bidSearch.setBaja("0");
					
					// Sorted by score, highest first; this company's bids are filtered out in the
					// loop.
					List<Bid> listaPujasRestantes = bidDao.findBy(bidSearch, "puntuacion", OrderDirectionEnum.DESCENDANT, 0,0);

					if(listaPujasRestantes!=null && listaPujasRestantes.size()>0){
						for (int i = 0; i < listaPujasRestantes.size(); i++) {
							if(!BasicTypesOperations.equals(listaPujasRestantes.get(i).getCifEmp(),(cifEmp))){
								BidVO pujaVO = new BidVO();
								pujaVO.setCodigoLote(listaPujasRestantes.get(i).getCodigoLote());
								pujaVO.setIdAuction(listaPujasRestantes.get(i).getIdAuction());
								pujaVO.setIdBid(listaPujasRestantes.get(i).getIdBid());
								pujaVO.setPuntuacion(listaPujasRestantes.get(i).getPuntuacion());
								pujaVO.setCreationDate(listaPujasRestantes.get(i).getCreationDate());
								pujaVO.setStringFecha(DateOperations.toString(listaPujasRestantes.get(i).getCreationDate(), "dd/MM/yyyy HH:mm:ss"));
								pujaVO.setCifEmp(listaPujasRestantes.get(i).getCifEmp());
								listaPujas.add(pujaVO);
							}
						}
						// Set even when every bid found belongs to this company, in which case the
						// list is empty but verOtrasPujas still becomes "0".
						auctionVO.setListaPujas(listaPujas);
						auctionVO.setVerOtrasPujas("0");//No está oculto
					}
				}catch(Exception e){
					log.error("cargarInformacionLote_RO(). Se ha producido un error buscando información sobre el resto de pujas para el idExpediente: " + idExpediente + " lotCode: "+ lotCode, e);
				}
			}
			if(BasicTypesOperations.equals(auction.getMostrarPujas(), "2")){
				// "2" remains when building the table fails; it becomes "0" only after every table
				// has been built.
				auctionVO.setVerOtrasPujas("2");//No ocultar pujas
				try{
					//Se construyen los vectores
					//1. Criterios
					ArrayList<TablaPujas> tablaPujas = new ArrayList();
					// Criteria come in criteriaId descending order, the same order used when the
					// bid's criterion values were stored.
					List<CriteriaLots> criteriaLots = this.listaCriterios_RO(idExpediente, lotCode);
					
					List<CriteriaLotsVO> listaCriteriaLotsVO = new ArrayList();
					for(CriteriaLots criteria : criteriaLots){
						CriteriaLotsVO criteriaLotsVO = new CriteriaLotsVO();
						// For criteria tied to a unit price, the price concept is looked up; a
						// failure there aborts the whole table through the catch below.
						if(criteria.getPrecioUnitario()!=null){
							CallUnitCosts precioUnitarioVO = this.findPrecioUnitarioById(idExpediente, lotCode, criteria.getPrecioUnitario());
							criteriaLotsVO.setPrecioUnitario(precioUnitarioVO.getCodigoConcepto());
							criteriaLotsVO.setDescripcionPrecioUnitario(precioUnitarioVO.getConcepto());
							criteriaLotsVO.setPrecioMaximo(precioUnitarioVO.getImpMax());
						}
						
						criteriaLotsVO.setCriteriaId(criteria.getCriteriaId());
						criteriaLotsVO.setCreationDate(criteria.getCreationDate());
						criteriaLotsVO.setBaja(criteria.getBaja());
						criteriaLotsVO.setIdExpediente(criteria.getIdExpediente());
						criteriaLotsVO.setCodigoLote(criteria.getCodigoLote());
						criteriaLotsVO.setDescripcion(criteria.getDescripcion());
						criteriaLotsVO.setValorInicial(criteria.getValorInicial());
						criteriaLotsVO.setValorMinimo(criteria.getValorMinimo());
						criteriaLotsVO.setFactor(criteria.getFactor());
						criteriaLotsVO.setPeso(criteria.getPeso());
						criteriaLotsVO.setValorSuelo(criteria.getValorSuelo());
						criteriaLotsVO.setEsInterno(criteria.getEsInterno());
						
						listaCriteriaLotsVO.add(criteriaLotsVO);
					}
					//2. Pujas y puntuaciones
					BidSearch bidSearch = new BidSearch();
					// Unlike the searches above, no baja filter is set, so every bid of the lot in
					// this phase, this company's included, gets a table.
					bidSearch.setIdAuction(auction.getAuctionId());
					bidSearch.setIdExpediente(auction.getIdExpediente());
					bidSearch.setCodigoLote(lotCode);
					List<Bid> listaPujas = this.bidDao.findBy(bidSearch, "puntuacion", OrderDirectionEnum.DESCENDANT, 0, 0);
					for(Bid bid : listaPujas){
						TablaPujas tabla = new TablaPujas();
						tabla.setListaCriterios(listaCriteriaLotsVO);
						tabla.setIdBid(bid.getIdBid());
						// Every table shares the same criteria list; only the CriteriaBid values
						// differ per bid.
						List<CriteriaBid> listaCriteriosBid = this.listaCriteriaBid_RO(bid.getIdBid());
						tabla.setCriteriaBid(listaCriteriosBid);
						tablaPujas.add(tabla);
					}
					auctionVO.setTablasPujas(tablaPujas);
					auctionVO.setVerOtrasPujas("0");
					
				}catch(Exception e){
					log.error("cargarInformacionLote_RO(). Se ha producido un error buscando información sobre el resto de pujas para el idExpediente: " + idExpediente + " lotCode: "+ lotCode, e);
				}
			}
			
		}
		if (log.isDebugEnabled()) {
			log.debug("cargarInformacionLote_RO() :END" );
		}
		return auctionVO;
	}
	
	/**
	 * Permite obtener las pujas realizadas para un lote en una fase determinada.
	 * @param idExpediente
	 * @param auctionId
	 * @param lotCode
	 * @return
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED, noRollbackFor={NoRollbackTransactional.class}, rollbackFor={Throwable.class}, readOnly = true)
	public List<BidVO> recuperarPujasPorFaseLote(Integer idExpediente, Long auctionId, String lotCode) {
		// Returns every bid of the lot in the given phase, highest score first, each with the
		// company name from its Tenders row. No baja filter is set. If any lookup fails, the bids
		// converted before the failure are returned.
		if (log.isDebugEnabled()) {
			log.debug("recuperarPujasPorFaseLote(idExpediente: " + idExpediente + " lote:" +lotCode+ ") :BEGIN" );
		}
		List<BidVO> listaPujas = new ArrayList<BidVO>();
		try{
			BidSearch bidSearch = new BidSearch();
			bidSearch.setIdAuction(auctionId);
			bidSearch.setIdExpediente(idExpediente);
			bidSearch.setCodigoLote(lotCode);
			List<Bid> listaPujasAux = bidDao.findBy(bidSearch, "puntuacion", OrderDirectionEnum.DESCENDANT, 0,0);

			if(listaPujasAux!=null && listaPujasAux.size()>0){
				for (int i = 0; i < listaPujasAux.size(); i++) {
					BidVO pujaVO = new BidVO();
					pujaVO.setCodigoLote(listaPujasAux.get(i).getCodigoLote());
					pujaVO.setIdAuction(listaPujasAux.get(i).getIdAuction());
					pujaVO.setIdBid(listaPujasAux.get(i).getIdBid());
					pujaVO.setPuntuacion(listaPujasAux.get(i).getPuntuacion());
					pujaVO.setCreationDate(listaPujasAux.get(i).getCreationDate());
					pujaVO.setStringFecha(DateOperations.toString(listaPujasAux.get(i).getCreationDate(), "dd/MM/yyyy HH:mm:ss"));
					pujaVO.setCifEmp(listaPujasAux.get(i).getCifEmp());
					// A missing Tenders row for a bidder ends the loop through the outer catch, so
					// later bids are not converted.
					Tenders oferta = tendersDao.findByPrimaryKey(idExpediente, listaPujasAux.get(i).getCifEmp());
					pujaVO.setRazonSocial(oferta.getRazonSocial());
					listaPujas.add(pujaVO);
				}
			}
		}catch(Exception e){
			log.error("recuperarPujasPorFaseLote(). Se ha producido un error buscando información sobre pujas para el idExpediente: " + idExpediente + " lotCode: "+ lotCode, e);
		}
		if (log.isDebugEnabled()) {
			log.debug("recuperarPujasPorFaseLote() :END" );
		}
		return listaPujas;
	}
	
	/**
	 * Antes de continuar con la configuración revisamos si tanto los criterios como la subasta está cargados. Si no lo están (no existe el objeto) indicamos qué falta cargar
	 * @param idExpediente
	 * @param messageResources
	 * @param request
	 * @return
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED, noRollbackFor={NoRollbackTransactional.class}, rollbackFor={Throwable.class}, readOnly = true)
	public String comprobarDatosObligatorios_RO(Integer idExpediente, MessageResources messageResources, HttpServletRequest request){
		// Returns an empty string when the auction configuration is complete, otherwise one
		// localized message per missing part, each followed by SALTO_LINEA. Only SleException is
		// caught; it adds the generic publication message.
		String textoError = "";
		if (log.isDebugEnabled()) {
			log.debug(".comprobarDatosObligatorios_RO("+idExpediente+") : BEGIN");
		}
		try {
			// No Auction row for the file adds error.datosSubasta.
			List<Auction> lAuction = auctionDao.findAuctionByCallId(idExpediente);
			if(lAuction==null || lAuction.size()==0){
				textoError = textoError + messageResources.getMessage(StrutsOperations.getLocale(request), "error.datosSubasta") + SALTO_LINEA;
			}
			
			// A file with no lots skips the criteria check entirely.
			List<CallLots> lLotes = callLotsDao.findLotsByExp(idExpediente);
			for(CallLots lote : lLotes){
				List<CriteriaLots> lCriterios = this. listaCriterios_RO(idExpediente, lote.getCodigoLote());
				// The first lot without criteria adds error.criterios and stops the loop, so the
				// message appears once however many lots lack criteria.
				if(lCriterios==null || lCriterios.size()==0){
					textoError = textoError + messageResources.getMessage(StrutsOperations.getLocale(request), "error.criterios") + SALTO_LINEA;
					break;
				}
			}
		} catch (SleException e) {
			textoError= textoError + messageResources.getMessage(StrutsOperations.getLocale(request), "error.publicacion.generic") + SALTO_LINEA;
			log.debug("comprobarDatosObligatorios_RO(). Se ha producido un error durante la búsqueda de los datos ", e);
		}
		if (log.isDebugEnabled()) {
			log.debug("comprobarDatosObligatorios_RO() :END" );
		}
		return textoError;
	}
	


    
    @Override
    @Transactional(propagation = Propagation.REQUIRED,isolation = Isolation.READ_COMMITTED,noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class,readOnly = true)
    public List<CriteriaLots> listaCriterios_RO(Integer idExpediente, String idLote) {
        if(log.isDebugEnabled()) log.debug(new StringBuilder(".listaCriterios_RO(idExpediente:").
                append(idExpediente).append(" idLote: ").append(idLote).
                append(") : BEGIN").toString());
        List<CriteriaLots> listaCriterios = new ArrayList<CriteriaLots>();
        Criterion c1 = Restrictions.eq("idExpediente", idExpediente);
        GenericSearchCriteria sc = null;
        // A null or empty lot code drops the lot filter, so criteria of every lot code, "0"
        // included, are returned.
        if(idLote != null && !idLote.equals("")){
            Criterion c2 = Restrictions.eq("codigoLote", idLote);
            Criterion c  = Restrictions.and(c1, c2);
            sc = new HibernateSearchCriteria(c);
            
        } else {
            sc = new HibernateSearchCriteria(c1);
        }
        GenericOrderCriteria oc = new HibernateOrderCriteria(Order.desc("criteriaId"));
        try{
            // The bounds 0 and -1 are passed on to searchByCriteria unchanged.
            listaCriterios = criteriaLotsDao.searchByCriteria(sc, oc, 0, -1);
        } catch (Exception e) {
            log.debug(new StringBuilder("listaCriterios_RO()." +
                    " Se ha producido un error buscando la lista de criterios para el idExpediente: ").append(idExpediente).
                    append(" para el lote: ").append(idLote).toString(), e);
        }
        if(log.isDebugEnabled()) log.debug("listaCriterios_RO() :END");
        return listaCriterios;
    }
       
    @Override
    @Transactional(propagation = Propagation.REQUIRED,isolation = Isolation.READ_COMMITTED,noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class,readOnly = true)
    public List<CriteriaBid> listaCriteriaBid_RO(Long idBid){
        if(log.isDebugEnabled()) log.debug(new StringBuilder("listaCriteriaBid_RO ( idBid: ").
                append(idBid).append(") :BEGIN").toString());
        List<CriteriaBid> listaCriteriaBid = new ArrayList<CriteriaBid>();
        try{
            listaCriteriaBid = criteriaBidDao.listaCriteriaBid(idBid);
        } catch (Exception e) {
            log.debug(new StringBuilder("listaCriteriaBid_RO()." +
                    " Se ha producido un error al buscar los criteria bid para el idBid: ").append(idBid).toString(), e);
        }
        if(log.isDebugEnabled()) log.debug("listaCriteriaBid_RO() :END");
        
        return listaCriteriaBid; 
    }
    
    /**
     * Primeramente se pasa a estado borrada la puja actual de la empresa con el cifEmp indicado. 
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED,isolation = Isolation.READ_COMMITTED,noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class,readOnly = false)
    public Integer sendBid_TX(Integer idExpediente, String idLote, Long auctionId, String cifEmp,
            List<Double> valores, Double puntuacion, String nomApoderado, String nifApoderado) throws SleException {
        // Records a company's bid and returns 0 on success or 1 if any step failed; steps after a
        // failure still run. In term mode every bid moves the extended end to now plus plazo
        // hours. The previous active bid is set to baja "1", the new bid and one CriteriaBid per
        // criterion are created, and selladoTiempoPuja stores the stamped XML. valores must hold
        // one value per criterion in listaCriterios_RO order, and a shorter list throws
        // IndexOutOfBoundsException.
        if(log.isDebugEnabled()) log.debug(new StringBuilder("sendBid_TX( idExpediente: ").
                append(idExpediente).append(" auctionId: ").append(auctionId).append(" cifEmp: ").append(cifEmp).
                append(") :BEGIN").toString());
        Integer codigoError = 0;
        StringBuilder xmlPuja = new StringBuilder();

        // Created first so the catch blocks below can still read an auction id for logging when
        // retrieve fails.
        Auction auction = new Auction();
        try {
            auction = auctionDao.retrieve(auctionId);
            // A bid placed at 10:15 in an auction with plazo 2 moves the extended end to 12:15, so
            // each bid reopens the full term.
            if(BasicTypesOperations.equals(auction.getFormaCierre(), Constantes.FORMA_CIERRE_PLAZO)){
                Calendar cal = Calendar.getInstance();
                cal.setTime(new Date());
                cal.add(Calendar.HOUR, auction.getPlazo());
                Date fecha = cal.getTime();
                auction.setFechaFinAmpliada(fecha);
                auctionDao.update(auction);
            }
        } catch (InternalErrorException e) {
            log.error("Se ha producido un error buscando la subasta a la que se va a pujar.");
            codigoError = 1;
        } catch (StaleUpdateException e) {
            log.error(new StringBuilder("Se ha producido un error actualizando el objeto de la subasta: ").
                    append(auction.getAuctionId()).toString(),e);
            codigoError = 1;
        } catch (IntegrityViolationAttemptedException e) {
            log.error(new StringBuilder("Se ha producido un error actualizando el objeto de la subasta: ").
                    append(auction.getAuctionId()).toString(),e);
            codigoError = 1;
        }

        try {
            //Se buscan las pujas no borradas de esta empresa, y si hay alguna se pasa a estado borrada la primera. 
            BidSearch bidSearch = new BidSearch();
            // The search is limited to this company, lot, file and phase, and to bids that are
            // still active.
            bidSearch.setCifEmp(cifEmp);
            bidSearch.setCodigoLote(idLote);
            bidSearch.setIdExpediente(idExpediente);
            bidSearch.setIdAuction(auctionId);
            bidSearch.setBaja("0");
            List<Bid> listaPujas = bidDao.findBy(bidSearch,null,null,0,-1);
            // Only the first active bid found is set to baja "1"; the new bid becomes the
            // company's active one.
            if(listaPujas!=null && listaPujas.size()>0){
                Bid puja = listaPujas.get(0);
                puja.setBaja("1");
                bidDao.update(puja);
            }
            
        } catch (Exception e) {
            log.error(new StringBuilder("sendBid_TX()."+ 
                    " Se ha producido un error buscando la oferta actual para pasarla a estado borrada para el idExpediente: ").
                    append(idExpediente).append(" idLote: ").append(idLote).append(" auctionId: ").append(auctionId).
                    append(" cifEmp: ").append(cifEmp).toString(), e);
            codigoError = 1;
        }
        
        Date ahora = new Date();
        // A new Bid is always built, even when the auction could not be read or updated above.
        Bid puja = new Bid();
        puja.setCifEmp(cifEmp);
        puja.setCodigoLote(idLote);
        puja.setIdExpediente(idExpediente);
        puja.setIdAuction(auctionId);
        puja.setPuntuacion(puntuacion);
        puja.setNomApoderado(nomApoderado);
        puja.setNifApoderado(nifApoderado);
        //Variante, valor 1
        puja.setCodigoVariante(1);
        puja.setCreationDate(ahora);
        // The XML body is built from this object before it is inserted, so it carries no bid id.
        puja.setBaja("0");
        // Creamos el xml a partir de los datos previos al sellado
        xmlPuja.append(crearXmlPuja(puja));
        Long idPuja = null;
        try {
            // The generated id is copied back so the stamping step can update the same row.
            idPuja = bidDao.create(puja);
            // Asignamos el id generado al crear la puja
            puja.setIdBid(idPuja);
            
        } catch (IntegrityViolationAttemptedException e) {
            log.error(new StringBuilder("sendBid_TX()."+
                    " Se ha producido un error creando el objeto Bid para el idExpediente: ").
                    append(idExpediente).toString(), e);
            codigoError = 1;
        } catch (InternalErrorException e) {
            log.error(new StringBuilder("sendBid_TX()."+
                    " Se ha producido un error creando el objeto Bid para el idExpediente: ").
                    append(idExpediente).toString(), e);
            codigoError = 1;
        }
        // Criterion values are stored only when the bid row exists, since each refers to its id.
        if(idPuja!=null){
            List<CriteriaLots> criteriaLots = new ArrayList<CriteriaLots>();
            try {
                // The criteria list fixes the order in which valores is read.
                criteriaLots = listaCriterios_RO(idExpediente, idLote);
            } catch (Exception e) {
                log.error(new StringBuilder("sendBid_TX()." +
                        " Se ha producido un error buscando los criteriaLots para el idExpediente: ").append(idExpediente).toString(), e);
                codigoError = 1;
            }
            if(criteriaLots!=null && criteriaLots.size()>0){
                for(int i=0; i<criteriaLots.size(); i++){
                    CriteriaBid criteriaBid = new CriteriaBid();
                    criteriaBid.setIdBid(idPuja);
                    criteriaBid.setIdCriteria(criteriaLots.get(i).getCriteriaId());
                    // Value i is taken for criterion i by position.
                    criteriaBid.setValueCriteria(valores.get(i));
                    criteriaBid.setBaja("0");
                    try {
                        criteriaBidDao.create(criteriaBid);
                    } catch (Exception e) {
                        log.error(new StringBuilder("sendBid_TX()."+
                                " Se ha producido un error creando el criteria bid para el idExpediente: ").
                                append(idExpediente).append(" idCriteria: ").append(criteriaLots.get(i).getCriteriaId()).
                                toString(), e);
                        codigoError = 1;
                    }
                    // The criteria block is appended even if the CriteriaBid insert failed, so the
                    // stamped XML always lists every submitted value.
                    xmlPuja.append(aniadirCriteriosXmlPuja(criteriaBid.getValueCriteria(), 
                            criteriaLots.get(i).getDescripcion(), i, criteriaLots.size()));
                }
            }
        }
        // Stamping runs even when codigoError is already 1, and its SleException leaves this
        // method by throwing instead of through the return code.
        selladoTiempoPuja(puja, xmlPuja);
        if(log.isDebugEnabled()) log.debug("sendBid_TX() :END");
        
        // 0 means every step succeeded; 1 means at least one step failed and was logged.
        return codigoError;
    }

    /**
     * Requests a time stamp for the bid XML from the PKI platform of the current client and stores
     * the XML and the stamp on the bid. A null stamp and every update failure become SleException.
     */
    private void selladoTiempoPuja(Bid puja, StringBuilder xmlPuja) throws SleException{
        if (log.isDebugEnabled()) log.debug(new StringBuilder("Empezamos el sello de tiempo de la puja ").append(xmlPuja));
        
        // The client id selects both the PKI platform and the configuration used for the signing
        // options.
        String clId = ApplicationContextProvider.guessCurrentClientId();
        PlataformaPKI plataformaPKI = FactoriaPlataformaPKI.getInstance().getPlataformaPKI(clId);
        SleConfigurationManager sleCfg = SleConfigurationManager.forClientId(clId);
        // Default options for the SELLO_SUBASTA signing point.
        OpcionesFirma opcionesFirma = PKIHelper.componerOpcionesFirmaPorDefecto(PKIHelper.PuntoFirma.SELLO_SUBASTA, sleCfg);
        //se solicita el sello de tiempo para la puja 
        FirmaVO sellado = null;
        try {
            // A stamping failure is logged with its full detail and rethrown unchanged.
            sellado = plataformaPKI.sellarTiempo(xmlPuja.toString(), opcionesFirma);
        } catch (SleException e) {
            log.error(new StringBuilder("Error realizando el sello de la puja").append(DebugOperations.getDetailedMessage(e)));
            throw e;
        }
        // se actualiza la puja con el sello de tiempo
        if (sellado!=null){
            // The XML stored is exactly the text that was stamped.
            puja.setXmlPuja(xmlPuja.toString());
            puja.setTimestampPuja(sellado.getTimestamp());
            try {
                // Update failures are rethrown as SleException carrying only the original message,
                // without the cause.
                bidDao.update(puja);
            } catch (StaleUpdateException e) {
                log.error(new StringBuilder(" problema al actualizar la puja con el sello de tiempo")
                        .append(DebugOperations.getDetailedMessage(e)));
                throw new SleException(e.getMessage());
            } catch (IntegrityViolationAttemptedException e) {
                log.error(new StringBuilder(" problema al actualizar la puja con el sello de tiempo")
                        .append(DebugOperations.getDetailedMessage(e)));
                throw new SleException(e.getMessage());
            } catch (InternalErrorException err) {
                log.error(new StringBuilder(" problema al actualizar la puja con el sello de tiempo")
                        .append(DebugOperations.getDetailedMessage(err)));
                throw new SleException(err.getMessage());
            }
            if (log.isDebugEnabled()) log.debug(new StringBuilder("Fin del sello de tiempo de la puja "));
        }else{
            // A null result is treated as a failed stamp.
            throw new SleException(" Error en el sello de tiempo de la puja");
        }
    }

    /**
     * Builds the XML header and the DatosPuja element from the bid's file id, company, phase, lot
     * and score.
     */
    private String crearXmlPuja(Bid puja) {
        StringBuffer xml = new StringBuffer();
        // Declares ISO-8859-1 as the encoding in the XML header.
        XmlOperations.appendXmlHeader(xml, "ISO-8859-1", null);
        XmlOperations.appendTagOpening("DatosPuja", null, null, xml);
        XmlOperations.appendSimpleTag("IdExpediente", null, null, BasicTypesOperations.safeToString(puja.getIdExpediente()),false, xml);
        XmlOperations.appendSimpleTag("Licitador", null, null, BasicTypesOperations.safeToString(puja.getCifEmp()),false, xml);
        XmlOperations.appendSimpleTag("IdSubasta", null, null, BasicTypesOperations.safeToString(puja.getIdAuction()),false, xml);
        XmlOperations.appendSimpleTag("Lote", null, null, BasicTypesOperations.safeToString(puja.getCodigoLote()),true, xml);
        XmlOperations.appendSimpleTag("Puntuacion", null, null, BasicTypesOperations.safeToString(puja.getPuntuacion()),true, xml);
        // The date is the current time to the minute, not the bid's creation date.
        XmlOperations.appendSimpleTag("Fecha", null, null, DateOperations.toString(DateOperations.now(), "dd/MM/yyyy HH:mm"),false, xml);
        // DatosPuja is closed here, so the criteria block appended later follows it instead of
        // sitting inside it.
        XmlOperations.appendTagClose("DatosPuja", xml);
        return xml.toString();
    }

    /**
     * Returns one criterio element for the value at posActual, wrapped so that the first call
     * opens CriteriosPuja and the last closes it. With three criteria, call 0 opens the block,
     * call 1 adds only its element, and call 2 closes it; with one criterion, a single call both
     * opens and closes.
     */
    private String aniadirCriteriosXmlPuja(Double valor,String descripcion,int posActual, int numeroCriterios) {
        StringBuffer xml = new StringBuffer();
        // Position 0 opens the wrapper, so calls must run in index order starting at 0.
        if(posActual==0) XmlOperations.appendTagOpening("CriteriosPuja", null, null, xml);
        XmlOperations.appendTagOpening("criterio", null, null, xml);
        XmlOperations.appendSimpleTag("Descripcion", null, null,  descripcion,true, xml);
        XmlOperations.appendSimpleTag("valor", null, null, BasicTypesOperations.safeToString(valor),true, xml);
        XmlOperations.appendTagClose("criterio", xml);
        // numeroCriterios - 1 is the last position; with numeroCriterios 0 no call is made at all.
        if(posActual == (numeroCriterios-1)){
            XmlOperations.appendTagClose("CriteriosPuja", xml);
        }
        return xml.toString();
    }

    /**
     * Computes a company's 1-based rank among the active bids of a lot and phase, ordered by
     * score. Ties in score are broken with compararCriteriaBid against every other bid of the same
     * score. With no bids at all, the result is 1.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED,isolation = Isolation.READ_COMMITTED,noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class,readOnly = true)
    public Integer calcularPosicion_RO(Integer idExpediente, String lotCode, String cifEmp, Long auctionId) {
        if(log.isDebugEnabled()) log.debug(new StringBuilder("calcularPosicion_RO( idExpediente: ").
                append(idExpediente).append(" auctionId: ").append(auctionId).append(" cifEmp: ").append(cifEmp).append(") :BEGIN").toString());        
        
        // posicion is overwritten at the end with miPosicion + 1, so its 0 values are never
        // returned.
        Integer posicion = new Integer(0);
        Integer miPosicion = new Integer(0);
        Bid miPuja = new Bid();
        List<Bid> listaPujas = new ArrayList<Bid>();
        try{
            BidSearch bidSearch = new BidSearch();
            bidSearch.setCodigoLote(lotCode);
            bidSearch.setIdExpediente(idExpediente);
            bidSearch.setIdAuction(auctionId);
            // Only active bids take part, matching the single active bid per company that
            // sendBid_TX maintains.
            bidSearch.setBaja("0");
            //Se ordena por puntuacion de mayor a menor
            listaPujas = bidDao.findBy(bidSearch,"puntuacion",OrderDirectionEnum.DESCENDANT,0,-1);
        } catch (Exception e) {
            log.error(new StringBuilder("calcularPosicion_RO()."
                    + " Se ha producido un error buscando los datos de todas las pujas para calcular el orden para el idExpediente: ").
                    append(idExpediente).append(" lotCode: ").append(lotCode).append(" cifEmp: ").append(cifEmp).toString(), e);
        }
        // With no bids, miPosicion stays 0 and the method returns 1.
        if(listaPujas==null || listaPujas.size()==0){
            posicion = 0;
            if(log.isDebugEnabled()) log.debug(new StringBuilder("calcularPosicion_RO()." +
                    " O no hay ninguna puja realizada por esta empresa con cifEmp: ").
                    append(cifEmp).append("para el lote con id: ").append(lotCode).append(" y ").
                    append("subasta con auctionId: ").append(auctionId).append(" o es la única puja ").toString());
        } else {
            
            // The loop does not stop at a match, so if the company had several active bids, the
            // last index found is kept.
            for(int i=0; i<listaPujas.size(); i++){
                if(BasicTypesOperations.equals(listaPujas.get(i).getCifEmp(),cifEmp)){
                    miPosicion = i;
                    miPuja = listaPujas.get(i);
                }
            }
            
            // The tie search reuses all filters plus the company's own score.
            List<Bid> pujasMismoValor = new ArrayList<Bid>();
            try{
                BidSearch bidSearch = new BidSearch();
                bidSearch.setCodigoLote(lotCode);
                bidSearch.setIdExpediente(idExpediente);
                bidSearch.setIdAuction(auctionId);
                bidSearch.setBaja("0");
                // If the company has no bid, miPuja is the empty Bid created above and its score
                // is null.
                bidSearch.setPuntuacion(miPuja.getPuntuacion());
                pujasMismoValor = bidDao.findBy(bidSearch,"puntuacion",OrderDirectionEnum.DESCENDANT,0,-1);
            } catch (Exception e) {
                log.error(new StringBuilder("calcularPosicion_RO(). Se ha producido un error buscando las pujas de puntuación similar (").
                        append(miPuja.getPuntuacion()).append(") a la ofertada para el lotCode: ").append(lotCode).
                        append(" auctionId: ").append(auctionId).append(" lotCode: ").append(lotCode).
                        append(" idExpediente: ").append(idExpediente).append(" cifEmp: ").append(cifEmp).toString(), e);
            }

            // Zero or one bid with this score means no tie, so the position from the score order
            // stands.
            if(pujasMismoValor==null || (pujasMismoValor!=null && pujasMismoValor.size()<=1)){
                //No hay ninguna otra puja con el mismo valor o no se han podido obtener
            } else {
                //Hay varias empresas con el mismo valor. 
                Boolean salioMiPuja = false;
                // Example: the bids ordered by score are A 80, B 80, C 80, D 70 and the company is
                // B at index 1. If B beats A on the criteria, B moves to 0; at B the flag is set;
                // if C beats B, B moves back to 1. The method returns 2.
                for(int i=0; i<pujasMismoValor.size(); i++){
                    if(BasicTypesOperations.equals(pujasMismoValor.get(i).getCifEmp(),miPuja.getCifEmp())){
                        //Sigue el orden actual
                        salioMiPuja = true;
                    } else if(!BasicTypesOperations.equals(pujasMismoValor.get(i).getCifEmp(),miPuja.getCifEmp())){
                        // A bid that wins on criteria but comes before the company's bid in the
                        // tie list moves the company up one place, never below index 0; one that
                        // comes after and does not lose moves it down one.
                        if(compararCriteriaBid(miPuja,pujasMismoValor.get(i)) && !salioMiPuja){
                            //Se pone por encima de la otra puja
                            if(miPosicion>0) miPosicion = miPosicion-1;
                        } else if(!compararCriteriaBid(miPuja,pujasMismoValor.get(i)) && salioMiPuja){
                            //Se pasa a estar por debajo
                            miPosicion = miPosicion+1;
                        } 
                    }
                }
                
            }
        }
        // Converts the 0-based index to the 1-based position shown to the user.
        posicion = miPosicion+1;
        if(log.isDebugEnabled()) log.debug("calcularPosicion_RO() :END");
        return posicion;
    }

    /**
     * Compares two bids criterion by criterion in listaCriterios_RO order and returns true only if
     * miPuja has the higher value at the first criterion where they differ. With values (10, 5)
     * against (10, 7), the first criterion ties and the second gives 5 < 7, so the result is
     * false. All values equal also gives false.
     */
    private Boolean compararCriteriaBid(Bid miPuja, Bid otraPuja){
        Boolean mayor = false;
        // Called directly, so these lookups run in the caller's transaction, and a failed lookup
        // yields an empty list, which makes the comparison return false.
        List<CriteriaBid> misCriteriaBid = listaCriteriaBid_RO(miPuja.getIdBid());
        List<CriteriaBid> otraCriteriaBid = listaCriteriaBid_RO(otraPuja.getIdBid());

        // The criteria are read for miPuja's file and lot and are assumed to be the same for
        // otraPuja.
        List<CriteriaLots> criteriaLots = listaCriterios_RO(miPuja.getIdExpediente(),miPuja.getCodigoLote()); 
        for(int i=0; i<criteriaLots.size(); i++){
            // For each criterion, the position x of its value is found in miPuja's list and the
            // same position is read from otraPuja's list.
            for(int x=0; x<misCriteriaBid.size(); x++){
                //Se busca el criterio por su id; se asume que misCriteriaBid[x]
                //y otraCriteriaBid[x] corresponden al mismo criterio
                if(BasicTypesOperations.equals(misCriteriaBid.get(x).getIdCriteria(), criteriaLots.get(i).getCriteriaId())){
                    // The first strict difference decides and returns at once; equal values move
                    // on to the next criterion.
                    if(misCriteriaBid.get(x).getValueCriteria() > otraCriteriaBid.get(x).getValueCriteria()) {
                        //misCriterioBid tiene un mayor valorCriteria por tanto queda por delante de OtraPuja.
                        mayor = true;
                        return mayor;
                    } else if(misCriteriaBid.get(x).getValueCriteria() < otraCriteriaBid.get(x).getValueCriteria()){
                        //misCriterioBid tiene un menor valorCriteria por tanto queda por detrás de OtraPuja.
                        mayor = false;
                        return mayor;
                    }
                    //En el caso de ser igual el criterio de valorización se pasa al siguiente criterio.
                }
            }
        }
        // Reached only when every compared value is equal, or no criterion matched.
        return mayor;
    }


    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = {NoRollbackTransactional.class}, rollbackFor = {java.lang.Throwable.class}, readOnly = true)
    public void mostrarOfertasOrdenadas_RO(LicitacionVO licitacion) {
        if (log.isDebugEnabled()) {
            log.debug(".mostrarOfertasOrdenadas_RO(" + licitacion.getIdExpediente() + ") : BEGIN");
        }

        // Obtener los lotes de la licitacion.
        List<CallLots> lLotes = callLotsDao.findLotsByExp(licitacion.getIdExpediente());
        // getBids_RO returns the list already sorted with PuntuacionTotalComparator.
        List<BidVO> lPujas = getBids_RO(licitacion.getIdExpediente(), lLotes.get(0).getCodigoLote());
        licitacion.getDatosSubasta().setListaPujas(lPujas);

        if (log.isDebugEnabled()) {
            log.debug("mostrarOfertasOrdenadas_RO() :END");
        }
    }

    /**
     * Converts bids to BidVOs, keeping one entry per company: the first bid of each CIF in the
     * input, so the caller's order decides which bid survives. Each entry gets the scores and
     * award data from the company's offer rows, company details, and the notification flag. A
     * missing company only leaves its details unset.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = {NoRollbackTransactional.class}, rollbackFor = {java.lang.Throwable.class}, readOnly = true)
    public List<BidVO> rellenarListaPujas_RO(List<Bid> listaPujasRestantes) {
        if (log.isDebugEnabled()) {
            log.debug(".rellenarListaPujas() : BEGIN");
        }

        List<BidVO> listaPujas = new ArrayList<BidVO>();

        if ((listaPujasRestantes != null) && (listaPujasRestantes.size() > 0)) {
            // CIFs already converted; later bids of the same company are skipped.
            Set<String> cifs = new HashSet<String>();
            // These scores are reset for each company: when an offer has a null score, the value
            // from an earlier offer of the same company, or 0, stays in use.
            Double puntuacionEconomica = new Double(0);
            Double puntuacionTecnica = new Double(0);
            Double puntuacionTotal = 0D;

            for (int i = 0; i < listaPujasRestantes.size(); i++) {

                // Because only the first bid per company is kept, a list sorted by score
                // descending gives each company its best bid.
                if (!cifs.contains(listaPujasRestantes.get(i).getCifEmp())) {
                    BidVO pujaVO = new BidVO();
                    puntuacionEconomica = new Double(0);
                    puntuacionTecnica = new Double(0);
                    puntuacionTotal = 0D;

                    // Failures in this lookup are not caught here and leave the method.
                    List<TenderLots> lOfertas = tenderLotsDao.obtenerOfertasLote(listaPujasRestantes.get(i).getIdExpediente(),
                            listaPujasRestantes.get(i).getCifEmp(), listaPujasRestantes.get(i).getCodigoLote());

                    // When a company has several offer rows, the last non-null score wins, and the
                    // award fields are written by each row flagged "S".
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

                        // "S" marks the awarded offer: award date, amounts with and without tax,
                        // and reason are copied only when an award date exists.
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
                            // "D" is copied to estadoLote without any other award data.
                            pujaVO.setEstadoLote("D");
                        }

                    }

                    // If the company is not found, name, fax and file id stay unset, and the
                    // notification lookup below then runs with a null file id.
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

                    // Lot, phase, id, score and creation date always come from the bid itself.
                    pujaVO.setCodigoLote(listaPujasRestantes.get(i).getCodigoLote());
                    pujaVO.setIdAuction(listaPujasRestantes.get(i).getIdAuction());
                    pujaVO.setIdBid(listaPujasRestantes.get(i).getIdBid());
                    pujaVO.setPuntuacion(listaPujasRestantes.get(i).getPuntuacion());
                    // Overwrites the reset 0 only when the bid has a score.
                    if (listaPujasRestantes.get(i).getPuntuacion() != null) {
                        puntuacionTotal = listaPujasRestantes.get(i).getPuntuacion();
                    }
                    // Worked example: technical 30, economic 50 and bid score 10 give a total of
                    // 90. A null bid score counts as 0.
                    Double total = puntuacionTecnica + puntuacionEconomica + puntuacionTotal;
                    pujaVO.setPuntuacionTotal(total);
                    pujaVO.setCreationDate(listaPujasRestantes.get(i).getCreationDate());
                    pujaVO.setStringFecha(DateOperations.toString(listaPujasRestantes.get(i).getCreationDate(),
                            "dd/MM/yyyy HH:mm:ss"));
                    pujaVO.setCifEmp(listaPujasRestantes.get(i).getCifEmp());
                    pujaVO.setNomApoderado(listaPujasRestantes.get(i).getNomApoderado());

                    // Comprobamos si la empresa tiene o no notificaciones activas
                    try {
                        // The notification flag is "S" when at least one authorization exists and
                        // "N" when none does; a failed lookup leaves it unset.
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
                    // The CIF is recorded only after the entry is added, so an exception earlier
                    // in this pass lets a later bid of the same company try again.
                    listaPujas.add(pujaVO);
                    cifs.add(listaPujasRestantes.get(i).getCifEmp());
                }

            }

        }
        if (log.isDebugEnabled()) {
            log.debug("rellenarListaPujas() :END");
        }

        return listaPujas;
    }

    @Override
    public List<AuctionVO> obtenerListaSubastas_RO(String cifEmpresa, Integer idExpediente) throws SleException {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder().append("obtenerListaSubastas_RO (idExpediente: ").
                    append(idExpediente).append(") :BEGIN").toString());
        }

        // One reference instant is used for every row, so all rows are judged against the same
        // now.
        Date ahora = new Date();

        List<Auction> subastas = new ArrayList<Auction>();
        // Se busca el listado de subastas
        AuctionSearch auctionSearch = new AuctionSearch();
        auctionSearch.setIdExpediente(idExpediente);
        // Ascending extended start is what makes the early exit for future phases below correct.
        subastas = auctionDao.findBy(auctionSearch, "fechaInicioAmpliada", OrderDirectionEnum.ASCENDANT, 0, 0);

        List<AuctionVO> listaSubastasVO = new ArrayList<AuctionVO>();
        for (int i = 0; i < subastas.size(); i++) {
            AuctionVO subastaVO = new AuctionVO();
            // Date and term modes show one entry per auction row.
            if (BasicTypesOperations.equals(subastas.get(i).getFormaCierre(), Constantes.FORMA_CIERRE_FECHA)
                    || BasicTypesOperations.equals(subastas.get(i).getFormaCierre(), Constantes.FORMA_CIERRE_PLAZO)) {
                Bid puja = null;
                try {
                    // Se busca la puja del idExpediente y cif dado
                    BidSearch bidSearch = new BidSearch();
                    bidSearch.setIdExpediente(subastas.get(i).getIdExpediente());
                    bidSearch.setCifEmp(cifEmpresa);
                    bidSearch.setBaja("0");
                    // The latest active bid of the company across the whole file is used, not a
                    // bid of this specific phase.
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
                // The score is shown only when the company has an active bid.
                if (puja != null) {
                    subastaVO.setPuntuacion(puja.getPuntuacion().toString());
                }
                if (BasicTypesOperations.equals(subastas.get(i).getFormaCierre(), Constantes.FORMA_CIERRE_FECHA)) {
                    subastaVO.setFechaFinAmpliada(DateOperations.toString(subastas.get(i).getFechaFinAmpliada(), "dd/MM/yyyy HH:mm:ss"));
                    // Active means now is not after the extended end; the start is not checked, so
                    // an auction that has not started yet also shows "true", and the exact end
                    // instant still counts as active.
                    if (ahora.after(subastas.get(i).getFechaFinAmpliada())) {
                        subastaVO.setActiva("false");
                    } else {
                        subastaVO.setActiva("true");
                    }
                } else if (BasicTypesOperations.equals(subastas.get(i).getFormaCierre(), Constantes.FORMA_CIERRE_PLAZO)) {
                    // Term mode applies the same rule to its extended end, which sendBid_TX moves
                    // forward with each bid.
                    subastaVO.setFechaFinAmpliada(DateOperations.toString(subastas.get(i).getFechaFinAmpliada(), "dd/MM/yyyy HH:mm:ss"));
                    if (ahora.after(subastas.get(i).getFechaFinAmpliada())) {
                        subastaVO.setActiva("false");
                    } else {
                        subastaVO.setActiva("true");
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
                    // The flag is "N" without authorizations and "S" with at least one; a failed
                    // lookup leaves it unset.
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
                // The closing mode is set before the checks, so a phase entry that gets added
                // without dates still carries it.
                subastaVO.setFormaCierre(subastas.get(i).getFormaCierre());
                // Si está en vigor o fueraDeFecha devuelve 1
                if (estaEnVigor(subastas.get(i).getFechaInicioAmpliada(), subastas.get(i).getFechaFinAmpliada())
                        || BasicTypesOperations.equals(fueraDeFecha(subastas.get(i).getFechaInicioAmpliada(),
                        subastas.get(i).getFechaFinAmpliada()), Integer.valueOf(1))) {

                    // Running phases and finished ones (fueraDeFecha 1) get their dates and
                    // description; activa is true only for the running one.
                    subastaVO.setDescripcion(subastas.get(i).getDescripcion());
                    subastaVO.setFechaInicioAmpliada(DateOperations.toString(subastas.get(i).getFechaInicioAmpliada(), "dd/MM/yyyy HH:mm:ss"));
                    subastaVO.setFechaFinAmpliada(DateOperations.toString(subastas.get(i).getFechaFinAmpliada(), "dd/MM/yyyy HH:mm:ss"));
                    // Determina si actualmente se puede acceder a la subasta
                    Boolean activa = estaEnVigor(subastas.get(i).getFechaInicioAmpliada(), subastas.get(i).getFechaFinAmpliada());
                    subastaVO.setActiva(activa.toString());

                } else {
                    // Las subastas van ordenadas por fecha de inicio; si fueraDeFecha devuelve 0 se sale del bucle
                    if (BasicTypesOperations.equals(fueraDeFecha(subastas.get(i).getFechaInicioAmpliada(),
                            subastas.get(i).getFechaFinAmpliada()), Integer.valueOf(0))) {
                        // A phase that has not started returns 0; since rows are sorted by start,
                        // every later phase is also in the future and the loop ends. At an exact
                        // boundary instant fueraDeFecha returns null, so the loop continues and
                        // the entry is added with only its closing mode and notification flag.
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
                    // Same notification lookup as for the date and term modes.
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

                // Also reached when neither branch matched and no break happened, as in the
                // boundary case above.
                listaSubastasVO.add(subastaVO);
            }
        }
        if (log.isDebugEnabled()) {
            log.debug("obtenerListaSubastas_RO() :END");
        }
        return listaSubastasVO;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = {NoRollbackTransactional.class},
            rollbackFor = {java.lang.Throwable.class}, readOnly = true)
    public Long calculaHorasRestantes(Date fechaInicio, Date fechaFin) throws SleException {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder().append("calculaHorasRestantes( fechaInicio: ").
                    append(fechaInicio).append(" fechaFin: ").append(fechaFin).append(") :BEGIN").toString());
        }

        // Stays null when either date is null, which callers must handle.
        Long horasRestantes = null;
        try {
            if (fechaInicio != null && fechaFin != null) {
                // A negative value means fechaFin is before fechaInicio.
                Long diferencia = fechaFin.getTime() - fechaInicio.getTime();
                // Se divide entre 3600000 (1h = 3600000ms)
                Long horas = diferencia / (1000 * 60 * 60);
                // 1000 * 60 * 60 = 3,600,000 ms per hour; the remainder is dropped.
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
        // Both bounds are exclusive, so the exact start or end instant counts as not in force.
        // Null dates are not handled and throw NullPointerException.
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder().append("estaEnVigor( fechaInicio: ").
                    append(fechaInicio).append(" fechaFin: ").append(fechaFin).append(") :BEGIN").toString());
        }

        Boolean resultado = false;
        // Read once so both comparisons use the same instant.
        Date ahora = new Date();
        // Si fechaInicio es antes de ahora y fechaFin es después de ahora
        if (fechaInicio.before(ahora) && fechaFin.after(ahora)) {
            // True only when now lies strictly between the two dates.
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
        // The start is tested first, so a phase whose start is in the future returns 0 even if its
        // end has already passed.
        if (log.isDebugEnabled()) {
            log.debug("fueraDeFecha(fecjaInicio: " + fechaInicio + " fechaFin: " + fechaFin + ") :BEGIN");
        }
        // Read once so both comparisons use the same instant.
        java.util.Date fecha = new java.util.Date();

        // Cuando la fecha actual es anterior a la fechaInicio devuelve 0
        // Cuando la fecha actual es posterior a la fechaFin devuelve 1
        // En otro caso devolverá null
        if (fechaInicio.after(fecha)) {
            // Strictly after: a start equal to now does not count as not yet started.
            if (log.isDebugEnabled()) {
                log.debug("La fecha acutal es anterior a la fecha de Inicio");
            }

            if (log.isDebugEnabled()) {
                log.debug("fueraDeFecha() :END");
            }
            return 0;
        } else {
            // Strictly before: an end equal to now does not count as finished, so at both exact
            // boundaries the method returns null.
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
                // null covers the running case and both exact boundaries; obtenerListaSubastas_RO
                // treats it as neither finished nor future.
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
        // Lists the files a company can take part in whose state is the electronic auction phase,
        // each with status text, submission flags and a summary of its current phase from
        // cargarDatosSubasta. Failures of single lookups are logged and the file is judged with
        // what was read.
        if (log.isDebugEnabled()) log.debug("findMostrarSubastasElectronicas_RO(cifEmp: "+cifEmp+" prueba: "+prueba+") :BEGIN");

        // A Vector is returned because that is the interface's return type.
        Vector<ExpedienteVO> resultado = new Vector<ExpedienteVO>();

        // Lista de expedientes para los que puede haber subasta electronica para la empresa indicada.
        List<Tenders> tenders = new ArrayList<Tenders>();

        try{
            // On failure the list stays empty and the result is empty.
            tenders = tendersDao.buscarSubastasElectronicas(cifEmp, prueba);
        }catch(Exception e){
            log.error("findMostrarSubastasElectronicas_RO(). Se ha producido un error buscando los expedientes con adjudicación mediante subasta electrónica para la empresa con cif: "+cifEmp,e);
        }

        // Obtenemos para cada expediente su informacion para incluirla en un objeto ExpedienteVO, y se incluira
        // en el vector a devolver solo si el expediente esta en fase de subasta.
        for(int i=0;i< tenders.size();i++){
            ExpedienteVO expediente = new ExpedienteVO();
            // If the lookup below fails, this empty instance is what the state check then tests.
            CallForTenders callForTender = new CallForTenders();
            try{
                // obtenemos informacion del expediente
                callForTender = callForTendersDao.findByIdExpediente(tenders.get(i).getIdExpediente());
            }catch(RegistroNoEncontradoException e){
                log.error("findMostrarSubastasElectronicas_RO(). Se ha producido un error buscando la información sobre el expediente con id: "+tenders.get(i).getIdExpediente(),e);
            }
            // Only files in the electronic auction phase state are added; every other file
            // returned by the search is dropped.
            if ((BasicTypesOperations.equals(callForTender.getEstadoExp(),Constantes.ESTADOLIC_FASE_DE_SUBASTA_ELECTRONICA))){
                expediente.setIdExpediente(tenders.get(i).getIdExpediente());
                expediente.setEstadoExp(callForTender.getEstadoExp());
                expediente.setNumExp(callForTender.getNumExp());
                expediente.setDenomExp(callForTender.getTitExp());
                expediente.setEnvioCompleto(tenders.get(i).getFinalEnvioCompleto());
                try{
                    // The status text is the GL description when idioma is "gl_ES" and the ES
                    // description otherwise; a failure leaves it unset.
                    CallStatus estado = callStatusDao.buscarEstado(callForTender.getEstadoExp());
                    if (idioma.equals("gl_ES") )
                        expediente.setDescEstadoFichaExpediente(estado.getDescripcionGL());
                    else
                        expediente.setDescEstadoFichaExpediente(estado.getDescripcionES());
                }catch(Exception e){
                    log.debug("findMostrarSubastasElectronicas_RO(). Error obteniendo el estado del expediente con id de expediente: "+tenders.get(i).getIdExpediente(),e);
                }
                // The extended submission deadline is formatted with seconds.
                expediente.setFecAmpliPlazoPresent(DateOperations.toString(callForTender.getFecAmpPlazoPresen(),"dd/MM/yyyy HH:mm:ss"));

                // The accepted flag is true only when the company's Tenders row is in
                // TenderStateEnum.STATUS_ACEPTADA.
                if (BasicTypesOperations.equals(tenders.get(i).getEstado(),TenderStateEnum.STATUS_ACEPTADA)){
                    expediente.setTieneAlgunLoteAceptado(true);
                }else{
                    expediente.setTieneAlgunLoteAceptado(false);
                }

                // Cargamos los datos de la subasta electrónica para poder mostrar los datos sobre la misma en
                // el panel de subastas electrónicas.
                AuctionVO subasta = this.cargarDatosSubasta(expediente.getIdExpediente(), cifEmp);
                // cargarDatosSubasta is called on this directly, so it runs within this method's
                // read-only transaction.
                expediente.setSubasta(subasta);

                // Añadimos el objeto expediente al vector de resultado.
                resultado.add(expediente);
            }
        }

        if (log.isDebugEnabled()) log.debug("findMostrarSubastasElectronicas_RO() :END");
        return resultado;
    }

    /**
     * Returns a summary of the auction of a file. For date and term modes it is the last row in
     * the search result. For phases it returns the first phase in force at once, with activa
     * "true"; if none is in force, the summary of the last row examined. With no rows, or a failed
     * search, it returns null.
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
                // No ordering is requested, so which row counts as last depends on the DAO.
                subasta = auctionDao.findBy(auctionSearch, null, null, 0, 0);
        }catch(Exception e){
            log.debug("findMostrarSubastasElectronicas_RO(). Se ha producido un error al buscar información sobre la subastas con idExpediente: "+idExpediente,e);
        }

        // Stays null when the file has no auction rows.
        AuctionVO subastaVO = null;
        if (subasta != null){
            for (int j = 0; j < subasta.size(); j++){
                // A new VO per row, so only the last row's summary survives the loop unless a
                // running phase returns early.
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
                        // activa follows estaEnVigor, so unlike obtenerListaSubastas_RO an auction
                        // that has not started yet is shown as inactive.
                        subastaVO.setActiva(Boolean.toString(this.estaEnVigor(subasta.get(j).getFechaInicioAmpliada(), subasta.get(j).getFechaFinAmpliada())));
                    }else if (BasicTypesOperations.equals(subasta.get(j).getFormaCierre(),Constantes.FORMA_CIERRE_PLAZO)){
                        subastaVO.setFechaFinAmpliada(DateOperations.toString(subasta.get(j).getFechaFinAmpliada(),"dd/MM/yyyy HH:mm:ss"));
                        subastaVO.setActiva(Boolean.toString(this.estaEnVigor(subasta.get(j).getFechaInicioAmpliada(), subasta.get(j).getFechaFinAmpliada())));
                    }
                }else
                    // Cuando la forma de cierre es por fases
                    if (BasicTypesOperations.equals(subasta.get(j).getFormaCierre(),Constantes.FORMA_CIERRE_FASES)){
                        subastaVO.setFormaCierre(Constantes.FORMA_CIERRE_FASES);

                        // The first phase in force wins even if later rows exist.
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
                            // Returns as soon as a running phase is found, with every field
                            // filled.
                            return subastaVO;
                        }else{
                            // A phase not in force keeps only its file id, dates and mode; no
                            // auction id or description is set.
                            subastaVO.setIdExpediente(subasta.get(j).getIdExpediente());
                            subastaVO.setFechaInicioAmpliada(DateOperations.toString(subasta.get(j).getFechaInicioAmpliada(),"dd/MM/yyyy HH:mm:ss"));
                            subastaVO.setFechaFinAmpliada(DateOperations.toString(subasta.get(j).getFechaFinAmpliada(),"dd/MM/yyyy HH:mm:ss"));
                            subastaVO.setFormaCierre(Constantes.FORMA_CIERRE_FASES);
                        }
                    }
            }
            // When the rows were searched, the summary of the last row is returned.
            return subastaVO;
        }

        return subastaVO;
    }
    
    @Override
    @Transactional(propagation=Propagation.REQUIRED, isolation= Isolation.READ_COMMITTED, noRollbackFor=NoRollbackTransactional.class, rollbackFor=Throwable.class, readOnly=true)
    public List<BidVO> findLastBid_RO(int idExpediente, String empresaSelec, String loteSeleccionado,  Long idAuction) throws SleException{
        if (log.isDebugEnabled()) log.debug("findLastBid_RO( idAuction: "+idAuction+") :END");

        List<BidVO> listaPujas = new ArrayList<BidVO>();

        // Five equality conditions are chained with and: file, lot, phase, baja "0" and company.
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
            // The bounds 0 and -1 are passed to searchByCriteria unchanged, as in
            // listaCriterios_RO.
            List<Bid> lBids = bidDao.searchByCriteria(sc, oc,0,-1);
            listaPujas = this.rellenarListaPujas_RO(lBids);

        } catch (InternalErrorException e) {
            log.error("findLastBid_RO().Excepcion no controlada buscando los datos de la subasta: ");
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
        // Once every phase of the file has ended, moves the file to the pending award state and
        // records provisional awards through grabarAdjudicacion_TX. The decision uses the activa
        // strings of the VOs passed in, not fresh dates. Lookup and award failures are only
        // logged.
        if (log.isDebugEnabled()) log.debug("comprobarFaseSubastaFinalizada_TX( IdExpediente: "+licitacion.getIdExpediente()+") :END");

        // An empty phase list leaves this true and closes the file at once.
        boolean terminado = true;

        // recorremos las subastas del expediente
        for(AuctionVO fase : lSubastas){
            // si una de las fases está abierta no debemos hacer nada
            if (Boolean.valueOf(fase.getActiva())){
                // Boolean.valueOf treats null or any text other than "true" as false, so only
                // phases marked "true" keep the file open.
                terminado = false;
            }
        }

        // Si están todas terminadas se actualiza el estado del expediente y se graba la decisión de adjudicación.
        if (terminado){
            CallForTenders expediente;
            try{
                // The file state is updated first and the LicitacionVO is updated to match before
                // grabarAdjudicacion_TX runs.
                expediente = callForTendersDao.findByIdExpediente(licitacion.getIdExpediente());
                // Actualizamos el estado del expediente
                expediente.setEstadoExp(Constantes.ESTADOLIC_PENDIENTE_ADJUDICAR);
                //update al expediente
                callForTendersDao.update(expediente);
                //Grabamos la decisión de adjudicación
                licitacion.setEstadoExp(Constantes.ESTADOLIC_PENDIENTE_ADJUDICAR);
                // Called through this, so the award writes share this method's transaction.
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
        // Returns the ranked list of a lot: one entry per bidding company, then accepted offers
        // without any bid, sorted with PuntuacionTotalComparator. Bids of every phase and every
        // baja value of the lot are included, because the search filters only on file and lot. A
        // DAO failure is logged and the partial result returned.
        if (log.isDebugEnabled()) log.debug(".getBids_RO(idExpediente:"+idExpediente+" codigoLote: "+codigoLote+") : BEGIN");

        // Lista con las pujas y ofertas del lote ordenadas por puntuacion.
        List<BidVO> resultado = new ArrayList<BidVO>();

        // montamos criteria para buscar las pujas del lote
        Criterion c1 = Restrictions.eq("idExpediente", idExpediente);
        // There is no phase filter, so bids from every phase of the lot compete.
        Criterion c2 = Restrictions.eq("codigoLote", codigoLote);
        Criterion c = Restrictions.and(c1,c2);

        GenericSearchCriteria sc = new HibernateSearchCriteria(c);
        GenericOrderCriteria oc2 = new HibernateOrderCriteria(Order.asc("creationDate"));

        // Highest score first, then earliest creation; rellenarListaPujas_RO keeps the first bid
        // per company, so a company keeps its best bid, and the earliest one among equal scores.
        HibernateOrderCriteria oc = new HibernateOrderCriteria(Order.desc("puntuacion"));
        oc.addOrder(oc2);

        try {
            // seleccionamos las pujas ordenadas por puntuacion y fecha de creacion
            List<Bid> lBids = bidDao.searchByCriteria(sc, oc,0,-1);
            // With bids, offers of companies that already bid are left out by
            // rellenarListaOfertas_RO; without bids, every accepted offer is listed.
            if (lBids != null && lBids.size() > 0) {
                resultado = this.rellenarListaPujas_RO(lBids);
                resultado.addAll(this.rellenarListaOfertas_RO(idExpediente,codigoLote,lBids));
            }else{
                resultado = this.rellenarListaOfertas_RO(idExpediente,codigoLote,null);
            }

            // The final order comes from PuntuacionTotalComparator, so the score order used for
            // the search only decides which bid per company survives.
            Collections.sort(resultado, new PuntuacionTotalComparator());
        } catch (InternalErrorException e) {
            log.error("getBids_RO().Excepcion no controlada buscando los datos de la puja: ");
        }

        if (log.isDebugEnabled()) log.debug("getBids_RO() :END");
        return resultado;
    }



	
	/**
	 * @param idExpediente
	 * @param codigoLote
	 * @param listaPujas
	 * @return lista de BidVO
	 * Rellenar los campos restantes a maiores del propio objeto TenderLots: puntuacionTecnica y recibirNot
	 */
	private List<BidVO> rellenarListaOfertas_RO(Integer idExpediente, String codigoLote, List<Bid> listaPujas) {
		
		// Turns the accepted offers (calificacionPlic "1") of a lot into BidVOs for companies that
		// have no bid, with a bid score of 0 and a total equal to the technical plus economic
		// score. idAuction is set to 0 when the lot has bids and to -1 when it has none. Only
		// SleException is caught.
		if (log.isDebugEnabled()) {
			log.debug(new StringBuilder("rellenarListaOfertas_RO(idExpediente:").append(idExpediente).append(") :BEGIN").toString());
		}
		List<BidVO> resultado =new ArrayList<BidVO>();
		List<TenderLots> lOfertas;
		BidVO pujaVO;
		// CIFs of the companies that bid; their offers are skipped so each company appears once in
		// getBids_RO.
		List<String> empresasConPuja = new ArrayList<String>();
		// hasElements gives false for a null list, which is how getBids_RO signals that the lot
		// has no bids.
		Boolean hayPujasEnExpediente = BasicValidations.hasElements(listaPujas);
		try {
			if (hayPujasEnExpediente) {
				for (Bid puja : listaPujas) {
					empresasConPuja.add(puja.getCifEmp());
				}
			}
			//Recuperamos las ofertas para ese expediente y lote para recuperar los datos de las empresas
			lOfertas = tenderLotsDao.findBy(idExpediente, null, codigoLote, null, null, -1, 0);
			
			Double puntuacionTecnica = new Double(0);
			Double puntuacionEconomica = new Double(0);
			// Only offers with calificacionPlic "1" from companies without a bid are turned into
			// entries.
			for(TenderLots oferta : lOfertas) {
				//Solo se procesan las ofertas con calificaci\u00F3n = Aceptadas
				//Solo rellenamos la lista de ofertas con las que no han puesto puja
				if (BasicTypesOperations.equals(oferta.getCalificacionPlic(), "1") && !empresasConPuja.contains(oferta.getCifEmp())) {
					  pujaVO = new BidVO();
					//Puja a rellenar
					//Resto de informaci\u00F3n
					  pujaVO.setCodigoLote(codigoLote);
					  pujaVO.setIdExpediente(idExpediente);
					  // These entries always carry a bid score of 0, so their total is built from
					  // the offer scores alone.
					  pujaVO.setPuntuacion(0.0);   ///Puntuacion Excluyente
					  
					  //Se devuelve la Puntuaci\u00F3n T\u00E9cnica (Subjectiva)
					  if (oferta.getSubjectiveScore() != null) {
						  puntuacionTecnica = oferta.getSubjectiveScore();
						  log.debug(new StringBuilder("Puntuacion Tecnica.Rellenar Lista Ofertas: ")
  					  			.append(puntuacionTecnica).toString()); 
					  }
					  pujaVO.setPuntuacionTecnica(puntuacionTecnica);
					  
					  //Se devuelve la Puntuaci\u00F3n Econ\u00F3mica (Objetiva)
					  if (oferta.getStrictScore() != null) {
						  puntuacionEconomica = oferta.getStrictScore();
						  log.debug(new StringBuilder("Puntuacion Economica.Rellenar Lista Ofertas: ")
						  			.append(puntuacionEconomica).toString()); 
					  }
					  pujaVO.setPuntuacionEconomica(puntuacionEconomica);
					  
					  if (BasicTypesOperations.equals(oferta.getIndAdjudicacion(), "S")) {
						  pujaVO.setAdjudicado(1);
                          if (oferta.getFecAdjudicacion() != null) {
                        	String fecha = new SimpleDateFormat("dd/MM/yyyy").format(oferta.getFecAdjudicacion());
  							pujaVO.setFecAdjudicacion(fecha);
  							pujaVO.setImporteAdjudicado(BasicTypesOperations.toString(oferta.getImpAdjudicado(), new Locale("ES"), 0, 2));
  	  						pujaVO.setImporteAdjudicadoIVA(BasicTypesOperations.toString(oferta.getImpAdjudicadoIVA(), new Locale("ES"), 0, 2));
  	  						pujaVO.setMotivo(oferta.getMotivo());
                          }
					  }
					  
					  //Se busca en TENDERS su informaci\u00F3n
					  Tenders empresa;
					  try {
						  empresa = tendersDao.findByPrimaryKey(oferta.getIdExpediente(),oferta.getCifEmp());
					  pujaVO.setRazonSocial(empresa.getRazonSocial());
					  pujaVO.setCifEmp(oferta.getCifEmp());
					  pujaVO.setFax(empresa.getNoticeFax());
					  }
					  catch (RegistroNoEncontradoException e) {
			                log.error(new StringBuilder("rellenarListaPujas(). No se ha encontrado la empresa con CIF: ")
			                		.append(oferta.getCifEmp()).toString(), e);
			            }
					  // 0 or -1 marks the entry as an offer rather than a real bid, distinguishing
					  // lots with bids from lots without.
					  pujaVO.setIdAuction(hayPujasEnExpediente ? new Long(0L) : new Long(-1));
					  
					  // Se obtiene el valor que se tendra del indicador 'Recibir Notificacion' de la puja
					  try {
						Integer callId = pujaVO.getIdExpediente();
						String tendererTin = pujaVO.getCifEmp();
						// Buscar si tiene o no notificaciones
		    			if (log.isDebugEnabled()) {
		    				log.debug(new StringBuilder("ImplServicioSubastaElectronica.rellenarListaOfertas_RO.Identificador del expediente: "
		        					).append(callId).toString());
		    				log.debug(new StringBuilder("ImplServicioSubastaElectronica.rellenarListaOfertas_RO.Identificador de la empresa: "
		        					).append(tendererTin).toString());
		    			}	
		    			// The same notification rule as for bids: "S" with at least one
		    			// authorization, "N" with none, unset if the lookup fails.
		    			List<NotificationsAuthorizations> lista = buscarAutorizacionesNotificacion(callId,tendererTin,PROCEDIMIENTO_CONTRATACION);
		    			if (lista.isEmpty()) {	
		    				pujaVO.setRecibirNot("N");
		    				log.debug("Seteamos un No en Oferta.RecibirNot");
		    			} 
		    			else { 
		    				pujaVO.setRecibirNot("S");
		    				log.debug("Seteamos un Si en Oferta.RecibirNot");	
		    			}
					} catch (Exception e){
			    		log.error(new StringBuilder("rellenarListaOfertas_RO(). Se ha producido un error mirando si la empresa tiene o no notificaciones, el expediente tiene id: "
				    			).append(pujaVO.getIdExpediente()).toString());
			    	} 
					log.debug(new StringBuilder("rellenarListaOfertas_RO. Antes de calcular el total: PuntuacionEconomica: ")
							.append(puntuacionEconomica).toString()); 
					// Technical 30 and economic 45 give a total of 75; the bid part is always 0.0
					// here.
					Double puntuacionTotal = puntuacionTecnica + puntuacionEconomica + 0.0;
					pujaVO.setPuntuacionTotal(puntuacionTotal);
					
					resultado.add(pujaVO);
				}
			}
		} catch (SleException e) {
			log.error("rellenarListaOfertas_RO(). Se ha producido un error : ");
		}					
		
		if (log.isDebugEnabled()) { 
             log.debug("rellenarListaOfertas_RO() :END"); 
        } 
	
		return resultado;
	}
	
	/**
	 * @param auctionId
	 * @return \u00FAltima puja de la subasta
	 */
	@Override
	@Transactional( propagation = Propagation.REQUIRED,
    isolation=Isolation.READ_COMMITTED,  noRollbackFor= NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly=true)
	public Bid ultimaPuja_RO(Long auctionId){
		// Returns the most recent bid of a phase by creation date, regardless of company, lot or
		// baja; null when there is none or the search fails.
		if (log.isDebugEnabled()) { 
            log.debug(new StringBuilder("ultimaPuja_RO(auctionId:")
            		.append(auctionId).append(") :BEGIN").toString()); 
         }
		BidSearch bidSearch = new BidSearch();
		bidSearch.setIdAuction(auctionId);
		Bid puja = null;
		try {
			// The newest bid comes first because of the descending creation date order.
			List<Bid> listaPujas = bidDao.findBy(bidSearch, "creationDate", OrderDirectionEnum.DESCENDANT, 0, 0);
			if (listaPujas != null && listaPujas.size() > 0) {
				puja = listaPujas.get(0);
			}
		} catch (Exception e) {
			log.error(new StringBuilder("ultimaPuja_RO(). Se ha producido un error buscando la información de la última puja con auctionId: ")
							.append(auctionId).toString(), e);
		}
		if (log.isDebugEnabled()) {
			 log.debug("ultimaPuja_RO() :END"); 
		}
		return puja;
	}

	@Override
	@Transactional( propagation = Propagation.REQUIRED,
                isolation=Isolation.READ_COMMITTED,  noRollbackFor= NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly=true)
	public Bid ultimaPujaPresentada_RO(Long auctionId, String lotCode, String cifEmp) {
		// Returns one active bid of a company for a lot and phase, or null. No order is requested,
		// so the row returned depends on the DAO; sendBid_TX sets the first active bid it finds to
		// baja "1" before adding the new one.
		if (log.isDebugEnabled()) { 
            log.debug(new StringBuilder("ultimaPujaPresentada_RO(auctionId: ").append(auctionId)
            			.append(" lotCode: ").append(lotCode)
            			.append(" cifEmp: ").append(cifEmp)
            			.append(") :BEGIN").toString()); 
        }
		BidSearch bidSearch = new BidSearch();
		bidSearch.setCodigoLote(lotCode);
		bidSearch.setBaja("0");
		bidSearch.setCifEmp(cifEmp);
		bidSearch.setIdAuction(auctionId);
		Bid puja = null;
		try {
			// The bounds 0 and -1 are passed to findBy unchanged.
			List<Bid> listaPujas = bidDao.findBy(bidSearch, null, null, 0, -1);
			if (listaPujas != null && listaPujas.size() > 0) {
				puja = listaPujas.get(0);
			}
		} catch (Exception e) {
			log.error(new StringBuilder("ultimaPujaPresentada_RO(). Se ha producido un error buscando la información de la última puja presentada "
					+ "para la empresa con cifEmp: ").append(cifEmp)
							.append(" lotCode: ").append(lotCode)
							.append(" auctionId: ").append(auctionId).toString(), e);
		}
		if (log.isDebugEnabled()) { 
            log.debug("ultimaPujaPresentada_RO() :END"); 
        }
		return puja;
	}

    /**
         * @param idExpediente
         * @return auctionList
         * Obtiene todas las subastas de un expediente
         */
	@Override
	@Transactional( propagation = Propagation.REQUIRED,
                isolation=Isolation.READ_COMMITTED,  noRollbackFor= NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly=true)
	public List<Auction> listaPujas_RO(Integer idExpediente) {
		if (log.isDebugEnabled()) {	
			log.debug(new StringBuilder("listaPujas_RO(idExpediente: ")
					.append(idExpediente).append(") :BEGIN").toString());
		}
		List<Auction> auctionList = new ArrayList<Auction>();
		AuctionSearch auctionSearch = new AuctionSearch();
		auctionSearch.setIdExpediente(idExpediente);
		try {
			// Sorted by extended start ascending; a failure is logged and an empty list returned.
			auctionList = auctionDao.findBy(auctionSearch, "fechaInicioAmpliada", OrderDirectionEnum.ASCENDANT, 0, 0);	
		} catch(Exception e) {
	           log.error(new StringBuilder(".listaPujas_RO(). Se ha producido un error buscando la lista de subastas" +
	            		" para el expediente con idExpediente: ").append(idExpediente).toString(), e);
		}
		if (log.isDebugEnabled()) {
			log.debug("listaPujas_RO) :END"); 
		}	
		return auctionList;
	}
	
	/**
     * @param auctionId
     * @return auction
     * Devuelve una subasta de un expediente
     */
	@Override
	@Transactional( propagation = Propagation.REQUIRED,
                isolation=Isolation.READ_COMMITTED,  noRollbackFor= NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly=true)
	public Auction findAuctionById_RO(Long auctionId) {
		if (log.isDebugEnabled()) {
			log.debug(new StringBuilder("findAuctionById_RO(auctionId: ").append(auctionId).append(") :BEGIN").toString());
		}
		// Failures, a null id included, return this empty Auction rather than null, so callers get
		// an object with no fields set.
		Auction auction = new Auction();
		try {
			// A null auctionId throws inside the try and is caught like any other failure.
			auction = auctionDao.retrieve(auctionId.longValue());
		} catch(Exception e) {
	           log.error(new StringBuilder("findAuctionById_RO(). Se ha producido un error buscando la subasta con auctionID: ")
	        		   .append(auctionId).toString(), e);
		}
		if (log.isDebugEnabled()) {
			log.debug("findAuctionById_RO() :END"); 
		}	
		return auction;
	}
	
	/**
	 * @param licitacion VO
	 * Marca como adjudicado, en cada lote del expediente, el lote de la primera puja recuperada
	 */
	
	@Override
	@Transactional( propagation = Propagation.REQUIRED,
    isolation=Isolation.READ_COMMITTED,  noRollbackFor= NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly=false)
	public void grabarAdjudicacion_TX(LicitacionVO licitacion) throws SleException {
		// For each lot of the file, marks the offer of the first entry of getBids_RO as awarded
		// ("S"). That entry may be an offer without a bid. A missing offer row is logged and the
		// lot skipped; other failures leave the method.
		if (log.isDebugEnabled()) { 
            log.debug(new StringBuilder("grabarAdjudicacion_TX(idExpediente: ").append(licitacion.getIdExpediente())
            		                   .append(") :BEGIN").toString()); 
       }
		// Obtenemos todos los lotes del expediente 
		List<CallLots> lLotes = callLotsDao.findLotsByExp(licitacion.getIdExpediente());
		
		// Lots with an empty ranked list get no award.
		for (CallLots lote : lLotes) {
			//Recuperar las ofertas con puja para el idExpediente y el codigoLote y guardar la puja con mayor puntuaci\u00F3n como lote adjudicado
			List<BidVO> lBids = getBids_RO(licitacion.getIdExpediente(), lote.getCodigoLote());

			//Si es una subasta con pujas
			if (lBids != null && lBids.size() > 0 ) { 
				try {
					// The offer is looked up by the top entry's company and lot, with a fixed last
					// key of 1.
					TenderLots loteAdjudicado = tenderLotsDao.findByPrimaryKey(licitacion.getIdExpediente(),
							lBids.get(0).getCifEmp(), lBids.get(0).getCodigoLote(),1);
					// Only the flag is set here; award date and amounts are written later by
					// validarAdjudicacion_TX.
					loteAdjudicado.setIndAdjudicacion("S");
					tenderLotsDao.update(loteAdjudicado);
				} catch (RegistroNoEncontradoException e) {
			        log.error(new StringBuilder("grabarAdjudicacion_TX(). No se ha encontrado el lote a adjudicar: ")
			        		.append(lBids.get(0).getCodigoLote()).toString(), e);
				}
			}
		}
		if (log.isDebugEnabled()) { 
            log.debug("grabarAdjudicacion_TX() :END"); 
        }		
	}
	
	/**
	 * @param licitacion VO
	 * @return boolean
	 * Procedimiento de validaci\u00F3n de la adjudicaci\u00F3n de la subasta
	 */
	@Override
	@Transactional( propagation = Propagation.REQUIRED,
    isolation=Isolation.READ_COMMITTED,  noRollbackFor= NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly=false)
	public boolean validarAdjudicacion_TX(LicitacionVO licitacion) throws SleException {
		// Confirms the award of one lot and updates lot and file states. With an empty
		// empresaSelec, the single offer found by the Boolean.TRUE search gets the award date and
		// amounts; otherwise the selected company's offer from the Boolean.FALSE search is also
		// flagged "S". Returns true unless the file or an offer row is not found.
		if (log.isDebugEnabled()) { 
            log.debug(new StringBuilder("validarAdjudicacion_TX(idExpediente: ").append(licitacion.getIdExpediente())
            		                   .append(") :BEGIN").toString()); 
        }
		// Becomes true in both final branches, so false is returned only when the not-found
		// exception is caught.
		boolean adjudicado = false;
		try {
			List<TenderLots> lOfertas = new ArrayList<TenderLots>();
			//Recuperaci\u00F3n del lote adjudicado	
			if (BasicTypesOperations.equals(licitacion.getEmpresaSelec(), "")) {
				//La puja m\u00E9s alta es la adjudicada
				lOfertas = tenderLotsDao.findBy(licitacion.getIdExpediente(), null, licitacion.getCodigoLote(), null, Boolean.TRUE, -1, 0);
				// Amounts are written only when the search returns exactly one offer; zero or
				// several leave them unchanged.
				if (lOfertas != null && lOfertas.size() == 1) {
					TenderLots oferta = lOfertas.get(0);
					// impMinLote goes to the awarded amount and impMaxLote to the amount including
					// tax, both parsed with the Spanish locale.
					oferta.setFecAdjudicacion(DateOperations.toDate(licitacion.getFecAdjudicacion(), "dd/MM/yyyy"));
					oferta.setImpAdjudicado(BasicTypesOperations.toDouble(licitacion.getImpMinLote(), new Locale("ES"), 0, 2));
					oferta.setImpAdjudicadoIVA(BasicTypesOperations.toDouble(licitacion.getImpMaxLote(), new Locale("ES"), 0, 2));
					tenderLotsDao.update(oferta);
				}
			} else {
				//Se selecciona el lote adjudicado
				lOfertas = tenderLotsDao.findBy(licitacion.getIdExpediente(), licitacion.getEmpresaSelec(), licitacion.getCodigoLote(), null, Boolean.FALSE, -1, 0);
				// Exactly one matching offer is required here too.
				if (lOfertas != null && lOfertas.size() == 1) {
					TenderLots oferta = lOfertas.get(0);
					// Selecting a company flags its offer as awarded in the same step as the dates
					// and amounts.
					oferta.setIndAdjudicacion("S");
					oferta.setFecAdjudicacion(DateOperations.toDate(licitacion.getFecAdjudicacion(), "dd/MM/yyyy"));
					oferta.setImpAdjudicado(BasicTypesOperations.toDouble(licitacion.getImpMinLote(), new Locale("ES"), 0, 2));
					oferta.setImpAdjudicadoIVA(BasicTypesOperations.toDouble(licitacion.getImpMaxLote(), new Locale("ES"), 0, 2));
					tenderLotsDao.update(oferta);
				}
			}
			//Se cierra el lote
			CallLots loteExp = callLotsDao.findByPrimaryKey(licitacion.getIdExpediente(), licitacion.getCodigoLote());
			// The lot is closed as "AJ" when contracts are enabled in the client configuration and
			// as "FL" otherwise.
			if (loteExp != null) {
				SleConfigurationManager config = SleConfigurationManager.forCurrent();
	        	// A missing HABILITAR_CONTRATOS parameter defaults to "N", giving "FL".
	        	String estado = config.getStringParameter("HABILITAR_CONTRATOS", "N").equals("S") ? "AJ" : "FL";
				loteExp.setLotState(estado);
				callLotsDao.update(loteExp);
			}
			// Every offer returned by the Boolean.TRUE search over the whole file must have an
			// award date for the file to count as fully awarded.
			boolean todosAj = true;
			
			//Se comprueban todos los lotes
			lOfertas = tenderLotsDao.findBy(licitacion.getIdExpediente(), null, null, null, Boolean.TRUE, -1, 0);
			for (TenderLots oferta : lOfertas) {
				if(oferta.getFecAdjudicacion() == null){
					todosAj = false;
					break;
				}
			}
			
			//Si todos los lotes est\u00E1n adjudicados: Estado del expediente = AJ con contratos, FL sin ellos
			CallForTenders expediente = callForTendersDao.findByIdExpediente(licitacion.getIdExpediente());
			// The file state reads HABILITAR_CONTRATOS through Propiedades, a different source
			// from the one used for the lot state above.
			String tieneContratos = "";
			try{
				tieneContratos = Propiedades.cargaPropiedad("HABILITAR_CONTRATOS");
			}catch (Exception e) {
				// Any failure reading the property counts as "N".
				tieneContratos="N";
			}
			// Fully awarded files become adjudicated when contracts are enabled and finished
			// otherwise; the VO is updated to match.
			if (todosAj) {
				if (BasicTypesOperations.equals(tieneContratos, "S")) {
					expediente.setEstadoExp(Constantes.ESTADOLIC_ADJUDICADO);	
					licitacion.setEstadoExp(Constantes.ESTADOLIC_ADJUDICADO);
				} else {
					expediente.setEstadoExp(Constantes.ESTADOLIC_FIN_LICITACION);
					licitacion.setEstadoExp(Constantes.ESTADOLIC_FIN_LICITACION);
				}	
				adjudicado = true;
			} else {
			//Todos los lotes no est\u00E1n adjudicados: Estado del expediente = Adjudicado Parcialmente
				expediente.setEstadoExp("AP");
				// "AP" is written to both the file and the VO when some lots still lack an award
				// date.
				licitacion.setEstadoExp("AP");
				adjudicado = true;
			}
			//Actualizamos los datos del expediente al estado que corresponda
			callForTendersDao.update(expediente);
			 
	    } catch (RegistroNoEncontradoException e) {
	        log.error(new StringBuilder("validarAdjudicacion_TX(). No se ha encontrado el expediente: ")
	        		.append(licitacion.getIdExpediente()).toString(), e);
		}
		if (log.isDebugEnabled()) { 
            log.debug("validarAdjudicacion_TX() :END"); 
        }
		return adjudicado;
	}



    /**
     * Moves the award of a lot from the current awardee to the next entry in getBids_RO: the
     * previous offer loses its flag and gets the reason, the next one is flagged "S". When the
     * awardee is last in the list, error.errModificarOferta is added. An awardee missing from the
     * list changes nothing.
     */
    @Override
    @Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED,
        noRollbackFor=NoRollbackTransactional.class,rollbackFor=Throwable.class,readOnly=false)
    public ActionErrors modificarOfertaAdjudicada_TX(LicitacionVO licitacion,
        final ActionErrors errores, final MessageResources messageResources, final HttpServletRequest request) throws SleException
    {
        if (log.isDebugEnabled()) log.debug("modificarOfertaAdjudicada_TX(idExpediente: "
            +licitacion.getIdExpediente() +") :BEGIN");

        // Buscar licitador adjudicado
        final List<TenderLots> lOfertas = tenderLotsDao.findBy(licitacion.getIdExpediente(), null, licitacion.getCodigoLote(), null, true, -1, 0);
        // There must be at least one offer from this search, because get(0) is called without a
        // check.
        final TenderLots ofertaAdj = lOfertas.get(0);
        final String cifEmpAdj = ofertaAdj.getCifEmp();

        // Buscar el siguiente licitador
        final List<BidVO> lBids = getBids_RO(licitacion.getIdExpediente(), licitacion.getCodigoLote());

        // For the ranked list X, Y, Z with Y awarded, Z becomes the awardee; with Z awarded the
        // error is added instead.
        for (int i = 0; i < lBids.size(); i++) {
            // cifEmpAdj is fixed before the loop, so after the reassignment the new awardee is not
            // matched again in later passes.
            if (BasicTypesOperations.equals(lBids.get(i).getCifEmp(), cifEmpAdj)) {
                if (lBids.size() > i + 1) {
                    String nuevaEmpAdj = lBids.get(i+1).getCifEmp();

                    // modificar el adjudicado anterior
                    try {
                        // The previous awardee's flag is cleared rather than set to another value,
                        // and the reason comes from the form.
                        ofertaAdj.setIndAdjudicacion(null);
                        ofertaAdj.setMotivo(licitacion.getMotivoAdj());
                        tenderLotsDao.update(ofertaAdj);

                        // Establecer siguiente adjudicado
                        TenderLots nuevaOferta = tenderLotsDao.findByPrimaryKey(licitacion.getIdExpediente(), nuevaEmpAdj, licitacion.getCodigoLote(), 1);
                        // The next offer is read with the same fixed last key of 1 as in
                        // grabarAdjudicacion_TX.
                        nuevaOferta.setIndAdjudicacion("S");
                        tenderLotsDao.update(nuevaOferta);
                    } catch(RegistroNoEncontradoException e) {
                        log.error("modificarOfertaAdjudicada_TX(). No se ha encontrado la oferta: "+licitacion.getIdExpediente(), e);
                    }

                } else {
                    // The ranked list has no entry after the current awardee.
                    errores.add("errModificarOferta", new ActionMessage("error.errModificarOferta"));
                }
            }
        }

        if (log.isDebugEnabled()) log.debug("modificarOfertaAdjudicada_TX() :END");
        return errores;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // Fases de la subasta
    ///////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    @Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED,
        noRollbackFor=NoRollbackTransactional.class,rollbackFor=Throwable.class,readOnly=true)
    public List<Auction> fasesSubasta_RO(Integer idExpediente) throws SleException
    {
        // Returns null only when the search itself returns null; a failure is rethrown as
        // SleException carrying only its text.
        List<Auction> listaSubasta= null;

        try{
            listaSubasta= auctionDao.findAuctionByCallId(idExpediente);
        }
        catch(SleException e){
            log.error("Se ha producido un error buscando las fases de la subasta.",e);
            throw new SleException(e.toString());
        }
        return listaSubasta;
    }

    @Override
    @Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED,
        noRollbackFor=NoRollbackTransactional.class,rollbackFor=Throwable.class,readOnly=false)
    public void eliminarFasesSubasta(Integer idExpediente) throws SleException
    {
        if(log.isDebugEnabled()){
            log.debug("eliminarFasesSubasta() INICIO " + idExpediente);
        }

        try {
            // Deletes every Auction row of the file, phases and single rows alike.
            auctionDao.deleteByCallId(idExpediente);
        } catch (SleException e) {
            log.error("eliminarFasesSubasta() : ERROR " + e.getMensaje(), e);
            throw new SleException(e.getMensaje());
        }

        if(log.isDebugEnabled()){
            log.debug("eliminarFasesSubasta() FIN ");
        }
    }

    @Override
    public void eliminarCriteriosSubasta(Integer idExpediente) throws SleException
    {
        if(log.isDebugEnabled()){
            log.debug("eliminarCriteriosSubasta() INICIO " + idExpediente);
        }

        try {
            // This method declares no transaction of its own and passes null as the lot code to
            // the delete.
            criteriaLotsDao.deleteByCallId(idExpediente, null);
        } catch (SleException e) {
            log.error("eliminarFasesSubasta() : ERROR " + e.getMensaje(), e);
            throw new SleException(e.getMensaje());
        }

        if(log.isDebugEnabled()){
            log.debug("eliminarCriteriosSubasta() FIN ");
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // Aceptacion y rechazo de subastas
    ///////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * @param auctionAssentDao the auctionAssentDao to set
     */
    public void setAuctionAssentDao(AuctionAssentDao auctionAssentDao) {
        this.auctionAssentDao = auctionAssentDao;
    }

    @Override
    @Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED,
        noRollbackFor=NoRollbackTransactional.class,rollbackFor=Throwable.class,readOnly=true)
    public Boolean comprobarAceptacionSubasta(Integer idExpediente, Long idSubasta, String cifEmpresa)
    {
        if(log.isDebugEnabled())
        {
            log.debug("comprobarAceptacionSubasta BEGIN. para los datos. Expediente " + idExpediente + " subasta " + idSubasta + " cifEmpresa " + cifEmpresa);
        }//if(log.isDebugEnabled())

        // Stays false when the search fails, so an error reads as not accepted.
        Boolean resultado=Boolean.FALSE;
        try
        {
            AuctionAssentSearch busqueda=new AuctionAssentSearch();
            busqueda.setIdExpediente(idExpediente);
            busqueda.setCifEmpresa(cifEmpresa);
            busqueda.setIdSubasta(idSubasta);
            List<AuctionAssent> aceptaciones=auctionAssentDao.findBy(busqueda, null, OrderDirectionEnum.NO_ORDER, -1, -1);
            // True when at least one acceptance row exists for the file, phase and company; null
            // or empty gives false.
            resultado=BasicValidations.hasElements(aceptaciones);
        }
        catch(Exception e)
        {
            log.error("Error buscando la aceptacion de subasta"+DebugOperations.getDetailedMessage(e));
        }//try-catch

        if(log.isDebugEnabled())
        {
            log.debug("comprobarAceptacionSubasta END.returning " + resultado);
        }//if(log.isDebugEnabled())

        return resultado;
    }//comprobarAceptacionSubasta

    @Override
    @Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED,
        noRollbackFor=NoRollbackTransactional.class,rollbackFor=Throwable.class,readOnly=false)
    public Long crearAceptacionSubasta(AuctionAssent aceptacion)
    {
        if(log.isDebugEnabled())
        {
            log.debug("crearAceptacionSubasta BEGIN. para los datos. " + aceptacion);
        }//if(log.isDebugEnabled())

        // Stays null when the insert fails, so callers must check for null.
        Long resultado=null;
        try
        {
            // Failures are logged and not rethrown, so this method never throws.
            resultado = auctionAssentDao.create(aceptacion);
        }
        catch(Exception e)
        {
            log.error("Error creando la aceptacion de subasta"+DebugOperations.getDetailedMessage(e));
        }//try-catch

        if(log.isDebugEnabled())
        {
            log.debug("crearAceptacionSubasta END.returning " + resultado);
        }//if(log.isDebugEnabled())

        return resultado;
    }//crearAceptacionSubasta

    /**
     * Busca las autorizaciones de notificacion de un licitador en un expediente
     * @param callId
     *        expediente
     * @param tendererTin
     *        cif del licitador
     * @param procedimientoNotif
     *        procedimiento de notificacion
     */
    private List<NotificationsAuthorizations> buscarAutorizacionesNotificacion(Integer callId, String tendererTin,
        Long procedimientoNotif) throws Exception
    {
    	try {
            if(log.isDebugEnabled())
                log.debug("ImplServicioSubastaElectronica.buscarAutorizacionesNotificacion.BEGIN.callId: "+callId);

            if(log.isDebugEnabled())
                log.debug("ImplServicioSubastaElectronica.buscarAutorizacionesNotificacion.BEGIN.tendererTin: "+tendererTin);

            if(log.isDebugEnabled())
                log.debug("ImplServicioSubastaElectronica.buscarAutorizacionesNotificacion.BEGIN.procedimientoNotif: "+procedimientoNotif);

            // Callers treat an empty result as no authorization; failures are logged here and
            // rethrown for the caller to handle.
            return notificationsAuthorizationsDao.obtenerAutorizados(callId, tendererTin, procedimientoNotif);

    	}catch (Exception e) {
			log.error("Error ImplServicioSubastaElectronica.buscarAutorizacionesNotificacion ", e);
			// Rethrown unchanged; every caller in this class catches it and leaves recibirNot
			// unset.
			throw e;
		} //catch(Exception e)

    }//buscarAutorizacionesNotificacion

    @Override
    @Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED,
        noRollbackFor=NoRollbackTransactional.class,rollbackFor=Throwable.class,readOnly=true)
    public List<CallUnitCosts> findByIdAndLotCode(Integer idExpediente, String codLote) throws SleException {
        List<CallUnitCosts> resultado = new ArrayList<CallUnitCosts>();

        try {
            if(log.isDebugEnabled()) log.debug("ImplServicioSubastaElectronica.findByIdAndLotCode.BEGIN.IdExpediente: "+idExpediente);
            if(log.isDebugEnabled()) log.debug("ImplServicioSubastaElectronica.findByIdAndLotCode.BEGIN.codLote: "+codLote);
            // Failures are rethrown as SleException carrying only the text, without the cause.
            resultado = callUnitCostsDao.findByIdAndLotCode(idExpediente, codLote);
            if(log.isDebugEnabled()) log.debug("ImplServicioSubastaElectronica.findByIdAndLotCode.Tamanho resultado devuelto: " + resultado.size());

            return resultado;
        }catch (Exception e) {
            log.error("Error ImplServicioSubastaElectronica.findByIdAndLotCode ", e);
            throw new SleException(e.toString());
        } //catch(Exception e)

    }//findByIdAndLotCode

	@Override
    @Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED,
        noRollbackFor=NoRollbackTransactional.class,rollbackFor=Throwable.class,readOnly=true)
    public CallUnitCosts findPrecioUnitarioById(Integer idExpediente, String codLote, Integer codigoConcepto) throws SleException {
        CallUnitCosts resultado = new CallUnitCosts();

        try {
            if(log.isDebugEnabled()) log.debug("ImplServicioSubastaElectronica.findPrecioUnitarioById.BEGIN.IdExpediente: "+idExpediente);
            if(log.isDebugEnabled()) log.debug("ImplServicioSubastaElectronica.findPrecioUnitarioById.BEGIN.codLote: "+codLote);
            // Used by cargarInformacionLote_RO for criteria linked to a unit price; failures
            // become SleException carrying only the text.
            resultado = callUnitCostsDao.findByPrimaryKey(idExpediente, codLote, codigoConcepto);
            if(log.isDebugEnabled()) log.debug("ImplServicioSubastaElectronica.findPrecioUnitarioById.BEGIN.codigoConcepto "+codigoConcepto);

            return resultado;
        }catch (Exception e) {
            log.error("Error ImplServicioSubastaElectronica.findPrecioUnitarioById ", e);
            throw new SleException(e.toString());
        } //catch(Exception e)

    }//findPrecioUnitarioById

    @Override
    @Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED,
        noRollbackFor=NoRollbackTransactional.class,rollbackFor=Throwable.class,readOnly=true)
	public boolean unitCostsSupported(Integer idExpediente) throws SleException {
		try {
            if(log.isDebugEnabled()) log.debug("ImplServicioSubastaElectronica.unitCostsSupported.BEGIN.IdExpediente: "+idExpediente);
            CallForTenders expediente = callForTendersDao.findByIdExpediente(idExpediente);
            // Only the exact value "S" enables unit prices; null or any other value gives false.
            boolean resultado = "S".equals(expediente.getPrecioUni());

            return resultado;
        }catch (Exception e) {
            log.error("Error ImplServicioSubastaElectronica.unitCostsSupported ", e);
            // A missing file is reported as SleException too, not as false.
            throw new SleException(e.toString());
        } //catch(Exception e)

    }//unitCostsSupported

    @Override
    @Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED,
        noRollbackFor=NoRollbackTransactional.class,rollbackFor=Throwable.class,readOnly=true)
    public List<CriteriaBid> listaLastCriteriaBid(Integer idExpediente, String cifEmp, String codigoLote, Integer variante) {
        List<CriteriaBid> listaCriteriaBid = new ArrayList<CriteriaBid>();
        try {
            // A failure is logged and an empty list returned.
            listaCriteriaBid = criteriaBidDao.listaLastCriteriaBid(idExpediente, cifEmp, codigoLote, variante);
        } catch (Exception e) {
            log.error("Error ImplServicioSubastaElectronica.listaLastCriteriaBid ", e);
        }
        return listaCriteriaBid;
    }

    @Override
    @Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED,
        noRollbackFor=NoRollbackTransactional.class,rollbackFor=Throwable.class,readOnly=false)
    public void updateBidScore(Long idBid, Double puntuacion) {
        try {
            Bid puja = bidDao.retrieve(idBid);
            // An unknown bid id changes nothing and does not fail.
            if (puja != null) {
                puja.setPuntuacion(puntuacion);
                bidDao.update(puja);
            }
        } catch (Exception e) {
            log.error("Error ImplServicioSubastaElectronica.updateBidScore " + idBid, e);
            // The failure is wrapped in RuntimeException, which is not a NoRollbackTransactional,
            // so the transaction rolls back.
            throw new RuntimeException(e);
        }
    }

}
