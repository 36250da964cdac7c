/*
 * Records one audit entry: the time, the user, the module and operation, the message and any
 * exception text, the request and session ids, the organisational context, up to four referenced
 * objects, and signature material. Callers fill it through the setters, through addReference,
 * which fills the reference slots in order, or through setDepartmentInfo, which sets three fields
 * in one call. toString prints only a subset of the fields, so the payloads, references and
 * signature data never appear in its text.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.auditlog;

import java.io.Serializable;
import java.util.Date;

/**
 * Traza de auditoría. El oid lo rellena el secuenciador del mapeo de Hibernate. Es un JavaBean
 * completo (constructor sin argumentos, getters y setters públicos) porque se serializa con
 * XMLEncoder para firmarla. Puede referenciar hasta cuatro objetos (nombre de clase y oid).
 */
public class AuditLog implements Serializable {

    private Long oid;
    private Date when;
    private String moduleId;
    private String userId;
    private String operationId;
    private String level;
    private String className;
    private String message;
    private String exceptionMessage;
    private String inputData;
    private String outputData;
    private String requestId;
    private String sessionId;
    private String caId;
    private String organizationId;
    private String departmentId;
    /**
     * The four reference pairs work as slots. A slot counts as free while its class name is null,
     * whatever its oid holds.
     */
    private String firstReferenceClassName;
    private String firstReferenceOid;
    private String secondReferenceClassName;
    private String secondReferenceOid;
    private String thirdReferenceClassName;
    private String thirdReferenceOid;
    private String fourthReferenceClassName;
    private String fourthReferenceOid;
    private String summary;
    private String signature;
    /**
     * timestamp and ocsp are raw byte arrays. Their getters and setters hand out and keep the same
     * array instance, so a caller that changes the array also changes this entry.
     */
    private byte[] timestamp;
    private byte[] ocsp;
    private Long repudiationId;

    public Long getOid() {
        return oid;
    }

    public void setOid(Long oid) {
        this.oid = oid;
    }

    public Date getWhen() {
        return when;
    }

    public void setWhen(Date when) {
        this.when = when;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    public String getInputData() {
        return inputData;
    }

    public void setInputData(String inputData) {
        this.inputData = inputData;
    }

    public String getOutputData() {
        return outputData;
    }

    public void setOutputData(String outputData) {
        this.outputData = outputData;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getCaId() {
        return caId;
    }

    public void setCaId(String caId) {
        this.caId = caId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getFirstReferenceClassName() {
        return firstReferenceClassName;
    }

    public void setFirstReferenceClassName(String firstReferenceClassName) {
        this.firstReferenceClassName = firstReferenceClassName;
    }

    public String getFirstReferenceOid() {
        return firstReferenceOid;
    }

    public void setFirstReferenceOid(String firstReferenceOid) {
        this.firstReferenceOid = firstReferenceOid;
    }

    public String getSecondReferenceClassName() {
        return secondReferenceClassName;
    }

    public void setSecondReferenceClassName(String secondReferenceClassName) {
        this.secondReferenceClassName = secondReferenceClassName;
    }

    public String getSecondReferenceOid() {
        return secondReferenceOid;
    }

    public void setSecondReferenceOid(String secondReferenceOid) {
        this.secondReferenceOid = secondReferenceOid;
    }

    public String getThirdReferenceClassName() {
        return thirdReferenceClassName;
    }

    public void setThirdReferenceClassName(String thirdReferenceClassName) {
        this.thirdReferenceClassName = thirdReferenceClassName;
    }

    public String getThirdReferenceOid() {
        return thirdReferenceOid;
    }

    public void setThirdReferenceOid(String thirdReferenceOid) {
        this.thirdReferenceOid = thirdReferenceOid;
    }

    public String getFourthReferenceClassName() {
        return fourthReferenceClassName;
    }

    public void setFourthReferenceClassName(String fourthReferenceClassName) {
        this.fourthReferenceClassName = fourthReferenceClassName;
    }

    public String getFourthReferenceOid() {
        return fourthReferenceOid;
    }

    public void setFourthReferenceOid(String fourthReferenceOid) {
        this.fourthReferenceOid = fourthReferenceOid;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public byte[] getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(byte[] timestamp) {
        this.timestamp = timestamp;
    }

    public byte[] getOcsp() {
        return ocsp;
    }

    public void setOcsp(byte[] ocsp) {
        this.ocsp = ocsp;
    }

    public Long getRepudiationId() {
        return repudiationId;
    }

    public void setRepudiationId(Long repudiationId) {
        this.repudiationId = repudiationId;
    }

    /**
     * Añade una referencia en la primera de las cuatro posiciones libres. Si están todas
     * ocupadas, la referencia no se guarda.
     */
    public void addReference(String refClassName, String refOid) {
        // Each slot is tested only on its class name. If refClassName is null, the oid is written
        // but the slot still reads as free, so the next call writes into the same slot.
        if (firstReferenceClassName == null) {
            firstReferenceClassName = refClassName;
            firstReferenceOid = refOid;
        } else if (secondReferenceClassName == null) {
            secondReferenceClassName = refClassName;
            secondReferenceOid = refOid;
        } else if (thirdReferenceClassName == null) {
            thirdReferenceClassName = refClassName;
            thirdReferenceOid = refOid;
        } else if (fourthReferenceClassName == null) {
            // This is the last slot. A fifth call finds no null class name, has no else branch to
            // take, and returns without throwing, and nothing records the dropped reference.
            fourthReferenceClassName = refClassName;
            fourthReferenceOid = refOid;
        }
    }

    /**
     * Asigna entidad, organismo y departamento de la traza.
     */
    public void setDepartmentInfo(String caId, String organizationId, String departmentId) {
        // All three fields are assigned together, so passing null for one of them clears a value
        // that was set earlier.
        this.caId = caId;
        this.organizationId = organizationId;
        this.departmentId = departmentId;
    }

    @Override
    public String toString() {
        // Prints only oid, when, moduleId, userId, operationId, level and message; className, the
        // references, the input and output data and the signature fields are left out.
        return new StringBuilder("AuditLog[oid=").append(oid).append(", when=").append(when).append(", moduleId=").append(moduleId)
            .append(", userId=").append(userId).append(", operationId=").append(operationId).append(", level=").append(level)
            .append(", message=").append(message).append("]").toString();
    }
}
