package es.seltedor.merlin.licitacion.commons.business.entities.operation;

import java.util.HashMap;

/**
 * Enumerado que representa la forma en la que un usuario puede buscar el 
 * contenido del Sistema: Departamento, organismo, entidad o Total.
 */
public enum TypeFilterEnum {
    /**
     * restrictionOrder runs independently of code: ENTIDAD 10 < ORGANISMO 20 < DEPARTAMENTO 30 <
     * TOTAL 40. allows() compares only this order, so the relative values matter more than the
     * numbers themselves.
     */
    DEPARTAMENTO (1,30),
    ORGANISMO (2,20),
    ENTIDAD (3,10),
    TOTAL (4,40) ;
    
    // Mapa para almacenar todos los valores de TypeFilterEnum "hasheados" por su
    // valor, para agilizar la obtencion del enumerado mediante su valor
    private static HashMap<Integer,TypeFilterEnum> stringHash =
        new HashMap<Integer,TypeFilterEnum>();
    static {
        // Codes must be unique. A repeated code would overwrite the earlier constant in the map,
        // and getEnum would return the later one.
        for (TypeFilterEnum enumValue : TypeFilterEnum.values())
            stringHash.put(enumValue.getCode(), enumValue);
    }

   private Integer code;
   private int restrictionOrder;
   /**
     * Constructor privado
     */
    TypeFilterEnum(Integer code,int restrictionOrder) {
        this.code = code;
        this.restrictionOrder = restrictionOrder;
    }

    public Integer getCode() {
        return code;
    }
    
    public int getRestrictionOrder() {
        return restrictionOrder;
    }

    /**
     * Obtiene elemento clase TypeFilterEnum dado un valor. Este método es un sustitutivo
     * del suplantado TypeFilterEnum.valueOf(String)
     * @param s identificador del elemento
     * @return elemento, o null si no existe ninguno con ese identificador
     */
    public static TypeFilterEnum getEnum(Integer s) {
        // Returns null for a code no constant has, and also for a null code.
        return stringHash.get(s);
    }

    @Override
    public String toString() {
        // Returns the constant name, such as "TOTAL", not its numeric code.
        return name();
    }
    
    /**
     * Obtiene el array con todos los códigos de los elementos del enumerado
     * @return array de códigos
     */
    public static Integer[] getCodes() {
        TypeFilterEnum[] vals = TypeFilterEnum.values();
        Integer []result = new Integer[vals.length];
        for (int i=0;i<vals.length;i++) {            
            TypeFilterEnum val = vals[i];
            // Codes come out in declaration order: {1, 2, 3, 4}.
            result[i] = vals[i].code;
        }
        return result;
    }
    
   /**
     * Obtiene el identificador de este valor
     * @return identificador
     */
    public String getName()
    {
        return name();
    }

    /**
     * Determina si una opción de filtro restringe a entidades
     * @param filter
     * @return boolean indicando si el filtro restringe a entidades (cualquier filtro no nulo)
     */
    public final static boolean restrictsEntity(TypeFilterEnum filter)
    {
        // Any non-null filter restricts entities, including TOTAL.
        if (filter!=null)
            return true;
        else
            return false;
    }
    
    /**
     * Determina si una opción de filtro restringe a Organizaciones
     * @param filter
     * @return boolean indicando si el filtro restringe a organizaciones
     */
    public final static boolean restrictsOrganizations(TypeFilterEnum filter)
    {
        // ENTIDAD is the only non-null filter that does not restrict organizations.
        if (filter!=null
            && (filter == TypeFilterEnum.TOTAL
            || filter == TypeFilterEnum.DEPARTAMENTO
            || filter == TypeFilterEnum.ORGANISMO))
            return true;
        else
            return false;
    }

    /**
     * Determina si una opción de filtro restringe a departamentos
     * @param filter
     * @return boolean indicando si el filtro restringe a departamentos
     */
    public final static boolean restrictsDepartment(TypeFilterEnum filter)
    {
        if (filter!=null
            && (filter == TypeFilterEnum.TOTAL
            || filter == TypeFilterEnum.DEPARTAMENTO))
            return true;
        else
            return false;
    }
    
    public boolean allows(TypeFilterEnum desiredFilter)
    {
        // True when this filter's order is not above the desired one. For example, ORGANISMO (20)
        // allows ORGANISMO, DEPARTAMENTO (30) and TOTAL (40), but not ENTIDAD (10). A null desired
        // filter is never allowed.
        if (desiredFilter!=null
            && getRestrictionOrder()<=desiredFilter.getRestrictionOrder())
            return true;
        else
            return false;
    }
}
