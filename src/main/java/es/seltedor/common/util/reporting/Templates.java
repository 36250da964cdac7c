package es.seltedor.common.util.reporting;

/**
 * Nombres de las plantillas de reporting por nivel
 */
public class Templates {

	private String templateDepartment;
	private String templateOrganization;
	private String templateEntity;
	private String templateDefault;

	/**
	 * @return the templateDepartment
	 */
	public String getTemplateDepartment() {
		return templateDepartment;
	}
	/**
	 * @param templateDepartment the templateDepartment to set
	 */
	public void setTemplateDepartment(String templateDepartment) {
		this.templateDepartment = templateDepartment;
	}
	/**
	 * @return the templateOrganization
	 */
	public String getTemplateOrganization() {
		return templateOrganization;
	}
	/**
	 * @param templateOrganization the templateOrganization to set
	 */
	public void setTemplateOrganization(String templateOrganization) {
		this.templateOrganization = templateOrganization;
	}
	/**
	 * @return the templateEntity
	 */
	public String getTemplateEntity() {
		return templateEntity;
	}
	/**
	 * @param templateEntity the templateEntity to set
	 */
	public void setTemplateEntity(String templateEntity) {
		this.templateEntity = templateEntity;
	}
	/**
	 * @return the templateDefault
	 */
	public String getTemplateDefault() {
		return templateDefault;
	}
	/**
	 * @param templateDefault the templateDefault to set
	 */
	public void setTemplateDefault(String templateDefault) {
		this.templateDefault = templateDefault;
	}

}
