/*
 * Fixes the shared GenericDao contract to RegistryEntryData with Long keys, adding no methods of
 * its own.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.inoutregistry.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.inoutregistry.RegistryEntryData;

public interface RegistryEntryDataDao extends GenericDao<RegistryEntryData, Long> {}
