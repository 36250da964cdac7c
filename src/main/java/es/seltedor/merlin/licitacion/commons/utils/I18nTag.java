package es.seltedor.merlin.licitacion.commons.utils;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.i18n.I18nManager;

import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Logger;

/**
 * JSP tag that prints the translation of key for the resolved locale. It always returns SKIP_BODY,
 * so its body is never rendered.
 */
public class I18nTag extends TagSupport {

	/** Logger */
	private static final Logger _log = Logger.getLogger(I18nTag.class);

	private String key = null;
	private String locale = null;
	private String defaultValue = null;
	private String arg0 = null;
	private String arg1 = null;
	private String arg2 = null;
	private String arg3 = null;
	
	public I18nTag() {
		super();
	}

	/**
	 * doStartTag
	 * @throws JspException
	 * @return int
	 */
	public int doStartTag() throws JspException {
		try {
			// Valor por defecto
			String result = null;

			ServletRequest request = pageContext.getRequest();
			HttpSession session = pageContext.getSession();
			ServletContext context = pageContext.getServletContext();
			Locale l = null;
			
			// An explicit locale attribute takes priority over the Struts locale stored in the
			// session. The attribute string is passed to new Locale as a language code only.
			if (locale == null) {
				l = (Locale) session.getAttribute("org.apache.struts.action.LOCALE");
			} else {
				l = new Locale(locale);
			}
			
			// Si no hay contexto, se carga por defecto
			if (l == null) {
				l = Constantes.MAIN_LANGUAGE;
			}

			// Valor por defecto
			if (defaultValue == null) {
				// This fallback is built from the locale attribute, not the resolved locale. With
				// no locale attribute and key "a.b", it becomes "null_a.b???".
				defaultValue = new StringBuilder(String.valueOf(locale)).append("_")
						.append(key).append("???").toString();
			}

			// Aplicacion
			if (key != null) {
				// Obtener identificador multiusuario
				String clientId = MulticlientHelper.guessClientId(request,
						session, context);

				// Parametros
				Object[] params = getParams();

				// Translate result
				result = I18nManager.getInstance(clientId).translate(key, l,
						defaultValue, params);
			}

			// Default result if needed
			if (result == null) {
				// This covers both a null key and a translator that returns null.
				result = defaultValue;
			}
			// Pintar contenido
			if (result != null) {
				JspWriter out = pageContext.getOut();
				out.print(result);
			}

		} catch (Exception e) {
			// Errors are only logged. A failed lookup therefore prints nothing, and the page goes
			// on rendering.
			_log.error(".doStartTag() Error inesperado. Detalles: "
					+ e.getMessage(), e);
		}

		// doStartTag ha de devolver una constante per salta el cuerpo de la
		// etiqueta o no. Constante de TagSupport --> SKIP_BODY = 0
		return SKIP_BODY;
	}

	/**
	 * doEndTag
	 * @return int
	 * @throws javax.servlet.jsp.JspException
	 */
	public int doEndTag() throws JspException {
		// Tag handlers may be pooled and reused, so every attribute is cleared here. Without this,
		// a defaultValue computed in one use would carry into the next.
		reset();
		return super.doEndTag();
	}

	/**
	 * Resetea el estado del tag
	 * @return void
	 */
	private void reset() {
		key = null;
		locale = null;
		defaultValue = null;
		arg0 = null;
		arg1 = null;
		arg2 = null;
		arg3 = null;
	}

	/**
	 * Calcula el numero de parametros
	 * @return un array de parametros, null si no hay nungun parametro
	 */
	private Object[] getParams() {
		// The array length comes from the highest non-null argument. With only arg2 set there are
		// three parameters, and arg0 and arg1 go through safeToString with an empty default.
		Object[] params = null;
		int paramsSize = 0;

		// Consultar e indicar cual es el ultimo parametro y asignar su valor
		if (arg0 != null)
			paramsSize = 1;

		if (arg1 != null)
			paramsSize = 2;

		if (arg2 != null)
			paramsSize = 3;

		if (arg3 != null)
			paramsSize = 4;

		if (paramsSize > 0) {
			params = new Object[paramsSize];

			// Si hay, cargar cada parametro
			if (paramsSize > 0)
				params[0] = BasicTypesOperations.safeToString(arg0, "");

			if (paramsSize > 1)
				params[1] = BasicTypesOperations.safeToString(arg1, "");

			if (paramsSize > 2)
				params[2] = BasicTypesOperations.safeToString(arg2, "");

			if (paramsSize > 3)
				params[3] = BasicTypesOperations.safeToString(arg3, "");
		}
		// Null when no argument is set.
		return params;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getArg0() {
		return arg0;
	}

	public void setArg0(String arg0) {
		this.arg0 = arg0;
	}

	public String getArg1() {
		return arg1;
	}

	public void setArg1(String arg1) {
		this.arg1 = arg1;
	}

	public String getArg2() {
		return arg2;
	}

	public void setArg2(String arg2) {
		this.arg2 = arg2;
	}

	public String getArg3() {
		return arg3;
	}

	public void setArg3(String arg3) {
		this.arg3 = arg3;
	}
}
