/*
 * Describes one corporate purpose type as an id, a display name, a dropped marker and a creation
 * date. Its nombre is the value CorporatePurpose and CorporatePurposeRequest copy into their deed
 * description when a type is assigned. The three constructors let callers build an empty instance,
 * an id-only reference, or an id with its name.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;
import java.util.Date;

public class CorporatePurposeTypes implements Serializable {

    private Long idCorporatePurposeType;
    private String nombre;
    /**
     * Stored as a nullable Integer, so an unset value stays null and prints as "null" in toString.
     */
    private Integer dropped;
    private Date fechaCreacion;


    public Long getIdCorporatePurposeType() {
        return idCorporatePurposeType;
    }

    public void setIdCorporatePurposeType(Long idCorporatePurposeType) {
        this.idCorporatePurposeType = idCorporatePurposeType;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public Integer getDropped() {
        return dropped;
    }

    public void setDropped(Integer dropped) {
        this.dropped = dropped;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    /**
     * Leaves every field null, including fechaCreacion, which, unlike the purpose classes, is not
     * stamped on construction.
     */
    public CorporatePurposeTypes() {
    }

    /**
     * Leaves nombre null, so passing this instance to setPurposeType on a purpose class sets its
     * description to null.
     */
    public CorporatePurposeTypes(Long identificador) {
        this.idCorporatePurposeType=identificador;
    }

    public CorporatePurposeTypes(Long identificador, String nombre) {
        this.idCorporatePurposeType=identificador;
        this.nombre=nombre;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("CorporatePurposeTypes");
        sb.append("{idCorporatePurposeType=").append(idCorporatePurposeType);
        sb.append(", nombre='").append(nombre).append('\'');
        sb.append(", dropped=").append(dropped);
        sb.append(", fechaCreacion=").append(fechaCreacion);
        sb.append('}');
        return sb.toString();
    }
}
