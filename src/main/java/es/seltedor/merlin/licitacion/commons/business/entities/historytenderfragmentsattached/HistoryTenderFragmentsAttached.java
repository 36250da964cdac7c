/*
 * Holds a historical copy of an attached-document fragment: the fields of
 * TendersFragmentsAttachedBase plus the tenderId it is filed under. The two-argument constructor
 * builds one from a live TendersFragmentsAttached. HistoryTenderFragmentsAttachedDaoHibernate
 * saves these objects and finds them by tenderId together with the copied key fields.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.historytenderfragmentsattached;

import es.seltedor.merlin.licitacion.commons.business.entities.tenderfragmentsattached.TendersFragmentsAttached;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderfragmentsattached.TendersFragmentsAttachedBase;

import java.io.Serializable;

public class HistoryTenderFragmentsAttached extends TendersFragmentsAttachedBase implements Serializable {

	private static final long serialVersionUID = 1L;
	
	
	private Long tenderId; 


    public HistoryTenderFragmentsAttached() {
    	super();
    }

    /**
     * Copies sobre, idDocumento, puestoComponente, idExpediente, cifEmp, fragmento and
     * orderFragment through the inherited setters, after the implicit no-argument super call. tf
     * must be non-null because every value is read from it.
     */
    public HistoryTenderFragmentsAttached(Long tenderId, TendersFragmentsAttached tf){
    	this.setTenderId(tenderId);
    	this.setSobre(tf.getSobre());
    	this.setIdDocumento(tf.getIdDocumento());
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

    
   
    /**
     * The base class's own text is nested inside the brackets after tenderId.
     */
    public String toString() {
    	StringBuilder builder = new StringBuilder();
    	builder.append("HistoryTenderFragmentsAttached [tenderId=");
    	builder.append(this.tenderId);
    	builder.append(", ");
    	builder.append(super.toString());
    	builder.append("]");
    	return builder.toString();
    }
    
	
}
