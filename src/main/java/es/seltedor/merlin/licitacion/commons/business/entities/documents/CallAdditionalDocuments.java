/*
 * Holds one additional document tied to an idExpediente value: its template type, names, the
 * document content, signature data, creation and drop dates, and a drop flag. Every getter and
 * setter, and the full constructor, goes through a matching $javassist_read_ or $javassist_write_
 * method. That method uses the plain field while no FieldHandler is set and otherwise routes the
 * access through the handler. Because the class implements FieldHandled, Hibernate's javassist
 * bytecode support can install that handler so that lazily mapped properties are fetched only when
 * read.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.documents;

import es.seltedor.common.util.persistance.PersistentObject;
import es.seltedor.merlin.licitacion.commons.business.entities.plantillas.TemplateType;

import java.io.Serializable;
import java.sql.Blob;
import java.sql.Clob;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * PersistentObject is met through getPrimaryKey and FieldHandled through the handler getter and
 * setter. Serialization covers the data fields but not the transient handler.
 */
public class CallAdditionalDocuments implements PersistentObject, Serializable, FieldHandled{

	private static final long serialVersionUID = 1L;
	
	private Long id;
	private Integer idExpediente;
	private TemplateType templateType;	
	private String name;	
	private String fileName;
	private String description;
	/**
	 * These are JDBC Blob and Clob values, which are only guaranteed valid within the transaction
	 * that produced them. Read their content before that transaction ends.
	 */
	private Blob document;
	private Clob signature;
	private Clob signatureTimeStamp;	
	private Blob signatureOcsp;
	/**
	 * Nothing in this class fills these dates automatically, so callers supply the creation and
	 * drop times.
	 */
	private Date createDate;
	private Date droppedDate;
	/**
	 * A primitive boolean, so a new instance starts as not dropped. setDropped does not touch
	 * droppedDate, so callers set both.
	 */
	private boolean dropped;


	/**
	 * No-argument constructor needed by Hibernate to instantiate the entity; no handler is set
	 * yet, so all fields keep their Java defaults.
	 */
	public CallAdditionalDocuments(){}


	public CallAdditionalDocuments(Long id, Integer idExpediente,
			TemplateType templateType, String name, String fileName,
			String description, Blob document, Clob signature,
			Clob signatureTimeStamp, Blob signatureOcsp, Date createDate,
			Date droppedDate, boolean dropped) {
		// Each argument is stored through its write method. The handler field is still null during
		// construction, so every call here falls through to a direct field assignment.
		super();
		$javassist_write_id(id);
		$javassist_write_idExpediente(idExpediente);
		$javassist_write_templateType(templateType);
		$javassist_write_name(name);
		$javassist_write_fileName(fileName);
		$javassist_write_description(description);
		$javassist_write_document(document);
		$javassist_write_signature(signature);
		$javassist_write_signatureTimeStamp(signatureTimeStamp);
		$javassist_write_signatureOcsp(signatureOcsp);
		$javassist_write_createDate(createDate);
		$javassist_write_droppedDate(droppedDate);
		$javassist_write_dropped(dropped);
	}


	/**
	 * Goes through getId rather than the field, so an installed handler also sees primary key
	 * reads.
	 */
	public Serializable getPrimaryKey() {
		return  getId() ;
	}	



	/**
	 * @return the id
	 */
	public Long getId() {
		return $javassist_read_id();
	}


	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		$javassist_write_id(id);
	}


	/**
	 * @return the templateType
	 */
	public TemplateType getTemplateType() {
		return $javassist_read_templateType();
	}


	/**
	 * @param templateType the templateType to set
	 */
	public void setTemplateType(TemplateType templateType) {
		$javassist_write_templateType(templateType);
	}


	/**
	 * @return the name
	 */
	public String getName() {
		return $javassist_read_name();
	}


	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		$javassist_write_name(name);
	}


	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return $javassist_read_fileName();
	}


	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		$javassist_write_fileName(fileName);
	}


	/**
	 * @return the idExpediente
	 */
	public Integer getIdExpediente() {
		return $javassist_read_idExpediente();
	}


	/**
	 * @param idExpediente the idExpediente to set
	 */
	public void setIdExpediente(Integer idExpediente) {
		$javassist_write_idExpediente(idExpediente);
	}


	/**
	 * @return the document
	 */
	public Blob getDocument() {
		return $javassist_read_document();
	}


	/**
	 * @param document the document to set
	 */
	public void setDocument(Blob document) {
		$javassist_write_document(document);
	}
	

	/**
	 * @return the signature
	 */
	public Clob getSignature() {
		return $javassist_read_signature();
	}


	/**
	 * @param signature the signature to set
	 */
	public void setSignature(Clob signature) {
		$javassist_write_signature(signature);
	}


	/**
	 * @return the signatureTimeStamp
	 */
	public Clob getSignatureTimeStamp() {
		return $javassist_read_signatureTimeStamp();
	}


	/**
	 * @param signatureTimeStamp the signatureTimeStamp to set
	 */
	public void setSignatureTimeStamp(Clob signatureTimeStamp) {
		$javassist_write_signatureTimeStamp(signatureTimeStamp);
	}


	/**
	 * @return the signatureOcsp
	 */
	public Blob getSignatureOcsp() {
		return $javassist_read_signatureOcsp();
	}


	/**
	 * @param signatureOcsp the signatureOcsp to set
	 */
	public void setSignatureOcsp(Blob signatureOcsp) {
		$javassist_write_signatureOcsp(signatureOcsp);
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return $javassist_read_description();
	}


	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		$javassist_write_description(description);
	}


	/**
	 * @return the createDate
	 */
	public Date getCreateDate() {
		return $javassist_read_createDate();
	}


	/**
	 * @param createDate the createDate to set
	 */
	public void setCreateDate(Date createDate) {
		$javassist_write_createDate(createDate);
	}


	/**
	 * @return the droppedDate
	 */
	public Date getDroppedDate() {
		return $javassist_read_droppedDate();
	}


	/**
	 * @param droppedDate the droppedDate to set
	 */
	public void setDroppedDate(Date droppedDate) {
		$javassist_write_droppedDate(droppedDate);
	}


	/**
	 * @return the dropped
	 */
	public boolean isDropped() {
		return $javassist_read_dropped();
	}


	/**
	 * @param dropped the dropped to set
	 */
	public void setDropped(boolean dropped) {
		$javassist_write_dropped(dropped);
	}
	
	
	
	/************************************************************************************
	 ********************************* LAZY FILEDS **************************************
	 ************************************************************************************/

	/**
	 * Clase que proporciona el comportamiento necesario para el lazy loading de las propiedas tipo clob/blob asociadas
	 * a la clase CallAdditionalDocuments.
	 */
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;
 
	/**
	 * Every read and write method checks this on each call. The field is transient, so a
	 * deserialized copy has no handler and uses the plain fields until one is set again.
	 */
	public FieldHandler getFieldHandler() {
		return this.$JAVASSIST_READ_WRITE_HANDLER;
	}
 	/**
 	 * Installing a handler redirects all later reads and writes through it, and setting null
 	 * returns the object to direct field access.
 	 */
 	public void setFieldHandler(FieldHandler handler) {
		$JAVASSIST_READ_WRITE_HANDLER = handler;
		
	}

	
	/**
	 * Métdodos específicos para el lazy loading
	 * 
	 */
	
	public Long $javassist_read_id() {
			    // The handler receives the current field value, and the getter returns whatever
			    // the handler gives back. The read itself never updates the field.
			    if (getFieldHandler() == null) return id;
			    return (Long) getFieldHandler().readObject(this, "id", id);
	}

	public void $javassist_write_id(Long id) {
	// With a handler, the field stores the handler's return value rather than the argument, so the
	// handler decides what is actually kept.
	if (getFieldHandler() == null) this.id = id;
	else this.id = (Long) getFieldHandler().writeObject(this, "id", this.id, id);		
	}	
	
	public Integer $javassist_read_idExpediente() {
		    if (getFieldHandler() == null) return idExpediente;
		    // The string literal is the property name the handler works with. Renaming a field
		    // means updating this literal and the one in the matching write method.
		    return (Integer) getFieldHandler().readObject(this, "idExpediente", idExpediente);
	}

	public void $javassist_write_idExpediente(Integer idExpediente) {
	if (getFieldHandler() == null) this.idExpediente = idExpediente;
else this.idExpediente = (Integer) getFieldHandler().writeObject(this, "idExpediente", this.idExpediente, idExpediente);		
	}	
	
	public TemplateType $javassist_read_templateType() {
		    if (getFieldHandler() == null) return templateType;
		    return (TemplateType) getFieldHandler().readObject(this, "templateType", templateType);
	}

	public void $javassist_write_templateType(TemplateType templateType) {
	if (getFieldHandler() == null) this.templateType = templateType;
else this.templateType = (TemplateType) getFieldHandler().writeObject(this, "templateType", this.templateType, templateType);		
	}	
	
	public String $javassist_read_name() {
		    if (getFieldHandler() == null) return name;
		    return (String) getFieldHandler().readObject(this, "name", name);
	}

	public void $javassist_write_name(String name) {
	if (getFieldHandler() == null) this.name = name;
else this.name = (String) getFieldHandler().writeObject(this, "name", this.name, name);		
	}	
	
	public String $javassist_read_fileName() {
		    if (getFieldHandler() == null) return fileName;
		    return (String) getFieldHandler().readObject(this, "fileName", fileName);
	}

	public void $javassist_write_fileName(String fileName) {
	if (getFieldHandler() == null) this.fileName = fileName;
else this.fileName = (String) getFieldHandler().writeObject(this, "fileName", this.fileName, fileName);		
	}	
	
	public String $javassist_read_description() {
		    if (getFieldHandler() == null) return description;
		    return (String) getFieldHandler().readObject(this, "description", description);
	}

	public void $javassist_write_description(String description) {
	if (getFieldHandler() == null) this.description = description;
else this.description = (String) getFieldHandler().writeObject(this, "description", this.description, description);		
	}	
	
	/**
	 * Reading the document content is the point where a lazily mapped Blob is fetched through the
	 * handler; without a handler the stored value is returned as is.
	 */
	public Blob $javassist_read_document() {
		    if (getFieldHandler() == null) return document;
		    return (Blob) getFieldHandler().readObject(this, "document", document);
	}

	public void $javassist_write_document(Blob document) {
	if (getFieldHandler() == null) this.document = document;
else this.document = (Blob) getFieldHandler().writeObject(this, "document", this.document, document);		
	}	
	
	public Clob $javassist_read_signature() {
		    if (getFieldHandler() == null) return signature;
		    // The signature and its time stamp are text (Clob), while the OCSP data below is
		    // binary (Blob). If the handler returns another type, the cast fails with a
		    // ClassCastException.
		    return (Clob) getFieldHandler().readObject(this, "signature", signature);
	}

	public void $javassist_write_signature(Clob signature) {
	if (getFieldHandler() == null) this.signature = signature;
else this.signature = (Clob) getFieldHandler().writeObject(this, "signature", this.signature, signature);		
	}		

	public Clob $javassist_read_signatureTimeStamp() {
		    if (getFieldHandler() == null) return signatureTimeStamp;
		    return (Clob) getFieldHandler().readObject(this, "signatureTimeStamp", signatureTimeStamp);
	}

	public void $javassist_write_signatureTimeStamp(Clob signatureTimeStamp) {
	if (getFieldHandler() == null) this.signatureTimeStamp = signatureTimeStamp;
else this.signatureTimeStamp = (Clob) getFieldHandler().writeObject(this, "signatureTimeStamp", this.signatureTimeStamp, signatureTimeStamp);		
	}	

	public Blob $javassist_read_signatureOcsp() {
		    if (getFieldHandler() == null) return signatureOcsp;
		    return (Blob) getFieldHandler().readObject(this, "signatureOcsp", signatureOcsp);
	}

	public void $javassist_write_signatureOcsp(Blob signatureOcsp) {
	if (getFieldHandler() == null) this.signatureOcsp = signatureOcsp;
else this.signatureOcsp = (Blob) getFieldHandler().writeObject(this, "signatureOcsp", this.signatureOcsp, signatureOcsp);		
	}	
	
	public Date $javassist_read_createDate() {
		    // Without a handler, the getter returns the field's own Date object, so mutating it
		    // changes this entity without passing through the write method.
		    if (getFieldHandler() == null) return createDate;
		    return (Date) getFieldHandler().readObject(this, "createDate", createDate);
	}

	public void $javassist_write_createDate(Date createDate) {
	if (getFieldHandler() == null) this.createDate = createDate;
else this.createDate = (Date) getFieldHandler().writeObject(this, "createDate", this.createDate, createDate);		
	}	
	
	public Date $javassist_read_droppedDate() {
		    if (getFieldHandler() == null) return droppedDate;
		    return (Date) getFieldHandler().readObject(this, "droppedDate", droppedDate);
	}

	public void $javassist_write_droppedDate(Date droppedDate) {
	if (getFieldHandler() == null) this.droppedDate = droppedDate;
else this.droppedDate = (Date) getFieldHandler().writeObject(this, "droppedDate", this.droppedDate, droppedDate);		
	}	
	
	public boolean $javassist_read_dropped() {
		    if (getFieldHandler() == null) return dropped;
		    // readBoolean keeps the primitive path, so no boxing takes place and no null can reach
		    // the boolean result.
		    return (boolean) getFieldHandler().readBoolean(this, "dropped", dropped);
	}

	public void $javassist_write_dropped(boolean dropped) {
	// writeBoolean receives the old and new flag, and its return value becomes the stored flag.
	if (getFieldHandler() == null) this.dropped = dropped;
else this.dropped = (boolean) getFieldHandler().writeBoolean(this, "dropped", this.dropped, dropped);		
	}	
}
