/*
 * Serializable bean that pairs an expediente identifier and a lot code with one CPA code. It holds
 * no logic beyond getters and setters, and the DAO's create sets all three fields before saving.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.calllotscpacodes;

import java.io.Serializable;

public class CallLotsCpaCodes implements Serializable {

    private Integer idExpediente;
    private String cpaCode;
    private String lotCode;

	public CallLotsCpaCodes() {
		super();
	}

	public Integer getIdExpediente() {
		return idExpediente;
	}

	public void setIdExpediente(Integer idExpediente) {
		this.idExpediente = idExpediente;
	}

	public String getCpaCode() {
		return cpaCode;
	}

	public void setCpaCode(String cpaCode) {
		this.cpaCode = cpaCode;
	}

	public String getLotCode() {
		return lotCode;
	}

	public void setLotCode(String lotCode) {
		this.lotCode = lotCode;
	}

}
