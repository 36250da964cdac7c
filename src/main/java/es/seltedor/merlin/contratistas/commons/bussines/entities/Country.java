/*
 * Serializable, cloneable holder for one country: its identifier, full name, short name and ISO
 * code.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;

/**
 * This class contains information about the countries.
 */
public class Country implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /** Country identifier (Spain is 67). */
    private Long identificador;

    /** Country name. */
    private String pais;

    /** Short name. */
    private String nombreCorto;

    /** ISO code. */
    private String codigoISO;

    public Country() {
        super();
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(final Long identificador) {
        this.identificador = identificador;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(final String pais) {
        this.pais = pais;
    }

    public String getNombreCorto() {
        return nombreCorto;
    }

    public void setNombreCorto(final String nombreCorto) {
        this.nombreCorto = nombreCorto;
    }

    public String getCodigoISO() {
        return codigoISO;
    }

    public void setCodigoISO(final String codigoISO) {
        this.codigoISO = codigoISO;
    }

    /**
     * Makes a shallow copy through Object.clone. All fields are immutable Long or String values,
     * so replacing a field on the copy through a setter leaves the original unchanged.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * The short name is not printed. The output looks like Country{identificador=1, pais='X',
     * codigoISO='Y'}.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Country");
        sb.append("{identificador=").append(identificador);
        sb.append(", pais='").append(pais).append('\'');
        sb.append(", codigoISO='").append(codigoISO).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
