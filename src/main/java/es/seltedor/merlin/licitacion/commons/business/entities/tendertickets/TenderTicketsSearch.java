/*
 * Carries the filters for a tender ticket search: call id, tendererTin, submitting and tender
 * types as enums, and a uuid. HistoryTenderTicketsSearch extends this bean with a tender id.
 * toString lists every filter, including the ones left null.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tendertickets;

/**
 * Criterios de búsqueda de justificantes de oferta (TenderTickets). Cada campo nulo o vacío no
 * añade condición.
 */
public class TenderTicketsSearch {

	/**
	 * An Integer, not a Long like the tender id in HistoryTenderTicketsSearch, so call ids must
	 * fit in 32 bits.
	 */
	private Integer callId;
	private String tendererTin;
	private TenderTicketsSubmittingTypeEnum submittingType;
	private TenderTicketsTenderTypeEnum tenderType;
	private String uuid;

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

	public TenderTicketsSubmittingTypeEnum getSubmittingType() {
		return submittingType;
	}

	public void setSubmittingType(TenderTicketsSubmittingTypeEnum submittingType) {
		this.submittingType = submittingType;
	}

	public TenderTicketsTenderTypeEnum getTenderType() {
		return tenderType;
	}

	public void setTenderType(TenderTicketsTenderTypeEnum tenderType) {
		this.tenderType = tenderType;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * Null filters print as "null", because StringBuilder.append writes that text for null
	 * references.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TenderTicketsSearch [callId=").append(callId);
		builder.append(", tendererTin=").append(tendererTin);
		builder.append(", submittingType=").append(submittingType);
		builder.append(", tenderType=").append(tenderType);
		builder.append(", uuid=").append(uuid);
		builder.append("]");
		return builder.toString();
	}
}
