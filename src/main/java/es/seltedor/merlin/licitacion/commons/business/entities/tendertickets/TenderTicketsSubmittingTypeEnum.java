/*
 * Maps each submitting type to a one-letter code and an int value, and fills two static lookup
 * maps once at class load so that getEnum can turn either key back into the constant. An unknown
 * or null key yields null; for example, getEnum("D") and getEnum(2) both give DIFERIDO.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tendertickets;

import java.util.HashMap;

public enum TenderTicketsSubmittingTypeEnum {
    NORMAL("N", 1), DIFERIDO("D", 2);

    private String code;
    private int value;
    private static HashMap<String, TenderTicketsSubmittingTypeEnum> stringHash = new HashMap();
    private static HashMap<Integer, TenderTicketsSubmittingTypeEnum> intHash = new HashMap();
    static {
        for (TenderTicketsSubmittingTypeEnum enums : values()){
            stringHash.put(enums.getCode(), enums);
            intHash.put(enums.getValue(), enums);
        }
    }

    TenderTicketsSubmittingTypeEnum(String code, int value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public static TenderTicketsSubmittingTypeEnum getEnum(final String code) {
        return stringHash.get(code);
    }

    public static TenderTicketsSubmittingTypeEnum getEnum(final Integer value) {
        return intHash.get(value);
    }

    /**
     * Returns the constant name, such as NORMAL, not the code N that getEnum(String) accepts.
     */
    @Override
    public String toString() {
        return name();
    }

    public int getValue() {
        return value;
    }
}
