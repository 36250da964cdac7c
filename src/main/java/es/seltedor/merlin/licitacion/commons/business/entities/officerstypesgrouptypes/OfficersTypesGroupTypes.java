package es.seltedor.merlin.licitacion.commons.business.entities.officerstypesgrouptypes;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

/**
 * Representación de el objeto "OfficersTypesGroupTypes".
 *
 * <p>
 * Tenga cuidado si modifica algún método de este objeto porque el código está
 * expuesto a posibles weaving en tiempo de compilación y podrían no
 * funcionarle los cambios (y no saberlo sin saber por qué ni cuándo).
 * </p>
 */

public class OfficersTypesGroupTypes implements Serializable, PersistentObject {

    private static final long serialVersionUID = 8643404738293844765L;

    private Integer ID;
    private Integer groupTypeID;
    private Integer officerTypeID;
    private Date createDate;
    private Date modifyDate;
    /**
     * Zero marks an active row and 1 a dropped one, as the repository writes them;
     * isDroppedBoolean treats null as active.
     */
    private Integer dropped;

  
    /**
     * Returns the ID field as key; a new instance has none until the repository sets it after
     * saving.
     */
    public Serializable getPrimaryKey() {
        return ID;
    }
 

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public Integer getGroupTypeID() {
        return groupTypeID;
    }

    public void setGroupTypeID(Integer groupTypeID) {
        this.groupTypeID = groupTypeID;
    }

    public Integer getOfficerTypeID() {
        return officerTypeID;
    }

    public void setOfficerTypeID(Integer officerTypeID) {
        this.officerTypeID = officerTypeID;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Integer getDropped() {
        return dropped;
    }

    public void setDropped(Integer dropped) {
        this.dropped = dropped;
    }
    
    /**
     * Only a positive value counts as dropped: null, zero or negative give false, e.g. dropped=1
     * gives true, dropped=null gives false.
     */
    public boolean isDroppedBoolean() {
        boolean result=false;
        if (dropped!=null && dropped>0) result=true;
        return result;
    }

    public String toString() {
        return "OfficersTypesGroupTypes [ID=" + ID + ", groupTypeID=" + groupTypeID + ", officerTypeID=" + officerTypeID + ", createDate=" + createDate + ", modifyDate=" + modifyDate + ", dropped=" + dropped + "]";
    }


}
