/*
 * Holds one request to register an authorized agent: the operator data, the identity document's
 * type and number, name and surname, the agent type with a copied description, remarks and a
 * creation timestamp. Each public getter and setter delegates to a per-field
 * `$javassist_read_*`/`$javassist_write_*` pair. That pair uses the plain field while no Hibernate
 * `FieldHandler` is set, and otherwise routes the value through the handler. Equality and hash
 * code depend only on the document number and document type. Two requests for the same document
 * are therefore treated as the same request, whatever their ids or names.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;

/**
 * Identity for `equals`/`hashCode` is the (`documentoIdentificador`, `tipoDocumentoIdentificador`)
 * pair. Changing either field while the object sits in a hash-based collection moves it to a
 * different bucket.
 */
public class AuthorizedAgentRequest implements Serializable, FieldHandled {
    private Long idAuthorizedAgent;
    private OperatorDataRequest datosOperador;
    private DocumentIdentificationType tipoDocumentoIdentificador;
    private String documentoIdentificador;
    private String nombre;
    private String apellidos;
    private AuthorizedAgentType tipoAutorizado;
    /**
     * Filled by `setTipoAutorizado` from the type's description, but it can also be overwritten on
     * its own through its setter.
     */
    private String descripcionTipoAutorizado;
    private String observaciones;
    /**
     * Set when the object is built; replacing it later is left to `setCreationDate`.
     */
    private Date creationDate;
    /**
     * Plain text with no setter logic tying it to `tipoDocumentoIdentificador`; callers keep the
     * two consistent themselves.
     */
    private String descripcionTipoDocumento;

    public Date getCreationDate() {
        return this.$javassist_read_creationDate();
    }

    public void setCreationDate(final Date creationDate) {
        this.$javassist_write_creationDate(creationDate);
    }

    /**
     * No handler can be installed yet at construction, so the timestamp write lands directly in
     * the field. Every new instance starts with the time it was created, and reconstructed
     * instances start with it too until a setter replaces it.
     */
    public AuthorizedAgentRequest() {
        super();
        this.$javassist_write_creationDate(new Date());
    }

    public OperatorDataRequest getDatosOperador() {
        return this.$javassist_read_datosOperador();
    }

    public void setDatosOperador(final OperatorDataRequest datosOperador) {
        this.$javassist_write_datosOperador(datosOperador);
    }

    public DocumentIdentificationType getTipoDocumentoIdentificador() {
        return this.$javassist_read_tipoDocumentoIdentificador();
    }

    public void setTipoDocumentoIdentificador(final DocumentIdentificationType tipoDocumentoIdentificador) {
        this.$javassist_write_tipoDocumentoIdentificador(tipoDocumentoIdentificador);
    }

    public String getDocumentoIdentificador() {
        return this.$javassist_read_documentoIdentificador();
    }

    public void setDocumentoIdentificador(final String documentoIdentificador) {
        this.$javassist_write_documentoIdentificador(documentoIdentificador);
    }

    public String getNombre() {
        return this.$javassist_read_nombre();
    }

    public void setNombre(final String nombre) {
        this.$javassist_write_nombre(nombre);
    }

    public String getApellidos() {
        return this.$javassist_read_apellidos();
    }

    public void setApellidos(final String apellidos) {
        this.$javassist_write_apellidos(apellidos);
    }

    public String getObservaciones() {
        return this.$javassist_read_observaciones();
    }

    public void setObservaciones(final String observaciones) {
        this.$javassist_write_observaciones(observaciones);
    }

    public Long getIdAuthorizedAgent() {
        return this.$javassist_read_idAuthorizedAgent();
    }

    public void setIdAuthorizedAgent(final Long idAuthorizedAgent) {
        this.$javassist_write_idAuthorizedAgent(idAuthorizedAgent);
    }

    public AuthorizedAgentType getTipoAutorizado() {
        return this.$javassist_read_tipoAutorizado();
    }

    /**
     * The description is copied from the type at the time of this call. It is not kept in step if
     * the type's description changes later. A null type clears the description as well.
     */
    public void setTipoAutorizado(final AuthorizedAgentType tipoAutorizado) {
        // The type is stored before the description is derived from it. A null argument skips
        // `getDescripcion()`, so there is no null dereference.
        this.$javassist_write_tipoAutorizado(tipoAutorizado);
        this.$javassist_write_descripcionTipoAutorizado(tipoAutorizado == null ? null : tipoAutorizado.getDescripcion());
    }

    public String getDescripcionTipoAutorizado() {
        return this.$javassist_read_descripcionTipoAutorizado();
    }

    public void setDescripcionTipoAutorizado(final String descripcionTipoAutorizado) {
        this.$javassist_write_descripcionTipoAutorizado(descripcionTipoAutorizado);
    }    

    public String getDescripcionTipoDocumento() {
        return this.$javassist_read_descripcionTipoDocumento();
    }

    public void setDescripcionTipoDocumento(final String descripcionTipoDocumento) {
        this.$javassist_write_descripcionTipoDocumento(descripcionTipoDocumento);
    }

    /**
     * Combines the same two fields that `equals` compares, so equal objects hash alike. Each null
     * field contributes 0. With both null: 31*1+0 = 31, then 31*31+0 = 961.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.$javassist_read_documentoIdentificador() == null) ? 0 : this.$javassist_read_documentoIdentificador().hashCode());
        result = prime * result + ((this.$javassist_read_tipoDocumentoIdentificador() == null) ? 0 : this.$javassist_read_tipoDocumentoIdentificador().hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        // Same reference returns `true` before any field is read, so no handler is called in that
        // case.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Compares exact runtime classes. An instance of any subclass is never equal to a plain
        // `AuthorizedAgentRequest`, even with identical document fields.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        // Fields of `other` are also read through its accessors, so its own handler, if set,
        // supplies the values compared.
        AuthorizedAgentRequest other = (AuthorizedAgentRequest) obj;
        // Two null document numbers count as equal; a null on only one side makes the objects
        // unequal.
        if (this.$javassist_read_documentoIdentificador() == null) {
            if (other.$javassist_read_documentoIdentificador() != null) {
                return false;
            }
        } else if (!this.$javassist_read_documentoIdentificador().equals(other.$javassist_read_documentoIdentificador())) {
            return false;
        }
        // The same null-safe rule is applied to the document type. The type's own `equals` decides
        // a match when both are non-null.
        if (this.$javassist_read_tipoDocumentoIdentificador() == null) {
            if (other.$javassist_read_tipoDocumentoIdentificador() != null) {
                return false;
            }
        } else if (!this.$javassist_read_tipoDocumentoIdentificador().equals(other.$javassist_read_tipoDocumentoIdentificador())) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AuthorizedAgentRequest");
        sb.append("{idAuthorizedAgent=").append(this.$javassist_read_idAuthorizedAgent());
        sb.append(", documentoIdentificador='").append(this.$javassist_read_documentoIdentificador()).append('\'');
        sb.append(", nombre='").append(this.$javassist_read_nombre()).append('\'');
        sb.append(", apellidos='").append(this.$javassist_read_apellidos()).append('\'');
        sb.append(", descripcionTipoAutorizado='").append(this.$javassist_read_descripcionTipoAutorizado()).append('\'');
        sb.append(", observaciones='").append(this.$javassist_read_observaciones()).append('\'');
        sb.append(", creationDate=").append(this.$javassist_read_creationDate());
        sb.append('}');
        return sb.toString();
    }
    // <editor-fold defaultstate="collapsed" desc="FieldHandler">
    private transient org.hibernate.bytecode.javassist.FieldHandler fieldHandler;

    /**
     * The handler lives in a `transient` field. After Java deserialization it is null, and every
     * accessor falls back to the raw fields until a new handler is set.
     */
    public org.hibernate.bytecode.javassist.FieldHandler getFieldHandler() {
        return this.fieldHandler;
    }

    public void setFieldHandler(org.hibernate.bytecode.javassist.FieldHandler fieldHandler) {
        this.fieldHandler = fieldHandler;
    }

    /**
     * All read accessors below follow this shape: take the raw field, return it if there is no
     * handler, or else return whatever `readObject` gives for that field name. The name string
     * must match the field name exactly.
     */
    public Long $javassist_read_idAuthorizedAgent() {
        Long result = this.idAuthorizedAgent;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (Long) this.getFieldHandler().readObject(this, "idAuthorizedAgent", result);
    }

    /**
     * All write accessors below follow this shape. With no handler the value is stored as given;
     * otherwise the old and new values go to `writeObject` and its result is stored.
     */
    public void $javassist_write_idAuthorizedAgent(Long value) {
        if (this.getFieldHandler() == null) {
            this.idAuthorizedAgent = value;
            return;
        }
        this.idAuthorizedAgent = (Long) this.getFieldHandler().writeObject(this, "idAuthorizedAgent", this.idAuthorizedAgent, value);
    }

    public OperatorDataRequest $javassist_read_datosOperador() {
        OperatorDataRequest result = this.datosOperador;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (OperatorDataRequest) this.getFieldHandler().readObject(this, "datosOperador", result);
    }

    public void $javassist_write_datosOperador(OperatorDataRequest value) {
        if (this.getFieldHandler() == null) {
            this.datosOperador = value;
            return;
        }
        this.datosOperador = (OperatorDataRequest) this.getFieldHandler().writeObject(this, "datosOperador", this.datosOperador, value);
    }

    public DocumentIdentificationType $javassist_read_tipoDocumentoIdentificador() {
        DocumentIdentificationType result = this.tipoDocumentoIdentificador;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (DocumentIdentificationType) this.getFieldHandler().readObject(this, "tipoDocumentoIdentificador", result);
    }

    public void $javassist_write_tipoDocumentoIdentificador(DocumentIdentificationType value) {
        if (this.getFieldHandler() == null) {
            this.tipoDocumentoIdentificador = value;
            return;
        }
        this.tipoDocumentoIdentificador = (DocumentIdentificationType) this.getFieldHandler().writeObject(this, "tipoDocumentoIdentificador", this.tipoDocumentoIdentificador, value);
    }

    public String $javassist_read_documentoIdentificador() {
        String result = this.documentoIdentificador;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (String) this.getFieldHandler().readObject(this, "documentoIdentificador", result);
    }

    public void $javassist_write_documentoIdentificador(String value) {
        if (this.getFieldHandler() == null) {
            this.documentoIdentificador = value;
            return;
        }
        this.documentoIdentificador = (String) this.getFieldHandler().writeObject(this, "documentoIdentificador", this.documentoIdentificador, value);
    }

    public String $javassist_read_nombre() {
        String result = this.nombre;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (String) this.getFieldHandler().readObject(this, "nombre", result);
    }

    public void $javassist_write_nombre(String value) {
        if (this.getFieldHandler() == null) {
            this.nombre = value;
            return;
        }
        this.nombre = (String) this.getFieldHandler().writeObject(this, "nombre", this.nombre, value);
    }

    public String $javassist_read_apellidos() {
        String result = this.apellidos;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (String) this.getFieldHandler().readObject(this, "apellidos", result);
    }

    public void $javassist_write_apellidos(String value) {
        if (this.getFieldHandler() == null) {
            this.apellidos = value;
            return;
        }
        this.apellidos = (String) this.getFieldHandler().writeObject(this, "apellidos", this.apellidos, value);
    }

    public AuthorizedAgentType $javassist_read_tipoAutorizado() {
        AuthorizedAgentType result = this.tipoAutorizado;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (AuthorizedAgentType) this.getFieldHandler().readObject(this, "tipoAutorizado", result);
    }

    /**
     * Only the type is written here. The matching description is kept in step by
     * `setTipoAutorizado`, not by this accessor, so calling it directly leaves
     * `descripcionTipoAutorizado` as it was.
     */
    public void $javassist_write_tipoAutorizado(AuthorizedAgentType value) {
        if (this.getFieldHandler() == null) {
            this.tipoAutorizado = value;
            return;
        }
        this.tipoAutorizado = (AuthorizedAgentType) this.getFieldHandler().writeObject(this, "tipoAutorizado", this.tipoAutorizado, value);
    }

    public String $javassist_read_descripcionTipoAutorizado() {
        String result = this.descripcionTipoAutorizado;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (String) this.getFieldHandler().readObject(this, "descripcionTipoAutorizado", result);
    }

    public void $javassist_write_descripcionTipoAutorizado(String value) {
        if (this.getFieldHandler() == null) {
            this.descripcionTipoAutorizado = value;
            return;
        }
        this.descripcionTipoAutorizado = (String) this.getFieldHandler().writeObject(this, "descripcionTipoAutorizado", this.descripcionTipoAutorizado, value);
    }

    public String $javassist_read_observaciones() {
        String result = this.observaciones;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (String) this.getFieldHandler().readObject(this, "observaciones", result);
    }

    public void $javassist_write_observaciones(String value) {
        if (this.getFieldHandler() == null) {
            this.observaciones = value;
            return;
        }
        this.observaciones = (String) this.getFieldHandler().writeObject(this, "observaciones", this.observaciones, value);
    }

    public Date $javassist_read_creationDate() {
        Date result = this.creationDate;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (Date) this.getFieldHandler().readObject(this, "creationDate", result);
    }

    /**
     * The default timestamp from the constructor also passes through this method, at a time when
     * no handler exists.
     */
    public void $javassist_write_creationDate(Date value) {
        if (this.getFieldHandler() == null) {
            this.creationDate = value;
            return;
        }
        this.creationDate = (Date) this.getFieldHandler().writeObject(this, "creationDate", this.creationDate, value);
    }

    public String $javassist_read_descripcionTipoDocumento() {
        String result = this.descripcionTipoDocumento;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (String) this.getFieldHandler().readObject(this, "descripcionTipoDocumento", result);
    }

    public void $javassist_write_descripcionTipoDocumento(String value) {
        if (this.getFieldHandler() == null) {
            this.descripcionTipoDocumento = value;
            return;
        }
        this.descripcionTipoDocumento = (String) this.getFieldHandler().writeObject(this, "descripcionTipoDocumento", this.descripcionTipoDocumento, value);
    }
    // </editor-fold>
}
