/*
 * Holds an accreditation as submitted in a request: the requesting operator's data, the
 * accreditation type, a type description, a free-text description, three dates (fechaAlta,
 * fechaCreacion, fechaBaja), an attached document with its id, and a document name. All public
 * accessors go through a matching $javassist read or write method. When setFieldHandler has
 * installed a FieldHandler, those methods pass values through its readObject or writeObject;
 * otherwise they read and write the fields directly. setTipoAcreditacion copies the type's
 * description and setDocumento copies a non-null document's id, while the constructor stamps the
 * creation date.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Accreditation request entity.
 */

public class AccreditationRequest implements Serializable, FieldHandled {

	/**
	 * Fixed at 1; the transient handler field is left out of any serialized form, so a
	 * deserialized copy starts with plain field access.
	 */
	private static final long serialVersionUID = 1L;

	private Long idAcreditacion;
	/**
	 * Typed as OperatorDataRequest, and its accessors are named getDatosOperadorRequest and
	 * setDatosOperadorRequest.
	 */
	private OperatorDataRequest datosOperadorRequest;
	private AccreditationType tipoAcreditacion;
	private String descripcionTipo;
	private Date fechaAlta;
	/**
	 * Given the current time by the constructor, so it is never null on a fresh object unless
	 * setFechaCreacion(null) is called.
	 */
	private Date fechaCreacion;
	private AttachedDocument documento;
	/**
	 * Written by setDocumento only for a non-null document and by setIdDocumento directly, so it
	 * need not match documento's id.
	 */
	private Long idDocumento;
	private Date fechaBaja;
	private String descripcion;
	/**
	 * Independent of documento: setDocumento neither reads nor fills it, so it has to be set on
	 * its own.
	 */
	private String nombreDocumento;

	/**
	 * The handler field is still null during construction, so the write method stores the current
	 * time directly rather than through any handler.
	 */
	public AccreditationRequest() {
		$javassist_write_fechaCreacion(new Date());
	}

	public Long getIdAcreditacion() {
		return $javassist_read_idAcreditacion();
	}

	public void setIdAcreditacion(Long idAcreditacion) {
		$javassist_write_idAcreditacion(idAcreditacion);
	}

	public OperatorDataRequest getDatosOperadorRequest() {
		return $javassist_read_datosOperadorRequest();
	}

	public void setDatosOperadorRequest(OperatorDataRequest datosOperadorRequest) {
		$javassist_write_datosOperadorRequest(datosOperadorRequest);
	}

	public AccreditationType getTipoAcreditacion() {
		return $javassist_read_tipoAcreditacion();
	}

	public void setTipoAcreditacion(AccreditationType tipoAcreditacion) {
		$javassist_write_tipoAcreditacion(tipoAcreditacion);
		// The description is copied once from the type. It does not follow later changes to the
		// type and can be overwritten through setDescripcionTipo. A null type clears it.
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
	 * The document is written first and its id copied afterwards. A null document leaves
	 * idDocumento untouched: after setIdDocumento(7L) then setDocumento(null), getIdDocumento
	 * still returns 7 while getDocumento returns null.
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
	
	/**
	 * Returns only what setNombreDocumento stored, or what a handler returns; nothing derives it
	 * from the attached document.
	 */
	public String getNombreDocumento() {
		return $javassist_read_nombreDocumento();
	}

	public void setNombreDocumento(String nombreDocumento) {
		$javassist_write_nombreDocumento(nombreDocumento);
	}

	//***************************************************
	// JAVASSIST INTERCEPTION
	//***************************************************

	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;
	/**
	 * Consulted on every read and write, so a handler set or cleared here takes effect for all
	 * fields at once; a null handler means direct field access.
	 */
	public FieldHandler getFieldHandler() {return $JAVASSIST_READ_WRITE_HANDLER;}
	public void setFieldHandler(FieldHandler h) {$JAVASSIST_READ_WRITE_HANDLER = h;}
	/**
	 * Takes the field's current value, and when a handler is present gives it that value with the
	 * field name and returns the handler's result cast to the field's type; every read method
	 * below works the same way.
	 */
	public java.lang.Long $javassist_read_idAcreditacion() { Long result = this.idAcreditacion; if (getFieldHandler() == null) return result; return (java.lang.Long)getFieldHandler().readObject(this, "idAcreditacion", result); }
	/**
	 * Without a handler the argument is stored unchanged; with one, the handler receives the old
	 * and the new value and its result is what the field keeps, which may differ from the
	 * argument.
	 */
	public void $javassist_write_idAcreditacion(java.lang.Long value) { if (getFieldHandler() == null) this.idAcreditacion = value; else this.idAcreditacion = (java.lang.Long)getFieldHandler().writeObject(this, "idAcreditacion", this.idAcreditacion, value); }
	public OperatorDataRequest $javassist_read_datosOperadorRequest() { OperatorDataRequest result = this.datosOperadorRequest; if (getFieldHandler() == null) return result; return (OperatorDataRequest)getFieldHandler().readObject(this, "datosOperadorRequest", result); }
	public void $javassist_write_datosOperadorRequest(OperatorDataRequest value) { if (getFieldHandler() == null) this.datosOperadorRequest = value; else this.datosOperadorRequest = (OperatorDataRequest)getFieldHandler().writeObject(this, "datosOperadorRequest", this.datosOperadorRequest, value); }
	public AccreditationType $javassist_read_tipoAcreditacion() { AccreditationType result = this.tipoAcreditacion; if (getFieldHandler() == null) return result; return (es.seltedor.merlin.contratistas.commons.bussines.entities.AccreditationType)getFieldHandler().readObject(this, "tipoAcreditacion", result); }
	public void $javassist_write_tipoAcreditacion(AccreditationType value) { if (getFieldHandler() == null) this.tipoAcreditacion = value; else this.tipoAcreditacion = (es.seltedor.merlin.contratistas.commons.bussines.entities.AccreditationType)getFieldHandler().writeObject(this, "tipoAcreditacion", this.tipoAcreditacion, value); }
	public String $javassist_read_descripcionTipo() { String result = this.descripcionTipo; if (getFieldHandler() == null) return result; return (java.lang.String)getFieldHandler().readObject(this, "descripcionTipo", result); }
	/**
	 * Called from both setTipoAcreditacion and setDescripcionTipo, so the later of the two calls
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
	public void $javassist_write_descripcion(String value) { if (getFieldHandler() == null) this.descripcion = value; else this.descripcion = (java.lang.String)getFieldHandler().writeObject(this, "descripcion", this.descripcion, value); }
	/**
	 * Like every pair here, this one names its field in a string literal passed to the handler, so
	 * a rename must update that literal together with the field.
	 */
	public String $javassist_read_nombreDocumento() { String result = this.nombreDocumento; if (getFieldHandler() == null) return result; return (java.lang.String)getFieldHandler().readObject(this, "nombreDocumento", result); }
	/**
	 * Backs setNombreDocumento; no other setter writes this field.
	 */
	public void $javassist_write_nombreDocumento(String value) { if (getFieldHandler() == null) this.nombreDocumento = value; else this.nombreDocumento = (java.lang.String)getFieldHandler().writeObject(this, "nombreDocumento", this.nombreDocumento, value); }
}
