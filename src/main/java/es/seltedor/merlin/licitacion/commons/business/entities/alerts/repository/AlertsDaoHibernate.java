/*
 * Builds Hibernate criteria for alert queries and runs them through the inherited simpleFindBy and
 * simpleCountBy helpers. findBy and countBy read the same AlertsSearch fields, and each non-null
 * field adds one restriction, all joined by AND. findBy also adds optional ordering and paging.
 * findByMatching works in reverse: it takes an audit log entry and returns the alerts whose filter
 * fields are either null (matching any value) or equal to the entry's value. The HibernateTemplate
 * is injected through setTemplate.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.alerts.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.commons.StringOperations;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.alerts.Alerts;
import es.seltedor.merlin.licitacion.commons.business.entities.alerts.AlertsSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.auditlog.AuditLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;

/** 
 * Implementación por defecto de los mecanismos de acceso a datos de una alerta en una base de datos relacional usando Hibernate.
 */
@SuppressWarnings({"unchecked", "Context"})
public class AlertsDaoHibernate extends SimpleSpringHibernateDao<Alerts, Long>
    implements AlertsDao {

	/** Trazas. */
	private static final Logger _log = Logger.getLogger(AlertsDaoHibernate.class);

	//////
	// Métodos públicos
	/////


	/** 
	 * Constructor por defecto de la clase.
	 */
	public AlertsDaoHibernate() {
		// Passes the entity class and the identifier type so the inherited generic helpers know
		// which mapped entity to query.
		super(Alerts.class, Long.class);
	}

	/* (non-Javadoc)
	 * @see AlertsDao#findBy(AlertsSearch, AlertsOrderEnum, OrderDirectionEnum, int, int)
	 */
	public List<Alerts> findBy(AlertsSearch busqueda, AlertsOrderEnum order, OrderDirectionEnum orderDirection, int startIndex, int count) throws InternalErrorException {

		/** 1. Crear criterio para la consulta. */
		// Criterios del SQL "WHERE".
		List<Criterion> lstWhere = new ArrayList<Criterion>(11);

		// Each search field is read once, and a null value skips its criterion, so a search with
		// every field null adds no WHERE condition and findBy returns all alerts, limited only by
		// startIndex and count.
		Long oid = busqueda.getOid();
		
		// The creation-date bounds are inclusive (ge and le). If from is later than to, both
		// conditions apply at once and no row can match.
		Date from = busqueda.getFechaDesdeCreacion();
		Date to = busqueda.getFechaHastaCreacion();
        
		// The filter fields are compared with exact equality here, unlike findByMatching, which
		// also accepts alerts whose filter is null.
		String moduleId = busqueda.getFilterModuleId();
		String userId = busqueda.getFilterUserId();
		String operationId = busqueda.getFilterOperationId();
		String level = busqueda.getFilterSeverity();

		String textSearch = busqueda.getDescripcion();
		String mobile = busqueda.getSendToMobile();
		String email = busqueda.getSendToEmail();
		String perfil = busqueda.getSendToNoticeProfile();
		String usuario = busqueda.getSendToNoticeUser();
		
		if (oid!=null)
			lstWhere.add(Restrictions.eq("oid", oid));

		if (from!=null)
			lstWhere.add(Restrictions.ge("createDate", from));
		if (to!=null)
			lstWhere.add(Restrictions.le("createDate", to));

		if (moduleId!=null)
			lstWhere.add(Restrictions.eq("filterModuleId", moduleId));
		if (userId!=null)
			lstWhere.add(Restrictions.eq("filterUserId", userId));
		if (operationId!=null)
			lstWhere.add(Restrictions.eq("filterOperationId", operationId));
		if (level!=null)
			lstWhere.add(Restrictions.eq("filterSeverity", level));

		// The delivery fields (mobile, email, profile, user) are compared as strings against the
		// stored values with exact equality.
		if (mobile!=null)
			lstWhere.add(Restrictions.eq("sendToMobile", mobile));
		if (email!=null)
			lstWhere.add(Restrictions.eq("sendToEmail", email));
		if (perfil!=null)
			lstWhere.add(Restrictions.eq("sendToNoticeProfile", perfil));
		if (usuario!=null)
			lstWhere.add(Restrictions.eq("sendToNoticeUser", usuario));
		
	    String entidad = busqueda.getCifEntidad();
	    String organismo = busqueda.getIdOrganismo();
	    String departamento = busqueda.getIdDepartamento();

	    // The entity, organism and department restrictions follow the same null-skipping rule as
	    // the fields above.
	    if (entidad!=null)
			lstWhere.add(Restrictions.eq("cifEntidad", entidad));
	    if (organismo!=null)
			lstWhere.add(Restrictions.eq("idOrganismo", organismo));
		if (departamento!=null)
			lstWhere.add(Restrictions.eq("idDepartamento", departamento));
		
		// The text is passed through StringOperations.prepareLikeSQLExpresion before matching.
		// ilike makes the match case-insensitive on the "descripcion" property.
		if (textSearch!=null) {
			String val = StringOperations.prepareLikeSQLExpresion(textSearch);
			Criterion c1 = Restrictions.ilike("descripcion", val);
			lstWhere.add(c1);
		}

		// Criterios del SQL "ORDER BY".
		List<Order> lstOrder = new ArrayList<Order>(1);
        // Caso orden en función de orderDirection y order (nulos => valores por defecto de campos de ordenación por base de datos).
		if (orderDirection!=null || order!=null) {
			// orderDirection por defecto
			if (orderDirection==null) orderDirection = OrderDirectionEnum.ASCENDANT;
			// order por defecto
			if (order==null) order = AlertsOrderEnum.ORDERBY_DESCRIPTION;
	        // Ordenación de la consulta
			if (orderDirection!=null && !orderDirection.equals(OrderDirectionEnum.NO_ORDER))
				lstOrder.add(orderDirection==OrderDirectionEnum.ASCENDANT ? Order.asc(order.getCode()) : Order.desc(order.getCode()));
		}

		/** 2. Ejecutar consulta devolviendo una lista de objetos de tipo Alerts. */
		return simpleFindBy(lstWhere, lstOrder, startIndex, count);
	}

	/* (non-Javadoc)
	 * @see AlertsDao#findByMatching(AuditLog)
	 */
	public List<Alerts> findByMatching(AuditLog auditLog) throws InternalErrorException {
		/** 1. Crear criterio para la consulta. */
		// Criterios del SQL "WHERE".
		List<Criterion> lstWhere = new ArrayList<Criterion>(7);

		// Only these four audit fields take part in matching, and the alert's date, delivery and
		// organisation fields are ignored.
		String moduleId = auditLog.getModuleId();
		String userId = auditLog.getUserId();
		String operationId = auditLog.getOperationId();
		String level = auditLog.getLevel();

		// For each non-null audit value, the condition is "filter is null OR filter equals value".
		// For example, an audit entry with moduleId=licitacion matches alerts with filterModuleId
		// null or licitacion, but not one with filterModuleId set to another module. When the
		// audit value is null, no condition is added, so alerts match whatever their filter holds
		// for that field. No order list is passed, so the results are unordered.
		if (moduleId!=null)
			lstWhere.add(Restrictions.or(Restrictions.isNull("filterModuleId"), Restrictions.eq("filterModuleId",moduleId)));
		if (userId!=null)
			lstWhere.add(Restrictions.or(Restrictions.isNull("filterUserId"), Restrictions.eq("filterUserId",userId)));
		if (operationId!=null)
			lstWhere.add(Restrictions.or(Restrictions.isNull("filterOperationId"), Restrictions.eq("filterOperationId",operationId)));
		if (level!=null)
			lstWhere.add(Restrictions.or(Restrictions.isNull("filterSeverity"), Restrictions.eq("filterSeverity",level)));

		/** 2. Ejecutar consulta devolviendo una lista de objetos de tipo Alerts. */
		return simpleFindBy(lstWhere, null, 0, -1);
	}

	/* (non-Javadoc)
	 * @see AlertsDao#countBy(AlertsSearch)
	 */
	public Long countBy(AlertsSearch busqueda) throws InternalErrorException {
		/** 1. Crear criterio para la consulta. */
		// Criterios del SQL "WHERE".
		List<Criterion> lstWhere = new ArrayList<Criterion>(11);

		// countBy must build the same WHERE conditions as findBy so that the count equals the
		// number of rows findBy pages through. A filter added to one method has to be added to the
		// other. Here the text search is added before the organisation fields, but because every
		// condition is joined by AND, this order does not change the result.
		Long oid = busqueda.getOid();

		Date from = busqueda.getFechaDesdeCreacion();
		Date to = busqueda.getFechaHastaCreacion();
        
		String moduleId = busqueda.getFilterModuleId();
		String userId = busqueda.getFilterUserId();
		String operationId = busqueda.getFilterOperationId();
		String level = busqueda.getFilterSeverity();

		String textSearch = busqueda.getDescripcion();
		String mobile = busqueda.getSendToMobile();
		String email = busqueda.getSendToEmail();
		String perfil = busqueda.getSendToNoticeProfile();
		String usuario = busqueda.getSendToNoticeUser();
		
		if (oid!=null)
			lstWhere.add(Restrictions.eq("oid", oid));

		if (from!=null)
			lstWhere.add(Restrictions.ge("createDate", from));
		if (to!=null)
			lstWhere.add(Restrictions.le("createDate", to));

		if (moduleId!=null)
			lstWhere.add(Restrictions.eq("filterModuleId", moduleId));
		if (userId!=null)
			lstWhere.add(Restrictions.eq("filterUserId", userId));
		if (operationId!=null)
			lstWhere.add(Restrictions.eq("filterOperationId", operationId));
		if (level!=null)
			lstWhere.add(Restrictions.eq("filterSeverity", level));

		if (mobile!=null)
			lstWhere.add(Restrictions.eq("sendToMobile", mobile));
		if (email!=null)
			lstWhere.add(Restrictions.eq("sendToEmail", email));
		if (perfil!=null)
			lstWhere.add(Restrictions.eq("sendToNoticeProfile", perfil));
		if (usuario!=null)
			lstWhere.add(Restrictions.eq("sendToNoticeUser", usuario));

		// This is the same case-insensitive description match as in findBy, so counts and listings
		// agree on text searches.
		if (textSearch!=null) {
			String val = StringOperations.prepareLikeSQLExpresion(textSearch);
			Criterion c1 = Restrictions.ilike("descripcion", val);
			lstWhere.add(c1);
		}
		
		// These restrictions are the same entity, organism and department conditions that findBy
		// applies.
		String entidad = busqueda.getCifEntidad();
	    String organismo = busqueda.getIdOrganismo();
	    String departamento = busqueda.getIdDepartamento();

	    if (entidad!=null)
			lstWhere.add(Restrictions.eq("cifEntidad", entidad));
	    if (organismo!=null)
			lstWhere.add(Restrictions.eq("idOrganismo", organismo));
		if (departamento!=null)
			lstWhere.add(Restrictions.eq("idDepartamento", departamento));

		/** 2. Ejecutar consulta y devolver el número de alertas encontradas. */
		return simpleCountBy(lstWhere);
	}

	/**
	 * @param template
	 * 		template
	 */
	public void setTemplate(HibernateTemplate template) {
		// Stores the injected template in this class's private field.
		this.template = template;
	}

	/////
	// Atributos privados
	/////

	/** Plantilla de gestión del acceso a bbdd, usando Hibernate mediante Spring .*/
	private HibernateTemplate template;

    // The body is empty, so the given Alerts object is returned to the caller without any further
    // field being loaded.
    public void initializeHeavyFields(Alerts object) {
    }

}
