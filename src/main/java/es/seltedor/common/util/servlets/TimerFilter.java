/*
 * Measures how long each request takes through the rest of the filter chain and logs it with the
 * context name, request URI and session id. Times up to one minute go to debug level, and longer
 * ones always go out as warnings. init(FilterConfig) sets the enabled flag and keeps the config
 * that doFilter reads. When the filter is disabled, the request is passed straight on.
 */
package es.seltedor.common.util.servlets;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class TimerFilter implements Filter {
	
	
	private static final String CLSNAME = "TimerFilter";
	
	private static final Logger _log = Logger.getLogger(TimerFilter.class);
    
	private static final String PARAM_ENABLED = "enabled";
	
	
	private FilterConfig config = null;
    
    private boolean enabled = true;
    
	
	public void init(FilterConfig config) throws ServletException {
		this.config = config;
		String ctxName = config.getServletContext().getServletContextName();
		String param = config.getInitParameter(PARAM_ENABLED);
		// Only "true" in any case enables timing; without the parameter the filter starts
		// disabled.
		this.enabled = Boolean.valueOf(param);
        if (_log.isInfoEnabled()) {
            _log.info(
            	new StringBuilder("[").
                	append(ctxName).
                	append("] ").
                	append(CLSNAME).append(".init() Filter initialized! (").
                	append(this.enabled? "ENABLED" : "DISABLED").
                	append(")").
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
        	// Wall-clock time, so the measurement includes every later filter and the servlet.
        	long before = System.currentTimeMillis();
    		String ctxName = config.getServletContext().getServletContextName();
    		String name = "";
    		String sessionId = "-";
    		if (request instanceof HttpServletRequest) {
    			HttpServletRequest hr = (HttpServletRequest) request;
    			// getSession() creates a session if the request has none, so timing a request can
    			// start one.
    			HttpSession session = hr.getSession();
    			name = hr.getRequestURI();
    			if (session != null) {
    				sessionId = session.getId();
    			}
    		}
            if (_log.isDebugEnabled()) {
                _log.debug(
            		new StringBuffer().
            			append(CLSNAME).
            			append(".doFilter() AppContext='").
            			append(ctxName).
            			append("'; URI='").
            			append(name).
            			append("'; SessionId='").
            			append(sessionId).
            			append("' begins... "));
            }
            // If the chain throws, the exception propagates and no elapsed time is logged.
            filterChain.doFilter(request, response);
        	long after = System.currentTimeMillis();
            long elapsedTime = after - before;
            // Example: before 1000 and after 62500 give 61500 ms, above the 60000 ms limit, so the
            // warn branch logs it even with debug off.
            if (elapsedTime <= 60000L) {
                if (_log.isDebugEnabled()) {
                    _log.debug(
                		new StringBuffer().
                			append(CLSNAME).
                			append(".doFilter() AppContext='").
                			append(ctxName).
                			append("'; URI='").
                			append(name).
                			append("'; SessionId='").
                			append(sessionId).
                			append("' processed in ").
                			append(elapsedTime).
                			append("ms"));
                }
            } else {
                _log.warn(
            		new StringBuffer().
            			append(CLSNAME).
            			append(".doFilter() AppContext='").
            			append(ctxName).
            			append("'; URI='").
            			append(name).
            			append("'; SessionId='").
            			append(sessionId).
            			append("' processed in ").
            			append(elapsedTime).
            			append("ms"));
            }
        } else {
            filterChain.doFilter(request, response);
        }
	}
	
	/**
	 * Turns timing off; requests still pass through the else branch.
	 */
	public void destroy() {
        this.enabled = false;
	}
    
    
    /**
     * Re-runs init(FilterConfig) with the stored config, so init(FilterConfig) must have run
     * first.
     */
    public void init() {
		try {
			init(this.config);
		} catch (ServletException e) {
            _log.error(CLSNAME + ".init() Error while trying to init this Initializable!", e);
		}
    }
    
    public void shutdown() {
    	destroy();
    }
}
