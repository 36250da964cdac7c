/*
 * Looks up and deletes UserToken rows through the Spring HibernateTemplate inherited from
 * SimpleSpringHibernateDao. findByPrimaryKey runs the named query "findUserTokenByPrimaryKey" with
 * the NIF bound to parameter "nifUsuario" and returns the first row, raising
 * RegistroNoEncontradoException when none matches; delete hands the entity to the template.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.usertoken.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.usertoken.UserToken;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

public class UserTokenDaoHibernate extends SimpleSpringHibernateDao<UserToken, String> implements UserTokenDao {
    
    /**
     * @see es.seltedor.merlin.licitacion.commons.business.entities.usertoken.repository.UserTokenDao#findByPrimaryKey(java.lang.String)
     */
    public UserToken findByPrimaryKey(String nifUsuario) throws RegistroNoEncontradoException {
        // The name and value arrays are matched by index, so both hold one entry and position 0
        // pairs "nifUsuario" with the argument.
        String[] parametros = new String[1];
        Object[] valores = new Object[1];
        parametros[0] = "nifUsuario";
        valores[0] = nifUsuario;
        List lista = getHibernateTemplate().findByNamedQueryAndNamedParam("findUserTokenByPrimaryKey", parametros, valores);
        // If the query yields several rows, only the first is returned.
        if (!lista.isEmpty()) {
            return (UserToken) lista.get(0);
        } else {
            throw new RegistroNoEncontradoException("No encontrado UserToken por clave primaria ", nifUsuario);
        }
        
    }
    
    /**
     * UserToken no tiene campos pesados que inicializar
     */
    public void initializeHeavyFields(UserToken object) {
        
    }
    
    /**
     * @see es.seltedor.merlin.licitacion.commons.business.entities.usertoken.repository.UserTokenDao#delete(es.seltedor.merlin.licitacion.commons.business.entities.usertoken.UserToken)
     */
    public void delete(UserToken userToken) {
        getHibernateTemplate().delete(userToken);
    }
    
}
