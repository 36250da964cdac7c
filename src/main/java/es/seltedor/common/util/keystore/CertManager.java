/*
 * Loads certificates, and for server stores their private keys, from keystores named in
 * configuration properties into two static collections, one for server and one for entity
 * certificates. getInstance lazily builds the singleton, whose constructor calls load. load asks
 * getCustomCertBeanList for each kind, which splits the store list and has
 * getCustomCertBeanCollection open each keystore and keep its configured aliases. Lookups read the
 * shared collections and select by CIF, by issuer plus serial number, or by the farthest expiry.
 * load is public and appends, so calling it again adds duplicates.
 */
package es.seltedor.common.util.keystore;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;

import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CertManager {

	private static final String CLSNAME = "CertManager";
	private static final String DELIMITADOR_CAMPOS = ",";

	/**
	 * volatile so that the unlocked null check in getInstance sees an instance that createInstance
	 * has fully built under its lock.
	 */
	private static volatile CertManager INSTANCE = null;
	/**
	 * Static and filled by load, so every caller of getInstance reads the same collections.
	 */
	private static Collection<CustomCertBean> sleServerCertWrapper = new ArrayList<CustomCertBean>();
	private static Collection<CustomCertBean> sleEntityCertWrapper = new ArrayList<CustomCertBean>();
	private static final Log _log = LogFactory.getLog(CertManager.class);

	private CertManager() {
		load();
	}

	/**
	 * The server list is loaded first; if it throws, the entity list is never attempted, and the
	 * exception is only logged, leaving both collections as they were.
	 */
	public static void load() {
		try {
			sleServerCertWrapper.addAll(getCustomCertBeanList(true));
			sleEntityCertWrapper.addAll(getCustomCertBeanList(false));
		} catch (Exception e) {
			_log.error(new StringBuilder(".load() Error inicializando CertManager. ").append(e.getMessage()).toString(),
					e);
		}
	}

	/**
	 * The second null check under the lock stops two threads that both saw null in getInstance
	 * from building two instances.
	 */
	private synchronized static void createInstance() {
		if (INSTANCE == null) {
			INSTANCE = new CertManager();
		}
	}

	public static CertManager getInstance() {
		if (INSTANCE == null) {
			createInstance();
		}
		return INSTANCE;
	}

	/**
	 * With both issuer and serial, only an exact match is returned; if either is null, it falls
	 * back to the server certificate with the farthest notAfter.
	 */
	public X509Certificate getServerPublicCertificate(String issuerName, BigInteger serialNumber) {
		CustomCertBean customCertBean;
		if (issuerName != null && serialNumber != null) {
			customCertBean = getLastValidCustomCertBean(issuerName, serialNumber, sleServerCertWrapper);
		} else {
			customCertBean = getLastValidCustomCertBean(sleServerCertWrapper);
		}
		return customCertBean != null ? customCertBean.getX509Certificate() : null;
	}

	public X509Certificate getEntityPublicCertificate(String issuerName, BigInteger serialNumber) {
		CustomCertBean customCertBean;
		if (issuerName != null && serialNumber != null) {
			customCertBean = getLastValidCustomCertBean(issuerName, serialNumber, sleEntityCertWrapper);
		} else {
			customCertBean = getLastValidCustomCertBean(sleEntityCertWrapper);
		}
		return customCertBean != null ? customCertBean.getX509Certificate() : null;
	}

	public String getLastValidNifServerPublicCertificate() {
		CustomCertBean customCertBean = getLastValidCustomCertBean(sleServerCertWrapper);
		return customCertBean != null ? customCertBean.getCif() : null;
	}

	public X509Certificate getLastValidServerPublicCertificate() {
		CustomCertBean customCertBean = getLastValidCustomCertBean(sleServerCertWrapper);
		return customCertBean != null ? customCertBean.getX509Certificate() : null;
	}

	public X509Certificate getLastValidServerPublicCertificate(String nif) {
		CustomCertBean customCertBean = getLastValidCustomCertBean(nif, sleServerCertWrapper);
		return customCertBean != null ? customCertBean.getX509Certificate() : null;
	}

	public String getLastValidNifEntityPublicCertificate() {
		CustomCertBean customCertBean = getLastValidCustomCertBean(sleEntityCertWrapper);
		return customCertBean != null ? customCertBean.getCif() : null;
	}

	public X509Certificate getLastValidEntityPublicCertificate() {
		CustomCertBean customCertBean = getLastValidCustomCertBean(sleEntityCertWrapper);
		return customCertBean != null ? customCertBean.getX509Certificate() : null;
	}

	public X509Certificate getLastValidEntityPublicCertificate(String nif) {
		CustomCertBean customCertBean = getLastValidCustomCertBean(nif, sleEntityCertWrapper);
		return customCertBean != null ? customCertBean.getX509Certificate() : null;
	}

	public PrivateKey getLastValidServerPrivateKey(String nif) {
		CustomCertBean customCertBean = getLastValidCustomCertBean(nif, sleServerCertWrapper);
		return customCertBean != null ? customCertBean.getPrivateKey() : null;
	}

	public PrivateKey getLastValidServerPrivateKey() {
		CustomCertBean customCertBean = getLastValidCustomCertBean(sleServerCertWrapper);
		return customCertBean != null ? customCertBean.getPrivateKey() : null;
	}

	/**
	 * Unlike the certificate lookups there is no fallback here: a null issuer or serial fails both
	 * equals checks, so the result is null.
	 */
	public PrivateKey getServerPrivateKey(String issuerName, BigInteger serialNumber) {
		CustomCertBean customCertBean = getLastValidCustomCertBean(issuerName, serialNumber, sleServerCertWrapper);
		return customCertBean != null ? customCertBean.getPrivateKey() : null;
	}

	/*
	 * PRIVATE METHODS
	 */
	private static CustomCertBean getLastValidCustomCertBean(String nif, Collection<CustomCertBean> anyCertWrapper) {
		// Keeps beans whose CIF equals nif exactly (case-sensitive String.equals), then picks the
		// one with the latest notAfter.
		if (anyCertWrapper == null || anyCertWrapper.isEmpty()) {
			return null;
		} else {
			Collection<CustomCertBean> list = new ArrayList<CustomCertBean>();
			for (CustomCertBean customCertBean : anyCertWrapper) {
				if (customCertBean.getCif().equals(nif)) {
					list.add(customCertBean);
				}
			}
			if (list.isEmpty()) {
				return null;
			}
			// Se elige el de caducidad más lejana
			Iterator<CustomCertBean> it = list.iterator();
			// Starts from the first match; the strict after comparison means that of two
			// certificates expiring at the same instant the one loaded earlier wins.
			CustomCertBean customCertBeanChosen = it.next();
			while (it.hasNext()) {
				CustomCertBean customCertBeanCandidate = it.next();
				if (customCertBeanCandidate.getX509Certificate().getNotAfter()
						.after(customCertBeanChosen.getX509Certificate().getNotAfter())) {
					customCertBeanChosen = customCertBeanCandidate;
				}
			}
			return customCertBeanChosen;
		}
	}

	/**
	 * Picks the bean with the farthest notAfter across the whole collection; nothing here compares
	 * that expiry with the current time.
	 */
	private static CustomCertBean getLastValidCustomCertBean(Collection<CustomCertBean> anyCertWrapper) {
		if (anyCertWrapper == null || anyCertWrapper.isEmpty()) {
			return null;
		} else {
			// Se elige el de caducidad más lejana
			Iterator<CustomCertBean> it = anyCertWrapper.iterator();
			CustomCertBean customCertBeanChosen = it.next();
			while (it.hasNext()) {
				CustomCertBean customCertBeanCandidate = it.next();
				if (customCertBeanCandidate.getX509Certificate().getNotAfter()
						.after(customCertBeanChosen.getX509Certificate().getNotAfter())) {
					customCertBeanChosen = customCertBeanCandidate;
				}
			}
			return customCertBeanChosen;
		}
	}

	/**
	 * Returns the first bean in load order whose issuer name and serial both match. The issuer is
	 * compared against X500Principal.getName(), the RFC 2253 string, so callers must pass the name
	 * in that format.
	 */
	private static CustomCertBean getLastValidCustomCertBean(String issuerName, BigInteger serialNumber,
			Collection<CustomCertBean> anyCertWrapper) {
		if (anyCertWrapper == null || anyCertWrapper.isEmpty()) {
			return null;
		} else {
			for (CustomCertBean customCertBean : anyCertWrapper) {
				boolean eqIssuerName = customCertBean.getX509Certificate().getIssuerX500Principal().getName()
						.equals(issuerName);
				boolean eqSerialNumber = customCertBean.getX509Certificate().getSerialNumber().equals(serialNumber);
				if (eqIssuerName && eqSerialNumber) {
					return customCertBean;
				}
			}
			return null;
		}
	}

	/**
	 * Property keys are built from a prefix and the store name. For server store "A1" they are
	 * ALMACEN_CERTIFICADO_SERV_RUTA_A1, _PASSWD_A1, _TIPO_A1 and
	 * ALMACEN_CERTIFICADO_SERV_A1_CERTS; for index 1,
	 * ALMACEN_CERTIFICADO_SERV_A1_CERTS_PASSWORD_1, _CERTS_CIF_1 and _ALIAS_1. Entity stores use
	 * ALMACEN_CERTIFICADO_ENT_ instead.
	 */
	private static Collection<CustomCertBean> getCustomCertBeanCollection(String almacen, boolean esServidor)
			throws Exception {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuffer(CertManager.CLSNAME).append(".getCustomCertBeanCollection(").append(almacen)
					.append(") BEGIN"));
		}
		Collection<CustomCertBean> listCustomCertBean = new ArrayList<CustomCertBean>();
		try {
			String rutaKeyStore;
			String passwdKeyStore;
			String indices;
			String tipoKeyStore;
			KeyStore keyStore;
			String aliasKey;
			String certAlias;
			String certPassword;
			String certCif;
			String indice;
			X509Certificate x509Certificate;
			PrivateKey privateKey;
			CustomCertBean customCertBean;
			String startToken = "ALMACEN_CERTIFICADO_SERV_";
			if (!esServidor) {
				startToken = "ALMACEN_CERTIFICADO_ENT_";
				if (_log.isDebugEnabled()) {
					_log.debug(".getCustomCertBeanCollection() buscando certificados de entidad");
				}
			} else {
				if (_log.isDebugEnabled()) {
					_log.debug(".getCustomCertBeanCollection() buscando certificados de servidor");
				}
			}
			rutaKeyStore = Propiedades
					.cargaPropiedad(new StringBuilder(startToken).append("RUTA_").append(almacen).toString());
			passwdKeyStore = Propiedades
					.cargaPropiedad(new StringBuilder(startToken).append("PASSWD_").append(almacen).toString());
			tipoKeyStore = Propiedades
					.cargaPropiedad(new StringBuilder(startToken).append("TIPO_").append(almacen).toString());
			if (_log.isDebugEnabled()) {
				_log.debug(new StringBuilder(".getCustomCertBeanCollection() rutaKeyStore [").append(rutaKeyStore)
						.append("]").toString());
			}
			if (_log.isDebugEnabled()) {
				_log.debug(new StringBuilder(".getCustomCertBeanCollection() tipoKeyStore [").append(tipoKeyStore)
						.append("]").toString());
			}
			try {
				// The TIPO property must name a keystore type the JCA providers know, such as JKS
				// or PKCS12.
				keyStore = KeyStore.getInstance(tipoKeyStore);
				FileInputStream fisKeyStore = new FileInputStream(rutaKeyStore);
				try {
					keyStore.load(fisKeyStore, passwdKeyStore.toCharArray());
				} finally {
					// Closing in finally releases the file even when a wrong password or type
					// makes load throw.
					fisKeyStore.close();
				}

				// Para cada certificado del Keystore
				indices = Propiedades
						.cargaPropiedad(new StringBuilder(startToken).append(almacen).append("_CERTS").toString());
				if (!BasicValidations.isEmpty(indices)) {
					// Only the whole list is trimmed, so in "1, 2" the second token is " 2" and
					// its property keys contain that space.
					StringTokenizer st = new StringTokenizer(indices.trim(), CertManager.DELIMITADOR_CAMPOS);
					while (st.hasMoreElements()) {
						indice = st.nextToken();
						if (_log.isDebugEnabled()) {
							_log.debug(new StringBuilder(".getCustomCertBeanCollection() tokenIndex [")
									.append(indice).append("]").toString());
						}
						certPassword = Propiedades.cargaPropiedad(new StringBuilder(startToken).append(almacen)
								.append("_CERTS_PASSWORD_").append(indice).toString());
						certCif = Propiedades.cargaPropiedad(new StringBuilder(startToken).append(almacen)
								.append("_CERTS_CIF_").append(indice).toString());
						certAlias = Propiedades.cargaPropiedad(new StringBuilder(startToken).append(almacen)
								.append("_ALIAS_").append(indice).toString());
						if (_log.isDebugEnabled()) {
							_log.debug(new StringBuilder(".getCustomCertBeanCollection() certPassword [")
									.append("****").append("]").toString());
						}
						if (_log.isDebugEnabled()) {
							_log.debug(new StringBuilder(".getCustomCertBeanCollection() certDNI [").append(certCif)
									.append("]").toString());
						}
						if (_log.isDebugEnabled()) {
							_log.debug(new StringBuilder(".getCustomCertBeanCollection() certAlias [").append(certAlias)
									.append("]").toString());
						}
						// Se recorre el KeyStore para buscar las Private Keys
						Enumeration aliases = keyStore.aliases();
						while (aliases.hasMoreElements()) {
							aliasKey = (String) aliases.nextElement();
							if (_log.isDebugEnabled()) {
								_log.debug(new StringBuilder(".getCustomCertBeanCollection() aliasKey [").append(aliasKey)
										.append("]").toString());
							}
							if (!aliasKey.equals(certAlias)) {
								if (_log.isDebugEnabled()) {
									_log.debug(".getCustomCertBeanCollection() buscando certificado poar alias --> no coincide ");
								}
								continue;
							}
							// Se recupera cada X509Certificate del almacén
							x509Certificate = (X509Certificate) keyStore.getCertificate(aliasKey);
							if (_log.isDebugEnabled()) {
								_log.debug(new StringBuilder(".getCustomCertBeanCollection() x509Certificate ")
										.append(x509Certificate).toString());
							}
							Date now = new Date();
							// Only notBefore is checked: certificates not yet valid are skipped,
							// while ones past notAfter are still added.
							if (x509Certificate.getNotBefore().before(now)) {
								customCertBean = new CustomCertBean();
								customCertBean.setCif(certCif);
								customCertBean.setX509Certificate(x509Certificate);
								if (_log.isDebugEnabled()) {
									_log.debug("getCustomCertBeanCollection() guardando cif y X509Certificate ");
								}
								if (esServidor) {
									// Private keys are read only for server stores, using the
									// per-index certificate password, so entity beans keep a null
									// private key.
									privateKey = (PrivateKey) keyStore.getKey(aliasKey, certPassword.toCharArray());
									customCertBean.setPrivateKey(privateKey);
									if (_log.isDebugEnabled()) {
										_log.debug(new StringBuilder(
												"getCustomCertBeanCollection() guardando Private Key, customCertBean ")
														.append(customCertBean).toString());
									}
								}
								listCustomCertBean.add(customCertBean);
							} else {
								if (_log.isDebugEnabled()) {
									_log.debug("getCustomCertBeanCollection() Certificado descartado por caducidad ");
								}
							}
						}
					}
				}
			} catch (Exception e) {
				if (_log.isErrorEnabled()) {
					_log.error(new StringBuffer(CertManager.CLSNAME)
							.append(".getCustomCertBeanCollection() - Error al obtener el keyStore ")
							.append(rutaKeyStore), e);
				}
				// Rethrowing aborts this store and, through getCustomCertBeanList, all later
				// stores of the same kind, so load adds nothing for that kind.
				throw e;
			}
		} catch (Exception e) {
			if (_log.isErrorEnabled()) {
				_log.error(new StringBuffer(CertManager.CLSNAME)
						.append(".getCustomCertBeanCollection() - Error al cargar las propiedades del keyStore"), e);
			}
			throw e;
		}
		if (_log.isDebugEnabled())
			_log.debug(new StringBuffer(CertManager.CLSNAME).append(".getCustomCertBeanCollection() END"));
		return listCustomCertBean;
	}

	private static Collection<CustomCertBean> getCustomCertBeanList(boolean esServidor) throws Exception {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuffer(CertManager.CLSNAME).append(".getCustomCertBeanList() START"));
			_log.debug(new StringBuffer(CertManager.CLSNAME).append(".getCustomCertBeanList() esServidor [")
					.append(esServidor).append("]"));
		}
		Collection<CustomCertBean> customCertBeanSrvList = new ArrayList<CustomCertBean>();
		try {

			// The value is a comma-separated list of store names, each handed to
			// getCustomCertBeanCollection; an empty value yields an empty list.
			String certificados = Propiedades.cargaPropiedad("ALMACEN_CERTIFICADO_SERV");
			if (!esServidor) {
				certificados = Propiedades.cargaPropiedad("ALMACEN_CERTIFICADO_ENT");
			}
			if (_log.isDebugEnabled()) {
				_log.debug(new StringBuilder(".getCustomCertBeanList() certificados [").append(certificados)
						.append("]").toString());
			}
			if (!BasicValidations.isEmpty(certificados)) {
				StringTokenizer st = new StringTokenizer(certificados.trim(), CertManager.DELIMITADOR_CAMPOS);
				while (st.hasMoreTokens()) {
					customCertBeanSrvList.addAll(getCustomCertBeanCollection(st.nextToken(), esServidor));
				}
			}

		} catch (Exception e) {
			if (_log.isErrorEnabled()) {
				_log.error(new StringBuffer(CertManager.CLSNAME)
						.append(".getCustomCertBeanCollection() - Error al cargar las propiedades del keyStore"), e);
			}
			throw e;
		}
		if (_log.isDebugEnabled())
			_log.debug(new StringBuffer(CertManager.CLSNAME).append(".getCustomCertBeanList() END"));
		return customCertBeanSrvList;
	}

}
