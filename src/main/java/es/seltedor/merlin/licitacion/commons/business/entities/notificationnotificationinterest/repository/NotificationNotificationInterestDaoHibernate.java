/*
 * Stores and queries the notification-to-interested-party link records through a Spring
 * HibernateTemplate. The template is injected by setTemplate and must be set before create,
 * findByCriteria or delete is called, because each of them goes straight to it.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationnotificationinterest.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.notificationnotificationinterest.NotificationNotificationInterest;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class NotificationNotificationInterestDaoHibernate
		implements NotificationNotificationInterestDao {

	protected final Logger log = Logger.getLogger(getClass());

	private HibernateTemplate template;

	public HibernateTemplate getTemplate() {
		return template;
	}

	public void setTemplate(HibernateTemplate template) {
		this.template = template;
	}

	public NotificationNotificationInterest create(Long notificationId, Long interestID) throws Exception{

		NotificationNotificationInterest notificationNotifInterest = new NotificationNotificationInterest();
		notificationNotifInterest.setNotificationId(notificationId);
		notificationNotifInterest.setInterestID(interestID);
		// Each new link is saved with dropped set to "0". The returned object has already been
		// passed to template.save.
		notificationNotifInterest.setDropped("0");
		template.save(notificationNotifInterest);

		return notificationNotifInterest;
	}

	public List<NotificationNotificationInterest> findByCriteria(Long notificationId, Long interestID) throws Exception{

		List<NotificationNotificationInterest> notificationNotifInterest = new ArrayList<NotificationNotificationInterest>();
		try{
			DetachedCriteria criteria = DetachedCriteria.forClass(NotificationNotificationInterest.class);
			// A null argument leaves that column unfiltered, so when both ids are null the query
			// returns every link record.
			if((notificationId != null)&&(!notificationId.equals(""))){
				criteria.add(Restrictions.eq("notificationId", notificationId));
			}
			if((interestID != null)&&(!interestID.equals(""))){
				criteria.add(Restrictions.eq("interestID", interestID));
			}

			notificationNotifInterest = template.findByCriteria(criteria);
			return notificationNotifInterest;
		} catch(Exception ex) {
			log.error("ERROR en findByCriteria "+ex.toString());
			throw ex;
		}
	}

	public void delete(NotificationNotificationInterest objeto){

		template.delete(objeto);
	}
}
