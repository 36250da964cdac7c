/*
 * Holds one persisted link between a tender call and a publication type, with its publication
 * date, audit dates and a drop indicator, as a plain bean with getters and setters. The
 * persistence layer treats it as a PersistentObject and reads its key through getPrimaryKey. It
 * also implements Serializable.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callpublicationtype;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

public class CallPublicationType implements PersistentObject, Serializable {
  
    /* Identificador (clave primaria) */
    private Long oid;
    
    /* ID del expediente de licitación */
    private Long callId;
    
    /* ID del tipo de publicación */
    private Long publicationTypeId;
    
    /* Fecha de la publicación */
    private Date publicationDate;
    
    /* Fecha de creación del registro */
    private Date createDate;
    
    /* Fecha de modificación */
    private Date modifyDate;
    
    /* Fecha de baja */
    private Date droppedDate;
	
    /* Indicador de baja */
    private Integer dropped;
  
    /**
     * Constructor vacío.
     */
    public CallPublicationType(){
        // Dropped starts at 0 instead of null, so a newly built instance already has a value for
        // the drop indicator. The other fields, oid included, stay null until they are set.
        dropped = 0;
    }
    
    public Long getOid() {
        return oid;
    }

    public void setOid(Long oid) {
        this.oid = oid;
    }

    public Long getCallId() {
        return callId;
    }

    public void setCallId(Long callId) {
        this.callId = callId;
    }

    public Long getPublicationTypeId() {
        return publicationTypeId;
    }

    public void setPublicationTypeId(Long publicationTypeId) {
        this.publicationTypeId = publicationTypeId;
    }

    public Date getPublicationDate() {
        return publicationDate;
    }

    public void setPublicationDate(Date publicationDate) {
        this.publicationDate = publicationDate;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Date getDroppedDate() {
        return droppedDate;
    }

    public void setDroppedDate(Date droppedDate) {
        this.droppedDate = droppedDate;
    }

    public Integer getDropped() {
        return dropped;
    }

    public void setDropped(Integer dropped) {
        this.dropped = dropped;
    }

    @Override
    public Serializable getPrimaryKey() {
        // The key is the oid, so it is null for an instance whose oid was never set. Any caller
        // that uses the key as identity must set the oid first.
        return this.getOid();
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Lists every field in declaration order. Null fields print as null and dates use
        // Date.toString. For example, oid 5 with nothing else set gives CallPublicationType
        // [oid=5, callId=null, ..., dropped=0].
        StringBuilder builder = new StringBuilder();
        builder.append("CallPublicationType [oid=");
        builder.append(oid);
        builder.append(", callId=");
        builder.append(callId);
        builder.append(", publicationTypeId=");
        builder.append(publicationTypeId);
        builder.append(", publicationDate=");
        builder.append(publicationDate);
        builder.append(", createDate=");
        builder.append(createDate);
        builder.append(", modifyDate=");
        builder.append(modifyDate);
        builder.append(", droppedDate=");
        builder.append(droppedDate);
        builder.append(", dropped=");
        builder.append(dropped);
        builder.append("]");
        return builder.toString();
    }
}
