/*
 * Contract for reading State entries: a listing of request states, and a lookup by Long id.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.State;

import java.util.List;

public interface StateDao extends Dao{


	public abstract List<State> buscarEstadosSolicitudes()throws Exception;

	public abstract State retrieve(Long id);

	

	
}
