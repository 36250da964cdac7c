/*
 * Keeps the links between officer types and officer group types, using the dropped flag as a soft
 * delete instead of removing rows. findAll lists live links, create adds one, update makes one
 * officer type's live links within a contracting authority match a given set of group ids, and
 * deactivate drops all of that type's links in an authority. Changes go through the inherited
 * HibernateTemplate, and modifyDate is stamped on each row written.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.officerstypesgrouptypes.repository;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.officerstypesgrouptypes.OfficersTypesGroupTypes;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Implementación Hibernate de la interfaz para trabajar con objetos
 * {@link es.seltedor.merlin.licitacion.commons.business.entities.officerstypesgrouptypes.OfficersTypesGroupTypes OfficersTypesGroupTypes}.
 *
 */

public class OfficersTypesGroupTypesDaoHibernate
        extends SimpleSpringHibernateDao<OfficersTypesGroupTypes, Integer>
        implements OfficersTypesGroupTypesDao {


    // --------------------------------------------------------
    // -------------------------------------------- CONSTRUCTOR

    public OfficersTypesGroupTypesDaoHibernate() {
        super(OfficersTypesGroupTypes.class, Integer.class);
    }


    // --------------------------------------------------------------
    // -------------------- Implementación de OfficersTypesGroupTypesDao

    public List<OfficersTypesGroupTypes> findAll() {
        DetachedCriteria criteria = DetachedCriteria.forClass(OfficersTypesGroupTypes.class);
        // Only rows whose dropped value is exactly 0 are returned, sorted by group and then by
        // officer type.
        criteria.add(Restrictions.eq("dropped", 0));
        criteria.addOrder(Order.asc("groupTypeID"));
        criteria.addOrder(Order.asc("officerTypeID"));
        return getHibernateTemplate().findByCriteria(criteria);
    }


    @Override
    public OfficersTypesGroupTypes create(Integer officerTypeId, Integer groupTypeId) throws IntegrityViolationAttemptedException, InternalErrorException {
        OfficersTypesGroupTypes objeto = new OfficersTypesGroupTypes();
        objeto.setOfficerTypeID(officerTypeId);
        objeto.setGroupTypeID(groupTypeId);
        Date date = new Date();
        objeto.setCreateDate(date);
        objeto.setModifyDate(date);
        objeto.setDropped(0);
        // The inherited create persists the entity and returns its generated key, which is copied
        // back so the caller gets the ID without reloading.
        Integer officerTypeGroupTypeId = create(objeto);
        objeto.setID(officerTypeGroupTypeId);
        return objeto;
    }


    @Override
    public List<OfficersTypesGroupTypes> update(String contractingAuthority, Integer officerTypeId, Set<Integer> groupTypeIdsThatMustBeActive) {

        // Only links whose group belongs to the given authority and is itself not dropped are
        // loaded, whether or not the link is dropped. Links to other authorities' groups are left
        // alone.
        String select = " from OfficersTypesGroupTypes ot"
                + " where ot.officerTypeID = ?"
                + " and ot.groupTypeID IN ("
                + " select o.ID"
                + " from OfficersGroupTypes o"
                + " where o.contractingAuthority = ?"
                + " and o.dropped = 0 ) ";

        // The positional parameters must keep the same order as the two question marks in the
        // query.
        Object[] params = {officerTypeId, contractingAuthority};

        List<OfficersTypesGroupTypes> officerTypesGroupTypes = getHibernateTemplate().find(select, params);
        List<OfficersTypesGroupTypes> relations = new LinkedList<OfficersTypesGroupTypes>();
        Date date = new Date();
        boolean mustBeActive;
        boolean isActive;

        for (OfficersTypesGroupTypes officerTypeGroupType : officerTypesGroupTypes) {
            // remove both tests and consumes the id, so the caller's set is changed. What remains
            // after the loop are ids with no loaded row.
            mustBeActive = groupTypeIdsThatMustBeActive.remove(officerTypeGroupType.getGroupTypeID());
            // A dropped value of null or 0 or below counts as active.
            isActive = (!officerTypeGroupType.isDroppedBoolean());
            // Only rows whose state actually changes are written and returned. A row already in
            // the wanted state is skipped.
            if (mustBeActive && !isActive) {
                officerTypeGroupType.setModifyDate(date);
                officerTypeGroupType.setDropped(0);
                getHibernateTemplate().update(officerTypeGroupType);
                relations.add(officerTypeGroupType);
            }
            if (!mustBeActive && isActive) {
                officerTypeGroupType.setModifyDate(date);
                officerTypeGroupType.setDropped(1);
                getHibernateTemplate().update(officerTypeGroupType);
                relations.add(officerTypeGroupType);
            }
        }

        // Each leftover id gets a brand new active row. For example, with the set {3,5} and loaded
        // rows for group 3 (dropped) and group 7 (active), row 3 is reactivated, row 7 is dropped
        // and a row for 5 is created, so three entities are returned.
        for (Integer groupTypeId : groupTypeIdsThatMustBeActive) {
            OfficersTypesGroupTypes objeto = new OfficersTypesGroupTypes();
            objeto.setOfficerTypeID(officerTypeId);
            objeto.setGroupTypeID(groupTypeId);
            objeto.setCreateDate(date);
            objeto.setModifyDate(date);
            objeto.setDropped(0);
            Integer officerTypeGroupTypeId = (Integer) getHibernateTemplate().save(objeto);
            objeto.setID(officerTypeGroupTypeId);
            relations.add(objeto);
        }

        return relations;
    }


    @Override
    public int deactivate(String ca, Integer officerTypeId) {
        // Unlike update, this query does not filter on the group's dropped flag, so links to
        // dropped groups of the authority are included too.
        String select = " from OfficersTypesGroupTypes ot"
                + " where ot.officerTypeID = ?"
                + " and ot.groupTypeID IN ("
                + " select o.ID"
                + " from OfficersGroupTypes o"
                + " where o.contractingAuthority = ? ) ";

        List<OfficersTypesGroupTypes> officerTypesGroupTypes = getHibernateTemplate().find(select, new Object[]{officerTypeId, ca});
        return updateDropped(officerTypesGroupTypes, 1);
    }


    private int updateDropped(List<OfficersTypesGroupTypes> officerTypesGroupTypes, Integer dropped) {
        Date date = new Date();
        for (OfficersTypesGroupTypes officerTypeGroupType : officerTypesGroupTypes) {
            officerTypeGroupType.setModifyDate(date);
            officerTypeGroupType.setDropped(dropped);
            getHibernateTemplate().update(officerTypeGroupType);
        }
        // The count is the number of rows found and rewritten, including rows that were already
        // dropped, not only those whose value changed.
        return officerTypesGroupTypes.size();
    }


    // ---------------------------------------------------------
    // ------------------------------------- Initialize heavy loads

    public void initializeHeavyFields(OfficersTypesGroupTypes object) {
        // La entidad no tiene campos pesados que inicializar
    }
}
