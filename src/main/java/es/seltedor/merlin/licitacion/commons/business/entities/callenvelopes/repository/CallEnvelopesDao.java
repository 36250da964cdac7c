/*
 * Declares envelope persistence keyed by file id and envelope code: creating, looking up by that
 * key, updating, deleting, and listing and counting with one shared filter. deleteByIdExp removes
 * all envelopes of a file.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callenvelopes.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.callenvelopes.CallEnvelopes;
import es.seltedor.merlin.licitacion.commons.business.entities.callenvelopes.CallEnvelopesSearch;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

public interface CallEnvelopesDao
{
    CallEnvelopes create(final Integer idExpediente, final String sobre);
    
    CallEnvelopes create(final Integer idExpediente, final String sobre, final String denominacion, final String nombre);
    
    CallEnvelopes findByPrimaryKey(final Integer idExpediente, final String sobre) throws RegistroNoEncontradoException;
    
    void update(final CallEnvelopes objeto);
    
    void delete(final CallEnvelopes objeto);
    
    /**
     * In the Hibernate implementation, startIndex and count page the result only when count is
     * positive; otherwise every matching row is returned.
     */
    List<CallEnvelopes> findBy(final CallEnvelopesSearch callEnvelopesSearch, final String sortBy, final OrderDirectionEnum sortDirection, final int startIndex, final int count) throws SleException;
    
    Long countBy(final CallEnvelopesSearch callEnvelopesSearch) throws SleException;
    
    void deleteByIdExp(final Integer idExpediente) throws RegistroNoEncontradoException, SleException;
}
