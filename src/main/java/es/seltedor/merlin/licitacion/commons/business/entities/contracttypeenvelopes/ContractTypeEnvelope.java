/*
 * Holds one envelope definition tied to a contract type through idContractType: its oid, idSobre,
 * obligatorio flag, anexosSoportados byte, nombre, descripcion and cifrado value. Each getter and
 * setter, as well as getPrimaryKey and toString, goes through a paired read or write helper. A
 * helper consults a Hibernate FieldHandler when one has been set through setFieldHandler and
 * otherwise uses the field directly. Instances created with new have no handler, so they behave as
 * plain beans.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.contracttypeenvelopes;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class ContractTypeEnvelope implements PersistentObject, FieldHandled {

	/**
	 * This is the primary key; getPrimaryKey returns it as the Serializable identity that
	 * PersistentObject requires.
	 */
	private Long oid; 
	private Long idContractType;	
	private String idSobre;
	private Boolean obligatorio;
	private Byte anexosSoportados;
	private String nombre;
	private String descripcion;
	private Integer cifrado;
	
	
	/**
	 * A new envelope starts with obligatorio FALSE and anexosSoportados zero, so both are non-null
	 * until a setter writes null.
	 */
	public ContractTypeEnvelope() {
		obligatorio = Boolean.FALSE;
		anexosSoportados = Byte.valueOf((byte)0x00);
		
	}
	/**
	 * @return the oid
	 */
	public Long getOid() {
		// Reading through the helper rather than the field means an instance with a handler
		// returns the handler's value.
		return $javassist_read_oid();
	}
	/**
	 * @param oid the oid to set
	 */
	public void setOid(Long oid) {
		$javassist_write_oid(oid);
	}
	/**
	 * @return the idContractType
	 */
	public Long getIdContractType() {
		return $javassist_read_idContractType();
	}
	/**
	 * @param idContractType the idContractType to set
	 */
	public void setIdContractType(Long idContractType) {
		$javassist_write_idContractType(idContractType);
	}
	/**
	 * @return the idSobre
	 */
	public String getIdSobre() {
		return $javassist_read_idSobre();
	}
	/**
	 * @param idSobre the idSobre to set
	 */
	public void setIdSobre(String idSobre) {
		$javassist_write_idSobre(idSobre);
	}
	/**
	 * @return the obligatorio
	 */
	public Boolean getObligatorio() {
		return $javassist_read_obligatorio();
	}
	/**
	 * @param obligatorio the obligatorio to set
	 */
	public void setObligatorio(Boolean obligatorio) {
		$javassist_write_obligatorio(obligatorio);
	}
	/**
	 * @return the anexosSoportados
	 */
	public Byte getAnexosSoportados() {
		return $javassist_read_anexosSoportados();
	}
	/**
	 * @param anexosSoportados the anexosSoportados to set
	 */
	public void setAnexosSoportados(Byte anexosSoportados) {
		$javassist_write_anexosSoportados(anexosSoportados);
	}
	/**
	 * @return the nombre
	 */
	public String getNombre() {
		return $javassist_read_nombre();
	}
	/**
	 * @param nombre the nombre to set
	 */
	public void setNombre(String nombre) {
		$javassist_write_nombre(nombre);
	}
	/**
	 * @return the descripcion
	 */
	public String getDescripcion() {
		return $javassist_read_descripcion();
	}
	/**
	 * @param descripcion the descripcion to set
	 */
	public void setDescripcion(String descripcion) {
		$javassist_write_descripcion(descripcion);
	}
	/**
	 * @return the cifrado
	 */
	public Integer getCifrado() {
		return $javassist_read_cifrado();
	}
	/**
	 * @param cifrado the cifrado to set
	 */
	public void setCifrado(Integer cifrado) {
		$javassist_write_cifrado(cifrado);
	}
	
	
	
	
	/**
	 * 
	 * {@inheritDoc}
	 *
	 * @see es.seltedor.common.util.persistance.PersistentObject#getPrimaryKey()
	 * 
	 * @return java.io.Serializable
	 */
	@Override
	public Serializable getPrimaryKey() {
		// Uses the same read path as getOid, so an instance with a handler reports the handler's
		// key.
		return $javassist_read_oid();
	}
	
	
	
	
	
	
	

	/**
	 * 
	 * {@inheritDoc}
	 *
	 * @see java.lang.Object#toString()
	 * 
	 * @return java.lang.String
	 */
	@Override
	public String toString() {
		// Builds the text through the read helpers, so with a handler set, printing calls it once
		// for each of the eight fields.
		return "ContractTypeEnvelope [oid=" + $javassist_read_oid() + ", idContractType=" + $javassist_read_idContractType() + ", idSobre=" + $javassist_read_idSobre()
				+ ", obligatorio=" + $javassist_read_obligatorio() + ", anexosSoportados=" + $javassist_read_anexosSoportados() + ", nombre=" + $javassist_read_nombre()
				+ ", descripcion=" + $javassist_read_descripcion() + ", cifrado=" + $javassist_read_cifrado() + "]";
	}
	
	//JAVASSIST HANDLING
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;


	/**
	 * The handler field is transient, so it is left out of Java serialization. After
	 * deserialization it is null, and every accessor falls back to direct field access.
	 */
	@Override
	public FieldHandler getFieldHandler() {
		return $JAVASSIST_READ_WRITE_HANDLER;
	}


	@Override
	public void setFieldHandler(FieldHandler fieldHandler) {
		// Passing null switches every accessor back to direct field access.
		$JAVASSIST_READ_WRITE_HANDLER = fieldHandler;
	}


	
	/**
	 * Without a handler this returns the stored field. With one, it passes the field name and
	 * current value to readObject and returns that result, which need not equal the stored field.
	 */
	public Long $javassist_read_oid() {
		Long result = this.oid;
		if (this.getFieldHandler() == null) {
			return result;
		}

		return (Long) this.getFieldHandler().readObject(this, "oid", result);
	}


	/**
	 * With a handler, the field takes whatever writeObject returns for the old and new values,
	 * which is not necessarily the value passed in.
	 */
	public void $javassist_write_oid(Long value) {
		if (this.getFieldHandler() == null) {
			this.oid = value;
			return;
		}

		this.oid = (Long) this.getFieldHandler().writeObject(this, "oid", this.oid, value);
	}



	public Long $javassist_read_idContractType() {
		Long result = this.idContractType;
		if (this.getFieldHandler() == null) {
			return result;
		}

		return (Long) this.getFieldHandler().readObject(this, "idContractType", result);
	}


	public void $javassist_write_idContractType(Long value) {
		if (this.getFieldHandler() == null) {
			this.idContractType = value;
			return;
		}

		this.idContractType = (Long) this.getFieldHandler().writeObject(this, "idContractType", this.idContractType, value);
	}



	public String $javassist_read_idSobre() {
		String result = this.idSobre;
		if (this.getFieldHandler() == null) {
			return result;
		}

		return (String) this.getFieldHandler().readObject(this, "idSobre", result);
	}


	public void $javassist_write_idSobre(String value) {
		if (this.getFieldHandler() == null) {
			this.idSobre = value;
			return;
		}

		this.idSobre = (String) this.getFieldHandler().writeObject(this, "idSobre", this.idSobre, value);
	}



	/**
	 * Follows the same read pattern; the cast expects the handler to return a Boolean for
	 * "obligatorio".
	 */
	public Boolean $javassist_read_obligatorio() {
		Boolean result = this.obligatorio;
		if (this.getFieldHandler() == null) {
			return result;
		}

		return (Boolean) this.getFieldHandler().readObject(this, "obligatorio", result);
	}


	public void $javassist_write_obligatorio(Boolean value) {
		if (this.getFieldHandler() == null) {
			this.obligatorio = value;
			return;
		}

		this.obligatorio = (Boolean) this.getFieldHandler().writeObject(this, "obligatorio", this.obligatorio, value);
	}



	/**
	 * The Byte travels through the handler's generic object methods as a boxed value.
	 */
	public Byte $javassist_read_anexosSoportados() {
		Byte result = this.anexosSoportados;
		if (this.getFieldHandler() == null) {
			return result;
		}

		return (Byte) this.getFieldHandler().readObject(this, "anexosSoportados", result);
	}


	public void $javassist_write_anexosSoportados(Byte value) {
		if (this.getFieldHandler() == null) {
			this.anexosSoportados = value;
			return;
		}

		this.anexosSoportados = (Byte) this.getFieldHandler().writeObject(this, "anexosSoportados", this.anexosSoportados, value);
	}



	public String $javassist_read_nombre() {
		String result = this.nombre;
		if (this.getFieldHandler() == null) {
			return result;
		}

		return (String) this.getFieldHandler().readObject(this, "nombre", result);
	}


	public void $javassist_write_nombre(String value) {
		if (this.getFieldHandler() == null) {
			this.nombre = value;
			return;
		}

		this.nombre = (String) this.getFieldHandler().writeObject(this, "nombre", this.nombre, value);
	}



	public String $javassist_read_descripcion() {
		String result = this.descripcion;
		if (this.getFieldHandler() == null) {
			return result;
		}

		return (String) this.getFieldHandler().readObject(this, "descripcion", result);
	}


	public void $javassist_write_descripcion(String value) {
		if (this.getFieldHandler() == null) {
			this.descripcion = value;
			return;
		}

		this.descripcion = (String) this.getFieldHandler().writeObject(this, "descripcion", this.descripcion, value);
	}



	/**
	 * The name literal passed to the handler must match the property name "cifrado" for
	 * interception to apply to this field.
	 */
	public Integer $javassist_read_cifrado() {
		Integer result = this.cifrado;
		if (this.getFieldHandler() == null) {
			return result;
		}

		return (Integer) this.getFieldHandler().readObject(this, "cifrado", result);
	}


	/**
	 * This is the last write helper, with the same rule as the others: with a handler, the stored
	 * value is whatever writeObject returns.
	 */
	public void $javassist_write_cifrado(Integer value) {
		if (this.getFieldHandler() == null) {
			this.cifrado = value;
			return;
		}

		this.cifrado = (Integer) this.getFieldHandler().writeObject(this, "cifrado", this.cifrado, value);
	}


}
