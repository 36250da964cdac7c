/*
 * Looks up the GestorExpedientes implementation for a client id and memoises it in a static
 * synchronized map. A miss reads GESTOR_EXPEDIENTES from the client's SleConfigurationManager. A
 * value with a dot is instantiated by reflection; anything else is taken as a Spring bean name. A
 * successful load is initialised with the caller's id and cached, and a client with no usable
 * implementation gets the one configured under "_". reset drops all cached instances.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias;

import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.GestorExpedientes;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class FactoriaGestorExpedientes {

	private static Logger _log = Logger.getLogger(FactoriaGestorExpedientes.class);

    private static String CONFIG_PARAM = "GESTOR_EXPEDIENTES";
    /**
     * Key for null or blank ids and for the global configuration; a lookup on it does not fall
     * back again.
     */
    private static String DEFAULT_IMPLID = "_";

    /**
     * The map and settings are static, so this instance only gives access to shared state.
     */
    private static FactoriaGestorExpedientes SINGLETON = new FactoriaGestorExpedientes();
    
    /**
     * A null result is never stored, so every request for a client without a working configuration
     * reloads it and logs again.
     */
    private static Map<String, GestorExpedientes> instances = 
            Collections.synchronizedMap(new HashMap<String, GestorExpedientes>());

    
    public static GestorExpedientes getGestorExpedientes() {
            return FactoriaGestorExpedientes.getInstance().getGestorExpedientes(
                            ApplicationContextProvider.guessCurrentClientId());
    }


    public static FactoriaGestorExpedientes getInstance() {
            return SINGLETON;
    }
    
    
    public GestorExpedientes getGestorExpedientes(String clientId) {
            String key = clientId;
            // Null, empty and whitespace-only ids all become "_".
            if(key == null || "".equals(key.trim())) key = DEFAULT_IMPLID;
            
            GestorExpedientes result = instances.get(key);
            if(result == null) {
                result = loadInstance(key);
                if(result != null) {
                    // Receives the caller's clientId, not the key, so the "_" instance may be
                    // initialised with null or blank text.
                    result.init(clientId);
                    instances.put(key, result);
                }
            }
            // Example: client "Z" with no parameter returns null from loadInstance and recurses
            // once with "_"; the fallback instance is returned but not cached under "Z".
            if(result == null && !DEFAULT_IMPLID.equalsIgnoreCase(key)) {
                    result = getGestorExpedientes(DEFAULT_IMPLID);
            }
            return result;
    }
    
    
    private static GestorExpedientes loadInstance(String key) {
        // Blank keys were normalised earlier, so in practice only "_" selects the global
        // configuration, read with a null client id.
        boolean defaultImpl = (key == null || DEFAULT_IMPLID.equals(key) || "".equals(key));
        GestorExpedientes result = null;
        SleConfigurationManager cfg = 
                SleConfigurationManager.forClientId(defaultImpl ? null : key, null);
        String clsName = cfg.getStringParameter(CONFIG_PARAM);
        
        if(clsName != null)
            result = loadGestorExpedientesImpl(clsName);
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
    
    
    private static GestorExpedientes loadGestorExpedientesImpl(String key) {
        GestorExpedientes result = null;
        if(key != null) {
            // The dot test decides the strategy: "p.q.Impl" goes through Class.forName, while
            // "expBean" goes through getBeanOrNull.
            if(key.contains("."))
                result = loadClassAndGetInstance(key);
            else
                result = getSpringBean(key);
        }
        return result;
    }
    
    
    private static GestorExpedientes getSpringBean(String beanKey) {
        GestorExpedientes result = ApplicationContextProvider.getBeanOrNull(beanKey, GestorExpedientes.class);
        if(result == null) {
            _log.error(new StringBuilder(".getSpringBean('")
                    .append(beanKey)
                    .append("') Could'nt find bean. Returning null.")
                .toString());
        }
        return result;
    }
    
    
    private static GestorExpedientes loadClassAndGetInstance(String clsName) {
        GestorExpedientes result = null;
        if(clsName != null) {
            try {
                Class<?> cls = Class.forName(clsName);
                result = (GestorExpedientes)cls.newInstance();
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
     * Objects already returned stay in use; the next lookups rebuild and re-init them. Always
     * returns true.
     */
    public static boolean reset() {
        if(instances != null) instances.clear();
        return true;
    }

}
