/*
 * Declares data access for configuration entries with long ids. It can resolve one parameter key
 * to a single entry for a module, a client/entity/organization/department scope and a date. It can
 * also list the candidates behind that choice, or every entry in a scope.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.configuration.repository;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.configuration.SleConfiguration;

import java.util.Date;
import java.util.List;

public interface SleConfigurationDao extends GenericDao<SleConfiguration, Long> {
	
	public SleConfiguration resolve(String paramKey, String moduleId, 
			String clId, String entityId, String orgId, String deptId, 
			Date validOnDate) throws InternalErrorException;

	public List<SleConfiguration> findUsefulFor(String paramKey, String moduleId, 
			String clId, String entityId, String orgId, String deptId, 
			Date validOnDate) throws InternalErrorException;

	public List<SleConfiguration> findAll(String moduleId, String clId, 
			String entityId, String orgId, String deptId, Date validOnDate) 
					throws InternalErrorException;
	
}
