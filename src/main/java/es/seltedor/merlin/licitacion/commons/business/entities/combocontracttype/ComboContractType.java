/*
 * Holds one persistent record with seven fields (an identifier, a combo reference, a contract-type
 * number, three dates and a user name) and exposes it through the PersistentObject and Hibernate
 * FieldHandled interfaces. Every public getter and setter, and also toString, hashCode and equals,
 * goes through a pair of $javassist_read_ and $javassist_write_ methods instead of touching the
 * fields directly. Those methods check the FieldHandler kept in the instance. While it is null
 * they read and write the plain field. Once a handler is installed through setFieldHandler, every
 * access is handed to it, and it can supply or replace the value.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.combocontracttype;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class ComboContractType implements Serializable, PersistentObject, FieldHandled {

    private Long oid;
    private Long oidCombo;
    private Integer idTipoContrato;
    private Date createDate;
    private Date updateDate;
    private Date dropDate;
    private String updateUser;
    /**
     * Transient, so Java serialization leaves it out. A deserialized instance starts with a null
     * handler and uses plain field access until setFieldHandler is called again.
     */
    private transient FieldHandler fieldHandler;

    /**
     * Reads through the handler, so an installed handler may return a value other than the one
     * stored in the field.
     */
    public Long getOid() {
        return $javassist_read_oid();
    }

    public void setOid(final Long oid) {
        $javassist_write_oid(oid);
    }
    
    public Long getOidCombo() {
        return $javassist_read_oidCombo();
    }

    public void setOidCombo(final Long oidCombo) {
        $javassist_write_oidCombo(oidCombo);
    }
    
    public Integer getIdTipoContrato() {
        return $javassist_read_idTipoContrato();
    }

    public void setIdTipoContrato(final Integer idTipoContrato) {
        $javassist_write_idTipoContrato(idTipoContrato);
    }

    public Date getCreateDate() {
        return $javassist_read_createDate();
    }

    public void setCreateDate(final Date createDate) {
        $javassist_write_createDate(createDate);
    }

    public Date getUpdateDate() {
        return $javassist_read_updateDate();
    }

    public void setUpdateDate(final Date updateDate) {
        $javassist_write_updateDate(updateDate);
    }

    public Date getDropDate() {
        return $javassist_read_dropDate();
    }

    public void setDropDate(final Date dropDate) {
        $javassist_write_dropDate(dropDate);
    }

    public String getUpdateUser() {
        return $javassist_read_updateUser();
    }

    public void setUpdateUser(final String updateUser) {
        $javassist_write_updateUser(updateUser);
    }
    
    @Override
    public String toString() {
        // Values are read through the handler here too, so printing runs whatever the handler does
        // on a read. Null fields print as the text "null".
        final StringBuilder builder = new StringBuilder();
        builder.append("ComboContractType [oid=");
        builder.append($javassist_read_oid());
        builder.append(", oidCombo=");
        builder.append($javassist_read_oidCombo());
        builder.append(", idTipoContrato=");
        builder.append($javassist_read_idTipoContrato());
        builder.append(", createDate=");
        builder.append($javassist_read_createDate());
        builder.append(", updateDate=");
        builder.append($javassist_read_updateDate());
        builder.append(", dropDate=");
        builder.append($javassist_read_dropDate());
        builder.append(", updateUser=");
        builder.append($javassist_read_updateUser());
        builder.append("]");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // Combines six fields with the 31-multiplier scheme and leaves out oid, so two records
        // that differ only in their identifier get the same hash. A null field counts as 0. With
        // every field null the result goes 1, 31, 961 and so on, ending at 31^6 = 887503681.
        // Larger sums wrap silently in int arithmetic.
        final int prime = 31;
        int result = 1;
        result = prime * result + (($javassist_read_createDate() == null) ? 0 : $javassist_read_createDate().hashCode());
        result = prime * result + (($javassist_read_dropDate() == null) ? 0 : $javassist_read_dropDate().hashCode());
        result = prime * result + (($javassist_read_idTipoContrato() == null) ? 0 : $javassist_read_idTipoContrato().hashCode());
        result = prime * result + (($javassist_read_oidCombo() == null) ? 0 : $javassist_read_oidCombo().hashCode());
        result = prime * result + (($javassist_read_updateUser() == null) ? 0 : $javassist_read_updateUser().hashCode());
        result = prime * result + (($javassist_read_updateDate() == null) ? 0 : $javassist_read_updateDate().hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Compares exact runtime classes, so an instance of a subclass is never equal to a plain
        // ComboContractType, even when every field value matches.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ComboContractType other = (ComboContractType) obj;
        // Checks the same six fields as hashCode and skips oid, which keeps the two methods
        // consistent: equal objects always share a hash. A field matches when both sides are null,
        // or when equals on the non-null value holds. The other object's values are read through
        // its own handler.
        if ($javassist_read_createDate() == null) {
            if (other.$javassist_read_createDate() != null) {
                return false;
            }
        } else if (!$javassist_read_createDate().equals(other.$javassist_read_createDate())) {
            return false;
        }
        if ($javassist_read_dropDate() == null) {
            if (other.$javassist_read_dropDate() != null) {
                return false;
            }
        } else if (!$javassist_read_dropDate().equals(other.$javassist_read_dropDate())) {
            return false;
        }
        if ($javassist_read_idTipoContrato() == null) {
            if (other.$javassist_read_idTipoContrato() != null) {
                return false;
            }
        } else if (!$javassist_read_idTipoContrato().equals(other.$javassist_read_idTipoContrato())) {
            return false;
        }
        if ($javassist_read_oidCombo() == null) {
            if (other.$javassist_read_oidCombo() != null) {
                return false;
            }
        } else if (!$javassist_read_oidCombo().equals(other.$javassist_read_oidCombo())) {
            return false;
        }
        if ($javassist_read_updateUser() == null) {
            if (other.$javassist_read_updateUser() != null) {
                return false;
            }
        } else if (!$javassist_read_updateUser().equals(other.$javassist_read_updateUser())) {
            return false;
        }
        if ($javassist_read_updateDate() == null) {
            if (other.$javassist_read_updateDate() != null) {
                return false;
            }
        } else if (!$javassist_read_updateDate().equals(other.$javassist_read_updateDate())) {
            return false;
        }
        return true;
    }

    /**
     * @see es.seltedor.common.util.persistance.PersistentObject#getPrimaryKey()
     */
    @Override
    public Serializable getPrimaryKey() {
        // Goes through getOid and so through the handler when one is set. A null oid comes back as
        // null.
        return getOid();
    }
    
    @Override
    public FieldHandler getFieldHandler() {
        return fieldHandler;
    }

    @Override
    public void setFieldHandler(final FieldHandler handler) {
        // Swapping or clearing the handler changes how every accessor behaves from the next call
        // on. Passing null returns the object to plain field access.
        this.fieldHandler = handler;
    }

    public Long $javassist_read_oid() {
        Long retVal;
        // The handler is looked up on every call, so installing or removing it takes effect at
        // once with no other bookkeeping.
        if (this.getFieldHandler() == null) {
            retVal = this.oid;
        } else {
            // The handler gets the object, the field name and the stored value, and its return
            // value goes to the caller. A read never changes the field. If the handler returns
            // something that is not a Long, the cast throws ClassCastException.
            retVal = (Long) this.getFieldHandler().readObject(
                    this, "oid", this.oid);
        }

        return retVal;
    }

    public void $javassist_write_oid(final Long value) {
        if (this.getFieldHandler() == null) {
            this.oid = value;
        } else {
            // The handler gets both the old and the new value. What is stored is its return value,
            // not necessarily the argument, so a handler can reject or change a write.
            this.oid = (Long) getFieldHandler().writeObject(this,
                    "oid", this.oid, value);
        }
    }
    
    /**
     * Same read path as oid, with the field name "oidCombo" passed to the handler.
     */
    public Long $javassist_read_oidCombo() {
        Long retVal;
        if (this.getFieldHandler() == null) {
            retVal = this.oidCombo;
        } else {
            retVal = (Long) this.getFieldHandler().readObject(
                    this, "oidCombo", this.oidCombo);
        }

        return retVal;
    }

    public void $javassist_write_oidCombo(final Long value) {
        if (this.getFieldHandler() == null) {
            this.oidCombo = value;
        } else {
            // The handler's result, not the argument, becomes the stored combo reference.
            this.oidCombo = (Long) getFieldHandler().writeObject(this,
                    "oidCombo", this.oidCombo, value);
        }
    }
    
    public Integer $javassist_read_idTipoContrato() {
        Integer retVal;
        if (this.getFieldHandler() == null) {
            retVal = this.idTipoContrato;
        } else {
            // The handler's result is cast to Integer, so any other type it returns fails at this
            // point.
            retVal = (Integer) this.getFieldHandler().readObject(
                    this, "idTipoContrato", this.idTipoContrato);
        }

        return retVal;
    }

    public void $javassist_write_idTipoContrato(final Integer value) {
        if (this.getFieldHandler() == null) {
            this.idTipoContrato = value;
        } else {
            this.idTipoContrato = (Integer) getFieldHandler().writeObject(this,
                    "idTipoContrato", this.idTipoContrato, value);
        }
    }

    /**
     * The Date returned is the stored object itself or whatever the handler supplies, so a caller
     * that changes it changes this record's value.
     */
    public Date $javassist_read_createDate() {
        Date retVal;
        if (this.getFieldHandler() == null) {
            retVal = this.createDate;
        } else {
            retVal = (Date) this.getFieldHandler().readObject(
                    this, "createDate", this.createDate);
        }

        return retVal;
    }

    public void $javassist_write_createDate(final Date value) {
        if (this.getFieldHandler() == null) {
            this.createDate = value;
        } else {
            // As with the other writes, whatever the handler returns is what ends up in
            // createDate.
            this.createDate = (Date) getFieldHandler().writeObject(this,
                    "createDate", this.createDate, value);
        }
    }

    public Date $javassist_read_updateDate() {
        Date retVal;
        if (this.getFieldHandler() == null) {
            retVal = this.updateDate;
        } else {
            // Reads updateDate through the handler under the name "updateDate".
            retVal = (Date) this.getFieldHandler().readObject(
                    this, "updateDate", this.updateDate);
        }

        return retVal;
    }

    public void $javassist_write_updateDate(final Date value) {
        if (this.getFieldHandler() == null) {
            this.updateDate = value;
        } else {
            this.updateDate = (Date) getFieldHandler().writeObject(this,
                    "updateDate", this.updateDate, value);
        }
    }

    public Date $javassist_read_dropDate() {
        Date retVal;
        if (this.getFieldHandler() == null) {
            retVal = this.dropDate;
        } else {
            // Reads dropDate through the handler under the name "dropDate". A null result is
            // passed on unchanged.
            retVal = (Date) this.getFieldHandler().readObject(
                    this, "dropDate", this.dropDate);
        }

        return retVal;
    }

    public void $javassist_write_dropDate(final Date value) {
        if (this.getFieldHandler() == null) {
            this.dropDate = value;
        } else {
            this.dropDate = (Date) getFieldHandler().writeObject(this,
                    "dropDate", this.dropDate, value);
        }
    }

    /**
     * The last of the seven read paths. Its result is cast to String.
     */
    public String $javassist_read_updateUser() {
        String retVal;
        if (this.getFieldHandler() == null) {
            retVal = this.updateUser;
        } else {
            retVal = (String) this.getFieldHandler().readObject(
                    this, "updateUser", this.updateUser);
        }

        return retVal;
    }

    public void $javassist_write_updateUser(final String value) {
        if (this.getFieldHandler() == null) {
            this.updateUser = value;
        } else {
            // Stores the handler's result as updateUser, so a handler can replace the user name
            // being written.
            this.updateUser = (String) getFieldHandler().writeObject(this,
                    "updateUser", this.updateUser, value);
        }
    }
    
}
