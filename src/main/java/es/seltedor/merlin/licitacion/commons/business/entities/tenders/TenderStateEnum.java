/*
 * Lists five states, each with a one-letter String code. getEnum maps a code back to its constant
 * through a map filled once in the static block. toString returns the constant name, for example
 * STATUS_ACEPTADA rather than its code A.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenders;

import java.util.HashMap;

public enum TenderStateEnum {

    STATUS_ACEPTADA("A") ,
    STATUS_PENDIENTE("P"),
    STATUS_RECHAZADA("R"),
    STATUS_SOLICITUD_BAJA("S"),
    STATUS_BAJA("B");
    private String code;
    private static HashMap<String,TenderStateEnum> stringHash =
            new HashMap<String,TenderStateEnum>();

    static {
        /**
         * Todas las instancias: Se rellena el HashMap con el codigo = enum
         */
        for (TenderStateEnum enumValue : TenderStateEnum.values()) {
            stringHash.put(enumValue.getCode(),enumValue);
        }
    }

    private TenderStateEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * The lookup is exact and case-sensitive, so "a", an unknown letter or null all yield null.
     */
    public static TenderStateEnum getEnum(String s) {
        return stringHash.get(s);
    }

    public String toString() {
        return name();
    }
}
