/*
 * Declares the query contract for Feed records keyed by a String identifier. countBy and findBy
 * take the same five filters, so a caller can count the matches and then fetch one sorted page of
 * them.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.feeds.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.feeds.Feed;

import java.util.Date;
import java.util.List;

public interface FeedDao extends GenericDao<Feed, String> {

	/**
	 * Sort keys accepted by findBy. The Hibernate implementation maps TITLE to title and PUBDATE
	 * to firstPublishedDate.
	 */
	public enum OrderBy {
		TITLE,
		PUBDATE
	}



	public long countBy(String oid, String textSearch, Date activeOn, String langKey, String link)
			throws InternalErrorException;



	public List<Feed> findBy(String oid, String textSearch, Date activeOn, String langKey, String link,
			OrderBy orderBy, OrderDirectionEnum od, int startIndex, int count)
			throws InternalErrorException;

}
