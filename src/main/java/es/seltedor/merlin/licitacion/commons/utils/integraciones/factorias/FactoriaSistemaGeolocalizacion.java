/*
 * Chooses and caches the ServicioGeolocalizacion implementation per client.
 * getServicioGeolocalizacion maps the client id to a key and checks the shared map. On a miss,
 * loadInstance reads SISTEMA_GEOLOCALIZACION for that client. loadServicioGeolocalizacionImpl then
 * either instantiates the named class by reflection or fetches a Spring bean. A loaded instance is
 * initialised and stored once per key. If the client yields nothing, the default key "_" is tried.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.factorias;

import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.ServicioGeolocalizacion;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class FactoriaSistemaGeolocalizacion {
    
    private static Logger _log = Logger.getLogger(FactoriaSistemaGeolocalizacion.class);
    
    private static String CONFIG_PARAM = "SISTEMA_GEOLOCALIZACION";
    private static String DEFAULT_IMPLID = "_";
    
    private static FactoriaSistemaGeolocalizacion SINGLETON = new FactoriaSistemaGeolocalizacion();
    /**
     * Static, so one cache serves the whole application. A key is added only after a successful
     * load and init, and a missing implementation is never cached.
     */
    private static Map<String,ServicioGeolocalizacion>  instancias = Collections.synchronizedMap(new HashMap<String,ServicioGeolocalizacion>());
    
    
    public static FactoriaSistemaGeolocalizacion getInstance() {
        return SINGLETON;
    }
    
    public static ServicioGeolocalizacion getServicioGeolocalizacion() {
        return getInstance().getServicioGeolocalizacion(ApplicationContextProvider.guessCurrentClientId());
    }
    
    /**
     * Example: for clientId null, the key is "_", and a miss there returns null with no further
     * fallback. For "C1" with no configured implementation, the call recurses with "_", whose
     * instance is initialised with "_" and cached under "_" only.
     */
    public ServicioGeolocalizacion getServicioGeolocalizacion(String clientId) {
        String key = clientId;
        if (key == null || "".equals(key.trim())) {
            key = DEFAULT_IMPLID;
        }        
        
        ServicioGeolocalizacion result = instancias.get(key);
        if (result == null) {
            result = loadInstance(key);
            if (result != null) {
                result.init(clientId);
                instancias.put(key, result);
            }
        }
        if (result == null && !DEFAULT_IMPLID.equalsIgnoreCase(key)) {
            result = this.getServicioGeolocalizacion(DEFAULT_IMPLID);
        }
        return result;
    }

    private static ServicioGeolocalizacion loadInstance(String key) {
        boolean defaultImpl = (key == null || DEFAULT_IMPLID.equals(key) || "".equals(key));
        ServicioGeolocalizacion result = null;
        // A null client id is used for the default key, so the configuration is not read for a
        // specific client.
        SleConfigurationManager cfg = SleConfigurationManager.forClientId(defaultImpl?null:key, null);
        String clsName = cfg.getStringParameter(CONFIG_PARAM);
        if (clsName != null) {
            result = loadServicioGeolocalizacionImpl(clsName);
        } else {
            _log.error(".loadInstance(" + key + ") Implementation not configured under param '" + CONFIG_PARAM + ". Returning null");
        }        
        return result;
    }

    private static ServicioGeolocalizacion loadServicioGeolocalizacionImpl(String key) {
        ServicioGeolocalizacion result = null;
        if (key != null) {
            // The presence of a dot is the only test: "x.y.Clase" is loaded as a class, while
            // "beanGeo" is looked up as a Spring bean of type ServicioGeolocalizacion.
            if (key.contains(".")) {
                result = loadClassAndGetInstance(key);
            } else {
                result = getSpringBean(key);
            }
        }
        return result;
    }

    private static ServicioGeolocalizacion getSpringBean(String beanKey) {
        ServicioGeolocalizacion result = ApplicationContextProvider.getBeanOrNull(beanKey, ServicioGeolocalizacion.class);
        if (result == null) {
            _log.error(".getSpringBean('" + beanKey + "') Could'nt find bean. Returning null.");
        }
        return result;
    }

    private static ServicioGeolocalizacion loadClassAndGetInstance(String clsName) {
        ServicioGeolocalizacion result = null;
        if (clsName != null) {
            try {
                // This needs a public no-argument constructor. Catching Throwable also covers
                // class-loading errors and a failed cast, and each of these yields null after
                // logging.
                result = (ServicioGeolocalizacion)Class.forName(clsName).newInstance();
            } catch (Throwable t) {
                _log.error(".loadClassAndGetInstance('" + clsName + "') Could'nt load class or get new instance. Returning null.",t);
            }
        }
        return result;
    }     
}
