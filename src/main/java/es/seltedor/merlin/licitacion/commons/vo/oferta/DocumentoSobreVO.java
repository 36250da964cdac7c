package es.seltedor.merlin.licitacion.commons.vo.oferta;

import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentupload.TenderDocumentUpload;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Datos de un documento de oferta.
 */
public class DocumentoSobreVO implements Serializable {

	private String contDoc;
	private String contDocForJSP;
	private String nomDoc; // Nombre del documento de oferta
	private String inModelo; // Sobre
	private String nomFich; // Nombre fichero
	private String fechaAct;
	private String nomResponsable; // Nombre participante que sube el fichero
	private String size; // Tamaño en bytes
	private Integer callId;
	/**
	 * Holds the whole content by reference. equals and hashCode read every byte, so large
	 * documents make both calls proportionally slower.
	 */
	private byte[] documento;
	private String fragmentos; // Partes en que esta troceado el documento
	private String tipoOferta;
	private String aptdoPliego;
	private boolean upload;
	private boolean cypher;
	private String hashDoc;
	private String path;
	private Long tenderId;
	private String tendererTin;
	private String offerSubmit;
	private String denominacion;
	private Boolean esHistorico;
	private List<TenderDocumentUpload> listaSubidas;

	public Boolean getEsHistorico() {
		return esHistorico;
	}

	public void setEsHistorico(Boolean esHistorico) {
		this.esHistorico = esHistorico;
	}

	public String getOfferSubmit() {
		return offerSubmit;
	}

	public void setOfferSubmit(String offerSubmit) {
		this.offerSubmit = offerSubmit;
	}

	/**
	 * @return the contDoc
	 */
	public String getContDoc() {
		return contDoc;
	}

	/**
	 * @param contDoc
	 *            the contDoc to set
	 */
	public void setContDoc(String contDoc) {
		this.contDoc = contDoc;
	}

	/**
	 * @return the nomDoc
	 */
	public String getNomDoc() {
		return nomDoc;
	}

	/**
	 * @param nomDoc
	 *            the nomDoc to set
	 */
	public void setNomDoc(String nomDoc) {
		this.nomDoc = nomDoc;
	}

	/**
	 * @return the inModelo
	 */
	public String getInModelo() {
		return inModelo;
	}

	/**
	 * @param inModelo
	 *            the inModelo to set
	 */
	public void setInModelo(String inModelo) {
		this.inModelo = inModelo;
	}

	/**
	 * @return the nomFich
	 */
	public String getNomFich() {
		// Replaces a null with "" and stores it, so the first read changes the object. nomFich
		// takes part in equals and hashCode, so the hash before and after this call differs when
		// the field was null. An instance put in a HashSet or used as a HashMap key at that point
		// is no longer found afterwards.
		if (nomFich == null)
			nomFich = "";
		return nomFich;
	}

	/**
	 * @param nomFich
	 *            the nomFich to set
	 */
	public void setNomFich(String nomFich) {
		this.nomFich = nomFich;
	}

	/**
	 * @return the fechaAct
	 */
	public String getFechaAct() {
		// Same null-to-"" write-back as getNomFich. fechaAct is not part of equals or hashCode, so
		// only later reads see the change.
		if (fechaAct == null)
			fechaAct = "";
		return fechaAct;
	}

	/**
	 * @param fechaAct
	 *            the fechaAct to set
	 */
	public void setFechaAct(String fechaAct) {
		this.fechaAct = fechaAct;
	}

	/**
	 * @return the nomResponsable
	 */
	public String getNomResponsable() {
		// Same null-to-"" write-back. nomResponsable is not part of equals or hashCode.
		if (nomResponsable == null)
			nomResponsable = "";
		return nomResponsable;
	}

	/**
	 * @param nomResponsable
	 *            the nomResponsable to set
	 */
	public void setNomResponsable(String nomResponsable) {
		this.nomResponsable = nomResponsable;
	}

	/**
	 * @return the size
	 */
	public String getSize() {
		// Same null-to-"" write-back as getNomFich. size is part of equals and hashCode, so the
		// same hash change applies.
		if (size == null)
			size = "";
		return size;
	}

	/**
	 * @param size
	 *            the size to set
	 */
	public void setSize(String size) {
		this.size = size;
	}

	/**
	 * @return the callId
	 */
	public Integer getCallId() {
		return callId;
	}

	/**
	 * @param callId
	 *            the callId to set
	 */
	public void setCallId(Integer callId) {
		this.callId = callId;
	}

	/**
	 * @return the documento
	 */
	public byte[] getDocumento() {
		return documento;
	}

	/**
	 * @param documento
	 *            the documento to set
	 */
	public void setDocumento(byte[] documento) {
		this.documento = documento;
	}

	/**
	 * @return the fragmentos
	 */
	public String getFragmentos() {
		return fragmentos;
	}

	/**
	 * @param fragmentos
	 *            the fragmentos to set
	 */
	public void setFragmentos(String fragmentos) {
		this.fragmentos = fragmentos;
	}

	/**
	 * @return the tipoOferta
	 */
	public String getTipoOferta() {
		return tipoOferta;
	}

	/**
	 * @param tipoOferta
	 *            the tipoOferta to set
	 */
	public void setTipoOferta(String tipoOferta) {
		this.tipoOferta = tipoOferta;
	}

	/**
	 * @return the aptdoPliego
	 */
	public String getAptdoPliego() {
		return aptdoPliego;
	}

	/**
	 * @param aptdoPliego
	 *            the aptdoPliego to set
	 */
	public void setAptdoPliego(String aptdoPliego) {
		this.aptdoPliego = aptdoPliego;
	}

	public boolean tieneAptdoPliego() {
		// isNotBlank returns false for null, for "" and for whitespace-only values such as "  ".
		return StringUtils.isNotBlank(this.aptdoPliego);
	}

	/**
	 * @return the upload
	 */
	public boolean isUpload() {
		return upload;
	}

	/**
	 * @param upload
	 *            the upload to set
	 */
	public void setUpload(boolean upload) {
		this.upload = upload;
	}

	/**
	 * @return the cypher
	 */
	public boolean isCypher() {
		return cypher;
	}

	/**
	 * @param cypher
	 *            the cypher to set
	 */
	public void setCypher(boolean cypher) {
		this.cypher = cypher;
	}

	/**
	 * @return the hashDoc
	 */
	public String getHashDoc() {
		return hashDoc;
	}

	/**
	 * @param hashDoc
	 *            the hashDoc to set
	 */
	public void setHashDoc(String hashDoc) {
		this.hashDoc = hashDoc;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {

		// Fields are read directly, so a null prints "null" even where the getter would return "".
		// The document bytes are never printed. The "nomDoc" label shows nomFich and the "empresa"
		// label shows nomResponsable.
		StringBuilder builder = new StringBuilder();
		builder.append("DocumentoSobre [nomDoc=");
		builder.append(nomFich);
		builder.append(", callId=");
		builder.append(callId);
		builder.append(", empresa=");
		builder.append(nomResponsable);
		builder.append(", Sobre=");
		builder.append(inModelo);
		builder.append(", documentNumber=");
		builder.append(contDoc);
		builder.append(", cifrado=");
		builder.append(cypher);
		builder.append(", path=");
		builder.append(path);
		builder.append("]");
		return builder.toString();
	}

	public String getContDocForJSP() {
		return contDocForJSP;
	}

	public void setContDocForJSP(String contDocForJSP) {
		this.contDocForJSP = contDocForJSP;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * @return the denominacion
	 */
	public String getDenominacion() {
		return denominacion;
	}

	/**
	 * @param denominacion
	 *            the denominacion to set
	 */
	public void setDenominacion(String denominacion) {
		this.denominacion = denominacion;
	}

	/**
	 * @return the tenderId
	 */
	public Long getTenderId() {
		return tenderId;
	}

	/**
	 * @param tenderId
	 *            the tenderId to set
	 */
	public void setTenderId(Long tenderId) {
		this.tenderId = tenderId;
	}

	/**
	 * @return the tendererTin
	 */
	public String getTendererTin() {
		return tendererTin;
	}

	/**
	 * @param tendererTin
	 *            the tendererTin to set
	 */
	public void setTendererTin(String tendererTin) {
		this.tendererTin = tendererTin;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Must cover the same fields as equals: callId, contDoc, documento, fragmentos, inModelo,
		// nomDoc, nomFich, size, tendererTin, tipoOferta and upload. cypher, hashDoc, path,
		// tenderId, fechaAct and the remaining fields affect neither method.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((callId == null) ? 0 : callId.hashCode());
		result = prime * result + ((contDoc == null) ? 0 : contDoc.hashCode());
		// Arrays.hashCode hashes the content, so two distinct arrays with the same bytes hash
		// alike. A null array gives 0.
		result = prime * result + Arrays.hashCode(documento);
		result = prime * result
				+ ((fragmentos == null) ? 0 : fragmentos.hashCode());
		result = prime * result
				+ ((inModelo == null) ? 0 : inModelo.hashCode());
		result = prime * result + ((nomDoc == null) ? 0 : nomDoc.hashCode());
		result = prime * result + ((nomFich == null) ? 0 : nomFich.hashCode());
		result = prime * result + ((size == null) ? 0 : size.hashCode());
		result = prime * result
				+ ((tendererTin == null) ? 0 : tendererTin.hashCode());
		result = prime * result
				+ ((tipoOferta == null) ? 0 : tipoOferta.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode returns for true and false.
		result = prime * result + (upload ? 1231 : 1237);
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because this compares getClass, a subclass instance is never equal to a plain
		// DocumentoSobreVO.
		if (getClass() != obj.getClass())
			return false;
		DocumentoSobreVO other = (DocumentoSobreVO) obj;
		if (callId == null) {
			if (other.callId != null)
				return false;
		} else if (!callId.equals(other.callId))
			return false;
		if (contDoc == null) {
			if (other.contDoc != null)
				return false;
		} else if (!contDoc.equals(other.contDoc))
			return false;
		// Compares the content byte by byte. Two null arrays count as equal, and a null array
		// never equals a non-null one.
		if (!Arrays.equals(documento, other.documento))
			return false;
		if (fragmentos == null) {
			if (other.fragmentos != null)
				return false;
		} else if (!fragmentos.equals(other.fragmentos))
			return false;
		if (inModelo == null) {
			if (other.inModelo != null)
				return false;
		} else if (!inModelo.equals(other.inModelo))
			return false;
		if (nomDoc == null) {
			if (other.nomDoc != null)
				return false;
		} else if (!nomDoc.equals(other.nomDoc))
			return false;
		if (nomFich == null) {
			if (other.nomFich != null)
				return false;
		} else if (!nomFich.equals(other.nomFich))
			return false;
		if (size == null) {
			if (other.size != null)
				return false;
		} else if (!size.equals(other.size))
			return false;
		if (tendererTin == null) {
			if (other.tendererTin != null)
				return false;
		} else if (!tendererTin.equals(other.tendererTin))
			return false;
		if (tipoOferta == null) {
			if (other.tipoOferta != null)
				return false;
		} else if (!tipoOferta.equals(other.tipoOferta))
			return false;
		if (upload != other.upload)
			return false;
		return true;
	}

	public List<TenderDocumentUpload> getListaSubidas() {
		return listaSubidas;
	}

	public void setListaSubidas(List<TenderDocumentUpload> listaSubidas) {
		this.listaSubidas = listaSubidas;
	}

}
