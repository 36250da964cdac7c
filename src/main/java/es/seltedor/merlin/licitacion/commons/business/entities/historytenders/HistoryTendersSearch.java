package es.seltedor.merlin.licitacion.commons.business.entities.historytenders;

import es.seltedor.merlin.licitacion.commons.business.entities.tenders.TendersSearch;

import java.util.Arrays;

/**
 * Paramétros de BUsqueda para la clase HistoryTenders.
 */
public class HistoryTendersSearch extends TendersSearch {

    /**
     * tenderId and milestoneId are Integer here but Long in HistoryTenders, so they must be
     * converted when matched against the entity.
     */
    private Integer tenderId;
    private Integer callId;
    private String tendererTin;
    private Long version;
    /**
     * The array is stored and returned by reference, so changes made by a caller show through. It
     * can be null.
     */
    private String[] historyTypes;
    private Integer milestoneId;

    /**
     * @return the tenderId
     */
    public Integer getTenderId() {
        return tenderId;
    }

    /**
     * @param tenderId the tenderId to set
     */
    public void setTenderId(Integer tenderId) {
        this.tenderId = tenderId;
    }

    /**
     * @return the callId
     */
    public Integer getCallId() {
        return callId;
    }

    /**
     * @param callId the callId to set
     */
    public void setCallId(Integer callId) {
        this.callId = callId;
    }

    /**
     * @return the tendererTin
     */
    public String getTendererTin() {
        return tendererTin;
    }

    /**
     * @param tendererTin the tendererTin to set
     */
    public void setTendererTin(String tendererTin) {
        this.tendererTin = tendererTin;
    }

    /**
     * @return the version
     */
    public Long getVersion() {
        return version;
    }

    /**
     * @param version the version to set
     */
    public void setVersion(Long version) {
        this.version = version;
    }

    /**
	 * @return the historyTypes
	 */
	public String[] getHistoryTypes() {
		return historyTypes;
	}

	/**
	 * @param historyTypes the historyTypes to set
	 */
	public void setHistoryTypes(String[] historyTypes) {
		this.historyTypes = historyTypes;
	}

	/**
	 * @return the milestoneId
	 */
	public Integer getMilestoneId() {
		return milestoneId;
	}

	/**
	 * @param milestoneId the milestoneId to set
	 */
	public void setMilestoneId(Integer milestoneId) {
		this.milestoneId = milestoneId;
	}

	/**
	 * Lists only the fields added by this class, not those inherited from TendersSearch.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("HistoryTendersSearch [tenderId=");
		builder.append(tenderId);
		builder.append(", callId=");
		builder.append(callId);
		builder.append(", tendererTin=");
		builder.append(tendererTin);
		builder.append(", version=");
		builder.append(version);
		builder.append(", historyTypes=");
		// Arrays.toString prints the array contents, and prints "null" for a null array.
		builder.append(Arrays.toString(historyTypes));
		builder.append(", milestoneId=");
		builder.append(milestoneId);
		builder.append("]");
		return builder.toString();
	}

}
