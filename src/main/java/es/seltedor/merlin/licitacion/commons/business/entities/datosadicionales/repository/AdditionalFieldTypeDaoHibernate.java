/*
 * Provides Hibernate access to additional field type records through the generic base DAO and adds
 * one HQL listing.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.datosadicionales.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.datosadicionales.AdditionalFieldType;

import java.util.List;

import org.apache.log4j.Logger;

/** Clase para acceso al repositorio de DatoAdicionalTipo.
 */
public class AdditionalFieldTypeDaoHibernate extends SimpleSpringHibernateDao<AdditionalFieldType, Long> implements AdditionalFieldTypeDao {
	// log de la clase
	private static Logger _log = Logger.getLogger(AdditionalFieldTypeDaoHibernate.class);

	public AdditionalFieldTypeDaoHibernate() {
		// Passes the entity class and its Long key type to the base DAO.
		super(AdditionalFieldType.class, Long.class);
	}
	public void initializeHeavyFields(AdditionalFieldType obj) {
		// No tiene atributos que inicializar.
	}

	// Consultas básicas
	@Override
	public List<AdditionalFieldType> findAll() {
		// Only rows whose dropped column is 0 are listed, so flagged rows are skipped.
		return getHibernateTemplate().find("from AdditionalFieldType a where a.dropped=0");
	}

}
