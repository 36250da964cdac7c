/*
 * Key-value entry subtype that reuses KeyValue's fields and copy constructors and holds its own
 * field handler, which the inherited accessors use.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.keyvalue;

import es.seltedor.merlin.licitacion.commons.business.entities.i18n.Translation;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class FileClassification extends KeyValue implements FieldHandled {

    public FileClassification(KeyValue kv, Translation tr) {
        super(kv, tr);
    }

    public FileClassification(KeyValue kv, String tr) {
        super(kv, tr);
    }

    public FileClassification() {
        
    }

    /**
     * The inherited read and write methods reach this handler through the overridden getter; when
     * it is null they use the plain fields.
     */
    private transient FieldHandler fieldHandler;

    public FieldHandler getFieldHandler() {
        return fieldHandler;
    }

    public void setFieldHandler(FieldHandler fieldHandler) {
        this.fieldHandler = fieldHandler;
    }
}
