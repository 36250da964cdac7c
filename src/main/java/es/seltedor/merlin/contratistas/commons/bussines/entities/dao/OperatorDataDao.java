package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorData;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorDataQuery;

import java.util.Date;
import java.util.List;

/**
 * Data Access Object definition for OperatorData entities.
 *
 */
public interface OperatorDataDao
        extends Dao {

    /**
     * Obtiene un operador economico a partir de su id.
     *
     * @param id id del operador economico buscado.
     * @return OperatorData con el id indicado.
     */
    public OperatorData findById(Long id)
            throws Exception;

    /**
     * Obtiene los operadores económicos que cumplen los parámetros
     * indicados.
     *
     * @param idUsuarioRegistrador NIF del usuario que registra.
     * @param idEstado id del estado.
     * @param idUsuarioTramitador NIF del usuario que tiene asociado el operador económico.
     * @param entidad código de la entidad del usuario logueado.
     * @param organismo código del organismo.
     * @param departamento código del departamento.
     * @return lista con los operadores económicos encontrados.
     */
    public List<OperatorData> buscarOperadoresEconomicos(String idUsuarioRegistrador, Long idEstado,
            String idUsuarioTramitador, String entidad, String organismo, String departamento)
            throws Exception;
    
    /**
     * This differs from buscarOperadoresEconomicos only by "busca" versus "buscar" and takes a
     * prepared OperatorDataQuery plus a flag and a list of state ids, so check which one a caller
     * needs.
     */
    public List<OperatorData> buscaOperadoresEconomicos(OperatorDataQuery filter, boolean busquedaEstricta,List<Long> estados, String idEntidad) throws Exception;


    /**
     * Obtiene un operador económico enlazado a una asociación según el id de
     * la asociación.
     *
     * @param id Id de la asociación enlazada con la materia.
     * @return Operador económico asociado a esa asociación.
     */
    public OperatorData findByEconomicId(Long id)
            throws Exception;

    /**
     * Obtiene el último operador económico a partir de su id.
     * @param economicId Id del operador económico.
     * @return   Operador económico seleccionado.
     */
    public OperatorData findUltimoByEconomicId(Long economicId)
            throws Exception;

    /**
     * Obtiene un operador económico según el CodexternalIdentifier de su
     * asociación enlazada.
     *
     * @param documento documento identificador del apoderado o autorizado.
     * @param idEntidad entidad del operador económico.
     * @return Operadores económicos que comparte este codexternal.
     */
    public OperatorData[] findByLegalAgentorAuthorized(String documento, String idEntidad)
            throws Exception;

    /**
     * Obtiene la relación de operadores económicos que cumplen el filtro
     * indicado.
     *
     * @param filter filtro de búsqueda.
     * @param idUsuario usuario logueado en sesión.
     * @return lista de operadores económicos encontrados.
     */
    public List<OperatorData> consultarOperadoresEconomicos(OperatorDataQuery filter, String idUsuario)
            throws Exception;

    /**
     * The three queries starting here share the signature (idUsuario, idEntidad), so only the method
     * name tells the communications, previous and current lists apart.
     */
    public List<OperatorData> consultarOperadoresEconomicosComunicaciones(String idUsuario, String idEntidad)
            throws Exception;

    public List<OperatorData> consultarOperadoresEconomicosAnteriores(String idUsuario, String idEntidad)
            throws Exception;

    public List<OperatorData> consultarOperadoresEconomicosVigentes(String idUsuario, String idEntidad)
            throws Exception;

    public List<OperatorData> findByName(String name, boolean busquedaEstricta) throws Exception;

    /**
     * idExpediente is a boxed Integer, so a caller can pass null, and any unboxing of it would
     * then throw NullPointerException.
     */
    public List<OperatorData> findToNotify(Integer idExpediente) throws Exception;

    /**
     * This takes the same single Long id as findByEconomicId and is told apart only by the Rechazo
     * suffix.
     */
    public OperatorData findByEconomicIdRechazo(Long id)
            throws Exception;

    /**
     * The result is a primitive boolean, so it is always true or false, never null.
     */
    public boolean existenOtrasAsociadas(Long idAssociation) throws Exception;
    /*Método para, de cara a poder eliminar un operador, se compruebe 
    que no esta asociado a ninguna licitación.*/
    public boolean permitirOperadorEconomicoParaModificacion(Long operatorDataId,Long idTipoDocumentoIdentificacion, String documentoIdentificacion, String idEntidad)
                        throws Exception;
    // Comprueba si el operador económico se puede modificar o eliminar.
    public boolean permitirOperadorEconomicoParaModificacion(Long idTipoDocumentoIdentificacion, String documentoIdentificacion, String idEntidad)
                        throws Exception;
    //Métodos de búsqueda de operadores caducados
    public List<OperatorData> findByApoderamientosCaducados(java.util.Date f) throws InternalErrorException;
    /**
     * Like the two expiry searches around it, this declares only InternalErrorException, so
     * callers can catch that one type instead of the broad Exception the other finders declare.
     */
    public List<OperatorData> findByCapacidadesJuridicaCaducadas(java.util.Date f) throws InternalErrorException;
    public List<OperatorData> findByAcreditacionesCaducadas(java.util.Date f) throws InternalErrorException;
    //Obtiene el último operador económico asociado al código indicado.
    public  OperatorData findUltimoByCodeId(String codeId, String idEntidad)throws Exception ;
    
    public  List<OperatorData> buscarOperadoresPorEconomicOperator(Long id)throws Exception ;
    
    /**
     * position is a boxed Integer, so a null argument compiles, and unboxing it would throw
     * NullPointerException.
     */
    public  OperatorData findPositionByEconomicId(Long id, Integer position)throws Exception;
}
