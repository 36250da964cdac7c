package es.seltedor.merlin.licitacion.commons.utils.integraciones.gv.utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * M&eacute;todos de codificaci&oacute;n/decodificaci&oacute;n en Base64
 */
public class Base64 {

	public Base64() {
	}

	/**
	 * Devuelve los bytes correspondientes a decodificar un valor en Base64
	 * 
	 * @param strEncData
	 *            Valor codificado
	 * @return Valor decodificado
	 */
	public static byte[] decode(String strEncData) throws IOException {
		byte[] baDecData;
		// MIME decoder: line breaks and other characters outside the Base64 alphabet are skipped.
		baDecData = java.util.Base64.getMimeDecoder().decode(strEncData);

		return baDecData;
	}

	/**
	 * Devuelve la cadena correspondiente a decodificar un valor en Base64 con
	 * el conjunto de caracteres por defecto.
	 * 
	 * @param strEncData
	 *            Valor codificado
	 * @return Valor decodificado
	 */
	public static String decodeToString(String strEncData) throws IOException {
		String strDecData = null;
		byte[] baDecData = decode(strEncData);
		// Uses the platform default charset, so the result depends on the JVM settings.
		strDecData = new String(baDecData);
		return strDecData;
	}

	/**
	 * Devuelve la cadena correspondiente a decodificar un valor en Base64 con
	 * el conjunto de caracteres que indique <code>encoding</code>.
	 * 
	 * @param strEncData
	 *            Valor codificado
	 * @param encoding
	 *            Conjunto de caracteres con los que se decodifica el valor
	 * @return Valor decodificado
	 */
	public static String decodeToString(String strEncData, String encoding)
			throws IOException {
		try {
			String strDecData = null;
			byte[] baDecData = decode(strEncData);
			strDecData = new String(baDecData, encoding);
			return strDecData;
		} catch (UnsupportedEncodingException uee) {
			// An unknown encoding name becomes an unchecked RuntimeException, not an IOException.
			throw new RuntimeException("No se puede codificar a " + encoding);
		}
	}

	/**
	 * Devuelve la cadena correspondientes a codificar en Base64 un array de
	 * bytes
	 * 
	 * @param baDecData
	 *            valor sin codificar
	 * @return Valor codificado
	 */
	public static String encode(byte baDecData[]) {
		// The MIME encoder splits its output into lines of 76 characters, so the result can
		// contain line breaks.
		return java.util.Base64.getMimeEncoder().encodeToString(baDecData);
	}

	/**
	 * Devuelve la cadena correspondientes a codificar en Base64 una cadena con
	 * el conjunto de caracteres por defecto
	 * 
	 * @param strDecData
	 *            Cadena con el documento a codificar
	 * @return Valor codificado
	 */
	public static String encodeString(String strDecData) {
		String strEncData = null;
		// The bytes use the platform default charset; use the two-argument overload for a fixed
		// charset.
		byte baDecData[] = strDecData.getBytes();
		strEncData = encode(baDecData);
		return strEncData;
	}

	/**
	 * Devuelve la cadena correspondientes a codificar en Base64 una cadena en el
	 * juego de caracteres que indique {@code encoding}
	 * 
	 * @param strDecData
	 *            Cadena con el documento a codificar
	 * @param encoding
	 *            Conjunto de caracteres con los que se codifica el documento
	 *            original
	 * @return Valor codificado
	 */
	public static String encodeString(String strDecData, String encoding) {
		try {
			String strEncData = null;
			byte baDecData[] = strDecData.getBytes(encoding);
			strEncData = encode(baDecData);
			return strEncData;
		} catch (UnsupportedEncodingException uee) {
			// An unknown encoding name becomes an unchecked RuntimeException.
			throw new RuntimeException("No se puede codificar a " + encoding);
		}
	}
}
