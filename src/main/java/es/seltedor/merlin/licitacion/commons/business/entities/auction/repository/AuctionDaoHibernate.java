/*
 * Stores and queries Auction entities through the Spring Hibernate template. findBy and countBy
 * both pass the search object to generateHqlQueryFromAuctionSearch, which fills a caller-supplied
 * HQL buffer and a positional parameter list in matching order. findBy runs the result in a
 * HibernateCallback so it can apply paging, while countBy runs it directly through the template.
 * findAuctionByCallId uses a Criteria restriction instead of HQL, and deleteByCallId reuses it to
 * remove auctions one by one. Each failure is logged and rethrown as SleException.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.auction.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericOrderCriteria;
import es.seltedor.common.util.persistance.GenericSearchCriteria;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.common.util.persistance.springhibernate.HibernateOrderCriteria;
import es.seltedor.common.util.persistance.springhibernate.HibernateSearchCriteria;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.Auction;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.AuctionSearch;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;

public class AuctionDaoHibernate extends SimpleSpringHibernateDao<Auction, Long>implements AuctionDao {

	/**
	 * Intentionally empty, so nothing beyond what the query loaded is initialised on an Auction
	 * handed out by this DAO.
	 */
	@Override
	public void initializeHeavyFields(Auction object) {
		return;
	}
	
	/**
	 * Gives the generic base the entity and key classes, so inherited operations such as delete
	 * and searchByCriteria work on Auction rows keyed by Long.
	 */
	public AuctionDaoHibernate() {
		super(Auction.class, Long.class);
	}	

	/**
	 * Logger for this class.
	 */
	private static Logger _log = Logger.getLogger(AuctionDaoHibernate.class);
	
	@Override
	public List<Auction> findBy(AuctionSearch auctionSearch, String sortBy, OrderDirectionEnum sortDirection, int startIndex,
			int count) throws SleException {
		if(_log.isDebugEnabled()){_log.debug(new StringBuilder(".findBy(").append(auctionSearch)
				                                          .append(", ").append(sortBy)
				                                          .append(", ").append(sortDirection)
				                                          .append(", ").append(startIndex)
				                                          .append(", ").append(count).append(") BEGIN").toString());}
		
	List<Auction> resultado = new ArrayList<Auction>();
		
		try {
			// The anonymous callback below can only read final locals, hence these final buffers
			// and final copies of the paging arguments.
			final StringBuffer hql = new StringBuffer();
			final List<Object> params = new ArrayList<Object>();
			final int contador = count;
			final int indexStart = startIndex;
			// Called with count set to false, so the HQL selects whole entities and always ends
			// with an order by clause.
			generateHqlQueryFromAuctionSearch(false, auctionSearch, sortBy, sortDirection, hql, params);
			
			resultado = (List<Auction>)getHibernateTemplate().executeFind(new HibernateCallback() {
			            public Object doInHibernate(Session session) throws HibernateException, SQLException {
			            	Query queryObject = session.createQuery(hql.toString());
			            	// Hibernate numbers positional parameters from zero; their order must
			            	// match the order in which the generator appended its ? placeholders.
			            	for(int i=0; i<params.size(); i++){
			            		queryObject.setParameter(i, params.get(i));
			            	}
			            	// Pagination only applies when a positive count is given
			            	if(contador>0){
			            		queryObject.setFirstResult(indexStart);
			            		queryObject.setMaxResults(contador);
			            	}
			            	return queryObject.list();
			            }
			        });
			
				} catch (Exception e) {
					_log.error(".findBy() : Excepción no esperada buscando datos de la subasta",e);
					throw new SleException("Excepción no esperada buscando datos de la subasta",e,this);
				}
			
				if(_log.isDebugEnabled()) _log.debug(".findBy() END");
		return resultado;
	}

	@Override
	public Long countBy(AuctionSearch auctionSearch) throws SleException {
		if(_log.isDebugEnabled()){_log.debug(new StringBuilder(".countBy(")
                                       .append(auctionSearch)
                                       .append(") : BEGIN").toString());
        }

        Long result = new Long(0L);
        
		try {
			StringBuffer hql = new StringBuffer();
			List<Object> params = new ArrayList<Object>();

			generateHqlQueryFromAuctionSearch(true, auctionSearch,null, null, hql, params);

			// An aggregate count with no group by yields one row, so element 0 holds the total as
			// a Long.
			result = (Long) this.getHibernateTemplate().find( hql.toString(), params.toArray() ).get(0);
			
		} catch (Exception e) {
			_log.error(new StringBuilder(".countBy() : " + "Excepción no controlada contando ofertas - exception ")
					.append(e).toString(),e);
			throw new SleException("Excepción no controlada contando ofertas",e,this);
		}

		if(_log.isDebugEnabled()){_log.debug(".countBy() : END");}
			
		return result;
	}
	
	/**
	 * Appends to the hql and params it is given rather than replacing them, so callers must pass
	 * empty ones. Each non-null search field adds one equality test and one parameter, in this
	 * fixed field order. For example, idExpediente 5 with every other field null gives "select a
	 * from Auction a", the prefix from getPreffixWhereAnd, "a.idExpediente = ?", then the default
	 * order, with params [5].
	 */
	public void generateHqlQueryFromAuctionSearch(boolean count,AuctionSearch auctionSearch, String sortBy, OrderDirectionEnum sortDirection, StringBuffer hql, List<Object> params) throws SleException {
		try {
				if(_log.isDebugEnabled()){_log.debug(new StringBuilder(".generateHqlQueryFromAuctionSearch(")
						                               .append(count).append(", ")
						                               .append(auctionSearch).append(", ")
						                               .append(sortBy).append(", ")
						                               .append(sortDirection).append(", ")
						                               .append(hql).append(", ")
						                               .append(params).append(") : BEGIN").toString());}
				StringBuffer selectClause = new StringBuffer();
				StringBuffer fromClause = new StringBuffer();
				StringBuffer restrictClause = new StringBuffer();
				StringBuffer orderByClause = new StringBuffer();
				
				// Count mode keeps the same from and restriction clauses, so countBy totals
				// exactly what findBy would page through.
				if (count) {
					selectClause.append("select count(*) ");
				} else {
					selectClause.append("select a ");
				}
				
				fromClause.append("from Auction a ");
				
				// Null fields add no restriction, so a search object with every field null matches
				// all auctions.
				if (auctionSearch.getIdExpediente()!=null) { 
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append("a.idExpediente = ? "); 
					params.add(auctionSearch.getIdExpediente());
				}
				
				if (auctionSearch.getAuctionId()!=null) { 
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append("a.auctionId = ? "); 
					params.add(auctionSearch.getAuctionId());
				}

				if (auctionSearch.getBaja()!=null) { 
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append("a.baja = ? "); 
					params.add(auctionSearch.getBaja());
				}

				if (auctionSearch.getFormaCierre()!=null) { 
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append("a.formaCierre = ? "); 
					params.add(auctionSearch.getFormaCierre());
				}

				// Dates are matched by exact equality, not by range.
				if (auctionSearch.getFechaInicio()!=null) { 
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append("a.fechaInicio = ? "); 
					params.add(auctionSearch.getFechaInicio());
				}

				if (auctionSearch.getFechaInicioAmpliada()!=null) { 
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append("a.fechaInicioAmpliada = ? "); 
					params.add(auctionSearch.getFechaInicioAmpliada());
				}

				if (auctionSearch.getFechaFin()!=null) { 
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append("a.fechaFin = ? "); 
					params.add(auctionSearch.getFechaFin());
				}

				if (auctionSearch.getFechaFinAmpliada()!=null) { 
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append("a.fechaFinAmpliada = ? "); 
					params.add(auctionSearch.getFechaFinAmpliada());
				}

				if (auctionSearch.getMostrarPujas()!=null) { 
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append("a.mostrarPujas = ? "); 
					params.add(auctionSearch.getMostrarPujas());
				}
				
				if (auctionSearch.getOrdenSubasta()!=null) { 
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append("a.ordenSubasta = ? "); 
					params.add(auctionSearch.getOrdenSubasta());
				}
				
				// Ordering is left out of count queries, where it would not change the result.
				if(!count) {
					// sortBy is written into the HQL, so only plain property paths are accepted
					if(sortBy!=null && sortBy.matches("\\w+(\\.\\w+)*")){
						orderByClause.append("order by a.").append(sortBy).append(" ");
						// A null direction, or any value other than the two handled here, adds no
						// keyword, so the query uses the standard ascending default.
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
					} else {
						// Orders by call and then by auction id when no valid sort property is
						// given.
						orderByClause.append("order by a.idExpediente asc, a.auctionId asc ");
					}
				}
				
				// The clauses are joined in the order select, from, restrictions, order by, and
				// each ends in a space so they do not run together.
				hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);
				     
				if(_log.isDebugEnabled()){_log.debug(".generateHqlQueryFromAuctionSearch() : END");}

				return;
				
			} catch (Exception e) {
				_log.error(new StringBuilder(".generateHqlQueryFromAuctionSearch() : " + "Excepción no esperada al generar HQL a partir del objeto de búsqueda - exception ")
						.append(e).toString(),e);
				throw new SleException("Excepción no esperada al generar HQL a partir del objeto de búsqueda",e,this);
			}	
	}

	
	/**
	 * Filters on idExpediente equal to callId and sorts ascending by ordenSubasta, using the
	 * inherited searchByCriteria with 0 and -1 as its paging arguments.
	 */
	@Override
	public List<Auction> findAuctionByCallId(Integer callId) throws SleException {
		
		List<Auction> resultado = new ArrayList<Auction>();
		
		try {
			Criterion c = Restrictions.eq("idExpediente", callId);
			GenericSearchCriteria sc=new HibernateSearchCriteria(c);
			GenericOrderCriteria oc=new HibernateOrderCriteria(Order.asc("ordenSubasta"));
			// Only InternalErrorException is caught below, and it is wrapped in SleException.
			resultado = this.searchByCriteria(sc, oc, 0, -1);	
			return resultado;
			
		} catch (InternalErrorException e) {
			_log.error(new StringBuilder(".findAuctionByCallId() : " + "Excepción no esperada durante la búsqueda. ")
					  .append(e).toString(),e);
			throw new SleException("Excepción no esperada durante la búsqueda.", e, this);
		}
		
	}
    
	/**
	 * Loads the call's auctions and then deletes each one by its auctionId. An empty or null list
	 * deletes nothing. The first failed delete ends the loop, and auctions already deleted in
	 * earlier iterations are not restored here.
	 */
	@Override
	public void deleteByCallId(int idExpediente) throws SleException {		
		// The int argument is autoboxed to the Integer that findAuctionByCallId expects.
		List<Auction> resultado = this.findAuctionByCallId(idExpediente);
		if (resultado!=null && resultado.size() > 0) {
			for (Auction fase : resultado) {
				try {
					// Deletes by primary key rather than by passing the loaded entity.
					this.delete(fase.getAuctionId());
				} catch (IntegrityViolationAttemptedException e) {
					_log.error(new StringBuilder(".findAuctionByCallId() : Excepción no esperada durante el borrado. ")
							  .append(e).toString(),e);
					throw new SleException("Excepción no esperada durante el borrado.", e, this);
				} catch (InternalErrorException e) {
					_log.error(new StringBuilder(".findAuctionByCallId() : Excepción no esperada durante el borrado. ")
							  .append(e).toString(),e);
					throw new SleException("Excepción no esperada durante el borrado.", e, this);
				}//try-catch
			}//for
		}//if
	}
	
}
