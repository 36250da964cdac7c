/*
 * Entity with two string fields, codigo and descripcion, where codigo also serves as the primary
 * key returned through PersistentObject. Every getter and setter delegates to a read or write
 * helper that checks for an optional Hibernate FieldHandler. With no handler the field is used
 * directly; otherwise the handler's result is used. The handler is set from outside through
 * setFieldHandler.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callsources;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class CallSources implements PersistentObject, FieldHandled  {

    private static final long serialVersionUID = 1L;
    private String codigo;
    private String descripcion;
    
    public CallSources() {
		
	}
    public String getCodigo() {
		return $javassist_read_codigo();
	}
	
	public void setCodigo(String codigo) {
		$javassist_write_codigo(codigo);
	}
	
	public String getDescripcion() {
		return $javassist_read_descripcion();
	}
	
	public void setDescripcion(String descripcion) {
		$javassist_write_descripcion(descripcion);
	}
	
	/**
	 * The key is codigo, read through the same helper as getCodigo, so an attached handler also
	 * sees key lookups.
	 */
	@Override
	public Serializable getPrimaryKey() {
		return $javassist_read_codigo();
	}

	/**
	 * Handler for Hibernate's javassist field interception
	 */
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;
	@Override
	public FieldHandler getFieldHandler() {
		return $JAVASSIST_READ_WRITE_HANDLER;
	}
	public void setFieldHandler(FieldHandler handler) {
		this.$JAVASSIST_READ_WRITE_HANDLER = handler;		
	}
	

	/**
	 * Starts from the stored value and, when a handler is attached, returns whatever its
	 * readObject gives back for the "codigo" property instead.
	 */
	public String $javassist_read_codigo(){
		java.lang.String __res = this.codigo;
		FieldHandler h = getFieldHandler();
		if (h != null) {
		    __res = (java.lang.String)h.readObject(this, "codigo", __res); 
		}
		return __res;				
	}
	
	/**
	 * Without a handler the value is stored as is; with one, the handler receives the old and new
	 * values, and the value it returns is the one stored.
	 */
	public void $javassist_write_codigo(java.lang.String v){
		FieldHandler h = getFieldHandler();
		if (h == null){
			this.codigo = v;
			return;
		}
		this.codigo = (java.lang.String)h.writeObject(this, "codigo", this.codigo, v);
	}

	public String $javassist_read_descripcion(){
		java.lang.String __res = this.descripcion;
		FieldHandler h = getFieldHandler();
		if (h != null) {
		    __res = (java.lang.String)h.readObject(this, "descripcion", __res); 
		}
		return __res;				
	}
	
	public void $javassist_write_descripcion(java.lang.String v){
		FieldHandler h = getFieldHandler();
		if (h == null){
			this.descripcion = v;
			return;
		}
		this.descripcion = (java.lang.String)h.writeObject(this, "descripcion", this.descripcion, v);
	}

}
