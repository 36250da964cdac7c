/*
 * Holds a pair of identifiers that link an authorized-agent type to a contract type. Both values
 * are `Long` and may be null. Every getter, setter and the constructor reads or writes through the
 * `$javassist_read_*`/`$javassist_write_*` accessors. Those accessors go straight to the field
 * when no Hibernate `FieldHandler` is installed, and otherwise let the handler supply the value
 * read or decide the value stored.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;

public class AuthorizedAgentContract implements Serializable, FieldHandled {

    private Long idAuthorizedAgentType;

    private Long idContractType;

    public AuthorizedAgentContract() {
        super();
    }

    /**
     * Only the agent type id is set; the contract type id stays null until `setIdContractType` is
     * called.
     */
    public AuthorizedAgentContract(final Long idAuthorizedAgentType) {
        super();
        this.$javassist_write_idAuthorizedAgentType(idAuthorizedAgentType);
    }

    public Long getIdAuthorizedAgentType() {
        return this.$javassist_read_idAuthorizedAgentType();
    }

    public void setIdAuthorizedAgentType(final Long idAuthorizedAgentType) {
        this.$javassist_write_idAuthorizedAgentType(idAuthorizedAgentType);
    }

    public Long getIdContractType() {
        return this.$javassist_read_idContractType();
    }

    public void setIdContractType(final Long idContractType) {
        this.$javassist_write_idContractType(idContractType);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AuthorizedAgentContract");
        // Reads go through the accessors rather than the fields, so an installed handler sees and
        // can supply these values even when building the text.
        sb.append("{idAuthorizedAgentType=").append(this.$javassist_read_idAuthorizedAgentType());
        sb.append(", idContractType=").append(this.$javassist_read_idContractType());
        sb.append('}');
        return sb.toString();
    }
    // <editor-fold defaultstate="collapsed" desc="FieldHandler">
    private transient org.hibernate.bytecode.javassist.FieldHandler fieldHandler;

    public org.hibernate.bytecode.javassist.FieldHandler getFieldHandler() {
        return this.fieldHandler;
    }

    public void setFieldHandler(org.hibernate.bytecode.javassist.FieldHandler fieldHandler) {
        this.fieldHandler = fieldHandler;
    }

    /**
     * The raw field is read first and passed to the handler as the current value; with no handler,
     * that raw value is returned unchanged.
     */
    public Long $javassist_read_idAuthorizedAgentType() {
        Long result = this.idAuthorizedAgentType;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (Long) this.getFieldHandler().readObject(this, "idAuthorizedAgentType", result);
    }

    /**
     * With a handler, the field receives whatever `writeObject` returns given the old and new
     * values, which need not be the value passed in.
     */
    public void $javassist_write_idAuthorizedAgentType(Long value) {
        if (this.getFieldHandler() == null) {
            this.idAuthorizedAgentType = value;
            return;
        }
        this.idAuthorizedAgentType = (Long) this.getFieldHandler().writeObject(this, "idAuthorizedAgentType", this.idAuthorizedAgentType, value);
    }

    public Long $javassist_read_idContractType() {
        Long result = this.idContractType;
        if (this.getFieldHandler() == null) {
            return result;
        }
        return (Long) this.getFieldHandler().readObject(this, "idContractType", result);
    }

    public void $javassist_write_idContractType(Long value) {
        if (this.getFieldHandler() == null) {
            this.idContractType = value;
            return;
        }
        this.idContractType = (Long) this.getFieldHandler().writeObject(this, "idContractType", this.idContractType, value);
    }
    // </editor-fold>
}
