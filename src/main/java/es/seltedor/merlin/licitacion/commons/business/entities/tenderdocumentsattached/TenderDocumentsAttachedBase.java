/*
 * Holds the fields of one attached-document record: identifiers, file metadata, the content bytes,
 * signature data and 0/1 status flags. It is an abstract base that implements Hibernate's
 * javassist FieldHandled and Serializable. Each public getter and setter delegates to a matching
 * $javassist_read_/$javassist_write_ pair. That pair checks the shared fieldHandler: when it is
 * null the private field is read or assigned directly, and otherwise the handler's readObject or
 * writeObject decides the value returned or stored. The constructor seeds three flags through
 * those same accessors, and toString reads a subset of the fields the same way.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentsattached;

import java.io.Serializable;
import java.sql.Blob;
import java.util.Date;

import org.hibernate.Hibernate;
import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Clase que implementa el objeto de dominio TenderDocumentsAttached.
 */
public abstract class TenderDocumentsAttachedBase implements FieldHandled, Serializable
{
    /**
	 * Identificador del documento asociado de la licitación
	 */
	private Long idAttachment;
    /**
     * Set only through setVersion, which passes through $javassist_write_version. Nothing else in
     * this class changes it, and toString prints it.
     */
    private Long version;
    /**
	 * Identificador de la licitación
	 */
	private Integer callId;
   
	/**
     * TIN del licitador
     */
    private String tendererTin;
    
    /**
     * Sobre de la licitación al que pertenece el documento
     */
    private String callEnvelope;
    
    /**
     * Nombre del fichero
     */
    private String name;
    
    /**
     * Descripción del documento que se va a añadir
     */
    private String description;
    /**
     * Path del fichero
     */
    private String path;
    /**
     * Tamaño del fichero en bytes
     */
    private String size;
    /**
     * Fecha de última actualización
     */
    private Date lastUpdateDate;
    
    /**
     * Documento
     */
    private byte[] document;


    /**
     * Hash del documento
     */
    private String hashDocument;
    /**
     * TIN del representante del licitador que firma digitalmente el documento.
     */
    private String representativeTin;
    /**
     * Nombre del representante del licitador
     */
    private String representativeName;
    /**
     * Firma digital del documento
     */
    private String signature;
    
    /**
     * Sello de tiempo de la firma, si hubo.
     */
    private byte[] timestamp;
    
    /**
     * Resultado de la firma.
     */
    private byte[] ocsp;

    
    /**
     * Identificador de la licitación en la plataforma de repudio
     */
    private Long idRepudiation;
    /**
     * Indica si la oferta está cifrada o no
     * 0: No está cifrada
     * 1: Sí está cifrada
     */
    private Integer cypher;
    /**
     * Indica si la oferta está subida o no
     * 0: No está subida
     * 1: Sí está subida
     */
    private Integer upload;
    /**
	 * Fecha en la que se cargó el documento asociado
	 */
    private Date createDate;
    /**
     * Indica la fecha en la que se eliminó el documento de la tabla, si no se eliminó quedará a nulo
     */
    private Date droppedDate;
    /**
	 * Indica si el documento está borrado o no.
     * 1: Borrado
     * 0: No borrado
	 */
    private Integer dropped;

    /**
     * Plain text with no default. toString leaves it out, as it does xmlOpeningDocument.
     */
    private String xmlDocument;
    private String xmlOpeningDocument;

    /**
     * Kept as a String, like signature, while the timestamp and ocsp data are byte arrays.
     */
    private String openingSignature;

    /**
     * Unlike cypher, upload and dropped, the constructor gives this no default, so a new instance
     * holds null here.
     */
    private Integer offerSubmit;

    /**
     * The only state that every accessor pair consults. Because it is transient, Java
     * serialization skips it, so a deserialized instance starts with a null handler and all
     * accessors fall back to plain field access.
     */
    private transient FieldHandler fieldHandler;

    /**
     * @return the offerSubmit
     */
    public Integer getOfferSubmit() {
        // May return null on a new instance, since offerSubmit is never defaulted.
        return this.$javassist_read_offerSubmit();
    }

    /**
     * @param offerSubmit the offerSubmit to set
     */
    public void setOfferSubmit(Integer offerSubmit) {
        // With a handler attached, the value stored is whatever writeObject returns, not
        // necessarily the argument.
        this.$javassist_write_offerSubmit(offerSubmit);
    }

    /**
     * Constructor
     */
    public TenderDocumentsAttachedBase()
    {
        // Valores por defecto
    	this.$javassist_write_cypher(0);
    	// Defaults cypher, upload and dropped to 0 instead of leaving them null. fieldHandler
    	// starts null and this class sets it nowhere before this body runs, so unless a subclass
    	// overrides getFieldHandler these writes land straight in the fields.
    	this.$javassist_write_upload(0);
    	// A later setFieldHandler call does not replay these writes, so a handler attached
    	// afterwards never sees the defaults being set.
    	this.$javassist_write_dropped(0);
    }

	/**
	 * @return the idAttachment
	 */
	public Long getIdAttachment() {
		// Null on a new instance until setIdAttachment is called; nothing in this class assigns an
		// identifier.
		return this.$javassist_read_idAttachment();
	}

	/**
	 * @param idAttachment the idAttachment to set
	 */
	public void setIdAttachment(Long idAttachment) {
		// Accepts null and performs no check, so an existing identifier can be cleared through
		// this setter.
		this.$javassist_write_idAttachment(idAttachment);
	}

	/**
	 * @return the callId
	 */
	public Integer getCallId() {
		// Returns the boxed Integer, so a caller that unboxes it to int gets a
		// NullPointerException while it is unset.
		return this.$javassist_read_callId();
	}

	/**
	 * @param callId the callId to set
	 */
	public void setCallId(Integer callId) {
		this.$javassist_write_callId(callId);
	}

	/**
	 * @return the tendererTin
	 */
	public String getTendererTin() {
        // Returns the stored String unchanged; no trimming or format check is done here.
        return this.$javassist_read_tendererTin();
    }

    /**
     * @param tendererTin the tendererTin to set
     */
    public void setTendererTin(String tendererTin) {
        this.$javassist_write_tendererTin(tendererTin);
    }

    /**
     * @return the callEnvelope
     */
    public String getCallEnvelope() {
        // No default and no check on the envelope text; null until it is set.
        return this.$javassist_read_callEnvelope();
    }

    /**
     * @param callEnvelope the callEnvelope to set
     */
    public void setCallEnvelope(String callEnvelope) {
        this.$javassist_write_callEnvelope(callEnvelope);
    }

    /**
     * @return the name
     */
    public String getName() {
        // File name only; the location is kept separately in path, and the two are never combined
        // here.
        return this.$javassist_read_name();
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.$javassist_write_name(name);
    }

    /**
     * @return the path
     */
    public String getPath() {
        // Stored as given; this class never builds or checks a file path from it.
        return this.$javassist_read_path();
    }

    /**
     * @param path the path to set
     */
    public void setPath(String path) {
        this.$javassist_write_path(path);
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return this.$javassist_read_description();
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.$javassist_write_description(description);
    }

    /**
     * @return the size
     */
    public String getSize() {
        // Size is text, so a value such as "2048" stays a String. Nothing here parses it or keeps
        // it in step with the length of document.
        return this.$javassist_read_size();
    }

    /**
     * @param size the size to set
     */
    public void setSize(String size) {
        this.$javassist_write_size(size);
    }

	/**
     * @return the lastUpdateDate
     */
    public Date getLastUpdateDate() {
        // With no handler, returns the stored Date reference itself, so changing it changes the
        // entity. No setter in this class refreshes it; callers must set it themselves.
        return this.$javassist_read_lastUpdateDate();
    }

    /**
     * @param lastUpdateDate the lastUpdateDate to set
     */
    public void setLastUpdateDate(Date lastUpdateDate) {
        // Other setters do not call this, so it changes only when it is set explicitly.
        this.$javassist_write_lastUpdateDate(lastUpdateDate);
    }

    /**
	 * @return the document
	 */
	public byte[] getDocument_2() {
        // Without a handler, the stored array itself is returned, so changing it changes the
        // entity's content.
        return this.$javassist_read_document();
    }

    /**
	 * @return the document, as the Blob that the readers of its XML take (null when there is none)
	 */
	public Blob getDocument() {
        // Reads the field once into a local, so the null test and the Blob creation work on the
        // same array even if a handler returns different values on separate reads.
        byte[] document = this.$javassist_read_document();
        // A new Blob wraps the bytes on every call. For example, a 3-byte document gives a Blob of
        // length 3, while a null document gives null rather than an empty Blob.
        return document == null ? null : Hibernate.createBlob(document);
    }

    /**
     * @param document the document to set
     */
    public void setDocument(byte[] document) {
        // With no handler, the caller's array is stored without a copy, so later changes to that
        // array show through getDocument_2 and in any Blob made afterwards.
        this.$javassist_write_document(document);
    }

    /**
	 * @return the hashDocument
	 */
	public String getHashDocument() {
		// The hash is a String kept apart from document; nothing here computes it or checks it
		// against the bytes.
		return this.$javassist_read_hashDocument();
	}

	/**
	 * @param hashDocument the hashDocument to set
	 */
	public void setHashDocument(String hashDocument) {
		// Setting the hash does not touch document, and setting document does not clear the hash;
		// callers keep the two consistent.
		this.$javassist_write_hashDocument(hashDocument);
	}

	/**
     * @return the representativeTin
     */
    public String getRepresentativeTin() {
        // Tax identifier of the signing representative, kept separately from tendererTin; the two
        // are never compared here.
        return this.$javassist_read_representativeTin();
    }

    /**
     * @param representativeTin the representativeTin to set
     */
    public void setRepresentativeTin(String representativeTin) {
        this.$javassist_write_representativeTin(representativeTin);
    }

    /**
     * @return the representativeName
     */
    public String getRepresentativeName() {
        // Null until set; no default comes from the constructor.
        return this.$javassist_read_representativeName();
    }

    /**
     * @param representativeName the representativeName to set
     */
    public void setRepresentativeName(String representativeName) {
        this.$javassist_write_representativeName(representativeName);
    }

    /**
     * @return the signature
     */
    public String getSignature() {
        // Returns the signature as text. The related timestamp and ocsp data use byte arrays
        // instead.
        return this.$javassist_read_signature();
    }

    /**
     * @param signature the signature to set
     */
    public void setSignature(String signature) {
        this.$javassist_write_signature(signature);
    }

    /**
	 * @return the timestamp
	 */
	public byte[] getTimestamp() {
        // With no handler, returns the stored array itself, not a copy.
        return this.$javassist_read_timestamp();
    }

    /**
     * @param timestamp the timestamp to set
     */
    public void setTimestamp(byte[] timestamp) {
        // Stores the array reference as given; null is accepted for a signature without a
        // timestamp.
        this.$javassist_write_timestamp(timestamp);
    }

    /**
	 * @return the ocsp
	 */
	public byte[] getOcsp() {
        // With no handler, returns the stored array, so a caller that changes it changes the
        // entity.
        return this.$javassist_read_ocsp();
    }

    /**
     * @param ocsp the ocsp to set
     */
    public void setOcsp(byte[] ocsp) {
        // Stores the array reference without copying or validation.
        this.$javassist_write_ocsp(ocsp);
    }

	/**
	 * @return the idRepudiation
	 */
	public Long getIdRepudiation() {
		// Null until set; unlike the flags, it gets no default.
		return this.$javassist_read_idRepudiation();
	}

	/**
	 * @param idRepudiation the idRepudiation to set
	 */
	public void setIdRepudiation(Long idRepudiation) {
		this.$javassist_write_idRepudiation(idRepudiation);
	}

	/**
	 * @return the cypher
	 */
	public Integer getCypher() {
		// Starts at 0 from the constructor, so it reads null only after setCypher(null) or a
		// handler that returns null.
		return this.$javassist_read_cypher();
	}

	/**
	 * @param cypher the cypher to set
	 */
	public void setCypher(Integer cypher) {
		// Any Integer is accepted, including null or values other than 0 and 1; no range check is
		// made here.
		this.$javassist_write_cypher(cypher);
	}

	/**
	 * @return the upload
	 */
	public Integer getUpload() {
        // Defaults to 0 from the constructor, like cypher and dropped.
        return this.$javassist_read_upload();
    }

    /**
     * @param upload the upload to set
     */
    public void setUpload(Integer upload) {
        // Values are not limited to 0 and 1; 2 or null are stored the same way.
        this.$javassist_write_upload(upload);
    }

	/**
	 * @return the createDate
	 */
	public Date getCreateDate() {
        // The constructor does not set a creation date, so this is null until a caller assigns it.
        return this.$javassist_read_createDate();
    }

	/**
	 * @param createDate the createDate to set
	 */
	public void setCreateDate(Date createDate) {
        this.$javassist_write_createDate(createDate);
    }

	/**
	 * @return the droppedDate
	 */
	public Date getDroppedDate() {
        // Stays null while the record is not dropped, unless a caller sets it.
        return this.$javassist_read_droppedDate();
    }

	/**
	 * @param droppedDate the droppedDate to set
	 */
	public void setDroppedDate(Date droppedDate) {
        // Setting this does not change dropped; the two fields are independent here.
        this.$javassist_write_droppedDate(droppedDate);
    }

	/**
	 * @return the dropped
	 */
	public Integer getDropped() {
        // Starts at 0 from the constructor.
        return this.$javassist_read_dropped();
    }

	/**
	 * @param dropped the dropped to set
	 */
	public void setDropped(Integer dropped) {
        // Setting dropped to 1 does not fill droppedDate, so callers set both to keep them
        // consistent.
        this.$javassist_write_dropped(dropped);
    }

    /**
     * Boxed Long, null on a new instance until it is set.
     */
    public Long getVersion()
    {
        return this.$javassist_read_version();
    }

    public void setVersion(Long version)
    {
        // Goes through the handler when one is attached, like every other field.
        this.$javassist_write_version(version);
    }

    /** (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
	public String toString()
    {
        // Builds the text with one StringBuilder. Only the listed fields appear, so document,
        // hashDocument, signature, timestamp, ocsp, the dates, idRepudiation, the XML fields,
        // openingSignature and offerSubmit never show in it.
        StringBuilder builder = new StringBuilder();
        builder.append("TenderDocumentsAtachedBase [idAttachment=");
        // Values are read through the accessors, so with a handler attached each one passes
        // through readObject.
        builder.append(this.$javassist_read_idAttachment());
        builder.append(", callId=");
        builder.append(this.$javassist_read_callId());
        builder.append(", tendererTin=");
        builder.append(this.$javassist_read_tendererTin());
        builder.append(", callEnvelope=");
        builder.append(this.$javassist_read_callEnvelope());
        builder.append(", name=");
        builder.append(this.$javassist_read_name());
        builder.append(", path=");
        builder.append(this.$javassist_read_path());
        builder.append(", size=");
        builder.append(this.$javassist_read_size());
        builder.append(", description=");
        builder.append(this.$javassist_read_description());
        builder.append(", representativeTin=");
        builder.append(this.$javassist_read_representativeTin());
        builder.append(", representativeName=");
        builder.append(this.$javassist_read_representativeName());
        builder.append(", cypher=");
        // Appending a null Integer writes the text "null"; it does not throw.
        builder.append(this.$javassist_read_cypher());
        builder.append(", upload=");
        builder.append(this.$javassist_read_upload());
        builder.append(", dropped=");
        builder.append(this.$javassist_read_dropped());
        builder.append(", version=");
        builder.append(this.$javassist_read_version());
        // Closes the bracket opened in the first label.
        builder.append("]");
        return builder.toString();
    }

    /**
     * Null until set; no default and no check.
     */
    public String getXmlDocument() {
        return this.$javassist_read_xmlDocument();
    }

    public void setXmlDocument(String xmlDocument) {
        this.$javassist_write_xmlDocument(xmlDocument);
    }

    /**
     * A separate String from xmlDocument; neither field is derived from the other here.
     */
    public String getXmlOpeningDocument() {
        return this.$javassist_read_xmlOpeningDocument();
    }

    public void setXmlOpeningDocument(String xmlOpeningDocument) {
        this.$javassist_write_xmlOpeningDocument(xmlOpeningDocument);
    }

    /**
     * Null on a new instance.
     */
    public String getOpeningSignature() {
        return this.$javassist_read_openingSignature();
    }

    public void setOpeningSignature(String openingSignature) {
        this.$javassist_write_openingSignature(openingSignature);
    }

    /**
     * Every accessor calls this method instead of reading the field, so a subclass override
     * changes how all reads and writes are routed.
     */
    @Override
    public FieldHandler getFieldHandler() {
        return this.fieldHandler;
    }

    @Override
    public void setFieldHandler(FieldHandler fieldHandler) {
        // No check on the argument, so passing null switches every accessor back to direct field
        // access.
        this.fieldHandler = fieldHandler;    }

    // Accesos a los campos: si hay un FieldHandler asignado, la lectura y escritura pasan por él
    public Long $javassist_read_idAttachment() {
        // The raw field value is taken first, so the no-handler path returns it and the handler
        // path can pass it to readObject as the current value.
        Long idAttachment = this.idAttachment;

        if (this.getFieldHandler() == null) {
            return idAttachment;
        }

        // The result is cast to Long, so a handler that returns any other type causes a
        // ClassCastException here.
        return (Long) this.getFieldHandler().readObject(this, "idAttachment", idAttachment);
    }

    public void $javassist_write_idAttachment(Long idAttachment) {
        if (this.getFieldHandler() == null) {
            this.idAttachment = idAttachment;
            return;
        }

        // writeObject receives the old and the new value, and its return value is what gets
        // stored. The handler therefore decides the final value, which may differ from the
        // argument.
        this.idAttachment = (Long) this.getFieldHandler().writeObject(this, "idAttachment", this.idAttachment, idAttachment);
    }

    public Long $javassist_read_version() {
        Long version = this.version;

        if (this.getFieldHandler() == null) {
            return version;
        }

        // Without this branch a handler could not observe or replace reads of version.
        return (Long) this.getFieldHandler().readObject(this, "version", version);
    }

    public void $javassist_write_version(Long version) {
        if (this.getFieldHandler() == null) {
            this.version = version;
            return;
        }

        // Stores the handler's result, not the argument, whenever a handler is set.
        this.version = (Long) this.getFieldHandler().writeObject(this, "version", this.version, version);
    }

    public Integer $javassist_read_callId() {
        Integer callId = this.callId;

        if (this.getFieldHandler() == null) {
            return callId;
        }

        // A non-Integer result from readObject causes a ClassCastException.
        return (Integer) this.getFieldHandler().readObject(this, "callId", callId);
    }

    public void $javassist_write_callId(Integer callId) {
        if (this.getFieldHandler() == null) {
            this.callId = callId;
            return;
        }

        this.callId = (Integer) this.getFieldHandler().writeObject(this, "callId", this.callId, callId);
    }

    public String $javassist_read_tendererTin() {
        String tendererTin = this.tendererTin;

        if (this.getFieldHandler() == null) {
            return tendererTin;
        }

        return (String) this.getFieldHandler().readObject(this, "tendererTin", tendererTin);
    }

    public void $javassist_write_tendererTin(String tendererTin) {
        if (this.getFieldHandler() == null) {
            this.tendererTin = tendererTin;
            return;
        }

        // Same old/new hand-off as the other writers: the field ends up holding writeObject's
        // return value.
        this.tendererTin = (String) this.getFieldHandler().writeObject(this, "tendererTin", this.tendererTin, tendererTin);
    }

    public String $javassist_read_callEnvelope() {
        String callEnvelope = this.callEnvelope;

        if (this.getFieldHandler() == null) {
            return callEnvelope;
        }

        return (String) this.getFieldHandler().readObject(this, "callEnvelope", callEnvelope);
    }

    public void $javassist_write_callEnvelope(String callEnvelope) {
        if (this.getFieldHandler() == null) {
            this.callEnvelope = callEnvelope;
            return;
        }

        this.callEnvelope = (String) this.getFieldHandler().writeObject(this, "callEnvelope", this.callEnvelope, callEnvelope);
    }

    public String $javassist_read_name() {
        String name = this.name;

        if (this.getFieldHandler() == null) {
            return name;
        }

        // The field name passed to the handler is the literal "name", and the handler uses it to
        // know which field is being read.
        return (String) this.getFieldHandler().readObject(this, "name", name);
    }

    public void $javassist_write_name(String name) {
        if (this.getFieldHandler() == null) {
            this.name = name;
            return;
        }

        this.name = (String) this.getFieldHandler().writeObject(this, "name", this.name, name);
    }

    public String $javassist_read_description() {
        String description = this.description;

        if (this.getFieldHandler() == null) {
            return description;
        }

        // The cast to String fails if the handler returns another type.
        return (String) this.getFieldHandler().readObject(this, "description", description);
    }

    public void $javassist_write_description(String description) {
        if (this.getFieldHandler() == null) {
            this.description = description;
            return;
        }

        this.description = (String) this.getFieldHandler().writeObject(this, "description", this.description, description);
    }

    public String $javassist_read_path() {
        String path = this.path;

        if (this.getFieldHandler() == null) {
            return path;
        }

        return (String) this.getFieldHandler().readObject(this, "path", path);
    }

    public void $javassist_write_path(String path) {
        if (this.getFieldHandler() == null) {
            this.path = path;
            return;
        }

        this.path = (String) this.getFieldHandler().writeObject(this, "path", this.path, path);
    }

    public String $javassist_read_size() {
        String size = this.size;

        if (this.getFieldHandler() == null) {
            return size;
        }

        // The handler sees the raw String size and may return a different one.
        return (String) this.getFieldHandler().readObject(this, "size", size);
    }

    public void $javassist_write_size(String size) {
        if (this.getFieldHandler() == null) {
            this.size = size;
            return;
        }

        this.size = (String) this.getFieldHandler().writeObject(this, "size", this.size, size);
    }

    public Date $javassist_read_lastUpdateDate() {
        Date lastUpdateDate = this.lastUpdateDate;

        if (this.getFieldHandler() == null) {
            return lastUpdateDate;
        }

        // With a handler, the Date returned may be a different object from the one in the field.
        return (Date) this.getFieldHandler().readObject(this, "lastUpdateDate", lastUpdateDate);
    }

    public void $javassist_write_lastUpdateDate(Date lastUpdateDate) {
        if (this.getFieldHandler() == null) {
            this.lastUpdateDate = lastUpdateDate;
            return;
        }

        this.lastUpdateDate = (Date) this.getFieldHandler().writeObject(this, "lastUpdateDate", this.lastUpdateDate, lastUpdateDate);
    }

    /**
     * No copy is made on either path here; the array comes from the field or from the handler.
     */
    public byte[] $javassist_read_document() {
        byte[] document = this.document;

        if (this.getFieldHandler() == null) {
            return document;
        }

        // The handler may return null even when the field holds bytes, in which case getDocument
        // also returns null.
        return (byte[]) this.getFieldHandler().readObject(this, "document", document);
    }

    public void $javassist_write_document(byte[] document) {
        if (this.getFieldHandler() == null) {
            this.document = document;
            return;
        }

        // The stored array is the one writeObject returns, which may differ from the argument.
        this.document = (byte[]) this.getFieldHandler().writeObject(this, "document", this.document, document);
    }

    public String $javassist_read_hashDocument() {
        String hashDocument = this.hashDocument;

        if (this.getFieldHandler() == null) {
            return hashDocument;
        }

        // Literal field name "hashDocument" identifies this read to the handler.
        return (String) this.getFieldHandler().readObject(this, "hashDocument", hashDocument);
    }

    public void $javassist_write_hashDocument(String hashDocument) {
        if (this.getFieldHandler() == null) {
            this.hashDocument = hashDocument;
            return;
        }

        this.hashDocument = (String) this.getFieldHandler().writeObject(this, "hashDocument", this.hashDocument, hashDocument);
    }

    public String $javassist_read_representativeTin() {
        String representativeTin = this.representativeTin;

        if (this.getFieldHandler() == null) {
            return representativeTin;
        }

        return (String) this.getFieldHandler().readObject(this, "representativeTin", representativeTin);
    }

    public void $javassist_write_representativeTin(String representativeTin) {
        if (this.getFieldHandler() == null) {
            this.representativeTin = representativeTin;
            return;
        }

        // The old value is passed to the handler before the field is overwritten with its result.
        this.representativeTin = (String) this.getFieldHandler().writeObject(this, "representativeTin", this.representativeTin, representativeTin);
    }

    public String $javassist_read_representativeName() {
        String representativeName = this.representativeName;

        if (this.getFieldHandler() == null) {
            return representativeName;
        }

        return (String) this.getFieldHandler().readObject(this, "representativeName", representativeName);
    }

    public void $javassist_write_representativeName(String representativeName) {
        if (this.getFieldHandler() == null) {
            this.representativeName = representativeName;
            return;
        }

        this.representativeName = (String) this.getFieldHandler().writeObject(this, "representativeName", this.representativeName, representativeName);
    }

    public String $javassist_read_signature() {
        String signature = this.signature;

        if (this.getFieldHandler() == null) {
            return signature;
        }

        return (String) this.getFieldHandler().readObject(this, "signature", signature);
    }

    public void $javassist_write_signature(String signature) {
        if (this.getFieldHandler() == null) {
            this.signature = signature;
            return;
        }

        this.signature = (String) this.getFieldHandler().writeObject(this, "signature", this.signature, signature);
    }

    public byte[] $javassist_read_timestamp() {
        byte[] timestamp = this.timestamp;

        if (this.getFieldHandler() == null) {
            return timestamp;
        }

        // Cast to byte[]; any other return type from the handler causes a ClassCastException.
        return (byte[]) this.getFieldHandler().readObject(this, "timestamp", timestamp);
    }

    public void $javassist_write_timestamp(byte[] timestamp) {
        if (this.getFieldHandler() == null) {
            this.timestamp = timestamp;
            return;
        }

        this.timestamp = (byte[]) this.getFieldHandler().writeObject(this, "timestamp", this.timestamp, timestamp);
    }

    public byte[] $javassist_read_ocsp() {
        byte[] ocsp = this.ocsp;

        if (this.getFieldHandler() == null) {
            return ocsp;
        }

        // The handler gets the current array and decides which array the caller receives.
        return (byte[]) this.getFieldHandler().readObject(this, "ocsp", ocsp);
    }

    public void $javassist_write_ocsp(byte[] ocsp) {
        if (this.getFieldHandler() == null) {
            this.ocsp = ocsp;
            return;
        }

        this.ocsp = (byte[]) this.getFieldHandler().writeObject(this, "ocsp", this.ocsp, ocsp);
    }

    public Long $javassist_read_idRepudiation() {
        Long idRepudiation = this.idRepudiation;

        if (this.getFieldHandler() == null) {
            return idRepudiation;
        }

        // Returns a boxed Long, so null stays possible on both paths.
        return (Long) this.getFieldHandler().readObject(this, "idRepudiation", idRepudiation);
    }

    public void $javassist_write_idRepudiation(Long idRepudiation) {
        if (this.getFieldHandler() == null) {
            this.idRepudiation = idRepudiation;
            return;
        }

        this.idRepudiation = (Long) this.getFieldHandler().writeObject(this, "idRepudiation", this.idRepudiation, idRepudiation);
    }

    public Integer $javassist_read_cypher() {
        Integer cypher = this.cypher;

        if (this.getFieldHandler() == null) {
            return cypher;
        }

        // The handler can override the constructor's 0 default by returning another value here.
        return (Integer) this.getFieldHandler().readObject(this, "cypher", cypher);
    }

    public void $javassist_write_cypher(Integer cypher) {
        if (this.getFieldHandler() == null) {
            this.cypher = cypher;
            return;
        }

        this.cypher = (Integer) this.getFieldHandler().writeObject(this, "cypher", this.cypher, cypher);
    }

    public Integer $javassist_read_upload() {
        Integer upload = this.upload;

        if (this.getFieldHandler() == null) {
            return upload;
        }

        return (Integer) this.getFieldHandler().readObject(this, "upload", upload);
    }

    public void $javassist_write_upload(Integer upload) {
        if (this.getFieldHandler() == null) {
            this.upload = upload;
            return;
        }

        // The stored value comes from the handler, so a handler could replace the 0/1 flag being
        // written.
        this.upload = (Integer) this.getFieldHandler().writeObject(this, "upload", this.upload, upload);
    }

    public Date $javassist_read_createDate() {
        Date createDate = this.createDate;

        if (this.getFieldHandler() == null) {
            return createDate;
        }

        return (Date) this.getFieldHandler().readObject(this, "createDate", createDate);
    }

    public void $javassist_write_createDate(Date createDate) {
        if (this.getFieldHandler() == null) {
            this.createDate = createDate;
            return;
        }

        // The handler sees the previous createDate alongside the new one.
        this.createDate = (Date) this.getFieldHandler().writeObject(this, "createDate", this.createDate, createDate);
    }

    public Date $javassist_read_droppedDate() {
        Date droppedDate = this.droppedDate;

        if (this.getFieldHandler() == null) {
            return droppedDate;
        }

        return (Date) this.getFieldHandler().readObject(this, "droppedDate", droppedDate);
    }

    public void $javassist_write_droppedDate(Date droppedDate) {
        if (this.getFieldHandler() == null) {
            this.droppedDate = droppedDate;
            return;
        }

        this.droppedDate = (Date) this.getFieldHandler().writeObject(this, "droppedDate", this.droppedDate, droppedDate);
    }

    public Integer $javassist_read_dropped() {
        Integer dropped = this.dropped;

        if (this.getFieldHandler() == null) {
            return dropped;
        }

        // With no handler, dropped is returned as stored; starting at 0, it stays 0 unless set.
        return (Integer) this.getFieldHandler().readObject(this, "dropped", dropped);
    }

    public void $javassist_write_dropped(Integer dropped) {
        if (this.getFieldHandler() == null) {
            this.dropped = dropped;
            return;
        }

        // Literal "dropped" tells the handler which field is being written.
        this.dropped = (Integer) this.getFieldHandler().writeObject(this, "dropped", this.dropped, dropped);
    }

    public String $javassist_read_xmlDocument() {
        String xmlDocument = this.xmlDocument;

        if (this.getFieldHandler() == null) {
            return xmlDocument;
        }

        // The cast to String fails if the handler returns another type.
        return (String) this.getFieldHandler().readObject(this, "xmlDocument", xmlDocument);
    }

    public void $javassist_write_xmlDocument(String xmlDocument) {
        if (this.getFieldHandler() == null) {
            this.xmlDocument = xmlDocument;
            return;
        }

        this.xmlDocument = (String) this.getFieldHandler().writeObject(this, "xmlDocument", this.xmlDocument, xmlDocument);
    }

    public String $javassist_read_xmlOpeningDocument() {
        String xmlOpeningDocument = this.xmlOpeningDocument;

        if (this.getFieldHandler() == null) {
            return xmlOpeningDocument;
        }

        // The handler may supply a value even when the field is null.
        return (String) this.getFieldHandler().readObject(this, "xmlOpeningDocument", xmlOpeningDocument);
    }

    public void $javassist_write_xmlOpeningDocument(String xmlOpeningDocument) {
        if (this.getFieldHandler() == null) {
            this.xmlOpeningDocument = xmlOpeningDocument;
            return;
        }

        this.xmlOpeningDocument = (String) this.getFieldHandler().writeObject(this, "xmlOpeningDocument", this.xmlOpeningDocument, xmlOpeningDocument);
    }

    public String $javassist_read_openingSignature() {
        String openingSignature = this.openingSignature;

        if (this.getFieldHandler() == null) {
            return openingSignature;
        }

        // The raw field value goes to the handler, which decides what the caller sees.
        return (String) this.getFieldHandler().readObject(this, "openingSignature", openingSignature);
    }

    public void $javassist_write_openingSignature(String openingSignature) {
        if (this.getFieldHandler() == null) {
            this.openingSignature = openingSignature;
            return;
        }

        this.openingSignature = (String) this.getFieldHandler().writeObject(this, "openingSignature", this.openingSignature, openingSignature);
    }

    /**
     * Null on a new instance, since the constructor leaves offerSubmit unset.
     */
    public Integer $javassist_read_offerSubmit() {
        Integer offerSubmit = this.offerSubmit;

        if (this.getFieldHandler() == null) {
            return offerSubmit;
        }

        return (Integer) this.getFieldHandler().readObject(this, "offerSubmit", offerSubmit);
    }

    public void $javassist_write_offerSubmit(Integer offerSubmit) {
        if (this.getFieldHandler() == null) {
            this.offerSubmit = offerSubmit;
            return;
        }

        // The field receives writeObject's return value, the same as every other writer in this
        // class.
        this.offerSubmit = (Integer) this.getFieldHandler().writeObject(this, "offerSubmit", this.offerSubmit, offerSubmit);
    }
}
