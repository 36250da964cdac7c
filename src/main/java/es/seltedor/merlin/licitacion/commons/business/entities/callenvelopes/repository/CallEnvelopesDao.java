package es.seltedor.merlin.licitacion.commons.business.entities.callenvelopes.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callenvelopes.CallEnvelopes;
import es.seltedor.merlin.licitacion.commons.business.entities.callenvelopes.CallEnvelopesSearch;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

/**
 * Envelopes are addressed by expediente id together with sobre code.
 */
public interface CallEnvelopesDao
{
    CallEnvelopes create(final Integer p0, final String p1);
    
    CallEnvelopes create(final Integer p0, final String p1, final String p2, final String p3);
    
    CallEnvelopes findByPrimaryKey(final Integer p0, final String p1) throws RegistroNoEncontradoException;
    
    void update(final CallEnvelopes p0);
    
    void delete(final CallEnvelopes p0);
    
    /**
     * Arguments are the filter, sort property, direction, first row and row count. A count of zero
     * or less returns every matching row.
     */
    List<CallEnvelopes> findBy(final CallEnvelopesSearch p0, final String p1, final OrderDirectionEnum p2, final int p3, final int p4) throws SleException;
    
    Long countBy(final CallEnvelopesSearch p0) throws SleException;
    
    void deleteByIdExp(final Integer p0) throws RegistroNoEncontradoException, SleException;
}
