/*
 * Persistent entity holding one Double score linked by id to a formula item criterion and a tender
 * lot criterion. Every field starts as null, and the oid is both the entity's identity and the key
 * it reports through PersistentObject.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.formulaitemvalue;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;

public class FormulaItemValue implements Serializable, PersistentObject {

	
    private static final long serialVersionUID = 1L;

    private Long oid = null;
    private Long idTenderLotsCriteria = null;
    private Long idFormulaItemCriteria = null;
    private Double value =  null;
    

    public Long getOid()
    { 
        return this.oid;
    }
    
    public void setOid(Long oid)
    {
        this.oid = oid;
    }
    
	public Long getIdTenderLotsCriteria() {
		return idTenderLotsCriteria;
	}

	public void setIdTenderLotsCriteria(Long idTenderLotsCriteria) {
		this.idTenderLotsCriteria = idTenderLotsCriteria;
	}

	public Long getIdFormulaItemCriteria() {
		return idFormulaItemCriteria;
	}
	
	public void setIdFormulaItemCriteria(Long idFormulaItemCriteria) {
		this.idFormulaItemCriteria = idFormulaItemCriteria;
	}

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}
	
	
	/**
	 * Returns the oid unchanged, so the key stays null until setOid has been called.
	 */
	@Override
	public Serializable getPrimaryKey(){
	        return oid;
	    }
	

}
