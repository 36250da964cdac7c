/*
 * Declares the lookups of LegalAgentType records: the full list, and one record by its id.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgentType;

import java.util.List;

public interface LegalAgentTypeDao extends Dao {
	
	public List<LegalAgentType> buscarTiposApoderados() throws Exception;
	
	public LegalAgentType buscarTipoApoderado(Long idTipoApoderado) throws Exception;
	
	

}
