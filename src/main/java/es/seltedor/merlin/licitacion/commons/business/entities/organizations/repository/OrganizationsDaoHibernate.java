/*
 * Implements the Organizations DAO on Spring's HibernateTemplate, which must be injected through
 * setTemplate before any call, because every method uses it. create builds and saves a new entity.
 * The two single-record finders run named queries and return the first row. The list finders match
 * one property with criteria. Every finder throws RegistroNoEncontradoException on an empty
 * result.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.organizations.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.merlin.licitacion.commons.business.entities.organizations.Organizations;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class OrganizationsDaoHibernate implements OrganizationsDao {

	private static Log _log = LogFactory
			.getLog(Organizations.class);

	private HibernateTemplate template;

	public void setTemplate(HibernateTemplate template) {
		this.template = template;
	}

	
	@Override
	public Organizations create(String Codorganismo, String Cifentidad,
			String Denomorganismoes, String Denomorganismoeu, String CodigoProc, String UrlWeb, String UrlWebEus,
			String Bajaorganismoeu, String idExterno) {

    	// Arguments map by position to the interface's order whatever their local names here, so
    	// the fourth sets denomOrganismoGL, the seventh urlWebGL and the eighth bajaOrganismo.
    	Organizations objeto = new Organizations();

		objeto.setCodOrganismo(Codorganismo);
		objeto.setCifEntidad(Cifentidad);
		objeto.setDenomOrganismoES(Denomorganismoes);
		objeto.setDenomOrganismoGL(Denomorganismoeu);
		objeto.setBajaOrganismo(Bajaorganismoeu);
		objeto.setCodigoProc(CodigoProc);
		objeto.setUrlWeb(UrlWeb);
		objeto.setUrlWebGL(UrlWebEus);
		
		// When BasicValidations.isEmpty reports idExterno empty, codOrganismo is stored as the
		// external id instead.
		if (!BasicValidations.isEmpty(idExterno))
		{
			objeto.setIdExterno(idExterno);
		}
		else
		{
			objeto.setIdExterno(Codorganismo);
		}

		template.save(objeto);

		return objeto;
	}

	
	@Override
	public Organizations findOrganization(String Codorganismo, String Cifentidad)
			throws RegistroNoEncontradoException {
		String[] parametros = new String[2];
		String[] valores = new String[2];
		
		parametros[0] = "codOrganismo";
		parametros[1] = "cifEntidad";
		valores[0] = Codorganismo;
		valores[1] = Cifentidad;
		
		// Names in parametros pair by index with valores and must match the named parameters of
		// the findOrganization query; if several rows come back, only the first is returned.
		List lista = template.findByNamedQueryAndNamedParam("findOrganization",
				parametros, valores);
		if (!lista.isEmpty())
			return (Organizations) lista.get(0);
		else
			throw new RegistroNoEncontradoException(
					"No encontrado Organizations por clave primaria excluyendo borrados ",
					Codorganismo + " " + Cifentidad);
	}

	
	@Override
	public Organizations findByPrymaryKey(String Codorganismo,String Cifentidad)
			throws RegistroNoEncontradoException {

		if (_log.isDebugEnabled()) {
			_log.debug("findByPrymaryKey ( codOrganismo: " + Codorganismo + " cifEntidad: " + Cifentidad + ") : BEGIN");
		}

		String[] parametros = new String[2];
		String[] valores = new String[2];
		parametros[0] = "codOrganismo";
		parametros[1] = "cifEntidad";
		valores[0] = Codorganismo;
		valores[1] = Cifentidad;
		// Same binding as findOrganization but against a different named query; the END debug line
		// is written on both paths, before the return or the throw.
		List lista = template.findByNamedQueryAndNamedParam(
				"findOrganizationByPrimaryKey", parametros, valores);
		if (BasicValidations.hasElements(lista)) {
			if (_log.isDebugEnabled()) {
				_log.debug("findByPrymaryKey () : END");
			}
			return (Organizations) lista.get(0);
		} else {
			if (_log.isDebugEnabled()) {
				_log.debug("findByPrymaryKey () : END");
			}
			throw new RegistroNoEncontradoException(
					"No encontrado Organizations por clave primaria ",
					Codorganismo + " " + Cifentidad);
		}
	}

	@Override
	public List<Organizations> findByCA(String Cifentidad)
			throws RegistroNoEncontradoException {

		DetachedCriteria dc = DetachedCriteria
				.forClass(Organizations.class)
				.add(Restrictions.eq("cifEntidad", Cifentidad));

		// An empty result becomes an exception, so a caller never receives an empty list, only one
		// or more entries.
		List lista = template.findByCriteria(dc);
		if (!lista.isEmpty())
			return lista;
		else
		throw new RegistroNoEncontradoException(
				"No encontrado Organizations por Contrating Autority ",
				Cifentidad);
	}
	
	@Override
	public List<Organizations> findByOrganizationId(String idOrganismo)
			throws RegistroNoEncontradoException {

		DetachedCriteria dc = DetachedCriteria
				.forClass(Organizations.class)
				.add(Restrictions.eq("codOrganismo", idOrganismo));

		// Filters on codOrganismo alone, so the list can hold one entry for each cifEntidad that
		// shares the code.
		List lista = template.findByCriteria(dc);
		if (!lista.isEmpty())
			return lista;
		else
		throw new RegistroNoEncontradoException(
				"No encontrado Organizations por id ",
				idOrganismo);
	}

	
	@Override
	public void update(Organizations objeto) {
		// Passes the object straight to HibernateTemplate.update with no lookup first.
		template.update(objeto);
	}


	@Override
	public void delete(Organizations objeto) {
		template.delete(objeto);
	}

}
