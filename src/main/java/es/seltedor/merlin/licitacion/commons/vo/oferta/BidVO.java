/*
 * Holds one bid as it is passed between layers: its identifiers and version, the bidder and proxy,
 * the technical, economic and total scores, award data and the list of criteria values. Each field
 * is filled through its setter and read back unchanged, with no validation or derived values.
 * Instances have a natural order, by company name and then by creation date, so lists of bids can
 * be sorted; toString gives a short one-line dump for logs.
 */
package es.seltedor.merlin.licitacion.commons.vo.oferta;

import es.seltedor.merlin.licitacion.commons.business.entities.criteriabid.CriteriaBid;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;

/**
 * Datos de una Bid.
 */
public class BidVO implements Serializable, Comparable {

	/**
	 * Explicit version id for Java serialization; it must be changed if the field layout changes
	 * incompatibly.
	 */
	private static final long serialVersionUID = 1L;
	private Long idBid;
	private Long versionNumber;
	private Date creationDate;
	private String baja;
	private Integer idExpediente;
	private String cifEmp;
	private String recibirNot;
	private String codigoLote;
	private String codigoVariante;
	private Long idAuction;
	private String nomApoderado;
	private String nifApoderado;
	/**
	 * Scores are boxed Doubles, so null means no score was set; callers that unbox them must check
	 * for null first.
	 */
	private Double puntuacion;
	private Double puntuacionTecnica;
	private Double puntuacionEconomica;
	private Double puntuacionTotal;
	private Integer existePuja;
	private String stringFecha;
	private Integer adjudicado;
	/**
	 * Award date and amounts are kept as preformatted strings, not as dates or numbers, so no
	 * arithmetic or ordering is done on them here.
	 */
	private String fecAdjudicacion;
	private String importeAdjudicado;
	private String importeAdjudicadoIVA;
	private String razonSocial;
	private String motivo;
	private String estadoLote;
	private String fax;
	private List<CriteriaBid> listaCriterios;

	public List<CriteriaBid> getListaCriterios() {
		return listaCriterios;
	}

	public void setListaCriterios(List<CriteriaBid> listaCriterios) {
		// Keeps the caller's list reference rather than a copy, so later changes to that list show
		// through this object.
		this.listaCriterios = listaCriterios;
	}

	public String getRecibirNot() {
		return recibirNot;
	}

	public void setRecibirNot(String recibirNot) {
		this.recibirNot = recibirNot;
	}

	/**
	 * @return the idBid
	 */
	public Long getIdBid() {
		return idBid;
	}

	/**
	 * @param idBid
	 *            the idBid to set
	 */
	public void setIdBid(Long idBid) {
		this.idBid = idBid;
	}

	/**
	 * @return the versionNumber
	 */
	public Long getVersionNumber() {
		return versionNumber;
	}

	/**
	 * @param versionNumber
	 *            the versionNumber to set
	 */
	public void setVersionNumber(Long versionNumber) {
		this.versionNumber = versionNumber;
	}

	/**
	 * @return the creationDate
	 */
	public Date getCreationDate() {
		// Returns the stored Date itself, so a caller that mutates it changes this bid's creation
		// date and its sort position.
		return creationDate;
	}

	/**
	 * @param creationDate
	 *            the creationDate to set
	 */
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	/**
	 * @return the baja
	 */
	public String getBaja() {
		return baja;
	}

	/**
	 * @param baja
	 *            the baja to set
	 */
	public void setBaja(String baja) {
		this.baja = baja;
	}

	/**
	 * @return the idExpediente
	 */
	public Integer getIdExpediente() {
		return idExpediente;
	}

	/**
	 * @param idExpediente
	 *            the idExpediente to set
	 */
	public void setIdExpediente(Integer idExpediente) {
		this.idExpediente = idExpediente;
	}

	/**
	 * @return the cifEmp
	 */
	public String getCifEmp() {
		return cifEmp;
	}

	/**
	 * @param cifEmp
	 *            the cifEmp to set
	 */
	public void setCifEmp(String cifEmp) {
		this.cifEmp = cifEmp;
	}

	/**
	 * @return the codigoLote
	 */
	public String getCodigoLote() {
		return codigoLote;
	}

	/**
	 * @param codigoLote
	 *            the codigoLote to set
	 */
	public void setCodigoLote(String codigoLote) {
		this.codigoLote = codigoLote;
	}

	/**
	 * @return the codigoVariante
	 */
	public String getCodigoVariante() {
		return codigoVariante;
	}

	/**
	 * @param codigoVariante
	 *            the codigoVariante to set
	 */
	public void setCodigoVariante(String codigoVariante) {
		this.codigoVariante = codigoVariante;
	}

	/**
	 * @return the idAuction
	 */
	public Long getIdAuction() {
		return idAuction;
	}

	/**
	 * @param idAuction
	 *            the idAuction to set
	 */
	public void setIdAuction(Long idAuction) {
		this.idAuction = idAuction;
	}

	/**
	 * @return the nomApoderado
	 */
	public String getNomApoderado() {
		return nomApoderado;
	}

	/**
	 * @param nomApoderado
	 *            the nomApoderado to set
	 */
	public void setNomApoderado(String nomApoderado) {
		this.nomApoderado = nomApoderado;
	}

	/**
	 * @return the nifApoderado
	 */
	public String getNifApoderado() {
		return nifApoderado;
	}

	/**
	 * @param nifApoderado
	 *            the nifApoderado to set
	 */
	public void setNifApoderado(String nifApoderado) {
		this.nifApoderado = nifApoderado;
	}

	/**
	 * @return the puntuacion
	 */
	public Double getPuntuacion() {
		return puntuacion;
	}

	/**
	 * @param puntuacion
	 *            the puntuacion to set
	 */
	public void setPuntuacion(Double puntuacion) {
		this.puntuacion = puntuacion;
	}

	/**
	 * @return the existePuja
	 */
	public Integer getExistePuja() {
		return existePuja;
	}

	/**
	 * @param existePuja
	 *            the existePuja to set
	 */
	public void setExistePuja(Integer existePuja) {
		this.existePuja = existePuja;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {

		// Only the ids, bidder and proxy data, the single puntuacion score and adjudicado are
		// written; the other scores, the amounts, fax, reason and criteria list are left out. Null
		// fields print as the text null.
		StringBuilder builder = new StringBuilder();
		builder.append("Bid [idBid = ");
		builder.append(idBid);
		builder.append(" versionNumber = ");
		builder.append(versionNumber);
		builder.append(" creationDate = ");
		builder.append(creationDate);
		builder.append(" baja = ");
		builder.append(baja);
		builder.append(" idExpediente = ");
		builder.append(idExpediente);
		builder.append(" cifEmp = ");
		builder.append(cifEmp);
		builder.append(" codigoLote = ");
		builder.append(codigoLote);
		builder.append(" codigoVariante = ");
		builder.append(codigoVariante);
		builder.append(" idAuction = ");
		builder.append(idAuction);
		builder.append(" nomApoderado = ");
		builder.append(nomApoderado);
		builder.append(" nifApoderao = ");
		builder.append(nifApoderado);
		builder.append(" puntuacion = ");
		builder.append(puntuacion);
		builder.append(" adjudicado = ");
		builder.append(adjudicado);
		builder.append("]");
		return builder.toString();
	}

	public String getStringFecha() {
		return stringFecha;
	}

	public void setStringFecha(String stringFecha) {
		this.stringFecha = stringFecha;
	}

	/**
	 * Boxed Integer, so an unset award state reads as null; it is the only award field shown by
	 * toString.
	 */
	public Integer getAdjudicado() {
		return adjudicado;
	}

	public void setAdjudicado(Integer adjudicado) {
		this.adjudicado = adjudicado;
	}

	public String getFecAdjudicacion() {
		return fecAdjudicacion;
	}

	public void setFecAdjudicacion(String fecAdjudicacion) {
		this.fecAdjudicacion = fecAdjudicacion;
	}

	public String getImporteAdjudicado() {
		return importeAdjudicado;
	}

	public void setImporteAdjudicado(String importeAdjudicado) {
		this.importeAdjudicado = importeAdjudicado;
	}

	public String getImporteAdjudicadoIVA() {
		return importeAdjudicadoIVA;
	}

	public void setImporteAdjudicadoIVA(String importeAdjudicadoIVA) {
		this.importeAdjudicadoIVA = importeAdjudicadoIVA;
	}

	public String getRazonSocial() {
		return razonSocial;
	}

	public void setRazonSocial(String razonSocial) {
		this.razonSocial = razonSocial;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEstadoLote() {
		return estadoLote;
	}

	public void setEstadoLote(String estadoLote) {
		this.estadoLote = estadoLote;
	}

	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	@Override
	public int compareTo(Object objeto) {
		// Throws ClassCastException if given anything but a BidVO. It throws NullPointerException
		// if given null, because puja.getRazonSocial() runs before any comparison.
		BidVO puja = (BidVO) objeto;
		// ObjectUtils.compare puts a null before any non-null value, so bids with no company name
		// sort first; names compare in String order, which is case-sensitive.
		int resultado = ObjectUtils.compare(this.getRazonSocial(), puja.getRazonSocial());
		// Creation date breaks ties: for two bids of the same company dated 10:00 and 11:00, the
		// 10:00 one sorts first. Two bids with equal name and date compare as 0, so a sorted set
		// using this order keeps only one of them.
		if (resultado == 0) {
			return ObjectUtils.compare(getCreationDate(), puja.getCreationDate());
		} else {
			return resultado;
		}
	}

	/**
	 * Technical and economic scores are stored apart from the total; nothing here derives
	 * puntuacionTotal from them, so each must be set on its own.
	 */
	public Double getPuntuacionTecnica() {
		return puntuacionTecnica;
	}

	public void setPuntuacionTecnica(Double puntuacionTecnica) {
		this.puntuacionTecnica = puntuacionTecnica;
	}

	public Double getPuntuacionEconomica() {
		return puntuacionEconomica;
	}

	public void setPuntuacionEconomica(Double puntuacionEconomica) {
		this.puntuacionEconomica = puntuacionEconomica;
	}

	public Double getPuntuacionTotal() {
		return puntuacionTotal;
	}

	public void setPuntuacionTotal(Double puntuacionTotal) {
		this.puntuacionTotal = puntuacionTotal;
	}

}
