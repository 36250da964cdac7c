/*
 * Holds one link between a subscription id and a numeric contract type id, with a create date, a
 * dropped date and an integer dropped marker, in a Serializable entity open to Hibernate field
 * interception. The public accessors never touch the fields directly; each calls a
 * $javassist_read_ or $javassist_write_ helper for its field. A helper uses the field as is while
 * getFieldHandler returns null. Otherwise it hands the object, the field name and the old and new
 * values to the FieldHandler and keeps its result. Because the handler field is transient, it is
 * not serialized and must be installed again through setFieldHandler after deserialization.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontracttype;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * FieldHandled requires the getFieldHandler and setFieldHandler pair below, through which
 * Hibernate attaches and reads the interceptor.
 */
public class SubscriptionContractType implements Serializable, FieldHandled {

	/**
	 * Keep this value as is while serialized instances must stay readable; a new value makes Java
	 * serialization reject older streams.
	 */
	private static final long serialVersionUID = -809408689503775612L;

	/** The oid. */
	private Long oid;
	
	/** The id. */
	private Long id;
	
	/** The subscription id. */
	private Long subscriptionId;
	
	/** The contract type id. */
	private Long contractTypeId;
	
	/** The create date. */
	private Date createDate;
	
	/** The dropped date. */
	private Date droppedDate;
	
	/** The dropped. */
	private Integer dropped;

	public Long getOid() {
		return $javassist_read_oid();
	}

	public void setOid(Long oid) {
		$javassist_write_oid(oid);
	}

	/**
	 * Delegating to the read helper means a set handler, not the id field, has the last word on
	 * the returned value.
	 */
	public Long getId() {
		return $javassist_read_id();
	}

	public void setId(Long id) {
		$javassist_write_id(id);
	}

	public Long getSubscriptionId() {
		return $javassist_read_subscriptionId();
	}

	public void setSubscriptionId(Long subscriptionId) {
		$javassist_write_subscriptionId(subscriptionId);
	}

	public Long getContractTypeId() {
		return $javassist_read_contractTypeId();
	}

	/**
	 * contractTypeId is a Long here, unlike the String contract form id of
	 * SubscriptionContractForm, so the handler must deal in Long values for it.
	 */
	public void setContractTypeId(Long contractTypeId) {
		$javassist_write_contractTypeId(contractTypeId);
	}

	public Date getCreateDate() {
		return $javassist_read_createDate();
	}

	public void setCreateDate(Date createDate) {
		$javassist_write_createDate(createDate);
	}

	public Date getDroppedDate() {
		return $javassist_read_droppedDate();
	}

	public void setDroppedDate(Date droppedDate) {
		$javassist_write_droppedDate(droppedDate);
	}

	public Integer getDropped() {
		return $javassist_read_dropped();
	}

	public void setDropped(Integer dropped) {
		$javassist_write_dropped(dropped);
	}
	
////	GENERATED JAVASSIT VALUES
//// fieldhandler needs to be transient:describes the handler of property access
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    /**
     * A null result is the signal each helper uses to skip interception and work on the field
     * directly.
     */
    public FieldHandler getFieldHandler() { //needed (&& called) by Javassist bytecode manipulations
        return this.$JAVASSIST_READ_WRITE_HANDLER;
    }

    /**
     * The handler is stored as given; until this is called, or after it is called with null, no
     * interception happens.
     */
    public void setFieldHandler(FieldHandler handler) {
        this.$JAVASSIST_READ_WRITE_HANDLER = handler;
    }

    //methods called by bytecode manipulations
    public Long $javassist_read_oid() {
        // Capturing the field before the check lets both branches share it: it is the result
        // without a handler and the current value offered to readObject with one.
        Long result = this.oid;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (Long) this.getFieldHandler().readObject(this,
            "oid", result);
    }

    public void $javassist_write_oid(Long aValue) {
        if (this.getFieldHandler() == null) {
            this.oid = aValue;
            return;
        }
        // The field takes writeObject's return value, so a handler can veto or transform a write;
        // for example, with old oid 3 and aValue 4, the stored value is whatever the handler
        // yields.
        this.oid = (Long) this.getFieldHandler().writeObject(this,
            "oid", this.oid, aValue);
    }
    
    public Long $javassist_read_id() {
        Long result = this.id;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (Long) this.getFieldHandler().readObject(this,
            "id", result);
    }

    public void $javassist_write_id(Long aValue) {
        if (this.getFieldHandler() == null) {
            this.id = aValue;
            return;
        }
        this.id = (Long) this.getFieldHandler().writeObject(this,
            "id", this.id, aValue);
    }
    
    public Long $javassist_read_subscriptionId() {
        Long result = this.subscriptionId;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (Long) this.getFieldHandler().readObject(this,
            "subscriptionId", result);
    }

    public void $javassist_write_subscriptionId(Long aValue) {
        if (this.getFieldHandler() == null) {
            this.subscriptionId = aValue;
            return;
        }
        // The name "subscriptionId" given to the handler must equal the declared field name,
        // because that string is all the handler uses to tell fields apart.
        this.subscriptionId = (Long) this.getFieldHandler().writeObject(this,
            "subscriptionId", this.subscriptionId, aValue);
    }
    
    public Long $javassist_read_contractTypeId() {
        Long result = this.contractTypeId;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (Long) this.getFieldHandler().readObject(this,
            "contractTypeId", result);
    }

    public void $javassist_write_contractTypeId(Long aValue) {
        if (this.getFieldHandler() == null) {
            this.contractTypeId = aValue;
            return;
        }
        // The Long cast is needed because the handler returns an Object; a handler returning
        // another type makes this throw ClassCastException.
        this.contractTypeId = (Long) this.getFieldHandler().writeObject(this,
            "contractTypeId", this.contractTypeId, aValue);
    }
    
    public Date $javassist_read_createDate() {
        // With no handler, the caller gets the same Date object that is stored, so changing it
        // alters createDate without calling the write helper.
        Date result = this.createDate;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (Date) this.getFieldHandler().readObject(this,
            "createDate", result);
    }

    public void $javassist_write_createDate(Date aValue) {
        if (this.getFieldHandler() == null) {
            this.createDate = aValue;
            return;
        }
        this.createDate = (Date) this.getFieldHandler().writeObject(this,
            "createDate", this.createDate, aValue);
    }
    
    public Date $javassist_read_droppedDate() {
        Date result = this.droppedDate;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (Date) this.getFieldHandler().readObject(this,
            "droppedDate", result);
    }

    public void $javassist_write_droppedDate(Date aValue) {
        if (this.getFieldHandler() == null) {
            this.droppedDate = aValue;
            return;
        }
        this.droppedDate = (Date) this.getFieldHandler().writeObject(this,
            "droppedDate", this.droppedDate, aValue);
    }
    
    public Integer $javassist_read_dropped() {
        // dropped is an Integer and starts null, so callers unboxing getDropped() to int get
        // NullPointerException until a value is written.
        Integer result = this.dropped;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (Integer) this.getFieldHandler().readObject(this,
            "dropped", result);
    }

    public void $javassist_write_dropped(Integer aValue) {
        if (this.getFieldHandler() == null) {
            this.dropped = aValue;
            return;
        }
        // The previous dropped value goes to the handler alongside aValue, so it sees both, for
        // example null and 1 on a first write after construction.
        this.dropped = (Integer) this.getFieldHandler().writeObject(this,
            "dropped", this.dropped, aValue);
    }

}
