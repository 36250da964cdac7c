/*
 * Holds the optional filter values for a search over account-service links: identifiers, a
 * creation date or creation range, deletion state and date, plus a property name. Every field is a
 * nullable wrapper, so an unset criterion can be told apart from a set one. The query builder in
 * AccountServicesDaoHibernate skips null fields, and it also skips identifiers that are zero or
 * negative. Apart from toString and the accessors, the class has no logic.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.accountservices;

import java.util.Date;

public class AccountServicesSearch {
    private Long oid;
    private Long oidCuenta;
    private Long oidServicio;
    private Date fechaCreacion;
    /**
     * Lower bound of a creation range, matched exclusively as createDate > value; on its own it
     * gives an open-ended range.
     */
    private Date fechaIniCreacion;
    /**
     * Upper bound, matched exclusively as createDate < value, but the query builder applies it
     * only when fechaIniCreacion is also set.
     */
    private Date fechaFinCreacion;
    /**
     * Tri-state: true selects rows whose dropDate is set, false selects rows whose dropDate is
     * null, and null leaves deletion state unfiltered.
     */
    private Boolean borrado;
    private Date fechaBorrado;
    private String nombrePropiedad;                          

    /**
     * Builds a bracketed name=value listing that appears in the DAO's debug log lines; null fields
     * print as "null".
     */
    @SuppressWarnings("nls")
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("AccountServicesSearch [oid="); //$NON-NLS-1$
        builder.append(this.oid);
        builder.append(", oidCuenta="); //$NON-NLS-1$
        builder.append(this.oidCuenta);
        builder.append(", oidServicio="); //$NON-NLS-1$
        builder.append(this.oidServicio);
        builder.append(", fechaCreacion="); //$NON-NLS-1$
        builder.append(this.fechaCreacion);
        builder.append(", fechaIniCreacion="); //$NON-NLS-1$
        builder.append(this.fechaIniCreacion);
        builder.append(", fechaFinCreacion="); //$NON-NLS-1$
        builder.append(this.fechaFinCreacion);
        builder.append(", borrado="); //$NON-NLS-1$
        builder.append(this.borrado);
        builder.append(", fechaBorrado="); //$NON-NLS-1$
        builder.append(this.fechaBorrado);
        builder.append("]"); //$NON-NLS-1$
        return builder.toString();
    }

    public Long getOid() {
        return this.oid;
    }

    public void setOid(Long oid) {
        this.oid = oid;
    }

    public Long getOidCuenta() {
        return this.oidCuenta;
    }

    public void setOidCuenta(Long oidCuenta) {
        this.oidCuenta = oidCuenta;
    }

    public Long getOidServicio() {
        return this.oidServicio;
    }

    public void setOidServicio(Long oidServicio) {
        this.oidServicio = oidServicio;
    }

    public Date getFechaCreacion() {
        return this.fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Date getFechaIniCreacion() {
        return this.fechaIniCreacion;
    }

    public void setFechaIniCreacion(Date fechaIniCreacion) {
        this.fechaIniCreacion = fechaIniCreacion;
    }

    public Date getFechaFinCreacion() {
        return this.fechaFinCreacion;
    }

    public void setFechaFinCreacion(Date fechaFinCreacion) {
        this.fechaFinCreacion = fechaFinCreacion;
    }

    public Boolean getBorrado() {
        return this.borrado;
    }

    public void setBorrado(Boolean borrado) {
        this.borrado = borrado;
    }

    public Date getFechaBorrado() {
        return this.fechaBorrado;
    }

    public void setFechaBorrado(Date fechaBorrado) {
        this.fechaBorrado = fechaBorrado;
    }

    public String getNombrePropiedad() {
        return nombrePropiedad;
    }

    public void setNombrePropiedad(String nombrePropiedad) {
        this.nombrePropiedad = nombrePropiedad;
    }
    
    

}
