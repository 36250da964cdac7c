/*
 * Reads State entities through the inherited Hibernate template, with an HQL listing and a
 * primary-key get.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.BaseDaoHibernate;
import es.seltedor.merlin.contratistas.commons.bussines.entities.State;

import java.util.ArrayList;
import java.util.List;

public class StateDaoHibernate extends BaseDaoHibernate implements StateDao {

	public List<State> buscarEstadosSolicitudes() throws Exception{
		
		List<State> lista= new ArrayList<State>();
		try{
	        
	        StringBuffer query = new StringBuffer();
	        query.append("SELECT c ");
	        query.append("FROM State as c ");
	        // The state with idEstado 6 is always left out, and the rest come back in ascending
	        // idEstado order.
	        query.append("WHERE c.idEstado <> 6 ");   
	        query.append("ORDER BY c.idEstado");
	        
			
			lista = (List<State>) this.getHibernateTemplate().find(query.toString());				
			return lista;
		}catch(Exception e){
		  this.log.error("ERROR en StateDaoHibernate.buscarEstadosSolicitudes " + e.toString());
		  throw e;
		}
	}

	@Override
	public State retrieve(Long id) {
		// get returns null when no State has this id.
		return super.getHibernateTemplate().get(State.class, id);
	}
	
	
	
	
}
