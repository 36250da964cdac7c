/*
 * Holds, as a serializable bean, the identifiers of a department, its organization and its caId
 * entity, each with an es and an eu name, plus two more strings, procContrata and unidadGestora.
 * Every field is a String that starts null and is only read and written through its plain getter
 * and setter. No setter validates or derives anything, so callers fill the object field by field
 * and may leave any field unset.
 */
package es.seltedor.merlin.licitacion.commons.vo.entidad;

import java.io.Serializable;

public class DepartamentoVO implements Serializable{

    /**
     * Fixed at 1L, so adding or removing fields keeps the same stream identity. Values serialized
     * before such a change still deserialize, and fields absent from the stream are left null.
     */
    private static final long serialVersionUID = 1L;
    private String departmentId;
    private String organizationId;
    private String caId;
    private String esDepartamentName;
    private String euDepartementName;
    private String esOrganizationName;
    private String euOrganizationName;
    private String esCAName;
    private String euCAName;

    /**
     * Kept apart from the identifier and name fields, but handled the same way: stored exactly as
     * set, with no check on content.
     */
    private String procContrata;
    private String unidadGestora;

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getCaId() {
        return caId;
    }

    public void setCaId(String caId) {
        this.caId = caId;
    }

    public String getEsDepartamentName() {
        return esDepartamentName;
    }

    public void setEsDepartamentName(String esDepartamentName) {
        this.esDepartamentName = esDepartamentName;
    }

    public String getEuDepartementName() {
        return euDepartementName;
    }

    public void setEuDepartementName(String euDepartementName) {
        this.euDepartementName = euDepartementName;
    }

    public String getEsOrganizationName() {
        return esOrganizationName;
    }

    public void setEsOrganizationName(String esOrganizationName) {
        this.esOrganizationName = esOrganizationName;
    }

    public String getEuOrganizationName() {
        return euOrganizationName;
    }

    public void setEuOrganizationName(String euOrganizationName) {
        this.euOrganizationName = euOrganizationName;
    }

    public String getEsCAName() {
        return esCAName;
    }

    public void setEsCAName(String esCAName) {
        this.esCAName = esCAName;
    }

    public String getEuCAName() {
        return euCAName;
    }

    public void setEuCAName(String euCAName) {
        this.euCAName = euCAName;
    }

    public String getProcContrata() {
        return procContrata;
    }

    public void setProcContrata(String procContrata) {
        this.procContrata = procContrata;
    }

    public String getUnidadGestora() {
        return unidadGestora;
    }

    public void setUnidadGestora(String unidadGestora) {
        this.unidadGestora = unidadGestora;
    }


}
