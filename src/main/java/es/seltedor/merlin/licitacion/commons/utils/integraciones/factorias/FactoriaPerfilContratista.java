/*
 * Finds the PerfilContratista implementation for a client id and caches it per id in a static
 * synchronized map. A miss reads PERFIL_CONTRATISTA from the client's SleConfigurationManager. A
 * value with a dot is treated as a class name and instantiated, and any other value is treated as
 * a Spring bean name. Successful loads are initialised with the caller's id and cached, and
 * clients without a usable implementation fall back to the "_" one. reset forgets every cached
 * instance.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias;

import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.PerfilContratista;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class FactoriaPerfilContratista {

    private static Logger _log = Logger.getLogger(FactoriaPerfilContratista.class);

    private static String CONFIG_PARAM = "PERFIL_CONTRATISTA";
    /**
     * Key for null or blank ids and the global configuration; a lookup with it never falls back.
     */
    private static String DEFAULT_IMPLID = "_";

    /**
     * All state is static, so every reference to this object sees the same cache.
     */
    private static FactoriaPerfilContratista SINGLETON = new FactoriaPerfilContratista();
    
    /**
     * Only non-null results are stored, so a failing client reloads on every request.
     */
    private static Map<String, PerfilContratista> instances = 
            Collections.synchronizedMap(new HashMap<String, PerfilContratista>());

    
    public static PerfilContratista getPerfilContratista() {
            return FactoriaPerfilContratista.getInstance().getPerfilContratista(
                            ApplicationContextProvider.guessCurrentClientId());
    }


    public static FactoriaPerfilContratista getInstance() {
            return SINGLETON;
    }

    
    public PerfilContratista getPerfilContratista(String clientId) {
            String key = clientId;
            // Null, empty and whitespace-only ids share the "_" entry.
            if(key == null || "".equals(key.trim())) key = DEFAULT_IMPLID;
            
            PerfilContratista result = instances.get(key);
            if(result == null) {
                result = loadInstance(key);
                if(result != null) {
                    // The caller's clientId, possibly null or blank, is passed on, so the "_"
                    // instance's init argument depends on the first call that loaded it.
                    result.init(clientId);
                    instances.put(key, result);
                }
            }
            // Example: client "P1" with no parameter gets null and recurses once with "_"; that
            // result is returned but not cached under "P1".
            if(result == null && !DEFAULT_IMPLID.equalsIgnoreCase(key)) {
                    result = getPerfilContratista(DEFAULT_IMPLID);
            }
            return result;
    }
    
    
    private static PerfilContratista loadInstance(String key) {
        // Only "_" reaches here as the default, since blank ids were already normalised, and it
        // reads configuration with a null client id.
        boolean defaultImpl = (key == null || DEFAULT_IMPLID.equals(key) || "".equals(key));
        PerfilContratista result = null;
        SleConfigurationManager cfg = 
                SleConfigurationManager.forClientId(defaultImpl ? null : key, null);
        String clsName = cfg.getStringParameter(CONFIG_PARAM);
        
        if(clsName != null)
            result = loadPerfilContratistaImpl(clsName);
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

    
    private static PerfilContratista loadPerfilContratistaImpl(String key) {
        PerfilContratista result = null;
        if(key != null) {
            // "m.n.PerfilImpl" is built with Class.forName; "perfilBean" is looked up as a bean of
            // type PerfilContratista.
            if(key.contains("."))
                result = loadClassAndGetInstance(key);
            else
                result = getSpringBean(key);
        }
        return result;
    }

    
    private static PerfilContratista getSpringBean(String beanKey) {
        PerfilContratista result = ApplicationContextProvider.getBeanOrNull(beanKey, PerfilContratista.class);
        if(result == null) {
            _log.error(new StringBuilder(".getSpringBean('")
                    .append(beanKey)
                    .append("') Could'nt find bean. Returning null.")
                .toString());
        }
        return result;
    }
    
    
    private static PerfilContratista loadClassAndGetInstance(String clsName) {
        PerfilContratista result = null;
        if(clsName != null) {
            try {
                Class<?> cls = Class.forName(clsName);
                result = (PerfilContratista)cls.newInstance();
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
     * Already returned instances remain in use; subsequent lookups rebuild them and re-run init.
     * Always returns true.
     */
    public static boolean reset() {
        if(instances != null) instances.clear();
        return true;
    }

}
