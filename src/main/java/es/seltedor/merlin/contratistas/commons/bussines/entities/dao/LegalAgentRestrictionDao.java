/*
 * Declares the lookup that lists all LegalAgentRestriction records, implemented with Hibernate in
 * LegalAgentRestrictionDaoHibernate.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgentRestriction;

import java.util.List;

public interface LegalAgentRestrictionDao extends Dao {
	
	public List<LegalAgentRestriction> buscarTiposLimitacionesApoderamiento() throws Exception;

}
