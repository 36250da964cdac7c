/*
 * Maps each act type to a short code and back; the static block fills the lookup table from
 * values() once, at class load.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callfortenders;

import java.util.HashMap;

public enum TypeActEnum {

    APERTURA_ADMINISTRATIVA("APA"),
    APERTURA_TECNICA("APT"),
    APERTURA_ECONOMICA("APE"),
    ADJUDICACION("ADJ");

    private String code;
    private static HashMap<String, TypeActEnum> stringHash = new HashMap<String, TypeActEnum>();

    static {
        for (TypeActEnum taes : values()) {
            stringHash.put(taes.getCode(), taes);
        }

    }

    private TypeActEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Exact, case-sensitive lookup: "APT" gives APERTURA_TECNICA, while "apt", an unknown code or
     * null gives null.
     */
    public static TypeActEnum getEnum(String code) {
        return stringHash.get(code);
    }

    @Override
    public String toString() {
        return this.name();
    }


}
