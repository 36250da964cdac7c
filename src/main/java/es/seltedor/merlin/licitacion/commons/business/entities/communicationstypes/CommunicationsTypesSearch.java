/*
 * Holds the criteria for a communication-type search: an id, three name fields and a dropped
 * marker, set by the caller and read by the query code. There is no logic beyond the accessors and
 * toString.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.communicationstypes;

/**
 * Filtro de búsqueda de tipos de comunicación. Un campo nulo o vacío no añade condición; los
 * nombres se comparan con ilike.
 */
public class CommunicationsTypesSearch {

    private Long communicationType;
    private String nombre;
    /**
     * nombre, nombre2 and nombre3 are independent fields; the bean neither links nor trims them.
     */
    private String nombre2;
    private String nombre3;
    /**
     * Kept as an Integer rather than a Boolean, so the dropped state is a numeric code, with null
     * meaning it was not set.
     */
    private Integer comunicacionDropped;

    public Long getCommunicationType() {
        return communicationType;
    }

    public void setCommunicationType(Long communicationType) {
        this.communicationType = communicationType;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNombre2() {
        return nombre2;
    }

    public void setNombre2(String nombre2) {
        this.nombre2 = nombre2;
    }

    public String getNombre3() {
        return nombre3;
    }

    public void setNombre3(String nombre3) {
        this.nombre3 = nombre3;
    }

    public Integer getComunicacionDropped() {
        return comunicacionDropped;
    }

    public void setComunicacionDropped(Integer comunicacionDropped) {
        this.comunicacionDropped = comunicacionDropped;
    }

    @Override
    public String toString() {
        // Prints all five fields, with unset ones shown as "null".
        return new StringBuilder("CommunicationsTypesSearch [communicationType=").append(communicationType).append(", nombre=").append(nombre)
            .append(", nombre2=").append(nombre2).append(", nombre3=").append(nombre3)
            .append(", comunicacionDropped=").append(comunicacionDropped).append("]").toString();
    }
}
