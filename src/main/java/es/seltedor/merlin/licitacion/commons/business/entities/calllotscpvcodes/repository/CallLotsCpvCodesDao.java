/*
 * Declares the persistence operations for links between a call, one of its lots and a CPV code:
 * creating a link, fetching one by all three keys, listing them by call and lot or by optional
 * filters, and deleting one.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.calllotscpvcodes.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.calllotscpvcodes.CallLotsCpvCodes;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

public interface CallLotsCpvCodesDao {

    CallLotsCpvCodes create(Integer callId, String codigoLote, String CodigoCpv);

    /**
     * The Hibernate implementation throws RegistroNoEncontradoException for an empty lookup result
     * instead of returning null or an empty list.
     */
    CallLotsCpvCodes findByPrimaryKey(Integer callId, String codigoLote, String CodigoCpv) 
                                                    throws RegistroNoEncontradoException;

    List<CallLotsCpvCodes> findCpvCodes(Integer callId, String codigoLote) 
                                                    throws RegistroNoEncontradoException;

    void delete(CallLotsCpvCodes elemento);

    List<CallLotsCpvCodes> findCpvCodesByCriteria(Integer callId, String codigoLote, String cpvCode) 
                                                    throws RegistroNoEncontradoException;
}
