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

    public TipoBoletinVO() {
    }

    public TipoBoletinVO(EntityPublicationType tipo) {
        this.oid = tipo.getOid();
        this.caId = tipo.getCaId();
        this.publicationTypeId = tipo.getPublicationTypeId();
    }

    public Long getOid() {
        return oid;
    }

    public void setOid(Long oid) {
        this.oid = oid;
    }

    public String getCaId() {
        return caId;
    }

    public void setCaId(String caId) {
        this.caId = caId;
    }

    public Long getPublicationTypeId() {
        return publicationTypeId;
    }

    public void setPublicationTypeId(Long publicationTypeId) {
        this.publicationTypeId = publicationTypeId;
    }

    public String getKeyTipo() {
        return keyTipo;
    }

    public void setKeyTipo(String keyTipo) {
        this.keyTipo = keyTipo;
    }

    public boolean getSeleccionado() {
        return seleccionado;
    }

    public void setSeleccionado(boolean seleccionado) {
        this.seleccionado = seleccionado;
    }
}
