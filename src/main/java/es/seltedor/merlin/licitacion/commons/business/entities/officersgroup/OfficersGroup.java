package es.seltedor.merlin.licitacion.commons.business.entities.officersgroup;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable data holder for a group, with no logic. Every field is an object type, so any of
 * them may be null, including groupID, dropped and groupTypeId.
 */
public class OfficersGroup implements Serializable{

    private Integer groupID;
    private Date createDate;
    private Date droppedDate;
    private Integer dropped;

    private String caID;

    /** nullable persistent field */
    private String groupName;

     /** nullable persistent field */
    private String departmentId;

    /** nullable persistent field */
    private String organization_id;

    /** nullable persistent field */
    private Integer groupTypeId;


    /**
     * Retorna Identificador grupo.
     *
     * @return Identificador grupo
     */
    public Integer getGroupID() {
        return groupID;
    }

    /**
     * Modifica el Identificador grupo.
     *
     * @param groupID Identificador grupo
     */
    public void setGroupID(Integer groupID) {
        this.groupID = groupID;
    }



    /**
     * Retorna Codigo identificador autoridad certif.
     *
     * @return Codigo identificador autoridad certif
     */
    public String getCaID() {
        return caID;
    }

    /**
     * Modifica el Codigo identificador autoridad certif.
     *
     * @param caID Codigo identificador autoridad certif
     */
    public void setCaID(String caID) {
        this.caID = caID;
    }


    /**
     * Retorna Nombre del grupo.
     *
     * @return Nombre del grupo
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * Modifica el Nombre del grupo.
     *
     * @param groupName Nombre del grupo
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    

   

   
    /**
     * Returns the stored Date itself. Changing the returned object changes this bean's createDate.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * Same as createDate: the stored Date is returned directly.
     */
    public Date getDroppedDate() {
        return droppedDate;
    }

    public void setDroppedDate(Date droppedDate) {
        this.droppedDate = droppedDate;
    }

    public Integer getDropped() {
        return dropped;
    }

    public void setDropped(Integer dropped) {
        this.dropped = dropped;
    }

  
    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    /**
     * The accessors keep the underscore, so the property name is organization_id.
     */
    public String getOrganization_id() {
        return organization_id;
    }

    public void setOrganization_id(String organization_id) {
        this.organization_id = organization_id;
    }

    public Integer getGroupTypeId() {
        return groupTypeId;
    }

    public void setGroupTypeId(Integer groupTypeId) {
        this.groupTypeId = groupTypeId;
    }


   

    

    

    
}
