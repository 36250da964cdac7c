/*
 * Declares the queries on proxied URLs, keyed by String, that go beyond the generic DAO. countBy
 * and findBy take the same five filters, so a total and a page of results can describe the same
 * set, and findBy adds ordering and paging.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.ProxiedUrl;

import java.util.Date;
import java.util.List;

/**
 * DAO dedicated to the operations of Proxied URLs.
 */
public interface ProxiedUrlDao extends
		GenericDao<ProxiedUrl, String> {

	enum OrderBy {
		CREATEDATE
	};

	long countBy(String shortId, String textSearch, Date activeOn, String realUrl,
			String[] tags) throws InternalErrorException;

	List<ProxiedUrl> findBy(String shortId, String textSearch, Date activeOn, String realUrl,
			String[] tags, OrderBy orderBy, OrderDirectionEnum od, int startIndex, int count)
			throws InternalErrorException;

}
