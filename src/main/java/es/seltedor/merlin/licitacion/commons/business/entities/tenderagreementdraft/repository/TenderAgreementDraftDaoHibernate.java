/*
 * Hibernate-backed DAO for tender agreement drafts: the generic base class supplies standard
 * persistence, while findByDraftOid runs its own HQL query through the injected HibernateTemplate.
 * setTemplate must be called before findByDraftOid, because it stores the template that the query
 * uses and hands the same template to the base class.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderagreementdraft.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderagreementdraft.TenderAgreementDraft;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class TenderAgreementDraftDaoHibernate extends SimpleSpringHibernateDao<TenderAgreementDraft, Long> implements TenderAgreementDraftDao
{
	private static Logger log = Logger.getLogger(TenderAgreementDraftDaoHibernate.class);

	private HibernateTemplate template;

	public void setTemplate (HibernateTemplate template)
	{
		this.template = template;
		super.setHibernateTemplate (template);
	}

	public TenderAgreementDraftDaoHibernate()
	{
		super(TenderAgreementDraft.class, Long.class);
	}

	/**
	 * This entity has no heavy fields to load eagerly, so the hook does nothing.
	 */
	@Override
	public void initializeHeavyFields(TenderAgreementDraft object)
	{
	}

	@Override
	public List<TenderAgreementDraft> findByDraftOid(Long draftOid) {
		if (log.isDebugEnabled()) log.debug(new StringBuilder(".findByDraftOid(").append(draftOid).append(")"));

		// Only agreements that have not been dropped
		String hql = "select a from TenderAgreementDraft a "+
					 "where a.draftOid = :draftOid and a.dropped=0";

		// Binds draftOid as a named parameter and returns the raw, unchecked list from the
		// template, which is empty when no non-dropped row matches.
		List lista = this.template.findByNamedParam  (hql, "draftOid", draftOid);

		return lista;
	}
}
