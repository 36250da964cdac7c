/*
 * Declares paged search and count queries over key-value entities of a caller-chosen persistent
 * type, on top of the generic DAO keyed by String. Each find method has a count twin that takes
 * the same filters, so a caller can size a result range before fetching a page of it.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.keyvalue.repository;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.keyvalue.KeyValue;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public interface KeyValueDao<T extends KeyValue> extends GenericDao<T, String> {

	public long countBy(Class poType, String searchEnumType, String searchVersionId, String searchOid, Date searchActiveOnDate,
			String searchParentOid, Boolean searchVisible, String searchText)	throws InternalErrorException;

	/**
	 * Filters left null add no condition; startIndex and count select the page of results to
	 * return.
	 */
	public List<T> findBy(Class poType, String searchEnumType, String searchVersionId, String searchOid, Date searchActiveOnDate,
			String searchParentOid, Boolean searchVisible, String searchText,String searchStdCode, Locale translatedTo, int startIndex, int count) 
					throws InternalErrorException;
	
	public long countHierarchyBy(Class poType, String searchEnumType, String searchVersionId, String searchOid, 
			Date searchActiveOnDate, String searchParentOid, Boolean searchVisible, String searchText)	
			throws InternalErrorException;

	/**
	 * Works like findBy, except that when no parent oid is given, only root entries (those with a
	 * null parent) are returned.
	 */
	public List<T> findHierarchyBy(Class poType, String searchEnumType, String searchVersionId, String searchOid, 
			Date searchActiveOnDate, String searchParentOid, Boolean searchVisible, String searchText,
			Locale translatedTo, int startIndex, int count) 
					throws InternalErrorException;
}
