/*
 * Implements the link DAO on a Spring HibernateTemplate, which must be set through setTemplate
 * before any call. create first looks up existing rows for the id pair with findByCriteriaAll,
 * which ignores the dropped flag. It then either saves a new row or updates the first match,
 * reusing that match's id and resetting dropped to "0". findByCriteria returns only rows whose
 * dropped is "0". update flags a row with "1" instead of deleting it.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationinterestrepresentant.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.notificationinterestiepresentant.NotificationInterestRepresentant;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class NotificationInterestRepresentantDaoHibernate implements
		NotificationInterestRepresentantDao {

	protected final Logger log = Logger.getLogger(getClass());
	private HibernateTemplate template;

	public HibernateTemplate getTemplate() {
		return template;
	}
	public void setTemplate(HibernateTemplate template) {
		this.template = template;
	}

	public NotificationInterestRepresentant create(Long notifInteresId, Long notifRepresentativeId) throws Exception
	{
		NotificationInterestRepresentant notificationInterRepres = new NotificationInterestRepresentant();
		try
		{	List<NotificationInterestRepresentant> listAux = findByCriteriaAll(notifInteresId, notifRepresentativeId);
			notificationInterRepres.setNotifInterestId(notifInteresId);
			notificationInterRepres.setNotifRepresentativeID(notifRepresentativeId);
			notificationInterRepres.setDropped("0");
			if(listAux.size()==0){
				template.save(notificationInterRepres);
			}else{
				notificationInterRepres.setIdNotifInterRes(listAux.get(0).getIdNotifInterRes());
				template.update(notificationInterRepres);
			}
		}
		catch (Exception ex)
		{
			log.error("ERROR en NotificationInterest.findByCriteria " + ex.toString());
			throw ex;
		}
		return notificationInterRepres;
	}

	public List<NotificationInterestRepresentant> findByCriteria(Long notifInteresId, Long notifRepresentativeID)throws Exception
	{
		try
		{	DetachedCriteria criteria = DetachedCriteria.forClass(NotificationInterestRepresentant.class);
			// Each id filter is added only when the id is non-null and not its sentinel: 0 for the
			// interest id, -1 for the representative id. For example, findByCriteria(5L, -1L)
			// returns every active link of interest 5, and (0L, -1L) returns every active link.
			if( notifInteresId != null && !notifInteresId.equals("") &&  notifInteresId!=(long)0){
				criteria.add(Restrictions.eq("notifInterestId", notifInteresId));
			} if( notifRepresentativeID != null && !notifRepresentativeID.equals("") &&  notifRepresentativeID!=(long)-1){
				criteria.add(Restrictions.eq("notifRepresentativeID", notifRepresentativeID));
			}
			// Only active links, those with dropped equal to "0", are returned here.
			criteria.add(Restrictions.eq("dropped", "0"));
			List<NotificationInterestRepresentant> lista = template.findByCriteria(criteria);
            return lista;
        }
		catch (Exception ex)
		{
			log.error("ERROR en NotificationInterest.findByCriteria " + ex.toString());
	        throw ex;
		}
	}

	public void update(NotificationInterestRepresentant objeto) throws Exception
	{
		// This is a soft delete: the row stays and is flagged "1", so findByCriteria stops
		// returning it while findByCriteriaAll, and therefore create, still find it.
		objeto.setDropped("1");
		template.update(objeto);
	}
	
	public List<NotificationInterestRepresentant> findByCriteriaAll(Long notifInteresId, Long notifRepresentativeID)throws Exception
	{
		try
		{	DetachedCriteria criteria = DetachedCriteria.forClass(NotificationInterestRepresentant.class);
			if( notifInteresId != null && !notifInteresId.equals("") &&  notifInteresId!=(long)0){
				criteria.add(Restrictions.eq("notifInterestId", notifInteresId));
			} if( notifRepresentativeID != null && !notifRepresentativeID.equals("") &&  notifRepresentativeID!=(long)-1){
				criteria.add(Restrictions.eq("notifRepresentativeID", notifRepresentativeID));
			}
			List<NotificationInterestRepresentant> lista = template.findByCriteria(criteria);
            return lista;
        }
		catch (Exception ex)
		{
			log.error("ERROR en NotificationInterest.findByCriteria " + ex.toString());
	        throw ex;
		}
	}


}//class
