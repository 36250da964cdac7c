/*
 * Loads every PersonType row through the Hibernate template inherited from BaseDaoHibernate, using
 * an HQL query with no filter or ordering. Any failure is logged with the method name and rethrown
 * unchanged.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.PersonType;

import java.util.ArrayList;
import java.util.List;

public class PersonTypeDaoHibernate extends BaseDaoHibernate implements PersonTypeDao {

	@Override
	public List<PersonType> buscarTiposPersonas() throws Exception {
		List<PersonType> lista = new ArrayList<PersonType>();
		try{
	        
	        StringBuffer query = new StringBuffer();
	        query.append("Select c ");
            query.append("from PersonType as c ");
			
			// The result of find replaces the empty list created above, so callers get whatever
			// list the template returns.
			lista = (List<PersonType>) this.getHibernateTemplate().find(query.toString());				
			return lista;
		}catch(Exception e){
		  this.log.error("ERROR en PersonTypeDaoHibernate.buscarTiposPersonas " + e.toString());
		  throw e;
		}
	}
}
