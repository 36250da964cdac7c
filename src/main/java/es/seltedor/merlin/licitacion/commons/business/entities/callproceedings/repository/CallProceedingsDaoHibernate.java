/*
 * Implements CallProceedingsDao on a Spring HibernateTemplate that is injected through
 * setTemplate. The data-access methods need the template to be set before they are called. Expiry
 * does not remove rows: both expire overloads stamp expiryDate and clear the document link, and
 * findBy and countBy treat a null expiryDate as active. findBy and countBy apply identical filter
 * rules, and the filter overload of expire reads its targets through findBy. findByPrimaryKey
 * works inside a session callback so that the heavy document field is loaded while the session is
 * open.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callproceedings.repository;

import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.common.util.persistance.HeavyFields;
import es.seltedor.merlin.licitacion.commons.business.entities.callproceedings.CallProceedingDocTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callproceedings.CallProceedings;
import es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.RegisterDocument;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class CallProceedingsDaoHibernate implements CallProceedingsDao , HeavyFields<CallProceedings>{
	private static final Logger _log = Logger.getLogger( CallProceedingsDaoHibernate.class );
	/**
	 * Stays null until setTemplate runs, so any data method called earlier fails with a
	 * NullPointerException.
	 */
	private HibernateTemplate template;
	
	public CallProceedings create( CallProceedings newVO ) {
		if ( _log.isDebugEnabled() )
			_log.debug( new StringBuilder( ".create(" ).append( newVO ).append( ") BEGIN" ).toString() );
		// A creationDate preset by the caller is kept, and only a null value is replaced with the
		// current time.
		if ( newVO.getCreationDate() == null )
			newVO.setCreationDate( new Date() );
		// save returns the generated identifier, and it is written back so that the returned
		// instance, which is the same object passed in, carries its new oid.
		newVO.setOid( (Long)template.save( newVO ) );
		if ( _log.isDebugEnabled() )
			_log.debug( ".create() END" );
		return newVO;
	}

	public CallProceedings findByPrimaryKey( final Long oid ) {
		if ( _log.isDebugEnabled() )
			_log.debug( new StringBuilder( ".findByPrimaryKey(" ).append( oid ).append( ") BEGIN" ).toString() );
		// The lookup runs inside the callback so that initializeHeavyFields can touch the lazy
		// document while this session is still open.
		CallProceedings result = (CallProceedings)template.execute( new HibernateCallback() {
			public Object doInHibernate( Session session )
				throws HibernateException, SQLException {
				CallProceedings result = (CallProceedings) session.get( CallProceedings.class, oid );
				// session.get yields null for an unknown oid, and the null is returned to the
				// caller unchanged.
				if(result != null){
					initializeHeavyFields(result);
				}
				return result;
			}
		} );
		if ( _log.isDebugEnabled() )
			_log.debug( new StringBuilder( ".findByPrimaryKey() END returning " ).append( result ).toString() );
		return result;
	}

	public void update( CallProceedings voChanged ) {
		if ( _log.isDebugEnabled() )
			_log.debug( new StringBuilder( ".update(" ).append( voChanged ).append( ") BEGIN" ).toString() );
		template.update( voChanged );
		if ( _log.isDebugEnabled() )
			_log.debug( ".update() END" );
	}

	public void expire( Long oid ) {
		if ( _log.isDebugEnabled() )
			_log.debug( new StringBuilder( ".expire(" ).append( oid ).append( ") BEGIN" ).toString() );
		// If the oid is unknown, nothing is updated and no error is raised.
		CallProceedings result = (CallProceedings) template.get( CallProceedings.class, oid );
		if ( result != null ) {
			// The row stays in the table, but once expiryDate is set, findBy and countBy with
			// active TRUE skip it.
			result.setExpiryDate( new Date() );
                        result.setOidDocument(null);
			template.update( result );
		}
		if ( _log.isDebugEnabled() )
			_log.debug( ".expire() END" );
	}

	public void expire( Integer idExpediente, String eventType, CallProceedingDocTypeEnum tipoDoc ) {
		int result;
		Date now = null;
		if ( _log.isDebugEnabled() )
			_log.debug( new StringBuilder( ".expire(" ).append( idExpediente ).append( ", " ).append( eventType ).append( ") BEGIN" ).toString() );
		// Only active matches are fetched here, and count -1 makes findBy return every row with no
		// paging.
		List<CallProceedings> objs = findBy( idExpediente, eventType, Boolean.TRUE, tipoDoc, 0, -1 );
		result = 0;
		// One timestamp is taken before the loop so that every record expired by this call gets
		// the same expiryDate.
		now = new Date();
		for ( Iterator i = objs.iterator(); i.hasNext(); ) {
			CallProceedings cp = (CallProceedings) i.next();
			cp.setExpiryDate( now );
                        cp.setOidDocument(null);
			template.update( cp );
			// The counter only feeds the debug log below.
			result++;
		}
		if ( _log.isDebugEnabled() )
			_log.debug( new StringBuilder( ".expire() END updated " ). append( result ).append(" rows" ).toString() );
	}

	@SuppressWarnings("unchecked")
	public List<CallProceedings> findBy( Integer idExpediente, String eventType, Boolean active, CallProceedingDocTypeEnum tipoDoc, int startIndex, int count ) {
		List lst;
		if ( _log.isDebugEnabled() )
			_log.debug( new StringBuilder( ".findBy(" ).append( idExpediente ).append( ", " ).append( eventType ).
					append( ", " ).append( active ).append( ", " ).append( startIndex ).append( ", " ).append( count ).
					append( ") BEGIN" ).toString() );
		// Each non-null argument adds one restriction, so findBy(null, null, null, null, 0, -1)
		// returns every record.
		DetachedCriteria dc = DetachedCriteria.forClass( CallProceedings.class );
		if ( idExpediente != null )
			dc.add( Restrictions.eq( "callId", idExpediente ) );
		if ( eventType != null )
			dc.add( Restrictions.eq( "eventType", eventType ) );
		if ( tipoDoc != null )
			dc.add( Restrictions.eq( "docType", tipoDoc ) );
		// TRUE keeps unexpired rows (null expiryDate), FALSE keeps expired rows, and null keeps
		// both.
		if ( active != null )
			if ( active.booleanValue() )
				dc.add( Restrictions.isNull( "expiryDate" ) );
			else
				dc.add( Restrictions.isNotNull( "expiryDate" ) );
		// callId and eventType are sorted only when the filter does not fix them, and creationDate
		// descending always comes last. For example, findBy(7, null, TRUE, null, 0, 10) orders by
		// eventType ascending and then puts the newest rows first.
		if ( idExpediente == null )
			dc.addOrder( Order.asc( "callId" ) );
		if ( eventType == null )
			dc.addOrder( Order.asc( "eventType" ) );
		dc.addOrder( Order.desc( "creationDate" ) );
		// A negative startIndex is treated as 0.
		if ( startIndex < 0 )
			startIndex = 0;
		// A negative count skips paging altogether, which means startIndex is ignored as well.
		if ( count >= 0 )
			lst = template.findByCriteria( dc, startIndex, count );
		else
			lst = template.findByCriteria( dc );
		if ( _log.isDebugEnabled() )
			_log.debug( new StringBuilder( ".findBy() END returning " ).append( lst != null ? lst.size() : 0 ).append( " elements" ).toString() );
		return lst;
	}

	public Long countBy( Integer idExpediente, String eventType, Boolean active, CallProceedingDocTypeEnum tipoDoc) {
		List lst;
		Long result;
		if ( _log.isDebugEnabled() )
			_log.debug( new StringBuilder( ".countBy(" ).append( idExpediente ).append( ", " ).append( eventType ).
					append( ", " ).append( active ).
					append( ") BEGIN" ).toString() );
		DetachedCriteria dc = DetachedCriteria.forClass( CallProceedings.class );
		// Uses the same filters as findBy, projected to a row count with no ordering, so the total
		// matches the size of an unpaged findBy.
		dc.setProjection( Projections.rowCount() );
		if ( idExpediente != null )
			dc.add( Restrictions.eq( "callId", idExpediente ) );
		if ( eventType != null )
			dc.add( Restrictions.eq( "eventType", eventType ) );
		if ( tipoDoc != null )
			dc.add( Restrictions.eq( "docType", tipoDoc ) );
		if ( active != null )
			if ( active.booleanValue() )
				dc.add( Restrictions.isNull( "expiryDate" ) );
			else
				dc.add( Restrictions.isNotNull( "expiryDate" ) );
		lst = template.findByCriteria( dc );
		// The list holding the projected count is handed to decodeCountResult, which produces the
		// Long that is returned.
		result = HibernateOperations.decodeCountResult( lst );
		if ( _log.isDebugEnabled() )
			_log.debug( new StringBuilder( ".countBy() END returning " ).append( result ).toString() );
		return result;
	}

	public HibernateTemplate getTemplate() {
		return template;
	}

	public void setTemplate( HibernateTemplate template ) {
		this.template = template;
	}

    @Override
    public List<CallProceedings> findPendingDocumentsDocumentalManager() {
       // The HQL joins each CallProceedings to the RegisterDocument whose id equals its
       // oidDocument. It keeps only documents with managerStatus 0, 3, 4 or 5 and dropped 0, and
       // each result row is an Object[] holding that pair.
       List<Object[]> lista = template.find("from es.seltedor.merlin.licitacion.commons.business.entities.callproceedings.CallProceedings cp, es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.RegisterDocument rd where cp.oidDocument = rd.id and  rd.managerStatus in (0,3,4,5) and rd.dropped=0");
       List<CallProceedings> salida = new ArrayList<CallProceedings>();
       for(Object[] obj:lista)
       {
           CallProceedings cp = (CallProceedings)obj[0];
           // The joined document is set back onto the proceeding, so callers receive it without
           // another query.
           cp.setOidDocument((RegisterDocument)obj[1]);
           salida.add(cp);
       }
       return salida;
    }

	@Override
	public void initializeHeavyFields(CallProceedings object) {
		// Forces the lazy document_2 property to load, so it needs an open session, as
		// findByPrimaryKey provides.
		Hibernate.initialize(object.getDocument_2());        
	}

    @Override
    public void delete(CallProceedings object) {
        // Removes the row for good, unlike expire, which keeps it.
        template.delete(object);
    }


}
