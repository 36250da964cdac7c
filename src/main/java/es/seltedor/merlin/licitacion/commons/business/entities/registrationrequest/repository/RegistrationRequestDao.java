/*
 * Declares the registration request search on top of the generic DAO for RegistrationRequest keyed
 * by Long. A single findBy combines optional filters, a sort column taken from OrderBy, a
 * direction and a start/count page. The Hibernate implementation skips each filter left null or
 * empty and turns the two Boolean flags into expiry-date checks against the current time.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.registrationrequest.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.registrationrequest.RegistrationRequest;
import es.seltedor.merlin.licitacion.commons.business.entities.registrationrequest.RegistrationRequestStatusEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.registrationrequest.RegistrationTypeEnum;

import java.util.List;

public interface RegistrationRequestDao extends GenericDao<RegistrationRequest, Long> {
	/**
	 * Sort columns; the Hibernate implementation maps CREATEDATE to the creationDate property and
	 * OID to oid.
	 */
	public enum OrderBy {CREATEDATE, OID};

	List<RegistrationRequest> findBy(String idUsuario, String token, String cifEmpresa, String razonSocial, RegistrationTypeEnum[] tipoRegistro,
			 											String email, RegistrationRequestStatusEnum[] estados,
														OrderBy orderBy, OrderDirectionEnum od, int start, int count,
														Boolean noCaducadas, Boolean noCaducadoToken)
			throws InternalErrorException;

}
