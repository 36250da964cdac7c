/*
 * Holds an envelope type's identifier string and its Long ordering value. Every getter and setter
 * goes through a read or write method that checks for a Hibernate FieldHandler. With no handler
 * the field is read or assigned directly. Once a handler is set, each access is passed to it with
 * the field name and current value, and the handler's result is used instead.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.envelopetypes;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class EnvelopeType implements FieldHandled {

    private String idSobre;
    private Long orden;

    public String getIdSobre() {
        return $javassist_read_idSobre();
    }

    public void setIdSobre(String idSobre) {
        $javassist_write_idSobre(idSobre);
    }

    public Long getOrden() {
        return $javassist_read_orden();
    }

    public void setOrden(Long orden) {
        $javassist_write_orden(orden);
    }

    //Javassist FieldHandled implementation
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    @Override
    public FieldHandler getFieldHandler() {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    /**
     * Every later read and write calls getFieldHandler() again, so setting or clearing the handler
     * changes how all accesses behave from then on.
     */
    public void setFieldHandler(FieldHandler handler) {
        $JAVASSIST_READ_WRITE_HANDLER = handler;
    }

    public java.lang.String $javassist_read_idSobre() {
        if (getFieldHandler() == null) {
            return idSobre;
        }
        // The field name goes to the handler as a literal, so renaming idSobre means changing this
        // string and the one in the write method to match.
        return (java.lang.String) getFieldHandler().readObject(this, "idSobre", idSobre);
    }

    public void $javassist_write_idSobre(java.lang.String newValue) {
        if (getFieldHandler() == null) {
            this.idSobre = newValue;
        } else {
            this.idSobre = (java.lang.String) getFieldHandler().writeObject(this, "idSobre", this.idSobre, newValue);
        }
    }

    public java.lang.Long $javassist_read_orden() {
        if (getFieldHandler() == null) {
            return orden;
        }
        return (java.lang.Long) getFieldHandler().readObject(this, "orden", orden);
    }

    public void $javassist_write_orden(java.lang.Long newValue) {
        if (getFieldHandler() == null) {
            this.orden = newValue;
        } else {
            this.orden = (java.lang.Long) getFieldHandler().writeObject(this, "orden", this.orden, newValue);
        }
    }

}
