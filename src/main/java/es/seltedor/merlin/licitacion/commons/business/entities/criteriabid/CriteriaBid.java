/*
 * A persistent record that ties one bid (idBid) to one criterion (idCriteria) and holds the value
 * given for that criterion. It also carries a version number, a baja marker and an off-limits
 * flag. getPrimaryKey exposes idCriteriaBid as the PersistentObject key, so that id identifies the
 * row.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.criteriabid;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;

public class CriteriaBid implements PersistentObject {

	private Long idCriteriaBid;

	private Long idBid;

	private Long idCriteria;

	private Double valueCriteria;

	private Long versionNumber;

	private String baja;

	/** 1 si el resultado de la fórmula quedó fuera de [minScore, maxScore] del criterio, 0 si no. */
	private Integer scoreOffLimits;

	/**
	 * Returns the same Long as getIdCriteriaBid, so the key stays null until an id is set.
	 */
	public Serializable getPrimaryKey() {
		return idCriteriaBid;
	}
	
	public Long getIdCriteriaBid() {
		return idCriteriaBid;
	}

	public void setIdCriteriaBid(Long idCriteriaBid) {
		this.idCriteriaBid = idCriteriaBid;
	}

	public Long getIdBid() {
		return idBid;
	}

	public void setIdBid(Long idBid) {
		this.idBid = idBid;
	}
	
	public Long getIdCriteria() {
		return idCriteria;
	}

	public void setIdCriteria(Long idCriteria) {
		this.idCriteria = idCriteria;
	}

	public Double getValueCriteria() {
		return valueCriteria;
	}
	
	public void setValueCriteria(Double valueCriteria) {
		this.valueCriteria = valueCriteria;
	}

	public Long getVersionNumber() {
		return versionNumber;
	}

	public void setVersionNumber(Long versionNumber) {
		this.versionNumber = versionNumber;
	}

	public String getBaja() {
		return baja;
	}

	public void setBaja(String baja) {
		this.baja = baja;
	}

	public Integer getScoreOffLimits() {
		return scoreOffLimits;
	}

	public void setScoreOffLimits(Integer scoreOffLimits) {
		this.scoreOffLimits = scoreOffLimits;
	}

	/**
	 * Writes every field except scoreOffLimits on one line, and null fields print as "null". For
	 * example, ids 5, 2 and 7 with value 3.5, version 1 and baja "0" give "Bid [idCriteriaBid = 5
	 * idBid = 2 idCriteria = 7 valueCriteria = 3.5 versionNumber = 1 baja = 0]".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Bid [");
		sb.append("idCriteriaBid = ").append(idCriteriaBid);
		sb.append(" idBid = ").append(idBid);
		sb.append(" idCriteria = ").append(idCriteria);
		sb.append(" valueCriteria = ").append(valueCriteria);
		sb.append(" versionNumber = ").append(versionNumber);
		sb.append(" baja = ").append(baja);
		sb.append("]");
		return sb.toString();
	}
	
}
