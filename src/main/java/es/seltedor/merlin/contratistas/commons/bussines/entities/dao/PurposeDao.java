/*
 * Contract for reading Purpose entries: by Long key, as the escrituras of an operator-data id, or
 * by an attached-document id.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Purpose;

import java.util.List;

public interface PurposeDao extends Dao{
	public abstract Purpose findById(Long idPurpose)throws Exception;	
	public abstract List<Purpose> buscarEscrituras(Long idDatosOperador)throws Exception;	
	public abstract List<Purpose> findByIdAttachedDocument(Long idAttachedDocumento)throws Exception;
}
