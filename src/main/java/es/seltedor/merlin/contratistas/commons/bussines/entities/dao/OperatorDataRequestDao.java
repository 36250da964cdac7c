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
     * @param code Código de la licitación.
     * @param nif Nif de la solicitud.
     * @param operator operador que se debe incluir en las solicitudes.
     * @param associatedList Lista de operadores económicos enlazados.
     * @return Solicitudes de operadores económicos encontradas.
     */
    public List<OperatorDataRequest> findByEconomicOperator(Long operator, String code, String nif,
            List<Long> associatedList, boolean searchdeleted)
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
     * @param associatedList Operadores enlazados con la solicitud.
     * @return solicitud de operador.
     */
    public OperatorDataRequest findByAssociation(Long idAssociation, List<Long> associatedList)
            throws Exception;

    /**
     * Obtiene una lista de solicitudes de operadores económicos a partir de la
     * información del representante del operador.
     *
     * @param application
     * @param associatedList Lista de operadores económicos enlazados.
     * @param creator usuario que creó el operador.
     * @return lista de operadores.
     */
    public List<OperatorDataRequest> findByLegalAgent(String application, List<Long> associatedList,
            String creator)
            throws SleException;

    /**
     * Obtiene una lista de solicitudes de operador económico enlazados con
     * licitación.
     *
     * @param code Código de la licitación.
     * @param lang lenguaje.
     * @return lista de solicitudes de operadores económicos.
     */
    public List<OperatorDataRequest> consultarOperadoresEconomicos(String code, String lang)
            throws Exception;

    /**
     * This has the same (lang, username) shape as the OperatorDataDao method of the same name but
     * returns OperatorDataRequest entries.
     */
    public List<OperatorDataRequest> consultarOperadoresEconomicosVigentes(String lang, String username)
            throws Exception;

    /**
     * esDeOficio declares no checked exception and returns a boxed Boolean, so using the result
     * directly in a condition unboxes it and throws NullPointerException if it is null.
     */
    public Boolean esDeOficio(Long idAssociation);
    
    /**
     * onlyPending and isInternal are adjacent booleans, so swapping them still compiles; check the
     * order at each call.
     */
    public List<OperatorDataRequest> buscaOperadoresEconomicos(OperatorDataQuery filter, 
                boolean onlyPending, boolean isInternal) throws Exception;
    
    /**
     * The count is a boxed Integer and failures come as SleException rather than Exception. The
     * two boolean flags are positional, incluirSuperior before incluirParientes.
     */
    public Integer contarSolicitudesOperadoresEconomicos(Long idAssociation,boolean incluirSuperior,boolean  incluirParientes)throws SleException;
    
    /**
     * This has the same Long id argument as the OperatorDataDao method of the same name but
     * returns requests instead of operators.
     */
    public  List<OperatorDataRequest> buscarOperadoresPorEconomicOperator(Long id)throws Exception ;
        
}
