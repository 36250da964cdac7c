/*
 * A JSP tag that writes one configuration parameter into the page. The container sets paramKey and
 * defaultValue through the setters, then doStartTag builds a SleConfigurationManager from the
 * current request, session and servlet context, prints the looked-up value or the default, and
 * skips the body. doEndTag clears both attributes afterwards.
 */
package es.seltedor.merlin.licitacion.commons.utils;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Logger;

public class GetConfigParamTag extends TagSupport {

	private static final Logger _log = Logger.getLogger(GetConfigParamTag.class);
	
	private String paramKey = null;
	private String defaultValue = "";

	public GetConfigParamTag() {
	}

	@Override
	public int doStartTag() throws JspException {
		try {
			
			String result = null;
                        if (paramKey != null) {
                           ServletRequest request = pageContext.getRequest();
                            HttpSession session = pageContext.getSession();
                           ServletContext context = pageContext.getServletContext();
                           SleConfigurationManager cfg = SleConfigurationManager.forRequest( request, session, context, null );
                           result = cfg.getStringParameter(paramKey,defaultValue);

                        }
                        // With no paramKey the lookup is skipped and the default is printed. If
                        // the default is null as well, nothing is written.
                        if (result == null) result = defaultValue;
			if (result != null) {				
				JspWriter out = pageContext.getOut();
				out.print(result);
			}			
		} catch (Exception e) {
			// Any failure in the lookup or the write is logged and swallowed, so the page keeps
			// rendering without the value.
			_log.error(".doStartTag() Error inesperado. Detalles: " + e.getMessage(), e);
		}
		return SKIP_BODY;
	}

	/**
	 * Limpia las propiedades de la etiqueta al terminar
	 * 
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	@Override
	public int doEndTag() throws JspException {
		// Clears the attributes before the container reuses this instance, so a key or default
		// from one use does not carry over to the next tag.
		reset();
		return super.doEndTag();
	}

	private void reset() {
		this.paramKey= null;
		this.defaultValue = null;
	}

	public String getParamKey() {
		return paramKey;
	}

	public void setParamKey(String paramKey) {
		this.paramKey = paramKey;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

}
