/*
 * Holds one party's data inside an OperatorUte as a serializable bean: the party's identifying
 * strings, a percentage share, several Boolean flags, two raw byte arrays tied to the intent, and
 * both an object reference and a string id for the owning OperatorUte. Every accessor simply reads
 * or replaces a field, with no validation or cross-field updates, so keeping the fields consistent
 * is left to callers.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;

public class OperatorUteComponent implements Serializable {

    private Long oid;
    private Long versionNumber;
    private String operatorUteId;
    private String partyRegistryNumber;
    private String partyDocumentNumber;
    private String partyRegisteredName;
    /**
     * Stored as given, with no range check; it stays null until it is set.
     */
    private Integer percentage;
    private Boolean leader;
    /**
     * The constructor leaves this null rather than false, so unboxing the value of
     * isInvitationAcepted() in a condition throws NullPointerException until it has been set.
     */
    private Boolean invitationAcepted;
    private Boolean notify;
    /**
     * Independent of operatorUteId: neither setter updates the other, so the two can disagree.
     */
    private OperatorUte operatorUte;
    private Boolean intentSigned;
    /**
     * The setters keep the caller's array reference and the getters hand back that same array, so
     * changes made through either side are shared.
     */
    private byte[] intentOcsp;
    private byte[] intentTimestamp;

    /**
     * Sets versionNumber to 0 and leader, notify and intentSigned to false, so those flags never
     * start as null. Every other field, including partyRegisteredName, which is not assigned here,
     * starts as null.
     */
    public OperatorUteComponent() {
        this.oid = null;
        this.versionNumber = 0L;
        this.partyDocumentNumber = null;
        this.percentage = null;
        this.leader = false;
        this.notify = false;
        this.intentSigned = false;
        this.operatorUteId = null;
        this.invitationAcepted = null;
        this.intentOcsp = null;
        this.intentTimestamp = null;

        this.operatorUte = null;
        this.partyRegistryNumber = null;

    }

    public OperatorUte getOperatorUte() {
        return operatorUte;
    }

    public void setOperatorUte(final OperatorUte operatorUte) {
        this.operatorUte = operatorUte;
    }

    public String getOperatorUteId() {
        return operatorUteId;
    }

    public void setOperatorUteId(final String operatorUteId) {
        this.operatorUteId = operatorUteId;
    }

    public Boolean isLeader() {
        return leader;
    }

    public void setLeader(final Boolean leader) {
        this.leader = leader;
    }

    public Boolean getNotify() {
        return notify;
    }

    public void setNotify(final Boolean notify) {
        this.notify = notify;
    }

    public Integer getPercentage() {
        return percentage;
    }

    public void setPercentage(final Integer percentage) {
        this.percentage = percentage;
    }

    public String getPartyDocumentNumber() {
        return partyDocumentNumber;
    }

    public void setPartyDocumentNumber(final String partyDocumentNumber) {
        this.partyDocumentNumber = partyDocumentNumber;
    }

    public String getPartyRegisteredName() {
        return partyRegisteredName;
    }

    public void setPartyRegisteredName(final String partyRegisteredName) {
        this.partyRegisteredName = partyRegisteredName;
    }

    public Long getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(Long versionNumber) {
        this.versionNumber = versionNumber;
    }

    public Long getOid() {
        return oid;
    }

    public void setOid(Long oid) {
        this.oid = oid;
    }

    public Boolean isInvitationAcepted() {
        return invitationAcepted;
    }

    public void setInvitationAcepted(final Boolean invitationAcepted) {
        this.invitationAcepted = invitationAcepted;
    }

    public Boolean getIntentSigned() {
        return intentSigned;
    }

    public void setIntentSigned(final Boolean intentSigned) {
        this.intentSigned = intentSigned;
    }

    public byte[] getIntentTimestamp() {
        return intentTimestamp;
    }

    public void setIntentTimestamp(final byte[] intentTimestamp) {
        this.intentTimestamp = intentTimestamp;
    }

    public byte[] getIntentOcsp() {
        return intentOcsp;
    }

    public void setIntentOcsp(final byte[] intentOcsp) {
        this.intentOcsp = intentOcsp;
    }

    public String getPartyRegistryNumber() {
        return partyRegistryNumber;
    }

    public void setPartyRegistryNumber(String partyRegistryNumber) {
        this.partyRegistryNumber = partyRegistryNumber;
    }

    /**
     * Leaves out operatorUte and the two byte arrays, so printing a component neither walks into
     * its owning OperatorUte nor dumps binary data.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("OperatorUteComponent{");
        sb.append(", oid=").append(oid);
        sb.append(", versionNumber=").append(versionNumber);
        sb.append(", operatorUteId=").append(operatorUteId);
        sb.append(", partyDocumentNumber='").append(partyDocumentNumber).append('\'');
        sb.append(", partyRegisteredName='").append(partyRegisteredName);
        sb.append(", percentage=").append(percentage);
        sb.append(", leader=").append(leader);
        sb.append(", notify=").append(notify);
        sb.append(", invitationAcepted=").append(invitationAcepted);
        sb.append(", intentSigned=").append(intentSigned);
        sb.append(", partyRegistryNumber=").append(partyRegistryNumber);
        sb.append('}');
        return sb.toString();
    }

}
