/*
 * Serializable holder for a legal agent type: its id, its description and two flags kept as text.
 * It uses plain accessors with no checks.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;

/**
 * Kind of power of attorney of a legal agent (1 solidario, 2 mancomunado). Twin of
 * AuthorizedAgentType; seeAllContracts and purposeRequired hold "S"/"N".
 */
public class LegalAgentType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long idLegalAgentType;
    private String descripcion;
    /**
     * Both flags are stored as given. Nothing here checks for S or N or turns them into booleans.
     */
    private String seeAllContracts;
    private String purposeRequired;

    public LegalAgentType() {
        super();
    }

    /**
     * Sets only the id and leaves the other fields null. equals is not overridden, so this
     * instance is not equal to a loaded one that has the same id.
     */
    public LegalAgentType(final Long idLegalAgentType) {
        this.idLegalAgentType = idLegalAgentType;
    }

    public Long getIdLegalAgentType() {
        return idLegalAgentType;
    }

    public void setIdLegalAgentType(final Long idLegalAgentType) {
        this.idLegalAgentType = idLegalAgentType;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(final String descripcion) {
        this.descripcion = descripcion;
    }

    public String getSeeAllContracts() {
        return seeAllContracts;
    }

    public void setSeeAllContracts(final String seeAllContracts) {
        this.seeAllContracts = seeAllContracts;
    }

    public String getPurposeRequired() {
        return purposeRequired;
    }

    public void setPurposeRequired(final String purposeRequired) {
        this.purposeRequired = purposeRequired;
    }

    /**
     * Prints all four fields, flags included, as in LegalAgentType{idLegalAgentType=1,
     * descripcion='X', seeAllContracts='S', purposeRequired='N'}.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("LegalAgentType");
        sb.append("{idLegalAgentType=").append(idLegalAgentType);
        sb.append(", descripcion='").append(descripcion).append('\'');
        sb.append(", seeAllContracts='").append(seeAllContracts).append('\'');
        sb.append(", purposeRequired='").append(purposeRequired).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
