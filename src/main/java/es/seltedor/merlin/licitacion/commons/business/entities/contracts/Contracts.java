/*
 * Holds the data of one contract record: identifiers, text terms, the contract document and its
 * two signatures with their time-stamp and OCSP byte blobs, signing dates, a status, a format, a
 * lot code and links to a registered document. Every public getter and setter delegates to a
 * matching $javassist_read_/$javassist_write_ helper, and no method touches a field directly. Each
 * helper checks the shared, optional FieldHandler on every call. With no handler the helper reads
 * or writes the plain field. With a handler installed, the handler's return value is what the
 * caller gets or what ends up stored.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.contracts;

import es.seltedor.merlin.licitacion.commons.business.entities.registerdocument.RegisterDocument;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Serializable entity that also implements Hibernate's FieldHandled, so Hibernate can attach a
 * FieldHandler through setFieldHandler and then see every property access made through the public
 * accessors.
 */
@SuppressWarnings("serial")
public class Contracts implements Serializable, FieldHandled {

	/** The id expediente. */
	private Integer idExpediente;

	/** The cif emp. */
	private String cifEmp;

	/** The observaciones. */
	private String observaciones;

	/** The garantia def. */
	private String garantiaDef;

	/** The pago anuncio. */
	private String pagoAnuncio;

	/** The otras oblig. */
	private String otrasOblig;

	/** The puesto firmante adm. */
	private String puestoFirmanteAdm;

	/** The doc contrato. */
	private byte[] docContrato;

	/** The firma empresa. */
	private String firmaEmpresa;

	/** The firma administracion. */
	private String firmaAdministracion;

	/** The timestamp adm. */
	private byte[] timestampAdm;

	/** The ocsp adm. */
	private byte[] ocspAdm;

	/** The timestamp emp. */
	private byte[] timestampEmp;

	/** The ocsp emp. */
	private byte[] ocspEmp;

	/** The fec firma contrato. */
	private Date fecFirmaContrato;

	/** The fec firma contrato adm. */
	private Date fecFirmaContratoAdm;

	/** The estado contrato. */
	private String estadoContrato;

	/** The oid contrato. */
	private String oidContrato;

	/** The formato. */
	private String formato;

	/** The lot code. */
	private String lotCode;

	/** The id repudio empresa. */
	private Long idRepudioEmpresa;

	/** The id repudio administracion. */
	private Long idRepudioAdministracion;

	/* Associated Entities */	

	private RegisterDocument oidDocument;
	
	/**
	 * Kept as a separate field from oidDocument, and no code here syncs the two, so an entity can
	 * hold an id that does not match the linked RegisterDocument.
	 */
	private Long idRegisterDocument;
	
	

	/*
	 * Class constructors
	 */

	/** Default constructor. */
	public Contracts() {
	}

	/*
	 * Getters / Setters
	 */

	/**
	 * Obtiene idRegisterDocument.
	 *
	 * @return idRegisterDocument.
	 */
	public Long getIdRegisterDocument() {
		// Reads through the helper, not the field, so an installed handler sees the access to
		// "idRegisterDocument" and can supply the value returned.
		return $javassist_read_idRegisterDocument();
	}

	/**
	 * Actualiza idRegisterDocument.
	 *
	 * @param idRegisterDocument Nuevo idRegisterDocument.
	 */
	public void setIdRegisterDocument(Long idRegisterDocument) {
		// Only this id changes; oidDocument stays as it was, so a caller that wants both to agree
		// must set both.
		$javassist_write_idRegisterDocument(idRegisterDocument);
	}

	/**
	 * Obtiene oidDocument.
	 *
	 * @return oidDocument.
	 */
	public RegisterDocument getOidDocument() {
		// With a handler installed, the result is whatever the handler's readObject returns for
		// "oidDocument", which need not be the object last passed to the setter.
		return $javassist_read_oidDocument();
	}

	/**
	 * Actualiza oidDocument.
	 *
	 * @param oidDocument Nuevo oidDocument.
	 */
	public void setOidDocument(RegisterDocument oidDocument) {
		// Replaces the associated RegisterDocument; idRegisterDocument is left untouched.
		$javassist_write_oidDocument(oidDocument);
	}

	/**
	 * Obtiene cifEmp.
	 *
	 * @return cifEmp.
	 */
	public String getCifEmp() {
		return $javassist_read_cifEmp();
	}

	/**
	 * Actualiza cifEmp.
	 *
	 * @param cifempValue the cifemp value
	 */
	public void setCifEmp(String cifempValue) {
		$javassist_write_cifEmp(cifempValue);
	}

	/**
	 * Obtiene docContrato.
	 *
	 * @return docContrato.
	 */
	public byte[] getDocContrato() {
		// Without a handler this returns the stored array itself, so a caller that changes its
		// bytes changes the entity's contract document too.
		return $javassist_read_docContrato();
	}

	/**
	 * Actualiza docContrato.
	 *
	 * @param doccontratoValue the doccontrato value
	 */
	public void setDocContrato(byte[] doccontratoValue) {
		// Stores the caller's array reference as given when no handler is installed; later changes
		// to that array by the caller show through getDocContrato.
		$javassist_write_docContrato(doccontratoValue);
	}

	/**
	 * Obtiene estadoContrato.
	 *
	 * @return estadoContrato.
	 */
	public String getEstadoContrato() {
		return $javassist_read_estadoContrato();
	}

	/**
	 * Actualiza estadoContrato.
	 *
	 * @param estadocontratoValue the estadocontrato value
	 */
	public void setEstadoContrato(String estadocontratoValue) {
		$javassist_write_estadoContrato(estadocontratoValue);
	}

	/**
	 * Obtiene fecFirmaContrato.
	 *
	 * @return fecFirmaContrato.
	 */
	public Date getFecFirmaContrato() {
		// Date is mutable, and without a handler the same instance held by the entity is returned,
		// so calling setTime on it alters the stored signing date.
		return $javassist_read_fecFirmaContrato();
	}

	/**
	 * Actualiza fecFirmaContrato.
	 *
	 * @param fecfirmacontratoValue the fecfirmacontrato value
	 */
	public void setFecFirmaContrato(Date fecfirmacontratoValue) {
		// Null is accepted and stored; nothing here checks the value or orders it against
		// fecFirmaContratoAdm.
		$javassist_write_fecFirmaContrato(fecfirmacontratoValue);
	}

	/**
	 * Obtiene fecFirmaContratoAdm.
	 *
	 * @return fecFirmaContratoAdm.
	 */
	public Date getFecFirmaContratoAdm() {
		return $javassist_read_fecFirmaContratoAdm();
	}

	/**
	 * Actualiza fecFirmaContratoAdm.
	 *
	 * @param fecfirmacontratoadmValue the fecfirmacontratoadm value
	 */
	public void setFecFirmaContratoAdm(Date fecfirmacontratoadmValue) {
		// Stored independently of fecFirmaContrato; the entity never compares the two dates.
		$javassist_write_fecFirmaContratoAdm(fecfirmacontratoadmValue);
	}

	/**
	 * Obtiene firmaAdministracion.
	 *
	 * @return firmaAdministracion.
	 */
	public String getFirmaAdministracion() {
		return $javassist_read_firmaAdministracion();
	}

	/**
	 * Actualiza firmaAdministracion.
	 *
	 * @param firmaadministracionValue the firmaadministracion value
	 */
	public void setFirmaAdministracion(String firmaadministracionValue) {
		$javassist_write_firmaAdministracion(firmaadministracionValue);
	}

	/**
	 * Obtiene firmaEmpresa.
	 *
	 * @return firmaEmpresa.
	 */
	public String getFirmaEmpresa() {
		return $javassist_read_firmaEmpresa();
	}

	/**
	 * Actualiza firmaEmpresa.
	 *
	 * @param firmaempresaValue the firmaempresa value
	 */
	public void setFirmaEmpresa(String firmaempresaValue) {
		$javassist_write_firmaEmpresa(firmaempresaValue);
	}

	/**
	 * Obtiene formato.
	 *
	 * @return formato.
	 */
	public String getFormato() {
		return $javassist_read_formato();
	}

	/**
	 * Actualiza formato.
	 *
	 * @param formatoValue the formato value
	 */
	public void setFormato(String formatoValue) {
		$javassist_write_formato(formatoValue);
	}

	/**
	 * Obtiene garantiaDef.
	 *
	 * @return garantiaDef.
	 */
	public String getGarantiaDef() {
		return $javassist_read_garantiaDef();
	}

	/**
	 * Actualiza garantiaDef.
	 *
	 * @param garantiadefValue the garantiadef value
	 */
	public void setGarantiaDef(String garantiadefValue) {
		$javassist_write_garantiaDef(garantiadefValue);
	}

	/**
	 * Obtiene idExpediente.
	 *
	 * @return idExpediente.
	 */
	public Integer getIdExpediente() {
		// Returns an Integer, unlike the Long ids for the repudiation and register-document
		// fields, so callers must not assume one numeric type across ids.
		return $javassist_read_idExpediente();
	}

	/**
	 * Actualiza idExpediente.
	 *
	 * @param idExpedienteValue the id expediente value
	 */
	public void setIdExpediente(Integer idExpedienteValue) {
		$javassist_write_idExpediente(idExpedienteValue);
	}

	/**
	 * Obtiene observaciones.
	 *
	 * @return observaciones.
	 */
	public String getObservaciones() {
		return $javassist_read_observaciones();
	}

	/**
	 * Actualiza observaciones.
	 *
	 * @param observacionesValue the observaciones value
	 */
	public void setObservaciones(String observacionesValue) {
		$javassist_write_observaciones(observacionesValue);
	}

	/**
	 * Obtiene ocspAdm.
	 *
	 * @return ocspAdm.
	 */
	public byte[] getOcspAdm() {
		// Like the other byte[] getters, returns the array reference the helper yields, with no
		// defensive copy in the no-handler path.
		return $javassist_read_ocspAdm();
	}

	/**
	 * Actualiza ocspAdm.
	 *
	 * @param ocspadmValue the ocspadm value
	 */
	public void setOcspAdm(byte[] ocspadmValue) {
		$javassist_write_ocspAdm(ocspadmValue);
	}

	/**
	 * Obtiene ocspEmp.
	 *
	 * @return ocspEmp.
	 */
	public byte[] getOcspEmp() {
		return $javassist_read_ocspEmp();
	}

	/**
	 * Actualiza ocspEmp.
	 *
	 * @param ocspempValue the ocspemp value
	 */
	public void setOcspEmp(byte[] ocspempValue) {
		$javassist_write_ocspEmp(ocspempValue);
	}

	/**
	 * Obtiene oidContrato.
	 *
	 * @return oidContrato.
	 */
	public String getOidContrato() {
		return $javassist_read_oidContrato();
	}

	/**
	 * Actualiza oidContrato.
	 *
	 * @param oidcontratoValue the oidcontrato value
	 */
	public void setOidContrato(String oidcontratoValue) {
		$javassist_write_oidContrato(oidcontratoValue);
	}

	/**
	 * Obtiene otrasOblig.
	 *
	 * @return otrasOblig.
	 */
	public String getOtrasOblig() {
		return $javassist_read_otrasOblig();
	}

	/**
	 * Actualiza otrasOblig.
	 *
	 * @param otrasobligValue the otrasoblig value
	 */
	public void setOtrasOblig(String otrasobligValue) {
		$javassist_write_otrasOblig(otrasobligValue);
	}

	/**
	 * Obtiene pagoAnuncio.
	 *
	 * @return pagoAnuncio.
	 */
	public String getPagoAnuncio() {
		return $javassist_read_pagoAnuncio();
	}

	/**
	 * Actualiza pagoAnuncio.
	 *
	 * @param pagoanuncioValue the pagoanuncio value
	 */
	public void setPagoAnuncio(String pagoanuncioValue) {
		$javassist_write_pagoAnuncio(pagoanuncioValue);
	}

	/**
	 * Obtiene puestoFirmanteAdm.
	 *
	 * @return puestoFirmanteAdm.
	 */
	public String getPuestoFirmanteAdm() {
		return $javassist_read_puestoFirmanteAdm();
	}

	/**
	 * Actualiza puestoFirmanteAdm.
	 *
	 * @param puestofirmanteadmValue the puestofirmanteadm value
	 */
	public void setPuestoFirmanteAdm(String puestofirmanteadmValue) {
		$javassist_write_puestoFirmanteAdm(puestofirmanteadmValue);
	}

	/**
	 * Obtiene timestampAdm.
	 *
	 * @return timestampAdm.
	 */
	public byte[] getTimestampAdm() {
		// Same pattern as getOcspAdm: the stored array, or the handler's replacement when one is
		// installed.
		return $javassist_read_timestampAdm();
	}

	/**
	 * Actualiza timestampAdm.
	 *
	 * @param timestampadmValue the timestampadm value
	 */
	public void setTimestampAdm(byte[] timestampadmValue) {
		$javassist_write_timestampAdm(timestampadmValue);
	}

	/**
	 * Obtiene timestampEmp.
	 *
	 * @return timestampEmp.
	 */
	public byte[] getTimestampEmp() {
		return $javassist_read_timestampEmp();
	}

	/**
	 * Actualiza timestampEmp.
	 *
	 * @param timestampempValue the timestampemp value
	 */
	public void setTimestampEmp(byte[] timestampempValue) {
		$javassist_write_timestampEmp(timestampempValue);
	}

	/**
	 * Obtiene lotCode.
	 *
	 * @return lotCode.
	 */
	public String getLotCode() {
		// Plain String; no format or length is enforced here.
		return $javassist_read_lotCode();
	}

	/**
	 * Actualiza lotCode.
	 *
	 * @param lotCodeValue the lot code.
	 */
	public void setLotCode(String lotCodeValue) {
		$javassist_write_lotCode(lotCodeValue);
	}

	/**
	 * Actualiza idRepudioEmpresa.
	 *
	 * @param idRepudioEmpresa the id repudio empresa.
	 */
	@SuppressWarnings("checkstyle:HiddenField")
	public void setIdRepudioEmpresa(Long idRepudioEmpresa) {
		$javassist_write_idRepudioEmpresa(idRepudioEmpresa);
	}

	/**
	 * Obtiene idRepudioEmpresa.
	 *
	 * @return idRepudioEmpresa.
	 */
	@SuppressWarnings("checkstyle:HiddenField")
	public Long getIdRepudioEmpresa() {
		// The same HiddenField suppression is on this getter, though it has no parameter to hide a
		// field.
		return $javassist_read_idRepudioEmpresa();
	}

	/**
	 * Actualiza idRepudioAdministracion.
	 *
	 * @param idRepudioAdministracion the id repudio administracion.
	 */
	@SuppressWarnings("checkstyle:HiddenField")
	public void setIdRepudioAdministracion(Long idRepudioAdministracion) {
		$javassist_write_idRepudioAdministracion(idRepudioAdministracion);
	}

	/**
	 * Obtiene idRepudioAdministracion.
	 *
	 * @return idRepudioAdministracion.
	 */
	@SuppressWarnings("checkstyle:HiddenField")
	public Long getIdRepudioAdministracion() {
		// Returns null until a value has been set, since the field has no initializer.
		return $javassist_read_idRepudioAdministracion();
	}
	

	/** Field interceptor installed by Hibernate; null when the entity is not intercepted. */
	 private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

		/**
		 * Installing a handler, or passing null to remove one, changes how every later accessor
		 * call behaves, because each helper checks the handler on every call. Field values already
		 * stored are kept, and a later read through a new handler starts from them. The field is
		 * transient, so after Java deserialization the handler is null and all accessors fall back
		 * to plain field access until Hibernate installs one again.
		 */
		public void setFieldHandler(FieldHandler handler) {
			$JAVASSIST_READ_WRITE_HANDLER = handler;
		}


		/**
		 * Each read and write helper calls this twice: once to test for null and once to delegate.
		 * Changing its result between the two calls would switch branch mid-access.
		 */
		@Override
		public FieldHandler getFieldHandler() {
			return $JAVASSIST_READ_WRITE_HANDLER;
		}


	/**
	 * Read pattern used by every helper below. Copy the field, return it as is when no handler is
	 * installed, and otherwise pass it to readObject under the property name and return the
	 * handler's result cast back. Example: with idExpediente holding 7 and no handler, the result
	 * is 7; with a handler that returns 9 for "idExpediente", the result is 9 and the field still
	 * holds 7.
	 */
	public Integer $javassist_read_idExpediente() {
		Integer idExpediente = this.idExpediente;
		if (getFieldHandler() == null) {
			return idExpediente;
		}
		return (Integer) getFieldHandler().readObject(this, "idExpediente", idExpediente);
	}

	/**
	 * Write pattern used by every helper below. Without a handler, store the argument directly.
	 * With one, pass the current field value and the new argument to writeObject and store
	 * whatever it returns. Example: field 7, argument 8, and a handler that returns 8 leave 8
	 * stored; a handler that returns 7 leaves the field unchanged.
	 */
	public void $javassist_write_idExpediente(Integer idExpediente) {
		if (getFieldHandler() == null) {
			this.idExpediente = idExpediente;
			return;
		}
		this.idExpediente = (Integer) getFieldHandler().writeObject(this, "idExpediente", this.idExpediente, idExpediente);
	}


	/**
	 * The string literal is the property name the handler receives. It must match the field name
	 * exactly, so renaming the field means updating the literal in both helpers.
	 */
	public String $javassist_read_cifEmp() {
		String cifEmp = this.cifEmp;
		if (getFieldHandler() == null) {
			return cifEmp;
		}
		return (String) getFieldHandler().readObject(this, "cifEmp", cifEmp);
	}

	/**
	 * The handler receives this.cifEmp as the old value before the field is overwritten, which
	 * lets it compare old and new.
	 */
	public void $javassist_write_cifEmp(String cifEmp) {
		if (getFieldHandler() == null) {
			this.cifEmp = cifEmp;
			return;
		}
		this.cifEmp = (String) getFieldHandler().writeObject(this, "cifEmp", this.cifEmp, cifEmp);
	}


	public String $javassist_read_observaciones() {
		String observaciones = this.observaciones;
		if (getFieldHandler() == null) {
			return observaciones;
		}
		return (String) getFieldHandler().readObject(this, "observaciones", observaciones);
	}

	/**
	 * The cast to String fails with ClassCastException if the handler returns another type; the
	 * field is then left unchanged because the assignment never happens.
	 */
	public void $javassist_write_observaciones(String observaciones) {
		if (getFieldHandler() == null) {
			this.observaciones = observaciones;
			return;
		}
		this.observaciones = (String) getFieldHandler().writeObject(this, "observaciones", this.observaciones, observaciones);
	}


	public String $javassist_read_garantiaDef() {
		String garantiaDef = this.garantiaDef;
		if (getFieldHandler() == null) {
			return garantiaDef;
		}
		return (String) getFieldHandler().readObject(this, "garantiaDef", garantiaDef);
	}

	/**
	 * Same write pattern; the returned value, not the argument, is what gets stored when a handler
	 * is installed.
	 */
	public void $javassist_write_garantiaDef(String garantiaDef) {
		if (getFieldHandler() == null) {
			this.garantiaDef = garantiaDef;
			return;
		}
		this.garantiaDef = (String) getFieldHandler().writeObject(this, "garantiaDef", this.garantiaDef, garantiaDef);
	}


	public String $javassist_read_pagoAnuncio() {
		String pagoAnuncio = this.pagoAnuncio;
		if (getFieldHandler() == null) {
			return pagoAnuncio;
		}
		return (String) getFieldHandler().readObject(this, "pagoAnuncio", pagoAnuncio);
	}

	/**
	 * Same write pattern as the other String properties.
	 */
	public void $javassist_write_pagoAnuncio(String pagoAnuncio) {
		if (getFieldHandler() == null) {
			this.pagoAnuncio = pagoAnuncio;
			return;
		}
		this.pagoAnuncio = (String) getFieldHandler().writeObject(this, "pagoAnuncio", this.pagoAnuncio, pagoAnuncio);
	}


	public String $javassist_read_otrasOblig() {
		String otrasOblig = this.otrasOblig;
		if (getFieldHandler() == null) {
			return otrasOblig;
		}
		return (String) getFieldHandler().readObject(this, "otrasOblig", otrasOblig);
	}

	public void $javassist_write_otrasOblig(String otrasOblig) {
		if (getFieldHandler() == null) {
			this.otrasOblig = otrasOblig;
			return;
		}
		this.otrasOblig = (String) getFieldHandler().writeObject(this, "otrasOblig", this.otrasOblig, otrasOblig);
	}


	/**
	 * The local copy is what goes to the handler as the current value, so the handler sees the
	 * field as it was at the start of the call.
	 */
	public String $javassist_read_puestoFirmanteAdm() {
		String puestoFirmanteAdm = this.puestoFirmanteAdm;
		if (getFieldHandler() == null) {
			return puestoFirmanteAdm;
		}
		return (String) getFieldHandler().readObject(this, "puestoFirmanteAdm", puestoFirmanteAdm);
	}

	public void $javassist_write_puestoFirmanteAdm(String puestoFirmanteAdm) {
		if (getFieldHandler() == null) {
			this.puestoFirmanteAdm = puestoFirmanteAdm;
			return;
		}
		this.puestoFirmanteAdm = (String) getFieldHandler().writeObject(this, "puestoFirmanteAdm", this.puestoFirmanteAdm, puestoFirmanteAdm);
	}


	/**
	 * Cast to byte[]; a handler that returns null yields null even when the field holds data.
	 */
	public byte[] $javassist_read_docContrato() {
		byte[] docContrato = this.docContrato;
		if (getFieldHandler() == null) {
			return docContrato;
		}
		return (byte[]) getFieldHandler().readObject(this, "docContrato", docContrato);
	}

	/**
	 * Array references pass through unchanged when there is no handler; nothing is cloned.
	 */
	public void $javassist_write_docContrato(byte[] docContrato) {
		if (getFieldHandler() == null) {
			this.docContrato = docContrato;
			return;
		}
		this.docContrato = (byte[]) getFieldHandler().writeObject(this, "docContrato", this.docContrato, docContrato);
	}


	public String $javassist_read_firmaEmpresa() {
		String firmaEmpresa = this.firmaEmpresa;
		if (getFieldHandler() == null) {
			return firmaEmpresa;
		}
		return (String) getFieldHandler().readObject(this, "firmaEmpresa", firmaEmpresa);
	}

	/**
	 * Same write pattern; no check that firmaEmpresa is non-null or non-empty.
	 */
	public void $javassist_write_firmaEmpresa(String firmaEmpresa) {
		if (getFieldHandler() == null) {
			this.firmaEmpresa = firmaEmpresa;
			return;
		}
		this.firmaEmpresa = (String) getFieldHandler().writeObject(this, "firmaEmpresa", this.firmaEmpresa, firmaEmpresa);
	}


	public String $javassist_read_firmaAdministracion() {
		String firmaAdministracion = this.firmaAdministracion;
		if (getFieldHandler() == null) {
			return firmaAdministracion;
		}
		return (String) getFieldHandler().readObject(this, "firmaAdministracion", firmaAdministracion);
	}

	/**
	 * Same write pattern, for the administration-side signature string.
	 */
	public void $javassist_write_firmaAdministracion(String firmaAdministracion) {
		if (getFieldHandler() == null) {
			this.firmaAdministracion = firmaAdministracion;
			return;
		}
		this.firmaAdministracion = (String) getFieldHandler().writeObject(this, "firmaAdministracion", this.firmaAdministracion, firmaAdministracion);
	}


	public byte[] $javassist_read_timestampAdm() {
		byte[] timestampAdm = this.timestampAdm;
		if (getFieldHandler() == null) {
			return timestampAdm;
		}
		return (byte[]) getFieldHandler().readObject(this, "timestampAdm", timestampAdm);
	}

	/**
	 * Same write pattern for the administration time-stamp bytes.
	 */
	public void $javassist_write_timestampAdm(byte[] timestampAdm) {
		if (getFieldHandler() == null) {
			this.timestampAdm = timestampAdm;
			return;
		}
		this.timestampAdm = (byte[]) getFieldHandler().writeObject(this, "timestampAdm", this.timestampAdm, timestampAdm);
	}


	public byte[] $javassist_read_ocspAdm() {
		byte[] ocspAdm = this.ocspAdm;
		if (getFieldHandler() == null) {
			return ocspAdm;
		}
		return (byte[]) getFieldHandler().readObject(this, "ocspAdm", ocspAdm);
	}

	/**
	 * Same write pattern for the administration OCSP bytes.
	 */
	public void $javassist_write_ocspAdm(byte[] ocspAdm) {
		if (getFieldHandler() == null) {
			this.ocspAdm = ocspAdm;
			return;
		}
		this.ocspAdm = (byte[]) getFieldHandler().writeObject(this, "ocspAdm", this.ocspAdm, ocspAdm);
	}


	public byte[] $javassist_read_timestampEmp() {
		byte[] timestampEmp = this.timestampEmp;
		if (getFieldHandler() == null) {
			return timestampEmp;
		}
		return (byte[]) getFieldHandler().readObject(this, "timestampEmp", timestampEmp);
	}

	/**
	 * Same write pattern for the company-side time-stamp bytes.
	 */
	public void $javassist_write_timestampEmp(byte[] timestampEmp) {
		if (getFieldHandler() == null) {
			this.timestampEmp = timestampEmp;
			return;
		}
		this.timestampEmp = (byte[]) getFieldHandler().writeObject(this, "timestampEmp", this.timestampEmp, timestampEmp);
	}


	public byte[] $javassist_read_ocspEmp() {
		byte[] ocspEmp = this.ocspEmp;
		if (getFieldHandler() == null) {
			return ocspEmp;
		}
		return (byte[]) getFieldHandler().readObject(this, "ocspEmp", ocspEmp);
	}

	/**
	 * Same write pattern for the company-side OCSP bytes.
	 */
	public void $javassist_write_ocspEmp(byte[] ocspEmp) {
		if (getFieldHandler() == null) {
			this.ocspEmp = ocspEmp;
			return;
		}
		this.ocspEmp = (byte[]) getFieldHandler().writeObject(this, "ocspEmp", this.ocspEmp, ocspEmp);
	}


	/**
	 * Cast to java.util.Date; the same instance the handler returns reaches the caller.
	 */
	public Date $javassist_read_fecFirmaContrato() {
		Date fecFirmaContrato = this.fecFirmaContrato;
		if (getFieldHandler() == null) {
			return fecFirmaContrato;
		}
		return (Date) getFieldHandler().readObject(this, "fecFirmaContrato", fecFirmaContrato);
	}

	public void $javassist_write_fecFirmaContrato(Date fecFirmaContrato) {
		if (getFieldHandler() == null) {
			this.fecFirmaContrato = fecFirmaContrato;
			return;
		}
		this.fecFirmaContrato = (Date) getFieldHandler().writeObject(this, "fecFirmaContrato", this.fecFirmaContrato, fecFirmaContrato);
	}


	public Date $javassist_read_fecFirmaContratoAdm() {
		Date fecFirmaContratoAdm = this.fecFirmaContratoAdm;
		if (getFieldHandler() == null) {
			return fecFirmaContratoAdm;
		}
		return (Date) getFieldHandler().readObject(this, "fecFirmaContratoAdm", fecFirmaContratoAdm);
	}

	/**
	 * Old and new Date instances are handed to the handler as they are; the handler decides what
	 * is stored.
	 */
	public void $javassist_write_fecFirmaContratoAdm(Date fecFirmaContratoAdm) {
		if (getFieldHandler() == null) {
			this.fecFirmaContratoAdm = fecFirmaContratoAdm;
			return;
		}
		this.fecFirmaContratoAdm = (Date) getFieldHandler().writeObject(this, "fecFirmaContratoAdm", this.fecFirmaContratoAdm, fecFirmaContratoAdm);
	}


	public String $javassist_read_estadoContrato() {
		String estadoContrato = this.estadoContrato;
		if (getFieldHandler() == null) {
			return estadoContrato;
		}
		return (String) getFieldHandler().readObject(this, "estadoContrato", estadoContrato);
	}

	/**
	 * The status is a free String, and no transition between values is checked here.
	 */
	public void $javassist_write_estadoContrato(String estadoContrato) {
		if (getFieldHandler() == null) {
			this.estadoContrato = estadoContrato;
			return;
		}
		this.estadoContrato = (String) getFieldHandler().writeObject(this, "estadoContrato", this.estadoContrato, estadoContrato);
	}


	public String $javassist_read_oidContrato() {
		String oidContrato = this.oidContrato;
		if (getFieldHandler() == null) {
			return oidContrato;
		}
		return (String) getFieldHandler().readObject(this, "oidContrato", oidContrato);
	}

	/**
	 * Same write pattern; nothing here checks that oidContrato is unique.
	 */
	public void $javassist_write_oidContrato(String oidContrato) {
		if (getFieldHandler() == null) {
			this.oidContrato = oidContrato;
			return;
		}
		this.oidContrato = (String) getFieldHandler().writeObject(this, "oidContrato", this.oidContrato, oidContrato);
	}


	public String $javassist_read_formato() {
		String formato = this.formato;
		if (getFieldHandler() == null) {
			return formato;
		}
		return (String) getFieldHandler().readObject(this, "formato", formato);
	}

	/**
	 * Same write pattern for the format string.
	 */
	public void $javassist_write_formato(String formato) {
		if (getFieldHandler() == null) {
			this.formato = formato;
			return;
		}
		this.formato = (String) getFieldHandler().writeObject(this, "formato", this.formato, formato);
	}


	public String $javassist_read_lotCode() {
		String lotCode = this.lotCode;
		if (getFieldHandler() == null) {
			return lotCode;
		}
		return (String) getFieldHandler().readObject(this, "lotCode", lotCode);
	}

	/**
	 * Same write pattern for the lot code.
	 */
	public void $javassist_write_lotCode(String lotCode) {
		if (getFieldHandler() == null) {
			this.lotCode = lotCode;
			return;
		}
		this.lotCode = (String) getFieldHandler().writeObject(this, "lotCode", this.lotCode, lotCode);
	}


	/**
	 * Cast to Long; the handler must return a Long or null for "idRepudioEmpresa".
	 */
	public Long $javassist_read_idRepudioEmpresa() {
		Long idRepudioEmpresa = this.idRepudioEmpresa;
		if (getFieldHandler() == null) {
			return idRepudioEmpresa;
		}
		return (Long) getFieldHandler().readObject(this, "idRepudioEmpresa", idRepudioEmpresa);
	}

	/**
	 * Same write pattern, reached through setIdRepudioEmpresa.
	 */
	public void $javassist_write_idRepudioEmpresa(Long idRepudioEmpresa) {
		if (getFieldHandler() == null) {
			this.idRepudioEmpresa = idRepudioEmpresa;
			return;
		}
		this.idRepudioEmpresa = (Long) getFieldHandler().writeObject(this, "idRepudioEmpresa", this.idRepudioEmpresa, idRepudioEmpresa);
	}


	public Long $javassist_read_idRepudioAdministracion() {
		Long idRepudioAdministracion = this.idRepudioAdministracion;
		if (getFieldHandler() == null) {
			return idRepudioAdministracion;
		}
		return (Long) getFieldHandler().readObject(this, "idRepudioAdministracion", idRepudioAdministracion);
	}

	/**
	 * Same write pattern, reached through setIdRepudioAdministracion.
	 */
	public void $javassist_write_idRepudioAdministracion(Long idRepudioAdministracion) {
		if (getFieldHandler() == null) {
			this.idRepudioAdministracion = idRepudioAdministracion;
			return;
		}
		this.idRepudioAdministracion = (Long) getFieldHandler().writeObject(this, "idRepudioAdministracion", this.idRepudioAdministracion, idRepudioAdministracion);
	}


	/**
	 * The associated entity goes through the same read path, so a handler can hand back a
	 * different RegisterDocument than the one stored.
	 */
	public RegisterDocument $javassist_read_oidDocument() {
		RegisterDocument oidDocument = this.oidDocument;
		if (getFieldHandler() == null) {
			return oidDocument;
		}
		return (RegisterDocument) getFieldHandler().readObject(this, "oidDocument", oidDocument);
	}

	/**
	 * Only the object reference is stored; idRegisterDocument is not touched.
	 */
	public void $javassist_write_oidDocument(RegisterDocument oidDocument) {
		if (getFieldHandler() == null) {
			this.oidDocument = oidDocument;
			return;
		}
		this.oidDocument = (RegisterDocument) getFieldHandler().writeObject(this, "oidDocument", this.oidDocument, oidDocument);
	}


	/**
	 * Same read pattern for the separate id field; its value is never derived from oidDocument.
	 */
	public Long $javassist_read_idRegisterDocument() {
		Long idRegisterDocument = this.idRegisterDocument;
		if (getFieldHandler() == null) {
			return idRegisterDocument;
		}
		return (Long) getFieldHandler().readObject(this, "idRegisterDocument", idRegisterDocument);
	}

	/**
	 * Last write helper; like the others it stores the handler's result rather than the argument
	 * whenever a handler is installed.
	 */
	public void $javassist_write_idRegisterDocument(Long idRegisterDocument) {
		if (getFieldHandler() == null) {
			this.idRegisterDocument = idRegisterDocument;
			return;
		}
		this.idRegisterDocument = (Long) getFieldHandler().writeObject(this, "idRegisterDocument", this.idRegisterDocument, idRegisterDocument);
	}

}
