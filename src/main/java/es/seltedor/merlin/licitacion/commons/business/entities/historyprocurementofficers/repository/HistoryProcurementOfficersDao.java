/*
 * Defines how member history records are stored and found, keyed by expediente id plus member
 * type. Callers can create, fetch, change and remove single records, list records for one
 * expediente or for one official type, and check whether an identifier already appears as a
 * substitute.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.historyprocurementofficers.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.historyprocurementofficers.HistoryProcurementOfficers;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.ComponenteMesaVO;

import java.util.List;

public interface HistoryProcurementOfficersDao {

	HistoryProcurementOfficers create(Integer IdExpediente, Integer tipoMiembro, String nifMiembro);
	HistoryProcurementOfficers findByPrimaryKey(Integer IdExpediente, Integer tipoMiembro) throws RegistroNoEncontradoException;
	void update(HistoryProcurementOfficers objeto);	
	void delete(HistoryProcurementOfficers objeto);
	List<ComponenteMesaVO> findByIdExpediente(Integer idExpediente) throws RegistroNoEncontradoException;
	/**
	 * aperTec selects which group of substitutes is searched; the result is true when a match
	 * exists.
	 */
	public boolean yaEsMiembroIdentificado(Integer IdExpediente, String nifMiembro, boolean aperTec);
	public List<ComponenteMesaVO> findByOfficerType(Integer idOfficerType);
	

}
