/*
 * Declares the persistence operations for WebServicesRequests records, which are keyed by
 * expediente id plus send date; lookups by that pair throw RegistroNoEncontradoException when
 * nothing matches.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.webservicesrequests.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.webservicesrequests.WebServicesRequests;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Date;

public interface WebServicesRequestsDao {

	/**
	 * Builds and stores a new record in one call.
	 */
	public WebServicesRequests create(Integer IdExpediente,
Date FecEnvio,
String Firma,
String Remitente,
Integer TipoPeticion,
String Xml
);

	public WebServicesRequests findByPrimaryKey(
        Integer IdExpediente,
Date FecEnvio
)	throws RegistroNoEncontradoException
	;

	public void update(WebServicesRequests objeto);

	public void remove(WebServicesRequests objeto);

}
