/*
 * Defines an abstract base for a tender-document record whose every property goes through a pair
 * of `$javassist_read_*`/`$javassist_write_*` accessors instead of the raw field. The class
 * implements Hibernate's javassist `FieldHandled` interface. When a `FieldHandler` has been
 * installed through `setFieldHandler`, each read and write is passed to that handler together with
 * the property name, so the handler can step in on field access. When no handler is set, the
 * accessors read and assign the plain fields directly. The public getters, the setters, `toString`
 * and the constructor all use these accessors, so they share the same intercept-or-direct
 * behaviour.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderdocuments;

import es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.RegisterDocument;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Abstract base entity holding one document's data and its signing and registration attributes. It
 * is `Serializable`, but the handler field is transient, so only the plain field values travel
 * with the object.
 */
public abstract class TendersDocumentsBase implements FieldHandled, Serializable {

	// Fields    

     private Integer idExpediente;
     private String cifEmp;
     private String sobre;
     private Integer cont;
     private String nomDoc;
     private String ubicacion;
     private String tamano;
     private Date fecUltAct;
     private String firmaLicitador;
     private String nombreLicitador;
     private String dniLicitador;
     private byte[] timestamp;
     private byte[] ocsp;
     /**
      * Holds a whole `RegisterDocument` reference, unlike `idRegisterDocument`, which holds only a
      * `Long` id. The two are stored independently, and nothing here keeps them in step.
      */
     private RegisterDocument oidDocument;
     /**
      * Raw document bytes. With no handler installed, the getter and setter hand over this exact
      * array reference without copying it, so a caller who mutates the array changes the entity.
      */
     private byte[] doc;
     private Long idRepudio;
     private String hashDocument;
     /**
      * Integer flag that starts at 0 from the constructor, unlike the other fields, which start
      * null.
      */
     private Integer cypher;
     /**
      * Also set to 0 in the constructor, so `getUpload` returns 0 rather than null on a freshly
      * built instance.
      */
     private Integer upload;
     private Integer versionDocument;
     private String xmlDocument;
     private String xmlOpeningDocument;
     private String openingSignature;
     // ID de registro del documento.
     private Long idRegisterDocument;

	/** default constructor */
	public TendersDocumentsBase() {
	    // Writes the defaults through the write accessors. No handler can be set before the
	    // constructor runs, so at this point these calls simply assign `cypher` and `upload` the
	    // value 0.
	    $javassist_write_cypher(0);
	    $javassist_write_upload(0);
	}

	 /**
	  * Each getter returns the read accessor's result, not the field itself. A handler installed
	  * later therefore sees, and may replace, every value that is read.
	  */
	 public Long getIdRegisterDocument() {
	    	return $javassist_read_idRegisterDocument();
	    }

	    /**
	     * Stores the registration id only. It does not update `oidDocument`.
	     */
	    public void setIdRegisterDocument(Long idRegisterDocument) {
	    	$javassist_write_idRegisterDocument(idRegisterDocument);
	    }

    public Integer getVersionDocument() {
    	return $javassist_read_versionDocument();
    }

    /**
     * The parameter is named `version`, but it is written to `versionDocument` through its write
     * accessor.
     */
    public void setVersionDocument(Integer version) {
    	$javassist_write_versionDocument(version);
    }
	public String getCifEmp() {
		return $javassist_read_cifEmp();
	}

	public void setCifEmp(String cifempValue) {
		$javassist_write_cifEmp(cifempValue);
	}

	public Integer getCont() {
		return $javassist_read_cont();
	}

	public void setCont(Integer contValue) {
		$javassist_write_cont(contValue);
	}

	public String getDniLicitador() {
		return $javassist_read_dniLicitador();
	}

	public void setDniLicitador(String dnilicitadorValue) {
		$javassist_write_dniLicitador(dnilicitadorValue);
	}

	/**
	 * Returns whatever `$javassist_read_doc` yields. That is the stored array when no handler is
	 * set, otherwise the handler's result.
	 */
	public byte[] getDoc() {
		return $javassist_read_doc();
	}

	/**
	 * Goes through the write accessor, so a present handler decides what ends up stored in `doc`.
	 */
	public void setDoc(byte[] docValue) {
		$javassist_write_doc(docValue);
	}
	
	public Date getFecUltAct() {
		return $javassist_read_fecUltAct();
	}

	public void setFecUltAct(Date fecultactValue) {
		$javassist_write_fecUltAct(fecultactValue);
	}

	public String getFirmaLicitador() {
		return $javassist_read_firmaLicitador();
	}

	public void setFirmaLicitador(String firmalicitadorValue) {
		$javassist_write_firmaLicitador(firmalicitadorValue);
	}

	public Integer getIdExpediente() {
		return $javassist_read_idExpediente();
	}

	public void setIdExpediente(Integer idExpedienteValue) {
		$javassist_write_idExpediente(idExpedienteValue);
	}

	public String getNombreLicitador() {
		return $javassist_read_nombreLicitador();
	}

	public void setNombreLicitador(String nombrelicitadorValue) {
		$javassist_write_nombreLicitador(nombrelicitadorValue);
	}

	public String getNomDoc() {
		return $javassist_read_nomDoc();
	}

	public void setNomDoc(String nomdocValue) {
		$javassist_write_nomDoc(nomdocValue);
	}

	public byte[] getOcsp() {
		return $javassist_read_ocsp();
	}

	public void setOcsp(byte[] ocspValue) {
		$javassist_write_ocsp(ocspValue);
	}

	/**
	 * Returns the associated `RegisterDocument`, which is possibly null. `toString` depends on
	 * this value to print only its id.
	 */
	public RegisterDocument getOidDocument() {
		return $javassist_read_oidDocument();
	}

	/**
	 * The parameter is named `docValue`, but it sets `oidDocument`, not the byte-array `doc`
	 * field.
	 */
	public void setOidDocument(RegisterDocument docValue) {
		$javassist_write_oidDocument(docValue);
	}

	public String getSobre() {
		return $javassist_read_sobre();
	}

	public void setSobre(String sobreValue) {
		$javassist_write_sobre(sobreValue);
	}

	public String getTamano() {
		return $javassist_read_tamano();
	}

	public void setTamano(String tamanoValue) {
		$javassist_write_tamano(tamanoValue);
	}

	public byte[] getTimestamp() {
		return $javassist_read_timestamp();
	}

	public void setTimestamp(byte[] timestampValue) {
		$javassist_write_timestamp(timestampValue);
	}

	public String getUbicacion() {
		return $javassist_read_ubicacion();
	}

	public void setUbicacion(String ubicacionValue) {
		$javassist_write_ubicacion(ubicacionValue);
	}

	/**
	 * @param idRepudio the idRepudio to set
	 */
	public void setIdRepudio(Long idRepudio) {
		$javassist_write_idRepudio(idRepudio);
	}

	/**
	 * @return the idRepudio
	 */
	public Long getIdRepudio() {
		return $javassist_read_idRepudio();
	}

	
	/**
	 * @return the hashDocument
	 */
	public String getHashDocument() {
		return $javassist_read_hashDocument();
	}

	/**
	 * @param hashDocument the hashDocument to set
	 */
	public void setHashDocument(String hashDocument) {
		$javassist_write_hashDocument(hashDocument);
	}

	public Integer getCypher() {
		return $javassist_read_cypher();
	}

	/**
	 * Overwrites the 0 placed by the constructor. Passing null makes `getCypher` return null
	 * afterwards.
	 */
	public void setCypher(Integer cypher) {
		$javassist_write_cypher(cypher);
	}

	public Integer getUpload() {
		return $javassist_read_upload();
	}

	/**
	 * Same as `setCypher`: a null argument replaces the constructor's default of 0.
	 */
	public void setUpload(Integer upload) {
		$javassist_write_upload(upload);
	}

	@Override
	public String toString() {
        // Builds the summary from the read accessors, so a present handler is consulted for every
        // value printed. `firmaLicitador`, `timestamp`, `ocsp`, `doc`, the XML strings,
        // `openingSignature` and `idRegisterDocument` are left out entirely.
        StringBuilder infoSb = new StringBuilder();
        infoSb.append("TendersDocumentsBase [idExpediente=").append($javassist_read_idExpediente()).append(", cifEmp=").append($javassist_read_cifEmp());
        infoSb.append(", sobre=").append($javassist_read_sobre()).append(", cont=").append($javassist_read_cont()).append(", nomDoc=").append($javassist_read_nomDoc());
        infoSb.append(", ubicacion=").append($javassist_read_ubicacion()).append(", tamano=").append($javassist_read_tamano());
        infoSb.append(", fecUltAct=").append($javassist_read_fecUltAct());
        infoSb.append(", nombreLicitador=").append($javassist_read_nombreLicitador()).append(", dniLicitador=").append($javassist_read_dniLicitador());
        // Prints only the related document's id, or an empty string when there is no related
        // document. The `(Object)` cast lets both branches of the conditional share one type, so
        // that `append(Object)` is chosen. Note that the accessor is called twice here, so a
        // handler sees two reads.
        infoSb.append(", oidDocument=").append($javassist_read_oidDocument() != null ? (Object) $javassist_read_oidDocument().getId() : "");
        infoSb.append(", idRepudio=").append($javassist_read_idRepudio()).append(", cypher=").append($javassist_read_cypher());
        infoSb.append(", upload=").append($javassist_read_upload()).append(", hashDocument=").append($javassist_read_hashDocument());
        infoSb.append(", versionDocument=").append($javassist_read_versionDocument());
        infoSb.append("]");
        return infoSb.toString();
	}

	public String getXmlDocument() {
		return $javassist_read_xmlDocument();
	}

	public void setXmlDocument(String xmlDocument) {
		$javassist_write_xmlDocument(xmlDocument);
	}

	public String getXmlOpeningDocument() {
		return $javassist_read_xmlOpeningDocument();
	}

	public void setXmlOpeningDocument(String xmlOpeningDocument) {
		$javassist_write_xmlOpeningDocument(xmlOpeningDocument);
	}

	public String getOpeningSignature() {
		return $javassist_read_openingSignature();
	}

	public void setOpeningSignature(String openingSignature) {
		$javassist_write_openingSignature(openingSignature);
	}

	/**
	 * Transient, so it is never serialized. After deserialization it is null, and every accessor
	 * then falls back to the plain fields until a new handler is set.
	 */
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

	@Override
	public FieldHandler getFieldHandler() {
		return $JAVASSIST_READ_WRITE_HANDLER;
	}

	@Override
	public void setFieldHandler(FieldHandler handler) {
		this.$JAVASSIST_READ_WRITE_HANDLER = handler;
	}

	/**
	 * Read pattern shared by every property. With no handler, it returns the field. Otherwise it
	 * returns `readObject(this, name, currentValue)`, cast to the field's type. The handler's
	 * result can differ from the stored field, which is left unchanged by a read.
	 */
	public Integer $javassist_read_idExpediente() {
		if (getFieldHandler() == null)
			return this.idExpediente;
		else
			return (Integer) getFieldHandler().readObject(this, "idExpediente",
					this.idExpediente);
	}

	/**
	 * Write pattern shared by every property. With no handler, it assigns the argument. Otherwise
	 * it stores whatever `writeObject(this, name, oldValue, newValue)` returns, so the final field
	 * value is the handler's choice and not necessarily the argument.
	 */
	public void $javassist_write_idExpediente(Integer idExpediente) {
		if (getFieldHandler() == null) {
			this.idExpediente = idExpediente;
			return;
		} else
			this.idExpediente = (Integer) getFieldHandler().writeObject(this, "idExpediente",
					this.idExpediente, idExpediente);
	}

	public String $javassist_read_cifEmp() {
		if (getFieldHandler() == null)
			return this.cifEmp;
		else
			return (String) getFieldHandler().readObject(this, "cifEmp", this.cifEmp);
	}

	public void $javassist_write_cifEmp(String cifEmp) {
		if (getFieldHandler() == null) {
			this.cifEmp = cifEmp;
			return;
		} else
			this.cifEmp = (String) getFieldHandler().writeObject(this, "cifEmp", this.cifEmp,
					cifEmp);
	}

	public String $javassist_read_sobre() {
		if (getFieldHandler() == null)
			return this.sobre;
		else
			return (String) getFieldHandler().readObject(this, "sobre", this.sobre);
	}

	public void $javassist_write_sobre(String sobre) {
		if (getFieldHandler() == null) {
			this.sobre = sobre;
			return;
		} else
			this.sobre = (String) getFieldHandler().writeObject(this, "sobre", this.sobre, sobre);
	}

	public Integer $javassist_read_cont() {
		if (getFieldHandler() == null)
			return this.cont;
		else
			return (Integer) getFieldHandler().readObject(this, "cont", this.cont);
	}

	public void $javassist_write_cont(Integer cont) {
		if (getFieldHandler() == null) {
			this.cont = cont;
			return;
		} else
			this.cont = (Integer) getFieldHandler().writeObject(this, "cont", this.cont, cont);
	}

	public String $javassist_read_nomDoc() {
		if (getFieldHandler() == null)
			return this.nomDoc;
		else
			return (String) getFieldHandler().readObject(this, "nomDoc", this.nomDoc);
	}

	public void $javassist_write_nomDoc(String nomDoc) {
		if (getFieldHandler() == null) {
			this.nomDoc = nomDoc;
			return;
		} else
			this.nomDoc = (String) getFieldHandler().writeObject(this, "nomDoc", this.nomDoc,
					nomDoc);
	}

	public String $javassist_read_ubicacion() {
		if (getFieldHandler() == null)
			return this.ubicacion;
		else
			return (String) getFieldHandler().readObject(this, "ubicacion", this.ubicacion);
	}

	public void $javassist_write_ubicacion(String ubicacion) {
		if (getFieldHandler() == null) {
			this.ubicacion = ubicacion;
			return;
		} else
			this.ubicacion = (String) getFieldHandler().writeObject(this, "ubicacion",
					this.ubicacion, ubicacion);
	}

	public String $javassist_read_tamano() {
		if (getFieldHandler() == null)
			return this.tamano;
		else
			return (String) getFieldHandler().readObject(this, "tamano", this.tamano);
	}

	public void $javassist_write_tamano(String tamano) {
		if (getFieldHandler() == null) {
			this.tamano = tamano;
			return;
		} else
			this.tamano = (String) getFieldHandler().writeObject(this, "tamano", this.tamano,
					tamano);
	}

	/**
	 * `Date` is mutable, and with no handler the stored instance itself is returned, so changing
	 * it changes the entity.
	 */
	public Date $javassist_read_fecUltAct() {
		if (getFieldHandler() == null)
			return this.fecUltAct;
		else
			return (Date) getFieldHandler().readObject(this, "fecUltAct", this.fecUltAct);
	}

	public void $javassist_write_fecUltAct(Date fecUltAct) {
		if (getFieldHandler() == null) {
			this.fecUltAct = fecUltAct;
			return;
		} else
			this.fecUltAct = (Date) getFieldHandler().writeObject(this, "fecUltAct",
					this.fecUltAct, fecUltAct);
	}

	public String $javassist_read_firmaLicitador() {
		if (getFieldHandler() == null)
			return this.firmaLicitador;
		else
			return (String) getFieldHandler().readObject(this, "firmaLicitador", this.firmaLicitador);
	}

	public void $javassist_write_firmaLicitador(String firmaLicitador) {
		if (getFieldHandler() == null) {
			this.firmaLicitador = firmaLicitador;
			return;
		} else
			this.firmaLicitador = (String) getFieldHandler().writeObject(this, "firmaLicitador",
					this.firmaLicitador, firmaLicitador);
	}

	public String $javassist_read_nombreLicitador() {
		if (getFieldHandler() == null)
			return this.nombreLicitador;
		else
			return (String) getFieldHandler().readObject(this, "nombreLicitador",
					this.nombreLicitador);
	}

	public void $javassist_write_nombreLicitador(String nombreLicitador) {
		if (getFieldHandler() == null) {
			this.nombreLicitador = nombreLicitador;
			return;
		} else
			this.nombreLicitador = (String) getFieldHandler().writeObject(this,
					"nombreLicitador", this.nombreLicitador, nombreLicitador);
	}

	public String $javassist_read_dniLicitador() {
		if (getFieldHandler() == null)
			return this.dniLicitador;
		else
			return (String) getFieldHandler().readObject(this, "dniLicitador", this.dniLicitador);
	}

	public void $javassist_write_dniLicitador(String dniLicitador) {
		if (getFieldHandler() == null) {
			this.dniLicitador = dniLicitador;
			return;
		} else
			this.dniLicitador = (String) getFieldHandler().writeObject(this, "dniLicitador",
					this.dniLicitador, dniLicitador);
	}

	/**
	 * Returns the stored `timestamp` bytes by reference when no handler is present, just as `doc`
	 * and `ocsp` are returned.
	 */
	public byte[] $javassist_read_timestamp() {
		if (getFieldHandler() == null)
			return this.timestamp;
		else
			return (byte[]) getFieldHandler().readObject(this, "timestamp", this.timestamp);
	}

	public void $javassist_write_timestamp(byte[] timestamp) {
		if (getFieldHandler() == null) {
			this.timestamp = timestamp;
			return;
		} else
			this.timestamp = (byte[]) getFieldHandler().writeObject(this, "timestamp",
					this.timestamp, timestamp);
	}

	public byte[] $javassist_read_ocsp() {
		if (getFieldHandler() == null)
			return this.ocsp;
		else
			return (byte[]) getFieldHandler().readObject(this, "ocsp", this.ocsp);
	}

	public void $javassist_write_ocsp(byte[] ocsp) {
		if (getFieldHandler() == null) {
			this.ocsp = ocsp;
			return;
		} else
			this.ocsp = (byte[]) getFieldHandler().writeObject(this, "ocsp", this.ocsp, ocsp);
	}

	/**
	 * Reads the `RegisterDocument` reference; `toString` calls this twice when it prints the id.
	 */
	public RegisterDocument $javassist_read_oidDocument() {
		if (getFieldHandler() == null)
			return this.oidDocument;
		else
			return (RegisterDocument) getFieldHandler().readObject(this, "oidDocument",
					this.oidDocument);
	}

	public void $javassist_write_oidDocument(RegisterDocument oidDocument) {
		if (getFieldHandler() == null) {
			this.oidDocument = oidDocument;
			return;
		} else
			this.oidDocument = (RegisterDocument) getFieldHandler().writeObject(this,
					"oidDocument", this.oidDocument, oidDocument);
	}

	public byte[] $javassist_read_doc() {
		if (getFieldHandler() == null)
			return this.doc;
		else
			return (byte[]) getFieldHandler().readObject(this, "doc", this.doc);
	}

	public void $javassist_write_doc(byte[] doc) {
		if (getFieldHandler() == null) {
			this.doc = doc;
			return;
		} else
			this.doc = (byte[]) getFieldHandler().writeObject(this, "doc", this.doc, doc);
	}

	public Long $javassist_read_idRepudio() {
		if (getFieldHandler() == null)
			return this.idRepudio;
		else
			return (Long) getFieldHandler().readObject(this, "idRepudio", this.idRepudio);
	}

	public void $javassist_write_idRepudio(Long idRepudio) {
		if (getFieldHandler() == null) {
			this.idRepudio = idRepudio;
			return;
		} else
			this.idRepudio = (Long) getFieldHandler().writeObject(this, "idRepudio",
					this.idRepudio, idRepudio);
	}

	public String $javassist_read_hashDocument() {
		if (getFieldHandler() == null)
			return this.hashDocument;
		else
			return (String) getFieldHandler().readObject(this, "hashDocument", this.hashDocument);
	}

	public void $javassist_write_hashDocument(String hashDocument) {
		if (getFieldHandler() == null) {
			this.hashDocument = hashDocument;
			return;
		} else
			this.hashDocument = (String) getFieldHandler().writeObject(this, "hashDocument",
					this.hashDocument, hashDocument);
	}

	/**
	 * Returns the `Integer` as stored, which is 0 after construction unless it has been changed.
	 * Unboxing the result when it is null would throw a `NullPointerException`.
	 */
	public Integer $javassist_read_cypher() {
		if (getFieldHandler() == null)
			return this.cypher;
		else
			return (Integer) getFieldHandler().readObject(this, "cypher", this.cypher);
	}

	public void $javassist_write_cypher(Integer cypher) {
		if (getFieldHandler() == null) {
			this.cypher = cypher;
			return;
		} else
			this.cypher = (Integer) getFieldHandler().writeObject(this, "cypher", this.cypher,
					cypher);
	}

	public Integer $javassist_read_upload() {
		if (getFieldHandler() == null)
			return this.upload;
		else
			return (Integer) getFieldHandler().readObject(this, "upload", this.upload);
	}

	/**
	 * Called by the constructor before any handler exists, so at that point it always takes the
	 * direct assignment branch.
	 */
	public void $javassist_write_upload(Integer upload) {
		if (getFieldHandler() == null) {
			this.upload = upload;
			return;
		} else
			this.upload = (Integer) getFieldHandler().writeObject(this, "upload", this.upload,
					upload);
	}

	/**
	 * Backs `getVersionDocument` and the `versionDocument` entry in `toString`.
	 */
	public Integer $javassist_read_versionDocument() {
		if (getFieldHandler() == null)
			return this.versionDocument;
		else
			return (Integer) getFieldHandler().readObject(this, "versionDocument",
					this.versionDocument);
	}

	public void $javassist_write_versionDocument(Integer versionDocument) {
		if (getFieldHandler() == null) {
			this.versionDocument = versionDocument;
			return;
		} else
			this.versionDocument = (Integer) getFieldHandler().writeObject(this,
					"versionDocument", this.versionDocument, versionDocument);
	}

	/**
	 * XML text for the document. It is not included in `toString`.
	 */
	public String $javassist_read_xmlDocument() {
		if (getFieldHandler() == null)
			return this.xmlDocument;
		else
			return (String) getFieldHandler().readObject(this, "xmlDocument", this.xmlDocument);
	}

	public void $javassist_write_xmlDocument(String xmlDocument) {
		if (getFieldHandler() == null) {
			this.xmlDocument = xmlDocument;
			return;
		} else
			this.xmlDocument = (String) getFieldHandler().writeObject(this, "xmlDocument",
					this.xmlDocument, xmlDocument);
	}

	/**
	 * XML for the opening step. It is kept separate from `xmlDocument`, and the two are read and
	 * written independently.
	 */
	public String $javassist_read_xmlOpeningDocument() {
		if (getFieldHandler() == null)
			return this.xmlOpeningDocument;
		else
			return (String) getFieldHandler().readObject(this, "xmlOpeningDocument",
					this.xmlOpeningDocument);
	}

	public void $javassist_write_xmlOpeningDocument(String xmlOpeningDocument) {
		if (getFieldHandler() == null) {
			this.xmlOpeningDocument = xmlOpeningDocument;
			return;
		} else
			this.xmlOpeningDocument = (String) getFieldHandler().writeObject(this,
					"xmlOpeningDocument", this.xmlOpeningDocument, xmlOpeningDocument);
	}

	public String $javassist_read_openingSignature() {
		if (getFieldHandler() == null)
			return this.openingSignature;
		else
			return (String) getFieldHandler().readObject(this, "openingSignature",
					this.openingSignature);
	}

	/**
	 * The opening signature is stored as a `String`, whereas `timestamp` and `ocsp` are byte
	 * arrays.
	 */
	public void $javassist_write_openingSignature(String openingSignature) {
		if (getFieldHandler() == null) {
			this.openingSignature = openingSignature;
			return;
		} else
			this.openingSignature = (String) getFieldHandler().writeObject(this,
					"openingSignature", this.openingSignature, openingSignature);
	}

	/**
	 * Backs `getIdRegisterDocument`. It is independent of the `RegisterDocument` held in
	 * `oidDocument`.
	 */
	public Long $javassist_read_idRegisterDocument() {
		if (getFieldHandler() == null)
			return this.idRegisterDocument;
		else
			return (Long) getFieldHandler().readObject(this, "idRegisterDocument",
					this.idRegisterDocument);
	}

	/**
	 * This is the last accessor pair and follows the same rule as the others: with a handler
	 * present, the stored id is `writeObject`'s return value.
	 */
	public void $javassist_write_idRegisterDocument(Long idRegisterDocument) {
		if (getFieldHandler() == null) {
			this.idRegisterDocument = idRegisterDocument;
			return;
		} else
			this.idRegisterDocument = (Long) getFieldHandler().writeObject(this,
					"idRegisterDocument", this.idRegisterDocument, idRegisterDocument);
	}

}
