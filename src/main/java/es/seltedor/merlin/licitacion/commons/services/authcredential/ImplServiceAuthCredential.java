/*
 * Keeps user authentication credentials through a DAO: creates them, checks and changes their
 * value, locks, unlocks and resets them, issues new tokens, and activates or archives them. Each
 * public method loads one credential with retrieveActual or a list with findUserCredential, moves
 * it between NORMAL, UNLOCKPENDING, LOCKED and INACTIVE, stamps dates and UUID tokens, and writes
 * it back with update inside a Spring transaction. Clear values pass through transformClearValue.
 * It turns them into a Base64 SHA-1 digest or an issuer##subject DN pair before they are stored or
 * compared. Failed checks and changes raise a retry counter that locks the credential at the
 * NUMERO_INTENTOS_BLOQUEO limit, and unlocking needs the stored token.
 */
package es.seltedor.merlin.licitacion.commons.services.authcredential;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.exceptions.ExtendedException;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.exceptions.MessagesEnum;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.common.util.persistance.StaleUpdateException;
import es.seltedor.common.util.security.CertificateOperations;
import es.seltedor.common.util.security.SecurityViolationException;
import es.seltedor.merlin.licitacion.commons.business.entities.authcredential.AuthenticationCredential;
import es.seltedor.merlin.licitacion.commons.business.entities.authcredential.CredentialStatusEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.authcredential.CredentialTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.authcredential.repository.AuthenticationCredentialDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.gv.utils.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementación del servicio de gestión de credenciales
 * de usuario.
 *
 */
public class ImplServiceAuthCredential implements ServiceAuthCredential
{

    /**
     * Shared class logger; the debug message in storeNewAuthenticationCredential is guarded by
     * isDebugEnabled, so it is only built when debug output is on.
     */
    private static final Logger _log = Logger.getLogger( ImplServiceAuthCredential.class );

    /**
     * DAO that every public method reads and writes through; it stays null until
     * setDaoAuthCredential runs, so any service call made before wiring fails with
     * NullPointerException.
     */
    private AuthenticationCredentialDao daoAuthCredential = null;

    /**
     * Resultado de validación de una credencial correcta.
     */
    public static final Integer RESULTADO_USUARIO_OK = 1;

    /**
     * Resultado de usuario no encontrado a la hora de validar una credencial.
     */
    public static final Integer RESULTADO_USUARIO_INEXISTENTE = 10;

    /**
     * Resultado de la validación de una credencial cuando la contraseña no coincide.
     */
    public static final Integer RESULTADO_CONTRASEÑA_INCORRECTA = 11;

    /**
     * Resultado de la validación de una credencial cuando está fuera de vigencia.
     */
    public static final Integer RESULTADO_CONTRASEÑA_CADUCADA = 12;

    /**
     * Resultado de la validación de una credencial cuando le queda poco tiempo para caducar.
     */
    public static final Integer RESULTADO_CONTRASEÑA_PROXIMA_CADUCAR = 13;

    /**
     * Resultado de la validación de una credencial cuando está bloqueada.
     */
    public static final Integer RESULTADO_CONTRASEÑA_BLOQUEADA = 14;

    /**
     * No-argument constructor; the instance cannot serve calls until the DAO is supplied through
     * the setter.
     */
    public ImplServiceAuthCredential() {}

    /**
     * Setter for the DAO; it replaces the reference without any check, so passing null leaves the
     * service unable to serve calls.
     */
    public void setDaoAuthCredential(AuthenticationCredentialDao daoAuthCredential)
    {
        this.daoAuthCredential = daoAuthCredential;
    }

    /**
     * Creates a new credential for domain, user and type, and first inactivates the ones returned
     * for the same key, all in one transaction. Because rollbackFor covers Throwable, a failure in
     * the inactivation loop or in create undoes every status change made earlier in the call.
     * Returns the new entity carrying its generated oid.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public AuthenticationCredential storeNewAuthenticationCredential( String authDomain,
                                                                      String userId,
                                                                      CredentialTypeEnum credentialType,
                                                                      String credentialValue,
                                                                      Boolean isClearValue,
                                                                      Date activationDate,
                                                                      Date expiracyDate,
                                                                      String secretQuestion,
                                                                      String secretAnswer )
      throws InternalErrorException,IntegrityViolationAttemptedException
    {
            AuthenticationCredential result = null;
            // One timestamp is used for every date set in this call, so the inactivated
            // credentials and the new one carry the same instant.
            Date now = new Date();
            List<AuthenticationCredential> lst = null;


                // A missing type defaults to SHA1, which also decides how transformClearValue
                // treats a clear value further down.
                if(credentialType == null)
                    credentialType = CredentialTypeEnum.SHA1;

                // An activation date that is absent or in the past is moved to now; a future date
                // is kept. Example: asked for yesterday, validFrom becomes the current instant;
                // asked for next week, it stays next week. Because estaVigente needs validFrom
                // strictly before the check date, a credential created now passes only on checks
                // made after this instant.
                if(activationDate == null || activationDate.before(now))
                    activationDate = now;

                // The question is normalised here; when it ends up null, neither the question nor
                // the answer is stored.
                secretQuestion = BasicTypesOperations.nullizeIfEmpty( secretQuestion );

                // Inactivar las credenciales anteriores del usuario que no estén ya inactivas
                lst = this.daoAuthCredential.findUserCredential( authDomain, userId, credentialType, null, null, new CredentialStatusEnum[ ]{ CredentialStatusEnum.INACTIVE }, 0, -1 );
                // The lookup above passes INACTIVE in a status-array argument; every credential it
                // returns is set INACTIVE with the shared timestamp and written back one by one.
                // When hasElements reports no elements, as for a first credential, the loop is
                // skipped.
                if(BasicValidations.hasElements( lst ))
                {
                    if(_log.isDebugEnabled()) {
                        _log.debug( new StringBuilder( ".storeNewAuthenticationCredential() Inactivando " ).append( lst.size()).append( " credenciales anteriores." ) );
                    }
                    try{
                        for(Iterator<AuthenticationCredential> iterator = lst.iterator(); iterator.hasNext(); )
                        {
                            AuthenticationCredential credential = iterator.next();
                            credential.setCredentialStatus( CredentialStatusEnum.INACTIVE );
                            credential.setLastStatusChangeDate( now );
                            this.daoAuthCredential.update( credential );
                        }
                    }catch (StaleUpdateException e) {
                        // A StaleUpdateException from update is wrapped so callers see only the
                        // declared exceptions, and the transaction then rolls back together with
                        // any inactivations already written.
                        throw new InternalErrorException( e );
                    }
                }

                // The new entity starts with the key fields and its validity window; expiracyDate
                // is stored as given, and a null one leaves no upper bound in estaVigente.
                AuthenticationCredential newVO = new AuthenticationCredential();
                newVO.setAuthDomain( authDomain );
                newVO.setUserId( userId );
                newVO.setCredentialType( credentialType );
                newVO.setValidFrom( activationDate );
                newVO.setValidUpTo( expiracyDate );

                // With a value, the credential is usable at once with status NORMAL. Without one
                // it starts as UNLOCKPENDING with a random UUID validation token and no value, and
                // userUnLockAuthenticationCredential later has to receive that token.
                if(credentialValue != null)
                {
                    // Only an explicit TRUE triggers the transform; null or FALSE stores the value
                    // exactly as passed, so the caller must already supply the stored form.
                    if(isClearValue != null && isClearValue.booleanValue())
                        credentialValue = transformClearValue( credentialType, credentialValue );
                    newVO.setCredentialValue( credentialValue );
                    newVO.setCredentialStatus( CredentialStatusEnum.NORMAL );
                    newVO.setLastStatusChangeDate( now );
                }
                else
                {
                    newVO.setCredentialValue(null);
                    newVO.setCredentialStatus( CredentialStatusEnum.UNLOCKPENDING );
                    newVO.setValidationTokenCreateDate( now );
                    newVO.setValidationToken( UUID.randomUUID().toString() );
                }

                // When a question is present the answer is never stored as null: a missing answer
                // becomes an empty string.
                if(secretQuestion != null)
                {
                    if(secretAnswer == null)
                        secretAnswer="";
                    newVO.setValidationSecretQuestion( secretQuestion );
                    newVO.setValidationSecretAnswer( secretAnswer );
                }

                // create returns the generated key, which is copied onto the entity so the
                // returned object carries its oid.
                Long pk = this.daoAuthCredential.create( newVO );
                newVO.setOid( pk );

                result = newVO;



            return result;
    }


    /**
     * Replaces the value of the credential from retrieveActual, allowed only from NORMAL or
     * UNLOCKPENDING. A wrong old value is reported in the returned AuthenticationCredentialResult
     * instead of being thrown, so the transaction commits and the raised retry count and any lock
     * are saved. Only persistence errors leave as InternalErrorException.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public AuthenticationCredentialResult changeAuthenticationCredential( String authDomain,
                                                   String userId,
                                                   CredentialTypeEnum credentialType,
                                                   String oldCredentialValue,
                                                   String newCredentialValue,
                                                   Boolean isClearValue,
                                                   String sourceInfo,
                                                   Boolean validateOldCredential,
                                                   Date expiracyDate )
            throws InternalErrorException
    {
        AuthenticationCredential result = null;
        AuthenticationCredentialResult finalResult = new AuthenticationCredentialResult( );
        Date now = new Date();

        // A null flag means the old value must be checked; only an explicit FALSE skips the
        // comparison.
        if(validateOldCredential == null)
            validateOldCredential = true;

        result = this.daoAuthCredential.retrieveActual( authDomain, userId, credentialType );
        // The loaded credential, or null, is attached to the result before any branch, so callers
        // receive it on failure too.
        finalResult.setCredential( result );
        if(result != null && (result.getCredentialStatus() == CredentialStatusEnum.NORMAL || result.getCredentialStatus() == CredentialStatusEnum.UNLOCKPENDING))
        {
            // The old value is transformed only when it is about to be compared, so with
            // validation off it never reaches transformClearValue.
            if(isClearValue != null && isClearValue.booleanValue() && validateOldCredential.booleanValue())
                oldCredentialValue = transformClearValue( credentialType, oldCredentialValue );

            // With validation off this condition is always false, and the new value is set
            // whatever oldCredentialValue holds.
            if(!BasicTypesOperations.equals( result.getCredentialValue(), oldCredentialValue ) && validateOldCredential.booleanValue())
            {
                // Failure path: the retry counter is read with 0 as fallback, raised by one and
                // stored back as a byte. The failure time and source are recorded, and the stored
                // value is left unchanged.
                _log.warn( new StringBuilder( ".changeAuthenticationCredential() Credencial no coincide para " ).append( result ) );

                // Invalid credential
                result.setInvalidRetries( BasicTypesOperations.toByte( BasicTypesOperations.toInt( result.getInvalidRetries(), 0 ) + 1, (byte)0 ) );
                result.setLastFailedAttemptDate( now );
                result.setLastFailedAttemptSource( sourceInfo );

                SleConfigurationManager cfg = SleConfigurationManager.forCurrent();
                // The lock threshold comes from NUMERO_INTENTOS_BLOQUEO, 5 when not configured.
                // Example with 5: retries going from 4 to 5 give 5 >= 5, so the credential turns
                // LOCKED with a fresh validation token; going from 3 to 4 only records the
                // failure.
                byte maxIntentosFallidosBloqueo = cfg.getByteParameter( "NUMERO_INTENTOS_BLOQUEO" , (byte)5);

                // Comprobación intentos fallidos + posible bloqueo de la credencial
                if(result.getInvalidRetries() >= maxIntentosFallidosBloqueo)
                {
                    // The token written on lock is the one userUnLockAuthenticationCredential must
                    // later receive to restore NORMAL.
                    String randomToken = UUID.randomUUID().toString();
                    result.setValidationToken(randomToken);
                    result.setValidationTokenCreateDate(now);
                    result.setCredentialStatus( CredentialStatusEnum.LOCKED );
                    result.setLastStatusChangeDate( now );
                    _log.warn( new StringBuilder( ".changeAuthenticationCredential() Se bloquea credencial por superar número intentos fallidos permitidos" +
                    	" (" ).append(maxIntentosFallidosBloqueo).append( ") para la credencial "  ).append( result ) );
                }

                // The result carries an ERR_INVALIDCREDENTIAL SecurityViolationException and no
                // error code, unlike checkAuthenticationCredential.
                finalResult.setException( new SecurityViolationException(MessagesEnum.ERR_INVALIDCREDENTIAL.getCode(),MessagesEnum.ERR_INVALIDCREDENTIAL.getMessageKey(), null,MessagesEnum.ERR_INVALIDCREDENTIAL.getDefaultMessage(), null, null) );
                finalResult.setSuccessfulOperation( false );

            }
            else
            {
                // Success path: the new value is transformed when flagged clear. The credential
                // returns to NORMAL with zero retries and a new validation token. The given
                // expiracyDate replaces the previous end date, even when it is null.
                if(isClearValue != null && isClearValue.booleanValue())
                    newCredentialValue = transformClearValue( credentialType,newCredentialValue );
                result.setCredentialValue( newCredentialValue );
                result.setLastValueChangeDate( now );
                result.setInvalidRetries( (byte)0 );
                result.setLastSuccessfulAttemptDate( now );
                result.setLastSuccessfulAttemptSource( sourceInfo );
                result.setValidUpTo( expiracyDate );
                String randomToken = UUID.randomUUID().toString();
                result.setValidationToken(randomToken);
                result.setValidationTokenCreateDate(now);
                result.setCredentialStatus(CredentialStatusEnum.NORMAL);
                result.setLastStatusChangeDate(now);
                finalResult.setSuccessfulOperation( true );
            }

            // Both the failure branch and the success branch reach this write, so a wrong old
            // value still persists its retry count and possible lock.
            try
            {
                // An InternalErrorException from update passes through unchanged, and any other
                // ExtendedException is wrapped, so callers only handle InternalErrorException.
                // Leaving with an exception rolls the transaction back under rollbackFor Throwable
                // unless it matches noRollbackFor.
                this.daoAuthCredential.update(result);
            }
            catch( InternalErrorException e )
            {
                // Re-throw...
                throw e;
            }
            catch( ExtendedException e )
            {
                // Envuelve en la excepción genérica
                throw new InternalErrorException( e );
            }
        }
        else
        {
            // Reached with a missing credential or any status other than NORMAL and UNLOCKPENDING;
            // nothing is written and the result carries ERR_INVALIDSTATUS.
            _log.warn( new StringBuilder( ".changeAuthenticationCredential() Credencial bloqueada o inactiva " ).append( result ) );
            finalResult.setException( new SecurityViolationException(MessagesEnum.ERR_INVALIDSTATUS.getCode(),MessagesEnum.ERR_INVALIDSTATUS.getMessageKey(), null,MessagesEnum.ERR_INVALIDSTATUS.getDefaultMessage(), null, null) );
            finalResult.setSuccessfulOperation( false );
        }
        return finalResult;
    }


    /**
     * Verifies a presented value against the credential from retrieveActual and returns one of the
     * RESULTADO_ constants as the error code. As in changeAuthenticationCredential, a wrong value
     * is reported through the result, so the retry count and lock written by update commit with
     * the transaction.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public AuthenticationCredentialResult checkAuthenticationCredential( String authDomain, String userId,
            CredentialTypeEnum credentialType, String credentialValue, Boolean isClearValue, String sourceInfo, Boolean ignoreCaducity )
    throws InternalErrorException
    {
        AuthenticationCredential result = null;
        AuthenticationCredentialResult finalResult = new AuthenticationCredentialResult( );
        Date now = new Date();



        result  = this.daoAuthCredential.retrieveActual(authDomain, userId, credentialType);
        finalResult.setCredential(result);
        if(result != null)
        {
        	 // A null ignoreCaducity counts as false, so an expired credential is refused unless
        	 // the caller opts in.
        	 if(ignoreCaducity==null){
             	ignoreCaducity=false;
             }
            // Validity is computed once. It is used both to admit the attempt and, on refusal, to
            // choose CADUCADA over BLOQUEADA.
            boolean estaVigente=estaVigente(result,now);
            // Only NORMAL credentials are compared; ignoreCaducity lets an expired NORMAL
            // credential through but never admits LOCKED, UNLOCKPENDING or INACTIVE ones.
            if( result.getCredentialStatus() ==  CredentialStatusEnum.NORMAL && (estaVigente || ignoreCaducity))
            {
                if(isClearValue != null && isClearValue.booleanValue())
                    credentialValue = transformClearValue( credentialType, credentialValue );
                // The comparison is against the stored form, so when isClearValue is null or FALSE
                // the caller must pass the already digested or DN value.
                if(BasicTypesOperations.equals( result.getCredentialValue(), credentialValue ))
                {
                    // A match clears the retry counter, so the lock threshold counts only
                    // consecutive failures.
                    result.setInvalidRetries( (byte)0 );
                    result.setLastSuccessfulAttemptDate( now );
                    result.setLastSuccessfulAttemptSource( sourceInfo );
                    finalResult.setSuccessfulOperation( true );
                    finalResult.setErrorCode( ImplServiceAuthCredential.RESULTADO_USUARIO_OK );
                }
                else
                {
                    // A mismatch reports CONTRASEÑA_INCORRECTA, which is replaced by
                    // CONTRASEÑA_BLOQUEADA below if this failure reaches the threshold.
                    finalResult.setErrorCode( ImplServiceAuthCredential.RESULTADO_CONTRASEÑA_INCORRECTA );
                    _log.warn( new StringBuilder( ".checkAuthenticationCredential() Credencial no coincide para " ).append( result ) );

                    // Invalid credential
                    result.setInvalidRetries( BasicTypesOperations.toByte( BasicTypesOperations.toInt( result.getInvalidRetries(), 0 ) + 1, (byte)0 ) );
                    result.setLastFailedAttemptDate( now );
                    result.setLastFailedAttemptSource( sourceInfo );


                    SleConfigurationManager cfg = SleConfigurationManager.forCurrent();
                    // Same threshold as in changeAuthenticationCredential. Example with the
                    // default 5 and a stored count of 2: the counter becomes 3, and the code stays
                    // CONTRASEÑA_INCORRECTA.
                    byte maxIntentosFallidosBloqueo = cfg.getByteParameter( "NUMERO_INTENTOS_BLOQUEO" , (byte)5);

                    // Comprobación intentos fallidos + posible bloqueo de la credencial
                    if(result.getInvalidRetries() >= maxIntentosFallidosBloqueo)
                    {
                        // After this lock, later checks fall into the refused-status branch until
                        // an unlock with this token or an administrative unlock.
                        String randomToken = UUID.randomUUID().toString();
                        result.setValidationToken(randomToken);
                        result.setValidationTokenCreateDate(now);
                        result.setCredentialStatus(CredentialStatusEnum.LOCKED);
                        result.setLastStatusChangeDate(now);
                        _log.warn( new StringBuilder( ".checkAuthenticationCredential() Se bloquea credencial por superar número intentos fallidos permitidos (" ).append(maxIntentosFallidosBloqueo).append( ") para la credencial "  ).append( result ) );
                        finalResult.setErrorCode( ImplServiceAuthCredential.RESULTADO_CONTRASEÑA_BLOQUEADA );
                    }
                    finalResult.setException( new SecurityViolationException(MessagesEnum.ERR_INVALIDCREDENTIAL.getCode(),MessagesEnum.ERR_INVALIDCREDENTIAL.getMessageKey(), null,MessagesEnum.ERR_INVALIDCREDENTIAL.getDefaultMessage(), null, null) );
                    finalResult.setSuccessfulOperation( false );
                }

                try
                {
                    // Matches and mismatches both persist here; refused-status and
                    // missing-credential outcomes skip the write.
                    this.daoAuthCredential.update(result);
                }
                catch( InternalErrorException e )
                {
                    // Re-throw...
                    throw e;
                }
                catch( ExtendedException e )
                {
                    // Envuelve en la excepción genérica
                    throw new InternalErrorException( e );
                }
            }
            else
            {
                _log.warn( new StringBuilder( ".checkAuthenticationCredential() Credencial bloqueada o inactiva " ).append( result ) );
                finalResult.setException( new SecurityViolationException(MessagesEnum.ERR_INVALIDSTATUS.getCode(),MessagesEnum.ERR_INVALIDSTATUS.getMessageKey(), null,MessagesEnum.ERR_INVALIDSTATUS.getDefaultMessage(), null, null) );
                finalResult.setSuccessfulOperation( false );
                // An expired credential gets CADUCADA whatever its status; otherwise a non-NORMAL
                // status gets BLOQUEADA. Example: LOCKED and past validUpTo gives CADUCADA, LOCKED
                // and still valid gives BLOQUEADA, and NORMAL but expired without ignoreCaducity
                // gives CADUCADA. Every path into this branch sets one of the two codes.
                if(!estaVigente){
                	 finalResult.setErrorCode( ImplServiceAuthCredential.RESULTADO_CONTRASEÑA_CADUCADA );
                }else if(result.getCredentialStatus() !=  CredentialStatusEnum.NORMAL) {
                	 finalResult.setErrorCode( ImplServiceAuthCredential.RESULTADO_CONTRASEÑA_BLOQUEADA );
                }


            }
        }
        else
        {
            // No credential found: the result carries ERR_INVALIDSTATUS with USUARIO_INEXISTENTE,
            // and nothing is written.
            _log.warn( new StringBuilder( ".checkAuthenticationCredential() Credencial inactiva o no existente " ).append(authDomain).append(", ").append(userId).append(", ").append(credentialType));
            finalResult.setException( new SecurityViolationException(MessagesEnum.ERR_INVALIDSTATUS.getCode(),MessagesEnum.ERR_INVALIDSTATUS.getMessageKey(), null,MessagesEnum.ERR_INVALIDSTATUS.getDefaultMessage(), null, null) );
            finalResult.setSuccessfulOperation( false );
            finalResult.setErrorCode( ImplServiceAuthCredential.RESULTADO_USUARIO_INEXISTENTE );
        }

        return finalResult;
    }
    /**
	 * Método que nos dice si la credencial está vigente en una fecha determinada
	 * @param credential Credencial
	 * @param checkDate Fecha
	 * @return Vigente o no
	 */
	private boolean estaVigente(AuthenticationCredential credential,Date checkDate) {
		// A null checkDate falls back to now, and a null credential or null validFrom returns
		// false. A null validUpTo means no end. Both bounds are strict. Example: with validFrom
		// 10:00 and validUpTo 12:00, the credential is not valid at exactly 10:00, valid at 11:00
		// and not valid at 12:00.
		if(checkDate==null) checkDate=new Date();
		if(credential!=null && credential.getValidFrom()!=null && credential.getValidFrom().before(checkDate) && (credential.getValidUpTo()==null || credential.getValidUpTo().after(checkDate)))
			return true;
		return false;
	}

    /**
     * Moves a NORMAL or UNLOCKPENDING credential to UNLOCKPENDING with a new random validation
     * token, the one userUnLockAuthenticationCredential compares against. Any other status, or a
     * missing credential, is logged and thrown as ERR_INVALIDSTATUS, and the transaction rolls
     * back.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public AuthenticationCredential userLockAuthenticationCredential( String authDomain, String userId,
            CredentialTypeEnum credentialType ) throws InternalErrorException, SecurityViolationException
    {
        AuthenticationCredential result = null;
        Date now = new Date();

        result = this.daoAuthCredential.retrieveActual( authDomain, userId, credentialType );
        if(result != null && (result.getCredentialStatus() == CredentialStatusEnum.NORMAL || result.getCredentialStatus() == CredentialStatusEnum.UNLOCKPENDING))
        {

            // Calling this again while already UNLOCKPENDING replaces the token, so only the
            // latest one can unlock.
            String randomToken = UUID.randomUUID().toString();
            result.setValidationToken(randomToken);
            result.setValidationTokenCreateDate(now);
            result.setCredentialStatus( CredentialStatusEnum.UNLOCKPENDING );
            result.setLastStatusChangeDate( now );
            try
            {
                this.daoAuthCredential.update(result);
            }
            catch( InternalErrorException e )
            {
                // Re-throw...
                throw e;
            }
            catch( ExtendedException e )
            {
                // Envuelve en la excepción genérica
                throw new InternalErrorException( e );
            }
        }
        else
        {
            _log.warn( new StringBuilder( ".userLockAuthenticationCredential() Credencial en estado no permitido para realizar este cambio " ).append( result ) );
            // Unlike the check and change methods, this one signals a wrong status by throwing
            // instead of returning a result.
            throw new SecurityViolationException(MessagesEnum.ERR_INVALIDSTATUS.getCode(),MessagesEnum.ERR_INVALIDSTATUS.getMessageKey(), null,MessagesEnum.ERR_INVALIDSTATUS.getDefaultMessage(), null, null);

        }
        // Returns the same entity that was updated, carrying its new token.
        return result;
    }


    /**
     * Returns an UNLOCKPENDING or LOCKED credential to NORMAL when the given token matches the
     * stored validation token and any given answer equals the stored secret answer. Failures are
     * thrown as SecurityViolationException, and the retry counter is only touched on success.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public AuthenticationCredential userUnLockAuthenticationCredential( String authDomain, String userId,
            CredentialTypeEnum credentialType, String givenToken, String givenSecretAnswer ) throws InternalErrorException, SecurityViolationException
    {
        AuthenticationCredential result = null;
        Date now = new Date();
        result = this.daoAuthCredential.retrieveActual( authDomain, userId, credentialType );
        if(result != null && (result.getCredentialStatus() == CredentialStatusEnum.UNLOCKPENDING || result.getCredentialStatus() == CredentialStatusEnum.LOCKED))
        {
            // The token comparison ignores case, so a UUID supplied in upper case still matches.
            if(BasicTypesOperations.equalsIgnoreCase( givenToken, result.getValidationToken() ))
            {
                // A null answer skips the secret-answer check entirely; only a non-null answer
                // that differs is refused.
                if(givenSecretAnswer != null && ! BasicTypesOperations.equals( givenSecretAnswer, result.getValidationSecretAnswer() ))
                {
                    _log.warn( new StringBuilder( ".userUnLockAuthenticationCredential() Respuesta secreta no válida para realizar este cambio " ).append( result ) );
                    throw new SecurityViolationException(MessagesEnum.ERR_INVALIDCREDENTIAL.getCode(),MessagesEnum.ERR_INVALIDCREDENTIAL.getMessageKey(), null,MessagesEnum.ERR_INVALIDCREDENTIAL.getDefaultMessage(), null, null);

                }
                // The token and its date are cleared and retries go back to zero, so the
                // credential starts a fresh failure count and needs a new token from another call
                // before the next unlock.
                result.setValidationToken(null);
                result.setValidationTokenCreateDate(null);
                result.setCredentialStatus( CredentialStatusEnum.NORMAL );
                result.setInvalidRetries( (byte)0 );
                result.setLastStatusChangeDate( now );
                try
                {
                    this.daoAuthCredential.update(result);
                }
                catch( InternalErrorException e )
                {
                    // Re-throw...
                    throw e;
                }
                catch( ExtendedException e )
                {
                    // Envuelve en la excepción genérica
                    throw new InternalErrorException( e );
                }
            }
            else
            {
                _log.warn( new StringBuilder( ".userUnLockAuthenticationCredential() Token '" ).append( givenToken ).append( "' no válido para realizar este cambio " ).append( result ) );
                // A wrong token and a wrong answer raise the same ERR_INVALIDCREDENTIAL error.
                throw new SecurityViolationException(MessagesEnum.ERR_INVALIDCREDENTIAL.getCode(),MessagesEnum.ERR_INVALIDCREDENTIAL.getMessageKey(), null,MessagesEnum.ERR_INVALIDCREDENTIAL.getDefaultMessage(), null, null);
            }
        }
        else
        {
            _log.warn( new StringBuilder( ".userUnLockAuthenticationCredential() Credencial en estado no permitido para realizar este cambio " ).append( result ) );
            // A missing credential, or any status other than UNLOCKPENDING and LOCKED, raises
            // ERR_INVALIDSTATUS.
            throw new SecurityViolationException(MessagesEnum.ERR_INVALIDSTATUS.getCode(),MessagesEnum.ERR_INVALIDSTATUS.getMessageKey(), null,MessagesEnum.ERR_INVALIDSTATUS.getDefaultMessage(), null, null);

        }
        return result;
    }


    /**
     * Administrative switch. With lock true, any existing credential that is not INACTIVE becomes
     * LOCKED and keeps its retry count and token. With lock false, only a LOCKED credential
     * returns to NORMAL with retries reset, and no token is needed. Other cases throw
     * ERR_INVALIDSTATUS.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public AuthenticationCredential adminLockAuthenticationCredential( String authDomain, String userId,
            CredentialTypeEnum credentialType, boolean lock ) throws InternalErrorException, SecurityViolationException
    {
        AuthenticationCredential result = null;
        Date now = new Date();

        result = this.daoAuthCredential.retrieveActual( authDomain, userId, credentialType );
        if( result == null || result.getCredentialStatus() == CredentialStatusEnum.INACTIVE)
        {
            _log.warn( new StringBuilder( ".adminLockAuthenticationCredential() Credencial en estado no permitido para realizar este cambio " ).append( result ) );
            throw new SecurityViolationException(MessagesEnum.ERR_INVALIDSTATUS.getCode(),MessagesEnum.ERR_INVALIDSTATUS.getMessageKey(), null,MessagesEnum.ERR_INVALIDSTATUS.getDefaultMessage(), null, null);
        }
        else if( lock)
        {
            // Only INACTIVE is excluded, so locking an already LOCKED or UNLOCKPENDING credential
            // just restamps the status date.
            result.setCredentialStatus( CredentialStatusEnum.LOCKED );
        }
        else if( result.getCredentialStatus() != CredentialStatusEnum.LOCKED )
        {
            _log.warn( new StringBuilder( ".adminLockAuthenticationCredential() Credencial en estado no permitido para realizar este cambio " ).append( result ) );
            throw new SecurityViolationException(MessagesEnum.ERR_INVALIDSTATUS.getCode(),MessagesEnum.ERR_INVALIDSTATUS.getMessageKey(), null,MessagesEnum.ERR_INVALIDSTATUS.getDefaultMessage(), null, null);
        }
        else
        {
            // Administrative unlock leaves the stored validation token in place, while
            // userUnLockAuthenticationCredential clears it.
            result.setCredentialStatus( CredentialStatusEnum.NORMAL );
            result.setInvalidRetries( (byte)0 );
        }

        try
        {
            // The status date is stamped for both the lock branch and the unlock branch just
            // before the single update.
            result.setLastStatusChangeDate( now );
            this.daoAuthCredential.update(result);
        }
        catch( InternalErrorException e )
        {
            // Re-throw...
            throw e;
        }
        catch( ExtendedException e )
        {
            // Envuelve en la excepción genérica
            throw new InternalErrorException( e );
        }
        return result;
    }


    /**
     * Sets every non-INACTIVE credential in the list from findUserCredential to INACTIVE. Returns
     * the last element visited, which may be one that was already INACTIVE; when the lookup yields
     * no elements it returns null.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public AuthenticationCredential archiveAuthenticationCredential( String authDomain, String userId,
            CredentialTypeEnum credentialType ) throws InternalErrorException, SecurityViolationException
    {
        AuthenticationCredential result = null;
        Date now = new Date();
        List<AuthenticationCredential> lst = this.daoAuthCredential.findUserCredential( authDomain, userId, credentialType, null, null, new CredentialStatusEnum[ ]{ CredentialStatusEnum.INACTIVE }, 0, -1 );
        if(BasicValidations.hasElements( lst))
        {
            for(Iterator<AuthenticationCredential> iterator = lst.iterator(); iterator.hasNext(); )
            {
                result = iterator.next();
                // Already inactive entries are only logged and skipped, so a second run writes
                // nothing and only logs warnings.
                if( result.getCredentialStatus() == CredentialStatusEnum.INACTIVE)
                {
                    _log.warn( new StringBuilder( ".archiveAuthenticationCredential() Credencial en estado no permitido para realizar este cambio " ).append( result ) );
                }
                else
                {
                    try
                    {
                        // Each credential is written on its own; an error on one ends the loop and
                        // rolls back those already written in this call.
                        result.setCredentialStatus( CredentialStatusEnum.INACTIVE );
                        result.setLastStatusChangeDate( now );
                        this.daoAuthCredential.update( result );
                    }
                    catch( InternalErrorException e )
                    {
                        // Re-throw...
                        throw e;
                    }
                    catch( ExtendedException e )
                    {
                        // Envuelve en la excepción genérica
                        throw new InternalErrorException( e );
                    }
                }
            }
        }
        return result;
    }

    /**
     * Transforma el valor de la credencial según el tipo.
     *
     * @param credentialType Tipo de credencial.
     * @param credentialValue Valor de la credencial en claro o certificado X.509 en Base64.
     * @return Valor trasnformado según algoritmo SHA-1 o DN del emisor y DN del sujeto
     * separados por "##" en el caso de certificados X.509.
     */
    private String transformClearValue(CredentialTypeEnum credentialType, String credentialValue )
        throws InternalErrorException
    {
        // Types other than SHA1 and X509 return the value unchanged.
        String result = credentialValue;

        if(credentialType == CredentialTypeEnum.SHA1)
        {
            // SHA-1
            try
            {
                // "SHA" names SHA-1 in the standard Java providers. The value is encoded as
                // ISO-8859-1, where characters outside that charset become '?' before hashing. The
                // 20-byte digest is stored as a 28-character Base64 string. A null value throws
                // NullPointerException at getBytes.
                MessageDigest sha1 = MessageDigest.getInstance( "SHA" );
                sha1.update( credentialValue.getBytes( "ISO-8859-1" ) );
                byte[ ] digested = sha1.digest( );
                result = Base64.encode( digested );
            }
            catch( NoSuchAlgorithmException e )
            {
                if(_log!=null) {
                    _log.error("Algoritmo SHA no disponible. ",e);
                }
                // A missing algorithm or charset is reported as ERR_REQUIREDLIB, naming what was
                // missing.
                throw new InternalErrorException( MessagesEnum.ERR_REQUIREDLIB.getCode(), MessagesEnum.ERR_REQUIREDLIB.getMessageKey(), new String[ ]{ "SHA" },MessagesEnum.ERR_REQUIREDLIB.getDefaultMessage(), null, e);
            }
            catch( UnsupportedEncodingException e )
            {
                if(_log!=null) {
                    _log.error("Codificación ISO-8859-1 no disponible. ",e);
                }
                throw new InternalErrorException( MessagesEnum.ERR_REQUIREDLIB.getCode(), MessagesEnum.ERR_REQUIREDLIB.getMessageKey(), new String[ ]{ "ISO-8859-1" },MessagesEnum.ERR_REQUIREDLIB.getDefaultMessage(), null, e);
            }
        }
        else if(credentialType == CredentialTypeEnum.X509)
        {
            // Compound DN.
            try
            {
                // The value is parsed as a certificate by CertificateOperations. The stored form
                // is the issuer DN, then "##", then the subject DN, for example CN=CA##CN=User.
                X509Certificate cer = CertificateOperations.toX509Certificate( credentialValue );
                result = new StringBuilder( String.valueOf( cer.getIssuerDN( ).getName( ) ) ).append( "##" ).append( cer.getSubjectDN( ).getName( ) ).toString( );
            }
            catch( CertificateException e )
            {
                // A certificate that cannot be parsed becomes ERR_INVALIDFORMAT, which the calling
                // service methods propagate.
                throw new InternalErrorException( MessagesEnum.ERR_INVALIDFORMAT.getCode(),MessagesEnum.ERR_INVALIDFORMAT.getMessageKey(), new String[]{"certificado","X509 B64"},MessagesEnum.ERR_INVALIDFORMAT.getDefaultMessage(), "No se ha podido parsear el certificado", e);
            }
        }

        return result;
    }

    /**
     * Read-only lookup by any of userId, login id or token. When all three are empty, no query
     * runs and the method returns null rather than an empty list. validStates defaults to NORMAL
     * only, and INACTIVE is passed in the following status argument.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public List<AuthenticationCredential> retrieveAuthenticationCredential( String authDomain, String userId,
            Long idLogin,String idToken,CredentialTypeEnum credentialType,CredentialStatusEnum[] validStates ) throws InternalErrorException, SecurityViolationException
    {
        List<AuthenticationCredential> result = null;
        if(validStates == null)
            validStates = new CredentialStatusEnum[] {  CredentialStatusEnum.NORMAL };
        if( !BasicValidations.isEmpty( userId ) || idLogin!=null || !BasicValidations.isEmpty( idToken ) )
            result = this.daoAuthCredential.findByUserCredential( authDomain, userId, idLogin, idToken, credentialType, null, validStates, new CredentialStatusEnum[]{ CredentialStatusEnum.INACTIVE }, 0, -1 );
        return result;
    }

    /**
     * Delegates straight to retrieveActual in a read-only transaction and applies no status check
     * of its own.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = true)
    public AuthenticationCredential findAuthenticationCredentiaByLogin( String authDomain, String userId,
        CredentialTypeEnum credentialType) throws InternalErrorException, SecurityViolationException
    {
        return daoAuthCredential.retrieveActual( authDomain, userId, credentialType);
    }


    /**
     * Clears the stored value and moves the credential to UNLOCKPENDING with a fresh token, but
     * only when seDebeResetearCredencial allows it. A refusal, including a missing credential, is
     * returned in the result as ERR_INVALIDSTATUS, not thrown.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public AuthenticationCredentialResult resetAuthenticationCredential( String authDomain,
            String userId,
            CredentialTypeEnum credentialType
    )
            throws InternalErrorException
    {
        AuthenticationCredential result = null;
        AuthenticationCredentialResult finalResult = new AuthenticationCredentialResult( );
        Date now = new Date();
        result = this.daoAuthCredential.retrieveActual( authDomain, userId, credentialType );
        finalResult.setCredential( result );
        if(seDebeResetearCredencial( result) )
        {
            // The value becomes an empty string rather than null, retries drop to zero, and the
            // last-success date is also moved to now.
            result.setCredentialValue("");
            result.setLastValueChangeDate( now );
            result.setInvalidRetries( (byte)0 );
            result.setLastSuccessfulAttemptDate( now );
            result.setCredentialStatus( CredentialStatusEnum.UNLOCKPENDING );

            // The new token and its creation date restart the window that seDebeResetearCredencial
            // measures. While the credential stays UNLOCKPENDING, a second reset inside that
            // window is therefore refused.
            result.setValidationToken( UUID.randomUUID().toString() );
            result.setValidationTokenCreateDate( now );

            finalResult.setSuccessfulOperation( true );

            try
            {
                this.daoAuthCredential.update( result );
            }
            catch( InternalErrorException e )
            {
                // Re-throw...
                throw e;
            }
            catch( ExtendedException e )
            {
                // Envuelve en la excepción genérica
                throw new InternalErrorException( e );
            }
        }
        else
        {
            _log.warn( new StringBuilder( ".resetAuthenticationCredential() Credencial bloqueada o inactiva " ).append( result ) );
            finalResult.setException( new SecurityViolationException(MessagesEnum.ERR_INVALIDSTATUS.getCode(),MessagesEnum.ERR_INVALIDSTATUS.getMessageKey(), null,MessagesEnum.ERR_INVALIDSTATUS.getDefaultMessage(), null, null) );
            finalResult.setSuccessfulOperation( false );
        }

        finalResult.setCredential( result );
        return finalResult;
    }

    /**
     * Método para decidir si se debe resetear la credencial o no.
     */
    private boolean seDebeResetearCredencial( AuthenticationCredential result ){
        boolean seResetea=false;
        // A null credential means no reset. The token lifetime in milliseconds comes from
        // VALIDEZ_TOKEN, with a default of 1800000 ms, which is 30 minutes. A non-numeric property
        // makes Integer.valueOf throw NumberFormatException.
        if(result!=null){
            Date now = new Date();
            String PROP_VALIDEZ_TOKEN = "VALIDEZ_TOKEN";
            String strValidez=Propiedades.cargaPropiedad(PROP_VALIDEZ_TOKEN,"1800000");
            // Sin fecha de creación del token se considera caducado
            Date finToken = null;
            // Without a token creation date, finToken stays null and the reset is allowed.
            if(result.getValidationTokenCreateDate() != null){
                Calendar cal = Calendar.getInstance();
                cal.setTime( result.getValidationTokenCreateDate() );
                cal.add( Calendar.MILLISECOND, Integer.valueOf(strValidez) );
                finToken = cal.getTime();
            }
            // A reset is refused only when the status is none of NORMAL, LOCKED and INACTIVE, such
            // as UNLOCKPENDING, and the token is still within its lifetime, end instant included.
            // Example with the default: a token created at 10:00 gives finToken 10:30, so an
            // UNLOCKPENDING credential asked at 10:20 or at exactly 10:30 is refused, and at 10:31
            // it is reset.
            if(result.getCredentialStatus() != CredentialStatusEnum.NORMAL && result.getCredentialStatus() != CredentialStatusEnum.LOCKED && result.getCredentialStatus() != CredentialStatusEnum.INACTIVE && finToken != null && !now.after(finToken)){
                seResetea=false;
            }else{
                seResetea=true;
            }
        }
        return seResetea;

    }


    /**
     * Reactivates the INACTIVE credential whose oid equals idCuenta among those findUserCredential
     * returns, setting it NORMAL; every other element is only logged. Returns the last element
     * visited, which is the reactivated one only when it comes last, and null when the lookup
     * yields nothing. idCuenta must not be null once the list has elements, since equals is called
     * on it.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public AuthenticationCredential activeAuthenticationCredential( String authDomain, String userId,
            Long idCuenta,CredentialTypeEnum credentialType ) throws InternalErrorException, SecurityViolationException
    {
        AuthenticationCredential result = null;
        Date now = new Date();
        // The INACTIVE array sits one argument earlier here than in the lookups of
        // storeNewAuthenticationCredential and archiveAuthenticationCredential.
        List<AuthenticationCredential> lst = this.daoAuthCredential.findUserCredential( authDomain, userId, credentialType, null, new CredentialStatusEnum[]{ CredentialStatusEnum.INACTIVE } , null, 0, -1 );
        if(BasicValidations.hasElements( lst))
        {
            for(Iterator<AuthenticationCredential> iterator = lst.iterator(); iterator.hasNext(); )
            {
                result = iterator.next();
                // Both the oid and the INACTIVE status must match; an already active credential
                // with that oid is logged, not changed.
                if(idCuenta.equals( result.getOid())  && result.getCredentialStatus() == CredentialStatusEnum.INACTIVE)
                {
                    try
                    {
                        result.setCredentialStatus( CredentialStatusEnum.NORMAL );
                        result.setLastStatusChangeDate( now );
                        this.daoAuthCredential.update( result );
                    }
                    catch( InternalErrorException e )
                    {
                        // Re-throw...
                        throw e;
                    }
                    catch( ExtendedException e )
                    {
                        // Envuelve en la excepción genérica
                        throw new InternalErrorException( e );
                    }
                }
                else{
                    _log.warn( new StringBuilder( ".activeAuthenticationCredential() Credencial en estado no permitido para realizar este cambio " ).append( result ) );
                }
            }
        }
        return result;
    }


    /**
     * Issues a fresh validation token for a NORMAL or UNLOCKPENDING credential without changing
     * its status or value. Because the status stays as it was, the token can unlock an
     * UNLOCKPENDING credential but not a NORMAL one. Other statuses, or no credential, are
     * returned as ERR_INVALIDSTATUS.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, noRollbackFor = NoRollbackTransactional.class, rollbackFor = Throwable.class, readOnly = false)
    public AuthenticationCredentialResult rememberAuthenticationCredential( String authDomain,
                                                   String userId,
                                                   CredentialTypeEnum credentialType
                                                   )
            throws InternalErrorException
    {
        AuthenticationCredential result = null;
        AuthenticationCredentialResult finalResult = new AuthenticationCredentialResult( );
        Date now = new Date();



        result  = this.daoAuthCredential.retrieveActual(authDomain, userId, credentialType);
        finalResult.setCredential(result);
        if(result != null && ( result.getCredentialStatus() == CredentialStatusEnum.NORMAL || result.getCredentialStatus() == CredentialStatusEnum.UNLOCKPENDING) )
        {
            // The value-change date moves to now even though the value itself is left untouched.
            result.setLastValueChangeDate( now );

            result.setValidationToken( UUID.randomUUID().toString() );
            // The new creation date also restarts the window that seDebeResetearCredencial checks,
            // so an UNLOCKPENDING credential cannot be reset until that window has passed.
            result.setValidationTokenCreateDate( now );

            finalResult.setSuccessfulOperation( true );

            try
            {
                this.daoAuthCredential.update( result );
            }
            catch( InternalErrorException e )
            {
                // Re-throw...
                throw e;
            }
            catch( ExtendedException e )
            {
                // Envuelve en la excepción genérica
                throw new InternalErrorException( e );
            }
        }
        else
        {
            _log.warn( new StringBuilder( ".resetAuthenticationCredential() Credencial bloqueada o inactiva " ).append( result ) );
            finalResult.setException( new SecurityViolationException(MessagesEnum.ERR_INVALIDSTATUS.getCode(),MessagesEnum.ERR_INVALIDSTATUS.getMessageKey(), null,MessagesEnum.ERR_INVALIDSTATUS.getDefaultMessage(), null, null) );
            finalResult.setSuccessfulOperation( false );
        }

        finalResult.setCredential( result );
        return finalResult;
    }

}
