/*
 * Declares the persistence operations for HistoryTenderFragments, which are looked up by tenderId
 * together with the five key fields copied from the live fragment.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.historytenderfragments.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.historytenderfragments.HistoryTenderFragments;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;


public interface HistoryTenderFragmentsDao {
	
	public HistoryTenderFragments create(HistoryTenderFragments htf);
	
	public void delete(HistoryTenderFragments htf);
	
	/**
	 * The Hibernate implementation throws unless exactly one row matches.
	 */
	public HistoryTenderFragments findByPrimaryKey(Long tenderId, String Sobre, Integer Cont,
			String Puestocomponente, Integer IdExpediente, String Cifemp) 
		throws RegistroNoEncontradoException;
	
	public void update(HistoryTenderFragments objeto);
	
	/**
	 * Unset arguments are ignored as filters, and an empty result is reported by the exception.
	 */
	public List<HistoryTenderFragments> findByCriteria(Long tenderId, String Sobre, Integer Cont,
			String Puestocomponente, Integer IdExpediente, String Cifemp) throws RegistroNoEncontradoException;
	
	

}
