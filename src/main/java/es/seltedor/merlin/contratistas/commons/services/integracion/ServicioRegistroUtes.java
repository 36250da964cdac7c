package es.seltedor.merlin.contratistas.commons.services.integracion;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.EmpresaCustom;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUte;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddress;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddressTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgentTypeEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteComponent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocument;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteSignature;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteStatusEnum;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.OperatorUteShortFieldEnum;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.OperatorUteSearch;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.RolEnUte;
import es.seltedor.merlin.contratistas.commons.services.integracion.vo.ServicioRegistroUtesErrorEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ArrayListFirmasVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Servicio para poder crear y editar las UTES
 */
public interface ServicioRegistroUtes {	
    
    
    /**
     * Returns the created UTE. Read the assigned uteId from the result.
     */
    public OperatorUte crearUte(OperatorUte ute) throws SleException;
    
    /**
     * Creates a UTE in one call. It takes the signer and unique agents, the component companies,
     * the summary XML with its signature, and the result of verifying the signatures.
     */
    public OperatorUte crearUteRapida(OperatorUte ute, OperatorUteAgent uteAgentSigner, OperatorUteAgent uteAgentUnique, List<OperatorUteComponent> componentes, String xmlResumen, String firmaXmlResumen, ArrayListFirmasVO resultVerificacion) throws SleException;
            
    /**
     * Nothing is returned, so the caller keeps only the object it passed in.
     */
    public void actualizarDatosUte(OperatorUte ute) throws SleException;
    
    /**
     * esRegistroSimple is a Boolean object, so null can reach the implementation. documentoReg and
     * firmasReg are the document and signatures that go with the registration.
     */
    public void  registrarUte(OperatorUte ute, OperatorUteDocument documentoReg, List<OperatorUteSignature> firmasReg, Boolean esRegistroSimple) throws SleException;
    
    /**
     * The only method in this interface that also declares RegistroNoEncontradoException alongside
     * SleException. The two flags choose whether companies and address are loaded with the UTE.
     */
    public OperatorUte recuperarUte(String uteId, boolean traerListaEmpresas, boolean traerDireccion) throws SleException, RegistroNoEncontradoException;
            
    /** Recupera el numero total de UTES dados unos criterios de búsqueda
     * @param uteId Del número identificar
     * @param textSearch  Para realizar la búsqueda full text
     * @param cif El cif de una de las EmpresaCustom que sea componente del UTE
     * @param callId El identificar del expediente
     * @param status El estado de la UTEA
     * @param onlyActive Si queremos filtrar sólo de las activas
     * @return El total de UTES
     * */
    public Long contarUTEs(String uteId, String textSearch, String cif, Integer callId, OperatorUteStatusEnum status, Boolean onlyActive) throws SleException;
    
    /**
     * Busca UTEs
     * @param uteId  Del número identificar
     * @param textSearch  Para realizar la búsqueda full text
     * @param cif El cif de una de las EmpresaCustom que sea componente del UTE
     * @param callId El identificar del expediente
     * @param status El estado de la UTEA
     * @param onlyActive Si queremos filtrar sólo de las activas
     * @param sortBy El campo por el que se quiere filtrar
     * @param sortDirection La dirección del sort
     * @param startIndex El índice desde el que queremos comenzar el array
     * @param count El número de registros que queremos traer del array
     * @return La lista de UTES encontradas segun los criterios de búsqueda
     * @throws SleException 
     */
    public List<OperatorUte> buscarUTEs(String uteId, String textSearch, String cif, Integer callId, OperatorUteStatusEnum status, Boolean onlyActive, OperatorUteShortFieldEnum sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException;       
    
    /** Comprueba los roles del ciudadano con nifCiudadano en la ute con uteId
     * @param nifCiudadano El NIF del ciudadano
     * @param uteId El uteId al que lo queremos relacionar
     * @return El el rol del ciudadano en el uteId
     * @throws SleException 
     **/
    public RolEnUte obtenerRolEnUte(String nifCiudadano, String uteId) throws SleException;
    
    /** Comprueba los roles del ciudadano con nifCiudadano en las utes
     * @param nifCiudadano El NIF del ciudadano
     * @return La lista de utes
     * @throws SleException 
     **/
    public List<RolEnUte> comprobarRolEnUtes(String nifCiudadano) throws SleException;
    
    /** Comprueba los roles del ciudadano con nifCiudadano en las utes de una entidad
     * @param nifCiudadano El NIF del ciudadano
     * @param idEntidad El identificar de la entidad
     * @return La lista de utes
     * @throws SleException 
     **/
    public List<RolEnUte> comprobarRolEnUtes(String nifCiudadano, String idEntidad) throws SleException;
    
    /** Ejecuta el procedimiento de archivar UTES
     * @return El número de UTES archivadas
     * @throws SleException 
     **/
    public int archivarUtes() throws SleException;
    
    
    /** Desactiva una UTE
     * @param uteId -> El número de la UTE que deseamos desactivar
     * @throws SleException 
     **/
    public void desactivarUte(String uteId) throws SleException;

    /**
     * Returns the component linked to uteId. Take its oid from the returned object, because
     * quitarEmpresaUte removes by that oid.
     */
    public OperatorUteComponent anhadirEmpresaUte(String uteId, OperatorUteComponent empresa) throws SleException;          
    
    /**
     * Removes a company by the oid of its component record, not by uteId or document number.
     */
    public void quitarEmpresaUte(Long oidUteComponent) throws SleException;
            
    /** 
     * Devuelve el documento de intenciones de la UTE
     */
    public OperatorUteDocument recuperarDocumentoIntencionesUte(String uteId, boolean cargarDoc) throws SleException;
    
    /**
     * Returns the saved document. The UTE it belongs to comes from the document itself, not from a
     * separate parameter.
     */
    public OperatorUteDocument grabarDocumentoIntencionesUte(OperatorUteDocument documento) throws SleException; 

    /**
     * Returns the saved agent. Its oid should be read from the returned object.
     */
    public OperatorUteAgent guardarApoderadoUte(OperatorUteAgent agent) throws SleException;  
    
    /**
     * Filters by agent type. A list is returned because a UTE may hold more than one agent of a
     * type.
     */
    public List<OperatorUteAgent> recuperarApoderadosUte(String uteId, OperatorUteAgentTypeEnum tipoApoderado) throws SleException;
    
    /**
     * Returns the saved address. Its oid should be read from the returned object.
     */
    public OperatorUteAddress guardarDireccionUte(OperatorUteAddress direccion) throws SleException;  
    
    /**
     * Filters by address type. A list is returned because a UTE may hold more than one address of
     * a type.
     */
    public List<OperatorUteAddress> recuperarDireccionUte(String uteId, OperatorUteAddressTypeEnum tipoDireccion) throws SleException; 
    
    /**
     * Returns the component companies of the UTE. Their oids are the ones quitarEmpresaUte
     * accepts.
     */
    public List<OperatorUteComponent> recuperarEmpresasUte(String uteId) throws SleException;   
            
    
    /**
     * Produces a UTE identifier without creating a UTE.
     */
    public String generateUteId() throws SleException;
            
   
    // DETALLE DE BUSQUEDA
    
    /**
     * Cuenta el número de UTES que cumple los criterios de búsqueda
     * @param operatorUteSearch Los criterios de búsqueda 
     * @return El número de registros que encaja con la búsqueda
     * @throws SleException 
     */
    public Long contarUTEs(OperatorUteSearch operatorUteSearch)throws SleException;
    
    /**
     * Busca las UTES con los criterios de búsqueda introducidos
     * @param operatorUteSearch Los criterios de búsqueda 
     * @param sortBy El campo por el que se quiere filtrar
     * @param sortDirection La dirección del sort
     * @param startIndex El índice desde el que queremos comenzar el array
     * @param count El número de registros que queremos traer del array
     * @return La lista de UTES acordes a la búsqueda introducida
     * @throws SleException 
     */    
    public List<OperatorUte> buscarUTEs(OperatorUteSearch operatorUteSearch, OperatorUteShortFieldEnum sortBy, OrderDirectionEnum sortDirection,int startIndex,int count)throws SleException;    
    
    /** Comprueba si el resumen de la UTE contiene los datos necesarios para habilitar la acción registrar.
     * @param uteId del número identificar
     * @param comprobarDocIntenciones si queremos comprobar el documento de intenciones
     * @return Lista de errores si no hubiera sido correcta o si hubiera sido correcta devolvería una lista vacia;
     * @throws SleException 
     **/    
    public List<ServicioRegistroUtesErrorEnum> comprobarRegistrarUte(String uteId, Boolean comprobarDocIntenciones) throws SleException;
   
      /** Recupera la licitación de una UTE
     * @param uteId Del número identificar
     * @return licitación
     * @throws SleException
     */
    public CallForTenders recuperarLicitacionUte(String uteId) throws SleException;    
        
    /** 
     * Recupera los expedientes dados unos criterios de búsqueda para usuario externo
     * @param numeroExp El número del expediente
     * @param tituloExp El título del expediente
     * @param sortBy El campo por el que se quiere filtrar
     * @param sortDirection La dirección del sort
     * @param startIndex El índice desde el que queremos comenzar el array
     * @param count El número de registros que queremos traer del array
     * @param idEntidad El identificar de la entidad
     * @return La lista de expedientes encontradas segun los criterios
     * @throws SleException
     */
    public List<CallForTenders> buscarExpedientesUTEs(String numeroExp, String tituloExp, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count, String idEntidad) throws SleException;     
    
    /**
     * Cuenta el números de expedientes que cumplen los criterios de búsqueda
     * @param numeroExp El número del expediente
     * @param tituloExp El título del expediente
     * @param idEntidad El identificar de la entidad
     * @return El número de expedientes que encaja con la búsqueda
     * @throws SleException 
     */
    public Long contarExpedientesUTEs(String numeroExp, String tituloExp, String idEntidad)throws SleException;   
    
    /**
     * Recupera una UTE mediante el id de la base de datos
     * @param uteOid El Id
     * @return La UTE del registro
     * @throws SleException 
     */
    public OperatorUte recuperarUteOid(Long uteOid)throws SleException;   
    
    /** Genera un XML para generar el documento de intenciones
     * @param ute La UTE
     * @param listaEmpresas Las empresas que entran a formar parte de la UTE
     * @param listaApoderadosUte Los apoderados asociados a la UTE
     * @param expediente El expediente de la UTE
     * @param locale El idioma
    **/ 
    public StringBuffer generarXML(OperatorUte ute, List<EmpresaCustom> listaEmpresas, List<OperatorUteAgent> listaApoderadosUte, CallForTenders expediente, Locale locale);
    
      
    /** Recupera la información del documento intenciones sin el contenido
     * @param uteId Del número identificar
     * @return documento de intenciones informativo
     * @throws SleException
     */
    public OperatorUteDocument recuperarSoloInfoDocumentoIntencionesUte(String uteId) throws SleException;
      
    /**
     * Recupera una lista de expedientes hijo
     * @param idExp El id del expediente pare
     * @param uteId El uteId
     * @return La lista de expedientes hijos
     */
    public List<CallForTenders> listaExpedientesHijo(Integer idExp, String uteId);
    
    /** Elmina la UTE en caso de que sea una expediente de usuario externo, sino solo la desactiva
     * @param ute UTE a eliminar, desactivar
     * @return Retorna true si consigue desactivarla, false si se produce algún error
     * @throws SleException 
     **/
    public Boolean eliminarUte(OperatorUte ute) throws SleException;
     
    /** Indica si la entidad indicada dispone de una cuenta de correo válida 
     * configurada.
     * */
    public Boolean tieneCuentaValida(String idEntidad);
    
    /** Carga los datos necesarios de la UTE
     * */
    public void obtenerDatosUTE(OperatorUte ute, List<EmpresaCustom> listaEmpresas, List<OperatorUteAgent> apoderadosAsociados, CallForTenders cftElegido,  Locale locale,HashMap<String, Object> hashMapMunicipio);
}
