/*
 * Represents one outgoing message in a queue: destination type, sender, recipient lists, subject,
 * body with MIME type, correlation id, status with a status text, retry count, several dates and a
 * set of attachments. The class has no behaviour beyond accessors. getPrimaryKey exposes the oid,
 * and toString gives a short summary for logs.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.messagequeue;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Mensaje de la cola de salida (correo). Las direcciones de sendTo, sendCc y sendBcc van unidas
 * por ';'. Los adjuntos se guardan y borran con el mensaje.
 */
public class MessageQueue implements PersistentObject, Serializable {

  /**
   * Fixed serialization version, so serialized instances stay compatible while the fields are
   * unchanged.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Key returned by getPrimaryKey. It has a setter but no getter in this class.
   */
  private Long oid;
  private MessageDestinationTypeEnum destinationType;
  private String sendFrom;
  /**
   * sendTo, sendCc and sendBcc each hold a whole list as one string, for example two addresses as
   * first;second. This class never splits them.
   */
  private String sendTo;
  private String sendCc;
  private String sendBcc;
  private String msgSubject;
  private String msgContent;
  private String msgMimetype;
  /**
   * Carried with the message as given. Nothing in this class derives or checks it.
   */
  private String correlationId;
  /**
   * Takes PENDING or SENT. setStatus does not touch lastStatusChangeDate, so callers that change
   * the status must set that date themselves.
   */
  private MessageStatusEnum status;
  private String statusMessage;
  /**
   * A boxed Integer, so it is null on a new message. Code that increments it has to deal with
   * that.
   */
  private Integer sendRetries;
  private Date createDate;
  private Date lastStatusChangeDate;
  /**
   * createDate, lastStatusChangeDate, canSendFromDate and expiryDate are write-only here. No
   * method in the class compares any of them with the current time.
   */
  private Date canSendFromDate;
  private Date expiryDate;
  /**
   * Null until assigned. The getter returns the stored set itself, so adding to or removing from
   * it changes the message.
   */
  private Set<MessageQueueAttachment> attachments;

  public void setOid(Long oid) {
    this.oid = oid;
  }

  public MessageDestinationTypeEnum getDestinationType() {
    return destinationType;
  }

  public void setDestinationType(MessageDestinationTypeEnum destinationType) {
    this.destinationType = destinationType;
  }

  public void setSendFrom(String sendFrom) {
    this.sendFrom = sendFrom;
  }

  public String getSendTo() {
    return sendTo;
  }

  public void setSendTo(String sendTo) {
    this.sendTo = sendTo;
  }

  public String getSendCc() {
    return sendCc;
  }

  public void setSendCc(String sendCc) {
    this.sendCc = sendCc;
  }

  public String getSendBcc() {
    return sendBcc;
  }

  public void setSendBcc(String sendBcc) {
    this.sendBcc = sendBcc;
  }

  public String getMsgSubject() {
    return msgSubject;
  }

  public void setMsgSubject(String msgSubject) {
    this.msgSubject = msgSubject;
  }

  public String getMsgContent() {
    return msgContent;
  }

  public void setMsgContent(String msgContent) {
    this.msgContent = msgContent;
  }

  public void setMsgMimetype(String msgMimetype) {
    this.msgMimetype = msgMimetype;
  }

  public String getCorrelationId() {
    return correlationId;
  }

  public void setCorrelationId(String correlationId) {
    this.correlationId = correlationId;
  }

  public MessageStatusEnum getStatus() {
    return status;
  }

  public void setStatus(MessageStatusEnum status) {
    this.status = status;
  }

  public void setStatusMessage(String statusMessage) {
    this.statusMessage = statusMessage;
  }

  public Integer getSendRetries() {
    return sendRetries;
  }

  public void setSendRetries(Integer sendRetries) {
    this.sendRetries = sendRetries;
  }

  public void setCreateDate(Date createDate) {
    this.createDate = createDate;
  }

  public void setLastStatusChangeDate(Date lastStatusChangeDate) {
    this.lastStatusChangeDate = lastStatusChangeDate;
  }

  public void setCanSendFromDate(Date canSendFromDate) {
    this.canSendFromDate = canSendFromDate;
  }

  public void setExpiryDate(Date expiryDate) {
    this.expiryDate = expiryDate;
  }

  public Set<MessageQueueAttachment> getAttachments() {
    return attachments;
  }

  public void setAttachments(Set<MessageQueueAttachment> attachments) {
    this.attachments = attachments;
  }

  @Override
  public Serializable getPrimaryKey() {
    return oid;
  }

  /**
   * Besides the body and attachments, toString also omits the sender, cc, bcc and all dates.
   */
  @Override
  public String toString() {
    // Sin contenido ni adjuntos
    return new StringBuilder("MessageQueue [oid=").append(oid).append(", destinationType=").append(destinationType)
        .append(", sendTo=").append(sendTo).append(", msgSubject=").append(msgSubject).append(", status=").append(status)
        .append(", sendRetries=").append(sendRetries).append("]").toString();
  }
}
