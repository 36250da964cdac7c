/*
 * Holds one formula item, identified by its item code, with a description and two Integer
 * attributes. Every getter and setter goes through a matching $javassist_read_ or
 * $javassist_write_ method. That method uses the plain field when no FieldHandler is set;
 * otherwise Hibernate's handler supplies the value read or decides the value stored. The handler
 * is attached through setFieldHandler and is transient, so it is null after Java deserialization
 * until it is set again.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.formulaItem;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class FormulaItem implements Serializable, PersistentObject, FieldHandled {

	private static final long serialVersionUID = 1L;

	/**
	 * Serves as the primary key returned by getPrimaryKey.
	 */
	private String itemCode;
	private String description;
	/**
	 * Both of these are Integer values, so they can be null as well as any number.
	 */
	private Integer isOperator;
	private Integer autoEvaluated;

	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

	/**
	 * Get item code
	 *
	 * @return item code
	 */
	public String getItemCode() {
		return this.$javassist_read_itemCode();
	}

	/**
	 * Set item code
	 *
	 * @param itemCode
	 */
	public void setItemCode(String itemCode) {
		this.$javassist_write_itemCode(itemCode);
	}

	/**
	 * Get description
	 *
	 * @return description
	 */
	public String getDescription() {
		return this.$javassist_read_description();
	}

	/**
	 * Set description
	 *
	 * @param description
	 */
	public void setDescription(String description) {
		this.$javassist_write_description(description);
	}

	/**
	 * Get auto evaluated
	 *
	 * @return auto evaluated
	 */
	public Integer getAutoEvaluated() {
		return this.$javassist_read_autoEvaluated();
	}

	/**
	 * Set auto evaluated
	 *
	 * @param autoEvaluated
	 */
	public void setAutoEvaluated(Integer autoEvaluated) {
		this.$javassist_write_autoEvaluated(autoEvaluated);
	}

	/**
	 * Get is operator
	 *
	 * @return is operator
	 */
	public Integer getIsOperator() {
		return this.$javassist_read_isOperator();
	}

	/**
	 * Set is operator
	 *
	 * @param isOperator
	 */
	public void setIsOperator(Integer isOperator) {
		this.$javassist_write_isOperator(isOperator);
	}

	/**
	 * Reads through the handler just as getItemCode does, so a handler that supplies a different
	 * value changes the key too.
	 */
	public Serializable getPrimaryKey() {
		return this.$javassist_read_itemCode();
	}

	public FieldHandler getFieldHandler() {
		return this.$JAVASSIST_READ_WRITE_HANDLER;
	}

	public void setFieldHandler(FieldHandler fieldHandler) {
		this.$JAVASSIST_READ_WRITE_HANDLER = fieldHandler;
	}

	/**
	 * Reads the field first and passes its current value to readObject, whose result is what the
	 * getter returns.
	 */
	public String $javassist_read_itemCode() {
		String itemCode = this.itemCode;
		if (this.getFieldHandler() == null) {
			return itemCode;
		}
		return (String) this.getFieldHandler().readObject(this, "itemCode", itemCode);
	}

	public void $javassist_write_itemCode(String itemCode) {
		if (this.getFieldHandler() == null) {
			this.itemCode = itemCode;
			return;
		}
		// writeObject receives the old and new values, and its return value is what gets stored.
		// With no handler, setItemCode("A") stores "A" directly.
		this.itemCode = (String) this.getFieldHandler().writeObject(this, "itemCode", this.itemCode, itemCode);
	}

	public String $javassist_read_description() {
		String description = this.description;
		if (this.getFieldHandler() == null) {
			return description;
		}
		return (String) this.getFieldHandler().readObject(this, "description", description);
	}

	public void $javassist_write_description(String description) {
		if (this.getFieldHandler() == null) {
			this.description = description;
			return;
		}
		this.description = (String) this.getFieldHandler().writeObject(this, "description", this.description, description);
	}

	/**
	 * A null isOperator is returned as null, not zero, so unboxing is left to callers.
	 */
	public Integer $javassist_read_isOperator() {
		Integer isOperator = this.isOperator;
		if (this.getFieldHandler() == null) {
			return isOperator;
		}
		return (Integer) this.getFieldHandler().readObject(this, "isOperator", isOperator);
	}

	public void $javassist_write_isOperator(Integer isOperator) {
		if (this.getFieldHandler() == null) {
			this.isOperator = isOperator;
			return;
		}
		this.isOperator = (Integer) this.getFieldHandler().writeObject(this, "isOperator", this.isOperator, isOperator);
	}

	public Integer $javassist_read_autoEvaluated() {
		Integer autoEvaluated = this.autoEvaluated;
		if (this.getFieldHandler() == null) {
			return autoEvaluated;
		}
		return (Integer) this.getFieldHandler().readObject(this, "autoEvaluated", autoEvaluated);
	}

	public void $javassist_write_autoEvaluated(Integer autoEvaluated) {
		if (this.getFieldHandler() == null) {
			this.autoEvaluated = autoEvaluated;
			return;
		}
		// The cast requires writeObject to return an Integer or null; any other type would throw
		// ClassCastException.
		this.autoEvaluated = (Integer) this.getFieldHandler().writeObject(this, "autoEvaluated", this.autoEvaluated, autoEvaluated);
	}
}
