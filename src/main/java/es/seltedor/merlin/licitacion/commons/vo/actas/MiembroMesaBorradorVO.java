/*
 * Copies one member of a draft board from two entities into a serializable value object. The name,
 * tax id and signer flag come from the OfficiersAgreementDraft, and the position name and order
 * come from the OfficersTypes. After construction every field is a plain mutable property behind
 * its getter and setter, and toString prints most of them.
 */
package es.seltedor.merlin.licitacion.commons.vo.actas;

import es.seltedor.merlin.licitacion.commons.business.entities.officerstypes.OfficersTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.officiersagreementdraft.OfficiersAgreementDraft;

import java.io.Serializable;

import org.apache.commons.lang.BooleanUtils;

public class MiembroMesaBorradorVO implements Serializable{
    private String nombre;
    private String documento;
    private String cargo;
    private String ordenCargo;
    private String cargoDescripcion;
    private Boolean firmante;

    /**
     * Both arguments are dereferenced without checks, so null for either throws
     * NullPointerException. This is the only constructor, so every instance starts from a pair of
     * entities. Java serialization needs no no-arg constructor here because the class extends
     * Object directly.
     */
    public MiembroMesaBorradorVO(OfficiersAgreementDraft officer, OfficersTypes officerType){
        this.nombre = officer.getName();
        this.documento = officer.getTin();
        this.cargo = officerType.getName();
        // ordenCargo stays null when the type has no order number; otherwise it holds the number's
        // decimal text, for example an order of 3 becomes "3".
        if (officerType.getOrderNum()!=null)
            this.ordenCargo = officerType.getOrderNum().toString();
        // cargo and cargoDescripcion both take the type's name, so they are equal until either
        // setter changes one.
        this.cargoDescripcion = officerType.getName();
        // Every BooleanUtils.toBoolean overload returns a primitive boolean, so firmante is never
        // null right after construction; only setFirmante can later store null.
        this.firmante = BooleanUtils.toBoolean(officer.getSigner());
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public String getOrdenCargo() {
        return ordenCargo;
    }

    public void setOrdenCargo(String orden) {
        this.ordenCargo = orden;
    }

    public String getCargoDescripcion() {
        return cargoDescripcion;
    }

    public void setCargoDescripcion(String cargoDescripcion) {
        this.cargoDescripcion = cargoDescripcion;
    }

    public Boolean getFirmante() {
        return firmante;
    }

    public void setFirmante(Boolean firmante) {
        this.firmante = firmante;
    }


    /**
     * cargoDescripcion is left out, so two objects that differ only in that field print the same
     * text.
     */
    @Override
    public String toString() {
        return "MiembroMesaBorradorVO [nombre=" + this.nombre + ", documento=" + this.documento + ", cargo=" + this.cargo
                + ", ordenCargo=" + this.ordenCargo + ", firmante=" + this.firmante + "]";
    }
}
