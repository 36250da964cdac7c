/*
 * Concrete entity over TendersFragmentsAttachedBase whose toString wraps the base text in a
 * "TendersFragmentsAttached [...]" frame. It keeps its own field handler and overrides both
 * handler accessors. The base's field accessors fetch the handler through the overridable
 * getFieldHandler, so the handler stored here is the one they use.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderfragmentsattached;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class TendersFragmentsAttached extends TendersFragmentsAttachedBase
      implements Serializable,
                 FieldHandled
{
   /**
    * serial Version UID
    */
   private static final long serialVersionUID = 1L;
   
   /**
    * transient, so a serialized copy arrives without a handler and the base accessors then read
    * and write the fields directly.
    */
   private transient FieldHandler fieldHandler;
   
   /**
    * Constructor por defecto 
    */
   public TendersFragmentsAttached() {
      super();
   }
   
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("TendersFragmentsAttached [");
      builder.append(super.toString());
      builder.append("]");
      return builder.toString();
   }

   /**
    * @see org.hibernate.bytecode.javassist.FieldHandled#getFieldHandler()
    */
   public FieldHandler getFieldHandler() {
      return fieldHandler;
   }

   /**
    * @see org.hibernate.bytecode.javassist.FieldHandled#setFieldHandler(org.hibernate.bytecode.javassist.FieldHandler)
    */
   public void setFieldHandler(FieldHandler handler) {
      fieldHandler = handler;
      
   }
}
