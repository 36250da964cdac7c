/*
 * Lists the call proceeding document types, each with a one-letter code and an integer value. Two
 * lookup maps, filled once when the class loads, resolve a code or a value back to its constant.
 * The enum also builds a list of code and translated label pairs for display as a combo, in
 * declaration order.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callproceedings;

import es.seltedor.common.util.commons.Pair;
import es.seltedor.common.util.i18n.I18nManager;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public enum CallProceedingDocTypeEnum {
    ACTA("A",1),
    INFORME_VALORACION("V",2);
    
    private String code;
    private int value;
    
    private static HashMap<String, CallProceedingDocTypeEnum> stringHash =
                                new HashMap<String, CallProceedingDocTypeEnum>();
    private static HashMap<Integer, CallProceedingDocTypeEnum> intHash =
                                new HashMap<Integer, CallProceedingDocTypeEnum>();

    
    static {
        // This block runs after the constants and both maps are created, because static
        // initializers run in textual order; moving the maps below this block would leave them
        // null here.
        for (CallProceedingDocTypeEnum enumValue : CallProceedingDocTypeEnum.values()) {
            stringHash.put(enumValue.getCode(), enumValue);
            intHash.put(enumValue.getValue(), enumValue);
        }
    }

    private CallProceedingDocTypeEnum(String code, int value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }
    
    /**
     * Returns null for a code or value with no constant, for example getEnum("X") or getEnum(3).
     */
    public static CallProceedingDocTypeEnum getEnum(String code) {
        return stringHash.get(code);
    }
    
    public static CallProceedingDocTypeEnum getEnum(Integer value) {
        return intHash.get(value);
    }    

    @Override
    public String toString() {
        return name();
    }

    public int getValue() {
        return value;
    }

    /**
     * Obtiene los estados de verificación para mostrarlo como combo
     *
     * @return List
     */
    public static List<Pair<String, String>> obtenerListadoEstadosVerificacion() {

        
        List<Pair<String, String>> salida = new ArrayList<Pair<String, String>>();
        CallProceedingDocTypeEnum[] listado = CallProceedingDocTypeEnum.values();
        for (int i = 0; i < listado.length; i++) {
            Pair<String, String> par = new Pair<String, String >();
            par.setFirst(listado[i].getCode());
            
            // Buscamos la etiqueta en el diccionario
            I18nManager i18n = I18nManager.getInstance(ApplicationContextProvider.guessCurrentClientId());
            // The dictionary key is built from the code, so ACTA is looked up as
            // EnumTypes/Revision.estatus/A in the current client's locale.
            par.setSecond(i18n.translate(ApplicationContextProvider.guessCurrentLocale(), "EnumTypes/" +"Revision.estatus/" + listado[i].getCode()));
            salida.add(par);
        }
        return salida;
    }    
    
}
