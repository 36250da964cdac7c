/*
 * Picks one SistemaAutenticacion per client id and keeps it in a static map that every caller
 * shares. A lookup first normalises the id. On a cache miss it reads the SISTEMA_AUTENTICACION
 * parameter from that client's SleConfigurationManager: a value containing a dot is built by
 * reflection, and any other value is fetched as a Spring bean. A loaded instance is initialised
 * with the caller's id before it is cached. A client with nothing usable falls back to the
 * instance under the "_" key, and reset empties the cache.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias;

import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.SistemaAutenticacion;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class FactoriaAutenticacion {

    private static Logger _log = Logger.getLogger(FactoriaAutenticacion.class);

    private static String CONFIG_PARAM = "SISTEMA_AUTENTICACION";
    /**
     * Cache key for null or blank client ids and for the global configuration; reaching it ends
     * the fallback recursion.
     */
    private static String DEFAULT_IMPLID = "_";

    private static FactoriaAutenticacion SINGLETON = new FactoriaAutenticacion();
    
    /**
     * Failed loads are never stored, so a client with nothing configured retries the load on every
     * call.
     */
    private static Map<String, SistemaAutenticacion> instances = 
            Collections.synchronizedMap(new HashMap<String, SistemaAutenticacion>());

    
    public static SistemaAutenticacion getSistemaAutenticacion() {
            return FactoriaAutenticacion.getInstance().getSistemaAutenticacion(
                            ApplicationContextProvider.guessCurrentClientId());
    }


    public static FactoriaAutenticacion getInstance() {
            return SINGLETON;
    }
    
    
    public SistemaAutenticacion getSistemaAutenticacion(String clientId) {
            String key = clientId;
            if(key == null || "".equals(key.trim())) key = DEFAULT_IMPLID;
            
            SistemaAutenticacion result = instances.get(key);
            if(result == null) {
                result = loadInstance(key);
                if(result != null) {
                    // init gets the original clientId, not the key, so the "_" instance is
                    // initialised with null, blank text or "_", whichever call happened to load it
                    // first.
                    result.init(clientId);
                    instances.put(key, result);
                }
            }
            // Example: client "C1" without the parameter makes loadInstance log an error and
            // return null, so this recurses once with "_". That call cannot recurse again, and its
            // result is not cached under "C1".
            if(result == null && !DEFAULT_IMPLID.equalsIgnoreCase(key)) {
                    result = getSistemaAutenticacion(DEFAULT_IMPLID);
            }
            return result;
    }
    
    
    private static SistemaAutenticacion loadInstance(String key) {
        boolean defaultImpl = (key == null || DEFAULT_IMPLID.equals(key) || "".equals(key));
        SistemaAutenticacion result = null;
        SleConfigurationManager cfg = 
                SleConfigurationManager.forClientId(defaultImpl ? null : key, null);
        String clsName = cfg.getStringParameter(CONFIG_PARAM);
        
        if(clsName != null)
            result = loadSistemaAutenticacionImpl(clsName);
        else
            _log.error(
                new StringBuilder(".loadInstance(")
                        .append(key)
                        .append(") Implementation not configured under param '")
                        .append(CONFIG_PARAM)
                        .append(". Returning null")
                    .toString());
        
        return result;
    }

    
    private static SistemaAutenticacion loadSistemaAutenticacionImpl(String key) {
        SistemaAutenticacion result = null;
        if(key != null) {
            // A dot marks a fully qualified class name such as "a.b.Impl"; a plain name such as
            // "authBean" is treated as a bean name.
            if(key.contains("."))
                result = loadClassAndGetInstance(key);
            else
                result = getSpringBean(key);
        }
        return result;
    }

    
    private static SistemaAutenticacion getSpringBean(String beanKey) {
        SistemaAutenticacion result = ApplicationContextProvider.getBeanOrNull(beanKey, SistemaAutenticacion.class);
        if(result == null) {
            _log.error(new StringBuilder(".getSpringBean('")
                    .append(beanKey)
                    .append("') Could'nt find bean. Returning null.")
                .toString());
        }
        return result;
    }
    
    
    private static SistemaAutenticacion loadClassAndGetInstance(String clsName) {
        SistemaAutenticacion result = null;
        if(clsName != null) {
            try {
                Class<?> cls = Class.forName(clsName);
                result = (SistemaAutenticacion)cls.newInstance();
            } catch (Throwable t) {
                _log.error(
                        new StringBuilder(".loadClassAndGetInstance('")
                            .append(clsName)
                            .append("') Could'nt load class or get new instance. Returning null.")
                        .toString(), 
                        t
                );
            }
        }
        return result;
    }

    
    /**
     * Instances already handed out stay in use; only later lookups reload and re-run init. Always
     * returns true.
     */
    public static boolean reset() {
        if(instances != null) instances.clear();
        return true;
    }
    
    
}
