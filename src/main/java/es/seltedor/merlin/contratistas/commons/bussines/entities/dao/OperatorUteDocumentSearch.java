/*
 * Holds optional filters for OperatorUteDocument searches, where a null field means no filter. The
 * DAO's query builder reads oid as an exact match and type by its code. It lowercases
 * operatorUteId and matches it with like, and skips that filter when the text is null or empty.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.contratistas.commons.bussines.entities.OperatorUteDocumentTypeEnum;

import java.io.Serializable;

public class OperatorUteDocumentSearch implements Serializable {

	private Long oid;

	private OperatorUteDocumentTypeEnum type;

	private String operatorUteId;

	public Long getOid() {
		return oid;
	}

	public void setOid(Long oid) {
		this.oid = oid;
	}

	public OperatorUteDocumentTypeEnum getType() {
		return type;
	}

	public void setType(OperatorUteDocumentTypeEnum type) {
		this.type = type;
	}

	/**
	 * @return the operatorUteId
	 */
	public String getOperatorUteId() {
		return operatorUteId;
	}

	/**
	 * @param operatorUteId
	 *            the operatorUteId to set
	 */
	public void setOperatorUteId(String operatorUteId) {
		this.operatorUteId = operatorUteId;
	}

	/**
	 * Lists all three filters, including nulls, and the DAO's debug logs print this text.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("OperatorUteDocumentSearch [oid=");
		builder.append(oid);
		builder.append(", type=");
		builder.append(type);
		builder.append(", operatorUteId=");
		builder.append(operatorUteId);
		builder.append("]");
		return builder.toString();
	}

}
