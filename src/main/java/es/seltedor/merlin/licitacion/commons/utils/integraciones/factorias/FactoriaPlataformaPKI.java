/*
 * Resolves the PlataformaPKI implementation for each client id and caches one per id in a static
 * synchronized map. A cache miss reads PLATAFORMA_PKI from that client's SleConfigurationManager.
 * A dotted value is instantiated by reflection, and a plain value is fetched as a Spring bean. New
 * instances get init with the caller's id before they are cached. A client with nothing usable
 * falls back to the instance under "_", and reset clears the cache.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias;

import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.PlataformaPKI;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class FactoriaPlataformaPKI {

    private static Logger _log = Logger.getLogger(FactoriaPlataformaPKI.class);

    private static String CONFIG_PARAM = "PLATAFORMA_PKI";
    /**
     * Used for null or blank ids and for the global configuration; reaching it stops the fallback.
     */
    private static String DEFAULT_IMPLID = "_";

    private static FactoriaPlataformaPKI SINGLETON = new FactoriaPlataformaPKI();
    
    /**
     * Failed loads are never cached, so a misconfigured client retries and logs on each call.
     */
    private static Map<String, PlataformaPKI> instances = 
            Collections.synchronizedMap(new HashMap<String, PlataformaPKI>());

    
    public static PlataformaPKI getPlataformaPKI() {
            return FactoriaPlataformaPKI.getInstance().getPlataformaPKI(
                            ApplicationContextProvider.guessCurrentClientId());
    }


    public static FactoriaPlataformaPKI getInstance() {
            return SINGLETON;
    }

    
    public PlataformaPKI getPlataformaPKI(String clientId) {
            String key = clientId;
            // Null, empty and whitespace-only ids all map to "_".
            if(key == null || "".equals(key.trim())) key = DEFAULT_IMPLID;
            
            PlataformaPKI result = instances.get(key);
            if(result == null) {
                result = loadInstance(key);
                if(result != null) {
                    // init gets the unnormalised clientId, so the "_" instance may be initialised
                    // with null or blank text.
                    result.init(clientId);
                    instances.put(key, result);
                }
            }
            // Example: client "Q" whose class fails to load gets null and recurses once with "_",
            // returning the global instance without caching it under "Q".
            if(result == null && !DEFAULT_IMPLID.equalsIgnoreCase(key)) {
                    result = getPlataformaPKI(DEFAULT_IMPLID);
            }
            return result;
    }
    
    
    private static PlataformaPKI loadInstance(String key) {
        // Only "_" gets here as a default after normalisation, selecting the configuration read
        // with a null client id.
        boolean defaultImpl = (key == null || DEFAULT_IMPLID.equals(key) || "".equals(key));
        PlataformaPKI result = null;
        SleConfigurationManager cfg =  
                SleConfigurationManager.forClientId(defaultImpl ? null : key, null);
        String clsName = cfg.getStringParameter(CONFIG_PARAM);
        
        if(clsName != null)
            result = loadPlataformaPKIImpl(clsName);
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

    
    private static PlataformaPKI loadPlataformaPKIImpl(String key) {
        PlataformaPKI result = null;
        if(key != null) {
            // "r.s.PkiImpl" goes through Class.forName; "pkiBean" goes through getBeanOrNull with
            // PlataformaPKI as the type.
            if(key.contains("."))
                result = loadClassAndGetInstance(key);
            else
                result = getSpringBean(key);
        }
        return result;
    }

    
    private static PlataformaPKI getSpringBean(String beanKey) {
        PlataformaPKI result = ApplicationContextProvider.getBeanOrNull(beanKey, PlataformaPKI.class);
        if(result == null) {
            _log.error(new StringBuilder(".getSpringBean('")
                    .append(beanKey)
                    .append("') Could'nt find bean. Returning null.")
                .toString());
        }
        return result;
    }
    
    
    private static PlataformaPKI loadClassAndGetInstance(String clsName) {
        PlataformaPKI result = null;
        if(clsName != null) {
            try {
                Class<?> cls = Class.forName(clsName);
                result = (PlataformaPKI)cls.newInstance();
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
     * Previously returned instances stay with their holders; the next lookups reload and re-init.
     * Always returns true.
     */
    public static boolean reset() {
        if(instances != null) instances.clear();
        return true;
    }

}
