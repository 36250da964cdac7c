package es.seltedor.merlin.licitacion.commons.business.entities.calldeclarationtypes.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.calldeclarationtypes.CallDeclarationTypes;

import java.util.List;

/**
 * Interfaz con las operaciones de acceso a datos básicas para:
 *
 * <ul style='font-family:Courier New;font-size:'>
 * <li>NOM Componente &nbsp;&nbsp;&nbsp;: es.seltedor.merlin.licitacion.commons.business.entities.calldeclarationtypes.CallDeclarationTypes</li>
 * </ul>
 * <br />&nbsp;<br />El alcance para las operaciones es público.
 *
 */
public interface CallDeclarationTypesDao {

    /**
     * Persists a new entity and returns it. The Hibernate implementation returns the same instance
     * it was given.
     */
    CallDeclarationTypes create(CallDeclarationTypes newVO);

    void update(CallDeclarationTypes voChanged);

    /**
     * The Hibernate implementation returns null when no row has this oid.
     */
    CallDeclarationTypes findByPrimaryKey(Long oid);

    /**
     * @param idExpediente From which to find call declaration types.
     * @return ListOf CallDeclarationTypes.
     */
    List<CallDeclarationTypes> findByExpediente(Integer idExpediente);

    /**
     * Delete all the previous call declarations and insert the new ones.
     * @param idExpediente From which to find call declaration types.
     * @param declarationTypeCodes New declaration types to link to the specified expediente.
     * @return ListOf created CallDeclarationTypes.
     */
    List<CallDeclarationTypes> createOrUpdate(Integer idExpediente, String[] declarationTypeCodes);

    /**
     * Removes the row with this oid. The row is looked up first and then deleted.
     */
    void delete(Long oid);
}
