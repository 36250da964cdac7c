/*
 * Summary status with a one-letter stored code per constant; a static map filled once from
 * values() lets getEnum turn a code back into its constant, while toString gives the name.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callsummary;

import java.util.HashMap;

public enum SummaryStatusTypeEnum {
  ACTIVO( "A" ),
  HISTORICO( "H" );
  
  private String code;
  private static HashMap<String,SummaryStatusTypeEnum> stringHash;
  static{
    stringHash = new HashMap<String, SummaryStatusTypeEnum>();
    for ( SummaryStatusTypeEnum enumValue : SummaryStatusTypeEnum.values() ){
      stringHash.put( enumValue.getCode(), enumValue );
    }
  }



  SummaryStatusTypeEnum( String code ){
    this.code = code;
  }
  
  public String getCode(){
    return this.code;
  }
  
  /**
   * Returns null for an unknown or null code, such as "X".
   */
  public static SummaryStatusTypeEnum getEnum( String code ){
    return stringHash.get( code );
  }
  
  public String toString(){
    return name();
  }
}
