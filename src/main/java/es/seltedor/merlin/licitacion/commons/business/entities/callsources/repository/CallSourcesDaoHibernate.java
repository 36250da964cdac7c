/*
 * Hibernate-backed DAO for CallSources that passes the entity class and the String key type to
 * SimpleSpringHibernateDao, which supplies the data-access operations.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callsources.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.dao.TenderDaoHibernate;
import es.seltedor.merlin.licitacion.commons.business.entities.callsources.CallSources;

import org.apache.log4j.Logger;

public class CallSourcesDaoHibernate extends SimpleSpringHibernateDao<CallSources, String>
implements
CallSourcesDao {
	
	private static Logger _log = Logger
			.getLogger(TenderDaoHibernate.class);

	public CallSourcesDaoHibernate() {
		super(CallSources.class, String.class);
	}
	
	/**
	 * Left empty because CallSources holds only two String fields, so there is nothing extra to
	 * load.
	 */
	@Override
	public void initializeHeavyFields(CallSources object) {
	}

	
	
}
