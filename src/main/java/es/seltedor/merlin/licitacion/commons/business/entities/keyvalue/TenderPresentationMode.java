/*
 * Key-value entry subtype built entirely on KeyValue: its constructors delegate there, and it adds
 * only a separate field handler used by the inherited accessors.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.keyvalue;

import es.seltedor.merlin.licitacion.commons.business.entities.i18n.Translation;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class TenderPresentationMode extends KeyValue implements FieldHandled {

    public TenderPresentationMode(KeyValue kv, Translation tr) {
        super(kv, tr);
    }

    public TenderPresentationMode(KeyValue kv, String tr) {
        super(kv, tr);
    }

    public TenderPresentationMode() {
        
    }

    /**
     * Reached by KeyValue's read and write methods through the overridden getter; null during
     * construction, so initializer defaults are stored directly.
     */
    private transient FieldHandler fieldHandler;

    public FieldHandler getFieldHandler() {
        return fieldHandler;
    }

    public void setFieldHandler(FieldHandler fieldHandler) {
        this.fieldHandler = fieldHandler;
    }
}
