package es.seltedor.merlin.licitacion.commons.business.entities.bid;

import java.util.Date;

/**
 * Search criteria for bids.
 */
public class BidSearch{

    /**
     * Each field below is an optional filter. Null leaves it out of the query. Any other value
     * adds an exact "=" restriction in BidDaoHibernate, so strings are not pattern-matched and all
     * set fields must match together.
     */
    private static final long serialVersionUID = 1L;
    private Long idBid;
    private Long versionNumber;
    /**
     * Compared with "=", so a Date that carries a time of day matches only bids stored with that
     * same instant.
     */
    private Date creationDate;
    private String baja;
    private Integer idExpediente;
    private String cifEmp;
    private String codigoLote;
    private String codigoVariante;
    private Long idAuction;
    private String nomApoderado;
    private String nifApoderado;
    /**
     * Compared by exact equality. A score produced by arithmetic, such as 0.1 + 0.2, can differ in
     * its last bits from a stored 0.3 and then match nothing.
     */
    private Double puntuacion;

    /**
     * returns the idBid
     */
    public Long getIdBid() {
        return idBid;
    }


    /**
     * assign a value to idBid
     * @param idBid The new idBid.
     */
    public void setIdBid(Long idBid) {
        this.idBid = idBid;
    }


    /**
     * returns the versionNumber
     */
    public Long getVersionNumber() {
        return versionNumber;
    }


    /**
     * assign a value to versionNumber
     * @param versionNumber The new versionNumber.
     */
    public void setVersionNumber(Long versionNumber) {
        this.versionNumber = versionNumber;
    }


    /**
     * returns the creationDate
     */
    public Date getCreationDate() {
        return creationDate;
    }


    /**
     * assign a value to creationDate
     * @param creationDate The new creationDate.
     */
    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }


    /**
     * returns the baja
     */
    public String getBaja() {
        return baja;
    }


    /**
     * assign a value to baja
     * @param baja The new baja.
     */
    public void setBaja(String baja) {
        this.baja = baja;
    }


    /**
     * returns the idExpediente
     */
    public Integer getIdExpediente() {
        return idExpediente;
    }


    /**
     * assign a value to idExpediente
     * @param idExpediente The new idExpediente.
     */
    public void setIdExpediente(Integer idExpediente) {
        this.idExpediente = idExpediente;
    }


    /**
     * returns the cifEmp
     */
    public String getCifEmp() {
        return cifEmp;
    }


    /**
     * assign a value to cifEmp
     * @param cifEmp The new cifEmp.
     */
    public void setCifEmp(String cifEmp) {
        this.cifEmp = cifEmp;
    }


    /**
     * returns the codigoLote
     */
    public String getCodigoLote() {
        return codigoLote;
    }


    /**
     * assign a value to codigoLote
     * @param codigoLote The new codigoLote.
     */
    public void setCodigoLote(String codigoLote) {
        this.codigoLote = codigoLote;
    }


    /**
     * returns the codigoVariante
     */
    public String getCodigoVariante() {
        return codigoVariante;
    }


    /**
     * assign a value to codigoVariante
     * @param codigoVariante The new codigoVariante.
     */
    public void setCodigoVariante(String codigoVariante) {
        this.codigoVariante = codigoVariante;
    }


    /**
     * returns the idAuction
     */
    public Long getIdAuction() {
        return idAuction;
    }


    /**
     * assign a value to idAuction
     * @param idAuction The new idAuction.
     */
    public void setIdAuction(Long idAuction) {
        this.idAuction = idAuction;
    }


    /**
     * returns the nomApoderado
     */
    public String getNomApoderado() {
        return nomApoderado;
    }


    /**
     * assign a value to nomApoderado
     * @param nomApoderado The new nomApoderado.
     */
    public void setNomApoderado(String nomApoderado) {
        this.nomApoderado = nomApoderado;
    }


    /**
     * returns the nifApoderado
     */
    public String getNifApoderado() {
        return nifApoderado;
    }


    /**
     * assign a value to nifApoderado
     * @param nifApoderado The new nifApoderado.
     */
    public void setNifApoderado(String nifApoderado) {
        this.nifApoderado = nifApoderado;
    }


    /**
     * returns the puntuacion
     */
    public Double getPuntuacion() {
        return puntuacion;
    }


    /**
     * assign a value to puntuacion
     * @param puntuacion The new puntuacion.
     */
    public void setPuntuacion(Double puntuacion) {
        this.puntuacion = puntuacion;
    }



    /**
     * {@inheritDoc}
     */
    @Override
    public String toString(){
        // Printed in the BEGIN debug lines of findBy and countBy. Unset fields print as "null", so
        // the whole criteria object can be read from the log.
        final StringBuilder buffer = new StringBuilder();

        buffer.append("Bid [");
        buffer.append("idBid = ").append(idBid);
        buffer.append(" versionNumber = ").append(versionNumber);
        buffer.append(" creationDate = ").append(creationDate);
        buffer.append(" baja = ").append(baja);
        buffer.append(" idExpediente = ").append(idExpediente);
        buffer.append(" cifEmp = ").append(cifEmp);
        buffer.append(" codigoLote = ").append(codigoLote);
        buffer.append(" codigoVariante = ").append(codigoVariante);
        buffer.append(" idAuction = ").append(idAuction);
        buffer.append(" nomApoderado = ").append(nomApoderado);
        buffer.append(" nifApoderao = ").append(nifApoderado);
        buffer.append(" puntuacion = ").append(puntuacion);
        buffer.append("]");

        return buffer.toString();
    }


}
