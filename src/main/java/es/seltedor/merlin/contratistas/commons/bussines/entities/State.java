/*
 * Holds a state as a numeric id plus a description, with every field read and write going through
 * a pair of helper methods per field. With no FieldHandler set, the helpers use the plain fields;
 * with one set, they defer to the handler and keep its result. Constructors, accessors and
 * toString all use the helpers, and clone copies the object shallowly along with its handler
 * reference.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class State implements Serializable, Cloneable, FieldHandled {
    private Long idEstado;
    private String  descripcion;
    public State(){}


    public State(Long idEstado ){
        $javassist_write_idEstado(idEstado);
    }
    /**
     * Sets the id, then the description, both through the helpers; no handler exists yet, so both
     * values are stored directly, and State(7L, null) leaves descripcion null.
     */
    public State(Long idEstado ,String descripcion){
        $javassist_write_idEstado(idEstado);
        $javassist_write_descripcion(descripcion);
    }

    public Long getIdEstado() {
        return $javassist_read_idEstado();
    }

    public void setIdEstado(Long idEstado) {
        $javassist_write_idEstado(idEstado);
    }

    public String getDescripcion() {
        return $javassist_read_descripcion();
    }

    public void setDescripcion(String descripcion) {
        $javassist_write_descripcion(descripcion);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy: the clone shares the handler reference and the same description String.
        return super.clone();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("State");
        // Reads go through the helpers, so a handler is consulted; id 2 with description Alta
        // gives State{idEstado=2, descripcion='Alta'}.
        sb.append("{idEstado=").append($javassist_read_idEstado());
        sb.append(", descripcion='").append($javassist_read_descripcion()).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Transient, so it is lost on serialization and the helpers then fall back to the fields.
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

    public Long $javassist_read_idEstado() {
        if (getFieldHandler() == null) {
            return this.idEstado;
        }
        return (Long) getFieldHandler().readObject(this, "idEstado", this.idEstado);
    }

    public void $javassist_write_idEstado(Long newValue) {
        if (getFieldHandler() == null) {
            this.idEstado = newValue;
        } else {
            // The stored id is the handler's return value, which may differ from newValue.
            this.idEstado = (Long) getFieldHandler().writeObject(this, "idEstado", this.idEstado, newValue);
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
