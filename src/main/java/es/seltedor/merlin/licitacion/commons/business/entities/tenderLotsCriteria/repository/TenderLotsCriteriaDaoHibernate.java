/*
 * Hibernate data access for TenderLotsCriteria rows, with two lookups. The criteria lookup always
 * filters on the criterion id and adds the variant and company filters with and() only when they
 * are given. The file lookup builds an HQL join against CriteriaLots on the file id. Each filter
 * that is supplied adds one clause and one positional parameter, in step with each other.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderLotsCriteria.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericSearchCriteria;
import es.seltedor.common.util.persistance.springhibernate.HibernateSearchCriteria;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderLotsCriteria.TenderLotsCriteria;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Restrictions;

public class TenderLotsCriteriaDaoHibernate extends SimpleSpringHibernateDao<TenderLotsCriteria, Long> implements TenderLotsCriteriaDao {
	/**
	 * Constant definicion de logger
	 */
	private static final Logger _log = Logger.getLogger(TenderLotsCriteriaDaoHibernate.class);

	public TenderLotsCriteriaDaoHibernate() {
		// Passes the entity and key classes to the generic base, so its inherited search and
		// persistence methods work on TenderLotsCriteria with Long keys.
		super(TenderLotsCriteria.class, Long.class);
	}

	@Override
	public List<TenderLotsCriteria> findTenderLotCriteriaByCriteria(Long idCriterio, String cifEmp,Integer variante) {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuffer().append(".findTenderLotCriteriaByCriteria() BEGIN"));
		}
		// The criterion id filter is always applied, and the rest are ANDed on. For example, id 5
		// with variant 2 and a blank cif matches idCriteria = 5 and variante = 2 only.
		GenericSearchCriteria criteria = new HibernateSearchCriteria(Restrictions.eq("idCriteria", idCriterio));
		if (variante != null) {
			criteria = criteria.and(new HibernateSearchCriteria(Restrictions.eq("variante", variante)));
		}
		if (!BasicValidations.isEmpty(cifEmp)) {
			criteria = criteria.and(new HibernateSearchCriteria(Restrictions.eq("cifEmp", cifEmp)));
		}
		
		List<TenderLotsCriteria> listaCriterios = null;
		// A failing search is logged and not rethrown, so the caller then gets null rather than an
		// exception or a list.
		try {
			listaCriterios = searchByCriteria(criteria, null, 0, -1);
		} catch (InternalErrorException e) {
			_log.error(new StringBuilder("Error ejecutando la consulta para buscar en la tabla TENDER_LOTS_CRITERIA ").append(e.getMessage()).append(" ").append(e.getCause()));
		}
		if (_log.isDebugEnabled()) {
			// Reports 0 elements when the list is null, so the log line also works after a failed
			// search.
			_log.debug(new StringBuilder(".findTenderLotCriteriaByCriteria() END returning ").append(listaCriterios != null ? listaCriterios.size() : 0).append(" elements").toString());
		}
		return listaCriterios;
	}
	
	
	/**
	 * Overrides the base hook with a no-op, so this DAO loads nothing extra for an entity.
	 */
	@Override
	public void initializeHeavyFields(TenderLotsCriteria object) {
		//Inicializar nada
		
	}

	@Override
	public List<TenderLotsCriteria> findTenderLotCriteriaByExpediente(
			int idExpediente, String cifEmpresa,String codigoLote, Integer idVariante, CriteriaTypeEnum tipoCriterio) {
		List<TenderLotsCriteria> resultado = new ArrayList<TenderLotsCriteria>();
		StringBuffer query = new StringBuffer();
		// Each value is added here in the same order as its ? in the query, because Hibernate
		// binds them by position. A clause and its value must always be appended together.
		List<Object> params = new ArrayList<Object>();
		
		query.append("Select tlc ");
		query.append(" FROM TenderLotsCriteria as tlc , CriteriaLots  cl ");
		// The comma join together with tlc.idCriteria = cl.criteriaId keeps only criteria whose
		// CriteriaLots row belongs to the given file id.
		query.append(" WHERE tlc.idCriteria = cl.criteriaId and cl.idExpediente = ? ");
		params.add(idExpediente);
		
		if (!BasicValidations.isEmpty(cifEmpresa)) {
			query.append(" and tlc.cifEmp = ? ");
			params.add(cifEmpresa);
		}
		
		if (!BasicValidations.isEmpty(codigoLote)) {
			query.append(" and cl.codigoLote = ? ");
			params.add(codigoLote);
		}
		
		if (idVariante!=null) {
			query.append(" and tlc.variante = ? ");
			params.add(idVariante);
		}	
		
		if (tipoCriterio!=null) {
			query.append(" and cl.tipoCriterio = ? ");
			// The enum's getCode() value is bound, not the enum object.
			params.add(tipoCriterio.getCode());
		}
		
		List<TenderLotsCriteria> lista =  this.getHibernateTemplate().find(query.toString(), params.toArray());
		
		// Copies the rows into the ArrayList created at the start, so the caller gets a list built
		// by this method.
		for(TenderLotsCriteria elementos : lista){
			resultado.add(elementos);
		}
		
		return resultado;
	}
}
