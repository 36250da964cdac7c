package es.seltedor.merlin.licitacion.commons.business.entities.valueaddedtax;

import java.io.Serializable;

/**
 * Valor para el importe de IVA
 *
 *
 */
public class ValueAddedTax implements Serializable {

    /**
     * The rate is a Double, so findByTax compares floating-point values, for example 21.0.
     */
    private Double taxValue;
    /**
     * Zero marks an active rate. findAll(false) keeps only dropped=0, so any other value hides the
     * rate.
     */
    private Integer dropped;

    /**
     * Gets taxValue
     * @return a java.lang.Double
     */
    public Double getTaxValue() {
        return taxValue;
    }

    /**
     * Sets taxValue
     * @param taxValue a java.lang.Double
     */
    public void setTaxValue(Double taxValue) {
        this.taxValue = taxValue;
    }

    /**
     * Gets dropped
     * @return a java.lang.Integer
     */
    public Integer getDropped() {
        return dropped;
    }

    /**
     * Sets dropped
     * @param dropped a java.lang.Integer
     */
    public void setDropped(Integer dropped) {
        this.dropped = dropped;
    }

}
