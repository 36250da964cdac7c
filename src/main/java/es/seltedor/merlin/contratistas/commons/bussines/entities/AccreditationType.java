/*
 * Holds one accreditation type record (id, description, obligatorio, solvencia and dropped values)
 * as a serializable bean whose public getters and setters never touch the fields directly. Each
 * accessor calls its matching $javassist_read_ or $javassist_write_ method. Those methods use the
 * plain field while no FieldHandler is set. Once Hibernate installs a handler through
 * setFieldHandler, every property access made through the accessors is routed through it.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Implementing FieldHandled is what lets Hibernate attach the handler; all property state sits in
 * the private fields below, reached only through the delegating accessors.
 */
public class AccreditationType implements Serializable, FieldHandled {

    private static final long serialVersionUID = 1L;
    /**
     * Stays null after the no-argument constructor until set; the one-argument constructor fills
     * it at creation.
     */
    private Long idAccreditationType;
    private String descripcion;
    private String obligatorio;
    private Integer solvencia;
    private Integer dropped;

    public AccreditationType() {
    }

    public AccreditationType(Long idAccreditationType) {
        // Assigns the field directly instead of calling the write accessor; during construction no
        // handler can have been set yet, so both paths store the same value.
        this.idAccreditationType = idAccreditationType;
    }

    public Long getIdAccreditationType() {
        return this.$javassist_read_idAccreditationType();
    }

    public void setIdAccreditationType(Long idAccreditationType) {
        this.$javassist_write_idAccreditationType(idAccreditationType);
    }

    public String getDescripcion() {
        return this.$javassist_read_descripcion();
    }

    public void setDescripcion(String descripcion) {
        this.$javassist_write_descripcion(descripcion);
    }

    public String getObligatorio() {
        return this.$javassist_read_obligatorio();
    }

    public void setObligatorio(String obligatorio) {
        this.$javassist_write_obligatorio(obligatorio);
    }

    public Integer getSolvencia() {
        return this.$javassist_read_solvencia();
    }

    public void setSolvencia(Integer solvencia) {
        this.$javassist_write_solvencia(solvencia);
    }

    public Integer getDropped() {
        return this.$javassist_read_dropped();
    }

    public void setDropped(Integer dropped) {
        this.$javassist_write_dropped(dropped);
    }

	/**
	 * Transient, so Java serialization skips it: a deserialized instance starts with a null
	 * handler and its accessors fall back to plain field reads and writes.
	 */
	private transient FieldHandler readWriteHandler;
	public FieldHandler getFieldHandler() {return this.readWriteHandler;}
	public void setFieldHandler(FieldHandler handler) {this.readWriteHandler = handler;}
	
	// Field accessors delegate to the Hibernate field handler when one is set
	public Long $javassist_read_idAccreditationType () {if (getFieldHandler() == null) {return idAccreditationType;} return (Long)getFieldHandler().readObject(this, "idAccreditationType", idAccreditationType);}
	/**
	 * With a handler, the field takes whatever writeObject returns when given the old and new
	 * values, which need not be var.
	 */
	public void $javassist_write_idAccreditationType(Long var) {if (getFieldHandler() == null) {idAccreditationType=var;return;} idAccreditationType=(Long)getFieldHandler().writeObject(this, "idAccreditationType", idAccreditationType, var);}
	
	public String $javassist_read_descripcion () {if (getFieldHandler() == null) {return descripcion;} return (String)getFieldHandler().readObject(this, "descripcion", descripcion);}
	public void $javassist_write_descripcion(String var) {if (getFieldHandler() == null) {descripcion=var;return;} descripcion=(String)getFieldHandler().writeObject(this, "descripcion", descripcion, var);}
	
	public String $javassist_read_obligatorio () {if (getFieldHandler() == null) {return obligatorio;} return (String)getFieldHandler().readObject(this, "obligatorio", obligatorio);}
	public void $javassist_write_obligatorio(String var) {if (getFieldHandler() == null) {obligatorio=var;return;} obligatorio=(String)getFieldHandler().writeObject(this, "obligatorio", obligatorio, var);}
	
	public Integer $javassist_read_solvencia () {if (getFieldHandler() == null) {return solvencia;} return (Integer)getFieldHandler().readObject(this, "solvencia", solvencia);}
	public void $javassist_write_solvencia(Integer var) {if (getFieldHandler() == null) {solvencia=var;return;} solvencia=(Integer)getFieldHandler().writeObject(this, "solvencia", solvencia, var);}
	
	public Integer $javassist_read_dropped () {if (getFieldHandler() == null) {return dropped;} return (Integer)getFieldHandler().readObject(this, "dropped", dropped);}
	public void $javassist_write_dropped(Integer var) {if (getFieldHandler() == null) {dropped=var;return;} dropped=(Integer)getFieldHandler().writeObject(this, "dropped", dropped, var);}

}
