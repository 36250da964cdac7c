/*
 * Data-access contract for FormulaItemCriteria keyed by Long: lookups by criterion id with an
 * optional item code, deletion of every row for a criterion id, and a query by idExpediente, lot
 * code, item code and criterion type.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.formulaItemCriteria.repository;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.formulaItemCriteria.FormulaItemCriteria;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

public interface FormulaItemCriteriaDao extends GenericDao<FormulaItemCriteria, Long> {

    public List<FormulaItemCriteria> getFormulaItemCriteriaByItemCodeIdCriteria(Long idCriteria, String itemCode) throws InternalErrorException;

    public void deleteByIdCriteria(Long idCriteria) throws SleException;

    public List<FormulaItemCriteria> findCustomWithCriteriaByLotCodeAndType(Integer idExpediente, String lotCode, String itemCode, CriteriaTypeEnum tipoCriterio);

    public List<FormulaItemCriteria> findBy(Long idCriteria, String itemCode) throws InternalErrorException;
}
