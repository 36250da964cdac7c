/*
 * Lists the three version states, each carrying a one-letter code. A map, filled once when the
 * class loads, gives the reverse lookup from code to constant.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.documentversion;

import java.util.HashMap;

/**
 * Lista de estados para versiones.
 *
 */
public enum DocumentVersionStateEnum {

	STATUS_VIGENTE("V"),
	STATUS_HISTORICO("H"),
	STATUS_TEMPORAL("T");
	
	private String code;
	
	/**
	 * @param code
	 */
	private DocumentVersionStateEnum(String code) {
		this.code = code;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}


	private static HashMap<String,DocumentVersionStateEnum> stringHash = new HashMap<String,DocumentVersionStateEnum>();
	static {
		for (DocumentVersionStateEnum value : DocumentVersionStateEnum.values()) {
	      stringHash.put(value.getCode(),value);
	     }
	}
	
	/**
	 * Returns null for a code that is unknown or null; for example, getEnum("H") gives
	 * STATUS_HISTORICO.
	 */
	public static DocumentVersionStateEnum getEnum(String value) {
		return  stringHash.get(value);
	}

	
	/* (non-Javadoc)
	 * @see java.lang.Enum#toString()
	 */
	public String toString() {
		return this.name();
	}
	
	
}
