/*
 * Queries authentication credentials through Hibernate criteria. Both finder methods build a list
 * of Criterion restrictions from their arguments, add a descending validFrom order, and pass these
 * with the paging bounds to the inherited simpleFindBy. retrieveActual builds on
 * findUserCredential: it excludes INACTIVE credentials and asks for at most two rows, so one match
 * can be told apart from several. The static logger is the only state held across calls.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.authcredential.repository;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.authcredential.AuthenticationCredential;
import es.seltedor.merlin.licitacion.commons.business.entities.authcredential.CredentialStatusEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.authcredential.CredentialTypeEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class AuthenticationCredentialDaoHibernate extends SimpleSpringHibernateDao<AuthenticationCredential, Long> implements AuthenticationCredentialDao {
    /**
     * Only retrieveActual writes to this logger, when it finds zero or several matches.
     */
    private static final Logger _log = Logger.getLogger(AuthenticationCredentialDaoHibernate.class);

    /**
     * Hands the entity class and the key class to the generic superclass, which uses them for its
     * typed queries.
     */
    public AuthenticationCredentialDaoHibernate() {
       super (AuthenticationCredential.class, Long.class);
    }

    /**
     * The body is empty, so calling it leaves the entity exactly as it was loaded.
     */
    @Override
    public void initializeHeavyFields(AuthenticationCredential aFile) {
    }

    /**
     * authDomain is matched ignoring case, while a null authDomain matches only rows whose
     * authDomain is null. userId (ignoring case) and type are always required, and each must also
     * be non-null in the row.
     */
    public List<AuthenticationCredential> findUserCredential(String authDomain, String userId,
            CredentialTypeEnum type, Date validOnDate, CredentialStatusEnum[] allowedStatus, CredentialStatusEnum[] nonAllowedStatus, int startIndex, int count) throws InternalErrorException {
        // Search fields and criteria
        List<Criterion> sc = new ArrayList<Criterion>(Arrays.asList(
                authDomain != null ? Restrictions.eq("authDomain", authDomain).ignoreCase() : Restrictions.isNull("authDomain"),
                Restrictions.and(Restrictions.isNotNull("userId"), Restrictions.eq("userId", userId).ignoreCase()),
                Restrictions.and(Restrictions.isNotNull("credentialType"), Restrictions.eq("credentialType", type))
                ));
        // With a date, the credential must have started on or before it and either have no end or
        // end on or after it. For example, on day 10 a credential valid from day 1 with no
        // validUpTo matches, but one whose validUpTo is day 9 does not.
        if (validOnDate != null) {
                sc.add(Restrictions.le("validFrom", validOnDate));
                sc.add(Restrictions.or(Restrictions.isNull("validUpTo"), Restrictions.ge("validUpTo", validOnDate)));
        }

        // A status filter is added only when BasicValidations.hasElements accepts the array;
        // otherwise status is left unrestricted.
        if (BasicValidations.hasElements(allowedStatus)) {
            sc.add(Restrictions.in("credentialStatus", allowedStatus));
        }
        // Exclusions are added separately from the allowed list, so a caller may pass both, either
        // or neither.
        if (BasicValidations.hasElements(nonAllowedStatus)) {
            sc.add(Restrictions.not(Restrictions.in("credentialStatus", nonAllowedStatus)));
        }

        // Order fields and criteria
        List<Order> oc = Arrays.asList(Order.desc("validFrom"));

        // Results come newest validFrom first; startIndex and count go unchanged to simpleFindBy
        // for paging.
        return this.simpleFindBy(sc, oc, startIndex,count);
    }

    /**
     * Differs from findUserCredential: authDomain is compared case-sensitively, userId is
     * optional, and a row can also be selected by oid or validationToken. Only the domain and type
     * conditions are always applied.
     */
    public List<AuthenticationCredential> findByUserCredential(String authDomain, String userId, Long idLogin, String idToken,
            CredentialTypeEnum type, Date validOnDate, CredentialStatusEnum[] allowedStatus, CredentialStatusEnum[] nonAllowedStatus, int startIndex, int count) throws InternalErrorException {
        // Search fields and criteria
        List<Criterion> sc = new ArrayList<Criterion>(Arrays.asList(
                authDomain != null ? Restrictions.eq("authDomain", authDomain) : Restrictions.isNull("authDomain"),
                Restrictions.and(Restrictions.isNotNull("credentialType"), Restrictions.eq("credentialType", type))
                ));
        if (validOnDate != null) {
                sc.add(Restrictions.le("validFrom", validOnDate));
                sc.add(Restrictions.or(Restrictions.isNull("validUpTo"), Restrictions.ge("validUpTo", validOnDate)));
        }

        if (BasicValidations.hasElements(allowedStatus)) {
            sc.add(Restrictions.in("credentialStatus", allowedStatus));
        }

        // An empty or missing userId adds no user condition, so credentials of every user in the
        // domain can match.
        if (!BasicValidations.isEmpty(userId)) {
            sc.add(Restrictions.eq("userId", userId).ignoreCase());
            sc.add(Restrictions.isNotNull("userId"));
        }
        
        // idLogin is compared with the entity's oid property, selecting at most the credential
        // with that key.
        if (idLogin != null) {
            sc.add(Restrictions.eq("oid", idLogin));
        }
                
        // The token must match validationToken exactly, with case respected.
        if (!BasicValidations.isEmpty(idToken)) {
            sc.add(Restrictions.eq("validationToken", idToken));
        }
        
        if (BasicValidations.hasElements(nonAllowedStatus)) {
            sc.add(Restrictions.not(Restrictions.in("credentialStatus", nonAllowedStatus)));
        }

        // Order fields and criteria
        List<Order> oc = Arrays.asList(Order.desc("validFrom"));

        return this.simpleFindBy(sc, oc, startIndex,count);
    }
    /**
     * Retrieve actual credential for a user and a domain
     * @return the only non inactive AuthenticationCredential, or null if there is none or more than one
     * @throws InternalErrorException 
     */
    public AuthenticationCredential retrieveActual(String authDomain, String userId, CredentialTypeEnum type) throws InternalErrorException {
        AuthenticationCredential result=null;

        // No date filter and no allowed list; only INACTIVE is excluded. Asking for two rows is
        // enough to detect ambiguity without loading every match.
        List<AuthenticationCredential> lst = findUserCredential(authDomain, userId, type, null, null, new CredentialStatusEnum[] {CredentialStatusEnum.INACTIVE}, 0, 2);
        // Exactly one non-inactive credential is the only case that yields a result.
        if (BasicValidations.hasOnlyOneElement(lst)) {
            result = lst.get(0);
        } else {
            int lstSize = BasicTypesOperations.getSize(lst);
            // Both branches return null: no match is logged at info level, while several matches
            // are logged at error level because the current credential cannot be chosen.
            if (lstSize == 0) {
                _log.info(new StringBuilder(".retrieveActualCredential(").append(authDomain).append(", ").append(userId)
                            .append(", ").append(type).append(") DB returned ")
                            .append(lstSize).append(" elements. Returning null"));
            } else {
                _log.error(new StringBuilder(".retrieveActualCredential(").append(authDomain).append(", ").append(userId)
                            .append(", ").append(type).append(") DB returned ")
                            .append(lstSize).append(" elements. Returning null"));
            }
        }

        return result;
    }

}
