/*
 * Declares data access for ContractDocumentTemplate entities keyed by Long, adding findAll to the
 * generic DAO operations.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.plantillas.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.plantillas.ContractDocumentTemplate;

import java.util.List;

public interface ContractDocumentTemplateDao extends GenericDao<ContractDocumentTemplate,Long> {

    List<ContractDocumentTemplate> findAll();
}
