/*
 * Holds a historical copy of a tender fragment: the fields of TendersFragmentsBase plus the
 * tenderId it is filed under. The two-argument constructor builds one from a live
 * TendersFragments. The Hibernate DAO in the repository package saves and queries these objects by
 * tenderId together with the copied key fields.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.historytenderfragments;

import es.seltedor.merlin.licitacion.commons.business.entities.tenderfragments.TendersFragments;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderfragments.TendersFragmentsBase;

import java.io.Serializable;

public class HistoryTenderFragments extends TendersFragmentsBase implements Serializable {

	private static final long serialVersionUID = 1L;
	
	
	private Long tenderId; 


    public HistoryTenderFragments() {
    	super();
    }

    /**
     * Copies sobre, cont, puestoComponente, idExpediente, cifEmp, fragmento and orderFragment
     * through the inherited setters, after the implicit no-argument super call. tf must be
     * non-null because every value is read from it.
     */
    public HistoryTenderFragments(Long tenderId, TendersFragments tf){
    	this.setTenderId(tenderId);
    	this.setSobre(tf.getSobre());
    	this.setCont(tf.getCont());
    	this.setPuestoComponente(tf.getPuestoComponente());
    	this.setIdExpediente(tf.getIdExpediente());
    	this.setCifEmp(tf.getCifEmp());
    	this.setFragmento(tf.getFragmento());
    	this.setOrderFragment(tf.getOrderFragment());
    }
    
    
    public Long getTenderId() {
        return tenderId;
    }

    public void setTenderId(Long tenderId) {
        this.tenderId = tenderId;
    }

    
   
    public String toString() {
    	StringBuilder builder = new StringBuilder();
    	builder.append("HistoryTenderFragments [tenderId=");
    	builder.append(this.tenderId);
    	builder.append(", ");
    	builder.append(super.toString());
    	builder.append("]");
    	return builder.toString();
    }
    
	
}
