/*
 * Holds one criterion of a lot: its description, its starting, minimum, floor and maximum values,
 * factor and weight, the offered value and the resulting technical, economic and total scores,
 * plus unit-price codes and descriptions. New instances start with the criterion type set to the
 * SUBASTA code and marked internal, so only other cases need a setter call. Values are stored and
 * returned as given, with no checks or computation; toString gives a one-line summary for logs.
 */
package es.seltedor.merlin.licitacion.commons.vo.oferta;

import es.seltedor.merlin.licitacion.commons.business.entities.criterialots.CriteriaTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class CriteriaLotsVO implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long criteriaId;
    private Long versionNumber;
    private Date creationDate;
    private String baja;
    private Integer idExpediente;
    private String codigoLote;
    private String descripcion;
    /**
     * Primitive doubles start at 0.0, so an unset initial value, offer, score or maximum price
     * cannot be told apart from a real zero.
     */
    private double valorInicial;
    /**
     * Boxed, unlike valorInicial, but its getter and setter use a primitive double, so the field
     * is null only until the first setValorMinimo call.
     */
    private Double valorMinimo;
    private Integer factor;
    private Integer peso;
    private double oferta;
    private double puntuacionTecnica;
    private double puntuacionEconomica;
    private double puntuacionTotal;
    /**
     * Each instance starts with the code of CriteriaTypeEnum.SUBASTA; setTipoCriterio may replace
     * it with any string, including null.
     */
    private String tipoCriterio = CriteriaTypeEnum.SUBASTA.getCode();
    /**
     * Defaults to true; setEsInterno(null) is accepted, after which the getter returns null.
     */
    private Boolean esInterno = true;
    private Integer precioUnitario;
    private String descripcionPrecioUnitario;
    private double precioMaximo;
    /**
     * Boxed and returned without unboxing, so null here means no floor value was given.
     */
    private Double valorSuelo;

    /**
     * Both lists are stored by reference through their setters, so the caller and this object
     * share the same list.
     */
    private ArrayList<Integer>  codigosPrecioUnitario;
    private ArrayList<String> descripcionesPrecioUnitario;

    /**
     * @return the valorSuelo
     */
    public Double getValorSuelo() {
        return valorSuelo;
    }

    /**
     * @param valorSuelo the valorSuelo to set
     */
    public void setValorSuelo(Double valorSuelo) {
        this.valorSuelo = valorSuelo;
    }


    public ArrayList<Integer> getCodigosPrecioUnitario() {
        return codigosPrecioUnitario;
    }

    public void setCodigosPrecioUnitario(ArrayList<Integer> codigosPrecioUnitario) {
        this.codigosPrecioUnitario = codigosPrecioUnitario;
    }

    public ArrayList<String> getDescripcionesPrecioUnitario() {
        return descripcionesPrecioUnitario;
    }

    public void setDescripcionesPrecioUnitario(ArrayList<String> descripcionesPrecioUnitario) {
        this.descripcionesPrecioUnitario = descripcionesPrecioUnitario;
    }


    public String getTipoCriterio() {
        return tipoCriterio;
    }

    public void setTipoCriterio(String tipoCriterio) {
        this.tipoCriterio = tipoCriterio;
    }

    public Boolean getEsInterno() {
        return esInterno;
    }

    public void setEsInterno(Boolean esInterno) {
        this.esInterno = esInterno;
    }

    /**
     * @return the criteriaId
     */
    public Long getCriteriaId() {
        return criteriaId;
    }

    /**
     * @param criteriaId the criteriaId to set
     */
    public void setCriteriaId(Long criteriaId) {
        this.criteriaId = criteriaId;
    }

    /**
     * @return the versionNumber
     */
    public Long getVersionNumber() {
        return versionNumber;
    }

    /**
     * @param versionNumber the versionNumber to set
     */
    public void setVersionNumber(Long versionNumber) {
        this.versionNumber = versionNumber;
    }

    /**
     * @return the creationDate
     */
    public Date getCreationDate() {
        // Returns the stored Date itself, so callers that mutate it change this criterion too.
        return creationDate;
    }

    /**
     * @param creationDate the creationDate to set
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
     * @param baja the baja to set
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
     * @param idExpediente the idExpediente to set
     */
    public void setIdExpediente(Integer idExpediente) {
        this.idExpediente = idExpediente;
    }

    /**
     * @return the codigoLote
     */
    public String getCodigoLote() {
        return codigoLote;
    }

    /**
     * @param codigoLote the codigoLote to set
     */
    public void setCodigoLote(String codigoLote) {
        this.codigoLote = codigoLote;
    }

    /**
     * @return the descripcion
     */
    public String getDescripcion() {
        return descripcion;
    }

    /**
     * @param descripcion the descripcion to set
     */
    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    /**
     * @return the valorInicial
     */
    public double getValorInicial() {
        return valorInicial;
    }

    /**
     * @param valorInicial the valorInicial to set
     */
    public void setValorInicial(double valorInicial) {
        this.valorInicial = valorInicial;
    }

    /**
     * @return the valorMinimo
     */
    public double getValorMinimo() {
        // Unboxes valorMinimo, so a call before setValorMinimo throws NullPointerException; after
        // any set the value is never null. Example: on a new instance getValorMinimo() throws, and
        // after setValorMinimo(5.0) it returns 5.0.
        return valorMinimo;
    }

    /**
     * @param valorMinimo the valorMinimo to set
     */
    public void setValorMinimo(double valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    /**
     * @return the factor
     */
    public Integer getFactor() {
        // Boxed Integer, null until set; this class never applies factor or peso to any value, it
        // only carries them.
        return factor;
    }

    /**
     * @param factor the factor to set
     */
    public void setFactor(Integer factor) {
        this.factor = factor;
    }

    /**
     * @return the peso
     */
    public Integer getPeso() {
        return peso;
    }

    /**
     * @param peso the peso to set
     */
    public void setPeso(Integer peso) {
        this.peso = peso;
    }

    /**
     * The three scores are independent fields; setting the technical or economic score does not
     * update puntuacionTotal.
     */
    public double getPuntuacionTecnica() {
		return puntuacionTecnica;
	}

	public void setPuntuacionTecnica(double puntuacionTecnica) {
		this.puntuacionTecnica = puntuacionTecnica;
	}

	public double getPuntacionEconomica() {
		return puntuacionEconomica;
	}

	public void setPuntuacionEconomica(double puntuacionEconomica) {
		this.puntuacionEconomica = puntuacionEconomica;
	}

	public double getPuntuacionTotal() {
		return puntuacionTotal;
	}

	public void setPuntuacionTotal(double puntuacionTotal) {
		this.puntuacionTotal = puntuacionTotal;
	}

	/* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        // Lists the ids, dates, description, initial and minimum values, factor, weight and the
        // three scores; the type, internal flag, offer, price and floor fields are left out.
        // valorMinimo is appended as the boxed field, so an unset value prints as null here
        // instead of throwing as its getter does.
        StringBuilder builder = new StringBuilder();
        builder.append("CriteriaLots [criteriaId=");
        builder.append(criteriaId);
        builder.append(", versionNumber=");
        builder.append(versionNumber);
        builder.append(", creationDate=");
        builder.append(creationDate);
        builder.append(", baja=");
        builder.append(baja);
        builder.append(", idExpediente=");
        builder.append(idExpediente);
        builder.append(", codigoLote=");
        builder.append(codigoLote);
        builder.append(", descripcion=");
        builder.append(descripcion);
        builder.append(", valorInicial=");
        builder.append(valorInicial);
        builder.append(", valorMinimo=");
        builder.append(valorMinimo);
        builder.append(", factor=");
        builder.append(factor);
        builder.append(", peso=");
        builder.append(peso);
        builder.append(", puntuacionTecnica= ");
        builder.append(puntuacionTecnica);
        builder.append(", puntuacionEconomica= ");
        builder.append(puntuacionEconomica);
        builder.append(", puntuacionTotal= ");
        builder.append(puntuacionTotal);
        builder.append("]");
        return builder.toString();
    }

    /**
     * @return the oferta
     */
    public double getOferta() {
        // Offered value for this criterion, 0.0 when never set.
        return oferta;
    }

    /**
     * @param oferta the oferta to set
     */
    public void setOferta(double oferta) {
        this.oferta = oferta;
    }

    /**
     * @return the precioUnitario
     */
    public Integer getPrecioUnitario() {
        // Boxed Integer, null until set; its description is kept in a separate field that is not
        // updated along with it.
        return precioUnitario;
    }

    /**
     * @param precioUnitario the precioUnitario to set
     */
    public void setPrecioUnitario(Integer precioUnitario) {
        this.precioUnitario = precioUnitario;
    }

    public String getDescripcionPrecioUnitario() {
        return descripcionPrecioUnitario;
    }

    public void setDescripcionPrecioUnitario(String descripcionPrecioUnitario) {
        this.descripcionPrecioUnitario = descripcionPrecioUnitario;
    }

    /**
     * @return the precioMaximo
     */
    public double getPrecioMaximo() {
        // Maximum price as a primitive double, 0.0 until set, with no relation to valorInicial or
        // valorMinimo enforced here.
        return precioMaximo;
    }

    /**
     * @param precioMaximo the precioMaximo to set
     */
    public void setPrecioMaximo(double precioMaximo) {
        this.precioMaximo = precioMaximo;
    }

}
