/*
 * Declares the persistence contract for CallAdditionalDocuments keyed by Long, adding one lookup
 * of an expediente's documents by its Integer id.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.documents.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.documents.CallAdditionalDocuments;

import java.util.List;

public interface CallAdditionalDocumentsDao extends GenericDao<CallAdditionalDocuments, Long>{

	public List<CallAdditionalDocuments> findByExpediente(Integer idExpediente) throws Exception;
	
	
}
