/*
 * Loads CriteriaBid rows through the HibernateTemplate inherited from SimpleSpringHibernateDao.
 * One method filters on a single idBid with a criteria query. The other uses a subquery on Bid to
 * find the newest bid not marked baja '0' before returning its rows.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.criteriabid.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.criteriabid.CriteriaBid;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class CriteriaBidDaoHibernate extends SimpleSpringHibernateDao<CriteriaBid, Long> implements CriteriaBidDao {

	public CriteriaBidDaoHibernate() {
		// Gives the base class the entity and key types, which it uses for its generic operations.
		super(CriteriaBid.class, Long.class);
	}

	public void initializeHeavyFields(CriteriaBid object) {

	}

	@Override
	public List<CriteriaBid> listaCriteriaBid(Long id_bid) throws Exception {
		List<CriteriaBid> listaCriteriaBid = new ArrayList<CriteriaBid>();
		DetachedCriteria criteria = DetachedCriteria.forClass(CriteriaBid.class);
		criteria.add(Restrictions.eq("idBid",id_bid));
		return listaCriteriaBid = (List<CriteriaBid>) getHibernateTemplate().findByCriteria(criteria);		
	}

	/**
	 * The four arguments bind in order to the four ? marks, and idVariante fills codigoVariante.
	 * If no bid matches, max yields null and the query returns an empty list.
	 */
	@Override
	public List<CriteriaBid> listaLastCriteriaBid(Integer idExpediente, String cifEmp, String codigoLote, Integer idVariante) {
		// Los criterios de la última puja (mayor idBid) no dada de baja de la empresa en el lote y variante.
		return (List<CriteriaBid>) getHibernateTemplate().find("select cb from CriteriaBid cb where cb.idBid = "
				+ "(select max(b.idBid) from Bid b where b.idExpediente = ? and b.cifEmp = ? and b.codigoLote = ? and b.codigoVariante = ? and b.baja = '0')",
				new Object[] {idExpediente, cifEmp, codigoLote, idVariante});
	}
}
