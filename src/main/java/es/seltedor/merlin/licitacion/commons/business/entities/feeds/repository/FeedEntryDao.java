/*
 * Declares the query contract for FeedEntry records keyed by Long. countBy and findBy share their
 * filters, including the owning feed's id, so a caller can count entries and then page through
 * them in an OrderBy order.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.feeds.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.feeds.FeedEntry;

import java.util.Date;
import java.util.List;

public interface FeedEntryDao extends GenericDao<FeedEntry, Long> {

	public enum OrderBy {
		TITLE,
		UPDATEDATE
	}



    public long countBy(Long oid, String feedId, String textSearch, Date activeOn, String link)
    		throws InternalErrorException;



    public List<FeedEntry> findBy(Long oid, String feedId, String textSearch, Date activeOn, String link,
    		OrderBy orderBy, OrderDirectionEnum od, int startIndex, int count)
			throws InternalErrorException;

}
