/*
 * Persistence contract for HistoryTenderLots copies: single save, update and delete, a bulk save
 * of a list, and two lookups over the same five values (tenderId, codigoLote, idExpediente,
 * cifEmp, variante). Both lookups report no match by throwing RegistroNoEncontradoException, not
 * by returning null or an empty list.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.historytenderlots.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.historytenderlots.HistoryTenderLots;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

/**
 * Interface a implementar por los DAO de HistoryTenderLots
 */
public interface HistoryTenderLotsDao {
	
	public HistoryTenderLots create(HistoryTenderLots htl);
	public HistoryTenderLots findByPrimaryKey(Long tenderId, String codigoLote, Integer idExpediente, String cifEmp, Integer variante) throws RegistroNoEncontradoException;
	public void update(HistoryTenderLots objeto);
	
	public void delete(HistoryTenderLots objeto);

	/**
	 * The list is untyped, so the element type is not checked at compile time.
	 */
	public void guardaTodos(List datos);
	public List<HistoryTenderLots> findByCriteria(Long tenderId, String codigoLote, Integer idExpediente, String cifEmp, Integer variante) throws RegistroNoEncontradoException;


}
