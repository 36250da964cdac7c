/*
 * Loads and caches one Commons Configuration per client id and offers typed parameter lookups over
 * it. getInstance filters the id, then returns a cached manager or builds one through
 * loadConfiguration, which tries the client's config-<id>.xml and falls back to config.xml. The
 * static cache is shared by all callers and is guarded by the synchronized getInstance and reset.
 * The numeric, byte and boolean getters read the value as a string and hand it to
 * BasicTypesOperations for conversion with a default. reset empties the cache so that later
 * lookups reload from the files.
 */
package es.seltedor.common.util.configuration;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.io.IOOperations;
import es.seltedor.merlin.licitacion.commons.utils.MulticlientHelper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.configuration.AbstractConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationFactory;
import org.apache.log4j.Logger;

public class ConfigurationManager {

  /**
   * Client id used when none is given; loadConfiguration skips the per-client file for it and
   * loads config.xml directly.
   */
  private static final String DEFAULT_CLIENTID = "_";

  private static final Logger _log = Logger.getLogger(ConfigurationManager.class);

  /** Atributos **/
  private static Map<String, ConfigurationManager> INSTANCES = new HashMap<String, ConfigurationManager>(5);
  /**
   * Null only when built through the protected no-arg constructor; every getter dereferences it.
   */
  private Configuration config = null;

  /** Constructores **/
  ConfigurationManager(Configuration cfg) {
    super();
    config = cfg;
    // Disabling delimiter parsing makes Commons Configuration return a value such as "a,b" as one
    // string instead of splitting it into a list, so getString sees the whole text.
    if (config != null && config instanceof AbstractConfiguration) {
      ((AbstractConfiguration) config).setDelimiterParsingDisabled(true);
    }

  }

  protected ConfigurationManager() {
    super();
  }
    
  public static synchronized ConfigurationManager getInstance(String clientId) {
    // The filtered id is the cache key, so ids that filter to the same value share one manager.
    clientId = MulticlientHelper.filterClientId(clientId, DEFAULT_CLIENTID);
    ConfigurationManager result = ConfigurationManager.INSTANCES.get(clientId);
    if (result == null) {
      result = loadConfiguration(clientId);
      // Only a successful load is cached; a failed load is tried again on every later call.
      if (result != null) {
        ConfigurationManager.INSTANCES.put(clientId, result);
      }
    }
    // Result is still null here only when both the client file and config.xml failed; retrying
    // with the default id loads config.xml once more and may still return null, and the recursion
    // stops because the default id never recurses.
    if (result == null && !BasicTypesOperations.equals(DEFAULT_CLIENTID, clientId)) {
      result = getInstance(DEFAULT_CLIENTID);
    }
    return result;
  }
  

  private static ConfigurationManager loadConfiguration(String clientId) {
    ConfigurationManager result = null;
    // A null id or the default id skips this block; for example, id "acme" looks for
    // config-acme.xml on the classpath.
    if ((clientId != null) && (!DEFAULT_CLIENTID.equals(clientId))) {
      String configFile = "config-" + clientId + ".xml";
      boolean tryWithCommonsConfiguration = true;

      InputStream is = null;

      try {

        is = ConfigurationManager.class.getClassLoader().getResourceAsStream(configFile);
        // Reading one byte checks that the resource exists: a missing file gives a null stream,
        // this call throws, and the catch below skips the Commons Configuration attempt.
        is.read();

      } catch (Exception e) {
        _log.warn(".initConfiguration() Cannot initialize configuration from config file '" + configFile
            + "'. Will try with default config file. Details :" + e.getMessage());
        tryWithCommonsConfiguration = false;
      } finally {
        // ConfigurationFactory loads the file by name, so the probe stream is closed whether or
        // not the read succeeded.
        IOOperations.closeInputStreamSilently(is);
      }

      if (tryWithCommonsConfiguration) {
        try {
          ConfigurationFactory configurationFactory = new ConfigurationFactory(configFile);
          Configuration configuration = configurationFactory.getConfiguration();
          if (configuration != null) {
            result = new ConfigurationManager(configuration);
          } else {
            _log.warn(".initConfiguration() Error initializing configuration from config file '" + configFile
                + "', null configuration");
          }
        } catch (Exception e) {
          _log.warn(".initConfiguration() Cannot initialize configuration from config file '" + configFile
              + "'. Will try with default config file. Details " + e.getMessage(), e);
        }
      }
    }
    // Si no existe el config por cliente, se carga el config por defecto
    if (result == null) {
      // Reached for the default id, for a missing client file, or when the client file did not
      // load; failures here are logged at error level and leave the result null.
      String configFile = "config.xml";
      try {
        ConfigurationFactory configurationFactory = new ConfigurationFactory(configFile);
        Configuration configuration = configurationFactory.getConfiguration();
        if (configuration != null) {
          result = new ConfigurationManager(configuration);
        } else {
          _log.error(".initConfiguration() Error initializing configuration from config file '" + configFile
              + "', null configuration");
        }
      } catch (Exception e) {
        _log.error(".initConfiguration() Error initializing configuration from config file '" + configFile + "'. Details "
            + e.getMessage(), e);
      }
    }
    return result;
  }


  /************ Metodos Accesores de Recuperacion de Parametros ******************/

  public String getStringParameter(String keyName) {
    return getStringParameter(keyName, null);
  }


  public String getStringParameter(String keyName, String defaultValue) {
    return getConfiguration().getString(keyName, defaultValue);
  }


  public String[] getStringArrayParameter(String keyName) {
    return getConfiguration().getStringArray(keyName);
  }

  public String[] getStringArrayParameter(String keyName, String[] defaultValue) {
    String[] result = getConfiguration().getStringArray(keyName);
    // A missing key gives an empty array, not null
    if (result == null || result.length == 0) {
      // Null and an empty array both take the default, which may itself be null.
      result = defaultValue;
    }
    return result;
  }

  public Integer getIntegerParameter(String keyName, Integer defaultValue) {
    // Reads through getStringParameter with a null default, so a missing key reaches the converter
    // as null.
    return BasicTypesOperations.toInteger(getStringParameter(keyName), defaultValue);
  }

  public Long getLongParameter(String keyName) {
    return getLongParameter(keyName, null);
  }

  public Long getLongParameter(String keyName, Long defaultValue) {
    return BasicTypesOperations.toLongObject(getStringParameter(keyName), defaultValue);
  }

  public Byte getByteParameter(String keyName) {
    return getByteParameter(keyName, null);
  }

  public byte getByteParameter(String keyName, byte defaultValue) {
    // Delegates to the Byte overload with the boxed default and auto-unboxes the result.
    return getByteParameter(keyName, Byte.valueOf(defaultValue));
  }

  public Byte getByteParameter(String keyName, Byte defaultValue) {
    return BasicTypesOperations.toByteObject(getStringParameter(keyName), defaultValue);
  }

  public Boolean getBooleanParameter(String keyName) {
    return getBooleanParameter(keyName, null);
  }

  public boolean getBooleanParameter(String keyName, boolean defaultValue) {
    // Delegates to the Boolean overload with the boxed default and auto-unboxes the result.
    return getBooleanParameter(keyName, Boolean.valueOf(defaultValue));
  }

  public Boolean getBooleanParameter(String keyName, Boolean defaultValue) {
    return BasicTypesOperations.toBooleanObject(getStringParameter(keyName), defaultValue);
  }


  public Iterator iterator() {
    // Returns the raw, untyped key iterator from Commons Configuration.
    return getConfiguration().getKeys();
  }

  private Configuration getConfiguration() {
    return this.config;
  }


  public static synchronized boolean reset() {

    // Managers that callers already hold keep their old configuration; only later getInstance
    // calls reload the files.
    if (INSTANCES != null) {
      INSTANCES.clear();
    }

    return true;
  }
}
