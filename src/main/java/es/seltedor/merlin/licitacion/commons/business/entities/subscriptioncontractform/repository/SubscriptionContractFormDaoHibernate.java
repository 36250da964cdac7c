package es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontractform.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontractform.SubscriptionContractForm;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Spring HibernateTemplate implementation. The template must be injected through
 * setHibernateTemplate before any method is called.
 */
public class SubscriptionContractFormDaoHibernate implements SubscriptionContractFormDao{

	/** hibernateTemplate. */
	private HibernateTemplate hibernateTemplate;
	/** The log. */
	protected final Logger 	log 	= Logger.getLogger(getClass());

	/**
	 * Sets the hibernate template.
	 * 
	 * @param hibernateTemplate
	 *            the new hibernate template
	 */
	public void setHibernateTemplate(HibernateTemplate hibernateTemplate) {

		this.hibernateTemplate = hibernateTemplate;
	}

	/**
	 * Prepara una nueva inscripcion de forma contrato de suscripcion.
	 * 
	 * @param formaContratoSuscripcion
	 * @return formaContratoSuscripcion
	 */
	public SubscriptionContractForm create(SubscriptionContractForm formaContratoSuscripcion) {
		// create always stamps the current time, clears droppedDate and sets dropped to 0,
		// overwriting anything the caller set. The same instance is then saved and returned.
		formaContratoSuscripcion.setCreateDate(new Date());
		formaContratoSuscripcion.setDroppedDate(null);
		formaContratoSuscripcion.setDropped(0);
		hibernateTemplate.save(formaContratoSuscripcion);
		return formaContratoSuscripcion;
	}

	/**
	 * Busca una forma de contrato de suscripcion por id.
	 * 
	 * @param id
	 * @return SubscriptionContractForm
	 * @throws RegistroNoEncontradoException
	 */
	@SuppressWarnings( "unchecked" )
	public SubscriptionContractForm findById(Long id) throws RegistroNoEncontradoException {
		if (log.isDebugEnabled()) {
			log.debug(new StringBuffer().append(".findById() BEGIN"));
		}

		DetachedCriteria criteria = DetachedCriteria
				.forClass(SubscriptionContractForm.class);
		criteria.add(Restrictions.eq("id", id));
		// If several rows share this id, the one with the lowest contractFormId is returned.
		criteria.addOrder(Order.asc("contractFormId"));

		List lista = hibernateTemplate.findByCriteria(criteria);
		if (lista != null && lista.size() > 0) {
			return (SubscriptionContractForm) lista.get(0);
		}

		if (log.isDebugEnabled()) {
			log.debug(".findById() END");
		}
		throw new RegistroNoEncontradoException("No encontrado SubscriptionContractForm por clave primaria", String.valueOf(id));
	}

	/**
	 * Buscar formas de contratos de licitadores por id de suscripcion.
	 * 
	 * @param suscriptionId
	 * @return ArrayList
	 * @throws RegistroNoEncontradoException
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<SubscriptionContractForm> findBySuscriptionId(Long suscriptionId) throws RegistroNoEncontradoException {
		if (log.isDebugEnabled()) {
			log.debug(new StringBuffer().append(".findBySuscriptionId() BEGIN"));
		}

		DetachedCriteria criteria = DetachedCriteria
				.forClass(SubscriptionContractForm.class);
		criteria.add(Restrictions.eq("subscriptionId", suscriptionId));
		// Rows come back ordered by contractFormId ascending.
		criteria.addOrder(Order.asc("contractFormId"));

		List lista = hibernateTemplate.findByCriteria(criteria);
		if (lista != null && lista.size() > 0) {
			return (ArrayList<SubscriptionContractForm>) lista;
		}

		if (log.isDebugEnabled()) {
			log.debug(".findBySuscriptionId() END");
		}
		return (ArrayList<SubscriptionContractForm>) lista;
	}

	/**
	 * Actualiza una forma de contrato de licitador.
	 * 
	 * @param formaContratoSuscripcion
	 */
	public void update(SubscriptionContractForm formaContratoSuscripcion) {
		// Unlike create, update leaves createDate, droppedDate and dropped exactly as the caller
		// set them.
		hibernateTemplate.update(formaContratoSuscripcion);
	}

	/**
	 * Elimina una forma de contrato de licitador.
	 * 
	 * @param formaContratoSuscripcion
	 */
	public void delete(SubscriptionContractForm formaContratoSuscripcion) {
		hibernateTemplate.delete(formaContratoSuscripcion);
	}

}
