/*
 * Declares the lookups of LegalEntityType records: all of them, and one by its primary key.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalEntityType;

import java.util.List;

public interface LegalEntityTypeDao extends Dao{
	
	public List<LegalEntityType> buscarConfiguracionesJuridicas() throws Exception;	
	
	public LegalEntityType retrieveByPrimaryKey(long id) throws Exception;


}
