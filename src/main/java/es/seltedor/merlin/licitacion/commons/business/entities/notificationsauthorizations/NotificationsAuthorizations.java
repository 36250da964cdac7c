/*
 * Holds a notification authorization row with Long and Integer ids, string identifiers and contact
 * data, and Integer alert settings. Every public getter and setter passes through a matching
 * $javassist_read_ or $javassist_write_ method. That method uses the plain field when no
 * FieldHandler is set. When a handler is set, the handler supplies the value read or decides the
 * value stored. The handler is held in a transient field and exchanged through the FieldHandled
 * methods.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Serializable lets instances be copied by Java serialization, and FieldHandled lets a
 * FieldHandler intercept each property read and write.
 */
public class NotificationsAuthorizations implements Serializable, FieldHandled{
	/**
	 * The public accessors never touch these fields directly; they go through the $javassist_
	 * methods below, so a set handler sees every access.
	 */
	private Long idNotifAutorizacion;
	private Long idProcedure;
	private Integer idExpediente;
	private String cifEmp;
	private String nifCif;
	private String emailAviso;
	private String nombre;
	private Integer idiomaAviso;
	private String addressee;
	private Integer tipoAviso;
	private Integer movilAviso;
	
	/**
	 * No checks or defaults are applied in any getter or setter, so null values pass through
	 * unchanged.
	 */
	public Integer getTipoAviso() {
	    return $javassist_read_tipoAviso();
	}
	public void setTipoAviso(Integer tipoAviso) {
	    $javassist_write_tipoAviso(tipoAviso);
	}
	
	public Integer getMovilAviso() {
	    return $javassist_read_movilAviso();
	}
	public void setMovilAviso(Integer movilAviso) {
	    $javassist_write_movilAviso(movilAviso);
	}
	/**
	 * @param IdExpediente the idExpediente to set
	 */
	public void setIdExpediente(final Integer IdExpediente) {
		$javassist_write_idExpediente(IdExpediente);
	}
	/**
	 * @return the idExpediente
	 */
	public Integer getIdExpediente() {
		return $javassist_read_idExpediente();
	}
	/**
	 * @param Cifemp the cifEmp to set
	 */
	public void setCifEmp(final String Cifemp) {
		$javassist_write_cifEmp(Cifemp);
	}
	/**
	 * @return the cifEmp
	 */
	public String getCifEmp() {
		return $javassist_read_cifEmp();
	}
	/**
	 * @param nifcif the nifCif to set
	 */
	public void setNifCif(final String nifcif) {
		$javassist_write_nifCif(nifcif);
	}
	/**
	 * @return the nifCif
	 */
	public String getNifCif() {
		return $javassist_read_nifCif();
	}
	/**
	 * @param Emailaviso the emailAviso to set
	 */
	public void setEmailAviso(final String Emailaviso) {
		$javassist_write_emailAviso(Emailaviso);
	}
	/**
	 * @return the emailAviso
	 */
	public String getEmailAviso() {
		return $javassist_read_emailAviso();
	}
	/**
	 * @param Nombre the nombre to set
	 */
	public void setNombre(final String Nombre) {
		$javassist_write_nombre(Nombre);
	}
	/**
	 * @return the nombre
	 */
	public String getNombre() {
		return $javassist_read_nombre();
	}
	/**
	 * @param Idiomaaviso the idiomaAviso to set
	 */
	public void setIdiomaAviso(final Integer Idiomaaviso) {
		$javassist_write_idiomaAviso(Idiomaaviso);
	}
	/**
	 * @return the idiomaAviso
	 */
	public Integer getIdiomaAviso() {
		return $javassist_read_idiomaAviso();
	}
	
	/**
	 * @return the addressee
	 */
	public String getAddressee() {
		// What a getter returns is what the read method returns, which with a handler may differ
		// from the stored field.
		return $javassist_read_addressee();
	}
	
	/**
	 * @param addressee the addressee to set
	 */
	public void setAddressee(final String addressee) {
		$javassist_write_addressee(addressee);
	}
	
	/**
	 * @return the idNotifAutorizacion
	 */
	public Long getIdNotifAutorizacion() {
		return $javassist_read_idNotifAutorizacion();
	}
	/**
	 * @param idNotifAutorizacion the idNotifAutorizacion to set
	 */
	public void setIdNotifAutorizacion(Long idNotifAutorizacion) {
		$javassist_write_idNotifAutorizacion(idNotifAutorizacion);
	}
	/**
	 * @return the idProcedure
	 */
	public Long getIdProcedure() {
		return $javassist_read_idProcedure();
	}
	/**
	 * @param idProcedure the idProcedure to set
	 */
	public void setIdProcedure(Long idProcedure) {
		$javassist_write_idProcedure(idProcedure);
	}
	/**
	 * Because the field is transient, serialization skips it. A deserialized instance starts with
	 * a null handler, and its accessors use the fields directly until setFieldHandler is called
	 * again.
	 */
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

	@Override
	public FieldHandler getFieldHandler() {
		// Every read and write method asks for the handler through this getter, and a null answer
		// means direct field access.
		return this.$JAVASSIST_READ_WRITE_HANDLER;
	}
	
	@Override
	public void setFieldHandler(FieldHandler value) {
		// A new handler applies from the next access. Passing null switches every property back to
		// direct field use.
		this.$JAVASSIST_READ_WRITE_HANDLER = value;
	}
	
	
/**
 * The field is copied into a local first, and that value goes to readObject together with the
 * property name. The cast assumes the handler returns a Long for this name.
 */
public Long $javassist_read_idNotifAutorizacion() {
	final Long idNotifAutorizacion = this.idNotifAutorizacion;
	if (this.getFieldHandler() == null) {
		return idNotifAutorizacion;
	}
	return (Long) this.getFieldHandler().readObject(this, "idNotifAutorizacion", idNotifAutorizacion);
}
/**
 * With a handler set, writeObject receives the old and the new value, and whatever it returns is
 * stored, so the handler decides the final value. Without one, the argument is assigned directly.
 */
public void $javassist_write_idNotifAutorizacion(Long idNotifAutorizacion) {
		if(this.getFieldHandler() == null){
				this.idNotifAutorizacion = idNotifAutorizacion;
		}
		else{
				this.idNotifAutorizacion = (Long) this.getFieldHandler().writeObject(this, "idNotifAutorizacion", this.idNotifAutorizacion, idNotifAutorizacion);
		}
	}
/**
 * The string literal passed to the handler is the field name, so renaming the field without
 * changing the literal would hand the handler the old name.
 */
public Long $javassist_read_idProcedure() {
		final Long idProcedure = this.idProcedure;
		if (this.getFieldHandler() == null) {
			return idProcedure;
		}
		return (Long) this.getFieldHandler().readObject(this, "idProcedure", idProcedure);
	}
public void $javassist_write_idProcedure(Long idProcedure) {
		if(this.getFieldHandler() == null){
				this.idProcedure = idProcedure;
		}
		else{
				this.idProcedure = (Long) this.getFieldHandler().writeObject(this, "idProcedure", this.idProcedure, idProcedure);
		}
	}
/**
 * Integer properties cast the handler's result to Integer, so a handler returning another type for
 * this name fails here with ClassCastException.
 */
public Integer $javassist_read_idExpediente() {
		final Integer idExpediente = this.idExpediente;
		if (this.getFieldHandler() == null) {
			return idExpediente;
		}
		return (Integer) this.getFieldHandler().readObject(this, "idExpediente", idExpediente);
	}
public void $javassist_write_idExpediente(Integer idExpediente) {
		if(this.getFieldHandler() == null){
				this.idExpediente = idExpediente;
		}
		else{
				this.idExpediente = (Integer) this.getFieldHandler().writeObject(this, "idExpediente", this.idExpediente, idExpediente);
		}
	}
public String $javassist_read_cifEmp() {
		final String cifEmp = this.cifEmp;
		if (this.getFieldHandler() == null) {
			return cifEmp;
		}
		return (String) this.getFieldHandler().readObject(this, "cifEmp", cifEmp);
	}
/**
 * The old value passed to writeObject is taken from the field itself, not through the read method,
 * so a write never triggers a handler read.
 */
public void $javassist_write_cifEmp(String cifemp) {
		if(this.getFieldHandler() == null){
				this.cifEmp = cifemp;
		}
		else{
				this.cifEmp = (String) this.getFieldHandler().writeObject(this, "cifEmp", this.cifEmp, cifemp);
		}
	}
/**
 * Strings are returned as stored or as the handler gives them, with no trimming or case change.
 */
public String $javassist_read_nifCif() {
		final String nifCif = this.nifCif;
		
		if (this.getFieldHandler() == null) {
			return nifCif;
		}
		return (String) this.getFieldHandler().readObject(this, "nifCif", nifCif);
	}
public void $javassist_write_nifCif(String nifcif) {
		// Without a handler, a null argument simply clears nifCif.
		if(this.getFieldHandler() == null){
				this.nifCif = nifcif;
		}else{
				this.nifCif = (String) this.getFieldHandler().writeObject(this, "nifCif", this.nifCif, nifcif);
				
		}
			
	}
public String $javassist_read_emailAviso() {
		final String emailAviso = this.emailAviso;
		if (this.getFieldHandler() == null) {
			return emailAviso;
		}
		return (String) this.getFieldHandler().readObject(this, "emailAviso", emailAviso);
	}
/**
 * Writes of emailAviso follow the same two branches, so any validation can only come from the
 * handler.
 */
public void $javassist_write_emailAviso(String emailaviso) {
		if(this.getFieldHandler() == null){
				this.emailAviso = emailaviso;
		}
		else{
				this.emailAviso = (String) this.getFieldHandler().writeObject(this, "emailAviso", this.emailAviso, emailaviso);
		}
	}
public String $javassist_read_nombre() {
		final String nombre = this.nombre;
		
		if (this.getFieldHandler() == null) {
			return nombre;
		}
		return (String) this.getFieldHandler().readObject(this, "nombre", nombre);
	}
public void $javassist_write_nombre(String nombre) {
		if(this.getFieldHandler() == null){
				this.nombre = nombre;
		}
		else{
				this.nombre = (String) this.getFieldHandler().writeObject(this, "nombre", this.nombre, nombre);
		}
	}
/**
 * idiomaAviso is read as an Integer like the other numeric settings, and a null value is returned
 * as null.
 */
public Integer $javassist_read_idiomaAviso() {
		final Integer idiomaAviso = this.idiomaAviso;
		if (this.getFieldHandler() == null) {
			return idiomaAviso;
		}
		return (Integer) this.getFieldHandler().readObject(this, "idiomaAviso", idiomaAviso);
	}
public void $javassist_write_idiomaAviso(Integer idiomaaviso) {
		if(this.getFieldHandler() == null){
				this.idiomaAviso = idiomaaviso;
		}
		else{
				this.idiomaAviso = (Integer) this.getFieldHandler().writeObject(this, "idiomaAviso", this.idiomaAviso, idiomaaviso);
		}
	}
public String $javassist_read_addressee() {
		final String addressee = this.addressee;
		if (this.getFieldHandler() == null) {
			return addressee;
		}
		return (String) this.getFieldHandler().readObject(this, "addressee", addressee);
	}
/**
 * addressee is written like every other String property.
 */
public void $javassist_write_addressee(String addressee) {
		if(this.getFieldHandler() == null){
				this.addressee = addressee;
		}
		else{
				this.addressee = (String) this.getFieldHandler().writeObject(this, "addressee", this.addressee, addressee);
		}
	}


	/**
	 * tipoAviso and movilAviso keep the same read and write rules as the properties above,
	 * including the Integer cast on the handler's result.
	 */
	public Integer $javassist_read_tipoAviso() {
		final Integer tipoAviso = this.tipoAviso;
		if (this.getFieldHandler() == null) {
			return tipoAviso;
		}
		return (Integer) this.getFieldHandler().readObject(this, "tipoAviso", tipoAviso);
	}
	public void $javassist_write_tipoAviso(Integer tipoAviso) {
		if(this.getFieldHandler() == null){
		    this.tipoAviso = tipoAviso;
		}
		else{
		    this.tipoAviso = (Integer) this.getFieldHandler().writeObject(this, "tipoAviso", this.tipoAviso, tipoAviso);
		}
	}
	public Integer $javassist_read_movilAviso() {
		final Integer movilAviso = this.movilAviso;
		if (this.getFieldHandler() == null) {
			return movilAviso;
		}
		return (Integer) this.getFieldHandler().readObject(this, "movilAviso", movilAviso);
	}
	/**
	 * With a handler, the stored value is whatever writeObject returns for the name movilAviso,
	 * given its old and new values.
	 */
	public void $javassist_write_movilAviso(Integer movilAviso) {
		if(this.getFieldHandler() == null){
		    this.movilAviso = movilAviso;
		}
		else{
		    this.movilAviso = (Integer) this.getFieldHandler().writeObject(this, "movilAviso", this.movilAviso, movilAviso);
		}
	}

}
