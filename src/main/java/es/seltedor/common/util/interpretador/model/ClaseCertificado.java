package es.seltedor.common.util.interpretador.model;

import es.seltedor.common.util.interpretador.ConfiguracionInterpretador;
import es.seltedor.common.util.interpretador.ExtensionUtilities;
import es.seltedor.common.util.interpretador.exception.InterpretadorException;
import es.seltedor.common.util.interpretador.logger.InterpreteLogger;
import es.seltedor.common.util.interpretador.vo.CertificadoVO;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

/***
 * La ClaseCertificado contiene todos los atributos necesarios para poder identificar una clase de certificado
 * Posee el certificado raíz de la clase y los campos que definen cómo obtener los datos del Subject
 * o de la extensión de nombres alternativos del certificado 
 */
public class ClaseCertificado {
	
	/**
	* Formato que deben tener las fechas generadas, yyyy-MM-dd
	*/
	protected static final String FORMATO_FECHAS = "yyyy-MM-dd";
	
	/*
	 * OID del atributo descripción del certificado
	 */
	private static final String OID_DESCRIPCION = "OID.2.5.4.13";
	
	/**
	 * Expresion regular para obtener la descripcion contenida en el DN
	 */
	private static final String EXPRESION_REGULAR_DESCRIPCION = ".*";

	/**
	 * Group 0 is the whole match, so with ".*" the full description value is kept.
	 */
	private static final int GRUPO_EXPRESION_REGULAR_DESCRIPCION = 0;
	
	
	/**
	 * Group 1 is the literal prefix and group 2 the identifier after it, e.g. "IDCES-12345678Z"
	 * gives "12345678Z".
	 */
	private static final String EXPRESION_EIDAS_NIF = "(IDCES-)((X|Y|Z|x|y|z)*([0-9])+([azA-Z]))(-||,|$)";
	
	/**
	 * Same layout for the CIF, e.g. "VATES-B12345678" gives "B12345678" in group 2.
	 */
	private static final String EXPRESION_EIDAS_CIF = "(VATES-)(([a-zA-Z])([0-9])+([a-zA-Z])?)(-||,|$)";
	
	/**
	 * Grupo de la expresion regular en el que se encuentra el NIF 
	 */
	private static final int GRUPO_EXPRESION_EIDAS_NIF = 2;
	
	private static final int GRUPO_EXPRESION_EIDAS_CIF = 2;
	
	/**
	 * Nombre de la autoridad certificadora. Autoridad que ha emitido el certificado 
	 */
	private String nombreAutoridad = "";
	
	/**
	 * Nombre del certificado 
	 */
	private String nombre = "";
	
	/**
	 * Ruta de la imagen corporativa asociada al certificado 
	 */
	private String rutaImagenCorporativa = "defaultCertificado.png";
	
	/**
	 * Certificado raíz de la clase de certificado 
	 */
	private X509Certificate certificadoRaiz;
	
	/**
	 * Issuer del certificado raíz 
	 */
	private LdapName issuer;
	
	/**
	 * Subject del certificado raíz 
	 */
	private LdapName subject;
	
	/**
	 * Identificador de la policy que posee el certificado
	 * Valor con el que se compara la política del certificado a validar   
	 */
	private String idPolicy;
	
	/**
	 * Descripcion del certificado a validar  
	 */
	private String denominacionCertificado;
		
	
	/**
	 * Objeto para logear 
	 */
	protected InterpreteLogger log;
	
	
	/**
	 * Map en el que se guardan los campos de la extension AlternateSubjectName que se han obtenido a partir de la posible extension
	 */
	private Map<String, String> camposAlternateSubjectExtensionParaValidar;
	
	
	/**
	 * Subject del certificado que se va a validar como perteneciente a la clase de certificado	
	 */
	private LdapName subjectCertificadoParaValidar;
	
	
	/**
	 * Contiene la información que define a un usuario o certificado propio de una organización
	 */
	private HashMap<String,CampoCertificado> campos;
	
	
	
	/**
	 * Leaves the root certificate, campos and log null, so the inherited esUnCertificadoDeLaClase
	 * returns false and campos lookups cannot run; ClaseCertificadoDefaultCixtec overrides both
	 * public methods.
	 */
	public ClaseCertificado() {
	}

	
	public ClaseCertificado(String unNombreAutoridad,String unNombre,String unaRuta,X509Certificate unCertificadoRaiz,HashMap<String,CampoCertificado> camposDelCertificado, String anIdPolicy, String aDescription, InterpreteLogger log ) {
		// With no root, or a root whose issuer or subject does not parse as an LdapName, issuer
		// and subject stay null and the name getters fall back to "".
		if (unCertificadoRaiz!=null){
			this.certificadoRaiz = unCertificadoRaiz;
			try {
				this.issuer = new LdapName(this.certificadoRaiz.getIssuerX500Principal().toString());
				this.subject = new LdapName(this.certificadoRaiz.getSubjectX500Principal().toString());
			}catch (Exception error){
				this.issuer = null;
				this.subject = null;
			}
		}
		this.nombre = unNombre;
		this.nombreAutoridad = unNombreAutoridad;
		// A null route keeps the default image name.
		if (unaRuta!=null) {
			this.rutaImagenCorporativa = unaRuta;
		}
		this.campos = camposDelCertificado;
		this.idPolicy = anIdPolicy;
		this.denominacionCertificado = aDescription;
		// A null map is replaced by an empty one so field lookups return null instead of throwing.
		if (this.campos == null) {
			this.campos = new HashMap<String,CampoCertificado>();
		}
		this.log = log;

	}

	
	/**
	 * @param certificado
	 * @return boolean para identificar si el certificado que se pasa como argumento pertenece a la ClaseCertificado en que se evalua
	 */
	public boolean esUnCertificadoDeLaClase(X509Certificate certificado){
		// A class without a root certificate never matches any certificate.
		if (this.certificadoRaiz==null) {
			return false;
		}else{
			PublicKey PubCA = this.certificadoRaiz.getPublicKey();
			try { 
				// Throws unless the certificate was signed with the root's key. Every exception
				// below maps to false, so a foreign certificate and an unreadable one give the
				// same result.
				certificado.verify(PubCA);
				if (this.log!=null){
					this.log.debug(new StringBuilder("Verificación correcta del certificado").append(certificado.getSubjectX500Principal().getName()).append(" contra la clave publica del certificado raiz ").append(this.certificadoRaiz.getSubjectX500Principal().getName()).toString());
				}
				// Si se ha indicado una policy y el certificado tiene esa policy es uno de la clase
				if (this.idPolicy!=null && this.idPolicy.length()>0){
					// A configured policy takes precedence and the description is then not
					// checked; membership means some policy attribute value equals idPolicy
					// exactly.
					Map<String, String> atributosPolicyExtension= ExtensionUtilities.getCertificatePoliciesExtensionAttributes(certificado);
					return atributosPolicyExtension.containsValue(this.idPolicy);
				}else{
					if(this.denominacionCertificado!=null && this.denominacionCertificado.length()>0){
						if (this.log!=null){
							this.log.debug(new StringBuilder("Verificando descripcion del certificado: ").append(this.denominacionCertificado).toString());
						}
						CampoCertificado campo = new CampoCertificado(OID_DESCRIPCION,new ExpresionRegularPorGrupo(OID_DESCRIPCION,EXPRESION_REGULAR_DESCRIPCION,GRUPO_EXPRESION_REGULAR_DESCRIPCION));
						String valorDescripcionCertificado = campo.getExpresionRegularFromDN().resolverExpresionRegular(new LdapName(certificado.getSubjectX500Principal().toString()));
						if (valorDescripcionCertificado!=null && valorDescripcionCertificado.indexOf(this.denominacionCertificado)!=-1){
							if (this.log!=null){
								this.log.debug(new StringBuilder("Verificando descripcion del certificado valida: ").append(valorDescripcionCertificado).toString());
							}
							return true;
						}else{
							return false;
						}
					}
					// With neither policy nor description configured, a valid signature alone is
					// enough.
					return true;
				}
					
			}catch (InvalidKeyException e) {
				return false;
			} catch (CertificateException e) {
				return false;
			} catch (NoSuchAlgorithmException e) {
				return false;
			} catch (NoSuchProviderException e) {
				return false;
			} catch (SignatureException e) {
				return false;
			}catch (Exception error){
				return false;
			}
		}
	}
	
	
	/****
	 * Método para obtener un objeto CertificadoVO desde el certificado x509 indicado
	 * Se obtienen tanto la informacion de la clase asociada al certificado como los datos propios del certificado.
	 * @param certificado certificado del que se quieren obtener los atributos asociados al usuario al que representa
	 * @return CertificadoVO con todos los datos del certificado 
	 * @throws InterpretadorException
	 */
	public CertificadoVO rellenarInfoCertificado(X509Certificate certificado,ConfiguracionInterpretador propiedades) throws InterpretadorException{
		if (this.log!=null && this.log.isDebugEnabled()){
			this.log.debug("rellenarInfoCertificado BEGIN");
		}
		CertificadoVO infoCertificado = new CertificadoVO();
		
		/**
		 * Asignamos la imagen del certificado cuando el DN del emisor contiene FNMT, DNIE o IZENPE
		 */
		if(certificado.getIssuerDN().getName().contains("FNMT")){
			// These checks run in order and each overwrites the previous one, so the last matching
			// marker wins; with no match the image name is not set here.
			infoCertificado.setNombreImagen("fnmt-ceres.png");
		}
		if(certificado.getIssuerDN().getName().contains("DNIE")){
			infoCertificado.setNombreImagen("Dni-e.png");
		}
		if(certificado.getIssuerDN().getName().contains("IZENPE")){
			infoCertificado.setNombreImagen("logo-izenpe.png");
		}
		
		String valorCampoCertificado;
		// Según la configuración se usa el nombre de autoridad y de clase configurados o se toman del certificado raíz
		valorCampoCertificado= this.getNombreAutoridad(propiedades.isUsarNombreAutoridadFormateadoSiExiste());
		infoCertificado.setEmisor(valorCampoCertificado);
		
		
		valorCampoCertificado= this.getNombre(propiedades.isUsarNombreClaseCertificadoSiExiste());
		infoCertificado.setClase(valorCampoCertificado);
		
		
		// Cargamos el mapa con el contenido de los alernatesNames
		if (propiedades.isUsarOIDParaObtenerDatosCertificado()) {
			// Fields are read from this map first. With the option off it is empty, so every field
			// comes from the subject expressions.
			this.camposAlternateSubjectExtensionParaValidar = ExtensionUtilities.getAlternateSubjectNamesExtension(certificado);
		}else{
			this.camposAlternateSubjectExtensionParaValidar = new HashMap<String, String>();
		}
		try {
			// Stored in a field because getCampoCertificado reads it instead of taking a
			// parameter; it has to be set before the lookups below.
			this.subjectCertificadoParaValidar = new LdapName(certificado.getSubjectX500Principal().toString());
		}catch (Exception error){
			throw new InterpretadorException("No se puede obtener el contenido del Subject del certificado",error);
		}
		
		//Los campos comunes a todas las AC
		//ahora vamos rellenando el resto atributos en función de los campos recogidos en el objeto ClaseCertificado
		valorCampoCertificado= this.getCampoCertificado("nombre_titular");
		infoCertificado.setNombreTitular(valorCampoCertificado);
		valorCampoCertificado= this.getCampoCertificado("apellido_1_titular");
		infoCertificado.setPrimerApellidoTitular(valorCampoCertificado);
		valorCampoCertificado= this.getCampoCertificado("apellido_2_titular");
		infoCertificado.setSegundoApellidoTitular(valorCampoCertificado);
		valorCampoCertificado= this.getCampoCertificado("documento_titular");
		infoCertificado.setDocumentoIdentificativoTitular(valorCampoCertificado);
		valorCampoCertificado= this.getCampoCertificado("nombre_entidad");
		infoCertificado.setRazonSocialEntidad(valorCampoCertificado);
		valorCampoCertificado= this.getCampoCertificado("documento_entidad");
		infoCertificado.setDocumentoIdentificativoEntidad(valorCampoCertificado);

		// Determinamos si el certificado de persona física o jurídica
		String nifEntidad=infoCertificado.getDocumentoIdentificativoEntidad();	
		// Blank or whitespace-only entity document means a natural person; otherwise personaFisica
		// is left as CertificadoVO initialises it.
		if ((nifEntidad==null||nifEntidad.isEmpty()||nifEntidad.trim().isEmpty())) {
			infoCertificado.setPersonaFisica(Boolean.TRUE);
		}
		
		// Ahora rellenamos el email
		valorCampoCertificado= this.getCampoCertificado("email");
		// Requires getCampoCertificado to return a non-null value for "email".
		infoCertificado.setEmail(valorCampoCertificado.trim());
		
		if (this.log!=null && this.log.isDebugEnabled()){
			this.log.debug("rellenarInfoCertificado Detectados todos los valores del campo. Buscamos ahora fechas de validez y numero de serie");
		}
		
		// A new formatter is built on each call, since SimpleDateFormat keeps mutable state. It
		// formats in the JVM default time zone. The serial number is written as lowercase hex
		// without padding, e.g. 255 becomes "ff".
		SimpleDateFormat formatoFechas = new SimpleDateFormat(FORMATO_FECHAS);
		
		//Establecemos el descriptor de cuando empieza la validez del certificado.
		infoCertificado.setValidoDesde(formatoFechas.format(certificado.getNotBefore()));    
		 
		//Establecemos el descriptor de cuando expira el certificado.
		infoCertificado.setValidoHasta(formatoFechas.format(certificado.getNotAfter()));
			    
		//Obtenemos el número de serie del  certificado.
		infoCertificado.setNumeroSerie(certificado.getSerialNumber().toString(16));
		
		if (this.log!=null && this.log.isDebugEnabled()){
			this.log.debug("rellenarInfoCertificado END");
		}
			
		return infoCertificado;
	}
	
	
	
	
	
	/**
	 * Devuelve el nombre de la autoridad certificadora que ha emitido este certificado. Obtiene el valor de nombreAutoridad de la configuracion o del campo O del issuer del certificado raiz en funcion del valor de recogerNombreFormateado
	 * @param recogerNombreFormateado
	 * @return nombre de la autoridad certificadora que ha emitido el certificado seleccionado 
	 */
	public String getNombreAutoridad(boolean recogerNombreFormateado) {
		// False always reads from the root certificate; true prefers the configured value.
		if (!recogerNombreFormateado){
			return this.getNombreAutoridadFromCertificadoRaiz();
		}else{
			return this.getNombreAutoridad();
		}
	}


	/**
	 * Obtiene el nombre de la autoridad certificadora configurado. 
	 * En caso de que no exista este valor en la configuración recoge el valor del campo O del issuer del certificado raiz.
	 * Si finalmente no se ha encontrado valor devuelve una cadena vacía 
	 * @return nombre de la autoridad certificadora que ha emitido el certificado seleccionado 
	 */
	public String getNombreAutoridad() {
		// A whitespace-only configured name counts as missing.
		if (this.nombreAutoridad!=null && this.nombreAutoridad.trim().length()>0){
			return this.nombreAutoridad;	
		}else{
			return this.getNombreAutoridadFromCertificadoRaiz();	
		}
	}

	
	public void setNombreAutoridad(String nombre) {
		this.nombreAutoridad = nombre;
	}

	

	/**
	 * Devuelve el nombre de la clase configurado o el obtenido del Subject del certificado raiz en funcion del valor de recogerNombreFormateado
	 */
	public String getNombre(boolean recogerNombreFormateado) {
		if (!recogerNombreFormateado){
			return this.getNombreClaseFromCertificadoRaiz();
		}else{
			return this.getNombre();
		}
	}
	
	
	/**
	 * @return Nombre de la clase del certificado seleccionado. Este nombre se obtiene de la configuración y si no existe se coge el valor del ultimo Rdn del Subject del certificado Root.
	 */
	public String getNombre() {
		// A whitespace-only configured name counts as missing.
		if (this.nombre!=null && this.nombre.trim().length()>0){
			return this.nombre;	
		}else{
			return this.getNombreClaseFromCertificadoRaiz();
		}
	}


	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	
	public String getRutaImagenCorporativa() {
		return rutaImagenCorporativa;
	}

	
	public void setRutaImagenCorporativa(String rutaImagenCorporativa) {
		this.rutaImagenCorporativa = rutaImagenCorporativa;
	}
	
	
	public X509Certificate getCertificadoRaiz() {
		return certificadoRaiz;
	}

	
	public void setCertificadoRaiz(X509Certificate certificadoRaiz) {
		this.certificadoRaiz = certificadoRaiz;
	}

	
	/**
	 * Recoge el valor de nombre de la autoridad certificadora. Este se encuentra en el campo O del Issuer del certificado raiz.
	 * @return El valor del la autoridad certificadora que viene contenido en el certificado raíz de la clase de certificado.
	 */
	private String getNombreAutoridadFromCertificadoRaiz(){
		// getRdns lists RDNs from the rightmost one in the string form. For "CN=A, O=B, C=ES" the
		// order is C, O, CN, so if O repeats, the one nearest the end of the string is returned.
		if (this.issuer!=null && !this.issuer.isEmpty()){
			for(Rdn clave:this.issuer.getRdns()){
				if ("O".equals(clave.getType())){
					return clave.getValue().toString();
				}	
	        }
		}
		return "";
	}
	
	
	/**
	 * 
	 * @return Recoge el valor del nombre de la clase del certificado, emisor del certificado seleccionado. Este valor se encuentra en el ultimo Rdn del Subject del certificado raiz
	 */
	private String getNombreClaseFromCertificadoRaiz(){
		// The last index of an LdapName is the leftmost RDN of the string form, e.g. "Root CA" for
		// "CN=Root CA, O=B, C=ES".
		if (this.subject!=null && !this.subject.isEmpty()){
			//El nombre esta en el ultimo Rdn
			return this.subject.getRdn(this.subject.size()-1).getValue().toString();
		}
		return "";
	}
	
	
	
	/**
	 * Valor del campo almacenado en la extension o en el dn del certificado del usuario
	 * @param claveValor 
	 * @return Valor recogido de Alternate Name o subject del certificado a validar si el campo dentro del objeto ClaseCertificado corrrespondiente a dicha clave es un extension o un dn
	 */
	private String getCampoCertificado (String claveValor){
		if (this.log!=null && this.log.isDebugEnabled()){
			this.log.debug(new StringBuilder("getCampoCertificado: ").append(claveValor).append(" BEGIN ").toString()); 
		}		
		String valorCampo = "";
		//Buscamos en el alternate name
		valorCampo = this.obtenerValorFromExtension(claveValor);
		//Si no hemos encontrado nada buscamos con la expresion regular que tenemos
		if (valorCampo==null || valorCampo.length()==0){
			// An empty extension value also falls through, including one left empty after eIDAS
			// extraction.
			valorCampo = this.obtenerValorFromExpresionRegular(claveValor);
		}
		if (this.log!=null && this.log.isDebugEnabled()){
			this.log.debug(new StringBuilder("getCampoCertificado END. Returning ").append(valorCampo).toString()); 
		}		
		return valorCampo;
	}
	

	
	/***
	 * Valor del atributo si se encuentra en la extension de nombres alternativos del certificado.
	 * Si el valor tiene formato eIDAS (IDCES- o VATES-) se devuelve solo el NIF o CIF
	 * @param claveValor
	 * @return String valor del campo si el campo esta configurado como OID y se encuentra en la extension o vacío en caso contrario
	 */
	private String obtenerValorFromExtension (String claveValor){
		if (this.log!=null && this.log.isDebugEnabled()){
			this.log.debug(new StringBuilder("obtenerValorFromExtension: ").append(claveValor).append(" BEGIN ").toString()); 
		}
		// An unknown key, or an OID absent from the extension map, leaves "" here.
		CampoCertificado campo = this.campos.get(claveValor);
		String valorCampo = "";
		if (campo != null && this.camposAlternateSubjectExtensionParaValidar.containsKey(campo.getValorOID())){
			valorCampo=this.camposAlternateSubjectExtensionParaValidar.get(campo.getValorOID());
		}
		// eIDAS extraction runs on whatever the extension gave. NIF is tried before CIF, and
		// find() matches anywhere in the value. Any exception is swallowed and the value is
		// returned unchanged.
		try{
			//Comprobamos si el formato del DN es el EIDAS.
			Pattern patronRegular = Pattern.compile(EXPRESION_EIDAS_NIF);
			// Both patterns need their literal prefix, so an empty value matches neither and "" is
			// returned.
			Matcher compruebaPatronEnCadena = patronRegular.matcher(valorCampo);
			if( compruebaPatronEnCadena.find() ){
				//Nos quedamos solo con el NIF
				valorCampo = compruebaPatronEnCadena.group(GRUPO_EXPRESION_EIDAS_NIF);
			}else{
				//Comprobamos si es un CIF formato eIDAS
				patronRegular = Pattern.compile(EXPRESION_EIDAS_CIF);
				compruebaPatronEnCadena = patronRegular.matcher(valorCampo);
				if( compruebaPatronEnCadena.find() ){
					//Nos quedamos solo con el CIF
					valorCampo = compruebaPatronEnCadena.group(GRUPO_EXPRESION_EIDAS_CIF);
				}
			}
		}catch(Exception error){
			
		}
		if (this.log!=null && this.log.isDebugEnabled()){
			this.log.debug(new StringBuilder("obtenerValorFromExtension END. Returning ").append(valorCampo).toString()); 
		}
		return valorCampo;
	}
	
	
	/**
	 * Valor del atributo a validar del dn del certificado de usuario una vez resuelta la expresión regular. En el caso de que no exista campo para la clave se devuelve un valor vacío  
	 * @param claveValor
	 * @return Valor recogido en función de la expresion regular del objeto ClaseCertificado si lo hubiere para la clave pasada como argumento, aplicada al subject del certificado a validar 
	 */
	private String obtenerValorFromExpresionRegular (String claveValor){
		if (this.log!=null && this.log.isDebugEnabled()){
			this.log.debug(new StringBuilder("obtenerValorFromExpresionRegular: ").append(claveValor).append(" BEGIN ").toString()); 
		}
		CampoCertificado campo = this.campos.get(claveValor);
		String valorCampo = "";
		if (campo!=null){
			// The resolver's result is returned as is, so its null or empty behaviour passes
			// straight to the caller.
			valorCampo = campo.getExpresionRegularFromDN().resolverExpresionRegular(this.subjectCertificadoParaValidar);
		}
		if (this.log!=null && this.log.isDebugEnabled()){
			this.log.debug(new StringBuilder("obtenerValorFromEmpresionRegular END. Returning ").append(valorCampo).toString()); 
		}
		return valorCampo;
	}
	
	
	/**
	 * Valor del campo indicado como parametro.
	 * @param claveRdn tipo del rdn del cual queremos recoger el valor de texto
	 * @return Valor del rdn de clave claveRdn para el certificado que estamos validando. Si no existe el valor se devuelve vacio
	 */
	private String obtenerValorRdnFromSubjectAValidar(String claveRdn){
		if (this.subjectCertificadoParaValidar!=null && !this.subjectCertificadoParaValidar.isEmpty() && claveRdn!=null){
			for(Rdn clave:this.subjectCertificadoParaValidar.getRdns()){
				if (claveRdn.equals(clave.getType())){
					return clave.getValue().toString();
				}	
	        }
		}
		return "";
	}

	
	

	/**
	 * Includes the full root certificate and the state left by the last rellenarInfoCertificado
	 * call.
	 */
	public String toString(){
		final StringBuilder builder = new StringBuilder();
		builder.append("ClaseCertificado [nombreAutoridad=");
		builder.append(this.nombreAutoridad);
		builder.append(", nombre=");
		builder.append(this.nombre);
		builder.append(", rutaImagenCorporativa=");
		builder.append(this.rutaImagenCorporativa);
		builder.append(", certificadoRaiz=");
		builder.append(this.certificadoRaiz);
		builder.append(", issuer=");
		builder.append(this.issuer);
		builder.append(", subject=");
		builder.append(this.subject);
		builder.append(", idPolicy=");
		builder.append(this.idPolicy);
		builder.append(", denominacionCertificado=");
		builder.append(this.denominacionCertificado);
		builder.append(", camposAlternateSubjectExtensionParaValidar=");
		builder.append(this.camposAlternateSubjectExtensionParaValidar);
		builder.append(", subjectCertificadoParaValidar=");
		builder.append(this.subjectCertificadoParaValidar);
		builder.append(", campos=");
		builder.append(this.campos);
		builder.append("]");
		return builder.toString();
	}
	
	
	/**
	 * Every use of log checks for null, so null turns logging off.
	 */
	public void setLog(InterpreteLogger log) {
		this.log = log;
	}
	

}
