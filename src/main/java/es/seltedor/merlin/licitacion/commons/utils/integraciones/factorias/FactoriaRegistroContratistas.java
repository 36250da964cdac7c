package es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias;

import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.RegistroContratistas;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Factoria para obtener una implementación concreta de Registro contratistas que depende del clientId y la configuración
 * de la plataforma.
 */
public class FactoriaRegistroContratistas {

    private static Logger _log = Logger.getLogger(FactoriaRegistroContratistas.class);
    
    /**
     * Configuration parameter that holds either a class name or a Spring bean name.
     */
    private static String CONFIG_PARAM = "REGISTRO_CONTRATISTAS";
    private static String DEFAULT_IMPLID = "_";
    
    private static FactoriaRegistroContratistas SINGLETON = new FactoriaRegistroContratistas();
    /**
     * Keyed by client id, or "_" for the platform default. Only non-null results are stored, so a
     * client without configuration is resolved again on every call.
     */
    private static Map<String,RegistroContratistas> instances  =  Collections.synchronizedMap(new HashMap<String,RegistroContratistas>());
    
    /**
     * Obtener una instancia lista para trabajar con ella de la implementación de intefaz de Registro contratistas.
     * @return la instancia para el cliente actual, o null si no hay ninguna configurada
     */
    public static RegistroContratistas getRegistroContratistas() {
        return getInstance().getRegistroContratistas(ApplicationContextProvider.guessCurrentClientId());
    }

    
    public static FactoriaRegistroContratistas getInstance() {
        return SINGLETON;
    }
    
    /**
     * Obtener una instancia lista para trabajar con ella de la implementación de intefaz de Registro contratistas.
     * @param clientId identificador del cliente; si está vacío se usa la implementación por defecto
     * @return la instancia del cliente o, si no la hay, la por defecto; null si tampoco existe
     */
    public RegistroContratistas getRegistroContratistas(String clientId) {
        String key = clientId;
        // Null, empty and whitespace-only ids all select the default key.
        if (key == null || "".equals(key.trim())) {
            key = DEFAULT_IMPLID;
        }        
        
        RegistroContratistas result = instances.get(key);
        if (result == null) {
            result = loadInstance(key);
            if (result != null) {
                // init receives the raw clientId, not the normalized key. The first caller decides
                // whether the default entry is initialized with null, a blank string or "_".
                result.init(clientId);
                instances.put(key, result);
            }
        }
        // The default key never falls back again, so this recursion goes at most one level deep.
        if (result == null && !DEFAULT_IMPLID.equalsIgnoreCase(key)) {
            result = this.getRegistroContratistas(DEFAULT_IMPLID);
        }
        return result;
    }
    
    
    private static RegistroContratistas loadInstance(String key) {
        boolean defaultImpl = (key == null || DEFAULT_IMPLID.equals(key) || "".equals(key));
        RegistroContratistas result = null;
        // A null client id reads the platform-level value of the parameter.
        SleConfigurationManager cfg = SleConfigurationManager.forClientId(defaultImpl?null:key, null);
        String clsName = cfg.getStringParameter(CONFIG_PARAM);
        if (clsName != null) {
            result = loadRegistroContratistasImpl(clsName);
        } else {
            _log.error(".loadInstance(" + key + ") Implementation not configured under param '" + CONFIG_PARAM + ". Returning null");
        }       
        return result;
    }
    
    private static RegistroContratistas loadRegistroContratistasImpl(String key) {
        RegistroContratistas result = null;
        if (key != null) {
            // For example, a value like "a.b.Impl" is loaded by reflection, while "implBean" is
            // fetched from the Spring context.
            if (key.contains(".")) {
                result = loadClassAndGetInstance(key);
            } else {
                result = getSpringBean(key);
            }
        }
        return result;
    }
    
    private static RegistroContratistas getSpringBean(String beanKey) {
        RegistroContratistas result = ApplicationContextProvider.getBeanOrNull(beanKey, RegistroContratistas.class);
        if (result == null) {
            _log.error(".getSpringBean('" + beanKey + "') Could'nt find bean. Returning null.");
        }
        return result;

    }    
    
    private static RegistroContratistas loadClassAndGetInstance(String clsName) {
        RegistroContratistas result = null;
        if (clsName != null) {
            try {
                // The class needs an accessible no-arg constructor. Any Throwable, including
                // linkage errors, is logged and gives null.
                result = (RegistroContratistas)Class.forName(clsName).newInstance();
            } catch (Throwable t) {
                _log.error(".loadClassAndGetInstance('" + clsName + "') Could'nt load class or get new instance. Returning null.", t);
            }
        }
        return result;
    }   

    /**
     * Limpieza de cache, para forzar una nueva inicialización.
     * @return siempre true
     */
    public static boolean reset() {
        if (instances != null) {
            // Instances are dropped, not closed. The next lookup loads and initializes them again.
            instances.clear();
        }
        return true;
    }   
    
}
