/*
 * Declares the queries for additional field records on top of the generic DAO: a full listing, a
 * query by example, a search over several optional criteria, and the codes of the master fields,
 * with AdditionalFieldDaoHibernate as the Hibernate implementation.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.datosadicionales.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.datosadicionales.AdditionalField;

import java.util.List;

/** Interface de la clase DaoHibernate de acceso al repositorio de DatoAdicional.
 *
 */
public interface AdditionalFieldDao extends GenericDao<AdditionalField, Long> {

	// Consultas básicas
	public List<AdditionalField> findAll();
	public List<AdditionalField> findByExample(AdditionalField exampleObj);
	public List<AdditionalField> findByCriteria(String codigoDatoAdicional, String nombreDatoAdicional, String descripcionDatoAdicional, Long idTipo, Long idTipoProc, String entidad) throws Exception;

	// Consultas avanzadas
	public String[] findCamposMaestros() throws Exception;
}
