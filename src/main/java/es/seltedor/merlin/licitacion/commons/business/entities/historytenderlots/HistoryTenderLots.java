/*
 * Holds a copy of one lot row of a tender submission, tied to a history record through tenderId.
 * The two-argument constructor reads each lot field from a live TenderLots and writes it through
 * the inherited TenderLotsBase setters, then stamps the given tenderId. The no-argument
 * constructor leaves every field at its default. toString puts the tenderId ahead of the base
 * class's own text.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.historytenderlots;

import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.TenderLots;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderlots.TenderLotsBase;

import java.io.Serializable;

/**
 * Almace el detalle de envio y eventos de la presentación de ofertas
 */
public class HistoryTenderLots extends TenderLotsBase implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The only field this class adds. It is one of the five values the DAO uses to find a lot
	 * copy, alongside codigoLote, idExpediente, cifEmp and variante.
	 */
	private Long tenderId;

	public HistoryTenderLots() {
		super();
	}
	
	/**
	 * tl is only read through its getters and is never kept, so a null tl fails with
	 * NullPointerException on the first getter call. tenderId is stored as given, even when it is
	 * null.
	 */
	public HistoryTenderLots(Long tenderId, TenderLots tl) {
		
		super();
		
		this.setTenderId(tenderId);

		// The lot's own key values come first; together with tenderId they make up the five values
		// that findByPrimaryKey and findByCriteria filter on.
		this.setCodigoLote(tl.getCodigoLote());
        this.setIdExpediente(tl.getIdExpediente());
        this.setCifEmp(tl.getCifEmp());
        this.setVariante(tl.getVariante());
        this.setIndAdjudicacion(tl.getIndAdjudicacion());
        this.setPlazoEjecTipo(tl.getPlazoEjecTipo());
        this.setPlazoEjecAnt(tl.getPlazoEjecAnt());
        this.setPlazoEjecFecha(tl.getPlazoEjecFecha());
        this.setFecAdjudicacion(tl.getFecAdjudicacion());
        this.setCalificacionPlic(tl.getCalificacionPlic());
        this.setMotivoPlicas(tl.getMotivoPlicas());
        this.setImpAdjudicado(tl.getImpAdjudicado());
        this.setImpOfertado(tl.getImpOfertado());
        this.setImpOfertadoIVA(tl.getImpOfertadoIVA());
        this.setStrictScore(tl.getStrictScore());
        this.setCodCalificacion(tl.getCodCalificacion());
        this.setMotivo(tl.getMotivo());
        this.setFecSubsanacion(tl.getFecSubsanacion());
        this.setNumRegSubs(tl.getNumRegSubs());
        this.setFecRegSubs(tl.getFecRegSubs());
        this.setSubjectiveScore(tl.getSubjectiveScore());
        this.setOfertaTemeraria(tl.getOfertaTemeraria());
        this.setOpenEvaluationTec(tl.getOpenEvaluationTec());
        this.setOpenEvaluationEcon(tl.getOpenEvaluationEcon());
        this.setImpAdjudicadoIVA(tl.getImpAdjudicadoIVA());
	}

	public Long getTenderId() {
		return tenderId;
	}

	public void setTenderId(Long tenderId) {
		this.tenderId = tenderId;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// The base class text is wrapped after the tenderId, so one log line shows both the
		// history link and the copied lot fields.
		builder.append("HistoryTendersLots [tenderId=");
		builder.append(tenderId);
		builder.append(", ");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}

}
