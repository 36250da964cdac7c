/*
 * Stores a link between one account id and one contract-type id, along with creation, update and
 * drop dates and the user of the last update. The oid has a getter but no setter, so it can only
 * be filled from outside the class by field access. getPrimaryKey returns that same oid.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.accountcontracttype;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

/**
 * Clase persistente que modela un tipo de contrato (ContractType) de una cuenta (Account).
 */
public class AccountContractTypes implements Serializable, PersistentObject {

    private Long oid;
    private Long oidCuenta;
    private Long oidTipoContrato;
    /**
     * Only createDate has a setter. updateDate, dropDate and updateUser have neither a getter nor
     * a setter here, so they are reached only through field access.
     */
    private Date createDate;
    private Date updateDate;
    private Date dropDate;
    private String updateUser;

    public Long getOid() {
        return oid;
    }

    public Long getOidCuenta() {
        return oidCuenta;
    }

    public void setOidCuenta(Long oidCuenta) {
        this.oidCuenta = oidCuenta;
    }

    public Long getOidTipoContrato() {
        return oidTipoContrato;
    }

    public void setOidTipoContrato(Long oidTipoContrato) {
        this.oidTipoContrato = oidTipoContrato;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    @Override
    public String toString() {
        return new StringBuilder("AccountContractTypes [oid=").append(oid).append(", oidCuenta=").append(oidCuenta)
            .append(", oidTipoContrato=").append(oidTipoContrato).append(", createDate=").append(createDate)
            .append(", updateDate=").append(updateDate).append(", dropDate=").append(dropDate)
            .append(", updateUser=").append(updateUser).append("]").toString();
    }

    @Override
    public Serializable getPrimaryKey() {
        // Returns the oid as it stands, so an object that has not been stored yields a null key.
        return getOid();
    }
}
