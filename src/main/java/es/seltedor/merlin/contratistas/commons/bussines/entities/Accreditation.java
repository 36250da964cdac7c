/*
 * Holds one accreditation of an operator: its type, a type description, a free-text description,
 * three dates (fechaAlta, fechaCreacion, fechaBaja) and an attached document with its id. Each
 * public getter and setter delegates to a matching $javassist read or write method. That method
 * touches the field directly when no FieldHandler is set, and otherwise routes the value through
 * the handler's readObject or writeObject. Two setters keep copied fields in step:
 * setTipoAcreditacion copies the type's description and setDocumento copies a non-null document's
 * id. The creation date is stamped when the object is built.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Accreditation entity.
 */

public class Accreditation implements Serializable, FieldHandled {

	/**
	 * Fixed at 1, so serialized forms stay compatible only while the field layout is kept; the
	 * handler field is transient and never travels with a serialized copy.
	 */
	private static final long serialVersionUID = 1L;

	private Long idAcreditacion;
	private OperatorData datosOperador;
	private AccreditationType tipoAcreditacion;
	private String descripcionTipo;
	/**
	 * Starts null and changes only through setFechaAlta, unlike fechaCreacion, which the
	 * constructor fills.
	 */
	private Date fechaAlta;
	private Date fechaCreacion;
	private AttachedDocument documento;
	/**
	 * Filled by setDocumento from a non-null document but also writable alone through
	 * setIdDocumento, so it can hold an id that differs from documento's own.
	 */
	private Long idDocumento;
	private Date fechaBaja;
	private String descripcion;

	/**
	 * At this point the handler field is still null, so the write method stores the current time
	 * straight into fechaCreacion; setFechaCreacion or a later load can replace it.
	 */
	public Accreditation() {
		$javassist_write_fechaCreacion(new Date());
	}

	public Long getIdAcreditacion() {
		return $javassist_read_idAcreditacion();
	}

	public void setIdAcreditacion(Long idAcreditacion) {
		$javassist_write_idAcreditacion(idAcreditacion);
	}

	public OperatorData getDatosOperador() {
		return $javassist_read_datosOperador();
	}

	public void setDatosOperador(OperatorData datosOperador) {
		$javassist_write_datosOperador(datosOperador);
	}

	public AccreditationType getTipoAcreditacion() {
		return $javassist_read_tipoAcreditacion();
	}

	public void setTipoAcreditacion(AccreditationType tipoAcreditacion) {
		$javassist_write_tipoAcreditacion(tipoAcreditacion);
		// Copies the type's description at the time of the call. Later changes to the type are not
		// reflected, and setDescripcionTipo can overwrite this copy. A null type clears it.
		$javassist_write_descripcionTipo(tipoAcreditacion == null ? null : tipoAcreditacion.getDescripcion());
	}

	/**
	 * Descripcion tipo. Este campo podria no venir relleno. Cuando sea
	 * necesario, cargar desde tipoAcreditacion.
	 * 
	 * @return descripcion Tipo.
	 */
	public String getDescripcionTipo() {
		return $javassist_read_descripcionTipo();
	}

	/**
	 * Guarda la descripcion del tipo de acreditacion para cuando no se desea
	 * crear una entidad AccreditationType
	 * 
	 * @param descripcionTipo
	 */
	public void setDescripcionTipo(String descripcionTipo) {
		$javassist_write_descripcionTipo(descripcionTipo);
	}

	public Date getFechaAlta() {
		return $javassist_read_fechaAlta();
	}

	public void setFechaAlta(Date fechaAlta) {
		$javassist_write_fechaAlta(fechaAlta);
	}

	public Date getFechaCreacion() {
		return $javassist_read_fechaCreacion();
	}

	public void setFechaCreacion(Date fechaCreacion) {
		$javassist_write_fechaCreacion(fechaCreacion);
	}

	public AttachedDocument getDocumento() {
		return $javassist_read_documento();
	}

	/**
	 * The document is stored before its id is copied. With a null document, idDocumento keeps its
	 * previous value: after setIdDocumento(5L) then setDocumento(null), getIdDocumento still
	 * returns 5.
	 */
	public void setDocumento(AttachedDocument documento) {
		$javassist_write_documento(documento);
		if(documento!= null){
			$javassist_write_idDocumento(documento.getIdAttachedDocument()); 
		}
	}

	public Long getIdDocumento() {
		return $javassist_read_idDocumento();
	}

	public void setIdDocumento(Long idDocumento) {
		$javassist_write_idDocumento(idDocumento);
	}

	public Date getFechaBaja() {
		return $javassist_read_fechaBaja();
	}

	public void setFechaBaja(Date fechaBaja) {
		$javassist_write_fechaBaja(fechaBaja);
	}

	public String getDescripcion() {
		return $javassist_read_descripcion();
	}

	public void setDescripcion(String descripcion) {
		$javassist_write_descripcion(descripcion);
	}

	//***************************************************
	// JAVASSIST INTERCEPTION
	//***************************************************

	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;
	/**
	 * Every read and write method calls this on each access, so installing or clearing the handler
	 * changes the behaviour of all accessors at once; null means plain field access.
	 */
	public FieldHandler getFieldHandler() {return $JAVASSIST_READ_WRITE_HANDLER;}
	public void setFieldHandler(FieldHandler h) {$JAVASSIST_READ_WRITE_HANDLER = h;}
	/**
	 * Reads the field first and, when a handler is present, passes that current value with the
	 * field name and returns whatever the handler hands back, cast to the field's type; every read
	 * method below follows the same pattern.
	 */
	public java.lang.Long $javassist_read_idAcreditacion() { Long result = this.idAcreditacion; if (getFieldHandler() == null) return result; return (java.lang.Long)getFieldHandler().readObject(this, "idAcreditacion", result); }
	/**
	 * Without a handler the argument is stored as given; with one, the handler gets the old and
	 * the new value and its return value is what gets stored, so the field can end up different
	 * from the argument.
	 */
	public void $javassist_write_idAcreditacion(java.lang.Long value) { if (getFieldHandler() == null) this.idAcreditacion = value; else this.idAcreditacion = (java.lang.Long)getFieldHandler().writeObject(this, "idAcreditacion", this.idAcreditacion, value); }
	public OperatorData $javassist_read_datosOperador() { OperatorData result = this.datosOperador; if (getFieldHandler() == null) return result; return (OperatorData)getFieldHandler().readObject(this, "datosOperador", result); }
	public void $javassist_write_datosOperador(OperatorData value) { if (getFieldHandler() == null) this.datosOperador = value; else this.datosOperador = (OperatorData)getFieldHandler().writeObject(this, "datosOperador", this.datosOperador, value); }
	public AccreditationType $javassist_read_tipoAcreditacion() { AccreditationType result = this.tipoAcreditacion; if (getFieldHandler() == null) return result; return (es.seltedor.merlin.contratistas.commons.bussines.entities.AccreditationType)getFieldHandler().readObject(this, "tipoAcreditacion", result); }
	public void $javassist_write_tipoAcreditacion(AccreditationType value) { if (getFieldHandler() == null) this.tipoAcreditacion = value; else this.tipoAcreditacion = (es.seltedor.merlin.contratistas.commons.bussines.entities.AccreditationType)getFieldHandler().writeObject(this, "tipoAcreditacion", this.tipoAcreditacion, value); }
	public String $javassist_read_descripcionTipo() { String result = this.descripcionTipo; if (getFieldHandler() == null) return result; return (java.lang.String)getFieldHandler().readObject(this, "descripcionTipo", result); }
	/**
	 * Shared by setTipoAcreditacion and setDescripcionTipo, so whichever of the two ran last
	 * decides the stored description.
	 */
	public void $javassist_write_descripcionTipo(String value) { if (getFieldHandler() == null) this.descripcionTipo = value; else this.descripcionTipo = (java.lang.String)getFieldHandler().writeObject(this, "descripcionTipo", this.descripcionTipo, value); }
	public java.util.Date $javassist_read_fechaAlta() { java.util.Date result = this.fechaAlta; if (getFieldHandler() == null) return result; return (java.util.Date)getFieldHandler().readObject(this, "fechaAlta", result); }
	public void $javassist_write_fechaAlta(java.util.Date value) { if (getFieldHandler() == null) this.fechaAlta = value; else this.fechaAlta = (java.util.Date)getFieldHandler().writeObject(this, "fechaAlta", this.fechaAlta, value); }
	public java.util.Date $javassist_read_fechaCreacion() { java.util.Date result = this.fechaCreacion; if (getFieldHandler() == null) return result; return (java.util.Date)getFieldHandler().readObject(this, "fechaCreacion", result); }
	public void $javassist_write_fechaCreacion(java.util.Date value) { if (getFieldHandler() == null) this.fechaCreacion = value; else this.fechaCreacion = (java.util.Date)getFieldHandler().writeObject(this, "fechaCreacion", this.fechaCreacion, value); }
	public AttachedDocument $javassist_read_documento() { AttachedDocument result = this.documento; if (getFieldHandler() == null) return result; return (es.seltedor.merlin.contratistas.commons.bussines.entities.AttachedDocument)getFieldHandler().readObject(this, "documento", result); }
	public void $javassist_write_documento(AttachedDocument value) { if (getFieldHandler() == null) this.documento = value; else this.documento = (es.seltedor.merlin.contratistas.commons.bussines.entities.AttachedDocument)getFieldHandler().writeObject(this, "documento", this.documento, value); }
	public java.lang.Long $javassist_read_idDocumento() { Long result = this.idDocumento; if (getFieldHandler() == null) return result; return (java.lang.Long)getFieldHandler().readObject(this, "idDocumento", result); }
	public void $javassist_write_idDocumento(java.lang.Long value) { if (getFieldHandler() == null) this.idDocumento = value; else this.idDocumento = (java.lang.Long)getFieldHandler().writeObject(this, "idDocumento", this.idDocumento, value); }
	public java.util.Date $javassist_read_fechaBaja() { java.util.Date result = this.fechaBaja; if (getFieldHandler() == null) return result; return (java.util.Date)getFieldHandler().readObject(this, "fechaBaja", result); }
	public void $javassist_write_fechaBaja(java.util.Date value) { if (getFieldHandler() == null) this.fechaBaja = value; else this.fechaBaja = (java.util.Date)getFieldHandler().writeObject(this, "fechaBaja", this.fechaBaja, value); }
	public String $javassist_read_descripcion() { String result = this.descripcion; if (getFieldHandler() == null) return result; return (java.lang.String)getFieldHandler().readObject(this, "descripcion", result); }
	/**
	 * Each pair passes its field's name as a string literal, so renaming a field means changing
	 * that literal together with the field reference.
	 */
	public void $javassist_write_descripcion(String value) { if (getFieldHandler() == null) this.descripcion = value; else this.descripcion = (java.lang.String)getFieldHandler().writeObject(this, "descripcion", this.descripcion, value); }

}
