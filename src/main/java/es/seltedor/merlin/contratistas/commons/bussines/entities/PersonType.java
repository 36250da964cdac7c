package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;

/**
 * This class contains information about the person types.
 *
 */
public class PersonType implements Serializable {

	// ---------------------------------------------------------- Attributes --

	/**
	 * Identifier
	 */
	private Long identificador;

	/**
	 * Person type description.
	 */
	private String descripcion;

	// --------------------------------------------------------- Constructor --

	/**
	 * Constructor for PersonType
	 */
	public PersonType() {
		// Leaves both identifier and description null.
		super();
	}

	/**
	 * Constructor for PersonType with identifier.
	 *
	 * @param newIdentifier
	 *            identifier
	 */
	public PersonType(final Long newIdentifier) {
		// Description stays null until set.
		setIdentificador(newIdentifier);
	}

	/**
	 * Constructor for PersonType with identifier and description.
	 *
	 * @param newIdentifier
	 *            identifier
	 * @param newDescription
	 *            description
	 */
	public PersonType(final Long newIdentifier, final String newDescription) {
		// Constructors go through the setters, so a subclass overriding them changes how
		// construction behaves.
		setIdentificador(newIdentifier);
		setDescripcion(newDescription);
	}

	// ---------------------------------------------------- Getter / Setter --

	/**
	 * Gets the identifier id.
	 *
	 * @return identifier id
	 */
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * method used set the identification number of the PersonType.
	 *
	 * @param newIdentifier
	 *            Identification number value
	 */
	public void setIdentificador(final Long newIdentifier) {
		identificador = newIdentifier;
	}

	/**
	 * Gets the person type description.
	 *
	 * @return description
	 */
	public String getDescripcion() {
		return descripcion;
	}

	/**
	 * Sets the person type description.
	 *
	 * @param newDescription
	 *            description
	 */
	public void setDescripcion(final String newDescription) {
		descripcion = newDescription;
	}

	// ------------------------------------- Print attributes for debugging --

	/**
	 * This method is used to print entity attributes information.
	 *
	 * @return The attributes string value concatenated of the entity.
	 */
	@Override
	public String toString() {
		// The identifier is printed bare and the description quoted; a null description prints as
		// 'null'.
		final StringBuilder sb = new StringBuilder();
		sb.append("PersonType");
		sb.append("{identificador=").append(identificador);
		sb.append(", descripcion='").append(descripcion).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
