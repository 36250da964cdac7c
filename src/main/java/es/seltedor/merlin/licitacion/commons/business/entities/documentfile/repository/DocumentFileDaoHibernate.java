/*
 * Implements the document file queries on Hibernate through the Spring-backed generic DAO. countBy
 * and findBy both build their filters with composeCriterion, so a count and a page requested with
 * the same arguments describe the same result set. findBy adds an optional single sort order and
 * the paging window. Deletion by key goes to the inherited delete, while deleteOldFiles runs a
 * native SQL delete inside a Hibernate template callback.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.documentfile.repository;

import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.debug.DebugOperations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.exceptions.MessagesEnum;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.documentfile.DocumentFile;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;

public class DocumentFileDaoHibernate extends SimpleSpringHibernateDao<DocumentFile, Long> implements DocumentFileDao {

	/**
	 * Hands the entity class and key class to the generic superclass.
	 */
	public DocumentFileDaoHibernate(){
		super(DocumentFile.class, Long.class);
	}
	
	public long countBy(
		Long oid,
        Date creationDateFrom,
        Date creationDateTo,
        String fileName,
        String[] mimeTypes,
        Long sizeFrom,
        Long sizeTo,
        String hash,
        String correlationId,
        String textSearch) throws InternalErrorException{
		List<Criterion> sc=composeCriterion(
			oid,
	        creationDateFrom,
	        creationDateTo,
	        fileName,
	        mimeTypes,
	        sizeFrom,
	        sizeTo,
	        hash,
	        correlationId,
	        textSearch
		);
		return simpleCountBy(sc);
	}
	
	public List<DocumentFile> findBy(
		Long oid,
        Date creationDateFrom,
        Date creationDateTo,
        String fileName,
        String[] mimeTypes,
        Long sizeFrom,
        Long sizeTo,
        String hash,
        String correlationId,
        String textSearch, 
		DocumentFileDao.DocumentFileOrderBy orderBy,
		Boolean orderAsc,
		int startIndex,
		int count) throws InternalErrorException {
		List<Criterion> sc=composeCriterion(
			oid,
	        creationDateFrom,
	        creationDateTo,
	        fileName,
	        mimeTypes,
	        sizeFrom,
	        sizeTo,
	        hash,
	        correlationId,
	        textSearch
		);
		// The capacity is one because at most one order is ever added; when orderBy is null the
		// list stays empty and orderAsc is ignored.
		List<Order> oc = new ArrayList<Order>(1);
		if (orderBy!=null){
			// A null orderAsc counts as ascending: orderBy SIZE with orderAsc null gives
			// Order.asc("size"), while Boolean.FALSE gives Order.desc("size").
			oc.add((orderAsc==null||orderAsc)?Order.asc(orderBy.getPropertyName()):Order.desc(orderBy.getPropertyName()));
		}
		return simpleFindBy(sc, oc, startIndex, count);
	}

	/**
	 * Turns each non-null argument into one criterion and skips null ones, so all-null arguments
	 * yield an empty list. Date and size bounds are inclusive (ge/le), and fileName and textSearch
	 * are matched case-insensitively after StringOperations prepares the pattern. For example,
	 * fileName "abc" with sizeFrom 100 and everything else null gives two criteria: an ilike on
	 * fileName and size >= 100.
	 */
	private List<Criterion> composeCriterion(
		Long oid,
        Date creationDateFrom,
        Date creationDateTo,
        String fileName,
        String[] mimeTypes,
        Long sizeFrom,
        Long sizeTo,
        String hash,
        String correlationId,
        String textSearch){
		List<Criterion> sc=new ArrayList<Criterion>(5); 
		if (oid!=null){
			sc.add(Restrictions.eq("oid", oid));
		}
		if (creationDateFrom!=null){
			sc.add(Restrictions.ge("creationDate", creationDateFrom));
		}
		if (creationDateTo!=null){
			sc.add(Restrictions.le("creationDate", creationDateTo));
		}
		if (fileName!=null){
			sc.add(Restrictions.ilike("fileName", StringOperations.prepareLikeSQLExpresion(fileName)));
		}
		if (mimeTypes!=null){
			sc.add(Restrictions.in("mimeType", mimeTypes));
		}		
		if (sizeFrom!=null){
			sc.add(Restrictions.ge("size", sizeFrom));
		}
		if (sizeTo!=null){
			sc.add(Restrictions.le("size", sizeTo));
		}
		if (hash!=null){
			sc.add(Restrictions.eq("hash", hash));
		}
		if (correlationId!=null){
			sc.add(Restrictions.eq("correlationId", correlationId));
		}
		if (textSearch!=null){
			// The free-text search looks only at the description property, not at the file name.
			sc.add(Restrictions.ilike("description", StringOperations.prepareLikeSQLExpresion(textSearch)));
		}
		return sc;
	}
	
	public int deleteByPrimaryKey(Long oid) throws InternalErrorException {
		int retorno=0;
		// The integrity violation is rethrown as InternalErrorException, the only checked
		// exception the interface declares for this method.
		try {
			retorno=delete(oid);
		} catch (IntegrityViolationAttemptedException e) {
			throw new InternalErrorException(e);
		}
		return retorno;
	}
	
	/**
	 * Hibernate.initialize forces the lazily loaded contents to be fetched, which needs the
	 * entity's session to still be open, so call it before the object leaves that session.
	 */
	public void initializeHeavyFields(DocumentFile object){
		Hibernate.initialize(object.getContents());
	}

	public int deleteOldFiles() throws InternalErrorException {
	    int resultado=0;
			try{
				// The callback runs with a session supplied by the Spring template and returns the
				// affected-row count boxed as an Integer, which is unboxed below.
				Integer result = (Integer) this.getHibernateTemplate().execute(new HibernateCallback() {
		    	public Object doInHibernate(Session session) throws HibernateException, SQLException {   
			    	final String consulta="DELETE FROM DOCUMENT_FILE WHERE CREATION_DATE < :fecha";	
			    	// This is native SQL, so it names the DOCUMENT_FILE table and the
			    	// CREATION_DATE column rather than entity properties, and it does not update
			    	// entities already loaded into a session.
			    	Query deleteQuery = session.createSQLQuery (consulta);
			    	// The cutoff is the current time minus one day: at 10:00 today, every row
			    	// created before 10:00 yesterday is deleted.
			    	Date ayer = DateOperations.addDaysToDate(new Date(), -1);
					deleteQuery.setParameter("fecha", ayer);
					int eliminados = deleteQuery.executeUpdate();					
					return eliminados;
		    	}
			});	
			resultado = result;			
			return resultado;
			} catch (Throwable e) {
				// Any failure, checked or unchecked, is wrapped as an unknown-error
				// InternalErrorException that carries the detailed message of the cause.
				throw new InternalErrorException(MessagesEnum.ERR_UNKNOWNERROR.getCode(),
						MessagesEnum.ERR_UNKNOWNERROR.getMessageKey(), null,
						MessagesEnum.ERR_UNKNOWNERROR.getDefaultMessage(), DebugOperations.getDetailedMessage(e), e);
			}
	}

}
