/*
 * Persists, loads, counts, pages and deletes OperatorUteComponent entities through a Spring
 * HibernateTemplate injected with setTemplate. countBy and findBy share the same optional filters,
 * each added only for a non-null oid or a non-empty string. Because of this, the count matches an
 * unpaged findBy with the same filters. findBy orders the results by percentage and pages them.
 * delete takes an oid, looks the entity up with findByPrimaryKey, and only logs when the entity is
 * missing.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteComponent;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class OperatorUteComponentDaoHibernate implements OperatorUteComponentDao {

    private static Logger _log = Logger.getLogger(OperatorUteComponentDaoHibernate.class);
    /**
     * Shared by every method and set only through setTemplate; until it is set, any data call
     * throws NullPointerException.
     */
    private HibernateTemplate template;

    @Override
    public OperatorUteComponent create(OperatorUteComponent newVO) {
        if (_log.isDebugEnabled())
            _log.debug(new StringBuilder(".create(")
                            .append(newVO).append(") BEGIN")
                            .toString());
        // The identifier generated by save is cast to Long and written back, so the returned
        // component carries its new oid.
        newVO.setOid((Long) template.save(newVO));
        if (_log.isDebugEnabled())
            _log.debug(".create() END");
        return newVO;
    }

    @Override
    public OperatorUteComponent findByPrimaryKey(Long oid) {
        if (_log.isDebugEnabled())
            _log.debug(new StringBuilder(".findByPrimaryKey(").append(oid).append(") BEGIN").toString());
        // Returns null when no component has this oid; delete relies on this to detect missing
        // rows.
        OperatorUteComponent result = this.template.get(OperatorUteComponent.class, oid);
        if (_log.isDebugEnabled())
            _log.debug(new StringBuilder(".findByPrimaryKey() END returning ").append(result).toString());
        return result;
    }

    @Override
    public void update(OperatorUteComponent voChanged) {
        if (_log.isDebugEnabled()) 
            _log.debug(new StringBuilder(".update(").append(voChanged).append(") BEGIN").toString());
        this.template.update(voChanged);
        if (_log.isDebugEnabled()) 
            _log.debug(".update() END");
    }

    /**
     * Counts the components that match every supplied filter; passing all nulls or empty strings
     * counts every component.
     */
    @Override
    public Long countBy(Long oid, String operatorUteId, String documentNumber) {
        if (_log.isDebugEnabled()) 
            _log.debug(".countBy(" + oid + ", " + operatorUteId + ", " + documentNumber + ") BEGIN");
        Long result = null;
        List lst;
        DetachedCriteria dc = DetachedCriteria.forClass(OperatorUteComponent.class);
        dc.setProjection(Projections.rowCount());
        if (oid!=null)                                              dc.add(Restrictions.eq("oid", oid));
        if (StringOperations.isNotNullOrEmptyString(operatorUteId)) dc.add(Restrictions.ilike("operatorUteId", operatorUteId));
        // The documentNumber argument filters the partyDocumentNumber property case-insensitively
        // and without pattern preparation, so it matches the whole value unless the caller adds
        // wildcards.
        if (StringOperations.isNotNullOrEmptyString(documentNumber))  dc.add(Restrictions.ilike("partyDocumentNumber", documentNumber));
        lst = template.findByCriteria(dc);
        result = HibernateOperations.decodeCountResult(lst);
        if (_log.isDebugEnabled())
            _log.debug(new StringBuilder(".countBy() END returning ").append(result).toString());
        return result;
    }

    /**
     * Uses the same filters as countBy and then adds ordering and paging; keep the two methods in
     * step when changing filters.
     */
    @Override
    public List<OperatorUteComponent> findBy(Long oid, String operatorUteId, String documentNumber, int startIndex, int count, String sortField, int sortDirection) {
        if (_log.isDebugEnabled())
            _log.debug(".findBy(" + oid + ", " + operatorUteId + ", " + documentNumber + ") BEGIN");
        List lst;
        DetachedCriteria dc = DetachedCriteria.forClass(OperatorUteComponent.class);
        if (oid!=null)                                              dc.add(Restrictions.eq("oid", oid));
        if (StringOperations.isNotNullOrEmptyString(operatorUteId)) dc.add(Restrictions.ilike("operatorUteId", operatorUteId));
        if (StringOperations.isNotNullOrEmptyString(documentNumber))  dc.add(Restrictions.ilike("partyDocumentNumber", documentNumber));
        // sort criteria
        boolean defaultSort = true;
        // Only "percentage" is recognised as a sort field; a sortDirection of 0 or above gives
        // ascending order, e.g. 1 lists the smallest percentage first. Anything else, including
        // null, leaves the default order.
        if (sortField!=null) {
            if (BasicTypesOperations.equals(sortField, SORTBY_PERCENTAGE)) {
                dc.addOrder((sortDirection>=0) ? Order.asc("percentage") : Order.desc("percentage"));
                defaultSort = false;
            }
        }
        if (defaultSort) {
            // The default order is descending percentage, the same as requesting percentage with a
            // negative direction.
            dc.addOrder(Order.desc(SORTBY_PERCENTAGE));
        }
        // A negative start becomes 0. A negative count returns every match and ignores the start;
        // otherwise, e.g., startIndex 10 and count 5 return the 11th to 15th components.
        if (startIndex < 0) startIndex = 0;
        // do query
        if (count >= 0) 
            lst = template.findByCriteria(dc, startIndex, count);
        else
            lst = template.findByCriteria(dc);
        if (_log.isDebugEnabled())
            _log.debug(new StringBuilder(".findBy() END returning ")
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
     * An unknown oid, including one that was already deleted, is logged at info level and the
     * method returns normally, so the call alone does not tell the caller whether a row was
     * removed.
     */
    @Override
    public void delete(Long oid) {
        OperatorUteComponent op = this.findByPrimaryKey(oid);
        if (op!=null) {
            template.delete(this.findByPrimaryKey(oid));
        } else {
            _log.info(new StringBuilder(".delete() - el OID ")
                        .append(oid)
                        .append(" no existia en BBDD... Se finaliza metodo sin lanzar expcetion")
                        .toString());
        }
    }

}
