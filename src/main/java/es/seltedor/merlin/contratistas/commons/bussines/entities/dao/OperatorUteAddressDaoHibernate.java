/*
 * Persists, loads, counts, pages and deletes OperatorUteAddress entities through a Spring
 * HibernateTemplate that must be injected with setTemplate before any other call. countBy and
 * findBy build the same optional filters on a DetachedCriteria and combine them with AND. Each
 * filter is added only when its argument is non-null or, for strings, neither null nor empty. As a
 * result countBy gives the total that an unpaged findBy with the same filters would return. findBy
 * then adds ordering and paging, and loads each result's country and province before returning the
 * list.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddress;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAddressTypeEnum;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class OperatorUteAddressDaoHibernate implements OperatorUteAddressDao {

    private static final Logger log = Logger.getLogger(OperatorUteAddressDaoHibernate.class);
    /**
     * Shared by every method and set only through setTemplate; until it is set, any data call
     * throws NullPointerException.
     */
    private HibernateTemplate template;

    @Override
    public OperatorUteAddress create(OperatorUteAddress newVO) {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".create(").append(newVO).append(") : BEGIN").toString());
        }
        // HibernateTemplate.save returns the generated identifier, which is cast to Long and
        // written back so that the returned object carries its new oid; a mapping whose identifier
        // is not a Long would fail this cast.
        newVO.setOid((Long) template.save(newVO));
        if (log.isDebugEnabled()) {
            log.debug(".create() END");
        }
        return newVO;
    }

    @Override
    public OperatorUteAddress findByPrimaryKey(Long oid) {
        if (log.isDebugEnabled())
            log.debug(new StringBuilder(".findByPrimaryKey(").append(oid).append(") BEGIN").toString());
        OperatorUteAddress result;
        // Returns null rather than throwing when no row has this oid.
        result = this.template.get(OperatorUteAddress.class, oid);
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(".findByPrimaryKey() END returning ").append(result).toString());
        }
        return result;
    }

    @Override
    public void update(OperatorUteAddress voChanged) {
        if (log.isDebugEnabled())
            log.debug(new StringBuilder(".update(").append(voChanged).append(") BEGIN").toString());
        // Expects an object that is already persisted, such as one returned by create or
        // findByPrimaryKey; its state is written back to that existing row.
        this.template.update(voChanged);
        if (log.isDebugEnabled()) {
            log.debug(".update() END");
        }
    }

    /**
     * Counts the rows that match every supplied filter; passing only nulls or empty strings adds
     * no restriction and counts every address.
     */
    @Override
    public Long countBy(Long oid, String operatorUteId, OperatorUteAddressTypeEnum addrType, String email, Boolean eNotification) {
        if (log.isDebugEnabled()) 
            log.debug(new StringBuilder(".countBy(")
                                .append(oid).append(", ")
                                .append(operatorUteId).append(", ")
                                .append(addrType).append(", ")
                                .append(email).append(", ")
                                .append(eNotification)
                                .append(") : BEGIN").toString());
        Long result = null;
        List<?> lst;

        DetachedCriteria dc = DetachedCriteria.forClass(OperatorUteAddress.class);
        // The row-count projection makes the query return a single count value instead of
        // entities.
        dc.setProjection(Projections.rowCount());
        if (oid!=null) dc.add(Restrictions.eq("oid", oid));
        // ilike compares case-insensitively, and operatorUteId is passed unchanged, so without
        // wildcards it matches the whole value, e.g. "abc" matches "ABC" but not "ABCD".
        if (StringOperations.isNotNullOrEmptyString(operatorUteId)) dc.add(Restrictions.ilike("operatorUteId", operatorUteId));
        if (addrType!=null) dc.add(Restrictions.eq("uteAddrType", addrType));
        // Unlike operatorUteId, the email goes through prepareLikeSQLExpresion before the
        // case-insensitive match, so the two string filters can treat the same kind of input
        // differently.
        if (StringOperations.isNotNullOrEmptyString(email)) dc.add(Restrictions.ilike("email", StringOperations.prepareLikeSQLExpresion(email)));
        if (eNotification!=null) dc.add(Restrictions.eq("eNotification", eNotification));

        lst = template.findByCriteria(dc);
        // Turns the list produced by the row-count projection into the Long that is returned.
        result = HibernateOperations.decodeCountResult(lst);
        if (log.isDebugEnabled()) 
            log.debug(new StringBuilder(".countBy(")
                                .append(oid).append(", ")
                                .append(operatorUteId).append(", ")
                                .append(addrType).append(", ")
                                .append(email).append(", ")
                                .append(eNotification)
                                .append(") : END, return ")
                                .append(result).toString());
        return result;
    }

    /**
     * Builds the same restrictions as countBy, in the same order, and then adds ordering and
     * paging; a filter changed here must also be changed in countBy, or the totals and pages stop
     * agreeing.
     */
    @Override
    public List<OperatorUteAddress> findBy(Long oid, String operatorUteId, OperatorUteAddressTypeEnum addrType, String email, Boolean eNotification, int startIndex, int count, String sortField, int sortDirection) {
        if (log.isDebugEnabled()) 
            log.debug(new StringBuilder(".findBy(")
                                .append(operatorUteId).append(", ")
                                .append(addrType).append(", ")
                                .append(email).append(", ")
                                .append(eNotification).append(", ")
                                .append(startIndex).append(", ")
                                .append(count).append(", ")
                                .append(sortField).append(", ")
                                .append(sortDirection)
                                .append(") : BEGIN").toString());

        DetachedCriteria dc = DetachedCriteria.forClass(OperatorUteAddress.class);
        if (oid!=null) dc.add(Restrictions.eq("oid", oid));
        if (StringOperations.isNotNullOrEmptyString(operatorUteId)) dc.add(Restrictions.ilike("operatorUteId", operatorUteId));
        if (addrType!=null) dc.add(Restrictions.eq("uteAddrType", addrType));
        if (StringOperations.isNotNullOrEmptyString(email)) dc.add(Restrictions.ilike("email", StringOperations.prepareLikeSQLExpresion(email)));
        if (eNotification!=null) dc.add(Restrictions.eq("eNotification", eNotification));
        // sort criteria
        boolean defaultSort = true;
        // Only "operatorUteId" is recognised as a sort field: a sortDirection of 0 or above sorts
        // ascending, and a negative one sorts descending. Any other name, or null, falls through
        // to the default order.
        if (sortField!=null) {
            if (BasicTypesOperations.equals(sortField, "operatorUteId")) {
                dc.addOrder((sortDirection>=0) ? Order.asc("operatorUteId") : Order.desc("operatorUteId"));
                defaultSort = false;
            }
        }
        if (defaultSort) {
            // The default order is descending by operatorUteId, so the results are ordered even
            // when no valid sortField is given.
            dc.addOrder(Order.desc("operatorUteId"));
        }
        // A negative start is treated as the first row.
        if (startIndex < 0) startIndex = 0;
        // A negative count returns every matching row and ignores startIndex; otherwise rows are
        // skipped and then limited, e.g. startIndex 20 and count 10 return the 21st to 30th rows
        // in the chosen order.
        List<OperatorUteAddress> lst;
        // do query
        if (count >= 0) 
            lst = template.findByCriteria(dc, startIndex, count);
        else
            lst = template.findByCriteria(dc);

        // initialize countries and provinces (no lazy inicialization)
        if (lst!=null)
            for (OperatorUteAddress direccion : lst) {
                // Forces the country and province associations to load here, so callers that read
                // them later do not depend on lazy loading; the loop is skipped when the list is
                // null.
                Hibernate.initialize(direccion.getCountry());
                Hibernate.initialize(direccion.getProvince());
            }

        if (log.isDebugEnabled()) 
            log.debug(new StringBuilder(".findBy(")
                                .append(oid).append(", ")
                                .append(operatorUteId).append(", ")
                            .append(addrType).append(", ")
                            .append(email).append(", ")
                            .append(eNotification).append(", ")
                            .append(startIndex).append(", ")
                            .append(count).append(", ")
                            .append(sortField).append(", ")
                            .append(sortDirection)
                                .append(") : END, return ")
                                .append(((lst!=null) ? lst.size() : 0))
                                .append(" elements").toString());
        return lst;
    }

    /**
     * @return the template
     */
    public HibernateTemplate getTemplate() {
        return template;
    }

    /**
     * @param template the template to set
     */
    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }

    /**
     * Takes the persistent entity itself, not an oid, and makes no existence check before removing
     * its row.
     */
    @Override
    public void delete(OperatorUteAddress object) {
        template.delete(object);
    }

}
