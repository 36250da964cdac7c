/*
 * Answers findBy with Hibernate criteria: getCriterionFor turns each supplied filter into a
 * Criterion, getOrders turns the sort choice into at most one Order, and both lists go with the
 * page bounds to simpleFindBy from the Spring/Hibernate base class. Enum filters are matched on
 * ordinals and expiry filters on the time of the call, so results depend on constant order and on
 * the clock.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.registrationrequest.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.registrationrequest.RegistrationRequest;
import es.seltedor.merlin.licitacion.commons.business.entities.registrationrequest.RegistrationRequestStatusEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.registrationrequest.RegistrationTypeEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class RegistrationRequestDaoHibernate extends SimpleSpringHibernateDao<RegistrationRequest, Long> implements RegistrationRequestDao {
	public RegistrationRequestDaoHibernate() {
		// Tells the base DAO which entity class and key type it handles.
		super(RegistrationRequest.class, Long.class);
	}

	@SuppressWarnings("unchecked")
	public List<RegistrationRequest> findBy(String idUsuario, String token, String cifEmpresa, String razonSocial, RegistrationTypeEnum[] tipoRegistro,
																					String email, RegistrationRequestStatusEnum[] estados, OrderBy orderBy,
																					OrderDirectionEnum od, int startIndex, int count, Boolean notExpired,
																					Boolean notExpiredToken)
			throws InternalErrorException {
		// Filters and ordering are only assembled here; the query itself runs inside simpleFindBy.
		List<Criterion> sc = getCriterionFor(idUsuario, token, cifEmpresa, razonSocial, email, tipoRegistro, estados, notExpired, notExpiredToken);
		List<Order> oc = getOrders(orderBy, od);
		return simpleFindBy(sc, oc, startIndex, count);
	}

	public void initializeHeavyFields(RegistrationRequest object) {
	}

	@SuppressWarnings("unchecked")
	private List<Criterion> getCriterionFor(String idUsuario, String token, String cifEmpresa, String razonSocial, String email,
																					RegistrationTypeEnum[] tipoRegistro, RegistrationRequestStatusEnum[] estados,
																					Boolean noCaducadas, Boolean noCaducadoToken) {

		List<Criterion> result = new ArrayList<Criterion>();


		// idUsuario and email are trimmed before the equality match, so " bob " finds "bob"; token
		// and cifEmpresa below are compared exactly as given.
		if (BasicValidations.isNotEmpty(idUsuario))
			result.add(Restrictions.eq("usuario", idUsuario.trim()));
		if (BasicValidations.isNotEmpty(email))
			result.add(Restrictions.eq("email", email.trim()));

		if (BasicValidations.isNotEmpty(token))
			result.add(Restrictions.eq("token", token));

		if (BasicValidations.isNotEmpty(cifEmpresa))
			result.add(Restrictions.eq("cifEmpresa", cifEmpresa));
		// The value is wrapped as a contains pattern, e.g. ACME becomes %ACME%.
		if (BasicValidations.isNotEmpty(razonSocial))
			result.add(Restrictions.like("cifEmpresa", new StringBuilder("%").append(razonSocial).append("%").toString()));
		// Types are compared by ordinal, e.g. {DEMO, REAL} becomes tipoRegistro in (0, 2); a null
		// or empty array adds no filter.
		if ((tipoRegistro != null) && (tipoRegistro.length > 0)) {
			Integer[] valoresTipos = new Integer[tipoRegistro.length];
			for (int i = 0; i < tipoRegistro.length; i++)
				valoresTipos[i] = tipoRegistro[i].ordinal();
			result.add(Restrictions.in("tipoRegistro", valoresTipos));
		}
		// Same ordinal match for states, e.g. {CREADA, ACTIVA} gives estado in (0, 6), so
		// inserting a constant earlier in RegistrationRequestStatusEnum shifts every later value.
		if ((estados != null) && (estados.length > 0)) {
			Integer[] valores = new Integer[estados.length];
			for (int i = 0; i < estados.length; i++)
				valores[i] = estados[i].ordinal();
			result.add(Restrictions.in("estado", valores));
		}
		// null leaves expiry unfiltered; true keeps expiryDate at or after now, false at or before
		// now, so a date equal to the instant of the call satisfies either choice.
		if (noCaducadas != null) {
			if (noCaducadas)
				result.add(Restrictions.ge("expiryDate", new Date()));
			else
				result.add(Restrictions.le("expiryDate", new Date()));
		}
		// Same three-way rule applied to the token's expiry date fechaCaducidadToken.
		if (noCaducadoToken != null) {
			if (noCaducadoToken)
				result.add(Restrictions.ge("fechaCaducidadToken", new Date()));
			else
				result.add(Restrictions.le("fechaCaducidadToken", new Date()));
		}
		return result;
	}

	/**
	 * Maps the sort choice to its property name and wraps a single Order in a list; any direction
	 * other than ASCENDANT sorts descending.
	 */
	private List<Order> getOrders(OrderBy orderBy, OrderDirectionEnum od) {
		String oField = null;

		switch (orderBy) {
			case CREATEDATE:
				oField = "creationDate";break;
			case OID:
				oField = "oid";break;
		}
		// Reached only if a constant has no case above; the caller then gets null instead of a
		// list.
		if (oField == null)
			return null;

		return Arrays.asList(od == OrderDirectionEnum.ASCENDANT ? Order.asc(oField) : Order.desc(oField));
	}
}
