package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;

/**
 * Serializable record of one signature over an operator UTE document, with its signature,
 * timestamp and OCSP reports kept as raw bytes.
 */
public class OperatorUteSignature implements Serializable {

    /**
     * Primary key
     */
    private Long oid;

    /** Version number of the record */
    private Long versionNumber;

    /** Contains the OID of the operator UTE document the signature relates to */
    private Long operatorUteDocumentOid;

    /** Determines if the current signature is the current or a historical signature */
    private Boolean currently;

    /** Contains the document number of the signer */
    private String signerDocumentNumber;

    /** Contains the name of the signer */
    private String signerName;

    /**
     * Repudiation id
     */
    private Long repudiationId;

    /**
     * Binary object. Contains signature report
     *
     * @serial
     */
    private byte[] signature;

    /**
     * Binary object. Contains timestamp report
     *
     * @serial
     */
    private byte[] timestamp;

    /**
     * Binary object. Contains online certificate status protocol report
     *
     * @serial
     */
    private byte[] ocsp;

    /**
     * Constructor for OperatorUteSignature
     */
    public OperatorUteSignature() {
        // A new signature starts at version 0 and marked as current. Marking it historical takes
        // an explicit setCurrently(false).
        versionNumber = 0L;
        currently = true;
    }

    /**
     * Gets the primary key
     * 
     * @return the oid
     */
    public Long getOid() {
        return oid;
    }

    /**
     * Sets the primary key
     * 
     * @param oid the oid to set
     */
    public void setOid(final Long oid) {
        this.oid = oid;
    }

    /**
     * Gets the version number of the record
     * 
     * @return the versionNumber
     */
    public Long getVersionNumber() {
        return versionNumber;
    }

    /**
     * Sets the version number of the record
     * 
     * @param versionNumber the versionNumber to set
     */
    public void setVersionNumber(final Long versionNumber) {
        this.versionNumber = versionNumber;
    }

    /**
     * Gets the operator-Ute-document oid to which it is related
     * 
     * @return the operatorUteDocumentOid
     */
    public Long getOperatorUteDocumentOid() {
        return operatorUteDocumentOid;
    }

    /**
     * Sets the operator-Ute-document oid to which it is related
     * 
     * @param operatorUteDocumentOid the operatorUteDocumentOid to set
     */
    public void setOperatorUteDocumentOid(final Long operatorUteDocumentOid) {
        this.operatorUteDocumentOid = operatorUteDocumentOid;
    }

    /**
     * Gets the value that determines if the current signature is the current or a historical signature
     * 
     * @return the currently
     */
    public Boolean getCurrently() {
        // May return null if null was set, even though the constructor starts it as true.
        return currently;
    }

    /**
     * Sets the value that determines if the current signature is the current or a historical signature
     * 
     * @param currently the currently to set
     */
    public void setCurrently(final Boolean currently) {
        this.currently = currently;
    }

    /**
     * Gets the signer document number
     * 
     * @return the signerDocumentNumber
     */
    public String getSignerDocumentNumber() {
        return signerDocumentNumber;
    }

    /**
     * Sets the signer document number
     * 
     * @param signerDocumentNumber the signerDocumentNumber to set
     */
    public void setSignerDocumentNumber(final String signerDocumentNumber) {
        this.signerDocumentNumber = signerDocumentNumber;
    }

    /**
     * Gets the signer name
     * 
     * @return the signerName
     */
    public String getSignerName() {
        return signerName;
    }

    /**
     * Sets the signer name
     * 
     * @param signerFirstName the signer name to set
     */
    public void setSignerName(final String signerFirstName) {
        this.signerName = signerFirstName;
    }

    /**
     * Gets the repudiation ID if exists.
     *
     * @return the repudiationId. Could be <code>null</code>
     */
    public Long getRepudiationId() {
        return repudiationId;
    }

    /**
     * Sets the repudiation ID.
     *
     * @param repudiationId the repudiationId to set
     */
    public void setRepudiationId(final Long repudiationId) {
        this.repudiationId = repudiationId;
    }

    /**
     * Gets the binary representation of the signature
     *
     * @return the signature bytes
     */
    public byte[] getSignature() {
        // Returns the stored array itself, not a copy, so changes made by the caller reach this
        // entity.
        return signature;
    }

    /**
     * Sets the binary representation of the signature.
     *
     * @param signature the binary representation of the signature
     */
    public void setSignature(final byte[] signature) {
        // Keeps the caller's array reference; later changes to that array show up here.
        this.signature = signature;
    }

    /**
     * Gets the binary representation for the timestamp.
     *
     * @return the timestamp bytes
     */
    public byte[] getTimestamp() {
        return this.timestamp;
    }

    /**
     * Sets the binary representation for the timestamp.
     *
     * @param timestamp the binary representation of the timestamp
     */
    public void setTimestamp(final byte[] timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Get the binary representation for the online certificate status protocol report.
     *
     * @return the OCSP report bytes
     */
    public byte[] getOcsp() {
        return this.ocsp;
    }

    /**
     * Sets the binary representation for the online certificate status protocol report.
     *
     * @param ocsp the binary representation of the OCSP report
     */
    public void setOcsp(final byte[] ocsp) {
        this.ocsp = ocsp;
    }

    /**
     * The three byte arrays are left out, so the output length does not grow with report size.
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("OperatorUteSignature [oid=");
        builder.append(oid);
        builder.append(", versionNumber=");
        builder.append(versionNumber);
        builder.append(", operatorUteDocumentOid=");
        builder.append(operatorUteDocumentOid);
        builder.append(", currently=");
        builder.append(currently);
        builder.append(", signerDocumentNumber=");
        builder.append(signerDocumentNumber);
        builder.append(", signerName=");
        builder.append(signerName);
        builder.append(", repudiationId=");
        builder.append(repudiationId);
        builder.append("]");
        return builder.toString();
    }
}
