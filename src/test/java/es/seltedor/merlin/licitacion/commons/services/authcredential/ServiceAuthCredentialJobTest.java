/*
 * Walks login credentials of application "JOB" with SHA1 hashing through ServiceAuthCredential.
 * The tests cover lock by failed attempts and unlock by token, user and administrative locks,
 * change, reset and remember, and archive and reactivation. Each test creates its own login
 * through alta, and comprobar reports whether a login with the given password succeeds. Tokens for
 * unlocking come from the credential returned by the lock, reset, remember or last failed check.
 */
package es.seltedor.merlin.licitacion.commons.services.authcredential;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.seltedor.ContextTestSupport;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.security.SecurityViolationException;
import es.seltedor.merlin.licitacion.commons.business.entities.authcredential.AuthenticationCredential;
import es.seltedor.merlin.licitacion.commons.business.entities.authcredential.CredentialStatusEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.authcredential.CredentialTypeEnum;

import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Login credentials: unlock by token, change, reset, remember, administrative lock, archive and find.
 */
public class ServiceAuthCredentialJobTest extends ContextTestSupport {

    private static final CredentialTypeEnum SHA1 = CredentialTypeEnum.SHA1;

    @Autowired
    private ServiceAuthCredential servicio;

    /**
     * The new credential expires thirty days from now, so it is still valid for every check in
     * these tests.
     */
    private void alta(String usuario, String clave) throws Exception {
        servicio.storeNewAuthenticationCredential("JOB", usuario, SHA1, clave, true, null, DateOperations.addDaysToDate(new Date(), 30), null, null);
    }

    /**
     * Only the success flag of the result is used, and the caller address is fixed at 127.0.0.1.
     */
    private boolean comprobar(String usuario, String clave) throws Exception {
        return servicio.checkAuthenticationCredential("JOB", usuario, SHA1, clave, true, "127.0.0.1", false).isSuccessfulOperation();
    }

    @Test
    public void seDesbloqueaConElToken() throws Exception {
        alta("bloqueo", "buena");
        AuthenticationCredentialResult r = null;
        // Five wrong passwords lock the credential, and r keeps the last result because its
        // credential carries the validation token needed to unlock.
        for (int i = 0; i < 5; i++) {
            r = servicio.checkAuthenticationCredential("JOB", "bloqueo", SHA1, "mala", true, "127.0.0.1", false);
        }
        // Once locked, even the right password is refused.
        assertFalse(comprobar("bloqueo", "buena"));

        try {
            // A token that does not match the credential's validation token throws
            // SecurityViolationException and leaves it locked.
            servicio.userUnLockAuthenticationCredential("JOB", "bloqueo", SHA1, "otro-token", null);
            fail("token erroneo");
        } catch (SecurityViolationException e) {
            // expected
        }
        servicio.userUnLockAuthenticationCredential("JOB", "bloqueo", SHA1, r.getCredential().getValidationToken(), null);
        // The failed attempts start again from zero: one more wrong password does not lock it
        assertFalse(comprobar("bloqueo", "mala"));
        assertTrue(comprobar("bloqueo", "buena"));
    }

    @Test
    public void bloqueoDelUsuarioYDesbloqueoAdministrativo() throws Exception {
        alta("usuario", "clave");
        // The user's own lock returns the credential, and its validation token is the one accepted
        // for unlocking.
        AuthenticationCredential pendiente = servicio.userLockAuthenticationCredential("JOB", "usuario", SHA1);
        assertFalse(comprobar("usuario", "clave"));
        servicio.userUnLockAuthenticationCredential("JOB", "usuario", SHA1, pendiente.getValidationToken(), null);
        assertTrue(comprobar("usuario", "clave"));

        for (int i = 0; i < 5; i++) {
            comprobar("usuario", "mala");
        }
        // With false, the administrative call unlocks the credential that five failed attempts had
        // locked.
        servicio.adminLockAuthenticationCredential("JOB", "usuario", SHA1, false);
        assertFalse(comprobar("usuario", "mala"));
        assertTrue(comprobar("usuario", "clave"));
    }

    @Test
    public void cambioReseteoYRecordatorio() throws Exception {
        alta("cambio", "vieja");
        // A change with a wrong current password fails and leaves "vieja" in place.
        assertFalse(servicio.changeAuthenticationCredential("JOB", "cambio", SHA1, "otra", "nueva", true, "ip", true, null).isSuccessfulOperation());
        assertTrue(servicio.changeAuthenticationCredential("JOB", "cambio", SHA1, "vieja", "nueva", true, "ip", true, null).isSuccessfulOperation());
        assertTrue(comprobar("cambio", "nueva"));
        assertFalse(comprobar("cambio", "vieja"));

        // A reset leaves the credential UNLOCKPENDING, and the current password is then refused.
        AuthenticationCredentialResult reset = servicio.resetAuthenticationCredential("JOB", "cambio", SHA1);
        assertEquals(CredentialStatusEnum.UNLOCKPENDING, reset.getCredential().getCredentialStatus());
        assertFalse(comprobar("cambio", "nueva"));
        // Inside the token validity a second reset is refused
        assertFalse(servicio.resetAuthenticationCredential("JOB", "cambio", SHA1).isSuccessfulOperation());
        // Remember succeeds on the pending credential, and its validation token finds exactly one
        // UNLOCKPENDING credential.
        AuthenticationCredentialResult recuerda = servicio.rememberAuthenticationCredential("JOB", "cambio", SHA1);
        assertTrue(recuerda.isSuccessfulOperation());
        assertEquals(1, servicio.retrieveAuthenticationCredential("JOB", null, null, recuerda.getCredential().getValidationToken(), SHA1,
            new CredentialStatusEnum[] {CredentialStatusEnum.UNLOCKPENDING}).size());
        // Without the old value, the pending credential gets a new one
        assertTrue(servicio.changeAuthenticationCredential("JOB", "cambio", SHA1, null, "otra", true, "ip", false, null).isSuccessfulOperation());
        assertTrue(comprobar("cambio", "otra"));
    }

    @Test
    public void bloqueoAdministrativoYArchivo() throws Exception {
        alta("admin", "clave");
        // The last argument chooses the action: true locks and false unlocks.
        servicio.adminLockAuthenticationCredential("JOB", "admin", SHA1, true);
        assertFalse(comprobar("admin", "clave"));
        servicio.adminLockAuthenticationCredential("JOB", "admin", SHA1, false);
        assertTrue(comprobar("admin", "clave"));
        try {
            // Unlocking a credential that is not locked throws SecurityViolationException.
            servicio.adminLockAuthenticationCredential("JOB", "admin", SHA1, false);
            fail("solo se desbloquea una credencial bloqueada");
        } catch (SecurityViolationException e) {
            // expected
        }
        // Archiving marks the credential INACTIVE, so a lookup by login no longer finds it until
        // activeAuthenticationCredential restores it by its oid.
        AuthenticationCredential archivada = servicio.archiveAuthenticationCredential("JOB", "admin", SHA1);
        assertEquals(CredentialStatusEnum.INACTIVE, archivada.getCredentialStatus());
        assertNull(servicio.findAuthenticationCredentiaByLogin("JOB", "admin", SHA1));
        assertNotNull(servicio.activeAuthenticationCredential("JOB", "admin", archivada.getOid(), SHA1));
        assertTrue(comprobar("admin", "clave"));
    }
}
