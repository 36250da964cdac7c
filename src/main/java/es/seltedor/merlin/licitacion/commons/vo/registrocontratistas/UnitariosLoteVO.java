/*
 * Holds one unit-price concept of a lot: a code, a text and a maximum unit amount kept as a
 * Double. toString prints the three values.
 */
package es.seltedor.merlin.licitacion.commons.vo.registrocontratistas;

import java.io.Serializable;

public class UnitariosLoteVO implements Serializable {
	
	
	private String codigoConceptoLote;
	
	private String conceptoLote;
	
	/**
	 * A Double object, so it may be null. toString then shows impmaxPrecioUniLote=null, and it
	 * prints this value without quotes, unlike the two strings.
	 */
	private Double impmaxPrecioUniLote;
	
	public UnitariosLoteVO() {}
	
	/**
	 * Stores the three arguments unchanged, with no check on the amount.
	 */
	public UnitariosLoteVO(String codigoConceptoLote, String conceptoLote, Double impmaxPrecioUniLote) {
		this.codigoConceptoLote = codigoConceptoLote;
		this.conceptoLote = conceptoLote;
		this. impmaxPrecioUniLote = impmaxPrecioUniLote;
	}
	
	public String getCodigoConceptoLote() {
		return codigoConceptoLote;
	}
	public String getConceptoLote() {
		return conceptoLote;
	}
	public Double getImpmaxPrecioUniLote() {
		return impmaxPrecioUniLote;
	}
	public void setCodigoConceptoLote(String codigoConceptoLote) {
		this.codigoConceptoLote = codigoConceptoLote;
	}
	public void setConceptoLote(String conceptoLote) {
		this.conceptoLote = conceptoLote;
	}
	public void setImpmaxPrecioUniLote(Double impmaxPrecioUniLote) {
		this. impmaxPrecioUniLote =  impmaxPrecioUniLote;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("UnitariosLoteVO");
		sb.append("{codigoConceptoLote='").append(codigoConceptoLote).append('\'');
		sb.append(", conceptoLote='").append(conceptoLote).append('\'');
		sb.append(", impmaxPrecioUniLote=").append(impmaxPrecioUniLote);
		sb.append('}');
		return sb.toString();
	}
}
