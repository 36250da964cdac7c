package es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontractform.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontractform.SubscriptionContractForm;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;

/**
 * Persistence operations for SubscriptionContractForm entities, keyed by id for single lookups and
 * by subscriptionId for lists. The Hibernate implementation fills createDate, droppedDate and
 * dropped on create and throws RegistroNoEncontradoException when findById matches nothing.
 */
public interface SubscriptionContractFormDao {

	/**
	 * Prepara una nueva inscripcion de forma contrato de suscripcion.
	 * 
	 * @param formaContratoSuscripcion
	 * @return FormaContratoSuscripcion
	 */
	public SubscriptionContractForm create(SubscriptionContractForm formaContratoSuscripcion);

	/**
	 * Busca una forma de contrato de suscripcion por id.
	 * 
	 * @param id
	 * @return SubscriptionContractForm
	 * @throws RegistroNoEncontradoException
	 */
	public SubscriptionContractForm findById(Long id) throws RegistroNoEncontradoException;

	/**
	 * Buscar formas de contratos de licitadores por id de suscripcion.
	 * 
	 * @param suscripcionId
	 * @return ArrayList
	 * @throws RegistroNoEncontradoException
	 */
	public ArrayList<SubscriptionContractForm> findBySuscriptionId(Long suscripcionId) throws RegistroNoEncontradoException;

	/**
	 * Actualiza una forma de contrato de suscripcion.
	 * 
	 * @param formaContratoSuscripcion
	 */
	public void update(SubscriptionContractForm formaContratoSuscripcion);

	/**
	 * Elimina una forma de contrato de suscripcion.
	 * 
	 * @param formaContratoSuscripcion
	 */
	public void delete(SubscriptionContractForm formaContratoSuscripcion);

}
