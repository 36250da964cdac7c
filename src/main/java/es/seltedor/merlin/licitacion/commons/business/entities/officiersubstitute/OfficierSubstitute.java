package es.seltedor.merlin.licitacion.commons.business.entities.officiersubstitute;

import es.seltedor.merlin.licitacion.commons.business.entities.users.User;

import java.io.Serializable;
import java.util.Date;

/**
 * Pairs a member (componente) with the user who stands in for them (sustituto). The DAO queries
 * order by fechaCreacion, oldest first.
 */
public class OfficierSubstitute implements Serializable{

	private User componente;
	private User sustituto;
	private Date fechaCreacion;
	/**
	 * @return the componente
	 */
	public User getComponente() {
		return componente;
	}
	/**
	 * @param componente the componente to set
	 */
	public void setComponente(User componente) {
		this.componente = componente;
	}
	/**
	 * @return the sustituto
	 */
	public User getSustituto() {
		return sustituto;
	}
	/**
	 * @param sustituto the sustituto to set
	 */
	public void setSustituto(User sustituto) {
		this.sustituto = sustituto;
	}
	/**
	 * @return the fechaCreacion
	 */
	public Date getFechaCreacion() {
		return fechaCreacion;
	}
	/**
	 * @param fechaCreacion the fechaCreacion to set
	 */
	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}


}
