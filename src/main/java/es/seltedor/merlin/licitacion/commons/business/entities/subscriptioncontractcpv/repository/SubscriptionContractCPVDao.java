/*
 * Declares storage operations for SubscriptionContractCPV rows: create, lookup by id, lookup of
 * all rows for one subscription id, update and delete.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontractcpv.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontractcpv.SubscriptionContractCPV;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.ArrayList;

public interface SubscriptionContractCPVDao {

	  public SubscriptionContractCPV create (SubscriptionContractCPV subscriptionContractCPV);
	  /**
	   * Throws RegistroNoEncontradoException when nothing matches.
	   */
	  public SubscriptionContractCPV findById (final Long id) throws RegistroNoEncontradoException;
	  /**
	   * Returns the rows whose subscriptionId equals the argument; the parameter named id here is
	   * the subscription id, not the row's own id.
	   */
	  public ArrayList<SubscriptionContractCPV> findBySuscriptionId (final Long id) throws RegistroNoEncontradoException;
	  public void update (SubscriptionContractCPV cpv);
	  public void delete (SubscriptionContractCPV cpv);
}
