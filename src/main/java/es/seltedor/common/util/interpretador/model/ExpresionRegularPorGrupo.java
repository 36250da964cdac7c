package es.seltedor.common.util.interpretador.model;

import java.util.regex.Matcher;

import javax.naming.ldap.LdapName;

/**
 * Obtiene el valor de un grupo de la expresion regular aplicada al valor de un RDN del sujeto.
 */
public class ExpresionRegularPorGrupo extends ExpresionRegular {

	/**
	 * Grupo de la expresion cuyo valor se devuelve (0 es la coincidencia completa)
	 */
	protected int grupo;

	public ExpresionRegularPorGrupo(String claveRdn, String expresionRegular, int grupo) {
		super(claveRdn, expresionRegular);
		this.grupo = grupo;
	}

	/**
	 * @return valor del grupo en la primera coincidencia, o <code>null</code> si la expresion no coincide
	 */
	public String resolverExpresionRegular(LdapName subjectCertificadoParaValidar) {
		Matcher m = generarExpresionRegular(obtenerValorRdnFromSubjectAValidar(subjectCertificadoParaValidar));
		return m.find() ? m.group(this.grupo) : null;
	}
}
