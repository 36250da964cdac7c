package es.seltedor.merlin.licitacion.commons.utils;

import es.seltedor.common.util.configuration.ConfigurationManager;
import es.seltedor.merlin.commons.commons.ModelSession;
import es.seltedor.merlin.licitacion.commons.services.configuration.ServiceMultilevelConfiguration;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;

/**
 * Configuracion multinivel: departamento &gt; organismo &gt; entidad (CaId) &gt; cliente (ClId) &gt;
 * general. Busca primero en BD a traves del servicio ServiceMultilevelConfiguration del contexto
 * de Spring (si lo hay) y, si no, en los ficheros de ConfigurationManager (config-ClId.xml o
 * config.xml).
 */
public class SleConfigurationManager extends ConfigurationManager {

  private static final Logger _log = Logger.getLogger(SleConfigurationManager.class);

  /** Ultimo contexto consultado y servicio encontrado en el */
  private static ApplicationContext lastContext = null;
  private static ServiceMultilevelConfiguration lastService = null;

  /** Nivel para el que se leen los parametros */
  private ModelSession modelSession = null;
  private Date onDate = null;

  protected SleConfigurationManager(ModelSession modelSession, Date onDate) {
    super();
    this.modelSession = modelSession;
    this.onDate = onDate;
  }

  /**
   * Configuracion de la peticion en curso (cliente, entidad, organismo y departamento de la
   * sesion).
   */
  public static SleConfigurationManager forCurrent() {
    ModelSession ms = ApplicationContextProvider.guessCurrentModelSession();
    if (ms == null) {
      return forClientId(ApplicationContextProvider.guessCurrentClientId(), null);
    }
    return new SleConfigurationManager(ms, null);
  }

  public static SleConfigurationManager forClientId(String clientId) {
    return forClientId(clientId, null, null, null, null);
  }

  /**
   * Configuracion del cliente, vigente en la fecha dada (null: ahora).
   */
  public static SleConfigurationManager forClientId(String clientId, Date onDate) {
    return forClientId(clientId, null, null, null, onDate);
  }

  public static SleConfigurationManager forClientId(String clientId, String entityId, String organizationId,
      String departmentId, Date onDate) {
    ModelSession ms = new ModelSession();
    ms.setClientId(clientId);
    ms.setEntityId(entityId);
    ms.setOrganizationId(organizationId);
    ms.setDepartmentId(departmentId);
    return new SleConfigurationManager(ms, onDate);
  }

  /**
   * Configuracion de la peticion dada (para las etiquetas JSP).
   */
  public static SleConfigurationManager forRequest(ServletRequest request, HttpSession session, ServletContext context,
      Date onDate) {
    ModelSession ms = null;
    if (request instanceof HttpServletRequest) {
      ms = ApplicationContextProvider.guessCurrentModelSession((HttpServletRequest) request);
    }
    if (ms == null) {
      ms = new ModelSession();
    }
    if (ms.getClientId() == null) {
      ms.setClientId(MulticlientHelper.guessClientId(request, session, context));
    }
    return new SleConfigurationManager(ms, onDate);
  }

  /************ Metodos Accesores de Recuperacion de Parametros ******************/

  /**
   * Primer valor del parametro, o defaultValue si no esta en ningun nivel.
   */
  @Override
  public String getStringParameter(String keyName, String defaultValue) {
    String[] values = getStringArrayParameter(keyName, null);
    return (values != null && values.length > 0) ? values[0] : defaultValue;
  }

  @Override
  public String[] getStringArrayParameter(String keyName) {
    return getStringArrayParameter(keyName, null);
  }

  @Override
  public String[] getStringArrayParameter(String keyName, String[] defaultValue) {
    ServiceMultilevelConfiguration service = getService();
    if (service != null) {
      return service.getStringArrayParameter(keyName, defaultValue, getClientId(), modelSession, onDate);
    }
    return getFileConfiguration().getStringArrayParameter(keyName, defaultValue);
  }

  /**
   * Claves del nivel de ficheros del cliente.
   */
  @Override
  public Iterator iterator() {
    return getFileConfiguration().iterator();
  }

  private String getClientId() {
    return (modelSession != null) ? modelSession.getClientId() : null;
  }

  private ConfigurationManager getFileConfiguration() {
    return ConfigurationManager.getInstance(getClientId());
  }

  /**
   * Servicio ServiceMultilevelConfiguration del contexto de Spring (buscado por tipo), o null si
   * aun no hay contexto o no lo tiene. Solo se guarda cuando se encuentra, para volver a buscarlo
   * si el contexto aun se estaba arrancando.
   */
  private static synchronized ServiceMultilevelConfiguration getService() {
    ApplicationContext ctx = ApplicationContextProvider.getApplicationContext();
    if (ctx != lastContext || lastService == null) {
      lastContext = ctx;
      lastService = null;
      if (ctx != null) {
        try {
          Map<String, ServiceMultilevelConfiguration> beans = ctx.getBeansOfType(ServiceMultilevelConfiguration.class);
          if (!beans.isEmpty()) {
            lastService = beans.values().iterator().next();
          }
        } catch (Exception e) {
          _log.warn(".getService() Cannot get ServiceMultilevelConfiguration from context: " + e.getMessage());
        }
      }
    }
    return lastService;
  }
}
