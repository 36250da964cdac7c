package es.seltedor.merlin.licitacion.commons.services.urlproxy;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.ProxiedUrl;
import es.seltedor.merlin.licitacion.commons.business.entities.urlproxy.ProxiedUrlHitLog;

import java.util.Date;

/**
 * Servicio para proxificación de URLs.
 */
public interface ServiceUrlProxy {

	// ------------------------------------------------------------------------------------
	//
	// Registro de una URL para redirección
	//
	// ------------------------------------------------------------------------------------

	/**
	 * Servicio para registrar una URL que queremos "proxificar" mediante un identificador corto.
	 * 
	 * @param url
	 *            con la URL a proxificar
	 * @return <code>ProxiedUrl</code> indicando la URL a la que redirigiremos
	 */
	public ProxiedUrl registerUrl(ProxiedUrl url) throws InternalErrorException, IntegrityViolationAttemptedException;

	// ------------------------------------------------------------------------------------
	//
	// Obtención de las URL reales a partir del identificador corto
	//
	// ------------------------------------------------------------------------------------

	/**
	 * Servicio para resolver el identificador corto para obtener la URL en sí, para redirección.
	 * 
	 * @param shortUrlId
	 *            identificador corto
	 * @return <code>ProxiedUrl</code> indicando a dónde redirigir.
	 */
	public ProxiedUrl resolveUrl(final String shortUrlId) throws InternalErrorException;

	// ------------------------------------------------------------------------------------
	//
	// Inserción de log de acceso al servicio de "proxy" de URLs
	//
	// ------------------------------------------------------------------------------------

	/**
	 * Servicio para insertar el log de acceso al servicio de proxy.
	 * 
	 * @param url
	 *            objeto con la información de acceso
	 * @return ProxiedUrlHitLog registrado, con el identificador asignado
	 */
	public ProxiedUrlHitLog hitUrl(ProxiedUrlHitLog url) throws InternalErrorException, IntegrityViolationAttemptedException;

	/**
	 * Servicio para completar la información de navegación de los registros de acceso, en caso de que no la tuviera completa.
	 * 
	 * @param fromDate
	 *            desde cuándo buscar registros de acceso a completar. Si no indicamos fecha inicial, se buscarán registros desde el principio de los tiempos, algo que podría firmar nuestra sentencia de fallecimiento en
	 *            el plazo de un nano-parpadeo de un buitre (el pájaro de cabeza calva que se come las carroñas...)
	 * @param toDate
	 *            hasta cuándo buscar registros de acceso a completar. Si no indicamos fecha final, se buscarán registros desde aquí al final de los tiempos, algo que podría firmar nuestra nuestra sentencia de fallecimiento
	 *            en el plazo de un medio puñetazo de buitre (el pájaro de cabeza calva que se come las carroñas...)
	 * @param maxElements
	 *            indica el máximo de registros a pillar. SI ESTUVIERAMOS MUY ARRIESGADOS indicaríamos un cero para coger todos.
	 * @return int con el número de registros actualizados en la información de navegación
	 */
	public int completeHitLogInfo(final Date fromDate, final Date toDate, int maxElements) throws InternalErrorException;

}
