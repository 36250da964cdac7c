/*
 * Declares the persistence operations for documents tied to a notification type: lookup by id,
 * creation from raw content and signer, update, delete, and listing every document of one
 * notification type.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notifTypeDocument.repository;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.licitacion.commons.business.entities.notifTypeDocument.NotifTypeDocument;
import es.seltedor.merlin.licitacion.commons.business.entities.users.User;

import java.sql.SQLException;
import java.util.List;

public interface NotifTypeDocumentDao extends Dao {

	public NotifTypeDocument findById(Long idDocument) throws Exception;
	
	/**
	 * The Long argument is stored as the document's notification type id, the key later matched by
	 * findByTipoNotificacion.
	 */
	public NotifTypeDocument create(String nombre, byte[] documento, User firmante, String tipoDocumento, Long idNotifTipoDocumento, String extension) throws SQLException;

	public void update(NotifTypeDocument objeto);
	
	public void delete(NotifTypeDocument objeto);

	public List<NotifTypeDocument> findByTipoNotificacion(Long idTipoNotificacion) throws Exception;
}
