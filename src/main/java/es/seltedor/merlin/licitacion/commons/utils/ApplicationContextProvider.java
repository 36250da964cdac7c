/*
 * Spring hands its ApplicationContext to setApplicationContext, which stores it in a static field;
 * classes without injection, such as the upload servlet, then read beans from that field
 * statically. The other methods resolve per-request values: client, entity, organization and
 * department ids, locale, language and user id. They search the given request, then its session,
 * then the servlet context, or else the request bound to the current thread by Spring, and fall
 * back to a default. guessCurrentModelSession and newTraceInfoFor combine these lookups into
 * ModelSession and TraceInfo objects.
 */
package es.seltedor.merlin.licitacion.commons.utils;

import static org.springframework.web.context.request.RequestAttributes.SCOPE_GLOBAL_SESSION;
import static org.springframework.web.context.request.RequestAttributes.SCOPE_REQUEST;
import static org.springframework.web.context.request.RequestAttributes.SCOPE_SESSION;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.exceptions.TraceInfo;
import es.seltedor.common.util.i18n.I18nManager;
import es.seltedor.merlin.commons.commons.ModelSession;

import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Spring must create this class as a bean for the static context to be set; until then every bean
 * lookup sees null.
 */
public class ApplicationContextProvider implements ApplicationContextAware {

	private static final Logger _log = Logger.getLogger(ApplicationContextProvider.class);

	/**
	 * One static field holds the context for the whole class loader; a later setApplicationContext
	 * call replaces the earlier context.
	 */
	private static ApplicationContext APP_CTX = null;

	/**
	 * Tried in this order by newTraceInfoFor; the first key with a non-null value gives the user
	 * id.
	 */
	private static final String[] SESSIONATTRIBUTE_USERID = new String[] { "dni", "nifUsuario", "dniTarjeta" };
	private static final String SESSIONATTRIBUTE_IDIOMA = "idioma";
	private static final String SESSIONATTRIBUTE_LOCALE = "org.apache.struts.action.LOCALE";
	/**
	 * Request-scope key read by newTraceInfoFor as the request id.
	 */
	private static final String REQUESTATTRIBUTE_ID = "_REQUESTID_";

	@SuppressWarnings({ "NullableProblems" })
	public void setApplicationContext(ApplicationContext ctx) {
		if (_log.isDebugEnabled())
			_log.debug(".setApplicationContext() Spring ApplicationContext set!");
		APP_CTX = ctx;
	}

	public static ApplicationContext getApplicationContext() {
		return APP_CTX;
	}

	/**
	 * The bean of that name and type, or null (logged) when the context has none.
	 */
	public static <T> T getBeanOrNull(String name, Class<T> type) {
		try {
			// A null APP_CTX raises a NullPointerException, which is a RuntimeException, so before
			// Spring has set the context this also returns null and logs an error.
			return APP_CTX.getBean(name, type);
		} catch (RuntimeException e) {
			_log.error(".getBeanOrNull('" + name + "') Could'nt get bean.", e);
			return null;
		}
	}

	public static String guessClientId(HttpServletRequest request) {
		// With no request, the client id comes from the thread-bound request under the "clId" key.
		return request != null ? MulticlientHelper.guessClientId(request) : guessCurrentClientId();
	}

	public static String guessClientId(ServletRequest request, HttpSession session, ServletContext context) {
		return MulticlientHelper.guessClientId(request, session, context);
	}

	public static void setClientId(HttpServletRequest request, String clientId) {
		MulticlientHelper.setClientId(request, clientId);
	}

	private static Object guessAttribute(String attrKey, Object defaultValue) {
		return guessAttribute(null, attrKey, defaultValue);
	}
	/**
	 * Checks the request, then its session, then the servlet context, stopping at the first
	 * non-null value. With no request, it checks the thread-bound request, session and
	 * global-session scopes in that order.
	 */
	private static Object guessAttribute(HttpServletRequest request, String attrKey, Object defaultValue) {
		Object result = null;
		if (request != null) {
			result = request.getAttribute(attrKey);
			HttpSession session = null;
			if (result == null) {
				// request.getSession() creates a session when none exists, so a lookup that misses
				// at request level can start a session.
				session = request.getSession();
				if (session != null) {
					session.getServletContext();
					result = session.getAttribute(attrKey);
				}
			}
			// The servlet context is reached only through the session, so it is checked only when
			// the request-level lookup missed.
			if (result == null && session != null) {
				ServletContext context = session.getServletContext();
				result = context.getAttribute(attrKey);
			}
		} else {
			try {
				// RequestContextHolder.currentRequestAttributes throws when no request is bound to
				// the current thread, and the cast throws for non-servlet attributes. Both are
				// caught below and the default is returned.
				ServletRequestAttributes attr = (ServletRequestAttributes) RequestContextHolder.currentRequestAttributes();
				if (attr != null) {
					result = attr.getAttribute(attrKey, SCOPE_REQUEST);
					if (result == null)
						result = attr.getAttribute(attrKey, SCOPE_SESSION);
					if (result == null)
						result = attr.getAttribute(attrKey, SCOPE_GLOBAL_SESSION);
				}
			} catch (Exception e) {
				_log.debug(".guessAttribute(" + attrKey + ") Cannot access thread-bound request! Returning default value...");
			}
		}
		// The default also replaces a value that was present but null at every level. A value of
		// the wrong type is returned anyway and fails at the caller's cast.
		if (result == null) {
			result = defaultValue;
		}
		return result;
	}

	@SuppressWarnings({ "UnusedDeclaration" })
	private static Object guessAttribute(ServletRequest request, HttpSession session, ServletContext context, String attrKey, Object defaultValue) {
		Object result = null;
		if (request != null) {
			result = request.getAttribute(attrKey);
			if (result == null && session != null) {
				session.getServletContext();
				result = session.getAttribute(attrKey);
			}
			if (result == null && session != null)
				result = context.getAttribute(attrKey);
		} else {
			try {
				ServletRequestAttributes attr = (ServletRequestAttributes) RequestContextHolder.currentRequestAttributes();
				if (attr != null) {
					result = attr.getAttribute(attrKey, SCOPE_REQUEST);
					if (result == null)
						result = attr.getAttribute(attrKey, SCOPE_SESSION);
					if (result == null)
						result = attr.getAttribute(attrKey, SCOPE_GLOBAL_SESSION);
				}
			} catch (Exception e) {
				_log.debug(".guessAttribute(" + attrKey + ") Cannot access thread-bound request! Returning default value...");
			}
		}
		if (result == null) {
			result = defaultValue;
		}
		return result;
	}

	public static String guessCurrentClientId() {
		return (String) guessAttribute("clId", null);
	}

	public static ModelSession guessCurrentModelSession() {
		return guessCurrentModelSession(null);
	}

	/**
	 * @return el ModelSession
	 */
	public static ModelSession guessCurrentModelSession(HttpServletRequest request) {
		// A ModelSession already stored under "_MODELSESSION_" is preferred. Otherwise a new one
		// is built on each call and not stored back.
		ModelSession result = (ModelSession) guessAttribute(request, "_MODELSESSION_", null);
		if (result == null) {
			String clId = guessClientId(request);
			String caId = guessEntityId(request);
			// Null is returned when neither a client id nor an entity id can be found;
			// organization and department alone are not enough.
			if (clId != null || caId != null) {
				String orId = guessOrganizationId(request);
				String dpId = guessDepartmentId(request);
				// The locale is always resolved through the thread-bound request, even when a
				// request argument was given.
				Locale l = guessCurrentLocale();

				result = new ModelSession();
				result.setClientId(clId);
				result.setEntityId(caId);
				result.setOrganizationId(orId);
				result.setDepartmentId(dpId);
				result.setUserLocale(l);
			}
		}
		return result;
	}

	public static TraceInfo newTraceInfoFor(Object sender, boolean detailed) {
		return newTraceInfoFor(sender, detailed, false);
	}
	@SuppressWarnings({ "WeakerAccess" })
	public static TraceInfo newTraceInfoFor(Object sender, boolean detailed, boolean silent) {
		TraceInfo result = new TraceInfo();
		if (sender != null) {
			result.setClassName(sender.getClass().getName());
		}

		try {
			ServletRequestAttributes attr = (ServletRequestAttributes) RequestContextHolder.currentRequestAttributes();
			if (attr != null) {
				result.setRequestId(BasicTypesOperations.safeToString(attr.getAttribute(REQUESTATTRIBUTE_ID, SCOPE_REQUEST)));
				result.setSessionId(attr.getSessionId());

				// Buscamos el userId
				String value = null;
				// The loop stops at the first key whose value is non-null, so "dni" wins over
				// "nifUsuario" and "dniTarjeta".
				for (int i = 0; i < SESSIONATTRIBUTE_USERID.length && value == null; i++) {
					String key = SESSIONATTRIBUTE_USERID[i];
					value = BasicTypesOperations.safeToString(guessAttribute(key, null));
				}

				result.setUserId(value);
			}
		} catch (Exception e) {
			if (!silent)
				_log.debug(".newTraceInfoFor() Cannot access thread-bound request!");
		}
		result.setClientId(guessCurrentClientId());

		// The stack trace is taken inside this three-argument method. Element 0 is this method and
		// element 1 its direct caller, so element 2 is the real caller when entry was through the
		// two-argument overload. A direct caller of this overload gets its own caller's frame
		// instead.
		if (detailed) {
			Throwable t = new Throwable();
			StackTraceElement[] elements = t.getStackTrace();
			// Guards against a short stack, for example when frames are omitted by the JVM.
			if (elements.length >= 3) {
				result.setMethodName(elements[2].getMethodName());
				result.setLineNumber(elements[2].getLineNumber());
			}
		}

		return result;
	}

	public static Locale guessCurrentLocale() {
		// Priority: a string under "idioma" first, then the Struts locale attribute, then
		// I18nManager.MAIN_LANGUAGE.
		Locale result = I18nManager.MAIN_LANGUAGE;
		String idioma = ( String ) guessAttribute(SESSIONATTRIBUTE_IDIOMA, null);
		if (idioma != null){
            result = DescripcionPagina.getLocale(idioma);
        } else {
			Locale sessionLocale = ( Locale ) guessAttribute(SESSIONATTRIBUTE_LOCALE, null);
			if (sessionLocale != null)
				result = sessionLocale;
		}
		return result;
	}

	public static void setEntityId(HttpServletRequest request, String idEntidad) {
		MulticlientHelper.setEntityId(request,idEntidad);
	}

	@SuppressWarnings({ "WeakerAccess" })
	public static String guessEntityId(HttpServletRequest request) {
		String result = null;
		// Keys from MulticlientHelper are tried in array order, and the first non-null value is
		// returned; null is returned when none matches. The organization and department lookups
		// below follow the same scheme.
		for (int i=0, requestAttrsLen = MulticlientHelper.SESSIONATTRIBUTE_ENTITYID.length; result == null && i < requestAttrsLen; ++i) {
			String attrKey = MulticlientHelper.SESSIONATTRIBUTE_ENTITYID[i];
			result = (String) guessAttribute(request, attrKey, null);
		}
		return result;
	}

	public static String guessOrganizationId(HttpServletRequest request) {
		String result = null;
		for (int i=0, requestAttrsLen = MulticlientHelper.SESSIONATTRIBUTE_ORGID.length; result == null && i < requestAttrsLen; ++i) {
			String attrKey = MulticlientHelper.SESSIONATTRIBUTE_ORGID[i];
			result = (String) guessAttribute(request, attrKey, null);
		}
		return result;
	}

	public static String guessDepartmentId(HttpServletRequest request) {
		String result = null;
		for (int i=0, requestAttrsLen = MulticlientHelper.SESSIONATTRIBUTE_DEPTID.length; result == null && i < requestAttrsLen; ++i) {
			String attrKey = MulticlientHelper.SESSIONATTRIBUTE_DEPTID[i];
			result = (String) guessAttribute(request, attrKey, null);
		}
		return result;
	}

	public static void setCaIdUnique(HttpServletRequest request, Boolean idEntidad) {
		MulticlientHelper.setCaIdUnique(request, idEntidad);
	}

	public static Boolean guessCaIdUnique(HttpServletRequest request) {
		return MulticlientHelper.guessCaIdUnique(request);
	}

	/**
	 * @return el idioma actual
	 */
	public static String guessCurrentLanguage(){

		Locale l = guessCurrentLocale();
		String idioma = null;
		// Locale.equals compares language, country and variant, so only exactly es_ES gives
		// "Espanol". Any other locale, including plain "es" without a country, gives "Euskera".
		if (l.equals(new Locale("es", "ES"))) {
			idioma = "Espanol";
		} else {
			idioma = "Euskera";
		}
		return idioma;
	}

	/**
	 * @return el identificador de idioma
	 */
	public static Integer guessCurrentLanguageId(){

		String idioma = guessCurrentLanguage();

		// guessCurrentLanguage returns one of two non-empty strings, so the result is 1 for es_ES
		// and 2 for every other locale.
		Integer  salida = 1;
		if (BasicValidations.isEmpty(idioma)) return salida;

		if (!idioma.equals("Espanol")) {
			salida = 2;
		}

		return salida;
	}

}
