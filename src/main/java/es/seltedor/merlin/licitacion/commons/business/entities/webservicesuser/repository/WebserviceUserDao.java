/*
 * Extends the generic DAO for WebservicesUser, keyed by Long, with a lookup of a user by name and
 * password.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.webservicesuser.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.webservicesuser.WebservicesUser;
import es.seltedor.merlin.licitacion.exceptions.SleException;

public interface WebserviceUserDao extends GenericDao <WebservicesUser,Long>{

	public WebservicesUser findByUserPass(String user,String pass) throws SleException;
}
