/*
 * Carries search criteria for ComboContractType records as a mutable bean with no logic beyond
 * getters, setters and toString. Its fields differ from the entity's: the contract type is held as
 * text instead of the entity's Integer, and it adds two more creation dates, a deleted flag and a
 * deletion date. Nothing here checks or links the values, so any combination can be set, including
 * all null.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.combocontracttype;

import java.util.Date;

public class ComboContractTypeSearch {

    private Long oid;
    private Long oidCombo;
    private String tipoContrato;
    private Date fechaCreacion;
    private Date fechaIniCreacion;
    private Date fechaFinCreacion;
    /**
     * A Boolean wrapper, so besides true or false it can stay null. Nothing here gives it a
     * default.
     */
    private Boolean borrado;
    private Date fechaBorrado;

    public Long getOid() {
        return oid;
    }

    public void setOid(Long oid) {
        this.oid = oid;
    }

    public Long getOidCombo() {
        return oidCombo;
    }

    public void setOidCombo(Long oidCombo) {
        this.oidCombo = oidCombo;
    }

    public String getTipoContrato() {
        return tipoContrato;
    }

    public void setTipoContrato(String tipoContrato) {
        this.tipoContrato = tipoContrato;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Date getFechaIniCreacion() {
        return fechaIniCreacion;
    }

    public void setFechaIniCreacion(Date fechaIniCreacion) {
        this.fechaIniCreacion = fechaIniCreacion;
    }

    public Date getFechaFinCreacion() {
        return fechaFinCreacion;
    }

    public void setFechaFinCreacion(Date fechaFinCreacion) {
        this.fechaFinCreacion = fechaFinCreacion;
    }

    public Boolean getBorrado() {
        return borrado;
    }

    public void setBorrado(Boolean borrado) {
        this.borrado = borrado;
    }

    public Date getFechaBorrado() {
        return fechaBorrado;
    }

    public void setFechaBorrado(Date fechaBorrado) {
        this.fechaBorrado = fechaBorrado;
    }

    @Override
    public String toString() {
        // Builds the text straight from the fields, with no handler involved. Unset fields appear
        // as "null".
        final StringBuilder builder = new StringBuilder();
        builder.append("ComboContractTypeSearch [oid=");
        builder.append(oid);
        builder.append(", oidCombo=");
        builder.append(oidCombo);
        builder.append(", tipoContrato=");
        builder.append(tipoContrato);
        builder.append(", fechaCreacion=");
        builder.append(fechaCreacion);
        builder.append(", fechaIniCreacion=");
        builder.append(fechaIniCreacion);
        builder.append(", fechaFinCreacion=");
        builder.append(fechaFinCreacion);
        builder.append(", borrado=");
        builder.append(borrado);
        builder.append(", fechaBorrado=");
        builder.append(fechaBorrado);
        builder.append("]");
        return builder.toString();
    }

}
