/*
 * Adds a historical flag to the tender attachment entity. Every read and write of the flag goes
 * through a Hibernate FieldHandler when one has been set, so Hibernate can intercept the access.
 * With no handler, the field is used directly.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentsattached;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class TenderDocumentsAttached extends TenderDocumentsAttachedBase implements Serializable,FieldHandled {
    
    private static final long serialVersionUID = 1L;
    
    private Boolean esHistorico;

    public Boolean getEsHistorico() {
        return $javassist_read_esHistorico();
    }

    public void setEsHistorico(Boolean esHistorico) {
        $javassist_write_esHistorico(esHistorico);
    }
    
    
    @Override
    public String toString() {
        StringBuilder mensajeHostorico =new StringBuilder ();
        mensajeHostorico.append("TenderDocumentsAttached [");
        // Wraps the base class text in brackets, as in "TenderDocumentsAttached [base text]";
        // esHistorico itself is not printed.
        mensajeHostorico.append(super.toString());
        mensajeHostorico.append("]");
       return (mensajeHostorico.toString());
    }

    
    /**
     * Transient, so the handler is left out of serialization; after deserialization it is null and
     * both accessors fall back to the plain field.
     */
    private transient FieldHandler fieldHandler;

    @Override
    public FieldHandler getFieldHandler() {
        return fieldHandler;
    }

    @Override
    public void setFieldHandler(FieldHandler handler) {
        this.fieldHandler = handler;
    }
    /**
     * Reads the field through the Hibernate field handler when one is set.
     */
	public Boolean $javassist_read_esHistorico() {
        Boolean esHistorico = this.esHistorico;
        if (getFieldHandler() == null)
            return esHistorico;
        return (Boolean)getFieldHandler().readObject(this, "esHistorico", esHistorico);
    }
    /**
     * Writes the field through the Hibernate field handler when one is set.
     */
    public void $javassist_write_esHistorico(Boolean esHistorico) {
        if (getFieldHandler() == null) {
        	this.esHistorico = esHistorico;
            return;
        }
        // The handler gets the old and new values, and whatever it returns is what gets stored.
        this.esHistorico = (Boolean)getFieldHandler().writeObject(this, "esHistorico", this.esHistorico, esHistorico);
    }
}
