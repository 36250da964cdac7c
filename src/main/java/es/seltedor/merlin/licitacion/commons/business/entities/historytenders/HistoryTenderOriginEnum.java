package es.seltedor.merlin.licitacion.commons.business.entities.historytenders;

import java.util.HashMap;

/**
 * Indica el origen del histórico de ofertas
 */
public enum HistoryTenderOriginEnum {
	/**
	 * Codes and values must stay unique. The lookup maps keep only the last constant for a
	 * repeated key.
	 */
	ORIGEN_NUEVA_OFERTA ("NO", 1), 
	ORIGEN_FINAL_RESTINGIDO ("FR", 2), 
	ORIGEN_OFERTAS_DIALOGOS ("OD", 3),
	ORIGEN_CIERRE_FASE_DIALOGO ("CF", 4),
	ORIGEN_OFERTA_PAPEL ("OP", 5),
	ORIGEN_FIN_AP_DOCUMENTACION_DC ("AD", 6)
	;

	// Datos del enumerados
	private String code;
	private int value;

	// Indices de acceso para retorno del enumerado en base al código y al valor
	private static HashMap<String, HistoryTenderOriginEnum> stringHash = new HashMap<String, HistoryTenderOriginEnum>();
	private static HashMap<Integer, HistoryTenderOriginEnum> intHash = new HashMap<Integer, HistoryTenderOriginEnum>();

	static {
		// Runs after every constant has been constructed, so values() is complete here.
		for(HistoryTenderOriginEnum enumValue : HistoryTenderOriginEnum.values()) {
			stringHash.put(enumValue.getCode(), enumValue);
			intHash.put(enumValue.getValue(), enumValue);
		}
	}

	/**
	 * Constructor del código con el valor del HistoryTenderOriginEnum
	 * @param code
	 * @param value
	 */
	private HistoryTenderOriginEnum(String code, int value) {
		this.code = code;
		this.value = value;
	}

	/**
	 * @return código del HistoryTenderOriginEnum
	 */
	public String getCode() {
		return this.code;
	}

	/**
	 * Obtiene del enumerado el estado en base al código
	 * @param s 
	 * @return HistoryTenderOriginEnum enumerado 
	 */
	public static HistoryTenderOriginEnum getEnum(String s) {
		// Returns null for an unknown or null code.
		return stringHash.get(s);
	}
	
	/**
	 * Obtiene del enumerado el estado en base al valor
	 * @param s 
	 * @return HistoryTenderOriginEnum enumerado
	 */
	public static HistoryTenderOriginEnum getEnum(Integer s) {
		// Returns null for an unknown or null value.
		return intHash.get(s);
	}

	@Override
	public String toString() {
		// Gives the constant name, not the code. Use getCode or getValue for persisted data.
		return this.name();
	}

	/**
	 * @return valor del HistoryTenderOriginEnum
	 */
	public int getValue() {
		return this.value;
	}
}
