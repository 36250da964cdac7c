package es.seltedor.merlin.licitacion.commons.business.entities.profile.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.profile.Profile;

/**
 * Esta clase es la implementacion que tiene el acceso a datos del modelo Profile
 * 
 */
public class ProfileDaoHibernate extends SimpleSpringHibernateDao<Profile, java.lang.String>
	implements ProfileDao {

    /**
     * Constructor por defecto de la clase
     */
	public ProfileDaoHibernate() {
		// Passes the entity class and String as the id type. That type must match
		// Profile.getPrimaryKey, which returns perfilId.
		super(Profile.class, String.class);
	}

	/**
	 * Left empty, so this DAO forces no field, lstOperations included, to load here.
	 */
	@Override
	public void initializeHeavyFields(Profile object) {
	}
	
	

}
