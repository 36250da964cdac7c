/*
 * Persists SubscriptionContractType records through a Spring HibernateTemplate, which must be
 * injected through setHibernateTemplate before any other method is called. create stamps the
 * creation date and clears the drop state before saving. Both finders build a DetachedCriteria
 * that filters on one property and orders by contractTypeId. update and delete pass the entity
 * straight to the template.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontracttype.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontracttype.SubscriptionContractType;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class SubscriptionContractTypeDaoHibernate implements
		SubscriptionContractTypeDao {

	private HibernateTemplate hibernateTemplate;

	/**
	 * getClass() names the logger after the runtime class, so a subclass logs under its own name.
	 */
	protected final Logger log = Logger.getLogger(getClass());

	public void setHibernateTemplate(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}

	public SubscriptionContractType create(SubscriptionContractType model) {

		// ESTABLECER FECHA Y ESTADO
		model.setCreateDate(new Date());
		// Every new record starts as not dropped, with no drop date and a flag of 0, whatever the
		// caller had set on the model.
		model.setDroppedDate(null);
		model.setDropped(0);

		hibernateTemplate.save(model);

		// The caller gets back the same instance that was handed to save.
		return model;
	}

	public SubscriptionContractType findById(Long id)
			throws RegistroNoEncontradoException {

		if (this.log.isDebugEnabled()) {
			this.log.debug(new StringBuffer().append(".findById() BEGIN"));
		}

		DetachedCriteria criteria;
		criteria = DetachedCriteria.forClass(SubscriptionContractType.class);
		criteria.add(Restrictions.eq("id", id));
		// The ordering only matters if several rows share the id; in that case the first one in
		// contractTypeId order is returned.
		criteria.addOrder(Order.asc("contractTypeId"));

		List lista = this.hibernateTemplate.findByCriteria(criteria);

		if (lista != null && lista.size() > 0) {
			return (SubscriptionContractType) lista.get(0);
		}

		if (this.log.isDebugEnabled()) {
			this.log.debug(".findById() END");
		}
		// Reached only when no row matches. The id is passed to the exception as text, so a null
		// id appears as "null".
		throw new RegistroNoEncontradoException("No encontrado SubscriptionContractType por clave primaria", String.valueOf(id));
	}

	public ArrayList<SubscriptionContractType> findBySuscriptionId(
			Long suscriptionId) throws RegistroNoEncontradoException {

		if (this.log.isDebugEnabled()) {
			this.log.debug(new StringBuffer().append(
					".findBySuscriptionId() BEGIN"));
		}

		DetachedCriteria criteria;
		criteria = DetachedCriteria.forClass(SubscriptionContractType.class);
		criteria.add(Restrictions.eq("subscriptionId", suscriptionId));
		criteria.addOrder(Order.asc("contractTypeId"));

		List lista = this.hibernateTemplate.findByCriteria(criteria);

		if (lista != null && lista.size() > 0) {
			// An empty result is not treated as an error: both this branch and the fall-through
			// return the template's list as it is.
			return (ArrayList<SubscriptionContractType>) lista;
		}

		if (this.log.isDebugEnabled()) {
			this.log.debug(".findBySuscriptionId() END");
		}
		// Without a match, the caller receives the empty or null list from the template, not an
		// exception.
		return (ArrayList<SubscriptionContractType>) lista;
	}

	public void update(SubscriptionContractType objeto) {
		this.hibernateTemplate.update(objeto);
	}

	public void delete(SubscriptionContractType objeto) {
		this.hibernateTemplate.delete(objeto);
	}

}
