/*
 * Data access for operation-profile links, adding lookups by either code to the generic DAO that
 * uses OperationsProfiles as both entity and key.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.operationsprofiles.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.operationsprofiles.OperationsProfiles;

import java.util.Collection;

public interface OperationProfileDao  extends GenericDao<OperationsProfiles, OperationsProfiles> {
    Collection<OperationsProfiles> getByOperation(String idOperation) throws Exception;

    Collection<OperationsProfiles> getByProfile(String idProfile) throws Exception;

}
