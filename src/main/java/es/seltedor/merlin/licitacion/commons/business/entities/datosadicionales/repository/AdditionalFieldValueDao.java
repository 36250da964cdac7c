package es.seltedor.merlin.licitacion.commons.business.entities.datosadicionales.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.datosadicionales.AdditionalFieldValue;

import java.util.List;

/** Interface de la clase DaoHibernate de acceso al repositorio de DatoAdicionalValor.
 *
 */
public interface AdditionalFieldValueDao extends GenericDao<AdditionalFieldValue, Long> {

	// Consultas básicas
	public List<AdditionalFieldValue> findAll();
	/**
	 * Returns the values of one expediente that are not marked dropped. The list is empty when it
	 * has none.
	 */
	public List<AdditionalFieldValue> findByIdExpediente(Integer idExpediente);
	/** Consulta avanzada:
	 * Devuelve un List con los DatoAdicionalValor de un Expediente.
	 * @return List<DatoAdicionalValor>
	 */
	public List<AdditionalFieldValue> findByCriteria(AdditionalFieldValue datoAdicionalValor) throws Exception;

}
