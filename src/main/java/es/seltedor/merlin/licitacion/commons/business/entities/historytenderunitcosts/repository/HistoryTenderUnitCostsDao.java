/*
 * Contract for saving, looking up, updating and deleting archived tender unit-cost records; the
 * Hibernate implementation passes each call to a HibernateTemplate.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.historytenderunitcosts.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.historytenderunitcosts.HistoryTenderUnitCosts;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

public interface HistoryTenderUnitCostsDao {
		
	HistoryTenderUnitCosts create(HistoryTenderUnitCosts tuc);

	/**
	 * The Hibernate version matches all four key values with a named query and throws
	 * RegistroNoEncontradoException unless exactly one record comes back.
	 */
	HistoryTenderUnitCosts findByPrimaryKey(Long id_sobre, String codigoLote, Integer variante, Integer codigoConcepto) throws RegistroNoEncontradoException;
	
	void update(HistoryTenderUnitCosts objeto);
	
	void delete(HistoryTenderUnitCosts objeto);
	
}
