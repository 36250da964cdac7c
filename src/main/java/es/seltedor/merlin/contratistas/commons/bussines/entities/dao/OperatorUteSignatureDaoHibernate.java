/*
 * Persists and queries OperatorUteSignature entities through a HibernateTemplate that must be
 * injected with setTemplate first. countBy and findBy both call a private builder that turns an
 * OperatorUteSignatureSearch into positional HQL and a parameter list whose order matches the
 * placeholders. countBy runs the count form, and findBy runs the select form with ordering and
 * optional paging. Errors in those search paths are logged and rethrown as SleException. Create,
 * update, get and delete pass straight to the template.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteSignature;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.OperatorUteSignatureSearch;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.Adaptador;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.FactoriaAdaptador;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Implementación con Hibernate para persistir las entidades de firmas de UTE
 *
 */
public class OperatorUteSignatureDaoHibernate 
		implements OperatorUteSignatureDao{
	private static final Logger log = Logger.getLogger(OperatorUteSignatureDaoHibernate.class);
	
	/**
	 * Every method uses this template, so calls fail with NullPointerException until setTemplate
	 * has run.
	 */
	private HibernateTemplate template;

	/**
	 *  (non-Javadoc)
	 * @see es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteSignatureDao#create(es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteSignature)
	 */
	public OperatorUteSignature create(OperatorUteSignature newVO) {
		if (log.isDebugEnabled())
			log.debug(new StringBuilder(".create(").append(newVO).append(") : BEGIN").toString());
		// save returns the generated identifier, which is cast to Long and set back on the object
		// that is returned.
		newVO.setOid((Long) template.save(newVO));
		if (log.isDebugEnabled())
			log.debug(".create() END");
		return newVO;
	}

	/**
	 *  (non-Javadoc)
	 * @see es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteSignatureDao#update(es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteSignature)
	 */
	public void update(OperatorUteSignature voChanged) {
		if (log.isDebugEnabled())
			log.debug(new StringBuilder(".update(").append(voChanged).append(") BEGIN").toString());
		template.update(voChanged);
		if (log.isDebugEnabled())
			log.debug(".update() END");
	}

	/**
	 *  (non-Javadoc)
	 * @see es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteSignatureDao#findByPrimaryKey(java.lang.Long)
	 */
	public OperatorUteSignature findByPrimaryKey(final Long oid) {
		if (log.isDebugEnabled())
			log.debug(new StringBuilder(".findByPrimaryKey(").append(oid).append(") BEGIN").toString());
		// template.get returns null when no row has this oid. No lazy fields are initialized here.
		OperatorUteSignature result = template.get(OperatorUteSignature.class, oid);
		
		if (log.isDebugEnabled())
			log.debug(new StringBuilder(".findByPrimaryKey() END returning ").append(result).toString());
		return result;
	}

	/**
	 *  (non-Javadoc)
	 * @see es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteSignatureDao#countBy(es.seltedor.merlin.contratistas.commons.services.integracion.vo.OperatorUteSignatureSearch)
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Long countBy(OperatorUteSignatureSearch signatureSearch) throws SleException {
		Long resultado = 0L;
		try {
			if (log.isDebugEnabled())
				log.debug(new StringBuilder(".countBy(").append(signatureSearch).append(") : BEGIN").toString());
			StringBuffer hql = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			// Sort arguments are null because the count query carries no order by clause.
			generateHqlQueryFromSignatureSearch(true, signatureSearch, null, null, hql, params);
			List lst = template.find(hql.toString(), params.toArray());
			// decodeCountResult turns the single-row list from find into the Long result.
			resultado = HibernateOperations.decodeCountResult(lst);
			if (log.isDebugEnabled())
				log.debug(".countBy() : END");
			return resultado;
		} catch (Exception e) {
			log.error(new StringBuilder(".countBy() : Excepcion no controlada contando UTEs - exception ").append(e).toString(), e);
			// This also catches the SleException the builder throws, so the stored cause can be
			// that SleException.
			throw new SleException("Excepcion no controlada contando UTEs",e,this);
		}
	}

	/**
	 *  (non-Javadoc)
	 * @see es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteSignatureDao#findBy(es.seltedor.merlin.contratistas.commons.services.integracion.vo.OperatorUteSignatureSearch, java.lang.String, es.seltedor.common.util.commons.OrderDirectionEnum, int, int)
	 */
	@SuppressWarnings("unchecked")
	public List<OperatorUteSignature> findBy(OperatorUteSignatureSearch signatureSearch, String sortBy, 
			OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException {
		List<OperatorUteSignature> resultado = null;
		try {
			if (log.isDebugEnabled())
				log.debug(new StringBuilder(".findBy(").append(signatureSearch).append(", ").append(sortBy).append(", ").append(sortDirection).
						append(", ").append(startIndex).append(", ").append(count).append(") : BEGIN").toString());
			StringBuffer hql = new StringBuffer();
			final List<Object> params = new ArrayList<Object>();
			generateHqlQueryFromSignatureSearch(false, signatureSearch, sortBy, sortDirection, hql, params);
			resultado = (List<OperatorUteSignature>) template.execute(new HibernateCallback() {
                public Object doInHibernate(Session session) throws HibernateException, SQLException {
                    Query queryObject = session.createQuery(hql.toString());
                    // Positional index i matches the i-th "?" because the builder appends each
                    // placeholder together with its value.
                    for (int i = 0;i < params.size();i++)
                    	queryObject.setParameter(i,params.get(i));
                    // Paging applies only when count is positive; for example, startIndex 0 and
                    // count 25 return the first 25 rows. Otherwise every match is returned and
                    // startIndex is ignored.
                    if (count > 0) {
	                    queryObject.setFirstResult(startIndex);
	                    queryObject.setMaxResults(count);
                    }
                    return queryObject.list();
                }
            });
			if (log.isDebugEnabled())
				log.debug(".findBy() : END");
			return resultado;
		} catch (Exception e) {
			log.error(new StringBuilder(".findBy() : Excepcion no controlada buscando UTEs - exception ").append(e).toString(), e);
			throw new SleException("Excepcion no controlada buscando UTEs",e,this);
		}
	}

	
	/**
	 * @return the template
	 */
	public HibernateTemplate getTemplate() {
		return this.template;
	}

	/**
	 * @param template the template to set
	 */
	public void setTemplate(HibernateTemplate template) {
		this.template = template;
	}

	/**
	 * Appends the query to hql and the values to params, so both must arrive empty. Example:
	 * operatorUteId "42" with no oid and no sortBy gives "select ous from OperatorUteSignature ous
	 * where ous.operatorUteDocumentOid = ? order by ous.oid asc " with params [42]. A null
	 * signatureSearch fails on its first getter and is rethrown as SleException.
	 */
	private void generateHqlQueryFromSignatureSearch(boolean count, OperatorUteSignatureSearch signatureSearch, String sortBy, OrderDirectionEnum sortDirection, 
			StringBuffer hql, List<Object> params) throws SleException {
		try {
			if (log.isDebugEnabled())
				log.debug(new StringBuilder(".generateHqlQueryFromSignatureSearch(").
						append(count).append(", ").append(signatureSearch).append(", ").
						append(sortBy).append(", ").append(sortDirection).append(", ").append(hql).append(", ").append(params).
						append(") : BEGIN").toString());
			
			StringBuffer selectClause = new StringBuffer();
			StringBuffer fromClause = new StringBuffer();
			StringBuffer restrictClause = new StringBuffer();
			StringBuffer orderByClause = new StringBuffer();
			Adaptador adapt = FactoriaAdaptador.getAdaptador();
			
			if (count) {
				selectClause.append("select count(*) ");
			} else {
				selectClause.append("select ous ");
			}
			fromClause.append("from OperatorUteSignature ous ");
			
			// Decides "where " versus "and " for each filter. With no filters set, the query has
			// no where clause at all.
			Boolean firstFilter = true;
			
			if (signatureSearch.getOid()!= null) {
				restrictClause.append(this.getPreffixWhereAnd(firstFilter));
				firstFilter = false;
				restrictClause.append("ous.oid = ? ");
				params.add(signatureSearch.getOid());
			}
			// Only null is checked. operatorUteId holds the oid of the signed document, as text; it is
			// bound as a number against ous.operatorUteDocumentOid.
			if (signatureSearch.getOperatorUteId()!= null) {
				restrictClause.append(this.getPreffixWhereAnd(firstFilter));
				firstFilter = false;
				restrictClause.append("ous.operatorUteDocumentOid = ? ");
				// Text that Long.valueOf cannot parse, the empty string included, throws
				// NumberFormatException. The catch below rethrows it as SleException.
				params.add(Long.valueOf(signatureSearch.getOperatorUteId()));
			}
			
			if (sortBy != null) {
				// sortBy is spliced in as an ous property after adapt.prevenirSQLInjection. A
				// direction keyword is added only for ASCENDANT or DESCENDANT.
				orderByClause.append("order by ous.").append(adapt.prevenirSQLInjection(sortBy)).append(" ");
				if (sortDirection != null) {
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
				// Without sortBy, rows are ordered by oid ascending, which keeps paged results in
				// a repeatable order.
				orderByClause.append("order by ous.oid asc ");
			}
			// The clause order is fixed: select, from, restrictions, order by. The count query
			// leaves out the order by.
			hql.append(selectClause).append(fromClause).append(restrictClause).append(count ? "" : orderByClause.toString());
			if (log.isDebugEnabled())
				log.debug(".generateHqlQueryFromSignatureSearch() : END");
		} catch (Exception e) {
			log.error(new StringBuilder(".generateHqlQueryFromSignatureSearch() : Excepcion no controlada al generar HQL a partir del objeto de búsqueda - exception ").append(e).toString(), e);
			throw new SleException("Excepcion no controlada al generar HQL a partir del objeto de búsqueda",e,this);
		}
		
	}
	
	/**
	 * Returns "where " for the first filter and "and " for every filter after it.
	 */
	private String getPreffixWhereAnd(Boolean firstFilter) {
		return (firstFilter)?"where ":"and ";
	}

	@Override
	public void delete(OperatorUteSignature object) {
		template.delete(object);
	}
	
}
