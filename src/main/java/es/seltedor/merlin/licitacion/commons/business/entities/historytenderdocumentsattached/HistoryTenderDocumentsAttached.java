/*
 * Stores a history copy of a tender's attached document, keyed by tenderId and built by copying
 * every field of a live TenderDocumentsAttached and marking the copy as dropped. All access to
 * tenderId goes through readTenderId and writeTenderId. Those two methods defer to a Hibernate
 * javassist FieldHandler when one has been injected through setFieldHandler, and use the plain
 * field otherwise. The getter, setter, toString and getPrimaryKey all take this route, so they see
 * any value the handler supplies.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocumentsattached;

import es.seltedor.common.util.persistance.PersistentObject;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentsattached.TenderDocumentsAttached;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentsattached.TenderDocumentsAttachedBase;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class HistoryTenderDocumentsAttached extends TenderDocumentsAttachedBase  implements PersistentObject, FieldHandled{

	/**
	 * <code>serialVersionUID</code>.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * <code>tenderId</code>.
	 */
	private Long tenderId;
	/**
	 * <code>handler</code>.
	 */
	private transient FieldHandler handler;

	/**
	 * Constructor de la clase HistoryTenderDocumentsAttached
	 */
	public HistoryTenderDocumentsAttached() {
	}

	/**
	 * Constructor de la clase HistoryTenderDocumentsAttached
	 * @param idTender
	 * @param tenderDocumentsAttached
	 */
	public HistoryTenderDocumentsAttached(final Long idTender, final TenderDocumentsAttached tenderDocumentsAttached) {
		super();
		this.writeTenderId(idTender);
		// The source must not be null, or this first copy throws NullPointerException. No handler
		// has been set during construction, so writeTenderId above simply assigns the field.
		this.setCallId(tenderDocumentsAttached.getCallId());
		this.setTendererTin(tenderDocumentsAttached.getTendererTin());
		this.setCallEnvelope(tenderDocumentsAttached.getCallEnvelope());
		this.setName(tenderDocumentsAttached.getName());
		this.setDescription(tenderDocumentsAttached.getDescription());
		this.setPath(tenderDocumentsAttached.getPath());
		this.setSize(tenderDocumentsAttached.getSize());
		this.setLastUpdateDate(tenderDocumentsAttached.getLastUpdateDate());
		this.setHashDocument(tenderDocumentsAttached.getHashDocument());
		this.setRepresentativeTin(tenderDocumentsAttached.getRepresentativeTin());
		this.setRepresentativeName(tenderDocumentsAttached.getRepresentativeName());
		this.setIdRepudiation(tenderDocumentsAttached.getIdRepudiation());
		this.setCypher(tenderDocumentsAttached.getCypher());
		this.setUpload(tenderDocumentsAttached.getUpload());
		this.setCreateDate(tenderDocumentsAttached.getCreateDate());
		this.setDocument(tenderDocumentsAttached.getDocument_2());
		this.setSignature(tenderDocumentsAttached.getSignature());
		this.setTimestamp(tenderDocumentsAttached.getTimestamp());
		this.setOcsp(tenderDocumentsAttached.getOcsp());
		// The dropped date is the moment of copying, not the source's value, and dropped is forced
		// to 1, so every record built here is marked dropped whatever state the source had.
		this.setDroppedDate(new Date());
		this.setDropped(1);
		this.setOfferSubmit(tenderDocumentsAttached.getOfferSubmit());		
	}

	/**
	 * Get para el atributo tenderId
	 * @return valor del atributo tenderId
	 */
	public Long getTenderId() {
		return this.readTenderId();
	}

	/**
	 * Set para el atributo tenderId
	 * @param tenderId valor del atributo tenderId
	 */
	public void setTenderId(final Long tenderId) {
		this.writeTenderId(tenderId);
	}
	
	/**
	 * @return the handler
	 */
	@Override
	public FieldHandler getFieldHandler() {
		return handler ;
	}

	/**
	 * @param handler the FieldHandler to set
	 */
	@Override
	public void setFieldHandler(FieldHandler handler) {
		// The handler field is transient, so a deserialized instance has no handler and its reads
		// and writes fall back to the plain field.
		this.handler=handler ;
	}
	
	/**
	 * Lee el atributo tenderId
	 * @return el valor de tenderId
	 */
	public Long readTenderId()  {
		Long tenderId = this.tenderId;
		// With no handler the raw field is returned. With one, the handler receives the current
		// field value and its return value is what callers see.
		if (getFieldHandler() == null) {return tenderId;}
		return (Long) getFieldHandler().readObject(this, "tenderId", tenderId);
	}
	
	/**
	 * Escribe el atributo tenderId
	 * @param tenderId nuevo valor de tenderId
	 */
	public void writeTenderId(final Long tenderId) {
		if (getFieldHandler() == null) { this.tenderId = tenderId; return; }
		// The handler gets both the old and the new value, and whatever it returns is what ends up
		// stored in the field.
		this.tenderId = (Long) getFieldHandler().writeObject(this, "tenderId", this.tenderId, tenderId);
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("HistoryTenderDocumentsAttached [tenderId=");
		// The value is read through readTenderId, so the printed id matches what getTenderId would
		// return.
		builder.append(this.readTenderId());
		builder.append(", ");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}

	@Override
	public Serializable getPrimaryKey() {
		// The key is the tenderId, read the same way as getTenderId.
		return this.readTenderId(); 
	}
}
