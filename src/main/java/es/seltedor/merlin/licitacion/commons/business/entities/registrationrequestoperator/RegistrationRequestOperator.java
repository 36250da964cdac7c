/*
 * Holds one operator row of a registration request, keyed by the oid it shares with that request
 * together with the operator id. Its equality, hash code and primary key are all built from the
 * same two fields, oid and idOperador, while razonSocial and tipoEmpresa play no part in identity.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.registrationrequestoperator;

import es.seltedor.common.util.commons.Pair;
import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;

public class RegistrationRequestOperator implements PersistentObject,Serializable{
	private Long    	oid;
	private String 		idOperador;
	private String 		razonSocial;
	private Integer 	tipoEmpresa;
	
	
	
	public Long getOid() {
		return oid;
	}
	public void setOid(Long oid) {
		this.oid = oid;
	}
	public String getIdOperador() {
		return idOperador;
	}
	public void setIdOperador(String idOperador) {
		this.idOperador = idOperador;
	}
	public String getRazonSocial() {
		return razonSocial;
	}
	public void setRazonSocial(String razonSocial) {
		this.razonSocial = razonSocial;
	}
	
	public Integer getTipoEmpresa() {
		return tipoEmpresa;
	}
	public void setTipoEmpresa(Integer tipoEmpresa) {
		this.tipoEmpresa = tipoEmpresa;
	}
	
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("RegistrationRequestOperator [oid=");
		builder.append(oid);
		builder.append(", idOperador=");
		builder.append(idOperador);
		builder.append(", razonSocial=");
		builder.append(razonSocial);
		builder.append(", tipoEmpresa=");
		builder.append(tipoEmpresa);
		builder.append("]");
		return builder.toString();
	}
	@Override
	public Serializable getPrimaryKey() {
		 Pair<Long,String> salida = new Pair<Long,String>();
		 salida.setFirst(oid);
		 salida.setSecond(idOperador);
		return salida;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((idOperador == null) ? 0 : idOperador.hashCode());
		result = prime * result + ((oid == null) ? 0 : oid.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison rather than instanceof means a subclass instance never equals a
		// base instance.
		if (getClass() != obj.getClass())
			return false;
		RegistrationRequestOperator other = (RegistrationRequestOperator) obj;
		if (idOperador == null) {
			if (other.idOperador != null)
				return false;
		} else if (!idOperador.equals(other.idOperador))
			return false;
		if (oid == null) {
			if (other.oid != null)
				return false;
		} else if (!oid.equals(other.oid))
			return false;
		return true;
	}
	
	

}
