package es.seltedor.merlin.licitacion.commons.vo.licitacion;

import es.seltedor.merlin.licitacion.commons.business.entities.callpublicationtype.CallPublicationType;
import java.io.Serializable;
import java.util.Date;

/**
 * Publicación de un expediente en un boletín.
 */
public class CallPublicationVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long oid;
    private Long callId;
    private Long publicationTypeId;
    private Date publicationDate;

    public CallPublicationVO() {
    }

    public CallPublicationVO(CallPublicationType publicacion) {
        this.oid = publicacion.getOid();
        this.callId = publicacion.getCallId();
        this.publicationTypeId = publicacion.getPublicationTypeId();
        this.publicationDate = publicacion.getPublicationDate();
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
}
