package es.seltedor.merlin.licitacion.commons.services.authcredential;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.common.util.security.SecurityViolationException;
import es.seltedor.merlin.licitacion.commons.business.entities.authcredential.AuthenticationCredential;
import es.seltedor.merlin.licitacion.commons.business.entities.authcredential.CredentialStatusEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.authcredential.CredentialTypeEnum;

import java.util.Date;
import java.util.List;

/**
 * Definición de específicaciones de servicio de autenticación basada en distintos sistemas de credenciales
 * 
 */
public interface ServiceAuthCredential {

    /**
     * Almacena una credencial.
     *
     * @param domain Dominio de credencial
     * @param login Nombre de usuario
     * @param credentialEnum Tipo codificación de credencial
     * @param newCredential Credencial (usualmente un password)
     * @param isClearValue Flag para indicar si la credencial viene en claro y debe codificarse según su tipo
     * @param validityStart Fecha de inicio de validez de la credencial
     * @param validityEnd Fecha de fin de validez de la credencial
     * @param secretQuestion Pregunta secreta para recuperación de credencial bloqueda
     * @param secretAnswer Respuesta a la pregunta secreta
     * @return Estado final de la credencial
     * @throws InternalErrorException
     */
    AuthenticationCredential storeNewAuthenticationCredential(String domain, String login, CredentialTypeEnum credentialEnum,
            String newCredential, Boolean isClearValue, Date validityStart, Date validityEnd,
            String secretQuestion, String secretAnswer) throws InternalErrorException,
             IntegrityViolationAttemptedException;

    /**
     * <p>
     * Realiza un cambio de este password. Puede venir un aresultado OK, en el
     * que la credencial pasará al estado NORMAL. Si el resultado es Failed, la
     * credencial pasará al estado UNLOCK PENDING, y deberá confirmarse el nuevo
     * cambio (UnlockCredential)
     * </p>
     * <p>
     *  No crea la credencial si esta no existe
     * </p>
     * <p>
     *  Se permite un nuevo cambio de credencial cuando la nueva credencial coincide con la antigua
     * </p>
     *
     * @param domain Dominio de credencial
     * @param login Nombre de usuario
     * @param credentialEnum Tipo codificación de credencial
     * @param oldCredential Credendial la final
     * @param newCredential Nueva credencial
     * @param isClearValue Flag para indicar si la credencial viene en claro y debe codificarse según su tipo
     * @param ipAddress
     * @param validateOldCredential
     * @param newCredentialValidityEnd Fecha de fin de validez de la nueva credencial
     * @return Estado de la credencial
     * @throws InternalErrorException
     */
    AuthenticationCredentialResult changeAuthenticationCredential(String domain, String login, CredentialTypeEnum credentialEnum,
            String oldCredential, String newCredential, Boolean isClearValue, String ipAddress,
            Boolean validateOldCredential, Date newCredentialValidityEnd) throws
            InternalErrorException;

    /**
     * Comprueba si una credencial es o no válida
     *
     * @param domain Dominio de credencial
     * @param login Nombre de usuario
     * @param credentialEnum Tipo codificación de credencial
     * @param passwordProvided Credencial a comprobar
     * @param isClearValue Flag para indicar si la credencial viene en claro y debe codificarse según su tipo
     * @param ipAddress
     * @param ignoreCaducity
     * @return Estado final de las credencial, notese que esta credencial podría estar en
     * estado UNLOCKPENDING indicando que el número de intentos invalidos se ha
     * superado
     * @throws InternalErrorException
     */
    AuthenticationCredentialResult checkAuthenticationCredential(String domain, String login, CredentialTypeEnum credentialEnum,
            String passwordProvided, Boolean isClearValue, String ipAddress, Boolean ignoreCaducity) throws
            InternalErrorException;

    /**
     * Pone una cuenta en estado UNLOCKPENDING e inicia el proceso de envio de
     * mensajes. No cambia la password
     *
     * @param domain Dominio de la credencial
     * @param userName Identificador principal de cuenta
     * @param credentialEnum Tipo de codificación de la credencial
     * @return
     * @throws InternalErrorException No se encuentra
     */
    AuthenticationCredential userLockAuthenticationCredential(String domain, String userName,
            CredentialTypeEnum credentialEnum) throws InternalErrorException,
            SecurityViolationException;

    /**
     * Desbloquea una cuenta en estado UNLOCKPENDING. Asigna una nueva password
     *
     * @param domain Dominio de la credencial
     * @param userName Identificador principal de cuenta
     * @param credentialEnum Tipo de codificación de la credencial
     * @param tokenValidation
     * @param givenSecretAnswer
     * @return
     * @throws InternalErrorException No se encuentra
     */
    AuthenticationCredential userUnLockAuthenticationCredential(String domain, String userName,
            CredentialTypeEnum credentialEnum, String tokenValidation,String givenSecretAnswer) throws InternalErrorException,
              SecurityViolationException;

    /**
     * Cambia el status de una cuenta a LOCKVAL
     *
     * @param domain Dominio de la credencial
     * @param userName Identificador principal de cuenta
     * @param credentialEnum Tipo de codificación de la credencial
     * @return
     * @throws InternalErrorException No se encuentra
     */
    AuthenticationCredential adminLockAuthenticationCredential(String domain, String userName,
            CredentialTypeEnum credentialEnum, boolean locked) throws
            InternalErrorException,SecurityViolationException;

    /**
     * Cambia el status de una cuenta a ARCHIVED
     *
     * @param domain Dominio de la credencial
     * @param userName Identificador principal de cuenta
     * @param credentialEnum Tipo de codificación de la credencial
     * @return
     * @throws InternalErrorException No se encuentra
     */
    AuthenticationCredential archiveAuthenticationCredential(String domain, String userName,
            CredentialTypeEnum credentialEnum) throws InternalErrorException,
            SecurityViolationException;

    /**
     * Devuelve la información sobre una credencial
     *
     * @param domain Dominio de credencial
     * @param username Nombre de usuario
     * @param typeEnum Tipo codificación de credencial
     * @param allowedStatus Estados válidos para la recuperación
     * @return La credencial si existe
     */
    List<AuthenticationCredential> retrieveAuthenticationCredential(String domain, String username, Long idLogin,
            String validationToken, CredentialTypeEnum typeEnum, CredentialStatusEnum[] allowedStatus)
            throws InternalErrorException, SecurityViolationException;

    /**
     * <p>
     * De forma interna se inicia los proceso de petición de reset de password.
     * Pasa la credencial a UNLOCKPENDING
     * </p>
     * <p>
     * No crea la credencial si esta no existe
     * </p>
     *
     * @param domain Dominio de credencial
     * @param login Nombre de usuario
     * @param credentialEnum Tipo codificación de credencial
     * @return
     * @throws InternalErrorException
     */
    AuthenticationCredentialResult resetAuthenticationCredential(String domain, String login, CredentialTypeEnum credentialEnum) throws
            InternalErrorException;

    /**
     * <p>
     * De forma interna se inicia los proceso de petición de recuerdo de password.
     * Pasa la credencial a UNLOCKPENDING
     * </p>
     * <p>
     * No crea la credencial si esta no existe
     * </p>
     *
     * @param domain Dominio de credencial
     * @param login Nombre de usuario
     * @param credentialEnum Tipo codificación de credencial
     * @return
     * @throws InternalErrorException
     */
    AuthenticationCredentialResult rememberAuthenticationCredential(String domain, String login, CredentialTypeEnum credentialEnum) throws
            InternalErrorException;

    /**
     * Devuelve la información sobre una credencial por nombre de usuario
     * 
     * @param domain Dominio de credencial
     * @param login Nombre de usuario
     * @param typeEnum Tipo codificación de credencial
     * @return
     * @throws InternalErrorException
     * @throws SecurityViolationException
     */
    AuthenticationCredential findAuthenticationCredentiaByLogin(String domain, String login, CredentialTypeEnum typeEnum) throws
            InternalErrorException, SecurityViolationException;
    /**
     * Activa la credencial de una cuenta
     *
     * @param domain
     * @param userName
     * @param idUser
     * @param credentialEnum Tipo de codificación de la credencial
     * @return
     * @throws InternalErrorException
     * @throws SecurityViolationException
     */
    AuthenticationCredential activeAuthenticationCredential(String domain, String userName, Long idUser,
            CredentialTypeEnum credentialEnum) throws InternalErrorException,
            SecurityViolationException;

}
