/*
 * Serializable holder for a specification document: content bytes, name, extension, two type
 * fields, idExpediente, creation date and links to a RegisterDocument. The no-argument constructor
 * stamps the creation date, and the five-argument one builds on it to make an instance without
 * content. Getters, setters, constructors and toString all go through per-field read and write
 * helpers. These helpers defer to a Hibernate FieldHandler when one has been attached through
 * setFieldHandler and otherwise touch the field directly. The handler field is transient, so a
 * deserialized copy starts without one.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callspecifications;

import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.RegisterDocument;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class CallSpecification implements Serializable, FieldHandled {

    /**
     * Raw content bytes; the five-argument constructor leaves this null.
     */
    private byte[] documento;
    private String nombre;
    private Long idSpecification;
    private Integer idExpediente;
    private String tipoDocumento;
    private Integer tipoPliego;
    private String extension;
    private Date fechaCreacion;
    /**
     * oidDocument and idRegisterDocument are set independently, and neither setter updates the
     * other.
     */
    private RegisterDocument oidDocument;
    private Long idRegisterDocument;

    public CallSpecification() {
        // This runs before any handler can be attached, so the write helper stores
        // DateOperations.today().getTime() straight into fechaCreacion.
        $javassist_write_fechaCreacion(DateOperations.today().getTime());
    }

    /**
     * Pliego sin contenido, tal como lo devuelve la consulta findByCallIdAndTypeWithDoc.
     */
    public CallSpecification(Long idSpecification, Integer idExpediente, String nombre, String extension, Integer tipoPliego) {
        // Calling this() first gives the instance its creation date before the five given values
        // are stored; documento, tipoDocumento, oidDocument and idRegisterDocument stay null.
        this();
        $javassist_write_idSpecification(idSpecification);
        $javassist_write_idExpediente(idExpediente);
        $javassist_write_nombre(nombre);
        $javassist_write_extension(extension);
        $javassist_write_tipoPliego(tipoPliego);
    }

    public Long getIdRegisterDocument() {
        return $javassist_read_idRegisterDocument();
    }

    public void setIdRegisterDocument(Long idRegisterDocument) {
        $javassist_write_idRegisterDocument(idRegisterDocument);
    }

    /**
     * @return the documento
     */
    public byte[] getDocumento() {
        // Without a handler this returns the stored array itself, so changing its elements changes
        // the entity's content.
        return $javassist_read_documento();
    }

    /**
     * @param contenido the documento to set
     */
    public void setDocumento(byte[] contenido) {
        // Stores the array reference passed in, so later changes to that array show through
        // getDocumento while no handler is set.
        $javassist_write_documento(contenido);
    }

    /**
     * @return the idExpediente
     */
    public Integer getIdExpediente() {
        return $javassist_read_idExpediente();
    }

    public RegisterDocument getOidDocument() {
        return $javassist_read_oidDocument();
    }

    public void setOidDocument(RegisterDocument oidDocument) {
        $javassist_write_oidDocument(oidDocument);
    }

  

    /**
     * @param idExpediente the idExpediente to set
     */
    public void setIdExpediente(Integer idExpediente) {
        $javassist_write_idExpediente(idExpediente);
    }

    /**
     * @return the tipoDocumento
     */
    public String getTipoDocumento() {
        return $javassist_read_tipoDocumento();
    }

    /**
     * @param tipoDocumento the tipoDocumento to set
     */
    public void setTipoDocumento(String tipoDocumento) {
        $javassist_write_tipoDocumento(tipoDocumento);
    }

    /**
     * @return the nombre
     */
    public String getNombre() {
        return $javassist_read_nombre();
    }

    /**
     * @param nombre the nombre to set
     */
    public void setNombre(String nombre) {
        $javassist_write_nombre(nombre);
    }

    /**
     * @return the idSpecification
     */
    public Long getIdSpecification() {
        return $javassist_read_idSpecification();
    }

    /**
     * @param idSpecification the idSpecification to set
     */
    public void setIdSpecification(Long idSpecification) {
        $javassist_write_idSpecification(idSpecification);
    }

    /**
     * @return the tipoPliego
     */
    public Integer getTipoPliego() {
        return $javassist_read_tipoPliego();
    }

    /**
     * @param tipoPliego the tipoPliego to set
     */
    public void setTipoPliego(Integer tipoPliego) {
        $javassist_write_tipoPliego(tipoPliego);
    }

    /**
     * @return the extension
     */
    public String getExtension() {
        return $javassist_read_extension();
    }

    /**
     * @param extension the extension to set
     */
    public void setExtension(String extension) {
        $javassist_write_extension(extension);
    }

    /**
     * @return the fechaCreacion
     */
    public Date getFechaCreacion() {
        return $javassist_read_fechaCreacion();
    }

    /**
     * @param fechaCreacion the fechaCreacion to set
     */
    public void setFechaCreacion(Date fechaCreacion) {
        $javassist_write_fechaCreacion(fechaCreacion);
    }

    
    
    @Override
	public String toString() {
    	// Lists seven fields in a fixed order separated by " // ", printing null values as "null".
    	// It leaves out documento, oidDocument and idRegisterDocument. Each value is read through
    	// the helpers, so an attached handler sees every one of these reads.
    	StringBuilder str = new StringBuilder();
    	str.append("(( CallSpecification [");
    	str.append($javassist_read_extension());
    	str.append(" // ");
    	str.append($javassist_read_fechaCreacion());
    	str.append(" // ");
    	str.append($javassist_read_idExpediente());
    	str.append(" // ");
    	str.append($javassist_read_idSpecification());
    	str.append(" // ");
    	str.append($javassist_read_nombre());
    	str.append(" // ");
    	str.append($javassist_read_tipoDocumento());
    	str.append(" // ");
    	str.append($javassist_read_tipoPliego());
    	str.append("] ))");
    	return str.toString();
	}

	/**
     * Handler for Hibernate's javassist field interception
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    /**
     * Returns null until setFieldHandler is called, and again after deserialization because the
     * field is transient; every helper checks this to choose its path.
     */
    @Override
    public FieldHandler getFieldHandler() {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    /**
     * Accepts null, which switches every helper back to direct field access.
     */
    public void setFieldHandler(FieldHandler handler) {
        this.$JAVASSIST_READ_WRITE_HANDLER = handler;
    }

    /**
     * Takes the field value and, if a handler is attached, hands it to readObject under the
     * property name "documento". The handler's return value replaces it, so with a handler the
     * field may differ from what callers see.
     */
    public byte[] $javassist_read_documento() {
        byte[] __res = this.documento;
        FieldHandler h = getFieldHandler();
        if (h != null) {
            __res = (byte[]) h.readObject(this, "documento", __res);
        }
        return __res;
    }

    /**
     * With no handler the new array is assigned directly. Otherwise the handler receives the
     * entity, the property name, the current value and the new value, and whatever it returns is
     * stored, so the field can end up different from v.
     */
    public void $javassist_write_documento(byte[] v) {
        FieldHandler h = getFieldHandler();
        if (h == null) {
            this.documento = v;
            return;
        }
        this.documento = (byte[]) h.writeObject(this, "documento", this.documento, v);
    }

    /**
     * Each helper passes its own field name, here "nombre", so one handler can tell the properties
     * apart.
     */
    public String $javassist_read_nombre() {
        String __res = this.nombre;
        FieldHandler h = getFieldHandler();
        if (h != null) {
            __res = (String) h.readObject(this, "nombre", __res);
        }
        return __res;
    }

    public void $javassist_write_nombre(String v) {
        FieldHandler h = getFieldHandler();
        if (h == null) {
            this.nombre = v;
            return;
        }
        this.nombre = (String) h.writeObject(this, "nombre", this.nombre, v);
    }

    /**
     * Worked case without a handler: setIdSpecification(7L) stores 7, and getIdSpecification()
     * then returns 7.
     */
    public Long $javassist_read_idSpecification() {
        Long __res = this.idSpecification;
        FieldHandler h = getFieldHandler();
        if (h != null) {
            __res = (Long) h.readObject(this, "idSpecification", __res);
        }
        return __res;
    }

    public void $javassist_write_idSpecification(Long v) {
        FieldHandler h = getFieldHandler();
        if (h == null) {
            this.idSpecification = v;
            return;
        }
        this.idSpecification = (Long) h.writeObject(this, "idSpecification", this.idSpecification, v);
    }

    public Integer $javassist_read_idExpediente() {
        Integer __res = this.idExpediente;
        FieldHandler h = getFieldHandler();
        if (h != null) {
            __res = (Integer) h.readObject(this, "idExpediente", __res);
        }
        return __res;
    }

    public void $javassist_write_idExpediente(Integer v) {
        FieldHandler h = getFieldHandler();
        if (h == null) {
            this.idExpediente = v;
            return;
        }
        this.idExpediente = (Integer) h.writeObject(this, "idExpediente", this.idExpediente, v);
    }

    public String $javassist_read_tipoDocumento() {
        String __res = this.tipoDocumento;
        FieldHandler h = getFieldHandler();
        if (h != null) {
            __res = (String) h.readObject(this, "tipoDocumento", __res);
        }
        return __res;
    }

    public void $javassist_write_tipoDocumento(String v) {
        FieldHandler h = getFieldHandler();
        if (h == null) {
            this.tipoDocumento = v;
            return;
        }
        this.tipoDocumento = (String) h.writeObject(this, "tipoDocumento", this.tipoDocumento, v);
    }

    /**
     * The result is cast to Integer, so a handler that returns any other type for "tipoPliego"
     * makes this throw ClassCastException.
     */
    public Integer $javassist_read_tipoPliego() {
        Integer __res = this.tipoPliego;
        FieldHandler h = getFieldHandler();
        if (h != null) {
            __res = (Integer) h.readObject(this, "tipoPliego", __res);
        }
        return __res;
    }

    public void $javassist_write_tipoPliego(Integer v) {
        FieldHandler h = getFieldHandler();
        if (h == null) {
            this.tipoPliego = v;
            return;
        }
        this.tipoPliego = (Integer) h.writeObject(this, "tipoPliego", this.tipoPliego, v);
    }

    public String $javassist_read_extension() {
        String __res = this.extension;
        FieldHandler h = getFieldHandler();
        if (h != null) {
            __res = (String) h.readObject(this, "extension", __res);
        }
        return __res;
    }

    public void $javassist_write_extension(String v) {
        FieldHandler h = getFieldHandler();
        if (h == null) {
            this.extension = v;
            return;
        }
        this.extension = (String) h.writeObject(this, "extension", this.extension, v);
    }

    /**
     * When no handler is attached, this returns the Date object held, not a copy, so callers who
     * mutate it change the stored creation date.
     */
    public Date $javassist_read_fechaCreacion() {
        Date __res = this.fechaCreacion;
        FieldHandler h = getFieldHandler();
        if (h != null) {
            __res = (Date) h.readObject(this, "fechaCreacion", __res);
        }
        return __res;
    }

    /**
     * The no-argument constructor also uses this helper, and there the handler is always null.
     */
    public void $javassist_write_fechaCreacion(Date v) {
        FieldHandler h = getFieldHandler();
        if (h == null) {
            this.fechaCreacion = v;
            return;
        }
        this.fechaCreacion = (Date) h.writeObject(this, "fechaCreacion", this.fechaCreacion, v);
    }

    /**
     * Only getOidDocument reads through this helper; toString never reads this property.
     */
    public RegisterDocument $javassist_read_oidDocument() {
        RegisterDocument __res = this.oidDocument;
        FieldHandler h = getFieldHandler();
        if (h != null) {
            __res = (RegisterDocument) h.readObject(this, "oidDocument", __res);
        }
        return __res;
    }

    public void $javassist_write_oidDocument(RegisterDocument v) {
        FieldHandler h = getFieldHandler();
        if (h == null) {
            this.oidDocument = v;
            return;
        }
        this.oidDocument = (RegisterDocument) h.writeObject(this, "oidDocument", this.oidDocument, v);
    }

    /**
     * A null result from the handler is returned as is, so getIdRegisterDocument can yield null
     * even when the field is set.
     */
    public Long $javassist_read_idRegisterDocument() {
        Long __res = this.idRegisterDocument;
        FieldHandler h = getFieldHandler();
        if (h != null) {
            __res = (Long) h.readObject(this, "idRegisterDocument", __res);
        }
        return __res;
    }

    /**
     * Any Long, null included, is accepted; the helper does no checks of its own.
     */
    public void $javassist_write_idRegisterDocument(Long v) {
        FieldHandler h = getFieldHandler();
        if (h == null) {
            this.idRegisterDocument = v;
            return;
        }
        this.idRegisterDocument = (Long) h.writeObject(this, "idRegisterDocument", this.idRegisterDocument, v);
    }
}
