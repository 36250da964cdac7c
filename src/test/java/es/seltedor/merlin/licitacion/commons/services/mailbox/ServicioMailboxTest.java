/*
 * Checks ServicioMailbox, keyed by call code and state. Saving stamps a timestamp, and a second
 * save of the same pair fails. After deletion the lookup throws RegistroNoEncontradoException
 * instead of returning null.
 */
package es.seltedor.merlin.licitacion.commons.services.mailbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.business.entities.mailbox.Mailbox;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The mailbox: one notification per call and state.
 */
public class ServicioMailboxTest extends ContextTestSupport {

    @Autowired
    private ServicioMailbox servicio;

    /**
     * Only the call code and state are set, which are exactly the values the duplicate save
     * repeats.
     */
    private static Mailbox buzon(String expediente, int estado) {
        Mailbox m = new Mailbox();
        m.setCodExpediente(expediente);
        m.setCodEstado(estado);
        return m;
    }

    @Test
    public void grabarBuscarYBorrar() throws Exception {
        Mailbox grabado = servicio.grabarNotificacionBuzon(buzon("EXP-MB-1", 3));
        assertNotNull(grabado.getTimestamp());
        try {
            servicio.grabarNotificacionBuzon(buzon("EXP-MB-1", 3));
            fail("duplicado");
        } catch (Exception e) {
            // The duplicate is reported through the exception message, matched here word for word.
            assertEquals("Registro duplicado", e.getMessage());
        }
        assertNotNull(servicio.findNotificacion("EXP-MB-1", 3));
        servicio.borrarNotificacionBuzon(grabado);
        try {
            servicio.findNotificacion("EXP-MB-1", 3);
            fail("borrado");
        } catch (RegistroNoEncontradoException e) {
            // expected
        }
    }
}
