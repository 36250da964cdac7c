/*
 * Declares the persistence operations for Organizations records identified by the pair
 * codOrganismo and cifEntidad. It creates a record from field values, runs two single-record
 * lookups by that pair and runs list lookups by either part of the pair. Update and delete take an
 * object the caller already has.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.organizations.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.organizations.Organizations;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

@SuppressWarnings({ "rawtypes", "unchecked" })
public interface OrganizationsDao {

	public Organizations create(String codOrganismo, String cifEntidad,
			String denomOrganismoES,String denomOrganismoGL, String codigoProc, String urlWeb, String urlWebGL, String bajaOrganismo, String idExterno);

	// In the Hibernate implementation each finder throws RegistroNoEncontradoException when
	// nothing matches, so callers catch that exception instead of testing for null.
	public Organizations findOrganization(String codOrganismo, String cifEntidad) throws RegistroNoEncontradoException;

	public Organizations findByPrymaryKey(String codOrganismo,String cifEntidad) throws RegistroNoEncontradoException;

	public void update(Organizations objeto);

	public void delete(Organizations objeto);

	public List<Organizations> findByCA(String cifEntidad) throws RegistroNoEncontradoException;

	public List<Organizations> findByOrganizationId(String idOrganismo) throws RegistroNoEncontradoException;

}
