package es.seltedor.merlin.licitacion.commons.business.entities.openEvaluation;

import java.io.Serializable;

/**
 * Open evaluation record. Only rows with dropped equal to 0 are returned by
 * OpenEvaluationDaoHibernate.findAll.
 */
public class OpenEvaluation implements Serializable {

    private String id;
    private String description;
    private java.util.Date createDate;

    /**
     * Compared with 0 in findAll; rows holding any other value, or null, are left out of that
     * list.
     */
    private Integer dropped;

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }
    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }
    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }
    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * @return the createDate
     */
    public java.util.Date getCreateDate() {
        return createDate;
    }
    /**
     * @param createDate the createDate to set
     */
    public void setCreateDate(java.util.Date createDate) {
        this.createDate = createDate;
    }
    /**
     * @return the dropped
     */
    public Integer getDropped() {
        return dropped;
    }
    /**
     * @param dropped the dropped to set
     */
    public void setDropped(Integer dropped) {
        this.dropped = dropped;
    }


}
