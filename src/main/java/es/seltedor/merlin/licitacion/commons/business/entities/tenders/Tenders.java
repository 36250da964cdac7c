/*
 * Adds nothing to the state inherited from TendersBase except a transient FieldHandler slot, which
 * meets Hibernate's FieldHandled contract. toString wraps the parent's text as Tenders [...].
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenders;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * <p>Objeto de negocio para la entidad: <b>Tenders</b></p>
 */
public class Tenders extends TendersBase implements Serializable, FieldHandled {

    private static final long serialVersionUID = 1L;
    /**
     * Transient, so a serialized copy drops the handler, and getFieldHandler returns null after
     * deserialization.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;
    
    public Tenders() {
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Tenders [");
        builder.append(super.toString());
        builder.append("]");
        return builder.toString();
    }

    public FieldHandler getFieldHandler() {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    public void setFieldHandler(FieldHandler handler) {
        $JAVASSIST_READ_WRITE_HANDLER = handler;
    }
}
