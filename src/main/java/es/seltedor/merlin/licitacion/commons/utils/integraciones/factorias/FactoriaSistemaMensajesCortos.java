/*
 * Supplies the SistemaMensajesCortos implementation for a client. Whether instances are cached is
 * decided at load time by a boolean parameter. The getter maps the client id to a key, optionally
 * checks the shared map, and otherwise calls loadInstance. loadInstance reads
 * SISTEMA_MENSAJES_CORTOS and SISTEMA_MENSAJES_CORTOS_CACHE, and then builds the implementation
 * from a class name or a Spring bean. Each new instance is initialised with the caller's id. If
 * nothing loads for a client, the default key "_" is tried.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias;

import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.SistemaMensajesCortos;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class FactoriaSistemaMensajesCortos {
    
    private static Logger _log = Logger.getLogger(FactoriaSistemaMensajesCortos.class);
    
    private static String CONFIG_PARAM = "SISTEMA_MENSAJES_CORTOS";
    private static String DEFAULT_IMPLID = "_";
    
    private static FactoriaSistemaMensajesCortos SINGLETON = new FactoriaSistemaMensajesCortos();
    private static Map<String,SistemaMensajesCortos>  instancias = Collections.synchronizedMap(new HashMap<String,SistemaMensajesCortos>());
    
    // Se actualiza en cada carga según el parámetro CONFIG_PARAM + "_CACHE"
    private static boolean doCache = false;
    
    
    public static FactoriaSistemaMensajesCortos getInstance() {
        return SINGLETON;
    }
    
    public static SistemaMensajesCortos getSistemaMensajesCortos() {
        return getInstance().getSistemaMensajesCortos(ApplicationContextProvider.guessCurrentClientId());
    }
    
    public SistemaMensajesCortos getSistemaMensajesCortos(String clientId) {
        String key = clientId;
        if (key == null || "".equals(key.trim())) {
            key = DEFAULT_IMPLID;
        }        
        
        // doCache is read before loadInstance updates it, so the first call after class loading
        // never consults the map. While caching is off, every call creates and initialises a new
        // instance.
        SistemaMensajesCortos result =  null;
        if (doCache) {
            result = instancias.get(key);
        }
        if (result == null) {
            result = loadInstance(key);
            if (result != null) {
                result.init(clientId);
                // This value was just set by loadInstance, so it reflects the configuration of the
                // key being loaded now. An earlier entry stays in the map but is not read while
                // the flag is false.
                if (doCache) {
                    instancias.put(key, result);
                }
            }
        }
        // On this fallback, loadInstance runs again for "_" and overwrites doCache. Example: the
        // client sets _CACHE true but has no implementation, and the default sets false. Caching
        // then ends up off for every client.
        if (result == null && !DEFAULT_IMPLID.equalsIgnoreCase(key)) {
            result = this.getSistemaMensajesCortos(DEFAULT_IMPLID);
        }
        return result;
    }

    private static SistemaMensajesCortos loadInstance(String key) {
        boolean defaultImpl = (key == null || DEFAULT_IMPLID.equals(key) || "".equals(key));
        SistemaMensajesCortos result = null;
        SleConfigurationManager cfg = SleConfigurationManager.forClientId(defaultImpl?null:key, null);
        String clsName = cfg.getStringParameter(CONFIG_PARAM);
        // There is one static flag for all clients, and the key loaded most recently decides it.
        // If the parameter is missing, caching is turned off.
        doCache = cfg.getBooleanParameter(CONFIG_PARAM+"_CACHE", false);
        if (clsName != null) {
            result = loadSistemaMensajesCortosImpl(clsName);
        } else {
            _log.error(".loadInstance(" + key + ") Implementation not configured under param '" + CONFIG_PARAM + ". Returning null");
        }        
        return result;
    }

    private static SistemaMensajesCortos loadSistemaMensajesCortosImpl(String key) {
        SistemaMensajesCortos result = null;
        if (key != null) {
            // A dotted value is treated as a class name to instantiate, and any other value as a
            // Spring bean name.
            if (key.contains(".")) {
                result = loadClassAndGetInstance(key);
            } else {
                result = getSpringBean(key);
            }
        }
        return result;
    }

    private static SistemaMensajesCortos getSpringBean(String beanKey) {
        SistemaMensajesCortos result = ApplicationContextProvider.getBeanOrNull(beanKey, SistemaMensajesCortos.class);
        if (result == null) {
            _log.error(".getSpringBean('" + beanKey + "') Could'nt find bean. Returning null.");
        }
        return result;
    }

    private static SistemaMensajesCortos loadClassAndGetInstance(String clsName) {
        SistemaMensajesCortos result = null;
        if (clsName != null) {
            try {
                // This requires a public no-argument constructor. Any error, including a class
                // that does not implement SistemaMensajesCortos, is logged and results in null.
                result = (SistemaMensajesCortos)Class.forName(clsName).newInstance();
            } catch (Throwable t) {
                _log.error(".loadClassAndGetInstance('" + clsName + "') Could'nt load class or get new instance. Returning null.",t);
            }
        }
        return result;
    }     
}
