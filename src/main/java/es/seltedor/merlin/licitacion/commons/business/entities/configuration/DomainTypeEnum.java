/*
 * Pairs each value domain with a four-letter code and builds a reverse lookup table once, when the
 * enum class loads.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.configuration;

import java.util.HashMap;
import java.util.Map;

public enum DomainTypeEnum {
    BOOLEAN("BOOL"),
    NATURAL_NUM("NATN"),
    INTEGER_NUM("INTN"),
    DECIMAL_NUM("DECN"),
    DATE("DATE"),
    URL("URLS"),
    EMAIL("EMLS"),
    JAVA_CLASS("JCLS"),
    FILE_PATH(
            "FPTH"),
    FREE("FREE");
    private static final Map<String, DomainTypeEnum> CODES = new HashMap<String, DomainTypeEnum>(9);

    @Override
    public String toString() {
        return name();
    }
    private String code = null;

    static {
        for (DomainTypeEnum enumValue : DomainTypeEnum.values()) {
            // Codes are distinct, so each constant keeps its own entry in the table.
            CODES.put(enumValue.getCode(), enumValue);
        }
    }

    private DomainTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public static DomainTypeEnum getEnum(String code) {
        // Unknown or null codes return null; getEnum("EMLS") returns EMAIL.
        return CODES.get(code);
    }

}
