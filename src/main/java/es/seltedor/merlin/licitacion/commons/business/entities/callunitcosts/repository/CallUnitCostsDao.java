/*
 * Declares persistence for CallUnitCosts rows. It covers creating and saving a row from its five
 * values, lookup by the expediente id, lot code and concept code, update and delete, listing by
 * expediente alone or together with a lot code, and removing every row of an expediente.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callunitcosts.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.callunitcosts.CallUnitCosts;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

public interface CallUnitCostsDao {
    public CallUnitCosts create(Integer IdExpediente, String CodigoLote,Integer CodigoConcepto, String Concepto, Double Impmax);
    /**
     * Throws RegistroNoEncontradoException when no row matches the three key values.
     */
    public CallUnitCosts findByPrimaryKey(Integer IdExpediente, String CodigoLote,Integer CodigoConcepto) throws RegistroNoEncontradoException;

    public void update(CallUnitCosts objeto);
    public void delete(CallUnitCosts objeto);

    public List<CallUnitCosts> buscarPreciosUnitariosPorExpediente(Integer idExpediente) throws Exception;
    public List<CallUnitCosts> findByIdAndLotCode(Integer idExpediente, String codLote) throws Exception;
    public void deleteByIdExp(Integer idExpediente) throws RegistroNoEncontradoException, SleException;

}
