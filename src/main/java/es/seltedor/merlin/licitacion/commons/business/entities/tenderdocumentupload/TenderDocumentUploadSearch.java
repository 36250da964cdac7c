/*
 * Holds the criteria for looking up document uploads: call, tenderer, envelope type, document
 * counter and tipoOferta, which has no matching field on the upload record. Each field is null
 * until set, and toString lists all five. For example, a search with only callId 7 prints
 * "TenderDocumentsAttachedSearch [callId=7, tendererTin=null, envelopeType=null,
 * documentCounter=null, tipoOferta=null]".
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentupload;

public class TenderDocumentUploadSearch {

	private Integer callId;
	private String tendererTin;
	private String envelopeType;
	private Integer documentCounter;
	private Integer tipoOferta;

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

	public String getEnvelopeType() {
		return envelopeType;
	}

	public void setEnvelopeType(String envelopeType) {
		this.envelopeType = envelopeType;
	}

	public Integer getDocumentCounter() {
		return documentCounter;
	}

	public void setDocumentCounter(Integer documentCounter) {
		this.documentCounter = documentCounter;
	}
	
	public Integer getTipoOferta() {
		return tipoOferta;
	}

	public void setTipoOferta(Integer tipoOferta) {
		this.tipoOferta = tipoOferta;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TenderDocumentsAttachedSearch [callId=");
		builder.append(callId);
		builder.append(", tendererTin=");
		builder.append(tendererTin);
		builder.append(", envelopeType=");
		builder.append(envelopeType);
		builder.append(", documentCounter=");
		builder.append(documentCounter);
		builder.append(", tipoOferta=");
		builder.append(tipoOferta);
		builder.append("]");
		return builder.toString();
	}
}
