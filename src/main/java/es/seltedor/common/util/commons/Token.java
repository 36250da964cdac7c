/*
 * Produces security strings for a session: nuevo (deprecated) returns a random UUID text, and
 * jwtToken returns a JWT whose subject is the given session id. The issuer comes from
 * Propiedades.cargaPropiedad under JWT_ISSUER, with SLE passed as the second argument.
 */
package es.seltedor.common.util.commons;

import es.seltedor.common.util.jwt.JWTUtilities;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.log4j.Logger;

public class Token {

    Logger log = Logger.getLogger(Token.class);
    
    public Token () {
    }
     /**
     * Genera una cadena aleatoria unica para ser usada como clave de seguridad
     * @return String la cadena aleatoria
     */
    @Deprecated
    public String nuevo() {
        UUID valor = UUID.randomUUID( );
        return valor.toString();
    }
    

    public String jwtToken (String sessionId) {
        
        if (log.isDebugEnabled()) log.debug ("jwtToken() : BEGIN");
        String jwtToken = new String ("");
        
        try {
            
            String issuer = Propiedades.cargaPropiedad ("JWT_ISSUER", "SLE");
            String subject = sessionId;
            Map<String, Object> customClaims = new HashMap<String, Object> ();
            // No custom claims are passed; the map is created empty.
            jwtToken = JWTUtilities.generateJWT (subject, issuer, customClaims);
        }
        catch (Exception ex) {
            // Any failure is logged and turned into an empty string, so callers detect failure by
            // checking for "" rather than by catching.
            log.error("Se ha producido un error generando el JWT para la autenticacion " + ex.getMessage());
            jwtToken = new String ("");
        }
        
        if (log.isDebugEnabled()) log.debug ("jwtToken() : END");
        return jwtToken;
    }

}
