/*
 * Implements the syndication feed service on top of three injected data access objects for feeds,
 * feed entries and counters. Registering a feed stores it only when its identifier is new;
 * otherwise the existing identifier is returned. Adding an entry persists it and then rewrites its
 * link from a configured pattern and the identifier assigned on creation. RSS 2.0 generation reads
 * a feed and the entries returned for the current time, maps them into a ROME SyndFeed, writes it
 * to the caller's Writer and returns how many entries were written. The public methods run in
 * Spring transactions at read-committed isolation, and the DAO setters must be called before any
 * of them.
 */
package es.seltedor.merlin.licitacion.commons.services.syndfeed;

import com.sun.syndication.feed.synd.SyndContent;
import com.sun.syndication.feed.synd.SyndContentImpl;
import com.sun.syndication.feed.synd.SyndEntryImpl;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.feed.synd.SyndFeedImpl;
import com.sun.syndication.feed.synd.SyndPersonImpl;
import com.sun.syndication.io.FeedException;
import com.sun.syndication.io.SyndFeedOutput;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.exceptions.MessagesEnum;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.common.util.persistance.StaleUpdateException;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.Counter;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.CounterOverflowException;
import es.seltedor.merlin.licitacion.commons.business.entities.counters.repository.CounterDao;
import es.seltedor.merlin.licitacion.commons.business.entities.feeds.Feed;
import es.seltedor.merlin.licitacion.commons.business.entities.feeds.FeedEntry;
import es.seltedor.merlin.licitacion.commons.business.entities.feeds.FeedParty;
import es.seltedor.merlin.licitacion.commons.business.entities.feeds.repository.FeedDao;
import es.seltedor.merlin.licitacion.commons.business.entities.feeds.repository.FeedEntryDao;
import es.seltedor.merlin.licitacion.commons.exceptions.NoRollbackTransactional;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;

import java.io.IOException;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The DAO fields start null and are filled only through the setters at the end of the class. The
 * counter identifier constant is used both as the counter key and as the first argument of the
 * range error messages.
 */
public class ImplServiceSyndFeed implements ServiceSyndFeed
{
	/** Logger */
	private static final Logger _log = Logger.getLogger( ImplServiceSyndFeed.class );
	
	/** Identificador de contador para generar los identificadores de los feeds */
	private static final String SQCOUNTER_ID = "SYNDFEED";

	/** Data access object */
	private FeedDao feedDao = null;

	/** Data access object counter */
	private CounterDao counterDao = null;

	/** Data access object */
	private FeedEntryDao feedEntryDao = null;

	/**
	 * @see es.seltedor.merlin.licitacion.commons.services.syndfeed.ServiceSyndFeed#generateRss20(
	 * java.lang.String, java.lang.Long, java.io.Writer)
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED,
			isolation = Isolation.READ_COMMITTED, 
			noRollbackFor = NoRollbackTransactional.class,
			rollbackFor = Throwable.class,
			readOnly = false) 
	public int generateRss20( 
			final String feedId, 
			final Long oidEntry,
			final Writer writer ) 
	throws IOException, InternalErrorException
	{
		// Número de elementos procesados
		int result = 0;
		
		// A missing feed is not an error: a warning is logged, nothing is written to the writer
		// and 0 is returned.
		final Feed feed = this.feedDao.retrieve( feedId );
		
		if ( feed != null ) {
			
			SleConfigurationManager cfg = SleConfigurationManager.forCurrent();
			// When the parameter is absent, the default -1 is passed unchanged to findBy as the
			// result limit, and the DAO decides what it means.
			final int MAX_FEED_RESULTS = cfg.getIntegerParameter( 
					"ServiceSyndFeed.MaxFeedResults", -1 );
			
			// The query gets the optional entry identifier, the feed identifier, the current time
			// and a first-row offset of 0 with the configured limit; the other criteria are left
			// null.
			final List<FeedEntry> entries = this.feedEntryDao.findBy( 
					oidEntry, 
					feedId,
					null, new Date(), null,
					null, null,
					0, MAX_FEED_RESULTS );
			
			// With no entries even the channel header is not written: a warning is logged and 0 is
			// returned, so 0 always means the writer received nothing.
			if ( BasicValidations.hasElements( entries ) ) {
				
				// Crear entrada en el feed
				final SyndFeed syndFeed = new SyndFeedImpl();
				
				// Añadir información de entrada
				
				syndFeed.setFeedType( "rss_2.0" );
				// Title, link and description are copied from the stored feed as they are,
				// including null values.
				syndFeed.setTitle( feed.getTitle() );
				syndFeed.setLink( feed.getLink() );
				syndFeed.setDescription( feed.getDescription() );
				
				// Autores
				FeedParty[] partyVOs = 
					new FeedParty[] { feed.getMainAuthor() };
	        	// The array always has exactly one slot, the main author, so a null author leaves
	        	// the channel with an empty author list rather than no list.
	        	if ( partyVOs != null && partyVOs.length > 0 ) {
		            final List<SyndPersonImpl> syndAuthors = new ArrayList<SyndPersonImpl>( partyVOs.length );
		            for ( int i = 0; i < partyVOs.length; i++ ) {
		            	FeedParty author = partyVOs[ i ];
		            	if ( author != null ) {
	            			final SyndPersonImpl syndAuthor = new SyndPersonImpl();
	            			syndAuthor.setName( author.getName() );
	            			syndAuthor.setEmail( author.getEmail() );
	            			syndAuthors.add( syndAuthor );
		            	}
		            }
		            syndFeed.setAuthors( syndAuthors );
		        }
	        	
	        	syndFeed.setCopyright( feed.getCopyrightNotice() );
	        	// The declared encoding goes into the XML declaration, so the caller's Writer must
	        	// really encode in ISO-8859-1 for the output to match it.
	        	syndFeed.setEncoding( "ISO-8859-1" );
	        	syndFeed.setPublishedDate( feed.getFirstPublishedDate() );
	        	syndFeed.setLanguage( feed.getLanguageKey() );
    			
				if ( entries != null && entries.isEmpty() == false ) {
					final List<SyndEntryImpl> syndEntries = 
						new ArrayList<SyndEntryImpl>( entries.size() );
					
					// Añadir entradas
					final Iterator<FeedEntry> iterator = entries.iterator();
		            // Entries are mapped in the order the DAO returns them, and result counts each
		            // item added; for example, three entries found give three items and a return
		            // value of 3.
		            while( iterator.hasNext() ) {
			            final FeedEntry entryVO = iterator.next();    
			            
			            final SyndEntryImpl syndEntry = new SyndEntryImpl();
			            syndEntry.setTitle( entryVO.getTitle() );
			            syndEntry.setLink( entryVO.getLink() );
			            syndEntry.setPublishedDate( entryVO.getFirstPublishedDate() );		            			
			            syndEntry.setUpdatedDate( entryVO.getLastUpdatedDate() );		 
			            
			            final SyndContent description = new SyndContentImpl();
			            description.setType( entryVO.getContentsMimetype() );
			            // The stored contents and their MIME type together become the item
			            // description as a single SyndContent.
			            description.setValue( entryVO.getContents() );
			            syndEntry.setDescription( description );
			            
			            // Autores
			            partyVOs = new FeedParty[] { entryVO.getMainAuthor() };
			        	// Each item uses the same one-slot author handling as the channel, so a
			        	// null entry author gives the item an empty author list.
			        	if ( partyVOs != null && partyVOs.length > 0 ) {
				            final List<SyndPersonImpl> syndAuthors = new ArrayList<SyndPersonImpl>( partyVOs.length );
				            for ( int i = 0; i < partyVOs.length; i++ ) {
				            	FeedParty author = partyVOs[ i ];
				            	if ( author != null ) {
				            		final SyndPersonImpl syndAuthor = new SyndPersonImpl();
				            		syndAuthor.setName( author.getName() );
				            		syndAuthor.setEmail( author.getEmail() );
				            		syndAuthors.add( syndAuthor );
				            	}
				            }
				            syndEntry.setAuthors( syndAuthors );
				        }
			        	
		        		syndEntries.add( syndEntry );
		        		result++;
		            }
		            syndFeed.setEntries( syndEntries );
				}
				
				// Only ROME's FeedException is wrapped here, while an IOException from the writer
				// propagates as declared. Both reach the transaction boundary, which rolls back on
				// any Throwable not of the NoRollbackTransactional type.
				try {
					// Salida
					final SyndFeedOutput output = new SyndFeedOutput();
					output.output( syndFeed, writer );
				}
				catch ( FeedException e ) {
					_log.error( ".generateRss20() Could not write RSS feed", e );
					throw new InternalErrorException( 
							MessagesEnum.ERR_UNKNOWNERROR, 
							new String[] { "No se ha podido generar la cadena RSS" },
							e.getMessage(),
							e );
				}
			}
			else {
				_log.warn( new StringBuilder( ".generateRss20(" )
					.append( feedId )
					.append( ") Ninguna entrada vigente" ) );
			}
		}
		else {
			_log.warn( new StringBuilder( ".generateRss20(" )
					.append( feedId )
					.append( ") Feed no encontrado" ) );
		}
		
		return result;
	}

	/**
	 * @see es.seltedor.merlin.licitacion.commons.services.syndfeed.ServiceSyndFeed#addEntryToFeed(es.seltedor.merlin.licitacion.commons.business.entities.feeds.FeedEntry)
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED,
			isolation = Isolation.READ_COMMITTED, 
			noRollbackFor = NoRollbackTransactional.class,
			rollbackFor = Throwable.class,
			readOnly = false) 		
	public Long addEntryToFeed( final FeedEntry feedEntry )	throws 
			IntegrityViolationAttemptedException,
				InternalErrorException 
	{
		
		// Iniciando registrado de nuevo RSS
		if ((_log.isDebugEnabled())) {
			_log.debug(new StringBuilder(".addEntryToFeed(").append(feedEntry).append(")"));
		}

		try {

			SleConfigurationManager cfg = SleConfigurationManager.forCurrent();


			// Se graba primero con el valor por defecto.
			feedEntry.setLink(" ");
			// Only a missing creation date is filled in with the current time; a date set by the
			// caller is kept.
			if (feedEntry.getCreationDate() == null)
				feedEntry.setCreationDate(new Date());

			// The link is first stored as a single space because the real link needs the
			// identifier that exists only after create. The oid is read from the same object
			// afterwards, so the code relies on create having set it there.
			final Long result = this.feedEntryDao.create( feedEntry ); 
		

			// Se establece el link en base al identificador
			String urlRssEntry = MessageFormat.format(cfg.getStringParameter("URL_RSS_FEEDENTRY"), feedEntry.getFeedId(), feedEntry.getOid().toString());
			// MessageFormat fills {0} with the feed identifier and {1} with the oid, which is
			// passed as a String so no number grouping applies. For example, a pattern ending in
			// /{0}/{1} with feed X and oid 1234 gives /X/1234 rather than /X/1,234.
			feedEntry.setLink(urlRssEntry);
			// This second write runs in the same transaction as the insert, so a failure here also
			// undoes the new row.
			this.feedEntryDao.update(feedEntry);
			

			// Se devuelve el identificador
			return result;
		}
		catch ( StaleUpdateException e ) {
			// A stale update on the second write is reported with the field-range message, filled
			// with the counter identifier and the range 1 to Integer.MAX_VALUE.
			throw new InternalErrorException(
					MessagesEnum.ERR_FIELDRANGE.getCode(),
					MessagesEnum.ERR_FIELDRANGE.getMessageKey(),
					new String[] { 
							SQCOUNTER_ID, String.valueOf( 1 ), 
							String.valueOf( Integer.MAX_VALUE ) },
					MessagesEnum.ERR_FIELDRANGE.getDefaultMessage(),
					e.getMessage(), 
					e );
		}
	}


	/**
	 * Devuelve el siguiente valor del contador para las entradas del feed.
	 * Si el contador no existe se creará al vuelo con valor de inicial de
	 * 1, máximo el MAX_INTEGER y paso de 2.
	 * 
	 * @return Siguiente identificador
	 */
	private int nextCounter() throws CounterOverflowException
	{
		// A null result from the DAO is taken to mean the SYNDFEED counter does not exist yet.
		Counter counter = this.counterDao.nextValue( SQCOUNTER_ID );
		if ( counter == null ) {
			counter = new Counter();
			counter.setCounterId( SQCOUNTER_ID );
			counter.setDescription( "Contador para feeds sindicación" );
			counter.setStart( new Long( 1 ) );
			counter.setMinValue( new Long( 1 ) );
			counter.setMaxValue( new Long( Integer.MAX_VALUE ) );
			counter.setStep( new Long( 2 ) );
			counter.setCyclic( Boolean.FALSE );
			counter.setValue( new Long( 1 ) );
			counter.setVersionNumber( new Long( 0 ) );
			
			// The new counter starts at value 1 with step 2, so on first use the value returned is
			// the one held by the object that create hands back.
			counter = this.counterDao.create( counter );
		}
		
		// -1 is the fallback given to toInt for a value it cannot convert.
		return BasicTypesOperations.toInt( counter.getValue(), -1 );
	}




	/**
	 * @see es.seltedor.merlin.licitacion.commons.services.syndfeed.ServiceSyndFeed#addFeed(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.util.Date, java.util.Date, java.lang.String, java.lang.String)
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED,isolation = Isolation.READ_COMMITTED, 
			noRollbackFor = NoRollbackTransactional.class,rollbackFor = Throwable.class,readOnly = false) 	
	public String addFeed(final String oid,final String titulo,final String descripcion,final String copyright,
			final String idiomaKey,final String link,final Date activeFrom,final Date activeTo,final String autor,final String emailAutor)
			throws IntegrityViolationAttemptedException,InternalErrorException {

		String salida = null;
		Feed feedCreacion = null;
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".addFeed(").append(oid).append(")").append(" INICIO"));
		}

		try {
			// The new Feed is fully built before the existence check, but it is used only when no
			// feed with this identifier exists.
			feedCreacion = new Feed();

			// Se establecen los valores básicos para la creación del Feed
			feedCreacion.setOid(oid);

			feedCreacion.setActiveUpTo(activeTo);
			feedCreacion.setDescription(descripcion);
			// The first publication date is set to the current time at registration, and
			// generateRss20 later publishes it as the channel date.
			feedCreacion.setFirstPublishedDate(new Date());
			feedCreacion.setLink(link);
			feedCreacion.setTitle(titulo);

			// El autor es opcional
			if (!BasicValidations.isEmpty(autor)) {
				FeedParty mainAuthor = new FeedParty();
				mainAuthor.setName(autor);
				mainAuthor.setEmail(emailAutor);
				feedCreacion.setMainAuthor(mainAuthor);
			}

			// El copyright es Opcional
			if (!BasicValidations.isEmpty(copyright)) {
				feedCreacion.setCopyrightNotice(copyright);
			}

			// El idioma es opcional
			if (!BasicValidations.isEmpty(idiomaKey)) {
				feedCreacion.setLanguageKey(idiomaKey);
			}

			//Se establece la fecha de activeFrom
			if(activeFrom!=null){
				// Without activeFrom this field is simply left unset on the new Feed.
				feedCreacion.setActiveFrom(activeFrom);
			}


			if (_log.isDebugEnabled()) {
				_log.debug(new StringBuilder(".addFeed()").append(" Comprobando si existe el Feed con identificador ").append(oid));
			}

			// An existing feed takes precedence: its identifier is returned and none of the
			// arguments are applied to it, so a repeated call with new values changes nothing.
			Feed feed = this.feedDao.retrieve(oid);
			if (feed == null) {
				if (_log.isDebugEnabled()) {
					_log.debug(new StringBuilder(".addFeed()").append(" No existe el Feed con identificador ").append(oid).append(" se intentará crear a continuación"));
				}

				// The returned identifier is whatever create produces for the new feed.
				salida = this.feedDao.create(feedCreacion);

			} else {
				salida = feed.getOid();
			}
		} catch (Exception e) {
			// Every Exception raised while building, reading or creating is logged with its
			// message only. It is then rethrown as an InternalErrorException with the field-range
			// message, keeping the original as the cause.
			_log.error(new StringBuffer().append(".addFeed() Error registrando el Feed ").append(e.getMessage()));
			throw new InternalErrorException(
					MessagesEnum.ERR_FIELDRANGE.getCode(),
					MessagesEnum.ERR_FIELDRANGE.getMessageKey(),
					new String[] { SQCOUNTER_ID, String.valueOf(1),String.valueOf(Integer.MAX_VALUE) }, MessagesEnum.ERR_FIELDRANGE.getDefaultMessage(),
					e.getMessage(), e);
		}
		return salida;
	}




    //SETTERS
	/**
	 * Método para establecer el source del objeto de acceso a datos de feeds
	 * 
	 * @param feedDao Objeto de acceso a datos de feeds
	 */
	public void setFeedDao( final FeedDao feedDao ) 
	{
		// The public methods use these DAOs without a null check, so each setter must run before
		// the service is called.
		this.feedDao = feedDao;
	}

	/**
	 * Método para establecer el source del objeto de acceso a datos de
	 * entradas en el RSS
	 * 
	 * @param feedEntryDao Objeto de acceso a datos de entradas del RSS
	 */
	public void setFeedEntryDao( final FeedEntryDao feedEntryDao )
	{
		// The entry DAO serves both the query in generateRss20 and the create-then-update sequence
		// in addEntryToFeed.
		this.feedEntryDao = feedEntryDao;
	}
	
	/**
	 * Método para establecer el source del objeto de acceso a datos para
	 * contadores
	 * 
	 * @param counterDao Objeto de alta y acceso a datos
	 */
	public void setCounterDao( final CounterDao counterDao )
	{
		// The counter DAO is used only by nextCounter.
		this.counterDao = counterDao;
	}

}
