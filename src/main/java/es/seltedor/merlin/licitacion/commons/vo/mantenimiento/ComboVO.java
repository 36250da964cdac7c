/*
 * Serializable contract type combo whose fields are filled one by one through setters, with no
 * getters and no checks between the values. Its fields are an id, a name, a period, a deleted flag
 * and its creation, expiry and deletion dates.
 */
package es.seltedor.merlin.licitacion.commons.vo.mantenimiento;

import java.io.Serializable;
import java.util.Date;

/**
 * Combo de tipos de contrato de una cuenta.
 */
public class ComboVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long oid;
    private String nombre;
    /**
     * An Integer, so an unset period stays null rather than 0.
     */
    private Integer periodo;
    /**
     * A primitive boolean, so a new combo counts as not deleted until setBorrado(true);
     * fechaBorrado is stored apart and nothing here keeps the two in step.
     */
    private boolean borrado;
    private Date fechaCreacion;
    private Date fechaCaducidad;
    private Date fechaBorrado;

    public void setOid(Long oid) {
        this.oid = oid;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setPeriodo(Integer periodo) {
        this.periodo = periodo;
    }

    public void setBorrado(boolean borrado) {
        this.borrado = borrado;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public void setFechaBorrado(Date fechaBorrado) {
        this.fechaBorrado = fechaBorrado;
    }
}
