/*
 * Maps each UTE field constant to the name that getColumn returns; for example, CAMPO_CIF gives
 * "documentNumber".
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

public enum OperatorUteShortFieldEnum {

    CAMPO_ID ("uteId"),
    CAMPO_CIF ("documentNumber"),
    CAMPO_NOMBRE_UTE ("registeredName"),
    CAMPO_FECHA_CREACION ("creationDate"),
    CAMPO_ID_EXPEDIENTE ("callId"),
    CAMPO_ESTADO ("status"),
    CAMPO_FECHA_ULTIMO_CAMBIO ("lastStatusChangeDate"),
    CAMPO_UTE_ACTIVA ("active");
    
    private String columnName;
    
    private OperatorUteShortFieldEnum(String columnName) {
        this.columnName=columnName;
    }
    
    public String getColumn() {
        return columnName;
    }
}
