/*
 * Holds one evaluation of a milestone for a company within a case, together with a record version,
 * a creation date, and a logical-deletion date and flag. The class implements Hibernate's
 * FieldHandled, so each getter and setter goes through a $javassist_read_ or $javassist_write_
 * helper. That helper uses the plain field while no FieldHandler is set and otherwise lets the
 * handler intercept the access, which is how Hibernate supports lazily loaded properties.
 * Hibernate sets the handler through setFieldHandler, and because the handler is transient it is
 * not serialized with the entity.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.milestoneevaluation;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/*
* CLASE: MilestoneEvaluation.java
*
*/
public class MilestoneEvaluation implements PersistentObject, FieldHandled
{
    /**
     * Fixed serialization id; changing it makes previously serialized instances incompatible.
     */
    private static final long serialVersionUID = 1L;

    // Atributos
    private Long milestoneEvaluationId;
    /**
     * The milestone and the case are stored as plain Long keys, not as mapped object references.
     */
    private Long milestoneId;
    private Long idExpediente;  // Codigo del expediente
    private String cifEmpresa;
    /**
     * idEvaluacion is a String, separate from the numeric milestoneEvaluationId.
     */
    private String idEvaluacion;
    private Integer version;
    private java.util.Date fechaCreacion;
    /**
     * fechaBorrado and baja both describe logical deletion, but their setters are independent, so
     * callers must set both together to keep them consistent.
     */
    private java.util.Date fechaBorrado;
    private String baja;

    // Manejador de Hibernate para la carga perezosa de campos
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;



    /*******************************************************
     ************** MÉTODOS GET y SET *********************
     *******************************************************/

    /**
     * Obtiene el id de la evaluación del hito.
     */
    public Long getMilestoneEvaluationId() {
        // Every getter in this class reads through its helper rather than the field, so a value
        // not yet loaded by Hibernate is fetched before being returned.
        return $javassist_read_milestoneEvaluationId();
    }

    /**
     * Establece el id de la evaluación del hito.
     */
    public void setMilestoneEvaluationId(Long milestoneEvaluationId) {
        // Every setter writes through its helper, which lets an attached handler see both the old
        // and the new value.
        $javassist_write_milestoneEvaluationId(milestoneEvaluationId);
    }

    /**
     * @return Id. del hito asociado a la evaluación.
     */
    public Long getMilestoneId() {
        return $javassist_read_milestoneId();
    }

    /**
     * Establece el id del hito asociado a la evaluación.
     */
    public void setMilestoneId(Long milestoneId) {
        $javassist_write_milestoneId(milestoneId);
    }

    /**
     * Obtiene el Id. del expediente.
     */
    public Long getIdExpediente() {
        return $javassist_read_idExpediente();
    }

    /**
     * Establece el Id. del expediente.
     */
    public void setIdExpediente(Long idExpediente) {
        $javassist_write_idExpediente(idExpediente);
    }

    /**
     * @return CIF de la empresa asociada a la evaluación.
     */
    public String getCifEmpresa() {
        return $javassist_read_cifEmpresa();
    }

    /**
     * Establece el CIF de la empresa asociada a la evaluación.
     */
    public void setCifEmpresa(String cifEmpresa) {
        $javassist_write_cifEmpresa(cifEmpresa);
    }

    /**
     *
     * @return Identificador de la evaluación.
     */
    public String getIdEvaluacion() {
        return $javassist_read_idEvaluacion();
    }

    /**
     * Establece el identificador de la evaluación.
     */
    public void setIdEvaluacion(String idEvaluacion) {
        $javassist_write_idEvaluacion(idEvaluacion);
    }

    /**
     * @return Versión del registro.
     */
    public Integer getVersion() {
        return $javassist_read_version();
    }

    /**
     * Establece la versión del registro.
     */
    public void setVersion(Integer version) {
        $javassist_write_version(version);
    }

    /**
     * @return Fecha de creación del registro.
     */
    public java.util.Date getFechaCreacion() {
        return $javassist_read_fechaCreacion();
    }

    /**
     * Establece la fecha de creación del registro.
     */
    public void setFechaCreacion(java.util.Date fechaCreacion) {
        $javassist_write_fechaCreacion(fechaCreacion);
    }

    /**
     * @return Fecha del borrado lógico.
     */
    public java.util.Date getFechaBorrado() {
        return $javassist_read_fechaBorrado();
    }

    /**
     * Establece la fecha de eliminado o borrado lógico.
     */
    public void setFechaBorrado(java.util.Date fechaBorrado) {
        $javassist_write_fechaBorrado(fechaBorrado);
    }

    /**
     * @return Indicador del borrado lógico.
     */
    public String getBaja() {
        return $javassist_read_baja();
    }

    /**
     * Establece el indicador de baja lógica.
     */
    public void setBaja(String baja) {
        $javassist_write_baja(baja);
    }

    /**
     * Static accessor for serialVersionUID; it does not depend on any instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /*
     ****************************************************************
     ************* METODO QUE DEVUELVE LA CLAVE PRIMARIA ************
     ****************************************************************
     */

    public Serializable getPrimaryKey() {
        return null;
    }

    /**
     * Returns null for an instance built with new and not yet given a handler, and every helper
     * below treats that as direct field access.
     */
    public FieldHandler getFieldHandler() {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    public void setFieldHandler(FieldHandler handler) {
        // Hibernate calls this when it manages the instance; from then on, all reads and writes of
        // the nine fields go through the given handler.
        $JAVASSIST_READ_WRITE_HANDLER = handler;
    }

    // Accesos a los campos a través del manejador, si está asignado

    public Long $javassist_read_milestoneEvaluationId() {
        // The field is copied first so the handler receives the value currently stored; the
        // handler's result is what the getter returns, and it may differ when the field is loaded
        // lazily.
        Long milestoneEvaluationId = this.milestoneEvaluationId;
        // Without a handler, for example on a new MilestoneEvaluation, the stored value is
        // returned unchanged.
        if (getFieldHandler() == null) {
            return milestoneEvaluationId;
        }
        return (Long) getFieldHandler().readObject(this, "milestoneEvaluationId", milestoneEvaluationId);
    }

    public void $javassist_write_milestoneEvaluationId(Long milestoneEvaluationId) {
        if (getFieldHandler() == null) {
            this.milestoneEvaluationId = milestoneEvaluationId;
            return;
        }
        // The old value is passed before being replaced, and the field takes whatever the handler
        // returns, which may not be the argument.
        this.milestoneEvaluationId = (Long) getFieldHandler()
                .writeObject(this, "milestoneEvaluationId", this.milestoneEvaluationId, milestoneEvaluationId);
    }

    public Long $javassist_read_milestoneId() {
        Long milestoneId = this.milestoneId;
        if (getFieldHandler() == null) {
            return milestoneId;
        }
        // Same read pattern as for milestoneEvaluationId; the string passed names the property to
        // the handler and is kept equal to the field name.
        return (Long) getFieldHandler().readObject(this, "milestoneId", milestoneId);
    }

    public void $javassist_write_milestoneId(Long milestoneId) {
        if (getFieldHandler() == null) {
            this.milestoneId = milestoneId;
            return;
        }
        this.milestoneId = (Long) getFieldHandler()
                .writeObject(this, "milestoneId", this.milestoneId, milestoneId);
    }

    public Long $javassist_read_idExpediente() {
        Long idExpediente = this.idExpediente;
        if (getFieldHandler() == null) {
            return idExpediente;
        }
        // The handler's value is cast to Long, so a handler returning another type would fail here
        // with a ClassCastException.
        return (Long) getFieldHandler().readObject(this, "idExpediente", idExpediente);
    }

    public void $javassist_write_idExpediente(Long idExpediente) {
        if (getFieldHandler() == null) {
            this.idExpediente = idExpediente;
            return;
        }
        // As in every write helper, with a handler set the field is assigned the handler's result
        // rather than idExpediente directly.
        this.idExpediente = (Long) getFieldHandler()
                .writeObject(this, "idExpediente", this.idExpediente, idExpediente);
    }

    public String $javassist_read_cifEmpresa() {
        String cifEmpresa = this.cifEmpresa;
        if (getFieldHandler() == null) {
            return cifEmpresa;
        }
        return (String) getFieldHandler().readObject(this, "cifEmpresa", cifEmpresa);
    }

    public void $javassist_write_cifEmpresa(String cifEmpresa) {
        if (getFieldHandler() == null) {
            this.cifEmpresa = cifEmpresa;
            return;
        }
        this.cifEmpresa = (String) getFieldHandler()
                .writeObject(this, "cifEmpresa", this.cifEmpresa, cifEmpresa);
    }

    public String $javassist_read_idEvaluacion() {
        String idEvaluacion = this.idEvaluacion;
        if (getFieldHandler() == null) {
            return idEvaluacion;
        }
        return (String) getFieldHandler().readObject(this, "idEvaluacion", idEvaluacion);
    }

    public void $javassist_write_idEvaluacion(String idEvaluacion) {
        if (getFieldHandler() == null) {
            this.idEvaluacion = idEvaluacion;
            return;
        }
        this.idEvaluacion = (String) getFieldHandler()
                .writeObject(this, "idEvaluacion", this.idEvaluacion, idEvaluacion);
    }

    public Integer $javassist_read_version() {
        Integer version = this.version;
        if (getFieldHandler() == null) {
            return version;
        }
        // version is only stored here; nothing in this class increments it.
        return (Integer) getFieldHandler().readObject(this, "version", version);
    }

    public void $javassist_write_version(Integer version) {
        if (getFieldHandler() == null) {
            this.version = version;
            return;
        }
        this.version = (Integer) getFieldHandler()
                .writeObject(this, "version", this.version, version);
    }

    public Date $javassist_read_fechaCreacion() {
        Date fechaCreacion = this.fechaCreacion;
        if (getFieldHandler() == null) {
            return fechaCreacion;
        }
        // Without a handler, the stored Date object itself is returned rather than a copy, so
        // mutating it alters the entity without passing through the write helper.
        return (Date) getFieldHandler().readObject(this, "fechaCreacion", fechaCreacion);
    }

    public void $javassist_write_fechaCreacion(Date fechaCreacion) {
        if (getFieldHandler() == null) {
            this.fechaCreacion = fechaCreacion;
            return;
        }
        this.fechaCreacion = (Date) getFieldHandler()
                .writeObject(this, "fechaCreacion", this.fechaCreacion, fechaCreacion);
    }

    public Date $javassist_read_fechaBorrado() {
        Date fechaBorrado = this.fechaBorrado;
        if (getFieldHandler() == null) {
            return fechaBorrado;
        }
        return (Date) getFieldHandler().readObject(this, "fechaBorrado", fechaBorrado);
    }

    public void $javassist_write_fechaBorrado(Date fechaBorrado) {
        if (getFieldHandler() == null) {
            this.fechaBorrado = fechaBorrado;
            return;
        }
        // The same applies to fechaBorrado: writes through setFechaBorrado are visible to the
        // handler, but in-place changes to the returned Date are not.
        this.fechaBorrado = (Date) getFieldHandler()
                .writeObject(this, "fechaBorrado", this.fechaBorrado, fechaBorrado);
    }

    public String $javassist_read_baja() {
        String baja = this.baja;
        if (getFieldHandler() == null) {
            return baja;
        }
        // baja is an unconstrained String; no value check is made on read or write.
        return (String) getFieldHandler().readObject(this, "baja", baja);
    }

    public void $javassist_write_baja(String baja) {
        if (getFieldHandler() == null) {
            this.baja = baja;
            return;
        }
        // Last write helper; with a handler set, baja becomes the handler's result for the old and
        // new flag.
        this.baja = (String) getFieldHandler().writeObject(this, "baja", this.baja, baja);
    }

}
