package es.seltedor.merlin.licitacion.commons.business.entities.usertoken.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.usertoken.UserToken;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

/**
 * Entities are keyed by the user's NIF as a String. A lookup with no matching row throws instead
 * of returning null.
 */
public interface UserTokenDao extends GenericDao<UserToken, String>  {

    /**
     * Servicio para encontrar el userToken por su clave primaria
     * @param nifUsuario
     * @return Entidad o excepción si no la encuentra
     */
    public UserToken findByPrimaryKey(String nifUsuario) throws RegistroNoEncontradoException;
    
    /**
     * Servicio para borrar los datos del userToken
     * @param userToken
     */
    public void delete(UserToken userToken);
    
}
