package es.seltedor.merlin.licitacion.commons.business.entities.officersgrouptypes;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

/**
 * Persistent group type whose dropped field is an integer flag rather than a boolean.
 */
public class OfficersGroupTypes implements Serializable, PersistentObject {
	private Integer ID;
	private String contractingAuthority;
	private String name;
	private String descriptionKey;
	private Integer isDefault;
	private Date createDate;
	private Date modifyDate;
	private Integer dropped;
	
	
	/**
	 * The key exposed through PersistentObject is ID. It is null until a value is set.
	 */
	public Serializable getPrimaryKey() {
		return ID;
	}


	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 6942952569809161114L;

	/**
	 * Constructor
	 */
	
	public OfficersGroupTypes() {
		super();
	}


	/**
	 * @return the ID
	 */
	public Integer getID() {
		return ID;
	}


	/**
	 * @param iD the ID to set
	 */
	public void setID(Integer iD) {
		ID = iD;
	}


	/**
	 * @return the contractingAuthority
	 */
	public String getContractingAuthority() {
		return contractingAuthority;
	}


	/**
	 * @param contractingAuthority the contractingAuthority to set
	 */
	public void setContractingAuthority(String contractingAuthority) {
		this.contractingAuthority = contractingAuthority;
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
	 * @return the descriptionKey
	 */
	public String getDescriptionKey() {
		return descriptionKey;
	}


	/**
	 * @param descriptionKey the descriptionKey to set
	 */
	public void setDescriptionKey(String descriptionKey) {
		this.descriptionKey = descriptionKey;
	}


	/**
	 * @return the isDefault
	 */
	public Integer getIsDefault() {
		return isDefault;
	}


	/**
	 * @param isDefault the isDefault to set
	 */
	public void setIsDefault(Integer isDefault) {
		this.isDefault = isDefault;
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
	 * @return the modifyDate
	 */
	public Date getModifyDate() {
		return modifyDate;
	}


	/**
	 * @param modifyDate the modifyDate to set
	 */
	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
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
	
	
	/**
	 * Si el valor de dropped > 0, devuelve true
	 * Si el valor de dropped == 0 o == null, devuelve false
	 * 
	 * @return boolean
	 */
	public boolean isDroppedBoolean() {
		// Any positive value counts as dropped. Null, zero and negatives do not, so 2 gives true
		// and -1 gives false.
		if (dropped != null && dropped > 0)
			return true;
		else
			return false;
	}

}
