/*
 * Binds the generic Spring/Hibernate DAO to RegistryEntryData with Long keys by passing both
 * classes to the superclass constructor.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.inoutregistry.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.inoutregistry.RegistryEntryData;

import org.apache.log4j.Logger;

public class RegistryEntryDataDaoHibernate extends SimpleSpringHibernateDao<RegistryEntryData, Long> implements RegistryEntryDataDao {
	private static Logger _log = Logger.getLogger(RegistryEntryDataDaoHibernate.class);

    public RegistryEntryDataDaoHibernate() {
        super(RegistryEntryData.class, Long.class);
    }

	/**
	 * Left empty, so this hook loads nothing extra for RegistryEntryData.
	 */
	public void initializeHeavyFields(RegistryEntryData object) {
	}
}
