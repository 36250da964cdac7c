/*
 * Maps each document type to a one-letter code and back.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.util.HashMap;

public enum OperatorUteDocumentTypeEnum {
	
	TYPE_INTENT("I"),TYPE_REGISTRY("R");
	
	private String code;
	private static HashMap<String, OperatorUteDocumentTypeEnum> hash;
	
	static {
		hash = new HashMap<String, OperatorUteDocumentTypeEnum>();
		
		for (OperatorUteDocumentTypeEnum e : values()) {
			hash.put(e.getCode(), e);
		}
	}
	
	private OperatorUteDocumentTypeEnum(String code){
		this.code=code;
	}
	
	public String getCode(){
		return code;
	}
	
	/**
	 * Returns null for an unknown or null code.
	 */
	public static OperatorUteDocumentTypeEnum getEnum(String code){
		return hash.get(code);
	}
	
	@Override
	public String toString() {
		// Prints the constant name, for example TYPE_REGISTRY, not its code.
		return name();
	}
}
