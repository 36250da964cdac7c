/*
 * Contract for reading PurposeRequest entries: by Long key, as the escrituras of an operator-data
 * id, or by an attached-document id; each method is declared to throw Exception.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.PurposeRequest;

import java.util.List;

public interface PurposeRequestDao extends Dao{

	public abstract PurposeRequest findById(Long idPurpose)throws Exception;	
	
	public abstract List<PurposeRequest> buscarEscrituras(Long idDatosOperador)throws Exception;	

	public List<PurposeRequest> findByIdAttachedDocument(Long idAttachedDocument) throws Exception;
}
