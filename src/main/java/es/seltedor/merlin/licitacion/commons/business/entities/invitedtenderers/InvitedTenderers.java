package es.seltedor.merlin.licitacion.commons.business.entities.invitedtenderers;

import es.seltedor.merlin.contratistas.commons.bussines.entities.DocumentIdentificationType;

import java.io.Serializable;
import java.util.Date;

/**
 * Representa a los Invited tenderers de una licitación.
 */
public class InvitedTenderers implements Serializable
{
	/** Número de entrada de la oferta presentada. */
	private String                   numRegCont;
	
	private String                   razonSocial;
	
	private Integer                  idExpediente;
	
	private String                   cifEmp;
	
	/**
	 * Email de notificación.
	 */
	private String                   noticeEmail;
	
	/**
	 * Valor del hash del <code>tenderTin</code>.
	 */
	private String                   hashTenderTin;
	
	/**
	 * Valor del hash del <code>noticeMail</code>.
	 */
	private String                   hashNoticeMail;
	
	/**
	 * Fecha en la que se acepta la invitación
	 */
	private Date                     dateAcceptInvitation;
	
	/**
	 * Identificador de la aceptación de Invitación
	 */
	private String                   acceptInvitation;
	
	/**
	 * CRC de la invitación.
	 */
	private String                   crcInvitation;
	
	/**
	 * Fecha en el que se envió el email de la invitación al tenderer
	 */
	private Date                     dateEmail;
	
	/**
	 * Identificador de Aceptación de la Notificación
	 */
	private String                   acceptEnotification;
	
	/**
	 * Datos identificativos del firmante de la notificación.
	 */
	private String                   signerEnotificationTin;
	
	/**
	 * Contenido de la notificación sin firmar.
	 */
	private String                   xmlEnotification;
	
	/**
	 * Firma de la notificación.
	 */
	private byte[]                   signatureEnotification;
	
	/**
	 * Contenido de la respuesta OCSP como prueba de firma.
	 */
	private byte[]                   ocspEnotification;
	
	/**
	 * Contenido binario de la respuesta TS como prueba de tiempo.
	 */
	private byte[]                   timestampEnotification;
	
	/**
	 * Fecha en la que se acepta la notificación.
	 */
	private Date                     dateEnotification;
	
	/**
	 * Control redundante de firma de la notificación.
	 */
	private String                   crcEnotification;
	
	/**
	 * Identificador de la notificación enviada. 
	 */
	private String                   notificationSubmitted;
	
	/**
	 * Fecha en la que se envió la notificación.
	 */
	private Date                     dateNotifSubmitted;
	
	/**
	 * Datos identificativos del firmante de la invitación.
	 */
	private String                   signerInvitationTin;
	
	/**
	 * Contenido de la notificación de aceptación sin firmar.
	 */
	private String                   xmlInvitation;
	
	/**
	 * Firma de la invitación.
	 */
	private byte[]                   signatureInvitation;
	
	/**
	 * Contenido de la respuesta OCSP como prueba de firma.
	 */
	private byte[]                   ocspInvitation;
	
	/**
	 * Contenido binario de la respuesta TS como prueba de tiempo.
	 */
	private byte[]                   timestampInvitation;
	
	/**
	 * Cuerpo del texto de la notificación.
	 */
	private String                   textoNotification;
	
	/**
	 * Número de entrada de la notificación presentada.
	 */
	private String                   registryNumberNotif;
	
	/**
	 * Número de entrada de la invitación presentada.
	 */
	private String                   registryNumberInvitation;
	
	/**
	 * Identificador del repudio de la Enotificación
	 */
	private Long                     idRepudioEnotificacion;
	
	/**
	 * Identificador del repudio de la Invitación
	 */
	private Long                     idRepudioInvitacion;
	
	/**
	 * Tipo de documento identificador del tenderer.
	 */
	private DocumentIdentificationType tipoDocumentoIdentificador;
	
	/**
	 * @return the registryNumberNotif
	 */
	public String getRegistryNumberNotif()
	{
		return registryNumberNotif;
	}

	/**
	 * @param registryNumberNotif the registryNumberNotif to set
	 */
	public void setRegistryNumberNotif(String registryNumberNotif)
	{
		// No setter in this class checks its value; null is accepted and simply clears the field.
		this.registryNumberNotif = registryNumberNotif;
	}

	/**
	 * @return the registryNumberInvitation
	 */
	public String getRegistryNumberInvitation()
	{
		return registryNumberInvitation;
	}

	/**
	 * @param registryNumberInvitation the registryNumberInvitation to set
	 */
	public void setRegistryNumberInvitation(String registryNumberInvitation)
	{
		this.registryNumberInvitation = registryNumberInvitation;
	}


	/**
	 * @return the dateEmail
	 */
	public Date getDateEmail()
	{
		// Date is mutable and is returned as held, so calling setTime on the result alters this
		// object. The same applies to every Date getter here.
		return dateEmail;
	}

	/**
	 * @param dateEmail the dateEmail to set
	 */
	public void setDateEmail(Date dateEmail)
	{
		// The caller's Date instance is kept without a copy, so later changes to it alter this
		// field.
		this.dateEmail = dateEmail;
	}

	/**
	 * @return the acceptEnotification
	 */
	public String getAcceptEnotification()
	{
		return acceptEnotification;
	}

	/**
	 * @param acceptEnotification the acceptEnotification to set
	 */
	public void setAcceptEnotification(String acceptEnotification)
	{
		this.acceptEnotification = acceptEnotification;
	}

	/**
	 * @return the signerEnotificationTin
	 */
	public String getSignerEnotificationTin()
	{
		return signerEnotificationTin;
	}

	/**
	 * @param signerEnotificationTin the signerEnotificationTin to set
	 */
	public void setSignerEnotificationTin(String signerEnotificationTin)
	{
		this.signerEnotificationTin = signerEnotificationTin;
	}

	/**
	 * @return the xmlEnotification
	 */
	public String getXmlEnotification()
	{
		return xmlEnotification;
	}

	/**
	 * @param xmlEnotification the xmlEnotification to set
	 */
	public void setXmlEnotification(String xmlEnotification)
	{
		this.xmlEnotification = xmlEnotification;
	}

	/**
	 * @return the signatureEnotification
	 */
	public byte[] getSignatureEnotification()
	{
		// The array is returned as held, not copied, so writing into it changes this object's
		// bytes too. The same holds for every byte[] getter here.
		return signatureEnotification;
	}

	/**
	 * @param signatureEnotification the signatureEnotification to set
	 */
	public void setSignatureEnotification(byte[] signatureEnotification)
	{
		// The caller's array is stored itself, so later changes the caller makes to it show up in
		// this object. The same holds for every byte[] setter here.
		this.signatureEnotification = signatureEnotification;
	}

	/**
	 * @return the ocspEnotification
	 */
	public byte[] getOcspEnotification()
	{
		return ocspEnotification;
	}

	/**
	 * @param ocspEnotification the ocspEnotification to set
	 */
	public void setOcspEnotification(byte[] ocspEnotification)
	{
		this.ocspEnotification = ocspEnotification;
	}

	/**
	 * @return the timestampEnotification
	 */
	public byte[] getTimestampEnotification()
	{
		return timestampEnotification;
	}

	/**
	 * @param timestampEnotification the timestampEnotification to set
	 */
	public void setTimestampEnotification(byte[] timestampEnotification)
	{
		this.timestampEnotification = timestampEnotification;
	}

	/**
	 * @return the dateEnotification
	 */
	public Date getDateEnotification()
	{
		return dateEnotification;
	}

	/**
	 * @param dateEnotification the dateEnotification to set
	 */
	public void setDateEnotification(Date dateEnotification)
	{
		this.dateEnotification = dateEnotification;
	}

	/**
	 * @return the crcEnotification
	 */
	public String getCrcEnotification()
	{
		// The CRC is only stored here; nothing in this class computes it or checks it against the
		// signature bytes.
		return crcEnotification;
	}

	/**
	 * @param crcEnotification the crcEnotification to set
	 */
	public void setCrcEnotification(String crcEnotification)
	{
		this.crcEnotification = crcEnotification;
	}

	/**
	 * @return the notificationSubmitted
	 */
	public String getNotificationSubmitted()
	{
		return notificationSubmitted;
	}

	/**
	 * @param notificationSubmitted the notificationSubmitted to set
	 */
	public void setNotificationSubmitted(String notificationSubmitted)
	{
		this.notificationSubmitted = notificationSubmitted;
	}

	/**
	 * @return the dateNotifSubmitted
	 */
	public Date getDateNotifSubmitted()
	{
		return dateNotifSubmitted;
	}

	/**
	 * @param dateNotifSubmitted the dateNotifSubmitted to set
	 */
	public void setDateNotifSubmitted(Date dateNotifSubmitted)
	{
		this.dateNotifSubmitted = dateNotifSubmitted;
	}

	/**
	 * @return the signerInvitationTin
	 */
	public String getSignerInvitationTin()
	{
		return signerInvitationTin;
	}

	/**
	 * @param signerInvitationTin the signerInvitationTin to set
	 */
	public void setSignerInvitationTin(String signerInvitationTin)
	{
		this.signerInvitationTin = signerInvitationTin;
	}

	/**
	 * @return the xmlInvitation
	 */
	public String getXmlInvitation()
	{
		return xmlInvitation;
	}

	/**
	 * @param xmlInvitation the xmlInvitation to set
	 */
	public void setXmlInvitation(String xmlInvitation)
	{
		this.xmlInvitation = xmlInvitation;
	}

	/**
	 * @return the signatureInvitation
	 */
	public byte[] getSignatureInvitation()
	{
		return signatureInvitation;
	}

	/**
	 * @param signatureInvitation the signatureInvitation to set
	 */
	public void setSignatureInvitation(byte[] signatureInvitation)
	{
		this.signatureInvitation = signatureInvitation;
	}

	/**
	 * @return the ocspInvitation
	 */
	public byte[] getOcspInvitation()
	{
		return ocspInvitation;
	}

	/**
	 * @param ocspInvitation the ocspInvitation to set
	 */
	public void setOcspInvitation(byte[] ocspInvitation)
	{
		this.ocspInvitation = ocspInvitation;
	}

	/**
	 * @return the timestampInvitation
	 */
	public byte[] getTimestampInvitation()
	{
		return timestampInvitation;
	}

	/**
	 * @param timestampInvitation the timestampInvitation to set
	 */
	public void setTimestampInvitation(byte[] timestampInvitation)
	{
		this.timestampInvitation = timestampInvitation;
	}

	/**
	 * @return the textoNotification
	 */
	public String getTextoNotification()
	{
		return textoNotification;
	}

	/**
	 * @param textoNotification the textoNotification to set
	 */
	public void setTextoNotification(String textoNotification)
	{
		this.textoNotification = textoNotification;
	}

	/**
	 * @return the cifEmp
	 */
	public String getCifEmp()
	{
		return cifEmp;
	}

	/**
	 * @return the idExpediente
	 */
	public Integer getIdExpediente()
	{
		// The field starts as null and no constructor sets it, so unboxing the result into an int
		// throws NullPointerException until a value has been set.
		return idExpediente;
	}

	/**
	 * @return the numRegCont
	 */
	public String getNumRegCont()
	{
		return numRegCont;
	}

	/**
	 * @return the razonSocial
	 */
	public String getRazonSocial()
	{
		return razonSocial;
	}

	/**
	 * @param cifempValue
	 *            the cifEmp to set
	 */
	public void setCifEmp(String cifempValue)
	{
		this.cifEmp = cifempValue;
	}

	/**
	 * @param idExpedienteValue
	 *            the idExpediente to set
	 */
	public void setIdExpediente(Integer idExpedienteValue)
	{
		this.idExpediente = idExpedienteValue;
	}

	/**
	 * @param numregcontValue
	 *            the numRegCont to set
	 */
	public void setNumRegCont(String numregcontValue)
	{
		this.numRegCont = numregcontValue;
	}

	/**
	 * @param razonsocialValue
	 *            the razonSocial to set
	 */
	public void setRazonSocial(String razonsocialValue)
	{
		this.razonSocial = razonsocialValue;
	}

	/**
	 * The plain address is kept alongside its hash, and toString leaves it out.
	 */
	public String getNoticeEmail()
	{
		return noticeEmail;
	}

	public void setNoticeEmail(String noticeEmail)
	{
		this.noticeEmail = noticeEmail;
	}

	/**
	 * @return the acceptInvitation
	 */
	public String getAcceptInvitation()
	{
		return acceptInvitation;
	}

	/**
	 * @param acceptInvitation the acceptInvitation to set
	 */
	public void setAcceptInvitation(String acceptInvitation)
	{
		this.acceptInvitation = acceptInvitation;
	}

	/**
	 * @return the crcInvitation
	 */
	public String getCrcInvitation()
	{
		return crcInvitation;
	}

	/**
	 * @param crcInvitation the crcInvitation to set
	 */
	public void setCrcInvitation(String crcInvitation)
	{
		this.crcInvitation = crcInvitation;
	}

	public String getHashTenderTin()
	{
		// This class never computes the hash from any other field, so whoever sets the TIN data
		// must keep it in step.
		return hashTenderTin;
	}

	public void setHashTenderTin(String hashTenderTin)
	{
		this.hashTenderTin = hashTenderTin;
	}

	public String getHashNoticeMail()
	{
		// setNoticeEmail does not update this hash, so the two can drift apart unless callers set
		// both.
		return hashNoticeMail;
	}

	public void setHashNoticeMail(String hashNoticeMail)
	{
		this.hashNoticeMail = hashNoticeMail;
	}

	/**
	 * @return the dateAcceptInvitation
	 */
	public Date getDateAcceptInvitation()
	{
		return dateAcceptInvitation;
	}

	/**
	 * @param dateAcceptInvitation the dateAcceptInvitation to set
	 */
	public void setDateAcceptInvitation(Date dateAcceptInvitation)
	{
		this.dateAcceptInvitation = dateAcceptInvitation;
	}

	/**
	 * @param idRepudioEnotificacion the idRepudioEnotificacion to set
	 */
	public void setIdRepudioEnotificacion(Long idRepudioEnotificacion)
	{
		this.idRepudioEnotificacion = idRepudioEnotificacion;
	}

	/**
	 * @return the idRepudioEnotificacion
	 */
	public Long getIdRepudioEnotificacion()
	{
		// The result may be null, as nothing sets it by default; unboxing it into a long then
		// throws NullPointerException.
		return idRepudioEnotificacion;
	}

	/**
	 * @param idRepudioInvitacion the idRepudioInvitacion to set
	 */
	public void setIdRepudioInvitacion(Long idRepudioInvitacion)
	{
		this.idRepudioInvitacion = idRepudioInvitacion;
	}

	/**
	 * @return the idRepudioInvitacion
	 */
	public Long getIdRepudioInvitacion()
	{
		// The result may be null here too, so unboxing it into a long throws NullPointerException
		// until a value has been set.
		return idRepudioInvitacion;
	}

	/**
	 * @return the tipoDocumentoIdentificador
	 */
	public DocumentIdentificationType getTipoDocumentoIdentificador()
	{
		return tipoDocumentoIdentificador;
	}

	/**
	 * @param tipoDocumentoIdentificador the tipoDocumentoIdentificador to set
	 */
	public void setTipoDocumentoIdentificador(
			DocumentIdentificationType tipoDocumentoIdentificador)
	{
		this.tipoDocumentoIdentificador = tipoDocumentoIdentificador;
	}

	/**
	 * Only a fixed subset of fields is printed, and the closing "...]" marks that the rest are
	 * left out. The signature, OCSP and timestamp bytes, both XML bodies, the notification text,
	 * the notice e-mail and the company name never appear. Some labels differ from the field
	 * names, so searching log output by field name can miss them.
	 */
	@Override
	public String toString()
	{
		// A null field comes out as the word "null", since StringBuilder.append(Object) writes
		// null that way.
		final StringBuilder builder = new StringBuilder();
		builder.append("InvitedTenderer [cifEmpresa=");
		builder.append(cifEmp);
		// idExpediente is written under the label callId.
		builder.append(", callId=");
		builder.append(idExpediente);
		// Only the hashes of the tenderer TIN and the notice e-mail are written; noticeEmail
		// itself is never printed.
		builder.append(", HashTendererTin=");
		builder.append(hashTenderTin);
		builder.append(", hashNoticeMail=");
		builder.append(hashNoticeMail);
		builder.append(", crcInvitation=");
		builder.append(crcInvitation);
		builder.append(", dateEmail=");
		builder.append(dateEmail);
		builder.append(", aceptaInvitacion=");
		builder.append(acceptInvitation);
		builder.append(", AcceptENotification=");
		builder.append(acceptEnotification);
		builder.append("...]");
		return builder.toString();
	}

	
}
