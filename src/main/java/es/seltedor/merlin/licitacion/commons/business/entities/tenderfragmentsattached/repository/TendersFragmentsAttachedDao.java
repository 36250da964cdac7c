package es.seltedor.merlin.licitacion.commons.business.entities.tenderfragmentsattached.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderfragmentsattached.TendersFragmentsAttached;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

/**
 * GenericDao extension for TendersFragmentsAttached.
 * 
 * @see es.seltedor.common.util.persistance.GenericDao
 */
public interface TendersFragmentsAttachedDao extends GenericDao<TendersFragmentsAttached, Long> {

	/**
	 * Creates a new object of tendersfragmentsattached type. All attibutes
	 * required by Hibernate are provided.
	 */
	public TendersFragmentsAttached create(Integer IdExpediente, String Cifemp,
			String Sobre, Long Cont, String Puestocomponente);

	/**
	 * Creates a new object of tendersfragmentsattached type. All attibutes
	 * required by our NOT NULL constraints; and those that are provided by
	 * caller; are provided.
	 */
	public TendersFragmentsAttached create(Integer IdExpediente, String Cifemp,
			String Sobre, Long Cont, String Puestocomponente,
			byte[] Fragmento, Integer orderFragment);

	/**
	 * Retrieves the object of tendersfragmentsattached type with given primary
	 * key.
	 * 
	 * @throws RegistroNoEncontradoException
	 *             If the object does not exist.
	 */
	public TendersFragmentsAttached findByPrimaryKey(Integer idExpediente,
			String cifEmp, String sobre, Long documento, String puesto)
			throws RegistroNoEncontradoException;

	/**
	 * Loads some objects that match the given conditions. This method may loads
	 * all stored objects: parameters are handled as filter conditions, not as
	 * mandatory values.
	 * 
	 * @return A List with the objects that match given conditions.
	 */
	public List<TendersFragmentsAttached> findBy(
			Integer idExpediente, String cifEmp, String[] sobres, Long cont, String puesto);
		
	/**
	 * Removes the entire object.
	 */
	public void delete(TendersFragmentsAttached objeto);
}
