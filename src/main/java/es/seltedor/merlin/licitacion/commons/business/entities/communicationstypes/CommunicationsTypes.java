/*
 * Holds one communication type: its numeric key, a name in three language variants and an integer
 * drop flag that is set to 0 on construction. Every getter, setter and toString goes through a
 * pair of read and write methods for each field. When Hibernate's bytecode support installs a
 * FieldHandler, these methods route each access through the handler, which can load the value on
 * demand or record the change. When no handler is set, they touch the field directly.
 * getNombre(Locale) picks the name variant for a locale, and getPrimaryKey exposes the type key as
 * the entity identifier.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.communicationstypes;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Locale;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class CommunicationsTypes implements PersistentObject, FieldHandled {

    /**
     * Locale gallego
     */
    private static final Locale LOCALE_GL = new Locale("gl", "ES");

    /**
     * Locale inglés
     */
    private static final Locale LOCALE_EN = new Locale("en");

    private Long communicationType;
    private String nombre;
    private String nombre2;
    private String nombre3;
    private Integer comunicacionDropped;
    /**
     * The handler is still null at this point, so the 0 is written straight into the field.
     */
    public CommunicationsTypes() {
        $javassist_write_comunicacionDropped(0);
    }

    public Long getCommunicationType() {
        return $javassist_read_communicationType();
    }

    public void setCommunicationType( Long communicationType ) {
        $javassist_write_communicationType(communicationType);
    }

    public String getNombre() {
        return $javassist_read_nombre();
    }

    public void setNombre( String nombre ) {
        $javassist_write_nombre(nombre);
    }

    public Integer getComunicacionDropped() {
        return $javassist_read_comunicacionDropped();
    }

    public void setComunicacionDropped( Integer comunicacionDropped ) {
        $javassist_write_comunicacionDropped(comunicacionDropped);
    }

    public String getNombre2() {
        return $javassist_read_nombre2();
    }

    public void setNombre2( String nombre2 ) {
        $javassist_write_nombre2(nombre2);
    }

    public String getNombre3() {
        return $javassist_read_nombre3();
    }

    public void setNombre3( String nombre3 ) {
        $javassist_write_nombre3(nombre3);
    }
    
    /**
     * Only exact locale matches switch the name: Locale("en") gives nombre3 and Locale("gl", "ES")
     * gives nombre2. Any other locale, including Locale("en", "GB") or Locale("gl") without a
     * country, falls back to nombre, and so does a null locale.
     */
    public String getNombre(Locale l) {
        String result = getNombre();
        if (l != null) {
            if (l.equals(LOCALE_EN)) {
                result = getNombre3();
            } else if (l.equals(LOCALE_GL)) {
                result = getNombre2();
            }
        }

        return result;
    }

    /**
     * The identifier is the communicationType value, so it is null until that field is set.
     */
    public Serializable getPrimaryKey() {
        return getCommunicationType();
    }

    /**
     * Reads every field through the handler-aware read methods, so when a handler is set, building
     * the string can trigger the handler for each field.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("CommunicationsTypes");
        sb.append("{communicationType=").append($javassist_read_communicationType());
        sb.append(", nombre='").append($javassist_read_nombre()).append('\'');
        sb.append(", nombre2=").append($javassist_read_nombre2());
        sb.append(", nombre3='").append($javassist_read_nombre3()).append('\'');
        sb.append(", comunicacionDropped='").append($javassist_read_comunicacionDropped()).append('\'');
        sb.append('}');
        return sb.toString();
    }

    // Fields handled
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    /**
     * The handler field is transient, so after Java deserialization this returns null and every
     * read and write method falls back to direct field access.
     */
    public FieldHandler getFieldHandler() {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    public void setFieldHandler(final FieldHandler handler){
        $JAVASSIST_READ_WRITE_HANDLER = handler;
    }

    /**
     * Copies the field first. If a handler is present, it returns whatever the handler's
     * readObject gives back for that current value instead of the field itself.
     */
    public Long $javassist_read_communicationType() {
        final Long communicationType = this.communicationType;
        if (getFieldHandler()==null){
            return communicationType;
        }
        return (Long) getFieldHandler().readObject(this,"communicationType", communicationType);
    }

    /**
     * With a handler, writeObject receives both the old and the new value and the field is set to
     * whatever it returns, so the handler decides the stored value.
     */
    public void $javassist_write_communicationType(Long communicationType) {
        if (getFieldHandler()==null){
            this.communicationType = communicationType;
            return;
        }
        this.communicationType = (Long)getFieldHandler().writeObject(this,"communicationType", this.communicationType, communicationType);
    }
    public String $javassist_read_nombre(){
        final String nombre=this.nombre;
        if(getFieldHandler()==null){
            return nombre;
        }
        return (String)getFieldHandler().readObject(this,"nombre",nombre);
    }
    public void $javassist_write_nombre(final String nombre){
        if(getFieldHandler()==null){
            this.nombre=nombre;
            return;
        }
        this.nombre=(String)getFieldHandler().writeObject(this,"nombre",this.nombre,nombre);
    }

    public String $javassist_read_nombre2(){
        final String nombre2=this.nombre2;
        if(getFieldHandler()==null){
            return nombre2;
        }
        return (String)getFieldHandler().readObject(this,"nombre2",nombre2);
    }
    public void $javassist_write_nombre2(final String nombre2){
        if(getFieldHandler()==null){
            this.nombre2=nombre2;
            return;
        }
        this.nombre2=(String)getFieldHandler().writeObject(this,"nombre2",this.nombre2,nombre2);
    }
    public String $javassist_read_nombre3(){
        final String nombre3=this.nombre3;
        if(getFieldHandler()==null){
            return nombre3;
        }
        return (String)getFieldHandler().readObject(this,"nombre3",nombre3);
    }
    public void $javassist_write_nombre3(final String nombre3){
        if(getFieldHandler()==null){
            this.nombre3=nombre3;
            return;
        }
        this.nombre3=(String)getFieldHandler().writeObject(this,"nombre3",this.nombre3,nombre3);
    }
    
    /**
     * Follows the same pattern as the other read methods; for a new object with no handler, it
     * returns the 0 written by the constructor.
     */
    public Integer $javassist_read_comunicacionDropped(){
        final Integer comunicacionDropped=this.comunicacionDropped;
        if(getFieldHandler()==null){
            return comunicacionDropped;
        }
        return (Integer)getFieldHandler().readObject(this,"comunicacionDropped",comunicacionDropped);
    }
    public void $javassist_write_comunicacionDropped(final Integer comunicacionDropped){
        if(getFieldHandler()==null){
            this.comunicacionDropped=comunicacionDropped;
            return;
        }
        this.comunicacionDropped=(Integer)getFieldHandler().writeObject(this,"comunicacionDropped",this.comunicacionDropped,comunicacionDropped);
    }
    }
