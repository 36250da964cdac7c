/*
 * Declares the query contract for departments attached to registration requests: one finder that
 * filters by optional criteria, sorts by a chosen column and direction, and returns a page of the
 * matches.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.registrationrequestdepartment.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.licitacion.commons.business.entities.registrationrequestdepartment.RegistrationRequestDepartment;

import java.util.List;

public interface RegistrationRequestDepartmentDao extends Dao{
	/**
	 * Sort keys; the Hibernate implementation orders both by columns of the parent request.
	 */
	enum OrderBy{
		CREATEDATE,
		OID
	}
	
	 List<RegistrationRequestDepartment> findByCriteria(
	    	Long oid,
	    	String cifEmpresa,
	    	String idOrganismo,
	    	String idDepartamento,
	    	String nombreDepartamento,
	        RegistrationRequestDepartmentDao.OrderBy orderBy,
	    	OrderDirectionEnum od,
	    	int startIndex,
			int count
			)
			throws InternalErrorException;

}
