package es.seltedor.merlin.licitacion.commons.business.entities.operationContract.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.operationContract.OperationContract;

import java.util.Collection;
import java.util.List;

/**
 * Keeps the links between operations and contract types. Rows are marked deleted rather than
 * removed, except through deleteAll.
 */
public interface OperationContractDao {

    /**
     * Recupera las operaciones que puede usar un tipo de contrato.
     * @param tipoContrato
     */
    public List<OperationContract> getByContract(String tipoContrato) throws Exception;

    /**
     * Recupera los tipos de contrato que utilizan una determinada operacion.
     * @param idOperacion
     */
    public Collection<Integer> getByOption(String idOperacion) throws Exception;
    
    /**
     * Guarda la relacion para una operacion.
     * Borra logicamente las asociaciones anteriores.
     * @param operacion
     * @param contractTypes Si queremos borrar la asociacion para este contrato enviamos un array vacio o nulo.
     */
    public Collection<OperationContract> saveForOperation(String operacion, Collection<Integer> contractTypes) throws Exception;
     
    /**
     * Null arguments add no filter. vigentes true returns only live rows (borrado 0), false only
     * deleted ones (borrado 1), and null returns both.
     */
    public Collection<OperationContract> findBy(String operation, Boolean vigentes) throws Exception;

    /**
     * Removes the given rows outright, unlike the logical delete done by saveForOperation.
     */
    public void deleteAll(Collection<OperationContract> campos) throws Exception;


}
