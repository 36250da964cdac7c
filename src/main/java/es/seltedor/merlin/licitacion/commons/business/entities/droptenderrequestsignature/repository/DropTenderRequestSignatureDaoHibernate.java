/*
 * Binds the shared Spring and Hibernate generic DAO to DropTenderRequestSignature entities keyed
 * by Long. It adds only the constructor's type arguments and an empty heavy-field hook;
 * persistence operations are inherited from SimpleSpringHibernateDao.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.droptenderrequestsignature.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.droptenderrequestsignature.DropTenderRequestSignature;

/**
 * Implementation of the DropTenderRequestSignature delegate class.
 *
 * @see es.seltedor.merlin.licitacion.commons.business.entities.droptenderrequestsignature.repository.DropTenderRequestSignatureDao
 */
public class DropTenderRequestSignatureDaoHibernate
	extends SimpleSpringHibernateDao<DropTenderRequestSignature, Long>
	implements DropTenderRequestSignatureDao {

	public DropTenderRequestSignatureDaoHibernate() {
		// Gives the superclass the signature entity class and the Long key class that it works
		// with.
		super(DropTenderRequestSignature.class, Long.class);
	}

	/**
	 * Left empty, so no extra fields of a signature are initialised by this hook.
	 */
	@Override
	public void initializeHeavyFields(DropTenderRequestSignature object) {
	}

}
