/*
 * Declares the data-access contract for TenderAgreementDraft entities keyed by Long, adding a
 * lookup of the agreements that belong to one draft oid.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderagreementdraft.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderagreementdraft.TenderAgreementDraft;

import java.util.List;

public interface TenderAgreementDraftDao extends GenericDao<TenderAgreementDraft, Long>
{
	public List<TenderAgreementDraft> findByDraftOid(Long draftOid);
}
