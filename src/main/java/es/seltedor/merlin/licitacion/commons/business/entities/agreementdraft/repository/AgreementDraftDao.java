/*
 * Declares lookups of AgreementDraft records by call id, optionally narrowed by event type,
 * alongside the generic Long-keyed DAO operations.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.agreementdraft.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.agreementdraft.AgreementDraft;

public interface AgreementDraftDao extends GenericDao<AgreementDraft, Long> {

    AgreementDraft findByCallId(Long callId);

    AgreementDraft findByCallIdAndEnventType(Long callId, String enventType);
}
