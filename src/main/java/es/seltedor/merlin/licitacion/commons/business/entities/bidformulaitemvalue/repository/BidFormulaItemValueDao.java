/*
 * Adds four read queries to the generic CRUD DAO for BidFormulaItemValue. Each query returns
 * ElementoFormulaVO rows that pair a stored value with its formula item, rather than returning
 * entities.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.bidformulaitemvalue.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.bidformulaitemvalue.BidFormulaItemValue;
import es.seltedor.merlin.licitacion.commons.vo.oferta.ElementoFormulaVO;

import java.util.List;

/**
 *	Interfaz de acceso al servicio de persistencia de la clase BidFormulaItemValue
 */
public interface BidFormulaItemValueDao extends GenericDao<BidFormulaItemValue, Long> {

	/**
	 * Same as the five-argument form with no bid id, so filtering falls back to active bids
	 * matched by company and variant.
	 */
	public List<ElementoFormulaVO> getValoresBy(Long idCriteria, String cifEmpresa,
			Integer idVariante, String codigoElemento);

	/**
	 * A non-null idBid pins the result to that single bid.
	 */
	public List<ElementoFormulaVO> getValoresBy(Long idCriteria, String cifEmpresa,
			Integer idVariante, String codigoElemento, Long idBid);
	public List<ElementoFormulaVO> getBidValues(int idExpediente, String cifEmpresa, String codigoLote, Integer idVariante, Boolean esEconomico);
	/**
	 * Looks up the values of one criterion within one criteria-bid.
	 */
	public List<ElementoFormulaVO> getValuesByCriteriaAndBid(Long idCriteria, Long idCriteriaBid);

}
