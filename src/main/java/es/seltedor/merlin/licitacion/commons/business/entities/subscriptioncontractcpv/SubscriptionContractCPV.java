/*
 * Holds one row of subscription and CPV data as a serializable Hibernate bean: two numeric
 * identifiers, a subscription id, a CPV id string, creation and drop dates and an Integer dropped
 * flag. Each getter and setter delegates to a matching $javassist_read_ or $javassist_write_
 * method rather than touching its field. When Hibernate has installed a FieldHandler, those
 * methods pass the property name and current value to it, so it can supply a lazily loaded value
 * on read or record a change on write. With no handler they use the field directly, so the object
 * also works as a plain bean.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.subscriptioncontractcpv;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class SubscriptionContractCPV implements Serializable, FieldHandled {
    private static final long serialVersionUID = 3631831495751032042L;
    
    /**
     * oid and id are independent properties; the DAO's findById filters on id, not on oid.
     */
    private Long oid;
    private Long id;
    private Long subscriptionId;
    private String cpvId;
    private Date createDate;
    private Date droppedDate;
    /**
     * The DAO's create sets this to 0 and sets droppedDate to null for each new row.
     */
    private Integer dropped;
    
	
	/**
	 * @return the oid
	 */
	public Long getOid() {
		return $javassist_read_oid();
	}
	/**
	 * @param oid the oid to set
	 */
	public void setOid(Long oid) {
		$javassist_write_oid(oid);
	}
	/**
	 * @return the id
	 */
	public Long getId() {
		return $javassist_read_id();
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		$javassist_write_id(id);
	}
	/**
	 * @return the subscriptionId
	 */
	public Long getSubscriptionId() {
		return $javassist_read_subscriptionId();
	}
	/**
	 * @param subscriptionId the subscriptionId to set
	 */
	public void setSubscriptionId(Long subscriptionId) {
		$javassist_write_subscriptionId(subscriptionId);
	}
	/**
	 * @return the cpvId
	 */
	public String getCpvId() {
		return $javassist_read_cpvId();
	}
	/**
	 * @param cpvId the cpvId to set
	 */
	public void setCpvId(String cpvId) {
		$javassist_write_cpvId(cpvId);
	}
	/**
	 * @return the createDate
	 */
	public Date getCreateDate() {
		return $javassist_read_createDate();
	}
	/**
	 * @param createDate the createDate to set
	 */
	public void setCreateDate(Date createDate) {
		$javassist_write_createDate(createDate);
	}
	/**
	 * @return the droppedDate
	 */
	public Date getDroppedDate() {
		return $javassist_read_droppedDate();
	}
	/**
	 * @param droppedDate the droppedDate to set
	 */
	public void setDroppedDate(Date droppedDate) {
		$javassist_write_droppedDate(droppedDate);
	}
	/**
	 * @return the dropped
	 */
	public Integer getDropped() {
		return $javassist_read_dropped();
	}
	/**
	 * @param dropped the dropped to set
	 */
	public void setDropped(Integer dropped) {
		$javassist_write_dropped(dropped);
	}
	/*
	 * Javassist para metodos lazy
	 */
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;
	
	/**
	 * The handler field is transient, so after Java deserialization it is null and every accessor
	 * falls back to direct field access until a handler is set again.
	 */
	public FieldHandler getFieldHandler() {
		return this.$JAVASSIST_READ_WRITE_HANDLER;
	}
	
	/**
	 * Hibernate sets this on instances it instruments; a null handler switches all seven property
	 * pairs back to plain field reads and writes.
	 */
	public void setFieldHandler( FieldHandler handler ) {
	    this.$JAVASSIST_READ_WRITE_HANDLER = handler;
	  }
	
	/**
	 * Example: with no handler, getOid() returns the stored oid; with one, readObject receives
	 * this object, "oid" and the stored value, and its result is what getOid() returns, possibly a
	 * value loaded on demand instead of the field.
	 */
	public Long $javassist_read_oid() {
	    if ( getFieldHandler() == null ) {
	      return oid;
	    }
	    return ( Long ) getFieldHandler().readObject( this, "oid", oid );
	}
	
	/**
	 * With a handler, the field receives whatever writeObject returns for the old and new values,
	 * which is not necessarily newValue itself.
	 */
	public void $javassist_write_oid( Long newValue ) {
	    if ( getFieldHandler() == null ) {
	      this.oid = newValue;
	      return;
	    }

	    this.oid = 
	     ( Long ) getFieldHandler().writeObject( this, "oid", this.oid, newValue );
	}
	
	/**
	 * Same read pattern as oid; if the field is renamed, the quoted name passed to the handler
	 * must be renamed with it.
	 */
	public Long $javassist_read_id() {
	    if ( getFieldHandler() == null ) {
	      return id;
	    }
	    return ( Long ) getFieldHandler().readObject( this, "id", id );
	}
	
	public void $javassist_write_id( Long newValue ) {
	    if ( getFieldHandler() == null ) {
	      this.id = newValue;
	      return;
	    }

	    this.id = 
	     ( Long ) getFieldHandler().writeObject( this, "id", this.id, newValue );
	}
	
	public Long $javassist_read_subscriptionId() {
	    if ( getFieldHandler() == null ) {
	      return subscriptionId;
	    }
	    return ( Long ) getFieldHandler().readObject( this, "subscriptionId", subscriptionId );
	}
	
	public void $javassist_write_subscriptionId( Long newValue ) {
	    if ( getFieldHandler() == null ) {
	      this.subscriptionId = newValue;
	      return;
	    }

	    this.subscriptionId = 
	     ( Long ) getFieldHandler().writeObject( this, "subscriptionId", this.subscriptionId, newValue );
	}
	
	/**
	 * cpvId is the sort key used by both DAO finders.
	 */
	public String $javassist_read_cpvId() {
	    if ( getFieldHandler() == null ) {
	      return cpvId;
	    }
	    return ( String ) getFieldHandler().readObject( this, "cpvId", cpvId );
	}
	
	public void $javassist_write_cpvId( String newValue ) {
	    if ( getFieldHandler() == null ) {
	      this.cpvId = newValue;
	      return;
	    }

	    this.cpvId = 
	     ( String ) getFieldHandler().writeObject( this, "cpvId", this.cpvId, newValue );
	}
	
	public Date $javassist_read_createDate() {
	    if ( getFieldHandler() == null ) {
	      return createDate;
	    }
	    return ( Date ) getFieldHandler().readObject( this, "createDate", createDate );
	}
	
	public void $javassist_write_createDate( Date newValue ) {
	    if ( getFieldHandler() == null ) {
	      this.createDate = newValue;
	      return;
	    }

	    this.createDate = 
	     ( Date ) getFieldHandler().writeObject( this, "createDate", this.createDate, newValue );
	}
	
	public Date $javassist_read_droppedDate() {
	    if ( getFieldHandler() == null ) {
	      return droppedDate;
	    }
	    return ( Date ) getFieldHandler().readObject( this, "droppedDate", droppedDate );
	}
	
	public void $javassist_write_droppedDate( Date newValue ) {
	    if ( getFieldHandler() == null ) {
	      this.droppedDate = newValue;
	      return;
	    }

	    this.droppedDate = 
	     ( Date ) getFieldHandler().writeObject( this, "droppedDate", this.droppedDate, newValue );
	}
	
	/**
	 * dropped is an Integer, so a null field is returned as null and is never unboxed here.
	 */
	public Integer $javassist_read_dropped() {
	    if ( getFieldHandler() == null ) {
	      return dropped;
	    }
	    return ( Integer ) getFieldHandler().readObject( this, "dropped", dropped );
	}
	
	public void $javassist_write_dropped( Integer newValue ) {
	    if ( getFieldHandler() == null ) {
	      this.dropped = newValue;
	      return;
	    }

	    this.dropped = 
	     ( Integer ) getFieldHandler().writeObject( this, "dropped", this.dropped, newValue );
	}
	
	
}
