/*
 * Carries the criteria for a UTE search as a plain serializable bean, with one getter/setter pair
 * per field plus a toString that renders most of them. Every field is a reference type and starts
 * as null, so a caller can set only the criteria it needs and leave the rest unset. Setters store
 * what they receive without copying it, so the lists and Date objects stay shared with the caller.
 */
package es.seltedor.merlin.contratistas.commons.services.integracion.vo;

import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteStatusEnum;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Criterios de la busqueda de UTE's.
 */
public class OperatorUteSearch implements Serializable {

    /**
     * Numeric key of the UTE, kept apart from the textual uteId below; both can be set at the same
     * time.
     */
    private Long oidUTE;
    private String uteId;
    private Integer callId;
    private String documentNumber;
    private String registeredName;
    private String purpose;
    private String textSearch;
    private String agentDocumentNumber;
    /**
     * Three-state filter: null leaves it unset, while TRUE and FALSE are distinct values.
     */
    private Boolean acceptElectrNofif;

    /**
     * Lower bound of the creation-date range; createDateEnd is its upper bound, and either one can
     * be null on its own.
     */
    private Date createDateIni;
    private Date createDateEnd;
    private Boolean active;

    /**
     * Statuses to include, with the next field listing statuses to exclude; this class does not
     * check that the two lists are disjoint or non-empty.
     */
    private List<OperatorUteStatusEnum> includeStatus;
    private List<OperatorUteStatusEnum> excludeStatus;

    private String idEntidad;
    private String idOrganismo;
    private String idDepartamento;
    private String csv;

    public String getUteId() {
        return uteId;
    }

    public void setUteId(String uteId) {
        this.uteId = uteId;
    }

    /**
     * Returns the same field as getActive(). Because the type is Boolean and not boolean, bean
     * introspection uses getActive() as the property reader, not this method. A caller that
     * unboxes the result gets a NullPointerException when it is null.
     */
    public Boolean isActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * Id de la licitacion
     */
    public Integer getCallId() {
        return callId;
    }

    public void setCallId(Integer callId) {
        this.callId = callId;
    }

    public Date getCreateDateIni() {
        return createDateIni;
    }

    /**
     * Stores the given Date by reference, so later changes the caller makes to that object also
     * change this criterion.
     */
    public void setCreateDateIni(Date creationDate) {
        this.createDateIni = creationDate;
    }

    public Date getCreateDateEnd() {
        return createDateEnd;
    }

    public void setCreateDateEnd(Date creationDateEnd) {
        this.createDateEnd = creationDateEnd;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getRegisteredName() {
        return registeredName;
    }

    public void setRegisteredName(String registeredName) {
        this.registeredName = registeredName;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public Boolean getActive() {
        return active;
    }

    public Long getOidUTE() {
        return oidUTE;
    }

    public void setOidUTE(Long oidUTE) {
        this.oidUTE = oidUTE;
    }

    public String getTextSearch() {
        return textSearch;
    }

    public void setTextSearch(String textSearch) {
        this.textSearch = textSearch;
    }

    public String getAgentDocumentNumber() {
        return agentDocumentNumber;
    }

    /**
     * The parameter has a different name, but the value is stored in agentDocumentNumber.
     */
    public void setAgentDocumentNumber(String agentNif) {
        this.agentDocumentNumber = agentNif;
    }

    public Boolean getAcceptElectrNofif() {
        return acceptElectrNofif;
    }

    public void setAcceptElectrNofif(Boolean acceptElectrNofif) {
        this.acceptElectrNofif = acceptElectrNofif;
    }

    public List<OperatorUteStatusEnum> getIncludeStatus() {
        return includeStatus;
    }

    public void setIncludeStatus(List<OperatorUteStatusEnum> includeStatus) {
        this.includeStatus = includeStatus;
    }

    public List<OperatorUteStatusEnum> getExcludeStatus() {
        return excludeStatus;
    }

    public void setExcludeStatus(List<OperatorUteStatusEnum> excludeStatus) {
        this.excludeStatus = excludeStatus;
    }

    public String getIdEntidad() {
        return idEntidad;
    }

    public void setIdEntidad(String idEntidad) {
        this.idEntidad = idEntidad;
    }

    public String getIdOrganismo() {
        return idOrganismo;
    }

    public void setIdOrganismo(String idOrganismo) {
        this.idOrganismo = idOrganismo;
    }

    public String getIdDepartamento() {
        return idDepartamento;
    }

    public void setIdDepartamento(String idDepartamento) {
        this.idDepartamento = idDepartamento;
    }

    @Override
    public String toString() {
        // Prints the fields from oidUTE through idEntidad. The status lists, idOrganismo,
        // idDepartamento and csv do not appear in the text, and null fields print as the word
        // null.
        StringBuilder builder = new StringBuilder();
        builder.append("OperatorUteSearch [oidUTE=");
        builder.append(oidUTE);
        builder.append(", uteId=");
        builder.append(uteId);
        builder.append(", callId=");
        builder.append(callId);
        builder.append(", documentNumber=");
        builder.append(documentNumber);
        builder.append(", registeredName=");
        builder.append(registeredName);
        builder.append(", purpose=");
        builder.append(purpose);
        builder.append(", textSearch=");
        builder.append(textSearch);
        builder.append(", agentDocumentNumber=");
        builder.append(agentDocumentNumber);
        builder.append(", acceptElectrNofif=");
        builder.append(acceptElectrNofif);
        builder.append(", createDateIni=");
        builder.append(createDateIni);
        builder.append(", createDateEnd=");
        builder.append(createDateEnd);
        builder.append(", active=");
        builder.append(active);
        builder.append(", idEntidad=");
        builder.append(idEntidad);
        builder.append("]");
        return builder.toString();
    }

    public String getCsv() {
        return csv;
    }

    public void setCsv(String csv) {
        this.csv = csv;
    }

}
