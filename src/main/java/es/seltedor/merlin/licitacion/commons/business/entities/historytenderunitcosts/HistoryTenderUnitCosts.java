package es.seltedor.merlin.licitacion.commons.business.entities.historytenderunitcosts;

import es.seltedor.merlin.licitacion.commons.business.entities.tenderunitcosts.TenderUnitCosts;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderunitcosts.TenderUnitCostsBase;

import java.io.Serializable;

/**
 * Clase HistoryTenderUnitCosts que hereda de TenderUnitCostsBase
 * que representa las unidades de concepto (lote, conc, variante, etc)
 * para una oferta guardadas en histórico.
 */
public class HistoryTenderUnitCosts extends TenderUnitCostsBase
implements Serializable {
	
	/**
	 * Kept fixed so instances serialized earlier stay readable while the class shape does not
	 * change.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Identificador de la oferta 
	 * */
	private Long tenderId;
	
	/**
	 * Constructor por defecto de la clase HistoryTenderUnitCosts
	 */
	public HistoryTenderUnitCosts() {
		super();
	}
	
	
	/**
	 * Constructor con parámetros de la clase HistoryTenderUnitCosts
	 * 
	 * @param id_sobre Identificador de la oferta
	 * @param tuc unidades de concepto de las que se copian los atributos
	 */
	public HistoryTenderUnitCosts(Long id_sobre, TenderUnitCosts tuc) {
		super();
		// tuc must not be null, since every base attribute below is read from it. The tender id
		// comes from id_sobre, not from tuc.
		this.setTenderId(id_sobre);
		this.setIdExpediente(tuc.getIdExpediente());
		this.setCifEmp(tuc.getCifEmp());
		this.setCodigoLote(tuc.getCodigoLote());
		this.setVariante(tuc.getVariante());
		this.setCodigoConcepto(tuc.getCodigoConcepto());
		this.setConcepto(tuc.getConcepto());
		this.setImpOfertado(tuc.getImpOfertado());
	}	
	
	public Long getTenderId() {
		return tenderId;
	}
	
	public void setTenderId(Long tenderId) {
		this.tenderId = tenderId;
	}

	
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append( "HistoryTenderUnitCosts" );
		builder.append( " [tenderId=" ).append( this.tenderId ).append( ", " );
		// Base fields are appended through super.toString(), so they appear after tenderId inside
		// the same brackets.
		builder.append( super.toString() ).append( "]" );
		return builder.toString();
	}
	
	
}
