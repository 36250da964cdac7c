/*
 * Declares persistence operations for RegistryEntry: create, update, lookup by a String primary
 * key, and listing by the consolidated flag.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.inoutregistry.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.inoutregistry.RegistryEntry;

import java.util.List;

public interface RegistryEntryDao {
	RegistryEntry create(RegistryEntry newVO);
	void update(RegistryEntry voChanged);
	RegistryEntry findByPrimaryKey(String entryId);
	List findByConsolidated(boolean value);
}
