/*
 * Holds one proceedings record for a tender file: the file and event, the document type, the name,
 * the creation and expiry dates, the linked registered document and the raw content bytes. Most
 * fields are write-only here; only oid, creationDate, oidDocument and the content can be read.
 * toString leaves out the dates, the linked document and the content, so printing never includes
 * the content bytes.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callproceedings;

import es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.RegisterDocument;

import java.io.Serializable;
import java.util.Date;

/**
 * Acta o informe de valoración de un expediente (callId), generado en un evento (eventType).
 * expiryDate nulo indica que está vigente; al caducar se desvincula su documento registrado.
 * El contenido (document) es un campo pesado: se lee con getDocument_2().
 */
public class CallProceedings implements Serializable {

    private Long oid;
    private Integer callId;
    private String eventType;
    private CallProceedingDocTypeEnum docType;
    private String name;
    private Date creationDate;
    private Date expiryDate;
    /**
     * Despite its name, this holds the RegisterDocument object itself rather than an id. Setting
     * it to null removes the link.
     */
    private RegisterDocument oidDocument;

    public Long getOid() {
        return oid;
    }

    public void setOid(Long oid) {
        this.oid = oid;
    }

    public void setCallId(Integer callId) {
        this.callId = callId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setDocType(CallProceedingDocTypeEnum docType) {
        this.docType = docType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public RegisterDocument getOidDocument() {
        return oidDocument;
    }

    public void setOidDocument(RegisterDocument oidDocument) {
        this.oidDocument = oidDocument;
    }

    /**
     * The getter and setter names do not match (getDocument_2 against setDocument). Bean
     * introspection therefore sees document as write-only and document_2 as read-only, so anything
     * that maps properties by name treats them as two separate properties.
     */
    private byte[] document;

    public byte[] getDocument_2() {
        return document;
    }

    /**
     * Stores the caller's array itself, with no copy, so later changes to that array show up here.
     */
    public void setDocument(byte[] document) {
        this.document = document;
    }

    @Override
    public String toString() {
        return new StringBuilder("CallProceedings[oid=").append(oid).append(", callId=").append(callId).append(", eventType=")
            .append(eventType).append(", docType=").append(docType).append(", name=").append(name).append("]").toString();
    }
}
