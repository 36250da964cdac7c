/*
 * Runs HQL lookups of AgreementDraft rows through an injected HibernateTemplate. Each finder logs
 * its arguments at debug level, binds named parameters and returns the first matching row, or null
 * when none match. setTemplate also hands the template to the superclass, so the inherited generic
 * operations use the same one.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.agreementdraft.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.agreementdraft.AgreementDraft;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class AgreementDraftDaoHibernate extends SimpleSpringHibernateDao<AgreementDraft, Long> implements AgreementDraftDao {

    private static Logger log = Logger.getLogger(AgreementDraftDaoHibernate.class);
    private HibernateTemplate template;

	/**
	 * Must run before either finder is called, because the finders query through this field and
	 * would fail on a null template otherwise.
	 */
	public void setTemplate(HibernateTemplate template)
    {
    	this.template = template;
    	super.setHibernateTemplate(this.template);
    }
	
    public AgreementDraftDaoHibernate() {
        super(AgreementDraft.class, Long.class);
    }

    public void initializeHeavyFields(AgreementDraft object) {
    }


    public AgreementDraft findByCallId(Long callId) {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".findByCallId(").append(callId).append(")"));
        }
        String hql = "select ad from AgreementDraft ad where ad.callId = :callId";
        List<AgreementDraft> lista = template.findByNamedParam(hql, "callId", callId);
        // When several drafts share the call id, only the first row is returned, and the query
        // gives no ordering to fix which one that is.
        if (!lista.isEmpty()) {
            return lista.get(0);
        } else {
            return null;
        }

    }

    @Override
    public AgreementDraft findByCallIdAndEnventType(Long callId, String enventType) {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".findByCallIdAndEnventType(").append(callId).append(",").append(enventType).append(")"));
        }
        // The names and values are paired by position, so both arrays must keep the same order.
        String[] params = {"callId", "enventType"};
        Object[] values = {callId, enventType};
        // Unlike findByCallId, a row must also have dropped=0 to match.
        String hql = "select ad from AgreementDraft ad where ad.callId = :callId and ad.enventType = :enventType and ad.dropped=0";
        List<AgreementDraft> lista = template.findByNamedParam(hql, params, values);
        if (!lista.isEmpty()) {
            return lista.get(0);
        } else {
            return null;
        }

    }
}
