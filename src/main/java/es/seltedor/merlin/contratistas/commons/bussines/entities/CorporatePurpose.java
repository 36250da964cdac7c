/*
 * Holds one corporate purpose linked to an operator: a Purpose reference, the chosen
 * CorporatePurposeTypes, a deed description and a creation timestamp. setPurposeType copies the
 * type's nombre into descripcionEscritura, and a later setDescripcionEscritura call replaces that
 * text, so whichever of the two runs last decides the description. The identificador accessors
 * read and write the id held inside the nested Purpose, so setPurpose must be called before either
 * one.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;
import java.util.Date;

public class CorporatePurpose implements Serializable{


    private Long idCorporatePurpose;
    private OperatorData operatorData;
    private Purpose purpose;
    private CorporatePurposeTypes purposeType;
    private String descripcionEscritura;
    private Date creationDate;

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public CorporatePurposeTypes getPurposeType() {
        return purposeType;
    }

    public void setPurposeType(CorporatePurposeTypes purposeType) {
        this.purposeType = purposeType;
        // purposeType must be non-null, because its getNombre is read here; the type field is
        // assigned before that read happens.
        this.descripcionEscritura = purposeType.getNombre();//en el alta se asigna el valor del nombre del purpose type
        //pero luego se podran establecer cualquier descrpcion a distinta al nombre del purposeType
    }

    public CorporatePurpose() {
        // Each new instance is stamped with the current time, and setCreationDate can overwrite
        // it.
        this.creationDate = new Date();
    }

    public Long getIdCorporatePurpose() {
        return idCorporatePurpose;
    }

    public void setIdCorporatePurpose(Long idCorporatePurpose) {
        this.idCorporatePurpose = idCorporatePurpose;
    }

    public Purpose getPurpose() {
        return purpose;
    }

    public OperatorData getOperatorData() {
        return operatorData;
    }

    public void setOperatorData(OperatorData operatorData) {
        this.operatorData = operatorData;
    }

    public void setPurpose(Purpose purpose) {
        this.purpose = purpose;
    }

    public Long getIdentificador(){

        // Returns the nested Purpose's id, not idCorporatePurpose; the two are separate values.
        return this.purpose.getIdPurpose();
    }

    public void setIdentificador(Long identificador){

        // Writes into the Purpose object itself, so every holder of that same Purpose reference
        // sees the new id.
        this.purpose.setIdPurpose(identificador);
    }

    public String getDescripcionEscritura() {
        return descripcionEscritura;
    }

    public void setDescripcionEscritura(String descripcionEscritura) {
        this.descripcionEscritura = descripcionEscritura;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("CorporatePurpose");
        sb.append("{idCorporatePurpose=").append(idCorporatePurpose);
        // The nested purpose is printed through its own toString, but operatorData and purposeType
        // are not printed.
        sb.append(", purpose=").append(purpose);
        sb.append(", descripcionEscritura='").append(descripcionEscritura).append('\'');
        sb.append(", creationDate=").append(creationDate);
        sb.append('}');
        return sb.toString();
    }
}
