/*
 * Lists three override states, each tied to an Integer code. getEnum turns a stored code back into
 * its constant through a map filled once when the class loads. toString returns the constant's
 * name, not its code.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenders;

import java.util.HashMap;

public enum TenderOverrideEnum {

    NOT_OVERRIDE(0),
    OVERRIDE_INCOMPLETA(1),
    OVERRIDE_DIFERIDA(2);

    private Integer code;
    /**
     * Filled in the static block after all constants exist, because enum constructors run before
     * static fields are initialised and could not register themselves here.
     */
    private static HashMap<Integer,TenderOverrideEnum> stringHash =
            new HashMap<Integer,TenderOverrideEnum>();
    static {
        /**
         * Todas las instancias: Se rellena el HashMap con el codigo = enum
         */
        for (TenderOverrideEnum enumValue : TenderOverrideEnum.values()) {
            stringHash.put(enumValue.getCode(),enumValue);
        }
    }

    private TenderOverrideEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Returns null for any code other than 0, 1 or 2, and also for null.
     */
    public static TenderOverrideEnum getEnum(Integer s) {
        return stringHash.get(s);
    }

    public String toString() {
        return name();
    }
}
