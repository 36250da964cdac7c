/*
 * Declares the persistence operations for the lots of an expediente: creating them from field
 * values, looking them up by expediente and lot code, by award or by selection, counting them, and
 * updating or removing them, either one at a time or for a whole expediente.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.calllots.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.calllots.CallLots;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Collection;
import java.util.List;

public interface CallLotsDao {
	
	public CallLots create(Integer IdExpediente, String CodigoLote, String Objeto, Double Importe, String Clasificacion, String lotState,String PrecioUnitario);
	
	/**
	 * Unlike the shorter overload, this one also takes VAT and minimum amounts and a lot register
	 * number, and it takes the unit price before the lot state.
	 */
	public CallLots create(Integer IdExpediente, String CodigoLote, String Objeto, Double Importe, Double ImporteIva,Double ImporteMin, Double ImporteMinIva, String Clasificacion,
			String PrecioUnitario, String lotState,Integer Reglote);
	
	public CallLots findByPrimaryKey(Integer IdExpediente, String CodigoLote)throws RegistroNoEncontradoException;
	
	public Collection findByAwarded(String cifEmp, Integer idExpediente) throws RegistroNoEncontradoException;
	
	public List<CallLots> findLotsByExp(Integer idExpediente);
	
	public List<CallLots> findLotsBySonExp(Integer idExpediente);

	public Long countLotsByExp(Integer idExp);
	
	public void update(CallLots objeto);
	
	public void remove(CallLots objeto);

	void deleteByIdExp(Integer idExp)throws RegistroNoEncontradoException, SleException;
	
}
