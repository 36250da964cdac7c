/*
 * Gathers the shared constants of the application: separator strings, envelope codes, subject and
 * reply texts for the notification web service, notification status numbers, MIME types, XPath
 * filters for signature data, procedure, tender state and contract type codes, lock levels and
 * session attribute names. Most are literals fixed at compile time. Three procedure codes and the
 * secondary locale are read through Propiedades while the class is initialised. Static fields and
 * the static block run in textual order, so the logger exists before the block that uses it.
 * getContentType is the only method and does not use the CT_ constants.
 */
package es.seltedor.merlin.licitacion.commons.utils;

import es.seltedor.common.util.io.MimeTypes;

import java.util.Locale;

import org.apache.log4j.Logger;

public class Constantes {

    /**
     * Declared first because static initialisers run top to bottom; the static block further down
     * relies on it to report a secondary locale that cannot be parsed.
     */
    static Logger log = Logger.getLogger(Constantes.class);
    /**
     * Separator strings for joining values into one text. The second is three characters long, so
     * splitting code must treat it as a literal string, not as a single char.
     */
    public static final String CADENA_SEPARACION = "~";
    public static final String CADENA_SEPARACION2 = "@#@";
    /**
     * The end marker "#" is also the middle character of CADENA_SEPARACION2, so a search for the
     * end marker also stops inside text joined with "@#@".
     */
    public static final String CADENA_FIN = "#";
    public static final int CONTRATACION = 1;
    public static final int GPA = 2;
    public static final int UTE = 3;
    /**
     * These are boxed Long objects built with new, so they must be compared with equals; a == test
     * against another Long holding 0 or 1 compares identity and can be false.
     */
    public static final Long EXPEDIENTE_INTERNO = new Long(0);
    public static final Long EXPEDIENTE_EXTERNO =  new Long(1);
    public static final String SOBRE_A = "A";
    public static final String SOBRE_B = "B";
    public static final String SOBRE_C = "C";
    public static final String SOBRE_AA = "AA";
    public static final String SOBRE_A2A = "A2A";
    public static final String SOBRE_BA = "BA";
    public static final String SOBRE_CA = "CA";
    public static final String SOBRE_D1A = "D1A";
    public static final String SOBRE_D2A = "D2A";
    public static final String SOBRE_D3A = "D3A";
    public static final String SOBRE_D4A = "D4A";
    public static final String SOBRE_BP = "BP";
    public static final String SOBRE_CP = "CP";
    public static final String SOBRE_D3P = "D3P";
    /**
     * Kept as the string "0", so it has to be parsed before any numeric comparison.
     */
    public static final String MAXIMO_VARIANTES_DEFAULT = "0";
    
    // CONSTANTES PARA INVITACIONES POR SW SATE
    public static final String ASUNTO_ALTA_NOTIFICACION = "ALTA NOTIFICACION";
    public static final String ASUNTO_MODIFICA_NOTIFICACION = "MODIFICA NOTIFICACION";
    public static final String ASUNTO_ACUSE_NOTIFICACION = "ACUSE NOTIFICACION";
    public static final String ASUNTO_PETICION_NOTIFICACIONES = "PETICION NOTIFICACIONES";
    public static final String ASUNTO_LISTA_NOTIFICACIONES = "LISTA NOTIFICACIONES";
    public static final String RTA_ALTA_CORRECTA = "NOTIFICACION DADA DE ALTA CORRECTAMENTE";
    public static final String RTA_ALTA_INCORRECTA = "ERROR EN ALTA DE NOTIFICACION";
    public static final String RTA_LISTA_CORRECTA = "LISTA NOTIFICACIONES RECIBIDA CORRECTAMENTE";
    public static final String RTA_MODIF_CORRECTA = "NOTIFICACION MODIFICADA CORRECTAMENTE";
    public static final String RTA_ACUSE_CORRECTO = "ACUSE DE LECTURA-RECHAZO RECIBIDO CORRECTAMENTE";
    public static final String RTA_PETICION_CORRECTA = "PETICION DE NOTIFICACIONES RECIBIDA CORRECTAMENTE";
    public static final String CONEXION_ERRONEA = "IMPOSIBLE ESTABLECER CONEXION CON EL DESTINO";
    public static final String XML_ERRONEO = "EL FICHERO XML NO TIENE EL FORMATO ADECUADO";
    public static final String ASUNTO_ERRONEO = "MENSAJE DE ASUNTO NO RECONOCIDO";
    public static final String DESTINO_ERRONEO = "ESTE MENSAJE NO TIENE COMO DESTINO ESTA APLICACION";
    public static final String DESTINO_NOCONTESTA = "EL DESTINO NO CONTESTA";

    /**
     * Both texts begin with the exact text of RTA_ALTA_INCORRECTA followed by a detail, so a
     * startsWith test on that text matches all three replies, while equals tells them apart.
     */
    public static final String RTA_NUMREG_EXISTE = "ERROR EN ALTA DE NOTIFICACION: LA NOTIFICACION YA EXISTIA";
    public static final String RTA_NUMREG_INCORRECTO = "ERROR EN ALTA DE NOTIFICACION: NUMERO DE REGISTRO E/S INCORRECTO";
    public static final String RTA_ERROR_BD = "ERROR ORACLE EN LA OPERACION SOBRE BBDD";

    //CONSTANTES PARA LOS MIME TYPES

    public static String getContentType(String tipo) {
        // Passes the argument straight to MimeTypes as a file extension and returns its guess;
        // none of the CT_ constants declared below take part in the answer.
        return MimeTypes.guessMimeTypeFromExtension(tipo);
    }

    public static final String CT_HTM = "text/html";
    public static final String CT_PDF = "application/pdf";
    public static final String CT_DOC = "application/msword";
    public static final String CT_XLS = "application/msexcel";
    public static final String CT_PPT = "application/mspowerpoint";
    /**
     * Carries the same value as CT_DOC, so a content type alone cannot distinguish the two
     * formats.
     */
    public static final String CT_RTF = "application/msword";
    public static final String CT_ZIP = "application/zip";
    public static final String CT_XSW = "application/vnd.sun.xml.writer";
    public static final String CT_SDW = "application/x-soffice";
    public static final String CT_ABW = "application/abiword";
    public static final String CT_JPG = "image/jpeg";
    public static final String CT_TIFF = "image/tiff";
    public static final String CT_7Z = "";

    // CONSTANTES COMUNES PARA FIRMA XLNETS
    public static final String FILTRO_XLNETS_SUBJECT_CERT = "//n38/elementos/elemento/parametro[@id=\"n38subjectcert\"]/valor/text()";
    /**
     * Each filter is an XPath expression that selects the text of the valor child of the parametro
     * element whose id attribute has the given value; the subject and policy filters only match
     * below an n38 element.
     */
    public static final String FILTRO_XLNETS_POLITICA_CERT = "//n38/elementos/elemento/parametro[@id=\"n38certificadopoliticas\"]/valor/text()";
    /**
     * The login, language and NIF filters begin deeper in the path, so they match such a parametro
     * at any depth of the document, not only beneath n38.
     */
    public static final String FILTRO_XLNETS_LOGIN = "//elementos/elemento/parametro[@id=\"n38login\"]/valor/text()";
    public static final String FILTRO_XLNETS_IDIOMA = "//elemento/parametro[@id=\"n38idioma\"]/valor/text()";
    public static final String FILTRO_XLNETS_NIF = "//elemento/parametro[@id=\"dni\"]/valor/text()";
    public static final String FILTRO_XLNETS_CIF = "faltaaatwatat";

    //CONSTANTES PARA EL ENVIO DE NOTIFICACIONES POR SW SATE
    public static final int TIPONOTIFICACION_ALTAOFERTA = 2;
    public static final int TIPONOTIFICACION_OTROS = 7;

    public static final int TIPONOTIFICACION_INVITACION_CONCURSO = 8;
    /**
     * The GPA and UTE request types share the number 13, so code that reads only this number
     * cannot tell the two requests apart.
     */
    public static final int TIPONOTIFICACION_SOLICITUD_GPA = 13;
    public static final int TIPONOTIFICACION_SOLICITUD_UTE = 13;
    public static final int TIPONOTIFICACION_CAMBIO_DOC = 14;

    public static final String SENDER_NOTIF_AUTO = "A";
    public static final String SENDER_NOTIF_PERSONA = "M";

    /**
     * Status numbers stored for a notification. There is no 8 in this group, and 9 marks a
     * rejected signature.
     */
    public static final int NOTIFICACION_CREADA = 0;
    public static final int NOTIFICACION_ENVIADA = 1;
    public static final int NOTIFICACION_ERRONEA = 2;
    public static final int NOTIFICACION_CORRECTA = 3;
    public static final int NOTIFICACION_LEIDA = 4;
    public static final int NOTIFICACION_RECHAZADA = 5;
    public static final int NOTIFICACION_CADUCADA = 6;
    public static final int NOTIFICACION_LEIDA_RECHAZADA = 7;
    public static final int NOTIFICACION_RECHAZADA_FIRMA = 9;
    /**
     * This second group reuses some of the same numbers with other meanings: 5 is REHUSADA here
     * but RECHAZADA above, and 6 is RECHAZADA here but CADUCADA above. A stored value has to be
     * read against the one group its column follows.
     */
    public static final int NOTIF_NO_LEIDA = 1;
    public static final int NOTIF_LEIDA = 4;
    public static final int NOTIF_REHUSADA = 5;
    public static final int NOTIF_RECHAZADA = 6;
    public static final int NOTIF_LEIDA_RECHAZADA = 7;

    // CONSTANTES PARA EL TIPO DE PROCEDIMIENTO
    public static final String PROCEDIMIENTO_ABIERTO = "1";
    public static final String PROCEDIMIENTO_NEGOCIADO_CON_PUBLI = "2";
    public static final String PROCEDIMIENTO_NEGOCIADO_SIN_PUBLI = "3";
    /**
     * Unlike the literal procedure codes around them, these three are read through Propiedades
     * when the class loads, so their values depend on the deployed configuration.
     */
    public static final String PROCEDIMIENTO_RESTRINGIDO = Propiedades.cargaPropiedad("PROCEDIMIENTO_RESTRINGIDO");
    public static final String PROCEDIMIENTO_SIMPLIFICADO = Propiedades.cargaPropiedad("PROCEDIMIENTO_SIMPLIFICADO");
    public static final String PROCEDIMIENTO_MENOR =  Propiedades.cargaPropiedad("PROCEDIMIENTO_MENOR");
    public static final String PROCEDIMIENTO_CONVENIDO_SIN_PUBLI = "7";
    public static final String PROCEDIMIENTO_NEGOCIADO_NO_ARMON_SIN_PUBLI = "8";

    // CONSTANTES PARA EL ESTADO DE LA LICITACION
    public static final String ESTADOLIC_FIN_LICITACION = "FL";
    /**
     * Each tender state code in this group is a distinct two-letter string, so an equals test on
     * one state never matches another.
     */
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

    // CONSTANTES PARA EL TIPO DE CONTRATO
    public static final String CONTRATO_SUMINISTROS = "1";
    public static final String CONTRATO_SERVICIOS = "2";
    public static final String CONTRATO_OBRAS = "3";
    public static final String CONTRATO_ADMON_ESPECIAL = "7";

    public static final String CONTRATO_ADMON_PRIVADO = "8";
    public static final String CONTRATO_CONCESION_SP = "21";
    public static final String CONTRATO_CONCESION_OBRAS_PUBLICAS = "31";
    public static final String CONTRATO_COLABORACION_SP_PRIVADO = "40";

    // CONSTANTES PARA EL TIPO DE VOTO
    public static final int SECRETARIO = 2;
    public static final int SUPLENTE = 4;
    public static final String DNI_NOTIFICACION_SERVIDOR = "00000000T";

    // OTRAS CONSTANTES
    public static final int NO_CIFRADO = 0;
    public static final int APPLET_VERSION_1 = 1;
    public static final int APPLET_VERSION_2 = 2;
    public static final int SIN_APERTURA = 0;
    public static final int APERTURA_CIFRADA = 1;
    public static final int APERTURA_NO_CIFRADA = 2;
    public static final String PERFIL_AVISO_GE = "T71B-PF-0006";

	/**
	 * Boxed Integer flags; compare them with equals or unbox them, because == between Integer
	 * objects checks identity.
	 */
	public static final Integer DOCUMENTO_SUBIDO_DESENCRIPTADO = 1;
	public static final Integer DOCUMENTO_NO_SUBIDO_DESENCRIPTADO = 0;
	public static final String OFERTA_DIFERIDA = "D";

	public static final Locale MAIN_LANGUAGE = new Locale("es", "ES");
	/**
	 * Stays null unless the static block below parses SECONDARY_LOCALE, so every reader must allow
	 * for null. The field is public and not final, so any code may also reassign it.
	 */
	public static Locale SECONDARY_LANGUAGE = null;

	static {
		try {
			// Formato esperado: idioma_PAIS
			String secondaryLocaleKey = Propiedades.cargaPropiedad("SECONDARY_LOCALE");
			if (secondaryLocaleKey != null) {
				// For "gl_ES" the index is 2, giving language "gl" and country "ES". Only the
				// first underscore splits the value, so "ca_ES_X" gives country "ES_X". With no
				// underscore the index is -1, substring(0, -1) throws, and the catch leaves the
				// locale null.
				int index = secondaryLocaleKey.indexOf("_");
				SECONDARY_LANGUAGE = new Locale(
						secondaryLocaleKey.substring(0, index), // LANGUAGE
						secondaryLocaleKey.substring(index + 1) // COUNTRY
						);
			}
		} catch (Exception e) {
			// Any failure here is only logged, including an exception from Propiedades or a
			// malformed value. Class loading therefore still completes, and the constants declared
			// after this block are still set.
			log.error(".static() No se ha podido cargar locale secundario. ", e);
		}
	}

	public static final String ATTRIBUTE_MULTICLIENTID = "clId";
	public static final String ATTRIBUTE_MODELSESSION = "_MODELSESSION_";
	public static final String SESSIONATTR_NIFUSUARIO = "dni";
        
        /**
         * Boxed Integer codes for how a deadline closes; the same equals rule applies as for the
         * other Integer constants.
         */
        public static final Integer FORMA_CIERRE_FECHA = 1;
        public static final Integer FORMA_CIERRE_PLAZO = 2;        
        public static final Integer FORMA_CIERRE_FASES = 3;        

    // codigo sqlCode de las notificaciones
    public static final int INT_NOTIFICACION_CREADA = 0;
    /**
     * This group repeats the values of the NOTIFICACION_ group for created through
     * rejected-signature, but has no entry for 7.
     */
    public static final int INT_NOTIFICACION_ENVIADA = 1;
    public static final int INT_NOTIFICACION_ERRONEA = 2;
    public static final int INT_NOTIFICACION_CORRECTA = 3;
    public static final int INT_NOTIFICACION_LEIDA = 4;
    public static final int INT_NOTIFICACION_RECHAZADA = 5;
    public static final int INT_NOTIFICACION_CADUCADA = 6;
    public static final int INT_NOTIFICACION_RECHAZADA_FIRMA = 9;

    public static final String NOTIF_CONSIGNEMENT_PROCESS = "S";
    public static final String NOTIF_CONSIGNEMENT_NO_PROCESS = "N";

    public static final String GESTION_MESA_RED = "RED";
    public static final String PUBLICADO =  "1";

    //con intervalos para cualquier nivel restrictivo adicional se simplifica su uso
    //en queries
    //Para los bloqueos
    public static final int GE_BLOQUEO_NULO = 0;

    /**
     * Lock levels grow in the order publication, administrative, technical and economic opening,
     * award and contracts, so a greater-or-equal test can find every lock at or past a given
     * phase. The gaps leave room for more levels.
     */
    public static final int GE_BLOQUEO_PUBLICACION = 10;

    public static final int GE_BLOQUEO_APERTURA_ADMINISTRATIVA = 12;
    public static final int GE_BLOQUEO_APERTURA_TECNICA = 14;
    public static final int GE_BLOQUEO_APERTURA_ECONOMICA = 16;

    public static final int GE_BLOQUEO_ADJUDICACION = 20;

    public static final int GE_BLOQUEO_CONTRATOS = 30;

 public static final String ENVIO_DIFERIDO_1 = "difer1";
 public static final String ENVIO_DIFERIDO_2 = "difer2";
 public static final String ENVIO_NORMAL = "normal";
 /**
  * Same letter as OFERTA_DIFERIDA, so either constant matches a stored "D".
  */
 public static final String ENVIO_DIFERIDO = "D";
 public static final String SOBRE_D2 = "D2";

 public static final String SOBRE_D3 = "D3";

 /**
  * Active is 0 and cancelled is 1, which is the reverse of the usual true-as-1 reading.
  */
 public static final Integer ACTIVO_AS_INT = 0;
 public static final Integer BAJA_AS_INT = 1;

 public static final String ATTRIBUTE_ENTIDAD_ID = "cifEntidad";
 public static final String ATTRIBUTE_ENTIDAD_ID_UNICO = "caIdUnique";
 public static final String VALOR_CRITERIO = "valorCriterio";

 public static final Integer TIPO_ADJUNTO_SOBRE = 1;
 public static final Integer TIPO_ADJUNTO_ANEXO = 2;
 public static final Integer TIPO_ADJUNTO_COMUNICACIONES = 3;
 public static final Integer TIPO_ADJUNTO_NOTIFICACIONES = 4;

 /**
  * The offer channel is stored as an S/N flag: "S" for electronic submission, "N" for paper.
  */
 public static final String OFERTA_TELEMATICA = "S";
 public static final String OFERTA_PAPEL = "N";

    public static final String SIN_REGISTRO_EMPRESA ="--";
}
