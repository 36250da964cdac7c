/*
 * Creates, reads, searches, counts and deletes AuditLog traces through a Spring HibernateTemplate,
 * which must be injected with setTemplate before any other call. findBy and countBy take the same
 * optional filters and build the same restrictions on a DetachedCriteria. findBy adds newest-first
 * ordering and paging, and countBy adds a row-count projection, so a count matches the total
 * across the pages. Any filter left null is skipped.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.auditlog.repository;

import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.auditlog.AuditLog;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class AuditLogDaoHibernate implements AuditLogDao {

	private static final Logger _log = Logger.getLogger(AuditLogDaoHibernate.class);

	/**
	 * Null until setTemplate runs; every data method uses it without checking, so each call before
	 * injection fails.
	 */
	private HibernateTemplate template;

	/**
	 * Crea el objeto en la BD dejando rellenado el campo oid con lo que se indique en el secuenciador del mapeo de hibernate.
	 *
	 * @param newVO objeto con las trazas que se deben registrar
	 * @return el objeto despues de ser insertado en la BD, con su campo oid relleno
	 */
	public AuditLog create(AuditLog newVO) {
		// The isDebugEnabled guard avoids building the message string when debug logging is off.
		if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".create(").append(newVO).append(") BEGIN").toString());
		// save writes the generated oid back into newVO itself, which is why the same instance is
		// returned.
		this.template.save(newVO);
   		if (_log.isDebugEnabled()) _log.debug(".create() END");
		return newVO;
	}

    	/**
     	 * Dado el identificador de una traza se retorna el objeto correspondiente.
     	 *
     	 * @param oid identificador de la traza
     	 * @return objeto AuditLog
     	 */
    	public AuditLog findByPrimaryKey(Long oid) {
		if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".findByPrimaryKey(").append(oid).append(") BEGIN").toString());
		// HibernateTemplate.get returns null rather than throwing when no trace has this oid.
		AuditLog result = (AuditLog) this.template.get(AuditLog.class, oid);
		if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".findByPrimaryKey() END returning ").append(result).toString());
		return result;
    	}

	/**
	 * Retorna una colecci&oacute;n con todas las trazas que coinciden con la informaci&oacute;n suministrada.
	 *
	 * @return lista de resultados
	 */
	public List<AuditLog> findBy(Long oid, Date from, Date to,
				     String moduleId, String userId,
				     String operationId, String level, String className, String textSearch,
				     String requestId, String sessionId, String referenceClassName, String referenceOid,
				     String caId, String organizationId, String departmentId,
				     int startIndex, int count) {
		if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".findBy() BEGIN").toString());
		// Left as a raw List because findByCriteria returns an untyped list.
		List lst = null;
		DetachedCriteria dc = DetachedCriteria.forClass(AuditLog.class);
		if (oid!=null) {
			dc.add(Restrictions.eq("oid",oid));
		}
		// from and to both bound "when" inclusively, and either can be given alone for an open
		// range; for example, giving only from returns every trace at or after that instant.
		if (from!=null) {
			dc.add(Restrictions.ge("when", from));
		}
		if (to!=null) {
			dc.add(Restrictions.le("when", to));
		}
		if (moduleId != null) {
			dc.add(Restrictions.eq("moduleId", moduleId));
		}
		if (userId != null) {
			dc.add(Restrictions.eq("userId", userId));
		}
		if (operationId != null) {
			dc.add(Restrictions.eq("operationId", operationId));
		}
		if (level != null) {
			dc.add(Restrictions.eq("level", level));
		}
		if (className != null) {
			dc.add(Restrictions.eq("className", className));
		}
		if (caId != null) {
			dc.add(Restrictions.eq("caId", caId));
		}
		if (organizationId != null) {
			dc.add(Restrictions.eq("organizationId", organizationId));
		}
		if (departmentId != null) {
			dc.add(Restrictions.eq("departmentId", departmentId));
		}
		if (textSearch != null) {
			// The text is turned into a LIKE pattern and matched case-insensitively against
			// message, exceptionMessage, inputData and outputData; a trace is kept if any one of
			// the four matches.
			String val = StringOperations.prepareLikeSQLExpresion(textSearch);
			Criterion c1 = Restrictions.ilike("message", val);
			Criterion c2 = Restrictions.ilike("exceptionMessage", val);
			Criterion c3 = Restrictions.ilike("inputData", val);
			Criterion c4 = Restrictions.ilike("outputData", val);
			dc.add(Restrictions.or(c1,Restrictions.or(c2,Restrictions.or(c3,c4))));
		}
		if (requestId != null) {
			dc.add(Restrictions.eq("requestId", requestId));
		}
		if (sessionId != null) {
			dc.add(Restrictions.eq("sessionId", sessionId));
		}

		// Reference filtering applies only when both the class name and the oid are given; with
		// only one, it is ignored. A trace matches only when a single slot holds both values, so a
		// class name in the first slot and the oid in the second does not match.
		if (referenceClassName != null && referenceOid != null) {
			Criterion c1 = Restrictions.and(Restrictions.eq("firstReferenceClassName",referenceClassName),Restrictions.eq("firstReferenceOid",referenceOid));
			Criterion c2 = Restrictions.and(Restrictions.eq("secondReferenceClassName",referenceClassName),Restrictions.eq("secondReferenceOid",referenceOid));
			Criterion c3 = Restrictions.and(Restrictions.eq("thirdReferenceClassName",referenceClassName),Restrictions.eq("thirdReferenceOid",referenceOid));
			Criterion c4 = Restrictions.and(Restrictions.eq("fourthReferenceClassName",referenceClassName),Restrictions.eq("fourthReferenceOid",referenceOid));
			dc.add(Restrictions.or(c1,Restrictions.or(c2,Restrictions.or(c3,c4))));
		}

		// Newest traces first, so the page that starts at index 0 holds the latest entries.
		dc.addOrder(Order.desc("when"));

		// A negative start is clamped to 0, and a negative count disables paging and ignores
		// startIndex. For example, startIndex -3 with count 20 returns the first 20 rows, while
		// count -1 returns every matching row.
		if (startIndex < 0) startIndex = 0;
		if (count >= 0) {
			lst = this.template.findByCriteria(dc,startIndex,count);
		} else {
			lst = this.template.findByCriteria(dc);
		}
		// Logs 0 if the template returned null.
		if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".findBy() END returning ").append((lst!=null)?lst.size():0).append(" elements").toString());
		return lst;
	}

	/**
	 * Cuenta los objetos presentes en la base de datos segun los parametros suministrados.
	 *
	 * @return l&oacute;ngitud de la lista de resultados
	 */
	public Long countBy(Long oid, Date from, Date to,
			    	    String moduleId, String userId,
			    	    String operationId, String level, String className, String textSearch,
			    	    String requestId, String sessionId, String referenceClassName, String referenceOid,
				    	String caId, String organizationId, String departmentId) {
		if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".countBy() BEGIN").toString());
		List lst = null;
		DetachedCriteria dc = DetachedCriteria.forClass(AuditLog.class);
		// The row-count projection makes the query return a count instead of entities, so no
		// ordering is added; ordering would not change the count.
		dc.setProjection(Projections.rowCount());
		// These filters must stay identical to the ones in findBy, or the count will disagree with
		// the pages it is used with.
		if (oid!=null) {
			dc.add(Restrictions.eq("oid",oid));
		}
		if (from!=null) {
			dc.add(Restrictions.ge("when", from));
		}
		if (to!=null) {
			dc.add(Restrictions.le("when", to));
		}
		if (moduleId != null) {
			dc.add(Restrictions.eq("moduleId", moduleId));
		}
		if (userId != null) {
			dc.add(Restrictions.eq("userId", userId));
		}
		if (operationId != null) {
			dc.add(Restrictions.eq("operationId", operationId));
		}
		if (level != null) {
			dc.add(Restrictions.eq("level", level));
		}
		if (className != null) {
			dc.add(Restrictions.eq("className", className));
		}
		if (caId != null) {
			dc.add(Restrictions.eq("caId", caId));
		}
		if (organizationId != null) {
			dc.add(Restrictions.eq("organizationId", organizationId));
		}
		if (departmentId != null) {
			dc.add(Restrictions.eq("departmentId", departmentId));
		}
		if (textSearch != null) {
			String val = StringOperations.prepareLikeSQLExpresion(textSearch);
			Criterion c1 = Restrictions.ilike("message", val);
			Criterion c2 = Restrictions.ilike("exceptionMessage", val);
			Criterion c3 = Restrictions.ilike("inputData", val);
			Criterion c4 = Restrictions.ilike("outputData", val);
			dc.add(Restrictions.or(c1,Restrictions.or(c2,Restrictions.or(c3,c4))));
		}
		if (requestId != null) {
			dc.add(Restrictions.eq("requestId", requestId));
		}
		if (sessionId != null) {
			dc.add(Restrictions.eq("sessionId", sessionId));
		}
		if (referenceClassName != null && referenceOid != null) {
			Criterion c1 = Restrictions.and(Restrictions.eq("firstReferenceClassName",referenceClassName),Restrictions.eq("firstReferenceOid",referenceOid));
			Criterion c2 = Restrictions.and(Restrictions.eq("secondReferenceClassName",referenceClassName),Restrictions.eq("secondReferenceOid",referenceOid));
			Criterion c3 = Restrictions.and(Restrictions.eq("thirdReferenceClassName",referenceClassName),Restrictions.eq("thirdReferenceOid",referenceOid));
			Criterion c4 = Restrictions.and(Restrictions.eq("fourthReferenceClassName",referenceClassName),Restrictions.eq("fourthReferenceOid",referenceOid));
			dc.add(Restrictions.or(c1,Restrictions.or(c2,Restrictions.or(c3,c4))));
		}
		// The projection yields a one-element result list, which decodeCountResult turns into the
		// Long that is returned.
		lst = this.template.findByCriteria(dc);
		Long result = HibernateOperations.decodeCountResult(lst);
		if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".countBy() END returning ").append(result).toString());
		return result;
	}

	/**
	 * Elimina la AuditLog indicada en el param <code>traza</code> de la BD.
	 *
	 * @param traza que se desea eliminar de la BD
	 */
	public void delete(AuditLog traza) {
		this.template.delete(traza);
	}

	/**
	 * Setter para el template de Hibernate.
	 *
	 * @param template el template de Hibernate
	 */
	public void setTemplate(HibernateTemplate template) {
		// Injection point for the template; it must be called before any data method.
		this.template = template;
	}

}
