/*
 * Holds one declaration type code for one expediente id, keyed by a Long oid. The DAO fills it
 * through the no-arg constructor and setters, and its toString output appears in the DAO's debug
 * logs.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.calldeclarationtypes;

import java.io.Serializable;

/**
 * Entity class
 */
public class CallDeclarationTypes implements Serializable {

    /**
     * <b>oid</b>
     */
    private Long oid;
    /**
     * <b>idExpediente</b>
     */
    private Integer idExpediente;
    /**
     * <b>declarationTypeCode</b>
     */
    private String declarationTypeCode;

    public CallDeclarationTypes() {
    }

    /**
     * Sets only the key; idExpediente and declarationTypeCode stay null until their setters are
     * called.
     */
    public CallDeclarationTypes(Long oid) {
        setOid(oid);
    }

    public Long getOid() {
        return oid;
    }

    public void setOid(Long oid) {
        this.oid = oid;
    }

    public Integer getIdExpediente() {
        return idExpediente;
    }

    public void setIdExpediente(Integer idExpediente) {
        this.idExpediente = idExpediente;
    }

    public String getDeclarationTypeCode() {
        return declarationTypeCode;
    }

    public void setDeclarationTypeCode(String declarationTypeCode) {
        this.declarationTypeCode = declarationTypeCode;
    }

    @Override
    public String toString() {
        // Prints all three fields, so null values show up as "null" in the log lines built by the
        // DAO.
        final StringBuilder sb = new StringBuilder();
        sb.append("CallDeclarationTypes [oid=").append(getOid());
        sb.append(", idExpediente=").append(getIdExpediente());
        sb.append(", declarationTypeCode=").append(getDeclarationTypeCode());
        sb.append(']');
        return sb.toString();
    }
}
