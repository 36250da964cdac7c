/*
 * Defines two validation states for attached documents, each with a one-letter code and an integer
 * value. The enum offers lookup by either key and a list of code and translated-label pairs. Both
 * lookup maps are filled once, from values(), when the enum class initialises.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import es.seltedor.common.util.commons.Pair;
import es.seltedor.common.util.i18n.I18nManager;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public enum AttachedDocValidationStatusEnum {
    EN_VIGOR("V", 1),
    CADUCADA("C", 2);
    private String code;
    private int value;
    private AttachedDocValidationStatusEnum(String code, int value){
        this.code=code;
        this.value=value;
    }

    public String getCode(){
        return this.code;
    }
    /**
     * Lookups use HashMap.get, so an unknown key returns null. For example, getEnum("C") returns
     * CADUCADA, while getEnum(3) and getEnum("X") return null.
     */
    private static HashMap<String, AttachedDocValidationStatusEnum> stringHash = new HashMap<String, AttachedDocValidationStatusEnum>();
    private static HashMap<Integer, AttachedDocValidationStatusEnum> intHash = new HashMap<Integer, AttachedDocValidationStatusEnum>();
    static {
        for (AttachedDocValidationStatusEnum e : values()) {
            stringHash.put(e.getCode(), e);
            intHash.put(e.getValue(), e);
        }
    }
    public static AttachedDocValidationStatusEnum getEnum(String s) {return stringHash.get(s);}
    public static AttachedDocValidationStatusEnum getEnum(Integer s) {return intHash.get(s);}
    
    /**
     * Returns the constant name, such as "EN_VIGOR", and not the code "V".
     */
    @Override
    public String toString() {
    	return name();
	}
    
    public int getValue(){
    	return value;
    }

    /**
     * Builds one pair per constant, in declaration order. The first element is the code. The
     * second is the translation of "EnumTypes/Revision.estatus/" plus that code (for example
     * ".../V") for the current client and locale, and the I18nManager is fetched again for each
     * entry.
     */
    public static List<Pair<String,String>> obtenerListadoEstadosVerificacion()
    {
      List<Pair<String,String>> salida  = null;
      AttachedDocValidationStatusEnum[] listado = null;
      Pair<String,String> par =  null;
      I18nManager i18n = null;

      salida  = new ArrayList<Pair<String,String>>();
      listado = AttachedDocValidationStatusEnum.values();
      for(int i=0;i<listado.length;i++)
      {
        par = new Pair<String,String>();
        par.setFirst(listado[i].getCode());
        i18n = I18nManager.getInstance(ApplicationContextProvider.guessCurrentClientId());
        par.setSecond(i18n.translate(ApplicationContextProvider.guessCurrentLocale(), "EnumTypes/Revision.estatus/"+listado[i].getCode()));
        salida.add(par);
      }
      return salida;
    }

}
