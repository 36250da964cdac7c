package es.seltedor.merlin.licitacion.commons.business.entities.inoutregistry;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;

/**
 * Datos de registro de un asiento del registro telemático interno. RegistryEntry.idRegistryData
 * guarda su identificador.
 */
public class RegistryEntryData implements PersistentObject, Serializable {

	private static final long serialVersionUID = 1L;

	private Long oid;

	@Override
	public Serializable getPrimaryKey() {
		return oid;
	}
}
