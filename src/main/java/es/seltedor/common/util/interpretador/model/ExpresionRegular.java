package es.seltedor.common.util.interpretador.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

/**
 * CLase abstracta para modelar el comportamiento especifico de la expresión regular resolución del certificado. 
 *
 */
public abstract class ExpresionRegular {

	/**
	 * Clave identificadora  de rdn 
	 */
	protected String claveRdn;
	
	
	/**
	 * Expresion regular que debe aplicarse   
	 */
	protected String expresionRegular;
	
	
	
	/**
	 * @param claveRdn
	 * @param expresionRegular
	 */
	public ExpresionRegular(String claveRdn, String expresionRegular) {
		super();
		this.claveRdn = claveRdn;
		this.expresionRegular = expresionRegular;
	}
	
	
	/***
	 * 
	 * @param subjectCertificadoParaValidar
	 * @return Valor obtenido después de aplicar una expresión regular a uncampo 
	 */
	public abstract String resolverExpresionRegular(LdapName subjectCertificadoParaValidar);
	
	
	/***
	 * 
	 * @param cadena
	 * @return Matcher para obtener el campo del Certificado después de aplciar la expresión regular 
	 */
	protected Matcher generarExpresionRegular(String cadena){
		// Compiled on every call, so an invalid expression fails here, not at construction. The
		// matcher is returned unevaluated; callers must run find or matches before reading groups.
		Pattern patronRegular = Pattern.compile(this.expresionRegular);
		return patronRegular.matcher(cadena);
	}
	
	
	/**
	 * Valor del campo indicado como parametro.
	 * @param subjectCertificadoParaValidar SUBJECT del certificado en formato DN
	 * @return Valor del rdn de clave claveRdn para el certificado que estamos validando. Si no existe el valor se devuelve vacio
	 */
	protected String obtenerValorRdnFromSubjectAValidar(LdapName subjectCertificadoParaValidar){
		// Returns the first match in getRdns order, rightmost RDN first. The type comparison is
		// exact and case-sensitive, so claveRdn must be written as the type appears in the
		// subject, e.g. "CN" or "OID.2.5.4.13".
		if (subjectCertificadoParaValidar!=null && !subjectCertificadoParaValidar.isEmpty() && this.claveRdn!=null){
			for(Rdn clave:subjectCertificadoParaValidar.getRdns()){
				if (this.claveRdn.equals(clave.getType())){
					return clave.getValue().toString();
				}	
	        }
		}
		return "";
	}
	
}
