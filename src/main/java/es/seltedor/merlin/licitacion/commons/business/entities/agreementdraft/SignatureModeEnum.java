/*
 * Names two signature modes and maps int codes to them: 1 gives MANUSCRITA, 2 gives DIGITAL, and
 * anything else gives null.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.agreementdraft;

public enum SignatureModeEnum {		
	
	MANUSCRITA, DIGITAL;
	
    /**
     * The codes are one above the ordinals (0 and 1), so ordinal() does not reverse this mapping.
     */
    public static SignatureModeEnum fromInteger(int x) {
        switch(x) {
        case 1:
            return MANUSCRITA;
        case 2:
            return DIGITAL;
        }
        return null;
    }
}
