/*
 * Holds one UTE record: identifiers, version, registered name, purpose, status and its change
 * date, registry data, organisation codes, a csv value, and lists of addresses and components. It
 * implements Hibernate's javassist FieldHandled interface. Every public getter and setter
 * delegates to a matching $javassist_read_ or $javassist_write_ pair, and only those pairs touch
 * the property fields directly. With no FieldHandler attached, each pair reads or assigns its
 * field. Once a handler is set through setFieldHandler, each access is passed to it by property
 * name, and its result is what gets returned or stored.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import es.seltedor.common.util.commons.DateOperations;

import java.io.Serializable;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Instances are Serializable, but fieldHandler is transient. A deserialized copy therefore has no
 * handler, and its accessors work on the plain fields until one is set again.
 */
public class OperatorUte implements Serializable,org.hibernate.bytecode.javassist.FieldHandled {
  
  /**
   * Only the two status string setters use this logger, to note a value that could not be
   * converted. It logs at info level, so those failures never show up as errors.
   */
  private static final Logger log = Logger.getLogger(OperatorUte.class);
  
  /**
   * Each property field is read and written only through its $javassist_ pair below, so an
   * attached handler sees every access. Each pair also passes its field's name to the handler as a
   * string literal, which must stay in step with the field.
   */
  private String     uteId;
  private Long       versionNumber;
  private Integer    callId;
  private String     documentNumber;
  private String     registeredName;
  private String     purpose;
  private Date       creationDate;
  private OperatorUteStatusEnum status;
  private Date       lastStatusChangeDate;
  private String     registryNumber;
  private Date       registryDate;
  private Boolean    active;
  /**
   * The readers and writers for these two lists use the raw java.util.List type, so the typed
   * getters and setters rely on an unchecked conversion. The constructor leaves both lists null.
   */
  private java.util.List<OperatorUteAddress> operatorUteAddress;
  private java.util.List<OperatorUteComponent> operatorUteComponents;
  private Long         oidUTE;

  /**
   * The constructor does not set these organisation codes or csv, and toString leaves them out.
   */
  private String cifEntidad;
  private String idOrganismo;
  private String idDepartamento;
  
  private String csv;
 
  public String getCifEntidad() {
		return $javassist_read_cifEntidad();
	}

	public void setCifEntidad(String cifEntidad) {
		$javassist_write_cifEntidad(cifEntidad);
	}

	public String getIdOrganismo() {
		return $javassist_read_idOrganismo();
	}

	public void setIdOrganismo(String idOrganismo) {
		$javassist_write_idOrganismo(idOrganismo);
	}

	public String getIdDepartamento() {
		return $javassist_read_idDepartamento();
	}

	public void setIdDepartamento(String idDepartamento) {
		$javassist_write_idDepartamento(idDepartamento);
	}

/**
 * At construction fieldHandler is still null, so these writes assign the fields directly.
 * versionNumber starts at 0, status at STATUS_EDITION and active at TRUE. creationDate and
 * lastStatusChangeDate each get their own new Date(), so they may differ slightly. The lists,
 * oidUTE, registry fields, organisation codes and csv stay null.
 */
public OperatorUte(){
    $javassist_write_uteId(null);
    $javassist_write_versionNumber(0L);
    $javassist_write_documentNumber(null);
    $javassist_write_registeredName(null);
    $javassist_write_purpose(null);
    $javassist_write_creationDate(new Date());
    $javassist_write_callId(null);
    $javassist_write_status(OperatorUteStatusEnum.STATUS_EDITION);
    $javassist_write_lastStatusChangeDate(new Date());
    $javassist_write_active(Boolean.TRUE);
  }

  public String getUteId(){ return $javassist_read_uteId(); }
  public void setUteId(String uteId) { $javassist_write_uteId(uteId);  }

  /**
   * isActive returns a Boolean, and getActive further down returns the same value through the same
   * reader.
   */
  public Boolean isActive() { return $javassist_read_active();  }
  public void setActive(Boolean active) {  $javassist_write_active(active);    }

  public Date getLastStatusChangeDate() { return $javassist_read_lastStatusChangeDate(); }
  /**
   * Formats through DateOperations with the same pattern string that setLastStatusChangeDateStr
   * parses, so the date's string form and its parsed form share one format.
   */
  public String getLastStatusChangeDateStr() {
    return DateOperations.toString($javassist_read_lastStatusChangeDate(), "yyyy-MM-dd HH:mm:ss");
  }
  public void setLastStatusChangeDate(Date lastStatusChangeDate) {  $javassist_write_lastStatusChangeDate(lastStatusChangeDate);    }
  /**
   * Stores whatever DateOperations.toDate returns for the string. Unlike the status string
   * setters, nothing here catches a conversion failure.
   */
  public void setLastStatusChangeDateStr(String dateTime) {
    $javassist_write_lastStatusChangeDate( DateOperations.toDate(dateTime,"yyyy-MM-dd HH:mm:ss") );
  }


  public OperatorUteStatusEnum getStatus(){ return  $javassist_read_status(); }
  
  /**
   * Returns the enum constant name, which is the form setStatusStr accepts back. A null status
   * gives null rather than an exception. Status is read twice through the reader, so an attached
   * handler sees two reads.
   */
  public String getStatusStr() {   if($javassist_read_status() != null) return $javassist_read_status().name();    else return null;  }
  public void setStatus(OperatorUteStatusEnum status) {    $javassist_write_status(status);  }
  /**
   * Converts by constant name with valueOf, which is case-sensitive. An unknown name throws
   * IllegalArgumentException and null throws NullPointerException. Both are caught and logged, and
   * the previous status is kept because the write never runs.
   */
  public void setStatusStr(String status) {
    try {
      $javassist_write_status( OperatorUteStatusEnum.valueOf(status) );
    }catch(RuntimeException e){
      log.info(new StringBuilder()
          .append(".setStatusStr(").append(status).append(") : ")
          .append("ocurrio una exception convirtiendolo a Enum. Se ignora y se continua. Exception ").append(e)
          .toString());
  
    }
  }
  /**
   * Looks the status up by code through OperatorUteStatusEnum.getEnum rather than by constant
   * name. Any RuntimeException from that lookup is logged and the old status stays. This overload
   * and setStatus(OperatorUteStatusEnum) both take a reference, so a bare setStatus(null) call is
   * ambiguous and needs a cast to compile.
   */
  public void setStatus(String code) {
    try {
      $javassist_write_status(  OperatorUteStatusEnum.getEnum(code) );
    }catch(RuntimeException e){
      log.info(new StringBuilder()
          .append(".setStatus(").append(code).append(") : ")
          .append("ocurrio una exception convirtiendolo a Enum. Se ignora y se continua. Exception ").append(e)
          .toString());
    }
  }

  public Integer getCallId() {    return $javassist_read_callId();  }

  public void setCallId(Integer callId) {    $javassist_write_callId(callId);  }

  public Date getCreationDate() {    return $javassist_read_creationDate(); }
  public void setCreationDate(Date creationDate) {    $javassist_write_creationDate(creationDate);  }

  public String getPurpose() {    return $javassist_read_purpose();  }

  public void setPurpose(String purpose) {    $javassist_write_purpose(purpose);  }

  public String getRegisteredName() {   return $javassist_read_registeredName();  }

  public void setRegisteredName(String registeredName) {   $javassist_write_registeredName(registeredName); }

  public String getDocumentNumber() {  return $javassist_read_documentNumber();  }

  public void setDocumentNumber(String documentNumber) {  $javassist_write_documentNumber(documentNumber);  }

  public Long getVersionNumber() {    return $javassist_read_versionNumber();  }

  public void setVersionNumber(Long versionNumber) {    $javassist_write_versionNumber(versionNumber);  }

  public String getRegistryNumber() {  return $javassist_read_registryNumber();  }

  public void setRegistryNumber(String registryNumber) { $javassist_write_registryNumber(registryNumber);  }

  public Date getRegistryDate() {    return $javassist_read_registryDate(); }
  public void setRegistryDate(Date registryDate) {  $javassist_write_registryDate(registryDate);  }

  /**
   * Same value as isActive, read through the same reader.
   */
  public Boolean getActive() { return $javassist_read_active(); }
  
  /**
   * Without a handler this returns the stored list itself, so callers adding to it change this
   * entity's list in place.
   */
  public java.util.List<OperatorUteAddress> getOperatorUteAddress() {  return $javassist_read_operatorUteAddress(); }
  public void setOperatorUteAddress(java.util.List<OperatorUteAddress>  operatorUteAddress) { $javassist_write_operatorUteAddress(operatorUteAddress);  }

  public java.util.List<OperatorUteComponent> getOperatorUteComponents() {  return $javassist_read_operatorUteComponents();  }

  public void setOperatorUteComponents(java.util.List<OperatorUteComponent> operatorUteComponents) {
    $javassist_write_operatorUteComponents(operatorUteComponents);
  }

  // Amplia la lista con componentes vacios hasta que exista la posicion pedida
  public OperatorUteComponent getOperatorUteComponentsIndex(int i){
    while(i >= $javassist_read_operatorUteComponents().size() ) $javassist_read_operatorUteComponents().add( new OperatorUteComponent());
    // Example: with 2 components and i = 4, the loop adds three new OperatorUteComponent objects
    // (size 3, 4, then 5), then index 4 is returned. A negative i skips the loop and get throws
    // IndexOutOfBoundsException. A null list throws NullPointerException at size(), so
    // setOperatorUteComponents has to run first.
    return (OperatorUteComponent) $javassist_read_operatorUteComponents().get(i);
  }
  /**
   * Grows the list the same way, then replaces position i. With 2 components and i = 4, positions
   * 2 and 3 hold fresh empty components and position 4 holds comp. Every size() test goes back
   * through the reader.
   */
  public void setOperatorUteComponentsIndex(int i, OperatorUteComponent comp){
    while(i >= $javassist_read_operatorUteComponents().size() ) $javassist_read_operatorUteComponents().add( new OperatorUteComponent());
    $javassist_read_operatorUteComponents().set(i,comp);
  }

  /**
   * Prints thirteen properties, each read through its reader, so an attached handler sees every
   * read. The address and component lists, the three organisation codes and csv are left out, so
   * printing never walks the collections.
   */
  @Override
  public String toString() {
      final StringBuilder builder = new StringBuilder();
      builder.append("OperatorUte [active=");
      builder.append($javassist_read_active());
      builder.append(", callId=");
      builder.append($javassist_read_callId());
      builder.append(", creationDate=");
      builder.append($javassist_read_creationDate());
      builder.append(", documentNumber=");
      builder.append($javassist_read_documentNumber());
      builder.append(", oidUTE=");
      builder.append($javassist_read_oidUTE());
      builder.append(", lastStatusChangeDate=");
      builder.append($javassist_read_lastStatusChangeDate());
      builder.append(", uteId=");
      builder.append($javassist_read_uteId());
      builder.append(", purpose=");
      builder.append($javassist_read_purpose());
      builder.append(", registeredName=");
      builder.append($javassist_read_registeredName());
      builder.append(", status=");
      builder.append($javassist_read_status());
      builder.append(", versionNumber=");
      builder.append($javassist_read_versionNumber());
      builder.append(", registryNumber=");
      builder.append($javassist_read_registryNumber());
      builder.append(", registryDate=");
      builder.append($javassist_read_registryDate());
      builder.append("]");
      return builder.toString();
  }

/**
 * Unlike uteId, which the constructor explicitly sets to null, oidUTE is not touched at
 * construction and stays null until assigned.
 */
public Long getOidUTE() {
	return $javassist_read_oidUTE();
}

public void setOidUTE(Long oidUTE) {
	$javassist_write_oidUTE(oidUTE);
}

	public String getCsv() {
		return $javassist_read_csv();
	}

	public void setCsv(String csv) {
		$javassist_write_csv(csv);
	}   
    /**
	 * fieldHandler - manejador de lectura/escritura de campos de Hibernate
	 **/
	private transient org.hibernate.bytecode.javassist.FieldHandler fieldHandler;

	/**
	 * Every reader and writer calls this on each access, so a handler replaced through
	 * setFieldHandler takes effect on the very next read or write.
	 */
	public org.hibernate.bytecode.javassist.FieldHandler getFieldHandler() {
		return fieldHandler;
	}

	/**
	 * Passing null detaches the handler. From then on, accessors work on the plain fields, which
	 * keep whatever values the writers last stored.
	 */
	public void setFieldHandler(org.hibernate.bytecode.javassist.FieldHandler handler) {
		this.fieldHandler = handler;
	}

	/**
	 * Method readerfor property uteId
	 */
	public java.lang.String $javassist_read_uteId() {
		// The field value goes to the handler as the currently stored value. With a handler
		// attached, the result is whatever readObject returns, which need not be the field itself,
		// and the cast requires it to be a String or null.
		java.lang.String store = this.uteId;
		if (this.getFieldHandler() == null) {
			return store;
		}
		return (java.lang.String) this.getFieldHandler().readObject(this,
				"uteId", store);
	}

	/**
	 * Method writer for property uteId
	 */
	public void $javassist_write_uteId(java.lang.String value) {
		// Without a handler the argument is stored as given. With one, writeObject receives both
		// the old and new values, and its result, not the argument, ends up in the field.
		if (this.getFieldHandler() == null) {
			this.uteId = value;
			return;
		}
		this.uteId = (java.lang.String) this.getFieldHandler().writeObject(
				this, "uteId", this.uteId, value);
	}

	/**
	 * Method readerfor property versionNumber
	 */
	public java.lang.Long $javassist_read_versionNumber() {
		java.lang.Long store = this.versionNumber;
		if (this.getFieldHandler() == null) {
			return store;
		}
		// The cast means a handler returning any type other than Long for versionNumber makes this
		// read throw ClassCastException.
		return (java.lang.Long) this.getFieldHandler().readObject(this,
				"versionNumber", store);
	}

	/**
	 * Method writer for property versionNumber
	 */
	public void $javassist_write_versionNumber(java.lang.Long value) {
		if (this.getFieldHandler() == null) {
			this.versionNumber = value;
			return;
		}
		this.versionNumber = (java.lang.Long) this.getFieldHandler()
				.writeObject(this, "versionNumber", this.versionNumber, value);
	}

	/**
	 * Method readerfor property callId
	 */
	public java.lang.Integer $javassist_read_callId() {
		java.lang.Integer store = this.callId;
		if (this.getFieldHandler() == null) {
			return store;
		}
		return (java.lang.Integer) this.getFieldHandler().readObject(this,
				"callId", store);
	}

	/**
	 * Method writer for property callId
	 */
	public void $javassist_write_callId(java.lang.Integer value) {
		if (this.getFieldHandler() == null) {
			this.callId = value;
			return;
		}
		this.callId = (java.lang.Integer) this.getFieldHandler()
				.writeObject(this, "callId", this.callId, value);
	}

	/**
	 * Method readerfor property documentNumber
	 */
	public java.lang.String $javassist_read_documentNumber() {
		java.lang.String store = this.documentNumber;
		if (this.getFieldHandler() == null) {
			return store;
		}
		return (java.lang.String) this.getFieldHandler().readObject(this,
				"documentNumber", store);
	}

	/**
	 * Method writer for property documentNumber
	 */
	public void $javassist_write_documentNumber(java.lang.String value) {
		if (this.getFieldHandler() == null) {
			this.documentNumber = value;
			return;
		}
		this.documentNumber = (java.lang.String) this.getFieldHandler()
				.writeObject(this, "documentNumber", this.documentNumber,
						value);
	}

	/**
	 * Method readerfor property registeredName
	 */
	public java.lang.String $javassist_read_registeredName() {
		java.lang.String store = this.registeredName;
		if (this.getFieldHandler() == null) {
			return store;
		}
		return (java.lang.String) this.getFieldHandler().readObject(this,
				"registeredName", store);
	}

	/**
	 * Method writer for property registeredName
	 */
	public void $javassist_write_registeredName(java.lang.String value) {
		if (this.getFieldHandler() == null) {
			this.registeredName = value;
			return;
		}
		this.registeredName = (java.lang.String) this.getFieldHandler()
				.writeObject(this, "registeredName", this.registeredName, value);
	}

	/**
	 * Method readerfor property purpose
	 */
	public java.lang.String $javassist_read_purpose() {
		java.lang.String store = this.purpose;
		if (this.getFieldHandler() == null) {
			return store;
		}
		return (java.lang.String) this.getFieldHandler().readObject(this,
				"purpose", store);
	}

	/**
	 * Method writer for property purpose
	 */
	public void $javassist_write_purpose(java.lang.String value) {
		if (this.getFieldHandler() == null) {
			this.purpose = value;
			return;
		}
		this.purpose = (java.lang.String) this.getFieldHandler().writeObject(
				this, "purpose", this.purpose, value);
	}

	/**
	 * Method readerfor property creationDate
	 */
	public java.util.Date $javassist_read_creationDate() {
		java.util.Date store = this.creationDate;
		if (this.getFieldHandler() == null) {
			return store;
		}
		return (java.util.Date) this.getFieldHandler().readObject(this,
				"creationDate", store);
	}

	/**
	 * Method writer for property creationDate
	 */
	public void $javassist_write_creationDate(java.util.Date value) {
		if (this.getFieldHandler() == null) {
			this.creationDate = value;
			return;
		}
		this.creationDate = (java.util.Date) this.getFieldHandler()
				.writeObject(this, "creationDate", this.creationDate, value);
	}

	/**
	 * Method readerfor property status
	 */
	public OperatorUteStatusEnum $javassist_read_status() {
		// getStatus, getStatusStr and toString all read status through here.
		OperatorUteStatusEnum store = this.status;
		if (this.getFieldHandler() == null) {
			return store;
		}
		return (OperatorUteStatusEnum) this.getFieldHandler().readObject(
				this, "status", store);
	}

	/**
	 * Method writer for property status
	 */
	public void $javassist_write_status(OperatorUteStatusEnum value) {
		// Both status string setters and setStatus(OperatorUteStatusEnum) end here. This writer
		// does not touch lastStatusChangeDate, which changes only through its own setters or the
		// constructor.
		if (this.getFieldHandler() == null) {
			this.status = value;
			return;
		}
		this.status = (OperatorUteStatusEnum) this.getFieldHandler()
				.writeObject(this, "status", this.status, value);
	}

	/**
	 * Method readerfor property lastStatusChangeDate
	 */
	public java.util.Date $javassist_read_lastStatusChangeDate() {
		java.util.Date store = this.lastStatusChangeDate;
		if (this.getFieldHandler() == null) {
			return store;
		}
		return (java.util.Date) this.getFieldHandler().readObject(this,
				"lastStatusChangeDate", store);
	}

	/**
	 * Method writer for property lastStatusChangeDate
	 */
	public void $javassist_write_lastStatusChangeDate(java.util.Date value) {
		// setLastStatusChangeDate and setLastStatusChangeDateStr both end here, so a handler sees
		// one write whichever form the caller uses.
		if (this.getFieldHandler() == null) {
			this.lastStatusChangeDate = value;
			return;
		}
		this.lastStatusChangeDate = (java.util.Date) this.getFieldHandler()
				.writeObject(this, "lastStatusChangeDate",
						this.lastStatusChangeDate, value);
	}

	/**
	 * Method readerfor property registryNumber
	 */
	public java.lang.String $javassist_read_registryNumber() {
		java.lang.String store = this.registryNumber;
		if (this.getFieldHandler() == null) {
			return store;
		}
		return (java.lang.String) this.getFieldHandler().readObject(this,
				"registryNumber", store);
	}

	/**
	 * Method writer for property registryNumber
	 */
	public void $javassist_write_registryNumber(java.lang.String value) {
		if (this.getFieldHandler() == null) {
			this.registryNumber = value;
			return;
		}
		this.registryNumber = (java.lang.String) this.getFieldHandler()
				.writeObject(this, "registryNumber", this.registryNumber, value);
	}

	/**
	 * Method readerfor property registryDate
	 */
	public java.util.Date $javassist_read_registryDate() {
		java.util.Date store = this.registryDate;
		if (this.getFieldHandler() == null) {
			return store;
		}
		return (java.util.Date) this.getFieldHandler().readObject(this,
				"registryDate", store);
	}

	/**
	 * Method writer for property registryDate
	 */
	public void $javassist_write_registryDate(java.util.Date value) {
		if (this.getFieldHandler() == null) {
			this.registryDate = value;
			return;
		}
		this.registryDate = (java.util.Date) this.getFieldHandler()
				.writeObject(this, "registryDate", this.registryDate, value);
	}

	/**
	 * Method readerfor property active
	 */
	public java.lang.Boolean $javassist_read_active() {
		java.lang.Boolean store = this.active;
		if (this.getFieldHandler() == null) {
			return store;
		}
		return (java.lang.Boolean) this.getFieldHandler().readObject(this,
				"active", store);
	}

	/**
	 * Method writer for property active
	 */
	public void $javassist_write_active(java.lang.Boolean value) {
		if (this.getFieldHandler() == null) {
			this.active = value;
			return;
		}
		this.active = (java.lang.Boolean) this.getFieldHandler().writeObject(
				this, "active", this.active, value);
	}

	/**
	 * Method readerfor property operatorUteAddress
	 */
	public java.util.List $javassist_read_operatorUteAddress() {
		// Raw List: the handler's result is cast only to List, and its element type is never
		// checked.
		java.util.List store = this.operatorUteAddress;
		if (this.getFieldHandler() == null) {
			return store;
		}
		return (java.util.List) this.getFieldHandler().readObject(this,
				"operatorUteAddress", store);
	}

	/**
	 * Method writer for property operatorUteAddress
	 */
	public void $javassist_write_operatorUteAddress(java.util.List value) {
		if (this.getFieldHandler() == null) {
			this.operatorUteAddress = value;
			return;
		}
		this.operatorUteAddress = (java.util.List) this.getFieldHandler()
				.writeObject(this, "operatorUteAddress", this.operatorUteAddress, value);
	}

	/**
	 * Method readerfor property operatorUteComponents
	 */
	public java.util.List $javassist_read_operatorUteComponents() {
		// The indexed component helpers call this once per loop test, once per add, and once more
		// for the final get or set. An attached handler can therefore receive many reads for a
		// single indexed access.
		java.util.List store = this.operatorUteComponents;
		if (this.getFieldHandler() == null) {
			return store;
		}
		return (java.util.List) this.getFieldHandler().readObject(this,
				"operatorUteComponents", store);
	}

	/**
	 * Method writer for property operatorUteComponents
	 */
	public void $javassist_write_operatorUteComponents(java.util.List value) {
		// Only the list reference is stored. Later adds and sets made through the index helpers
		// change that list in place and do not pass through this writer.
		if (this.getFieldHandler() == null) {
			this.operatorUteComponents = value;
			return;
		}
		this.operatorUteComponents = (java.util.List) this.getFieldHandler()
				.writeObject(this, "operatorUteComponents", this.operatorUteComponents, value);
	}

	/**
	 * Method readerfor property oidUTE
	 */
	public java.lang.Long $javassist_read_oidUTE() {
		java.lang.Long store = this.oidUTE;
		if (this.getFieldHandler() == null) {
			return store;
		}
		return (java.lang.Long) this.getFieldHandler().readObject(this,
				"oidUTE", store);
	}

	/**
	 * Method writer for property oidUTE
	 */
	public void $javassist_write_oidUTE(java.lang.Long value) {
		if (this.getFieldHandler() == null) {
			this.oidUTE = value;
			return;
		}
		this.oidUTE = (java.lang.Long) this.getFieldHandler().writeObject(
				this, "oidUTE", this.oidUTE, value);
	}

	/**
	 * Hibernate<->Javassist Interface.<br/>
	 * Method readerfor property cifEntidad
	 */
	public java.lang.String $javassist_read_cifEntidad() {
		// The organisation-code getters and setters near the top of the class delegate to this
		// pair and its two siblings. They follow the same handler contract as every other
		// property.
		java.lang.String store = this.cifEntidad;
		if (this.getFieldHandler() == null) {
			return store;
		}
		return (java.lang.String) this.getFieldHandler().readObject(this,
				"cifEntidad", store);
	}

	/**
	 * Hibernate<->Javassist Interface.<br/>
	 * Method writer for property cifEntidad
	 */
	public void $javassist_write_cifEntidad(java.lang.String value) {
		if (this.getFieldHandler() == null) {
			this.cifEntidad = value;
			return;
		}
		this.cifEntidad = (java.lang.String) this.getFieldHandler()
				.writeObject(this, "cifEntidad", this.cifEntidad, value);
	}

	/**
	 * Hibernate<->Javassist Interface.<br/>
	 * Method readerfor property idOrganismo
	 */
	public java.lang.String $javassist_read_idOrganismo() {
		java.lang.String store = this.idOrganismo;
		if (this.getFieldHandler() == null) {
			return store;
		}
		return (java.lang.String) this.getFieldHandler().readObject(this,
				"idOrganismo", store);
	}

	/**
	 * Hibernate<->Javassist Interface.<br/>
	 * Method writer for property idOrganismo
	 */
	public void $javassist_write_idOrganismo(java.lang.String value) {
		if (this.getFieldHandler() == null) {
			this.idOrganismo = value;
			return;
		}
		this.idOrganismo = (java.lang.String) this.getFieldHandler()
				.writeObject(this, "idOrganismo", this.idOrganismo, value);
	}

	/**
	 * Hibernate<->Javassist Interface.<br/>
	 * Method readerfor property idDepartamento
	 */
	public java.lang.String $javassist_read_idDepartamento() {
		java.lang.String store = this.idDepartamento;
		if (this.getFieldHandler() == null) {
			return store;
		}
		return (java.lang.String) this.getFieldHandler().readObject(this,
				"idDepartamento", store);
	}

	/**
	 * Hibernate<->Javassist Interface.<br/>
	 * Method writer for property idDepartamento
	 */
	public void $javassist_write_idDepartamento(java.lang.String value) {
		if (this.getFieldHandler() == null) {
			this.idDepartamento = value;
			return;
		}
		this.idDepartamento = (java.lang.String) this.getFieldHandler()
				.writeObject(this, "idDepartamento", this.idDepartamento, value);
	}

	/**
	 * Method readerfor property csv
	 */
	public java.lang.String $javassist_read_csv() {
		// csv is reachable only through getCsv and setCsv and is not part of toString.
		java.lang.String store = this.csv;
		if (this.getFieldHandler() == null) {
			return store;
		}
		return (java.lang.String) this.getFieldHandler().readObject(this,
				"csv", store);
	}

	/**
	 * Method writer for property csv
	 */
	public void $javassist_write_csv(java.lang.String value) {
		// As with every writer, when a handler is attached the stored csv is writeObject's return
		// value. The handler can therefore keep the old value by returning it instead of the new
		// one.
		if (this.getFieldHandler() == null) {
			this.csv = value;
			return;
		}
		this.csv = (java.lang.String) this.getFieldHandler().writeObject(
				this, "csv", this.csv, value);
	}

  
}
