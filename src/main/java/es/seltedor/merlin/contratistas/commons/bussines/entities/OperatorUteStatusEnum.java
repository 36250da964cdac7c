/*
 * Defines five UTE statuses, each with a one-letter code and a numeric value from 1 to 5. Either
 * key finds its status through one of two maps, which are filled once when the class loads.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.util.HashMap;

public enum OperatorUteStatusEnum {

	//En Edicion
    STATUS_EDITION("E",1),

	//Pendiente de aceptación
    STATUS_ACEPTATION_PENDING("P",2),

	//Pendiente de firma
    STATUS_SIGNATURE_PENDING("S",3),

	//Creada
    STATUS_CREATED("C",4),

	//En histórico
    STATUS_HISTORICAL("H",5);

	private String code;
	private int    value;
    private static HashMap< String, OperatorUteStatusEnum > stringHash = new HashMap<>();
	private static HashMap< Integer, OperatorUteStatusEnum > intHash = new HashMap<>();
	static {
		// Codes and values are all distinct, so no entry overwrites another.
		for ( OperatorUteStatusEnum ouse : OperatorUteStatusEnum.values() ) {
			stringHash.put( ouse.getCode(), ouse );
			intHash.put( ouse.getValue(), ouse );
        } // for
    } // static


    //constructores
	OperatorUteStatusEnum ( String code , int value ) {
		this.code = code;
		this.value = value;
    } // constructor

    public String getCode() {
		return this.code;
    } // getCode

	public static OperatorUteStatusEnum getEnum( String s ) {
		// A code with no matching status returns null; for example, "C" gives STATUS_CREATED and
		// "X" gives null.
		return stringHash.get( s );
	} // getEnum

	public static OperatorUteStatusEnum getEnum( Integer s ) {
		return intHash.get( s );
	} // getEnum

	@Override
	public String toString() {
		// Returns the constant name, such as STATUS_CREATED, rather than the code.
		return this.name();
	} // toString

	public int getValue() {

		return value;
	}
}
