/*
 * Persistence contract for CallProceedings records: create, update, delete and primary-key lookup,
 * filtered search and count, expiry of one record or of every record matching a filter, and a
 * joined listing of proceedings with their register documents.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callproceedings.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.callproceedings.CallProceedingDocTypeEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callproceedings.CallProceedings;

import java.util.List;

public interface CallProceedingsDao {
	
	public CallProceedings create( CallProceedings newVO );
	
	public void update( CallProceedings voChanged );
	
	public CallProceedings findByPrimaryKey( Long oid );

	/**
	 * A null filter argument leaves that column unrestricted, and startIndex and count select the
	 * page of results.
	 */
	public List<CallProceedings> findBy( Integer idExpediente, String eventType, Boolean active, CallProceedingDocTypeEnum tipoDoc, int startIndex, int count );
	
	public Long countBy( Integer idExpediente, String eventType, Boolean active, CallProceedingDocTypeEnum tipoDoc);
	
	public void expire( Long oid );
	
	public void expire( Integer idExpediente, String eventType, CallProceedingDocTypeEnum tipoDoc );

	public List findPendingDocumentsDocumentalManager();	
	
	void delete(CallProceedings object);
}
