/*
 * Copies the identifiers, type id and date of one publication entity into a serializable value;
 * only the date can be replaced afterwards.
 */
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

    /**
     * Reads the entity's four getters once. A null argument throws NullPointerException before any
     * field is set, and later reassignments on the entity are not reflected here.
     */
    public CallPublicationVO(CallPublicationType publicacion) {
        this.oid = publicacion.getOid();
        this.callId = publicacion.getCallId();
        this.publicationTypeId = publicacion.getPublicationTypeId();
        this.publicationDate = publicacion.getPublicationDate();
    }

    public void setPublicationDate(Date publicationDate) {
        this.publicationDate = publicationDate;
    }
}
