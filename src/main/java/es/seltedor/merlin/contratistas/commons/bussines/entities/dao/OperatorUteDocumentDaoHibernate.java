/*
 * Persists and queries OperatorUteDocument entities through a Spring HibernateTemplate, which must
 * be injected with setTemplate before any method runs. countBy and findBy share one private
 * builder that turns an OperatorUteDocumentSearch into positional HQL plus a matching parameter
 * list. countBy runs the count form of that query, while findBy runs the select form with ordering
 * and optional paging. findByPrimaryKey loads a full entity and forces its heavy document field to
 * load inside the session. findOnlyInfo builds a new entity from a named query's projected columns
 * and leaves that heavy field unset.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.common.util.persistance.HeavyFields;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocument;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocumentTypeEnum;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.Adaptador;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.FactoriaAdaptador;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class OperatorUteDocumentDaoHibernate 
		implements OperatorUteDocumentDao,HeavyFields<OperatorUteDocument> {
	private static final Logger log = Logger.getLogger(OperatorUteDocumentDaoHibernate.class);
	/**
	 * Every method dereferences this template, so it stays null and each call fails with
	 * NullPointerException until setTemplate has run.
	 */
	private HibernateTemplate template;

	/**
	 *  (non-Javadoc)
	 * @see es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDocumentDao#create(es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocument)
	 */
	public OperatorUteDocument create(OperatorUteDocument newVO) {
		if (log.isDebugEnabled())
			log.debug(new StringBuilder(".create(").append(newVO).append(") : BEGIN").toString());
		// save returns the generated identifier, which is cast to Long and stored on the same
		// object so the caller gets its new key back.
		newVO.setOid((Long) template.save(newVO));
		if (log.isDebugEnabled())
			log.debug(".create() END");
		return newVO;
	}

	/**
	 *  (non-Javadoc)
	 * @see es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDocumentDao#update(es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocument)
	 */
	public void update(OperatorUteDocument voChanged) {
		if (log.isDebugEnabled())
			log.debug(new StringBuilder(".update(").append(voChanged).append(") BEGIN").toString());
		template.update(voChanged);
		if (log.isDebugEnabled())
			log.debug(".update() END");
	}

	/**
	 *  (non-Javadoc)
	 * @see es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDocumentDao#findByPrimaryKey(java.lang.Long)
	 */
	public OperatorUteDocument findByPrimaryKey(final Long oid) {
		if (log.isDebugEnabled())
			log.debug(new StringBuilder(".findByPrimaryKey(").append(oid).append(") BEGIN").toString());
		// Inside the anonymous callback, this refers to the callback, so the DAO is captured here
		// to reach initializeHeavyFields.
		final OperatorUteDocumentDaoHibernate manager = this;
		OperatorUteDocument result = (OperatorUteDocument) template.execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				// session.get returns null when no row has this oid, and the method then returns
				// null rather than throwing.
				OperatorUteDocument result = (OperatorUteDocument)session.get(OperatorUteDocument.class,oid);
				if (result != null)
					manager.initializeHeavyFields(result);
				return result;
			}
		});
		if (log.isDebugEnabled())
			log.debug(new StringBuilder(".findByPrimaryKey() END returning ").append(result).toString());
		return result;
	}

	/**
	 *  (non-Javadoc)
	 * @see es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDocumentDao#countBy(es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDocumentSearch)
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Long countBy(OperatorUteDocumentSearch opUteDocSearch) throws SleException {
		Long resultado = 0L;
		try {
			if (log.isDebugEnabled())
				log.debug(new StringBuilder(".countBy(").append(opUteDocSearch).append(") : BEGIN").toString());
			StringBuffer hql = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			// The count form takes no sort arguments; the builder appends to the empty hql buffer
			// and params list given here.
			generateHqlQueryFromOperatorUteDocumentSearch(true, opUteDocSearch, null, null, hql, params);
			List lst = template.find(hql.toString(), params.toArray());
			// decodeCountResult turns the single-row list that find returns into the Long result.
			resultado = HibernateOperations.decodeCountResult(lst);
			if (log.isDebugEnabled())
				log.debug(".countBy() : END");
			return resultado;
		} catch (Exception e) {
			// The catch also wraps the SleException the builder throws, so the cause seen here can
			// itself be a SleException.
			log.error(new StringBuilder(".countBy() : Excepcion no controlada contando documentos de UTEs - exception ").append(e).toString(), e);
			throw new SleException("Excepcion no controlada contando documentos de UTEs",e,this);
		}
	}

	/**
	 *  (non-Javadoc)
	 * @see es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDocumentDao#findBy(es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteDocumentSearch, java.lang.String, es.seltedor.common.util.commons.OrderDirectionEnum, int, int)
	 */
	public List<OperatorUteDocument> findBy(OperatorUteDocumentSearch opUteDocSearch, String sortBy, OrderDirectionEnum sortDirection,
			int startIndex, int count) throws SleException {
		List<OperatorUteDocument> resultado = null;
		try {
			if (log.isDebugEnabled())
				log.debug(new StringBuilder(".findBy(").append(opUteDocSearch).append(", ").append(sortBy).append(", ").append(sortDirection).
						append(", ").append(startIndex).append(", ").append(count).append(") : BEGIN").toString());
			StringBuffer hql = new StringBuffer();
			final List<Object> params = new ArrayList<Object>();
			generateHqlQueryFromOperatorUteDocumentSearch(false, opUteDocSearch, sortBy, sortDirection, hql, params);
			resultado = (List<OperatorUteDocument>) template.execute(new HibernateCallback() {
                public Object doInHibernate(Session session) throws HibernateException, SQLException {
                    Query queryObject = session.createQuery(hql.toString());
                    // Index i lines up with the i-th "?" because the builder adds each value to
                    // params at the same moment it appends its placeholder.
                    for (int i = 0;i < params.size();i++)
                    	queryObject.setParameter(i,params.get(i));
                    // Paging is applied only when count is positive, for example startIndex 20 and
                    // count 10 return rows 21 to 30. A count of zero or less returns every
                    // matching row and ignores startIndex.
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
			log.error(new StringBuilder(".findBy() : Excepcion no controlada buscando documentos de UTEs - exception ").append(e).toString(), e);
			throw new SleException("Excepcion no controlada buscando documentos de UTEs",e,this);
		}
	}

	/**
	 * Appends the query text to hql and the bound values to params, so both must arrive empty.
	 * Example: oid 5 with a type set and sortBy null gives "select oud from OperatorUteDocument
	 * oud where oud.oid = ? and oud.type = ? order by oud.oid asc " with params [5, type code]. A
	 * null opUteDocSearch fails on its first getter, and the failure is rethrown as SleException.
	 */
	private void generateHqlQueryFromOperatorUteDocumentSearch(boolean count, OperatorUteDocumentSearch opUteDocSearch, String sortBy, OrderDirectionEnum sortDirection, 
			StringBuffer hql, List<Object> params) throws SleException {
		try {
			if (log.isDebugEnabled())
				log.debug(new StringBuilder(".generateHqlQueryFromOperatorUteDocumentSearch(").
						append(count).append(", ").append(opUteDocSearch).append(", ").append(sortBy).append(", ").append(sortDirection).append(", ").append(hql).append(", ").append(params).
						append(") : BEGIN").toString());
			
			StringBuffer selectClause = new StringBuffer();
			StringBuffer fromClause = new StringBuffer();
			StringBuffer restrictClause = new StringBuffer();
			StringBuffer orderByClause = new StringBuffer();
			Adaptador adapt = FactoriaAdaptador.getAdaptador();
			
			if (count) {
				selectClause.append("select count(*) ");
			} else {
				selectClause.append("select oud ");
			}
			fromClause.append("from OperatorUteDocument oud ");
			
			// Only the first filter that applies gets "where "; each one after it gets "and ".
			// With no filters set, the query has no where clause at all.
			Boolean firstFilter = true;
			
			if (opUteDocSearch.getOid()!= null) {
				restrictClause.append(this.getPreffixWhereAnd(firstFilter));
				firstFilter = false;
				restrictClause.append("oud.oid = ? ");
				params.add(opUteDocSearch.getOid());
			}
			if (StringOperations.isNotNullOrEmptyString(opUteDocSearch.getOperatorUteId())) {
				restrictClause.append(this.getPreffixWhereAnd(firstFilter));
				firstFilter = false;
				// Both sides are lowercased, which makes the match case-insensitive. Only
				// wildcards already in the caller's text take effect, so "Ute%1" is bound as
				// "ute%1".
				restrictClause.append("lower(oud.operatorUteId) like ? ");
				params.add(opUteDocSearch.getOperatorUteId().toLowerCase());
			}
			if (opUteDocSearch.getType()!= null) {
				restrictClause.append(this.getPreffixWhereAnd(firstFilter));
				firstFilter = false;
				restrictClause.append("oud.type = ? ");
				// The enum's code is bound here, not the enum itself.
				params.add(opUteDocSearch.getType().getCode());
			}
			
			if (sortBy != null) {
				// sortBy names an oud property and is passed through adapt.prevenirSQLInjection
				// before being spliced into the text. A direction keyword is added only for
				// ASCENDANT or DESCENDANT, so a null direction leaves the database default.
				orderByClause.append("order by oud.").append(adapt.prevenirSQLInjection(sortBy)).append(" ");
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
				// Without sortBy, results are ordered by oid ascending, which keeps the order
				// repeatable across pages.
				orderByClause.append("order by oud.oid asc ");
			}
			// The clause order is fixed: select, from, restrictions, order by. The count query
			// leaves out the order by.
			hql.append(selectClause).append(fromClause).append(restrictClause);
			if (!count)
				hql.append(orderByClause);
			if (log.isDebugEnabled())
				log.debug(".generateHqlQueryFromOperatorUteDocumentSearch() : END");
		} catch (Exception e) {
			log.error(new StringBuilder(".generateHqlQueryFromOperatorUteDocumentSearch() : Excepcion no controlada al generar HQL a partir del objeto de búsqueda - exception ").append(e).toString(), e);
			throw new SleException("Excepcion no controlada al generar HQL a partir del objeto de búsqueda",e,this);
		}
		
	}
	
	/**
	 * Returns "where " for the first filter and "and " for every later one.
	 */
	private String getPreffixWhereAnd(Boolean firstFilter) {
		return (firstFilter)?"where ":"and ";
	}

	/**
	 * @return the template
	 */
	public HibernateTemplate getTemplate() {
		return template;
	}

	/**
	 * @param template the template to set
	 */
	public void setTemplate(HibernateTemplate template) {
		this.template = template;
	}

	


	@Override
	public OperatorUteDocument findOnlyInfo(String uteId,
			OperatorUteDocumentTypeEnum tipoDoc) throws SleException ,
			RegistroNoEncontradoException {
		String[] parametros = new String[2];
		Object[] valores = new Object[2];
		parametros[0] = "operatorUteId"; valores[0] = uteId;
		// A null tipoDoc binds an empty string as the type parameter.
		parametros[1] = "type"; valores[1] = (tipoDoc!=null?tipoDoc.getCode():"");
		
		// Both named parameters must be declared in the named query "findOnlyInfoByUteAndType".
		List lista = template.findByNamedQueryAndNamedParam("findOnlyInfoByUteAndType", parametros, valores);				
		OperatorUteDocument doc = new OperatorUteDocument();
		// An empty result, or a null first row, raises RegistroNoEncontradoException with the id
		// and type in its message. When several rows match, only the first is used.
		if (lista==null || lista.size()<1 || lista.get(0)==null) {
			throw new RegistroNoEncontradoException(new StringBuilder("UteID = ").append(uteId).append(", tipo Documento = ").append(tipoDoc).toString());			
		}		
		
		// The row is read as seven columns in a fixed order: oid, version, type, name, mime type,
		// extension and UTE id. These casts must change whenever the named query's select list
		// changes. The heavy document field is never set here.
		Object[] x = (Object[])lista.get(0);
		int i = 0;
		doc.setOid((Long)x[i++]);
		doc.setVersionNumber((Long)x[i++]);
		doc.setType((OperatorUteDocumentTypeEnum)x[i++]);
		doc.setName((String)x[i++]);
		doc.setMimeType((String)x[i++]);
		doc.setExtension((String)x[i++]);
		doc.setOperatorUteId((String)x[i++]);
		
		return doc;
	}
	
	/**
	 * Implements HeavyFields by forcing the lazy getDocument_2 value to load. It needs an open
	 * session, which is why findByPrimaryKey calls it inside its callback.
	 */
	public void initializeHeavyFields(OperatorUteDocument object) {
		Hibernate.initialize(object.getDocument_2());								
	}

    @SuppressWarnings("unchecked")
    public void delete(OperatorUteDocument object) {
        template.delete(object);
    }
}
