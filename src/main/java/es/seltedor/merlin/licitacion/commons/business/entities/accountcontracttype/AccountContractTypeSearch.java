/*
 * Holds the criteria for a search of account and contract-type links as a mutable bean with no
 * logic of its own. The caller sets only the fields it wants to filter on, leaves the rest null,
 * and passes the object to the query code. Every field is a wrapper type, so null stays distinct
 * from zero or false. toString gives a one-line dump of all eight fields for logging.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.accountcontracttype;

import java.util.Date;

/**
 * Filtro de búsqueda de AccountContractTypes. Un campo nulo no añade condición; oid, oidCuenta y
 * oidTipoContrato tampoco cuando son cero o negativos.
 */
public class AccountContractTypeSearch {

    private Long oid;
    private Long oidCuenta;
    private Long oidTipoContrato;
    private Date fechaCreacion;
    /**
     * fechaIniCreacion and fechaFinCreacion bound a range and sit beside the exact fechaCreacion;
     * the bean does not check that the start comes before the end, or that both are set.
     */
    private Date fechaIniCreacion;
    private Date fechaFinCreacion;
    /**
     * Boolean rather than boolean, so that an unset value (null) stays distinct from false.
     */
    private Boolean borrado;
    private Date fechaBorrado;

    public Long getOid() {
        return oid;
    }

    public void setOid(Long oid) {
        this.oid = oid;
    }

    public Long getOidCuenta() {
        return oidCuenta;
    }

    public void setOidCuenta(Long oidCuenta) {
        this.oidCuenta = oidCuenta;
    }

    public Long getOidTipoContrato() {
        return oidTipoContrato;
    }

    public void setOidTipoContrato(Long oidTipoContrato) {
        this.oidTipoContrato = oidTipoContrato;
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
        // Prints every field, with unset ones as "null"; for example, with only oidCuenta set to 5
        // the text begins "AccountContractTypeSearch [oid=null, oidCuenta=5,
        // oidTipoContrato=null".
        return new StringBuilder("AccountContractTypeSearch [oid=").append(oid).append(", oidCuenta=").append(oidCuenta)
            .append(", oidTipoContrato=").append(oidTipoContrato).append(", fechaCreacion=").append(fechaCreacion)
            .append(", fechaIniCreacion=").append(fechaIniCreacion).append(", fechaFinCreacion=").append(fechaFinCreacion)
            .append(", borrado=").append(borrado).append(", fechaBorrado=").append(fechaBorrado).append("]").toString();
    }
}
