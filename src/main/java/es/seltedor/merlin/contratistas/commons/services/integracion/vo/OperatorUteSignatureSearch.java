/*
 * Holds the two criteria for a UTE signature search, a numeric oid and a textual operatorUteId, as
 * a serializable bean. Both start as null, and toString prints each one, writing null for unset
 * values.
 */
package es.seltedor.merlin.contratistas.commons.services.integracion.vo;

import java.io.Serializable;

/**
 * Criterios de la busqueda de Firmas de UTE's.
 */
public class OperatorUteSignatureSearch implements Serializable {

    private Long oid;
    private String operatorUteId;

    public Long getOid() {
        return oid;
    }

    public void setOid(Long oid) {
        this.oid = oid;
    }

    public String getOperatorUteId() {
        return operatorUteId;
    }

    public void setOperatorUteId(String operatorUteId) {
        this.operatorUteId = operatorUteId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("OperatorUteSignatureSearch [oid=");
        builder.append(oid);
        builder.append(", operatorUteId=");
        builder.append(operatorUteId);
        builder.append("]");
        return builder.toString();
    }

}
