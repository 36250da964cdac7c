package es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias;

import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.RegistroTelematico;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Factoria para obtener una implementación concreta de Registro telematico que depende del clientId y la configuración
 * de la plataforma.
 */
public class FactoriaRegistroTelematico {

    private static Logger _log = Logger.getLogger(FactoriaRegistroTelematico.class);
    
    /**
     * Holds either a fully qualified class name or a Spring bean name.
     */
    private static String CONFIG_PARAM = "REGISTRO_TELEMATICO";
    private static String DEFAULT_IMPLID = "_";
    
    private static FactoriaRegistroTelematico SINGLETON = new FactoriaRegistroTelematico();
    /**
     * Client id to instance, with "_" as the default entry. Failed loads are not cached and are
     * retried on each call.
     */
    private static Map<String,RegistroTelematico> instances  =  Collections.synchronizedMap(new HashMap<String,RegistroTelematico>());
    
    /**
     * Obtener una instancia lista para trabajar con ella de la implementación de intefaz de Registro telematico.
     * @return la instancia para el cliente actual, o null si no hay ninguna configurada
     */
    public static RegistroTelematico getRegistroTelematico() {
        return getInstance().getRegistroTelematico(ApplicationContextProvider.guessCurrentClientId());
    }

    
    public static FactoriaRegistroTelematico getInstance() {
        return SINGLETON;
    }
    
    /**
     * Obtener una instancia lista para trabajar con ella de la implementación de intefaz de Registro telematico.
     * @param clientId identificador del cliente; si está vacío se usa la implementación por defecto
     * @return la instancia del cliente o, si no la hay, la por defecto; null si tampoco existe
     */
    public RegistroTelematico getRegistroTelematico(String clientId) {
        String key = clientId;
        // Blank or null ids use the default key. Other ids are used untrimmed.
        if (key == null || "".equals(key.trim())) {
            key = DEFAULT_IMPLID;
        }        
        
        RegistroTelematico result = instances.get(key);
        if (result == null) {
            result = loadInstance(key);
            if (result != null) {
                // The original clientId is passed, so the default instance may be initialized with
                // null, "" or "_".
                result.init(clientId);
                instances.put(key, result);
            }
        }
        // This check ends the recursion. A failed default lookup returns null.
        if (result == null && !DEFAULT_IMPLID.equalsIgnoreCase(key)) {
            result = this.getRegistroTelematico(DEFAULT_IMPLID);
        }
        return result;
    }
    
    
    private static RegistroTelematico loadInstance(String key) {
        boolean defaultImpl = (key == null || DEFAULT_IMPLID.equals(key) || "".equals(key));
        RegistroTelematico result = null;
        // Passing null makes the configuration return the platform-level value instead of a
        // client's value.
        SleConfigurationManager cfg = SleConfigurationManager.forClientId(defaultImpl?null:key, null);
        String clsName = cfg.getStringParameter(CONFIG_PARAM);
        if (clsName != null) {
            result = loadRegistroTelematicoImpl(clsName);
        } else {
            _log.error(".loadInstance(" + key + ") Implementation not configured under param '" + CONFIG_PARAM + ". Returning null");
        }       
        return result;
    }
    
    private static RegistroTelematico loadRegistroTelematicoImpl(String key) {
        RegistroTelematico result = null;
        if (key != null) {
            // Dotted names are instantiated by reflection and are not Spring-managed. Undotted
            // names come from the application context.
            if (key.contains(".")) {
                result = loadClassAndGetInstance(key);
            } else {
                result = getSpringBean(key);
            }
        }
        return result;
    }
    
    private static RegistroTelematico getSpringBean(String beanKey) {
        RegistroTelematico result = ApplicationContextProvider.getBeanOrNull(beanKey, RegistroTelematico.class);
        if (result == null) {
            _log.error(".getSpringBean('" + beanKey + "') Could'nt find bean. Returning null.");
        }
        return result;

    }    
    
    private static RegistroTelematico loadClassAndGetInstance(String clsName) {
        RegistroTelematico result = null;
        if (clsName != null) {
            try {
                // Missing classes, missing constructors and linkage errors are all caught, logged
                // and turned into null.
                result = (RegistroTelematico)Class.forName(clsName).newInstance();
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
            // Cached instances are dropped without being closed. The next call re-reads
            // configuration and calls init again.
            instances.clear();
        }
        return true;
    }   
    
}
