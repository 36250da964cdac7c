/*
 * Enumerates grant operations, each tied to a string code, with a static map that resolves a code
 * back to its constant and a helper that lists every code.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.operation;

import java.util.HashMap;

public enum GrantOperationEnum {

  CONSULTA("1"), MODIFICACION("2"), ALTA("3"), BAJA("4"), TRAMITAR("6"), ASIGNAR("7"), FIRMAR("8"),
  PREPCONTRATO("9");
  
  private String code;
  
  GrantOperationEnum(String code) {
    this.code = code;
  }
  
  public String getCode() {
    return code;
  }
  
  /**
   * Filled once by the static block below; each code is distinct, so no constant overwrites
   * another in the map.
   */
  private static HashMap<String,GrantOperationEnum> stringHash = new HashMap<String,GrantOperationEnum>();
  
  static {
    for(GrantOperationEnum e : GrantOperationEnum.values()) 
        stringHash.put(e.getCode(), e);
  }
  
  /**
   * Returns null for a code that matches no constant, for example "5".
   */
  public static GrantOperationEnum getEnum(String s) {
    return stringHash.get(s);
  }
  public String toString() {
    return this.name();
  }
  
  public static String[] getCodes() {
    GrantOperationEnum[] vals = GrantOperationEnum.values();
    String[] result = new String[vals.length];
    for (int i = 0; i < vals.length; i++) {
      GrantOperationEnum val = vals[i];
      result[i] = vals[i].code;
    }
    return result;
  }
}
