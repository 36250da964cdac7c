/*
 * Describes one document linked to an OperatorUte through a string id, as a serializable bean. It
 * holds an OperatorUteDocumentTypeEnum type, a name, a MIME type, an extension and the raw content
 * bytes. The accessors only read and write fields, with no checks.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;

public class OperatorUteDocument implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long oid;
	private Long versionNumber;
	private OperatorUteDocumentTypeEnum type;
	private String name;
	private String mimeType;
	private String extension;	
	private String operatorUteId;
	private byte[] document;
	
	/**
	 * Only versionNumber gets a start value of 0. Every other field stays null until a setter is
	 * called.
	 */
	public OperatorUteDocument() {
		this.versionNumber=0L;
	}

	public Long getOid() {
		return oid;
	}

	public void setOid(Long oid) {
		this.oid = oid;
	}
	
	public OperatorUteDocumentTypeEnum getType() {
		return type;
	}

	public void setType(OperatorUteDocumentTypeEnum type) {
		this.type = type;
	}

	public String getOperatorUteId() {
		return operatorUteId;
	}

	public void setOperatorUteId(String operationUteId) {
		this.operatorUteId = operationUteId;
	}
	
	public Long getVersionNumber() {
		return versionNumber;
	}

	public void setVersionNumber(Long numberVersion) {
		this.versionNumber = numberVersion;
	}

	public String getName() {
		return name;
	}

	public void setName(String documentName) {
		this.name = documentName;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String documentType) {
		this.mimeType = documentType;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String documentExt) {
		this.extension = documentExt;
	}

	/**
	 * Returns the stored array itself, and setDocument keeps the reference it is given, so callers
	 * share the same bytes.
	 */
	public byte[] getDocument_2() {
		return document;
	}

	public void setDocument(byte[] intentDocument) {
		this.document = intentDocument;
	}

	/**
	 * The content bytes are left out, so the output lists only metadata.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("OperatorUteDocument [oid=");
		builder.append(oid);
		builder.append(", versionNumber=");
		builder.append(versionNumber);
		builder.append(", type=");
		builder.append(type);
		builder.append(", name=");
		builder.append(name);
		builder.append(", mimeType=");
		builder.append(mimeType);
		builder.append(", extension=");
		builder.append(extension);
		builder.append(", operatorUteId=");
		builder.append(operatorUteId);
		builder.append("]");
		return builder.toString();
	}

}
