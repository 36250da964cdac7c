/*
 * Implements SubscriptionContractCPVDao on a Spring HibernateTemplate injected through
 * setHibernateTemplate, which must happen before any call because the field starts as null. create
 * stamps the bookkeeping fields before saving. Both finders build a DetachedCriteria that filters
 * on one property and sorts by cpvId, while update and delete hand the entity straight to the
 * template. Debug messages are written only when the logger's debug level is enabled.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontractcpv.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontractcpv.SubscriptionContractCPV;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class SubscriptionContractCPVDaoHibernate implements SubscriptionContractCPVDao {
    /** Hibernate Template. */
    private HibernateTemplate hibernateTemplate = null;
    /** Logger available to subclasses */
    protected final Logger log = Logger.getLogger(getClass());
    
    public void setHibernateTemplate(HibernateTemplate hibernateTemplate) {
        this.hibernateTemplate = hibernateTemplate;
    }

	@Override
	public SubscriptionContractCPV create(SubscriptionContractCPV subscriptionContractCPV) {
		// Overwrites whatever the caller put in these three fields: the creation time becomes now,
		// and the row starts as not dropped, with a null date and a flag of 0.
		subscriptionContractCPV.setCreateDate(new Date());
		subscriptionContractCPV.setDroppedDate(null);
		subscriptionContractCPV.setDropped(0);
		this.hibernateTemplate.save(subscriptionContractCPV);
		return subscriptionContractCPV;
	}

	@Override
	public SubscriptionContractCPV findById(Long id) throws RegistroNoEncontradoException {
        if (log.isDebugEnabled()) {
            log.debug(".findById() BEGIN");
        }
        DetachedCriteria criteria = DetachedCriteria.forClass(SubscriptionContractCPV.class);
        criteria.add(Restrictions.eq("id", id));
        // Sorting by cpvId makes the choice deterministic when several rows share the id: the one
        // with the lowest cpvId is returned.
        criteria.addOrder(Order.asc("cpvId"));
        List lista = this.hibernateTemplate.findByCriteria(criteria);
        if (lista != null && lista.size() > 0) {
            return (SubscriptionContractCPV) lista.get(0);
        }
        
        // Reached only when nothing matched, so the END message is logged just on the not-found
        // path, right before the exception.
        if (log.isDebugEnabled()) {
            log.debug(".findById() END");
        }
        throw new RegistroNoEncontradoException("No encontrado SubscriptionContractCPV por clave primaria", String.valueOf(id));
	}

	@Override
	public ArrayList<SubscriptionContractCPV> findBySuscriptionId(Long suscriptionId) throws RegistroNoEncontradoException{
		if (log.isDebugEnabled()) {
			log.debug(".findBySuscriptionId() BEGIN");
			}
		SubscriptionContractCPV cpv = new SubscriptionContractCPV();
		DetachedCriteria criteria = DetachedCriteria.forClass(SubscriptionContractCPV.class);
		// Rows come back sorted by cpvId ascending; when nothing matches, the empty result list is
		// returned instead of an exception.
		criteria.add(Restrictions.eq("subscriptionId", suscriptionId));
		criteria.addOrder(Order.asc("cpvId"));
		List lista = hibernateTemplate.findByCriteria(criteria);
		 if (lista != null && lista.size() > 0) {
			 return (ArrayList<SubscriptionContractCPV>) lista;
		        }
		        
		        if (log.isDebugEnabled()) {
		            log.debug(".findBySuscriptionId() END");
		        }
		return (ArrayList<SubscriptionContractCPV>) lista;
		}

	@Override
	public void update(SubscriptionContractCPV cpv) {
		hibernateTemplate.update(cpv);		
	}

	@Override
	public void delete(SubscriptionContractCPV cpv) {
		hibernateTemplate.delete(cpv);
		
	}
}
