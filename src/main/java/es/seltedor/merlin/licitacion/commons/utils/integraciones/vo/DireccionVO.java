/*
 * Holds a postal address as paired codes and descriptions for country, province and municipality,
 * plus postal code, street line and fax. EmpresaVO stores one in direccionEmpresa. Every field is
 * a String that the setters store as given, so nothing here checks that a code matches its
 * description or that a value is present.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.vo;

import java.io.Serializable;

/**
 * Dirección postal de una empresa o de un tercero de un asiento de registro.
 */
public class DireccionVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each place is kept twice, as a code and as readable text. Setting one never updates the
     * other, so a caller that changes a code must also set the matching description.
     */
    private String codigoPais;
    private String descripcionPais;
    private String codigoProvincia;
    private String descripcionProvincia;
    private String codigoMunicipio;
    private String descripcionMunicipio;
    /**
     * Kept as a String, not a number, so leading zeros survive. For example, "01001" stays "01001"
     * and does not become 1001.
     */
    private String codigoPostal;
    /**
     * Holds the free-text street line. This class does not split or normalise it.
     */
    private String direccion;
    private String fax;

    public String getCodigoPais() {
        return codigoPais;
    }

    public void setCodigoPais(String codigoPais) {
        this.codigoPais = codigoPais;
    }

    public String getDescripcionPais() {
        return descripcionPais;
    }

    public void setDescripcionPais(String descripcionPais) {
        this.descripcionPais = descripcionPais;
    }

    public String getCodigoProvincia() {
        return codigoProvincia;
    }

    public void setCodigoProvincia(String codigoProvincia) {
        this.codigoProvincia = codigoProvincia;
    }

    public String getDescripcionProvincia() {
        return descripcionProvincia;
    }

    public void setDescripcionProvincia(String descripcionProvincia) {
        this.descripcionProvincia = descripcionProvincia;
    }

    public String getCodigoMunicipio() {
        return codigoMunicipio;
    }

    public void setCodigoMunicipio(String codigoMunicipio) {
        this.codigoMunicipio = codigoMunicipio;
    }

    public String getDescripcionMunicipio() {
        return descripcionMunicipio;
    }

    public void setDescripcionMunicipio(String descripcionMunicipio) {
        this.descripcionMunicipio = descripcionMunicipio;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }
}
