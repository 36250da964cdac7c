/*
 * Loads the additional documents of one expediente through Hibernate criteria. findByExpediente
 * builds a detached query that filters by expediente id, leaves out dropped rows and sorts by
 * name, then runs it through the inherited HibernateTemplate. Failures are logged and rethrown
 * unchanged.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.documents.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.documents.CallAdditionalDocuments;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class CallAdditionalDocumentsDaoHibernate extends SimpleSpringHibernateDao<CallAdditionalDocuments, Long> implements CallAdditionalDocumentsDao {

	private static Logger _log = Logger.getLogger(CallAdditionalDocumentsDaoHibernate.class);
	
	public CallAdditionalDocumentsDaoHibernate() 
	{
		super(CallAdditionalDocuments.class,Long.class);
	}
		
	public void initializeHeavyFields(CallAdditionalDocuments object) {		
	}

	public List<CallAdditionalDocuments> findByExpediente(Integer idExpediente) throws Exception {
		try{
			 DetachedCriteria dc = DetachedCriteria.forClass(CallAdditionalDocuments.class);
			 // The restrictions are combined with AND, so documents with dropped set to true never
			 // appear, even when their expediente matches.
			 dc.add(Restrictions.eq("idExpediente", idExpediente));
			 dc.add(Restrictions.eq("dropped", false));
			 dc.addOrder(Order.asc("name"));
			 List<CallAdditionalDocuments> lista = this.getHibernateTemplate().findByCriteria(dc);
			 return lista;
		}catch (Exception ex) {
			// Only the exception text is logged; the same exception is then rethrown, so callers
			// still receive the original failure.
			_log.error(new StringBuilder("ERROR en CallAdditionalDocumentsDaoHibernate.findByExpediente ").append(ex.toString()).toString());
			throw ex;
		}
	
	}
	
}
