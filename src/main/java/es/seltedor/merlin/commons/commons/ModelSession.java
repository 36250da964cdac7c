package es.seltedor.merlin.commons.commons;

import java.io.Serializable;
import java.util.Locale;

/**
 * Contexto del usuario en la sesi&oacute;n: cliente, entidad, organizaci&oacute;n, departamento,
 * usuario e idioma. Lo usa la consulta de la configuraci&oacute;n multinivel. Se guarda como
 * atributo "_MODELSESSION_" de la sesi&oacute;n o de la petici&oacute;n.
 */
public class ModelSession implements Serializable {

  private static final long serialVersionUID = 1L;

  private String clientId = null;
  private String entityId = null;
  private String organizationId = null;
  private String departmentId = null;
  private String userId = null;
  private Locale userLocale = null;

  public ModelSession() {
  }

  public String getClientId() {
    return clientId;
  }

  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  public String getEntityId() {
    return entityId;
  }

  public void setEntityId(String entityId) {
    this.entityId = entityId;
  }

  public String getOrganizationId() {
    return organizationId;
  }

  public void setOrganizationId(String organizationId) {
    this.organizationId = organizationId;
  }

  public String getDepartmentId() {
    return departmentId;
  }

  public void setDepartmentId(String departmentId) {
    this.departmentId = departmentId;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public Locale getUserLocale() {
    return userLocale;
  }

  public void setUserLocale(Locale userLocale) {
    this.userLocale = userLocale;
  }
}
