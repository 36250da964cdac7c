/*
 * Implements the CallSummary DAO on the shared Spring/Hibernate base class. The constructor passes
 * the entity and key types up. initializeHeavyFields forces the lazily held summary to load. The
 * search builds one equality criterion per filter that is given and hands the list, with the
 * paging values, to simpleFindBy.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callsummary.repository;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callsummary.CallSummary;
import es.seltedor.merlin.licitacion.commons.business.entities.callsummary.SummaryStatusTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * Hibernate implementation for CallSummaryDao
 */
public class CallSummaryDaoHibernate extends SimpleSpringHibernateDao<CallSummary, Long> implements CallSummaryDao {

    /**
     * logger
     */
    private static final Logger _log = Logger.getLogger(CallSummaryDaoHibernate.class);

    public CallSummaryDaoHibernate() {
        super(CallSummary.class, Long.class);
    }

    @Override
    public void initializeHeavyFields(CallSummary object) {
        // Hibernate.initialize loads a lazy proxy or collection; the entity must still be attached
        // to an open session for this to work.
        Hibernate.initialize(object.getSummary());
    }

    @Override
    public List<CallSummary> findCallForTendersSummary(Long callId, SummaryStatusTypeEnum status, String uuid, int startIndex, int count) throws InternalErrorException {
        // Each non-null argument adds one criterion. For example, callId 5 with a status and a
        // null uuid gives two criteria, callId = 5 and summaryStatus = status. With all three null
        // the list stays empty.
        List<Criterion> sc = new ArrayList<Criterion>();

        if (callId != null)
            sc.add(Restrictions.eq("callId", callId));
        if (status != null)
            sc.add(Restrictions.eq("summaryStatus", status));
        if (uuid != null)
            sc.add(Restrictions.eq("uuid", uuid));

        // The property names used above must match the CallSummary mapping; startIndex and count
        // are passed through unchanged.
        return simpleFindBy(sc, null, startIndex, count);
    }
}
