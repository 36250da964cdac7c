/*
 * Holds one serializable link between a notification id and an interest id, together with a String
 * dropped flag, for mapping by Hibernate. Each public getter and setter delegates to a matching
 * read or write method. These use the field directly while no FieldHandler is installed, and
 * otherwise route the value through the handler. Hibernate's FieldHandled contract lets Hibernate
 * install that handler via setFieldHandler. Because the handler field is transient, a deserialized
 * copy starts with no handler and reads its fields directly.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationnotificationinterest;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class NotificationNotificationInterest implements Serializable, FieldHandled{

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private Long 		idNotifNotifInter;
	private Long		notificationId;
	private Long		interestID;
	private String 		dropped;

	/**
	 * @return the idNotifNotifInter
	 */
	public Long getIdNotifNotifInter() {
		// Delegating to the read method lets a handler installed by Hibernate intercept this
		// access.
		return $javassist_read_idNotifNotifInter();
	}
	/**
	 * @param idNotifNotifInter the idNotifNotifInter to set
	 */
	public void setIdNotifNotifInter(Long idNotifNotifInter) {
		$javassist_write_idNotifNotifInter(idNotifNotifInter);
	}
	/**
	 * @return the notificationId
	 */
	public Long getNotificationId() {
		return $javassist_read_notificationId();
	}
	/**
	 * @param notificationId the notificationId to set
	 */
	public void setNotificationId(Long notificationId) {
		$javassist_write_notificationId(notificationId);
	}
	/**
	 * @return the interestID
	 */
	public Long getInterestID() {
		return $javassist_read_interestID();
	}
	/**
	 * @param interestID the interestID to set
	 */
	public void setInterestID(Long interestID) {
		$javassist_write_interestID(interestID);
	}
	/**
	 * @return the dropped
	 */
	public String getDropped() {
		return $javassist_read_dropped();
	}
	/**
	 * @param dropped the dropped to set
	 */
	public void setDropped(String dropped) {
		$javassist_write_dropped(dropped);
	}

	/**
	 * Transient, so serialization skips it and the handler never travels with the object.
	 */
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

	  public void setFieldHandler(FieldHandler handler) {
	    $JAVASSIST_READ_WRITE_HANDLER = handler;
	  }

	  public FieldHandler getFieldHandler() {
	    return $JAVASSIST_READ_WRITE_HANDLER;
	  }
	  public Long $javassist_read_idNotifNotifInter() {
	    Long idNotifNotifInter = this.idNotifNotifInter;
	    // With no handler, the local copy of the field is returned as is; otherwise the handler
	    // decides the result, starting from that copy.
	    if ( getFieldHandler() == null ) {
	      return idNotifNotifInter;
	    }
	    return (Long) getFieldHandler().readObject( this, "idNotifNotifInter", idNotifNotifInter );
	  }

	  public void $javassist_write_idNotifNotifInter( Long val ) {
	    if ( getFieldHandler() == null ) {
	      this.idNotifNotifInter = val;
	      return;
	    }

	    // The stored value is whatever the handler returns when given the old value and val, not
	    // val itself.
	    this.idNotifNotifInter = (Long) getFieldHandler().writeObject( this, "idNotifNotifInter", this.idNotifNotifInter, val );
	  }

	  public Long $javassist_read_notificationId() {
	    Long notificationId = this.notificationId;
	    if ( getFieldHandler() == null ) {
	      return notificationId;
	    }
	    return (Long) getFieldHandler().readObject( this, "notificationId", notificationId );
	  }

	  public void $javassist_write_notificationId( Long val ) {
	    if ( getFieldHandler() == null ) {
	      this.notificationId = val;
	      return;
	    }

	    this.notificationId = (Long) getFieldHandler().writeObject( this, "notificationId", this.notificationId, val );
	  }

	  public Long $javassist_read_interestID() {
	    Long interestID = this.interestID;
	    if ( getFieldHandler() == null ) {
	      return interestID;
	    }
	    return (Long) getFieldHandler().readObject( this, "interestID", interestID );
	  }

	  public void $javassist_write_interestID( Long val ) {
	    if ( getFieldHandler() == null ) {
	      this.interestID = val;
	      return;
	    }

	    this.interestID = (Long) getFieldHandler().writeObject( this, "interestID", this.interestID, val );
	  }

	  public String $javassist_read_dropped() {
	    String dropped = this.dropped;
	    if ( getFieldHandler() == null ) {
	      return dropped;
	    }
	    return (String) getFieldHandler().readObject( this, "dropped", dropped );
	  }

	  public void $javassist_write_dropped( String val ) {
	    // Null is accepted throughout: with no handler, a null val simply clears the field.
	    if ( getFieldHandler() == null ) {
	      this.dropped = val;
	      return;
	    }

	    this.dropped = (String) getFieldHandler().writeObject( this, "dropped", this.dropped, val );
	  }
}
