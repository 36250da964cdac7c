package es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority;

import java.io.Serializable;

/**
 * Bean que almacena la informacion de una entidad:
 *                  cifEntidad
 *                  denomEntidadES / denomEntidadGL
 *                  urlEmisionVideo
 *                  bajaEntidad
 *                  numberId
 *                  clientId
 */

public class ContractingAuthority implements Serializable 
{
    /**
     * Plain bean with no validation; every field stays null until its setter is called.
     */
    private String cifEntidad;
    private String denomEntidadES;
    private String denomEntidadGL;
    private String urlEmisionVideo;
    /**
     * A String flag marking whether the entity has been deregistered; this class never checks or
     * restricts its value.
     */
    private String bajaEntidad;
    private String clientId;
    /**
     * An Integer rather than an int, so it reads as null when never set, and unboxing it would
     * then throw.
     */
    private Integer numberId;

    public ContractingAuthority() {
        
    }

    public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public Integer getNumberId() {
		return numberId;
	}

	public void setNumberId(Integer numberId) {
		this.numberId = numberId;
	}

	/**
     * @return bajaEntidad
     */
    public String getBajaEntidad() {
        return bajaEntidad;
    }
    /**
     * @param bajaEntidadValue Indica si la entidad está dada de baja
     */
    public void setBajaEntidad(String bajaEntidadValue) {
        bajaEntidad = bajaEntidadValue;
    }
    /**
     * @return cifEntidad
     */
    public String getCifEntidad() {
        return cifEntidad;
    }

    /**
     * @param cifEntidadValue cifEntidad
         */
    public void setCifEntidad(String cifEntidadValue) {
        this.cifEntidad = cifEntidadValue;
    }

    /**
     * @return denomEntidadES (Castellano)
         */
    public String getDenomEntidadES() {
        return denomEntidadES;
    }

    /**
     * @param denomEntidadESValue denomEntidadES Castellano
         */
    public void setDenomEntidadES(String denomEntidadESValue) {
        this.denomEntidadES = denomEntidadESValue;
    }

    /**
     * @return denomEntidadGL (Galego)
     */
    public String getDenomEntidadGL() {
        return denomEntidadGL;
    }
    /**
     * @param denomEntidadEUValue Galego
         */
    public void setDenomEntidadGL(String denomEntidadEUValue) {
        // The parameter name does not match the field, but the value is stored as the Galician
        // denomination.
        denomEntidadGL = denomEntidadEUValue;
    }
        /**
     * @return urlEmisionVideo
     */
    public String getUrlEmisionVideo() {
        return urlEmisionVideo;
    }
    /**
     * @param URLemisionVideo URL donde se puede obtener la emisión de video 
     */
    public void setUrlEmisionVideo(String URLemisionVideo) {
        urlEmisionVideo = URLemisionVideo;
    }
}
