/*
 * Persistent record of a stored file, holding metadata such as name, MIME type, hash, correlation
 * and session ids, retention date, description and signature, together with the raw bytes. The
 * Long oid is the primary key, returned by getPrimaryKey for the PersistentObject contract.
 * setContents keeps size in step with the byte array, while setSize can set it independently.
 * freeHeavyFields drops the bytes but keeps the recorded size and other metadata, and toString
 * reports only the byte count, never the contents.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.documentfile;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

public class DocumentFile implements PersistentObject
{
    private Long oid;
    private Date creationDate;
    private String fileName;
    private String mimeType;
    private String hash;
    private String correlationId;
    
    private String sessionId;
    
    private Date retentionDate;
    
    // Tamaño en Bytes. No se pueden guardar ficheros de más de 9EB
    private Long size;
    private String description;
    private String signature;

    private byte[] contents;
    
    /**
     * Defaults: creation date is the construction time, file name "_" and MIME type
     * "application/octet-stream"; oid and the other metadata start null, and correlationId is left
     * at its field default of null.
     */
    public DocumentFile() {
        setOid(null);
        setCreationDate(new Date());
        setFileName("_");
        setMimeType("application/octet-stream");
        setHash(null);    
        setSessionId(null);
        setRetentionDate(null);        
        setSize(null);
        setDescription(null);
        setSignature(null);
        
        // Assigned directly rather than through setContents, so size stays null here instead of
        // becoming 0.
        this.contents = null;
    }

    public String getCorrelationId()
    {
        return correlationId;
    }

    public void setCorrelationId(String correlationId)
    {
        this.correlationId = correlationId;
    }
    
    public byte[] getContents()
    {
        return contents;
    }

    public void setContents(byte[] contents)
    {
        this.contents = contents;
        // A 1024-byte array gives size 1024L; a null array gives 0L rather than null.
        this.size = contents!=null ? (long) contents.length:0L;
    }

    public String getSignature()
    {
        return signature;
    }

    public void setSignature(String signature)
    {
        this.signature = signature;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public Long getSize()
    {
        return size;
    }

    /**
     * Not checked against contents, so a later setContents call overwrites this value with the
     * array length.
     */
    public void setSize(Long size)
    {
        this.size = size;
    }

    public String getHash()
    {
        return hash;
    }

    public void setHash(String hash)
    {
        this.hash = hash;
    }

    public String getMimeType()
    {
        return mimeType;
    }

    public void setMimeType(String mimeType)
    {
        this.mimeType = mimeType;
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public Date getCreationDate()
    {
        return creationDate;
    }

    public void setCreationDate(Date creationDate)
    {
        this.creationDate = creationDate;
    }

    public Long getOid()
    {
        return oid;
    }

    public void setOid(Long oid)
    {
        this.oid = oid;
    }
    
    @Override
    public Serializable getPrimaryKey() {
        return oid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Date getRetentionDate() {
        return retentionDate;
    }

    public void setRetentionDate(Date retentionDate) {
        this.retentionDate = retentionDate;
    }

    @Override
    public String toString() {
        
        final StringBuilder sb = new StringBuilder();
        sb.append("DocumentFile");
        sb.append("{oid=").append(oid);
        sb.append(", creationDate=").append(creationDate);
        sb.append(", fileName='").append(fileName).append('\'');
        sb.append(", mimeType='").append(mimeType).append('\'');
        sb.append(", hash='").append(hash).append('\'');
        sb.append(", correlationId='").append(correlationId).append('\'');
        sb.append(", sessionId='").append(sessionId).append('\'');
        sb.append(", retentionDate=").append(retentionDate);
        sb.append(", size=").append(size);
        sb.append(", description='").append(description).append('\'');
        sb.append(", signature='").append(signature).append('\'');
        // Only the length is printed, e.g. "[2048 bytes]", so logging the object never dumps file
        // data.
        sb.append(", contents=").append(contents == null ? "null" : "[" + contents.length + " bytes]");
        return sb.toString();
    }

    /**
     * After this getContents returns null while size, hash and the other metadata remain, so the
     * object still describes the file without holding its bytes.
     */
    public void freeHeavyFields() {               
        this.contents = null;        
    }    
}
