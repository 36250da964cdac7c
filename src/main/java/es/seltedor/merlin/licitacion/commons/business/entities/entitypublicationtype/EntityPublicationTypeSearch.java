/*
 * Holds the criteria for searching an entity's publication types: the record id, the account key,
 * the publication-type id, the creation date, and the dropped state with its date. The caller
 * fills only the fields it wants to filter on; the bean has no logic beyond accessors and
 * toString.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.entitypublicationtype;

import java.util.Date;

/**
 * Filtro de búsqueda de los tipos de boletín de una entidad (EntityPublicationType). oidCuenta es
 * el CIF de la entidad (caId); oid y oidTipoBoletin no filtran cuando son nulos, cero o negativos.
 */
public class EntityPublicationTypeSearch {

    private Long oid;
    /**
     * A String, unlike the Long account ids used in AccountContractTypeSearch, so values are
     * matched as text.
     */
    private String oidCuenta;
    private Long oidTipoBoletin;
    private Date createDate;
    /**
     * The dropped state is an Integer code, as in CommunicationsTypesSearch, not a Boolean.
     */
    private Integer dropped;
    private Date droppedDate;

    public Long getOid() {
        return oid;
    }

    public void setOid(Long oid) {
        this.oid = oid;
    }

    public String getOidCuenta() {
        return oidCuenta;
    }

    public void setOidCuenta(String oidCuenta) {
        this.oidCuenta = oidCuenta;
    }

    public Long getOidTipoBoletin() {
        return oidTipoBoletin;
    }

    public void setOidTipoBoletin(Long oidTipoBoletin) {
        this.oidTipoBoletin = oidTipoBoletin;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Integer getDropped() {
        return dropped;
    }

    public void setDropped(Integer dropped) {
        this.dropped = dropped;
    }

    public Date getDroppedDate() {
        return droppedDate;
    }

    public void setDroppedDate(Date droppedDate) {
        this.droppedDate = droppedDate;
    }

    @Override
    public String toString() {
        // Prints all six fields, with unset ones shown as "null".
        return new StringBuilder("EntityPublicationTypeSearch [oid=").append(oid).append(", oidCuenta=").append(oidCuenta)
            .append(", oidTipoBoletin=").append(oidTipoBoletin).append(", createDate=").append(createDate)
            .append(", dropped=").append(dropped).append(", droppedDate=").append(droppedDate).append("]").toString();
    }
}
