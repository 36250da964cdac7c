package es.seltedor.merlin.licitacion.commons.business.entities.officerstypes;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

/**
 * Persistent officer type whose primary key is its id.
 */
public class OfficersTypes implements Serializable, PersistentObject {
	
    /**
     * Keep this value unchanged so that serialized instances remain compatible.
     */
    private static final long serialVersionUID = 3358459661846788473L;

    private Integer id;
    private String name;
    private String name2;
    private String name3;
    private Integer numberRequired;
    private String required;
    private Date createDate;
    private Date droppedDate;
    private Date updateDate;
    private String updateUser;
    private Integer orderNum;
    
    
	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the name2
	 */
	public String getName2() {
		return name2;
	}
	/**
	 * @param name2 the name2 to set
	 */
	public void setName2(String name2) {
		this.name2 = name2;
	}
	/**
	 * @return the name3
	 */
	public String getName3() {
		return name3;
	}
	/**
	 * @param name3 the name3 to set
	 */
	public void setName3(String name3) {
		this.name3 = name3;
	}
	/**
	 * @return the numberRequired
	 */
	public Integer getNumberRequired() {
		return numberRequired;
	}
	/**
	 * @param numberRequired the numberRequired to set
	 */
	public void setNumberRequired(Integer numberRequired) {
		this.numberRequired = numberRequired;
	}
	/**
	 * @return the required
	 */
	public String getRequired() {
		return required;
	}
	/**
	 * @param required the required to set
	 */
	public void setRequired(String required) {
		this.required = required;
	}
	/**
	 * @return the createDate
	 */
	public Date getCreateDate() {
		return createDate;
	}
	/**
	 * @param createDate the createDate to set
	 */
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	/**
	 * @return the droppedDate
	 */
	public Date getDroppedDate() {
		return droppedDate;
	}
	/**
	 * @param droppedDate the droppedDate to set
	 */
	public void setDroppedDate(Date droppedDate) {
		this.droppedDate = droppedDate;
	}
	/**
	 * @return the updateDate
	 */
	public Date getUpdateDate() {
		return updateDate;
	}
	/**
	 * @param updateDate the updateDate to set
	 */
	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}
	/**
	 * @return the updateUser
	 */
	public String getUpdateUser() {
		return updateUser;
	}
	/**
	 * @param updateUser the updateUser to set
	 */
	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}
	/**
	 * @return the orderNum
	 */
	public Integer getOrderNum() {
		return orderNum;
	}
	/**
	 * @param orderNum the orderNum to set
	 */
	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}
	@Override
	public Serializable getPrimaryKey() {
		return id;
	}
	@Override
	public String toString() {
		return "OfficersTypes [id=" + id + ", name=" + name + ", numberRequired=" + numberRequired + ", required="
				+ required + ", createDate=" + createDate + ", droppedDate=" + droppedDate + ", orderNum=" + orderNum
				+ "]";
	}
	
	
    
    
}
