/*
 * Declares the persistence operations for the attachments of a notification: creating one from an
 * AdjuntosVO under a notification id, reading one by key, updating, deleting, listing the
 * attachments of a notification, checking for documents pending signature, reading the stored
 * document bytes and changing the signer.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationsattachments.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.notificationsattachments.NotificationsAttachments;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.AdjuntosVO;

import java.sql.SQLException;
import java.util.List;

public interface NotificationsAttachmentsDao {

	NotificationsAttachments create(AdjuntosVO adjuntoNotificacion, Long idNotificacion)
		throws SQLException;

	NotificationsAttachments findByPrimaryKey(Long idAdjuntoNotificacion)
		throws RegistroNoEncontradoException;

	void update(NotificationsAttachments objeto);

	void delete(NotificationsAttachments objeto);

	boolean hayDocsPendientesFirma(Long idNotificacion) throws Exception;

	/**
	 * The notification id is taken here as an int, while create and hayDocsPendientesFirma take it
	 * as a Long.
	 */
	List<NotificationsAttachments> findByIdNotification(int idNotificacion) throws Exception;

	byte[] obtenerAdjunto(Long idAdjunto) throws RegistroNoEncontradoException, Exception;

	/**
	 * Two overloads change the signer: one takes the attachment id and signer id directly, the
	 * other reads both from an AdjuntosVO.
	 */
	void actualizarFirmante(Long idAdjunto, String nifFirmante) throws RegistroNoEncontradoException;

	void actualizarFirmante(AdjuntosVO adjunto) throws RegistroNoEncontradoException;

}
