/*
 * Reads LegalAgentType records through the inherited Hibernate template, either all of them in
 * ascending id order or one by id. Each query failure is logged and rethrown to the caller.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalAgentType;

import java.util.ArrayList;
import java.util.List;

public class LegalAgentTypeDaoHibernate extends BaseDaoHibernate implements LegalAgentTypeDao {
	
	public List<LegalAgentType> buscarTiposApoderados() throws Exception{
		List<LegalAgentType> lista = new ArrayList<LegalAgentType>();
		try{
			StringBuffer query = new StringBuffer();
			query.append("Select c ");
			query.append("from LegalAgentType as c ");
			query.append("order by c.idLegalAgentType asc ");
			lista = (List<LegalAgentType>)getHibernateTemplate().find(query.toString());
		}catch(Exception e){
			log.error("ERROR en LegalAgentTypeDaoHibernate.buscarTiposApoderados "+e.toString());
			throw e;
		}
		return lista;
	}
	
	/**
	 * Returns the first matching type, or null when no row has this id. The emptiness check runs
	 * after the try block, so it only sees a list the query returned.
	 */
	public LegalAgentType buscarTipoApoderado(Long idTipoApoderado) throws Exception{
		List<LegalAgentType> lista = new ArrayList<LegalAgentType>();
		try{
			StringBuffer query = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			query.append("Select c ");
			query.append("from LegalAgentType as c ");
			query.append("WHERE c.idLegalAgentType =?");
			params.add(idTipoApoderado);
			lista = (List<LegalAgentType>)getHibernateTemplate().find(query.toString(),params.toArray());
		}catch(Exception e){
			log.error("ERROR en LegalAgentTypeDaoHibernate.buscarTiposApoderados "+e.toString());
			throw e;
		}
		if(lista.isEmpty())return null;
		return lista.get(0);
	}
	
	

}
