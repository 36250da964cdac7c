/*
 * Declares DocumentTemplate data access keyed by Long: a full listing and a search over name,
 * description, type id, caId and contract type id.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.plantillas.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.plantillas.DocumentTemplate;

import java.util.List;

public interface DocumentTemplateDao extends GenericDao<DocumentTemplate,Long> {

    List<DocumentTemplate> findAll();

    List<DocumentTemplate> findByCriteria(String nombrePlantilla, String descripcionPlantilla, Long IdTipo, String entidad, Long idTipoProc) throws Exception;

}
