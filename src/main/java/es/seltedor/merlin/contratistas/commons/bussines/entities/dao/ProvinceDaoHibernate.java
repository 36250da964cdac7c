/*
 * Hibernate implementation of ProvinceDao. The listing runs an HQL query over all provinces sorted
 * by description, and the lookup loads one province by primary key through the inherited Hibernate
 * template.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Province;

import java.util.ArrayList;
import java.util.List;

public class ProvinceDaoHibernate extends BaseDaoHibernate implements ProvinceDao {

	@Override
	public List<Province> buscarProvincias() throws Exception {
		List<Province> lista = new ArrayList<Province>();
		try{
	        
	        StringBuffer query = new StringBuffer();
	        query.append("Select c ");
            query.append("from Province as c ");
			// Rows come back ordered by the descripcion property, not by key.
			query.append("order by c.descripcion ");
			
			lista = (List<Province>) this.getHibernateTemplate().find(query.toString());				
			return lista;
		}catch(Exception e){
		  this.log.error("ERROR en ProvinceDaoHibernate.buscarProvincias " + e.toString());
		  throw e;
		}
	}

	@Override
	public Province findById(String identificador) throws Exception {
		// HibernateTemplate.get returns null rather than throwing when no row has this identifier,
		// so callers must check the result.
		return super.getHibernateTemplate().get(Province.class, identificador);
	}

}
