/*
 * Declares the persistence operations for stored document files: a filtered count and a paged,
 * ordered search over the same optional filters, deletion by key, and bulk removal of old files.
 * Every operation reports failure through InternalErrorException.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.documentfile.repository;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.documentfile.DocumentFile;

import java.util.Date;
import java.util.List;

public interface DocumentFileDao extends GenericDao<DocumentFile,Long> {
	
	/**
	 * Each constant holds the entity property name used for sorting, so every value must match a
	 * mapped property of DocumentFile.
	 */
	public enum DocumentFileOrderBy{
		FILE_NAME("fileName"),
		CREATION_DATE("creationDate"),
		SIZE("size"),
		DESCRIPTION("description");
		
		DocumentFileOrderBy(String propertyName){
			this.propertyName=propertyName;
		}
		
		/**
		 * The constructor body runs after this initializer, so the null is always replaced by the
		 * constant's property name.
		 */
		private String propertyName=null;

		public String getPropertyName() {
			return propertyName;
		}
		
		
	}
	
	long countBy(
		Long oid,
        Date creationDateFrom,
        Date creationDateTo,
        String fileName,
        String[] mimeTypes,
        Long sizeFrom,
        Long sizeTo,
        String hash,
        String correlationId,
        String textSearch) throws InternalErrorException;
	
	List<DocumentFile> findBy(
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
		int count) throws InternalErrorException;
	
	int deleteByPrimaryKey(Long oid) throws InternalErrorException;
	
	int deleteOldFiles() throws InternalErrorException;	
}
