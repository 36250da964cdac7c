/*
 * Declares the lookups for stored formula item values. Three of them return ElementoFormulaVO
 * lists filtered by criterion, company CIF, variant, lot or file. getValueBy returns the single
 * entity found for a formula item criterion and tender lot criterion pair.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.formulaitemvalue.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.formulaitemvalue.FormulaItemValue;
import es.seltedor.merlin.licitacion.commons.vo.oferta.ElementoFormulaVO;

import java.util.List;

public interface FormulaItemValueDao extends GenericDao<FormulaItemValue, Long>{

	  List<ElementoFormulaVO> getValoresBy(Long idCriteria, String cifEmpresa,Integer idVariante, String codigoElemento,boolean omitirRechazadas);

	  List<ElementoFormulaVO> getOfferValues(int idExpediente, String cifEmpresa,String codigoLote, Integer idVariante, Boolean esEconomico);
	  
	  List<ElementoFormulaVO> getValuesByCriteriaAndCif(Long idCriteria, String cifEmp);	  
	  
	  FormulaItemValue getValueBy(Long idFormulaItemCriteria, Long idTenderLotsCriteria);
}
