/*
 * Declares the data access for notification interest records: create, lookup by key or by optional
 * filters, update, soft delete, contact-data change, and lookups of the records linked to a
 * notification.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationinterest.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.notificationinterest.NotificationInterest;

import java.sql.SQLException;
import java.util.List;

public interface NotificationInterestDao {

	/**
	 * In the Hibernate implementation, an existing record with the same identification code is
	 * updated and returned instead of a new one being saved.
	 */
	public NotificationInterest create (Long tipoIdentification, String identificationCode, String firstName, String lastName, String telefonoMovil, String email, String direccion, 
			String municipio, String codigoPostal, String provincia, Long pais) throws SQLException;
	public NotificationInterest findByPrimaryKey(Long idInterest) throws Exception;
	
	public List<NotificationInterest> findByCriteria (Long idInterest, Long tipoIdentification, String identificationCode, String firstName, String lastName, String telefonoMovil, String email, String direccion, 
			String municipio, String codigoPostal,  String provincia, Long pais) throws Exception;
	
	public void update(NotificationInterest objeto);
	
	public void delete (NotificationInterest objeto);
	
	/**
	 * Returns the linked record's first and last name joined by a space; the Hibernate
	 * implementation returns null when no linked record is found.
	 */
	public String getNombreInterestByNotifId(Long notifId);
	
	public void updateDatosContacto (Long interestId, String email, String tlfMovil) throws Exception;
	
	public List<NotificationInterest> getNotificationInterestListByNotificationId(Long notificationId)throws Exception;
}
