package es.seltedor.merlin.licitacion.commons.business.entities.tenderdocuments;

import java.util.Collection;

/**
 * Search criteria for tender documents; every field is a nullable wrapper or reference, so any
 * criterion may be left unset.
 */
public class TendersDocumentsSearch {
    private Integer idExpediente;
    private String cifEmp;
    private Collection<String> sobre;
    private Integer tipoOferta;
    private Integer cont;
    private String nomDoc;
    private Boolean joinCallDocuments; 
    private Integer versionNumber; 
    
    /**
     * Sets nothing, so every criterion starts null until its setter is called.
     */
    public TendersDocumentsSearch(){
    }       

    /**
     * @return the joinCallDocuments
     */
    public Boolean getJoinCallDocuments() {
        return joinCallDocuments;
    }

    /**
     * @param joinCallDocuments the joinCallDocuments to set
     */
    public void setJoinCallDocuments(Boolean joinCallDocuments) {
        this.joinCallDocuments = joinCallDocuments;
    }

    /**
     * @return the versionNumber
     */
    public Integer getVersionNumber() {
        return versionNumber;
    }

    /**
     * @param versionNumber the versionNumber to set
     */
    public void setVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
    }

    /**
     * @return the idExpediente
     */
    public Integer getIdExpediente() {
        return idExpediente;
    }

    /**
     * @param idExpediente the idExpediente to set
     */
    public void setIdExpediente(Integer idExpediente) {
        this.idExpediente = idExpediente;
    }

    public String getCifEmp() {
        return cifEmp;
    }

    public void setCifEmp(String cifEmp) {
        this.cifEmp = cifEmp;
    }

    public Collection<String> getSobre() {
        return sobre;
    }

    /**
     * Stores the caller's collection itself, not a copy; later changes to that collection show up
     * in this search.
     */
    public void setSobre(Collection<String> sobre) {
        this.sobre = sobre;
    }

    /**
     * @return the tipoOferta
     */
    public Integer getTipoOferta() {
        return tipoOferta;
    }

    /**
     * @param tipoOferta the tipoOferta to set
     */
    public void setTipoOferta(Integer tipoOferta) {
        this.tipoOferta = tipoOferta;
    }
  
  /**
   * @return the cont
   */
  public Integer getCont() {
    return cont;
  }
  
  /**
   * @param cont the cont to set
   */
  public void setCont(Integer cont) {
    this.cont = cont;
  }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Only idExpediente, cifEmp, sobre and tipoOferta are printed; cont, nomDoc,
        // joinCallDocuments and versionNumber never appear. Unset fields print as "null".
        final StringBuilder builder = new StringBuilder();
        builder.append("TendersDocumentsSearch [");
        builder.append("idExpediente=");
        builder.append(idExpediente);
        builder.append(", cifEmp=");
        builder.append(cifEmp);
        builder.append(", sobre=");
        builder.append(sobre);
        builder.append(", tipoOferta=");
        builder.append(tipoOferta);
        builder.append("]");
        return builder.toString();
    }
    
    
   
  /**
   * @return the nomDoc
   */
  public String getNomDoc() {
    return nomDoc;
  }
  
  /**
   * @param nomDoc the nomDoc to set
   */
  public void setNomDoc(String nomDoc) {
    this.nomDoc = nomDoc;
  }    
}
