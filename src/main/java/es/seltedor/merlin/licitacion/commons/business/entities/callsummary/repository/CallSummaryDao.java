/*
 * Declares persistence for CallSummary entities with Long keys: the generic DAO operations,
 * loading of the summary content, and a filtered, paged search by call id, status and uuid.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callsummary.repository;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callsummary.CallSummary;
import es.seltedor.merlin.licitacion.commons.business.entities.callsummary.SummaryStatusTypeEnum;

import java.util.List;

/**
 * CallSummaryDao defines the methods for CallSummary entity persistence management.
 *
 */
public interface CallSummaryDao extends GenericDao<CallSummary, Long> {

    public void initializeHeavyFields(CallSummary object);
    /**
     * A null filter argument does not narrow the search; startIndex and pageSize are passed on for
     * paging.
     */
    public List<CallSummary> findCallForTendersSummary(Long callId, SummaryStatusTypeEnum status, String uuid, int startIndex, int pageSize) throws InternalErrorException;
}
