/*
 * Holds a persistent alert definition: a description, a creation time, filter values, delivery
 * targets, a custom message, and entity, organism and department identifiers. It is a plain bean
 * whose accessors store and return values unchanged, with no validation. createDate is stamped at
 * construction, and getPrimaryKey exposes oid as the persistence key. toString renders every field
 * for logging.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.alerts;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

public class Alerts implements PersistentObject
{
    private Long oid; // Hibernate identifier
    private String descripcion;
    private Date createDate;
    /**
     * The four filter values are plain strings, and nothing here checks their format or content.
     */
    private String filterModuleId;
    private String filterUserId;
    private String filterOperationId;
    private String filterSeverity;
    /**
     * Delivery targets may be set in any combination or left null, since this class imposes no
     * rule between them.
     */
    private String sendToEmail;
    private String sendToMobile;
    private String sendToNoticeProfile;
    private String sendToNoticeUser;
    private String customMessage;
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

    /**
     * Stamps createDate with the current time, so a new alert carries a creation time before
     * setCreateDate is ever called; any later setCreateDate call replaces it.
     */
    public Alerts()
    {
         this.createDate = new Date();
    }

    /**
     * Sets both the identifier and the creation time. Passing null for oid gives the same state as
     * the no-argument constructor.
     */
    public Alerts(Long oid)
    {
        this.createDate = new Date();
        this.oid = oid;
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

    /**
     * Returns the stored Date instance itself, so changing it from outside changes this alert's
     * creation time.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Long getOid() {
        return oid;
    }

    public void setOid(Long oid) {
        this.oid = oid;
    }

    public String getCustomMessage() {
        return customMessage;
    }

    public void setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
    }

    /**
     * Prints every field and quotes the string values. Null fields appear as the text null; for
     * example, an alert without an identifier starts with Alerts{oid=null.
     */
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Alerts");
        sb.append("{oid=").append(oid);
        sb.append(", descripcion='").append(descripcion).append('\'');
        sb.append(", createDate=").append(createDate);
        sb.append(", filterModuleId='").append(filterModuleId).append('\'');
        sb.append(", filterUserId='").append(filterUserId).append('\'');
        sb.append(", filterOperationId='").append(filterOperationId).append('\'');
        sb.append(", filterSeverity='").append(filterSeverity).append('\'');
        sb.append(", customMessage='").append(customMessage).append('\'');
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
     * Returns oid as the key, which stays null until an identifier has been assigned.
     */
    public Serializable getPrimaryKey() {
        return this.getOid();
    }

	public String getFilterModuleId() {
		return filterModuleId;
	}

	public void setFilterModuleId(String filterModuleId) {
		this.filterModuleId = filterModuleId;
	}

	public String getFilterUserId() {
		return filterUserId;
	}

	public void setFilterUserId(String filterUserId) {
		this.filterUserId = filterUserId;
	}

	public String getFilterOperationId() {
		return filterOperationId;
	}

	public void setFilterOperationId(String filterOperationId) {
		this.filterOperationId = filterOperationId;
	}

	public String getFilterSeverity() {
		return filterSeverity;
	}

	public void setFilterSeverity(String filterSeverity) {
		this.filterSeverity = filterSeverity;
	}
}
