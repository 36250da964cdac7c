package es.seltedor.common.util.firma;

/**
 * Enumeracion de tipos de encapsulación de la firma.
 * 
 */
public enum EncapsulacionFirmaEnum {
	/**
	 * ATTACHED keeps the signed content inside the signature; DETACHED keeps it outside, and it
	 * must be supplied separately.
	 */
	ATTACHED, DETACHED;
}
