package es.seltedor.merlin.licitacion.commons.business.entities.registrationrequest;

/**
 * Posibles estados de una solicitud de registro
 */
public enum RegistrationRequestStatusEnum {
	/** Solicitud creada, pendiente de ser procesada **/
	CREADA,
	/** Estado transitorio que indica que se están creando las entidades **/
	CREACION_ENTIDADES,
	/** Estado transitorio que indica que se están creando los usuarios **/
	CREACION_USUARIOS,
	/** Estado transitorio que indica que se están creando las empresas **/
	CREACION_EMPRESAS,
	/** Estado transitorio que indica que se está finalizando la creación **/
	CREACION_FINALIZADA,
	/** Todo creado, a falta de validación de los datos y puesta en producción **/
	PENDIENTE_VALIDACION,
	/** Finalizado el proceso, y usuario puede ser activado **/
	ACTIVA,
	
	/**
	 * The DAO filters states by ordinal(), so reordering or inserting constants changes which
	 * stored rows match. New states belong at the end.
	 */
	CADUCADA,
	BORRADA,
	HISTORICO,
	RECHAZADA;

	public String toString() {
		return name();
	}
}
