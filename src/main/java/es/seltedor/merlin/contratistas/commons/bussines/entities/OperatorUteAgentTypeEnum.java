/*
 * Defines the agent types, each with a one-letter code. getEnum maps a code back to its constant
 * through a map that is filled once when the class loads.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.util.HashMap;

public enum OperatorUteAgentTypeEnum {

	TYPE_UNIQUE("U"),
	TYPE_SIGNER("S")
	;

	private String code;


	OperatorUteAgentTypeEnum( String code )
	{
		this.code= code;
	}

	public String getCode()
	{
		return this.code;
	}


	private static HashMap<String, OperatorUteAgentTypeEnum> hash;
	static
	{
		hash= new HashMap<String, OperatorUteAgentTypeEnum>();
		for( OperatorUteAgentTypeEnum ouates: OperatorUteAgentTypeEnum.values() )
		{
			hash.put( ouates.getCode(), ouates);
		}
	}

	/**
	 * Returns null for an unknown code or null.
	 */
	public static OperatorUteAgentTypeEnum getEnum( String code )
	{
		return hash.get(code);
	}

	@Override
	public String toString()
	{
		// Gives the constant name, not the code.
		return this.name();
	}


}
