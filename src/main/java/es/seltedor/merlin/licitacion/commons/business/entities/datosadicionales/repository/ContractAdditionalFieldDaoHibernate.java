/*
 * Gives Hibernate access to the links between contract types and additional fields, with a listing
 * that leaves out dropped rows.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.datosadicionales.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.datosadicionales.ContractAdditionalField;

import java.util.List;

import org.apache.log4j.Logger;

/** Clase para acceso al repositorio de ContractAdditionalField.
 */
public class ContractAdditionalFieldDaoHibernate extends SimpleSpringHibernateDao<ContractAdditionalField, Long> implements ContractAdditionalFieldDao {
	// log de la clase
	private static Logger _log = Logger.getLogger(ContractAdditionalFieldDaoHibernate.class);

	public ContractAdditionalFieldDaoHibernate() {
		// Supplies the entity class and its Long key type to the generic base DAO.
		super(ContractAdditionalField.class, Long.class);
	}
	public void initializeHeavyFields(ContractAdditionalField obj) {
		// No tiene atributos que inicializar.
	}

	// Consultas básicas
	@Override
	public List<ContractAdditionalField> findAll() {
		// Filters on dropped=0 in HQL, in the same way as the listings of the other DAOs.
		return getHibernateTemplate().find("from ContractAdditionalField a where a.dropped=0");
	}

}
