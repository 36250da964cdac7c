/*
 * Serializable holder for one restriction, made of an id and a free-text description. equals and
 * hashCode are not overridden, so two instances are equal only when they are the same object.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;

/**
 * Limit on a power of attorney (limiteApoderamiento of LegalAgent).
 */
public class LegalAgentRestriction implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long idLegalAgentRestriction;

    private String descripcion;

    public LegalAgentRestriction() {
        super();
    }

    public Long getIdLegalAgentRestriction() {
        return idLegalAgentRestriction;
    }

    public void setIdLegalAgentRestriction(final Long idLegalAgentRestriction) {
        this.idLegalAgentRestriction = idLegalAgentRestriction;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(final String descripcion) {
        this.descripcion = descripcion;
    }

    /**
     * Prints both fields, for example LegalAgentRestriction{idLegalAgentRestriction=5,
     * descripcion='abc'}.
     */
    @Override
    public String toString() {
        return new StringBuilder("LegalAgentRestriction{idLegalAgentRestriction=").append(idLegalAgentRestriction)
                .append(", descripcion='").append(descripcion).append("'}").toString();
    }
}
