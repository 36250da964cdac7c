/*
 * Gathers shared constants: numeric codes for person, document, registry-process and
 * enrollment-state types; description strings; UI modes and form actions; session attribute keys;
 * tender-state codes; and a few prefixes. One value is read from configuration when the class
 * initializes. String and int finals that are compile-time constants are copied into the classes
 * that use them, so changing one here means rebuilding those classes, while the Long values are
 * read at runtime.
 */
package es.seltedor.merlin.contratistas.commons.utils;

import es.seltedor.merlin.licitacion.commons.utils.Propiedades;

public class Constantes {

    /**
     * Same text as ESTADOLIC_PLAZO_PRESENTACION further down, so a comparison against either one
     * matches the same value.
     */
    public static final String ESTADO_PP = "PP";
    // Descripción correspondiente al estado PP
    public static final String DESCRIPCION_PP = "Oferta Presentada";

    // Tipo de personas:
    public static final Long TIPO_PERSONA_FISICA = 1L;
    /**
     * Boxed Long codes; compare them with equals, since == on Long checks identity and only
     * happens to work for values inside the Long cache.
     */
    public static final Long TIPO_PERSONA_JURIDICA = 2L;
    public static final Long TIPO_PERSONA_UTE = 3L;

    // tipos de documento:
    public static final Long TIPO_DOC_NIF = 1L;
    public static final Long TIPO_DOC_CIF = 2L;
    public static final Long TIPO_DOC_DUNS = 3L;
    public static final Long TIPO_DOC_VIES = 4L;
    public static final Long TIPO_DOC_UTE_TEMP = 5L;

    public static final String DNI_NOTIFICACION_SERVIDOR = "00000000T";

    // Tipo de registro
    public static final Long TIPOPROCNOTIF_CONTRA = 1L;
    public static final Long TIPOPROCNOTIF_GPA = 2L;
    public static final Long TIPOPROCNOTIF_UTE = 3L;

    /**
     * Plain int codes, unlike the Long TIPOPROCNOTIF_* values above. PROC_UTE is 14 while
     * TIPOPROCNOTIF_UTE is 3, so the two sets are not interchangeable.
     */
    public static final int PROC_GPA = 7;
    public static final int PROC_UTE = 14;

    // Estado del matriculado:
    public static final Long ESTADO_VACIO = 0L;
    /**
     * States run from 0 through 8 in the order declared here.
     */
    public static final Long ESTADO_EN_EDICION = 1L;
    public static final Long ESTADO_EN_REGISTRO = 2L;
    public static final Long ESTADO_EN_TRAMITACION = 3L;
    public static final Long ESTADO_ACEPTADA = 4L;
    public static final Long ESTADO_RECHAZADA = 5L;
    public static final Long ESTADO_HISTORICO = 6L;
    public static final Long ESTADO_EN_SUBSANACION = 7L;
    public static final Long ESTADO_ACEPTACION_PROVISIONAL = 8L;

    public static final String ESTADO_ACEPTADA_DESC = "ACEPTADA";
    public static final String ESTADO_EN_EDICION_DESC = "EDICION";
    public static final String ESTADO_RECHAZADA_DESC = "RECHAZADA";

    public static final String ESTADO_SUBSANACION_DESC = "SUBSANACION";
    public static final String ESTADO_HISTORICO_DESC = "HISTORICO";

    /**
     * Same text as ESTADO_ACEPTADA_DESC, so the description alone cannot tell provisional
     * acceptance from final acceptance; ESTADO_ACEPTACION_PROVISIONAL_DESC carries distinct text.
     */
    public static final String ESTADO_ACEPTADA_PROV_DESC = "ACEPTADA";
    public static final String ESTADO_ACEPTACION_PROVISIONAL_DESC = "ACEPTACION PROVISIONAL";

    // Tipos de dirección
    public static final Long DIRECCION_SOCIAL = 1L;
    public static final Long DIRECCION_NOTIFICACION = 2L;

    public static final String MODO_EDITAR = "EDITAR";
    public static final String MODO_ASIGNAR = "ASIGNAR";
    public static final String MODO_TRAMITAR = "TRAMITAR";
    public static final String MODO_CONSULTAR = "CONSULTAR";

    /**
     * Pattern with a two-digit day and month and a four-digit year; MM is month, whereas lowercase
     * mm would be minutes.
     */
    public static final String MASCARA_FECHA = "dd/MM/yyyy";

    // constante para representar cuando no se ha seleccionado ninguna provincia
    public static final String PROVINCIA_VACIA = "00";

    /**
     * The identifier contains a non-ASCII letter, so the source must be compiled with the encoding
     * it was saved in.
     */
    public static final Long PAIS_ESPAÑA = 67L;

    public static final Long FUENTE_REGISTRO_GPA_INTERNET = 1L;
    public static final Long FUENTE_REGISTRO_GPA_INTRANET = 2L;

    public static final String GPA_NUMBER_REGISTRATION = "GPA";

    // Código de autoregistro
    public static final String CODIGO_SOLICITUD = "GPA-SOL-";

    public static final int LONG_MAX_CAMPO_OBJETO_SOCIAL = 4000;

    public static final String ACCION_NUEVO_FORMULARIO = "nuevoFormulario";
    public static final String ACCION_EDITAR_FORMULARIO = "editarFormulario";
    public static final String ACCION_BORRAR_FORMULARIO = "borrarFormulario";

    public static final String IDIOMA_ESPAÑOL = "Espanol";
    public static final String IDIOMA_GALLEGO = "Euskera";
    public static final String REQUEST = "request";

    public static final String DE_OFICIO = "deOficio";

    /**
     * These four are static but not final, so they are not compile-time constants and any code can
     * reassign them at runtime.
     */
    public static String TIPO_TITULAR = "Titular";
    public static String TIPO_DELEGADO = "Delegado";

    public static Long LEGAL_AGENT_TYPE_SOLIDARIO = 1L;
    public static Long LEGAL_AGENT_TYPE_MANCOMUNADO = 2L;

    /* ESTADOS FICHEROS */
    public static final String FILE_STATUS_EN_REDACCION = "0";
    public static final String FILE_STATUS_PUBLICADO = "1";

    /**
     * Filled once by Propiedades.cargaPropiedad during class initialization. If that call throws,
     * the class fails to initialize and every later use of Constantes fails too.
     */
    public static final String PROCEDIMIENTO_RESTRINGIDO = Propiedades.cargaPropiedad("PROCEDIMIENTO_RESTRINGIDO");

    /**
     * Names of the session attributes that hold the entity, organism, department and client ids.
     */
    public static final String ATTR_SESSION_ENTIDAD = "caId";
    public static final String ATTR_SESSION_ORGANISMO = "organizationId";
    public static final String ATTR_SESSION_DEPARTAMENTO = "departmentId";
    public static final String ATTR_SESSION_CLIENTID = "clId";

    public static final String ESTADOLIC_FIN_LICITACION = "FL";
    public static final String ESTADOLIC_ADJUDICADO = "AJ";
    public static final String ESTADOLIC_ADJUDICADO_PROVISIONAL = "AP";
    public static final String ESTADOLIC_PENDIENTE_FIRMA = "PF";
    public static final String ESTADOLIC_CONTRATO_FIRMADO = "CF";
    public static final String ESTADOLIC_PENDIENTE_ADJUDICAR = "PA";
    public static final String ESTADOLIC_PLAZO_PRESENTACION = "PP";
    public static final String ESTADOLIC_EN_REDACCION = "RE";
    public static final String ESTADOLIC_SIN_CONTRATO = "SC";
    public static final String ESTADOLIC_PENDIENTE_APERTURA_DOC = "PD";
    public static final String ESTADOLIC_PENDIENTE_APERTURA_DOC_TEC = "PT";
    public static final String ESTADOLIC_PENDIENTE_APERTURA_DOC_EC = "PE";
    public static final String ESTADOLIC_PENDIENTE_OFERTA_FINAL = "PO";
    public static final String ESTADOLIC_FASE_DE_DIALOGO_COMPETITIVO = "DC";
    public static final String ESTADOLIC_FASE_DE_SUBASTA_ELECTRONICA = "FS";
    public static final String ESTADOLIC_EN_APERTURA = "EA";

    public static final String SEC_PREFIX_UTE = "UTEL";

//    Datos sesion
    public static final String SESSION_DNI = "dniTarjeta";
    public static final String SESSION_CIF = "cifEmpresa";
    public static final String SESSION_NOMBRE_COMPLETO = "nomTarjeta";
    public static final String SESSION_USU_NOMBREPILA = "ATTR_USERIDENTIFIED_NOMBREPILA";
    public static final String SESSION_USU_APELLIDO1 = "ATTR_USERIDENTIFIED_APELLIDO1";
    public static final String SESSION_USU_APELLIDO2 = "ATTR_USERIDENTIFIED_APELLIDO2";
    public static final String SESSION_NOMBRE_EMPRESA = "nomEmpresa";
    public static final String SESSION_USU_EMAIL = "emailTarjeta";
    public static final String SESSION_NUM_REG = "numRegistro";

    public static final Long LEGAL_ENTITY_TYPE_OTROS = 10L;

    /**
     * Single-letter flags for quick registration: S, and A for the apoderado variant.
     */
    public static final String REGISTRO_RAPIDO = "S";
    public static final String REGISTRO_RAPIDO_APODERADO = "A";

}
