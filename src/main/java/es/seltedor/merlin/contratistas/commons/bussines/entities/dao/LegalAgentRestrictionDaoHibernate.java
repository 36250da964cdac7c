/*
 * Lists every LegalAgentRestriction with one HQL query through the inherited Hibernate template,
 * sorted by descripcion.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgentRestriction;

import java.util.ArrayList;
import java.util.List;

public class LegalAgentRestrictionDaoHibernate extends BaseDaoHibernate implements LegalAgentRestrictionDao {
	
	/**
	 * On failure the error is logged with the exception text and rethrown unchanged; on success
	 * the query's result replaces the empty list created first.
	 */
	public List<LegalAgentRestriction> buscarTiposLimitacionesApoderamiento() throws Exception{
		List<LegalAgentRestriction> lista = new ArrayList<LegalAgentRestriction>();
		try{
			StringBuffer query = new StringBuffer();
			query.append("Select c ");
			query.append("from LegalAgentRestriction as c ");
			query.append("order by c.descripcion");
			lista = (List<LegalAgentRestriction>)getHibernateTemplate().find(query.toString());
		}catch(Exception e){
			log.error("ERROR en LegalAgentRestrictionDaoHibernate.buscarTiposLimitacionesApoderamiento "+e.toString());
			throw e;
		}
		return lista;
	}
	

}
