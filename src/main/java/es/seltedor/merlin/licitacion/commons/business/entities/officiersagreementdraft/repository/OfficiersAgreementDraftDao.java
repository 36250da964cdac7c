/*
 * Declares the persistence contract for OfficiersAgreementDraft records keyed by Long, adding a
 * lookup by draft OID to the generic DAO operations.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.officiersagreementdraft.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.officiersagreementdraft.OfficiersAgreementDraft;

import java.util.List;

public interface OfficiersAgreementDraftDao extends GenericDao<OfficiersAgreementDraft,Long > {

    public List<OfficiersAgreementDraft> findByDraftOid(final Long draftOid);

}
