/*
 * Mutable, serializable bean for one e-mail message. Each setter stores the reference it receives
 * and each getter returns that same reference, so the arrays are shared with the caller and not
 * copied. No field is validated or defaulted, and any of them may stay null.
 */
package es.seltedor.merlin.commons.commons.services.correo;

import java.io.Serializable;

/**
 * Datos de un mensaje de correo electrónico: destinatarios, asunto, contenido (texto o fichero) y adjuntos.
 */
public class CorreoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The three recipient lists are independent arrays. Nothing here merges them, removes
     * duplicates or requires at least one address.
     */
    private String[] sendTo;
    private String[] sendCc;
    private String[] sendBcc;
    private String sendFrom;
    private String subject;
    private String content;
    /**
     * The class comment offers this as an alternative to content. Nothing in this class stops both
     * from being set at once.
     */
    private String contentFile;
    private String contentMimeType;
    private String correlationId;
    /**
     * File paths and titles are kept as two separate arrays. No code here checks that their
     * lengths match or that they line up by position.
     */
    private String[] attachmentsFiles;
    private String[] attachmentsTitles;

    public String[] getSendTo() {
        return sendTo;
    }

    public void setSendTo(String[] sendTo) {
        this.sendTo = sendTo;
    }

    public String[] getSendCc() {
        return sendCc;
    }

    public void setSendCc(String[] sendCc) {
        this.sendCc = sendCc;
    }

    public String[] getSendBcc() {
        return sendBcc;
    }

    public void setSendBcc(String[] sendBcc) {
        this.sendBcc = sendBcc;
    }

    public String getSendFrom() {
        return sendFrom;
    }

    public void setSendFrom(String sendFrom) {
        this.sendFrom = sendFrom;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentFile() {
        return contentFile;
    }

    public void setContentFile(String contentFile) {
        this.contentFile = contentFile;
    }

    public String getContentMimeType() {
        return contentMimeType;
    }

    public void setContentMimeType(String contentMimeType) {
        this.contentMimeType = contentMimeType;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public String[] getAttachmentsFiles() {
        return attachmentsFiles;
    }

    public void setAttachmentsFiles(String[] attachmentsFiles) {
        this.attachmentsFiles = attachmentsFiles;
    }

    public String[] getAttachmentsTitles() {
        return attachmentsTitles;
    }

    public void setAttachmentsTitles(String[] attachmentsTitles) {
        this.attachmentsTitles = attachmentsTitles;
    }
}
