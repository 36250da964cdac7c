package es.seltedor.merlin.licitacion.commons.business.entities.configuration;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Entidad para guardar parametros de configuracion. Tiene las
 * propiedades de un parametro individual. Puede ser multivaluado. Se puede
 * definir su formato mediante el campo dominio.
 */
public class SleConfiguration implements PersistentObject, FieldHandled {

    /**
     * Outside the $javassist_ accessors, fields are only read and written through them, so a
     * FieldHandler sees every access; using a field directly bypasses the handler.
     */
    private Long oid;
    private Date activeFrom;
    private Date activeUpTo;
    private String moduleId;
    private String paramKey;
    private String paramValues;
    private String description;
    private Boolean multivalued;
    private String clId;
    private String caId;
    private String organizationId;
    private String departmentId;
    private Date creationDate;
    private DomainTypeEnum domainType;
    /**
     * Atributo reservado para Javassist
     */
    private transient FieldHandler fieldHandler;
    /**
     * Inicializa una nueva instancia de esta entidad
     */
    public SleConfiguration() {

    }

    /**
     * Inicializa una nueva instancia de esta entidad con los campos obligatorios
     *
     * @param moduleId
     * @param paramKey
     * @param multivalued
     * @param creationDate
     * @param domainType
     */
    public SleConfiguration(
            final String moduleId,
            final String paramKey,
            final Boolean multivalued,
            final Date creationDate,
            final DomainTypeEnum domainType) {
        // Goes through the write accessors like the setters. fieldHandler is still null during
        // construction, so each call assigns the field directly. oid and the other fields stay
        // null.
        this.$javassist_write_moduleId(moduleId);
        this.$javassist_write_paramKey(paramKey);
        this.$javassist_write_multivalued(multivalued);
        this.$javassist_write_creationDate(creationDate);
        this.$javassist_write_domainType(domainType);
    }

    /**
     * Inicializa una nueva instancia de esta entidad con todos sus campos
     *
     * @param activeFrom
     * @param activeUpTo
     * @param moduleId
     * @param paramKey
     * @param paramValues
     * @param description
     * @param multivalued
     * @param clId
     * @param caId
     * @param organizationId
     * @param departmentId
     * @param creationDate
     * @param domainType
     */
    public SleConfiguration(
            final Date activeFrom,
            final Date activeUpTo,
            final String moduleId,
            final String paramKey,
            final String paramValues,
            final String description,
            final Boolean multivalued,
            final String clId,
            final String caId,
            final String organizationId,
            final String departmentId,
            final Date creationDate,
            final DomainTypeEnum domainType) {
        // Same write path as the shorter constructor. oid is not a parameter and stays null until
        // setOid is called.
        this.$javassist_write_activeFrom(activeFrom);
        this.$javassist_write_activeUpTo(activeUpTo);
        this.$javassist_write_moduleId(moduleId);
        this.$javassist_write_paramKey(paramKey);
        this.$javassist_write_paramValues(paramValues);
        this.$javassist_write_description(description);
        this.$javassist_write_multivalued(multivalued);
        this.$javassist_write_clId(clId);
        this.$javassist_write_caId(caId);
        this.$javassist_write_organizationId(organizationId);
        this.$javassist_write_departmentId(departmentId);
        this.$javassist_write_creationDate(creationDate);
        this.$javassist_write_domainType(domainType);
    }

    /**
     * Obtiene el valor del campo "oid"
     *
     * @return Long que contiene el campo "oid"
     */
    public Long getOid() {
        // Null until an oid is assigned. equals and hashCode both include it, so assigning it
        // changes both results.
        return this.$javassist_read_oid();
    }

    /**
     * Establece el valor del campo "oid"
     */
    public void setOid(final Long oid) {
        this.$javassist_write_oid(oid);
    }

    /**
     * Obtiene el valor del campo "activeFrom"
     *
     * @return Date que contiene el campo "activeFrom"
     */
    public Date getActiveFrom() {
        return this.$javassist_read_activeFrom();
    }

    /**
     * Establece el valor del campo "activeFrom"
     */
    public void setActiveFrom(final Date activeFrom) {
        this.$javassist_write_activeFrom(activeFrom);
    }

    /**
     * Obtiene el valor del campo "activeUpTo"
     *
     * @return Date que contiene el campo "activeUpTo"
     */
    public Date getActiveUpTo() {
        return this.$javassist_read_activeUpTo();
    }

    /**
     * Establece el valor del campo "activeUpTo"
     */
    public void setActiveUpTo(final Date activeUpTo) {
        this.$javassist_write_activeUpTo(activeUpTo);
    }

    /**
     * Obtiene el valor del campo "moduleId"
     *
     * @return String que contiene el campo "moduleId"
     */
    public String getModuleId() {
        return this.$javassist_read_moduleId();
    }

    /**
     * Establece el valor del campo "moduleId"
     */
    public void setModuleId(final String moduleId) {
        this.$javassist_write_moduleId(moduleId);
    }

    /**
     * Obtiene el valor del campo "paramKey"
     *
     * @return String que contiene el campo "paramKey"
     */
    public String getParamKey() {
        return this.$javassist_read_paramKey();
    }

    /**
     * Establece el valor del campo "paramKey"
     */
    public void setParamKey(final String paramKey) {
        this.$javassist_write_paramKey(paramKey);
    }

    /**
     * Obtiene el valor del campo "paramValues"
     *
     * @return String que contiene el campo "paramValues"
     */
    public String getParamValues() {
        return this.$javassist_read_paramValues();
    }

    /**
     * Establece el valor del campo "paramValues"
     */
    public void setParamValues(final String paramValues) {
        this.$javassist_write_paramValues(paramValues);
    }

    /**
     * Obtiene el valor del campo "description"
     *
     * @return String que contiene el campo "description"
     */
    public String getDescription() {
        return this.$javassist_read_description();
    }

    /**
     * Establece el valor del campo "description"
     */
    public void setDescription(final String description) {
        this.$javassist_write_description(description);
    }

    /**
     * Obtiene el valor del campo "multivalued"
     *
     * @return Boolean que contiene el campo "multivalued"
     */
    public Boolean getMultivalued() {
        return this.$javassist_read_multivalued();
    }

    /**
     * Establece el valor del campo "multivalued"
     */
    public void setMultivalued(final Boolean multivalued) {
        this.$javassist_write_multivalued(multivalued);
    }

    /**
     * Obtiene el valor del campo "clId"
     *
     * @return String que contiene el campo "clId"
     */
    public String getClId() {
        return this.$javassist_read_clId();
    }

    /**
     * Establece el valor del campo "clId"
     */
    public void setClId(final String clId) {
        this.$javassist_write_clId(clId);
    }

    /**
     * Obtiene el valor del campo "caId"
     *
     * @return String que contiene el campo "caId"
     */
    public String getCaId() {
        return this.$javassist_read_caId();
    }

    /**
     * Establece el valor del campo "caId"
     */
    public void setCaId(final String caId) {
        this.$javassist_write_caId(caId);
    }

    /**
     * Obtiene el valor del campo "organizationId"
     *
     * @return String que contiene el campo "organizationId"
     */
    public String getOrganizationId() {
        return this.$javassist_read_organizationId();
    }

    /**
     * Establece el valor del campo "organizationId"
     */
    public void setOrganizationId(final String organizationId) {
        this.$javassist_write_organizationId(organizationId);
    }

    /**
     * Obtiene el valor del campo "departmentId"
     *
     * @return String que contiene el campo "departmentId"
     */
    public String getDepartmentId() {
        return this.$javassist_read_departmentId();
    }

    /**
     * Establece el valor del campo "departmentId"
     */
    public void setDepartmentId(final String departmentId) {
        this.$javassist_write_departmentId(departmentId);
    }

    /**
     * Obtiene el valor del campo "creationDate"
     *
     * @return Date que contiene el campo "creationDate"
     */
    public Date getCreationDate() {
        return this.$javassist_read_creationDate();
    }

    /**
     * Establece el valor del campo "creationDate"
     */
    public void setCreationDate(final Date creationDate) {
        this.$javassist_write_creationDate(creationDate);
    }

    /**
     * Obtiene el valor del campo "domainType"
     *
     * @return DomainTypeEnum que contiene el campo "domainType"
     */
    public DomainTypeEnum getDomainType() {
        return this.$javassist_read_domainType();
    }

    /**
     * Establece el valor del campo "domainType"
     */
    public void setDomainType(final DomainTypeEnum domainType) {
        this.$javassist_write_domainType(domainType);
    }

    /**
     * Representación como cadena de esta entidad, que se utilizará para el
     * ToString
     *
     * @return String con los datos de esta entidad
     */
    @Override
    public String toString() {

        // StringBuffer.append(Object) prints a null field as 'null'. Every value is read through
        // its getter, so a set handler is consulted for each field.
        StringBuffer buffer = new StringBuffer();

        buffer.append("SleConfiguration{");

        buffer.append("oid").append("='").append(
                this.getOid()).append("' ");
        buffer.append("clId").append("='").append(
                this.getClId()).append("' ");
        buffer.append("caId").append("='").append(
                this.getCaId()).append("' ");
        buffer.append("organizationId").append("='").append(
                this.getOrganizationId()).append("' ");
        buffer.append("departmentId").append("='").append(
                this.getDepartmentId()).append("' ");
        buffer.append("moduleId").append("='").append(
                this.getModuleId()).append("' ");
        buffer.append("paramKey").append("='").append(
                this.getParamKey()).append("' ");
        buffer.append("paramValues").append("='").append(
                this.getParamValues()).append("' ");
        buffer.append("multivalued").append("='").append(
                this.getMultivalued()).append("' ");
        buffer.append("domainType").append("='").append(
                this.getDomainType()).append("' ");
        buffer.append("activeFrom").append("='").append(
                this.getActiveFrom()).append("' ");
        buffer.append("activeUpTo").append("='").append(
                this.getActiveUpTo()).append("' ");
        buffer.append("description").append("='").append(
                this.getDescription()).append("' ");
        buffer.append("creationDate").append("='").append(
                this.getCreationDate()).append("' ");

        buffer.append("}");

        return buffer.toString();
    }

    /**
     * Compara igualdad con otro objeto comparando sus propiedades. Se considera
     * que dos objetos son iguales si el otro es una clase SleConfiguration y
     * todas sus propiedades son iguales a las de este objeto (dos valores null
     * se consideran iguales)
     *
     * @param other Objeto contra el cual compararse
     * @return boolean si los objetos son iguales o no
     */
    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        // instanceof also admits subclasses of SleConfiguration, and it is false for null.
        if (!(other instanceof SleConfiguration)) {
            return false;
        }
        SleConfiguration castOther = (SleConfiguration) other;

        // A field matches when both values are null, are the same reference, or are equal by
        // equals(). All fourteen fields must match, including oid and creationDate, so a stored
        // copy and a new one with the same data but no oid differ. Keep the field list in step
        // with hashCode.
        return ((this.getOid() == castOther.getOid()) || ((this.getOid() != null))
                && (castOther.getOid() != null)
                && this.getOid().equals(
                castOther.getOid()))
                && ((this.getActiveFrom() == castOther.getActiveFrom()) || ((this.getActiveFrom() != null)
                && (castOther.getActiveFrom() != null)
                && this.getActiveFrom().equals(castOther.getActiveFrom())))
                && ((this.getActiveUpTo() == castOther.getActiveUpTo()) || ((this.getActiveUpTo() != null)
                && (castOther.getActiveUpTo() != null)
                && this.getActiveUpTo().equals(castOther.getActiveUpTo())))
                && ((this.getModuleId() == castOther.getModuleId()) || ((this.getModuleId() != null)
                && (castOther.getModuleId() != null)
                && this.getModuleId().equals(castOther.getModuleId())))
                && ((this.getParamKey() == castOther.getParamKey()) || ((this.getParamKey() != null)
                && (castOther.getParamKey() != null)
                && this.getParamKey().equals(castOther.getParamKey())))
                && ((this.getParamValues() == castOther.getParamValues()) || ((this.getParamValues() != null)
                && (castOther.getParamValues() != null)
                && this.getParamValues().equals(castOther.getParamValues())))
                && ((this.getDescription() == castOther.getDescription()) || ((this.getDescription() != null)
                && (castOther.getDescription() != null)
                && this.getDescription().equals(castOther.getDescription())))
                && ((this.getMultivalued() == castOther.getMultivalued()) || ((this.getMultivalued() != null)
                && (castOther.getMultivalued() != null)
                && this.getMultivalued().equals(castOther.getMultivalued())))
                && ((this.getClId() == castOther.getClId()) || ((this.getClId() != null)
                && (castOther.getClId() != null)
                && this.getClId().equals(castOther.getClId())))
                && ((this.getCaId() == castOther.getCaId()) || ((this.getCaId() != null)
                && (castOther.getCaId() != null)
                && this.getCaId().equals(castOther.getCaId())))
                && ((this.getOrganizationId() == castOther.getOrganizationId()) || ((this.getOrganizationId() != null)
                && (castOther.getOrganizationId() != null)
                && this.getOrganizationId().equals(castOther.getOrganizationId())))
                && ((this.getDepartmentId() == castOther.getDepartmentId()) || ((this.getDepartmentId() != null)
                && (castOther.getDepartmentId() != null)
                && this.getDepartmentId().equals(castOther.getDepartmentId())))
                && ((this.getCreationDate() == castOther.getCreationDate()) || ((this.getCreationDate() != null)
                && (castOther.getCreationDate() != null)
                && this.getCreationDate().equals(castOther.getCreationDate())))
                && ((this.getDomainType() == castOther.getDomainType()) || ((this.getDomainType() != null)
                && (castOther.getDomainType() != null)
                && this.getDomainType().equals(castOther.getDomainType())));

    }

    /**
     * Obtiene un código hash calculado a partir de las propiedades de este
     * objeto
     *
     * @return código hash de este objeto
     */
    @Override
    public int hashCode() {

        // Combines the same fourteen fields as equals, so equal objects get equal hashes. Any
        // setter changes the result, so an instance must not be modified while it is in a HashSet
        // or is a HashMap key.
        int result = 17;

        // Example: starting from 17, a null oid gives 37*17 = 629, and an oid of 1L gives 630. Int
        // overflow wraps silently, and the order of these lines is part of the result.
        result = 37 * result + (getOid() != null ? this.getOid().hashCode() : 0);
        result = 37 * result + (getActiveFrom() != null ? this.getActiveFrom().hashCode() : 0);
        result = 37 * result + (getActiveUpTo() != null ? this.getActiveUpTo().hashCode() : 0);
        result = 37 * result + (getModuleId() != null ? this.getModuleId().hashCode() : 0);
        result = 37 * result + (getParamKey() != null ? this.getParamKey().hashCode() : 0);
        result = 37 * result + (getParamValues() != null ? this.getParamValues().hashCode() : 0);
        result = 37 * result + (getDescription() != null ? this.getDescription().hashCode() : 0);
        result = 37 * result + (getMultivalued() != null ? this.getMultivalued().hashCode() : 0);
        result = 37 * result + (getClId() != null ? this.getClId().hashCode() : 0);
        result = 37 * result + (getCaId() != null ? this.getCaId().hashCode() : 0);
        result = 37 * result + (getOrganizationId() != null ? this.getOrganizationId().hashCode() : 0);
        result = 37 * result + (getDepartmentId() != null ? this.getDepartmentId().hashCode() : 0);
        result = 37 * result + (getCreationDate() != null ? this.getCreationDate().hashCode() : 0);
        result = 37 * result + (getDomainType() != null ? this.getDomainType().hashCode() : 0);
        return result;

    }

    /**
     * Obtiene el valor del campo que actúa como clave primaria, el "oid"
     *
     * @return Serializable Poid del objeto de persistencia sobre el cual se
     * llama al operation.
     */
    @Override
    public Serializable getPrimaryKey() {
        // Reads the oid through the accessor, so it is null for an instance whose oid was never
        // set.
        return this.$javassist_read_oid();
    }

    /**
     * Obtiene un array para los paramValues de este parametro
     *
     * @return null si no hay paramValues; en otro caso, un array vacío
     */
    public String[] getParamValuesAsArray() {
        String[] result = null;

        // Reads through the accessor, so a value supplied by the handler decides whether null is
        // returned.
        if (this.$javassist_read_paramValues() == null) {
            return null;
        }

        result = new String[]{};

        return result;


    }

    @Override
    public FieldHandler getFieldHandler() {
        // Every accessor calls this on each access. A null handler means plain field access.
        return this.fieldHandler;
    }

    @Override
    public void setFieldHandler(FieldHandler handler) {
        // A new handler takes effect on the next accessor call. Field values already stored are
        // left as they are.
        this.fieldHandler = handler;
    }

    // Accesores de campo con la forma de los generados por Javassist: delegan
    // en el FieldHandler cuando existe.

    public Long $javassist_read_oid() {
        // Hands the current field value to readObject and returns whatever the handler gives back,
        // which may differ from the field. A read never changes the field.
        Long oid = this.oid;

        if (this.getFieldHandler() == null) {
            return oid;
        }
        // The cast throws ClassCastException if the handler returns a value of another type. The
        // literal field name is kept in step with the field by hand.
        return (Long) this.getFieldHandler().readObject(this, "oid", oid);
    }

    /**
     * With a handler, the field receives the handler's return value, not the argument. The handler
     * is given both the old value and the new one.
     */
    public void $javassist_write_oid(Long oid) {

        if (this.getFieldHandler() == null) {
            this.oid = oid;
            return;
        }
        this.oid = (Long) this.getFieldHandler().writeObject(this, "oid", this.oid, oid);
        return;
    }

    /**
     * Same read pattern as $javassist_read_oid, for activeFrom.
     */
    public Date $javassist_read_activeFrom() {
        Date activeFrom = this.activeFrom;

        if (this.getFieldHandler() == null) {
            return activeFrom;
        }
        return (Date) this.getFieldHandler().readObject(this, "activeFrom", activeFrom);
    }

    /**
     * Same write pattern as $javassist_write_oid; the stored value is what the handler returns.
     */
    public void $javassist_write_activeFrom(Date activeFrom) {

        if (this.getFieldHandler() == null) {
            this.activeFrom = activeFrom;
            return;
        }

        this.activeFrom = (Date) this.getFieldHandler().writeObject(this, "activeFrom", this.activeFrom, activeFrom);

        return;
    }

    /**
     * Same read pattern as $javassist_read_oid, for activeUpTo.
     */
    public Date $javassist_read_activeUpTo() {
        Date activeUpTo = this.activeUpTo;

        if (this.getFieldHandler() == null) {
            return activeUpTo;
        }
        return (Date) this.getFieldHandler().readObject(this, "activeUpTo", activeUpTo);
    }

    /**
     * Same write pattern as $javassist_write_oid, for activeUpTo.
     */
    public void $javassist_write_activeUpTo(Date activeUpTo) {

        if (this.getFieldHandler() == null) {
            this.activeUpTo = activeUpTo;
            return;
        }
        this.activeUpTo = (Date) this.getFieldHandler().writeObject(this, "activeUpTo", this.activeUpTo, activeUpTo);

        return;
    }

    /**
     * Same read pattern as $javassist_read_oid, for moduleId.
     */
    public String $javassist_read_moduleId() {
        String moduleId = this.moduleId;

        if (this.getFieldHandler() == null) {
            return moduleId;
        }
        return (String) this.getFieldHandler().readObject(this, "moduleId", moduleId);
    }

    /**
     * Same write pattern as $javassist_write_oid, for moduleId.
     */
    public void $javassist_write_moduleId(String moduleId) {

        if (this.getFieldHandler() == null) {
            this.moduleId = moduleId;
            return;
        }
        this.moduleId = (String) this.getFieldHandler().writeObject(this, "moduleId", this.moduleId, moduleId);

        return;
    }

    /**
     * Same read pattern as $javassist_read_oid, for paramKey.
     */
    public String $javassist_read_paramKey() {
        String paramKey = this.paramKey;

        if (this.getFieldHandler() == null) {
            return paramKey;
        }
        return (String) this.getFieldHandler().readObject(this, "paramKey", paramKey);
    }

    /**
     * Same write pattern as $javassist_write_oid, for paramKey.
     */
    public void $javassist_write_paramKey(String paramKey) {

        if (this.getFieldHandler() == null) {
            this.paramKey = paramKey;
            return;
        }
        this.paramKey = (String) this.getFieldHandler().writeObject(this, "paramKey", this.paramKey, paramKey);

        return;
    }

    /**
     * Same read pattern as $javassist_read_oid, for paramValues; getParamValuesAsArray relies on
     * it.
     */
    public String $javassist_read_paramValues() {
        String paramValues = this.paramValues;

        if (this.getFieldHandler() == null) {
            return paramValues;
        }
        return (String) this.getFieldHandler().readObject(this, "paramValues", paramValues);
    }

    /**
     * Same write pattern as $javassist_write_oid, for paramValues.
     */
    public void $javassist_write_paramValues(String paramValues) {

        if (this.getFieldHandler() == null) {
            this.paramValues = paramValues;
            return;
        }
        this.paramValues = (String) this.getFieldHandler().writeObject(this, "paramValues", this.paramValues, paramValues);

        return;
    }

    /**
     * Same read pattern as $javassist_read_oid, for description.
     */
    public String $javassist_read_description() {
        String description = this.description;

        if (this.getFieldHandler() == null) {
            return description;
        }
        return (String) this.getFieldHandler().readObject(this, "description", description);
    }

    /**
     * Same write pattern as $javassist_write_oid, for description.
     */
    public void $javassist_write_description(String description) {

        if (this.getFieldHandler() == null) {
            this.description = description;
            return;
        }
        this.description = (String) this.getFieldHandler().writeObject(this, "description", this.description, description);

        return;
    }

    /**
     * Same read pattern as $javassist_read_oid. The result is a Boolean and may be null, so
     * unboxing it needs a null check.
     */
    public Boolean $javassist_read_multivalued() {
        Boolean multivalued = this.multivalued;

        if (this.getFieldHandler() == null) {
            return multivalued;
        }
        return (Boolean) this.getFieldHandler().readObject(this, "multivalued", multivalued);
    }

    /**
     * Same write pattern as $javassist_write_oid, for multivalued.
     */
    public void $javassist_write_multivalued(Boolean multivalued) {

        if (this.getFieldHandler() == null) {
            this.multivalued = multivalued;
            return;
        }
        this.multivalued = (Boolean) this.getFieldHandler().writeObject(this, "multivalued", this.multivalued, multivalued);

        return;
    }

    /**
     * Same read pattern as $javassist_read_oid, for clId.
     */
    public String $javassist_read_clId() {
        String clId = this.clId;

        if (this.getFieldHandler() == null) {
            return clId;
        }
        return (String) this.getFieldHandler().readObject(this, "clId", clId);
    }

    /**
     * Same write pattern as $javassist_write_oid, for clId.
     */
    public void $javassist_write_clId(String clId) {

        if (this.getFieldHandler() == null) {
            this.clId = clId;
            return;
        }
        this.clId = (String) this.getFieldHandler().writeObject(this, "clId", this.clId, clId);

        return;
    }

    /**
     * Same read pattern as $javassist_read_oid, for caId.
     */
    public String $javassist_read_caId() {
        String caId = this.caId;

        if (this.getFieldHandler() == null) {
            return caId;
        }
        return (String) this.getFieldHandler().readObject(this, "caId", caId);
    }

    /**
     * Same write pattern as $javassist_write_oid, for caId.
     */
    public void $javassist_write_caId(String caId) {

        if (this.getFieldHandler() == null) {
            this.caId = caId;
            return;
        }
        this.caId = (String) this.getFieldHandler().writeObject(this, "caId", this.caId, caId);

        return;
    }

    /**
     * Same read pattern as $javassist_read_oid, for organizationId.
     */
    public String $javassist_read_organizationId() {
        String organizationId = this.organizationId;

        if (this.getFieldHandler() == null) {
            return organizationId;
        }
        return (String) this.getFieldHandler().readObject(this, "organizationId", organizationId);
    }

    /**
     * Same write pattern as $javassist_write_oid, for organizationId.
     */
    public void $javassist_write_organizationId(String organizationId) {

        if (this.getFieldHandler() == null) {
            this.organizationId = organizationId;
            return;
        }
        this.organizationId = (String) this.getFieldHandler().writeObject(this, "organizationId", this.organizationId, organizationId);

        return;
    }

    /**
     * Same read pattern as $javassist_read_oid, for departmentId.
     */
    public String $javassist_read_departmentId() {
        String departmentId = this.departmentId;

        if (this.getFieldHandler() == null) {
            return departmentId;
        }
        return (String) this.getFieldHandler().readObject(this, "departmentId", departmentId);
    }

    /**
     * Same write pattern as $javassist_write_oid, for departmentId.
     */
    public void $javassist_write_departmentId(String departmentId) {

        if (this.getFieldHandler() == null) {
            this.departmentId = departmentId;
            return;
        }
        this.departmentId = (String) this.getFieldHandler().writeObject(this, "departmentId", this.departmentId, departmentId);

        return;
    }

    /**
     * Same read pattern as $javassist_read_oid, for creationDate.
     */
    public Date $javassist_read_creationDate() {
        Date creationDate = this.creationDate;

        if (this.getFieldHandler() == null) {
            return creationDate;
        }
        return (Date) this.getFieldHandler().readObject(this, "creationDate", creationDate);
    }

    /**
     * Same write pattern as $javassist_write_oid, for creationDate.
     */
    public void $javassist_write_creationDate(Date creationDate) {

        if (this.getFieldHandler() == null) {
            this.creationDate = creationDate;
            return;
        }
        this.creationDate = (Date) this.getFieldHandler().writeObject(this, "creationDate", this.creationDate, creationDate);

        return;
    }

    /**
     * Same read pattern as $javassist_read_oid, for domainType.
     */
    public DomainTypeEnum $javassist_read_domainType() {
        DomainTypeEnum domainType = this.domainType;

        if (this.getFieldHandler() == null) {
            return domainType;
        }
        return (DomainTypeEnum) this.getFieldHandler().readObject(this, "domainType", domainType);
    }

    /**
     * Same write pattern as $javassist_write_oid, for domainType.
     */
    public void $javassist_write_domainType(DomainTypeEnum domainType) {

        if (this.getFieldHandler() == null) {
            this.domainType = domainType;
            return;
        }
        this.domainType = (DomainTypeEnum) this.getFieldHandler().writeObject(this, "domainType", this.domainType, domainType);

        return;
    }
}
