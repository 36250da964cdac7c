/*
 * Sort direction constants, each with a short code; getEnum finds a constant by its code through a
 * map filled once at enum initialisation.
 */
package es.seltedor.common.util.commons;

import java.util.HashMap;
import java.util.Map;

public enum OrderDirectionEnum {

    ASCENDANT("asc"),
    DESCENDANT("desc"),
    /**
     * Its code is the empty string, so getEnum("") returns NO_ORDER, while an unknown code or null
     * returns null.
     */
    NO_ORDER("");

    private String code;
    private static Map<String, OrderDirectionEnum> stringHash = new HashMap<String, OrderDirectionEnum>();
    static {
        for(OrderDirectionEnum e: values()) stringHash.put(e.getCode(), e);
    }

    OrderDirectionEnum(String code){
        this.code = code;
    }

    public String getCode(){
        return this.code;
    }

    public static OrderDirectionEnum getEnum(String code){
        return stringHash.get(code);
    }

    @Override
    public String toString(){
        return name();
    }



}
