/*
 * Persistent record for one certificate in a pool, keyed by the owner's NIF through getPrimaryKey,
 * which matches the String key type the DAO uses. It holds the expiry date, the key password, a
 * used flag, a serial number, two certificate byte arrays and the date it was released. The
 * comparator and DAO in the same package read utilizado, fecCadCert, fecLiberacion and nifUsuario
 * to pick free certificates and order them. Equality and hashing use only the release date and the
 * NIF.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.certificatepool;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

public class CertificateFromPool implements PersistentObject {

    /**
     * NIF del propietario del certificado
     */
    private String nifUsuario;

    /**
     * Fecha de caducidad del certificado
     */
    private Date fecCadCert;

    /**
     * Password para las claves privadas
     */
    private String password;

    /**
     * Indicador de si esta siendo utilizado o no
     */
    private Integer utilizado;

    /**
     * Numero de serie
     */
    private String serial;

    /**
     * No javadoc; the getter and setter pass the array reference straight through without copying,
     * so a caller who changes the array changes this object.
     */
    private byte[] certificadoPublico;

    /**
     * Same sharing rule as certificadoPublico; toString prints neither array.
     */
    private byte[] certificadoCompleto;

    /**
     * Fecha en la que se libero el certificado
     */
    private Date fecLiberacion;

    /**
     * The key is the owner's NIF alone, so the other fields play no part in identifying the
     * persisted row.
     */
    @Override
    public Serializable getPrimaryKey() {
        return nifUsuario;
    }

    public CertificateFromPool() {
    }

    public String getNifUsuario() {
        return nifUsuario;
    }

    public void setNifUsuario(final String nifUsuario) {
        this.nifUsuario = nifUsuario;
    }

    public Date getFecCadCert() {
        return fecCadCert;
    }

    public void setFecCadCert(final Date fecCadCert) {
        this.fecCadCert = fecCadCert;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    /**
     * The DAO treats 0 as free and 1 as in use when it filters on this field.
     */
    public Integer getUtilizado() {
        return utilizado;
    }

    public void setUtilizado(final Integer utilizado) {
        this.utilizado = utilizado;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(final String serial) {
        this.serial = serial;
    }

    public byte[] getCertificadoPublico() {
        return certificadoPublico;
    }

    public void setCertificadoPublico(final byte[] certificadoPublico) {
        this.certificadoPublico = certificadoPublico;
    }

    public byte[] getCertificadoCompleto() {
        return certificadoCompleto;
    }

    public void setCertificadoCompleto(final byte[] certificadoCompleto) {
        this.certificadoCompleto = certificadoCompleto;
    }

    public Date getFecLiberacion() {
        return fecLiberacion;
    }

    public void setFecLiberacion(final Date fecLiberacion) {
        this.fecLiberacion = fecLiberacion;
    }

    @Override
    public String toString() {

        final StringBuilder builder = new StringBuilder();
        builder.append("CertificatePool [nifUsuario=");
        builder.append(nifUsuario);
        builder.append(", fecCadCert=");
        builder.append(fecCadCert);
        builder.append(", fecLiberacion=");
        builder.append(fecLiberacion);
        builder.append(", password=");
        // The password is printed as "****" when set and as null when unset, so logging this
        // object does not reveal it.
        builder.append(password == null ? null : "****");
        builder.append(", utilizado=");
        builder.append(utilizado);
        builder.append(", serial=");
        builder.append(serial);
        builder.append("]");
        return builder.toString();
    }

    /**
     * Only fecLiberacion and nifUsuario are mixed in, matching equals; with both null the result
     * is 31 * (31 * 1 + 0) + 0 = 961.
     */
    @Override
    public int hashCode() {

        final int prime = 31;
        int result = 1;
        // Because the release date is part of the hash, changing it while the object sits in a
        // hash-based set or map leaves it under the wrong bucket.
        result = prime * result + (fecLiberacion == null ? 0 : fecLiberacion.hashCode());
        result = prime * result + (nifUsuario == null ? 0 : nifUsuario.hashCode());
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
        // Exact class match is required, so an instance of a subclass never equals an instance of
        // this class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CertificateFromPool other = (CertificateFromPool) obj;
        // Two null release dates count as equal; a null date never equals a set one.
        if (fecLiberacion == null) {
            if (other.fecLiberacion != null) {
                return false;
            }
        } else if (!fecLiberacion.equals(other.fecLiberacion)) {
            return false;
        }
        if (nifUsuario == null) {
            if (other.nifUsuario != null) {
                return false;
            }
        } else if (!nifUsuario.equals(other.nifUsuario)) {
            return false;
        }
        return true;
    }
}
