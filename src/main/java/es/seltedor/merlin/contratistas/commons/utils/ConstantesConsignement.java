package es.seltedor.merlin.contratistas.commons.utils;

import es.seltedor.merlin.licitacion.commons.business.entities.signaturepolicies.repository.SignaturePoliciesDao;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Constants for consignment (remesa) files, JSP actions, states and profiles, plus configuration
 * values read through Propiedades. The cached static fields are shared by every caller in the same
 * class loader until reinicializar clears them.
 */
public class ConstantesConsignement {
	
	public static final String NUM_CERO="0";
	
	//VALORES DE CONSTANTES DE REMESA
	public static final String CARACTER_PUNTO_COMA = ";";
	
	//ESPACIO EN BLANCO
	public static final String ESPACIOS = " ";
	public static final String TIPO_REGISTRO_F = "F";
	public static final String TIPO_REGISTRO_DETALLE = "D";	
	/**
	 * Shares "E" with TIPO_FICHERO_ERROR_VALIDAR, just as TIPO_REGISTRO_F shares "F" with
	 * TIPO_INCIDENCIA_FINAL and TIPO_REGISTRO_C shares "C" with CONSIGNEMENT_NOTIFICATION_CLOSE.
	 * The meaning depends on which field holds the letter, so one switch cannot tell these apart.
	 */
	public static final String TIPO_REGISTRO_SNE = "E";	
	public static final String TIPO_FICHERO_ERROR_VALIDAR = "E";
	public static final String TIPO_REGISTRO_C = "C";
	public static final String TIPO_FICHERO_NEW_CONSIGNEMENT = "N";
		
	public static final String TIPO_INCIDENCIA_FINAL = "F";
	public static final String TIPO_REGISTRO_MODIFICACION="M";	
	
	public static final String CONSIGNEMENT_NOTIFICATION_OPEN = "A";
	public static final String CONSIGNEMENT_NOTIFICATION_CLOSE = "C";
	public static final String CONSIGNEMENT_NOTIFICATION_PENDING = "P";
	
	public static final String CONSIGNEMENT_NOTIFICATION_OPEN_NAME = "ABIERTA";
	public static final String CONSIGNEMENT_NOTIFICATION_CLOSE_NAME = "CERRADA";
	public static final String CONSIGNEMENT_NOTIFICATION_PENDING_NAME = "PENDIENTE";
		
	public static final String CONSIGNEMENT_PROCESADA_S = "S";
	public static final String CONSIGNEMENT_PROCESADA_N = "N";
	
	public static final String NOTIF_CONSIGNEMENT_PROCESS = "S";
	public static final String NOTIF_CONSIGNEMENT_NO_PROCESS = "N";
	/**
	 * Extensions include the leading dot, so they are appended directly to a base name, e.g.
	 * "R001" + ".bad" gives "R001.bad".
	 */
	public static final String EXTENSION_ADJUNTOS_REMESA = ".pdf";
	public static final String EXTENSION_VALIDACION = ".bad";
	public static final String EXTENSION_RESULTADOS = ".txt";
	
	//Obtiene el directorio de adjuntos
	public static String getRutaAdjuntosRemesa(){
		String rutaAdjuntosRemesa="";
		rutaAdjuntosRemesa=Propiedades.cargaPropiedad("DIRECTORIO_ADJUNTOS_REMESAS");
		rutaAdjuntosRemesa=rutaAdjuntosRemesa.concat(File.separator);
		return rutaAdjuntosRemesa;
	}//getRutaAdjuntosRemesa

	//Obtiene el directorio de remesas
	public static String getRutaFicherosRemesa(){
		String rutaFicherosRemesa="";
		rutaFicherosRemesa=Propiedades.cargaPropiedad("DIRECTORIO_REMESAS");
		rutaFicherosRemesa=rutaFicherosRemesa.concat(File.separator);
		return rutaFicherosRemesa;
	}//getRutaFicherosRemesa

	//Obtiene el directorio de errores
	public static String getRutaErroresRemesa(){
		String rutaErroresRemesa="";
		rutaErroresRemesa=Propiedades.cargaPropiedad("DIRECTORIO_ERRORES_REMESAS");
		rutaErroresRemesa=rutaErroresRemesa.concat(File.separator);
		return rutaErroresRemesa;
	}//getRutaErroresRemesa

	//Obtiene el directorio de resultados
	public static String getRutaResultadoRemesa(){
		String rutaResultadoRemesa="";
		rutaResultadoRemesa=Propiedades.cargaPropiedad("DIRECTORIO_RESULTADO_REMESAS");
		rutaResultadoRemesa=rutaResultadoRemesa.concat(File.separator);
		return rutaResultadoRemesa;
	}//getRutaResultadoRemesa

		
	/*Codigos de error de consignement */
	public static final String ERROR_FICHERO_VACIO = "EC001";
	public static final String ERROR_PRIMER_REGISTRO = "EC002";
	public static final String ERROR_NEW_CONSIGNEMENT = "EC003";
	public static final String ERROR_PRODUCTO_DESCONOCIDO = "EC004";
	public static final String ERROR_CLIENTE_DESCONOCIDO = "EC005";
	public static final String ERROR_COD_REMESA = "EC010";
	public static final String ERROR_REMESA_CARGADA = "EC011";
	public static final String ERROR_NUM_ENVIO = "EC013";
	public static final String ERROR_ULTIMO_REGISTRO = "EC018"; 
	public static final String ERROR_LONGITUD_REGISTRO = "EC023";
	public static final String ERROR_EMAIL_ERRONEO = "EC024";
	public static final String ERROR_MOVIL_ERRONEO = "EC025";
	public static final String ERROR_FORMATO_DETALLE = "EC026";
	public static final String ERROR_FORMATO_DETALLE_SNE = "EC027";
	public static final String ERROR_NOTIFICACION_NO_INSERTADA = "EC028";
	public static final String ERROR_NO_ADJUNTO = "EC029";
	
	
	/*  
	 * Ruta de la pagina de error base.
	 */
	public static final String PAGINA_ERROR ="/intranetErrorPage.jsp";
	
	/**
	 * Cadena para separar en remarks la lista de ID's de las tablas HERMESDOC Y APL_EXT_FIT_DOC  	 
     * Nota: ... no se usa una coma porque ya se emplea para separar cada uno de
	 * los job de petici√≥n de firma que pueda realizar el usuario.
	 */
	public static final String CADENA_SEPARACION = "~";
	


// /////////////////////////////////////////////
// Acciones : para distinguir las jsp,
// /////////////////////////////////////////////
	public static final String NUEVA_COMUNICACION = "nuevaComun";
	public static final String MIS_COMUNICACIONES = "buscarComunicacion";	
	public static final String IDENTIFICAR_MIEMBRO="identificarMiembro";
	public static final String IDENTIFICAR_ENTIDAD="identificarEntidad";
	
	public static final String IR_A_PAGINA_ANTERIOR_APERPLICAS= "anteriorAperPlicas";
	public static final String IR_A_PAGINA_SIGUIENTE_APERPLICAS= "siguienteAperPlicas";
	public static final String IR_A_PAGINA_ANTERIOR_ENTIDAD= "anteriorEntidad";
	public static final String IR_A_PAGINA_SIGUIENTE_ENTIDAD= "siguienteEntidad";
	public static final String IR_A_PAGINA_ANTERIOR_ORGANISMO= "anteriorOrganismo";
	public static final String IR_A_PAGINA_SIGUIENTE_ORGANISMO= "siguienteOrganismo";
	public static final String IR_A_PAGINA_ANTERIOR_DEPARTAMENTO= "anteriorDepartamento";
	public static final String IR_A_PAGINA_ANTERIOR_MESA= "anteriorMesa";
	public static final String IR_A_PAGINA_SIGUIENTE_MESA= "siguienteMesa";
	public static final String IR_A_PAGINA_SIGUIENTE_DEPARTAMENTO= "siguienteDepartamento";
	public static final String IR_A_PAGINA_ANTERIOR_USUARIO= "anteriorUsuario";
	public static final String IR_A_PAGINA_SIGUIENTE_USUARIO= "siguienteUsuario";
	
	public static final String IR_A_PAGINA_ANTERIOR_MATERIA="anteriorMateria";
	public static final String IR_A_PAGINA_SIGUIENTE_MATERIA="siguienteMateria";
	
	public static final String IR_A_PAGINA_ANTERIOR_CPV="anteriorCPV";
	public static final String IR_A_PAGINA_SIGUIENTE_CPV="siguienteCPV";
	
	public static final String IDENTIFICAR_MIEMBROS="identificarMiembros";
	
	public static final String MESA_APERTURA_PLICAS="mesaAperturaPlicas";
	public static final String MESA_APERTURA_PLICAS_IDENTIFICACION="mesaAPIdentificacion";
	public static final String MESA_APERTURA_PLICAS_DESCARGA="mesaAPDescarga";
	public static final String MESA_APERTURA_PLICAS_DESCIFRADO="mesaAPDescifrado";
	public static final String MESA_APERTURA_PLICAS_RECOMPOSICION="mesaAPRecomposicion";
	public static final String MESA_APERTURA_PLICAS_DOCUMENTACION="mesaAPDocumentacion";
	public static final String MESA_APERTURA_PLICAS_SUBIDA="mesaAPDSubida";
	public static final String MESA_APERTURA_PLICAS_CALIFICACION="mesaAPCalificacion";	
	public static final String MESA_APERTURA_PLICAS_NO_CIF = "mesaAperturaPlicasNoCif";
	public static final String MESA_APERTURA_PLICAS_ECO = "mesaAperturaPlicasEco";
	public static final String MESA_APERTURA_PLICAS_TEC = "mesaAperturaPlicasTec";
	
	public static final String GRABAR_MESA_APERTURA = "grabarMesaApertura";	
	
	public static final String FIN_ACTO_APER_PLICAS = "finActoAperturaPlicas";
	
	public static final String ENVIAR_CORREO="enviarCorreo";
	
	public static final String PASO_ENVIAR="pasoEnviar";	
	
	public static final String CONSULTA_GENERAL = "consultaGeneral";	
	public static  final String TRAMITACION = "tramitacion";
	public static  final String MODIFICACION = "modificacion";
	public static  final String ACCESO_DOCUMENTOS = "accesoDocumentos"; 
	public static  final String CONTRATOS = "contratos";
	public static final String NOTIFICACION="notificacion";
	public static final String COMUNICACION="comunicacion";
	public static final String MTO_ENTIDADES="mtoEntidades";
	public static final String MTO_USUARIOS="mtoUsuarios";
	
	public static final String CERTIFICADO="certificado";
	public static final String GUARDAR_CERTIFICADO="guardarCertificado";
	public static final String NUEVO_USUARIO="nuevoUsuario";
	public static final String ERROR="error";
	
	public static final String REGISTRADOR_RPC="registradorRPC";
	public static final String TRAMITADOR_RPC="tramitadorRPC";
	
	public static final String IR_A_PAGINA_ANTERIOR_APERPLICAS_EMP="anteriorAperPlicasEmp";
	public static final String IR_A_PAGINA_SIGUIENTE_APERPLICAS_EMP="siguienteAperPlicasEmp";
	public static final String IR_A_PAGINA_SIGUIENTE_MTOENTIDADES="siguienteMtoEntidades";
	public static final String IR_A_PAGINA_ANTERIOR_MTOENTIDADES="anteriorMtoEntidades";
	
	/**
	 * Acciones de la jsp de MESA DE APERTURA DE PLICAS (Sobres_difusion)
	 * para gestionar los bonotes de anterior y siguiente para cuando hay
	 * varias empresas a paginar.
	 */
	public static final String IR_A_PAGINA_ANTERIOR_APERPLICAS_EMP_TELE = "anteriorAperPlicasEmp";
	public static final String IR_A_PAGINA_SIGUIENTE_APERPLICAS_EMP_TELE = "siguienteAperPlicasEmp";
	
	/**
	 * Calificar Simplificado
	 */
	public static final String CALIFICAR_SIMPLIFICADO= "calificarSimplificado";
	
	public static final String BUSCAR_LICITACIONES="buscarLicitacion";
	
	/* --------------------------------------------------------------------
	 * 
	 * ACCIONES DE LOS BOTONES DE LAS JSP
	 * 
	 * --------------------------------------------------------------------
	 */
	
	public static final String INTRA_COMPONENTES ="intraComponentes";
	public static final String DATOS_LIC = "datosLic";
	public static final String LIMPIAR = "limpiar";
	public static final String ELIMINAR = "eliminar";
	public static final String IR_A_PAGINA_ANTERIOR = "anterior";
	public static final String IR_A_PAGINA_SIGUIENTE = "siguiente";
	
	public static final String BUSCAR_LICITADORES = "buscarLicitadores";
	public static final String IR_A_PAGINA_ANTERIOR_LIC = "anteriorLicitadores";
	public static final String IR_A_PAGINA_SIGUIENTE_LIC = "siguienteLicitadores";
	public static final String LIMPIAR_LIC= "limpiarLicitadores";
	
	public static final String EMPRESAS_LICITADORES="empresasLicitadoras";
	public static final String IR_A_PAGINA_ANTERIOR_OP = "anterior_oferta_papel";
	public static final String IR_A_PAGINA_SIGUIENTE_OP = "siguiente_oferta_papel";
	
	public static final String IR_A_PAGINA_ANTERIOR_OT = "anterior_oferta_telem";
	public static final String IR_A_PAGINA_SIGUIENTE_OT = "siguiente_oferta_telem";
	
	public static final String IR_A_PAGINA_ANTERIOR_OTC = "anterior_oferta_telem_comp";
	public static final String IR_A_PAGINA_SIGUIENTE_OTC = "siguiente_oferta_telem_comp";
	
	public static final String IR_A_PAGINA_ANTERIOR_OTI = "anterior_oferta_telem_incomp";
	public static final String IR_A_PAGINA_SIGUIENTE_OTI = "siguiente_oferta_telem_incomp";
	
	public static final String IR_A_PAGINA_ANTERIOR_OTD = "anterior_oferta_telem_diferida";
	public static final String IR_A_PAGINA_SIGUIENTE_OTD = "siguiente_oferta_telem_diferida";
	
	public static final String IR_A_PAGINA_ANTERIOR_DOC_OT = "anterior_oferta_telem_doc";
	public static final String IR_A_PAGINA_SIGUIENTE_DOC_OT = "siguiente_oferta_telem_doc";
	/**
	 * Comun de las JSP.
	 */
	public static final String VOLVER = "volver";
	
	//Acciones de la jsp de Multienvio difusionMail.html
	
	public static final String ENVIAR_NOTIF = "enviarNotif";
	public static final String FICHA_LICITACION = "fichaLicitacion";
	//Acciones de la jsp de Difusion DifusionOfertaPapel
	public static final String NUEVA_LIC_PAPEL="nuevaLicitacionPapel";
	public static final String ALTA_LIC_PAPEL="altaLicitacionPapel";
	public static final String MODIF_LIC_PAPEL="modificaLicitacionPapel";
	//Acciones de la jsp de ListaEmpresasSOPorInvitacion
	public static final String MOSTRAR_EMP_INV = "mostrarEmpresasInv";
	
	public static final String LISTA_EMPRESAS_INV="listaEmpInv";
	
	//Acciones del multienvio sobre Indefinidamente.html
	public static final String ACEPTAR="aceptar";
	
	/**
	 * Acciones para reemplazar y borrar ofertas repetidas.
	 */ 
	public static final String BORRAR_OFERTA_REPETIDA = "borrarOfertaRepetida";


	//ACCIONES DE AperturaDocumentacion.html
	public static final String BUSCAR_LICITADORES_APER="buscarLicitadoresAper";
	public static final String BUSCAR_LICITADORES_DOC="buscarLicitadoresDoc";
	public static final String LIMPIAR_APER="limpiarAperDocu";
	public static final String LIMPIAR_DOC="limpiarVisorDocu";
	public static final String IR_A_PAGINA_ANTERIOR_APER= "anteriorBuscadorAper";
	public static final String IR_A_PAGINA_SIGUIENTE_APER= "siguienteBuscadorAper";
	public static final String IR_A_PAGINA_ANTERIOR_DOC= "anteriorBuscadorDoc";
	public static final String IR_A_PAGINA_SIGUIENTE_DOC= "siguienteBuscadorDoc";
	public static final String EMPRESAS_LICITADORES_APER= "empresasLicitadorasAper";
	public static final String EMPRESAS_LICITADORES_DOC= "empresasLicitadorasDoc";

	//ACCIONES DE aperturaDoc.html
	public static final String RECARGA_EMPRESAS_LICITADORES_APER= "recargaEmpresasLicitadorasAper";
	
	public static final String IR_A_PAGINA_ANTERIOR_OP_APER = "anterior_oferta_papel_aper";
	public static final String IR_A_PAGINA_SIGUIENTE_OP_APER = "siguiente_oferta_papel_aper";
	
	public static final String IR_A_PAGINA_ANTERIOR_OT_APER = "anterior_oferta_telem_aper";
	public static final String IR_A_PAGINA_SIGUIENTE_OT_APER = "siguiente_oferta_telem_aper";
	
	public static final String IR_A_PAGINA_ANTERIOR_OTD_APER = "anterior_oferta_telem_difer_aper";
	public static final String IR_A_PAGINA_SIGUIENTE_OTD_APER = "siguiente_oferta_telem_difer_aper";
	
	
	//ACCIONES EN JSP modificaMotivo.html
	public static final String MODIFICA_MOTIVO="modificaMotivo";
	public static final String CONSULTA_NUM_REG="consultaNumReg";
	public static final String FICHA_SOLICITUD="fichaSolicitud";
	
	//ACCIONES EN JSP AperturaPlicas.html
	public static final String SOBREB="sobreB";
	public static final String SOBREA="sobreA";
	
	//identificaci√≥n de los tipos de sobre
	public static final String SOBRE_A="A";
	public static final String SOBRE_A2="A2";
	public static final String SOBRE_B="B";	
	public static final String SOBRE_C="C";
	public static final String SOBRE_D1="D1";
	public static final String SOBRE_D2="D2";
	public static final String SOBRE_D3="D3";
	public static final String SOBRE_D4="D4";	
	public static final String SOBRE_D="D";
	
	public static final String FIN_ACTO_APER_DOC = "finActoAperturaDoc";
	
	public static final String APERTURA_PLICAS="aperturaPlicas";
	public static final String CALIFICAR_APERTURA_PLICAS="calificarAperturaPlicas";
	public static final String CANCELAR_APERTURA_PLICAS = "cancelarAperturaPlicas";
	public static final String CANCELAR_COMPOSICION_MESA = "cancelarComposicionMesa";
	public static final String INICIO_APER_DOC = "inicioAperturaDoc";
	public static final String INICIO_VISOR_DOC = "inicioVisorDoc";
	
	public static final String FINALIZAR_EXPEDIENTE = "finalizarExpediente";
	public static final String FINALIZAR_EXPEDIENTE_PROVISIONAL = "finalizarExpedienteProvisional";
	public static final String FINALIZAR_EXPEDIENTE_SIMPLIFICADO = "finalizarExpedienteSimplificado";
	public static final String BUSQUEDA_EXPEDIENTES_APERTURA_PLICAS = "aperPlicas";
	
	public static final String DESCARGA_DOCUMENTO = "descargaDocumento";
	public static final String DESCARGA_CONTRATO = "descargaContrato";
	

	/**
	 * Technical opening is 1 and economic opening is 0, so a default int of 0 reads as economic.
	 */
	public static final int APERTURA_TECNICA=1;
	public static final int APERTURA_ECONOMICA=0;
	
	
	public static final int IMPORTANCIA_NULA=0; 	//No se procesan los log.
	public static final int IMPORTANCIA_NIVEL_1=1; 	//Solo errores.
	public static final int IMPORTANCIA_NIVEL_2=2; 	//Errores y excepciones.

	public static final String CALIFICACION_CORRECTA="0";
	
	//estados relacionados con el proceso de apertura de plicas
	public static final String FIN_LICITACION="FL";			// estado: FLicitacion
	public static final String ADJUDICADO="AJ";				// estado: Adjudicado
	public static final String ADJUDICADO_PROVISIONAL = "AP";
	public static final String PENDIENTE_FIRMA ="PF";
	public static final String CONTRATO_FIRMADO = "CF";
	public static final String PENDIENTE_ADJUDICAR="PA";	// estado: Presentacion de ofertas acabado
	public static final String PLAZO_PRESENTACION="PP";		// estado: En plazo de presentacion de ofertas  
	public static final String EN_REDACCION="RE";			// estado: En redaccion
	public static final String SIN_CONTRATO="SC";			// grproduc Sin contrato
	public static final String PENDIENTE_APERTURA_DOC="PD";	// estado: En plazo apertura doc.
	public static final String PENDIENTE_APERTURA_DOC_TEC="PT";
	public static final String PENDIENTE_APERTURA_DOC_EC="PE";
	public static final String PENDIENTE_OFERTA_FINAL="PO";	// estado: En plazo presentaci√≥n oferta √∫ltima

	//----------------------------------
	//----------------------------------
	//codigo de los PERFILES de usuarios definidos en Merlin
	//----------------------------------	
	//----------------------------------	
	public static final String PerfilUsuDepar = "T71B-PF-0001"; 
	public static final String PerfilConsultor = "T71B-PF-0002";
	public static final String PerfilSupervisor = "T71B-PF-0003";
	public static final String PerfilAuditor = "T71B-PF-0004";
	public static final String PerfilAdministrativo ="T71B-PF-0005";
	public static final String PerfilSuperusu ="T71B-PF-0006";
	public static final String PerfilTramitadorRPC="T71B-PF-0007";
	public static final String PerfilRegistradorRPC="T71B-PF-0008";
	public static final String PerfilComponenteMesa="T71B-PF-0009";
	public static final String PerfilTramitadorEntidad="T71B-PF-0010";
	/**
	 * Same code as PerfilCompMesaSinCertif, so the two names are interchangeable in any profile
	 * check.
	 */
	public static final String PerfilComponenteMesaSinCert="T71B-PF-0011";//Nuevo perfil para difusion.//Se usa tambien para la apertura de plicas
	public static final String PerfilCompMesaSinCertif="T71B-PF-0011";
	
	// para saber si el usuario puede firmar en el nombre del contrato
	public static final String PERFIL_FIRMANTE_CONTRATO = "T71B-PF-0012";

	//tipos de busqueda
	public static final String Busq_total="total";
	public static final String Busq_entidad="entidad";
	public static final String Busq_departamental="departamento";
	
	public static final String TipoEntidadGV = "gv";
	
	//----------------------------------
	//----------------------------------
	public static final int MAX_LENGTH_URL = 250;
	

	//----------------------------------
	// Parametros para realizar sustituciones de parametros en cadenas
	//----------------------------------
	public static final String PARAMETRO_NOMBRE_EXP = "{nombreExp}";
	
	//----------------------------------
	// Constantes para la Difusion
	//----------------------------------
	
	public static final String PUBLICADO = "1";
	
	//----------------------------------
	// Origen del expediente - Asociado segun la aplicacion de creacion
	//----------------------------------
	public static final String  ORIGEN_EXPEDIENTE = "SLE";
	
	//----------------------------------
	//Constantes comunes para l javabean
	//----------------------------------
	public static final String CONNECTION_FACTORY = "CONNECTION_FACTORY";
	
	/**
	 * Constante que indica que los fragmentos del invitado ya est√°n preparados
	 */
	public static final String FRAG_PREPARADOS = "fragmentosPreparados";
	

	//----------------------------------
	//Constantes que definen las operaciones a realizar 
	// en la subida de los sobres del expediente por difusion
	//----------------------------------
	/**
	 * En el caso de estar dando de alta un nuevo expediente
	 */
	public static final int IND_NUEVO_EN_EXPÊDIENTE_ALTA =0; 
	/**
	 * Indica que hay que grabar la mesa de contrataciÛn del expediente
	 */
	public static final int IND_GRABAR_MESA_CONTRATACION =1; 
	/**
	 * Indica que hay que grabar los sobres del expediente
	 */
	public static final int IND_GRABAR_SOBRES_EXPEDIENTE =2; 
	/**
	 * Indica que hay que grabar las ofertas del expediente
	 */
	public static final int IND_GRABAR_OFERTAS =3; 
	/**
	 * Indica que hay que grabar las ofertas telemÔøΩticas del expediente
	 */
	public static final int IND_HAY_OFERTAS_TELEMATICAS =4; 
	/**
	 * Indica que hay que grabar las fechas del expediente
	 */
	public static final int IND_GRABAR_FECHAS_EXPEDIENTE =5; 
	/**
	 * Indica que hay que grabar el estado del expediente
	 */
	public static final int IND_GRABAR_ESTADO =6; 
	/**
	 * Indica que hay que grabar todo el expediente
	 */
	public static final int IND_GRABAR_TODO =7; 
	/**
	 * Indica que hay que comprobar las fechas de presentaciun en un expediente
	 */
	public static final int IND_COMPROBAR_FECHA_PRESENTACION =8; 	
	/**
	 * Indica que la operacion implica retramitar el expediente
	 */
	public static final int IND_IMPLICA_RETRAMITAR =9; 
	
	
	//----------------------------------
	//Tipos de cargo dentro de una mesa de contratacion
	//----------------------------------
	public static final int SECRETARIO=2;
	public static final int VOCAL=3;
	public static final int SUPLENTE=4;	

	public static final String CODIGO_SIN_LOTES = "0";

	//----------------------------------
	//Definiciones para la calificacion en Expedientes simplificados
	//----------------------------------
	public static final String RECARGA_EMPRESA_MENOR_CALIFICACION = "recargaMenor";
	
	
	//----------------------------------
	//DATA SOURCE LEIDO DE INTRAGESTOR*/
	//----------------------------------	
	private static String dataSource;
	/**
	 * -1 means not yet loaded; getImportancia reads the property while it holds this value.
	 */
	private static int importancia=-1;
	private static String urlFirma;
	private static String registroES;
	private static String combosUsu;
	private static String combosNBUsu;
	private static String combosDep;
	private static String combosOrg;
	private static String combosEnt;
	
	//----------------------------------
	//Procedimiento de tramitacion
	//----------------------------------
	public static final String PROCEDIMIENTO_ABIERTO = "1";
	public static final String PROCEDIMIENTO_NEGOCIADO_CON_PUBLI = "2";
	public static final String PROCEDIMIENTO_NEGOCIADO_SIN_PUBLI = "3";
	/**
	 * This value and the two below it are read once, when the class initializes, and stay fixed
	 * after that. reinicializar does not reload them. If a lookup throws here, class
	 * initialization fails with ExceptionInInitializerError, and every later use of the class gets
	 * NoClassDefFoundError.
	 */
	public static final String PROCEDIMIENTO_RESTRINGIDO =  Propiedades.cargaPropiedad("PROCEDIMIENTO_RESTRINGIDO");
	public static final String PROCEDIMIENTO_SIMPLIFICADO = Propiedades.cargaPropiedad("PROCEDIMIENTO_SIMPLIFICADO");
	public static final String PROCEDIMIENTO_MENOR = Propiedades.cargaPropiedad("PROCEDIMIENTO_MENOR");
	//nuvos de contrataciÛn por facturas que se dan de alta con el procedimiento ABIERTO
	public static final String PROCEDIMIENTO_CONVENIDO_SIN_PUBLI = "7";
	public static final String PROCEDIMIENTO_NEGOCIADO_NO_ARMON_SIN_PUBLI = "8";
	
	//----------------------------------
	//----------------------------------
	//Comienzan las constantes especÔøΩficas de intranet
	//----------------------------------
	//----------------------------------

	//----------------------------------
	//Constantes relacionadas con la gestiÔøΩn de Firma
	//----------------------------------	

	public static final String DIRECTORIO_TEMPORAL_APPLET =  "SLE_Intranet";	
	//----------------------------------
	//PASOS CALIFICACION MENORES
	//----------------------------------
	public static final String CALIFICACION="CalificacionMenores";
	public static final String ADJUDICACION_MENORES="adjudicacionMenores";
	public static final String ADJUDICACION_UNICA="adjudicarUnica";
	public static final String GUARDAR_ADJUDICACION="guardar";
	public static final String GUARDAR_ADJUDICACION_PROVISIONAL="guardarProvisional";	
	public static final String GRABAR_ADJUDICACION_UNICA="grabarUnica";
	
	// Tipos de contratacion para la solicitur de contrataciones
	public static final Long CONTRATACION = new Long(1l);
	public static final Long GPA = new Long(2l);
	public static final Long UTE = new Long(3l);
	
	// Procedimientos relacionados por tipo de contratacion 
		
	/**
	 * Procedimiento con el que se dan de alta las solicitudes de contratacion mediante la GPA (gestiÛn--SombraExp)
	 */
	public static final int PROC_GPA = 7;
	/**
	 * Procedimiento con el que se dan de alta las solicitudes de contratacion mediante las UTE
	 */
	public static final int PROC_UTE = 14;
	
	/**
	 * The prefix ends in a hyphen so a number can be appended directly, e.g. "GPA-SOL-" + 15 gives
	 * "GPA-SOL-15".
	 */
	public static final String CODIGO_SOLICITUD = "GPA-SOL-";
	
	/**
	 * Estos pasos se refieren a esta referencia en el bundle 
	 * para determinar mensajes de error diferentes en funciÛn del
	 * momento en el que cocurran.
	 */
	public static final String PASO_FIRMA_COMUNICACION = "verificarFirmaCom";
	public static final String PASO_FIRMA_ADJUNTO = "verificarFirmaAdj";

	/**
	 * Para probar Mesas con o sin certificado incorporamos esta constante para cargarla en el bundle
	 */
	public static final String SERVICIO_PLATAFORMA_FIRMA = "servicioPlataformaFirma";
	
	
	public static final String GESTION_MESA_RED = "RED";
	public static final int NUM_COMP_CERTIF = 2;
	public static final int NUM_MIN_COMP = 2;
	public static final int MODELO_ACTA_NO_CUANTIFICABLES = 1;
	public static final int MODELO_ACTA_CUANTIFICABLES = 2;
	 /**
	  * Mesa sin apertura pendiente. Ofertas no presentadas, 
		* o ya abiertas si el tipo de apertura es: Autom√°tica.
		*/
	public static final int SIN_APERTURA =0;
	/**
	  * Mesa Elocuente con Desaparici√≥n asincrona.
		* Siendo uno de los componentes de la mesa un Notario.
		*/
	public static final int APERTURA_CIFRADA = 1;//Notario
	/**
   * Mesa sin componente Notario.
	 * Classlet.
	 */
	public static final int APERTURA_NO_CIFRADA = 2;
	
	/**
	 * Marcamos la cadena que se usa como originador de las notificaciones generadas sin firma.
	 */
	public static final String DNI_NOTIFICACION_SERVIDOR = "00000000T";
	
	
	/**
	 * Definimos los diferentes tipos de firmante que se usan en las  notificaciones de subsanaciÛn y/o rechazo.
	 */
	public static final String TIPO_FIRMANTE_SERVIDOR = "S";
	public static final String TIPO_FIRMANTE_PERSONA = "P";
	
	
	
	/**
	 * Constantes para saber si hay que editar o solo consultar.
	 */
	public static final Object MODO_EDITAR = "Editar";
	public static final Object MODO_CONSULTAR="Consultar";
	
	
	/**
	 * Acci√≥n para la JSP de notificaciones.
	 */
	public static final String CARGAR_NOTIF = "cargarNotificacion";
	
	/**
	 * Par√°metros para obtener el tama√±o del importe en las notificaciones
	 */
	public static final int MAX_DECIMALES_IMPORTE = 2;
	public static final int MIN_DECIMALES_IMPORTE = 0;
	public static final int MAX_ENTEROS_IMPORTE = 8;
	
	/**
	 * Constantes para el control de las notificaciones y sus adjuntos en √°rea privada.
	 */
	public static final String ADJUNTO_TIPO_NOTIF = "T";
	public static final String ADJUNTO_NOTIF = "N";
	
	
	/**
	 * CodificaciÛn de errores para las operaciones de env√≠o de notificaciones con firma y adjuntos.
	 */
	public static final int NO_ERROR=0;
	public static final int ERROR_FORMULARIO_NO_MULTIPART=1;
	public static final int ERROR_FIRMA_ADJUNTO_NO_VALIDA=2;
	public static final int ERROR_FIRMAR_ADJUNTO=3;
	public static final int ERROR_SUBIR_ADJUNTOS=4;
	
	/**
	 * Constantes parta la codificacion de tipos de pliego dentro de notificaciones.
	 */
	public static final Integer TIPO_PLIEGO_ADMINISTRATIVO=0;
	public static final Integer TIPO_PLIEGO_TECNICO=1;
	public static final Integer TIPO_OTRO_PLIEGO=2;
	
	
	/**
	 * Definicion de constantes para el tipo de notificaciones de u
	 * subsanaciÛn y/o rechazo de la documentaciÛn administrativa.
	 */
	public static final int SUBSANACION = 1;	
	public static final int RECHAZO = 3;
	
	/**
	 * Definicion Temporal de la caducidad de los diferentes tipos de notificaciÛn.
	 */
	public static final String CADUCIDAD_SUBSANACION = "1"; //mediante este campo se marca con  1 si tiene caducidad y con 2 si no tiene caducidad
	public static final String CADUCIDAD_RECHAZO = "1"; //mediante este campo se marca con  1 si tiene caducidad y con 2 si no tiene caducidad
	
	/**
	 * Constante para marcar que una mesa via difusion debe usar la misma mesa que el expediente padre
  * en la bbdd de servicios_tra
	 */
	public static final String HEREDAR_MESA_CONTRATACION_PADRE = "HEREDAR_MESA_CONTRATACION_PADRE";
	
	/**
	 * Constante para definir la pestaÒa en la que se muestran los expedientes hijo en difusiÛn
	 */
	public static final String PESTANA_EXPEDIENTES_HIJOS = "PESTANA_EXPEDIENTES_HIJOS";
	
	/**
	 * Constante para que el controlador capture cuando se tiene que grabar el expediente hijo
	 */
	public static final String GRABAR_EXPEDIENTE_HIJO = "grabarExpedienteHijo" ;
	
	/**
	 * Constante que indica que se debe eliminar un expediente hijo
	 */
	public static final String ELIMINAR_EXPEDIENTE_HIJO = "eliminarExpedienteHijo";
	
	/**
	 * Constante que indica que se debe recuperar el valor del minimo de antelaciÛn del lanzador para poder asignar la mesa de contrataciÛn
	 */
	public static final String MIN_ANTELACION_COMPOSICION_MESA = "MIN_ANTELACION_COMPOSICION_MESA";
	
	/**
	 * Constante que indica que se debe ocultar el nombre de los pliegos
	 */
	public static final String OCULTAR_PLIEGOS = "OCULTAR_PLIEGOS";
	
	
	/**
	 * Tipos de ofertas posibles para el caso de ofertas telematicas
	 */
	public static final String OFERTA_DIFERIDA = "D";
	/**
	 * "S" and "N" here are the same letters as OFERTA_TELEMATICA and OFERTA_PAPEL below. Which
	 * flag is meant depends on the field that stores it.
	 */
	public static final String OFERTA_COMPLETA = "S";
	public static final String OFERTA_INCOMPLETA = "N";
	
	/**
	 * Tipos de ofertas para saber por donde se han presentado
	 */
	public static final String OFERTA_TELEMATICA = "S";
	public static final String OFERTA_PAPEL= "N";
	
	/**
	 * Origen de la apertura de documentación
	 */
	public static final String ORIGEN_APERTURA_DOCUMENTACION_ADMINISTRATIVA = "apertura_administrativa";
	public static final String ORIGEN_REGISTRO_OFERTAS = "registro_ofertas";
	
	/**
	 * -1 means not yet loaded, and it is also what getTamanoPaginacion returns when the read
	 * fails.
	 */
	private static int tamanoPaginacion = -1;
	
	/**
	 * Constante que indica que el applet está desencriptado
	 */
	public static final int NO_CIFRADO = 0;
	
	/**
	 * Constante del número de version 1 de las applet
	 */
	public static final int APPLET_VERSION_1 = 1;
	
	/**
	 * Constante del número de version 2 
	 */
	public static final int APPLET_VERSION_2 = 2;
	
	
	/**
	 * Constante que contiene la clave para recuperar la version del applet java desde la session
	 */
	public static final String SESSION_VERSION_APPLET = "session_version_applet";


/**
 * These are not compile-time constants. They are read from the licitacion Constantes class when
 * this class initializes, and that triggers initialization of that class first.
 */
public static final Integer DOCUMENTO_SUBIDO_DESENCRIPTADO = es.seltedor.merlin.licitacion.commons.utils.Constantes.DOCUMENTO_SUBIDO_DESENCRIPTADO;
public static final Integer DOCUMENTO_NO_SUBIDO_DESENCRIPTADO = es.seltedor.merlin.licitacion.commons.utils.Constantes.DOCUMENTO_NO_SUBIDO_DESENCRIPTADO;
	/**
	 * NIF por defecto para el usuario del sistema
	 */
	public static final String NIF_USUARIO_SISTEMA = "00000000T";
	
	/** Estados relacionados con el proceso de la apertura de plicas*/
	public static final Integer ESTADO_APERTURA_PLICAS_PROCESO = 1;
	public static final Integer ESTADO_APERTURA_PLICAS_DESCARGA = 2;
	public static final Integer ESTADO_APERTURA_PLICAS_DESCIFRADO = 3;	
	public static final Integer ESTADO_APERTURA_PLICAS_RECOMPOSICION = 4;
	public static final Integer ESTADO_APERTURA_PLICAS_DOCUMENTACION = 5;

	public static final Integer ESTADO_APERTURA_PLICAS_SUBIR = 6;

	public static final Integer ESTADO_APERTURA_PLICAS_CALIFICACION = 7;

  
	//Idiomas del asunto
	public static final String ASUNTO_REMESA_ES = "Notificación - Remesa";
	public static final String ASUNTO_REMESA_GL = "Notificación - Remesa";
		

	/**
	 * Lazily caches the property. A null or empty value counts as not loaded, so an empty value is
	 * read again on every call. The method is not synchronized: concurrent first calls may each
	 * read the property, and the last write is kept. Any failure is rethrown as SleException
	 * carrying only the message; the stack trace goes only to the log.
	 */
	public static String getDataSource() throws SleException {
		try {
			if ( (dataSource == null) || (dataSource.length()==0) ) {
				dataSource = Propiedades.cargaPropiedad("dataSource");
				log.debug("Leido dataSource aplicación: "+dataSource);
			}
		}
		catch (Exception e) {
			log.error("Error al recuperar el dataSource ",e);
			throw new SleException("Error al recuperar el dataSource "+e.getMessage());
		}
		return dataSource;
	}
	
	/**
	 * reinicializa todas las constantes de configuración leidas en los ficheros de propiedades y que se
	 * cargan en atributos estáticos.
	 */
	public static void reinicializar() {
		dataSource = null;
		importancia = -1;
		registroES = null;
		urlFirma = null;
		tamanoPaginacion = -1;
	}
	
	/**
	 * -1 marks "not loaded", so a property whose value is -1 is parsed again on each call. A
	 * non-numeric value makes parseInt throw NumberFormatException, which is wrapped in
	 * SleException. The expected levels are IMPORTANCIA_NULA to IMPORTANCIA_NIVEL_2, that is 0 to
	 * 2.
	 */
	public static int getImportancia() throws SleException {
		try {
			if (importancia == -1) {
				importancia=Integer.parseInt(Propiedades.cargaPropiedad("importanciaLogs"));
				log.debug("Ya he leido importancia " + importancia);
			}
		}
		catch (Exception e) {
			log.error("Error al recuperar la importancia ",e);
			throw new SleException("Error al recuperar la importancia "+e.getMessage());
		}
		return importancia;		
	}
	
	
	
	/**
	 * Same lazy scheme as getDataSource: a null or empty value triggers a reload from dirRegES.
	 */
	public static String getRegistroES() throws SleException {
		try {
			if (registroES == null || registroES.length()==0) {
			registroES= Propiedades.cargaPropiedad("dirRegES");
			log.debug("Leido registroES "+registroES);
			}
		}
		catch (Exception e) {
			log.error("Error al recuperar el registroES ",e);
			throw new SleException("Error al recuperar el registroES "+e.getMessage());
		}
		return registroES;		
	}
	
	
	/**
	 * Same lazy scheme as getDataSource, reading urlFirma.
	 */
	public static String getUrlFirma() throws SleException {
		try {
			if (urlFirma == null || urlFirma.length()==0){
				urlFirma= Propiedades.cargaPropiedad("urlFirma");
				log.debug("Leido el urlFirma "+urlFirma);
			}
		}
		catch (Exception e) {
			log.error("Error  al intentar recuperar la urlFirma ",e);
			throw new SleException ("Error  al intentar recuperar la urlFirma "+e.getMessage());
		}
		return urlFirma;
	}
	
	
	/**
	 * Unlike the other getters, this one logs and swallows failures. A missing or non-numeric
	 * TAM_PAGINACION makes it return -1, so callers must handle -1 before using the result as a
	 * page size. Because -1 also means "not loaded", a failed read is retried on every call.
	 */
	public static int getTamanoPaginacion(){
		try {
			if (tamanoPaginacion == -1){
				tamanoPaginacion= Integer.parseInt(Propiedades.cargaPropiedad("TAM_PAGINACION"));
				log.debug("Leido el urlFirma "+tamanoPaginacion);				
			}
		}
		catch (Exception e) {
			log.error("Error  al intentar recuperar la tamanoPaginacion ",e);
		}
		return tamanoPaginacion;
	}
	
	
	/**
	 * Static fields initialize in textual order, so this logger is still null while the
	 * PROCEDIMIENTO_* lookups above run. No code reached during class initialization before this
	 * line may log. Entries are written under the category of Constantes, not of this class.
	 */
	private static Logger log = Logger.getLogger(Constantes.class);

	/**
	 * Policy de tipos de certificados validos
	 */
	private SignaturePoliciesDao policyDao;
	public void setPolicyDao(SignaturePoliciesDao policyDao) {
		this.policyDao = policyDao;
	}

	public ConstantesConsignement() {}

}
