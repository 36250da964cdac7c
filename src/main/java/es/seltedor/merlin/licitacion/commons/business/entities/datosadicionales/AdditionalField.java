/*
 * Persistent entity for an additional data field. It records the field's type, codes, name and
 * description, an optional boundary, creation and drop dates with a dropped flag, a master flag,
 * and the sets of values and contract links tied to it. Its Long id also serves as the primary key
 * for the persistence layer, and the rest of the class is plain getters and setters.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.datosadicionales;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class AdditionalField implements PersistentObject, java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private Long id;
	private AdditionalFieldType additionalFieldType;
	private String caId;
	private String prettyCode;
	private String name;
	private String description;
	private Long boundary;
	private Date createDate;
	private Date droppedDate;
	/**
	 * dropped is stored apart from droppedDate. Setting one does not change the other, so callers
	 * must keep the two consistent themselves.
	 */
	private boolean dropped;
	private boolean masterField;
	/**
	 * Both sets start empty rather than null, so a new instance can be iterated at once. The
	 * setters and the first long constructor replace them with whatever they are given, including
	 * null.
	 */
	private Set<AdditionalFieldValue> additionalFieldValues = new HashSet<AdditionalFieldValue>(0);
	private Set<ContractAdditionalField> contractAdditionalFields = new HashSet<ContractAdditionalField>(0);

	@Override
	public Serializable getPrimaryKey() {
		// Returns the same value as getId, so an instance that has no id yet gives null.
		return this.id;
	}
	
	public AdditionalField() {
	}

	/**
	 * Sets both collections but leaves boundary and droppedDate null.
	 */
	public AdditionalField(Long id, AdditionalFieldType additionalFieldType, String caId, String prettyCode,
			String name, String description, Date createDate, boolean dropped, boolean masterField,
			Set<AdditionalFieldValue> additionalFieldValues, Set<ContractAdditionalField> contractAdditionalFields) {
		this.id = id;
		this.additionalFieldType = additionalFieldType;
		this.caId = caId;
		this.prettyCode = prettyCode;
		this.name = name;
		this.description = description;
		this.createDate = createDate;
		this.dropped = dropped;
		this.masterField = masterField;
		this.additionalFieldValues = additionalFieldValues;
		this.contractAdditionalFields = contractAdditionalFields;
	}
	
	/**
	 * Fills boundary and droppedDate but leaves the two collections at their empty defaults.
	 */
	public AdditionalField(Long id, AdditionalFieldType additionalFieldType, String caId, String prettyCode,
			String name, String description, Long boundary, Date createDate, Date droppedDate, boolean dropped,
			boolean masterField) {
		this.id = id;
		this.additionalFieldType = additionalFieldType;
		this.caId = caId;
		this.prettyCode = prettyCode;
		this.name = name;
		this.description = description;
		this.boundary = boundary;
		this.createDate = createDate;
		this.droppedDate = droppedDate;
		this.dropped = dropped;
		this.masterField = masterField;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public AdditionalFieldType getAdditionalFieldType() {
		return additionalFieldType;
	}

	public void setAdditionalFieldType(AdditionalFieldType additionalFieldType) {
		this.additionalFieldType = additionalFieldType;
	}

	public String getCaId() {
		return caId;
	}

	public void setCaId(String caId) {
		this.caId = caId;
	}

	public String getPrettyCode() {
		return prettyCode;
	}

	public void setPrettyCode(String prettyCode) {
		this.prettyCode = prettyCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public Long getBoundary() {
		return boundary;
	}

	public void setBoundary(Long boundary) {
		this.boundary = boundary;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getDroppedDate() {
		return droppedDate;
	}

	public void setDroppedDate(Date droppedDate) {
		this.droppedDate = droppedDate;
	}

	public boolean isDropped() {
		return dropped;
	}

	public void setDropped(boolean dropped) {
		this.dropped = dropped;
	}
	
	public boolean isMasterField() {
		return masterField;
	}

	public void setMasterField(boolean masterField) {
		this.masterField = masterField;
	}

	/**
	 * Returns the stored set itself, so a caller that adds or removes entries changes this
	 * entity's collection.
	 */
	public Set<AdditionalFieldValue> getAdditionalFieldValues() {
		return this.additionalFieldValues;
	}

	/**
	 * Keeps the given set as is, without copying it, so later changes to that set show through
	 * this entity.
	 */
	public void setAdditionalFieldValues(Set<AdditionalFieldValue> additionalFieldValues) {
		this.additionalFieldValues = additionalFieldValues;
	}

	public Set<ContractAdditionalField> getContractAdditionalFields() {
		return contractAdditionalFields;
	}

	/**
	 * Like the value set, the contract links are stored by reference, and null is accepted.
	 */
	public void setContractAdditionalFields(Set<ContractAdditionalField> contractAdditionalFields) {
		this.contractAdditionalFields = contractAdditionalFields;
	}
	
}
