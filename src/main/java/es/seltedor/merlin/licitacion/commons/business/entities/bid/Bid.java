/*
 * Holds one bid as a persistent record: plain fields with getters and setters, idBid serving as
 * the primary key, and a toString for logging. Nothing is validated or derived; every setter
 * stores its argument as given and every getter returns the stored value. The timestampPuja bytes
 * and the xmlPuja text are kept alongside the scalar fields, and toString reports the bytes only
 * by whether they are present.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.bid;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

/**
 * As a PersistentObject, the bid exposes its key through getPrimaryKey.
 */
public class Bid implements PersistentObject {
	private static final long serialVersionUID = 1L;
	/**
	 * Key returned by getPrimaryKey; it stays null until set, so a new bid reports a null key.
	 */
	private Long idBid;
	private Long versionNumber;
	private Date creationDate;
	private String baja;
	private Integer idExpediente;
	private String cifEmp;
	private String codigoLote;
	private Integer codigoVariante;
	private Long idAuction;
	private String nomApoderado;
	private String nifApoderado;
	private Double puntuacion;
        /**
         * Stored by reference: setTimestampPuja keeps the caller's array and getTimestampPuja
         * hands back that same array.
         */
        private byte[] timestampPuja;
        private String xmlPuja;

    /**
     * Returns the boxed idBid as the Serializable key, so the key type matches the Long used by
     * the DAOs.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getIdBid();
    }
    
    public Long getIdBid() {
        return idBid;
    }

    public void setIdBid(Long idBid) {
        this.idBid = idBid;
    }

    public Long getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(Long versionNumber) {
        this.versionNumber = versionNumber;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getBaja() {
        return baja;
    }

    public void setBaja(String baja) {
        this.baja = baja;
    }

    public Integer getIdExpediente() {
        return idExpediente;
    }

    public void setIdExpediente(Integer idExpediente) {
        this.idExpediente = idExpediente;
    }

    public String getCifEmp() {
        return cifEmp;
    }

    public void setCifEmp(String cifEmp) {
        this.cifEmp = cifEmp;
    }

    public String getCodigoLote() {
        return codigoLote;
    }

    public void setCodigoLote(String codigoLote) {
        this.codigoLote = codigoLote;
    }

    public Integer getCodigoVariante() {
        return codigoVariante;
    }

    public void setCodigoVariante(Integer codigoVariante) {
        this.codigoVariante = codigoVariante;
    }

    public Long getIdAuction() {
        return idAuction;
    }

    public void setIdAuction(Long idAuction) {
        this.idAuction = idAuction;
    }

    public String getNomApoderado() {
        return nomApoderado;
    }

    public void setNomApoderado(String nomApoderado) {
        this.nomApoderado = nomApoderado;
    }

    public String getNifApoderado() {
        return nifApoderado;
    }

    public void setNifApoderado(String nifApoderado) {
        this.nifApoderado = nifApoderado;
    }

    public Double getPuntuacion() {
        return puntuacion;
    }

    public void setPuntuacion(Double puntuacion) {
        this.puntuacion = puntuacion;
    }

    /**
     * Lists every field in declaration order, with timestampPuja after puntuacion.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Bid [idBid=");
        builder.append(idBid);
        builder.append(", versionNumber=");
        builder.append(versionNumber);
        builder.append(", creationDate=");
        builder.append(creationDate);
        builder.append(", baja=");
        builder.append(baja);
        builder.append(", idExpediente=");
        builder.append(idExpediente);
        builder.append(", cifEmp=");
        builder.append(cifEmp);
        builder.append(", codigoLote=");
        builder.append(codigoLote);
        builder.append(", codigoVariante=");
        builder.append(codigoVariante);
        builder.append(", idAuction=");
        builder.append(idAuction);
        builder.append(", nomApoderado=");
        builder.append(nomApoderado);
        builder.append(", nifApoderado=");
        builder.append(nifApoderado);
        builder.append(", puntuacion=");
        builder.append(puntuacion);
        builder.append(", timestampPuja=");
        // Only whether the timestamp bytes exist is printed, as true or false, so their binary
        // content never reaches the output.
        builder.append((this.timestampPuja != null) ? true : false);
        builder.append(", xmlPuja=");
        // xmlPuja is written in full, so the string grows with the size of the stored XML.
        builder.append(xmlPuja);
        builder.append("]");
        return builder.toString();
    }

	/**
	 * Returns the stored array itself, so a caller who changes its bytes changes this bid's data.
	 */
	public byte[] getTimestampPuja() {
		return timestampPuja;
	}

	/**
	 * Keeps the caller's array without copying; later changes to that array show through this bid.
	 */
	public void setTimestampPuja(byte[] timestampPuja) {
		this.timestampPuja = timestampPuja;
	}

	public String getXmlPuja() {
		return xmlPuja;
	}

	public void setXmlPuja(String xmlPuja) {
		this.xmlPuja = xmlPuja;
	}

}
