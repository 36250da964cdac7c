/*
 * Persistent entity for a CPA code with Spanish, Galician and English descriptions and an int
 * dropped marker; the code doubles as the primary key. Every getter and setter goes through a
 * $javassist_read_/$javassist_write_ pair. Each pair uses the field directly while no FieldHandler
 * is set, and otherwise passes the access to the handler, letting Hibernate's bytecode
 * instrumentation intercept it. getDescripcion chooses one of the three descriptions from a
 * Locale's language.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.cpacodes;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Locale;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class CPACodes implements PersistentObject, Serializable, FieldHandled {
    private String code;
    private String denomES;
    private String denomGL;
    private String denomEN;
    /**
     * The DAO queries treat 0 as a current code and 1 as a historical one.
     */
    private int dropped;


    public void setDropped(int dropped) {
        $javassist_write_dropped(dropped);
    }

    public int getDropped() {
        return $javassist_read_dropped();
    }

    public String getCode() {
        return $javassist_read_code();
    }

    public void setCode(String code) {
        $javassist_write_code(code);
    }

    /**
     * The language code is compared ignoring case: "en" gives denomEN, "gl" and "eu" both give
     * denomGL, and any other language or a null Locale gives denomES. Example: new Locale("eu")
     * returns the Galician text.
     */
    public String getDescripcion(Locale l) {
        String result;
        result = this.getDenomES();
        if (l != null) {
            if ("en".equalsIgnoreCase(l.getLanguage())) {
                result = this.getDenomEN();
            } else if ("gl".equalsIgnoreCase(l.getLanguage()) || "eu".equalsIgnoreCase(l.getLanguage())) {
                result = this.getDenomGL();
            } else {
                result = this.getDenomES();
            }
        }
        return result;
    }

    public String getDenomES() {
        return $javassist_read_denomES();
    }

    public void setDenomES(String denomES) {
        $javassist_write_denomES(denomES);
    }

    public String getDenomGL() {
        return $javassist_read_denomGL();
    }

    public void setDenomGL(String denomGL) {
        $javassist_write_denomGL(denomGL);
    }

    public String getDenomEN() {
        return $javassist_read_denomEN();
    }

    public void setDenomEN(String denomEN) {
        $javassist_write_denomEN(denomEN);
    }

    /**
     * The key is the code itself, read through the same handler path as getCode.
     */
    public Serializable getPrimaryKey() {
        return $javassist_read_code();
    }

    /**
     * Reads go through the $javassist_read_ methods, so when a handler is set, each printed field
     * passes through it just as a getter call would.
     */
    public String toString(){
      StringBuilder sb=new StringBuilder();
      sb.append("CPACodes");
      sb.append("{code='").append($javassist_read_code()).append('\'');
      sb.append(", denomES='").append($javassist_read_denomES()).append('\'');
      sb.append(", denomGL='").append($javassist_read_denomGL()).append('\'');
      sb.append(", denomEN='").append($javassist_read_denomEN()).append('\'');
      sb.append(", dropped=").append($javassist_read_dropped());
      sb.append('}');
      return sb.toString();
    }

    //javassist fieldhandled
private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    public FieldHandler getFieldHandler(){
      return $JAVASSIST_READ_WRITE_HANDLER;
    }

    public void setFieldHandler(FieldHandler handler){
      $JAVASSIST_READ_WRITE_HANDLER=handler;
    }

    /**
     * Pattern shared by all read/write pairs: with no handler the field is used directly.
     * Otherwise readObject or writeObject receives this object, the field name and the current
     * value, and the handler's return value is what gets returned or stored.
     */
    public String $javassist_read_code(){
      return getFieldHandler()==null?this.code:(java.lang.String) getFieldHandler().readObject(this,"code",this.code);
    }

    public void $javassist_write_code(String value){
      if(getFieldHandler()== null)this.code=value;else this.code=(java.lang.String) getFieldHandler().writeObject(this,"code",this.code,value);
    }

    public String $javassist_read_denomES(){
      return getFieldHandler()==null?this.denomES:(java.lang.String) getFieldHandler().readObject(this,"denomES",this.denomES);
    }

    public void $javassist_write_denomES(String value){
      if(getFieldHandler()== null)this.denomES=value;else this.denomES=(java.lang.String) getFieldHandler().writeObject(this,"denomES",this.denomES,value);
    }

    public String $javassist_read_denomGL(){
      return getFieldHandler()==null?this.denomGL:(java.lang.String) getFieldHandler().readObject(this,"denomGL",this.denomGL);
    }

    public void $javassist_write_denomGL(String value){
      if(getFieldHandler()== null)this.denomGL=value;else this.denomGL=(java.lang.String) getFieldHandler().writeObject(this,"denomGL",this.denomGL,value);
    }

    public String $javassist_read_denomEN(){
      return getFieldHandler()==null?this.denomEN:(java.lang.String) getFieldHandler().readObject(this,"denomEN",this.denomEN);
    }

    public void $javassist_write_denomEN(String value){
      if(getFieldHandler()== null)this.denomEN=value;else this.denomEN=(java.lang.String) getFieldHandler().writeObject(this,"denomEN",this.denomEN,value);
    }

    /**
     * The int field uses readInt/writeInt instead of the object variants, so the value is never
     * boxed.
     */
    public int $javassist_read_dropped(){
      return getFieldHandler()==null?this.dropped:getFieldHandler().readInt(this,"dropped",this.dropped);
    }

    public void $javassist_write_dropped(int value){
      if(getFieldHandler()== null)this.dropped=value;else this.dropped=getFieldHandler().writeInt(this,"dropped",this.dropped,value);
    }
}
