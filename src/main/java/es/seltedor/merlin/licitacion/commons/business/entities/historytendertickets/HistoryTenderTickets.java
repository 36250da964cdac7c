package es.seltedor.merlin.licitacion.commons.business.entities.historytendertickets;

import es.seltedor.common.util.persistance.PersistentObject;
import es.seltedor.merlin.licitacion.commons.business.entities.tendertickets.TenderTickets;
import es.seltedor.merlin.licitacion.commons.business.entities.tendertickets.TenderTicketsBase;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * HistoryTenderTickets class, a historic copy of a tender ticket linked to its tender.
 *
 */
public class HistoryTenderTickets extends TenderTicketsBase implements PersistentObject, FieldHandled {

  // Attributes

  private static final long serialVersionUID = 1L;

  private Long tenderId;

  /**
   * Set by Hibernate's bytecode instrumentation through FieldHandled; it stays null on instances
   * built with new, and then tenderId is read and written directly. Transient, so it is never
   * serialized.
   */
  private transient FieldHandler fieldHandler;

  // Default constructor

  public HistoryTenderTickets() {
    super();
  }

  /**
   * Instantiates a new history tender tickets.
   *
   * @param tenderId the tender id
   * @param tt the entity to copy
   */
  public HistoryTenderTickets(Long tenderId, TenderTickets tt) {
    super();
    // Goes through writeTenderId like the setter. No handler exists yet during construction, so
    // this just stores the value.
    writeTenderId(tenderId);
    // The copy keeps the source ticket's id, which getPrimaryKey returns, so a history row has the
    // same key as the ticket it was taken from.
    setIdTenderTickets(tt.getIdTenderTickets());
    setCreateDate(tt.getCreateDate());
    setCallId(tt.getCallId());
    setTendererTin(tt.getTendererTin());
    setSubmittingType(tt.getSubmittingType());
    setTenderType(tt.getTenderType());
    setUuid(tt.getUuid());
    setName(tt.getName());
    setExtension(tt.getExtension());
    setTicket(tt.getTicket());
    setVersion(tt.getVersion());
  }

  // Getters and Setters

  public Long getTenderId() {
    return readTenderId();
  }

  public void setTenderId(Long tenderId) {
    writeTenderId(tenderId);
  }

  // Other methods

  /**
   * Returns this object as a string.
   *
   * @return the string
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("HistoryTenderTickets [tenderId=");
    builder.append(readTenderId());
    builder.append(", ");
    builder.append(super.toString());
    builder.append("]");
    return builder.toString();
  }

  /**
   * Returns the identifier of this object.
   *
   * @return the identifier
   */
  @Override
  public Serializable getPrimaryKey() {
    return getIdTenderTickets();
  }

  /**
   * Gets field handler.
   */
  public FieldHandler getFieldHandler() {
    return fieldHandler;
  }

  /**
   * Sets field handler.
   */
  public void setFieldHandler(FieldHandler fieldHandler) {
    this.fieldHandler = fieldHandler;
  }

  /**
   * Read tender id long.
   *
   * @return the long
   */
  public Long readTenderId() {
    Long storedValue = this.tenderId;
    if (this.getFieldHandler() == null) {
      return storedValue;
    }
    // With a handler attached, the read goes through it so a lazily loaded value is fetched
    // instead of returning the raw field.
    return ((Long) this.getFieldHandler().readObject(this, "tenderId", storedValue));
  }

  /**
   * Write tender id.
   */
  public void writeTenderId(Long tenderId) {
    if (this.getFieldHandler() == null) {
      this.tenderId = tenderId;
      return;
    }
    // The handler returns the value to keep, so the field is assigned from its result rather than
    // from the argument.
    this.tenderId = ((Long) this.getFieldHandler().writeObject(this, "tenderId", this.tenderId, tenderId));
  }

}
