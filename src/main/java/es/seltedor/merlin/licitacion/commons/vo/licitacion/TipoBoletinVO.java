/*
 * Serializable view of an entity publication type. The constructor copies the oid, caId and
 * publicationTypeId from an EntityPublicationType. The key and the selection flag are then set on
 * their own through the two setters. It has no getters, so its values are only read where its
 * fields can be reached.
 */
package es.seltedor.merlin.licitacion.commons.vo.licitacion;

import es.seltedor.merlin.licitacion.commons.business.entities.entitypublicationtype.EntityPublicationType;
import java.io.Serializable;

/**
 * Tipo de boletín de publicación de una entidad.
 */
public class TipoBoletinVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long oid;
    private String caId;
    private Long publicationTypeId;
    private String keyTipo;
    private boolean seleccionado;

    /**
     * Copies the three ids straight from the entity; a null tipo throws NullPointerException here.
     * keyTipo stays null and seleccionado stays false until their setters run.
     */
    public TipoBoletinVO(EntityPublicationType tipo) {
        this.oid = tipo.getOid();
        this.caId = tipo.getCaId();
        this.publicationTypeId = tipo.getPublicationTypeId();
    }

    public void setKeyTipo(String keyTipo) {
        this.keyTipo = keyTipo;
    }

    public void setSeleccionado(boolean seleccionado) {
        this.seleccionado = seleccionado;
    }
}
