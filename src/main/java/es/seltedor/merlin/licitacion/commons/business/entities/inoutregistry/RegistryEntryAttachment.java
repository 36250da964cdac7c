/*
 * Holds one document attached to a registry entry: its binary content, name and description, plus
 * an optional signature with its OCSP data and timestamp as raw bytes. The owning entry is linked
 * both by an id string and by the RegistryEntry object. The setters assign these independently, so
 * the caller must keep them consistent. toString prints only the identifying and descriptive
 * fields and leaves out the byte arrays and the signature.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.inoutregistry;

public class RegistryEntryAttachment {

  private Long oid;
  private String name;
  private String description;

  /**
   * Raw content of the attached file. The getter and setter pass the array reference without
   * copying, so a caller's later changes show through.
   */
  private byte[] document;
  
  /** Attached signature. */
  private String signature;
  /** OCSP information of the attached signature, as binary data. */
  private byte[] signatureOcsp;
  /** Timestamp signature for this attached document. */
  private byte[] signatureTimestamp;

  private String entryId;
  
  private RegistryEntry entry;

  public RegistryEntryAttachment() {
  }

  /**
   * Builds an attachment that carries only its identifier; all other fields stay null.
   */
  public RegistryEntryAttachment(Long oid) {
    this.setOid(oid);
  }

  public Long getOid() {
    return oid;
  }

  public void setOid(Long oid) {
    this.oid = oid;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public byte[] getDocument_2() {
    return document;
  }

  public void setDocument(byte[] document) {
    this.document = document;
  }

  public String getSignature() {
    return signature;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public byte[] getSignatureOcsp() {
    return signatureOcsp;
  }

  public void setSignatureOcsp(byte[] signatureOcsp) {
    this.signatureOcsp = signatureOcsp;
  }

  public byte[] getSignatureTimestamp() {
    return signatureTimestamp;
  }

  public void setSignatureTimestamp(byte[] signatureTimestamp) {
    this.signatureTimestamp = signatureTimestamp;
  }

  public String getEntryId() {
    return entryId;
  }

  public void setEntryId(String entryId) {
    this.entryId = entryId;
  }

  public RegistryEntry getEntry() {
    return entry;
  }

  public void setEntry(RegistryEntry entry) {
    this.entry = entry;
  }


  @Override
  public String toString() {
    StringBuilder buffer = new StringBuilder();
    buffer.append("RegistryEntryAttachment [");
    
    buffer.append(", oid=").append(oid);
    buffer.append(", entryId=").append(entryId);
    buffer.append(", name=").append(name);
    buffer.append(", description=").append(description);
    buffer.append("]");
    
    return buffer.toString();
  }
}
