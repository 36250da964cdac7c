/*
 * Fetches OCSP revocation responses over HTTP for a certificate, acting as the online OCSP source
 * used by the DSS validation library. getOCSPResponse resolves the issuer, building a chain from
 * the trust store when none is given. It then picks the server configuration for that issuer from
 * the shared OcspServerContext and returns a cached BasicOCSPResp when caching is on. Otherwise
 * generateOCSPRequest builds a request, signed when the configuration names a signing key store,
 * which is POSTed to the configured URL and whose parsed response is cached and returned.
 */
package es.seltedor.common.util.security;

import es.seltedor.common.util.commons.BasicValidations;

import eu.europa.ec.markt.dss.validation.ocsp.OnlineOCSPSource;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertPath;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertStore;
import java.security.cert.CertStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ocsp.OCSPObjectIdentifiers;
import org.bouncycastle.asn1.x509.X509Extension;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.ocsp.BasicOCSPResp;
import org.bouncycastle.ocsp.CertificateID;
import org.bouncycastle.ocsp.OCSPException;
import org.bouncycastle.ocsp.OCSPReq;
import org.bouncycastle.ocsp.OCSPReqGenerator;
import org.bouncycastle.ocsp.OCSPResp;
import org.bouncycastle.util.encoders.Base64;

/**
 * Fuente OCSP en línea que obtiene las respuestas OCSP mediante peticiones HTTP
 * a los servidores configurados.
 */
public class CustomHttpDataLoader extends OnlineOCSPSource {
	private static final Logger _log=Logger.getLogger(CustomHttpDataLoader.class);	
	/**
	 * Información de configuración de los servidores OCSP.
	 */
	private OcspServerContext ocspServerContext;
	/**
	 * Almacén de certificados de confianza.
	 */
	private KeyStore trustStore;
	/**
	 * Si la aplicación usa un cache de objetos <code>BasicOCSPResp</code>.
	 */
	private Boolean usesCache;
	
	/**
	 * Constructor
	 * @param ocspServerContextParam configuracion de los servidores OCSP
	 * @param keystoreParam    truststore
	 * @param cacheUsageParam  si se usa el cache de respuestas OCSP
	 */
	public CustomHttpDataLoader(OcspServerContext ocspServerContextParam,KeyStore keystoreParam,Boolean cacheUsageParam) {
		this.ocspServerContext=ocspServerContextParam;
		this.trustStore=keystoreParam;
		this.usesCache=cacheUsageParam;
	}	

	/**
	 * Returns null when no server configuration matches, when the request cannot be built, or when
	 * the body holds no basic response object. Throws IOException for connection failures, a
	 * non-2xx HTTP code or a non-successful OCSP status.
	 */
	public BasicOCSPResp getOCSPResponse(X509Certificate certificate, X509Certificate issuerCertificate) throws IOException {
		OCSPReq request=null;

		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".getOCSPResponse(")
				.append(CertificateOperations.toDebugStringFor(certificate, false))
				.append(", ")
				.append(CertificateOperations.toDebugStringFor(issuerCertificate, false))
				.append(") BEGIN"));
		}
		
		// Makes a BouncyCastle provider available before any request is built; generateOCSPRequest
		// later signs through the provider named "BC".
		CertificateOperations.ensureProviderLoaded(new BouncyCastleProvider());
		
		// Se obtiene la respuesta OCSP
		BasicOCSPResp basicResponse=null;
		// With no issuer given, the issuer is taken from a chain built for the certificate against
		// the trust store; build failures are only logged, leaving the chain null.
		if (issuerCertificate==null) {
			// Obtenemos la cadena de certificación de truststore
			CertPath listaCertificacion=null;
			// Stays empty, so the chain builder gets no certificate stores beyond the trust store.
			Set<CertStore> storesAdicionales=new HashSet<CertStore>();
			try {
				listaCertificacion=CertificateOperations.buildCertPath(certificate, this.trustStore, storesAdicionales);
			} catch (CertPathBuilderException e) {
				_log.error(new StringBuilder("No se ha podido obtener la cadena de certificacion para el certificado ").append(certificate).append(" causa ").append(e.getMessage()));
			} catch (CertificateException e) {
				_log.error(new StringBuilder("No se ha podido obtener la cadena de certificacion para el certificado ").append(certificate).append(" causa ").append(e.getMessage()));
			} catch (KeyStoreException e) {
				_log.error(new StringBuilder("No se ha podido obtener la cadena de certificacion para el certificado ").append(certificate).append(" causa ").append(e.getMessage()));
			} catch (CertStoreException e) {
				_log.error(new StringBuilder("No se ha podido obtener la cadena de certificacion para el certificado ").append(certificate).append(" causa ").append(e.getMessage()));
			}
			
			issuerCertificate=CertificateOperations.getParentCertFromCertPath(listaCertificacion);
		}
		// Looked up by issuer certificate; an issuer not registered in the context falls back to
		// the default configuration, and null comes back only when neither exists.
		OcspServerContext.OcspServerConfig ocspServerConfig=this.ocspServerContext.findConfig(issuerCertificate);
		if (ocspServerConfig==null) {
			_log.warn(new StringBuilder(".getOCSPResponse() No se ha podido obtener la configuración del servidor OCSP. Ignorando petición de verificación OCSP..."));
			return null;
		}
		
		// The cache is read only after a configuration is found, so a certificate with no
		// configured server is never answered from cache; the key is the checked/issuer pair
		// composed by OcspServerContext.
		basicResponse=this.usesCache ? this.ocspServerContext.getResponseFromCache(certificate, issuerCertificate):null;
		if (basicResponse!=null) {
			if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".getOCSPResponse() END Returning cached result."));
			return basicResponse;
		}
		
		// Any generation failure is logged and leaves request null, which the next check turns
		// into a null result.
		try {
			// generar la peticion OCSP
			request = generateOCSPRequest(issuerCertificate, certificate.getSerialNumber(),ocspServerConfig);
		} catch (NoSuchAlgorithmException e) {
			_log.error(new StringBuilder("No se ha podido generar la peticion ocsp para el certificado ").append(certificate).append(" con certificado raiz").append(issuerCertificate).append(" causa ").append(e.getMessage()));
		} catch (NoSuchProviderException e) {
			_log.error(new StringBuilder("No se ha podido generar la peticion ocsp para el certificado ").append(certificate).append(" con certificado raiz").append(issuerCertificate).append(" causa ").append(e.getMessage()));
		} catch (IllegalArgumentException e) {
			_log.error(new StringBuilder("No se ha podido generar la peticion ocsp para el certificado ").append(certificate).append(" con certificado raiz").append(issuerCertificate).append(" causa ").append(e.getMessage()));
		} catch (OCSPException e) {
			_log.error(new StringBuilder("No se ha podido generar la peticion ocsp para el certificado ").append(certificate).append(" con certificado raiz").append(issuerCertificate).append(" causa ").append(e.getMessage()));
		}
		if (request==null) return null;
		
		// Entablamos conexión con el servidor OCSP
		byte[] array = request.getEncoded();
		// Each call opens a fresh connection; the DER-encoded request goes out as the body of a
		// POST, enabled by setDoOutput, with the OCSP media types.
		URL urlt = new URL(ocspServerConfig.getServerUrl());
		HttpURLConnection con = (HttpURLConnection) urlt.openConnection();
		con.setRequestProperty("Content-Type", "application/ocsp-request");
		con.setRequestProperty("Accept", "application/ocsp-response");
		con.setDoOutput(true);
		
		// Configuramos time-out
		Integer ocspTimeout=ocspServerConfig.getTimeout();
		// One value, in milliseconds, bounds both connecting and reading; null keeps the
		// connection's defaults.
		if (ocspTimeout!=null) {
			con.setConnectTimeout(ocspTimeout);
			con.setReadTimeout(ocspTimeout);
		}
		
		String ocspUsername=ocspServerConfig.getUsername();
		String ocspPassword=ocspServerConfig.getPassword();
		// Basic authentication is added only for a non-empty username: user "a" and password "b"
		// give "Basic " followed by the Base64 of "a:b", with bytes taken in the platform default
		// charset.
		if (ocspUsername!=null && !"".equals(ocspUsername)) {
			String userPassword=new StringBuilder(ocspUsername).append(":").append(ocspPassword).toString();
			con.setRequestProperty("Authorization", new StringBuilder("Basic ").append(new String(Base64.encode(userPassword.getBytes()))).toString());
		}
		
		InputStream in = null;
		try {
		OutputStream out = con.getOutputStream();
		DataOutputStream dataOut = new DataOutputStream(new BufferedOutputStream(out));

		dataOut.write(array);

		// Flushing and closing the output completes the request body; the response code is read
		// only after this.
		dataOut.flush();
		dataOut.close();

		// Comprobamos el contenido
		if (con.getResponseCode() / 100 != 2) {
			// Reached when the hundreds digit of the code is not 2: 200 gives 2 and continues,
			// while 302 gives 3 and 500 gives 5, both failing here.
			throw new IOException(new StringBuilder("Respuesta http invalida. Código: ").append(con.getResponseCode()).toString());
		}
		
		// Obtenemos la respuesta OCSP
		in = (InputStream) con.getContent();
		OCSPResp ocspResponse = new OCSPResp(in);

		// Zero is the successful OCSP response status; any other value is reported as IOException
		// before the body is decoded.
		if (ocspResponse.getStatus() != 0) {
			throw new IOException(new StringBuilder("Estado inválido en la respuesta ocsp. Status: ").append(ocspResponse.getStatus()).toString());
		}
		
		// A decoding failure is logged and leaves basicResponse null, which is what this method
		// then returns.
		try {
			basicResponse=(BasicOCSPResp)ocspResponse.getResponseObject();
		} catch (OCSPException e) {
			_log.error(new StringBuilder("Error obteniendo el objeto respuesta OCSP de la response causa ").append(e.getMessage()));
		}
		} finally {
			// Runs after success and after every exception above, so the stream and connection are
			// released even when an IOException propagates.
			if (in != null) in.close();
			con.disconnect();
		}
		
		// Only freshly fetched responses reach this point; cache hits returned earlier.
		if (this.usesCache) ocspServerContext.putToCache(certificate, issuerCertificate, basicResponse);
		return basicResponse;
	}
	
	/**
	 * Genera una petición OCSP.
	 * @param issuerCert Certificado emisor del certificado a comprobar.
	 * @param serialNumber Número de serie del certificado.
	 * @param serverConfig configuracion del servidor ocsp
	 * @return Objeto org.bouncycastle.ocsp.OCSPReq
	 * @throws OCSPException
	 * @throws IOException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 * @throws IllegalArgumentException
	 */
	private static OCSPReq generateOCSPRequest(X509Certificate issuerCert, BigInteger serialNumber,OcspServerContext.OcspServerConfig serverConfig)
			throws OCSPException, IOException, NoSuchAlgorithmException, NoSuchProviderException, IllegalArgumentException {

		// generate the id for the certificate we are looking for
		CertificateID id = new CertificateID("1.3.14.3.2.26", issuerCert, serialNumber);
		// basic request generation
		OCSPReqGenerator gen = new OCSPReqGenerator();

		// The single entry identifies the checked certificate by hashes of its issuer plus its
		// serial number; the string given to CertificateID selects the hash algorithm.
		gen.addRequest(id);

		// create details for nonce extension (not attached to the request)
		Vector<DERObjectIdentifier> oids = new Vector<DERObjectIdentifier>();
		Vector<X509Extension> values = new Vector<X509Extension>();
		oids.add(OCSPObjectIdentifiers.id_pkix_ocsp_nonce);
		// The nonce value is the bytes of a random UUID, new on each call, wrapped twice in
		// DEROctetString.
		values.add(new X509Extension(false, new DEROctetString(new DEROctetString(UUID.randomUUID().toString().getBytes()).getEncoded())));
		
		
		// Intentamos abrir del certificado con el que se firma la peticion.
		String almacenFirmador=serverConfig.getRutaAlmacenCertificadoFirma();
		String aliasFirmador=serverConfig.getAliasCertificadoFirma();		
		String passAlmacenFirma=serverConfig.getPasswordAlmacenFirma();
		String tipoAlmacenFirma=serverConfig.getTipoAlmacenCertificadoFirma();
		String passFirmador=serverConfig.getPasswordCertificadoFirma();
		PrivateKey firmadorOCSP=null;		
		X509Certificate certificadoFirma=null;		
		KeyStore almacen=null;
		
		// Signing is attempted only when both the signing key store path and its password are
		// non-empty; otherwise the request goes out unsigned.
		if (BasicValidations.isEmpty(almacenFirmador)||BasicValidations.isEmpty(passAlmacenFirma)) {
			// No se ha informado el certificado de firma -> Peticion no firmada
		} else {
			try {
				CertificateOperations.ensureProviderLoaded(new BouncyCastleProvider());
				if (_log.isDebugEnabled()) _log.debug("Intentamos cargar el almacen del certificado oara firmar la peticion OCSP");
				// Loading errors are logged and leave firmadorOCSP null, so a broken signing
				// configuration yields an unsigned request rather than a failure.
				almacen=CertificateOperations.loadKeyStore(null,almacenFirmador, tipoAlmacenFirma, passAlmacenFirma);
				// The private key is read only when the store loaded and an alias is set;
				// passFirmador protects the key entry, apart from the store password.
				if ( almacen!=null&&!BasicValidations.isEmpty(aliasFirmador)&&!BasicValidations.isEmpty(aliasFirmador)) firmadorOCSP=CertificateOperations.getPrivateKey(almacen,aliasFirmador,passFirmador);
				else {
					if (_log.isDebugEnabled()) _log.debug("O bien no se instancio el almacen o bien no estan inforamdos el alias y el password");
				}
			} catch (KeyStoreException e) {
				_log.error(new StringBuilder(" Error obteniendo el certificado para firmar la peticion OCSP").append(e.getMessage()));
			} catch (CertificateException e) {
				_log.error(new StringBuilder(" Error obteniendo el certificado para firmar la peticion OCSP").append(e.getMessage()));
			} catch (UnrecoverableKeyException e) {
				_log.error(new StringBuilder(" Error obteniendo el certificado para firmar la peticion OCSP").append(e.getMessage()));
			}
			
		}
		
		// A signed request carries the signer's subject as requestor name and the signer's chain,
		// signed with SHA1WithRSA through the "BC" provider.
		if (firmadorOCSP!=null) { // En caso de disponer de un certificado firmamos la peticion
			if (_log.isDebugEnabled()) _log.debug("Tenemos un certificado para realizar la firma de la peticion OCSP");
			certificadoFirma=CertificateOperations.getPublicCertificate(almacen, aliasFirmador);
			// Construimos la ruta de certificación completa para el almacen de certificados
			String truststoreFilePath=serverConfig.getTrustedPath();
			String truststoreType=serverConfig.getTrustedType();
			String truststorePass=serverConfig.getTrustedPass();
			KeyStore    ksTrust=null;
			CertPath listaCertificacion=null;
			try {
				// The chain is built against the trust store named in serverConfig, not the
				// instance trust store, since this method is static.
				ksTrust=CertificateOperations.loadKeyStore(null, truststoreFilePath, truststoreType, truststorePass);
				listaCertificacion=CertificateOperations.buildCertPath(certificadoFirma, ksTrust, null);
			} catch (KeyStoreException e) {	
				_log.error(new StringBuilder(" Error obteniendo la ruta de certificacion completa del certificado firmante del OCSP ").append(e.getMessage()));
			} catch (CertificateException e) {
				_log.error(new StringBuilder(" Error obteniendo la ruta de certificacion completa del certificado firmante del OCSP ").append(e.getMessage()));
			} catch (CertPathBuilderException e) {
				_log.error(new StringBuilder(" Error obteniendo la ruta de certificacion completa del certificado firmante del OCSP ").append(e.getMessage()));
			} catch (CertStoreException e) {
				_log.error(new StringBuilder(" Error obteniendo la ruta de certificacion completa del certificado firmante del OCSP ").append(e.getMessage()));
			}
			//Pasamos la ruta de certificación de tipo CertPath a un array de certificados X509Certificate
			X509Certificate[] certificados=CertificateOperations.getCertificatesFromChain(listaCertificacion);
			gen.setRequestorName(certificadoFirma.getSubjectX500Principal());
			if (_log.isDebugEnabled()) _log.debug("Realizamos una peticion OCSP firmada");
			return gen.generate("SHA1WithRSA",firmadorOCSP,certificados, "BC");
		} else {
			if (_log.isDebugEnabled()) _log.debug("Realizamos una peticion OCSP sin firmar");
			return gen.generate();
		}
		
		
	}
	
}
