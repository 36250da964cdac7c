/*
 * Serializable, cloneable holder for a legal entity type id and its description.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;

/**
 * This class contains information about the legal entity types (configuracion juridica; 10 is
 * OTROS).
 */
public class LegalEntityType implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private Long identificador;

    private String descripcion;

    public LegalEntityType() {
        super();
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

    /**
     * Makes a shallow copy. Both fields are immutable values, so replacing one on the copy through
     * a setter leaves the original unchanged.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Prints both fields, for example LegalEntityType{identificador=2, descripcion='X'}.
     */
    @Override
    public String toString() {
        return new StringBuilder("LegalEntityType{identificador=").append(identificador)
                .append(", descripcion='").append(descripcion).append("'}").toString();
    }
}
