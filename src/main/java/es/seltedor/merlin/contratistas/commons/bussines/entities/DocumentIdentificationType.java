/*
 * Serializable holder for one kind of identity document: its id, description and person-type id.
 * Identity rests on the id alone, so the description and person type play no part in equality or
 * hashing.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;

/**
 * This class contains information about the identification document types (NIF, CIF, DUNS,
 * VIES...). Two types are equal when their identifiers are.
 */
public class DocumentIdentificationType implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Identifier. */
    private Long identificador;

    /** Description. */
    private String descripcion;

    /** Person type the document applies to. */
    private Long idTipoPersona;

    public DocumentIdentificationType() {
        super();
    }

    /**
     * Builds an instance with only the id set. It compares equal to a fully loaded instance with
     * the same id, even though its description and person type are null.
     */
    public DocumentIdentificationType(final Long newIdentifier) {
        this.identificador = newIdentifier;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(final Long identificador) {
        this.identificador = identificador;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(final String descripcion) {
        this.descripcion = descripcion;
    }

    public Long getIdTipoPersona() {
        return idTipoPersona;
    }

    public void setIdTipoPersona(final Long idTipoPersona) {
        this.idTipoPersona = idTipoPersona;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0. This matches equals, where two instances with null ids count as
        // equal.
        return (identificador == null) ? 0 : identificador.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also returns false for null and accepts subclasses.
        if (!(obj instanceof DocumentIdentificationType)) {
            return false;
        }
        DocumentIdentificationType other = (DocumentIdentificationType) obj;
        // Example: ids 3 and 3 give true whatever the descriptions are. A null id and 3 give
        // false, and two null ids give true.
        return (identificador == null) ? other.getIdentificador() == null : identificador.equals(other.getIdentificador());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DocumentIdentificationType");
        sb.append("{identificador=").append(identificador);
        sb.append(", descripcion='").append(descripcion).append('\'');
        sb.append(", idTipoPersona=").append(idTipoPersona);
        sb.append('}');
        return sb.toString();
    }
}
