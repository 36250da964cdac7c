package es.seltedor.merlin.licitacion.commons.services.syndfeed;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.merlin.licitacion.commons.business.entities.feeds.FeedEntry;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

/**
 * Generates RSS 2.0 feeds and registers feeds and their entries. generateRss20 returns 0 and
 * writes nothing both for an unknown feed and for a feed without current entries, so callers
 * cannot tell those cases apart from the result. addFeed returns the existing identifier without
 * changes when the feed already exists. addEntryToFeed derives the entry link from its new
 * identifier and sets it on the passed entity.
 */
public interface ServiceSyndFeed
{
	/**
	 * Generar un RSS 2.0 con el contenido del feed
	 * 
	 * @param feedId Identificador del feed
	 * @param oidEntry Identificador de entrada
	 * @param writer Writer de salida
	 * @return Número de entradas devueltas
	 * @exception IOException Could not write to writer
	 * @exception InternalErrorException 
	 */
	public int generateRss20( 
			final String feedId, 
			final Long oidEntry,
			final Writer writer ) 
	throws IOException, InternalErrorException;

	
	/**
	 * Agregar una entrada a un feed.
	 * 
	 * @param feedEntry Valor a crear
	 * @return Identificador de la entrada recién creada
	 * @exception IntegrityViolationAttemptedException Integrity constraint error
	 * @exception InternalErrorException Data source error
	 */
	public Long addEntryToFeed( final FeedEntry feedEntry )
	throws IntegrityViolationAttemptedException,
					InternalErrorException;

	/**
	 * Método para registrar los Feed en el sistema de una forma más sencilla
	 * 
	 * @param oid Identificador del Feed
	 * @param titulo Título o nombre del Feed
	 * @param descripcion Información breve sobre el Feed
	 * @param copyright Copyright del contenido del Feed (opcional)
	 * @param idiomaKey Identificador del lenguaje en el que se encuentra disponible el Feed (opcional)
	 * @param link URL en la que se aloja o hace referencia
	 * @param activeFrom Fecha a partir de la cual el Feed se considera activo (opcional)
	 * @param activeTo Fecha hasta la cual el Feed se considera activo
	 * @param autor Nombre de la persona que se considera autor del RSS
	 * @param emailAutor Cuenta de correo a través de la que ponerse en contacto con el autor (opcional)
	 * @return Identificador asignado al Feed
	 * @exception IntegrityViolationAttemptedException Integrity constraint error
	 * @exception InternalErrorException Data source error
	 */
	public String addFeed(final String oid,
						final String titulo,
						final String descripcion,
						final String copyright,
						final String idiomaKey,
						final String link,
						final Date activeFrom,
						final Date activeTo,
						final String autor,
						final String emailAutor	)
	throws IntegrityViolationAttemptedException,InternalErrorException;
}
