/*
 * Report output formats whose codes equal their names. A static block fills a list and a code map
 * once, after the constants exist, and getDefault picks RTF.
 */
package es.seltedor.common.util.commons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public enum ReportFormatEnum {

    PDF("PDF"),RTF("RTF"),ODT("ODT");

    private String code;

    ReportFormatEnum(String value){
        this.code = value;
    }

    public String getCode(){
        return this.code;
    }

    private static List<ReportFormatEnum> list = new ArrayList<ReportFormatEnum>();
    private static HashMap<String,ReportFormatEnum> hash = new HashMap<String, ReportFormatEnum>();
    static{
        for(ReportFormatEnum reportFormatEnum : values()){
            list.add(reportFormatEnum);
            hash.put(reportFormatEnum.getCode(),reportFormatEnum);
        }
    }

    public static List<ReportFormatEnum> getEnums(){
        // Hands out the internal list itself, so a caller that modifies it changes what every
        // later caller gets.
        return list;
    }

    public static ReportFormatEnum getEnum(String value){
        return hash.get(value);
    }

    public static ReportFormatEnum getDefault(){
        return RTF;
    }

    
}
