/*
 * Holds one link between an expediente id and a CPA code for Hibernate. Every getter and setter
 * goes through its $javassist_read_ or $javassist_write_ method. That method uses the field
 * directly while no FieldHandler is set, and otherwise lets the handler decide the value read or
 * stored. One handler, set via setFieldHandler, serves both properties.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callfortenderscpacodes;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Entidad con los códigos CPA de un Expediente (CallForTenders)
 */
public class CallForTendersCPACodes implements  Serializable, FieldHandled {

    private Integer idExpediente;
    private String cpaCode;
    /**
     * Transient, so a deserialized copy has no handler and its accessors fall back to plain field
     * access.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;


    public Integer getIdExpediente() {
		return $javassist_read_idExpediente();
	}

	public void setIdExpediente(Integer idExpediente) {
		$javassist_write_idExpediente(idExpediente);
	}

	public String getCpaCode() {
		return $javassist_read_cpaCode();
	}

	public void setCpaCode(String cpaCode) {
		$javassist_write_cpaCode(cpaCode);
	}

	@Override
	public FieldHandler getFieldHandler() {
		return $JAVASSIST_READ_WRITE_HANDLER;
	}

	public void setFieldHandler(FieldHandler handler) {
		$JAVASSIST_READ_WRITE_HANDLER = handler;
	}

	// Acceso a los campos interceptado por Hibernate cuando hay un FieldHandler asignado
	public Integer $javassist_read_idExpediente() {
		Integer idExpediente = this.idExpediente;
		if (getFieldHandler() == null) {
			return idExpediente;
		}
		// Returns the handler's result for this property name and current value, which may differ
		// from the stored field.
		return (Integer) getFieldHandler().readObject(this, "idExpediente", idExpediente);
	}

	public void $javassist_write_idExpediente(Integer idExpediente) {
		if (getFieldHandler() == null) {
			this.idExpediente = idExpediente;
			return;
		}
		// The handler receives both the old and the new value, and the field takes the handler's
		// return value rather than the argument itself.
		this.idExpediente = (Integer) getFieldHandler()
				.writeObject(this, "idExpediente", this.idExpediente, idExpediente);
	}

	public String $javassist_read_cpaCode() {
		String cpaCode = this.cpaCode;
		if (getFieldHandler() == null) {
			return cpaCode;
		}
		return (String) getFieldHandler().readObject(this, "cpaCode", cpaCode);
	}

	public void $javassist_write_cpaCode(String cpaCode) {
		if (getFieldHandler() == null) {
			this.cpaCode = cpaCode;
			return;
		}
		this.cpaCode = (String) getFieldHandler()
				.writeObject(this, "cpaCode", this.cpaCode, cpaCode);
	}
}
