package es.seltedor.merlin.licitacion.commons.business.entities.droptenderrequestsignature.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.droptenderrequestsignature.DropTenderRequestSignature;

/**
 * Business delegate interface for the DropTenderRequestSignature class.
 *
 * @see es.seltedor.merlin.licitacion.commons.business.entities.droptenderrequestsignature.DropTenderRequestSignature
 */
public interface DropTenderRequestSignatureDao extends GenericDao<DropTenderRequestSignature, Long> {
}
