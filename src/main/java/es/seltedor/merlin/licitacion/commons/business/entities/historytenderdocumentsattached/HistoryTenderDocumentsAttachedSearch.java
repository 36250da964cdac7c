package es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocumentsattached;

import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentsattached.TenderDocumentsAttachedSearch;

/**
 * Search criteria for history attachments. They add the tender id and history types to the
 * inherited filters; a null field adds no restriction.
 */
public class HistoryTenderDocumentsAttachedSearch extends TenderDocumentsAttachedSearch {

	/**
	 * <code>tenderId</code>.
	 */
	private Long tenderId;
	/**
	 * <code>historyType</code>.
	 */
	private String[] historyType;

	/**
	 * Get para el atributo tenderId
	 * @return valor del atributo tenderId
	 */
	public Long getTenderId() {
		return tenderId;
	}

	/**
	 * Set para el atributo tenderId
	 * @param tenderId no valor del atributo tenderId
	 */
	public void setTenderId(final Long tenderId) {
		this.tenderId = tenderId;
	}

	/**
	 * Get para el atributo historyType
	 * @return valor del atributo historyType
	 */
	public String[] getHistoryType() {
		return historyType;
	}

	/**
	 * Set para el atributo historyType
	 * @param historyType no valor del atributo historyType
	 */
	public void setHistoryType(final String[] historyType) {
		// The array is stored as given. The DAO ignores blank entries, and an empty or null array
		// applies no history-type filter.
		this.historyType = historyType;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("HistoryTenderDocumentsAttachedSearch [tenderId=");
		builder.append(tenderId);
		builder.append(", ");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}	
}
