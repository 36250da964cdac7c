/*
 * Holds one service value of an account: the account and service type ids, a text value, audit
 * dates and the last updating user. Besides getters and setters, it offers a toString listing
 * every field and equality and hashing over all fields except oid. It also has getPrimaryKey,
 * which exposes oid as the persistence key.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.accountservices;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

/**
 * Clase persistente que modela un servicio de una cuenta.
 */
public class AccountServices implements Serializable, PersistentObject {

	/**
	 * Identifier returned by getPrimaryKey; equals and hashCode leave it out.
	 */
	private Long oid;
	private Long oidCuenta;
	private Long oidTipoServicio;
	/**
	 * Kept as a String whatever the service type; nothing here parses or checks it.
	 */
	private String valor;

	// Datos de auditoria
	private Date createDate;
	private Date updateDate;
	private Date dropDate;
	private String updateUser;

	/**
	 * Leaves every field null; values are set afterwards through the setters.
	 */
	public AccountServices() {
		super();
	}


        public Long getOid() {
            return oid;
        }

        public void setOid(Long oid) {
            this.oid = oid;
        }

        public Long getOidCuenta() {
            return oidCuenta;
        }

        public void setOidCuenta(Long oidCuenta) {
            this.oidCuenta = oidCuenta;
        }

        public Long getOidTipoServicio() {
            return oidTipoServicio;
        }

        public void setOidTipoServicio(Long oidTipoServicio) {
            this.oidTipoServicio = oidTipoServicio;
        }

        public String getValor() {
            return valor;
        }

        public void setValor(String valor) {
            this.valor = valor;
        }

        public Date getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Date createDate) {
            this.createDate = createDate;
        }

        public Date getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(Date updateDate) {
            this.updateDate = updateDate;
        }

        public Date getDropDate() {
            return dropDate;
        }

        public void setDropDate(Date dropDate) {
            this.dropDate = dropDate;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        /**
         * Lists every field, oid included, in declaration order, printing null for unset values.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("AccountServices [oid=");
            builder.append(oid);
            builder.append(", oidCuenta=");
            builder.append(oidCuenta);
            builder.append(", oidTipoServicio=");
            builder.append(oidTipoServicio);
            builder.append(", valor=");
            builder.append(valor);
            builder.append(", createDate=");
            builder.append(createDate);
            builder.append(", updateDate=");
            builder.append(updateDate);
            builder.append(", dropDate=");
            builder.append(dropDate);
            builder.append(", updateUser=");
            builder.append(updateUser);
            builder.append("]");
            return builder.toString();
        }

        /**
         * Folds the seven non-id fields in the same order equals checks them, multiplying by 31
         * and adding 0 for a null. With every field null each step is result*31+0 starting from 1,
         * so the hash is 31 to the seventh power wrapped into int range. Instances equal under
         * equals therefore share a hash.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((createDate == null) ? 0 : createDate.hashCode());
            result = prime * result + ((dropDate == null) ? 0 : dropDate.hashCode());
            result = prime * result + ((oidCuenta == null) ? 0 : oidCuenta.hashCode());
            result = prime * result + ((oidTipoServicio == null) ? 0 : oidTipoServicio.hashCode());
            result = prime * result + ((updateDate == null) ? 0 : updateDate.hashCode());
            result = prime * result + ((updateUser == null) ? 0 : updateUser.hashCode());
            result = prime * result + ((valor == null) ? 0 : valor.hashCode());
            return result;
        }

        /**
         * Compares only the non-id fields, so two records with different oid but identical data
         * are equal, and an unsaved instance can equal a stored one; two null fields count as
         * matching.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            // Using getClass rather than instanceof means an instance of any subclass is never
            // equal to an AccountServices, which keeps equals symmetric.
            if (getClass() != obj.getClass())
                return false;
            AccountServices other = (AccountServices) obj;
            if (createDate == null) {
                if (other.createDate != null)
                    return false;
            } else if (!createDate.equals(other.createDate))
                return false;
            if (dropDate == null) {
                if (other.dropDate != null)
                    return false;
            } else if (!dropDate.equals(other.dropDate))
                return false;
            if (oidCuenta == null) {
                if (other.oidCuenta != null)
                    return false;
            } else if (!oidCuenta.equals(other.oidCuenta))
                return false;
            if (oidTipoServicio == null) {
                if (other.oidTipoServicio != null)
                    return false;
            } else if (!oidTipoServicio.equals(other.oidTipoServicio))
                return false;
            if (updateDate == null) {
                if (other.updateDate != null)
                    return false;
            } else if (!updateDate.equals(other.updateDate))
                return false;
            if (updateUser == null) {
                if (other.updateUser != null)
                    return false;
            } else if (!updateUser.equals(other.updateUser))
                return false;
            if (valor == null) {
                if (other.valor != null)
                    return false;
            } else if (!valor.equals(other.valor))
                return false;
            return true;
        }

        /**
         * Returns the boxed oid, so the key is null until an oid has been set.
         */
        @Override
        public Serializable getPrimaryKey() {
            return getOid();
        }
}
