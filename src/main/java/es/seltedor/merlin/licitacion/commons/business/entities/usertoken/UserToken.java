package es.seltedor.merlin.licitacion.commons.business.entities.usertoken;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;

/**
 * Persistent entity pairing a user's NIF with a token. The NIF is also the primary key, so each
 * NIF identifies exactly one UserToken.
 */
public class UserToken implements Serializable, PersistentObject {
    
    private String nifUsuario;
    private String token;
    
    /**
     * The persistence layer builds entities through this no-argument constructor and then sets
     * fields.
     */
    public UserToken() {
        
    }
    
    public UserToken(String nifUsuario, String token) {
        this.nifUsuario = nifUsuario;
        this.token = token;
    }
    
    /**
     * Gets nifUsuario
     * @return a java.lang.String
     */
    public String getNifUsuario() {
        return nifUsuario;
    }
    
    /**
     * Sets nifUsuario
     * @param nifUsuario a java.lang.String
     */
    public void setNifUsuario(String nifUsuario) {
        this.nifUsuario = nifUsuario;
    }
    
    /**
     * Gets token
     * @return a java.lang.String
     */
    public String getToken() {
        return token;
    }
    
    /**
     * Sets token
     * @param token a java.lang.String
     */
    public void setToken(String token) {
        this.token = token;
    }
    
    /**
     * @see es.seltedor.common.util.persistance.PersistentObject#getPrimaryKey()
     */
    public Serializable getPrimaryKey() {
        // Returns the NIF, which matches the String id type of UserTokenDao. Changing the NIF
        // changes the entity's identity.
        return getNifUsuario();
    }
    
}
