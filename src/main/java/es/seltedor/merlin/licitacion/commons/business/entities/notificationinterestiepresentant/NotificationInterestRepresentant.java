/*
 * Holds a soft-deletable link between a notification-interest id and a representative id, keyed by
 * its own id. Each getter and setter goes through a matching $javassist_read_ or $javassist_write_
 * method, which touches the field directly when no FieldHandler is installed and otherwise lets
 * the handler supply the value read or stored, so Hibernate can intercept property access. Because
 * fieldHandler is transient, a deserialized instance has no handler and reads its fields directly.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationinterestiepresentant;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class NotificationInterestRepresentant implements Serializable,
		FieldHandled {

	    private static final long serialVersionUID = 1L;  
        /*
         * Clave principal.
         */
	private Long idNotifInterRes;
        
	private Long notifInterestId;

	private Long notifRepresentativeID;

	private String dropped;
	
		
	/**
	 * Goes through the read accessor rather than the field so an installed handler sees every
	 * access.
	 */
	public Long getNotifInterestId() {
		return $javassist_read_notifInterestId();
	}

	public void setNotifInterestId(Long notifInterestId) {
		$javassist_write_notifInterestId(notifInterestId);
	}

	public Long getNotifRepresentativeID() {
		return $javassist_read_notifRepresentativeID();
	}

	public void setNotifRepresentativeID(Long notifRepresentativeID) {
		$javassist_write_notifRepresentativeID(notifRepresentativeID);
	}

	public String getDropped() {
		return $javassist_read_dropped();
	}

	public void setDropped(String dropped) {
		$javassist_write_dropped(dropped);
	}

	public Long getIdNotifInterRes() {
		return $javassist_read_idNotifInterRes();
	}

	public void setIdNotifInterRes(Long idNotifInterRes) {
		$javassist_write_idNotifInterRes(idNotifInterRes);
	}


	/*
	 * Handler installed by Hibernate's bytecode instrumentation to intercept field reads and writes.
	 */
        private transient FieldHandler fieldHandler;
        
	@Override
	public FieldHandler getFieldHandler(){
		return fieldHandler;
	}
	
	/**
	 * Passing null switches all accessors back to plain field access.
	 */
	public void setFieldHandler(FieldHandler handler){
		fieldHandler = handler;
	}


	/**
	 * Copies the field first; with a handler, readObject receives that current value and its
	 * return, cast to Long, is what the caller gets.
	 */
	public Long $javassist_read_idNotifInterRes() {
		{
			Long idNotifInterRes = this.idNotifInterRes;
	        	if(fieldHandler==null)
				return idNotifInterRes;
	
			return (Long)fieldHandler.readObject(
					this,
					"idNotifInterRes",
					idNotifInterRes
			);
		}
	}


	/**
	 * With a handler, writeObject gets the old and the new value and the field is set to whatever
	 * it returns, not necessarily the argument.
	 */
	public void $javassist_write_idNotifInterRes(Long idNotifInterRes){
		if(fieldHandler==null){
	        	this.idNotifInterRes = idNotifInterRes;
	        }
		else{
			this.idNotifInterRes = (Long)fieldHandler.writeObject(
					this,
					"idNotifInterRes",
					this.idNotifInterRes,
					idNotifInterRes
			);
		}

	}

	/**
	 * Same read pattern as idNotifInterRes, for the notification-interest id.
	 */
	public Long $javassist_read_notifInterestId() {
		{
			Long notifInterestId = this.notifInterestId;
	        	if(fieldHandler==null)
				return notifInterestId;
	
			return (Long)fieldHandler.readObject(
					this,
					"notifInterestId",
					notifInterestId
			);
		}
	}
	

	/**
	 * Same write pattern, for the notification-interest id.
	 */
	public void $javassist_write_notifInterestId(Long notifInterestId){
		if(fieldHandler==null){
	        	this.notifInterestId = notifInterestId;
	        }
		else{
			this.notifInterestId = (Long)fieldHandler.writeObject(
					this,
					"notifInterestId",
					this.notifInterestId,
					notifInterestId
			);
		}

	}
	
	/**
	 * Same read pattern, for the representative id.
	 */
	public Long $javassist_read_notifRepresentativeID() {
		{
			Long notifRepresentativeID = this.notifRepresentativeID;
	        	if(fieldHandler==null)
				return notifRepresentativeID;
	
			return (Long)fieldHandler.readObject(
					this,
					"notifRepresentativeID",
					notifRepresentativeID
			);
		}
	}

	/**
	 * Same write pattern, for the representative id.
	 */
	public void $javassist_write_notifRepresentativeID(Long notifRepresentativeID){
		if(fieldHandler==null){
	        	this.notifRepresentativeID = notifRepresentativeID;
	        }
		else{
			this.notifRepresentativeID = (Long)fieldHandler.writeObject(
					this,
					"notifRepresentativeID",
					this.notifRepresentativeID,
					notifRepresentativeID
			);
		}

	}

	/**
	 * Same read pattern for the dropped flag, cast to String.
	 */
	public String $javassist_read_dropped() {
		{
			String dropped = this.dropped;
	        	if(fieldHandler==null)
				return dropped;
	
			return (String)fieldHandler.readObject(
					this,
					"dropped",
					dropped
			);
		}
	}

	/**
	 * Same write pattern for the dropped flag; the handler's returned String is stored.
	 */
	public void $javassist_write_dropped(String dropped){
		if(fieldHandler==null){
	        	this.dropped = dropped;
	        }
		else{
			this.dropped = (String)fieldHandler.writeObject(
					this,
					"dropped",
					this.dropped,
					dropped
			);
		}

	}

}
