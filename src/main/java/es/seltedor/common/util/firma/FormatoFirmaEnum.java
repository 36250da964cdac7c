package es.seltedor.common.util.firma;

/**
 * Enumeración de los tipos de formato de firma admitidos.
 * 
 */
public enum FormatoFirmaEnum {
	/**
	 * CAdES and PAdES build on CMS, while XAdES is the XML-based format.
	 */
	CMS, CADES, XADES, PADES;
}
