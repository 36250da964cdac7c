/*
 * Binds the shared Spring and Hibernate generic DAO to DropTenderRequest entities keyed by Long.
 * The only code added here is the constructor's type arguments and an empty heavy-field hook; all
 * other behaviour is inherited.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.droptenderrequest.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.droptenderrequest.DropTenderRequest;

/**
 * Implementation of the DropTenderRequest delegate class.
 *
 * @see es.seltedor.merlin.licitacion.commons.business.entities.droptenderrequest.repository.DropTenderRequestDao
 */
public class DropTenderRequestDaoHibernate
	extends SimpleSpringHibernateDao<DropTenderRequest, Long>
	implements DropTenderRequestDao {

	public DropTenderRequestDaoHibernate() {
		// Hands the entity class and the Long key class to SimpleSpringHibernateDao, so the
		// inherited operations work on this entity type.
		super(DropTenderRequest.class, Long.class);
	}

	/**
	 * An empty override, so this hook loads nothing extra for a DropTenderRequest.
	 */
	@Override
	public void initializeHeavyFields(DropTenderRequest object) {
	}

}
