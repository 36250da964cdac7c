/*
 * Holds one award criterion attached to a tender lot as a persistent object: identity and version,
 * creation date, the baja text, lot and file references, initial, minimum and floor values,
 * factor, weight, score bounds, formula and flags. Every public getter and setter, the
 * constructor, getPrimaryKey and toString read and write the fields only through paired read and
 * write helpers. Each helper checks an optional FieldHandler and, when one is attached, hands the
 * access to it so it can observe or replace the value. With no handler attached, the helpers
 * behave as plain field access. The criterion type is one of the three values of CriteriaTypeEnum.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.criterialots;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/*
This class has all the needed information to persist on our database about the Criteria.
Property access goes through the javassist read/write methods so that an attached FieldHandler can intercept it.
*/
public class CriteriaLots implements PersistentObject, java.io.Serializable, FieldHandled
{
    /**
     * Like the other accessors, these delegate to the helpers at the end of the class.
     * precioUnitario is not set by the constructor, so it reads as null until a value is written.
     */
    public Integer getPrecioUnitario() {return $javassist_read_precioUnitario();}
    public void setPrecioUnitario(Integer precioUnitario) {$javassist_write_precioUnitario(precioUnitario);}

    /**
     * No handler can be attached yet while the constructor runs, because the handler field starts
     * as null. So these writes go straight to the fields and no FieldHandler sees them. Fields not
     * set here (criteriaId, idExpediente, codigoLote, the value and score fields, formula,
     * esEconomico, incluyeImpuesto, precioUnitario) stay null.
     */
    public CriteriaLots()
    {
        super();
        // A new object starts at version 0 rather than null, so code that reads getVersionNumber
        // before the first save gets 0L.
        $javassist_write_versionNumber(0L);
        // Takes the time at which the instance is built. Any later setCreationDate, including one
        // made while loading stored data, replaces it.
        $javassist_write_creationDate(new Date());
        // Writes null, which is already the field's default, so baja reads as null until it is
        // set.
        $javassist_write_baja(null);
        // factor and peso start at 0 rather than null, so callers that unbox them on a fresh
        // object get 0 instead of a NullPointerException.
        $javassist_write_factor(0);
        $javassist_write_peso(0);
        // A new criterion defaults to SUBASTA, whose code in CriteriaTypeEnum is "S".
        $javassist_write_tipoCriterio(CriteriaTypeEnum.SUBASTA);
        // New criteria are marked internal unless a caller changes this afterwards.
        $javassist_write_esInterno(Boolean.TRUE);
    }
    /**
     * Boxed Boolean, so it can hold null as well as true or false, for example when a null is
     * written through the setter.
     */
    private Boolean esInterno;

    public Boolean getEsInterno()
    {
        return $javassist_read_esInterno();
    }

    public void setEsInterno(Boolean esInterno)
    {
        $javassist_write_esInterno(esInterno);
    }

    /**
     * Stored as the enum constant itself. The one-letter codes and the lookup from a code back to
     * a constant are kept in CriteriaTypeEnum.
     */
    private CriteriaTypeEnum tipoCriterio;

    public CriteriaTypeEnum getTipoCriterio() {
        return $javassist_read_tipoCriterio();
    }

    public void setTipoCriterio(CriteriaTypeEnum tipoCriterio) {
        $javassist_write_tipoCriterio(tipoCriterio);
    }

    /**
     * Returns null until an identifier is written. getPrimaryKey exposes the same value.
     */
    public Long getCriteriaId() {
        return $javassist_read_criteriaId();
    }

    public void setCriteriaId(Long criteriaId) {
        $javassist_write_criteriaId(criteriaId);
    }

    /**
     * Starts at 0L from the constructor. Nothing in this class increments it; it changes only
     * through setVersionNumber.
     */
    public Long getVersionNumber() {
        return $javassist_read_versionNumber();
    }

    public void setVersionNumber(Long versionNumber) {
        $javassist_write_versionNumber(versionNumber);
    }

    public Date getCreationDate() {
        return $javassist_read_creationDate();
    }

    public void setCreationDate(Date creationDate) {
        $javassist_write_creationDate(creationDate);
    }

    /**
     * Returns the raw text stored in baja. The constructor leaves it null, and nothing in this
     * class interprets its contents.
     */
    public String getBaja() {
        return $javassist_read_baja();
    }

    public void setBaja(String baja) {
        $javassist_write_baja(baja);
    }

    public Integer getIdExpediente() {
        return $javassist_read_idExpediente();
    }

    public void setIdExpediente(Integer idExpediente) {
        $javassist_write_idExpediente(idExpediente);
    }

    public String getCodigoLote() {
        return $javassist_read_codigoLote();
    }

    public void setCodigoLote(String codigoLote) {
        $javassist_write_codigoLote(codigoLote);
    }

    public String getDescripcion() {
        return $javassist_read_descripcion();
    }

    public void setDescripcion(String descripcion) {
        $javassist_write_descripcion(descripcion);
    }

    public Double getValorInicial() {
        return $javassist_read_valorInicial();
    }

    public void setValorInicial(Double valorInicial) {
        $javassist_write_valorInicial(valorInicial);
    }

    public Double getValorMinimo() {
        return $javassist_read_valorMinimo();
    }

    public void setValorMinimo(Double valorMinimo) {
        $javassist_write_valorMinimo(valorMinimo);
    }

    /**
     * Returned boxed. Callers must not unbox it if a null has been written through setFactor.
     */
    public Integer getFactor() {
        return $javassist_read_factor();
    }

    public void setFactor(Integer factor) {
        $javassist_write_factor(factor);
    }

    public Integer getPeso() {
        return $javassist_read_peso();
    }

    public void setPeso(Integer peso) {
        $javassist_write_peso(peso);
    }

    public Double getValorSuelo() {
        return $javassist_read_valorSuelo();
    }

    public void setValorSuelo(Double valorSuelo) {
        $javassist_write_valorSuelo(valorSuelo);
    }

    /**
     * These fields are never touched directly outside the read and write helpers, apart from the
     * helpers' own bodies. Adding a property means adding a field, a read helper and a write
     * helper that use the same property name string.
     */
    private Long criteriaId;
    private Long versionNumber;
    private Date creationDate;
    private String baja;
    private Integer idExpediente;
    private String codigoLote;
    private String descripcion;
    private Double valorInicial;
    private Double valorMinimo;
    private Integer factor;
    private Integer peso;
    private Double valorSuelo;

    /**
     * Nothing here checks that maxScore is at least minScore. Both are plain Doubles and may be
     * null.
     */
    public Double getMaxScore()
    {
        return $javassist_read_maxScore();
    }

    public void setMaxScore(Double maxScore)
    {
        $javassist_write_maxScore(maxScore);
    }

    public Double getMinScore()
    {
        return $javassist_read_minScore();
    }

    public void setMinScore(Double minScore)
    {
        $javassist_write_minScore(minScore);
    }

    /**
     * Declared after their accessors, which compiles fine because the order of field declarations
     * does not matter to member access.
     */
    private Double maxScore;
    private Double minScore;

    public String getFormula()
    {
        return $javassist_read_formula();
    }

    public void setFormula(String formula)
    {
        $javassist_write_formula(formula);
    }

    /**
     * Kept as an uninterpreted string. No parsing or evaluation happens in this class.
     */
    private String formula;

    public Boolean getEsEconomico()
    {
        return $javassist_read_esEconomico();
    }

    public void setEsEconomico(Boolean esEconomico)
    {
        $javassist_write_esEconomico(esEconomico);
    }

    public Boolean getIncluyeImpuesto()
    {
        return $javassist_read_incluyeImpuesto();
    }

    public void setIncluyeImpuesto(Boolean incluyeImpuesto)
    {
        $javassist_write_incluyeImpuesto(incluyeImpuesto);
    }

    private Boolean esEconomico;
    private Boolean incluyeImpuesto;
    private Integer precioUnitario;

    /**
     * Returns criteriaId through its read helper, so an attached FieldHandler also sees primary
     * key lookups. The result is null on a new instance until an identifier is written.
     */
    public Serializable getPrimaryKey() {
        return $javassist_read_criteriaId();
    }

    /**
     * Builds a single line such as CriteriaLots{criteriaId=5, versionNumber=0, ...,
     * esInterno=true}. Values are read through the read helpers, so an attached handler sees every
     * one of these reads.
     */
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("CriteriaLots");
        sb.append("{criteriaId=").append($javassist_read_criteriaId());
        sb.append(", versionNumber=").append($javassist_read_versionNumber());
        sb.append(", creationDate=").append($javassist_read_creationDate());
        // String and enum values are wrapped in single quotes. A null baja prints as 'null', and a
        // null number prints as null.
        sb.append(", baja='").append($javassist_read_baja()).append('\'');
        sb.append(", idExpediente=").append($javassist_read_idExpediente());
        sb.append(", codigoLote='").append($javassist_read_codigoLote()).append('\'');
        sb.append(", descripcion='").append($javassist_read_descripcion()).append('\'');
        sb.append(", valorInicial=").append($javassist_read_valorInicial());
        sb.append(", valorMinimo=").append($javassist_read_valorMinimo());
        sb.append(", factor=").append($javassist_read_factor());
        sb.append(", peso=").append($javassist_read_peso());
        sb.append(", valorSuelo=").append($javassist_read_valorSuelo());
        sb.append(", tipoCriterio='").append($javassist_read_tipoCriterio()).append('\'');
        sb.append(", esInterno=").append($javassist_read_esInterno());
        sb.append('}');
        return sb.toString();
    }
    /**
     * Marked transient, so Java serialization does not write the handler. A deserialized copy
     * therefore comes back with no handler and uses plain field access until setFieldHandler is
     * called again.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;
    public FieldHandler getFieldHandler()
    {
        return this.$JAVASSIST_READ_WRITE_HANDLER;
    }
    /**
     * Replaces any previous handler. Passing null detaches interception, and every helper then
     * falls back to direct field access.
     */
    public void setFieldHandler(FieldHandler handler)
    {
        this.$JAVASSIST_READ_WRITE_HANDLER = handler;
    }
    /**
     * Copies the field into a local first and then asks for the handler. With no handler it
     * returns the copy. Otherwise it passes the current value to readObject and returns whatever
     * that call gives back, so the handler decides the final result.
     */
    public Long $javassist_read_criteriaId()
    {
        Long localCriteriaId = criteriaId;
        if (getFieldHandler() == null) {
            return localCriteriaId;
        }
        // The handler's return value is cast to Long. A handler that returns an object of another
        // type makes this line throw ClassCastException.
        return (Long)getFieldHandler().readObject(this, "criteriaId", localCriteriaId);
    }
    /**
     * With no handler the new value is stored as is. Otherwise writeObject receives both the
     * current and the new value, and its return value is what gets stored.
     */
    public void $javassist_write_criteriaId(Long value)
    {
        if (getFieldHandler() == null)
        {
            criteriaId = value;
            return;
        }
        // The value stored is the handler's result, not necessarily the value argument. For
        // example, a handler that returns the old value would make the write have no effect.
        criteriaId = ((Long)getFieldHandler().writeObject(this, "criteriaId", criteriaId, value));
    }
    public Long $javassist_read_versionNumber()
    {
        Long localVersionNumber = versionNumber;
        if (getFieldHandler() == null) {
            return localVersionNumber;
        }
        return (Long)getFieldHandler().readObject(this, "versionNumber", localVersionNumber);
    }
    public void $javassist_write_versionNumber(Long value)
    {
        if (getFieldHandler() == null)
        {
            versionNumber = value;
            return;
        }
        versionNumber = ((Long)getFieldHandler().writeObject(this, "versionNumber", versionNumber, value));
    }
    /**
     * Returns the Date reference held in the field, not a copy, so changes a caller makes to that
     * Date change this object's creation date.
     */
    public Date $javassist_read_creationDate()
    {
        Date localCreationDate = creationDate;
        if (getFieldHandler() == null) {
            return localCreationDate;
        }
        return (Date)getFieldHandler().readObject(this, "creationDate", localCreationDate);
    }
    public void $javassist_write_creationDate(Date value)
    {
        if (getFieldHandler() == null)
        {
            creationDate = value;
            return;
        }
        creationDate = ((Date)getFieldHandler().writeObject(this, "creationDate", creationDate, value));
    }
    public String $javassist_read_baja()
    {
        String localBaja = baja;
        if (getFieldHandler() == null) {
            return localBaja;
        }
        return (String)getFieldHandler().readObject(this, "baja", localBaja);
    }
    /**
     * Follows the same write contract as the other helpers. The string "baja" passed to the
     * handler must match the property name for the handler to recognise it.
     */
    public void $javassist_write_baja(String value)
    {
        if (getFieldHandler() == null)
        {
            baja = value;
            return;
        }
        baja = ((String)getFieldHandler().writeObject(this, "baja", baja, value));
    }
    public Integer $javassist_read_idExpediente()
    {
        Integer localIdExpediente = idExpediente;
        if (getFieldHandler() == null) {
            return localIdExpediente;
        }
        return (Integer)getFieldHandler().readObject(this, "idExpediente", localIdExpediente);
    }
    public void $javassist_write_idExpediente(Integer value)
    {
        if (getFieldHandler() == null)
        {
            idExpediente = value;
            return;
        }
        idExpediente = ((Integer)getFieldHandler().writeObject(this, "idExpediente", idExpediente, value));
    }
    public String $javassist_read_codigoLote()
    {
        String localCodigoLote = codigoLote;
        if (getFieldHandler() == null) {
            return localCodigoLote;
        }
        return (String)getFieldHandler().readObject(this, "codigoLote", localCodigoLote);
    }
    public void $javassist_write_codigoLote(String value)
    {
        if (getFieldHandler() == null)
        {
            codigoLote = value;
            return;
        }
        codigoLote = ((String)getFieldHandler().writeObject(this, "codigoLote", codigoLote, value));
    }
    public String $javassist_read_descripcion()
    {
        String localDescripcion = descripcion;
        if (getFieldHandler() == null) {
            return localDescripcion;
        }
        return (String)getFieldHandler().readObject(this, "descripcion", localDescripcion);
    }
    public void $javassist_write_descripcion(String value)
    {
        if (getFieldHandler() == null)
        {
            descripcion = value;
            return;
        }
        descripcion = ((String)getFieldHandler().writeObject(this, "descripcion", descripcion, value));
    }
    public Double $javassist_read_valorInicial()
    {
        Double localValorInicial = valorInicial;
        if (getFieldHandler() == null) {
            return localValorInicial;
        }
        return (Double)getFieldHandler().readObject(this, "valorInicial", localValorInicial);
    }
    public void $javassist_write_valorInicial(Double value)
    {
        if (getFieldHandler() == null)
        {
            valorInicial = value;
            return;
        }
        valorInicial = ((Double)getFieldHandler().writeObject(this, "valorInicial", valorInicial, value));
    }
    public Double $javassist_read_valorMinimo()
    {
        Double localValorMinimo = valorMinimo;
        if (getFieldHandler() == null) {
            return localValorMinimo;
        }
        return (Double)getFieldHandler().readObject(this, "valorMinimo", localValorMinimo);
    }
    public void $javassist_write_valorMinimo(Double value)
    {
        if (getFieldHandler() == null)
        {
            valorMinimo = value;
            return;
        }
        valorMinimo = ((Double)getFieldHandler().writeObject(this, "valorMinimo", valorMinimo, value));
    }
    /**
     * Reads follow the same pattern for the boxed Integer factor. The handler receives the current
     * value, 0 on a new instance, and its result is returned.
     */
    public Integer $javassist_read_factor()
    {
        Integer localFactor = factor;
        if (getFieldHandler() == null) {
            return localFactor;
        }
        return (Integer)getFieldHandler().readObject(this, "factor", localFactor);
    }
    public void $javassist_write_factor(Integer value)
    {
        if (getFieldHandler() == null)
        {
            factor = value;
            return;
        }
        factor = ((Integer)getFieldHandler().writeObject(this, "factor", factor, value));
    }
    public Integer $javassist_read_peso()
    {
        Integer localPeso = peso;
        if (getFieldHandler() == null) {
            return localPeso;
        }
        return (Integer)getFieldHandler().readObject(this, "peso", localPeso);
    }
    public void $javassist_write_peso(Integer value)
    {
        if (getFieldHandler() == null)
        {
            peso = value;
            return;
        }
        peso = ((Integer)getFieldHandler().writeObject(this, "peso", peso, value));
    }
    public Double $javassist_read_valorSuelo()
    {
        Double localValorSuelo = valorSuelo;
        if (getFieldHandler() == null) {
            return localValorSuelo;
        }
        return (Double)getFieldHandler().readObject(this, "valorSuelo", localValorSuelo);
    }
    public void $javassist_write_valorSuelo(Double value)
    {
        if (getFieldHandler() == null)
        {
            valorSuelo = value;
            return;
        }
        valorSuelo = ((Double)getFieldHandler().writeObject(this, "valorSuelo", valorSuelo, value));
    }
    /**
     * The handler's result is cast back to CriteriaTypeEnum, so it must return one of the enum
     * constants or null.
     */
    public CriteriaTypeEnum $javassist_read_tipoCriterio()
    {
        CriteriaTypeEnum localTipoCriterio = tipoCriterio;
        if (getFieldHandler() == null) {
            return localTipoCriterio;
        }
        return (CriteriaTypeEnum)getFieldHandler().readObject(this, "tipoCriterio", localTipoCriterio);
    }
    /**
     * Also called by the constructor to set the SUBASTA default. At that point no handler is
     * attached, so that first write never reaches writeObject.
     */
    public void $javassist_write_tipoCriterio(CriteriaTypeEnum value)
    {
        if (getFieldHandler() == null)
        {
            tipoCriterio = value;
            return;
        }
        tipoCriterio = ((CriteriaTypeEnum)getFieldHandler().writeObject(this, "tipoCriterio", tipoCriterio, value));
    }
    public Boolean $javassist_read_esInterno()
    {
        Boolean localEsInterno = esInterno;
        if (getFieldHandler() == null) {
            return localEsInterno;
        }
        return (Boolean)getFieldHandler().readObject(this, "esInterno", localEsInterno);
    }
    /**
     * The constructor's Boolean.TRUE default for esInterno is stored through this method with no
     * handler present.
     */
    public void $javassist_write_esInterno(Boolean value)
    {
        if (getFieldHandler() == null)
        {
            esInterno = value;
            return;
        }
        esInterno = ((Boolean)getFieldHandler().writeObject(this, "esInterno", esInterno, value));
    }
    public Double $javassist_read_maxScore()
    {
        Double localMaxScore = maxScore;
        if (getFieldHandler() == null) {
            return localMaxScore;
        }
        return (Double)getFieldHandler().readObject(this, "maxScore", localMaxScore);
    }
    public void $javassist_write_maxScore(Double value)
    {
        if (getFieldHandler() == null)
        {
            maxScore = value;
            return;
        }
        maxScore = ((Double)getFieldHandler().writeObject(this, "maxScore", maxScore, value));
    }
    public Double $javassist_read_minScore()
    {
        Double localMinScore = minScore;
        if (getFieldHandler() == null) {
            return localMinScore;
        }
        return (Double)getFieldHandler().readObject(this, "minScore", localMinScore);
    }
    public void $javassist_write_minScore(Double value)
    {
        if (getFieldHandler() == null)
        {
            minScore = value;
            return;
        }
        minScore = ((Double)getFieldHandler().writeObject(this, "minScore", minScore, value));
    }
    /**
     * Reads the formula text through the same read pattern. The handler gets the stored string
     * under the property name "formula".
     */
    public String $javassist_read_formula()
    {
        String localFormula = formula;
        if (getFieldHandler() == null) {
            return localFormula;
        }
        return (String)getFieldHandler().readObject(this, "formula", localFormula);
    }
    public void $javassist_write_formula(String value)
    {
        if (getFieldHandler() == null)
        {
            formula = value;
            return;
        }
        formula = ((String)getFieldHandler().writeObject(this, "formula", formula, value));
    }
    public Boolean $javassist_read_esEconomico()
    {
        Boolean localEsEconomico = esEconomico;
        if (getFieldHandler() == null) {
            return localEsEconomico;
        }
        return (Boolean)getFieldHandler().readObject(this, "esEconomico", localEsEconomico);
    }
    public void $javassist_write_esEconomico(Boolean value)
    {
        if (getFieldHandler() == null)
        {
            esEconomico = value;
            return;
        }
        esEconomico = ((Boolean)getFieldHandler().writeObject(this, "esEconomico", esEconomico, value));
    }
    public Boolean $javassist_read_incluyeImpuesto()
    {
        Boolean localIncluyeImpuesto = incluyeImpuesto;
        if (getFieldHandler() == null) {
            return localIncluyeImpuesto;
        }
        return (Boolean)getFieldHandler().readObject(this, "incluyeImpuesto", localIncluyeImpuesto);
    }
    public void $javassist_write_incluyeImpuesto(Boolean value)
    {
        if (getFieldHandler() == null)
        {
            incluyeImpuesto = value;
            return;
        }
        incluyeImpuesto = ((Boolean)getFieldHandler().writeObject(this, "incluyeImpuesto", incluyeImpuesto, value));
    }
    /**
     * precioUnitario is never written by the constructor, so the first read on a new object
     * returns null whether or not a handler is attached, unless the handler substitutes a value.
     */
    public Integer $javassist_read_precioUnitario()
    {
        Integer localPrecioUnitario = precioUnitario;
        if (getFieldHandler() == null) {
            return localPrecioUnitario;
        }
        return (Integer)getFieldHandler().readObject(this, "precioUnitario", localPrecioUnitario);
    }
    /**
     * This is the only path by which precioUnitario changes. setPrecioUnitario delegates here, and
     * with a handler attached the stored value is whatever writeObject returns.
     */
    public void $javassist_write_precioUnitario(Integer value)
    {
        if (getFieldHandler() == null)
        {
            precioUnitario = value;
            return;
        }
        precioUnitario = ((Integer)getFieldHandler().writeObject(this, "precioUnitario", precioUnitario, value));
    }
}
