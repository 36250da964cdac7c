/*
 * Answers Feed searches with Hibernate criteria. countBy and findBy both get their filters from
 * getCriterionFor, so a count and the pages of a listing come from one list of restrictions.
 * findBy also asks getOrders for a single sort order and passes both lists, with the start index
 * and page size, to the inherited simpleFindBy. Filters that are null or rejected by isNotEmpty
 * add nothing, and null sort arguments fall back to title ascending.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.feeds.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.feeds.Feed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class FeedDaoHibernate extends SimpleSpringHibernateDao<Feed,String> implements FeedDao {

    public FeedDaoHibernate (){
        // Tells the generic base which entity type and key type this DAO handles.
        super(Feed.class, String.class);
    }



    public void initializeHeavyFields(Feed object) {
    }



    // *************************************************************************
    // ********** FeedDao interface
    // *************************************************************************

    public long countBy(String oid, String textSearch, Date activeOn, String langKey, String link)
    		throws InternalErrorException {
    	List<Criterion> sc = getCriterionFor(oid, textSearch, activeOn, langKey, link);
    	return simpleCountBy(sc);
    }



    public List<Feed> findBy(String oid, String textSearch, Date activeOn, String langKey, String link,
			OrderBy orderBy, OrderDirectionEnum od, int startIndex, int count)
			throws InternalErrorException {

		List<Criterion> sc = getCriterionFor(oid, textSearch, activeOn, langKey, link);
		List<Order> oc = getOrders(orderBy, od);

		return simpleFindBy(sc, oc, startIndex, count);

	}



    // *************************************************************************
    // ********** Private methods
    // *************************************************************************

    private List<Criterion> getCriterionFor(String oid, String textSearch, Date activeOn, String langKey, String link) {

    	// The list is sized for five filters, but activeOn adds two entries, so up to six can be
    	// added; the ArrayList grows to hold them.
    	List<Criterion> result = new ArrayList<Criterion>(5);



    	if (BasicValidations.isNotEmpty(oid)) {
    		result.add(Restrictions.eq("oid",oid.trim()));
    	}



    	if (BasicValidations.isNotEmpty(textSearch)) {
    		// Title and description are both matched case-insensitively with ilike against the
    		// same pattern, so a hit in either field is enough.
    		textSearch = StringOperations.prepareLikeSQLExpresion(textSearch.trim());
    		result.add(Restrictions.or(
    				Restrictions.ilike("title", textSearch), Restrictions.ilike("description", textSearch)
    			));
    	}



    	// Keeps feeds whose active window contains activeOn, with both ends inclusive and a null
    	// activeUpTo meaning no end. With activeFrom at day 10 and activeUpTo at day 20, activeOn
    	// at day 20 matches but day 21 does not.
    	if (activeOn != null) {
    		result.add(Restrictions.le("activeFrom", activeOn));
    		result.add(Restrictions.or(
    				Restrictions.isNull("activeUpTo"), Restrictions.ge("activeUpTo", activeOn)
    			));
    	}



    	if (BasicValidations.isNotEmpty(langKey)) {
    		result.add(Restrictions.eq("langKey",langKey.trim()));
    	}



    	if (BasicValidations.isNotEmpty(link)) {
    		result.add(Restrictions.eq("link",link.trim()));
    	}



    	return result;

    }



    private List<Order> getOrders(OrderBy orderBy, OrderDirectionEnum od) {

    	if (orderBy == null)
    		orderBy = OrderBy.TITLE;
    	if (od == null)
    		od = OrderDirectionEnum.ASCENDANT;

    	String oField = null;
    	switch (orderBy) {
		case TITLE:
			oField = "title";
			break;
		case PUBDATE:
			oField = "firstPublishedDate";
			break;
		}
    	if (oField == null)
    		return null;

    	// Only one Order is produced: ASCENDANT gives ascending and any other direction gives
    	// descending.
    	return Arrays.asList(od == OrderDirectionEnum.ASCENDANT ? Order.asc(oField) : Order.desc(oField));
    }

}
