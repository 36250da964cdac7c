package es.seltedor.merlin.licitacion.commons.services.subastaelectronica;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.debug.DebugOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.Auction;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.repository.AuctionDao;
import es.seltedor.merlin.licitacion.commons.business.entities.auctionassent.AuctionAssent;
import es.seltedor.merlin.licitacion.commons.business.entities.auctionassent.AuctionAssentSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.auctionassent.repository.AuctionAssentDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.repository.CallForTendersDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callunitcosts.CallUnitCosts;
import es.seltedor.merlin.licitacion.commons.business.entities.callunitcosts.repository.CallUnitCostsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.repository.CriteriaLotsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.NotificationsAuthorizations;
import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.repository.NotificationsAuthorizationsDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.TenderLots;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.repository.TenderLotsDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.LicitacionVO;
import es.seltedor.merlin.licitacion.commons.vo.oferta.BidVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.util.MessageResources;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementacion del servicio de subasta electronica.
 */
public class ImplServicioSubastaElectronica implements ServicioSubastaElectronica
{
    /** Logger de la clase. **/
    private static Logger log = Logger.getLogger(ImplServicioSubastaElectronica.class);

    private AuctionDao auctionDao;
    private AuctionAssentDao auctionAssentDao;
    private CriteriaLotsDao criteriaLotsDao;
    private CallForTendersDao callForTendersDao;
    private TenderLotsDao tenderLotsDao;
    private NotificationsAuthorizationsDao notificationsAuthorizationsDao;
    private CallUnitCostsDao callUnitCostsDao;

    /**
     * Moves the award of a lot from the current awardee to the next bidder. It runs read-write,
     * and any Throwable except NoRollbackTransactional rolls the whole change back. The same
     * errors object is filled and returned.
     */
    @Override
    @Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED,
        noRollbackFor=NoRollbackTransactional.class,rollbackFor=Throwable.class,readOnly=false)
    public ActionErrors modificarOfertaAdjudicada_TX(LicitacionVO licitacion,
        final ActionErrors errores, final MessageResources messageResources, final HttpServletRequest request) throws SleException
    {
        // The guard keeps the string from being built when debug is off. A null licitacion fails
        // here, before any query runs.
        if (log.isDebugEnabled()) log.debug("modificarOfertaAdjudicada_TX(idExpediente: "
            +licitacion.getIdExpediente() +") :BEGIN");

        // Buscar licitador adjudicado
        final List<TenderLots> lOfertas = tenderLotsDao.findBy(licitacion.getIdExpediente(), null, licitacion.getCodigoLote(), null, true, -1, 0);
        // Expects at least one awarded offer for the file and lot. An empty result makes get(0)
        // throw IndexOutOfBoundsException before anything is changed. Only the first awarded row
        // is used.
        final TenderLots ofertaAdj = lOfertas.get(0);
        final String cifEmpAdj = ofertaAdj.getCifEmp();

        // Buscar el siguiente licitador
        final List<BidVO> lBids = getBids_RO(licitacion.getIdExpediente(), licitacion.getCodigoLote());

        // The new awardee is the bid right after the current awardee in the list from getBids_RO,
        // so that list's order decides who comes next. If the awardee's CIF is not in the list,
        // nothing changes and no error is added.
        for (int i = 0; i < lBids.size(); i++) {
            // BasicTypesOperations.equals is used so that a null CIF on either side does not
            // throw.
            if (BasicTypesOperations.equals(lBids.get(i).getCifEmp(), cifEmpAdj)) {
                if (lBids.size() > i + 1) {
                    String nuevaEmpAdj = lBids.get(i+1).getCifEmp();

                    // modificar el adjudicado anterior
                    try {
                        // The previous awardee is cleared and saved before the next one is looked
                        // up. If findByPrimaryKey then finds nothing, the exception is only
                        // logged. The clearing stays in the transaction and no offer is left
                        // marked as awarded.
                        ofertaAdj.setIndAdjudicacion(null);
                        ofertaAdj.setMotivo(licitacion.getMotivoAdj());
                        tenderLotsDao.update(ofertaAdj);

                        // Establecer siguiente adjudicado
                        TenderLots nuevaOferta = tenderLotsDao.findByPrimaryKey(licitacion.getIdExpediente(), nuevaEmpAdj, licitacion.getCodigoLote(), 1);
                        // "S" marks the awarded offer. The previous awardee had this flag set to
                        // null above.
                        nuevaOferta.setIndAdjudicacion("S");
                        tenderLotsDao.update(nuevaOferta);
                    } catch(RegistroNoEncontradoException e) {
                        log.error("modificarOfertaAdjudicada_TX(). No se ha encontrado la oferta: "+licitacion.getIdExpediente(), e);
                    }

                } else {
                    // The awardee is the last bid, so there is nobody to pass the award to.
                    // Nothing is updated, and the caller only learns of it through the returned
                    // errors.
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
        List<Auction> listaSubasta= null;

        try{
            listaSubasta= auctionDao.findAuctionByCallId(idExpediente);
        }
        catch(SleException e){
            log.error("Se ha producido un error buscando las fases de la subasta.",e);
            // Only the text of the original exception travels in the new one. Its stack trace is
            // kept only in this log entry.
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

        Boolean resultado=Boolean.FALSE;
        try
        {
            AuctionAssentSearch busqueda=new AuctionAssentSearch();
            busqueda.setIdExpediente(idExpediente);
            busqueda.setCifEmpresa(cifEmpresa);
            busqueda.setIdSubasta(idSubasta);
            List<AuctionAssent> aceptaciones=auctionAssentDao.findBy(busqueda, null, OrderDirectionEnum.NO_ORDER, -1, -1);
            resultado=BasicValidations.hasElements(aceptaciones);
        }
        catch(Exception e)
        {
            // Any lookup failure is swallowed and reported as FALSE. Callers cannot tell an error
            // apart from an assent that does not exist.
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

        Long resultado=null;
        try
        {
            resultado = auctionAssentDao.create(aceptacion);
        }
        catch(Exception e)
        {
            // The exception does not leave the method, so it never reaches the rollbackFor rule.
            // Callers must treat a null id as a failed creation.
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

            return notificationsAuthorizationsDao.obtenerAutorizados(callId, tendererTin, procedimientoNotif);

    	}catch (Exception e) {
			log.error("Error ImplServicioSubastaElectronica.buscarAutorizacionesNotificacion ", e);
			// The exception is logged here and rethrown unchanged, so the caller sees the original
			// type.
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
            resultado = callUnitCostsDao.findByIdAndLotCode(idExpediente, codLote);
            // A null list from the DAO fails here on size(). It reaches the caller as
            // SleException, not as an empty list.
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
            // Any failure, including a concept that is not found, is turned into SleException
            // carrying only the text of the cause.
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
            // A null price flag compares as false, because the constant is on the left of equals.
            // A missing file gives a NullPointerException, which is rethrown as SleException.
            boolean resultado = "S".equals(expediente.getPrecioUni());

            return resultado;
        }catch (Exception e) {
            log.error("Error ImplServicioSubastaElectronica.unitCostsSupported ", e);
            throw new SleException(e.toString());
        } //catch(Exception e)

    }//unitCostsSupported

}
