/*
 * Serializable pair of a legal agent type id and a contract type id, with value equality. Two
 * separate instances built from the same ids are equal and hash the same, so either one finds the
 * other in a set or map.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;

/**
 * Links a legal agent type to a contract type its agents may see. Twin of AuthorizedAgentContract;
 * the pair of ids is the identity (composite key), so equals and hashCode use both.
 */
public class LegalAgentContract implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long idLegalAgentType;

    private Long idContractType;

    public LegalAgentContract() {
        super();
    }

    public Long getIdLegalAgentType() {
        return idLegalAgentType;
    }

    public void setIdLegalAgentType(final Long idLegalAgentType) {
        this.idLegalAgentType = idLegalAgentType;
    }

    public Long getIdContractType() {
        return idContractType;
    }

    public void setIdContractType(final Long idContractType) {
        this.idContractType = idContractType;
    }

    @Override
    public int hashCode() {
        // Computed as 31 times the agent type hash plus the contract type hash, with null counting
        // as 0. For example, ids 1 and 2 give 31*1+2 = 33, and the swapped pair gives 31*2+1 = 63,
        // so the order of the ids matters.
        return 31 * (idLegalAgentType == null ? 0 : idLegalAgentType.hashCode())
                + (idContractType == null ? 0 : idContractType.hashCode());
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for null and accepts subclasses.
        if (!(obj instanceof LegalAgentContract)) {
            return false;
        }
        LegalAgentContract other = (LegalAgentContract) obj;
        // Both ids must match, each compared null-safely. A null id equals only another null id,
        // so (1, null) equals (1, null) but not (1, 2).
        return (idLegalAgentType == null ? other.idLegalAgentType == null : idLegalAgentType.equals(other.idLegalAgentType))
                && (idContractType == null ? other.idContractType == null : idContractType.equals(other.idContractType));
    }

    @Override
    public String toString() {
        return new StringBuilder("LegalAgentContract{idLegalAgentType=").append(idLegalAgentType)
                .append(", idContractType=").append(idContractType).append('}').toString();
    }
}
