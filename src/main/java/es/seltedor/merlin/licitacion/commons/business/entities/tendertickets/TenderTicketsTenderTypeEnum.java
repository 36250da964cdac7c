/*
 * Maps each tender type to a one-letter code and an int value, with two static maps filled once at
 * class load for the reverse lookups in getEnum. Any other key, including null, gives null; for
 * example, getEnum("F") and getEnum(3) both give FINAL, while getEnum(4) gives null.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tendertickets;

import java.util.HashMap;

public enum TenderTicketsTenderTypeEnum {
    COMPLETA("C", 1), INICIAL("I", 2), FINAL("F", 3);

    private String code;
    private int value;
    private static HashMap<String, TenderTicketsTenderTypeEnum> stringHash = new HashMap();
    private static HashMap<Integer, TenderTicketsTenderTypeEnum> intHash = new HashMap();
    static {
        for (TenderTicketsTenderTypeEnum enums : values()){
            stringHash.put(enums.getCode(), enums);
            intHash.put(enums.getValue(), enums);
        }
    }

    TenderTicketsTenderTypeEnum(String code, int value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public static TenderTicketsTenderTypeEnum getEnum(final String code) {
        return stringHash.get(code);
    }

    public static TenderTicketsTenderTypeEnum getEnum(final Integer value) {
        return intHash.get(value);
    }

    /**
     * Gives COMPLETA rather than C, so toString output cannot be fed back to getEnum(String).
     */
    @Override
    public String toString() {
        return name();
    }

    public int getValue() {
        return value;
    }
}
