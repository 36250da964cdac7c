package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;

/**
 * This class contains information about the provinces.
 *
 */
public class Province implements Serializable {

    // ---------------------------------------------------------- Attributes --

    /**
     * Province identifier
     */
    private String idProvincia;

    /**
     * Province description.
     */
    private String descripcion;

    // --------------------------------------------------------- Constructor --

    /**
     * Constructor for Province
     */
    public Province() {
        super();
    }

    /**
     * Builds a province with only its identifier; description stays null.
     */
    public Province(final String newIdProvince) {
        setIdProvincia(newIdProvince);
    }

    /**
     * Constructor for Province with identifier and description.
     *
     * @param newIdProvince  idProvince
     * @param newDescription description
     */
    public Province(final String newIdProvince, final String newDescription) {
        // Constructors go through the setters, so a subclass overriding them changes how
        // construction behaves.
        setIdProvincia(newIdProvince);
        setDescripcion(newDescription);
    }

    // ---------------------------------------------------- Getter / Setter --

    /**
     * Gets the province identifier.
     *
     * @return province identifier
     */
    public String getIdProvincia() {
        return idProvincia;
    }

    /**
     * method used set the identifier of the province.
     *
     * @param newIdentifier province identifier
     */
    public void setIdProvincia(final String newIdentifier) {
        // The identifier is a String, unlike the Long identifier of PersonType. It is stored as
        // given, with no trimming or validation.
        this.idProvincia = newIdentifier;
    }

    /**
     * Gets the province description.
     *
     * @return description
     */
    public String getDescripcion() {
        return descripcion;
    }

    /**
     * Sets the province description.
     *
     * @param newDescription description
     */
    public void setDescripcion(final String newDescription) {
        this.descripcion = newDescription;
    }

    // ------------------------------------- Print attributes for debugging --

    /**
     * This method is used to print entity attributes information.
     *
     * @return The attributes string value concatenated of the entity.
     */
    @Override
    public String toString() {
        // Both fields are quoted; a null field prints as 'null'.
        final StringBuilder sb = new StringBuilder();
        sb.append("Province");
        sb.append("{idProvincia='").append(idProvincia).append('\'');
        sb.append(", descripcion='").append(descripcion).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
