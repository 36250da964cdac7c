/*
 * Concrete entity over TendersFragmentsBase that adds a toString wrapping the base text and keeps
 * the field handler in its own field.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderfragments;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class TendersFragments
    extends TendersFragmentsBase
    implements Serializable, FieldHandled
{
    private static final long serialVersionUID = 1L;

    /**
     * get and setFieldHandler are overridden to use this field, so the base class read and write
     * methods find the handler here; being transient, it is not serialized.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    public TendersFragments()
    {
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("TendersFragments [");
        builder.append(super.toString());
        builder.append("]");
        return builder.toString();
    }

    @Override
    public FieldHandler getFieldHandler()
    {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    @Override
    public void setFieldHandler(FieldHandler handler)
    {
        $JAVASSIST_READ_WRITE_HANDLER = handler;
    }

}
