package es.seltedor.common.util.reporting;

/**
 * Constantes que definen los campos empleados en los informes a generar en
 * el proceso de registro de solicitudes descargados desde el portal.
 * 
 */
public class ReportFields {
    
    // Campos comunes con los informes de las actas de mesa    
    public static final String FIELD_MOTIVO_SUBSANACION_ADMINISTRATIVA = "motivoSubsanacionAdministrativa";
    /**
     * These motive keys are written in camelCase, while almost every other key in this class uses
     * lower case with underscores. Anything that reads them has to use exactly this spelling, so
     * they cannot be brought into line with the rest without changing every reader as well.
     */
    public static final String FIELD_MOTIVO_SUBSANACION_TECNICA = "motivoSubsanacionTecnica";
    /**
     * The three motive keys go one per envelope stage: administrative for envelope A, technical
     * for B and economic for C.
     */
    public static final String FIELD_MOTIVO_SUBSANACION_ECONOMICA = "motivoSubsanacionEconomica";
    
    /* Datos comunes de los informes */    
    /** Nombre del fichero PDF a generar */
    public static final String FIELD_NOMBRE_FICHERO = "nombre_fichero";
    /** Titulo del informe a generar */
    public static final String FIELD_TITULO_REPORT = "titulo";
    /** Organismo al que pertenece el expediente de licitación */
    public static final String FIELD_ORGANISMO = "organismo";
    /** Nombre de la entidad destinataria del trámite  de presentación de la oferta */
    public static final String FIELD_ENTIDAD = "entidad";
    /** Departamento en el que se gestiona el procedimiento de negociado asociado al trámite de presentación de la oferta*/
    public static final String FIELD_DEPARTAMENTO = "departamento";
    /** Número de expediente del licitador*/
    public static final String FIELD_NUM_EXPEDIENTE = "numero_expediente";
    /** Título del expediente de licitación a montar */
    public static final String FIELD_TITULO_EXPEDIENTE = "titulo_expediente";
    /** Código CPV del expediente de licitación */
    public static final String FIELD_CODIGO_CPV = "codigo_cpv";
    /** Tipo de contrato del expediente */
    public static final String FIELD_TIPO_CONTRATO = "tipo_contrato";
    /** Tipo de procedimiento del expediente*/
    public static final String FIELD_TIPO_PROCEDIMIENTO = "tipo_procedimiento";
    /** Tipo de publicación del expediente */
    public static final String FIELD_TIPO_PUBLICACION = "tipo_publicacion";
    /** Forma de adjudicación */
    public static final String FIELD_FORMA_ADJUDICACION = "forma_adjudicacion";
    /** Tipo de tramitación */
    public static final String FIELD_TIPO_TRAMITACION = "tipo_tramitacion";
    /** Plazo de ejecución */
    public static final String FIELD_PLAZO_EJECUCION = "plazo_ejecucion";
    /** Indica si es un contrato armonizado */
    public static final String FIELD_CONTRATO_ARMONIZADO = "contrato_armonizado"; 
    /** Importe (sin IVA) del expediente */
    public static final String FIELD_IMPORTE_SIN_IVA = "importe_sin_iva";    
    /** Fecha de apertura de sobre A */
    public static final String FIELD_FECHA_APERTURA_ADMINISTRATIVA = "fecha_apertura_administrativa";    
    /** Hora de apertura de sobre A */
    public static final String FIELD_HORA_APERTURA_ADMINISTRATIVA = "hora_apertura_administrativa";
    /** Fecha de apertura de sobre B */
    public static final String FIELD_FECHA_APERTURA_TECNICA = "fecha_apertura_tecnica";    
    /** Hora de apertura de sobre B */
    public static final String FIELD_HORA_APERTURA_TECNICA = "hora_apertura_tecnica";    
    /** Fecha de apertura de sobre C */
    public static final String FIELD_FECHA_APERTURA_ECONOMICA = "fecha_apertura_economica";    
    /** Hora de apertura de sobre C */
    public static final String FIELD_HORA_APERTURA_ECONOMICA = "hora_apertura_economica";  
    
    /** Fecha de publicación en el boletin del expediente de licitación */
    public static final String FIELD_FECHA_PUBLICACION_BOLETIN_FORMAT = "fecha_publicacion_format";  
    /* Fecha apertura sobre A formateada para certificados */
    public static final String FIELD_FECHA_APERTURA_ADMINISTRATIVA_FORMAT = "fecha_apertura_administrativa_format";
    /** Fecha apertura sobre B formateada para certificados */
    public static final String FIELD_FECHA_APERTURA_TECNICA_FORMAT = "fecha_apertura_tecnica_format";
    /** Fecha apertura sobre C formateada para certificados */
    public static final String FIELD_FECHA_APERTURA_ECONOMICA_FORMAT = "fecha_apertura_economica_format";
    /** Lugar en el que se realiza la apertura del expediente */
    public static final String FIELD_LUGAR_EVENTO = "lugar_evento";    
    /** Fecha actual  */
    public static final String FIELD_FECHA_ACTUAL = "fecha_actual";
    /** Datos del anuncio de licitación */
    public static final String FIELD_LECTURA_ANUNCIO_LICITACION = "lectura_anuncio_licitacion";
    /** Lista de licitadores con el sobre A lecturado */
    public static final String FIELD_LISTA_EMPRESAS_ADMITIDAS_DOCUMENTACION = "empresas_admitidas_documentacion";
    /** Lista de licitadores con el sobre B lecturado y que NO han superado la fase documentación */
    public static final String FIELD_LISTA_EMPRESAS_ADMITIDAS_TECNICA = "empresas_admitidas_tecnica";
    /** Lista de licitadores con el sobre C lecturado y que NO han superado la fase técnica */
    public static final String FIELD_LISTA_EMPRESAS_ADMITIDAS_ECONOMICA = "empresas_admitidas_economica";
    /** Lista de licitadores que han superado el sobre A pero que tienen pendiente el plazo de subsanación*/
    public static final String FIELD_LISTA_EMPRESAS_SUBSANABLES_DOCUMENTACION = "empresas_subsanables_documentacion";
    /** Secretario de mesa */
    public static final String FIELD_SECRETARIO_MESA = "secretario_mesa"; 
    /** Vocales de mesa concatenado en una cadena */
    public static final String FIELD_VOCALES_MESA = "vocales_mesa";
    /** Firma electrónica */
    public static final String FIELD_FIRMA_ELECTRONICA = "firma_electronica";
    
    
    /* Listas  */
    /** Lista con los datos de los miembros de la mesa de contratación */
    public static final String LIST_MIEMBROS_MESA = "miembros_mesa";
    /** Lista con los datos de los miembros de la mesa de contratación para ser usada como tabla 
     * de firma manuscrita. Se trata de una versión reducida con respecto a lista miembros de mesa */
     public static final String LIST_MIEMBROS_MESA_TABLA_MANUSCRITA = "tabla_firma_manuscrita";
    /** Lista con los datos de las empresas licitadoras */
    public static final String LIST_EMPRESAS_LICITADORAS = "empresas_licitadoras";
    /** Lista con las empresas que han presentado proposición al expediente */
    public static final String LIST_EMPRESAS_ASISTENTES = "empresas_asistentes";
    /** Lista con las empresas que han superado la fase administrativa (Sobre A) */
    public static final String LIST_EMPRESAS_ADMITIDAS_ADMIN = "empresas_admitidas_admin";
    /** Lista con las empresas que han sido rechazadas en la fase de documentación y que no tienen la
     * posibilidad de subsanación*/
    public static final String LIST_EMPRESAS_EXCLUIDAS_ADMIN = "empresas_excluidas_admin";
    /** Lista con las empresas pendientes de plazo de subsanación de la fase administrativa (Sobre A)*/
    public static final String LIST_EMPRESAS_SUBSANABLES_ADMIN = "empresas_subsanables_admin";
    /** Lista con las empresas que han pasado el plazo de subsanación del sobre A sin rectificar */
    public static final String LIST_EMPRESAS_PENDIENTES_SUBSANACION_ADMIN = "empresas_pendientes_subsanacion_admin";
    /** Lista con las empresas que han superado la fase técnica (Sobre B) */
    public static final String LIST_EMPRESAS_ADMITIDAS_TECNICA = "empresas_admitidas_tecnica";
    /** Lista con las empresas que han sido rechazadas en la fase técnica y que no tienen la
     * posibilidad de subsanación*/
    public static final String LIST_EMPRESAS_EXCLUIDAS_TECNICA = "empresas_excluidas_tecnica";
    /** Lista con las empresas pendientes de plazo de subsanación de la fase técnica (Sobre B)*/
    public static final String LIST_EMPRESAS_SUBSANABLES_TECNICA = "empresas_subsanables_tecnica";
    /** Lista con las empresas que han pasado el plazo de subsanación del sobre B sin rectificar */
    public static final String LIST_EMPRESAS_PENDIENTES_SUBSANACION_TECNICA = "empresas_pendientes_subsanacion_tecnica";
    /** Lista con las empresas que han superado la fase económica (Sobre C) */
    public static final String LIST_EMPRESAS_ADMITIDAS_ECONOMICA = "empresas_admitidas_economica";
    /** Lista con las empresas que han superado la fase económica (Sobre C) pero incluyendo  los datos de 
     * los criterios a aplicar. Esta lista no debe ser usada en las actas de mesa. 
     */
    public static final String LIST_EMPRESAS_ADMITIDAS_ECONOMICA_CRITERIOS = "empresas_admitidas_economica_criterios";
    /** Lista con las empresas que han sido rechazadas en la fase económica y que no tienen la
     * posibilidad de subsanación*/
    public static final String LIST_EMPRESAS_EXCLUIDAS_ECONOMICA = "empresas_excluidas_economica";
    /** Lista con las empresas pendientes de plazo de subsanación de la fase económica (Sobre C)*/
    public static final String LIST_EMPRESAS_SUBSANABLES_ECONOMICA = "empresas_subsanables_economica";
    
    /* Variables boolean que permiten condicionar la visualización de informes */
    public static final String BOOLEAN_ACEPTA_CRITERIOS = "acepta_criterios";
    /** Variable boolean que inidca si hay empresas excluidas en la fase administrativa o no */
    public static final String BOOLEAN_EXISTEN_EXCLUIDAS_ADMIN = "existen_excluidas_admin";
    /** Variable boolean que inidca si hay empresas subsanables en la fase administrativa o no */
    public static final String BOOLEAN_EXISTEN_SUBSANABLES_ADMIN = "existen_subsanables_admin";
    /** Variable boolean que inidca si hay empresas excluidas en la fase técnica o no */
    public static final String BOOLEAN_EXISTEN_EXCLUIDAS_TEC = "existen_excluidas_tec";
    /** Variable boolean que inidca si hay empresas subsanables en la fase técnica o no */
    public static final String BOOLEAN_EXISTEN_SUBSANABLES_TEC = "existen_subsanables_tec";
    /** Variable boolean que inidca si hay empresas pendientes de subsanación admin o no */
    public static final String BOOLEAN_EXISTEN_PENDIENTES_SUBSANACION_ADM = "existen_pendientes_subsanacion_adm";
    /** Variable boolean que inidca si hay empresas excluidas en la fase económica o no */
    public static final String BOOLEAN_EXISTEN_EXCLUIDAS_ECON = "existen_excluidas_econ";
    /** Variable boolean que inidca si hay empresas subsanables en la fase económica o no */
    public static final String BOOLEAN_EXISTEN_SUBSANABLES_ECON = "existen_subsanables_econ";
    /** Variable boolean que inidca si hay empresas pendientes de subsanación tecnica o no */
    public static final String BOOLEAN_EXISTEN_PENDIENTES_SUBSANACION_TEC = "existen_pendientes_subsanacion_tec";
    /** Variable boolean que indica si se el acta de revisión de la lectura de adjudicación */
    public static final String BOOLEAN_IS_ADJ_REVISION = "adjudicacion_revision";
    /** Variable boolean que indica si se el acta de subsanación tras la lectura de adjudicación */
    public static final String BOOLEAN_IS_ADJ_SUBSANACION = "adjudicacion_subsanacion";
    /** Variable boolean que indica si se el acta de subsanación tras la revisión de la lectura de adjudicación */
    public static final String BOOLEAN_IS_ADJ_REVISION_SUBSANACION = "adjudicacion_revision_subsanacion";
    
    
    /* Acta de apertura del Sobre A, sobre B y sobre C */
    /** Lista unificada con todas las empresas licitadoras asociadas al expediente, de las cuales
     *  se aceptó su documentación para la fase técnica */
    public static final String FIELD_LIST_EMPRESAS_ADMITIDAS_DOC = "empresas_admitidas_documentacion";
    /** Lista unificada con todas las empresas licitadoras asociadas al expediente, de las cuales
     *  se aceptó su documentación técnica para la fase económica */
    public static final String FIELD_LIST_EMPRESAS_ADMITIDAS_TECNICA = "empresas_admitidas_tecnica";
    /** Lista con las empresas que superaron la fase económica del proceso */
    public static final String FIELD_LIST_EMPRESAS_ADMITIDAS_ECONOMICA = "empresas_admitidas_economica";
    /** Lista Empresas en el acta de apertura que presentan documentación pendiente subsanar */
    public static final String FIELD_LIST_EMPRESAS_SUBSANABLES_DOC = "empresas_subsanables_doc";
    /** Detalle de documentación pendiente de subsanación, columna con la empresa */
    public static final String FIELD_TABLE_EMPRESA_SUBSANACION = "empresa_subsanacion_razon_social";    
    /** Detalle de documentación pendiente de subsanación, columna con la empresa */
    public static final String FIELD_TABLE_EMPRESA_SUBSANACION_TEC = "empresa_subsanacion_tec_razon_social";
    /** Detalle de documentación pendiente de subsanación, columna con la empresa */
    public static final String FIELD_TABLE_EMPRESA_SUBSANACION_ECON = "empresa_subsanacion_econ_razon_social";
    /** Detalle de documentación pendiente de subsanación, columna con la fecha del plazo de subsanación */
    public static final String FIELD_TABLE_FECHA_FIN_PLAZO_SUBSANACION = "fecha_fin_plazo_subsanacion";
    /** Detalle de documentación pendiente de subsanación, columna con la fecha del plazo de subsanación */
    public static final String FIELD_TABLE_FECHA_FIN_PLAZO_SUBSANACION_TEC = "fecha_fin_plazo_subsanacion_tec";
    /** Detalle de documentación pendiente de subsanación, columna con la fecha del plazo de subsanación */
    public static final String FIELD_TABLE_FECHA_FIN_PLAZO_SUBSANACION_ECO = "fecha_fin_plazo_subsanacion_econ";
    
    /* Acta de adjudicación */
    /** Nombre de la empresa adjuducataria (razón social) */
    public static final String FIELD_EMPRESA_ADJUDICADA = "empresa_adjudicada";
    /** Fecha de adjudicación */
    public static final String FIELD_FECHA_ADJUDICACION = "fecha_adjudicacion";
    /** Hora de adjudicación */
    public static final String FIELD_HORA_ADJUDICACION = "hora_adjudicacion";
    /** Puntuación total obtenida por la empresa adjudicada */
    public static final String FIELD_EMPRESA_ADJUDICADA_PUNTUCACION_TOTAL = "tabla_puntuacion_total_adjudicada";
    /** Importe con IVE de la oferta por la que ha sido adjudicada al empresa */
    public static final String FIELD_EMPRESA_ADJUDICADA_IMPORTE_IVE = "tabla_importe_conive_adjudicada";   
    
    
    /* Listas de presentación de solicitud */
    /** NIF del licitador asociado al trámite */
    public static final String FIELD_NIF_LICITADOR = "nif_licitador"; 
    /** Nombre del licitador asociado al trámite */
    public static final String FIELD_NOMBRE_LICITADOR = "nombre_licitador";
        /** Nombre del sobre A asociado al trámite */
    public static final String FIELD_NOMBRE_SOBRE_A = "nombre_sobre_a";
        /** Nombre del sobre B asociado al trámite */
    public static final String FIELD_NOMBRE_SOBRE_B = "nombre_sobre_b";
        /** Nombre del sobre C asociado al trámite */
    public static final String FIELD_NOMBRE_SOBRE_C = "nombre_sobre_c";
    /** Código csv para validar el acuse de recibo en la sede electrónica */
    public static final String FIELD_CSV_CODE = "codigo_csv";
    /* Fecha de firma del trámite */
    public static final String FIELD_FECHA_PRESENTACION = "fecha_presentacion";
    /** Referencia básica del trámite de presentación */
    public static final String FIELD_REFERENCIA_PRESENTACION = "referencia_presentacion";
    /**NIF del firmante de cada uno de los documentos presentados */
    public static final String FIELD_TABLE_NIF_FIRMANTE = "nif_firmante";
    /** Nombre del firmante de la documentación a presentar */
    public static final String FIELD_TABLE_NOMBRE_FIRMANTE = "nombre_firmante";    
    /** Relación de los nombres de los documentos del sobre A que tienen que ser presentados */
    public static final String FIELD_TABLE_DOC_SOBRE_A = "documento_sobre_a";
    /** Relación de los nombres de los ficheros del sobre A que tienen que ser descargados desde la sede */
    public static final String FIELD_TABLE_FICHERO_SOBRE_A = "fichero_sobre_a";
    /** Relación de los tamaños de los ficheros del sobre A */
    public static final String FIELD_TABLE_SIZE_SOBRE_A = "size_sobre_a";
    /** Relación de los nombres de los documentos del sobre B que tienen que ser presentados */
    public static final String FIELD_TABLE_DOC_SOBRE_B = "documento_sobre_b";
    /** Relación de los nombres de los ficheros del sobre B que tienen que ser descargados desde la sede */
    public static final String FIELD_TABLE_FICHERO_SOBRE_B = "fichero_sobre_b";
    /** Relación de los tamaños de los ficheros del sobre B  */
    public static final String FIELD_TABLE_SIZE_SOBRE_B = "size_sobre_b";
    /** Relación de los nombres de los documentos del sobre C que tienen que ser presentados */
    public static final String FIELD_TABLE_DOC_SOBRE_C = "documento_sobre_c";
    /** Relación de los nombres de los ficheros del sobre C que tienen que ser descargados desde la sede */
    public static final String FIELD_TABLE_FICHERO_SOBRE_C = "fichero_sobre_c";
    /** Relación de los tamaños de los ficheros del sobre C */
    public static final String FIELD_TABLE_SIZE_SOBRE_C = "size_sobre_c";
    /** Identifica el nombre de la tabla del sobre que se está tratando (sobre A, B o C) */
    private static final int ID_FIELD_NOMBRE_SOBRE = 1;
    /** Identificador para el nombre del documento de la tabla del sobre (sobre A, B o C) */
    private static final int ID_FIELD_TABLE_DOC_SOBRE = 2;
    /** Identificador para el nombre del fichero del documento de la tabla del sobre (sobre A, B o C) */
    private static final int ID_FIELD_TABLE_FICHERO_SOBRE = 3;
    /** Identificador para el tamaño del fichero del documento de la tabla del sobre (sobre A, B o C) */
    private static final int ID_FIELD_TABLE_SIZE_SOBRE = 4;
    /** Longitud máxima para el nombre de un documento (columna 2) */
    public static final int MAX_LONG_FIELD_TABLE_DOC_SOBRE = 20;
    /** Longitud máxima para el nombre de un fichero asociado al documento (columna 3) */
    public static final int MAX_LONG_FIELD_TABLE_FICHERO_SOBRE = 30;
    
    
    
    /* Recibo de entrega de ofertas por medios manuales */
    /** Identificador del ticket de confirmación asociado a la entrega de documentos */
    public static final String FIELD_ID_TICKET = "id_ticket";
    /** Dirección web donde verificar el ticket de entrega de documentación*/
    public static final String FIELD_URL_CHECK_TICKET = "url_check_ticket";
    /** Fecha final del plazo */
    public static final String FIELD_FECHA_FIN_PLAZO = "fecha_fin_plazo";
    /** Tipo de envío, puede ser Sobre o Carpeta */
    public static final String FIELD_TIPO_ENVIO = "tipo_envio";
    /** Tipo de oferta, principal o alternativa */
    public static final String FIELD_TIPO_OFERTA = "tipo_oferta";
    /** Estado del expediente */
    public static final String FIELD_ESTADO_EXP = "estado_exp"; 
    /** Indica si es un expediente de prueba o no */
    public static final String FIELD_ES_EXP_PRUEBA = "exp_prueba";
    /** Indica si hay que poner la marca de "Envío Completo" de carpeta manual */
    public static final String FIELD_ENVIO_COMPLETO = "envio_completo";
    /** Número de inscripción en el rolece */
    public static final String FIELD_NUM_INSCRIPCION = "num_inscripcion";
    /** Nombre del secretario de mesa */
    public static final String FIELD_NOMBRE_SECRETARIO = "nombre_secretario";
    /** email del secretario de mesa */
    public static final String FIELD_EMAIL_SECRETARIO = "email_secretario";
    /** Teléfono del secretario de mesa */
    public static final String FIELD_PHONE_SECRETARIO = "phone_secretario";
    /** Fax del secretario de mesa */
    public static final String FIELD_FAX_SECRETARIO = "fax_secretario";
    /** Fecha de envío del trámite si ha sido enviado, en otro caso poner 'No enviado' */
    public static final String FIELD_FECHA_ENVIO = "fecha_envio";
    /** Informe que indica si la empresa es una UTE */
    public static final String FIELD_ES_UTE = "es_ute";
    
    /** Identificador en el registro del documento del sobre A*/
    public static final String FIELD_ACTUALIZACION_DOCUMENTO_SOBRE_A = "actualizacion_sobre_a";
    /** Identificador en el registro del documento del sobre B*/
    public static final String FIELD_ACTUALIZACION_DOCUMENTO_SOBRE_B = "actualizacion_sobre_b";
    /** Identificador en el registro del documento del sobre C*/
    public static final String FIELD_ACTUALIZACION_DOCUMENTO_SOBRE_C = "actualizacion_sobre_c";
    /** Nombre del responsable sobre A */
    public static final String FIELD_RESPONSABLE_DOCUMENTO_SOBRE_A = "responsable_sobre_a";
    /** Nombre del responsable sobre B */
    public static final String FIELD_RESPONSABLE_DOCUMENTO_SOBRE_B = "responsable_sobre_b";
    /** Nombre del responsable sobre C */
    public static final String FIELD_RESPONSABLE_DOCUMENTO_SOBRE_C = "responsable_sobre_c";
    
    /** Lista de documentos obligatorios que tienen que ser enviados en el sobre A */
    public static final String LIST_DOCUMENTOS_OBLIGATORIOS_SOBRE_A = "documentos_obligatorios_sobre_a";
    /** Lista de documentos obligatorios que tienen que ser enviados en el sobre B */
    public static final String LIST_DOCUMENTOS_OBLIGATORIOS_SOBRE_B = "documentos_obligatorios_sobre_b";
    /** Lista de documentos obligatorios que tienen que ser enviados en el sobre C */
    public static final String LIST_DOCUMENTOS_OBLIGATORIOS_SOBRE_C = "documentos_obligatorios_sobre_c";
    
    /** Lista de documentos opcionales que se incluyen como anexo al sobre A */
    public static final String LIST_DOCUMENTOS_ANEXOS_SOBRE_A = "documentos_anexos_sobre_a";
    /** Lista de documentos opcionales que se incluyen como anexo al sobre B */
    public static final String LIST_DOCUMENTOS_ANEXOS_SOBRE_B = "documentos_anexos_sobre_b";
    /** Lista de documentos opcionales que se incluyen como anexo al sobre C */
    public static final String LIST_DOCUMENTOS_ANEXOS_SOBRE_C = "documentos_anexos_sobre_c";
    /** Lista de documentos incluidos en la carpeta y que han sido generados por el sistema */
    public static final String LIST_DOCUMENTOS_ANEXOS_GENERADOS = "documentos_anexos_generados";
    
    /* Otros datos de la solicitud */
    /* Datos del registrador de la solicitud */
    public static final String FIELD_NIF_AUTORIZADO = "nif_autorizado";
    /**
     * Together with FIELD_NIF_AUTORIZADO above, this block describes whoever registered the
     * application. These keys carry no envelope suffix and are not resolved through
     * getFieldToDocumentsTable.
     */
    public static final String FIELD_NOMBRE_AUTORIZADO = "nombre_autorizado";
    /**
     * The key is "correo_autorizado". It is kept apart from FIELD_EMAIL and
     * FIELD_EMAIL_NOTIFICACION, which hold the applicant's own address and the notification
     * address.
     */
    public static final String FIELD_CORREO_AUTORIZADO = "correo_autorizado";
    /** Indica si la licitadora acepta o no la recepción de correos de notificación. */
    public static final String BOOLEAN_ACEPTA_NOTIFICACIONES = "acepta_notificaciones";
    
    /** Determina si existe el sobre A en el trámite */
    public static final String BOOLEAN_EXISTE_SOBRE_A = "existe_sobre_a";
    /** Determina si existe el sobre B en el trámite */
    public static final String BOOLEAN_EXISTE_SOBRE_B = "existe_sobre_b";
    /** Determina si existe el sobre C en el trámite */
    public static final String BOOLEAN_EXISTE_SOBRE_C = "existe_sobre_c";
    
    /** Determina si existen anexos incluidos en el sobre A */
    public static final String BOOLEAN_EXISTE_ANEXO_SOBRE_A = "existe_anexo_sobre_a";
    /** Determina si existen anexos incluidos en el sobre B */
    public static final String BOOLEAN_EXISTE_ANEXO_SOBRE_B = "existe_anexo_sobre_b";
    /** Determina si existen anexos incluidos en el sobre C */
    public static final String BOOLEAN_EXISTE_ANEXO_SOBRE_C = "existe_anexo_sobre_c";
    /** Determina si en la carpeta existen otros documentos generados por el sistema y que van como anexos (por ejemplo, declaración UTE) */
    public static final String BOOLEAN_EXISTEN_ANEXOS_GENERADOS = "existen_anexos_generados";
    
    /* Datos UTES */
    /** Identificador interno de una UTE */
    public static final String FIELD_UTE_ID = "ute_id";
    /** CIF de una UTE */
    public static final String FIELD_UTE_CIF = "ute_cif";
    /** Razon social de una UTE */
    public static final String FIELD_UTE_RAZON_SOCIAL = "ute_razon_social";
    /** Propósito de la UTE */
    public static final String FIELD_UTE_PROPOSITO = "ute_proposito";
    /** CSV asociado al acuse de recibo de la UTE */
    public static final String FIELD_UTE_CSV = "ute_csv";
    /** Relaciones entre las empresas que componen una UTE */
    public static final String FIELD_UTE_EMPRESA_RELACIONES = "ute_empresa_relaciones";
    /** Booleano que indica si el domicilio social (Formado por dirección, cp, municipio y país), 
     * de una UTE se recibió en el anexo complementario al trámite. Si es asi, entonces hay que emplear
     * los campos FIELD_UTE_DOMICILIO_SOCIAL para imprimir la información, con los datos facilitados en el
     * anexo complementario. En otro caso, los datos a utilizar serán los mismos que los asociados al licitador 
     * que ha rellenado el trámite.
     */
    public static final String BOOLEAN_UTE_EXISTE_DOMICILIO_SOCIAL = "ute_existe_domicilio_social";
    /** Domicilio social de una UTE, formado por dirección, cp, municipio y país cuando este se
     * obtiene del anexo complementario */
    public static final String FIELD_UTE_DOMICILIO_SOCIAL = "ute_domicilio_social";
    /** Indica si existen apoderados incluidos en el anexo complementario de la UTE. En caso afirmativo
     * se emplea el campo FIELD_UTE_LISTA_APODERADOS. En otro caso, se deben emplear los apoderados
     * inscritos en Rolece para la empresa que rellenó el trámite. */
    public static final String BOOLEAN_UTE_EXISTE_LISTA_APODERADOS = "ute_existe_lista_apoderados";
    /** Relación de los apoderados de la ute incluidos en el anexo complementario */
    public static final String FIELD_UTE_LISTA_APODERADOS = "ute_lista_apoderados";  
    /** Nombre y apellidos del gerente de la UTE */
    public static final String FIELD_UTE_NOMBRE_GERENTE = "ute_nombre_gerente";
    /** DNI del gerente de la UTE */
    public static final String FIELD_UTE_NIF_GERENTE = "ute_nif_gerente";
    /** Indica si se incluyó un expediente para registrar información de la UTE */
    public static final String BOOLEAN_UTE_EXISTE_EXPEDIENTE = "ute_existe_expediente";
    /** Identificador del expediente asociado a la UTE */
    public static final String FIELD_UTE_ID_EXP = "ute_id_exp";
    /** Nombre del expediente asociado a la UTE */
    public static final String FIELD_UTE_NOMBRE_EXP = "ute_nombre_exp";
    /** Indica si existen direcciones de notificación asociadas a la UTE */
    public static final String BOOLEAN_UTE_EXISTEN_DIRECCIONES = "ute_existen_direcciones";
    /** Todas las direcciones de notificación de la UTE (cuando existen en el trámite).
     * En caso de que no existan, ver Datos de Notificación de la empresa licitadora
     */
    public static final String FIELD_UTE_LISTA_DIRECCIONES = "ute_lista_direcciones";
    
    /** Indica si existen empresas asociadas a la UTE. 
     * Si es asi, para imprimir la razón 
     * social, CIF, etc. de cada una de ellas, habría que emplear FIELD_UTE_LISTA_EMPRESAS
     */
    public static final String BOOLEAN_UTE_EXISTE_LISTA_EMPRESAS = "ute_existe_lista_empresas";
    
    /** Relación de todas las empresas asociadas a una UTE y la relación entre ellas.
     * En caso de que no existan, habría que emplear los datos de la empresa licitadora
     * para imprimir los datos de la empresa (razón social, CIF, etc.) 
     */
    public static final String FIELD_UTE_LISTA_EMPRESAS = "ute_lista_empresas";
    
    
    /* Datos de la empresa licitadora obtenida de Rolece */
    /** Texto que indica las condiciones legales para formar una UTE asociadas al proceso de Rolece */
    public static final String FIELD_CONDICIONES_LEGALES = "ute_condiciones_legales";
    /** Tipo de personalidad de la solicitante, que puede ser 'Fisica' o 'Juridica' */
    public static final String FIELD_TIPO_PERSONALIDAD = "tipo_personalidad";
    /** Indica el tipo de identificación que se emplea para indicar la identidad. Para
     * las personas jurídicas siempre será CIF pero para las físicas puede ser NIF, NIE o Pasaporte
     */
    public static final String FIELD_TIPO_COD_IDENTIFICACION = "tipo_cod_identificacion";
    /** Código de identificación de la empresa solicitante (Número de CIF, NIF, etc.) */
    public static final String FIELD_COD_IDENTIFICACION = "cod_identificacion";
    /** Booleno que indica si el solicitante es una persona física o no */
    public static final String BOOLEAN_ES_PERSONALIDAD_FISICA = "es_personalidad_fisica";
    /** Nombre del solicitante si se trata de una persona física o Razón Social si se trata de una persona Jurídica */
    public static final String FIELD_NOMBRE = "nombre";
    /** Apellidos del solicitante si se trata de una persona física. Para las personas jurídicas este campo estará vacío */
    public static final String FIELD_APELLIDOS = "apellidos";
    /** Fecha de constitución para una persona jurídica */
    public static final String FIELD_FECHA_CONSTITUCION = "fecha_constitucion";
    /** Objeto social de la persona jurídica solicitante */
    public static final String FIELD_OBJETO_SOCIAL = "objeto_social";
    /** Código del país al que pertenece la empresa solicitante */
    public static final String FIELD_PAIS = "pais";
    /* Número de registro telemático del trámite */
    public static final String FIELD_NUM_REGISTRO_TELEMATICO = "num_reg_telematico";    
    /* Fecha de registro telemático del trámite */
    public static final String FIELD_FECHA_REGISTRO_TELEMATICO = "fecha_reg_telematico";
    
    /* Domicilio del solicitante */
    /** Dirección del solicitante. El tipo de vía no se emplea, por lo que se integra con el resto, formando esta única cadena */
    public static final String FIELD_DIRECCION = "direccion";
    /** Código postal de la dirección del solicitante */
    public static final String FIELD_CP = "codigo_postal";
    /** Nombre del municipio al que pertenece la dirección del solicitante */
    public static final String FIELD_MUNICIPIO = "municipio";
    /** Nombre de la provincia a la que pertenece la dirección del solicitante */
    public static final String FIELD_PROVINCIA = "provincia";
    /** Nombre del país de la dirección del solicitante */
    public static final String FIELD_PAIS_DOMICILIO = "pais_domicilio";    
    /** Número de teléfono del solicitante */
    public static final String FIELD_TELEFONO = "telefono";
    /** Número de fax del solicitante */
    public static final String FIELD_FAX = "fax";
    /** Correo electrónico del solicitante */
    public static final String FIELD_EMAIL = "email";
    
    /* Datos de notificación */
    /** Indica si el solictante tiene datos de notificación informados o no */
    public static final String BOOLEAN_TIENE_DATOS_NOTIFICACION = "tiene_datos_notificacion";
    /** Dirección de notificiación del solicitante utilizada. 
     * El tipo de vía no se emplea, por lo que se integra
     * con el resto, formando esta única cadena 
     */
    public static final String FIELD_DIRECCION_NOTIFICACION = "direccion_notificacion";
    /** Código postal de la dirección de notificación del solicitante */
    public static final String FIELD_CP_NOTIFICACION = "codigo_postal_notificacion";
    /** Nombre del municipio de la dirección de notificación */
    public static final String FIELD_MUNICIPIO_NOTIFICACION = "municipio_notificacion";
    /** Nombre de la provincia de la dirección de notificación */
    public static final String FIELD_PROVINCIA_NOTIFICACION = "provincia_notificacion";
    /** Nombre del país de la dirección de notificación */
    public static final String FIELD_PAIS_DOMICILIO_NOTIFICACION = "pais_domicilio_notificacion";
    /** Teléfono de la dirección de notificación */
    public static final String FIELD_TELEFONO_NOTIFICACION = "telefono_notificacion";
    /** Fax de la dirección de notificación */
    public static final String FIELD_FAX_NOTIFICACION = "fax_notificacion";
    /** Indica si desea o no la notificación telemática */
    public static final String FIELD_ACEPTA_NOTIFICACIONES = "acepta_notificaciones";
    /** Correo electrónico donde enviar la notificación telemática */
    public static final String FIELD_EMAIL_NOTIFICACION = "email_notificacion";
    
    /* Datos de ROLECE (Si el Boolean  existe_rolece es TRUE) */
    /** Indica si el licitador tiene informado el rolece */
    public static final String BOOLEAN_EXISTE_ROLECE = "existe_rolece";
    /** Nombre de inscripción en Rolece. Lo mismo que Razón social */
    public static final String FIELD_NOMBRE_INSCRIPCION = "nombre_inscripcion";
    /** Número de inscripción en Rolece */
    public static final String FIELD_NUMERO_INSCRIPCION = "numero_inscripcion";
    /** Determina si existe una lista de capacidades jurídicas asignada al Rolece */
    public static final String BOOLEAN_EXISTE_CAPACIDAD_JURIDICA = "existe_capacidad_juridica";
    /** Lista con las descripciones de los códigos de capacidad jurídica asociadas al Rolece */
    public static final String LISTA_CAPACIDAD_JURIDICA = "lista_capacidad_juridica";
    /** Determina si existen apoderados definidos en el Rolece */
    public static final String BOOLEAN_EXISTEN_APODERADOS = "existen_apoderados";
    /** Lista con los apoderados incluidos en el rolece */
    public static final String LISTA_APODERADOS = "lista_apoderados";
    /** Determina si existen autorizados definidos en el Rolece */
    public static final String BOOLEAN_EXISTEN_AUTORIZADOS = "existen_autorizados";
    /** Lista con los autorizados incluidos en el rolece */
    public static final String LISTA_AUTORIZADOS = "lista_autorizados";
    /** Determina si existe una lista de solvencias asignada al Rolece */
    public static final String BOOLEAN_EXISTE_SOLVENCIA = "existe_solvencia";
    /** Lista con las descripciones de los códigos de solvencia asociadas al Rolece */
    public static final String LISTA_SOLVENCIA = "lista_solvencia";
    /** Determina si existen acreditaciones definidas en el Rolece */
    public static final String BOOLEAN_EXISTEN_ACREDITACIONES = "existen_acreditaciones";
    /** Lista completa con los nodos de acreditaciones (Grupos, subgrupos y categorías) de las acreditaciones del Rolece */
    public static final String LISTA_ACREDITACIONES = "lista_acreditaciones";
    
    /**
     * Permite recuperar el nombre del campo donde se almacena el nombre del
     * sobre (columna 1) dado el tipo de sobre.
     * @param envelopeType String
     * @return String
     */
    public static String getNombreSobre (String envelopeType) {
        // ID 1 selects the envelope name column. For example, "A" gives "nombre_sobre_a" and "C"
        // gives "nombre_sobre_c"; null or any other text gives the empty string.
        return getFieldToDocumentsTable (ID_FIELD_NOMBRE_SOBRE, envelopeType);
    }
    
    /**
     * Permite recuperar el nombre del campo donde se almacena el nombre del 
     * documento asociado (columna 2) dado el tipo de sobre. Los documentos se recuperan
     * como un LinkedHashMap.
     * @param envelopeType String
     * @return String
     */
    public static String getNombreDocumento (String envelopeType) {
        // ID 2 selects the document name column. For example, "B" gives "documento_sobre_b"; an
        // unrecognised type gives the empty string.
        return getFieldToDocumentsTable (ID_FIELD_TABLE_DOC_SOBRE, envelopeType);
    }
    
    /**
     * Permite recuperar el nombre del campo donde se almacena el nombre del 
     * fichero asociado al documento (columna 3) dado el tipo de sobre. Los documentos se recuperan
     * como un LinkedHashMap.
     * 
     * @param envelopeType String
     * @return String
     */
    public static String getNombreFichero (String envelopeType) {
        // ID 3 selects the file name column. For example, "C" gives "fichero_sobre_c"; an
        // unrecognised type gives the empty string.
        return getFieldToDocumentsTable (ID_FIELD_TABLE_FICHERO_SOBRE, envelopeType);
    }
    
    /**
     * Permite recuperar el nombre del campo donde se almacena el tamaño del 
     * fichero asociado al documento (columna 4) dado el tipo de sobre. Los documentos se recuperan
     * como un LinkedHashMap.
     * 
     * @param envelopeType String
     * @return String
     */
    public static String getSizeFichero (String envelopeType) {
        // ID 4 selects the file size column. For example, "A" gives "size_sobre_a"; an
        // unrecognised type gives the empty string.
        return getFieldToDocumentsTable(ID_FIELD_TABLE_SIZE_SOBRE, envelopeType);            
    }

    /**
     * Permite recuperar el nombre de un elemento de un LinkedHashMap asociado a un documento del sobre, 
     * es decir, a partir del tipo de elemento, permite recuperar el nombre del campo asociado al sobre, al
     * nombre del documento, al nombre del fichero o al tamaño del fichero
     * 
     * @param element int
     * @param envelopeType String
     * @return String
     */
    private static String getFieldToDocumentsTable (int element, String envelopeType) {
        //0. Inicialización de variables
        String res="";
                
        // The literal sits on the left, so a null envelopeType compares false instead of throwing.
        // A null then falls through every branch and the method returns the empty string. Matching
        // is exact and case-sensitive: only "A", "B" and "C" select a table, so "a", "A " or "D"
        // also return the empty string.
        if ("A".equals(envelopeType)) {
            // Each envelope has its own helper that maps the same four IDs to keys ending in its
            // letter. Adding a column therefore means adding a case to all three helpers and a
            // public getter that passes the new ID.
            res = getElementsDocumentTableEnvelopeA(element);

        } else if ("B".equals (envelopeType)) {
            // This branch is reached only when the type is not "A". The branches are exclusive, so
            // at most one helper runs per call.
            res = getElementsDocumentTableEnvelopeB(element);

        } else if ("C".equals(envelopeType)) {
            // "C" is the last recognised type. There is no final else, so any other value keeps
            // the initial empty string.
            res = getElementsDocumentTableEnvelopeC(element);
        }
        
        // The empty string comes back both for an unknown envelope type and for an unknown element
        // ID, so the result alone cannot tell a caller which of the two went wrong. A caller that
        // needs a real key has to check for the empty string before using it.
        return res;
    }

    /**
     * Permite recuperar desde un LinkedHashMap el nombre de elemento asociado
     * al sobre A
     * 
     * @param element int
     * @return String
     */
    private static String getElementsDocumentTableEnvelopeA(int element){
        //0. Inicialización de variables
        String res="";
        
        // 1. Asignación de los valores asociados
        switch (element){
            // The switch needs its case labels to be compile-time constants, which the private
            // static final int IDs are. They must also stay distinct, because two equal labels
            // stop the class from compiling. An element outside 1 to 4, such as 0 or 5, matches no
            // case and leaves res as the empty string.
            case ID_FIELD_TABLE_DOC_SOBRE:
                // Element 2 is the document name column. MAX_LONG_FIELD_TABLE_DOC_SOBRE (20) is
                // the length declared for this column.
                res=FIELD_TABLE_DOC_SOBRE_A;
                // Every case ends in break. Without it, the document key would be overwritten by
                // the file key of the next case, so element 2 would return "fichero_sobre_a"
                // instead of "documento_sobre_a".
                break;

            // Element 3 is the file name column. MAX_LONG_FIELD_TABLE_FICHERO_SOBRE (30) is the
            // length declared for it.
            case ID_FIELD_TABLE_FICHERO_SOBRE:
                res=FIELD_TABLE_FICHERO_SOBRE_A;
                break;

            // Element 4 is the file size column. No maximum length is declared for it in this
            // class.
            case ID_FIELD_TABLE_SIZE_SOBRE:
                res=FIELD_TABLE_SIZE_SOBRE_A;
                break;
            // The envelope name case comes last here although its ID is the lowest. Case order has
            // no effect because every case breaks.
            case ID_FIELD_NOMBRE_SOBRE:
                res=FIELD_NOMBRE_SOBRE_A;
                // The last case does not need a break to be correct, but keeping it means a case
                // added below cannot inherit this assignment by falling through.
                break;
        }        
        
        // Returns the empty string when the element ID is not one of the four declared IDs.
        return res;
    }
    
    /**
     * Permite recuperar desde un LinkedHashMap el nombre de elemento asociado
     * al sobre B
     * 
     * @param element int
     * @return String
     */
    private static String getElementsDocumentTableEnvelopeB(int element){
        //0. Inicialización de variables
        String res="";
        
        // 1. Asignación de los valores asociados
        switch (element){
            // This mirrors the envelope A mapping with keys ending in "_b". The three helpers have
            // to stay in step: a case present in one and missing in another resolves that column
            // for one envelope and returns the empty string for the other.
            case ID_FIELD_TABLE_DOC_SOBRE:
                // For example, element 2 gives "documento_sobre_b".
                res=FIELD_TABLE_DOC_SOBRE_B;
                break;

            // For example, element 3 gives "fichero_sobre_b".
            case ID_FIELD_TABLE_FICHERO_SOBRE:
                res=FIELD_TABLE_FICHERO_SOBRE_B;
                break;

            // For example, element 4 gives "size_sobre_b".
            case ID_FIELD_TABLE_SIZE_SOBRE:
                res=FIELD_TABLE_SIZE_SOBRE_B;
                break;

            // Element 1 gives "nombre_sobre_b". As with envelope A, it is listed last, and the
            // order does not matter because each case breaks.
            case ID_FIELD_NOMBRE_SOBRE:
                res=FIELD_NOMBRE_SOBRE_B;
                break;
        }        
        
        // Returns the empty string for IDs outside 1 to 4.
        return res;
    }
    
    /**
     * Permite recuperar desde un LinkedHashMap el nombre de elemento asociado
     * al sobre C
     * 
     * @param element int
     * @return String
     */
    private static String getElementsDocumentTableEnvelopeC(int element){
        //0. Inicialización de variables
        String res="";
        
        // 1. Asignación de los valores asociados
        switch (element){
            // This is the same mapping for envelope C, with keys ending in "_c". As in the other
            // two helpers, an unmatched ID leaves the empty string.
            case ID_FIELD_TABLE_DOC_SOBRE:
                // For example, element 2 gives "documento_sobre_c".
                res=FIELD_TABLE_DOC_SOBRE_C;
                break;

            // For example, element 3 gives "fichero_sobre_c".
            case ID_FIELD_TABLE_FICHERO_SOBRE:
                res=FIELD_TABLE_FICHERO_SOBRE_C;
                break;

            // For example, element 4 gives "size_sobre_c".
            case ID_FIELD_TABLE_SIZE_SOBRE:
                res=FIELD_TABLE_SIZE_SOBRE_C;
                break;

            // For example, element 1 gives "nombre_sobre_c".
            case ID_FIELD_NOMBRE_SOBRE:
                res=FIELD_NOMBRE_SOBRE_C;
                break;
        }        
        
        // Returns the empty string for IDs outside 1 to 4.
        return res;
    }

}
