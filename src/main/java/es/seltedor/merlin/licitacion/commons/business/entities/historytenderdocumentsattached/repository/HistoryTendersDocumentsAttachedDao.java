/*
 * Declares the data access for history document records: generic persistence keyed by Long, plus a
 * criteria search with sorting and paging and a matching count.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocumentsattached.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocumentsattached.HistoryTenderDocumentsAttached;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocumentsattached.HistoryTenderDocumentsAttachedSearch;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

public interface HistoryTendersDocumentsAttachedDao extends GenericDao<HistoryTenderDocumentsAttached, Long>  {
	/**
	 * Takes the same search object as countBy, so a page of results and its total are filtered by
	 * the same criteria.
	 */
	List<HistoryTenderDocumentsAttached> findBy(final HistoryTenderDocumentsAttachedSearch hTenderDocsAttachSerch, final String sortBy, final OrderDirectionEnum sortDirection, final int startIndex, final int number)  throws SleException ;
	Long countBy(final HistoryTenderDocumentsAttachedSearch hTenderDocsAttachSerch) throws SleException;
}
