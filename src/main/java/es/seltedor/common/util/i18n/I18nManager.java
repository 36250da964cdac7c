package es.seltedor.common.util.i18n;

import es.seltedor.common.util.configuration.ConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.MulticlientHelper;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Gestor de los textos internacionalizables de la aplcaci&oacute;n.
 * <br>&nbsp;<br>
 * Est&aacute; implementado como un Singleton parametrizado, por lo que
 * se deber&aacute; obtener una instancia a trav&eacute;s del m&eacute;todo
 * {@link #getInstance(String)}.
 * <br>&nbsp;<br>
 * Los textos se definir&aacute;n en ficheros de propiedades con los idiomas
 * soportados (como m&iacute;nimo, para espa&ntilde;ol). En el fichero por
 * defecto (el que corresponde al espa&ntilde;ol), en caso de utilizar
 * caracteres especiales (&acute;, &ntilde;, etc.) deber&aacute; utilizar
 * necesariamente la notaci&oacute;n _uXXXX para cada uno de ellos
 * (por ejemplo, para la &ntilde; _u00f1 y para la &Ntilde; _u00d1).
 * <br>&nbsp;<br>
 * Para un cliente concreto, el nombre del fichero de textos ser&aacute; el
 * nombre base seguido de '-' y del ID del cliente.
 * <br>&nbsp;<br>
 * Si no pudieran cargarse los textos de un cliente concreto, se
 * utilizar&aacute;n los del cliente por defecto.
 * <br>&nbsp;<br>
 * El nombre 'base' del fichero debe incluirse en la configuración del gestor de
 * configuración ({@link ConfigurationManager}) con la clave
 * I18nManager.BundleName.
 * <br>&nbsp;<br>
 * Si no se incluyera, se tomará el valor por defecto textos.messages
 *
 *
 * El gestor admite parámetros sustituibles en las claves utilizando la
 * clase Statndar {@link MessageFormat}, utilizando para ello elementos
 * de la forma {n}, en donde n corresponde al valor numérico a sustituir
 */
public class I18nManager {

        /**
         * Key of the default client. It is also the key that getBundleFileName leaves without a
         * "-id" suffix.
         */
        private static final String DEFAULT_CLIENTID = "_";


        private static final Logger _log = Logger.getLogger(I18nManager.class);

        /**
         * Language used when a caller passes no Locale, and for the fallback bundle load in
         * loadManager.
         */
        public static final Locale MAIN_LANGUAGE = new Locale ("es", "ES");


        /**
         * One manager per filtered client id, created lazily by getInstance. Emptied by reset().
         */
        private static Map<String, I18nManager> INSTANCES = new HashMap<String, I18nManager>(5);


        /** ID del cliente asociado al gestor. */
        private String clientId = null;
        /** Bundles de textos cargados, por idioma. */
        private Map<Locale, ResourceBundle> bundles = null;



        /**
         * Constructor.
         * @param clientId
         * 		ID del cliente asociado al gestor.
         * @param b
         * 		{@link ResourceBundle} con los textos a gestionar.
         */
        I18nManager (String clientId, ResourceBundle b) {
        	this.clientId = clientId;
                bundles = new HashMap<Locale, ResourceBundle>();
                // The bundle is stored under its own locale, which may differ from the one that
                // was asked for.
                bundles.put (b.getLocale(), b);
        }



        /**
         * Obtiene la instancia general del gestor de internacionalización, cargada
         * con los textos asociados al cliente para crear la instancia.
         * @param clientId
         * 		ID del cliente para el que se inicializa el gestor, o <code>null</code>
         * 		para crear el gestor correspondiente al cliente por defecto.
         * @return
         * 		Gestor de internacionalizaci&oacute;n cargado con los textos
         * 		correspondientes al cliente indicado.
         */
        public static synchronized I18nManager getInstance (String clientId) {
        	// Both filters run before the lookup, so the cache key is the filtered id and never
        	// the raw one.
        	clientId = MulticlientHelper.filterClientId(clientId, DEFAULT_CLIENTID);
        	clientId = filterSaasClientId(clientId);
        	
                I18nManager result = INSTANCES.get(clientId);
                if (result==null) {
                        result = loadManager (clientId);
                        INSTANCES.put(clientId, result);
                }
                // If the client's texts cannot be loaded, the caller gets the default client's
                // manager. For the default client itself this can be null.
                if (result==null && !DEFAULT_CLIENTID.equals(clientId)) {
                        result = getInstance(DEFAULT_CLIENTID);
                }
                return result;
        }


        /**
         * Inicializa un gestor de internacionalización para un cliente dado.
         * @param clientId
         * 		ID del cliente para el que se inicializa el gestor, o <code>null</code>
         * 		para crear el gestor correspondiente al cliente por defecto.
         * @return
         * 		Gestor de internacionalizaci&oacute;n cargado con los textos
         * 		correspondientes al cliente indicado.
         */
        private static I18nManager loadManager (String clientId) {
                I18nManager result = null;
                // Step one tries the client file with the JVM default locale. The default client
                // skips it and goes straight to step two.
                if (clientId!=null && !DEFAULT_CLIENTID.equals(clientId)) {
                        String bundleFile = getBundleFileName (clientId);
                        try {
                                ResourceBundle bundle = ResourceBundle.getBundle(bundleFile);
                                if (bundle!=null) {
                                        result = new I18nManager (clientId, bundle);
                                } else {
                                        _log.error (new StringBuilder().append(".loadManager() Error initializing manager from file '")
                                                        .append(bundleFile)
                                                        .append("', null configuration")
                                                        .toString());
                                }
                        } catch (Exception e) {
                                _log.error (
                                                new StringBuilder().append(".loadManager() Error initializing manager from file '")
                                                .append(bundleFile)
                                                .append("'. Details ")
                                                .append(e.getMessage())
                                                .toString(), e);
                        }
                }
                // Step two is the fallback: the same file name, loaded with MAIN_LANGUAGE. If both
                // steps fail, the result is null and the errors are logged.
                if (result == null) {
                        //cargamos el general con main_language
                        String bundleFile = getBundleFileName (clientId);
                        try {
                                ResourceBundle bundle = ResourceBundle.getBundle(bundleFile, MAIN_LANGUAGE);
                                if (bundle!=null) {
                                        result = new I18nManager (clientId, bundle);
                                } else {
                                        _log.error (new StringBuilder().append(".loadManager() Error initializing manager from file '")
                                                        .append(bundleFile)
                                                        .append("', null configuration")
                                                        .toString());
                                }
                        } catch (Exception e) {
                                _log.error (
                                                new StringBuilder().append(".loadManager() Error initializing manager from file '")
                                                .append(bundleFile)
                                                .append("'. Details ")
                                                .append(e.getMessage())
                                                .toString(), e);
                        }
                }
                return result;
        }


        /**
         * Obtiene el nombre del fichero con los textos a internacionalizar, para un cliente.
         * @param clientId
         * 		ID del cliente, o <code>null</code> para el cliente por defecto.
         */
        private static String getBundleFileName (String clientId) {
        	// The base name comes from I18nManager.BundleName and falls back to "textos.messages".
        	// For example, client "abc" gives "textos.messages-abc".
        	String result = ConfigurationManager.getInstance(clientId).getStringParameter("I18nManager.BundleName");
        	if (result==null) {
        		result = "textos.messages";
        	}
        	if (clientId!=null && !DEFAULT_CLIENTID.equals(clientId)) {
        		result = new StringBuilder().append(result).append("-").append(clientId).toString();
        	}
        	return result;
        }


        /**
         * Obtiene su correspondencia en texto para cierta clave y lenguaje.
         * @param l
         * 		Lenguaje requerido.
         * @param keyName
         * 		Nombre de la clave.
         * @return
         * 		El texto correspondiente a la clave, o <code>null</code> si
         * 		dicha clave no se hubiera encontrado, o no se hubiera cargado
         * 		un fichero de textos adecuado.
         */
        public String translate (Locale l, String keyName) {
                // Same as translate(keyName, l) with the arguments swapped; it returns null for a
                // missing key.
                return translate (keyName, l, null);
        }


        /**
         * Obtiene su correspondencia en texto para cierta clave y lenguaje.
         * @param keyName
         *              Nombre de la clave.
         * @param l
         *              Lenguaje requerido.
         * @return
         *              El texto correspondiente a la clave, o <code>null</code> si
         *              dicha clave no se hubiera encontrado, o no se hubiera cargado
         *              un fichero de textos adecuado.
         */
        public String translate (String keyName, Locale l) {
                return translate (keyName, l, null);
        }


        /**
         * Obtiene su correspondencia en texto para cierta clave y lenguaje.
         * @param keyName
         * 		Nombre de la clave.
         * @param l
         * 		Lenguaje requerido.
         * @param defaultValue
         * 		Valor por defecto en caso de obtener un error al recuperar el valor
         * 		que corresponda a la clave indicada.
         * @return
         * 		El texto correspondiente a la clave, o el valor por defecto si
         * 		dicha clave no se hubiera encontrado, o no se hubiera cargado
         * 		un fichero de textos adecuado.
         */
        public String translate (String keyName, Locale l, String defaultValue) {
                return translate(keyName, l, defaultValue, null);
        }


        /**
         * Obtiene su correspondencia en texto para cierta clave y lenguaje.
         * @param keyName
         * 		Nombre de la clave.
         * @param l
         * 		Lenguaje requerido.
         * @param defaultValue
         * 		Valor por defecto en caso de obtener un error al recuperar el valor
         * 		que corresponda a la clave indicada.
         * @param params
         * 		Par&aacute;metros (si los hubiera) a sustituir en la clave.
         * @return
         * 		El texto correspondiente a la clave, o el valor por defecto si
         * 		dicha clave no se hubiera encontrado, o no se hubiera cargado
         * 		un fichero de textos adecuado.
         */
        public String translate (String keyName, Locale l, String defaultValue, Object[] params) {
                String result;
                try {
                        // MissingResourceException covers both a missing key and a bundle that
                        // cannot be found for this locale, and both lead to defaultValue.
                        result = getBundle(l).getString(keyName);
                } catch (MissingResourceException e) {
                        result = defaultValue;
                }
                // MessageFormat runs only when params are given. Texts with params must therefore
                // double any literal single quote, while texts without params are returned as
                // written.
                if (result!=null && params!=null) {
                        result = MessageFormat.format(result, params);
                }
                return result;
        }



        /**
         * Obtiene el bundle de textos asociado al lenguaje indicado y
         * para el ID de cliente propio del gestor.
         * @param l
         * 		Lenguaje solicitado, o <code>null</code>
         * @return
         * 		Bundle de textos para el lenguaje y manejador indicados,
         * 		o bien el bundle por defecto.
         */
        private synchronized ResourceBundle getBundle (Locale l) {
                // A null Locale means MAIN_LANGUAGE.
                if (l == null) {
                        l = MAIN_LANGUAGE;
                }
                ResourceBundle result = bundles.get(l);
                if (result==null) {
                        // Bundles for new locales are loaded on first use and cached under the
                        // locale they actually resolved to.
                        result = ResourceBundle.getBundle(getBundleFileName(clientId), l);
                        if (result!=null) {
                                bundles.put(result.getLocale(), result);
                        }
                }
                return result;
        }


    /**
     * Vacía las instancias del gestor y la caché de {@link ResourceBundle}.
     */
    public static synchronized boolean reset() {
            if (INSTANCES != null) {
                    INSTANCES.clear();
            }
            ResourceBundle.clearCache();
            return true;
    }


    /**
     * Si el cliente indicado es, en realidad, el identificador de un subcliente
     * en un entorno SaaS, se arreglará para que devuelva siempre el cliente por defecto.
     * @param clientId
     * 			ID del cliente (o del subcliente de SaaS) indicado.
     * @return
     * 			Su ID, o el por defecto {@code "_"} si era el ID de un subcliente.
     */
    private static String filterSaasClientId (String clientId) {
        try {
            Integer.valueOf(clientId);
            //se trata de un id de subcliente SaaS ==> usar cliente por defecto
            clientId = DEFAULT_CLIENTID;
        } catch (NumberFormatException nfe) {
            //se ha informado un id de cliente (por lo tanto, NO es SaaS)
        	// --> OK
        } catch (Exception e) {
            _log.error(new StringBuffer("filterSaasClientId() Error obteniendo el clientId ")
        			.append(e.getMessage()));
        }
        return clientId;
    }
}
