/*
 * Tests JWTUtilities: a token made by generateJWT, or by Token.jwtToken for a session, is
 * validated into a map of subject, issuer and extra claims. An expired token and one whose payload
 * was swapped between two tokens both end in SleException.
 */
package es.seltedor.common.util.jwt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import es.seltedor.common.util.commons.Token;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

/**
 * Tokens JWT HS256 de corta duracion.
 */
public class JWTUtilitiesTest {

    @Test
    public void unTokenVigenteDevuelveSusDatos() throws Exception {
        String token = JWTUtilities.generateJWT("sesion-1", "SLE", Collections.<String, Object>singletonMap("idUsuario", "u1"));
        // The subject and issuer come back under the keys "subject" and "issuer", next to the
        // extra claims such as idUsuario.
        Map<String, Object> datos = JWTUtilities.validateAndExtractJWT(token);
        assertEquals("sesion-1", datos.get("subject"));
        assertEquals("SLE", datos.get("issuer"));
        assertEquals("u1", datos.get("idUsuario"));

        // Token.jwtToken builds a token for a session id with the "SLE" issuer, so it passes the
        // same validation.
        Map<String, Object> deSesion = JWTUtilities.validateAndExtractJWT(new Token().jwtToken("sesion-2"));
        assertEquals("sesion-2", deSesion.get("subject"));
        assertEquals("SLE", deSesion.get("issuer"));
    }

    @Test
    public void rechazaTokensCaducadosOAlterados() throws Exception {
        // A lifetime of -1000 gives a token that has already expired when it is made.
        rechazado(JWTUtilities.generateJWT("sesion-1", "SLE", Collections.<String, Object>emptyMap(), -1000));

        String[] partes = JWTUtilities.generateJWT("sesion-1", "SLE", Collections.<String, Object>emptyMap()).split("\\.");
        String otro = JWTUtilities.generateJWT("sesion-2", "SLE", Collections.<String, Object>emptyMap()).split("\\.")[1];
        // The header and signature of one token around the payload of another no longer match, so
        // validation fails.
        rechazado(partes[0] + "." + otro + "." + partes[2]);
    }

    /**
     * Expects SleException; if validation succeeds, fail() throws an AssertionError, which is not
     * caught here and fails the test.
     */
    private static void rechazado(String token) {
        try {
            JWTUtilities.validateAndExtractJWT(token);
            fail();
        } catch (SleException e) {
            // esperado
        }
    }
}
