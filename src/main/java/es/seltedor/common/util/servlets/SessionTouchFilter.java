/*
 * Stamps each HTTP request's session with the current time under a configurable attribute name,
 * then passes the request on down the filter chain. init(FilterConfig) reads the settings that
 * doFilter uses, and destroy resets them. The no-argument init and shutdown re-run those two
 * steps.
 */
package es.seltedor.common.util.servlets;

import es.seltedor.common.util.commons.BasicValidations;

import java.io.IOException;
import java.util.Date;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SessionTouchFilter implements Filter {
	
	
	private static final String CLSNAME = "SessionTouchFilter";
	
	private static final String PARAM_ENABLED                            = "enabled";
	private static final String PARAM_SESSION_ATTRIBUTE_TO_TOUCH         = "session-attribute-to-touch";
	private static final String PARAM_SESSION_ATTRIBUTE_TO_TOUCH_DEFAULT = "last-accessed";
	
	
	private final Log _log = LogFactory.getLog(this.getClass());
	
	private FilterConfig config = null;
    
    private boolean enabled = true;
    
    /**
     * Replaced only by a non-empty "session-attribute-to-touch" init parameter.
     */
    private String sessionAttributeToTouch = PARAM_SESSION_ATTRIBUTE_TO_TOUCH_DEFAULT;
    
	
	public void init(FilterConfig config) throws ServletException {
		this.config = config;
		String ctxName = config.getServletContext().getServletContextName();
		String param = config.getInitParameter(PARAM_ENABLED);
		// Boolean.valueOf yields true only for "true" in any case, so an absent "enabled"
		// parameter turns the filter off despite the field's default.
		this.enabled = Boolean.valueOf(param);
		param = config.getInitParameter(PARAM_SESSION_ATTRIBUTE_TO_TOUCH);
		if (!BasicValidations.isEmpty(param)) {
			this.sessionAttributeToTouch = param;
		}
        if (_log.isInfoEnabled()) {
            _log.info(
            	new StringBuilder("[").
                	append(ctxName).
                	append("] ").
                	append(CLSNAME).append(".init() Filter initialized! (").
                	append(this.enabled? "ENABLED" : "DISABLED").
                	append("; Session attribute to touch='").append(this.sessionAttributeToTouch).append("')").
                toString());
        }
	}

	public void doFilter(
            ServletRequest request,
            ServletResponse response,
            FilterChain filterChain)
        throws 
            IOException,
            ServletException {
        if (enabled) {
        	if (request instanceof HttpServletRequest) {
        		HttpServletRequest httpRequest = (HttpServletRequest) request;
        		// getSession() creates a session when none exists, so every request passing an
        		// enabled filter ends up with one.
        		HttpSession httpSession = httpRequest.getSession();
        		if (httpSession != null) {
        			httpSession.setAttribute(sessionAttributeToTouch, new Date());
        		}
        	}
        }
        // The chain always continues, whether or not a timestamp was written.
        filterChain.doFilter(request, response);
	}
	
	public void destroy() {
        // After destroy, doFilter passes requests through untouched until init runs again.
        this.enabled = false;
        this.sessionAttributeToTouch = PARAM_SESSION_ATTRIBUTE_TO_TOUCH_DEFAULT;
	}
    
    
    /**
     * Reuses the config stored by init(FilterConfig), which must have run first; only a
     * ServletException is caught and logged.
     */
    public void init() {
		try {
			init(this.config);
		} catch (ServletException e) {
            if (_log.isErrorEnabled()) {
            	_log.error(CLSNAME + ".init() Error while trying to init this Initializable!", e);
            }
		}
    }
    
    public void shutdown() {
    	destroy();
    }
}
