/*
 * Holds a record of fourteen fields (two Long, two String, one Integer, one
 * MilestoneDialogueStateEnum and eight Date values) and implements Hibernate's FieldHandled so
 * that access to each field can be intercepted. Every public getter and setter does no work of its
 * own and hands off to a matching $javassist_read_ or $javassist_write_ method. Each of those
 * checks the shared fieldHandler first. When it is null, the field is read or assigned directly.
 * Otherwise the handler receives this object, the field name and the current value (plus the new
 * value on writes), and whatever it returns becomes the result or the stored value. Only
 * setFieldHandler changes the handler, and the field is transient.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.milestonedialogue;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class MilestoneDialogue implements PersistentObject, FieldHandled {

    private static final long serialVersionUID = 1L;

    /**
     * The id and version are boxed Long values, so both stay null until set; nothing in this class
     * assigns either one or increments version.
     */
    private Long milestoneId;

    private Long version;

    private String descripcion;

    private Date fechaInicio;

    private Date fechaInicioAmpliada;

    private Date fechaFinPresentacion;

    private Date fechaFinPresentacionAmpliada;

    private Date fechaFinEvento;

    private Date fechaFinEventoAmpliada;

    /**
     * Stores the enum constant itself; its one-letter code is reached through getCode, and
     * MilestoneDialogueStateEnum.getEnum maps a code back to the constant.
     */
    private MilestoneDialogueStateEnum estado;

    private Integer idExpediente;

    private Date fechaDeCreacion;

    private Date fechaDeBorrado;

    private String baja;

    /**
     * Transient, so Java serialization drops it: a deserialized copy has a null handler, and every
     * accessor then reads and writes its field directly until setFieldHandler is called again.
     */
    private transient FieldHandler fieldHandler;

    /**
     * The public getters and setters hold no logic; if one of them bypassed its read or write
     * method below, that property would skip the handler.
     */
    public Long getMilestoneId() {
        return $javassist_read_milestoneId();
    }

    public void setMilestoneId(Long milestoneId) {
        $javassist_write_milestoneId(milestoneId);
    }

    public Long getVersion() {
        return $javassist_read_version();
    }

    public void setVersion(Long version) {
        $javassist_write_version(version);
    }

    public String getDescripcion() {
        return $javassist_read_descripcion();
    }

    public void setDescripcion(String descripcion) {
        $javassist_write_descripcion(descripcion);
    }

    public Date getFechaInicio() {
        return $javassist_read_fechaInicio();
    }

    public void setFechaInicio(Date fechaInicio) {
        $javassist_write_fechaInicio(fechaInicio);
    }

    public Date getFechaInicioAmpliada() {
        return $javassist_read_fechaInicioAmpliada();
    }

    public void setFechaInicioAmpliada(Date fechaInicioAmpliada) {
        $javassist_write_fechaInicioAmpliada(fechaInicioAmpliada);
    }

    public Date getFechaFinPresentacion() {
        return $javassist_read_fechaFinPresentacion();
    }

    public void setFechaFinPresentacion(Date fechaFinPresentacion) {
        $javassist_write_fechaFinPresentacion(fechaFinPresentacion);
    }

    public Date getFechaFinPresentacionAmpliada() {
        return $javassist_read_fechaFinPresentacionAmpliada();
    }

    public void setFechaFinPresentacionAmpliada(Date fechaFinPresentacionAmpliada) {
        $javassist_write_fechaFinPresentacionAmpliada(fechaFinPresentacionAmpliada);
    }

    public Date getFechaFinEvento() {
        return $javassist_read_fechaFinEvento();
    }

    public void setFechaFinEvento(Date fechaFinEvento) {
        $javassist_write_fechaFinEvento(fechaFinEvento);
    }

    public Date getFechaFinEventoAmpliada() {
        return $javassist_read_fechaFinEventoAmpliada();
    }

    public void setFechaFinEventoAmpliada(Date fechaFinEventoAmpliada) {
        $javassist_write_fechaFinEventoAmpliada(fechaFinEventoAmpliada);
    }

    public MilestoneDialogueStateEnum getEstado() {
        return $javassist_read_estado();
    }

    public void setEstado(MilestoneDialogueStateEnum estado) {
        $javassist_write_estado(estado);
    }

    public Integer getIdExpediente() {
        return $javassist_read_idExpediente();
    }

    public void setIdExpediente(Integer idExpediente) {
        $javassist_write_idExpediente(idExpediente);
    }

    public Date getFechaDeCreacion() {
        return $javassist_read_fechaDeCreacion();
    }

    public void setFechaDeCreacion(Date fechaDeCreacion) {
        $javassist_write_fechaDeCreacion(fechaDeCreacion);
    }

    public Date getFechaDeBorrado() {
        return $javassist_read_fechaDeBorrado();
    }

    public void setFechaDeBorrado(Date fechaDeBorrado) {
        $javassist_write_fechaDeBorrado(fechaDeBorrado);
    }

    public String getBaja() {
        return $javassist_read_baja();
    }

    public void setBaja(String baja) {
        $javassist_write_baja(baja);
    }

    /**
     * Returns null for every instance; milestoneId is not consulted here.
     */
    @Override
    public Serializable getPrimaryKey() {
        return null;
    }

    /**
     * Every read and write method calls this getter on each access instead of reading the field,
     * so whichever handler is in place at call time decides the path.
     */
    public FieldHandler getFieldHandler() {
        return fieldHandler;
    }

    /**
     * Setting or clearing the handler switches every accessor at once; passing null returns the
     * object to plain field access.
     */
    public void setFieldHandler(FieldHandler fieldHandler) {
        this.fieldHandler = fieldHandler;
    }

    // Field reads and writes go through the field handler whenever one is set.
    public Long $javassist_read_milestoneId() {
        // Without a handler the raw field value is returned as it is, including null.
        if (this.getFieldHandler() == null) return this.milestoneId;
        // With a handler, callers get the return value of readObject, which need not equal the
        // stored field, and the read leaves the field unchanged; the cast to Long throws
        // ClassCastException if the handler returns another type.
        return (Long) this.getFieldHandler().readObject(this, "milestoneId", this.milestoneId);
    }

    public void $javassist_write_milestoneId(Long newValue) {
        // Without a handler the new value is stored directly. With one, writeObject receives the
        // old and new values and its return is stored, so the handler may keep, alter or replace
        // newValue: passing 5L to a handler that returns 7L leaves milestoneId at 7L.
        if (this.getFieldHandler() == null) this.milestoneId = newValue;
        else this.milestoneId = (java.lang.Long) this.getFieldHandler().writeObject(this, "milestoneId", this.milestoneId, newValue);
    }

    public Long $javassist_read_version() {
        if (this.getFieldHandler() == null) return this.version;
        return (Long) this.getFieldHandler().readObject(this, "version", this.version);
    }

    public void $javassist_write_version(Long newValue) {
        if (this.getFieldHandler() == null) this.version = newValue;
        else this.version = (java.lang.Long) this.getFieldHandler().writeObject(this, "version", this.version, newValue);
    }

    public String $javassist_read_descripcion() {
        if (this.getFieldHandler() == null) return this.descripcion;
        return (String) this.getFieldHandler().readObject(this, "descripcion", this.descripcion);
    }

    public void $javassist_write_descripcion(String newValue) {
        if (this.getFieldHandler() == null) this.descripcion = newValue;
        else this.descripcion = (String) this.getFieldHandler().writeObject(this, "descripcion", this.descripcion, newValue);
    }

    public Date $javassist_read_fechaInicio() {
        // The Date is returned as the same object held in the field or given by the handler, with
        // no copy, so a caller that mutates it changes this record's value.
        if (this.getFieldHandler() == null) return this.fechaInicio;
        return (Date) this.getFieldHandler().readObject(this, "fechaInicio", this.fechaInicio);
    }

    public void $javassist_write_fechaInicio(Date newValue) {
        if (this.getFieldHandler() == null) this.fechaInicio = newValue;
        else this.fechaInicio = (java.util.Date) this.getFieldHandler().writeObject(this, "fechaInicio", this.fechaInicio, newValue);
    }

    public Date $javassist_read_fechaInicioAmpliada() {
        if (this.getFieldHandler() == null) return this.fechaInicioAmpliada;
        return (Date) this.getFieldHandler().readObject(this, "fechaInicioAmpliada", this.fechaInicioAmpliada);
    }

    public void $javassist_write_fechaInicioAmpliada(Date newValue) {
        if (this.getFieldHandler() == null) this.fechaInicioAmpliada = newValue;
        else this.fechaInicioAmpliada = (java.util.Date) this.getFieldHandler().writeObject(this, "fechaInicioAmpliada", this.fechaInicioAmpliada, newValue);
    }

    public Date $javassist_read_fechaFinPresentacion() {
        if (this.getFieldHandler() == null) return this.fechaFinPresentacion;
        return (Date) this.getFieldHandler().readObject(this, "fechaFinPresentacion", this.fechaFinPresentacion);
    }

    public void $javassist_write_fechaFinPresentacion(Date newValue) {
        if (this.getFieldHandler() == null) this.fechaFinPresentacion = newValue;
        else this.fechaFinPresentacion = (java.util.Date) this.getFieldHandler().writeObject(this, "fechaFinPresentacion", this.fechaFinPresentacion, newValue);
    }

    public Date $javassist_read_fechaFinPresentacionAmpliada() {
        if (this.getFieldHandler() == null) return this.fechaFinPresentacionAmpliada;
        return (Date) this.getFieldHandler().readObject(this, "fechaFinPresentacionAmpliada", this.fechaFinPresentacionAmpliada);
    }

    public void $javassist_write_fechaFinPresentacionAmpliada(Date newValue) {
        if (this.getFieldHandler() == null) this.fechaFinPresentacionAmpliada = newValue;
        else this.fechaFinPresentacionAmpliada = (java.util.Date) this.getFieldHandler().writeObject(this, "fechaFinPresentacionAmpliada", this.fechaFinPresentacionAmpliada, newValue);
    }

    public Date $javassist_read_fechaFinEvento() {
        if (this.getFieldHandler() == null) return this.fechaFinEvento;
        return (Date) this.getFieldHandler().readObject(this, "fechaFinEvento", this.fechaFinEvento);
    }

    public void $javassist_write_fechaFinEvento(Date newValue) {
        if (this.getFieldHandler() == null) this.fechaFinEvento = newValue;
        else this.fechaFinEvento = (java.util.Date) this.getFieldHandler().writeObject(this, "fechaFinEvento", this.fechaFinEvento, newValue);
    }

    public Date $javassist_read_fechaFinEventoAmpliada() {
        if (this.getFieldHandler() == null) return this.fechaFinEventoAmpliada;
        return (Date) this.getFieldHandler().readObject(this, "fechaFinEventoAmpliada", this.fechaFinEventoAmpliada);
    }

    public void $javassist_write_fechaFinEventoAmpliada(Date newValue) {
        if (this.getFieldHandler() == null) this.fechaFinEventoAmpliada = newValue;
        else this.fechaFinEventoAmpliada = (java.util.Date) this.getFieldHandler().writeObject(this, "fechaFinEventoAmpliada", this.fechaFinEventoAmpliada, newValue);
    }

    public MilestoneDialogueStateEnum $javassist_read_estado() {
        if (this.getFieldHandler() == null) return this.estado;
        // Same pattern as the other readers; the cast to MilestoneDialogueStateEnum means a
        // handler that returned a raw code String would throw here.
        return (MilestoneDialogueStateEnum) this.getFieldHandler().readObject(this, "estado", this.estado);
    }

    public void $javassist_write_estado(MilestoneDialogueStateEnum newValue) {
        // The field name passed to the handler must match the property name exactly, here estado;
        // a different string would make the handler act on another property.
        if (this.getFieldHandler() == null) this.estado = newValue;
        else this.estado = (es.seltedor.merlin.licitacion.commons.business.entities.milestonedialogue.MilestoneDialogueStateEnum) this.getFieldHandler().writeObject(this, "estado", this.estado, newValue);
    }

    public Integer $javassist_read_idExpediente() {
        if (this.getFieldHandler() == null) return this.idExpediente;
        // The handler's result is passed through as a boxed Integer, null included; unboxing
        // happens only in callers that convert it to int.
        return (Integer) this.getFieldHandler().readObject(this, "idExpediente", this.idExpediente);
    }

    public void $javassist_write_idExpediente(Integer newValue) {
        if (this.getFieldHandler() == null) this.idExpediente = newValue;
        else this.idExpediente = (java.lang.Integer) this.getFieldHandler().writeObject(this, "idExpediente", this.idExpediente, newValue);
    }

    public Date $javassist_read_fechaDeCreacion() {
        if (this.getFieldHandler() == null) return this.fechaDeCreacion;
        return (Date) this.getFieldHandler().readObject(this, "fechaDeCreacion", this.fechaDeCreacion);
    }

    public void $javassist_write_fechaDeCreacion(Date newValue) {
        if (this.getFieldHandler() == null) this.fechaDeCreacion = newValue;
        else this.fechaDeCreacion = (java.util.Date) this.getFieldHandler().writeObject(this, "fechaDeCreacion", this.fechaDeCreacion, newValue);
    }

    public Date $javassist_read_fechaDeBorrado() {
        if (this.getFieldHandler() == null) return this.fechaDeBorrado;
        return (Date) this.getFieldHandler().readObject(this, "fechaDeBorrado", this.fechaDeBorrado);
    }

    public void $javassist_write_fechaDeBorrado(Date newValue) {
        // Writing null is allowed, and with no handler it simply clears fechaDeBorrado.
        if (this.getFieldHandler() == null) this.fechaDeBorrado = newValue;
        else this.fechaDeBorrado = (java.util.Date) this.getFieldHandler().writeObject(this, "fechaDeBorrado", this.fechaDeBorrado, newValue);
    }

    public String $javassist_read_baja() {
        if (this.getFieldHandler() == null) return this.baja;
        return (String) this.getFieldHandler().readObject(this, "baja", this.baja);
    }

    /**
     * Each property has exactly one read and one write pair like this; a new field needs the same
     * pair with its own name string before the handler can see it.
     */
    public void $javassist_write_baja(String newValue) {
        if (this.getFieldHandler() == null) this.baja = newValue;
        else this.baja = (String) this.getFieldHandler().writeObject(this, "baja", this.baja, newValue);
    }

}
