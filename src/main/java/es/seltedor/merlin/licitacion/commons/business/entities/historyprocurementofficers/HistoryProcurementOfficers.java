/*
 * Holds one record of a member's history, adding a member value, two substitute values, idRepudio
 * and a version number to the fields it inherits from ComponenteMesaVO. The inherited expediente
 * id and official type are what the DAO uses as its key. It is Serializable, so instances can be
 * passed around whole.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.historyprocurementofficers;

import es.seltedor.merlin.licitacion.commons.vo.licitacion.ComponenteMesaVO;

import java.io.Serializable;

public class HistoryProcurementOfficers extends ComponenteMesaVO implements
		Serializable {

	/**
	 * The DAO's create fills this with the member's NIF, which it receives as nifMiembro.
	 */
	private String miembro;
	private String sustitutoMesa1;
	private String sustitutoMesa2;

	// Default constructor
	public HistoryProcurementOfficers() {

	}

	public String getMiembro() {
		return miembro;
	}

	public void setMiembro(String miembro) {
		this.miembro = miembro;
	}

	public String getSustitutoMesa1() {
		return sustitutoMesa1;
	}

	public void setSustitutoMesa1(String sustitutoMesa1) {
		this.sustitutoMesa1 = sustitutoMesa1;
	}

	public String getSustitutoMesa2() {
		return sustitutoMesa2;
	}

	public void setSustitutoMesa2(String sustitutoMesa2) {
		this.sustitutoMesa2 = sustitutoMesa2;
	}

	private Long idRepudio;
	private Long versionNumber;

	public Long getIdRepudio() {
		return idRepudio;
	}

	public void setIdRepudio(Long idRepudio) {
		this.idRepudio = idRepudio;
	}

	public Long getVersionNumber() {
		return versionNumber;
	}

	public void setVersionNumber(Long versionNumber) {
		this.versionNumber = versionNumber;
	}

}
