package es.seltedor.merlin.licitacion.commons.business.entities.historytendertickets;

import es.seltedor.merlin.licitacion.commons.business.entities.tendertickets.TenderTicketsSearch;

/**
 * Clase que encapsula el criterio de búsqueda del histórico de justificantes de la oferta.
 */
public class HistoryTenderTicketsSearch extends TenderTicketsSearch {

	/** Identificador de la oferta */
	private Long tenderId;

	/**
	 * Método que obtiene el identificador de la oferta.
	 * @return identificador de la oferta.
	 */
	public Long getTenderId() {
		return tenderId;
	}

	/**
	 * Método que asigna el identificador de la oferta.
	 * @param tenderId identificador de la oferta.
	 */
	public void setTenderId(final Long tenderId) {
		this.tenderId = tenderId;
	}
}
