/*
 * Reads LegalEntityType records through the inherited Hibernate template, logging and rethrowing
 * any failure.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.LegalEntityType;

import java.util.ArrayList;
import java.util.List;

public class LegalEntityTypeDaoHibernate extends BaseDaoHibernate implements LegalEntityTypeDao {
	
	public List<LegalEntityType> buscarConfiguracionesJuridicas() throws Exception{
		List<LegalEntityType> lista = new ArrayList<LegalEntityType>();
		try{
			StringBuffer query = new StringBuffer();
			query.append("Select c ");
			query.append("from LegalEntityType as c ");
			query.append("order by c.descripcion");
			lista = (List<LegalEntityType>)getHibernateTemplate().find(query.toString());
		}catch(Exception e){
			log.error("ERROR en LegalEntityTypeDaoHibernate.buscarConfiguracionesJuridicas "+e.toString());
			throw e;
		}
		return lista;
	}
	
	/**
	 * The primitive id is boxed to Long for the template's get, which returns null rather than
	 * throwing when no row has this key. Callers must therefore handle a null result.
	 */
	public LegalEntityType retrieveByPrimaryKey(long id)throws Exception{
		LegalEntityType lista = null;
		try{
			lista = getHibernateTemplate().get(LegalEntityType.class, Long.valueOf(id));
		}catch(Exception e){
			log.error("ERROR en LegalEntityTypeDaoHibernate.retrieveByPrimaryKey "+e.toString());
			throw e;
		}
		return lista;		
	}
	
	

}
