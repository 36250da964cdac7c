/*
 * Queries UserNotice records through Hibernate criteria, either as a page of entities (findBy) or
 * as a row count (countBy). Both methods add the same restrictions in the same way, each only when
 * its argument is non-null, so all-null filters select every notice. The recipient filter goes to
 * addToUserRestriction, which asks the injected UsersProfilesDao for the user's profiles and
 * matches the notice's toUserId or any of those profile codes. The profiles DAO must be set
 * through setDaoUsersProfiles before any call with a non-null toUserId.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.usernotice.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.usernotice.UserNotice;
import es.seltedor.merlin.licitacion.commons.business.entities.usersprofiles.UsersProfiles;
import es.seltedor.merlin.licitacion.commons.business.entities.usersprofiles.repository.UsersProfilesDao;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.Transformer;
import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class UserNoticeDaoHibernate
    extends SimpleSpringHibernateDao<UserNotice, Long>
    implements UserNoticeDao {
    private static final Logger _log = Logger.getLogger(UserNoticeDaoHibernate.class);

    /**
     * Used only by addToUserRestriction; while unset, a query with a non-null toUserId throws
     * NullPointerException at the profile lookup.
     */
    private UsersProfilesDao daoUsersProfiles;

    public UserNoticeDaoHibernate() {
        super(UserNotice.class, Long.class);
    }

    /**
     * An empty string is not null, so it is applied as a filter rather than skipped; for example
     * entityId "" matches only notices whose entityId equals the empty string.
     */
    public List<UserNotice> findBy(String textSearch, String entityId, String organizationId, String departmentId, Date createdFrom, Date createdTo, String fromUserId, String toUserId, Boolean pending, int startIndex, int count)
        throws Exception {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuffer().append(".findBy() BEGIN"));
        }
        final DetachedCriteria dc = DetachedCriteria.forClass(UserNotice.class);

        // Búsqueda sobre el texto del mensaje.
        if (textSearch != null) {
            // ilike matches case-insensitively against whatever pattern prepareLikeSQLExpresion
            // builds from the search text.
            final String val = StringOperations.prepareLikeSQLExpresion(textSearch);
            dc.add(Restrictions.ilike("messageText", val));
        }

        // Entidad.
        if (entityId != null) {
            dc.add(Restrictions.eq("entityId", entityId));
        }

        // Empresa.
        if (organizationId != null) {
            dc.add(Restrictions.eq("organizationId", organizationId));
        }

        // Departamento.
        if (departmentId != null) {
            dc.add(Restrictions.eq("departmentId", departmentId));
        }

        // Creado desde la fecha indicada.
        if (createdFrom != null) {
            // ge here and le below are both inclusive, so the two dates together form a closed
            // range; a createdFrom later than createdTo selects nothing.
            dc.add(Restrictions.ge("creationDate", createdFrom));
        }

        // Creado hasta la fecha indicada.
        if (createdTo != null) {
            dc.add(Restrictions.le("creationDate", createdTo));
        }

        // Creado por el usuario indicado.
        if (fromUserId != null) {
            dc.add(Restrictions.eq("creationUserId", fromUserId));
        }

        // Pendientes o vistos.
        if (pending != null) {
            // A null pending adds no restriction, so both pending and seen notices are returned.
            dc.add(Restrictions.eq("pending", pending));
        }

        // Dirigido al usuario indicado pudiendo ser por su propio identificador o por el identficador
        // de cualqueir perfil asociado al usuario
        if (toUserId != null) {
            // The method name is passed only for the debug message logged when no profiles are
            // found.
            addToUserRestriction(dc, toUserId, "findBy()");
        }
        // Newest first; this fixes the order that the startIndex/count window is cut from.
        dc.addOrder(Order.desc("creationDate"));
        // Selección de un rango del total.
        if (startIndex < 0) {
            startIndex = 0;
        }
        final List lst;
        // With startIndex 20 and count 10 the query returns rows 21 to 30 of the ordered result; a
        // negative count takes the other branch, which returns every match and ignores startIndex.
        if (count >= 0) {
            lst = getHibernateTemplate().findByCriteria(dc, startIndex, count);
        } else {
            lst = getHibernateTemplate().findByCriteria(dc);
        }

        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".findBy() END returning ").append(lst != null ? lst.size() : 0).append(" elements").toString());
        }
        return lst;
    }

    /**
     * Same filters as findBy but with no ordering or paging, since only the number of matching
     * rows is returned.
     */
    public Long countBy(String textSearch, String entityId, String organizationId, String departmentId, Date createdFrom, Date createdTo, String fromUserId, String toUserId, Boolean pending)
        throws Exception {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuffer().append(".countBy() BEGIN"));
        }
        final DetachedCriteria dc = DetachedCriteria.forClass(UserNotice.class);
        // The row-count projection makes the query return a count instead of UserNotice entities.
        dc.setProjection(Projections.rowCount());

        // Búsqueda sobre el texto del mensaje.
        if (textSearch != null) {
            final String val = StringOperations.prepareLikeSQLExpresion(textSearch);
            dc.add(Restrictions.ilike("messageText", val));
        }

        // Entidad.
        if (entityId != null) {
            dc.add(Restrictions.eq("entityId", entityId));
        }

        // Empresa.
        if (organizationId != null) {
            dc.add(Restrictions.eq("organizationId", organizationId));
        }

        // Departamento.
        if (departmentId != null) {
            dc.add(Restrictions.eq("departmentId", departmentId));
        }

        // Creado desde la fecha indicada.
        if (createdFrom != null) {
            dc.add(Restrictions.ge("creationDate", createdFrom));
        }

        // Creado hasta la fecha indicada.
        if (createdTo != null) {
            dc.add(Restrictions.le("creationDate", createdTo));
        }

        // Creado por el usuario indicado.
        if (fromUserId != null) {
            dc.add(Restrictions.eq("creationUserId", fromUserId));
        }

        // Pendientes o vistos.
        if (pending != null) {
            dc.add(Restrictions.eq("pending", pending));
        }

        // Dirigido al usuario indicado pudiendo ser por su propio identificador o por el identficador
        // de cualqueir perfil asociado al usuario
        if (toUserId != null) {
            addToUserRestriction(dc, toUserId, "countBy()");
        }

        final List lst = getHibernateTemplate().findByCriteria(dc);
        // decodeCountResult converts the projection result list into the Long returned to the
        // caller.
        final Long result = HibernateOperations.decodeCountResult(lst);

        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".countBy() END returning ").append(result).toString());
        }
        return result;
    }

    /**
     * Restricts to notices sent to the user, directly or to any of the user's profiles.
     */
    private void addToUserRestriction(DetachedCriteria dc, String toUserId, String metodo) throws Exception {
        try {
            // Only the user id is given to the profile lookup; every other criterion is null.
            final List<UsersProfiles> profilesFromUser = daoUsersProfiles.findByCriteria(toUserId, null, null, null, null, null, null);
            // Each profile contributes its codPerfil; transformedList yields null rather than an
            // empty list when the lookup returns no profiles.
            final List profilesIdsFromUser = transformedList(profilesFromUser, new Transformer() {
                public Object transform(Object o) {
                    UsersProfiles up = (UsersProfiles)o;
                    return up.getCodPerfil();
                }
            });
            final Criterion c1 = Restrictions.eq("toUserId", toUserId);

            // Example: user u1 with profile codes P1 and P2 gets toUserId = 'u1' OR toUserProfile
            // IN (P1, P2); with no codes only the direct toUserId match is added.
            if (BasicValidations.hasElements(profilesIdsFromUser) ) {
                final Criterion c2 = Restrictions.in("toUserProfile", profilesIdsFromUser);
                dc.add(Restrictions.or(c1, c2));
            } else {
                dc.add(c1);
            }
        } catch (RegistroNoEncontradoException r) {
            // When the profile lookup throws RegistroNoEncontradoException, notices are matched on
            // the direct recipient only, as in the no-codes branch.
            dc.add(Restrictions.eq("toUserId", toUserId));
            if (_log.isDebugEnabled()) {
                _log.debug(new StringBuffer().append(metodo).append(" No se han encontrado perfiles"));
            }
        }
    }

    /**
     * Applies the transformer to each element in order; null or empty input returns null, not an
     * empty list, so callers must check before use.
     */
    private List transformedList(List lst, Transformer transformer) {
        List result = null;
        if (lst != null && !lst.isEmpty()) {
            result = new ArrayList(lst.size());
            final Iterator iterator = lst.iterator();
            while (iterator.hasNext()) {
                final Object next = iterator.next();
                result.add(transformer.transform(next));
            }
        }
        return result;
    }

    /**
     * Setter injection point for the profiles DAO described on the field.
     */
    public void setDaoUsersProfiles(UsersProfilesDao daoUsersProfiles) {
        this.daoUsersProfiles = daoUsersProfiles;
    }

    /**
     * Empty: this DAO adds no extra initialisation to UserNotice objects.
     */
    public void initializeHeavyFields(UserNotice object) {
        // No se define por no necesitarlo
    }
}
