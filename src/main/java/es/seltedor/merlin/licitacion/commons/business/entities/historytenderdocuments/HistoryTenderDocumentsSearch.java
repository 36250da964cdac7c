package es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocuments;

import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocuments.TendersDocumentsSearch;

/**
 * Clase que encapsula el criterio de búsqueda para del histórico de documentos asociados a la oferta del expediente.
 */
public class HistoryTenderDocumentsSearch  extends TendersDocumentsSearch {	

	/** Identificador de la oferta */
	private Long tenderId;

	/** Tipos de operaciones */
	private String[] historyType;

	/**
	 * Método que obtiene el identificador de la oferta.
	 * @return identificador de la oferta.
	 */
	public Long getTenderId() {
		return tenderId;
	}

	/**
	 * Método que asingna el identificador de la oferta.
	 * @param tenderId identificador de la oferta.
	 */
	public void setTenderId(final Long tenderId) {
		this.tenderId = tenderId;
	}

	/**
	 * Método que obtiene las operaciones para las que se quiere ver el histórico de operaciones.
	 * @return Opearaciones para las que se quiere ver el histórico de operaciones.
	 */
	public String[] getHistoryType() {
		return this.historyType;
	}
	
	/**
	 * Método que asigna las operaciones para las que se quiere ver el histórico de operaciones.
	 * @param historyType operaciones para las que se quiere ver el histórico de operaciones.
	 */
	public void setHistoryType(final String[] historyType) {
		// Keeps the caller's array reference, so later changes to that array show in this
		// criterion.
		this.historyType = historyType;
	}	
	
	/**
	 * @inheritDoc
	 */
	public String toString(){
		// Omits super.toString(), so inherited search criteria do not appear.
		return new StringBuilder("HistoryTenderDocumentsSearch [tenderId=")
		.append( this.tenderId ).append(", historyType=")
		.append(java.util.Arrays.toString(this.historyType))
		.append("]").toString();
	}

}
