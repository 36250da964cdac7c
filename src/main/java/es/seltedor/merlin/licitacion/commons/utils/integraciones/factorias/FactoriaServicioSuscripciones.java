/*
 * Resolves the ServicioSuscripciones implementation for a client. The getters turn the client id
 * into a cache key and look it up in the shared static map. On a miss, the
 * PLUGIN_SERVICIO_SUSCRIPCIONES parameter from SleConfigurationManager names either a class to
 * instantiate or a Spring bean. The new instance is initialised once and cached under its key. If
 * a client gets no instance, the lookup is repeated with the default key "_".
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias;

import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.ServicioSuscripciones;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class FactoriaServicioSuscripciones {

    private static Logger _log = Logger.getLogger(FactoriaServicioSuscripciones.class);
    
    private static String CONFIG_PARAM = "PLUGIN_SERVICIO_SUSCRIPCIONES";
    private static String DEFAULT_IMPLID = "_";
    
    private static FactoriaServicioSuscripciones SINGLETON = new FactoriaServicioSuscripciones();
    /**
     * Shared by all callers and keyed by client id or "_". Only successful loads are stored, so a
     * client that failed to load repeats the whole load attempt on every call.
     */
    private static Map<String,ServicioSuscripciones> instancias = Collections.synchronizedMap(new HashMap<String,ServicioSuscripciones>());
        
    public static FactoriaServicioSuscripciones getInstance() {
        return SINGLETON;
    }
    
    public static ServicioSuscripciones getServicioSuscripciones() {
        return getInstance().getServicioSuscripciones(ApplicationContextProvider.guessCurrentClientId());
    }
    
    /**
     * Null or blank ids such as "  " become "_". init receives the original clientId, so an
     * instance reached through the fallback below is initialised with "_", not the caller's id,
     * and is cached only under "_".
     */
    public ServicioSuscripciones getServicioSuscripciones(String clientId) {
        String key = clientId;
        if (key == null || "".equals(key.trim())) {
            key = DEFAULT_IMPLID;
        }
        
        ServicioSuscripciones result = instancias.get(key);
        if (result == null) {
            result = loadInstance(key);
            if (result != null) {
                result.init(clientId);
                instancias.put(key, result);
            }
        }
        if (result == null && !DEFAULT_IMPLID.equalsIgnoreCase(key)) {
            result = this.getServicioSuscripciones(DEFAULT_IMPLID);
        }
        return result;        
    }
    private static ServicioSuscripciones loadInstance(String key) {
        boolean defaultImpl = key == null || DEFAULT_IMPLID.equals(key) || "".equals(key);
        ServicioSuscripciones result = null;
        // For the default key, null is passed instead of the key, so the configuration read is not
        // tied to a particular client.
        SleConfigurationManager cfg = SleConfigurationManager.forClientId(defaultImpl?null:key, null);
        String clsName = cfg.getStringParameter(CONFIG_PARAM);
        if (clsName != null) {
            result = loadServicioSuscripcionesImpl(clsName);
        } else {
            _log.error(".loadInstance(" + key + ") Implementation not configured under param '" + CONFIG_PARAM + ". Returning null");
        }        
        return result;
    }

    private static ServicioSuscripciones loadServicioSuscripcionesImpl(String key) {
        ServicioSuscripciones result = null;
        if (key != null) {
            // A dotted value such as "a.b.Impl" is taken as a class name, and a plain value such
            // as "miBean" as a Spring bean name.
            if (key.contains(".")) {
                result = loadClassAndGetInstance(key);
            } else {
                result = getSpringBean(key);
            }
        }
        return result;
    }

    private static ServicioSuscripciones getSpringBean(String beanKey) {
        ServicioSuscripciones result = ApplicationContextProvider.getBeanOrNull(beanKey, ServicioSuscripciones.class);
        if (result == null) {
            _log.error(".getSpringBean('" + beanKey + "') Could'nt find bean. Returning null.");
        }
        return result;
    }

    private static ServicioSuscripciones loadClassAndGetInstance(String clsName) {
        ServicioSuscripciones result = null;
        if (clsName != null) {
            try {
                // The class needs a public no-argument constructor. Any failure, including a
                // ClassCastException when the class does not implement the interface, is logged
                // and becomes null.
                result = (ServicioSuscripciones)Class.forName(clsName).newInstance();
            } catch (Throwable t) {
                _log.error(".loadClassAndGetInstance('" + clsName + "') Could'nt load class or get new instance. Returning null.",t);
            }
        }
        return result;
    }  
}
