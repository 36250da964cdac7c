package es.seltedor.merlin.licitacion.commons.business.entities.mailbox.repository;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.licitacion.commons.business.entities.mailbox.Mailbox;

/**
 * findNotificacion requires exactly one match and throws otherwise. existeNotificacion is true for
 * one or more matches, so it also returns true when findNotificacion would reject duplicates.
 */
public interface MailboxDao extends Dao {

	/**
	 * Recupera un objeto Mailbox dado su código de expediente y el código de estado
	 * @param codExpediente
	 * @param codEstado
	 * @return Mailbox
	 * @throws Exception
	 */
	public Mailbox findNotificacion(String codExpediente, Integer codEstado)
		throws Exception;
	
	/**
	 * Determina si existe o no una notificación con un determinado código de expediente y un código de estado concreto
	 * @param codExpediente
	 * @param codEstado
	 * @throws Exception
	 */
	public boolean existeNotificacion(String codExpediente, Integer codEstado)
		throws Exception;

		
}
