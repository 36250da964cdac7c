/*
 * Contract for reading Province entries: a full listing, and a lookup by String identifier; both
 * are declared to throw Exception.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Province;

import java.util.List;

public interface ProvinceDao extends Dao{
	public abstract List<Province> buscarProvincias()throws Exception;
	public abstract Province findById(String identificador) throws Exception;
}
