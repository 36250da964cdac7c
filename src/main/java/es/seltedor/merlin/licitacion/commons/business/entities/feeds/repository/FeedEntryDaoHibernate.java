/*
 * Answers FeedEntry searches with Hibernate criteria. countBy and findBy both build their
 * restrictions with getCriterionFor, and findBy adds one sort order from getOrders before calling
 * the inherited simpleFindBy with the paging bounds. Null or empty filters are skipped, text
 * search looks only at title, and a missing sort key defaults to lastUpdatedDate ascending.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.feeds.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.feeds.FeedEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class FeedEntryDaoHibernate extends SimpleSpringHibernateDao<FeedEntry,Long> implements FeedEntryDao {

    public FeedEntryDaoHibernate (){
        super(FeedEntry.class, Long.class);
    }



    public void initializeHeavyFields(FeedEntry object) {
    }



    // *************************************************************************
    // ********** FeedEntryDao interface
    // *************************************************************************

    public long countBy(Long oid, String feedId, String textSearch, Date activeOn, String link)
    		throws InternalErrorException {
    	List<Criterion> sc = getCriterionFor(oid, feedId, textSearch, activeOn, link);
    	return simpleCountBy(sc);
    }



    public List<FeedEntry> findBy(Long oid, String feedId, String textSearch, Date activeOn, String link,
			OrderBy orderBy, OrderDirectionEnum od, int startIndex, int count)
			throws InternalErrorException {

		List<Criterion> sc = getCriterionFor(oid, feedId, textSearch, activeOn, link);
		List<Order> oc = getOrders(orderBy, od);



		return simpleFindBy(sc, oc, startIndex, count);

	}



    // *************************************************************************
    // ********** Private methods
    // *************************************************************************

    private List<Criterion> getCriterionFor(Long oid, String feedId, String textSearch, Date activeOn, String link) {

    	List<Criterion> result = new ArrayList<Criterion>(5);



    	// The numeric oid is compared as given; a null oid means no key filter.
    	if (oid != null) {
    		result.add(Restrictions.eq("oid",oid));
    	}



    	// Unlike oid and link, feedId is compared without trimming, so any surrounding spaces must
    	// match the stored value.
    	if (BasicValidations.isNotEmpty(feedId)) {
    		result.add(Restrictions.eq("feedId",feedId));
    	}



    	if (BasicValidations.isNotEmpty(textSearch)) {
    		// The pattern is tested only against title, using case-insensitive ilike.
    		textSearch = StringOperations.prepareLikeSQLExpresion(textSearch.trim());
    		result.add(Restrictions.ilike("title", textSearch));
    	}



    	// This is the same inclusive window as for feeds. An entry with activeFrom at day 10 and
    	// no activeUpTo matches any activeOn from day 10 onward.
    	if (activeOn != null) {
    		result.add(Restrictions.le("activeFrom", activeOn));
    		result.add(Restrictions.or(
    				Restrictions.isNull("activeUpTo"), Restrictions.ge("activeUpTo", activeOn)
    			));
    	}



    	if (BasicValidations.isNotEmpty(link)) {
    		result.add(Restrictions.eq("link",link.trim()));
    	}



    	return result;

    }



    private List<Order> getOrders(OrderBy orderBy, OrderDirectionEnum od) {

    	// Entries default to update-date order, ascending when od is also null, so the oldest
    	// update comes first.
    	if (orderBy == null)
    		orderBy = OrderBy.UPDATEDATE;
    	if (od == null)
    		od = OrderDirectionEnum.ASCENDANT;

    	String oField = null;
    	switch (orderBy) {
		case TITLE:
			oField = "title";
			break;
		case UPDATEDATE:
			oField = "lastUpdatedDate";
			break;
		}
    	if (oField == null)
    		return null;

    	// ASCENDANT yields Order.asc; any other direction yields Order.desc on the same single
    	// field.
    	return Arrays.asList(od == OrderDirectionEnum.ASCENDANT ? Order.asc(oField) : Order.desc(oField));
    }

}
