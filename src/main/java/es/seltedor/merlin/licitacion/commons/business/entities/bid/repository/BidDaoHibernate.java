/*
 * Runs bid searches through Hibernate by turning a BidSearch into an HQL string with positional
 * parameters. findBy and countBy each call generateHqlQueryFromBidSearch with a fresh StringBuffer
 * and parameter list, which it fills in step: each "?" it appends is matched by one value added to
 * the list, in the same order. findBy binds those values and applies paging inside a
 * HibernateCallback, while countBy runs the same restrictions as a count query. Any failure is
 * logged and rethrown as SleException.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.bid.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.TenderDaoHibernate;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.Bid;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.BidSearch;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * Hibernate implementation of {@link BidDao}.
 */
public class BidDaoHibernate extends SimpleSpringHibernateDao<Bid, Long> implements BidDao{

	private static Logger _log = Logger.getLogger(TenderDaoHibernate.class);


	/**
	 * Bids have no heavy fields to load, so this does nothing.
	 */
	@Override
	public void initializeHeavyFields(Bid bid){
		//NOP
	}

	/**
	 * Sole constructor.
	 */
	public BidDaoHibernate(){
		// Gives the base DAO the entity class and the type of its identifier.
		super(Bid.class, Long.class);
	}


	@Override
	public List<Bid> findBy(BidSearch bidSearch, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException{
		if (_log.isDebugEnabled()){
			_log.debug(new StringBuilder(".findBy(").append(bidSearch).append(", ").append(sortBy).append(", ").append(sortDirection)
					.append(", ").append(startIndex).append(", ").append(count).append(") BEGIN").toString());
		}

	
		List<Bid> resultado = new ArrayList<Bid>();

		try{
			// The buffer, list and paging values are final so the anonymous callback below can
			// read them.
			final StringBuffer hql = new StringBuffer();
			final List<Object> params = new ArrayList<Object>();
			final int contador = count;
			final int indexStart = startIndex;

			// The query text and parameters are complete before the callback runs, so the callback
			// only binds and executes.
			generateHqlQueryFromBidSearch(false, bidSearch, sortBy, sortDirection, hql, params);
			resultado = getHibernateTemplate().executeFind(new HibernateCallback(){

				public Object doInHibernate(Session session) throws HibernateException, SQLException{
					Query queryObject = session.createQuery(hql.toString());

					// Binds by zero-based position, so value i fills the i-th "?" in the order the
					// criteria were appended.
					for (int i = 0; i < params.size(); i++){
						queryObject.setParameter(i, params.get(i));
					}
					// A count of zero or less turns paging off and returns every match; for
					// startIndex 20 and count 10, rows 21 to 30 come back.
					if (contador > 0){
						queryObject.setFirstResult(indexStart);
						queryObject.setMaxResults(contador);
					}
					return queryObject.list();
				}
			});

		}catch (Exception e){
			_log.error(".findBy() : Excepción no esperada buscando datos de la subasta",e);
			throw new SleException("Excepción no esperada buscando datos de la subasta", e, this);
		}

		
		if (_log.isDebugEnabled()){
			_log.debug(".findBy() END");
		}
		return resultado;
	}


	@Override
	public Long countBy(BidSearch bidSearch) throws SleException{
		if (_log.isDebugEnabled()){
			_log.debug(new StringBuilder(".countBy(").append(bidSearch).append(") : BEGIN").toString());
		}

		Long result = 0l;

		try{
			final StringBuffer hql = new StringBuffer();
			final List<Object> params = new ArrayList<Object>();

			generateHqlQueryFromBidSearch(true, bidSearch, null, null, hql, params);
			// A count(*) query yields one row holding a Long, so the first element is the total.
			result = (Long) getHibernateTemplate().find(hql.toString(), params.toArray()).get(0);

		}catch (Exception e){
			_log.error(new StringBuilder(".countBy() : Excepción no controlada contando ofertas - exception ").append(e).toString(), e);
			throw new SleException("Excepción no controlada contando ofertas", e, this);
		}

		if (_log.isDebugEnabled()){
			_log.debug(".countBy() : END");
		}
		return result;
	}

	/**
	 * Appends the query to hql and its values to params, which the caller supplies and should pass
	 * in empty. A null bidSearch fails on the first getter and surfaces as SleException. Each
	 * non-null criterion adds one equality test, joined using getPreffixWhereAnd on the
	 * restrictions built so far.
	 */
	public void generateHqlQueryFromBidSearch(boolean count, BidSearch bidSearch, String sortBy, OrderDirectionEnum sortDirection, StringBuffer hql, List<Object> params) throws SleException{

		try{
			if (_log.isDebugEnabled()){
				_log.debug(".generateHqlQueryFromBidSearch() : BEGIN");
			}
			StringBuffer selectClause = new StringBuffer();
			StringBuffer fromClause = new StringBuffer();
			StringBuffer restrictClause = new StringBuffer();
			StringBuffer orderByClause = new StringBuffer();

			// Count mode selects count(*) and later skips ordering, which a count query does not
			// need.
			if (count){
				selectClause.append("select count(*) ");
			}else{
				selectClause.append("select b ");
			}
			fromClause.append("from Bid b ");
			if (bidSearch.getIdBid() != null){
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append("b.idBid = ? ");

				params.add(bidSearch.getIdBid());
			}
			if (bidSearch.getCreationDate() != null){
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append("b.creationDate = ? ");

				params.add(bidSearch.getCreationDate());
			}
			if (bidSearch.getBaja() != null){
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append("b.baja = ? ");

				params.add(bidSearch.getBaja());
			}
			if (bidSearch.getIdExpediente() != null){
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append("b.idExpediente = ? ");

				params.add(bidSearch.getIdExpediente());
			}
			if (bidSearch.getCifEmp() != null){
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append("b.cifEmp = ? ");

				params.add(bidSearch.getCifEmp());
			}
			if (bidSearch.getCodigoLote() != null){
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append("b.codigoLote = ? ");

				params.add(bidSearch.getCodigoLote());
			}
			if (bidSearch.getCodigoVariante() != null){
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append("b.codigoVariante = ? ");

				// The variant code is bound as an Integer, so "02" matches 2, and a non-numeric
				// code throws NumberFormatException, which the catch below wraps.
				params.add(Integer.valueOf(bidSearch.getCodigoVariante()));
			}
			if (bidSearch.getIdAuction() != null){
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append("b.idAuction = ? ");

				params.add(bidSearch.getIdAuction());
			}
			if (bidSearch.getNomApoderado() != null){
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append("b.nomApoderado = ? ");

				params.add(bidSearch.getNomApoderado());
			}
			if (bidSearch.getNifApoderado() != null){
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append("b.nifApoderado = ? ");

				params.add(bidSearch.getNifApoderado());
			}
			if (bidSearch.getPuntuacion() != null){
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append("b.puntuacion = ? ");

				params.add(bidSearch.getPuntuacion());
			}

			if (!count){
				if (sortBy != null){
					// sortBy is concatenated into the HQL, so only plain property paths are accepted
					if (!sortBy.matches("[A-Za-z_][A-Za-z0-9_.]*")){
						// This rejection is also caught below and reaches the caller as
						// SleException.
						throw new IllegalArgumentException("Invalid sort property: " + sortBy);
					}
					orderByClause.append("order by b.").append(sortBy).append(" ");
					if (sortDirection != null){
						// A null direction or any other enum value appends no keyword, leaving the
						// database default order.
						switch (sortDirection){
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
					// idBid breaks ties in the same direction, so rows with equal sort values keep
					// a fixed order across pages; for "puntuacion" and DESCENDANT this gives
					// "order by b.puntuacion desc , b.idBid desc ".
					orderByClause.append(", b.idBid ");
					if (sortDirection != null){
						switch (sortDirection){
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
					// With no sort property, results are ordered by expediente and then creation
					// date, both ascending.
					orderByClause.append("order by b.idExpediente asc, b.creationDate asc ");
				}
			}

			// Clauses are joined in HQL order, and an empty restriction clause leaves the query
			// without a where part.
			hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);

			if (_log.isDebugEnabled()){
				_log.debug(".generateHqlQueryFromBidSearch() : END");
			}
		}catch (Exception e){
			_log.error(new StringBuilder(".generateHqlQueryFromBidSearch() : Excepción no esperada al generar HQL a partir del objeto de búsqueda - exception ").append(e).toString(), e);
			throw new SleException("Excepción no esperada al generar HQL a partir del objeto de búsqueda", e, this);
		}
	}
}
