/*
 * Implements the WebServicesRequests operations by delegating each one to a Spring
 * HibernateTemplate, which must be injected through setTemplate before any other method is used.
 * create fills a fresh entity and saves it, the key lookup runs a named query, and update and
 * remove hand the entity straight to the template.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.webservicesrequests.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.webservicesrequests.WebServicesRequests;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Date;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;

public class WebServicesRequestsDaoHibernate  implements  WebServicesRequestsDao  {

    private HibernateTemplate template;

	
	public WebServicesRequests create(Integer IdExpediente,
Date FecEnvio,
String Firma,
String Remitente,
Integer TipoPeticion,
String Xml
) 
	{
		WebServicesRequests objeto = new WebServicesRequests();
		objeto.setIdExpediente(IdExpediente);
		objeto.setFirma(Firma);
		objeto.setFecEnvio(FecEnvio);
                objeto.setRemitente(Remitente);
                objeto.setTipoPeticion(TipoPeticion);
		objeto.setXml(Xml);
		
		// The same saved instance is returned so callers can later pass it to update or remove.
		template.save(objeto);
		return objeto;
	}

	public WebServicesRequests findByPrimaryKey(
        Integer IdExpediente, 
Date FecEnvio
)	throws RegistroNoEncontradoException
	{
		String[] nombres = new String[2];
		Object[] parametros = new Object[2];

		nombres[0] = "idExpediente";
		nombres[1] = "fecEnvio";
		parametros[0] = IdExpediente;
		parametros[1] = FecEnvio;

		
			// Names and values pair up by array position, so the named query must declare
			// idExpediente and fecEnvio; if several rows match, only the first is returned.
			List lista = template.findByNamedQueryAndNamedParam("findWebServicesByPrimaryKey", nombres, parametros);
			if (!lista.isEmpty())
				return (WebServicesRequests) lista.get(0);
			else
				throw new RegistroNoEncontradoException("No encontrado WebServicesRequests por clave primaria ", IdExpediente.toString()+" "+FecEnvio);
	
	}

	public void update(WebServicesRequests objeto) {
		template.update(objeto);
	}

	public void remove(WebServicesRequests objeto) {
		template.delete(objeto);
	}

	public void setTemplate(HibernateTemplate template) {
		this.template = template;
	}

}
