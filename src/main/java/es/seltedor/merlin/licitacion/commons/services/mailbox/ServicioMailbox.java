/*
 * Contract for saving, deleting and finding mailbox notifications keyed by an expediente code and
 * a state code.
 */
package es.seltedor.merlin.licitacion.commons.services.mailbox;

import es.seltedor.merlin.licitacion.commons.business.entities.mailbox.Mailbox;

public interface ServicioMailbox {
    
    Mailbox grabarNotificacionBuzon(Mailbox mailbox) throws Exception;
    
    void borrarNotificacionBuzon(Mailbox mailbox) throws Exception;
	
    Mailbox findNotificacion(String codExpediente, Integer codEstado) throws Exception;
    
}
