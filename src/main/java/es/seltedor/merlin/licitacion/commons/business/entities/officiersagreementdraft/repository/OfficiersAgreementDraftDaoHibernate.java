/*
 * Serves OfficiersAgreementDraft persistence through Spring's HibernateTemplate, inheriting
 * generic operations from SimpleSpringHibernateDao and adding an HQL lookup by draft OID. The
 * template given to setTemplate is kept here for that lookup and also handed to the superclass, so
 * it must be set before any query runs.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.officiersagreementdraft.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.officiersagreementdraft.OfficiersAgreementDraft;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Hibernate implementation of the GenericDao interface.
 */
public class OfficiersAgreementDraftDaoHibernate extends SimpleSpringHibernateDao<OfficiersAgreementDraft, Long> implements OfficiersAgreementDraftDao {

    private static Logger log = Logger.getLogger(OfficiersAgreementDraftDaoHibernate.class);
    private HibernateTemplate template;

    public void setTemplate(HibernateTemplate template) {
        this.template = template;
        super.setHibernateTemplate(template);
    }

    public OfficiersAgreementDraftDaoHibernate() {
        super(OfficiersAgreementDraft.class, Long.class);
    }

    @Override
    public void initializeHeavyFields(OfficiersAgreementDraft object) {
    }

    @Override
    public List<OfficiersAgreementDraft> findByDraftOid(Long draftOid) {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".findByDraftOid(").append(draftOid).append(")"));
        }
        List<OfficiersAgreementDraft> resultado = null;
        // Only rows whose dropped column equals 0 come back, so entries flagged as dropped are
        // left out of this lookup.
        String hql = "select a from OfficiersAgreementDraft a where a.draftOid = :draftOid and a.dropped=0";
        List lista = template.findByNamedParam(hql, "draftOid", draftOid);
        return resultado = (lista == null ? null : lista);
    }

}
