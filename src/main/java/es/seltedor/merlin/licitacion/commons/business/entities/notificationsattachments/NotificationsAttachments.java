/*
 * Serializable bean for one attachment of a notification. It holds the document bytes and name,
 * its type and extension, and an XML form. It also holds the signature evidence (signature text,
 * signer, timestamp, OCSP response, RDE oid) and a repudiation id. Apart from accessors, its only
 * logic is guardarFirma, which fills the signature fields from an AdjuntosVO.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationsattachments;

import es.seltedor.merlin.licitacion.commons.vo.notificacion.AdjuntosVO;

import java.io.Serializable;

public class NotificationsAttachments implements Serializable {

	private Long idAdjuntoNotificacion;
	/**
	 * Ties the attachment to its notification by id, while idAdjuntoNotificacion is the
	 * attachment's own id.
	 */
	private Long idNotificacion;
	private byte[] documento;
	private String nombreDoc;
	private String firmaDoc;
	private String firmante;
	private byte[] timeStamp;
	private byte[] ocsp;
	private String oidRDE;
	private Long idRepudio;
	private String extension;
	private String tipoDocumento;
        private String xmlDocument;
	
        public String getExtension(){
		return this.extension;
	}
	
	public void setExtension(String extension) {
		this.extension = extension;
	}
	public String getTipoDocumento(){
		return this.tipoDocumento;
	}
	
	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}
	
    /**
     * The byte-array setters and getters store and return the caller's own array. Changes made to
     * that array after the call show through this bean.
     */
    public void setOcsp(byte[] val){
        this.ocsp=val;
    }
    public byte[] getOcsp() {
        return this.ocsp;
    }
    
	public byte[] getDocumento() {
		return documento;
	}
	public void setDocumento(byte[] documento) {
		this.documento = documento;
	}	
	public String getFirmaDoc() {
		return firmaDoc;
	}
	public void setFirmaDoc(String firmaDoc) {
		this.firmaDoc = firmaDoc;
	}
	public String getFirmante() {
		return firmante;
	}
	public void setFirmante(String firmante) {
		this.firmante = firmante;
	}
	public String getNombreDoc() {
		return nombreDoc;
	}
	public void setNombreDoc(String nombreDoc) {
		this.nombreDoc = nombreDoc;
	}
	public String getOidRDE() {
		return oidRDE;
	}
	public void setOidRDE(String oidRDE) {
		this.oidRDE = oidRDE;
	}
	public byte[] getTimeStamp() {
		return timeStamp;
	}
	public void setTimeStamp(byte[] timeStamp) {
		this.timeStamp = timeStamp;
	}
	public Long getIdAdjuntoNotificacion() {
		return idAdjuntoNotificacion;
	}

	public void setIdAdjuntoNotificacion(Long idAdjuntoNotificacion) {
		this.idAdjuntoNotificacion = idAdjuntoNotificacion;
	}	
	public Long getIdNotificacion() {
		return idNotificacion;
	}

	public void setIdNotificacion(Long idNotificacion) {
		this.idNotificacion = idNotificacion;
	}
	
	/**
	 * Copies only the signature text, OCSP, timestamp and RDE oid, leaving the document, name,
	 * signer and all other fields as they were. A null adjunto throws NullPointerException.
	 */
	public void guardarFirma(AdjuntosVO adjunto){
		this.setFirmaDoc(adjunto.getFirmaDocumento());
		this.setOcsp(adjunto.getOcsp());
		this.setTimeStamp(adjunto.getTimeStamp());
		this.setOidRDE(adjunto.getRdeOID());
	}

	public void setIdRepudio(Long idRepudio) {
		this.idRepudio = idRepudio;
	}
	
	public Long getIdRepudio() {
		return this.idRepudio;
	}

	public String getXmlDocument() {
		return xmlDocument;
	}

	public void setXmlDocument(String xmlDocument) {
		this.xmlDocument = xmlDocument;
	}
}
