/*
 * Holds one link between an expediente id and a CPV code for Hibernate. Getters and setters
 * delegate to $javassist_read_ and $javassist_write_ methods. These access the field directly
 * while no FieldHandler is set, and otherwise defer to the handler for the value read or stored.
 * setFieldHandler installs the one handler both properties share.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callfortenderscpvcodes;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Entidad con los códigos CPV de un Expediente (CallForTenders)
 */
public class CallForTendersCPVCodes implements  Serializable, FieldHandled {

    private Integer idExpediente;
    private String cpvCode;
    /**
     * Transient: after Java deserialization the handler is null and the accessors read and write
     * the fields directly.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    public Integer getIdExpediente() {
		return $javassist_read_idExpediente();
	}

	public void setIdExpediente(Integer idExpediente) {
		$javassist_write_idExpediente(idExpediente);
	}

	public String getCpvCode() {
		return $javassist_read_cpvCode();
	}

	public void setCpvCode(String cpvCode) {
		$javassist_write_cpvCode(cpvCode);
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
		return (Integer) getFieldHandler().readObject(this, "idExpediente", idExpediente);
	}

	public void $javassist_write_idExpediente(Integer idExpediente) {
		if (getFieldHandler() == null) {
			this.idExpediente = idExpediente;
			return;
		}
		this.idExpediente = (Integer) getFieldHandler()
				.writeObject(this, "idExpediente", this.idExpediente, idExpediente);
	}

	public String $javassist_read_cpvCode() {
		String cpvCode = this.cpvCode;
		if (getFieldHandler() == null) {
			return cpvCode;
		}
		// With a handler set, the getter returns whatever readObject gives for the name "cpvCode"
		// and the current value.
		return (String) getFieldHandler().readObject(this, "cpvCode", cpvCode);
	}

	public void $javassist_write_cpvCode(String cpvCode) {
		if (getFieldHandler() == null) {
			this.cpvCode = cpvCode;
			return;
		}
		// The handler sees the old and new values, and its return value is what gets stored in
		// cpvCode.
		this.cpvCode = (String) getFieldHandler()
				.writeObject(this, "cpvCode", this.cpvCode, cpvCode);
	}
}
