/*
 * Carries an event code with two descriptions, one in each of the Es and Eu fields, through plain
 * accessors. Without equals or hashCode, two instances are equal only when they are the same
 * object.
 */
package es.seltedor.merlin.licitacion.commons.vo.mantenimiento;

import java.io.Serializable;

public class EventosVO implements Serializable{

	private String codigo;
	private String descEventoEs;
	private String descEventoEu;
	
	public void setCodigo(String cod) {
		this.codigo=cod;
	}
	
	public String getCodigo() {
		return this.codigo;
	}
	
	public void setDescEventoEs(String descEs) {
		this.descEventoEs=descEs;
	}
	
	public String getDescEventoEs() {
		return this.descEventoEs;
	}	
	public void setDescEventoEu(String descEu) {
		this.descEventoEu=descEu;
	}
	
	public String getDescEventoEu() {
		return this.descEventoEu;
	}
}
