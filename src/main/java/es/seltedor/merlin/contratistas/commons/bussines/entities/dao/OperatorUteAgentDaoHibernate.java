/*
 * Persists, loads, counts, pages and deletes OperatorUteAgent entities through a Spring
 * HibernateTemplate injected with setTemplate. countBy and findBy add the same optional
 * restrictions to a DetachedCriteria and combine them with AND. Each restriction is added only
 * when its argument is non-null or, for strings, neither null nor empty, so countBy gives the
 * total that an unpaged findBy with the same arguments returns. textSearch adds a single OR across
 * first and last name, on top of the separate name filters. findBy then orders by documentNumber
 * and applies paging.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgent;
import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteAgentTypeEnum;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class OperatorUteAgentDaoHibernate implements OperatorUteAgentDao {

    private static Logger _log = Logger.getLogger(OperatorUteAgentDaoHibernate.class);
    /**
     * Shared by every method and set only through setTemplate; until it is set, any data call
     * throws NullPointerException.
     */
    private HibernateTemplate template;

    @Override
    public OperatorUteAgent create(OperatorUteAgent newVO) {
        if (_log.isDebugEnabled())
            _log.debug(new StringBuilder(".create(").append(newVO).append(") : BEGIN").toString());
        // The generated identifier that save returns is cast to Long and stored on the object, so
        // the caller receives the entity with its new oid.
        newVO.setOid((Long) template.save(newVO));
        if (_log.isDebugEnabled())
            _log.debug(".create() END");
        return newVO;
    }

    @Override
    public OperatorUteAgent findByPrimaryKey(Long oid) {
        if (_log.isDebugEnabled())
            _log.debug(new StringBuilder(".findByPrimaryKey(").append(oid).append(") BEGIN").toString());
        // Returns null when no agent has this oid.
        OperatorUteAgent result = this.template.get(OperatorUteAgent.class, oid);
        if (_log.isDebugEnabled())
            _log.debug(new StringBuilder(".findByPrimaryKey() END returning ").append(result).toString());
        return result;
    }

    @Override
    public void update(OperatorUteAgent voChanged) {
        if (_log.isDebugEnabled()) 
            _log.debug(new StringBuilder(".update(").append(voChanged).append(") BEGIN").toString());
        // Expects an already persisted agent; new agents go through create, which assigns the oid.
        this.template.update(voChanged);
        if (_log.isDebugEnabled()) 
            _log.debug(".update() END");
    }

    /**
     * Counts the agents that match every supplied filter; passing only nulls or empty strings
     * counts all agents.
     */
    @Override
    public Long countBy(Long oid, String operatorUteId, OperatorUteAgentTypeEnum agentType, Long documentTypeId, String documentNumber, String firstName, String lastName, String textSearch) {
        if (_log.isDebugEnabled()) 
            _log.debug(new StringBuilder(".countBy(")
                            .append(oid).append(", ")
                            .append(operatorUteId).append(", ")
                            .append(agentType).append(", ")
                            .append(documentTypeId).append(", ")
                            .append(documentNumber).append(", ")
                            .append(firstName).append(", ")
                            .append(lastName).append(", ")
                            .append(textSearch)
                            .append(") : BEGIN").toString());
        Long result = null;
        List lst;

        DetachedCriteria dc = DetachedCriteria.forClass(OperatorUteAgent.class);
        // The row-count projection turns the query into a single count instead of a list of
        // agents.
        dc.setProjection(Projections.rowCount());
        if (oid!=null)                                                          dc.add(Restrictions.eq("oid", oid));
        // operatorUteId and documentNumber are matched case-insensitively exactly as given, so
        // they act as whole-value matches unless the caller includes SQL wildcards; firstName and
        // lastName are first passed through prepareLikeSQLExpresion.
        if (StringOperations.isNotNullOrEmptyString(operatorUteId))             dc.add(Restrictions.ilike("operatorUteId", operatorUteId));
        if (agentType!=null)                                                    dc.add(Restrictions.eq("agentType", agentType));
        if (documentTypeId!=null)                                               dc.add(Restrictions.eq("documentTypeId", documentTypeId));
        if (StringOperations.isNotNullOrEmptyString(documentNumber))            dc.add(Restrictions.ilike("documentNumber", documentNumber));
        if (StringOperations.isNotNullOrEmptyString(firstName))                 dc.add(Restrictions.ilike("firstName", StringOperations.prepareLikeSQLExpresion(firstName)));
        if (StringOperations.isNotNullOrEmptyString(lastName))                  dc.add(Restrictions.ilike("lastName", StringOperations.prepareLikeSQLExpresion(lastName)));

        // A row passes textSearch when either name matches the prepared pattern, and this OR is
        // ANDed with the other filters; e.g. firstName "Ana" together with textSearch "Ruiz"
        // requires both the firstName match and a first or last name matching "Ruiz".
        if (StringOperations.isNotNullOrEmptyString(textSearch)) {
            String val = StringOperations.prepareLikeSQLExpresion(textSearch);
            Criterion c1 = Restrictions.ilike("firstName", val);
            Criterion c2 = Restrictions.ilike("lastName", val);
            dc.add(Restrictions.or(c1, c2));
        }
        
        lst = template.findByCriteria(dc);
        // Converts the list produced by the row-count projection into the returned Long.
        result = HibernateOperations.decodeCountResult(lst);
        if (_log.isDebugEnabled())
            _log.debug(new StringBuilder(".countBy() END returning ").append(result).toString());
        return result;
    }

    /**
     * Builds the same restrictions as countBy, in the same order, and then adds ordering and
     * paging; a filter changed here must also be changed in countBy to keep totals and pages
     * consistent.
     */
    @Override
    public List<OperatorUteAgent> findBy(Long oid, String operatorUteId, OperatorUteAgentTypeEnum agentType, Long documentTypeId, String documentNumber, String firstName, String lastName, String textSearch, int startIndex, int count, String sortField, int sortDirection) {
        if (_log.isDebugEnabled())
            _log.debug(new StringBuilder(".findBy(")
                            .append(oid).append(", ")
                            .append(operatorUteId).append(", ")
                            .append(agentType).append(", ")
                            .append(documentTypeId).append(", ")
                            .append(documentNumber).append(", ")
                            .append(firstName).append(", ")
                            .append(lastName).append(", ")
                            .append(textSearch)
                            .append(") : BEGIN").toString());
        List lst;
        DetachedCriteria dc = DetachedCriteria.forClass(OperatorUteAgent.class);
        if (oid!=null)                                                          dc.add(Restrictions.eq("oid", oid));
        if (StringOperations.isNotNullOrEmptyString(operatorUteId))             dc.add(Restrictions.ilike("operatorUteId", operatorUteId));
        if (agentType!=null)                                                    dc.add(Restrictions.eq("agentType", agentType));
        if (documentTypeId!=null)                                               dc.add(Restrictions.eq("documentTypeId", documentTypeId));
        if (StringOperations.isNotNullOrEmptyString(documentNumber))            dc.add(Restrictions.ilike("documentNumber", documentNumber));
        if (StringOperations.isNotNullOrEmptyString(firstName))                 dc.add(Restrictions.ilike("firstName", StringOperations.prepareLikeSQLExpresion(firstName)));
        if (StringOperations.isNotNullOrEmptyString(lastName))                  dc.add(Restrictions.ilike("lastName", StringOperations.prepareLikeSQLExpresion(lastName)));
        if (StringOperations.isNotNullOrEmptyString(textSearch)) {
            String val = StringOperations.prepareLikeSQLExpresion(textSearch);
            Criterion c1 = Restrictions.ilike("firstName", val);
            Criterion c2 = Restrictions.ilike("lastName", val);
            dc.add(Restrictions.or(c1, c2));
        }
        // sort criteria
        boolean defaultSort = true;
        // Only SORTBY_DOCUMENT_NUMBER is recognised: a sortDirection of 0 or above gives ascending
        // document numbers, and a negative one gives descending. Any other name, or null, keeps
        // the default order.
        if (sortField!=null) {
            if (BasicTypesOperations.equals(sortField, SORTBY_DOCUMENT_NUMBER)) {
                dc.addOrder((sortDirection>=0) ? Order.asc("documentNumber") : Order.desc("documentNumber"));
                defaultSort = false;
            }
        }
        if (defaultSort) {
            // SORTBY_DEFAULT equals "documentNumber", so without a recognised sortField the agents
            // come in descending document-number order, the same as passing SORTBY_DOCUMENT_NUMBER
            // with a negative direction.
            dc.addOrder(Order.desc(SORTBY_DEFAULT));
        }
        // A negative start becomes 0. A negative count then returns every matching agent and
        // ignores the start; otherwise, e.g., startIndex 0 and count 25 return the first 25 agents
        // in sort order.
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
     * Removes the given persistent agent directly, with no lookup or existence check.
     */
    @Override
    public void delete(OperatorUteAgent object) {
        template.delete(object);
    }
}
