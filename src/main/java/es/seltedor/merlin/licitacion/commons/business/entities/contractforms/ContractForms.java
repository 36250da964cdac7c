package es.seltedor.merlin.licitacion.commons.business.entities.contractforms;

import java.io.Serializable;

/**
 * Contract type entry. ContractFormsDaoHibernate.findAll keys its map by codTipo, so codTipo acts
 * as the identifying code.
 */
public class ContractForms implements Serializable {
    
    private String codTipo;
    private String denomCTipo;
    private String denomETipo;   
    
    
    /**
     * Returns the codTipo.
     * @return String
     */
    public String getCodTipo() {
        return codTipo;
    }

    /**
     * Sets the codTipo.
     * @param codTipo The codTipo to set
     */
    public void setCodTipo(String codTipo) {
        this.codTipo = codTipo;
    }

    /**
     * Returns the denomCTipo
     * @return String
     */
    public String getDenomCTipo() {
        return denomCTipo;
    }

    /**
     * Sets the denomCTipo
     * @param denomCTipo the denomCTipo to set
     */
    public void setDenomCTipo(String denomCTipo) {
        this.denomCTipo = denomCTipo;
    }
    
    /**
     * Returns the denomETipo.
     * @return String
     */
    public String getDenomETipo() {
        return denomETipo;
    }

    /**
     * Sets the denomETipo.
     * @param denomETipo The denomETipo to set
     */
    public void setDenomETipo(String denomETipo) {
        this.denomETipo = denomETipo;
    }    
    
}
