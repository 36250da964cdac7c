/*
 * Four states each carry a one-letter code, and a static map turns a code back into its state.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.milestonedialogue;

import java.util.HashMap;

public enum MilestoneDialogueStateEnum {
    STATUS_PENDIENTE("P"),
    STATUS_EN_PLAZO_DE_PRESENTACION("O"),
    STATUS_FASE_EVALUACION("E"),
    STATUS_FINALIZADO("F");

    private String code;
    /**
     * The static block fills this after all constants exist; codes must stay unique, or a later
     * entry overwrites an earlier one.
     */
    private static HashMap<String,MilestoneDialogueStateEnum> stringHash = new HashMap<String,MilestoneDialogueStateEnum>();

    static {
        for (MilestoneDialogueStateEnum enumValue : values())
            stringHash.put(enumValue.getCode(), enumValue);
    }

    private MilestoneDialogueStateEnum(String code){
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static MilestoneDialogueStateEnum getEnum(String code) {
        // Returns null for unknown or null codes.
        return stringHash.get(code);
    }

    public String toString() {
        return this.name();
    }
}
