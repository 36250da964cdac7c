/*
 * Holds one document for a notification type: its bytes, name, content type, extension, signing
 * User and identifiers, and it is Serializable.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notifTypeDocument;

import es.seltedor.merlin.licitacion.commons.business.entities.users.User;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

public class NotifTypeDocument implements Serializable{

	private static final long serialVersionUID = 1L;

	private Long idDocument;
	private String nombre;
	private User firmante;
	private String tipoDocumento;
	/**
	 * getDocumento and setDocumento pass this array reference itself, so a caller's later changes
	 * to the array are visible through this object.
	 */
	private byte[] documento;
	private Long idNotificacionType;
	/**
	 * Lombok generates the getter and setter for extension, while the other fields use handwritten
	 * accessors.
	 */
	@Setter
	@Getter
	private String extension;

	public NotifTypeDocument(Long identificador){
		this.idDocument = identificador;
	}
	public NotifTypeDocument() {
	}
	/**
	 * Leaves idDocument, firmante and idNotificacionType null; those have to be set separately
	 * through their setters.
	 */
	public NotifTypeDocument(byte[] fileData, String nombre, String tipoContenido, String extension) {
		this.documento = fileData;
		this.nombre = nombre;
		this.tipoDocumento = tipoContenido;
		this.extension = extension;
	}

	public Long getIdDocument() {
		return idDocument;
	}

	public void setIdDocument(Long idDocument) {
		this.idDocument = idDocument;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public byte[] getDocumento() {
		return documento;
	}

	public void setDocumento(byte[] documento) {
		this.documento = documento;
	}

	public Long getIdNotificacionType() {
		return idNotificacionType;
	}

	public void setIdNotificacionType(Long idNotificationType) {
		this.idNotificacionType = idNotificationType;
	}

	public User getFirmante() {
		return firmante;
	}

	public void setFirmante(User firmante) {
		this.firmante = firmante;
	}
}
