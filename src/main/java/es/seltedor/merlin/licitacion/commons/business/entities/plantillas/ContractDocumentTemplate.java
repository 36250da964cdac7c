/*
 * Persistent link between a DocumentTemplate and a contract type id, with creation and drop dates
 * and a dropped flag. Its identity for the persistence layer is the Long id that getPrimaryKey
 * returns.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.plantillas;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

/**
 * Plantillas de contrato
 */
public class ContractDocumentTemplate implements PersistentObject,
		Serializable {

	private static final long serialVersionUID = 1L;
	// Fields

	private Long id;
	private DocumentTemplate documentTemplate;
	/**
	 * A primitive long, so an instance built with the default constructor holds 0 until it is set.
	 */
	private long contractTypeId;
	private Date createDate;
	/**
	 * Only the full constructor or setDroppedDate fills this. The minimal constructor leaves it
	 * null even when dropped is true, and no code keeps the date and the flag in agreement.
	 */
	private Date droppedDate;
	private boolean dropped;

	// Constructors

	/** default constructor */
	public ContractDocumentTemplate() {
	}

	/** minimal constructor */
	public ContractDocumentTemplate(Long id, DocumentTemplate documentTemplate,
			long contractTypeId, Date createDate, boolean dropped) {
		this.id = id;
		this.documentTemplate = documentTemplate;
		this.contractTypeId = contractTypeId;
		this.createDate = createDate;
		this.dropped = dropped;
	}

	/** full constructor */
	public ContractDocumentTemplate(Long id, DocumentTemplate documentTemplate,
			long contractTypeId, Date createDate, Date droppedDate,
			boolean dropped) {
		this.id = id;
		this.documentTemplate = documentTemplate;
		this.contractTypeId = contractTypeId;
		this.createDate = createDate;
		this.droppedDate = droppedDate;
		this.dropped = dropped;
	}

	// Property accessors


	@Override
	public Serializable getPrimaryKey() {
		// Returns the same Long as getId, which is null until an id is assigned.
		return this.id;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	

	public DocumentTemplate getDocumentTemplate() {
		return this.documentTemplate;
	}

	/**
	 * Assigns only this side of the link. The target's contractDocumentTemplates set is not
	 * updated here, so in memory both sides must be set by the caller.
	 */
	public void setDocumentTemplate(DocumentTemplate documentTemplate) {
		this.documentTemplate = documentTemplate;
	}

	public long getContractTypeId() {
		return this.contractTypeId;
	}

	public void setContractTypeId(long contractTypeId) {
		this.contractTypeId = contractTypeId;
	}

	

	public Date getCreateDate() {
		return this.createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	

	public Date getDroppedDate() {
		return this.droppedDate;
	}

	public void setDroppedDate(Date droppedDate) {
		this.droppedDate = droppedDate;
	}

	

	public boolean isDropped() {
		return this.dropped;
	}

	public void setDropped(boolean dropped) {
		this.dropped = dropped;
	}

}
