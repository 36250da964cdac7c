package es.seltedor.merlin.licitacion.commons.business.entities.datosadicionales.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.datosadicionales.AdditionalFieldType;

import java.util.List;

/** Interface de la clase DaoHibernate de acceso al repositorio de DatoAdicionalTipo.
 *
 */
public interface AdditionalFieldTypeDao extends GenericDao<AdditionalFieldType, Long> {

	// Consultas básicas
	public List<AdditionalFieldType> findAll();

}
