package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorDataQuery;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorDataRequest;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

/**
 * Data Access Object definition for OperatorDataRequest entities.
 *
 */
public interface OperatorDataRequestDao
        extends Dao {

    /**
     * Obtiene una lista de solicitudes de operadores económicos a partir de los
     * parámetros recibidos.
     *
     * @param idTipoDocIdent Tipo de documento de identificación del operador.
     * @param numDocIdentif Documento de identificación del operador.
     * @param idEntidad Entidad del operador.
     * @param estados Estados de las solicitudes.
     * @param yEstadoModificado true para buscar las solicitudes en esos estados, false para las que no lo están.
     * @return Solicitudes de operadores económicos encontradas.
     */
    public List<OperatorDataRequest> findByEconomicOperator(Long idTipoDocIdent, String numDocIdentif, String idEntidad,
            List<Long> estados, boolean yEstadoModificado)
            throws Exception;

    /**
     * Obtiene una solicitud de operador económico a partir del id.
     *
     * @param id Id de la solicitud.
     * @return Solicitud de operador.
     */
    public OperatorDataRequest findById(Long id)
            throws Exception;

    /**
     * Obtiene una solicitud de operador económico a partir de la
     * información de una asociación.
     *
     * @param idAssociation Id de la asociación.
     * @param estados Estados de la solicitud.
     * @return solicitud de operador.
     */
    public OperatorDataRequest findByAssociation(Long idAssociation, List<Long> estados)
            throws Exception;

    /**
     * Obtiene una lista de solicitudes de operadores económicos a partir de la
     * información del representante del operador.
     *
     * @param idUsuario usuario registrador o representante del operador.
     * @param estados Estados de las solicitudes.
     * @param idEntidad Entidad del operador.
     * @return lista de operadores.
     */
    public List<OperatorDataRequest> findByLegalAgent(String idUsuario, List<Long> estados,
            String idEntidad)
            throws SleException;

    /**
     * Obtiene una lista de solicitudes de operador económico enlazados con
     * licitación.
     *
     * @param idUsuario usuario registrador o representante del operador.
     * @param idEntidad Entidad del operador.
     * @return lista de solicitudes de operadores económicos.
     */
    public List<OperatorDataRequest> consultarOperadoresEconomicos(String idUsuario, String idEntidad)
            throws Exception;

    /**
     * This has the same (idUsuario, idEntidad) shape as the OperatorDataDao method of the same name but
     * returns OperatorDataRequest entries.
     */
    public List<OperatorDataRequest> consultarOperadoresEconomicosVigentes(String idUsuario, String idEntidad)
            throws Exception;

    /**
     * esDeOficio declares no checked exception and returns a boxed Boolean, so using the result
     * directly in a condition unboxes it and throws NullPointerException if it is null.
     */
    public Boolean esDeOficio(Long idDatosOperador);
    
    /**
     * busquedaEstricta and incluirModificaciones are adjacent booleans, so swapping them still
     * compiles; check the order at each call.
     */
    public List<OperatorDataRequest> buscaOperadoresEconomicos(OperatorDataQuery filter, 
                boolean busquedaEstricta, boolean incluirModificaciones) throws Exception;
    
    /**
     * The count is a boxed Integer and failures come as SleException rather than Exception. The
     * two boolean flags are positional, busquedaEstricta before incluirModificaciones.
     */
    public Integer contarSolicitudesOperadoresEconomicos(Long idOperadorEconomico,boolean busquedaEstricta,boolean  incluirModificaciones)throws SleException;
    
    /**
     * This has the same Long id argument as the OperatorDataDao method of the same name but
     * returns requests instead of operators.
     */
    public  List<OperatorDataRequest> buscarOperadoresPorEconomicOperator(Long id)throws Exception ;
        
}
