/*
 * Holds OCSP server configurations keyed by root certificate, a fallback default configuration,
 * and an Ehcache store of OCSP responses keyed by checked/issuer certificate pair. Callers
 * register configurations through addServerConfig and setDefaultConfig; findConfig then resolves
 * one for an issuer, while getResponseFromCache and putToCache read and write responses under a
 * key from composeKeyForCache. The nested OcspServerConfig carries the server URL, timeout, HTTP
 * credentials and the key store and trust store settings for signing requests. Three deprecated
 * caches keep validity results split into positive, negative and unknown outcomes.
 */
package es.seltedor.common.util.security;

import es.seltedor.common.util.debug.DebugOperations;

import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.apache.log4j.Logger;
import org.bouncycastle.ocsp.BasicOCSPResp;

public class OcspServerContext {
	private static final Logger _log=Logger.getLogger(OcspServerContext.class);
	
	/**
	 * Propiedades de configuracion OCSP por proveedor
	 */
	private Map<X509Certificate,OcspServerConfig> providers=new HashMap<X509Certificate,OcspServerConfig>();

	/**
	 * Configuracion OCSP por defecto
	 */
	private OcspServerConfig defaultConfig=null;
	
	/**
	 * Cache con las validaciones de certificados consideradas positivas.
	 */
	@Deprecated private Cache positiveValidationsCache=null;
	
	/**
	 * Cache con las validaciones de certificados consideradas desconocidas.
	 */
	@Deprecated private Cache unknownValidationsCache=null;
	
	/**
	 * Cache con las validaciones de certificados consideradas negativas.
	 */
	@Deprecated private Cache negativeValidationsCache=null;
	
	/**
	 * Cache de objetos <code>BasicOCSPResp</code>.
	 */
	private Cache ocspResponsesCache=null;

	/**
	 * Pre-condición: rootCerts != null
	 */
	public OcspServerContext addServerConfig(OcspServerConfig cfg) {
		// Each root certificate in the configuration maps to it, so one configuration can serve
		// several issuers; registering another configuration with the same root replaces the
		// earlier mapping. Returns this so calls can be chained.
		Iterator<X509Certificate> iterator=cfg.getRootCerts().iterator();
		while (iterator.hasNext()) {
			X509Certificate x509Certificate=iterator.next();
			// Later lookups match by X509Certificate equality, which compares encoded forms, so an
			// equal certificate object obtained elsewhere finds this configuration.
			providers.put(x509Certificate,cfg);
		}
		
		return this;
	}
	
	/**
	 * @param positiveValidationsCache the positiveValidationsCache to set
	 */
	@Deprecated public void setPositiveValidationsCache(Cache positiveValidationsCache) {
		this.positiveValidationsCache = positiveValidationsCache;
	}

	/**
	 * @param unknownValidationsCache the unknownValidationsCache to set
	 */
	@Deprecated public void setUnknownValidationsCache(Cache unknownValidationsCache) {
		this.unknownValidationsCache = unknownValidationsCache;
	}

	/**
	 * @param negativeValidationsCache the negativeValidationsCache to set
	 */
	@Deprecated public void setNegativeValidationsCache(Cache negativeValidationsCache) {
		this.negativeValidationsCache = negativeValidationsCache;
	}

	/**
	 * @param defaultConfig the defaultConfig to set
	 */
	public void setDefaultConfig(OcspServerConfig defaultConfig) {
		this.defaultConfig = defaultConfig;
	}

	/**
	 * Returns the mapped configuration, else the default; null only when the certificate is
	 * unmapped and no default is set. A null rootCert also reaches the default, as HashMap accepts
	 * a null key.
	 */
	public OcspServerConfig findConfig(X509Certificate rootCert) {
		OcspServerConfig result=providers.get(rootCert);
		if (result==null) {
			result=defaultConfig;
		}
		
		return result;
	}
	
	public String composeKeyForCache(X509Certificate checkCert, X509Certificate rootCert) {
		// The key is the root's unique ID immediately followed by the checked certificate's, with
		// no separator; a null key makes every cache method log a warning and do nothing.
		if (checkCert==null || rootCert==null) return null;
		return new StringBuilder(String.valueOf(CertificateOperations.getUniqueID(rootCert)))
				.append(CertificateOperations.getUniqueID(checkCert))
				.toString();
	}
	
	/**
	 * Deprecated store: a null ocspResponseType goes to the unknown cache, false to negative and
	 * true to positive; when the matching cache is unset the entry is dropped without notice.
	 */
	@Deprecated public void putToCache(X509Certificate checkCert, X509Certificate rootCert, CertificateValidityVO certValidity,Boolean ocspResponseType) {
		String cacheKey=composeKeyForCache(checkCert, rootCert);
		if (cacheKey!=null) {
			Element cacheElement=new Element(cacheKey, certValidity);
			if (ocspResponseType==null&&this.unknownValidationsCache!=null)this.unknownValidationsCache.put(cacheElement);
			else if(ocspResponseType!=null&&!ocspResponseType&&this.negativeValidationsCache!=null)this.negativeValidationsCache.put(cacheElement);
			else if(ocspResponseType!=null&&ocspResponseType&&this.positiveValidationsCache!=null)this.positiveValidationsCache.put(cacheElement);
		} else _log.warn(".checkCache() Faltan parámetros requeridos");
	}
	
	/**
	 * Replaces any entry under the same key; expects ocspResponsesCache to have been set through
	 * setOcspResponsesCache before use.
	 */
	public void putToCache(X509Certificate checkCert, X509Certificate rootCert, BasicOCSPResp certValidity) {
		String cacheKey=composeKeyForCache(checkCert, rootCert);
		if (cacheKey!=null) {
			Element cacheElement=new Element(cacheKey, certValidity);
			this.ocspResponsesCache.put(cacheElement);
		} else _log.warn(".checkCache() Faltan parámetros requeridos");
	}
	
	public BasicOCSPResp getResponseFromCache(X509Certificate checkCert, X509Certificate rootCert) {
		BasicOCSPResp result=null;
		String cacheKey=composeKeyForCache(checkCert, rootCert);
		if (cacheKey!=null) {
			Element cacheElement=null;
			// Has the same expectation on ocspResponsesCache; an absent or expired entry gives
			// null, which the loader treats as a miss and answers over HTTP.
			cacheElement=this.ocspResponsesCache.get(cacheKey);
			if (cacheElement!=null) {
				result = (BasicOCSPResp)cacheElement.getObjectValue();
				_log.debug(".checkCache() Cache hit!");
			} else {
				_log.debug(".checkCache() Cache miss...");
			}			
		} else _log.warn(".checkCache() Faltan parámetros requeridos");
		return result;
	}
	
	@Deprecated public CertificateValidityVO getFromCache(X509Certificate checkCert, X509Certificate rootCert) {
		CertificateValidityVO result=null;
		String cacheKey=composeKeyForCache(checkCert, rootCert);
		if (cacheKey!=null) {
			Element cacheElement=null;
			// Searched in the order negative, positive, unknown, so when one key sits in several
			// caches the negative result wins; unset caches are skipped.
			if (this.negativeValidationsCache!=null) cacheElement=this.negativeValidationsCache.get(cacheKey);
			if (cacheElement==null&&this.positiveValidationsCache!=null)cacheElement=this.positiveValidationsCache.get(cacheKey);
			if (cacheElement==null&&this.unknownValidationsCache!=null)cacheElement=this.unknownValidationsCache.get(cacheKey);
			if (cacheElement!=null) {
				result=(CertificateValidityVO)cacheElement.getValue();
				_log.debug(".checkCache() Cache hit!");
			} else {
				_log.debug(".checkCache() Cache miss...");
			}			
		} else _log.warn(".checkCache() Faltan parámetros requeridos");
		return result;
	}

	/**
	 * Mutable holder of one server's settings: only serverUrl is set by the constructor and every
	 * other field starts null until its setter runs. A null timeout, empty username or empty
	 * signing store path makes the loader skip the timeout, authentication or signing
	 * respectively.
	 */
	public static class OcspServerConfig {
		
		private String serverUrl=null;
		
		/**
		 * Issuers this configuration answers for; addServerConfig iterates it, so it must be set
		 * before registration.
		 */
		private Set<X509Certificate> rootCerts=null;
		
		/**
		 * In milliseconds, applied by the loader to both connect and read timeouts.
		 */
		private Integer timeout=null;
		
		private String username=null;

		private String password=null;
		
		// Cosas para el Certificado con el que se firma la peticion OCSP
		private String rutaAlmacenCertificadoFirma=null;
		
		private String passwordAlmacenFirma=null;
		
		private String tipoAlmacenCertificadoFirma=null;
		
		private String passwordCertificadoFirma=null;
		
		private String aliasCertificadoFirma=null;

		/**
		 * Trust store location, password and type, used only to build the signer's chain when a
		 * request is signed.
		 */
		private String trustedPath=null;
		
		private String trustedPass=null;
		
		private String trustedType=null;

		public OcspServerConfig(String serverUrl) {
			super();
			this.serverUrl = serverUrl;
		}

		public String getServerUrl() {
			return serverUrl;
		}

		public void setServerUrl(String serverUrl) {
			this.serverUrl = serverUrl;
		}

		public Set<X509Certificate> getRootCerts() {
			return rootCerts;
		}

		public void setRootCerts(Set<X509Certificate> rootCerts) {
			this.rootCerts = rootCerts;
		}

		public Integer getTimeout() {
			return timeout;
		}

		public void setTimeout(Integer timeout) {
			this.timeout = timeout;
		}

		/**
		 * @return the username
		 */
		public String getUsername() {
			return username;
		}

		/**
		 * @param username the username to set
		 */
		public void setUsername(String username) {
			this.username = username;
		}

		/**
		 * @return the password
		 */
		public String getPassword() {
			return password;
		}

		/**
		 * @param password the password to set
		 */
		public void setPassword(String password) {
			this.password = password;
		}

		@Override
		public String toString() {
			// Secrets print as "****" when set and as null when unset, so logs show whether a
			// password exists without revealing it; trust store settings are not printed.
			StringBuilder builder = new StringBuilder();
			builder.append("OcspServerConfig [serverUrl=");
			builder.append(serverUrl);
			builder.append(", rootCerts=");
			builder.append(rootCerts);
			builder.append(", timeout=");
			builder.append(timeout);
			builder.append(", username=");
			builder.append(username);
			builder.append(", password=");
			builder.append(password == null ? null : "****");
			builder.append(", rutaCertificadoFirma=");
			builder.append(this.rutaAlmacenCertificadoFirma);
			builder.append(", passwordALmacenFirma=");
			builder.append(this.passwordAlmacenFirma == null ? null : "****");
			builder.append(", passwordCertificadoFirma=");
			builder.append(this.passwordCertificadoFirma == null ? null : "****");
			builder.append(", aliasCertificadoFirma=");
			builder.append(this.aliasCertificadoFirma);
			builder.append(", tipoAlmacenCertificadoFirma=");
			builder.append(this.tipoAlmacenCertificadoFirma);
			builder.append("]");
			return builder.toString();
		}
		
		/**
		 * @return the rutaAlmacenCertificadoFirma
		 */
		public String getRutaAlmacenCertificadoFirma() {
			return rutaAlmacenCertificadoFirma;
		}

		/**
		 * @param rutaAlmacenCertificadoFirma the rutaAlmacenCertificadoFirma to set
		 */
		public void setRutaAlmacenCertificadoFirma(String rutaAlmacenCertificadoFirma) {
			this.rutaAlmacenCertificadoFirma = rutaAlmacenCertificadoFirma;
		}

		/**
		 * @return the aliasCertificadoFirma
		 */
		public String getAliasCertificadoFirma() {
			return aliasCertificadoFirma;
		}

		/**
		 * @param aliasCertificadoFirma the aliasCertificadoFirma to set
		 */
		public void setAliasCertificadoFirma(String aliasCertificadoFirma) {
			this.aliasCertificadoFirma = aliasCertificadoFirma;
		}

		/**
		 * @return the passwordCertificadoFirma
		 */
		public String getPasswordCertificadoFirma() {
			return passwordCertificadoFirma;
		}

		/**
		 * @param passwordCertificadoFirma the passwordCertificadoFirma to set
		 */
		public void setPasswordCertificadoFirma(String passwordCertificadoFirma) {
			this.passwordCertificadoFirma = passwordCertificadoFirma;
		}

		/**
		 * @return the tipoAlmacenCertificadoFirma
		 */
		public String getTipoAlmacenCertificadoFirma() {
			return tipoAlmacenCertificadoFirma;
		}

		/**
		 * @param tipoAlmacenCertificadoFirma the tipoAlmacenCertificadoFirma to set
		 */
		public void setTipoAlmacenCertificadoFirma(String tipoAlmacenCertificadoFirma) {
			this.tipoAlmacenCertificadoFirma = tipoAlmacenCertificadoFirma;
		}

		/**
		 * @return the passwordAlmacenFirma
		 */
		public String getPasswordAlmacenFirma() {
			return passwordAlmacenFirma;
		}

		/**
		 * @param passwordALmacenFirma the passwordAlmacenFirma to set
		 */
		public void setPasswordAlmacenFirma(String passwordALmacenFirma) {
			this.passwordAlmacenFirma = passwordALmacenFirma;
		}

		public String getTrustedPath() {
			return trustedPath;
		}

		public void setTrustedPath(String rutaTrusted) {
			trustedPath = rutaTrusted;
		}

		public String getTrustedPass() {
			return trustedPass;
		}

		public void setTrustedPass(String passTrusted) {
			trustedPass = passTrusted;
		}

		public String getTrustedType() {
			return trustedType;
		}

		public void setTrustedType(String trustedType) {
			this.trustedType = trustedType;
		}
		
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override public String toString() {
		// Renders providers through DebugOperations and prints the three deprecated caches; the
		// response cache is not included.
		final StringBuffer sb=new StringBuffer();
		sb.append("OcspServerContext");
		sb.append("{providers=");
		DebugOperations.appendDebugStringFor(this.providers,sb);
		sb.append(", defaultConfig=").append(this.defaultConfig);
		sb.append(", positiveValidationsCache=").append(this.positiveValidationsCache);
		sb.append(", unknownValidationsCache=").append(this.unknownValidationsCache);
		sb.append(", negativeValidationsCache=").append(this.negativeValidationsCache);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Must be set before getResponseFromCache or the BasicOCSPResp putToCache are used; the loader
	 * calls those only when its cache flag is true.
	 */
	public void setOcspResponsesCache(Cache ocspResponsesCache) {
		this.ocspResponsesCache = ocspResponsesCache;
	}

	
}
