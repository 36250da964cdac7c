/*
 * Declares the query contract for operators attached to registration requests, filtering by
 * optional criteria including company type, with sorting and paging.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.registrationrequestoperator.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.licitacion.commons.business.entities.registrationrequestoperator.RegistrationRequestOperator;

import java.util.List;

public interface RegistrationRequestOperatorDao extends Dao{
	/**
	 * Sort keys; the Hibernate implementation orders both by columns of the parent request rather
	 * than of the operator.
	 */
	enum OrderBy{
		CREATEDATE,
		OID
	}
	
	List<RegistrationRequestOperator> findByCriteria(
	    	Long oid,
	    	String cifEmpresa,
	    	String idOperador,
	    	String nombreOperador,
	    	Integer tipoEmpresa,
	        RegistrationRequestOperatorDao.OrderBy orderBy,
	    	OrderDirectionEnum od,
	    	int startIndex,
			int count
			)
			throws InternalErrorException;

}
