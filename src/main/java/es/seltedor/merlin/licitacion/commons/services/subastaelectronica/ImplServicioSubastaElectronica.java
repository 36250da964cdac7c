package es.seltedor.merlin.licitacion.commons.services.subastaelectronica;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.CallStatusDao;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.Auction;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.repository.AuctionDao;
import es.seltedor.merlin.licitacion.commons.business.entities.auctionassent.repository.AuctionAssentDao;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.repository.BidDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.calllots.repository.CallLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callunitcosts.repository.CallUnitCostsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.criteriabid.CriteriaBid;
import es.seltedor.merlin.licitacion.commons.business.entities.criteriabid.repository.CriteriaBidDao;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaLots;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.repository.CriteriaLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.repository.NotificationsAuthorizationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.repository.TenderLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenders.repository.TendersDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.utils.Constantes;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.AuctionVO;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.LicitacionVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.CriteriaLotsVO;
import es.seltedor.merlin.licitacion.commons.vo.registrocontratistas.LoteVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.util.MessageResources;
import org.hibernate.criterion.Restrictions;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class ImplServicioSubastaElectronica implements ServicioSubastaElectronica {
    /** Logger de la clase */
    private static Logger log = Logger.getLogger(ImplServicioSubastaElectronica.class);
    private String SALTO_LINEA="<BR>";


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

        private static Long PROCEDIMIENTO_CONTRATACION = 1L;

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
	    List<Auction> resultado = auctionDao.findAuctionByCallId(laLicitacion.getIdExpediente());

	    AuctionVO datosSubasta = new AuctionVO();

	    if (resultado != null && resultado.size() > 0) {
	        datosSubasta.setFormaCierre(resultado.get(0).getFormaCierre());
	        datosSubasta.setMostrarPujas(resultado.get(0).getMostrarPujas());
	        if (BasicTypesOperations.equals(datosSubasta.getFormaCierre(), Constantes.FORMA_CIERRE_FASES) ){
	            List<AuctionVO> fases = new ArrayList<AuctionVO> ();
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
	            rellenarFechasAuction (datosSubasta, resultado.get(0));
	        }
	    }

	    List<CriteriaLots> lCriterios = new ArrayList<CriteriaLots>();
	    Restrictions.eq("idExpediente", laLicitacion.getIdExpediente());
	    if (BasicTypesOperations.equals(laLicitacion.getLoteExpe(), "S")){
	        if (!laLicitacion.getLotes().isEmpty()){
	            laLicitacion.setSelectedOption(((LoteVO) laLicitacion.getLotes().get(0)).getCodigoLote());
	            lCriterios = listaCriterios_RO(laLicitacion.getIdExpediente(), ((LoteVO) laLicitacion.getLotes().get(0)).getCodigoLote() );

	        }
	    } else {
	        lCriterios = listaCriterios_RO(laLicitacion.getIdExpediente(), null);
	    }

	    List<CriteriaLotsVO> lCriteriosBid = rellenarListaCriterios(lCriterios, null);


	    datosSubasta.setListaCriterios(lCriteriosBid);

	    laLicitacion.setDatosSubasta(datosSubasta);
	    if (log.isDebugEnabled()) log.debug("findAuctionData()_RO :END");
	}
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
	            if (hayCriteriaBid) criterioVO.setOferta(lCriteriaBid.get(i).getValueCriteria());
	            resultado.add(criterioVO);
	        }
	    }
	    if (log.isDebugEnabled()) log.debug("rellenarListaCriterios(). Fin metodo");
	    return resultado;
	}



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
	        if (!errores.isEmpty()) return errores;

	        //los datos están correctos. Se graban.
	        List<Auction> lAuction = null;
	        if (!Constantes.FORMA_CIERRE_FASES.equals(laLicitacion.getDatosSubasta().getFormaCierre())){
	            auctionDao.deleteByCallId(laLicitacion.getIdExpediente());
	        } else {
	            lAuction = auctionDao.findAuctionByCallId(laLicitacion.getIdExpediente());
	        }
	         if (lAuction == null || lAuction.size()<=0){

	             Auction newVO = new Auction();
	             try {
	                 newVO.setIdExpediente(laLicitacion.getIdExpediente());
	                 newVO.setFormaCierre(laLicitacion.getDatosSubasta().getFormaCierre());
	                 newVO.setMostrarPujas(laLicitacion.getDatosSubasta().getMostrarPujas());

	                 newVO.setBaja("0");

	                 if (BasicTypesOperations.equals(newVO.getFormaCierre(), Constantes.FORMA_CIERRE_FASES)) {
	                     if (request.getParameter("indiceFilaFase") != null ){
	                         newVO.setAuctionId(null);
	                         errores = saveAuctionPhase_TX (laLicitacion, newVO, errores, messageResources, request);
	                     }
	                     errores = saveCriteriaLots_TX(laLicitacion, errores, messageResources, request);


	                     return errores;
	                 } else {
	                     newVO.setDescripcion("--");
	                     newVO.setOrdenSubasta(1);

	                     try{
	                         Date fechaInicio = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaInicioCompleta(), "dd/MM/yyyy HH:mm");
	                         Date fechaInicioAmp = DateOperations.toDate(laLicitacion.getDatosSubasta().getFechaInicioAmpCompleta(), "dd/MM/yyyy HH:mm");
	                         newVO.setFechaInicio(fechaInicio);
	                         newVO.setFechaInicioAmpliada(fechaInicioAmp);
	                     } catch (Exception e) {
	                         log.debug("saveAuctionData(). Se ha producido un error durante la grabación de las fechas.", e);
	                     }

	                     if (BasicTypesOperations.equals(newVO.getFormaCierre(), Constantes.FORMA_CIERRE_PLAZO)) {
	                         newVO.setPlazo(laLicitacion.getDatosSubasta().getPlazo());
	                         newVO.setMostrarPujas("0");
	                         Calendar cal = Calendar.getInstance();
	                         cal.setTime(newVO.getFechaInicioAmpliada());
	                         cal.add(Calendar.HOUR, newVO.getPlazo());
	                         newVO.setFechaFinAmpliada(cal.getTime());
	                         newVO.setFechaFin(cal.getTime());
	                         
	                     } else {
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
	                     auctionDao.create(newVO);
	                     errores = saveCriteriaLots_TX(laLicitacion, errores, messageResources, request);

	                 }
	             } catch (IntegrityViolationAttemptedException e) {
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


	    private ActionErrors saveCriteriaLots_TX(LicitacionVO laLicitacion,
	                                     ActionErrors errors,
	                                     MessageResources messageResources,
	                                     HttpServletRequest request)
	            throws SleException {

	        if(log.isDebugEnabled()) log.debug(new StringBuffer().append(new StringBuilder(".saveCriteriaLots_TX(")
	                                            .append(laLicitacion.getIdExpediente()).append(") : BEGIN").toString()));
	        if (request.getParameter("indiceFilaCriterios") != null ){
	            Integer indiceFilaCriterios = new Integer(request.getParameter("indiceFilaCriterios"));
	            Set<Integer> setFasesEliminadas = new HashSet<Integer>();
	            String eliminado = request.getParameter("criterioEliminado");
	            if (eliminado != null && !eliminado.equals("")){
	                StringTokenizer st = new StringTokenizer(eliminado,"#");
	                int posicion =-1;
	                while (st.hasMoreElements()){
	                    posicion =new Integer((String)st.nextToken());
	                    setFasesEliminadas.add(posicion);
	                }
	            }





	            String codigoLote = ""; //indica si estamos en el caso de que pueda haber distintos criterios para distintos lotes, o si son iguales
	            if (BasicTypesOperations.equals(laLicitacion.getLoteExpe(), "S")){
	                if (laLicitacion.getSelectedOption() == null) {
	                    errors.add("errDatosSubasta",new ActionMessage("error.faltanLotes"));

	                    return errors;
	                }
	                codigoLote = laLicitacion.getSelectedOption();
	            } else {
	                codigoLote = "0";
	            }

	            criteriaLotsDao.deleteByCallId(laLicitacion.getIdExpediente(), codigoLote);

	            // para regenerar los criterios me olvido del idSubasta y grabo todos de cero
	            for (int i=1; i<indiceFilaCriterios+1; i++)
	            {
	                if ( setFasesEliminadas.isEmpty() || !setFasesEliminadas.contains(i) ) { // si se ha marcado la Fase como eliminada no se guarda ese elemento
	                    String nombreCriterio = request.getParameter("nombreCriterio" + i);
	                    String valorInicial = request.getParameter("valorInicial" + i);
	                    String incremento = request.getParameter("incremento" + i);
	                    String tipoIncremento = request.getParameter("tipoIncremento" + i);
	                    Integer peso = new Integer(request.getParameter("peso" + i));
	                    String valorSuelo = request.getParameter("valorSuelo" + i);
	                    Integer precioUnitario = null;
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
	                    criteriaLots.setFactor(new Integer (tipoIncremento));
	                    criteriaLots.setIdExpediente(laLicitacion.getIdExpediente());
	                    criteriaLots.setPeso(peso);
	                    criteriaLots.setValorInicial(BasicTypesOperations.toDouble(valorInicial, new Locale("ES"), 0, 2));
	                    criteriaLots.setValorMinimo(BasicTypesOperations.toDouble(incremento, new Locale("ES"), 0, 2));
	                    criteriaLots.setPrecioUnitario(precioUnitario);

	                    if (!BasicValidations.isEmpty(valorSuelo)){
	                        criteriaLots.setValorSuelo(BasicTypesOperations.toDouble(valorSuelo, new Locale("ES"), 0, 2));
	                    }
	                    else if (tipoIncremento.equals("0")){
	                        criteriaLots.setValorSuelo(null);
	                    }
	                    try{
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


}
