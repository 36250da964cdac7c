package es.seltedor.merlin.licitacion.commons.business.entities.criterialots;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumerado para los tipos de criterio de adjudicación.
 *
 */
public enum CriteriaTypeEnum
{
    SUBASTA("S"),
    NO_CUANTIFICABLE("N"),
    CUANTIFICABLE("C");

    private String code = null;

    private static final Map<String, CriteriaTypeEnum> CODES =
            new HashMap<String, CriteriaTypeEnum>(3);

    /**
     * Runs after all constants exist and maps each code to its constant. Codes must stay unique,
     * or a later constant would replace an earlier entry.
     */
    static
    {
        for(CriteriaTypeEnum enumValue : values())
        {
            CODES.put(enumValue.getCode(), enumValue);
        }
    }

    /**
     * Asigna el codigo del enumerado.
     *
     * @param code el codigo
     */
    private CriteriaTypeEnum(String code)
    {
        this.code = code;
    }

    /**
     * Obtiene el codigo del enumerado.
     *
     * @return el codigo
     */
    public String getCode()
    {
        return code;
    }

    /**
     * Obtiene el enumerado con el codigo indicado.
     *
     * @param code el codigo
     * @return el enumerado con ese codigo
     */
    public static CriteriaTypeEnum getEnum(String code)
    {
        // An unknown or null code returns null instead of throwing.
        return CODES.get(code);
    }
}
