/*
 * Contract for creating, finding by int code and listing TransactionTypes; findByPrimaryKey
 * reports a missing code with RegistroNoEncontradoException, and findAll returns a raw List.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.transactiontypes.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.transactiontypes.TransactionTypes;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

public interface TransactionTypesDao {

	public TransactionTypes create (int codigo, String denomC, String denomG);

	public TransactionTypes findByPrimaryKey(int codigo)
	 	throws RegistroNoEncontradoException;

	public List findAll();

}
