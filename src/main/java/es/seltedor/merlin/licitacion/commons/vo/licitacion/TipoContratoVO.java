/*
 * Serializable contract type entry that can come from an AccountContractTypes record or be filled
 * by hand through setters. The entity constructor copies the oid, account id and contract type id.
 * The combo id, type name and selection flag are always set afterwards. Only the contract type id
 * can be read back.
 */
package es.seltedor.merlin.licitacion.commons.vo.licitacion;

import es.seltedor.merlin.licitacion.commons.business.entities.accountcontracttype.AccountContractTypes;
import java.io.Serializable;

/**
 * Tipo de contrato asociado a una cuenta o a un combo.
 */
public class TipoContratoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long oid;
    private Long oidCuenta;
    private Long oidCombo;
    private Long oidTipoContrato;
    private String nombreTipo;
    private boolean seleccionado;

    /**
     * Leaves every field null, and seleccionado false, for callers that fill the entry through the
     * setters.
     */
    public TipoContratoVO() {
    }

    /**
     * Takes only oid, oidCuenta and oidTipoContrato from the entity; oidCombo and nombreTipo stay
     * null and seleccionado false. A null tipo throws NullPointerException.
     */
    public TipoContratoVO(AccountContractTypes tipo) {
        this.oid = tipo.getOid();
        this.oidCuenta = tipo.getOidCuenta();
        this.oidTipoContrato = tipo.getOidTipoContrato();
    }

    public void setOid(Long oid) {
        this.oid = oid;
    }

    public void setOidCombo(Long oidCombo) {
        this.oidCombo = oidCombo;
    }

    public Long getOidTipoContrato() {
        return oidTipoContrato;
    }

    public void setOidTipoContrato(Long oidTipoContrato) {
        this.oidTipoContrato = oidTipoContrato;
    }

    public void setNombreTipo(String nombreTipo) {
        this.nombreTipo = nombreTipo;
    }

    public void setSeleccionado(boolean seleccionado) {
        this.seleccionado = seleccionado;
    }
}
