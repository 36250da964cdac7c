package es.seltedor.merlin.licitacion.commons.business.entities.criteriabid.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.criteriabid.CriteriaBid;

import java.util.List;

public interface CriteriaBidDao extends GenericDao<CriteriaBid,Long>{
	
	/**
	 * Returns every CriteriaBid whose idBid equals the given id.
	 */
	public List<CriteriaBid> listaCriteriaBid(Long id_bid) throws Exception;

	/**
	 * Returns the CriteriaBid rows of the company's latest bid (highest idBid, not dropped) in
	 * the given call, lot and variant.
	 */
	public List<CriteriaBid> listaLastCriteriaBid(Integer idExpediente, String cifEmp, String codigoLote, Integer idVariante);

}
