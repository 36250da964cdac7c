package es.seltedor.merlin.licitacion.commons.business.entities.calllotscpvcodes;

import java.io.Serializable;

/**
 * One link between a call (idExpediente), one of its lots and a CPV code. The three fields
 * together are the key that findByPrimaryKey matches on.
 */
public class CallLotsCpvCodes implements Serializable {

    private Integer idExpediente;
    private String cpvCode;
    private String lotCode;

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

    /**
     * @return the cpvCode
     */
    public String getCpvCode() {
        return cpvCode;
    }

    /**
     * @param cpvCode the cpvCode to set
     */
    public void setCpvCode(String cpvCode) {
        this.cpvCode = cpvCode;
    }

    /**
     * @return the lotCode
     */
    public String getLotCode() {
        return lotCode;
    }

    /**
     * @param lotCode the lotCode to set
     */
    public void setLotCode(String lotCode) {
        this.lotCode = lotCode;
    }

}
