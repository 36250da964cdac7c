/*
 * Declares the operations on link records between a notification and an interested party: create
 * one from the two ids, find links by either or both ids, and delete one.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationnotificationinterest.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.notificationnotificationinterest.NotificationNotificationInterest;

import java.util.List;

public interface NotificationNotificationInterestDao {

	public NotificationNotificationInterest create(Long idNotificacion, Long idInteresado) throws Exception;

	public List<NotificationNotificationInterest> findByCriteria(Long idNotificacion, Long idInteresado) throws Exception;
	
	public void delete (NotificationNotificationInterest objeto);

}
