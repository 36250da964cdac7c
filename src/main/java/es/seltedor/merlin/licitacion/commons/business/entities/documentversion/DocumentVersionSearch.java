package es.seltedor.merlin.licitacion.commons.business.entities.documentversion;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Parametros para buscar una versión
 *
 */
public class DocumentVersionSearch implements Serializable{

	/**
	 * The DAO search ignores every field left null. Fields that are set are combined with AND, so
	 * an all-null search matches every version.
	 */
	private Long oidVersion;
	private Integer callId;
	private Integer versionNumber;
	/**
	 * Both date bounds are inclusive: ini is compared with >= and end with <=.
	 */
	private Date publishingDateIni;
	private Date publishingDateEnd;
	/**
	 * includeState keeps only versions whose status is in the list. excludeState drops those whose
	 * status is in its list. Both can be set at once, and a state in both lists is dropped. null
	 * means no state filter.
	 */
	private List<DocumentVersionStateEnum> includeState;
	private List<DocumentVersionStateEnum> excludeState;
	
	// OID
	// VERSION NUMBER
	// DATE ORDER
	public static enum DocumentVersionOrderCriteriaEnum {
		ORDERBY_OID,ORDERBY_VERSION,ORDERBY_PUBDATE
	};
	
	/**
	 * The default is ascending by oid. Setting orderBy to null leaves the order to the database.
	 */
	private DocumentVersionOrderCriteriaEnum orderBy = DocumentVersionOrderCriteriaEnum.ORDERBY_OID;
	private boolean orderDesc = false;
	
	
	public DocumentVersionSearch() {
		super();
	}
	
	
	/**
	 * @return the callId
	 */
	public Integer getCallId() {
		return this.callId;
	}
	
	
	/**
	 * @param callId the callId to set
	 */
	public void setCallId(Integer callId) {
		this.callId = callId;
	}
	

	/**
	 * @return the includeState
	 */
	public List<DocumentVersionStateEnum> getIncludeState() {
		return includeState;
	}


	/**
	 * @param includeState the includeState to set
	 */
	public void setIncludeState(List<DocumentVersionStateEnum> includeState) {
		this.includeState = includeState;
	}


	/**
	 * @return the excludeState
	 */
	public List<DocumentVersionStateEnum> getExcludeState() {
		return excludeState;
	}


	/**
	 * @param excludeState the excludeState to set
	 */
	public void setExcludeState(List<DocumentVersionStateEnum> excludeState) {
		this.excludeState = excludeState;
	}




	/**
	 * @return Obtiene oidVersion 
	 */
	public Long getOidVersion() {
		return oidVersion;
	}


	/**
	 * @param oidVersion 
	 */
	public void setOidVersion(Long oidVersion) {
		this.oidVersion = oidVersion;
	}


	/**
	 * @return Obtiene versionNumber 
	 */
	public Integer getVersionNumber() {
		return versionNumber;
	}


	/**
	 * @param versionNumber 
	 */
	public void setVersionNumber(Integer versionNumber) {
		this.versionNumber = versionNumber;
	}


	/**
	 * @return Obtiene publishingDateIni 
	 */
	public Date getPublishingDateIni() {
		return publishingDateIni;
	}


	/**
	 * @param publishingDateIni 
	 */
	public void setPublishingDateIni(Date publishingDateIni) {
		this.publishingDateIni = publishingDateIni;
	}


	/**
	 * @return Obtiene publishingDateEnd 
	 */
	public Date getPublishingDateEnd() {
		return publishingDateEnd;
	}


	/**
	 * @param publishingDateEnd 
	 */
	public void setPublishingDateEnd(Date publishingDateEnd) {
		this.publishingDateEnd = publishingDateEnd;
	}


	/**
	 * @return Obtiene orderBy 
	 */
	public DocumentVersionOrderCriteriaEnum getOrderBy() {
		return orderBy;
	}


	/**
	 * @param orderBy 
	 */
	public void setOrderBy(DocumentVersionOrderCriteriaEnum orderBy) {
		this.orderBy = orderBy;
	}


	/**
	 * @return Obtiene orderDesc 
	 */
	public boolean isOrderDesc() {
		return orderDesc;
	}


	/**
	 * @param orderDesc 
	 */
	public void setOrderDesc(boolean orderDesc) {
		this.orderDesc = orderDesc;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// includeState and excludeState are not printed.
		final StringBuffer sb = new StringBuffer();
		sb.append("DocumentVersionSearch{");
		sb.append(", oidVersion=").append(oidVersion);
		sb.append(", callId=").append(callId);
		sb.append(", versionNumber=").append(versionNumber);
		sb.append(", publishingDateIni=").append(publishingDateIni);
		sb.append(", publishingDateEnd=").append(publishingDateEnd);
		sb.append(", orderBy=").append(orderBy);
		sb.append(", orderDesc=").append(orderDesc);
		sb.append('}');
		return sb.toString();
	}
	

}
