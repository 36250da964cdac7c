/*
 * Holds one address record for an operator: street, postal code, municipality, country, province,
 * phone, fax, email, a notification mobile and an electronic-notification flag, with a link back
 * to its OperatorData. Every public getter and setter calls a matching $javassist_read_ or
 * $javassist_write_ method. These use the field directly when no FieldHandler is set and otherwise
 * pass the entity, property name and values through the handler. clone produces a shallow copy of
 * all fields, the handler reference included.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Cloneable is declared so the inherited Object.clone, exposed publicly below, can copy the
 * instance without throwing CloneNotSupportedException.
 */
public class Address implements Serializable, Cloneable, FieldHandled{

	private static final long serialVersionUID = 1L;
	private Long idDireccion;
	/**
	 * Reference to the owning operator's data; like pais and provincia it holds an entity object,
	 * so reads and writes of it go through the handler just as the simple values do.
	 */
	private OperatorData operatorData;
	private Long idTipoDireccion;
	private String via;
	private String codigoPostal;
	private String municipio;
	private Country pais;
	private Province provincia;
	private String telefono;
	private String fax;
	/**
	 * Held as a String rather than a Boolean; the class itself never checks or limits its value,
	 * so any text, including null, is stored as given.
	 */
	private String permiteEnvioNotificacionesElectronicas;
	private String email;
	private String movilNotificacion;

	public String getMovilNotificacion() {
		return this.$javassist_read_movilNotificacion();
	}

	public void setMovilNotificacion(String movilNotificacion) {
		this.$javassist_write_movilNotificacion(movilNotificacion);
	}

	public Long getIdDireccion() {
		return this.$javassist_read_idDireccion();
	}

	public void setIdDireccion(Long idDireccion) {
		this.$javassist_write_idDireccion(idDireccion);
	}

	public Long getIdTipoDireccion() {
		return this.$javassist_read_idTipoDireccion();
	}

	public void setIdTipoDireccion(Long idTipoDireccion) {
		this.$javassist_write_idTipoDireccion(idTipoDireccion);
	}

	public String getVia() {
		return this.$javassist_read_via();
	}

	public void setVia(String via) {
		this.$javassist_write_via(via);
	}

	public String getCodigoPostal() {
		return this.$javassist_read_codigoPostal();
	}

	public void setCodigoPostal(String codigoPostal) {
		this.$javassist_write_codigoPostal(codigoPostal);
	}

	public String getMunicipio() {
		return this.$javassist_read_municipio();
	}

	public void setMunicipio(String municipio) {
		this.$javassist_write_municipio(municipio);
	}

	public Country getPais() {
		return this.$javassist_read_pais();
	}

	public void setPais(Country pais) {
		this.$javassist_write_pais(pais);
	}

	public Province getProvincia() {
		return this.$javassist_read_provincia();
	}

	public void setProvincia(Province provincia) {
		this.$javassist_write_provincia(provincia);
	}

	public String getTelefono() {
		return this.$javassist_read_telefono();
	}

	public void setTelefono(String telefono) {
		this.$javassist_write_telefono(telefono);
	}

	public String getFax() {
		return this.$javassist_read_fax();
	}

	public void setFax(String fax) {
		this.$javassist_write_fax(fax);
	}

	public String getPermiteEnvioNotificacionesElectronicas() {
		return this.$javassist_read_permiteEnvioNotificacionesElectronicas();
	}

	public void setPermiteEnvioNotificacionesElectronicas(String permiteEnvioNotificacionesElectronicas) {
		this.$javassist_write_permiteEnvioNotificacionesElectronicas(permiteEnvioNotificacionesElectronicas);
	}

	public String getEmail() {
		return this.$javassist_read_email();
	}

	public void setEmail(String email) {
		this.$javassist_write_email(email);
	}

	public OperatorData getOperatorData() {
		return this.$javassist_read_operatorData();
	}

	public void setOperatorData(OperatorData operatorData) {
		this.$javassist_write_operatorData(operatorData);
	}

	/**
	 * super.clone copies each field by reference, so the copy shares the same OperatorData,
	 * Country and Province objects and the same readWriteHandler as the original. The transient
	 * modifier only affects serialization, not clone. Changing the state of a shared object
	 * through one instance is visible through the other, while reassigning a field on the copy
	 * leaves the original untouched.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
		return super.clone();
	}

	/**
	 * Null until setFieldHandler is called; while null, every $javassist_ method below reads or
	 * writes its field directly. Being transient, it is dropped by Java serialization, so a
	 * deserialized Address starts without a handler.
	 */
	private transient FieldHandler readWriteHandler;
	public FieldHandler getFieldHandler() {return this.readWriteHandler;}
	public void setFieldHandler(FieldHandler handler) {this.readWriteHandler = handler;}

	// Field accessors delegate to the Hibernate field handler when one is set
	public Long $javassist_read_idDireccion () {if (getFieldHandler() == null) {return idDireccion;} return (Long)getFieldHandler().readObject(this, "idDireccion", idDireccion);}
	/**
	 * With a handler, writeObject gets the old value and var, and its return value, not var
	 * itself, is what lands in the field; with no handler var is stored as is.
	 */
	public void $javassist_write_idDireccion(Long var) {if (getFieldHandler() == null) {idDireccion=var;return;} idDireccion=(Long)getFieldHandler().writeObject(this, "idDireccion", idDireccion, var);}

	/**
	 * The cast on the handler's result means a handler returning an object of another type would
	 * fail here with a ClassCastException.
	 */
	public OperatorData $javassist_read_operatorData () {if (getFieldHandler() == null) {return operatorData;} return (OperatorData)getFieldHandler().readObject(this, "operatorData", operatorData);}
	public void $javassist_write_operatorData(OperatorData var) {if (getFieldHandler() == null) {operatorData=var;return;} operatorData=(OperatorData)getFieldHandler().writeObject(this, "operatorData", operatorData, var);}

	public Long $javassist_read_idTipoDireccion () {if (getFieldHandler() == null) {return idTipoDireccion;} return (Long)getFieldHandler().readObject(this, "idTipoDireccion", idTipoDireccion);}
	public void $javassist_write_idTipoDireccion(Long var) {if (getFieldHandler() == null) {idTipoDireccion=var;return;} idTipoDireccion=(Long)getFieldHandler().writeObject(this, "idTipoDireccion", idTipoDireccion, var);}

	/**
	 * Each property name string here must match its field name, because that string is the only
	 * way the handler can tell which property is being read or written.
	 */
	public String $javassist_read_via () {if (getFieldHandler() == null) {return via;} return (String)getFieldHandler().readObject(this, "via", via);}
	public void $javassist_write_via(String var) {if (getFieldHandler() == null) {via=var;return;} via=(String)getFieldHandler().writeObject(this, "via", via, var);}

	public String $javassist_read_codigoPostal () {if (getFieldHandler() == null) {return codigoPostal;} return (String)getFieldHandler().readObject(this, "codigoPostal", codigoPostal);}
	public void $javassist_write_codigoPostal(String var) {if (getFieldHandler() == null) {codigoPostal=var;return;} codigoPostal=(String)getFieldHandler().writeObject(this, "codigoPostal", codigoPostal, var);}

	public String $javassist_read_municipio () {if (getFieldHandler() == null) {return municipio;} return (String)getFieldHandler().readObject(this, "municipio", municipio);}
	public void $javassist_write_municipio(String var) {if (getFieldHandler() == null) {municipio=var;return;} municipio=(String)getFieldHandler().writeObject(this, "municipio", municipio, var);}

	public Country $javassist_read_pais () {if (getFieldHandler() == null) {return pais;} return (Country)getFieldHandler().readObject(this, "pais", pais);}
	public void $javassist_write_pais(Country var) {if (getFieldHandler() == null) {pais=var;return;} pais=(Country)getFieldHandler().writeObject(this, "pais", pais, var);}

	public Province $javassist_read_provincia () {if (getFieldHandler() == null) {return provincia;} return (Province)getFieldHandler().readObject(this, "provincia", provincia);}
	public void $javassist_write_provincia(Province var) {if (getFieldHandler() == null) {provincia=var;return;} provincia=(Province)getFieldHandler().writeObject(this, "provincia", provincia, var);}

	public String $javassist_read_telefono () {if (getFieldHandler() == null) {return telefono;} return (String)getFieldHandler().readObject(this, "telefono", telefono);}
	public void $javassist_write_telefono(String var) {if (getFieldHandler() == null) {telefono=var;return;} telefono=(String)getFieldHandler().writeObject(this, "telefono", telefono, var);}

	public String $javassist_read_fax () {if (getFieldHandler() == null) {return fax;} return (String)getFieldHandler().readObject(this, "fax", fax);}
	public void $javassist_write_fax(String var) {if (getFieldHandler() == null) {fax=var;return;} fax=(String)getFieldHandler().writeObject(this, "fax", fax, var);}

	/**
	 * The longest property name, passed to the handler in full like the others; a typo in it would
	 * only show up when a handler is set.
	 */
	public String $javassist_read_permiteEnvioNotificacionesElectronicas () {if (getFieldHandler() == null) {return permiteEnvioNotificacionesElectronicas;} return (String)getFieldHandler().readObject(this, "permiteEnvioNotificacionesElectronicas", permiteEnvioNotificacionesElectronicas);}
	public void $javassist_write_permiteEnvioNotificacionesElectronicas(String var) {if (getFieldHandler() == null) {permiteEnvioNotificacionesElectronicas=var;return;} permiteEnvioNotificacionesElectronicas=(String)getFieldHandler().writeObject(this, "permiteEnvioNotificacionesElectronicas", permiteEnvioNotificacionesElectronicas, var);}

	public String $javassist_read_email () {if (getFieldHandler() == null) {return email;} return (String)getFieldHandler().readObject(this, "email", email);}
	public void $javassist_write_email(String var) {if (getFieldHandler() == null) {email=var;return;} email=(String)getFieldHandler().writeObject(this, "email", email, var);}

	/**
	 * Follows the same pattern as the earlier pairs, although its public accessors appear first in
	 * the class; the order of declaration has no effect on behaviour.
	 */
	public String $javassist_read_movilNotificacion () {if (getFieldHandler() == null) {return movilNotificacion;} return (String)getFieldHandler().readObject(this, "movilNotificacion", movilNotificacion);}
	public void $javassist_write_movilNotificacion(String var) {if (getFieldHandler() == null) {movilNotificacion=var;return;} movilNotificacion=(String)getFieldHandler().writeObject(this, "movilNotificacion", movilNotificacion, var);}

}
