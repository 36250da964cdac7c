/*
 * Serializable record of a person holding or delegating a post on the contracting board, filled
 * field by field through setters. Name, DNI, type and type description are stored as given, with
 * no format checks. The holder's DNI and the on-behalf-of text are stored the same way.
 */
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
    /**
     * A plain String kept apart from dni; nothing here checks that it refers to another record.
     */
    private String dniTitular;
    private String enRepresentacionDe;

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setDni(String dni) {
        this.dni = dni;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setDescTipo(String descTipo) {
        this.descTipo = descTipo;
    }

    public void setDniTitular(String dniTitular) {
        this.dniTitular = dniTitular;
    }

    public void setEnRepresentacionDe(String enRepresentacionDe) {
        this.enRepresentacionDe = enRepresentacionDe;
    }
}
