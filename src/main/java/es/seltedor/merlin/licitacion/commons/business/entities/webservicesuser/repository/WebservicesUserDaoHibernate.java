/*
 * Finds webservice users with Hibernate criteria on top of the generic Spring-Hibernate DAO.
 * findByUserPass matches user name and password exactly, returns the first hit or null, and wraps
 * any query failure in SleException.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.webservicesuser.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.webservicesuser.WebservicesUser;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class WebservicesUserDaoHibernate extends SimpleSpringHibernateDao<WebservicesUser,Long> implements WebserviceUserDao { 
	
	/** log de la clase */
	private static Logger _log = Logger.getLogger(WebservicesUserDaoHibernate.class);

	public WebservicesUserDaoHibernate() {
		// Passes the entity and key classes so the inherited generic operations know which mapped
		// type to handle.
		super(WebservicesUser.class, Long.class);
	}
	
	public void initializeHeavyFields(WebservicesUser object) {
		/* no se necesitan campos pesados en los usuarios de webservice */
	}
	
	public WebservicesUser findByUserPass(String user,String pass) throws SleException 
	{
		if(_log.isDebugEnabled()){
			_log.debug("findByUserPass() : BEGIN");
		}
		
		WebservicesUser webserviceUser=null;
		try 
		{
						
			DetachedCriteria criteria = DetachedCriteria.forClass(WebservicesUser.class);		
			criteria.add(Restrictions.eq("userName", user));
			criteria.add(Restrictions.eq("userPassword", pass));
		
			List<WebservicesUser> usuario = this.getHibernateTemplate().findByCriteria(criteria);
			// A null or empty result leaves webserviceUser null, so callers must read null as no
			// matching credentials rather than expect an exception.
			if (usuario!=null && !usuario.isEmpty())
				webserviceUser=usuario.get(0);
		} catch (Exception ex) {
	            // Only the message of the caught exception is carried into SleException, so its
	            // stack trace is lost.
	            _log.error("Se ha producido un error buscando el usuario de webservice " + ex.getMessage());
	            throw new SleException("Se ha producido un error buscando el usuario de webservice " + ex.getMessage());
	        }
		
	    if(_log.isDebugEnabled()){
			_log.debug("findByUserPass() : END");
		}
        
		return webserviceUser;
	}	
}
