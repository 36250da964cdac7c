package es.seltedor.common.util.interpretador.model;

import java.util.regex.Matcher;

import javax.naming.ldap.LdapName;

/**
 * Obtiene el texto que va desde el comienzo de un grupo hasta el final de otro de la expresion regular aplicada al
 * valor de un RDN del sujeto.
 */
public class ExpresionRegularPorIntervalo extends ExpresionRegular {

	protected int grupoInicio;

	protected int grupoFin;

	public ExpresionRegularPorIntervalo(String claveRdn, String expresionRegular, int grupoInicio, int grupoFin) {
		super(claveRdn, expresionRegular);
		this.grupoInicio = grupoInicio;
		this.grupoFin = grupoFin;
	}

	/**
	 * @return el texto entre el inicio de grupoInicio y el fin de grupoFin, o <code>null</code> si no coincide
	 */
	public String resolverExpresionRegular(LdapName subjectCertificadoParaValidar) {
		String valor = obtenerValorRdnFromSubjectAValidar(subjectCertificadoParaValidar);
		Matcher m = generarExpresionRegular(valor);
		return m.find() ? valor.substring(m.start(this.grupoInicio), m.end(this.grupoFin)) : null;
	}
}
