package es.seltedor.merlin.licitacion.commons.business.entities.officerstypesgrouptypes.repository;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.merlin.licitacion.commons.business.entities.officerstypesgrouptypes.OfficersTypesGroupTypes;

import java.util.List;
import java.util.Set;

/**
 * Data Access Object para trabajar con objetos OfficersTypesGroupTypes.
 *
 */

public interface OfficersTypesGroupTypesDao {


    /**
     * Retorna las filas activas (no dadas de baja) de la tabla de "OfficersTypesGroupTypes",
     * ordenadas por grupo y por tipo.
     *
     * @return Filas activas de la tabla de "OfficersTypesGroupTypes"
     */
    List<OfficersTypesGroupTypes> findAll();


    /**
     * Crea una fila nueva en la tabla.
     *
     * @return Fila creada en la tabla
     */
    OfficersTypesGroupTypes create(Integer officerTypeId, Integer groupTypeId) throws IntegrityViolationAttemptedException, InternalErrorException;


    /**
     * Update de groupTypes
     *
     * @param officerTypeId  Identificador del tipo de titulacion a cual se asignaran los grupos.
     * @param groupTypeIdsThatMustBeActive Grupos de titulacion que se asignaran al tipo de titulacion
     */
    List<OfficersTypesGroupTypes> update(String contractingAuthority, Integer officerTypeId, Set<Integer> groupTypeIdsThatMustBeActive);


    /**
     * Borrado lógico de todas las relaciones de un tipo de titulacion
     * @param officerTypeId tipo que se queda sin grupo
     */
    int deactivate(String ca, Integer officerTypeId);

}
