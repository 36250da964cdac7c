/*
 * Holds one tender-lot record as nullable fields: an expediente number, company identifier, lot
 * code, variant, award and offer amounts with and without IVA, scores, dates and reason texts.
 * Each public getter and setter delegates to a matching $javassist_read_ or $javassist_write_
 * method. That method touches the field directly when no FieldHandler is attached, and otherwise
 * routes the value through the handler's readObject or writeObject. The handler is the only state
 * all accessors share. It is attached through setFieldHandler, the FieldHandled hook Hibernate's
 * javassist field interception uses, and it is transient, so it is lost on serialization. toString
 * reads through the same methods, so printing an entity with a handler attached goes through the
 * handler too.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderlots;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Abstract, so only subclasses are instantiated. Implementing FieldHandled lets an interceptor be
 * attached per instance, and Serializable lets the field values travel without the handler. Every
 * field is private, so subclasses and callers can only reach the values through the accessors
 * below, which is what keeps interception complete.
 */
public abstract class TenderLotsBase
    implements FieldHandled, Serializable
{
    /**
     * Every field is a wrapper or reference type with no initializer and there is no constructor,
     * so a new instance holds null everywhere. Null is the only marker for an unset value.
     */
    private Integer idExpediente;
    private String cifEmp;
    private String codigoLote;
    private Integer variante;
    private String indAdjudicacion;
    /**
     * The type, the amount and the date of the execution term are three independent fields.
     * Nothing here keeps them consistent with one another, so a caller that sets one must set the
     * others itself.
     */
    private Integer plazoEjecTipo;
    private Integer plazoEjecAnt;
    private Date plazoEjecFecha;
    private Date fecAdjudicacion;
    private String calificacionPlic;
    private String motivoPlicas;
    /**
     * The amounts with and without IVA are stored separately. No code here derives one from the
     * other, so updating impOfertado leaves impOfertadoIVA unchanged, and likewise for the
     * adjudicated pair.
     */
    private Double impAdjudicado;
    private Double impOfertado;
    private Double impOfertadoIVA;
    /**
     * Neither score is range-checked or rounded here. Any Double, including negative values or
     * NaN, is stored and returned exactly as given.
     */
    private Double strictScore;
    private String codCalificacion;
    private String motivo;
    private String motivoEco;
    private String motivoTec;
    private Date fecSubsanacion;
    private String numRegSubs;
    private Date fecRegSubs;
    private Double subjectiveScore;
    /**
     * These flags are plain Strings with no check on allowed values. An empty string and null are
     * stored as distinct values.
     */
    private String ofertaTemeraria;
    private String openEvaluationTec;
    private String openEvaluationEcon;
    private Double impAdjudicadoIVA;
    
       /**
        * Goes through the read method rather than the field so an attached handler sees every
        * read. Bypassing it would skip any lazy loading the handler performs.
        */
       public String getCalificacionPlic() {
        return $javassist_read_calificacionPlic();
    }

    /**
     * Routes through the write method so an attached handler can observe or replace the value
     * before it is stored.
     */
    public void setCalificacionPlic(String calificacionPlic) {
        $javassist_write_calificacionPlic(calificacionPlic);
    }

    

        /**
         * Returns an Integer that may be null. Assigning the result to an int unboxes it and
         * throws NullPointerException when the value was never set.
         */
        public Integer getIdExpediente() {
        return $javassist_read_idExpediente();
    }

    public void setIdExpediente(Integer idExpediente) {
        $javassist_write_idExpediente(idExpediente);
    }

    public String getCifEmp() {
        return $javassist_read_cifEmp();
    }

    public void setCifEmp(String cifEmp) {
        $javassist_write_cifEmp(cifEmp);
    }

    /**
     * No trimming or validation happens, so the lot code is returned exactly as it was written,
     * including empty or padded strings.
     */
    public String getCodigoLote() {
        return $javassist_read_codigoLote();
    }

    public void setCodigoLote(String codigoLote) {
        $javassist_write_codigoLote(codigoLote);
    }

    /**
     * May be null like every other field. A caller comparing variants should compare with equals,
     * because identity comparison of Integer objects is only reliable for small cached values.
     */
    public Integer getVariante() {
        return $javassist_read_variante();
    }

    public void setVariante(Integer variante) {
        $javassist_write_variante(variante);
    }

    public String getIndAdjudicacion() {
        return $javassist_read_indAdjudicacion();
    }

    public void setIndAdjudicacion(String indAdjudicacion) {
        $javassist_write_indAdjudicacion(indAdjudicacion);
    }

    /**
     * Nullable Integer; unboxing a never-set value into an int throws NullPointerException.
     */
    public Integer getPlazoEjecTipo() {
        return $javassist_read_plazoEjecTipo();
    }

    public void setPlazoEjecTipo(Integer plazoEjecTipo) {
        $javassist_write_plazoEjecTipo(plazoEjecTipo);
    }

    public Integer getPlazoEjecAnt() {
        return $javassist_read_plazoEjecAnt();
    }

    public void setPlazoEjecAnt(Integer plazoEjecAnt) {
        $javassist_write_plazoEjecAnt(plazoEjecAnt);
    }

    /**
     * Without a handler this returns the very Date object held in the field. Changing that object
     * with setTime changes the entity's state without passing through the setter.
     */
    public Date getPlazoEjecFecha() {
        return $javassist_read_plazoEjecFecha();
    }

    /**
     * Stores the caller's Date reference itself when no handler is attached, so later mutation of
     * that object by the caller also changes this entity.
     */
    public void setPlazoEjecFecha(Date plazoEjecFecha) {
        $javassist_write_plazoEjecFecha(plazoEjecFecha);
    }

    public Date getFecAdjudicacion() {
        return $javassist_read_fecAdjudicacion();
    }

    public void setFecAdjudicacion(Date fecAdjudicacion) {
        $javassist_write_fecAdjudicacion(fecAdjudicacion);
    }

    public String getMotivoPlicas() {
        return $javassist_read_motivoPlicas();
    }

    public void setMotivoPlicas(String motivoPlicas) {
        $javassist_write_motivoPlicas(motivoPlicas);
    }

    /**
     * Returns null when no adjudicated amount has been set, so arithmetic on the result needs a
     * null check before unboxing.
     */
    public Double getImpAdjudicado() {
        return $javassist_read_impAdjudicado();
    }

    public void setImpAdjudicado(Double impAdjudicado) {
        $javassist_write_impAdjudicado(impAdjudicado);
    }

    public Double getImpOfertado() {
        return $javassist_read_impOfertado();
    }

    public void setImpOfertado(Double impOfertado) {
        $javassist_write_impOfertado(impOfertado);
    }

    /**
     * Returns only the stored value; it is not computed from impOfertado.
     */
    public Double getImpOfertadoIVA() {
        return $javassist_read_impOfertadoIVA();
    }

    public void setImpOfertadoIVA(Double impOfertadoIVA) {
        $javassist_write_impOfertadoIVA(impOfertadoIVA);
    }

    public Double getStrictScore() {
        return $javassist_read_strictScore();
    }

    public void setStrictScore(Double strictScore) {
        $javassist_write_strictScore(strictScore);
    }

    public String getCodCalificacion() {
        return $javassist_read_codCalificacion();
    }

    public void setCodCalificacion(String codCalificacion) {
        $javassist_write_codCalificacion(codCalificacion);
    }

    public String getMotivo() {
        return $javassist_read_motivo();
    }

    public void setMotivo(String motivo) {
        $javassist_write_motivo(motivo);
    }

    /**
     * toString does not print this value, so log output built from toString will not show it.
     */
    public String getMotivoEco() {
        return $javassist_read_motivoEco();
    }

    public void setMotivoEco(String motivoEco) {
        $javassist_write_motivoEco(motivoEco);
    }

    /**
     * Like motivoEco, this value is absent from toString output.
     */
    public String getMotivoTec() {
        return $javassist_read_motivoTec();
    }

    public void setMotivoTec(String motivoTec) {
        $javassist_write_motivoTec(motivoTec);
    }

    public Date getFecSubsanacion() {
        return $javassist_read_fecSubsanacion();
    }

    public void setFecSubsanacion(Date fecSubsanacion) {
        $javassist_write_fecSubsanacion(fecSubsanacion);
    }

    public String getNumRegSubs() {
        return $javassist_read_numRegSubs();
    }

    public void setNumRegSubs(String numRegSubs) {
        $javassist_write_numRegSubs(numRegSubs);
    }

    public Date getFecRegSubs() {
        return $javassist_read_fecRegSubs();
    }

    public void setFecRegSubs(Date fecRegSubs) {
        $javassist_write_fecRegSubs(fecRegSubs);
    }

    /**
     * Independent of strictScore; no combined score is computed in this class.
     */
    public Double getSubjectiveScore() {
        return $javassist_read_subjectiveScore();
    }

    public void setSubjectiveScore(Double subjectiveScore) {
        $javassist_write_subjectiveScore(subjectiveScore);
    }

    public String getOfertaTemeraria() {
        return $javassist_read_ofertaTemeraria();
    }

    public void setOfertaTemeraria(String ofertaTemeraria) {
        $javassist_write_ofertaTemeraria(ofertaTemeraria);
    }

    public String getOpenEvaluationTec() {
        return $javassist_read_openEvaluationTec();
    }

    public void setOpenEvaluationTec(String openEvaluationTec) {
        $javassist_write_openEvaluationTec(openEvaluationTec);
    }

    public String getOpenEvaluationEcon() {
        return $javassist_read_openEvaluationEcon();
    }

    public void setOpenEvaluationEcon(String openEvaluationEcon) {
        $javassist_write_openEvaluationEcon(openEvaluationEcon);
    }

    /**
     * Stored independently of impAdjudicado; the two can disagree if only one is updated.
     */
    public Double getImpAdjudicadoIVA() {
        return $javassist_read_impAdjudicadoIVA();
    }

    /**
     * Like every setter, passes through the handler when one is attached, so the stored value is
     * whatever writeObject returns.
     */
    public void setImpAdjudicadoIVA(Double impAdjudicadoIVA) {
        $javassist_write_impAdjudicadoIVA(impAdjudicadoIVA);
    }
    
    
    
    /**
     * Builds a fixed-order description by calling the read methods, not the fields. With a handler
     * attached, each read in this method is a handler call.
     */
    @Override
    public String toString()
    {
        // A null field is appended as the text null. For example, idExpediente 5 and cifEmp unset
        // give "TenderLotsBase [idExpediente=5, cifEmp=null, ..." and so on in the order written
        // below.
        StringBuilder sBuilder = new StringBuilder();
        // The class name is a literal, so a subclass that inherits this method still prints
        // TenderLotsBase as the prefix.
        sBuilder.append("TenderLotsBase [idExpediente=");
        sBuilder.append($javassist_read_idExpediente());
        sBuilder.append(", cifEmp=");
        sBuilder.append($javassist_read_cifEmp());
        sBuilder.append(", codigoLote=");
        sBuilder.append($javassist_read_codigoLote());
        sBuilder.append(", variante=");
        sBuilder.append($javassist_read_variante());
        sBuilder.append(", indAdjudicacion=");
        sBuilder.append($javassist_read_indAdjudicacion());
        sBuilder.append(", plazoEjecTipo=");
        sBuilder.append($javassist_read_plazoEjecTipo());
        sBuilder.append(", plazoEjecAnt=");
        sBuilder.append($javassist_read_plazoEjecAnt());
        sBuilder.append(", plazoEjecFecha=");
        sBuilder.append($javassist_read_plazoEjecFecha());
        sBuilder.append(", fecAdjudicacion=");
        sBuilder.append($javassist_read_fecAdjudicacion());
        sBuilder.append(", calificacionPlic=");
        sBuilder.append($javassist_read_calificacionPlic());
        sBuilder.append(", motivoPlicas=");
        sBuilder.append($javassist_read_motivoPlicas());
        sBuilder.append(", impAdjudicado=");
        sBuilder.append($javassist_read_impAdjudicado());
        sBuilder.append(", impOfertado=");
        sBuilder.append($javassist_read_impOfertado());
        sBuilder.append(", impOfertadoIVA=");
        sBuilder.append($javassist_read_impOfertadoIVA());
        sBuilder.append(", strictScore=");
        sBuilder.append($javassist_read_strictScore());
        sBuilder.append(", codCalificacion=");
        sBuilder.append($javassist_read_codCalificacion());
        sBuilder.append(", motivo=");
        sBuilder.append($javassist_read_motivo());
        sBuilder.append(", fecSubsanacion=");
        sBuilder.append($javassist_read_fecSubsanacion());
        sBuilder.append(", numRegSubs=");
        sBuilder.append($javassist_read_numRegSubs());
        sBuilder.append(", fecRegSubs=");
        sBuilder.append($javassist_read_fecRegSubs());
        sBuilder.append(", subjectiveScore=");
        sBuilder.append($javassist_read_subjectiveScore());
        sBuilder.append(", ofertaTemeraria=");
        sBuilder.append($javassist_read_ofertaTemeraria());
        sBuilder.append(", openEvaluationTec=");
        sBuilder.append($javassist_read_openEvaluationTec());
        sBuilder.append(", openEvaluationEcon=");
        sBuilder.append($javassist_read_openEvaluationEcon());
        sBuilder.append(", impAdjudicadoIVA=");
        sBuilder.append($javassist_read_impAdjudicadoIVA());
        // Closes the bracket opened by the prefix; the result is always one line, because no
        // separators other than commas are added.
        sBuilder.append("]");
        return sBuilder.toString();
    }

    /**
     * Returns null until setFieldHandler is called, and again after deserialization because the
     * backing field is transient. Every read and write method treats null as "access the field
     * directly".
     */
    @Override
	public FieldHandler getFieldHandler() {
		return $JAVASSIST_READ_WRITE_HANDLER;
	}

        /**
         * Transient, so Java serialization skips it and a deserialized copy starts with no
         * handler, falling back to plain field access.
         */
        private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

            /**
             * Accepts null without a check, which detaches interception so later accesses go
             * straight to the fields.
             */
            public void setFieldHandler(FieldHandler $JAVASSIST_READ_WRITE_HANDLER)
        {
            this.$JAVASSIST_READ_WRITE_HANDLER = $JAVASSIST_READ_WRITE_HANDLER;
        }

            /**
             * The field is read first and handed to readObject as the current value. The handler
             * may return it unchanged or substitute another, for instance a value it loads lazily.
             */
            public Integer $javassist_read_idExpediente()
        {
            Integer result = null;

            result = this.idExpediente;
            // Without a handler the raw field value is the answer, so a plain object behaves as an
            // ordinary bean.
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            // The handler's result is cast to Integer, so a handler returning any other type for
            // this name makes the read throw ClassCastException.
            return ((Integer)this.getFieldHandler().readObject(this, "idExpediente", result));
        }

            /**
             * Passes both the old and the new value so the handler can compare them. The field
             * then receives the handler's return value, not necessarily the argument.
             */
            public void $javassist_write_idExpediente(Integer value)
        {
            if (this.getFieldHandler() == null)
            {
                this.idExpediente = value;
            } else
            {
                // Stores whatever the handler returns. If the handler returns the old value, the
                // write is effectively refused and the field keeps its previous content.
                this.idExpediente = ((Integer)this.getFieldHandler().writeObject(this, "idExpediente", this.idExpediente, value));
            }
        }

            /**
             * Same read pattern as idExpediente. The string key must equal the field name exactly,
             * because handlers look values up by that name, so renaming a field means updating its
             * key here as well.
             */
            public String $javassist_read_cifEmp()
        {
            String result = null;

            result = this.cifEmp;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((String)this.getFieldHandler().readObject(this, "cifEmp", result));
        }

            /**
             * Same write pattern; the key cifEmp ties this write to the field of the same name.
             */
            public void $javassist_write_cifEmp(String value)
        {
            if (this.getFieldHandler() == null)
            {
                this.cifEmp = value;
            } else
            {
                this.cifEmp = ((String)this.getFieldHandler().writeObject(this, "cifEmp", this.cifEmp, value));
            }
        }

            /**
             * Reads the stored lot code and, with a handler, returns whatever readObject yields
             * for the key codigoLote.
             */
            public String $javassist_read_codigoLote()
        {
            String result = null;

            result = this.codigoLote;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((String)this.getFieldHandler().readObject(this, "codigoLote", result));
        }

            public void $javassist_write_codigoLote(String value)
        {
            if (this.getFieldHandler() == null)
            {
                this.codigoLote = value;
            } else
            {
                this.codigoLote = ((String)this.getFieldHandler().writeObject(this, "codigoLote", this.codigoLote, value));
            }
        }

            /**
             * The third argument carries the current stored variant. With a null field the handler
             * receives null and can supply a value.
             */
            public Integer $javassist_read_variante()
        {
            Integer result = null;

            result = this.variante;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((Integer)this.getFieldHandler().readObject(this, "variante", result));
        }

            public void $javassist_write_variante(Integer value)
        {
            if (this.getFieldHandler() == null)
            {
                this.variante = value;
            } else
            {
                this.variante = ((Integer)this.getFieldHandler().writeObject(this, "variante", this.variante, value));
            }
        }

            public String $javassist_read_indAdjudicacion()
        {
            String result = null;

            result = this.indAdjudicacion;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((String)this.getFieldHandler().readObject(this, "indAdjudicacion", result));
        }

            public void $javassist_write_indAdjudicacion(String value)
        {
            if (this.getFieldHandler() == null)
            {
                this.indAdjudicacion = value;
            } else
            {
                this.indAdjudicacion = ((String)this.getFieldHandler().writeObject(this, "indAdjudicacion", this.indAdjudicacion, value));
            }
        }

            public Integer $javassist_read_plazoEjecTipo()
        {
            Integer result = null;

            result = this.plazoEjecTipo;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((Integer)this.getFieldHandler().readObject(this, "plazoEjecTipo", result));
        }

            /**
             * A handler returning a non-Integer for plazoEjecTipo would fail at this cast before
             * the field is assigned, leaving the old value in place.
             */
            public void $javassist_write_plazoEjecTipo(Integer value)
        {
            if (this.getFieldHandler() == null)
            {
                this.plazoEjecTipo = value;
            } else
            {
                this.plazoEjecTipo = ((Integer)this.getFieldHandler().writeObject(this, "plazoEjecTipo", this.plazoEjecTipo, value));
            }
        }

            public Integer $javassist_read_plazoEjecAnt()
        {
            Integer result = null;

            result = this.plazoEjecAnt;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((Integer)this.getFieldHandler().readObject(this, "plazoEjecAnt", result));
        }

            public void $javassist_write_plazoEjecAnt(Integer value)
        {
            if (this.getFieldHandler() == null)
            {
                this.plazoEjecAnt = value;
            } else
            {
                this.plazoEjecAnt = ((Integer)this.getFieldHandler().writeObject(this, "plazoEjecAnt", this.plazoEjecAnt, value));
            }
        }

            /**
             * With a handler, the Date returned may be a different object from the one stored in
             * the field, depending on what readObject returns.
             */
            public Date $javassist_read_plazoEjecFecha()
        {
            Date result = null;

            result = this.plazoEjecFecha;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((Date)this.getFieldHandler().readObject(this, "plazoEjecFecha", result));
        }

            public void $javassist_write_plazoEjecFecha(Date value)
        {
            if (this.getFieldHandler() == null)
            {
                this.plazoEjecFecha = value;
            } else
            {
                this.plazoEjecFecha = ((Date)this.getFieldHandler().writeObject(this, "plazoEjecFecha", this.plazoEjecFecha, value));
            }
        }

            public Date $javassist_read_fecAdjudicacion()
        {
            Date result = null;

            result = this.fecAdjudicacion;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((Date)this.getFieldHandler().readObject(this, "fecAdjudicacion", result));
        }

            /**
             * The write stores the handler's result, so the field may end up holding a Date other
             * than the argument.
             */
            public void $javassist_write_fecAdjudicacion(Date value)
        {
            if (this.getFieldHandler() == null)
            {
                this.fecAdjudicacion = value;
            } else
            {
                this.fecAdjudicacion = ((Date)this.getFieldHandler().writeObject(this, "fecAdjudicacion", this.fecAdjudicacion, value));
            }
        }

            public String $javassist_read_calificacionPlic()
        {
            String result = null;

            result = this.calificacionPlic;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((String)this.getFieldHandler().readObject(this, "calificacionPlic", result));
        }

            public void $javassist_write_calificacionPlic(String value)
        {
            if (this.getFieldHandler() == null)
            {
                this.calificacionPlic = value;
            } else
            {
                this.calificacionPlic = ((String)this.getFieldHandler().writeObject(this, "calificacionPlic", this.calificacionPlic, value));
            }
        }

            public String $javassist_read_motivoPlicas()
        {
            String result = null;

            result = this.motivoPlicas;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((String)this.getFieldHandler().readObject(this, "motivoPlicas", result));
        }

            public void $javassist_write_motivoPlicas(String value)
        {
            if (this.getFieldHandler() == null)
            {
                this.motivoPlicas = value;
            } else
            {
                this.motivoPlicas = ((String)this.getFieldHandler().writeObject(this, "motivoPlicas", this.motivoPlicas, value));
            }
        }

            /**
             * The cast to Double requires the handler to hand back a Double or null for
             * impAdjudicado; returning a Float or BigDecimal would throw ClassCastException.
             */
            public Double $javassist_read_impAdjudicado()
        {
            Double result = null;

            result = this.impAdjudicado;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((Double)this.getFieldHandler().readObject(this, "impAdjudicado", result));
        }

            public void $javassist_write_impAdjudicado(Double value)
        {
            if (this.getFieldHandler() == null)
            {
                this.impAdjudicado = value;
            } else
            {
                this.impAdjudicado = ((Double)this.getFieldHandler().writeObject(this, "impAdjudicado", this.impAdjudicado, value));
            }
        }

            public Double $javassist_read_impOfertado()
        {
            Double result = null;

            result = this.impOfertado;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((Double)this.getFieldHandler().readObject(this, "impOfertado", result));
        }

            public void $javassist_write_impOfertado(Double value)
        {
            if (this.getFieldHandler() == null)
            {
                this.impOfertado = value;
            } else
            {
                this.impOfertado = ((Double)this.getFieldHandler().writeObject(this, "impOfertado", this.impOfertado, value));
            }
        }

            public Double $javassist_read_impOfertadoIVA()
        {
            Double result = null;

            result = this.impOfertadoIVA;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((Double)this.getFieldHandler().readObject(this, "impOfertadoIVA", result));
        }

            public void $javassist_write_impOfertadoIVA(Double value)
        {
            if (this.getFieldHandler() == null)
            {
                this.impOfertadoIVA = value;
            } else
            {
                this.impOfertadoIVA = ((Double)this.getFieldHandler().writeObject(this, "impOfertadoIVA", this.impOfertadoIVA, value));
            }
        }

            /**
             * Reads strictScore through the same null-handler shortcut; no scaling or rounding
             * happens on either path.
             */
            public Double $javassist_read_strictScore()
        {
            Double result = null;

            result = this.strictScore;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((Double)this.getFieldHandler().readObject(this, "strictScore", result));
        }

            public void $javassist_write_strictScore(Double value)
        {
            if (this.getFieldHandler() == null)
            {
                this.strictScore = value;
            } else
            {
                this.strictScore = ((Double)this.getFieldHandler().writeObject(this, "strictScore", this.strictScore, value));
            }
        }

            public String $javassist_read_codCalificacion()
        {
            String result = null;

            result = this.codCalificacion;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((String)this.getFieldHandler().readObject(this, "codCalificacion", result));
        }

            public void $javassist_write_codCalificacion(String value)
        {
            if (this.getFieldHandler() == null)
            {
                this.codCalificacion = value;
            } else
            {
                this.codCalificacion = ((String)this.getFieldHandler().writeObject(this, "codCalificacion", this.codCalificacion, value));
            }
        }

            /**
             * The general reason text uses the key motivo, distinct from motivoEco and motivoTec,
             * so a handler sees three separate names.
             */
            public String $javassist_read_motivo()
        {
            String result = null;

            result = this.motivo;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((String)this.getFieldHandler().readObject(this, "motivo", result));
        }

            public void $javassist_write_motivo(String value)
        {
            if (this.getFieldHandler() == null)
            {
                this.motivo = value;
            } else
            {
                this.motivo = ((String)this.getFieldHandler().writeObject(this, "motivo", this.motivo, value));
            }
        }

            /**
             * The key motivoEco reaches the handler even though toString never reads it.
             */
            public String $javassist_read_motivoEco()
        {
            String result = null;

            result = this.motivoEco;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((String)this.getFieldHandler().readObject(this, "motivoEco", result));
        }

            public void $javassist_write_motivoEco(String value)
        {
            if (this.getFieldHandler() == null)
            {
                this.motivoEco = value;
            } else
            {
                this.motivoEco = ((String)this.getFieldHandler().writeObject(this, "motivoEco", this.motivoEco, value));
            }
        }

            public String $javassist_read_motivoTec()
        {
            String result = null;

            result = this.motivoTec;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((String)this.getFieldHandler().readObject(this, "motivoTec", result));
        }

            public void $javassist_write_motivoTec(String value)
        {
            if (this.getFieldHandler() == null)
            {
                this.motivoTec = value;
            } else
            {
                this.motivoTec = ((String)this.getFieldHandler().writeObject(this, "motivoTec", this.motivoTec, value));
            }
        }

            /**
             * Same Date read pattern; a never-set subsanation date comes back as null when no
             * handler substitutes one.
             */
            public Date $javassist_read_fecSubsanacion()
        {
            Date result = null;

            result = this.fecSubsanacion;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((Date)this.getFieldHandler().readObject(this, "fecSubsanacion", result));
        }

            public void $javassist_write_fecSubsanacion(Date value)
        {
            if (this.getFieldHandler() == null)
            {
                this.fecSubsanacion = value;
            } else
            {
                this.fecSubsanacion = ((Date)this.getFieldHandler().writeObject(this, "fecSubsanacion", this.fecSubsanacion, value));
            }
        }

            /**
             * The registration number is a String, so leading zeros or separators are kept as
             * written.
             */
            public String $javassist_read_numRegSubs()
        {
            String result = null;

            result = this.numRegSubs;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((String)this.getFieldHandler().readObject(this, "numRegSubs", result));
        }

            public void $javassist_write_numRegSubs(String value)
        {
            if (this.getFieldHandler() == null)
            {
                this.numRegSubs = value;
            } else
            {
                this.numRegSubs = ((String)this.getFieldHandler().writeObject(this, "numRegSubs", this.numRegSubs, value));
            }
        }

            public Date $javassist_read_fecRegSubs()
        {
            Date result = null;

            result = this.fecRegSubs;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((Date)this.getFieldHandler().readObject(this, "fecRegSubs", result));
        }

            public void $javassist_write_fecRegSubs(Date value)
        {
            if (this.getFieldHandler() == null)
            {
                this.fecRegSubs = value;
            } else
            {
                this.fecRegSubs = ((Date)this.getFieldHandler().writeObject(this, "fecRegSubs", this.fecRegSubs, value));
            }
        }

            /**
             * Reads the subjective score; with no handler the stored Double, possibly null, is
             * returned unchanged.
             */
            public Double $javassist_read_subjectiveScore()
        {
            Double result = null;

            result = this.subjectiveScore;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((Double)this.getFieldHandler().readObject(this, "subjectiveScore", result));
        }

            public void $javassist_write_subjectiveScore(Double value)
        {
            if (this.getFieldHandler() == null)
            {
                this.subjectiveScore = value;
            } else
            {
                this.subjectiveScore = ((Double)this.getFieldHandler().writeObject(this, "subjectiveScore", this.subjectiveScore, value));
            }
        }

            /**
             * Without a handler the flag text comes back exactly as stored; with one, readObject
             * decides the value under the key ofertaTemeraria.
             */
            public String $javassist_read_ofertaTemeraria()
        {
            String result = null;

            result = this.ofertaTemeraria;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((String)this.getFieldHandler().readObject(this, "ofertaTemeraria", result));
        }

            public void $javassist_write_ofertaTemeraria(String value)
        {
            if (this.getFieldHandler() == null)
            {
                this.ofertaTemeraria = value;
            } else
            {
                this.ofertaTemeraria = ((String)this.getFieldHandler().writeObject(this, "ofertaTemeraria", this.ofertaTemeraria, value));
            }
        }

            public String $javassist_read_openEvaluationTec()
        {
            String result = null;

            result = this.openEvaluationTec;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((String)this.getFieldHandler().readObject(this, "openEvaluationTec", result));
        }

            public void $javassist_write_openEvaluationTec(String value)
        {
            if (this.getFieldHandler() == null)
            {
                this.openEvaluationTec = value;
            } else
            {
                this.openEvaluationTec = ((String)this.getFieldHandler().writeObject(this, "openEvaluationTec", this.openEvaluationTec, value));
            }
        }

            /**
             * The key openEvaluationEcon must stay in step with the field name, as for every other
             * accessor pair.
             */
            public String $javassist_read_openEvaluationEcon()
        {
            String result = null;

            result = this.openEvaluationEcon;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((String)this.getFieldHandler().readObject(this, "openEvaluationEcon", result));
        }

            public void $javassist_write_openEvaluationEcon(String value)
        {
            if (this.getFieldHandler() == null)
            {
                this.openEvaluationEcon = value;
            } else
            {
                this.openEvaluationEcon = ((String)this.getFieldHandler().writeObject(this, "openEvaluationEcon", this.openEvaluationEcon, value));
            }
        }

            /**
             * The last read method follows the same two-path rule: direct field value without a
             * handler, handler result cast to Double otherwise.
             */
            public Double $javassist_read_impAdjudicadoIVA()
        {
            Double result = null;

            result = this.impAdjudicadoIVA;
            if (this.getFieldHandler() == null)
            {
                return result;
            }
            return ((Double)this.getFieldHandler().readObject(this, "impAdjudicadoIVA", result));
        }

            /**
             * Writes the amount with IVA. With a handler attached, the value kept is the one
             * writeObject returns for the key impAdjudicadoIVA.
             */
            public void $javassist_write_impAdjudicadoIVA(Double value)
        {
            if (this.getFieldHandler() == null)
            {
                this.impAdjudicadoIVA = value;
            } else
            {
                // getFieldHandler is called again here rather than reusing the earlier result, so
                // the handler seen by the null check and the one invoked are two separate lookups.
                this.impAdjudicadoIVA = ((Double)this.getFieldHandler().writeObject(this, "impAdjudicadoIVA", this.impAdjudicadoIVA, value));
            }
        }

    
}
