/*
 * Turns an X.509 certificate into a CertificadoVO by picking the first admitted ClaseCertificado
 * that recognises it, or a default class, and letting that class fill in the data using the
 * configuration. The certificate to interpret is held in an instance field, so a caller either
 * passes it to interpretaCertificado(X509Certificate), which sets the field and interprets under
 * the object lock, or calls setCertificadoAInterpretar before the no-argument version. isValid
 * applies the optional filter and a key-usage check independently of that field. Logging happens
 * only once setLogger has supplied a logger.
 */
package es.seltedor.common.util.interpretador;

import es.seltedor.common.util.interpretador.exception.InterpretadorException;
import es.seltedor.common.util.interpretador.logger.InterpreteLogger;
import es.seltedor.common.util.interpretador.model.ClaseCertificado;
import es.seltedor.common.util.interpretador.vo.CertificadoVO;

import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.List;

public class InterpretadorCertificados  {
	/**
	 * Checked in list order; the first class that accepts a certificate wins.
	 */
	protected List<ClaseCertificado> clasesDeCertificadoAdmitidas;
	protected ConfiguracionInterpretador configuracion = null;
	protected FiltroCertificados filtro;
	protected InterpreteLogger log;
	protected ClaseCertificado claseCertificadoPorDefecto = null;	
	
	/**
	 * Shared between calls; the no-argument interpretaCertificado reads whatever was last set
	 * here.
	 */
	protected X509Certificate certificadoAInterpretar;
	
	public InterpretadorCertificados(
			List<ClaseCertificado> clasesDeCertificados,
			ConfiguracionInterpretador unaConfiguracion
			, FiltroCertificados filtroCertificados) throws InterpretadorException {
		
		// The configuration is required, while the filter may be null, in which case isValid skips
		// all filter checks.
		if(unaConfiguracion==null) throw new InterpretadorException("No se ha incluido la configuracion...");
		
		this.clasesDeCertificadoAdmitidas = clasesDeCertificados;
		this.configuracion = unaConfiguracion;
		this.filtro = filtroCertificados;
	}
	
	public InterpretadorCertificados(
			List<ClaseCertificado> clasesDeCertificados,
			ClaseCertificado claseCertificadoPorDefecto,
			ConfiguracionInterpretador unaConfiguracion
			, FiltroCertificados filtroCertificados)
			throws InterpretadorException {
		
		if(unaConfiguracion==null) throw new InterpretadorException("No se ha incluido la configuracion...");
		this.clasesDeCertificadoAdmitidas = clasesDeCertificados;
		this.configuracion = unaConfiguracion;
		this.filtro = filtroCertificados;
		// Without this default, a certificate no admitted class accepts makes detection throw.
		this.claseCertificadoPorDefecto = claseCertificadoPorDefecto;
	}
	
	public void setCertificadoAInterpretar(X509Certificate certificado){
		this.certificadoAInterpretar = certificado;
	}

	public void setConfiguracion(ConfiguracionInterpretador nuevaConfiguracion){
		this.configuracion = nuevaConfiguracion;
	}
		
	/**
	 * Interpretamos un certificado pasado por parámetro
	 * @param certificado
	 */
	public synchronized CertificadoVO interpretaCertificado(X509Certificate certificado) throws InterpretadorException{
		if(log!=null) log.debug("interpretaCertificado(X509Certificate) BEGIN");
		
		// Setting the field and interpreting happen inside the same synchronized call, so
		// concurrent callers of this method do not swap certificates mid-run.
		setCertificadoAInterpretar(certificado);
		return interpretaCertificado();
	}
	
	/** Determina si un certificado es válido, dependiendo de los filtros activos
	 * 
	 * @param certificado Certificado evaluado
	 * @param soloParaFirma Determina si solo se neceita que sea válido para Firma
	 * @return si el certificado es válido
	 * @throws InterpretadorException
	 */
	public Boolean isValid(X509Certificate certificado, Boolean soloParaFirma) throws InterpretadorException {
		// Starts true and every active filter can only turn it false; for example an expired
		// certificate stays invalid even if serial and issuer match.
		boolean result=true;
		
		if (certificado==null) return false;

		if (filtro != null) {
			// Validity is checked against the current time.
			if(filtro.getFiltroSoloVigentes()) {
				try {
					certificado.checkValidity();
					result=true;
				} catch (CertificateExpiredException e) {
					result=false;
				} catch (CertificateNotYetValidException e) {
					result=false;
				}
				if(log!=null) log.debug("isValid() solo vigentes "+result);
			}		
			if(filtro.getFiltroSerial() != null) {
				// The serial filter must equal the certificate's BigInteger serial exactly.
				result= result && filtro.getFiltroSerial().equals(certificado.getSerialNumber());
			}
			
			if (filtro.getFiltroCAs()  != null && !filtro.getFiltroCAs().isEmpty()) {
				// The issuer DN string must appear exactly in the CA list; an empty list disables
				// this check.
				result= result && filtro.getFiltroCAs().contains(certificado.getIssuerDN().getName());
			}
			
			if (filtro.getFiltroAsuntoContiene()  != null) {
				// Case-insensitive substring match on the subject's X.500 name.
				result= result &&  certificado.getSubjectX500Principal().getName().toUpperCase().contains(filtro.getFiltroAsuntoContiene().toUpperCase());
			}
		}
				
		if (soloParaFirma) {
			// Key usage is skipped when the certificate has no keyUsage extension, leaving the
			// result unchanged.
			boolean[] flags = certificado.getKeyUsage();
			if (flags!=null) {
				// Class detection runs here too, so with no matching class and no default this
				// throws InterpretadorException.
				String nombreClaseCertificado = detectarClaseDelCertificado(certificado).getNombreAutoridad(true);
				
				// Per X.509 keyUsage bit order, index 1 is nonRepudiation and index 0 is
				// digitalSignature; authorities whose name contains DNI or POLICIA must have the
				// first, all others the second.
				if (nombreClaseCertificado!=null && (nombreClaseCertificado.toUpperCase().contains("DNI") || nombreClaseCertificado.toUpperCase().contains("POLICIA"))) {
					if (!flags[1]) {result=false;} // el certificado no tiene 'non repudiation'
				} else {
					if (!flags[0]) {result=false;} // el certificado no tiene 'digital signature'
				}
			}
		}
		return result;
	}
	
	/**
	 * Interpretamos el certificado asignado
	 */
	public CertificadoVO interpretaCertificado() throws InterpretadorException{
		if(log!=null) log.debug("interpretaCertificado BEGIN");
		
		// Throws when no certificate has been set.
		comprobarQueHayCertificado();
		if(log!=null) log.debug("interpretaCertificado hayCertificado");		
		ClaseCertificado claseCertificado = detectarClaseDelCertificado(certificadoAInterpretar);
		if(log!=null) log.debug("Hemos detectado la clase del certificado "+claseCertificado);
		CertificadoVO resultado = rellenarDatosCertificado(claseCertificado);
		if(log!=null) log.debug("Obtenemos el siguiente certificado"+resultado);
		return resultado;
	}

	/**
	 * Rellenamos los datos del certificado según su clase
	 * @throws InterpretadorException
	 */
	private CertificadoVO rellenarDatosCertificado(ClaseCertificado claseDelCertificado) throws InterpretadorException {
		CertificadoVO datosDelCertificado = new CertificadoVO();
		// The object returned by the certificate class replaces the freshly created one.
		datosDelCertificado = claseDelCertificado.rellenarInfoCertificado(certificadoAInterpretar, configuracion);
		return datosDelCertificado;		
	}

	/**
	 * Detectamos la clase del certificado entre las admitidas, o la clase por defecto si ninguna coincide
	 */
	private ClaseCertificado detectarClaseDelCertificado(X509Certificate certificado) throws InterpretadorException {		
		// Detection stops at the first class whose check accepts the certificate.
		for(Iterator<ClaseCertificado> clases =  clasesDeCertificadoAdmitidas.iterator(); clases.hasNext();){
			ClaseCertificado clase = clases.next();
			if(clase.esUnCertificadoDeLaClase(certificado)) return clase;
		}
		
		if(claseCertificadoPorDefecto!=null){
			return claseCertificadoPorDefecto;
		}else{
			throw new InterpretadorException("NO HAY UNA CA PARA INTERPRETAR");
		}
	}

	/**
	 * Comprobamos que hay un certificado asignado
	 * @throws InterpretadorException
	 */
	private void comprobarQueHayCertificado() throws InterpretadorException {
		if(this.certificadoAInterpretar == null) throw new InterpretadorException("NO HAY UN CERTIFICADO PARA INTERPRETAR");		
	}

	/**
	 * Asignamos el logger del interpretador.
	 * @param log
	 */
	public void setLogger(InterpreteLogger log) {
		this.log = log;		
	}
	
	public X509Certificate getCertificadoAInterpretar() {
		return certificadoAInterpretar;
	}
	
	
	public FiltroCertificados getFiltro() {
		return filtro;
	}
}
