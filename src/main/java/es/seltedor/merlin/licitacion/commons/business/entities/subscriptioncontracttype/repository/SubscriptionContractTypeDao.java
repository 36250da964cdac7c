/*
 * Declares persistence operations for SubscriptionContractType records: create, lookup by primary
 * key or by subscription, update and delete, with lookups allowed to report a missing record
 * through RegistroNoEncontradoException.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontracttype.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontracttype.SubscriptionContractType;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;

public interface SubscriptionContractTypeDao {

	public SubscriptionContractType create(SubscriptionContractType model);

	public SubscriptionContractType findById(Long id)
			throws RegistroNoEncontradoException;

	/**
	 * Returns every contract type linked to the given subscription; the declared exception is
	 * optional for implementations.
	 */
	public ArrayList<SubscriptionContractType> findBySuscriptionId(
			Long suscriptionId) throws RegistroNoEncontradoException;

	public void update(SubscriptionContractType model);

	public void delete(SubscriptionContractType model);

}
