/*
 * Provides the SistemaNotificacion configured for each client id and keeps one instance per id in
 * a shared static synchronized map. On a cache miss the SISTEMA_NOTIFICACION parameter is read
 * from that client's SleConfigurationManager. A dotted value names a class to instantiate, and a
 * plain value names a Spring bean. Loaded instances get init with the caller's id before they are
 * cached. Clients that yield nothing fall back to the "_" instance, and reset clears the map.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias;

import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.SistemaNotificacion;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class FactoriaNotificacion {

    private static Logger _log = Logger.getLogger(FactoriaNotificacion.class);

    private static String CONFIG_PARAM = "SISTEMA_NOTIFICACION";
    /**
     * Stands for null or blank ids and the global configuration; recursion stops once a lookup
     * uses this key.
     */
    private static String DEFAULT_IMPLID = "_";

    private static FactoriaNotificacion SINGLETON = new FactoriaNotificacion();
    
    /**
     * Failures are not cached, so a misconfigured client repeats the load and the error logging on
     * each call.
     */
    private static Map<String, SistemaNotificacion> instances = 
            Collections.synchronizedMap(new HashMap<String, SistemaNotificacion>());

    
    public static SistemaNotificacion getSistemaNotificacion() {
            return FactoriaNotificacion.getInstance().getSistemaNotificacion(
                            ApplicationContextProvider.guessCurrentClientId());
    }


    public static FactoriaNotificacion getInstance() {
            return SINGLETON;
    }

    
    public SistemaNotificacion getSistemaNotificacion(String clientId) {
            String key = clientId;
            // Null, empty and whitespace-only ids, for example "   ", collapse to "_".
            if(key == null || "".equals(key.trim())) key = DEFAULT_IMPLID;
            
            SistemaNotificacion result = instances.get(key);
            if(result == null) {
                result = loadInstance(key);
                if(result != null) {
                    // Uses the caller's clientId rather than the key, so the "_" instance is
                    // initialised with whatever id first triggered its load.
                    result.init(clientId);
                    instances.put(key, result);
                }
            }
            // Example: client "K" whose bean is missing gets null from loadInstance, so one
            // recursive call with "_" returns the global instance, which is not stored under "K".
            if(result == null && !DEFAULT_IMPLID.equalsIgnoreCase(key)) {
                    result = getSistemaNotificacion(DEFAULT_IMPLID);
            }
            return result;
    }
    
    
    private static SistemaNotificacion loadInstance(String key) {
        // After normalisation only "_" marks the default; it reads configuration with a null
        // client id.
        boolean defaultImpl = (key == null || DEFAULT_IMPLID.equals(key) || "".equals(key));
        SistemaNotificacion result = null;
        SleConfigurationManager cfg =  
                SleConfigurationManager.forClientId(defaultImpl ? null : key, null);
        String clsName = cfg.getStringParameter(CONFIG_PARAM);
        
        if(clsName != null)
            result = loadSistemaNotificacionImpl(clsName);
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

    
    private static SistemaNotificacion loadSistemaNotificacionImpl(String key) {
        SistemaNotificacion result = null;
        if(key != null) {
            // "x.y.NotifImpl" is loaded by reflection, while "notifBean" is resolved as a bean of
            // type SistemaNotificacion.
            if(key.contains("."))
                result = loadClassAndGetInstance(key);
            else
                result = getSpringBean(key);
        }
        return result;
    }

    
    private static SistemaNotificacion getSpringBean(String beanKey) {
        SistemaNotificacion result = ApplicationContextProvider.getBeanOrNull(beanKey, SistemaNotificacion.class);
        if(result == null) {
            _log.error(new StringBuilder(".getSpringBean('")
                    .append(beanKey)
                    .append("') Could'nt find bean. Returning null.")
                .toString());
        }
        return result;
    }
    
    
    private static SistemaNotificacion loadClassAndGetInstance(String clsName) {
        SistemaNotificacion result = null;
        if(clsName != null) {
            try {
                Class<?> cls = Class.forName(clsName);
                result = (SistemaNotificacion)cls.newInstance();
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
     * Callers holding old instances keep them; later lookups reload and call init again. Always
     * returns true.
     */
    public static boolean reset() {
        if(instances != null) instances.clear();
        return true;
    }

}
