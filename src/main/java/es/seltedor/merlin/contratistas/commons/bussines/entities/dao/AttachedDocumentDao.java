/*
 * Declares lookups for attached documents by id: the document itself, and a Boolean result from
 * findReferencesById.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AttachedDocument;

/**
 * Attached document data access.
 */
public interface AttachedDocumentDao extends Dao {

    public AttachedDocument findById(Long idDocument) throws Exception;

    public Boolean findReferencesById(Long idDocument) throws Exception;

}
