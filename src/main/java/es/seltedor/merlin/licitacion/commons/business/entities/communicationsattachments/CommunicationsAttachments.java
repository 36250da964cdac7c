/*
 * Holds one attachment of a communication: the document bytes, its signature, name, timestamp and
 * OCSP data, its XML form, and the ids linking it to a repudiation, to the attachment itself and
 * to its communication. Each property getter and setter goes through a matching $javassist_read_
 * or $javassist_write_ method. That method passes the access to a Hibernate FieldHandler when one
 * has been installed through setFieldHandler, and otherwise reads or writes the field directly.
 * This lets a handler intercept and replace property values, while the object behaves as a plain
 * bean when no handler is present.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.communicationsattachments;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class CommunicationsAttachments implements Serializable, FieldHandled {

    /**
     * Each field is read and written only through the $javassist_ accessors below, never directly
     * by the public getters and setters.
     */
    private byte[] documento;
    private String firma;
    private String nombreDoc;
    private byte[] timestamp;
    private byte[] ocsp;
    private Long idRepudio;
    private String xmlDocument;
    private Long idAdj;
    private Long idComunicacion;

    /**
     * Transient, so a serialized copy comes back without a handler and its accessors fall back to
     * the plain fields.
     */
    @SuppressWarnings("all")
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;
    

    /**
     * Returns whatever $javassist_read_documento yields, which may come from the handler rather
     * than the stored field.
     */
    public byte[] getDocumento() {
        return this.$javassist_read_documento();
    }

    public void setDocumento(byte[] documentoValue) {
        this.$javassist_write_documento(documentoValue);
    }

    public String getFirma() {
        return this.$javassist_read_firma();
    }

    public void setFirma(String firmaValue) {
        this.$javassist_write_firma(firmaValue);
    }

    public String getNombreDoc() {
        return this.$javassist_read_nombreDoc();
    }

    public void setNombreDoc(String nombredocValue) {
        this.$javassist_write_nombreDoc(nombredocValue);
    }

    public byte[] getOcsp() {
        return this.$javassist_read_ocsp();
    }

    public void setOcsp(byte[] ocspValue) {
        this.$javassist_write_ocsp(ocspValue);
    }

    public byte[] getTimestamp() {
        return this.$javassist_read_timestamp();
    }

    public void setTimestamp(byte[] timestampValue) {
        this.$javassist_write_timestamp(timestampValue);
    }

    public Long getIdAdj() {
        return this.$javassist_read_idAdj();
    }

    public void setIdAdj(Long idAdj) {
        this.$javassist_write_idAdj(idAdj);
    }

    public Long getIdComunicacion() {
        return this.$javassist_read_idComunicacion();
    }

    public void setIdComunicacion(Long idComunicacion) {
        this.$javassist_write_idComunicacion(idComunicacion);
    }
    
    public void setIdRepudio (Long idRepudio) {
      this.$javassist_write_idRepudio(idRepudio);
    }  
    
    public Long getIdRepudio() {
        return this.$javassist_read_idRepudio();
    }
    
    public String getXmlDocument() {
        return this.$javassist_read_xmlDocument();
    }
    
    
    public void setXmlDocument(String xmlDocument) {
        this.$javassist_write_xmlDocument(xmlDocument);
    }
    
    /**
     * Null until a handler is installed; every accessor checks this before touching a field.
     */
    @Override
    public FieldHandler getFieldHandler() {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    @Override
    public void setFieldHandler(FieldHandler fh) {
        this.$JAVASSIST_READ_WRITE_HANDLER = fh;
    }

    /**
     * The current field value is passed to readObject, and the handler's return value is what the
     * caller gets; a read never updates the field itself.
     */
    public Long $javassist_read_idAdj() {
        Long idAdj =  this.idAdj;
        if (this.getFieldHandler() == null) {
            return idAdj;
        } else {
            // The literal "idAdj" is the property name the handler receives; renaming the field
            // means changing this literal in both the read and write methods.
            return (Long) this.getFieldHandler().readObject(this, "idAdj", idAdj);
        }
    }
    
    public void $javassist_write_idAdj(Long idAdj) {
        if (this.getFieldHandler() == null) {
            this.idAdj = idAdj;
        } else {
            // writeObject receives the old and the new value, and its result, not the argument, is
            // what gets stored, so the handler decides the final value.
            this.idAdj = (Long) this.getFieldHandler().writeObject(this, "idAdj", this.idAdj, idAdj);
        }
    }
    
    public Long $javassist_read_idComunicacion() {
        Long idComunicacion = this.idComunicacion;
        if (this.getFieldHandler() == null) {
            return idComunicacion;
        } else {
            return (Long) this.getFieldHandler().readObject(this, "idComunicacion", idComunicacion);
        }
    }
    
    public void $javassist_write_idComunicacion(Long idComunicacion) {
        if (this.getFieldHandler() == null) {
            this.idComunicacion = idComunicacion;
        } else {
            this.idComunicacion = (Long) this.getFieldHandler().writeObject(this, "idComunicacion", this.idComunicacion, idComunicacion);
        }
    }
    
    /**
     * Without a handler the stored array itself is returned, so changing the returned bytes
     * changes this entity's document.
     */
    public byte[] $javassist_read_documento() {
        byte[] documento =  this.documento;
        if (this.getFieldHandler() == null) {
            return documento;
        } else {
            return (byte[]) this.getFieldHandler().readObject(this, "documento", documento);
        }
    }
    
    /**
     * With no handler the caller's array is kept as is, so later changes to it by the caller show
     * up in the entity.
     */
    public void $javassist_write_documento(byte[] documento) {
        if (this.getFieldHandler() == null) {
            this.documento = documento;
        } else {
            this.documento = (byte[]) this.getFieldHandler().writeObject(this, "documento", this.documento, documento);
        }
    }
    
    public String $javassist_read_firma() {
        String firma =  this.firma;
        if (this.getFieldHandler() == null) {
            return firma;
        } else {
            return (String) this.getFieldHandler().readObject(this, "firma", firma);
        }
    }
    
    public void $javassist_write_firma(String firma) {
        if (this.getFieldHandler() == null) {
            this.firma = firma;
        } else {
            this.firma = (String) this.getFieldHandler().writeObject(this, "firma", this.firma, firma);
        }
    }
    
    public String $javassist_read_nombreDoc() {
        String nombreDoc =  this.nombreDoc;
        if (this.getFieldHandler() == null) {
            return nombreDoc;
        } else {
            return (String) this.getFieldHandler().readObject(this, "nombreDoc", nombreDoc);
        }
    }
    
    public void $javassist_write_nombreDoc(String nombreDoc) {
        if (this.getFieldHandler() == null) {
            this.nombreDoc = nombreDoc;
        } else {
            this.nombreDoc = (String) this.getFieldHandler().writeObject(this, "nombreDoc", this.nombreDoc, nombreDoc);
        }
    }
    
    /**
     * Timestamp and OCSP bytes follow the same rule as the document: with no handler the stored
     * array is shared with callers.
     */
    public byte[] $javassist_read_timestamp() {
        byte[] timestamp =  this.timestamp;
        if (this.getFieldHandler() == null) {
            return timestamp;
        } else {
            return (byte[]) this.getFieldHandler().readObject(this, "timestamp", timestamp);
        }
    }
    
    public void $javassist_write_timestamp(byte[] timestamp) {
        if (this.getFieldHandler() == null) {
            this.timestamp = timestamp;
        } else {
            this.timestamp = (byte[]) this.getFieldHandler().writeObject(this, "timestamp", this.timestamp, timestamp);
        }
    }
    
    public byte[] $javassist_read_ocsp() {
        byte[] ocsp =  this.ocsp;
        if (this.getFieldHandler() == null) {
            return ocsp;
        } else {
            return (byte[])this.getFieldHandler().readObject(this, "ocsp", ocsp);
        }
    }
    
    public void $javassist_write_ocsp(byte[] ocsp) {
        if (this.getFieldHandler() == null) {
            this.ocsp = ocsp;
        } else {
            this.ocsp = (byte[]) this.getFieldHandler().writeObject(this, "ocsp", this.ocsp, ocsp);
        }
    }
    
    public Long $javassist_read_idRepudio() {
        Long idRepudio = this.idRepudio;
        if (this.getFieldHandler() == null) {
            return idRepudio;
        } else {
            return (Long) this.getFieldHandler().readObject(this, "idRepudio", idRepudio);   
        }
    }
    
    public void $javassist_write_idRepudio(Long idRepudio) {
        if (this.getFieldHandler() == null) {
            this.idRepudio = idRepudio;
        } else {
            this.idRepudio = (Long) this.getFieldHandler().writeObject(this, "idRepudio", this.idRepudio, idRepudio);
        }   
    }
    
    public String $javassist_read_xmlDocument() {
        String xmlDocument = this.xmlDocument;
        if (this.getFieldHandler() == null) {
            return xmlDocument;
        } else {
            return (String) this.getFieldHandler().readObject(this, "xmlDocument", xmlDocument);
        }
    }
    
    /**
     * Like the other write accessors, this keeps the handler's returned string, which may differ
     * from the xmlDocument passed in.
     */
    public void $javassist_write_xmlDocument(String xmlDocument) {
        if (this.getFieldHandler() == null) {
            this.xmlDocument = xmlDocument;
        } else {
            this.xmlDocument = (String) this.getFieldHandler().writeObject(this, "xmlDocument", this.xmlDocument, xmlDocument);
        }
    }  
}
