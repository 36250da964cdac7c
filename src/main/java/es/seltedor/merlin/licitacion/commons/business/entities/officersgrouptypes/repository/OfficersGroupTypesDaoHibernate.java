/*
 * Stores and queries officer group types through Spring's HibernateTemplate, building on a generic
 * base DAO. Each listing and the count skip rows whose dropped flag is not 0. Listings without a
 * default-flag filter put defaults first and then sort by name. findDefault reuses the
 * default-flag overload, and create fills in timestamps and the dropped flag before handing the
 * object to the inherited create, which supplies the generated key.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.officersgrouptypes.repository;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.officersgrouptypes.OfficersGroupTypes;

import java.util.Date;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class OfficersGroupTypesDaoHibernate extends SimpleSpringHibernateDao<OfficersGroupTypes, Integer> implements OfficersGroupTypesDao {
    public OfficersGroupTypesDaoHibernate() {
        // Gives the generic base the entity class and its Integer key type.
        super(OfficersGroupTypes.class, Integer.class);
    }    

    /**
     * Left empty, so callers of this hook get the object back with nothing extra loaded.
     */
    @Override
    public void initializeHeavyFields(OfficersGroupTypes object) {
    }    

    @Override
    public OfficersGroupTypes read(Integer id) {
        // HibernateTemplate.get returns null when no row has this id, and it does not filter out
        // dropped rows.
        return (OfficersGroupTypes) getHibernateTemplate().get(OfficersGroupTypes.class, id);
    }

    @Override
    public List<OfficersGroupTypes> findAll() {
        DetachedCriteria criteria = DetachedCriteria.forClass(OfficersGroupTypes.class);
        // A dropped value of 0 marks a live row.
        criteria.add( Restrictions.eq("dropped", 0) );
        // Sorting isDefault descending puts rows flagged 1 before rows flagged 0, then names A to
        // Z within each group.
        criteria.addOrder( Order.desc("isDefault") );
        criteria.addOrder( Order.asc("name") );
        return getHibernateTemplate().findByCriteria(criteria);
    }

    @Override
    public List<OfficersGroupTypes> findByContractingAuthority(String contractingAuthorityId) {
        DetachedCriteria criteria = DetachedCriteria.forClass(OfficersGroupTypes.class);
        criteria.add(Restrictions.eq("dropped", 0));
        criteria.add(Restrictions.eq("contractingAuthority", contractingAuthorityId));
        criteria.addOrder(Order.desc("isDefault"));
        criteria.addOrder(Order.asc("name"));
        return getHibernateTemplate().findByCriteria(criteria);
    }

    @Override
    public List<OfficersGroupTypes> findByContractingAuthority(String contractingAuthorityId, Integer idOfficerType) {
        // The subquery keeps only group types linked to the officer type through a live
        // OfficersTypesGroupTypes row; the two ? placeholders bind in array order, authority first
        // and then officer type.
        String hql = " from OfficersGroupTypes t where t.contractingAuthority = ? and t.dropped = 0 and t.ID in ( " +
                " select ot.groupTypeID from OfficersTypesGroupTypes ot where ot.officerTypeID = ? and ot.dropped = 0 ) " +
                " order by t.isDefault desc, t.name asc ";
        return (List<OfficersGroupTypes>) getHibernateTemplate().find(hql, new Object[] { contractingAuthorityId, idOfficerType });
    }

    @Override
    public List<OfficersGroupTypes> findByContractingAuthority(String contractingAuthorityId, boolean isDefault) {
        DetachedCriteria criteria = DetachedCriteria.forClass(OfficersGroupTypes.class);
        criteria.add(Restrictions.eq("dropped", 0));
        criteria.add(Restrictions.eq("contractingAuthority", contractingAuthorityId));
        // isDefault is stored as an integer, so true becomes 1 and false becomes 0; all matches
        // share that value, so only name is used for ordering.
        criteria.add(Restrictions.eq("isDefault", isDefault? 1: 0));
        criteria.addOrder( Order.asc("name") );
        return getHibernateTemplate().findByCriteria(criteria);
    }

    @Override
    public OfficersGroupTypes findDefault(String contractingAuthorityId) {
        // If several defaults exist, the one whose name sorts first is returned.
        List<OfficersGroupTypes> officers = findByContractingAuthority(contractingAuthorityId, true);
        if (officers.isEmpty())
            return null;
        return officers.get(0);
    }
    
    @Override
    public long contarActivos() {
        DetachedCriteria criteria = DetachedCriteria.forClass(OfficersGroupTypes.class);
        criteria.add( Restrictions.eq("dropped", 0) );
        // The row-count projection makes the query return a single count instead of entities.
        criteria.setProjection( Projections.rowCount() );
        List<?> lstResults = getHibernateTemplate().findByCriteria(criteria);
        // HibernateOperations.decodeCountResult turns that result list into the long returned
        // here.
        return HibernateOperations.decodeCountResult(lstResults);
    }    
    
    @Override
    public OfficersGroupTypes create(String caID, String name, String descriptionKey) throws IntegrityViolationAttemptedException, InternalErrorException {
        OfficersGroupTypes objeto = new OfficersGroupTypes();
        objeto.setContractingAuthority(caID);
        objeto.setName(name);
        objeto.setDescriptionKey(descriptionKey);
        // One Date instance sets both createDate and modifyDate, so a new row starts with equal
        // values.
        Date date = new Date();
        objeto.setCreateDate(date);
        objeto.setModifyDate(date);
        objeto.setDropped(0);
        // The inherited create persists the object and returns its generated key, which is copied
        // back so the caller's object carries its ID.
        Integer groupTypeID = create( objeto);
        objeto.setID(groupTypeID);
        return objeto;
    }
}
