/*
 * Contract for reading Tender offers: all offers of one economic operator, or a single offer by
 * its id.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Tender;

import java.util.List;

public interface TenderDao extends Dao{

	public abstract List<Tender> buscarOfertas(Long idOperadorEconomico)throws Exception;

	public abstract Tender findByID(Long idOferta) throws Exception;

}
