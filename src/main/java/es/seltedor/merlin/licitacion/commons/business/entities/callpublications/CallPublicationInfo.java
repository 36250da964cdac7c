/*
 * Holds the outcome of a publication attempt: a status, a date, a URL and an error description,
 * each changeable through its setter. New instances start in status NP. Equality, hashing and the
 * text form all use the same four fields.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callpublications;

import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.callpublications.enums.CPubInfoStatusEnum;

import java.io.Serializable;
import java.util.Date;

public class CallPublicationInfo implements Serializable {

	private CPubInfoStatusEnum status;
	private Date fecha;
	private String url;
	private String errorDesc;
	
	public CallPublicationInfo() {
		super();
		// Default status, so a newly built instance has a non-null status until a caller sets
		// another value.
		this.status = CPubInfoStatusEnum.NP;
	}
	
	public CPubInfoStatusEnum getStatus() {
		return status;
	}

	public void setStatus(CPubInfoStatusEnum status) {
		this.status = status;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public void setErrorDesc(String errorDes) {
		this.errorDesc = errorDes;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("(( CallPublicationInfo [");
		builder.append(url);
		builder.append(" // ");
		builder.append(errorDesc);
		builder.append(" // ");
		// The date goes through DateOperations with a null second argument, so the format it
		// yields is decided there.
		builder.append(DateOperations.toString(fecha, null));
		builder.append(" // ");
		builder.append(status);
		builder.append("] ))");
		return builder.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same four fields as equals, so equal instances hash alike; changing any field
		// after the object is stored in a hash set or used as a map key changes its hash.
		result = prime * result + ((errorDesc == null) ? 0 : errorDesc.hashCode());
		result = prime * result + ((fecha == null) ? 0 : fecha.hashCode());
		result = prime * result + ((status == null) ? 0 : status.hashCode());
		result = prime * result + ((url == null) ? 0 : url.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CallPublicationInfo other = (CallPublicationInfo) obj;
		if (errorDesc == null) {
			if (other.errorDesc != null)
				return false;
		} else if (!errorDesc.equals(other.errorDesc))
			return false;
		if (fecha == null) {
			if (other.fecha != null)
				return false;
		} else if (!fecha.equals(other.fecha))
			return false;
		// Enum constants are singletons, so identity comparison is enough and also handles null.
		if (status != other.status)
			return false;
		if (url == null) {
			if (other.url != null)
				return false;
		} else if (!url.equals(other.url))
			return false;
		return true;
	}
}
