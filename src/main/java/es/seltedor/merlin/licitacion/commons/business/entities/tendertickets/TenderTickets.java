/*
 * Concrete ticket entity built on TenderTicketsBase that reports idTenderTickets as its persistent
 * primary key and keeps its own field handler slot.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tendertickets;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class TenderTickets extends TenderTicketsBase implements PersistentObject, FieldHandled {

    private static final long serialVersionUID = 1L;
    /**
     * Every base accessor calls getFieldHandler(), which this class overrides, so the handler
     * stored here is the one those accessors use.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TenderTickets [");
        builder.append(super.toString());
        builder.append("]");
        return builder.toString();
    }

    @Override
    public Serializable getPrimaryKey() {
        return getIdTenderTickets();
    }

    @Override
    public FieldHandler getFieldHandler() {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    @Override
    public void setFieldHandler(FieldHandler handler) {
        $JAVASSIST_READ_WRITE_HANDLER = handler;
    }

}
