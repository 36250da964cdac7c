package es.seltedor.merlin.licitacion.commons.business.entities.auctionassent;

import java.util.Date;

/**
 * Entidad que encapsula los campos que se utilizan para realizar las b&uacute;squedas de
 * aceptaciones de subastas.
 */
public class AuctionAssentSearch {

    /**
     * Identificador de este objeto en la serializaci&oacute;n;
     */
    private static final long serialVersionUID = 1L;

    private Long auctionAssentId;

    private Date creationDate;

    private Integer idExpediente;

    private String cifEmpresa;

    private String nifApoderado;

    private String nombreApoderado;

    private Long idSubasta;

    /**
     * Plain holder with no field handler: accessors read and write the fields directly. The fields
     * mirror the first seven fields of AuctionAssent.
     */
    public AuctionAssentSearch() {
        super();
    }

    /**
     * @return the auctionAssentId
     */
    public Long getAuctionAssentId() {
        return auctionAssentId;
    }

    /**
     * @param auctionAssentId
     *            the auctionAssentId to set
     */
    public void setAuctionAssentId(Long auctionAssentId) {
        this.auctionAssentId = auctionAssentId;
    }

    /**
     * @return the creationDate
     */
    public Date getCreationDate() {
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
     * @return the cifEmpresa
     */
    public String getCifEmpresa() {
        return cifEmpresa;
    }

    /**
     * @param cifEmpresa
     *            the cifEmpresa to set
     */
    public void setCifEmpresa(String cifEmpresa) {
        this.cifEmpresa = cifEmpresa;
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
     * @return the nombreApoderado
     */
    public String getNombreApoderado() {
        return nombreApoderado;
    }

    /**
     * @param nombreApoderado
     *            the nombreApoderado to set
     */
    public void setNombreApoderado(String nombreApoderado) {
        this.nombreApoderado = nombreApoderado;
    }

    /**
     * @param conmbreApoderado
     *            the conmbreApoderado to set
     */
    public void setConmbreApoderado(String conmbreApoderado) {
        // This setter also writes nombreApoderado, but its name differs from getNombreApoderado,
        // so property binding sees it as a separate property; setNombreApoderado pairs with the getter.
        this.nombreApoderado = conmbreApoderado;
    }

    /**
     * @return the idSubasta
     */
    public Long getIdSubasta() {
        return idSubasta;
    }

    /**
     * @param idSubasta
     *            the idSubasta to set
     */
    public void setIdSubasta(Long idSubasta) {
        this.idSubasta = idSubasta;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("AuctionAssentSearch [auctionAssentId=");
        builder.append(auctionAssentId);
        builder.append(", creationDate=");
        builder.append(creationDate);
        builder.append(", idExpediente=");
        builder.append(idExpediente);
        builder.append(", cifEmpresa=");
        builder.append(cifEmpresa);
        builder.append(", nifApoderado=");
        builder.append(nifApoderado);
        // The label printed here is conmbreApoderado, while the value comes from nombreApoderado.
        builder.append(", conmbreApoderado=");
        builder.append(nombreApoderado);
        builder.append(", idSubasta=");
        builder.append(idSubasta);
        builder.append("]");
        return builder.toString();
    }
}
