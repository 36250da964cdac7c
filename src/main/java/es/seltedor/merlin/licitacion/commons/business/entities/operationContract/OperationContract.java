/*
 * Serializable value holder for a link between a contract type and an operation, with a deletion
 * flag and creation and deletion dates. Every field has a getter and a setter.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.operationContract;

import java.io.Serializable;
import java.util.Date;

public class OperationContract implements Serializable {

	private Long oid;
	private Integer tipoContrato;
	private String operacion;
	private Integer borrado;
	private Date fechaCreacion;
	private Date fechaBorrado;
		
	public Long getOid() {
		return oid;
	}
	
	public Integer getTipoContrato() {
		return tipoContrato;
	}
	public void setTipoContrato(Integer tipoContrato) {
		this.tipoContrato = tipoContrato;
	}
	public String getOperacion() {
		return operacion;
	}
	public void setOperacion(String operacion) {
		this.operacion = operacion;
	}
	public Integer getBorrado() {
		return borrado;
	}
	public void setBorrado(Integer borrado) {
		this.borrado = borrado;
	}
	public Date getFechaCreacion() {
		return fechaCreacion;
	}
	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}
	public Date getFechaBorrado() {
		return fechaBorrado;
	}
	public void setFechaBorrado(Date fechaBorrado) {
		this.fechaBorrado = fechaBorrado;
	}
	
	/**
	 * Every field is printed in declaration order. A null field appears as "null", and the dates
	 * use Date's default string form, so the output is meant for logging, not parsing.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("OperationContract [oid=");
		builder.append(oid);
		builder.append(", tipoContrato=");
		builder.append(tipoContrato);
		builder.append(", operacion=");
		builder.append(operacion);
		builder.append(", borrado=");
		builder.append(borrado);
		builder.append(", fechaCreacion=");
		builder.append(fechaCreacion);
		builder.append(", fechaBorrado=");
		builder.append(fechaBorrado);
		builder.append("]");
		return builder.toString();
	}
	
	/**
	 * The identifier setter is placed after toString but works like the other setters. It lets
	 * code that loads records assign oid.
	 */
	public void setOid(Long oid) {
		this.oid = oid;
	}

}
