/*
 * Supplies the GestorDocumental configured for a client and caches one instance per client id in a
 * static synchronized map. A miss reads the GESTOR_DOCUMENTAL parameter from the client's
 * SleConfigurationManager and turns its value into an object, by reflection when it contains a dot
 * and as a Spring bean otherwise. The new object has init called with the caller's id before it is
 * stored. When a client yields nothing, the lookup falls back to the instance configured under
 * "_". No method here clears the cache, so a cached instance lives as long as the class.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias;

import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.GestorDocumental;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class FactoriaGestorDocumental {

	private static Logger _log = Logger.getLogger(FactoriaGestorDocumental.class);

    private static String CONFIG_PARAM = "GESTOR_DOCUMENTAL";
    /**
     * Shared key for null or blank client ids, mapped to the global configuration; a lookup with
     * this key never falls back further.
     */
    private static String DEFAULT_IMPLID = "_";

    private static FactoriaGestorDocumental SINGLETON = new FactoriaGestorDocumental();
    
    /**
     * Only successful loads are put here, so a client whose load fails repeats the configuration
     * read on each request.
     */
    private static Map<String, GestorDocumental> instancias=Collections.synchronizedMap(new HashMap<String, GestorDocumental>());

    
    
    public static FactoriaGestorDocumental getInstance() {
            return SINGLETON;
    }

    
    /**
     * 
     * @return La implementación de la integración GestorDocumental que se encuentre
     * configurada para la organización cliente actual.
     */
    public static GestorDocumental getGestorDocumental() {
            // Uses the client id guessed by ApplicationContextProvider; a null or blank guess
            // lands on the "_" instance.
            return FactoriaGestorDocumental.getInstance().getGestorDocumental(
                            ApplicationContextProvider.guessCurrentClientId());
    }
    
    /**
     * 
     * @param clientId
     * @return La implementación de la integración GestorDocumental que se encuentre
     * configurada para la organización recibida como parámetro
     */

    public GestorDocumental getGestorDocumental(String clientId) {
            String key = clientId;
            // Null, empty and whitespace-only ids such as "  " all share the "_" entry.
            if(key == null || "".equals(key.trim())) key = DEFAULT_IMPLID;
            
            GestorDocumental result = instancias.get(key);
            if(result == null) {
                result = loadInstance(key);
                if(result != null) {
                    // The original clientId, possibly null or blank, is passed to init, not the
                    // normalised key.
                    result.init(clientId);
                    instancias.put(key, result);
                }
            }
            // Example: if client "X9" has no parameter, or its bean cannot be found, this recurses
            // once with "_" and returns the global instance without caching it under "X9".
            if(result == null && !DEFAULT_IMPLID.equalsIgnoreCase(key)) {
                    result = getGestorDocumental(DEFAULT_IMPLID);
            }
            return result;
    }
    
    
    

    private static GestorDocumental loadInstance(String key) {
        // Only "_" can arrive here as a default marker, since blank ids were already normalised;
        // it reads configuration with a null client id.
        boolean defaultImpl = (key == null || DEFAULT_IMPLID.equals(key) || "".equals(key));
        GestorDocumental result = null;
        SleConfigurationManager cfg = 
                SleConfigurationManager.forClientId(defaultImpl ? null : key, null);
        String clsName = cfg.getStringParameter(CONFIG_PARAM);
        
        if(clsName != null)
            result = loadGestorDocumentalImpl(clsName);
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

    
    private static GestorDocumental loadGestorDocumentalImpl(String key) {
        GestorDocumental result = null;
        if(key != null) {
            // "org.x.DocImpl" would be loaded as a class, while "gestorDoc" would be looked up as
            // a bean of type GestorDocumental.
            if(key.contains("."))
                result = loadClassAndGetInstance(key);
            else
                result = getSpringBean(key);
        }
        return result;
    }

    
    private static GestorDocumental getSpringBean(String beanKey) {
        GestorDocumental result = ApplicationContextProvider.getBeanOrNull(beanKey, GestorDocumental.class);
        if(result == null) {
            _log.error(new StringBuilder(".getSpringBean('")
                    .append(beanKey)
                    .append("') Could'nt find bean. Returning null.")
                .toString());
        }
        return result;
    }
    
    
    private static GestorDocumental loadClassAndGetInstance(String clsName) {
        GestorDocumental result = null;
        if(clsName != null) {
            try {
                Class<?> cls = Class.forName(clsName);
                result = (GestorDocumental)cls.newInstance();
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

}
