/*
 * Declares the queries on hit-log records, keyed by Long. A countBy and a findBy share six
 * filters, so a total and a page describe the same set. A second findBy selects by date range and
 * by whether location or user-agent details are present, with paging but no ordering argument.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.ProxiedUrlHitLog;

import java.util.Date;
import java.util.List;

/**
 * DAO dedicated to the operations of instances of the ProxiedUrlHitLog class
 */
public interface ProxiedUrlHitLogDao extends GenericDao<ProxiedUrlHitLog,Long> {

	enum OrderBy {
		CREATEDATE, OPDATE
	};

	long countBy(final Long oid, final Date fromDate, final Date toDate,
			final String urlId, final String clientIP, final String referer)
			throws InternalErrorException;

	List<ProxiedUrlHitLog> findBy(final Long oid, final Date fromDate, final Date toDate,
			final String urlId, final String clientIP, final String referer,
			final OrderBy orderBy, final OrderDirectionEnum od, final int startIndex,
			final int count) throws InternalErrorException;

	List<ProxiedUrlHitLog> findBy(final Date fromDate, final Date toDate, final Boolean withLocationInfo,
			final Boolean withUserAgentInfo, final int startIndex, final int count)
			throws InternalErrorException;


}
