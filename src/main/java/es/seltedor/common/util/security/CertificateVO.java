/*
 * A plain value holder for data read from a digital certificate: general certificate data, subject
 * personal data, allowed uses and a free-form map of extra properties. Every field starts as null
 * and is set only through its setter, so readers must allow for any of them being unset; toString
 * is the only method with logic.
 */
package es.seltedor.common.util.security;

import java.math.BigInteger;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

/**
 * Clase de información sobre un certificado digital
 */
public class CertificateVO  {

	/**
	 * The two uses a certificate can be allowed; certAllowedUses holds zero or more of them.
	 */
	public enum CertUses{
		SIGN,
		AUTH
	}

	/**
	 * Nothing in this class derives the other fields from this certificate, so setting it leaves
	 * the issuer, dates, serial number and subject fields unchanged, and each must be set
	 * separately.
	 */
	private X509Certificate certificate = null;

	/*Datos generales*/
	private String issuerName = null;
	private BigInteger certSerialNumber = null;
	private Date certValidFrom = null;
	private Date certValidTo = null;
	private String crlPoint = null;
	private String ocspPoint = null;

	/*Datos de personalización*/
	private String subjectFirstName = null;
    /**
     * The split surnames and the combined subjectSurname are independent fields: setting
     * subjectSurname1 and subjectSurname2 does not fill subjectSurname.
     */
    private String subjectSurname1 = null;
    private String subjectSurname2 = null;
    private String subjectSurname = null;
	private String subjectName = null;
	private String subjectIdentityDocument = null;
	private String subjectEmail = null;
	private Date subjectBirthday = null;

	/*Datos adicionales*/
	private CertUses[] certAllowedUses = null;
	/**
	 * Raw Map with no type parameters, so keys and values are unchecked and callers must cast what
	 * they read.
	 */
	private Map otherProperties = null;


	public String getIssuerName() { return issuerName;  }
	public void setIssuerName(String issuerName) { this.issuerName = issuerName;  }

	public BigInteger getCertSerialNumber() {return certSerialNumber;}
	public void setCertSerialNumber(BigInteger certSerialNumber) {this.certSerialNumber = certSerialNumber;}

	public String getSubjectFirstName() { return subjectFirstName;  }
	public void setSubjectFirstName(String subjectFirstName) {this.subjectFirstName = subjectFirstName; }

	public String getSubjectSurname() { return subjectSurname; }
	public void setSubjectSurname(String subjectSurname) { this.subjectSurname = subjectSurname; }

    public String getSubjectSurname1() { return subjectSurname1; }
    public void setSubjectSurname1(String subjectSurname1) { this.subjectSurname1 = subjectSurname1; }

    public String getSubjectSurname2() { return subjectSurname2; }
    public void setSubjectSurname2(String subjectSurname2) { this.subjectSurname2 = subjectSurname2; }

	public String getSubjectName() {return subjectName;  }
	public void setSubjectName(String subjectName) {this.subjectName = subjectName; }

	public String getSubjectIdentityDocument() { return subjectIdentityDocument; }
	public void setSubjectIdentityDocument(String subjectIdentityDocument) {this.subjectIdentityDocument = subjectIdentityDocument; }

	public String getSubjectEmail() { return subjectEmail; }
	public void setSubjectEmail(String subjectEmail) { this.subjectEmail = subjectEmail; }

	public Date getSubjectBirthday() { return subjectBirthday; }
	public void setSubjectBirthday(Date subjectBirthday) { this.subjectBirthday = subjectBirthday; }

	/**
	 * The array is returned and stored by reference, so a caller that changes its elements also
	 * changes what this object reports.
	 */
	public CertUses[] getCertAllowedUses() {	return certAllowedUses; }
	public void setCertAllowedUses(CertUses[] certAllowedUses) { this.certAllowedUses = certAllowedUses; }

	public Date getCertValidTo() {return certValidTo;}
	public void setCertValidTo(Date certValidTo) {this.certValidTo = certValidTo; }

	public Date getCertValidFrom() { return certValidFrom;  }
	public void setCertValidFrom(Date certValidFrom) { this.certValidFrom = certValidFrom; }

	public String getCrlPoint() { return crlPoint; }
	public void setCrlPoint(String crlPoint) { this.crlPoint = crlPoint; }

	public String getOcspPoint() { return ocspPoint; }
	public void setOcspPoint(String ocspPoint) { this.ocspPoint = ocspPoint; }

	public Map getOtherProperties() { return otherProperties; }
	public void setOtherProperties(Map otherProperties) { this.otherProperties = otherProperties; }

	public X509Certificate getCertificate() {return certificate;}
	public void setCertificate(X509Certificate certificate) {this.certificate = certificate; }

	/**
	 * Builds a one-line summary that starts with "CertInfo" and lists every field in declaration
	 * order; String fields are wrapped in single quotes, and an unset one prints as 'null' because
	 * StringBuilder appends null as the text null.
	 */
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("CertInfo");

		sb.append("{issuerName=\'").append(issuerName).append('\'');
		sb.append(", certSerialNumber=").append(certSerialNumber);
		sb.append(", certValidFrom=").append(certValidFrom);
		sb.append(", certValidTo=").append(certValidTo);
		sb.append(", crlPoint=\'").append(crlPoint).append('\'');
		sb.append(", ocspPoint=\'").append(ocspPoint).append('\'');
		sb.append(", subjectFirstName=\'").append(subjectFirstName).append('\'');
		sb.append(", subjectSurname1=\'").append(subjectSurname1).append('\'');
        sb.append(", subjectSurname2=\'").append(subjectSurname2).append('\'');
        sb.append(", subjectSurname=\'").append(subjectSurname).append('\'');
		sb.append(", subjectName=\'").append(subjectName).append('\'');
		sb.append(", subjectIdentityDocument=\'").append(subjectIdentityDocument).append('\'');
		sb.append(", subjectEmail=\'").append(subjectEmail).append('\'');
		sb.append(", subjectBirthday=").append(subjectBirthday);
		// The null check is needed because Arrays.asList on a null array throws
		// NullPointerException; otherwise the list form prints the elements, for example {SIGN,
		// AUTH} gives [SIGN, AUTH], instead of the array's identity string.
		sb.append(", certAllowedUses=").append(certAllowedUses==null? "null" : Arrays.asList(certAllowedUses).toString());
		// Printed through the map's own toString, or as null when unset.
		sb.append(", otherProperties=").append(otherProperties);
		sb.append('}');
		return sb.toString();
	}
	
}
