package es.seltedor.merlin.licitacion.commons.business.entities.profile.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.profile.Profile;

/**
 * Esta interfaz es el API a implementar por el modulo de acceso a datos de perfiles
 * 
 */
public interface ProfileDao extends GenericDao<Profile, String> {

}
