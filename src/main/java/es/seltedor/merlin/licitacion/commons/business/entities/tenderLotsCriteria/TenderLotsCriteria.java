/*
 * Holds the score a company (cifEmp) obtained for one valuation criterion and variant, as a
 * Hibernate entity whose field access can be intercepted. Every public getter and setter delegates
 * to a matching $javassist_read_ or $javassist_write_ method. These touch the field directly while
 * no FieldHandler is installed, and otherwise pass the value through the handler under the
 * property's name. Hibernate supplies the handler through setFieldHandler, so the object behaves
 * as a plain bean until that call.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderLotsCriteria;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * FieldHandled is the Hibernate javassist contract through which the persistence layer installs
 * the handler that every accessor below consults.
 */
public class TenderLotsCriteria implements Serializable, PersistentObject, FieldHandled {

    private static final long serialVersionUID = 1L;

    /**
     * Identificador
     */
    private Long oid;
    
    /**
     * Cif empresa
     */
    private String cifEmp;

    /**
     * Variante
     */
    private Integer variante;

    /**
     * Score obtenido
     */
    private Double score;
    
    /**
     * Id del criterio de valoración
     */
    private Long idCriteria;
    
    /**
     * Tipo de modificación de la puntuación
     */
    private OverwriteScoreTypeEnum cambioEnValorAutomatico;
    
    //Implementación del patrón Observer, utilizado para la gestión de la carga perezosa
    /**
	 * Field manipulador de persistencia javassist
	 */
	private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

	/**
	 * devuelve el oid
	 * @return Long 
	 */
    public Long getOid() {return $javassist_read_oid();}
    
    /**
     * Modifica el valor del oid 
     * @param oid 
     */
    public void setOid(Long oid){$javassist_write_oid(oid);}
    
    /**
	 * devuelve el cif de la empresa
	 * @return String 
	 */
    public String getCifEmp() {return $javassist_read_cifEmp();}
    
    /**
     * Modifica el valor del cifEmp
     * @param cifEmp 
     */
    public void setCifEmp(String cifEmp){$javassist_write_cifEmp(cifEmp);}

    /**
     * Variante actual
     * @return 
     */
    public Integer getVariante() {
        // Reading through the accessor instead of the field lets an installed handler supply or
        // replace the value before it is returned.
        return $javassist_read_variante();
    }

    /**
     * Modificar variante
     * @param variante 
     */
    public void setVariante(Integer variante) {
       // The setter also goes through the write accessor, so a handler sees each assignment.
       $javassist_write_variante(variante);
    }
    
    /**
     * Score
     * @return 
     */
    public Double getScore() {
        return $javassist_read_score();
    }

    /**
     * Score
     * @param score 
     */
    public void setScore(Double score) {
        $javassist_write_score(score);
    }

    /**
     * Devuelve la clave de la entidad
     * @return 
     */
    @Override
    public Serializable getPrimaryKey() {
    	// The primary key is oid, read through the same accessor as getOid, so both return the
    	// same value.
    	return $javassist_read_oid();
    }

    /**
     * Id del criterio de valoración
     * @return 
     */
    public Long getIdCriteria() {
        return $javassist_read_idCriteria();
    }

    /**
     * Id del criterio de valoración
     * @param idCriteria 
     */
    public void setIdCriteria(Long idCriteria) {
        $javassist_write_idCriteria(idCriteria);
    }
    
    /**
     * Takes one of the OverwriteScoreTypeEnum constants SIN_MODIFICAR, AUTOMATICA or MANUAL, or
     * null, which is stored as given.
     */
    public void setCambioEnValorAutomatico(OverwriteScoreTypeEnum cambioEnValorAutomatico) {
        $javassist_write_cambioEnValorAutomatico(cambioEnValorAutomatico);
    }

    public OverwriteScoreTypeEnum getCambioEnValorAutomatico() {
        return $javassist_read_cambioEnValorAutomatico();
    }
	
	//Implementación de los métodos relacionados con el patrón Observer para la carga diferida de objetos
	/* (non-Javadoc)
	 * @see org.hibernate.bytecode.javassist.FieldHandled#getFieldHandler()
	 */
	public FieldHandler getFieldHandler() {
		return $JAVASSIST_READ_WRITE_HANDLER;
	}

	/* (non-Javadoc)
	 * @see org.hibernate.bytecode.javassist.FieldHandled#setFieldHandler(org.hibernate.bytecode.javassist.FieldHandler)
	 */
	public void setFieldHandler(FieldHandler handler) {
		// The handler field is transient, so a deserialized copy has none, and its accessors fall
		// back to the raw fields until a handler is set again.
		$JAVASSIST_READ_WRITE_HANDLER = handler;
	}

	/**
	 * With a handler present, readObject receives this object, the property name and the current
	 * field value. Whatever it returns is what the getter yields, and the field itself is left
	 * unchanged on read.
	 */
	public Long $javassist_read_oid() {
		Long result = this.oid;
		if (this.getFieldHandler() != null) {
			result = (Long) this.getFieldHandler().readObject(this, "oid",result);
		}
		return result;
	}
	
	/**
	 * writeObject receives both the old and the new value, and its return value is what gets
	 * stored, so a handler can observe or alter the assignment. Without a handler, newVal is
	 * stored as is.
	 */
	public void $javassist_write_oid(Long newVal) {
		if (this.getFieldHandler() == null) {
			this.oid = newVal;
		} else {
			this.oid= (Long) this.getFieldHandler().writeObject(this, "oid",this.oid, newVal);
		}
	}
	
	public String $javassist_read_cifEmp() {
		String result = this.cifEmp;
		if (this.getFieldHandler() != null) {
			result = (String) this.getFieldHandler().readObject(this, "cifEmp",result);
		}
		return result;
	}
	
	public void $javassist_write_cifEmp(String newVal) {
		if (this.getFieldHandler() == null) {
			this.cifEmp = newVal;
		} else {
			this.cifEmp= (String) this.getFieldHandler().writeObject(this, "cifEmp",this.cifEmp, newVal);
		}
	}
		
    /**
     * Same read pattern as oid, keyed by the string "variante", which is how the handler tells the
     * properties apart.
     */
    public Integer $javassist_read_variante() {
        Integer result = this.variante;
        if (this.getFieldHandler() != null) {
            result = (Integer) this.getFieldHandler().readObject(this, "variante", result);
        }
        return result;
    }

    public void $javassist_write_variante(Integer newVal) {
        if (this.getFieldHandler() == null) {
            this.variante = newVal;
        } else {
            this.variante = (Integer) this.getFieldHandler().writeObject(this, "variante", this.variante, newVal);
        }
    }
		
    public Double $javassist_read_score() {
        Double result = this.score;
        if (this.getFieldHandler() != null) {
            result = (Double) this.getFieldHandler().readObject(this, "score", result);
        }
        return result;
    }

    /**
     * Example: with a handler installed, setScore(7.5) calls writeObject(this, "score", oldScore,
     * 7.5), and score then holds the handler's return value, not 7.5 directly.
     */
    public void $javassist_write_score(Double newVal) {
        if (this.getFieldHandler() == null) {
            this.score = newVal;
        } else {
            this.score = (Double) this.getFieldHandler().writeObject(this, "score", this.score, newVal);
        }
    }
    
    /**
     * The idCriteria accessors follow the same null-handler check, so reads and writes behave the
     * same before and after Hibernate installs the handler.
     */
    public Long $javassist_read_idCriteria() {
        Long result = this.idCriteria;
        if (this.getFieldHandler() != null) {
            result = (Long) this.getFieldHandler().readObject(this, "idCriteria", result);
        }
        return result;
    }

    public void $javassist_write_idCriteria(Long newVal) {
        if (this.getFieldHandler() == null) {
            this.idCriteria = newVal;
        } else {
            this.idCriteria = (Long) this.getFieldHandler().writeObject(this, "idCriteria", this.idCriteria, newVal);
        }
    }
    
    public OverwriteScoreTypeEnum $javassist_read_cambioEnValorAutomatico() {
        OverwriteScoreTypeEnum result = this.cambioEnValorAutomatico;
        if (this.getFieldHandler() != null) {
            result = (OverwriteScoreTypeEnum) this.getFieldHandler().readObject(this, "cambioEnValorAutomatico", result);
        }
        return result;
    }

    /**
     * The cast on the handler's result assumes it returns an OverwriteScoreTypeEnum or null; any
     * other type fails here with ClassCastException.
     */
    public void $javassist_write_cambioEnValorAutomatico(OverwriteScoreTypeEnum newVal) {
        if (this.getFieldHandler() == null) {
            this.cambioEnValorAutomatico = newVal;
        } else {
            this.cambioEnValorAutomatico = (OverwriteScoreTypeEnum) this.getFieldHandler().writeObject(this, "cambioEnValorAutomatico", this.cambioEnValorAutomatico, newVal);
        }
    }
    
    
}
