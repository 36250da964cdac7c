/*
 * Holds one unit-price row: an expediente id, a lot code and a concept code, which together form
 * the lookup key used by the DAO, plus the concept text and a maximum amount. Each property getter
 * and setter goes through a read or write helper that checks for a Hibernate FieldHandler. With no
 * handler, the helper reads or writes the field directly. With a handler, the handler supplies or
 * filters the value, which lets Hibernate intercept field access. Hibernate installs the handler
 * through setFieldHandler.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callunitcosts;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Clase modelo de precios unitarios.
 *
 */
public class CallUnitCosts implements Serializable , FieldHandled {

    /** Identificador del expediente*/
    private Integer idExpediente;

    /** Codigo del Lote*/
    private String codigoLote;

    /** Codigo del concepto*/
    private Integer codigoConcepto;

    /** Concepto*/
    private String concepto;

    /** Importe maximo*/
    private Double impMax;

    /**
     * Transient, so the handler is not serialized with the entity; while it is null the helpers
     * use plain field access.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    /**
     * Hibernate needs a no-argument constructor to instantiate the entity.
     */
    public CallUnitCosts() {
    }

    public Integer getCodigoConcepto() {
        return $javassist_read_codigoConcepto();
    }

    public void setCodigoConcepto(Integer codigoConceptoValue) {
        this.$javassist_write_codigoConcepto(codigoConceptoValue);
    }

    public String getCodigoLote() {
        return $javassist_read_codigoLote();
    }

    public void setCodigoLote(String codigoLoteValue) {
        this.$javassist_write_codigoLote(codigoLoteValue);
    }

    public String getConcepto() {
        return $javassist_read_concepto();
    }

    public void setConcepto(String conceptoValue) {
        this.$javassist_write_concepto(conceptoValue);
    }

    public Integer getIdExpediente() {
        return $javassist_read_idExpediente();
    }

    public void setIdExpediente(Integer idExpedienteValue) {
        this.$javassist_write_idExpediente(idExpedienteValue);
    }


    public Double getImpMax() {
        return $javassist_read_impMax();
    }

    public void setImpMax(Double impmaxValue) {
        this.$javassist_write_impMax(impmaxValue);
    }

    @Override
    public FieldHandler getFieldHandler() {
        return this.$JAVASSIST_READ_WRITE_HANDLER;
    }

    /**
     * Part of the FieldHandled contract; setting null switches all helpers back to direct field
     * access.
     */
    @Override
    public void setFieldHandler(FieldHandler handler) {
        this.$JAVASSIST_READ_WRITE_HANDLER = handler;
    }

    /**
     * With no handler the stored field is returned. Otherwise readObject receives the entity, the
     * property name and the current value, and its result is returned in place of the field, so
     * the handler may supply a loaded value.
     */
    public Integer $javassist_read_idExpediente()  {
        if (this.getFieldHandler() == null) {
            return idExpediente;
        }
        return (Integer) this.getFieldHandler().readObject(this,
                "idExpediente", idExpediente);
    }

    /**
     * With no handler the argument is stored as is. Otherwise writeObject receives the old and new
     * values, and whatever it returns is stored, so the handler can intercept or change the write.
     */
    public void $javassist_write_idExpediente(Integer idExpediente) {
        if (this.getFieldHandler() == null) {
            this.idExpediente = idExpediente;
            return;
        }
        this.idExpediente = (Integer) this.getFieldHandler()
                .writeObject(this, "idExpediente", this.idExpediente,
                        idExpediente);
    }

    /**
     * Follows the same pattern as the idExpediente helpers; the name string passed to the handler
     * must equal the field name.
     */
    public String $javassist_read_codigoLote()  {
        if (this.getFieldHandler() == null) {
            return codigoLote;
        }
        return (String) this.getFieldHandler().readObject(this, "codigoLote",
                codigoLote);
    }

    public void $javassist_write_codigoLote(String codigoLote) {
        if (this.getFieldHandler() == null) {
            this.codigoLote = codigoLote;
            return;
        }
        this.codigoLote = (String) this.getFieldHandler()
                .writeObject(this, "codigoLote", this.codigoLote, codigoLote);
    }

    /**
     * Same read and write pattern for codigoConcepto, the third part of the lookup key.
     */
    public Integer $javassist_read_codigoConcepto()  {
        if (this.getFieldHandler() == null) {
            return codigoConcepto;
        }
        return (Integer) this.getFieldHandler().readObject(this,
                "codigoConcepto", codigoConcepto);
    }

    public void $javassist_write_codigoConcepto
            (Integer codigoConcepto) {
        if (this.getFieldHandler() == null) {
            this.codigoConcepto = codigoConcepto;
            return;
        }
        this.codigoConcepto = (Integer) this.getFieldHandler()
                .writeObject(this, "codigoConcepto", this.codigoConcepto,
                        codigoConcepto);
    }

    /**
     * Same pattern for concepto, the descriptive text, which is not part of the key.
     */
    public String $javassist_read_concepto()  {
        if (this.getFieldHandler() == null) {
            return concepto;
        }
        return (String) this.getFieldHandler().readObject(this, "concepto",
                concepto);
    }

    public void $javassist_write_concepto(String concepto) {
        if (this.getFieldHandler() == null) {
            this.concepto = concepto;
            return;
        }
        this.concepto = (String) this.getFieldHandler()
                .writeObject(this, "concepto", this.concepto, concepto);
    }

    /**
     * Same pattern for impMax; a null amount passes through unchanged either way.
     */
    public Double $javassist_read_impMax()  {
        if (this.getFieldHandler() == null) {
            return impMax;
        }
        return (Double) this.getFieldHandler().readObject(this, "impMax",
                impMax);
    }

    public void $javassist_write_impMax(Double impMax) {
        if (this.getFieldHandler() == null) {
            this.impMax = impMax;
            return;
        }
        this.impMax = (Double) this.getFieldHandler()
                .writeObject(this, "impMax", this.impMax, impMax);
    }

}
