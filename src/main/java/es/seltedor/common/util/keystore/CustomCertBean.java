/*
 * Holds one loaded certificate with its CIF and, for server keystores, its private key;
 * CertManager fills it through the setters and its lookups read it back through the getters.
 */
package es.seltedor.common.util.keystore;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public class CustomCertBean {

	private String cif = null;
	private X509Certificate x509Certificate = null;
	private PrivateKey privateKey = null;

	public CustomCertBean() {
		super();
		this.cif = null;
		this.x509Certificate = null;
		this.privateKey = null;
	}

	public CustomCertBean(String cif, X509Certificate x509Certificate, PrivateKey privateKey) {
		super();
		this.cif = cif;
		this.x509Certificate = x509Certificate;
		this.privateKey = privateKey;
	}

	public String getCif() {
		return cif;
	}

	public void setCif(String cif) {
		this.cif = cif;
	}

	public X509Certificate getX509Certificate() {
		return x509Certificate;
	}

	public void setX509Certificate(X509Certificate x509Certificate) {
		this.x509Certificate = x509Certificate;
	}

	public PrivateKey getPrivateKey() {
		return privateKey;
	}

	public void setPrivateKey(PrivateKey privateKey) {
		this.privateKey = privateKey;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(new StringBuilder("\n cif: ").append(cif).toString());
		sb.append(new StringBuilder("\n x509Certificate: ").append(x509Certificate).toString());
		sb.append(new StringBuilder("\n privateKey: ").append(privateKey).toString());
		return sb.toString();
	}

}
