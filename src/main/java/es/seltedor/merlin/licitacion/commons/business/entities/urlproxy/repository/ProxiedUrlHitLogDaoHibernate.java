/*
 * Builds Hibernate criteria for hit-log records and hands them to the count and find helpers of
 * SimpleSpringHibernateDao. All three queries use getCriterionFor. countBy and the first findBy
 * pass null for the two Boolean flags, so those branches never run for them. The second findBy
 * passes null for the id, URL, IP and referer filters and uses only the dates and the flags. Only
 * the first findBy applies ordering, through getOrders.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.ProxiedUrlHitLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Implementation of DAO for ProxiedUrlHitLog entity.
 */
@SuppressWarnings("unchecked")
public class ProxiedUrlHitLogDaoHibernate extends
		SimpleSpringHibernateDao<ProxiedUrlHitLog, Long> implements ProxiedUrlHitLogDao {

	public ProxiedUrlHitLogDaoHibernate() {
		super(ProxiedUrlHitLog.class, Long.class);
	}

	/**
	 * There are no heavy fields
	 */
	@Override
	public void initializeHeavyFields(ProxiedUrlHitLog object) {
		;
	}

	@Override
	public long countBy(final Long oid, final Date fromDate, final Date toDate, 
			final String urlId, final String clientIP, final String referer)
			throws InternalErrorException {

		final List<Criterion> sc = getCriterionFor(oid, fromDate, toDate, urlId, clientIP, referer, null, null);
		return simpleCountBy(sc);
	}

	@Override
	public List<ProxiedUrlHitLog> findBy(final Long oid, final Date fromDate, final Date toDate, 
			final String urlId, final String clientIP, final String referer,
			final OrderBy orderBy, final OrderDirectionEnum od, final int startIndex,
			final int count) throws InternalErrorException {

		final List<Criterion> sc = getCriterionFor(oid, fromDate, toDate, urlId, clientIP, referer, null, null);
		final List<Order> oc = getOrders(orderBy, od);
		return simpleFindBy(sc, oc, startIndex, count);
	}

	@Override
	public List<ProxiedUrlHitLog> findBy(final Date fromDate,
			final Date toDate,
			final Boolean withLocationInfo,
			final Boolean withUserAgentInfo,
			final int startIndex,
			final int count) throws InternalErrorException {

		final List<Criterion> sc = getCriterionFor(null, fromDate, toDate, null, null, null, withLocationInfo, withUserAgentInfo);
		// Passes null as the order list, since this query takes no ordering argument.
		return simpleFindBy(sc, null, startIndex, count);
	}

	/**
	 * Create Hibernate Criterion for countBy and findBy
	 * 
	 * @param oid
	 * @param fromDate
	 * @param toDate
	 * @param urlId
	 * @param clientIP
	 * @param referer
	 */
	private List<Criterion> getCriterionFor(final Long oid, final Date fromDate,
			final Date toDate, final String urlId, final String clientIP, final String referer,
			final Boolean withLocationInfo, final Boolean withUserAgentInfo) {

		final List<Criterion> result = new ArrayList<Criterion>();

		if ( oid != null ) {
			result.add(Restrictions.eq("oid", oid));
		}
		
		//When
		if (fromDate != null) {
			// Both bounds are inclusive and each is optional. With only fromDate, every hit at or
			// after it matches; with only toDate, every hit at or before it.
			result.add(Restrictions.ge("when", fromDate));
		}
		if (toDate != null) {
			result.add(Restrictions.le("when", toDate));
		}

		//UrlId
		if (BasicValidations.isNotEmpty(urlId)) {
			// urlId, clientIP and referer are each trimmed and matched exactly, and a null or
			// empty value adds nothing.
			result.add(Restrictions.eq("urlId", urlId.trim()));
		}
		//clientIP
		if (BasicValidations.isNotEmpty(clientIP)) {
			result.add(Restrictions.eq("clientIP", clientIP.trim()));
		}
		//referer
		if (BasicValidations.isNotEmpty(referer)) {
			result.add(Restrictions.eq("referer", referer.trim()));
		}
		
		//With location info or not
		if ( withLocationInfo != null ) {
			// Any non-null flag first requires a clientIP, so hits without one are left out
			// whether the flag is true or false.
			result.add(Restrictions.isNotNull("clientIP"));
			if ( withLocationInfo ) {
				// True keeps hits with a latitude or a longitude, even when one is present without
				// the other. False keeps only hits where both are null.
				result.add(Restrictions.or(
						Restrictions.isNotNull("clientLocationInfo.latitude"),
						Restrictions.isNotNull("clientLocationInfo.longitude")
						));
			} else {
				result.add(Restrictions.and(
						Restrictions.isNull("clientLocationInfo.latitude"),
						Restrictions.isNull("clientLocationInfo.longitude")
						));
			}
		}
		
		//With basic agent info or not
		if ( withUserAgentInfo != null ) {
			// User-agent details follow the same pattern: a raw userAgent is required. True then
			// keeps hits with a device or browser family, and false keeps those with neither.
			// Other user-agent fields are not checked.
			result.add(Restrictions.isNotNull("clientUserAgentInfo.userAgent"));
			if ( withUserAgentInfo ) {
				result.add(Restrictions.or(
						Restrictions.isNotNull("clientUserAgentInfo.deviceFamily"),
						Restrictions.isNotNull("clientUserAgentInfo.browserFamily")
						));
			} else {
				result.add(Restrictions.and(
						Restrictions.isNull("clientUserAgentInfo.deviceFamily"),
						Restrictions.isNull("clientUserAgentInfo.browserFamily")
						));
			}
		}

		return result;

	}

	private List<Order> getOrders(final OrderBy orderBy, final OrderDirectionEnum od) {

		String oField = null;
		// orderBy must not be null, because switching on a null enum throws NullPointerException.
		// OPDATE sorts on the hit time "when", and CREATEDATE on creationDate.
		switch (orderBy) {
			case CREATEDATE:
				oField = "creationDate";
				break;
			case OPDATE:
				oField = "when";
				break;
			default:
		}
		if (oField == null) {
			return null;
		} else {
			// Only ASCENDANT gives ascending order; any other od, null included, sorts descending.
			return Arrays.asList(new Order[] { (od == OrderDirectionEnum.ASCENDANT) ? Order.asc(oField)
					: Order.desc(oField) });
		}
	}

}
