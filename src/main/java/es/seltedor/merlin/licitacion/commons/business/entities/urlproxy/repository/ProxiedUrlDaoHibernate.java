/*
 * Turns optional filters into Hibernate criteria for proxied URLs and hands them to the count and
 * find helpers of SimpleSpringHibernateDao. countBy and findBy both build their criteria through
 * getCriterionFor, so the same arguments select the same rows in each. findBy also takes an order
 * list from getOrders and pages by startIndex and count.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.ProxiedUrl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Implementation of DAO for ProxiedUrl entity.
 */
@SuppressWarnings("unchecked")
public class ProxiedUrlDaoHibernate extends
		SimpleSpringHibernateDao<ProxiedUrl, String> implements ProxiedUrlDao {

	public ProxiedUrlDaoHibernate() {
		super(ProxiedUrl.class, String.class);
	}

	/**
	 * There are no heavy fields
	 */
	@Override
	public void initializeHeavyFields(ProxiedUrl object) {
		;
	}

	@Override
	public long countBy(
			final String shortId,
			final String textSearch,
			final Date activeOn,
			String realUrl,
			final String[] tags) throws InternalErrorException {

		final List<Criterion> sc = getCriterionFor(shortId, textSearch, activeOn, realUrl, tags);
		return simpleCountBy(sc);
	}

	@Override
	public List<ProxiedUrl> findBy(final String shortId, final String textSearch, final Date activeOn,
			String realUrl, final String[] tags, final OrderBy orderBy, final OrderDirectionEnum od,
			final int startIndex, final int count) throws InternalErrorException {

		final List<Criterion> sc = getCriterionFor(shortId, textSearch, activeOn, realUrl, tags);
		final List<Order> oc = getOrders(orderBy, od);
		return simpleFindBy(sc, oc, startIndex, count);
	}

	/**
	 * Create Hibernate Criterion for countBy and findBy
	 * 
	 * @param textSearch
	 * @param tags
	 */
	private List<Criterion> getCriterionFor(final String shortId, String textSearch, final Date activeOn,
			String realUrl, final String[] tags) {

		// Starts empty, and stays empty when no branch below applies.
		List<Criterion> result = new ArrayList<Criterion>();

		// The short id
		if (BasicValidations.isNotEmpty(shortId)) {
			// Exact match after trimming, so " abc " searches for "abc".
			result.add(Restrictions.eq("shortId", shortId.trim()));
		}

		// The description
		if (BasicValidations.isNotEmpty(textSearch)) {
			// The trimmed text goes through prepareLikeSQLExpresion and is then matched
			// case-insensitively against description with ilike.
			textSearch = StringOperations.prepareLikeSQLExpresion(textSearch.trim());
			result.add(Restrictions.ilike("description", textSearch));
		}
		
		// Valid from and no expired
		if (activeOn != null) {
			// A URL is active on activeOn when activeFrom is on or before it and activeUpTo is
			// null or on or after it. With activeFrom on day 10 and activeUpTo on day 20, days 10
			// through 20 match, both ends included; with no activeUpTo, every day from 10 on
			// matches.
			result.add( Restrictions.le("activeFrom", activeOn) );
			result.add( Restrictions.or(
					Restrictions.isNull("activeUpTo"),
					Restrictions.ge("activeUpTo", activeOn)
			) );
		}

		//The real URL
		if (BasicValidations.isNotEmpty(realUrl)) {
			result.add(Restrictions.eq("realUrl", realUrl.trim()));
		}

		//OK. Now, the tags.
		if (BasicValidations.hasElements(tags)) {
			// One matching tag is enough, since the patterns are joined with or. Empty entries are
			// skipped, but the disjunction is still added even when every entry was skipped.
			Disjunction d = Restrictions.disjunction();
			for (int i = 0; i < tags.length; i++) {
				String tag = tags[i];
				if (BasicValidations.isNotEmpty(tag)) {
					// Each tag becomes a case-insensitive pattern with one space on each side, found
					// anywhere in the stored list: "Foo " matches " bar foo " as "% Foo %".
					d.add(Restrictions.ilike("tags", " " + tag.trim() + " ", MatchMode.ANYWHERE));
				}
			}
			result.add(d);
		}

		// All done
		return result;
	}

	private List<Order> getOrders(final OrderBy orderBy, final OrderDirectionEnum od) {

		String oField = null;
		// orderBy must not be null, because switching on a null enum throws NullPointerException.
		// Any od other than ASCENDANT, null included, gives descending order.
		switch (orderBy) {
			case CREATEDATE:
				oField = "creationDate";
				break;
			default:
		}
		if (oField == null) {
			return null;
		} else {
			return Arrays.asList(new Order[] { (od == OrderDirectionEnum.ASCENDANT) ? Order.asc(oField)
					: Order.desc(oField) });
		}
	}

}
