/*
 * Declares the data-access contract for FormulaItem entities keyed by Long, adding nothing beyond
 * GenericDao.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.formulaItem.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.formulaItem.FormulaItem;

public interface FormulaItemDao extends GenericDao<FormulaItem, Long> {

}
