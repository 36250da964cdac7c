/*
 * Holds the fixed string codes used to write and filter audit traces: severity levels, the module
 * that produced a trace, a placeholder user, the kinds of entity a trace can refer to, and
 * operation identifiers. The *_VALIDVALUES arrays group the allowed level, module and operation
 * codes so a value can be checked against them; the reference kinds have no such array. Every
 * member is static except the javassist field handler, which is kept for Hibernate field
 * interception, and instances can only be created inside the class.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.auditlog;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Implements FieldHandled only to hold a FieldHandler for bytecode field interception; it has no
 * other instance state.
 */
public final class AuditLogConstants implements FieldHandled {

	// Niveles de las trazas.
	public static final String LEVEL_INFO = "INFO";
	/**
	 * The audit DAO filters by level with Restrictions.eq, an exact string comparison, so stored
	 * traces must use these spellings to be found.
	 */
	public static final String LEVEL_WARN = "WARN";
	public static final String LEVEL_ERROR = "ERROR";
	/**
	 * Holds the three level codes; a level not in this array is not one of the defined levels.
	 */
	public static final String[] LEVEL_VALIDVALUES = {LEVEL_INFO, LEVEL_WARN, LEVEL_ERROR};

	// Identificadores del modulo que genera las trazas.
	public static final String MODULE_INTRANET_LICITACION = "NTRA_LICT";
	/**
	 * Module codes distinguish intranet from internet and tendering from the GPA side; MODULE_NA
	 * marks traces whose module does not apply.
	 */
	public static final String MODULE_INTRANET_CONTRA = "NTRA_GPA";
	public static final String MODULE_INTERNET_LICITACION = "NTER_LICT";
	public static final String MODULE_INTERNET_CONTRA = "NTER_GPA";
	public static final String MODULE_NOTFS = "NOTIFICN";
	public static final String MODULE_NA = "NA";
	/**
	 * Six entries, one for each module constant, with MODULE_NA listed first.
	 */
	public static final String[] MODULE_VALIDVALUES =
		{MODULE_NA, MODULE_INTRANET_LICITACION, MODULE_INTRANET_CONTRA,
		 MODULE_INTERNET_LICITACION, MODULE_INTERNET_CONTRA, MODULE_NOTFS};

	// Usuario NO APLICABLE.
	public static final String USER_NA = "_SYSTEM_";

	// Constantes para determinar las asociaciones de todas las operaciones.
	public static final String REFERENCE_CALLFORTENDERS = "CallForTenders";
	/**
	 * Names the kind of entity a trace is associated with; the audit DAO matches such a name
	 * together with an oid against each of a trace's four reference slots.
	 */
	public static final String REFERENCE_ORGANIZATIONS = "Organizations";
	public static final String REFERENCE_ECONOMICOPERATOR = "OperatorData";
	public static final String REFERENCE_UTE = "OperatorUte";
	public static final String REFERENCE_NOTIFICATION = "Notifications";
	public static final String REFERENCE_EVENTINBOXGESTOR = "EventInboxGestor";
	public static final String REFERENCE_DOCUMENTUPLOAD = "TenderDocumentUpload";
	public static final String REFERENCE_AUCTION = "Auction";

	// Operaciones del Registro.
	public static final String OPERATION_AUTENTICACION = "autenticacion";
	/**
	 * The INI/FIN pairs mark the start and end of each opening act, one pair each for DOC, NC and
	 * C.
	 */
	public static final String OPERATION_INI_ACTO_APERTURA_DOC = "iniAperturaDoc";
	public static final String OPERATION_FIN_ACTO_APERTURA_DOC = "finAperturaDoc";
	public static final String OPERATION_INI_ACTO_APERTURA_NC = "iniAperturaNC";
	public static final String OPERATION_FIN_ACTO_APERTURA_NC = "finAperturaNC";
	public static final String OPERATION_INI_ACTO_APERTURA_C = "iniAperturaC";
	public static final String OPERATION_FIN_ACTO_APERTURA_C = "finAperturaC";
	public static final String OPERATION_ADJUDICACION = "adjudicacion";
    /**
     * Decisions on GPA requests: accept, reject, request correction or modify.
     */
    public static final String OPERATION_GPA_ACEPTAR = "gpaAceptarSol";
    public static final String OPERATION_GPA_RECHAZAR = "gpaRechazarSol";
    public static final String OPERATION_GPA_SUBSANAR = "gpaSubsanarSol";
    public static final String OPERATION_GPA_MODIFICAR = "gpaModificrSol";
        
    // Acciones tal y como las lanza internet.
    public static final String OPERATION_FIN_CREARLICITACION = "finNuevaLicit";
    /**
     * These codes identify the action as it is raised from the internet side, so a trace can be
     * matched to the user action that caused it.
     */
    public static final String OPERATION_LICIT_PUBLICAR = "pubLicit";
    public static final String OPERATION_LICIT_MODIFICAR = "modifLicit";
    public static final String OPERATION_LICIT_MODIFICAR_MESA = "modifMesaLicit";
    public static final String OPERATION_NOTIFICAR = "notificar";
    public static final String OPERATION_REGISTRAR_OFERTA = "regOferta";
    public static final String OPERATION_GPA_REGISTRAR_SOL = "gpaRegistrar";
    public static final String OPERATION_UTE_REGISTRAR_SOL = "uteRegistrar";    
    public static final String OPERATION_NUEVACOMUNICACION = "nuevaComm";
    public static final String OPERATION_LICIT_PUBCAMBIODOCS = "pubCbDocsLicit";
    
    // Verificacion de documentos subidos.
    public static final String OPERATION_VERIFICAR_DOCUMENTOS_S2 = "documentUploads2";
    /**
     * One code for each document-upload verification step, S2 to S4.
     */
    public static final String OPERATION_VERIFICAR_DOCUMENTOS_S3 = "documentUploads3";
    public static final String OPERATION_VERIFICAR_DOCUMENTOS_S4 = "documentUploads4";

    // Operaciones realizadas sobre subastas.
    public static final String OPERATION_ACCESO_SUBASTA = "accesoSubasta";
    /**
     * Auction events in the order a bidder meets them: access, acceptance of the terms, then bid
     * submission.
     */
    public static final String OPERATION_ACEPTACION_SUBASTA = "aceptacionSubasta";
    public static final String OPERATION_PUJA_SUBASTA = "presentacionPuja";

    // Operaciones llevadas a cabo directamente por las entidades.
    public static final String OPERATION_ENTIDAD_ACEPTAR_SOLICITUD = "acepSolRegistro";
    /**
     * Decisions on registration requests made by the entities themselves: accept, reject, renew or
     * withdraw.
     */
    public static final String OPERATION_ENTIDAD_RECHAZAR_SOLICITUD = "rechSolRegistro";
    public static final String OPERATION_ENTIDAD_RENOVAR_SOLICITUD = "renoSolRegistro";
    public static final String OPERATION_ENTIDAD_BAJA_SOLICITUD = "bajSolRegistro";

    // Operaciones sobre contrasenas.
    public static final String OPERATION_RESET_PASSWORD = "fijarContrasena";

    /**
     * Contains each OPERATION_ constant declared above exactly once, 33 in all, but not in
     * declaration order. A new operation must also be added here to pass checks made against this
     * array.
     */
    public static final String[] OPERATIONS_VALIDVALUES = {
                                                                OPERATION_AUTENTICACION,
                                                                OPERATION_INI_ACTO_APERTURA_DOC,
                                                                OPERATION_FIN_ACTO_APERTURA_DOC,
                                                                OPERATION_INI_ACTO_APERTURA_NC,
                                                                OPERATION_FIN_ACTO_APERTURA_NC,
                                                                OPERATION_INI_ACTO_APERTURA_C,
                                                                OPERATION_FIN_ACTO_APERTURA_C,
                                                                OPERATION_ADJUDICACION,
                                                                OPERATION_GPA_ACEPTAR,
                                                                OPERATION_GPA_RECHAZAR,
                                                                OPERATION_GPA_SUBSANAR,
                                                                OPERATION_GPA_MODIFICAR,
                                                                OPERATION_GPA_REGISTRAR_SOL,
                                                                OPERATION_UTE_REGISTRAR_SOL,
                                                                OPERATION_FIN_CREARLICITACION,
                                                                OPERATION_LICIT_PUBLICAR,
                                                                OPERATION_LICIT_MODIFICAR,
                                                                OPERATION_LICIT_MODIFICAR_MESA,
                                                                OPERATION_NOTIFICAR,
                                                                OPERATION_REGISTRAR_OFERTA,
                                                                OPERATION_NUEVACOMUNICACION,
                                                                OPERATION_LICIT_PUBCAMBIODOCS,
                                                                OPERATION_VERIFICAR_DOCUMENTOS_S2,
                                                                OPERATION_VERIFICAR_DOCUMENTOS_S3,
                                                                OPERATION_VERIFICAR_DOCUMENTOS_S4,
                                                                OPERATION_ENTIDAD_ACEPTAR_SOLICITUD,
                                                                OPERATION_ENTIDAD_RECHAZAR_SOLICITUD,
                                                                OPERATION_ENTIDAD_RENOVAR_SOLICITUD,
                                                                OPERATION_ENTIDAD_BAJA_SOLICITUD,
										OPERATION_ACCESO_SUBASTA,
										OPERATION_ACEPTACION_SUBASTA,
										OPERATION_PUJA_SUBASTA,
                                                                OPERATION_RESET_PASSWORD
                                                          };

	// Soporte de FieldHandled para la intercepcion de campos de Hibernate/javassist.
	private transient FieldHandler fieldHandler;

	/**
	 * Returns the handler that the bytecode instrumentation installed through setFieldHandler, or
	 * null if none was set; the field is transient, so the handler is not serialized.
	 */
	public FieldHandler getFieldHandler() {
		return fieldHandler;
	}

	/**
	 * Called by the instrumentation to install the interceptor; it only stores the reference.
	 */
	public void setFieldHandler(FieldHandler handler) {
		fieldHandler = handler;
	}

	/**
	 * Private, so the class is used only through its static constants.
	 */
	private AuditLogConstants(){ return; }

}
