package es.seltedor.merlin.licitacion.commons.utils;

import java.util.regex.Pattern;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * Identificacion del cliente (clId) y de la entidad, organismo y departamento de una peticion.
 * Se guardan como atributos de la peticion y de la sesion.
 */
public final class MulticlientHelper {

  private static final Logger _log = Logger.getLogger(MulticlientHelper.class);

  /** Atributos (o parametros) en los que se busca el ID de entidad, por orden */
  public static final String[] SESSIONATTRIBUTE_ENTITYID = new String[] { Constantes.ATTRIBUTE_ENTIDAD_ID, "caId" };

  /** Atributos en los que se busca el ID de organismo, por orden */
  public static final String[] SESSIONATTRIBUTE_ORGID = new String[] { "idOrganismo", "orId" };

  /** Atributos en los que se busca el ID de departamento, por orden */
  public static final String[] SESSIONATTRIBUTE_DEPTID = new String[] { "idDepartamento", "dpId" };

  /** Un ID de cliente valido se usa en nombres de fichero (config-ID.xml): solo estos caracteres */
  private static final Pattern VALID_CLIENTID = Pattern.compile("^[A-Za-z0-9_\\-]+$");

  private MulticlientHelper() {
    super();
  }

  /**
   * El ID de cliente si es valido; si es null, vacio o tiene caracteres no permitidos, el ID por
   * defecto.
   */
  public static String filterClientId(String clientId, String defaultClientId) {
    if (clientId == null || clientId.trim().length() == 0) {
      return defaultClientId;
    }
    String result = clientId.trim();
    if (!VALID_CLIENTID.matcher(result).matches()) {
      _log.warn(".filterClientId() Invalid client id '" + clientId + "', using '" + defaultClientId + "'");
      return defaultClientId;
    }
    return result;
  }

  public static String guessClientId(HttpServletRequest request) {
    if (request == null) {
      return null;
    }
    HttpSession session = request.getSession(false);
    return guessClientId(request, session, (session != null) ? session.getServletContext() : null);
  }

  /**
   * ID de cliente del parametro o atributo clId de la peticion, o del atributo de la sesion, o del
   * atributo o parametro de inicio del contexto.
   */
  public static String guessClientId(ServletRequest request, HttpSession session, ServletContext context) {
    String result = null;
    if (request != null) {
      result = request.getParameter(Constantes.ATTRIBUTE_MULTICLIENTID);
      if (result == null) {
        result = (String) request.getAttribute(Constantes.ATTRIBUTE_MULTICLIENTID);
      }
    }
    if (result == null && session != null) {
      result = (String) getSessionAttribute(session, Constantes.ATTRIBUTE_MULTICLIENTID);
    }
    if (result == null && context != null) {
      result = (String) context.getAttribute(Constantes.ATTRIBUTE_MULTICLIENTID);
      if (result == null) {
        result = context.getInitParameter(Constantes.ATTRIBUTE_MULTICLIENTID);
      }
    }
    return result;
  }

  public static void setClientId(HttpServletRequest request, String clientId) {
    setAttribute(request, Constantes.ATTRIBUTE_MULTICLIENTID, clientId);
  }

  public static void setEntityId(HttpServletRequest request, String entityId) {
    setAttribute(request, SESSIONATTRIBUTE_ENTITYID[0], entityId);
  }

  public static String guessEntityId(HttpServletRequest request) {
    Object result = null;
    for (int i = 0; result == null && i < SESSIONATTRIBUTE_ENTITYID.length; i++) {
      result = getAttribute(request, SESSIONATTRIBUTE_ENTITYID[i]);
    }
    return (String) result;
  }

  public static void setCaIdUnique(HttpServletRequest request, Boolean caIdUnique) {
    setAttribute(request, Constantes.ATTRIBUTE_ENTIDAD_ID_UNICO, caIdUnique);
  }

  public static Boolean guessCaIdUnique(HttpServletRequest request) {
    return (Boolean) getAttribute(request, Constantes.ATTRIBUTE_ENTIDAD_ID_UNICO);
  }

  /**
   * Lo guarda en la peticion y, si hay sesion, tambien en ella (para las peticiones siguientes).
   */
  private static void setAttribute(HttpServletRequest request, String key, Object value) {
    if (request != null) {
      request.setAttribute(key, value);
      HttpSession session = request.getSession(false);
      if (session != null) {
        try {
          session.setAttribute(key, value);
        } catch (IllegalStateException e) {
          if (_log.isDebugEnabled()) {
            _log.debug(".setAttribute() Session already invalidated");
          }
        }
      }
    }
  }

  private static Object getAttribute(HttpServletRequest request, String key) {
    Object result = null;
    if (request != null) {
      result = request.getAttribute(key);
      if (result == null) {
        result = getSessionAttribute(request.getSession(false), key);
      }
    }
    return result;
  }

  private static Object getSessionAttribute(HttpSession session, String key) {
    try {
      return (session != null) ? session.getAttribute(key) : null;
    } catch (IllegalStateException e) {
      return null;
    }
  }
}
