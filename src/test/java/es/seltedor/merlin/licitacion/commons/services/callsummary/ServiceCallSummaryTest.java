/*
 * Checks that ServiceCallSummary keeps only one active summary per case file. Storing a new one
 * moves the earlier one to HISTORICO, where findBy still reaches it by status and UUID.
 */
package es.seltedor.merlin.licitacion.commons.services.callsummary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.business.entities.callsummary.CallSummary;
import es.seltedor.merlin.licitacion.commons.business.entities.callsummary.SummaryStatusTypeEnum;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Call summaries: a new one moves the active one to the history.
 */
public class ServiceCallSummaryTest extends ContextTestSupport {

    @Autowired
    private ServiceCallSummary servicio;

    @Test
    public void soloHayUnResumenActivo() throws Exception {
        Long expediente = Long.valueOf(7201);
        // The case file starts with no summary, so the lookup gives null rather than throwing.
        assertNull(servicio.retrieveActiveCallSummary(expediente));
        CallSummary primero = servicio.storeNewCallSummary(expediente, "11111111H", "uuid-1", "PU", "uno".getBytes());
        CallSummary segundo = servicio.storeNewCallSummary(expediente, "11111111H", "uuid-2", "AD", "dos".getBytes());

        CallSummary activo = servicio.retrieveActiveCallSummary(expediente);
        assertEquals(segundo.getOid(), activo.getOid());
        assertArrayEquals("dos".getBytes(), activo.getSummary());
        // Storing the second summary changed the first one's status to HISTORICO.
        assertEquals(SummaryStatusTypeEnum.HISTORICO, servicio.retrieveCallSummary(primero.getOid()).getSummaryStatus());
        assertEquals(1, servicio.findBy(expediente, SummaryStatusTypeEnum.HISTORICO, "uuid-1").size());
    }
}
