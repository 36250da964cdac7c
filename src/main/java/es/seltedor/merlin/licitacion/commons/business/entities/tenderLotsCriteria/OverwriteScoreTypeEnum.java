package es.seltedor.merlin.licitacion.commons.business.entities.tenderLotsCriteria;

import java.util.HashMap;

public enum OverwriteScoreTypeEnum {
	SIN_MODIFICAR(0), 
	AUTOMATICA(1), 
	MANUAL(2) ;
	
    private int value;
    /**
     * This maps a stored database value back to its constant and is filled once when the class
     * loads. getEnum returns null for a value with no constant.
     */
    private static HashMap<Integer, OverwriteScoreTypeEnum> intHash= new HashMap<Integer, OverwriteScoreTypeEnum>();
    
    
    static {
		for (OverwriteScoreTypeEnum enumValue : OverwriteScoreTypeEnum.values())
		{
		  intHash.put(enumValue.getValue(), enumValue);
		}
	}
    
    /**
	 * Valor del estado para la base de datos
	 * 
	 * @param value
	 */
	private OverwriteScoreTypeEnum(int value)
	{
		this.value = value;
	}
    
    public static OverwriteScoreTypeEnum getEnum(int s) {
         return intHash.get(s);
     }
    public String toString() {
        return this.name();
    }
	/**
	 * Obtener el valor del enumerado almacenado en base de datos
	 * 
	 * @return
	 */
	public int getValue()
	{
		return value;
	}



}
