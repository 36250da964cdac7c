/*
 * Fixed set of registration kinds, whose declaration position also serves as their integer value.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.registrationrequest;

/**
 * Tipos de registro posibles.
 */
public enum RegistrationTypeEnum {
	DEMO,
	PILOTO,
	REAL;

	public String toString() {
		return name();
	}

	/**
	 * Returns the declaration position (DEMO 0, PILOTO 1, REAL 2), so reordering the constants
	 * changes these numbers and what the DAO's ordinal filter on tipoRegistro matches.
	 */
	public int toInteger() {
		return ordinal();
	}
}
