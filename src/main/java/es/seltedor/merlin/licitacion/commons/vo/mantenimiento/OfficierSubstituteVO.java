package es.seltedor.merlin.licitacion.commons.vo.mantenimiento;

import java.io.Serializable;

/**
 * Titular o delegado de un cargo de la mesa de contratación.
 */
public class OfficierSubstituteVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String nombre;
    private String dni;
    private String tipo;
    private String descTipo;
    private String dniTitular;
    private String enRepresentacionDe;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDni() {
        return dni;
    }

    public void setDni(String dni) {
        this.dni = dni;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getDescTipo() {
        return descTipo;
    }

    public void setDescTipo(String descTipo) {
        this.descTipo = descTipo;
    }

    public String getDniTitular() {
        return dniTitular;
    }

    public void setDniTitular(String dniTitular) {
        this.dniTitular = dniTitular;
    }

    public String getEnRepresentacionDe() {
        return enRepresentacionDe;
    }

    public void setEnRepresentacionDe(String enRepresentacionDe) {
        this.enRepresentacionDe = enRepresentacionDe;
    }
}
