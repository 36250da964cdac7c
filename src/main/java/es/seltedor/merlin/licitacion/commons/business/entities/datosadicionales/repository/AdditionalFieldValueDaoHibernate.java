/*
 * Reads stored additional field values through the generic Hibernate DAO in three ways: all of
 * them, those of one expediente, or those matching the set properties of an example value. Every
 * query skips rows flagged as dropped.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.datosadicionales.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.datosadicionales.AdditionalFieldValue;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

/** Clase para acceso al repositorio de DatoAdicionalValor.
 */

public class AdditionalFieldValueDaoHibernate extends SimpleSpringHibernateDao<AdditionalFieldValue, Long> implements AdditionalFieldValueDao {
	// log de la clase
	private static Logger _log = Logger.getLogger(AdditionalFieldValueDaoHibernate.class);

	public AdditionalFieldValueDaoHibernate() {
		super(AdditionalFieldValue.class, Long.class);
	}
	public void initializeHeavyFields(AdditionalFieldValue obj) {
		// No tiene atributos que inicializar.
	}

	// Consultas básicas
	@Override
	public List<AdditionalFieldValue> findAll() {
		return getHibernateTemplate().find("from AdditionalFieldValue a where a.dropped=0");
	}
	@Override
	public List<AdditionalFieldValue> findByIdExpediente(Integer idExpediente) {
		// The id is appended directly into the HQL text, so an id of 42 yields "from
		// AdditionalFieldValue a where a.idExpediente=42 and a.dropped=0".
		return getHibernateTemplate().find(new StringBuilder().append("from AdditionalFieldValue a where a.idExpediente=").append(idExpediente).append(" and a.dropped=0").toString());
	}

	// Consultas avanzadas

	/** Consulta avanzada:
	 * Devuelve un List con los DatoAdicionalValor de un Expediente.
	 * @return List<DatoAdicionalValor>
	 */
	@Override
	public List<AdditionalFieldValue> findByCriteria(AdditionalFieldValue datoAdicionalValor) throws Exception{
		List<AdditionalFieldValue> lista = null;
		try{
			DetachedCriteria criteria= DetachedCriteria.forClass(AdditionalFieldValue.class);
			// Only non-null properties of the argument become filters. For example, idExpediente 5
			// with no additional field returns every non-dropped value of expediente 5. A null
			// argument fails here with a NullPointerException, which is logged and rethrown.
			if(datoAdicionalValor.getIdExpediente()!=null){
				criteria.add(Restrictions.eq("idExpediente", datoAdicionalValor.getIdExpediente()));
			}
			if(datoAdicionalValor.getAdditionalField()!=null && datoAdicionalValor.getAdditionalField().getId()!=null){
				// The field filter needs both the related field and its id to be set; a field
				// without an id adds no restriction.
				criteria.add(Restrictions.eq("additionalField.id", datoAdicionalValor.getAdditionalField().getId()));
			}
			criteria.add(Restrictions.eq("dropped", false));

			lista = getHibernateTemplate().findByCriteria(criteria);

		} catch (Exception ex) {
			_log.error(new StringBuilder().append("ERROR en AdditionalFieldValueDaoHibernate.findByCriteria ").append(ex.toString()).toString());
			throw ex;
		}
		return lista;
	}

}
