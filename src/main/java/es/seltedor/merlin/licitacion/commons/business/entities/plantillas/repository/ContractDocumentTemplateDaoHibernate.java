/*
 * Implements ContractDocumentTemplateDao on the Spring and Hibernate base DAO, passing it the
 * entity class and Long key type, and lists templates that are not dropped through an HQL query.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.plantillas.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.plantillas.ContractDocumentTemplate;

import java.util.List;

import org.apache.log4j.Logger;

public class ContractDocumentTemplateDaoHibernate extends SimpleSpringHibernateDao<ContractDocumentTemplate, Long>
        implements ContractDocumentTemplateDao {

    private static Logger _log=Logger.getLogger(ContractDocumentTemplateDaoHibernate.class);

    public ContractDocumentTemplateDaoHibernate() {
        super(ContractDocumentTemplate.class, Long.class);
    }

    @Override
    public void initializeHeavyFields(ContractDocumentTemplate object) {
        //Do nothing
    	
    }

    @Override
    public List<ContractDocumentTemplate> findAll() {
        // Has no order by clause, so the list order is left to the database; dropped=0 leaves out
        // dropped rows.
        return getHibernateTemplate().find("from ContractDocumentTemplate a where a.dropped=0");
    }
}
