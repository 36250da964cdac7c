/*
 * Holds a registration source as a numeric id plus a description, and routes every read and write
 * of those two fields through a pair of helper methods per field. Each helper checks the transient
 * FieldHandler. When no handler is set, it uses the plain field. When one is set, it passes the
 * field name and current value to the handler and keeps whatever the handler returns. The getters,
 * the setters, the one-argument constructor and toString all go through the helpers, so a handler
 * installed with setFieldHandler sees those accesses.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class RegistrationSource implements Serializable, Cloneable, FieldHandled {
    private Long idRegistrationSource;
    private String descripcion;
    public RegistrationSource(){}


    public RegistrationSource(Long idRegistrationSource ){
        // The handler field is still null while the constructor runs, so this write goes straight
        // into the field.
        $javassist_write_idRegistrationSource(idRegistrationSource);
    }


    public Long getIdRegistrationSource() {
        return $javassist_read_idRegistrationSource();
    }

    public void setIdRegistrationSource(Long idRegistrationSource) {
        $javassist_write_idRegistrationSource(idRegistrationSource);
    }


    public String getDescripcion() {
      return $javassist_read_descripcion();
    }
    
    public void setDescripcion(String descripcion) {
        $javassist_write_descripcion(descripcion);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, including the handler reference, so the copy shares
        // the original's handler; implementing Cloneable keeps this call from throwing.
        return super.clone();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("RegistrationSource");
        // Values are read through the helpers, so a set handler is consulted here; id 3 with
        // description Web gives RegistrationSource{idRegistrationSource=3, descripcion='Web'}, and
        // a null description prints as 'null'.
        sb.append("{idRegistrationSource=").append($javassist_read_idRegistrationSource());
        sb.append(", descripcion='").append($javassist_read_descripcion()).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Being transient, the handler is not serialized, so a deserialized instance starts with none
     * and its helpers fall back to the plain fields.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    @Override
    public FieldHandler getFieldHandler() {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    @Override
    public void setFieldHandler(FieldHandler handler) {
        $JAVASSIST_READ_WRITE_HANDLER = handler;
    }

    public Long $javassist_read_idRegistrationSource() {
        if (getFieldHandler() == null) {
            return this.idRegistrationSource;
        }
        return (Long) getFieldHandler().readObject(this, "idRegistrationSource", this.idRegistrationSource);
    }

    public void $javassist_write_idRegistrationSource(Long newValue) {
        if (getFieldHandler() == null) {
            this.idRegistrationSource = newValue;
        } else {
            // The field receives the handler's result rather than newValue, so the handler decides
            // what is actually stored.
            this.idRegistrationSource = (Long) getFieldHandler().writeObject(this, "idRegistrationSource", this.idRegistrationSource, newValue);
        }
    }

    public String $javassist_read_descripcion() {
        if (getFieldHandler() == null) {
            return this.descripcion;
        }
        return (String) getFieldHandler().readObject(this, "descripcion", this.descripcion);
    }

    public void $javassist_write_descripcion(String newValue) {
        if (getFieldHandler() == null) {
            this.descripcion = newValue;
        } else {
            this.descripcion = (String) getFieldHandler().writeObject(this, "descripcion", this.descripcion, newValue);
        }
    }
}
