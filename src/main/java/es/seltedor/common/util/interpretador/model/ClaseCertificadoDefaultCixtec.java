package es.seltedor.common.util.interpretador.model;

import es.seltedor.common.util.interpretador.ConfiguracionInterpretador;
import es.seltedor.common.util.interpretador.exception.InterpretadorException;
import es.seltedor.common.util.interpretador.vo.CertificadoVO;

import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

/**
 * Clase para obtener datos de los certificados digitales X.509 de forma que no esta dependiente de la autoridad certificadora.
 * De este modo se cargan de la misma manera los datos de cualquier certificado sin tener que configurarse ninguna clase
 * 
 */
public class ClaseCertificadoDefaultCixtec extends ClaseCertificado{
	
	/**
	 * Accepts every certificate with no signature, policy or description check.
	 */
	@Override
	public boolean esUnCertificadoDeLaClase(X509Certificate certificado){
		return true;
	}
	
	
	@Override
	public CertificadoVO rellenarInfoCertificado(X509Certificate certificado,ConfiguracionInterpretador propiedades) throws InterpretadorException {
		// Reads only the subject; propiedades, campos and the alternate-name extension are not
		// used.
		CertificadoVO datosCertificado = new CertificadoVO();
		String entidad=null;
		String cif=null;
		String nif=null;
		String nombre=null;
		String apellidos=null;
		String CN=null;
		//Los campos comunes a todas las AC
		this.cargarDatosComunes(datosCertificado,certificado);
		try {
			LdapName subjectCertificadoParaValidar = new LdapName(certificado.getSubjectX500Principal().toString());
			// A repeated attribute keeps its last value in getRdns order. SERIALNUMBER fills both
			// nif and cif, and the OID attribute replaces nif only if it comes later in that
			// order.
			for(Rdn clave:subjectCertificadoParaValidar.getRdns()){
				if ("CN".equals(clave.getType())){
					CN = clave.getValue().toString();
				}
				if ("SURNAME".equals(clave.getType())){
					apellidos = clave.getValue().toString();
				}
				if ("GIVENNAME".equals(clave.getType())){
					nombre = clave.getValue().toString();
				}
				if ("SERIALNUMBER".equals(clave.getType())){
					nif  = clave.getValue().toString();
					cif = clave.getValue().toString();
				}
				// Si exite un campo especifico para el Id Titular lo cogemos
				if ("OID.1.3.6.1.4.1.18838.1.1".equals(clave.getType())){
					nif  = clave.getValue().toString();
				}
	        }
			// If any of the five is missing, everything except CN is discarded and the values are
			// parsed from CN tokens split on "-". "ENTIDAD EJEMPLO - CIF B12345678" gives entidad
			// "EJEMPLO" and cif "B12345678". A token containing several keywords feeds each of
			// them.
			if (CN==null || cif==null || nif==null || nombre==null || apellidos==null){
				entidad=null;
				cif=null;
				nif=null;
				nombre=null;
				apellidos=null;
				// Sin CN no hay nada que trocear
				StringTokenizer st = new StringTokenizer(CN!=null ? CN : "","-");
				while(st.hasMoreTokens()){
					int i;
					String texto=st.nextToken();
					if (texto.indexOf("ENTIDAD")!=-1) {
						texto=texto.trim();
						i=texto.indexOf(" ");
						// With no space, the offset equals the keyword length (7 "ENTIDAD", 6
						// "NOMBRE", 3 "NIF"/"CIF"), so "NIF12345678Z" gives "12345678Z".
						if (i==-1){
							i=7;
						}
						entidad = texto.substring(i).trim();
					}
					if (texto.indexOf("NOMBRE")!=-1) {
						texto=texto.trim();
						i=texto.indexOf(" ");
						if (i==-1){
							i=6;
						}
						nombre = texto.substring(i).trim();
						// A name parsed from CN leaves the surnames empty.
						apellidos ="";
					}
					if (texto.indexOf("NIF")!=-1){
						texto=texto.trim();
						i=texto.indexOf(" ");
						if (i==-1){
							i=3;
						}
						nif = texto.substring(i).trim();
					}
					if (texto.indexOf("CIF")!=-1) {
						texto=texto.trim();
						i=texto.indexOf(" ");
						if (i==-1){
							i=3;
						}
						cif = texto.substring(i).trim();
					}
				}
				// No CIF in CN means a natural person; otherwise the whole CN is used as the
				// company name.
				if (cif==null){
					datosCertificado.setEsPersonaFisica(true);
					datosCertificado.setNombreTitular(nombre);
					datosCertificado.setPrimerApellidoTitular(apellidos);
					datosCertificado.setSegundoApellidoTitular(apellidos);
					datosCertificado.setDocumentoIdentificativoTitular(nif);
				}else{
					datosCertificado.setEsPersonaFisica(false);
					datosCertificado.setRazonSocialEntidad(CN);
					datosCertificado.setDocumentoIdentificativoEntidad(cif);
					datosCertificado.setNombreTitular(nombre);
					datosCertificado.setPrimerApellidoTitular(apellidos);
					datosCertificado.setSegundoApellidoTitular(apellidos);
					datosCertificado.setDocumentoIdentificativoTitular(nif);
				}
				return datosCertificado;
			}else{
				// With all five present, cif and nif match case-insensitively unless the OID
				// attribute supplied a different nif; a match means a natural person. The second
				// surname is always "".
				if (cif.equalsIgnoreCase(nif)) {
					datosCertificado.setEsPersonaFisica(true);
					datosCertificado.setNombreTitular(nombre);
					datosCertificado.setPrimerApellidoTitular(apellidos);
					datosCertificado.setSegundoApellidoTitular("");
					datosCertificado.setDocumentoIdentificativoTitular(nif);
				}else{
					datosCertificado.setEsPersonaFisica(false);
					datosCertificado.setRazonSocialEntidad(CN);
					datosCertificado.setDocumentoIdentificativoEntidad(cif);
					datosCertificado.setNombreTitular(nombre);
					datosCertificado.setPrimerApellidoTitular(apellidos);
					datosCertificado.setSegundoApellidoTitular("");
					datosCertificado.setDocumentoIdentificativoTitular(nif);
				}
				return datosCertificado;
			}
		}catch (InvalidNameException e) {
			throw new InterpretadorException("NO SE PUEDE PROCESAR EL CAMPO SUBJECT",e);
		}
	}
	
	
	/***
	 * Fijamos los valores comunes a todos los certificados en función de los datos comunes que deberían existir en todos los certificados
	 * Notificamos la CA que ha creado el certificado digital y el periodo de validez del certificado así como el número de serie 
	 * @param cert
	 */
	private void cargarDatosComunes(CertificadoVO datosCertificado,X509Certificate cert){
		// Issuer is the full X500 string, not just its O attribute, and the class stays empty.
		datosCertificado.setEmisor(cert.getIssuerX500Principal().toString());
		    
		SimpleDateFormat formatoFechas = new SimpleDateFormat(FORMATO_FECHAS);
		//Establecemos el descriptor de cuando empieza la validez del certificado.
		datosCertificado.setValidoDesde(formatoFechas.format(cert.getNotBefore()));    
		 
		//Establecemos el descriptor de cuando expira el certificado.
		datosCertificado.setValidoHasta(formatoFechas.format(cert.getNotAfter()));
			    
		 //Obtenemos el número de serie del  certificado.
		 datosCertificado.setNumeroSerie(cert.getSerialNumber().toString(16));
		 
		 //La clase del certificado queda vacía.
		 datosCertificado.setClase("");
		 
	}

}
