package es.seltedor.merlin.licitacion.commons.services.configuration;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.configuration.ConfigurationManager;
import es.seltedor.common.util.debug.DebugOperations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.common.util.persistance.StaleUpdateException;
import es.seltedor.merlin.commons.commons.ModelSession;
import es.seltedor.merlin.licitacion.commons.business.entities.configuration.BusquedaTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.configuration.DomainTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.configuration.SleConfiguration;
import es.seltedor.merlin.licitacion.commons.business.entities.configuration.repository.SleConfigurationDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;
import net.sf.json.JSONArray;
import net.sf.json.JSONSerializer;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Clase de acceso a los parametros configurables del modulo de licitacion. Busca los parametros en la BD y si no los
 * encuentra, delega en ConfigurationManager.
 */
public class ImplServiceMultilevelConfiguration implements ServiceMultilevelConfiguration {

    private static final Logger _log = Logger.getLogger(ImplServiceMultilevelConfiguration.class);
    private SleConfigurationDao sleConfigurationDao = null;
    private CacheManager cacheManager = null;
    private static final String MODULE_DEF = "SLE";
    private static final String DESCRIPTION_DEF = "NA";
    private static final Boolean MULTIVALUED_DEF = Boolean.FALSE;
    private int defaultHoursCacheClId;
    private int defaultHoursCacheCaId;

    /**
     * Constructor principal, que obtiene los tiempos de caché de los parametros de BD. Se piden tanto a nivel de
     * CLIENTE(ClId) como a nivel de entidad del cliente(CaId).
     */
    public ImplServiceMultilevelConfiguration() {
        // Read with no ClId, so both cache lifetimes below are the same for every client. They
        // cap, in hours, how long a loaded parameter list stays cached: 37 at client level and 3
        // at entity level unless configured.
        ConfigurationManager cfg = ConfigurationManager.getInstance(null);
        defaultHoursCacheClId = cfg.getIntegerParameter("ServiceMultilevelConfiguration.defaultHoursCacheClId", 37);
        defaultHoursCacheCaId = cfg.getIntegerParameter("ServiceMultilevelConfiguration.defaultHoursCacheCaId", 3);
    }

    /**
     * Establece el DAO.
     *
     * @param sleConfigurationDao el Dao
     */
    public void setSleConfigurationDao(SleConfigurationDao sleConfigurationDao) {
        this.sleConfigurationDao = sleConfigurationDao;
    }

    /**
     * Establece el manager de las cachés de EHCACHE.
     *
     * @param cacheManager Manager de EHCACHE
     */
    public void setCacheManager(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    /**
     * Devuelve un array de parámetros string desde BD. Saca los ClId, CaId, OId y DId del modelSesssion, que se
     * establece en los controladores, partiendo del propio usuario que está logado. Busca en orden de mayor prioridad:
     * DepartmentId, OrganizationId, CaId, ClId, y por último el parámetro general sin ClId. Si el modelSession no trae
     * ClId, se usa el ClId de configuración. Si encuentra múltiples resultados, se queda sólo con el de mayor prioridad.
     * Si no encuentra nada en BD, delega en ConfigurationManager.
     *
     * @param keyName Nombre del parámetro a buscar.
     * @param defaultValue Valor por defecto, en caso de que no se encuentre el parámetro.
     * @param cfgClId ClId, establecido desde la configuración.
     * @param modelSession ModelSession, obtenido del controlador y su sesión.
     * @param onDate Fecha de validez.
     * @return Devuelve un array de string con los valores del parámetro.
     */
    @Override
    public String[] getStringArrayParameter(String keyName, String[] defaultValue, String cfgClId, ModelSession modelSession, Date onDate) {

        boolean debug = _log.isDebugEnabled();
        long swStart = (debug ? System.currentTimeMillis() : 0L);
        String clientId = null, entityId = null, organizationId = null, departmentId = null;

        if (modelSession != null) {
            clientId = modelSession.getClientId();
            entityId = modelSession.getEntityId();
            organizationId = modelSession.getOrganizationId();
            departmentId = modelSession.getDepartmentId();
        }
        if (clientId == null) {
            // From here on the ClId from configuration stands in for a session without one. The
            // ConfigurationManager fallback below uses the same value.
            clientId = cfgClId; // Desde la configuración, si no hemos encontrado nada todavía...
        }

        String[] result = null;
        try {
            if (sleConfigurationDao != null) {
                // moduleId is always null here, so the cached lookup and the direct resolve search
                // across all modules.
                SleConfiguration param = getThroughCache(keyName, null, clientId, entityId, organizationId, departmentId, onDate);

                if (param != null && param.getParamValues() != null) {
                    // Multivalued rows keep their values as JSON array text, e.g. ["a","b"] gives
                    // {"a","b"}. Text that is not a JSON array makes the cast throw. So does a
                    // non-string element, through toArray's ArrayStoreException. The catch below
                    // turns both into the ConfigurationManager fallback.
                    if (param.getMultivalued() != null && param.getMultivalued()) {
                        JSONArray jsonObj = (JSONArray) JSONSerializer.toJSON(param.getParamValues());
                        result = (String[]) jsonObj.toArray(new String[jsonObj.size()]);
                    } else {
                        // A single-valued row always yields a one-element array, even when its
                        // value is empty.
                        result = new String[]{param.getParamValues()};
                    }
                }
            }
        } catch (Throwable t) {
            _log.warn(new StringBuilder(".getStringArrayParameter(").append(keyName).append(") Error interno intentando recuperar parámetro. "
                    + "Se delegará directamente en ConfigurationManager..."), t);
        }

        // Reached when there is no DAO, no matching row, a row with null values, or an error
        // above. defaultValue is applied only by ConfigurationManager, never by the database path.
        if (result == null) {
            // Delegamos en ConfigurationManager:
            ConfigurationManager cfg = ConfigurationManager.getInstance(clientId); // Para obtener el nivel del cliente (ClId)
            result = cfg.getStringArrayParameter(keyName, defaultValue);
        }

        long swElapsed = (debug ? System.currentTimeMillis() - swStart : 0L);
        int resultLength = BasicTypesOperations.getSize(result);
        // Timing is only measured with debug on. It is logged only for slow (>100 ms) or empty
        // results, to keep routine hits out of the log.
        if (debug && (resultLength == 0 || swElapsed > 100L)) { // Registraremos la llamada en el log si tardamos más de 100 ms, o si no hemos encontrado resultado
            _log.debug(new StringBuilder(".getStringArrayParameter(").append(keyName).append(") END returning ")
                    .append(DebugOperations.toShortDebugString(result)).append(" elements in ").append(swElapsed).append(" ms."));
        }
        return result;
    }

    /**
     * Método que obtiene un parámetro a través de la caché o, si no es posible, directamente de la base de datos.
     * @param paramKey Clave del parámetro.
     * @param moduleId Identificador del módulo.
     * @param clId ClId.
     * @param entityId CaId.
     * @param orgId OId.
     * @param deptId DId.
     * @param validOnDate Fecha de validez.
     * @return el parámetro más específico encontrado, o null
     * @throws InternalErrorException si falla la consulta directa a la BD
     */
    private SleConfiguration getThroughCache(String paramKey, String moduleId, String clId, String entityId, String orgId, String deptId,
            Date validOnDate) throws InternalErrorException {
        // The caches hold lists loaded for the current moment. A lookup for any other date must go
        // to the database, or it could return rows valid now but not then.
        boolean getFromDB = validOnDate != null; // Con una fecha de validez explícita no se usa la caché
        Date dtToCheck = (validOnDate != null ? validOnDate : new Date());
        SleConfiguration result = null;
        try {
            if (cacheManager != null && !getFromDB) {
                // NIVEL DE CLIENTE:
                String cacheNameClId = "CFG{ClId}";
                // One cache entry per ClId holds every client-level row, so a single query serves
                // all keys of that client. A null ClId still gets its own key, "CFG{ClId=null}".
                String cacheKeyClId = new StringBuilder("CFG{ClId=").append(clId).append("}").toString();
                Cache c = cacheManager.getCache(cacheNameClId);
                if (c == null) {
                    // Primera ejecución, creamos la caché:
                    cacheManager.addCache(cacheNameClId);
                    c = cacheManager.getCache(cacheNameClId);
                }
                // Primero: leer de caché:
                List<SleConfiguration> lstParamsClId = null;
                if (c != null) {
                    Element e = c.get(cacheKeyClId);
                    if (e != null) {
                        lstParamsClId = (List<SleConfiguration>) e.getValue();
                    }
                }
                // Cache miss?
                if (lstParamsClId == null) {
                    // Load global parameters for this client Id.:
                    if (_log.isDebugEnabled()) {
                        _log.debug(new StringBuilder(".getThroughCache(").append(paramKey).append(") Cache miss for clId=").append(clId)
                                .append(". Loading global params for this clId..."));
                    }
                    lstParamsClId = sleConfigurationDao.findAll(null, clId, null, null, null, dtToCheck); // Todos los parámetros del clId sin CaId, OId ni DId
                    if (c != null && lstParamsClId != null) {
                        // Lifetime = min(hours to the nearest ActiveUpTo, default) × 3600, so no
                        // row is served from cache after it expires. E.g. nearest expiry in 5 h
                        // with default 37 gives 18000 s to live and 13500 s idle (75%). No expiry
                        // gives 37 × 3600 = 133200 s. ttLiveClId × 75 stays within int only up to
                        // about 7953 hours.
                        int ttLiveClId = Math.min(getMinExpiryHours(lstParamsClId), defaultHoursCacheClId) * 3600; // Segundos hasta la caducidad más próxima, con el máximo por defecto
                        // Arguments: key, list, not eternal, time to idle (75% of the lifetime),
                        // time to live, both in seconds.
                        if (ttLiveClId > 0) {
                            c.put(new Element(cacheKeyClId, lstParamsClId, Boolean.valueOf(false), Integer.valueOf((ttLiveClId * 75) / 100), Integer.valueOf(ttLiveClId)));
                        }
                        if (_log.isDebugEnabled()) {
                            _log.debug(new StringBuilder(".getThroughCache(").append(paramKey).append(") Cached ").append(lstParamsClId.size())
                                    .append(" global params for clId=").append(clId).append(" for ")
                                    .append(ttLiveClId).append(" s."));
                        }
                    }
                }

                // CHECK if available entityId, then get:
                List<SleConfiguration> lstParamsEntity = null;
                // Only ClId and CaId get cached lists. A row at organization or department level
                // can be chosen by filterParams only if it is present in one of these two lists.
                if (entityId != null) {
                    // NIVEL DE ENTIDAD:
                    String cacheNameEntity = "CFG{CaId}";
                    String cacheKeyEntity = new StringBuilder("CFG{ClId=").append(clId).append(";CaId=").append(entityId).append("}").toString();
                    c = cacheManager.getCache(cacheNameEntity);
                    if (c == null) {
                        // Primera ejecución, creamos la caché:
                        cacheManager.addCache(cacheNameEntity);
                        c = cacheManager.getCache(cacheNameEntity);
                    }
                    // Primero: leer de caché:
                    if (c != null) {
                        Element e = c.get(cacheKeyEntity);
                        if (e != null) {
                            lstParamsEntity = (List<SleConfiguration>) e.getValue();
                        }
                    }
                    // Cache miss?
                    if (lstParamsEntity == null) {
                        // Load global parameters for this client Id and entity Id:
                        if (_log.isDebugEnabled()) {
                            _log.debug(new StringBuilder(".getThroughCache(").append(paramKey).append(") Cache miss for clId=").append(clId)
                                    .append(" & caId=").append(entityId).append(". Loading global params for this clId,caId..."));
                        }
                        lstParamsEntity = sleConfigurationDao.findAll(null, clId, entityId, null, null, dtToCheck); // Todos los parámetros de la entidad
                        if (c != null && lstParamsEntity != null) {
                            // Same lifetime rule as at client level, capped by the entity default.
                            // E.g. nearest expiry in 10 h with default 3 gives 3 × 3600 = 10800 s
                            // to live and 8100 s idle.
                            int ttLiveCaId = Math.min(getMinExpiryHours(lstParamsEntity), defaultHoursCacheCaId) * 3600; // Segundos hasta la caducidad más próxima, con el máximo por defecto
                            if (ttLiveCaId > 0) {
                                c.put(new Element(cacheKeyEntity, lstParamsEntity, Boolean.valueOf(false), Integer.valueOf((ttLiveCaId * 75) / 100), Integer.valueOf(ttLiveCaId)));
                            }
                            if (_log.isDebugEnabled()) {
                                _log.debug(new StringBuilder(".getThroughCache(").append(paramKey).append(") Cached ").append(lstParamsEntity.size())
                                        .append(" global params for clId=").append(clId).append(" & caId=").append(entityId)
                                        .append(" for ").append(ttLiveCaId).append(" s."));
                            }
                        }
                    }
                }

                // Ahora tendremos en lstParamsClId los parámetros del clId
                // Y en lstParamsEntity los parámetros de la entidad de ese clId
                if (lstParamsClId == null && lstParamsEntity == null) {
                    // Si falla la carga de los parámetros globales, en el caso extremo pedimos directamente resolve() a la BD, sin caché:
                    getFromDB = true;
                } else {
                    // Y ahora juntamos todas las configuraciones cargadas:
                    List<SleConfiguration> lstParams = new ArrayList<>(BasicTypesOperations.getSize(lstParamsClId) + BasicTypesOperations.getSize(lstParamsEntity));
                    // Se añaden primero los parámetros de la entidad y luego los del ClId:
                    if (lstParamsEntity != null) {
                        lstParams.addAll(lstParamsEntity);
                    }
                    if (lstParamsClId != null) {
                        lstParams.addAll(lstParamsClId);
                    }
                    // Y nos quedamos con el más específico de todos (si lo hay):
                    result = filterParams(lstParams, paramKey, clId, entityId, orgId, deptId);
                }
            } else {
                // Si no tenemos cacheManager o si nos piden una fecha específica, no recuperamos de caché
                getFromDB = true;
            }
        } catch (Throwable t) {
            // Si hay cualquier problema accediendo o cargando las cachés, recuperamos de la BD sin esa optimización adicional:
            _log.warn(new StringBuilder(".getThroughCache(").append(paramKey).append(") Error interno intentando recuperar parámetro de la caché. "
                    + "Se recuperará directamente de la BD, ficheros (sin caché)..."), t);
            // The cache path is abandoned entirely. result is still null here because it is only
            // set as the last step of the cached path.
            getFromDB = true;
        }

        // Errors from resolve are not caught here. They propagate as InternalErrorException to the
        // caller, whose own catch handles them.
        if (result == null && getFromDB) {
            // Llamar DIRECTAMENTE al resolve de la BD
            if (_log.isDebugEnabled()) {
                _log.debug(new StringBuilder(".getThroughCache(").append(paramKey).append(") Resolving from BD..."));
            }
            result = sleConfigurationDao.resolve(paramKey, moduleId, clId, entityId, orgId, deptId, dtToCheck);
        }
        return result;
    }

    /**
     * Método que obtiene las horas que faltan hasta la caducidad (ActiveUpTo) más próxima de los parámetros.
     * @param lstParamsEntity lista de parámetros
     * @return horas hasta la caducidad más próxima, o Integer.MAX_VALUE si ninguno caduca
     */
    private int getMinExpiryHours(List<SleConfiguration> lstParamsEntity) {
        // Integer.MAX_VALUE means "no expiry". The callers' Math.min then falls back to the
        // default hours.
        int result = Integer.MAX_VALUE;
        Date minExpiryDate = null;
        if (BasicValidations.hasElements(lstParamsEntity)) {
            Iterator iterator = lstParamsEntity.iterator();
            while (iterator.hasNext()) {
                SleConfiguration next = (SleConfiguration) iterator.next();
                if (next != null && next.getActiveUpTo() != null) {
                    // Rows without ActiveUpTo never expire and are ignored. Only the earliest date
                    // matters for the cache lifetime.
                    if (minExpiryDate == null || next.getActiveUpTo().before(minExpiryDate)) {
                        minExpiryDate = next.getActiveUpTo();
                    }
                }
            }
            if (minExpiryDate != null) {
                // Math.min against Integer.MAX_VALUE before the int cast keeps the cast from
                // wrapping for very distant dates. Math.abs makes the direction of the difference
                // irrelevant.
                result = (int) Math.min(result, Math.abs(DateOperations.differenceInHours(minExpiryDate, null)));
            }
        }
        return result;
    }

    /**
     * Método que filtra los parámetros dependiendo su nivel: Departamento, Organización, Entidad, Cliente.
     * @param lst parámetros candidatos
     * @param paramKey clave del parámetro
     * @param clId ClId
     * @param entityId CaId
     * @param orgId OId
     * @param deptId DId
     * @return el parámetro más específico con esa clave, o null
     */
    private SleConfiguration filterParams(List<SleConfiguration> lst, String paramKey, String clId, String entityId, String orgId, String deptId) {
        SleConfiguration result = null;
        int lstSize = BasicTypesOperations.getSize(lst);
        // Even a single candidate must match the level: the loaded lists also hold rows of other
        // entities, organisations and departments.
        if (lstSize > 0) {
            SleConfiguration onDept = null, onOrg = null, onEntity = null, onConfig = null, onDefault = null;
            Iterator iterator = lst.iterator();
            while (iterator.hasNext()) {
                SleConfiguration next = (SleConfiguration) iterator.next();
                // Each level requires every broader id to match too: a department match needs the
                // same ClId, CaId and OId as well.
                boolean sameConfig = BasicTypesOperations.equals(clId, next.getClId());
                boolean sameEntity = sameConfig && BasicTypesOperations.equals(entityId, next.getCaId());
                boolean sameOrg = sameEntity && BasicTypesOperations.equals(orgId, next.getOrganizationId());
                boolean sameDept = sameOrg && BasicTypesOperations.equals(deptId, next.getDepartmentId());
                boolean sameParam = BasicTypesOperations.equals(paramKey, next.getParamKey());
                if (sameParam) {
                    if (sameDept) {
                        onDept = next; // Perfect match!!
                    } else if (sameOrg && next.getDepartmentId() == null) {
                        onOrg = next; // Nivel de organización
                    } else if (sameEntity && next.getOrganizationId() == null && next.getDepartmentId() == null) {
                        onEntity = next; // Configuración general de la entidad (global)
                    } else if (sameConfig && next.getCaId() == null && next.getOrganizationId() == null && next.getDepartmentId() == null) {
                        onConfig = next; // Configuración general de todas las entidades de este cliente
                    } else if (next.getClId() == null && next.getCaId() == null && next.getOrganizationId() == null && next.getDepartmentId() == null) {
                        onDefault = next; // Último recurso: parámetro general de todos los clientes
                    }
                }
            }

            // Elegimos el más específico posible:
            if (result == null && onDept != null) {
                result = onDept;
            }
            if (result == null && onOrg != null) {
                result = onOrg;
            }
            if (result == null && onEntity != null) {
                result = onEntity;
            }
            if (result == null && onConfig != null) {
                result = onConfig;
            } else if (result == null) {
                result = onDefault;
            }
        }
        // An empty key accepts whatever was chosen. Otherwise the chosen row's key must match
        // ignoring case, or null is returned.
        if (BasicValidations.isEmpty(paramKey)) {
            return (result);
        } else if (result != null && result.getParamKey().equalsIgnoreCase(paramKey)) {
            return (result);
        } else {
            return (null);
        }
    }

    /**
     * Método que obtiene un parámetro de la base de datos (a través de la caché).
     * @param keyName clave del parámetro
     * @param defaultValue valor por defecto
     * @param cfgClId ClId de configuración
     * @param modelSession sesión de la que se obtienen ClId, CaId, OId y DId
     * @param onDate fecha de validez
     * @return el parámetro encontrado, o null
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public SleConfiguration getParametersFromDB(String keyName, String[] defaultValue, String cfgClId, ModelSession modelSession, Date onDate) {

        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuffer("getParametersFromDB() INICIO "));
        }
        String clientId = null, entityId = null, organizationId = null, departmentId = null;
        if (modelSession != null) {
            // Same id resolution as getStringArrayParameter: session ids first, then cfgClId only
            // for a missing ClId.
            clientId = modelSession.getClientId();
            entityId = modelSession.getEntityId();
            organizationId = modelSession.getOrganizationId();
            departmentId = modelSession.getDepartmentId();
        }
        if (clientId == null) {
            clientId = cfgClId; // Desde la configuración, si no hemos encontrado nada todavía...
        }
        SleConfiguration salida = null;
        try {
            if (sleConfigurationDao != null) {
                if (_log.isDebugEnabled()) {
                    _log.debug(new StringBuffer("getParametersFromDB() Buscando en BD "));
                }
                // Errors are logged and swallowed. Unlike getStringArrayParameter, no
                // ConfigurationManager lookup follows, so null covers both "not found" and
                // "failed".
                SleConfiguration param = getThroughCache(keyName, null, clientId, entityId, organizationId, departmentId, onDate);

                if (param != null) {
                    salida = param;
                }
            }
        } catch (Throwable t) {
            _log.warn(new StringBuilder(".getParameterFromDB(").append(keyName).append(") Error interno intentando recuperar parámetro. Se delegará "
                    + "directamente en ConfigurationManager..."), t);
        }
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuffer("getParametersFromDB() FIN "));
        }
        return salida;
    }

    /**
     * Método que actualiza un parámetro de la base de datos.
     * @param oidParametro identificador del parámetro
     * @param valor nuevo valor
     * @param fechaCaducidad nueva fecha de caducidad, si no es null
     * @return resultado de la actualización del DAO
     * @throws SleException si falla la actualización
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public int updateParametersFromDB(Long oidParametro, String valor, Date fechaCaducidad) throws SleException {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuffer("updateParametersFromDB() INICIO: ").append(oidParametro));
        }
        int salida = 0;
        try {
            if (sleConfigurationDao != null) {
                // A missing oidParametro is not an error: nothing is updated and 0 is returned.
                SleConfiguration param = sleConfigurationDao.retrieve(oidParametro);
                if (param != null) {
                    param.setParamValues(valor);
                    // A null date keeps the existing ActiveUpTo, so this method can never clear an
                    // expiry.
                    if (fechaCaducidad != null) {
                        param.setActiveUpTo(fechaCaducidad);
                    }
                    salida = sleConfigurationDao.update(param);
                    evictCaches();
                }
            }
        } catch (Throwable t) {
            _log.warn(new StringBuilder(".updateParametersFromDB(").append(oidParametro).append(") Error interno intentando actualizar parámetro. "), t);
            // The cause is only in the log. The thrown SleException carries just the message.
            throw new SleException(new StringBuilder(".updateParametersFromDB(").append(oidParametro).append(") Error interno intentando actualizar parámetro. ").toString());
        }

        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuffer("updateParametersFromDB() FIN "));
        }
        return salida;
    }

    /**
     * Método para crear un parámetro en la base de datos.
     * @param value valor del parámetro
     * @param name clave del parámetro
     * @param module módulo, o el módulo por defecto si es null
     * @param domain 1 para decimal, cualquier otro valor para libre
     * @param description descripción, o la descripción por defecto si es null
     * @param activeFrom fecha de inicio, o la actual si es null
     * @param activeTo fecha de caducidad
     * @param multivalued si es multivaluado, o false si es null
     * @param cfgClId ClId de configuración
     * @param modelSession sesión de la que se obtienen ClId, CaId, OId y DId
     * @return identificador del parámetro creado
     * @throws SleException si falla la creación
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public Long createParameterDB(String value, String name, String module, Integer domain,
            String description, Date activeFrom, Date activeTo, Boolean multivalued, String cfgClId, ModelSession modelSession) throws SleException {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuffer("createParameterDB() INICIO: "));
        }
        Long salida = null;
        String clientId = null, entityId = null, organizationId = null, departmentId = null;
        if (modelSession != null) {
            // The new row gets every id the session carries, so it is created at the most specific
            // level the session has. With only a cfgClId it is a client-level row.
            clientId = modelSession.getClientId();
            entityId = modelSession.getEntityId();
            organizationId = modelSession.getOrganizationId();
            departmentId = modelSession.getDepartmentId();
        }
        if (clientId == null) {
            clientId = cfgClId; // Desde la configuración, si no hemos encontrado nada todavía...
        }
        SleConfiguration param = new SleConfiguration();
        param.setCaId(entityId);
        param.setClId(clientId);
        param.setOrganizationId(organizationId);
        param.setDepartmentId(departmentId);
        param.setParamValues(value);
        param.setParamKey(name);
        // domain must not be null. Only 1 selects DECIMAL_NUM, and every other value, including 0,
        // gives FREE.
        if (domain.equals(new Integer(1))) {
            param.setDomainType(DomainTypeEnum.DECIMAL_NUM);
        } else {
            param.setDomainType(DomainTypeEnum.FREE);
        }
        param.setModuleId(module != null ? module : MODULE_DEF);
        param.setDescription(description != null ? description : DESCRIPTION_DEF);
        // ActiveFrom defaults to now, and ActiveUpTo is stored as given, so null means no expiry.
        if (activeFrom == null) {
            param.setActiveFrom(new Date());
        } else {
            param.setActiveFrom(activeFrom);
        }
        param.setActiveUpTo(activeTo);
        param.setCreationDate(new Date());
        if (multivalued != null) {
            param.setMultivalued(multivalued);
        } else {
            param.setMultivalued(MULTIVALUED_DEF);
        }

        try {

            if (_log.isDebugEnabled()) {
                _log.debug(new StringBuffer("createParameterDB() Llamando al DAO para crear el registro "));
            }

            // The DAO's own errors are wrapped into SleException, so this transaction rolls back
            // under rollbackFor = Throwable.
            salida = sleConfigurationDao.create(param);
            evictCaches();

        } catch (Throwable t) {
            _log.warn(new StringBuilder(".createParameterDB(").append(") Error interno intentando crear parámetro. "), t);
            throw new SleException(new StringBuilder(".createParameterDB(").append(") Error interno intentando crear parámetro. ").toString());
        }
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuffer("createParameterDB() FIN"));
        }

        return salida;
    }

    /**
     * Método que actualiza el primer registro que coincide con un paramKey y CA_ID. Si no hay ninguno y el valor es
     * "S", lo crea a nivel de cliente y entidad.
     * @param paramKey clave del parámetro
     * @param value valor del parámetro
     * @param entidad CA_ID
     * @param clientId ClId
     * @return resultado de la actualización, o 0 si no se actualizó
     * @throws SleException
     * @throws InternalErrorException
     * @throws StaleUpdateException
     * @throws IntegrityViolationAttemptedException 
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public int saveOrUpdateParametersFromParamKey(String paramKey, String value, String entidad, String clientId) throws SleException,
            InternalErrorException, StaleUpdateException, IntegrityViolationAttemptedException {

        // Matches the exact key and CaId only, not ClId. With several matches only the first one
        // returned is updated.
        List<SleConfiguration> lst = findByParamKeyAndEntidad(paramKey, entidad);
        // The update result is returned only on this branch. Every other path returns 0.
        if (lst.size() > 0) {
            SleConfiguration sleConfiguration = lst.get(0);
            sleConfiguration.setParamValues(value);
            int updated = sleConfigurationDao.update(sleConfiguration);
            evictCaches();
            return updated;
        } else {
            if (value.equals("S")) {
                BusquedaTypeEnum tipo = BusquedaTypeEnum.CLIENTE_ENTIDAD;
                ModelSession ms = new ModelSession();
                ms.setEntityId(entidad);
                ms.setClientId(clientId);
                this.createParameterDBEnum(value, paramKey, null, 0, null, null, null, false, null, ms, tipo);
            }
        }

        return 0;
    }

    /**
     * Método que hace una select consultando a la tabla los registros con su paramKey y CA_ID
     * @param paramKey clave del registro que se quiere buscar
     * @param entidad caId del registro que se quiere buscar
     * @return devuelve los registros que han sido encontrados
     * @throws InternalErrorException 
     */
    @Override
    public List<SleConfiguration> findByParamKeyAndEntidad(String paramKey, String entidad) throws InternalErrorException {
        List<Object> params = new ArrayList<Object>();
        params.add(paramKey);
        params.add(entidad);
        // Positional parameters bound in list order: paramKey, then CaId. A null entidad compares
        // with "=" and matches no rows.
        return sleConfigurationDao.searchByQL("from SleConfiguration where paramKey=? and ca_Id=?", params.toArray());
    }

    /**
     * Como getStringArrayParameter, pero sólo al nivel que indica tipo.
     * @param keyName nombre del parámetro
     * @param defaultValue valor por defecto
     * @param defaultClId clave de cliente
     * @param modelSession
     * @param onDate fecha de validez
     * @param tipo enumerado que indica el tipo de búsqueda
     * @return los valores del parámetro
     */
    @Override
    public String[] getStringArrayParameterEnum(String keyName, String[] defaultValue, String defaultClId, ModelSession modelSession, Date onDate, BusquedaTypeEnum tipo) {
        return getStringArrayParameter(keyName, defaultValue, defaultClId, sesionDelNivel(modelSession, tipo), onDate);
    }

    
    /**
     * Como getParametersFromDB, pero sólo al nivel que indica tipo.
     * @param keyName clave del registro que se quiere buscar
     * @param defaultValue valor por defecto
     * @param cfgClId clave de cliente
     * @param modelSession
     * @param onDate fecha de validez
     * @param tipo enumerado que indica el tipo de búsqueda
     * @return el parámetro encontrado, o null
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public SleConfiguration getParametersFromDBEnum(String keyName, String[] defaultValue, String cfgClId, ModelSession modelSession, Date onDate, BusquedaTypeEnum tipo) {
        return getParametersFromDB(keyName, defaultValue, cfgClId, sesionDelNivel(modelSession, tipo), onDate);
    }

    /**
     * Como createParameterDB, pero crea el parámetro al nivel que indica tipo.
     * @param value valor del registro
     * @param name clave del registro
     * @param module
     * @param domain
     * @param description
     * @param activeFrom
     * @param activeTo fecha de activo hasta
     * @param multivalued
     * @param cfgClId
     * @param modelSession
     * @param tipo enumerado que indica el tipo de búsqueda
     * @return identificador del parámetro creado
     * @throws SleException 
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public Long createParameterDBEnum(String value, String name, String module, Integer domain,
            String description, Date activeFrom, Date activeTo, Boolean multivalued, String cfgClId, ModelSession modelSession, BusquedaTypeEnum tipo) throws SleException {
        return createParameterDB(value, name, module, domain, description, activeFrom, activeTo, multivalued, cfgClId, sesionDelNivel(modelSession, tipo));
    }

    /**
     * Deja en la sesión sólo los identificadores del nivel que indica tipo: CLIENTE (ClId), CLIENTE_ENTIDAD (ClId y
     * CaId) o TODO (todos los de la sesión).
     */
    private static ModelSession sesionDelNivel(ModelSession modelSession, BusquedaTypeEnum tipo) {
        if (modelSession == null || tipo == null || tipo == BusquedaTypeEnum.TODO) {
            return modelSession;
        }
        ModelSession nivel = new ModelSession();
        nivel.setClientId(modelSession.getClientId());
        if (tipo == BusquedaTypeEnum.CLIENTE_ENTIDAD) {
            nivel.setEntityId(modelSession.getEntityId());
        }
        return nivel;
    }

    /**
     * Vacía las cachés de parámetros a nivel de cliente y de entidad.
     */
    private void evictCaches() {
        if (cacheManager != null) {
            for (String name : new String[]{"CFG{ClId}", "CFG{CaId}"}) {
                Cache c = cacheManager.getCache(name);
                if (c != null) {
                    c.removeAll();
                }
            }
        }
    }

}
