/*
 * Adds history-specific operations to the generic Long-keyed DAO for
 * HistoryTenderFragmentsAttached.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.historytenderfragmentsattached.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderfragmentsattached.HistoryTenderFragmentsAttached;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;


public interface HistoryTenderFragmentsAttachedDao extends GenericDao<HistoryTenderFragmentsAttached,Long> {

	/**
	 * The Hibernate implementation writes the generated Long id back onto htf before returning it.
	 */
	public HistoryTenderFragmentsAttached createH(HistoryTenderFragmentsAttached htf);
	
	public void delete(HistoryTenderFragmentsAttached htf);
	
	/**
	 * Throws unless exactly one row matches all six values.
	 */
	public HistoryTenderFragmentsAttached findByPrimaryKey(Long tenderId, String Sobre, Long idDocumento,
			String Puestocomponente, Integer IdExpediente, String Cifemp) 
		throws RegistroNoEncontradoException;
	
	
	/**
	 * Unlike findByPrimaryKey, this takes no idDocumento. Unset arguments are ignored as filters,
	 * and an empty result raises the exception.
	 */
	public List<HistoryTenderFragmentsAttached> findByCriteria(Long tenderId, String Sobre,
			String Puestocomponente, Integer IdExpediente, String Cifemp) throws RegistroNoEncontradoException;
	
	

}
