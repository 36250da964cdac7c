/*
 * Persistent entity that links a criterion id and an item code to a name, a description and two
 * Boolean flags, and is identified by oid. Each public getter and setter goes through a read or
 * write helper. That helper hands the value to an installed FieldHandler, or uses the field
 * directly when none is set. Equality and hashing use only idCriteria, itemCode, name and
 * description, so neither the oid nor the two flags affect them.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.formulaItemCriteria;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class FormulaItemCriteria implements Serializable, PersistentObject, FieldHandled {

    private static final long serialVersionUID = 1L;
    /**
     * Identifier returned by getPrimaryKey; equals ignores it, so a new instance with the same
     * four compared values equals a stored one.
     */
    private Long oid;
    private Long idCriteria;
    private String itemCode;
    private String name;
    private String description;
    /**
     * Neither flag takes part in equals or hashCode, so two objects that differ only here compare
     * equal.
     */
    private Boolean criterioEconomico;
    private Boolean incluyeImpuesto;
        
    public Long getOid() {
		return $javassist_read_oid();
	}

	public void setOid(Long oid) {
		$javassist_write_oid(oid);
	}

	public Long getIdCriteria() {
		return $javassist_read_idCriteria();
	}

	public void setIdCriteria(Long idCriteria) {
		$javassist_write_idCriteria(idCriteria);
	}

	public String getItemCode() {
		return $javassist_read_itemCode();
	}

	public void setItemCode(String itemCode) {
		$javassist_write_itemCode(itemCode);
	}

	public String getName() {
		return $javassist_read_name();
	}

	public void setName(String name) {
		$javassist_write_name(name);
	}

	public String getDescription() {
		return $javassist_read_description();
	}

	public void setDescription(String description) {
		$javassist_write_description(description);
	}

	/**
	 * Reads oid through its helper rather than the field, so an installed handler also sees this
	 * access.
	 */
	public Serializable getPrimaryKey() {
        return $javassist_read_oid();
    }

    /**
     * Compares idCriteria, itemCode, name and description pairwise with
     * BasicTypesOperations.equals, reading both sides through their helpers; any argument that is
     * not a FormulaItemCriteria, including null, fails instanceof and gives false.
     */
    public boolean equals(Object o) {
        boolean equals = false;

        if (o instanceof FormulaItemCriteria) {
            FormulaItemCriteria f = (FormulaItemCriteria) o;
            if (BasicTypesOperations.equals(f.$javassist_read_idCriteria(), $javassist_read_idCriteria()) && BasicTypesOperations.equals(f.$javassist_read_itemCode(), $javassist_read_itemCode()) && BasicTypesOperations.equals(f.$javassist_read_name(), $javassist_read_name()) && BasicTypesOperations.equals(f.$javassist_read_description(), $javassist_read_description())) {
                equals = true;
            }
        }

        return equals;
    }

    /**
     * Hashes the same four values in the same order that equals compares, so equal objects get
     * equal hashes; Arrays.hashCode counts a null element as 0.
     */
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] { $javassist_read_idCriteria(), $javassist_read_itemCode(), $javassist_read_name(), $javassist_read_description() });
    }

	public Boolean getCriterioEconomico() {
		return $javassist_read_criterioEconomico();
	}

	public void setCriterioEconomico(Boolean criterioEconomico) {
		$javassist_write_criterioEconomico(criterioEconomico);
	}

	public Boolean getIncluyeImpuesto() {
		return $javassist_read_incluyeImpuesto();
	}

	public void setIncluyeImpuesto(Boolean incluyeImpuesto) {
		$javassist_write_incluyeImpuesto(incluyeImpuesto);
	}

    /**
     * Transient, so it is not serialized: a deserialized instance starts with a null handler, and
     * every helper then reads and writes the fields directly until setFieldHandler is called.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    public FieldHandler getFieldHandler() {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    /**
     * Each helper calls getFieldHandler on every access, so a handler set here applies to all
     * later reads and writes of this instance.
     */
    public void setFieldHandler(FieldHandler handler) {
        $JAVASSIST_READ_WRITE_HANDLER = handler;
    }

    /**
     * Read pattern shared by the helpers below: copy the field and return it when no handler is
     * set; otherwise return what readObject gives back for this object, the literal field name and
     * the current value, cast to the field's type.
     */
    public Long $javassist_read_oid() {
        Long _javassist_v = this.oid;
        if(this.getFieldHandler() == null) { return _javassist_v; }
        return (Long)this.getFieldHandler().readObject(this,"oid",_javassist_v);
    }

    /**
     * Write pattern shared by the helpers: without a handler, store the new value; with one, pass
     * the old and new values to writeObject and store its result, which may differ from the
     * argument.
     */
    public void $javassist_write_oid(Long _javassist_v) {
            if(this.getFieldHandler() == null) {
                    this.oid = _javassist_v;
                    return;
            }
            this.oid = (Long)this.getFieldHandler().writeObject(this,"oid",this.oid,_javassist_v);
    }

    /**
     * The string passed to the handler in each helper pair must match the field it guards, here
     * idCriteria.
     */
    public Long $javassist_read_idCriteria() {
        Long _javassist_v = this.idCriteria;
        if(this.getFieldHandler() == null) { return _javassist_v; }
        return (Long)this.getFieldHandler().readObject(this,"idCriteria",_javassist_v);
    }

    public void $javassist_write_idCriteria(Long _javassist_v) {
            if(this.getFieldHandler() == null) {
                    this.idCriteria = _javassist_v;
                    return;
            }
            this.idCriteria = (Long)this.getFieldHandler().writeObject(this,"idCriteria",this.idCriteria,_javassist_v);
    }

    public String $javassist_read_itemCode() {
        String _javassist_v = this.itemCode;
        if(this.getFieldHandler() == null) { return _javassist_v; }
        return (String)this.getFieldHandler().readObject(this,"itemCode",_javassist_v);
    }

    public void $javassist_write_itemCode(String _javassist_v) {
            if(this.getFieldHandler() == null) {
                    this.itemCode = _javassist_v;
                    return;
            }
            this.itemCode = (String)this.getFieldHandler().writeObject(this,"itemCode",this.itemCode,_javassist_v);
    }

    public String $javassist_read_name() {
        String _javassist_v = this.name;
        if(this.getFieldHandler() == null) { return _javassist_v; }
        return (String)this.getFieldHandler().readObject(this,"name",_javassist_v);
    }

    public void $javassist_write_name(String _javassist_v) {
            if(this.getFieldHandler() == null) {
                    this.name = _javassist_v;
                    return;
            }
            this.name = (String)this.getFieldHandler().writeObject(this,"name",this.name,_javassist_v);
    }

    public String $javassist_read_description() {
        String _javassist_v = this.description;
        if(this.getFieldHandler() == null) { return _javassist_v; }
        return (String)this.getFieldHandler().readObject(this,"description",_javassist_v);
    }

    public void $javassist_write_description(String _javassist_v) {
            if(this.getFieldHandler() == null) {
                    this.description = _javassist_v;
                    return;
            }
            this.description = (String)this.getFieldHandler().writeObject(this,"description",this.description,_javassist_v);
    }

    public Boolean $javassist_read_criterioEconomico() {
        Boolean _javassist_v = this.criterioEconomico;
        if(this.getFieldHandler() == null) { return _javassist_v; }
        return (Boolean)this.getFieldHandler().readObject(this,"criterioEconomico",_javassist_v);
    }

    public void $javassist_write_criterioEconomico(Boolean _javassist_v) {
            if(this.getFieldHandler() == null) {
                    this.criterioEconomico = _javassist_v;
                    return;
            }
            this.criterioEconomico = (Boolean)this.getFieldHandler().writeObject(this,"criterioEconomico",this.criterioEconomico,_javassist_v);
    }

    public Boolean $javassist_read_incluyeImpuesto() {
        Boolean _javassist_v = this.incluyeImpuesto;
        if(this.getFieldHandler() == null) { return _javassist_v; }
        return (Boolean)this.getFieldHandler().readObject(this,"incluyeImpuesto",_javassist_v);
    }

    public void $javassist_write_incluyeImpuesto(Boolean _javassist_v) {
            if(this.getFieldHandler() == null) {
                    this.incluyeImpuesto = _javassist_v;
                    return;
            }
            this.incluyeImpuesto = (Boolean)this.getFieldHandler().writeObject(this,"incluyeImpuesto",this.incluyeImpuesto,_javassist_v);
    }
}
