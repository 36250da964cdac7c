/*
 * Holds one kind of authorized agent: its numeric id, a description and a `seeAllContracts` text
 * value. Each getter, setter and the id constructor uses the
 * `$javassist_read_*`/`$javassist_write_*` accessors. These read and write the plain fields when
 * no Hibernate `FieldHandler` is set, and otherwise pass each value through the handler. The
 * description is copied into `AuthorizedAgentRequest` when a type is assigned there.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;

public class AuthorizedAgentType implements Serializable, FieldHandled {

    /**
     * The only field the id constructor sets; `descripcion` and `seeAllContracts` stay null until
     * set.
     */
    private Long idAuthorizedAgentType;
    private String descripcion;
    /**
     * Kept as free text; nothing in this class reads or interprets its value.
     */
    private String seeAllContracts;

    public AuthorizedAgentType() {
        super();
    }

    /**
     * Builds an instance that carries just the id, with the description and `seeAllContracts`
     * still null.
     */
    public AuthorizedAgentType(final Long idAuthorizedAgentType) {
        super();
        this.$javassist_write_idAuthorizedAgentType(idAuthorizedAgentType);
    }

    public String getDescripcion() {
        return this.$javassist_read_descripcion();
    }

    public void setDescripcion(final String descripcion) {
        this.$javassist_write_descripcion(descripcion);
    }

    public String getSeeAllContracts() {
        return this.$javassist_read_seeAllContracts();
    }

    public void setSeeAllContracts(final String seeAllContracts) {
        this.$javassist_write_seeAllContracts(seeAllContracts);
    }

    public Long getIdAuthorizedAgentType() {
        return this.$javassist_read_idAuthorizedAgentType();
    }

    public void setIdAuthorizedAgentType(final Long idAuthorizedAgentType) {
        this.$javassist_write_idAuthorizedAgentType(idAuthorizedAgentType);
    }

    /**
     * Values are read through the accessors, so a set handler can supply them; null fields print
     * as `null`, inside quotes for the two strings.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AuthorizedAgentType");
        sb.append("{idAuthorizedAgentType=").append(this.$javassist_read_idAuthorizedAgentType());
        sb.append(", descripcion='").append(this.$javassist_read_descripcion()).append('\'');
        sb.append(", seeAllContracts='").append(this.$javassist_read_seeAllContracts()).append('\'');
        sb.append('}');
        return sb.toString();
    }

    // <editor-fold defaultstate="collapsed" desc="FieldHandler">
    private transient org.hibernate.bytecode.javassist.FieldHandler fieldHandler;

    /**
     * Returns the `transient` handler. It is null on a new or deserialized instance, which makes
     * every accessor use the raw fields.
     */
    public org.hibernate.bytecode.javassist.FieldHandler getFieldHandler() {
        return this.fieldHandler;
    }

    public void setFieldHandler(org.hibernate.bytecode.javassist.FieldHandler fieldHandler) {
        this.fieldHandler = fieldHandler;
    }

    /**
     * The raw value is handed to `readObject` as the current value, and the handler's result is
     * returned in its place.
     */
    public Long $javassist_read_idAuthorizedAgentType() {
        Long result = this.idAuthorizedAgentType;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (Long) this.getFieldHandler().readObject(this, "idAuthorizedAgentType", result);
    }

    /**
     * When a handler is present, the stored value is the result of `writeObject(old, new)`, not
     * necessarily the argument.
     */
    public void $javassist_write_idAuthorizedAgentType(Long value) {
        if (this.getFieldHandler() == null) {
            this.idAuthorizedAgentType = value;
            return;
        }
        this.idAuthorizedAgentType = (Long) this.getFieldHandler().writeObject(this, "idAuthorizedAgentType", this.idAuthorizedAgentType, value);
    }

    public String $javassist_read_descripcion() {
        String result = this.descripcion;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (String) this.getFieldHandler().readObject(this, "descripcion", result);
    }

    /**
     * Changing the description here does not update descriptions already copied into requests.
     */
    public void $javassist_write_descripcion(String value) {
        if (this.getFieldHandler() == null) {
            this.descripcion = value;
            return;
        }
        this.descripcion = (String) this.getFieldHandler().writeObject(this, "descripcion", this.descripcion, value);
    }

    public String $javassist_read_seeAllContracts() {
        String result = this.seeAllContracts;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (String) this.getFieldHandler().readObject(this, "seeAllContracts", result);
    }

    public void $javassist_write_seeAllContracts(String value) {
        if (this.getFieldHandler() == null) {
            this.seeAllContracts = value;
            return;
        }
        this.seeAllContracts = (String) this.getFieldHandler().writeObject(this, "seeAllContracts", this.seeAllContracts, value);
    }
    // </editor-fold>
}
