/*
 * Data-access contract for CallSources entities keyed by their String codigo, taking every
 * operation from GenericDao.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callsources.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.callsources.CallSources;

public interface CallSourcesDao extends GenericDao<CallSources, String> {
	

}
