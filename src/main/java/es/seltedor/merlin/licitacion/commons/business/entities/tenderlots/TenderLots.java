/*
 * Lot-offer entity that wraps TenderLotsBase with its own toString and the FieldHandled hooks that
 * Hibernate's Javassist bytecode instrumentation uses to intercept field reads and writes.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderlots;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Entidad resultado del mapeo de las Lotes de licitación que tendré un Licitador
 **/

public class TenderLots extends TenderLotsBase implements Serializable, FieldHandled {
    private static final long serialVersionUID = 1L;
    /**
     * Holds the handler Hibernate injects through setFieldHandler; it is transient, so it is never
     * serialized with the entity.
     */
    @SuppressWarnings("unused")
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    /**
     * Produces "TenderLots [" followed by the base class text and "]".
     */
    public String toString() {
        StringBuilder strBuffer = new StringBuilder();
        strBuffer.append("TenderLots [");
        strBuffer.append(super.toString());
        strBuffer.append("]");
        return strBuffer.toString();
    }

    public FieldHandler getFieldHandler() {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    public void setFieldHandler(FieldHandler fieldHandler) {
        this.$JAVASSIST_READ_WRITE_HANDLER = fieldHandler;
    }

}
