/*
 * Request-side twin of CorporatePurpose, holding OperatorDataRequest and PurposeRequest in place
 * of the entity types while keeping the same purpose type, deed description and creation date. It
 * follows the same rules: setPurposeType seeds descripcionEscritura from the type's nombre until
 * setDescripcionEscritura overrides it, and the identificador accessors go through the nested
 * PurposeRequest, so setPurposeRequest must run first. The constructor stamps creationDate with
 * the current time.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;
import java.util.Date;

public class CorporatePurposeRequest implements Serializable{


    private Long idCorporatePurpose;
    private OperatorDataRequest operatorDataRequest;
    private PurposeRequest purposeRequest;
    private CorporatePurposeTypes purposeType;
    private String descripcionEscritura;
    private Date creationDate;

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public CorporatePurposeRequest() {
        // A date set later through setCreationDate replaces this construction-time value.
        this.creationDate = new Date();
    }

    public Long getIdCorporatePurpose() {
        return idCorporatePurpose;
    }

    public void setIdCorporatePurpose(Long idCorporatePurpose) {
        this.idCorporatePurpose = idCorporatePurpose;
    }

    public Long getIdentificador(){

        // Reads the id stored in the PurposeRequest, not idCorporatePurpose; if purposeRequest is
        // null this throws NullPointerException.
        return this.purposeRequest.getIdPurpose();
    }

    public void setIdentificador(Long identificador){

        // Changes the id on the shared PurposeRequest instance rather than on this object.
        this.purposeRequest.setIdPurpose(identificador);
    }


    public OperatorDataRequest getOperatorDataRequest() {
        return operatorDataRequest;
    }

    public void setOperatorDataRequest(OperatorDataRequest operatorDataRequest) {
        this.operatorDataRequest = operatorDataRequest;
    }

    public PurposeRequest getPurposeRequest() {
        return purposeRequest;
    }

    public void setPurposeRequest(PurposeRequest purposeRequest) {
        this.purposeRequest = purposeRequest;
    }

    public CorporatePurposeTypes getPurposeType() {
        return purposeType;
    }

    public void setPurposeType(CorporatePurposeTypes purposeType) {
        this.purposeType = purposeType;
        // A null type fails at getNombre after purposeType has already been assigned. If the type
        // was built with the id-only constructor, the description becomes null.
        this.descripcionEscritura = purposeType.getNombre();//en el alta se asigna el valor del nombre del purpose type
        //pero luego se podran establecer cualquier descrpcion a distinta al nombre del purposeType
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
        sb.append("CorporatePurposeRequest");
        sb.append("{idCorporatePurpose=").append(idCorporatePurpose);
        // Only the id and the description are printed; creationDate and the nested request objects
        // are not.
        sb.append(", descripcionEscritura='").append(descripcionEscritura).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
