/*
 * Keeps a context-wide map from session id to SessionInfo in step with the container's session
 * lifecycle, and lets callers find other live sessions that carry the same "dniTarjeta" and
 * "cifEmpresa" values as a given session. The container calls sessionCreated and sessionDestroyed,
 * which add and remove entries. The static helpers then read that same map to count matching
 * sessions or to invalidate them. Every path reaches the map through getActiveSessions, which
 * shares one static instance and also publishes it as a ServletContext attribute.
 */
package es.seltedor.common.util.servlets;

import es.seltedor.common.util.collections.CollectionsOperations;
import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.debug.DebugOperations;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionActivationListener;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.log4j.Logger;

public class SessionInfoListener implements HttpSessionListener, HttpSessionActivationListener, HttpSessionAttributeListener {
	
	
	private static final String CLSNAME = "SessionInfoListener";
	
	private static final Logger _log = Logger.getLogger(SessionInfoListener.class);
    
    /**
     * Name of the ServletContext attribute under which the shared session map is published, so
     * that a map already placed there is reused.
     */
    public static final String ACTIVE_SESSIONS_INFO_ATTRIBUTE_KEY = CLSNAME + ".ACTIVE_SESSIONS";
    
	
    /**
     * Cached after the first getActiveSessions call; from then on the ServletContext is no longer
     * consulted, so the first context seen supplies the map for all later callers.
     */
    private static Map activeSessions = null;
	
	
    /**
     * Synchronized so that two first callers cannot each create a map. It looks in the cache, then
     * in the context attribute, and only creates and publishes a new synchronized HashMap when
     * both are empty. It needs a non-null session, since it reads the context from it.
     */
    public static synchronized Map getActiveSessions(HttpSession httpSession) {
        ServletContext sc = httpSession.getServletContext();
        if (activeSessions == null) {
        	activeSessions = (Map) sc.getAttribute(ACTIVE_SESSIONS_INFO_ATTRIBUTE_KEY);
            if (activeSessions == null) {
            activeSessions = Collections.synchronizedMap(CollectionsOperations.getInstance().newHashMap());
            sc.setAttribute(ACTIVE_SESSIONS_INFO_ATTRIBUTE_KEY, activeSessions);
            }
        }
        return activeSessions;
    }

	
    public void sessionCreated(HttpSessionEvent event) {
    	HttpSession httpSession = event.getSession();
        String sessionId = (httpSession != null)? httpSession.getId() : null;
        try {
            if (_log.isDebugEnabled()) {
                _log.debug(CLSNAME + ".sessionCreated() " + sessionId);
            }
            Map activeSessions = getActiveSessions(httpSession);
            // A session id already in the map is replaced: its old SessionInfo is removed and
            // cleared before the new one goes in.
            SessionInfo oldsession = (SessionInfo) activeSessions.remove(sessionId);
            if (oldsession != null) {
                oldsession.clear();
            }
            // Built through the overridable newSessionInfo hook, so subclasses can store their own
            // SessionInfo type.
            SessionInfo newsession = newSessionInfo(httpSession);
            activeSessions.put(sessionId, newsession);
            if (_log.isDebugEnabled()) {
                StringBuffer buff = new StringBuffer(CLSNAME).append(".sessionCreated() ActiveSessions AFTER= ");
                DebugOperations.appendDebugStringFor(activeSessions, buff);
                _log.debug(buff);
            }
        } catch (Throwable e) {
            // Any failure is only logged as a warning; nothing propagates back to the container
            // from session creation.
            _log.warn(".sessionCreated() No se pudo trazar sesi\u00f3n " + sessionId, e);
        }
    }

    /**
     * Drops the session's entry and clears its SessionInfo; an id not in the map is ignored.
     */
    public void sessionDestroyed(HttpSessionEvent event) {
        HttpSession httpSession = event.getSession();
        String sessionId = (httpSession != null)? httpSession.getId() : null;
        try {
            if (_log.isDebugEnabled()) {
                _log.debug(CLSNAME + ".sessionDestroyed() " + sessionId);
            }
            Map activeSessions = getActiveSessions(httpSession);
            SessionInfo oldsession = (SessionInfo) activeSessions.remove(sessionId);
            if (oldsession != null) {
                oldsession.clear();
            }
            if (_log.isDebugEnabled()) {
                StringBuffer buff = new StringBuffer(CLSNAME).append(".sessionDestroyed() ActiveSessions AFTER= ");
                DebugOperations.appendDebugStringFor(activeSessions, buff);
                _log.debug(buff);
            }
        } catch (Throwable e) {
            _log.warn(".sessionDestroyed() No se pudo trazar sesi\u00f3n " + sessionId, e);
        }
    }
    
    /**
     * Passivation and activation leave the map untouched.
     */
    public void sessionWillPassivate(HttpSessionEvent se) {
    }
    
    public void sessionDidActivate(HttpSessionEvent se) {
    }


    protected SessionInfo newSessionInfo(HttpSession httpSession) {
    	return new SessionInfo(httpSession);
    }
    
	/**
	 * Warns when a non-null, non-Serializable value is bound to a session. Null values pass
	 * silently, and any exception while building the message is swallowed.
	 */
	public void attributeAdded(HttpSessionBindingEvent event) {
        if (event != null) {
            try {
                Object evValue = event.getValue();
                if ((evValue != null) && (!(evValue instanceof Serializable))) {
                    _log.warn(
                            ".attributeAdded() Added attribute '" + event.getName() +
                            "' of class '" + evValue.getClass() +
                            "' to session '" + event.getSession().getId() +
                            "' which does NOT implements java.io.Serializable. Check it!");
                }
            } catch (Throwable e) {
            }
        }
	}

	public void attributeRemoved(HttpSessionBindingEvent httpSessionBindingEvent) {
	}

	public void attributeReplaced(HttpSessionBindingEvent httpSessionBindingEvent) {
	}
	
	/**
	 * Collects the ids of every other tracked session whose getNifFirma and getCifEmpresa both
	 * match the current session's values, then removes, invalidates and clears those sessions.
	 * Example: with entries A (current), B sharing both values and C sharing only the first, only
	 * B is removed; A is kept because its own id is excluded.
	 */
	public static void destruirSesionesAntiguas(HttpSession httpSession) {
		Map activeSessions = getActiveSessions(httpSession);
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuffer(CLSNAME).append(".destruirSesionesAntiguas() BEGIN"));
        }
        ArrayList <String>listaIdSesionesBorrar = new ArrayList<String>();
        
        // An absent attribute is replaced by an empty string before comparing.
        String nifSesion = httpSession.getAttribute("dniTarjeta")!=null?httpSession.getAttribute("dniTarjeta").toString() : "";
        String cifSesion = httpSession.getAttribute("cifEmpresa")!=null?httpSession.getAttribute("cifEmpresa").toString() : "";

        // A synchronizedMap must be locked by hand while iterating its key set, or a concurrent
        // put from sessionCreated could break the loop.
        synchronized (activeSessions) {
        for(Object key : activeSessions.keySet()) {
        	SessionInfo sessionInfo = (SessionInfo) activeSessions.get(key);
        	if (BasicTypesOperations.equals(nifSesion, sessionInfo.getNifFirma()) && 
        			BasicTypesOperations.equals(cifSesion, sessionInfo.getCifEmpresa())
        			&& !BasicTypesOperations.equals(httpSession.getId(), sessionInfo.getId())
        			){
        		
    			listaIdSesionesBorrar.add(sessionInfo.getId());
    			
    			if (_log.isDebugEnabled()) {
    				_log.debug(new StringBuffer(CLSNAME).append(".destruirSesionesAntiguas()").append(" : ")
    						.append("Destruyendo la sesi\u00f3n: ").append(sessionInfo.getId()));
    			}
    		}
        }
        }
        // Removal runs after the loop, outside the lock, because removing from the map while
        // iterating its key set would throw ConcurrentModificationException. An entry already gone
        // by now is skipped.
        for(String idSession : listaIdSesionesBorrar) {
            SessionInfo oldsession = (SessionInfo) activeSessions.get(idSession);
            activeSessions.remove(idSession);
            if (oldsession != null) {
                oldsession.invalidate();
                oldsession.clear();
            }
        }
	       
		if (_log.isDebugEnabled()) {
            _log.debug(new StringBuffer(CLSNAME).append(".destruirSesionesAntiguas() END"));
        }
	}
	
	
	
	/**
	 * Returns how many other tracked sessions carry the same "dniTarjeta" and "cifEmpresa" values
	 * as this one, without changing the map; for example, the current session plus two matching
	 * ones gives 2. As a side effect, it first resets the session attribute "PestanhaDuplicada" to
	 * "0".
	 */
	public static Integer contarSesionesAnterioresActivas(HttpSession httpSession) {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuffer(CLSNAME).append(".contarSesionesAnterioresActivas() BEGIN"));
		}
		Map activeSessions = getActiveSessions(httpSession);

		Integer numSesiones = 0;



			String nifSesion = httpSession.getAttribute("dniTarjeta")!=null?httpSession.getAttribute("dniTarjeta").toString() : "";
			String cifSesion = httpSession.getAttribute("cifEmpresa")!=null?httpSession.getAttribute("cifEmpresa").toString() : "";

			if (_log.isDebugEnabled()) {
				_log.debug(new StringBuffer(CLSNAME).append(".contarSesionesAnterioresActivas()").append(": ")
						.append("Buscando sesiones activas para el NIF: ")
						.append(nifSesion)
						.append(" y CIF empresa: ")
						.append(cifSesion));
			}

			httpSession.setAttribute("PestanhaDuplicada", "0");
			synchronized (activeSessions) {
			for(Object key : activeSessions.keySet()) {
				SessionInfo sessionInfo = (SessionInfo) activeSessions.get(key);
				if (_log.isDebugEnabled()) {
					_log.debug(new StringBuffer(CLSNAME).append(".contarSesionesAnterioresActivas()").append(": ")
							.append("comprobando en la sesi\u00f3n (ID: ").append(sessionInfo.getId())
							.append(" NIF: ").append(sessionInfo.getNifFirma())
							.append(" CIF: ").append(sessionInfo.getCifEmpresa())
							.append(")"));
				}


				// The current session is excluded by id, so a lone session counts 0.
				if(!BasicTypesOperations.equals(httpSession.getId(), sessionInfo.getId()) && 
						 BasicTypesOperations.equals(nifSesion, sessionInfo.getNifFirma()) && 
	        			 BasicTypesOperations.equals(cifSesion, sessionInfo.getCifEmpresa())){

					numSesiones++;
					
				}
			}
			}
			if (_log.isDebugEnabled()) {
				_log.debug(new StringBuffer(CLSNAME).append(".contarSesionesAnterioresActivas()").append(": ")
						.append("Encontradas ")
						.append(numSesiones)
						.append(" activas."));
			}
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuffer(CLSNAME).append(".contarSesionesAnterioresActivas() END"));
		}
		return numSesiones;
	}
}
