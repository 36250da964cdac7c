/*
 * Holds a flat record of a dropped call for tenders: several identifiers, descriptive text, the
 * date it was dropped and a userTin. Every public getter and setter delegates to a
 * $javassist_read_/$javassist_write_ pair. That pair touches the field directly while no
 * FieldHandler is set, and otherwise lets that handler supply the value read or stored. One
 * handler, installed through setFieldHandler, is shared by all ten properties. callId is exposed
 * as int but stored and intercepted as Integer, so its accessors box and unbox.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callfortendersdropped;

import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class CallForTendersDropped implements FieldHandled {
    /**
     * Boxed, so the accessor pair can pass it to the handler as an object; the int-based getter
     * and setter convert at the boundary.
     */
    private Integer callId;
    private String source;
    private String callNumber;
    private String caId;
    private String organizationId;
    private String departmentId;
    private String contractType;
    private String name;
    /**
     * With no handler set, getDroppedDate returns this Date object itself, so changing the
     * returned Date changes this record.
     */
    private Date droppedDate;
    private String userTin;
    /**
     * Transient and null until setFieldHandler runs; while it is null, every property is read and
     * written directly.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

	public int getCallId() {
		return $javassist_read_callId();
	}
	/**
	 * With no handler, callId ends up holding the boxed argument, for example setCallId(12) stores
	 * Integer 12.
	 */
	public void setCallId(int callId) {
		$javassist_write_callId(callId);
	}
	public String getSource() {
		return $javassist_read_source();
	}
	public void setSource(String source) {
		$javassist_write_source(source);
	}
	public String getCallNumber() {
		return $javassist_read_callNumber();
	}
	public void setCallNumber(String callNumber) {
		$javassist_write_callNumber(callNumber);
	}
	public String getCaId() {
		return $javassist_read_caId();
	}
	public void setCaId(String caId) {
		$javassist_write_caId(caId);
	}
	public String getOrganizationId() {
		return $javassist_read_organizationId();
	}
	public void setOrganizationId(String organizationId) {
		$javassist_write_organizationId(organizationId);
	}
	public String getDepartmentId() {
		return $javassist_read_departmentId();
	}
	public void setDepartmentId(String departmentId) {
		$javassist_write_departmentId(departmentId);
	}
	public String getContractType() {
		return $javassist_read_contractType();
	}
	public void setContractType(String contractType) {
		$javassist_write_contractType(contractType);
	}
	public String getName() {
		return $javassist_read_name();
	}
	public void setName(String name) {
		$javassist_write_name(name);
	}
	public Date getDroppedDate() {
		return $javassist_read_droppedDate();
	}
	public void setDroppedDate(Date droppedDate) {
		$javassist_write_droppedDate(droppedDate);
	}
	public String getUserTin() {
		return $javassist_read_userTin();
	}
	public void setUserTin(String userTin) {
		$javassist_write_userTin(userTin);
	}

	/**
	 * Read on every access, so setting or clearing the handler switches all properties between
	 * direct and intercepted access at once.
	 */
	@Override
	public FieldHandler getFieldHandler() {
		return $JAVASSIST_READ_WRITE_HANDLER;
	}
	public void setFieldHandler(FieldHandler handler) {
		$JAVASSIST_READ_WRITE_HANDLER = handler;
	}

	// Acceso a los campos interceptado por Hibernate cuando hay un FieldHandler asignado
	public Integer $javassist_read_callId() {
		// Copies the field first so the handler is given the current value; for example, with no
		// handler, after setCallId(5) this returns 5.
		Integer callId = this.callId;
		if (getFieldHandler() == null) {
			return callId;
		}
		return (Integer) getFieldHandler().readObject(this, "callId", callId);
	}
	public void $javassist_write_callId(Integer callId) {
		if (getFieldHandler() == null) {
			this.callId = callId;
			return;
		}
		// writeObject receives the name "callId", the old value and the new one; the field is set
		// to its return value, not to the argument.
		this.callId = (Integer) getFieldHandler().writeObject(this, "callId", this.callId, callId);
	}
	public String $javassist_read_source() {
		String source = this.source;
		if (getFieldHandler() == null) {
			return source;
		}
		return (String) getFieldHandler().readObject(this, "source", source);
	}
	public void $javassist_write_source(String source) {
		if (getFieldHandler() == null) {
			this.source = source;
			return;
		}
		// The name string must stay equal to the field name, since it is how the handler is told
		// which property is being written.
		this.source = (String) getFieldHandler().writeObject(this, "source", this.source, source);
	}
	public String $javassist_read_callNumber() {
		String callNumber = this.callNumber;
		if (getFieldHandler() == null) {
			return callNumber;
		}
		return (String) getFieldHandler().readObject(this, "callNumber", callNumber);
	}
	public void $javassist_write_callNumber(String callNumber) {
		if (getFieldHandler() == null) {
			this.callNumber = callNumber;
			return;
		}
		// As for every property, the null check comes first, so with a handler present the field
		// is assigned once, from writeObject's result.
		this.callNumber = (String) getFieldHandler()
				.writeObject(this, "callNumber", this.callNumber, callNumber);
	}
	public String $javassist_read_caId() {
		String caId = this.caId;
		if (getFieldHandler() == null) {
			return caId;
		}
		return (String) getFieldHandler().readObject(this, "caId", caId);
	}
	public void $javassist_write_caId(String caId) {
		if (getFieldHandler() == null) {
			this.caId = caId;
			return;
		}
		this.caId = (String) getFieldHandler().writeObject(this, "caId", this.caId, caId);
	}
	public String $javassist_read_organizationId() {
		String organizationId = this.organizationId;
		if (getFieldHandler() == null) {
			return organizationId;
		}
		// readObject's result replaces the stored organizationId as the getter's return value; the
		// field itself is left unchanged by a read.
		return (String) getFieldHandler().readObject(this, "organizationId", organizationId);
	}
	public void $javassist_write_organizationId(String organizationId) {
		if (getFieldHandler() == null) {
			this.organizationId = organizationId;
			return;
		}
		this.organizationId = (String) getFieldHandler()
				.writeObject(this, "organizationId", this.organizationId, organizationId);
	}
	public String $javassist_read_departmentId() {
		String departmentId = this.departmentId;
		if (getFieldHandler() == null) {
			return departmentId;
		}
		return (String) getFieldHandler().readObject(this, "departmentId", departmentId);
	}
	public void $javassist_write_departmentId(String departmentId) {
		if (getFieldHandler() == null) {
			this.departmentId = departmentId;
			return;
		}
		this.departmentId = (String) getFieldHandler()
				.writeObject(this, "departmentId", this.departmentId, departmentId);
	}
	public String $javassist_read_contractType() {
		String contractType = this.contractType;
		if (getFieldHandler() == null) {
			return contractType;
		}
		return (String) getFieldHandler().readObject(this, "contractType", contractType);
	}
	public void $javassist_write_contractType(String contractType) {
		if (getFieldHandler() == null) {
			this.contractType = contractType;
			return;
		}
		this.contractType = (String) getFieldHandler()
				.writeObject(this, "contractType", this.contractType, contractType);
	}
	public String $javassist_read_name() {
		String name = this.name;
		if (getFieldHandler() == null) {
			return name;
		}
		return (String) getFieldHandler().readObject(this, "name", name);
	}
	public void $javassist_write_name(String name) {
		if (getFieldHandler() == null) {
			this.name = name;
			return;
		}
		this.name = (String) getFieldHandler().writeObject(this, "name", this.name, name);
	}
	public Date $javassist_read_droppedDate() {
		Date droppedDate = this.droppedDate;
		if (getFieldHandler() == null) {
			return droppedDate;
		}
		// The handler's object is cast to Date, so a handler returning another type for
		// "droppedDate" fails here with ClassCastException.
		return (Date) getFieldHandler().readObject(this, "droppedDate", droppedDate);
	}
	public void $javassist_write_droppedDate(Date droppedDate) {
		if (getFieldHandler() == null) {
			this.droppedDate = droppedDate;
			return;
		}
		// With no handler, a null argument is stored as null; no default date is substituted.
		this.droppedDate = (Date) getFieldHandler()
				.writeObject(this, "droppedDate", this.droppedDate, droppedDate);
	}
	public String $javassist_read_userTin() {
		String userTin = this.userTin;
		if (getFieldHandler() == null) {
			return userTin;
		}
		return (String) getFieldHandler().readObject(this, "userTin", userTin);
	}
	public void $javassist_write_userTin(String userTin) {
		if (getFieldHandler() == null) {
			this.userTin = userTin;
			return;
		}
		// Last pair of the ten: like the others, it stores the handler's result for "userTin" when
		// a handler is present.
		this.userTin = (String) getFieldHandler()
				.writeObject(this, "userTin", this.userTin, userTin);
	}

}
