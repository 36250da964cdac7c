/*
 * Holds one stored document upload for a call and tenderer, keyed by oid, which getPrimaryKey
 * returns to the persistence layer. The class is mutable and every field starts null. The copy
 * constructor builds a new record from an existing one. It keeps the identifying fields, dates and
 * registration data, but drops the signature, timestamp, OCSP and old document content and resets
 * the size to zero. toString prints only a scalar subset of the fields.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentupload;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

public class TenderDocumentUpload implements Serializable, PersistentObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key value; it stays null until set, and getPrimaryKey then returns null too.
	 */
	private Long oid;
	private Integer callId;
	private String tendererTin;
	private Integer documentCounter;
	private String envelopeType;
	private String userTin;
	private byte[] timestamp;
	private byte[] ocsp;
	private Date operationDate;
	private Date createDate;
	private Long idRepudio;
	private String firma;
	private byte[] oldDocument;
	private String documentoCifrado;
	private String tipoRegistro;
	private Long fileSize;

	/**
	 * Copies identifiers, dates, idRepudio, documentoCifrado and tipoRegistro from old, and clears
	 * firma, timestamp, ocsp and oldDocument. A null old throws NullPointerException at the first
	 * getter. The Date fields end up as the same instances as in old, so mutating a date on one
	 * record changes the other.
	 */
	public TenderDocumentUpload(TenderDocumentUpload old) {
		this.setOid(old.getOid());
		this.setCallId(old.getCallId());
		this.setTendererTin(old.getTendererTin());
		this.setEnvelopeType(old.getEnvelopeType());
		this.setDocumentCounter(old.getDocumentCounter());
		this.setUserTin(old.getUserTin());
		this.setOperationDate(old.getOperationDate());
		this.setCreateDate(old.getCreateDate());
		this.setIdRepudio(old.getIdRepudio());
		this.setFirma(null);
		this.setTimestamp(null);
		this.setOcsp(null);
		// Copies always get a non-null fileSize of 0, while a record from the no-arg constructor
		// has a null fileSize until it is set.
		this.setFileSize(new Long(0));
		this.setOldDocument(null);
		this.setDocumentoCifrado(old.getDocumentoCifrado());
		this.setTipoRegistro(old.getTipoRegistro());
	}

	public TenderDocumentUpload() {
		super();
	}

	public Integer getCallId() {
		return callId;
	}

	public void setCallId(Integer callId) {
		this.callId = callId;
	}

	public String getTendererTin() {
		return tendererTin;
	}

	public void setTendererTin(String tendererTin) {
		this.tendererTin = tendererTin;
	}

	/**
	 * The byte-array getters and setters store and hand out the array itself, so changes a caller
	 * makes to it are seen by this record.
	 */
	public byte[] getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(byte[] timestamp ) {
		this.timestamp = timestamp;
	}
	
	public byte[] getOcsp() {
		return ocsp;
	}

	public void setOcsp(byte[] ocsp) {
		this.ocsp = ocsp;
	}

	public Long getIdRepudio() {
		return idRepudio;
	}

	public void setIdRepudio(Long idRepudio) {
		this.idRepudio = idRepudio;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Long getOid() {
		return oid;
	}

	public void setOid(Long oid) {
		this.oid = oid;
	}

	public Integer getDocumentCounter() {
		return documentCounter;
	}

	public void setDocumentCounter(Integer documentCounter) {
		this.documentCounter = documentCounter;
	}

	public String getEnvelopeType() {
		return envelopeType;
	}

	public void setEnvelopeType(String envelopeType) {
		this.envelopeType = envelopeType;
	}

	public String getUserTin() {
		return userTin;
	}

	public void setUserTin(String userTin) {
		this.userTin = userTin;
	}

	public String getFirma() {
		return firma;
	}

	public void setFirma(String firma) {
		this.firma = firma;
	}

	public Date getOperationDate() {
		return operationDate;
	}

	public void setOperationDate(Date operationDate) {
		this.operationDate = operationDate;
	}

	public byte[] getOldDocument() {
		return oldDocument;
	}

	public void setOldDocument(byte[] oldDocument) {
		this.oldDocument = oldDocument;
	}

	public String getDocumentoCifrado() {
		return documentoCifrado;
	}

	public void setDocumentoCifrado(String documentoCifrado) {
		this.documentoCifrado = documentoCifrado;
	}

	public String getTipoRegistro() {
		return tipoRegistro;
	}

	public void setTipoRegistro(String tipoRegistro) {
		this.tipoRegistro = tipoRegistro;
	}

	/**
	 * Leaves out timestamp, ocsp, firma, oldDocument, createDate and idRepudio. For oid 5 with
	 * every other field null, the result begins "TenderDocumentUpdate [oid=5, callId=null".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TenderDocumentUpdate [oid=");
		builder.append(oid);
		builder.append(", callId=");
		builder.append(callId);
		builder.append(", tendererTin=");
		builder.append(tendererTin);
		builder.append(", envelopeType=");
		builder.append(envelopeType);
		builder.append(", documentCounter=");
		builder.append(documentCounter);
		builder.append(", userTin=");
		builder.append(userTin);
		builder.append(", fileSize=");
		builder.append(fileSize);
		builder.append(", operationDate=");
		builder.append(operationDate);
		builder.append(", documentoCifrado=");
		builder.append(documentoCifrado);
		builder.append(", tipoRegistro=");
		builder.append(tipoRegistro);
		builder.append("]");
		return builder.toString();
	}


	/**
	 * Returns the oid boxed as a Long, or null for a record that has no oid yet.
	 */
	@Override
	public Serializable getPrimaryKey() {
		return this.getOid();
	}

	public Long getFileSize() {
		return fileSize;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}
}
