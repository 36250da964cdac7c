/*
 * Carries search criteria for alerts, mirroring the Alerts fields with two differences: the single
 * creation date becomes a pair, fechaDesdeCreacion and fechaHastaCreacion, and there is no custom
 * message. It implements Serializable and has only the implicit no-argument constructor, so every
 * criterion starts null. Its accessors store and return values unchanged, with no checks.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.alerts;

import java.io.Serializable;
import java.util.Date;

/**
 * Unlike Alerts, this class sets no value on construction, so a fresh search has a null oid and
 * null dates.
 */
public class AlertsSearch implements Serializable{
    private Long oid;
    private String descripcion;
    /**
     * The two dates form the creation-date pair. Nothing here checks their order, so a start later
     * than the end is kept as given.
     */
    private Date fechaDesdeCreacion;
    private Date fechaHastaCreacion;
    private String filterModuleId;
    private String filterUserId;
    private String filterOperationId;
    private String filterSeverity;
    /**
     * The delivery-target criteria use the same String types as the matching Alerts fields, so
     * values can be copied across without conversion.
     */
    private String sendToEmail;
    private String sendToMobile;
    private String sendToNoticeProfile;
    private String sendToNoticeUser;
    /**
     * The entity, organism and department identifiers are held as strings, like their Alerts
     * counterparts.
     */
    private String cifEntidad;
    private String idOrganismo;
    private String idDepartamento;

    public String getCifEntidad() {
        return cifEntidad;
    }

    public void setCifEntidad(String cifEntidad) {
        this.cifEntidad = cifEntidad;
    }

    public String getIdOrganismo() {
        return idOrganismo;
    }

    public void setIdOrganismo(String idOrganismo) {
        this.idOrganismo = idOrganismo;
    }

    public String getIdDepartamento() {
        return idDepartamento;
    }

    public void setIdDepartamento(String idDepartamento) {
        this.idDepartamento = idDepartamento;
    }

    public String getSendToNoticeUser() {
        return sendToNoticeUser;
    }

    public void setSendToNoticeUser(String sendToNoticeUser) {
        this.sendToNoticeUser = sendToNoticeUser;
    }

    public String getSendToNoticeProfile() {
        return sendToNoticeProfile;
    }

    public void setSendToNoticeProfile(String sendToNoticeProfile) {
        this.sendToNoticeProfile = sendToNoticeProfile;
    }

    public String getSendToMobile() {
        return sendToMobile;
    }

    public void setSendToMobile(String sendToMobile) {
        this.sendToMobile = sendToMobile;
    }

    public String getSendToEmail() {
        return sendToEmail;
    }

    public void setSendToEmail(String sendToEmail) {
        this.sendToEmail = sendToEmail;
    }

    public String getFilterSeverity() {
		return this.filterSeverity;
	}

	public void setFilterSeverity(String filterSeverity) {
		this.filterSeverity = filterSeverity;
	}

	public String getFilterOperationId() {
		return this.filterOperationId;
	}

	public void setFilterOperationId(String filterOperationId) {
		this.filterOperationId = filterOperationId;
	}

	public String getFilterUserId() {
		return this.filterUserId;
	}

	public void setFilterUserId(String filterUserId) {
		this.filterUserId = filterUserId;
	}

	public String getFilterModuleId() {
		return this.filterModuleId;
	}

	public void setFilterModuleId(String filterModuleId) {
		this.filterModuleId = filterModuleId;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	/**
	 * Lists every criterion, including both dates. Null values print as the text null; for
	 * example, a fresh search shows oid='null'.
	 */
	public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AlertsSearch");
        sb.append("[descripcion='").append(descripcion);
        sb.append(", oid='").append(oid).append('\'');
        sb.append(", filterModuleId='").append(filterModuleId).append('\'');
        sb.append(", filterUserId='").append(filterUserId).append('\'');
        sb.append(", filterOperationId='").append(filterOperationId).append('\'');
        sb.append(", filterSeverity='").append(filterSeverity).append('\'');
        sb.append(", fechaDesdeCreacion='").append(fechaDesdeCreacion).append('\'');
        sb.append(", fechaHastaCreacion='").append(fechaHastaCreacion).append('\'');
        sb.append(", sendToEmail='").append(sendToEmail).append('\'');
        sb.append(", sendToMobile='").append(sendToMobile).append('\'');
        sb.append(", sendToNoticeProfile='").append(sendToNoticeProfile).append('\'');
        sb.append(", sendToNoticeUser='").append(sendToNoticeUser).append('\'');
        sb.append(", cifEntidad='").append(cifEntidad).append('\'');
        sb.append(", idOrganismo='").append(idOrganismo).append('\'');
        sb.append(", idDepartamento='").append(idDepartamento).append('\'');
        sb.append('}');
        return sb.toString();
    }

	/**
	 * Returns the stored Date instance rather than a copy, so changes made through it alter the
	 * criteria.
	 */
	public Date getFechaDesdeCreacion() {
		return fechaDesdeCreacion;
	}

	/**
	 * Keeps the caller's Date reference as is, so if the caller later changes that Date, this
	 * criterion changes too.
	 */
	public void setFechaDesdeCreacion(Date fechaDesadeCreacion) {
		this.fechaDesdeCreacion = fechaDesadeCreacion;  
	}

	public Date getFechaHastaCreacion() {
		return fechaHastaCreacion;
	}

	public void setFechaHastaCreacion(Date fechaHastaCreacion) {
		this.fechaHastaCreacion = fechaHastaCreacion;
	}

	/**
	 * The identifier is a criterion like the others and is null unless set.
	 */
	public Long getOid() {
		return oid;
	}

	public void setOid(Long oid) {
		this.oid = oid;
	}
}
