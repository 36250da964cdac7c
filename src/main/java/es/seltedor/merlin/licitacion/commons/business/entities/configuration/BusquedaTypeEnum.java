/*
 * Defines three search kinds, shown by their constant name.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.configuration;

public enum BusquedaTypeEnum {
    CLIENTE, CLIENTE_ENTIDAD, TODO;

    @Override
    public String toString() {
        return name();
    }

    public int toInteger() {
        return ordinal();
    }
}
