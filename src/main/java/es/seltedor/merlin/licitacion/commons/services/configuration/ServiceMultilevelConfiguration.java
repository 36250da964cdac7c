package es.seltedor.merlin.licitacion.commons.services.configuration;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.common.util.persistance.StaleUpdateException;
import es.seltedor.merlin.commons.commons.ModelSession;
import es.seltedor.merlin.licitacion.commons.business.entities.configuration.BusquedaTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.configuration.SleConfiguration;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Date;
import java.util.List;

/**
 * Interface para el acceso a los parámetros configurables a nivel de base de datos <br/> - Cada parámetro puede ser a
 * nivel de cliente(ClId), entidad(CaId), organización(OId) o departamento(DId). - Y una fecha de caducidad. - En caso
 * de obtener más de un resultado, obtenemos el parámetro con más prioridad, por el siguiente orden: DId, OId, CaId,
 * ClId (del modelSession o, si no lo trae, el pasado por configuración como argumento). <br/>
 *
 */
public interface ServiceMultilevelConfiguration {

    /**
     * Returns the parameter's values for the session's most specific level valid on onDate (null
     * means now), with the client level resolved from the session or else defaultClId. Falls back
     * to file configuration and then defaultValue when the database has no row or fails.
     */
    public String[] getStringArrayParameter(String keyName, String[] defaultValue, String defaultClId, ModelSession modelSession, Date onDate);
    /**
     * Variant of getStringArrayParameter that looks only at the level tipo names: CLIENTE (ClId),
     * CLIENTE_ENTIDAD (ClId and CaId) or TODO (every level of the session).
     */
    public String[] getStringArrayParameterEnum(String keyName, String[] defaultValue, String defaultClId, ModelSession modelSession, Date onDate, BusquedaTypeEnum tipo);
    /**
     * Método que obtiene los parámetros de la base de datos
     * @param keyName nombre del registro que se quiere obtener
     * @param defaultValue valor por defecto
     * @param cfgClId clave de cliente
     * @param modelSession
     * @param onDate fecha de validez
     * @return registro que es obtenido por la consulta
     */
    public SleConfiguration getParametersFromDB(String keyName, String[] defaultValue, String cfgClId, ModelSession modelSession, Date onDate);
    
    /**
     * Método que obtiene un registro de la base de datos
     * @param keyName clave del registro
     * @param defaultValue valor por defecto
     * @param cfgClId clave de cliente
     * @param modelSession
     * @param onDate fecha de validez
     * @param tipo enumerado que indica el tipo de búsqueda que se realizara
     * @return registro que ha sido obtenido
     */
    public SleConfiguration getParametersFromDBEnum(String keyName, String[] defaultValue, String cfgClId, ModelSession modelSession, Date onDate, BusquedaTypeEnum tipo);

    /**
     * Método que actualiza un parámetro de la base de datos
     * @param oidParametro clave del registro que se va actualizar
     * @param valor nuevo valor del registro
     * @param fechaCaducidad fecha limite
     * @return devuelve un valor entero que indica si se ha actualizado o no
     * @throws SleException 
     */
    public int updateParametersFromDB(Long oidParametro, String valor, Date fechaCaducidad) throws SleException;

    /**
     * Método encargado de actualizar o guardar un registro a nivel de CA_ID
     * @param paramKey clave del registro
     * @param value valor del registro
     * @param entidad CA_ID del registro
     * @param clientId clave de cliente del registro
     * @return devuelve un valor entero, que indica si se ha actualizado el registro
     * @throws SleException
     * @throws InternalErrorException
     * @throws StaleUpdateException
     * @throws IntegrityViolationAttemptedException 
     */
    public int saveOrUpdateParametersFromParamKey(String paramKey, String value, String entidad, String clientId) throws SleException, InternalErrorException, StaleUpdateException, IntegrityViolationAttemptedException;

    /**
     * Método que guarda un registro en la base de datos
     * @param value valor del registro
     * @param name clave del registro que se va guardar
     * @param module
     * @param domain
     * @param description
     * @param activeFrom
     * @param activeTo fecha de activo hasta
     * @param multivalued
     * @param cfgClId
     * @param modelSession
     * @return identificador del registro que se ha guardado
     * @throws SleException 
     */
    public Long createParameterDB(String value, String name, String module,
            Integer domain, String description, Date activeFrom,
            Date activeTo, Boolean multivalued, String cfgClId, ModelSession modelSession) throws SleException;
    
    /**
     * Método que guarda en la base de datos a nivel de cliente y entidad
     * @param value valor del registro
     * @param name clave del registro que se va guardar
     * @param module
     * @param domain
     * @param description
     * @param activeFrom
     * @param activeTo fecha de activo hasta
     * @param multivalued
     * @param cfgClId 
     * @param modelSession
     * @param tipo enumerado que indica el tipo de busqueda que se realizara
     * @return identificador del registro que se ha guardado
     * @throws SleException 
     */
    public Long createParameterDBEnum(String value, String name, String module, Integer domain,
            String description, Date activeFrom, Date activeTo, Boolean multivalued, String cfgClId, ModelSession modelSession, BusquedaTypeEnum tipo) throws SleException;

    /**
     * Método que obtiene los registros de tipo SleConfiguration coincidiendo su paramKey y caId
     * @param paramKey clave a buscar en el registro
     * @param entidad caId a buscar en el registro
     * @return registros que coincidan con la condicion
     * @throws InternalErrorException 
     */
    public List<SleConfiguration> findByParamKeyAndEntidad(String paramKey, String entidad) throws InternalErrorException;
}
