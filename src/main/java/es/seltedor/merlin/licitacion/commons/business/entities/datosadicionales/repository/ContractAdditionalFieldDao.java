package es.seltedor.merlin.licitacion.commons.business.entities.datosadicionales.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.datosadicionales.ContractAdditionalField;

import java.util.List;

/** Interface de la clase DaoHibernate de acceso al repositorio de ContractAdditionalField.
 *
 */
public interface ContractAdditionalFieldDao extends GenericDao<ContractAdditionalField, Long> {

	// Consultas básicas
	public List<ContractAdditionalField> findAll();

}
