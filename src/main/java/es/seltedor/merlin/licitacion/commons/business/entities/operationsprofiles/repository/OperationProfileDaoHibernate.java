/*
 * Hibernate-backed DAO for operation-profile links that inherits generic persistence from
 * SimpleSpringHibernateDao and adds two criteria queries, one matching codOperacion and one
 * matching codPerfil. Each query rejects a null code with an Exception and returns all matching
 * rows, with no deletion flag involved.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.operationsprofiles.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.operationsprofiles.OperationsProfiles;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class OperationProfileDaoHibernate extends SimpleSpringHibernateDao<OperationsProfiles, OperationsProfiles>
        implements OperationProfileDao {

    private static final Logger _log = Logger.getLogger(OperationProfileDaoHibernate.class);

    public OperationProfileDaoHibernate() {
        // Passes OperationsProfiles as both entity and key class, matching getPrimaryKey returning
        // the object itself.
        super(OperationsProfiles.class,OperationsProfiles.class);
    }

    public Collection<OperationsProfiles> getByOperation(String operationId) throws Exception {
        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".getByOperation(").append(operationId).append(") BEGIN"));

        DetachedCriteria dc = DetachedCriteria.forClass(OperationsProfiles.class);

        if (operationId == null) throw new Exception("El parametro operationId no puede ser nulo");

        dc.add(Restrictions.eq("codOperacion", operationId));

        try {
            Collection<OperationsProfiles> result = (Collection<OperationsProfiles>) getHibernateTemplate().findByCriteria(dc);
            if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".getByOperation() END returning ").append(result));
            return result;
        } catch (Exception e) {
            // Rethrows as a plain Exception carrying only the message, so callers get neither the
            // original exception type nor its stack trace.
            throw new Exception(e.getMessage());
        }
    }

    public Collection<OperationsProfiles> getByProfile(String profileId) throws Exception {
        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".getByProfile(").append(profileId).append(") BEGIN"));

        DetachedCriteria dc = DetachedCriteria.forClass(OperationsProfiles.class);

        if (profileId == null) throw new Exception("El parametro codPerfil no puede ser nulo");

        dc.add(Restrictions.eq("codPerfil", profileId));
        // Unlike getByOperation, query errors here propagate as the template throws them.
        Collection<OperationsProfiles> result = (Collection<OperationsProfiles>) getHibernateTemplate().findByCriteria(dc);
        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".getByProfile() END returning ").append(result));
        return result;
    }

    @Override
    public void initializeHeavyFields(OperationsProfiles object) {

    }
}
