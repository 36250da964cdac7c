/*
 * Keeps a per-call history of summary documents in which one entry is meant to be ACTIVO and the
 * older ones HISTORICO. storeNewCallSummary demotes the call's active summaries and inserts the
 * new one inside a single read-committed transaction, which is what lets retrieveActiveCallSummary
 * treat more than one active row as an invalid state. All reads and writes go through the
 * CallSummaryDao injected with setDaoCallSummary, which must happen before any method is called.
 */
package es.seltedor.merlin.licitacion.commons.services.callsummary;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.exceptions.MessagesEnum;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.common.util.persistance.StaleUpdateException;
import es.seltedor.merlin.licitacion.commons.business.entities.callsummary.CallSummary;
import es.seltedor.merlin.licitacion.commons.business.entities.callsummary.SummaryStatusTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callsummary.repository.CallSummaryDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class ImplServiceCallSummary implements ServiceCallSummary {

    private static final Logger _log = Logger.getLogger(ImplServiceCallSummary.class);

    private CallSummaryDao daoCallSummary = null;

    public void setDaoCallSummary(CallSummaryDao daoCallSummary) {
        this.daoCallSummary = daoCallSummary;
    }


    /**
     * Because rollbackFor covers Throwable, a failure at any step, including the final create,
     * also undoes the demotions already written, so the call is not left with its old summary
     * demoted and no new one. Only NoRollbackTransactional exceptions let partial work commit.
     */
    @Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED, noRollbackFor={NoRollbackTransactional.class}, rollbackFor={ Throwable.class }, readOnly=false)
    public CallSummary storeNewCallSummary(final Long callId ,
            final String userId,
            final String uuid,
            final String callStatus,
            final byte[] documento) throws InternalErrorException, IntegrityViolationAttemptedException {
        CallSummary result=null;
        // One timestamp is shared, so each demoted summary's dropped date is exactly the new
        // summary's creation date.
        final Date now=new Date();
        //Cargamos los resumenes activos para su inactivacion.
        final List<CallSummary> lst=this.daoCallSummary.findCallForTendersSummary(callId, SummaryStatusTypeEnum.ACTIVO, null, 0, 0);
        // When the lookup finds no active summary there is nothing to demote and the method goes
        // straight to the insert.
        if (BasicValidations.hasElements(lst)){
            if (_log.isDebugEnabled())
                _log.debug(new StringBuilder(".storeNewCallSummary() Inactivando ").append(lst.size()).append(" resumenes activos."));
            try {
            //Iteramos todos los resumenes activos y los pasamos a historico
            final Iterator<CallSummary> iterator=lst.iterator();
            while (iterator.hasNext()){
                final CallSummary resumen=iterator.next();
                resumen.setSummaryStatus(SummaryStatusTypeEnum.HISTORICO);
                resumen.setDroppedDate(now);
                // The first StaleUpdateException stops the loop and is rethrown as
                // InternalErrorException. Summaries after it are not touched, and the transaction
                // rolls back.
                this.daoCallSummary.update(resumen);
            }
            } catch (StaleUpdateException e) {
                throw new InternalErrorException(e);
            }
        }
        //A continuacion insertamos el nuevo resumen.
        CallSummary newVO = new CallSummary() ;
        newVO.setCallId(callId);
        newVO.setUsuario(userId);
        newVO.setUuid(uuid);
        newVO.setCallStatus(callStatus);
        newVO.setSummaryStatus(SummaryStatusTypeEnum.ACTIVO);
        newVO.setSummary(documento);
        newVO.setCreationDate(now);
        // The DAO returns the generated key, which is copied into the VO so the caller gets the
        // stored summary with its oid set.
        final Long pk=this.daoCallSummary.create(newVO);
        newVO.setOid(pk);
        result=newVO;
        return result;
    }

    @Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED, noRollbackFor={NoRollbackTransactional.class}, rollbackFor={ Throwable.class }, readOnly=true)
    public CallSummary retrieveActiveCallSummary(final Long callId) throws InternalErrorException {
        //Buscamos todos aquellos con estado ACTIVO
        final List<CallSummary> result=this.daoCallSummary.findCallForTendersSummary(callId, SummaryStatusTypeEnum.ACTIVO, null, 0, 0);
        if (result!=null && !result.isEmpty()){
            // Two or more ACTIVO rows break the rule storeNewCallSummary keeps. For example, two
            // active summaries for call 7 raise ERR_INVALIDSTATUS with 7 as its argument instead
            // of picking one.
            if (result.size()>1){
                //Hay mas de un registro y es un error
                _log.error(new StringBuilder(".retrieveActiveCallSummary() Hay más de un resumen activo para el expediente ").append(callId));
                throw new InternalErrorException(MessagesEnum.ERR_INVALIDSTATUS, new Long[] {callId}, "hay mas de un resumen vigente para el expediente", null);
            }else{
                final CallSummary resultado=result.get(0);
                return resultado;
            }
        }else{
            //No se ha encontrado ningun registro, nos limitamos a registrarlo en depuracion
            if (_log.isDebugEnabled())
                _log.debug(new StringBuilder(".retrieveActiveCallSummary() No existe ningun resumen activo para el expediente ").append(callId));
            // Having no active summary is a normal outcome, so callers get null rather than an
            // exception.
            return null;
        }
    }

    @Transactional(propagation=Propagation.REQUIRED, isolation=Isolation.READ_COMMITTED, noRollbackFor={NoRollbackTransactional.class}, rollbackFor={ Throwable.class }, readOnly=true)
    public CallSummary retrieveCallSummary(Long summaryOid) throws InternalErrorException {
        // Looks up by the summary's own oid whatever its status, so historical summaries are
        // reachable here.
        final CallSummary result=this.daoCallSummary.retrieve(summaryOid);
        return result;
    }


    /**
     * Unlike the other methods, it declares no transaction settings of its own. Status and uuid go
     * straight to the same DAO finder used above.
     */
    public List<CallSummary> findBy(Long callId, SummaryStatusTypeEnum status, String uuid)
    throws InternalErrorException {
        return this.daoCallSummary.findCallForTendersSummary(callId, status, uuid, 0, 0);
    }

}
