package es.seltedor.merlin.licitacion.commons.business.entities.authcredential.repository;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.authcredential.AuthenticationCredential;
import es.seltedor.merlin.licitacion.commons.business.entities.authcredential.CredentialStatusEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.authcredential.CredentialTypeEnum;

import java.util.Date;
import java.util.List;

/**
 * Credential lookups. In the find methods, a null or empty status array adds no condition, and
 * allowedStatus and nonAllowedStatus can both apply at once.
 */
public interface AuthenticationCredentialDao extends GenericDao<AuthenticationCredential, Long> {
    /**
     * Retrieve user credentials from user name and domain (auth domain)
     * @param authDomain name of the underlying (if any) authentication mechanism. Null matches credentials without a domain
     * @param userId name of the user
     * @param type of credential
     * @param validOnDate date on which the credential must be valid, or null for any date
     * @param allowedStatus allowed status
     * @param nonAllowedStatus non allowed status
     * @param startIndex result list starting index
     * @param count maximum result limit
     * @return a list of all credentials matching the criteria
     * @throws es.seltedor.common.util.exceptions.InternalErrorException 
     */
    List<AuthenticationCredential> findUserCredential(String authDomain, String userId, CredentialTypeEnum type, Date validOnDate, CredentialStatusEnum[] allowedStatus, CredentialStatusEnum[] nonAllowedStatus, int startIndex, int count) throws InternalErrorException;

    /**
     * Works like findUserCredential, but userId, idLogin and idToken each filter only when given.
     * A null or empty value adds no condition, so omitting userId matches any user. authDomain is
     * compared case-sensitively here.
     */
    List<AuthenticationCredential> findByUserCredential(String authDomain, String userId, Long idLogin, String idToken, CredentialTypeEnum type, Date validOnDate, CredentialStatusEnum[] allowedStatus, CredentialStatusEnum[] nonAllowedStatus, int startIndex, int count) throws InternalErrorException;

    /**
     * Retrieve actual credential for a user and a domain
     * @param authDomain name of the underlying (if any) authentication mechanism. Null matches credentials without a domain
     * @param userId name of the user
     * @param type of credential
     * @return the only non inactive AuthenticationCredential, or null if there is none or more than one
     * @throws InternalErrorException 
     */
    AuthenticationCredential retrieveActual(String authDomain, String userId, CredentialTypeEnum type) throws InternalErrorException ;
}
