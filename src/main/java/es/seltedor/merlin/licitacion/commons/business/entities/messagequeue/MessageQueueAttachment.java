/*
 * Holds one file attached to a queued message: a name, a description and the raw bytes, plus an
 * oid that can only be read, through getOid.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.messagequeue;

/**
 * Adjunto de un mensaje de la cola de salida. Se guarda junto con su mensaje
 * (MessageQueue.attachments).
 */
public class MessageQueueAttachment {

  private Long oid;
  private String name;
  private String description;

  private byte[] document;

  public Long getOid() {
    return oid;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * Returns the stored array itself, not a copy, so writing into it alters the attachment's
   * content.
   */
  public byte[] getDocument_2() {
    return document;
  }

  public void setDocument(byte[] document) {
    this.document = document;
  }

  @Override
  public String toString() {
    return new StringBuilder("MessageQueueAttachment [oid=").append(oid).append(", name=").append(name).append("]").toString();
  }
}
