/*
 * Tender document entity that adds a Boolean eshistorico flag to the fields of its base class and
 * supports Hibernate field interception through FieldHandled. The public getter and setter route
 * every access to the flag through the read and write helpers. These helpers hand the access to
 * the attached FieldHandler when one is set, and otherwise use the plain field.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderdocuments;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class TendersDocuments extends TendersDocumentsBase implements Serializable, FieldHandled {
     private static final long serialVersionUID = 1L;

     private Boolean eshistorico;

		 /**
		  * Transient, so the handler is never serialized with the entity; it stays null until
		  * setFieldHandler is called.
		  */
		 private transient FieldHandler fieldHandler;

     public TendersDocuments(){
     }

 	   public Boolean getEshistorico() {
   		return $javassist_read_eshistorico();
   	}

   	public void setEshistorico(Boolean eshistorico) {
   		$javassist_write_eshistorico(eshistorico);
   	}


     @Override
     public String toString(){
       StringBuilder stringBuilder = new StringBuilder();
             stringBuilder.append("TendersDocuments [");
             stringBuilder.append(super.toString());
             stringBuilder.append("]");
       return stringBuilder.toString();
     }

		 @Override
		 public FieldHandler getFieldHandler() {
			 return this.fieldHandler;
		 }

		 @Override
		 public void setFieldHandler(FieldHandler handler) {
			 this.fieldHandler=handler;
		 }


			 // Reads through the lazy-loading field handler when one is set
			 public Boolean $javassist_read_eshistorico() {
				 Boolean value = this.eshistorico;
				 if (((FieldHandled) this).getFieldHandler() == null) {
					 return value;
				 }
				 return (Boolean) ((FieldHandled) this).getFieldHandler().readObject(this, "eshistorico", value);
				 }


			 // Writes through the lazy-loading field handler when one is set
			 public void $javassist_write_eshistorico(Boolean value) {
				 if (((FieldHandled) this).getFieldHandler() == null) {
					 this.eshistorico=value;
					 return;
				 }
				 // The handler gets both the current and the new value, and whatever it returns is
				 // the value that gets stored.
				 this.eshistorico = (Boolean) ((FieldHandled) this).getFieldHandler()
						 .writeObject(this, "eshistorico", this.eshistorico, value);
				 }
}
