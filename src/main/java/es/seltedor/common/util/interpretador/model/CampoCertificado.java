package es.seltedor.common.util.interpretador.model;

/**
 * El Campo Certificado permite almacenar un campo dentro del certificado y una expresión regular
 * para obtener el valor  
 *  
 *
 */
public class CampoCertificado {
	/**
	 * Valor del atributo cuyo valor queremos resolver 
	 */
	private String valorOID;
	
	/**
	 * Expresion regular para resolver el valor del campo dentro del certificado
	 */
	private ExpresionRegular expresionRegularFromDN;
	
	
	/**
	 * Both values are stored as given. ClaseCertificado resolves the expression without a null
	 * check, so each field it looks up needs a non-null expression.
	 */
	public CampoCertificado(String unOID, ExpresionRegular unaExpresionRegular) {
		this.valorOID = unOID;
		this.expresionRegularFromDN = unaExpresionRegular;
	}

	
	/**
	 * 
	 * @return String para mostrar cual es el campo del DN y cual es la expresion regular
	 */
	public String toString (){
		StringBuffer textoAMostrar = new StringBuffer();
		textoAMostrar.append(" OID:").append(this.valorOID).append(" expresion regular:").append(this.expresionRegularFromDN);
		return textoAMostrar.toString();
	}

	public ExpresionRegular getExpresionRegularFromDN() {
		return expresionRegularFromDN;
	}

	
	/**
	 * Key looked up in the alternate-name extension map before the expression is tried on the
	 * subject.
	 */
	public String getValorOID() {
		return valorOID;
	}
	
	
}
