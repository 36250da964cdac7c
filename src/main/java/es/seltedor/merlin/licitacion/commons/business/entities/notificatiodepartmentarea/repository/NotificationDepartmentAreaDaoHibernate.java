/*
 * Stores links between notification areas and departments through a HibernateTemplate, which must
 * be injected with setTemplate before any method is called because nothing else assigns it. Every
 * finder funnels into findByCriteria. That method builds a DetachedCriteria with one equality per
 * supplied argument and always restricts to rows whose dropped flag is "0". create writes "0" so
 * new rows are visible. deleteNotificationDepartmentArea sets "1" so the row leaves every search
 * but stays in the table, while delete removes it physically.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificatiodepartmentarea.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.notificatiodepartmentarea.NotificationDepartmentArea;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.transaction.annotation.Transactional;

public class NotificationDepartmentAreaDaoHibernate implements
		NotificationDepartmentAreaDao {

	protected final Logger log = Logger.getLogger(getClass());

	private HibernateTemplate template;
	
	public void setTemplate(HibernateTemplate template) {
		this.template = template;
	}
	
	public NotificationDepartmentAreaDaoHibernate(){
		super();
	}
	
	
	public NotificationDepartmentArea create(Long area, String departamento, String organizacion,String entidad) throws SQLException {
		NotificationDepartmentArea entity = new NotificationDepartmentArea();
		entity.setNotifAreaId(area);
		entity.setDepartmentId(departamento);
		entity.setOrganizationId(organizacion);
		entity.setCaId(entidad);
		entity.setDropped("0");
		template.save(entity);	
		return entity;
	}

	public NotificationDepartmentArea findByPrimaryKey(Long notifAreaDepId, String departamentoId,String organizacionId, String entidadId) throws RegistroNoEncontradoException {
		List<NotificationDepartmentArea> lista;
		try {
			// notifAreaId is passed as null, so the lookup uses row id, department, organisation
			// and caId; if several rows match, the first is returned.
			lista = findByCriteria(notifAreaDepId, null, departamentoId, organizacionId, entidadId);
		} catch (Exception e) {
			// Checked failures from the search are wrapped unchecked, so callers see
			// RegistroNoEncontradoException only for the empty case.
			throw new RuntimeException(e);
		}
		if (lista.isEmpty()) {
			throw new RegistroNoEncontradoException("NotificationDepartmentArea no encontrado", String.valueOf(notifAreaDepId));
		}
		return lista.get(0);
	}

	public void update(NotificationDepartmentArea objeto) {
		template.update(objeto);
	}

	public void delete(NotificationDepartmentArea objeto) {
		template.delete(objeto);
	}

	public List<NotificationDepartmentArea> findAll() throws Exception {
		// All-null arguments leave only the dropped = "0" restriction, so this returns every
		// active row.
		return findByCriteria(null, null, null, null, null);
	}

	@SuppressWarnings("unchecked")
	public List<NotificationDepartmentArea> findByCriteria(Long notifAreaDepId,
			Long notifAreaId, String departamentoId, String organizacionId,String entidadId) throws Exception {
		try {
					
			DetachedCriteria criteria = DetachedCriteria
					.forClass(NotificationDepartmentArea.class);
			// A Long never equals a String, so each Long filter applies whenever its argument is
			// non-null, while the String filters are skipped for null or empty values. Example:
			// (5, null, "", "A", null) restricts notifDptoAreaId = 5, organizationId = "A" and
			// dropped = "0".
			if (notifAreaDepId!=null && !notifAreaDepId.equals(""))
				criteria.add(Restrictions.eq("notifDptoAreaId", notifAreaDepId));
			if (notifAreaId!=null && !notifAreaId.equals(""))
				criteria.add(Restrictions.eq("notifAreaId", notifAreaId));
			if (departamentoId!=null && !departamentoId.equals(""))
				criteria.add(Restrictions.eq("departmentId", departamentoId));
			if (organizacionId!=null && !organizacionId.equals(""))
				criteria.add(Restrictions.eq("organizationId", organizacionId));
			if (entidadId!=null && !entidadId.equals(""))
				criteria.add(Restrictions.eq("caId", entidadId));
			criteria.add(Restrictions.eq("dropped", "0"));			

			List<NotificationDepartmentArea> lista = (List<NotificationDepartmentArea>) template
					.findByCriteria(criteria);

			return lista;
		} catch (Exception ex) {
			log.error("ERROR en DepartmentsDaoHibernate.findDepartments "
					+ ex.toString());
			throw ex;
		}
	}

	@Transactional
	public void deleteNotificationDepartmentArea(NotificationDepartmentArea objeto) {		
		// Logical delete: the row is updated rather than removed, and findByCriteria excludes it
		// from then on.
		objeto.setDropped("1");
		template.update(objeto);		
	}


}
