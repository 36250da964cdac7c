/*
 * Holds one consignement record as a serializable Hibernate entity whose getters and setters all
 * go through a pair of $javassist_read_ and $javassist_write_ methods. Once a FieldHandler is
 * installed through setFieldHandler, each read and write is passed to it. The handler's returned
 * value is what the caller gets, or what gets stored. With no handler the methods use the fields
 * directly, so a freshly built object behaves as a plain bean. The handler field is transient, so
 * Java serialization does not carry it along.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.consignement;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Entity for the consignements
 * 
 *
 */
public class Consignement implements Serializable, FieldHandled {
	/** Serial identifier. */
	private static final long serialVersionUID = 1L;
	
	// bean fields
	/** Consignement's identifier. */
	private long consignementId;
	/** Product code. */
	private String codigoProducto;
	/** Client's identifier. */
	private String codigoCliente;
	/** Intercambio date. */
	private String fechaIntercambio;
	/** Intercambio hour. */
	private String horaIntercambio;
	/** Notification's area identifier. */
	private long notifAreaId;
	/** Procedure's identifier. */
	private long procedureId;
	/** Notification type's identifier. */
	private long idNotifType;
	/** Remittance's File localization. */
	private String ubicacionFichero;
	/** Remittance state of the notification. */
	private String notifEstadoRemesa;
	/** 
	 * The TIN value for the user that performed the consignement.
	 */
	private String userTIN;
	/** Handler for the intercepted field reads and writes. */
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;
	
	/** Base constructor. */
	public Consignement(){
		// Hibernate creates entities through a no-argument constructor, so this one has to stay.
		super();
	}
	
	
	
	// Getters & Setters
	/**
	 * 
	 * @return The consignement's identifier
	 */
	public long getConsignementId() {
		// Reads through the accessor rather than the field, so an installed handler sees the
		// access.
		return $javassist_read_consignementId();
	}
	
	/**
	 * 
	 * @param consignementId The consignement's identifier to set
	 */
	public void setConsignementId(long consignementId) {
		// Writing through the accessor lets the handler decide the value actually stored.
		$javassist_write_consignementId(consignementId);
	}
	
	/**
	 * 
	 * @return The intercambio date
	 */
	public String getFechaIntercambio() {
		return $javassist_read_fechaIntercambio();
	}
	
	/**
	 * 
	 * @param fechaIntercambio The intercambio date to set
	 */
	public void setFechaIntercambio(String fechaIntercambio) {
		$javassist_write_fechaIntercambio(fechaIntercambio);
	}
	
	/**
	 * 
	 * @return The intercambio hour
	 */
	public String getHoraIntercambio() {
		return $javassist_read_horaIntercambio();
	}
	
	/**
	 * 
	 * @param horaIntercambio The intercambio hour to set
	 */
	public void setHoraIntercambio(String horaIntercambio) {
		$javassist_write_horaIntercambio(horaIntercambio);
	}
	
	/**
	 * 
	 * @return The remittance's file localization
	 */
	public String getUbicacionFichero() {
		return $javassist_read_ubicacionFichero();
	}
	
	/**
	 * 
	 * @param ubicacionFichero The remittance's file localization to set
	 */
	public void setUbicacionFichero(String ubicacionFichero) {
		$javassist_write_ubicacionFichero(ubicacionFichero);
	}


	/**
	 * 
	 * @return The user TIN, for the user that performed the 
	 * consignement.
	 */
	public String getUserTIN() {
		return $javassist_read_userTIN();
	}
	
	/**
	 * 
	 * @param userTIN The user TIN, for the user that performed the
	 * consignement, to set
	 */
	public void setUserTIN(String userTIN) {
		$javassist_write_userTIN(userTIN);
	}

	/**
	 * 
	 * @return The codigoProducto
	 */
	public String getCodigoProducto() {
		return $javassist_read_codigoProducto();
	}

	/**
	 * 
	 * @param codigoProducto The codigoProducto to set
	 */
	public void setCodigoProducto(String codigoProducto) {
		$javassist_write_codigoProducto(codigoProducto);
	}

	/**
	 * 
	 * @return The codigoCliente
	 */
	public String getCodigoCliente() {
		return $javassist_read_codigoCliente();
	}

	/**
	 * 
	 * @param codigoCliente The codigoCliente to set
	 */
	public void setCodigoCliente(String codigoCliente) {
		$javassist_write_codigoCliente(codigoCliente);
	}

	/**
	 * 
	 * @return The notifAreaId
	 */
	public long getNotifAreaId() {
		return $javassist_read_notifAreaId();
	}

	/**
	 * 
	 * @param notifAreaId The notifAreaId to set
	 */
	public void setNotifAreaId(long notifAreaId) {
		$javassist_write_notifAreaId(notifAreaId);
	}

	/**
	 * 
	 * @return the procedureId
	 */
	public long getProcedureId() {
		return $javassist_read_procedureId();
	}

	/**
	 * 
	 * @param procedureId the procedureId to set
	 */
	public void setProcedureId(long procedureId) {
		$javassist_write_procedureId(procedureId);
	}

	/**
	 * 
	 * @return The idNotifType
	 */
	public long getIdNotifType() {
		return $javassist_read_idNotifType();
	}

	/**
	 * 
	 * @param idNotifType The idNotifType to set
	 */
	public void setIdNotifType(long idNotifType) {
		$javassist_write_idNotifType(idNotifType);
	}

	/**
	 * 
	 * @return The notifEstadoRemesa
	 */
	public String getNotifEstadoRemesa() {
		return $javassist_read_notifEstadoRemesa();
	}

	/**
	 * 
	 * @param notifEstadoRemesa The notifEstadoRemesa to set
	 */
	public void setNotifEstadoRemesa(String notifEstadoRemesa) {
		$javassist_write_notifEstadoRemesa(notifEstadoRemesa);
	}

	/**
	 * Part of Hibernate's FieldHandled contract; a null return makes every accessor fall back to
	 * direct field access.
	 */
	@Override
	public FieldHandler getFieldHandler() {
		return $JAVASSIST_READ_WRITE_HANDLER;
	}

	@Override
	public void setFieldHandler(FieldHandler handler) {
		// Replacing the handler changes how the next access to any field behaves; the stored
		// values themselves are not touched.
		$JAVASSIST_READ_WRITE_HANDLER = handler;
	}

	// Field access routed through the handler when one is set
	public long $javassist_read_consignementId() {
		// Takes the stored value first because the handler receives it as the current value of the
		// property.
		long consignementId = this.consignementId;
		// No handler means nothing intercepts, so the raw field is the answer.
		if (getFieldHandler() == null) {
			return consignementId;
		}
		// Hands the handler this object, the property name and the current value; its return
		// value, not the field, is what callers get.
		return getFieldHandler().readLong(this, "consignementId", consignementId);
	}

	/**
	 * Stores the new id directly, or stores whatever the handler returns when given the old and
	 * new values.
	 */
	public void $javassist_write_consignementId(long consignementId) {
		if (getFieldHandler() == null) {
			this.consignementId = consignementId;
			// Returning here matters: the code below calls the handler and would throw a
			// NullPointerException when none is set.
			return;
		}
		// The handler's result overwrites the field, so the stored id can differ from the argument
		// passed in.
		this.consignementId = getFieldHandler()
				.writeLong(this, "consignementId", this.consignementId, consignementId);
	}

	/**
	 * String reads go through readObject and are cast back, so a handler returning a non-String
	 * value would cause a ClassCastException here.
	 */
	public String $javassist_read_codigoProducto() {
		String codigoProducto = this.codigoProducto;
		if (getFieldHandler() == null) {
			return codigoProducto;
		}
		return (String) getFieldHandler().readObject(this, "codigoProducto", codigoProducto);
	}

	/**
	 * Object-typed write: the old value is read from the field before the handler runs, and is
	 * then replaced by its result.
	 */
	public void $javassist_write_codigoProducto(String codigoProducto) {
		if (getFieldHandler() == null) {
			this.codigoProducto = codigoProducto;
			return;
		}
		this.codigoProducto = (String) getFieldHandler()
				.writeObject(this, "codigoProducto", this.codigoProducto, codigoProducto);
	}

	/**
	 * Same read pattern for the client code; the name string is what identifies the property to
	 * the handler.
	 */
	public String $javassist_read_codigoCliente() {
		String codigoCliente = this.codigoCliente;
		if (getFieldHandler() == null) {
			return codigoCliente;
		}
		return (String) getFieldHandler().readObject(this, "codigoCliente", codigoCliente);
	}

	/**
	 * The handler gets the previous client code and the new one, and the field keeps whatever it
	 * returns.
	 */
	public void $javassist_write_codigoCliente(String codigoCliente) {
		if (getFieldHandler() == null) {
			this.codigoCliente = codigoCliente;
			return;
		}
		this.codigoCliente = (String) getFieldHandler()
				.writeObject(this, "codigoCliente", this.codigoCliente, codigoCliente);
	}

	/**
	 * Dates are kept as plain strings, so the handler sees and returns them unparsed.
	 */
	public String $javassist_read_fechaIntercambio() {
		String fechaIntercambio = this.fechaIntercambio;
		if (getFieldHandler() == null) {
			return fechaIntercambio;
		}
		return (String) getFieldHandler().readObject(this, "fechaIntercambio", fechaIntercambio);
	}

	public void $javassist_write_fechaIntercambio(String fechaIntercambio) {
		if (getFieldHandler() == null) {
			this.fechaIntercambio = fechaIntercambio;
			return;
		}
		this.fechaIntercambio = (String) getFieldHandler()
				.writeObject(this, "fechaIntercambio", this.fechaIntercambio, fechaIntercambio);
	}

	/**
	 * The hour is likewise a plain string passed to the handler unparsed.
	 */
	public String $javassist_read_horaIntercambio() {
		String horaIntercambio = this.horaIntercambio;
		if (getFieldHandler() == null) {
			return horaIntercambio;
		}
		return (String) getFieldHandler().readObject(this, "horaIntercambio", horaIntercambio);
	}

	/**
	 * Same write shape as the date: old and new strings in, stored string out.
	 */
	public void $javassist_write_horaIntercambio(String horaIntercambio) {
		if (getFieldHandler() == null) {
			this.horaIntercambio = horaIntercambio;
			return;
		}
		this.horaIntercambio = (String) getFieldHandler()
				.writeObject(this, "horaIntercambio", this.horaIntercambio, horaIntercambio);
	}

	/**
	 * Long fields use readLong, so the value stays a primitive across the handler call.
	 */
	public long $javassist_read_notifAreaId() {
		long notifAreaId = this.notifAreaId;
		if (getFieldHandler() == null) {
			return notifAreaId;
		}
		return getFieldHandler().readLong(this, "notifAreaId", notifAreaId);
	}

	/**
	 * writeLong returns the primitive to store, which replaces the area id.
	 */
	public void $javassist_write_notifAreaId(long notifAreaId) {
		if (getFieldHandler() == null) {
			this.notifAreaId = notifAreaId;
			return;
		}
		this.notifAreaId = getFieldHandler()
				.writeLong(this, "notifAreaId", this.notifAreaId, notifAreaId);
	}

	/**
	 * Procedure id read, following the same long-valued pattern as the area id.
	 */
	public long $javassist_read_procedureId() {
		long procedureId = this.procedureId;
		if (getFieldHandler() == null) {
			return procedureId;
		}
		return getFieldHandler().readLong(this, "procedureId", procedureId);
	}

	/**
	 * Without a handler the procedure id is assigned directly; otherwise the handler's writeLong
	 * result is kept.
	 */
	public void $javassist_write_procedureId(long procedureId) {
		if (getFieldHandler() == null) {
			this.procedureId = procedureId;
			return;
		}
		this.procedureId = getFieldHandler()
				.writeLong(this, "procedureId", this.procedureId, procedureId);
	}

	/**
	 * Notification type read; the default value handed to the handler is the stored id.
	 */
	public long $javassist_read_idNotifType() {
		long idNotifType = this.idNotifType;
		if (getFieldHandler() == null) {
			return idNotifType;
		}
		return getFieldHandler().readLong(this, "idNotifType", idNotifType);
	}

	/**
	 * Notification type write, again storing the handler's result rather than the argument when a
	 * handler exists.
	 */
	public void $javassist_write_idNotifType(long idNotifType) {
		if (getFieldHandler() == null) {
			this.idNotifType = idNotifType;
			return;
		}
		this.idNotifType = getFieldHandler()
				.writeLong(this, "idNotifType", this.idNotifType, idNotifType);
	}

	/**
	 * File location read through readObject, cast back to String.
	 */
	public String $javassist_read_ubicacionFichero() {
		String ubicacionFichero = this.ubicacionFichero;
		if (getFieldHandler() == null) {
			return ubicacionFichero;
		}
		return (String) getFieldHandler().readObject(this, "ubicacionFichero", ubicacionFichero);
	}

	/**
	 * File location write; the previous location is passed to the handler alongside the new one.
	 */
	public void $javassist_write_ubicacionFichero(String ubicacionFichero) {
		if (getFieldHandler() == null) {
			this.ubicacionFichero = ubicacionFichero;
			return;
		}
		this.ubicacionFichero = (String) getFieldHandler()
				.writeObject(this, "ubicacionFichero", this.ubicacionFichero, ubicacionFichero);
	}

	/**
	 * Remittance state read, routed through the handler like the other strings.
	 */
	public String $javassist_read_notifEstadoRemesa() {
		String notifEstadoRemesa = this.notifEstadoRemesa;
		if (getFieldHandler() == null) {
			return notifEstadoRemesa;
		}
		return (String) getFieldHandler().readObject(this, "notifEstadoRemesa", notifEstadoRemesa);
	}

	/**
	 * Remittance state write; the field ends up holding the handler's returned string.
	 */
	public void $javassist_write_notifEstadoRemesa(String notifEstadoRemesa) {
		if (getFieldHandler() == null) {
			this.notifEstadoRemesa = notifEstadoRemesa;
			return;
		}
		this.notifEstadoRemesa = (String) getFieldHandler()
				.writeObject(this, "notifEstadoRemesa", this.notifEstadoRemesa, notifEstadoRemesa);
	}

	/**
	 * TIN read; with a handler, the handler's value is returned instead of the stored one.
	 */
	public String $javassist_read_userTIN() {
		String userTIN = this.userTIN;
		if (getFieldHandler() == null) {
			return userTIN;
		}
		return (String) getFieldHandler().readObject(this, "userTIN", userTIN);
	}

	/**
	 * TIN write; like the other fields, a read or write made without such a pair would bypass the
	 * handler.
	 */
	public void $javassist_write_userTIN(String userTIN) {
		if (getFieldHandler() == null) {
			this.userTIN = userTIN;
			return;
		}
		this.userTIN = (String) getFieldHandler()
				.writeObject(this, "userTIN", this.userTIN, userTIN);
	}
	
}
