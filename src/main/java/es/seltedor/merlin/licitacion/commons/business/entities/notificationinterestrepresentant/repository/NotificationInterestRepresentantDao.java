/*
 * Contract for creating, finding and updating links between a notification-interest id and a
 * representative id; every method declares a plain Exception, which callers must catch or rethrow.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationinterestrepresentant.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.notificationinterestiepresentant.NotificationInterestRepresentant;

import java.util.List;

public interface NotificationInterestRepresentantDao {

	public NotificationInterestRepresentant create(Long notifInteresId, Long notifRepresentativeId) throws Exception;

	public List<NotificationInterestRepresentant> findByCriteria(Long notifInteresId, Long notifRepresentativeId) throws Exception;

	public void update(NotificationInterestRepresentant objeto)throws Exception;

	public List<NotificationInterestRepresentant> findByCriteriaAll(Long notifInteresId, Long notifRepresentativeId)throws Exception;
}
