/*
 * Implements the TenderTickets search with Hibernate by turning a TenderTicketsSearch into an HQL
 * string plus a positional parameter list. findBy and countBy both delegate to
 * generateHqlQueryFromTenderTicketsSearch, which fills the caller's StringBuffer and List in
 * place. findBy asks it for an entity select with an order clause and runs that query paged
 * through searchByQL. countBy asks for a count(*) select with no ordering and runs it through
 * countByQL. Any exception on either path is logged and rethrown as SleException, and
 * initializeHeavyFields forces loading of the ticket property.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tendertickets.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tendertickets.TenderTickets;
import es.seltedor.merlin.licitacion.commons.business.entities.tendertickets.TenderTicketsSearch;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

public class TenderTicketsDaoHibernate extends SimpleSpringHibernateDao<TenderTickets, Long> implements TenderTicketsDao {
	/**
	 * Each debug message is built only after checking isDebugEnabled, so the string building costs
	 * nothing when debug logging is off.
	 */
	private static Logger _log = Logger.getLogger(TenderTicketsDaoHibernate.class);

	public TenderTicketsDaoHibernate() {
		// Tells the generic base which entity class and identifier type it manages.
		super(TenderTickets.class, Long.class);
	}	
	

	@Override
	public List<TenderTickets> findBy(TenderTicketsSearch tenderTicketsSearch, String sortBy,
			OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException {
		if(_log.isDebugEnabled()) _log.debug(new StringBuilder(".findBy(")
			.append(tenderTicketsSearch)
			.append(", ")
			.append(sortBy)
			.append(", ")
			.append(sortDirection)
			.append(", ")
			.append(startIndex)
			.append(", ")
			.append(count)
			.append(") BEGIN").toString());
		
		List<TenderTickets> result = new ArrayList<TenderTickets>();
		
		try {
			StringBuffer hql = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			// hql and params start empty and are filled in place; the order of params matches the
			// order of the ? placeholders in hql.
			this.generateHqlQueryFromTenderTicketsSearch(false, tenderTicketsSearch, sortBy, sortDirection, hql, params);
			
			// startIndex and count are passed through unchanged for paging; nothing here checks
			// them.
			result = this.searchByQL(hql.toString(), params.toArray(), startIndex, count);
			
		} catch (Exception e) {
			// Any failure, including a SleException from the HQL builder or a null search object
			// failing at its first getter, lands here and is rethrown inside a new SleException.
			_log.error(new StringBuilder(".findBy() : Excepción no esperada buscando recibos de ofertas - exception ").append(e).toString(),e);
			throw new SleException("Excepción no esperada buscando recibos de ofertas",e, this);
		}
		
		if(_log.isDebugEnabled()) _log.debug(".findBy() END");
		return result;
	}

	

	

	@Override
	public Long countBy(TenderTicketsSearch tenderTicketsSearch) throws SleException {
		if(_log.isDebugEnabled()) _log.debug(new StringBuilder(".countBy(").append(tenderTicketsSearch).append(") : BEGIN").toString());
		
		Long result = 0L;
		
		try {
			StringBuffer hql = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			// The sort arguments are null because the builder adds no order clause to a count
			// query.
			this.generateHqlQueryFromTenderTicketsSearch(true, tenderTicketsSearch, null, null, hql, params);
			
			// The count receives the same criteria and parameters as findBy, so it agrees with
			// findBy's unpaged result set.
			result = this.countByQL(hql.toString(), params.toArray());
			
		} catch (Exception e) {
			_log.error(new StringBuilder(".countBy() : Excepción no controlada contando recibos de ofertas - exception ")
				.append(e).toString(),e);
			throw new SleException("Excepción no controlada contando recibos de ofertas",e, this);
		}
		
		if(_log.isDebugEnabled()) _log.debug(".countBy() : END");
		return result;
	}

	
	
	
	
	
	
	
	/**
	 * Appends to the hql and params passed in rather than returning them. Each criterion that is
	 * set adds one condition and exactly one parameter, in the same order, which keeps the
	 * positional ? markers aligned with their values.
	 */
	public void generateHqlQueryFromTenderTicketsSearch(boolean count, TenderTicketsSearch tenderTicketsSearch, String sortBy, OrderDirectionEnum sortDirection , StringBuffer hql, List<Object> params ) throws SleException {
		try {
			if(_log.isDebugEnabled()) _log.debug(new StringBuilder(".generateHqlQueryFromTenderTicketsSearch(").append(count).append(", ").append(tenderTicketsSearch).append(", ").append(sortBy).append(", ").append(sortDirection).append(", ").append(hql).append(", ").append(params).append(") : BEGIN").toString());
			
			StringBuffer selectClause = new StringBuffer();
			StringBuffer fromClause   = new StringBuffer();
			StringBuffer restrictClause = new StringBuffer();
			StringBuffer orderByClause = new StringBuffer();
			
			
			// With count set to true the query selects count(*); otherwise it selects the entity
			// alias tt.
			if(count){
				selectClause = selectClause.append("select count(*) ");
			}else{
				selectClause = selectClause.append("select tt ");
			}
			
			
			fromClause.append("from TenderTickets tt ");
			
			// Each condition takes its joining prefix from getPreffixWhereAnd, which is given the
			// clause built so far.
			if(tenderTicketsSearch.getCallId()!=null){
				restrictClause.append(this.getPreffixWhereAnd(restrictClause)).append("tt.callId = ? ");
				params.add(tenderTicketsSearch.getCallId());
			}
			
			// Both sides are upper-cased, so the tenderer TIN matches regardless of case; a value
			// that BasicValidations.isEmpty accepts adds no condition.
			if(!BasicValidations.isEmpty(tenderTicketsSearch.getTendererTin())){
				restrictClause.append(this.getPreffixWhereAnd(restrictClause)).append("upper(tt.tendererTin) = upper(?) ");
				params.add(tenderTicketsSearch.getTendererTin());
			}
			
			if(tenderTicketsSearch.getSubmittingType()!=null){
				restrictClause.append(this.getPreffixWhereAnd(restrictClause)).append("tt.submittingType = ? ");
				// The value bound is the enum's getCode(), not the enum itself.
				params.add(tenderTicketsSearch.getSubmittingType().getCode());
			}
			
			if(tenderTicketsSearch.getTenderType()!=null){
				restrictClause.append(this.getPreffixWhereAnd(restrictClause)).append("tt.tenderType = ? ");
				params.add(tenderTicketsSearch.getTenderType().getCode());
			}
			
			// The uuid comparison ignores case in the same way as the TIN comparison.
			if(!BasicValidations.isEmpty(tenderTicketsSearch.getUuid())){
				restrictClause.append(this.getPreffixWhereAnd(restrictClause)).append("upper(tt.uuid) = upper(?) ");
				params.add(tenderTicketsSearch.getUuid());
			}
			
			
			
			
			
			
			// Count queries get no order clause.
			if(!count){
				// only plain property names are accepted for ordering
				if(sortBy!=null && sortBy.matches("[A-Za-z0-9_.]+")){
					// Example: sortBy "callId" with DESCENDANT gives "order by tt.callId desc". A
					// null sortBy, or "callId desc" (whose space fails the pattern), falls through
					// to the default order below.
					orderByClause.append("order by tt.").append(sortBy).append(" ");
					
					
					// A null direction, or any constant other than the two handled, appends no
					// keyword and leaves the database's default ascending order.
					if(sortDirection!=null){
						switch (sortDirection) {
							case ASCENDANT:
								orderByClause.append("asc ");
								break;
								
							case DESCENDANT:
								orderByClause.append("desc ");
								break;
							default:
								break;
						}
					}
				}else{
					// Any sortDirection given is ignored here; the fallback always orders by
					// tt.idTenderTickets ascending.
					orderByClause.append("order by tt.idTenderTickets asc ");
				}
			}
			
			// Every piece already ends in a space, so no separators are added. Example: count
			// false with only callId 7 set gives "select tt from TenderTickets tt ", then the
			// prefixed "tt.callId = ? ", then "order by tt.idTenderTickets asc ", with params [7].
			hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);
			
			
			if(_log.isDebugEnabled()) _log.debug(".generateHqlQueryFromTenderTicketsSearch() : END");
			return;
		} catch (Exception e) {
			_log.error(new StringBuilder(".generateHqlQueryFromTenderTicketsSearch() : Excepción no esperada al generar HQL a partir del objeto de búsqueda - exception ").append(e).toString(),e);
			throw new SleException("Excepción no esperada al generar HQL a partir del objeto de búsqueda",e, this);
		}
	}
	
	

	@Override
	public void initializeHeavyFields(TenderTickets object) {
		// Forces Hibernate to load the ticket property so that callers can read it later without
		// going back to the session.
		Hibernate.initialize(object.getTicket());
		
	}
	
	
}
