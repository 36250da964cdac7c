/*
 * Hibernate DAO for FormulaItem keyed by Long; every persistence operation comes from
 * SimpleSpringHibernateDao.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.formulaItem.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.formulaItem.FormulaItem;

public class FormulaItemDaoHibernate extends SimpleSpringHibernateDao<FormulaItem, Long> implements FormulaItemDao {

    /**
     * Does nothing, so entities are returned exactly as loaded.
     */
    public void initializeHeavyFields(FormulaItem object) {
    }

    public FormulaItemDaoHibernate() {
        super(FormulaItem.class, Long.class);
    }
}
