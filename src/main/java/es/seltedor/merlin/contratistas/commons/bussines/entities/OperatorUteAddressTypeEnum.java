/*
 * Maps each of the two address types to a one-letter code and back, using a static map filled once
 * from values() when the enum class loads.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.util.HashMap;

public enum OperatorUteAddressTypeEnum {

	A_EFECTOS_DE_NOTIFICACION	("N"),
	DOMICILIO_SOCIAL 			("S");
	
	private String code;
	private static HashMap<String,OperatorUteAddressTypeEnum> hash = new HashMap<String,OperatorUteAddressTypeEnum>();
	static {
		for (OperatorUteAddressTypeEnum e : OperatorUteAddressTypeEnum.values()) 
			hash.put(e.getCode(),e);
	}
	
	OperatorUteAddressTypeEnum(String code)
  	{
    		this.code = code;
  	}

  	public String getCode()
  	{
    		return code;
  	}

	/**
	 * Returns null for null or for any code other than "N" or "S"; the lookup is case-sensitive.
	 */
	public static OperatorUteAddressTypeEnum getEnum(String code) 
	{
		return hash.get(code);
	}   

	@Override
	public String toString() 
	{
		return name ();
	}
	
}
