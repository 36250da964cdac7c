/*
 * Runs the additional field queries through Spring's HibernateTemplate and inherits generic
 * persistence from SimpleSpringHibernateDao. Every query except findByExample leaves out rows
 * whose dropped flag is set. The filtered search and the master field lookup split the records in
 * two. findByCriteria returns only fields whose masterField is false. findCamposMaestros returns
 * only the prettyCode of fields where it is true. Both are ordered by prettyCode.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.datosadicionales.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.datosadicionales.AdditionalField;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/** Clase para acceso al repositorio de DatoAdicional.
 */

public class AdditionalFieldDaoHibernate extends SimpleSpringHibernateDao<AdditionalField, Long> implements AdditionalFieldDao {
	// log de la clase
	private static Logger _log = Logger.getLogger(AdditionalFieldDaoHibernate.class);

	public AdditionalFieldDaoHibernate() {
		// Hands the entity class and its Long key type to the generic base DAO.
		super(AdditionalField.class, Long.class);
	}
	public void initializeHeavyFields(AdditionalField obj) {
		// No tiene atributos que inicializar.
	}

	// Consultas básicas
	@Override
	public List<AdditionalField> findAll() {
		return getHibernateTemplate().find("from AdditionalField a where a.dropped=0");
	}
	@Override
	public List<AdditionalField> findByExample(AdditionalField exampleObj) {
		// Delegates to Hibernate's query by example and, unlike the other lookups here, adds no
		// dropped filter of its own.
		return getHibernateTemplate().findByExample(exampleObj);
	}
	@Override
	public List<AdditionalField> findByCriteria(String codigoDatoAdicional, String nombreDatoAdicional, String descripcionDatoAdicional, Long idTipo, Long idTipoProc, String entidad) throws Exception{
		List<AdditionalField> lista = null;
		try{
			DetachedCriteria criteria= DetachedCriteria.forClass(AdditionalField.class);
			// Each text filter applies only when its value is non-null and non-empty, and the
			// value is wrapped in % on both sides for a case-insensitive substring match. For
			// example, codigoDatoAdicional "AB" becomes the pattern "%ab%" and matches a
			// prettyCode of "xAbz".
			if(codigoDatoAdicional!=null && !codigoDatoAdicional.equals("")){
				criteria.add(Restrictions.like("prettyCode", new StringBuilder().append("%").append(codigoDatoAdicional.toLowerCase()).append("%").toString()).ignoreCase());
			}
			if(nombreDatoAdicional!=null && !nombreDatoAdicional.equals("")){
				criteria.add(Restrictions.like("name", new StringBuilder().append("%").append(nombreDatoAdicional.toLowerCase()).append("%").toString()).ignoreCase());
			}
			if(descripcionDatoAdicional!=null && !descripcionDatoAdicional.equals("")){
				criteria.add(Restrictions.like("description", new StringBuilder().append("%").append(descripcionDatoAdicional.toLowerCase()).append("%").toString()).ignoreCase());
			}
			// Zero and -1 count as no type selected, so for those values the filter is skipped,
			// just as it is for null.
			if(idTipo!=null && idTipo.longValue()!=0 && idTipo.intValue()!=-1 && !idTipo.equals("")){
				criteria.add(Restrictions.eq("additionalFieldType.id",idTipo));
			}
			if(idTipoProc!=null && idTipoProc.longValue()!=0 && idTipoProc.intValue()!=-1 && !idTipoProc.equals("")){
				// This is an inner join to the contract links, so a field with no link of that
				// contract type is left out of the result.
				criteria.createAlias("contractAdditionalFields", "contractAdditionalField", CriteriaSpecification.INNER_JOIN);
				criteria.add(Restrictions.eq("contractAdditionalField.contractTypeId", idTipoProc));
			}
			if(entidad!=null && !entidad.equals("")){
				criteria.add(Restrictions.eq("caId", entidad));
			}
			// Master fields are always excluded here; findCamposMaestros is the query that lists
			// them.
			criteria.add(Restrictions.eq("masterField", false));
			criteria.add(Restrictions.eq("dropped", false));
			criteria.addOrder(Order.asc("prettyCode"));

			lista = getHibernateTemplate().findByCriteria(criteria);
		} catch (Exception ex) {
			_log.error(new StringBuilder().append("ERROR en AdditionalFieldDaoHibernate.findByCriteria ").append(ex.toString()).toString());
			// Because the exception is logged and then rethrown, lista is never returned as null
			// on failure and callers receive the original exception.
			throw ex;
		}
		return lista;
	}

	// Consultas avanzadas
	/** Consulta avanzada:
	 * Devuelve un array con los códigos de los DatoAdicional que son campos maestros.
	 * @return String[]
	 */
	@Override
	public String[] findCamposMaestros() throws Exception{
	    String[] camposMaestros = new String[0];
		List<AdditionalField> lista = null;
		try{
			DetachedCriteria criteria= DetachedCriteria.forClass(AdditionalField.class);
			criteria.add(Restrictions.eq("masterField", true));
			criteria.add(Restrictions.eq("dropped", false));
			criteria.addOrder(Order.asc("prettyCode"));

			lista = getHibernateTemplate().findByCriteria(criteria);
			// Se recorre el List y se copia el code de cada elemento en el array camposMaestros.
	        camposMaestros = new String[lista.size()];
	        int i = 0;
	        for(AdditionalField campo:lista){
	        	camposMaestros[i] = campo.getPrettyCode();
	        	i++;
	        }
		} catch (Exception ex) {
			_log.error(new StringBuilder().append("ERROR en AdditionalFieldDaoHibernate.findCamposMaestros ").append(ex.toString()).toString());
			throw ex;
		}
		return camposMaestros;
	}

}
