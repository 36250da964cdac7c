/*
 * Declares TemplateType data access keyed by Long: a listing of every type and a search by name,
 * description and caId.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.plantillas.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.plantillas.TemplateType;

import java.util.List;

public interface TemplateTypeDao extends GenericDao<TemplateType,Long> {

    List<TemplateType> findAll();

    List<TemplateType> findByCriteria(String nombreTipoDocumento, String descripcionTipoDocumento, String entidad) throws Exception; 

}
