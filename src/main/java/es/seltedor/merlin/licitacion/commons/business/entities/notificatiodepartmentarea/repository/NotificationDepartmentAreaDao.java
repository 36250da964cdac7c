/*
 * Declares storage for links between notification areas and departments. It offers creation,
 * lookup by a composite key, a filtered search, update, physical delete and a separate logical
 * delete. Only the logical delete carries a transactional annotation.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificatiodepartmentarea.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.notificatiodepartmentarea.NotificationDepartmentArea;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.sql.SQLException;
import java.util.List;

import org.springframework.transaction.annotation.Transactional;

public interface NotificationDepartmentAreaDao {

	public NotificationDepartmentArea create(Long notifAreaId, String departmentId, String organizationId, String caId) throws SQLException;
	
	public NotificationDepartmentArea findByPrimaryKey(Long notifAreaDepId, String departamentoId, String organizacionId, String entidadId) throws RegistroNoEncontradoException;

	public void update(NotificationDepartmentArea objeto);
	
	public void delete(NotificationDepartmentArea objeto);

	public List<NotificationDepartmentArea> findAll() throws Exception;
	
	/**
	 * A null argument means no restriction on that field.
	 */
	public List<NotificationDepartmentArea> findByCriteria(Long notifAreaDepId, Long notifAreaId, String departamentoId, String organizacionId, String entidadId) throws Exception;
	
	@Transactional
	public void deleteNotificationDepartmentArea(NotificationDepartmentArea notificationDepartmentArea) throws Exception; 

}
