/*
 * Drives the credential service through a Spring test context with JUnit 4 and compares what it
 * returns with values the test derives itself. The store test writes 50 SHA1 credentials
 * ("domain0".."domain4", "user<i>_<j>") twice, the second pass with "passwd_" values. The check
 * test then logs in as those same pairs using those second values, alternating right and wrong
 * passwords. The retrieve and reset tests look up "user0_0". All of these expect the stored rows
 * to exist in the database the context points at. Every catch block turns any exception into a
 * failed assertion.
 */
package es.seltedor.merlin.licitacion.commons.services.authcredential.test;

import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.authcredential.AuthenticationCredential;
import es.seltedor.merlin.licitacion.commons.business.entities.authcredential.CredentialStatusEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.authcredential.CredentialTypeEnum;
import es.seltedor.merlin.licitacion.commons.services.authcredential.AuthenticationCredentialResult;
import es.seltedor.merlin.licitacion.commons.services.authcredential.ServiceAuthCredential;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.gv.utils.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import junit.framework.TestCase;

import org.apache.log4j.Logger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = {"classpath:spring-conf.xml",
            "classpath:spring-beans.xml",  "classpath:spring-entidadesTest.xml",
            "classpath:spring-services.xml", "classpath:spring-entidades.xml"})
public class ServiceAuthCredentialTest extends TestCase {


    // Used only for debug begin/end markers and for warning-level logging of caught exceptions.
    private static final Logger _log = Logger.getLogger(ServiceAuthCredentialTest.class);


   // Spring injects the bean named "serviceAuthCredential" here; every test calls through this one
   // instance.
   @Autowired
    @Qualifier("serviceAuthCredential")
    @Resource(name="serviceAuthCredential")
    private ServiceAuthCredential serviceAuthCredential;

    // Lets the service be wired by hand when the Spring runner is not used.
    public void setServiceAuthCredential(ServiceAuthCredential serviceAuthCredential) {
        this.serviceAuthCredential = serviceAuthCredential;
    }

  @Test
    public void testStoreNewCredential() {

        AuthenticationCredential credential;
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".testStoreNewCredential() BEGIN"));
        }
        // creamos varias credenciales
        try {
            // Five domains times ten users gives 50 credentials, e.g. i=2, j=7 gives login
            // "user2_7" in "domain2" with password "passwd2_7".
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 10; j++) {
                    Calendar fromDate = DateOperations.now();
                    // Validity starts 10 days back and ends j-3 days from now. So j=0..2 end in
                    // the past (j=0 ended 3 days ago), j=3 ends about now, and j=4..9 end in the
                    // future.
                    fromDate.add(Calendar.DAY_OF_MONTH, -10);
                    Calendar endDate = DateOperations.now();
                    endDate.add(Calendar.DAY_OF_MONTH, j - 3);
                    // isClearValue is true, so the service receives the clear password and is
                    // expected to encode it; both secret question and answer are null.
                    credential = serviceAuthCredential.storeNewAuthenticationCredential(
                            new StringBuilder("domain").append(i).toString(),
                            new StringBuilder("user").append(i).append("_").append(j).toString(),
                            CredentialTypeEnum.SHA1,
                            (new StringBuilder("passwd").append(i).append("_").append(j).toString()),
                            true, DateOperations.toDate(fromDate), DateOperations.toDate(endDate),null,null );
                    assertNotNull("null credential", credential);
                    assertNotNull("null credential oid", credential.getOid());
                    // The stored value must equal the Base64 text of the SHA-1 digest of the clear
                    // password, as computed by the sha1 helper below.
                    assertEquals(sha1(new StringBuilder("passwd").append(i).append("_").append(j).toString()),
                            credential.getCredentialValue());
                } // for j
            } // for i
        } catch (Exception e) {
            _log.warn(new StringBuilder(".testStoreNewCredential() "), e);
            e.printStackTrace();
            // e is never null inside the catch, so this assertion always fails and reports any
            // exception as a test failure.
            assertNull("excepción durante creación credencial", e);
        }
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".testStoreNewCredential() New credentials"));
        }
        // Second pass over the same domain/login pairs with "passwd_" values; the asserts expect
        // the returned credential to carry the new encoded value rather than an exception.
        try {
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 10; j++) {
                    Calendar fromDate = DateOperations.now();
                    fromDate.add(Calendar.DAY_OF_MONTH, -10);
                    Calendar endDate = DateOperations.now();
                    endDate.add(Calendar.DAY_OF_MONTH, j - 3);
                    credential = serviceAuthCredential.storeNewAuthenticationCredential(
                            new StringBuilder("domain").append(i).toString(),
                            new StringBuilder("user").append(i).append("_").append(j).toString(),
                            CredentialTypeEnum.SHA1,
                            (new StringBuilder("passwd_").append(i).append("_").append(j).toString()),
                            true, DateOperations.toDate(fromDate), DateOperations.toDate(endDate),null,null );
                    assertNotNull("null credential", credential);
                    assertNotNull("null credential oid", credential.getOid());
                    assertEquals(sha1(new StringBuilder("passwd_").append(i).append("_").append(j).toString()),
                            credential.getCredentialValue());
                } // for j
            } // for i
        } catch (Exception e) {
            _log.warn(new StringBuilder(".testStoreNewCredential() "), e);
            e.printStackTrace();
            assertNull("excepción durante creación credencial", e);
        }

        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".testStoreNewCredential() END"));
        }


    }

    @Test
        public void testCheckAndChangeCredentials() {

        assertNotNull("serviceAuthCredential is null",serviceAuthCredential);
        AuthenticationCredentialResult retCredential;
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".testCheckAndChangeCredentials() BEGIN "));
        }
        // Captured once before the loops; each check compares the credential's validity end
        // against this instant.
        Date now = new Date();

// comprobamos  varias credenciales
        try {
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 10; j++) {
                    // número de comprobaciones que vamos a hacer
                    int numOfChecks = (j % 2 == 0) ? 3 : 6;
                    int numOfFailures = 0;
                    for (int k = 0; k < numOfChecks; k++) {
                        // Se realiza una comprobación positiva o negativa de la
                        // password
                        boolean checkTrue = (k % 2 == 0) ? true : false;
                        retCredential = serviceAuthCredential.checkAuthenticationCredential(
                            new StringBuilder("domain").append(i).toString(),
                            new StringBuilder("user").append(i).append("_").append(j).toString(),
                            CredentialTypeEnum.SHA1,
                            (checkTrue ? new StringBuilder("passwd_").append(i).append("_").append(j).toString():
                                new StringBuilder("passwd_").append(i).append("_").append(j+1).toString()),
                            true,
                            (new StringBuilder("10.10.10.").append(j).toString()),
                                false );
                        assertNotNull("authResult null", retCredential);
                        assertNotNull("credential null", retCredential.getCredential());
                        // Reads the invalid-retry count the service reports after this call,
                        // replacing any count from the previous iteration.
                        numOfFailures = retCredential.getCredential().getInvalidRetries().byteValue();
                        // Success is expected only with the correct password, fewer than 5
                        // reported retries, a validity end after now and NORMAL status. For j=0
                        // the end is 3 days past, so even the k=0 correct check must fail.
                        assertEquals((checkTrue && numOfFailures < 5 && retCredential.getCredential().getValidUpTo().after(now)
                                && retCredential.getCredential().getCredentialStatus() == CredentialStatusEnum.NORMAL),
                                retCredential.isSuccessfulOperation());
                        // A failed result must carry an exception, matching the result constructor
                        // that derives success from a null exception.
                        if (!retCredential.isSuccessfulOperation()) {
                           // incrementamos número de fallos
                            numOfFailures++;
                            // si los fallos llegan a cinco, la credencial se bloquea
                            assertNotNull("excepción nula", retCredential.getException());
                            // The local count is the reported retries plus one, so a reported 4
                            // becomes 5 and the credential must then be UNLOCKPENDING with a
                            // validation token.
                            if (numOfFailures >=5) {
                                assertEquals(retCredential.getCredential().getCredentialStatus(),
                                        CredentialStatusEnum.UNLOCKPENDING);
                                assertNotNull("null validation token", retCredential.getCredential().getValidationToken());
                            }
                        }
                    } // for k
                } // for j
            } // for i
        } catch (Exception e) {
            _log.warn(new StringBuilder(".testCheckAndChangeCredentials() "), e);
            e.printStackTrace();
            assertNull("excepción durante comprobación credencial", e);
        }
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".testCheckAndChangeCredentials() END "));
        }
    }


    /**
     * Pasa un string a Sha1 convertido a base64
     *
     * @param s
     * @return
     * @throws NoSuchAlgorithmException
     * @throws UnsupportedEncodingException
     */
    private String sha1(final String s) throws NoSuchAlgorithmException,
            UnsupportedEncodingException {
        // "SHA" is the standard JCA name for SHA-1.
        final MessageDigest sha1 = MessageDigest.getInstance("SHA");
        // The digest depends on the byte encoding chosen here, so the equality asserts in the
        // store test hold only if the service encodes passwords the same way.
        sha1.update(s.getBytes("ISO-8859-1"));
        final byte[] digested = sha1.digest();
        // Encodes the 20-byte digest as Base64 text so it can be compared with
        // getCredentialValue().
        return (Base64.encode(digested));
    }

    @Test
     public void retrieveCrendentials() {
        assertNotNull("serviceAuthCredential is null",serviceAuthCredential);
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".retrieveCrendentials() BEGIN "));
        }
        // The login, numeric id and token are fixed test values; the asserts below only require a
        // non-null list, so an empty list still passes.
        String idUsuario = "user0_0";
        Long idLogin = 8978000000000001410L;
        String idToken = "TOKENRTB";
        List<AuthenticationCredential> authResult;
        try {
            // recuperamos una crendencial por idUsuario
            authResult = serviceAuthCredential.retrieveAuthenticationCredential("INTRA", idUsuario, null,null,
                    CredentialTypeEnum.SHA1, new CredentialStatusEnum[]{CredentialStatusEnum.NORMAL,
                CredentialStatusEnum.UNLOCKPENDING, CredentialStatusEnum.LOCKED});
            assertNotNull("authResult null idUser", authResult);
            // por idLogin
            authResult = serviceAuthCredential.retrieveAuthenticationCredential("domain0", null, idLogin,null,
                    CredentialTypeEnum.SHA1, new CredentialStatusEnum[]{CredentialStatusEnum.NORMAL,
                CredentialStatusEnum.UNLOCKPENDING, CredentialStatusEnum.LOCKED});
            assertNotNull("authResult null idLogin", authResult);
            // por idToken
            authResult = serviceAuthCredential.retrieveAuthenticationCredential("domain0", null, null,idToken,
                    CredentialTypeEnum.SHA1, new CredentialStatusEnum[]{CredentialStatusEnum.NORMAL,
                CredentialStatusEnum.UNLOCKPENDING, CredentialStatusEnum.LOCKED});
            assertNotNull("authResult null idToken", authResult);
            // por todos a la vez
            authResult = serviceAuthCredential.retrieveAuthenticationCredential("domain0",idUsuario,idLogin,idToken,
                    CredentialTypeEnum.SHA1, new CredentialStatusEnum[]{CredentialStatusEnum.NORMAL,
                CredentialStatusEnum.UNLOCKPENDING, CredentialStatusEnum.LOCKED});
            assertNotNull("authResult null idUser,idLogin,idToken", authResult);
        } catch (Exception e) {
            _log.warn(new StringBuilder(".retrieveCrendentials() "), e);
            e.printStackTrace();
            assertNull("excepción durante comprobación credencial", e);
        }
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".retrieveCrendentials() END "));
        }

    }


   @Test
    public void resetCrendentials() {
         assertNotNull("serviceAuthCredential is null", serviceAuthCredential);
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".resetCrendentials() BEGIN "));
        }
         String idUsuario = "user0_0";

        try {
            AuthenticationCredentialResult authResult ;
            // Reset targets "user0_0" in "domain0", which the store test gave a validity end three
            // days in the past.
            authResult = serviceAuthCredential.resetAuthenticationCredential("domain0",idUsuario,
                    CredentialTypeEnum.SHA1);
            assertNotNull("authResult null ", authResult);
            assertNotNull("credential null ", authResult.getCredential());
            assertNotNull("credentialStatus null ", authResult.getCredential().getCredentialStatus());
            // A reset must leave a validation token and its creation date on the credential,
            // alongside the UNLOCKPENDING status asserted next.
            assertNotNull("validationToken null ", authResult.getCredential().getValidationToken());
            assertNotNull("validationTokenCreateDate null ", authResult.getCredential().getValidationTokenCreateDate());
            assertEquals(authResult.getCredential().getCredentialStatus(),CredentialStatusEnum.UNLOCKPENDING);
        } catch (Exception e) {
            _log.warn(new StringBuilder(".resetCrendentials() "), e);
            e.printStackTrace();
            assertNull("excepción durante comprobación credencial", e);
        }
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".resetCrendentials() END "));
        }

    }
}
