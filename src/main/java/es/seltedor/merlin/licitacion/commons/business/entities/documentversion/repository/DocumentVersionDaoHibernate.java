/*
 * Stores and queries DocumentVersion rows through a Spring HibernateTemplate that every method
 * uses, so setTemplate must be called before any other call. create, update and delete pass the
 * object straight to the template. findBy turns each non-null field of a DocumentVersionSearch
 * into an AND-ed criterion, then adds an optional ordering and optional paging. findByPrimaryKey
 * loads one row by its id.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.documentversion.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.documentversion.DocumentVersion;
import es.seltedor.merlin.licitacion.commons.business.entities.documentversion.DocumentVersionSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.documentversion.DocumentVersionSearch.DocumentVersionOrderCriteriaEnum;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Dao para acceder a las versiones.
 *
 */
public class DocumentVersionDaoHibernate implements DocumentVersionDao {
	
	private static final Logger _log = Logger.getLogger(DocumentVersionDaoHibernate.class);
	
	/**
	 * Shared by all methods; the constructor leaves it null until setTemplate is called.
	 */
	private HibernateTemplate template;

	public DocumentVersionDaoHibernate() {
	}

	public void setTemplate(HibernateTemplate template) {
		this.template = template;
	}

	/* (non-Javadoc)
	 * @see es.seltedor.merlin.licitacion.commons.business.entities.documentversion.repository.DocumentVersionDao#delete(es.seltedor.merlin.licitacion.commons.business.entities.documentversion.DocumentVersion)
	 */
	public void delete(DocumentVersion objeto) {
		template.delete(objeto);
	}

	/* (non-Javadoc)
	 * @see es.seltedor.merlin.licitacion.commons.business.entities.documentversion.repository.DocumentVersionDao#update(es.seltedor.merlin.licitacion.commons.business.entities.documentversion.DocumentVersion)
	 */
	public void update(DocumentVersion objeto) {
		template.update(objeto);
	}

	/**
	 * @param newObject
	 * @return DocumentVersion
	 */
	public DocumentVersion create(DocumentVersion newObject) {
		
		if (_log.isDebugEnabled()) _log.debug(new StringBuilder("Begin create() ").append(newObject));
		// The instance passed in is the one returned, not a new object.
		template.save(newObject);
		if (_log.isDebugEnabled()) _log.debug("END create()");
		return newObject;

	}

	/* (non-Javadoc)
	 * @see es.seltedor.merlin.licitacion.commons.business.entities.documentversion.repository.DocumentVersionDao#findBy(es.seltedor.merlin.licitacion.commons.business.entities.documentversion.DocumentVersionSearch, int, int)
	 */
	@SuppressWarnings("unchecked")
	public List<DocumentVersion> findBy(DocumentVersionSearch documentVersionSearch, int firstResult, int count) throws SleException {
		
		if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".findBy() BEGIN").toString());
		// Every filter below is optional: a null search field adds no restriction, so an empty
		// DocumentVersionSearch matches all versions.
		DetachedCriteria dc = DetachedCriteria.forClass(DocumentVersion.class );

		if (documentVersionSearch.getCallId() != null) {
			dc.add(Restrictions.eq("idExpediente", documentVersionSearch.getCallId() ));
		}
		if (documentVersionSearch.getOidVersion() != null) {
			dc.add(Restrictions.eq("oid", documentVersionSearch.getOidVersion() ));
		}
		if (documentVersionSearch.getVersionNumber() != null) {
			dc.add(Restrictions.eq("versionNumber", documentVersionSearch.getVersionNumber() ));
		}
		
		// includeState keeps only versions whose status is in its list, and excludeState drops
		// those whose status is in its list; both may be set together.
		if (documentVersionSearch.getIncludeState() != null) {
			dc.add(Restrictions.in("status", documentVersionSearch.getIncludeState() ));
		}
		if (documentVersionSearch.getExcludeState() != null) {
			dc.add(Restrictions.not(Restrictions.in("status", documentVersionSearch.getExcludeState() )));
		}
		
		// Both date bounds are inclusive; for example, setting both to the same instant keeps only
		// the versions published exactly then.
		if (documentVersionSearch.getPublishingDateIni() != null) {
			dc.add(Restrictions.ge("fechaPublicacion", documentVersionSearch.getPublishingDateIni() ));
		}
		if (documentVersionSearch.getPublishingDateEnd() != null) {
			dc.add(Restrictions.le("fechaPublicacion", documentVersionSearch.getPublishingDateEnd() ));
		}

		// Ordenación
		DocumentVersionOrderCriteriaEnum orderByRequired = documentVersionSearch.getOrderBy();
		// The search object defaults to ORDERBY_OID ascending; a null orderBy adds no ordering at
		// all.
		if (orderByRequired != null) {
			String orderProperty = null;
			if (DocumentVersionOrderCriteriaEnum.ORDERBY_OID.equals(orderByRequired)) {
				orderProperty = "oid";
			} else if (DocumentVersionOrderCriteriaEnum.ORDERBY_VERSION.equals(orderByRequired)) {
				orderProperty = "versionNumber";
			} else if (DocumentVersionOrderCriteriaEnum.ORDERBY_PUBDATE.equals(orderByRequired)) {
				orderProperty = "fechaPublicacion";
			}
			// orderProperty stays null only for a constant not handled above, and in that case no
			// ordering is added.
			if (orderProperty != null) {
				dc.addOrder(documentVersionSearch.isOrderDesc() ? Order.desc(orderProperty) : Order.asc(orderProperty));
			}	
		}

		List<DocumentVersion> resultado = null; 
		// A negative offset is clamped to zero, but the offset is only used when count is
		// positive.
		if (firstResult < 0) firstResult = 0;
		// A count of zero or less turns paging off and returns all matches; for example,
		// firstResult 20 with count 10 returns matches 21 to 30.
		if (count <= 0) {
			resultado = template.findByCriteria(dc);
		} else {
			resultado = template.findByCriteria(dc,firstResult,count);
		}
		
	    return resultado;
	}
	

	public DocumentVersion findByPrimaryKey(Long idVersion) throws RegistroNoEncontradoException  {
		if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".findByPrimaryKey(").append(idVersion).append(") BEGIN"));
		// HibernateTemplate.get returns null when no row has this id, so callers must check the
		// result for null.
		DocumentVersion result = (DocumentVersion) template.get( DocumentVersion.class, idVersion);
		if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".findByPrimaryKey() END returning ").append(result));
		return result;
	}

}
