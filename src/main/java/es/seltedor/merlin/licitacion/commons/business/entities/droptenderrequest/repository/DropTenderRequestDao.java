package es.seltedor.merlin.licitacion.commons.business.entities.droptenderrequest.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.droptenderrequest.DropTenderRequest;

/**
 * Business delegate interface for the DropTenderRequest class.
 *
 * @see es.seltedor.merlin.licitacion.commons.business.entities.droptenderrequest.DropTenderRequest
 */
public interface DropTenderRequestDao extends GenericDao<DropTenderRequest, Long> {
}
