package es.seltedor.common.util.interpretador;

/**
 * Opciones con las que el interpretador rellena los datos de un certificado.
 */
public class ConfiguracionInterpretador {

	/**
	 * Usar el nombre de autoridad configurado en la clase (si lo hay) en lugar del O del certificado raiz
	 */
	private boolean usarNombreAutoridadFormateadoSiExiste;

	/**
	 * Usar el nombre de clase configurado (si lo hay) en lugar del ultimo RDN del sujeto del certificado raiz
	 */
	private boolean usarNombreClaseCertificadoSiExiste;

	/**
	 * Buscar primero los datos por OID en la extension de nombres alternativos del sujeto
	 */
	private boolean usarOIDParaObtenerDatosCertificado;

	public ConfiguracionInterpretador(boolean usarNombreAutoridadFormateadoSiExiste,
			boolean usarNombreClaseCertificadoSiExiste, boolean usarOIDParaObtenerDatosCertificado) {
		this.usarNombreAutoridadFormateadoSiExiste = usarNombreAutoridadFormateadoSiExiste;
		this.usarNombreClaseCertificadoSiExiste = usarNombreClaseCertificadoSiExiste;
		this.usarOIDParaObtenerDatosCertificado = usarOIDParaObtenerDatosCertificado;
	}

	public boolean isUsarNombreAutoridadFormateadoSiExiste() {
		return usarNombreAutoridadFormateadoSiExiste;
	}

	public boolean isUsarNombreClaseCertificadoSiExiste() {
		return usarNombreClaseCertificadoSiExiste;
	}

	public boolean isUsarOIDParaObtenerDatosCertificado() {
		return usarOIDParaObtenerDatosCertificado;
	}
}
