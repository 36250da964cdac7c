/*
 * Holds one numeric value linking a criteria-bid record (idCriteriaBid) to a formula-item-criteria
 * record (idFormulaItemCriteria), keyed by oid and stored through Hibernate. Each public getter
 * and setter hands off to a matching $javassist_read_ or $javassist_write_ method. Those methods
 * consult the Hibernate FieldHandler installed through setFieldHandler. With no handler, the raw
 * field is read or written directly. With a handler, the handler's return value is what gets
 * returned or stored.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.bidformulaitemvalue;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;

/**
 * Persistent object that models the class BidFormulaItemValue. 
 * To get a instance of this class through Hibernate use:
 * getHibernateTemplate().find("select ... from bidformulaitemvalue ...");
 * Object must be saved or updated using.
 * getHibernateTemplate().saveOrUpdate(object);
 * 
 */
public class BidFormulaItemValue implements Serializable , PersistentObject , org.hibernate.bytecode.javassist.FieldHandled{
	
    private static final long serialVersionUID = 1L;

    /**
     * Primary key; getPrimaryKey and getOid both read it through the same handler-aware path.
     */
    private Long oid; 
    
    /**
     * Matched against CriteriaBid.idCriteriaBid in the DAO queries, which is how a value is tied
     * to a bid.
     */
    private Long idCriteriaBid;
    
    /**
     * Matched against FormulaItemCriteria.oid in the DAO queries; that row supplies the item code.
     */
    private Long idFormulaItemCriteria;
    
    /**
     * Copied by the DAO into ElementoFormulaVO.puntuacion.
     */
    private Double value;

	/**
	 * Get oid
	 * @return Long	 */
	 public Long getOid() {
		return $javassist_read_oid();
	}

	/**
	 * Set oid
	 * @param oid
	 */ 
	public void setOid(Long oid) {
		 $javassist_write_oid(oid);
	}

	/**
	 * Get idFormulaItemCriteria
	 * @return Long
	 */
	public Long getIdFormulaItemCriteria() {
		return $javassist_read_idFormulaItemCriteria();
	}

	/**
	 * Set idFormulaItemCriteria
	 * @param idFormulaItemCriteria
	 */
	public void setIdFormulaItemCriteria(Long idFormulaItemCriteria) {
		 $javassist_write_idFormulaItemCriteria(idFormulaItemCriteria);
	}

	/**
	 * Get value
	 * @return Double
	 */
	 public Double getValue() {
		return $javassist_read_value();
	}

	/**
	 * Set value
	 * @param value
	 */ 
	public void setValue(Double value) {
		 $javassist_write_value(value);
	}

	@Override
    public Serializable getPrimaryKey() {

    	// Goes through the read accessor rather than the field, so an installed handler also sees
    	// primary-key reads.
    	return $javassist_read_oid();
    }

	public void setIdCriteriaBid(Long idCriteriaBid) {
		 $javassist_write_idCriteriaBid(idCriteriaBid);
	}

	public Long getIdCriteriaBid() {		
		return $javassist_read_idCriteriaBid();
	}

	/**
	 * @see org.hibernate.bytecode.javassist.FieldHandled#getFieldHandler()
	 */
	public org.hibernate.bytecode.javassist.FieldHandler getFieldHandler() {
		// May be null: no handler is set until setFieldHandler is called, and none survives
		// serialization.
		return this.$JAVASSIST_READ_WRITE_HANDLER;
	}

	/**
	 * @see org.hibernate.bytecode.javassist.FieldHandled#setFieldHandler(org.hibernate.bytecode.javassist.FieldHandler)
	 */
	public void setFieldHandler(org.hibernate.bytecode.javassist.FieldHandler handler) {
		this.$JAVASSIST_READ_WRITE_HANDLER=handler;
		
	}

	/**
	 * Transient, so a deserialized instance has a null handler and every accessor falls back to
	 * plain field access.
	 */
	private transient org.hibernate.bytecode.javassist.FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

	public Long $javassist_read_oid() {
		Long result = null;
			// The field value is the default result; it stands unless a handler is present.
			result = (this.oid);
			org.hibernate.bytecode.javassist.FieldHandler $javassist_handler = this.getFieldHandler();
			if ($javassist_handler != null) {
				// The handler receives the current field value and may return a different one, for
				// example a lazily loaded value; that returned value wins.
				result = ((Long) $javassist_handler.readObject(this, "oid", result));
			}
		return result;
	}

	public void $javassist_write_oid(final Long arg) {
			org.hibernate.bytecode.javassist.FieldHandler $javassist_handler = this.getFieldHandler();
			if ($javassist_handler == null) {
				(this.oid) = arg;
			} else {
				// The field is set to whatever the handler returns for the old and new values,
				// which need not be arg.
				this.oid = ((Long) $javassist_handler.writeObject(this, "oid", (this.oid), arg));
			}
	}

	public Long $javassist_read_idCriteriaBid() {
		Long result = null;
			result = (this.idCriteriaBid);
			org.hibernate.bytecode.javassist.FieldHandler $javassist_handler = this.getFieldHandler();
			if ($javassist_handler != null) {
				result = ((Long) $javassist_handler.readObject(this, "idCriteriaBid", result));
			}
		return result;
	}

	public void $javassist_write_idCriteriaBid(final Long arg) {
			org.hibernate.bytecode.javassist.FieldHandler $javassist_handler = this.getFieldHandler();
			if ($javassist_handler == null) {
				(this.idCriteriaBid) = arg;
			} else {
				// Same write rule as for oid: the handler's return value, not arg itself, ends up
				// in the field.
				this.idCriteriaBid = ((Long) $javassist_handler.writeObject(this, "idCriteriaBid", (this.idCriteriaBid), arg));
			}
	}

	public Long $javassist_read_idFormulaItemCriteria() {
		Long result = null;
			result = (this.idFormulaItemCriteria);
			org.hibernate.bytecode.javassist.FieldHandler $javassist_handler = this.getFieldHandler();
			if ($javassist_handler != null) {
				result = ((Long) $javassist_handler.readObject(this, "idFormulaItemCriteria", result));
			}
		return result;
	}

	public void $javassist_write_idFormulaItemCriteria(final Long arg) {
			org.hibernate.bytecode.javassist.FieldHandler $javassist_handler = this.getFieldHandler();
			if ($javassist_handler == null) {
				(this.idFormulaItemCriteria) = arg;
			} else {
				this.idFormulaItemCriteria = ((Long) $javassist_handler.writeObject(this, "idFormulaItemCriteria", (this.idFormulaItemCriteria), arg));
			}
	}

	public Double $javassist_read_value() {
		Double result = null;
			result = (this.value);
			org.hibernate.bytecode.javassist.FieldHandler $javassist_handler = this.getFieldHandler();
			if ($javassist_handler != null) {
				// As with the other reads, the cast assumes the handler returns a Double for this
				// field.
				result = ((Double) $javassist_handler.readObject(this, "value", result));
			}
		return result;
	}

	public void $javassist_write_value(final Double arg) {
			org.hibernate.bytecode.javassist.FieldHandler $javassist_handler = this.getFieldHandler();
			if ($javassist_handler == null) {
				(this.value) = arg;
			} else {
				// Same write rule: with a handler present, the stored value is the handler's
				// result.
				this.value = ((Double) $javassist_handler.writeObject(this, "value", (this.value), arg));
			}
	}
}
