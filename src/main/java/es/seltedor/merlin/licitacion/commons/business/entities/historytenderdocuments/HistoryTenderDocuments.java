package es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocuments;

import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocuments.TendersDocuments;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocuments.TendersDocumentsBase;

import java.io.Serializable;

/**
 * Histórico de los documentos asociados a una oferta.
 */
public class HistoryTenderDocuments extends TendersDocumentsBase implements Serializable{

	/**
	 * Changing this value stops earlier serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 1L;
	
	/** identificador de la oferta */
	private Long tenderId;
	
	
	/**
	 * Constructor por defecto.
	 */
	public HistoryTenderDocuments(){		
	}
	
	/**
	 * Constructor de la clase.
	 * @param tenderId Id. de la oferta.
	 * @param td Valor pojo de la tabla de documentos de la oferta del expediente.
	 */
	public HistoryTenderDocuments(final Long tenderId, final TendersDocuments td ){
		// Copies every field of the TendersDocuments and adds the tender id. A field added to the
		// base class is not copied unless listed here. td must not be null, or the first getter
		// throws NullPointerException.
		this.setTenderId(tenderId);
		
		this.setIdExpediente(td.getIdExpediente());
		this.setCifEmp(td.getCifEmp());
		this.setSobre(td.getSobre());
		
		this.setCont(td.getCont());
		this.setNomDoc(td.getNomDoc());
		this.setUbicacion(td.getUbicacion());
		this.setTamano(td.getTamano());
		this.setFecUltAct(td.getFecUltAct());
		this.setFirmaLicitador(td.getFirmaLicitador());
		this.setNombreLicitador(td.getNombreLicitador());
		this.setDniLicitador(td.getDniLicitador());
		this.setTimestamp(td.getTimestamp());
		this.setOcsp(td.getOcsp());
		this.setOidDocument(td.getOidDocument());
		this.setDoc(td.getDoc());
		this.setIdRepudio(td.getIdRepudio());
		this.setVersionDocument(td.getVersionDocument());
		this.setCypher(td.getCypher());
		this.setUpload(td.getUpload());
		this.setHashDocument(td.getHashDocument());
	}
	
	/**
	 * Método que obtiene el id. de oferta.
	 * @return Id. de oferta.
	 */
	public Long getTenderId() {
		return tenderId;
	}

	/**
	 * Método que asigna el id. de oferta.
	 * @param tenderId Id. de oferta.
	 */
	public void setTenderId(Long tenderId) {
		this.tenderId = tenderId;
	}
	
	
	/**
	 * @inheritDoc
	 */
	public String toString(){
		// Output wraps super.toString(), so the inherited fields appear after tenderId.
		return new StringBuilder("HistoryTendersDocuments [tenderId=")
			.append(this.tenderId).append(", ").append( super.toString())
			.append("]").toString();
	}

}
