/*
 * Holds one link between a procedure id and a notification-interest id, together with a String
 * dropped flag, for mapping by Hibernate. Every public getter and setter delegates to a matching
 * read or write method. Each such method works on the plain field while no FieldHandler is set.
 * Once a handler is installed, it lets that handler supply or accept the value instead. Hibernate
 * can install such a handler through setFieldHandler, under its FieldHandled contract, to
 * intercept property access.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationinterestprocedures;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class NotificationInterestProcedure implements FieldHandled
{
	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	private Long		idNotificationInterProcedures;
	private Long 		procedureId;
	private Long 		notifInterestId;
	private String 		dropped;

	/**
	 * @return the idNotificationInterProcedures
	 */
	public Long getIdNotificationInterProcedures() {
		// Reads go through the read method rather than the field, so any installed handler sees
		// the access and may substitute the value returned.
		return $javassist_read_idNotificationInterProcedures();
	}
	/**
	 * @param idNotificationInterProcedures the idNotificationInterProcedures to set
	 */
	public void setIdNotificationInterProcedures(Long idNotificationInterProcedures) {
		// Assignments likewise go through the write method, so the handler can observe or replace
		// what ends up stored.
		$javassist_write_idNotificationInterProcedures(idNotificationInterProcedures);
	}
	/**
	 * @return the procedureId
	 */
	public Long getProcedureId() {
		return $javassist_read_procedureId();
	}
	/**
	 * @param procedureId the procedureId to set
	 */
	public void setProcedureId(Long procedureId) {
		$javassist_write_procedureId(procedureId);
	}
	/**
	 * @return the notifInterestId
	 */
	public Long getNotifInterestId() {
		return $javassist_read_notifInterestId();
	}
	/**
	 * @param notifInterestId the notifInterestId to set
	 */
	public void setNotifInterestId(Long notifInterestId) {
		$javassist_write_notifInterestId(notifInterestId);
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
	 * Transient, so it is left out of serialized state; while it is null, every read and write
	 * acts directly on the fields.
	 */
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

  public void setFieldHandler(FieldHandler handler) {
    $JAVASSIST_READ_WRITE_HANDLER = handler;
  }

  public FieldHandler getFieldHandler() {
    return $JAVASSIST_READ_WRITE_HANDLER;
  }

  public Long $javassist_read_idNotificationInterProcedures() {
    // The field is read before the handler check so the handler receives the current value as its
    // starting point; its result, cast to Long, is what the caller gets.
    Long idNotificationInterProcedures = this.idNotificationInterProcedures;
    if ( getFieldHandler() == null ) {
      return idNotificationInterProcedures;
    }
    return (Long) getFieldHandler().readObject( this, "idNotificationInterProcedures", idNotificationInterProcedures );
  }

  public void $javassist_write_idNotificationInterProcedures( Long val ) {
    if ( getFieldHandler() == null ) {
      this.idNotificationInterProcedures = val;
      return;
    }

    // The handler is passed both the old value and val, and whatever it returns is stored, so a
    // handler may store something other than val.
    this.idNotificationInterProcedures = (Long) getFieldHandler().writeObject( this, "idNotificationInterProcedures", this.idNotificationInterProcedures, val );
  }

  public Long $javassist_read_procedureId() {
    Long procedureId = this.procedureId;
    if ( getFieldHandler() == null ) {
      return procedureId;
    }
    return (Long) getFieldHandler().readObject( this, "procedureId", procedureId );
  }

  public void $javassist_write_procedureId( Long val ) {
    if ( getFieldHandler() == null ) {
      this.procedureId = val;
      return;
    }

    this.procedureId = (Long) getFieldHandler().writeObject( this, "procedureId", this.procedureId, val );
  }

  public Long $javassist_read_notifInterestId() {
    Long notifInterestId = this.notifInterestId;
    if ( getFieldHandler() == null ) {
      return notifInterestId;
    }
    return (Long) getFieldHandler().readObject( this, "notifInterestId", notifInterestId );
  }

  public void $javassist_write_notifInterestId( Long val ) {
    if ( getFieldHandler() == null ) {
      this.notifInterestId = val;
      return;
    }

    this.notifInterestId = (Long) getFieldHandler().writeObject( this, "notifInterestId", this.notifInterestId, val );
  }

  public String $javassist_read_dropped() {
    // Follows the same pattern as the Long accessors, but the handler result is cast to String; a
    // handler returning another type would fail here with ClassCastException.
    String dropped = this.dropped;
    if ( getFieldHandler() == null ) {
      return dropped;
    }
    return (String) getFieldHandler().readObject( this, "dropped", dropped );
  }

  public void $javassist_write_dropped( String val ) {
    if ( getFieldHandler() == null ) {
      this.dropped = val;
      return;
    }

    this.dropped = (String) getFieldHandler().writeObject( this, "dropped", this.dropped, val );
  }
}
