/*
 * Holds a mailbox record made of codExpediente, codEstado and a timestamp, and implements
 * Hibernate's FieldHandled so that reads and writes of these fields can be intercepted. Every
 * getter and setter goes through a matching $javassist_read or $javassist_write method. That
 * method uses the field directly while no FieldHandler is set. Otherwise it hands the current
 * value, plus the new value on writes, to the handler and uses whatever the handler returns.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.mailbox;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class Mailbox implements Serializable, Cloneable,FieldHandled {

	private static final long serialVersionUID = 1L;

	//Atributos de la clase
	private String codExpediente;
	private Integer codEstado;
	private Date timestamp;
	/**
	 * The field is transient, so a deserialized copy has no handler, and its accessors use plain
	 * field access until setFieldHandler is called again.
	 */
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

	/**
	 * Constructor de la clase.
	 */
	public Mailbox() {
		super();
	}

	/**
	 * Constructor de la clase.
	 * @param codExpediente
	 * @param codEstado
	 */
	public Mailbox(String codExpediente, Integer codEstado) {
		super();
		// The values go through the setters, but no handler can be set yet during construction, so
		// both fields are assigned directly.
		this.setCodExpediente(codExpediente);
		this.setCodEstado(codEstado);

	}	
	
	// Métodos de acceso
	public String getCodExpediente() {
		return $javassist_read_codExpediente();
	}

	public void setCodExpediente(String codExpediente) {
		$javassist_write_codExpediente(codExpediente);
	}

	public Integer getCodEstado() {
		return $javassist_read_codEstado();
	}

	public void setCodEstado(Integer codEstado) {
		$javassist_write_codEstado(codEstado);
	}

	public Date getTimestamp() {
		return $javassist_read_timestamp();
	}

	public void setTimestamp(Date timestamp) {
		$javassist_write_timestamp(timestamp);
	}

	@Override
	public FieldHandler getFieldHandler() {
		return $JAVASSIST_READ_WRITE_HANDLER;
	}

	@Override
	public void setFieldHandler(FieldHandler handler) {
		$JAVASSIST_READ_WRITE_HANDLER = handler;
		
	}

	public String $javassist_read_codExpediente(){
		String r_codExpediente = codExpediente;
		// Without a handler the stored value is returned; with one, the handler receives the
		// stored value and its result is returned instead.
		if(this.getFieldHandler() == null){
			return r_codExpediente;
		}
		return (String) this.getFieldHandler().readObject(this, "codExpediente",  r_codExpediente);
	}
	
	public  void $javassist_write_codExpediente(String new_codExpediente){
		if(this.getFieldHandler() == null){
			codExpediente = new_codExpediente;
		} else {
		// The handler receives both the old and the new value, and whatever it returns becomes the
		// stored value.
		codExpediente = (String) this.getFieldHandler().writeObject(this, "codExpediente", codExpediente, new_codExpediente);
		}
		
	}

	public Integer $javassist_read_codEstado(){
		Integer r_codEstado = codEstado;
		if(this.getFieldHandler() == null){
			return r_codEstado;
		}
		return (Integer) this.getFieldHandler().readObject(this, "codEstado",  r_codEstado);
	}
	
	public  void $javassist_write_codEstado(Integer new_codEstado){
		if(this.getFieldHandler() == null){
			codEstado = new_codEstado;
		} else {
			codEstado = (Integer) this.getFieldHandler().writeObject(this, "codEstado", codEstado, new_codEstado);
		}
		
	}

	public Date $javassist_read_timestamp(){
		Date r_timestamp = timestamp;
		if(this.getFieldHandler() == null){
			return r_timestamp;
		}
		return (Date) this.getFieldHandler().readObject(this, "timestamp",  r_timestamp);
	}
	
	public  void $javassist_write_timestamp(Date new_timestamp){
		if(this.getFieldHandler() == null){
			timestamp = new_timestamp;
		} else {
			timestamp = (Date) this.getFieldHandler().writeObject(this, "timestamp", timestamp, new_timestamp);
		}
		
	}

}
