/*
 * Reuses the group extraction of its parent and upper-cases the result, so an expression that does
 * not match still yields null.
 */
package es.seltedor.common.util.interpretador.model;

import javax.naming.ldap.LdapName;

/**
 * Como {@link ExpresionRegularPorGrupo}, devolviendo el valor en mayusculas.
 */
public class ExpresionRegularPorGrupoMayusculas extends ExpresionRegularPorGrupo {

	public ExpresionRegularPorGrupoMayusculas(String claveRdn, String expresionRegular, int grupo) {
		super(claveRdn, expresionRegular, grupo);
	}

	public String resolverExpresionRegular(LdapName subjectCertificadoParaValidar) {
		String valor = super.resolverExpresionRegular(subjectCertificadoParaValidar);
		// The null check returns a failed match as null instead of calling toUpperCase on it.
		return valor != null ? valor.toUpperCase() : null;
	}
}
