/*
 * Persistent document template made of a name, file name, description and Blob content. It is tied
 * to a TemplateType and a caId string and carries create and drop dates, a dropped flag and the
 * set of ContractDocumentTemplate links that refer to it. getPrimaryKey exposes the Long id to the
 * persistence layer. Every accessor stores and returns references directly, so callers share the
 * Blob, the dates and the set with the entity.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.plantillas;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.sql.Blob;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Plantillas de contrato
 */
@SuppressWarnings("rawtypes")
public class DocumentTemplate implements PersistentObject, Serializable {

	// Fields

	private static final long serialVersionUID = 1L;
	private Long id;
	private TemplateType templateType;
	private String caId;
	private String name;
	private String fileName;
	private String description;
	/**
	 * The content is kept as a java.sql.Blob, not a byte array, so reading it goes through the
	 * Blob's own methods.
	 */
	private Blob template;
	private Date createDate;
	private Date droppedDate;
	private boolean dropped;
	/**
	 * Starts as an empty set, so an instance from the default or full constructor returns an empty
	 * set rather than null from getContractDocumentTemplates.
	 */
	private Set<ContractDocumentTemplate> contractDocumentTemplates = new HashSet<ContractDocumentTemplate>(
			0);

	// Constructors

	/** default constructor */
	public DocumentTemplate() {
	}

	/** minimal constructor */
	public DocumentTemplate(Long id, TemplateType templateType, String caId,
			String name, String fileName, String description, Blob template,
			Date createDate, boolean dropped,
			Set<ContractDocumentTemplate> contractDocumentTemplates) {
		this.id = id;
		this.templateType = templateType;
		this.caId = caId;
		this.name = name;
		this.fileName = fileName;
		this.description = description;
		this.template = template;
		this.createDate = createDate;
		this.dropped = dropped;
		// Although labelled minimal, this is the constructor that takes the link set. It replaces
		// the initial empty set with the argument, which may be null, and it leaves droppedDate
		// null.
		this.contractDocumentTemplates = contractDocumentTemplates;
	}

	/** full constructor */
	public DocumentTemplate(Long id, TemplateType templateType, String caId,
			String name, String fileName, String description, Blob template,
			Date createDate, Date droppedDate, boolean dropped) {
		// This constructor takes droppedDate but no link set, so the field keeps its initial empty
		// HashSet.
		this.id = id;
		this.templateType = templateType;
		this.caId = caId;
		this.name = name;
		this.fileName = fileName;
		this.description = description;
		this.template = template;
		this.createDate = createDate;
		this.droppedDate = droppedDate;
		this.dropped = dropped;
	}

	// Property accessors


	@Override
	public Serializable getPrimaryKey() {
		return this.id;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public TemplateType getTemplateType() {
		return this.templateType;
	}

	public void setTemplateType(TemplateType templateType) {
		this.templateType = templateType;
	}

	public String getCaId() {
		return this.caId;
	}

	public void setCaId(String caId) {
		this.caId = caId;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Blob getTemplate() {
		return this.template;
	}

	public void setTemplate(Blob template) {
		this.template = template;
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

	public Set<ContractDocumentTemplate> getContractDocumentTemplates() {
		// Returns the live set, so adding or removing entries changes this entity directly. The
		// added ContractDocumentTemplate's documentTemplate is not set by this class.
		return this.contractDocumentTemplates;
	}

	public void setContractDocumentTemplates(
			Set<ContractDocumentTemplate> contractDocumentTemplates) {
		this.contractDocumentTemplates = contractDocumentTemplates;
	}

}
