/*
 * Holds the data of one signature policy as plain serializable strings: the policy code and its
 * name, a person's name and DNI, a company's name and CIF, and three permission values. Every
 * field is set and read through a matching getter and setter pair, with no checks and no
 * conversion.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.signaturepolicies;

import java.io.Serializable;

public class SignaturePolicies implements Serializable {
    
    /**
     * Every field, including the three permission fields, is a String that defaults to null and is
     * stored exactly as it is passed in.
     */
    private String politica;
    private String denomPolitica;
    private String personaNombre;
    private String personaDNI;
    private String empresaNombre;
    private String empresaCIF;
    private String permisoEntidad;
    private String permisoInternet;
    private String permisoIntranet;

    public String getDenomPolitica() {
        return denomPolitica;
    }

    /**
     * Stores the argument in denomPolitica as is, without trimming or validation.
     */
    public void setDenomPolitica(String denpolitica) {
        this.denomPolitica = denpolitica;
    }

    public String getEmpresaCIF() {
        return empresaCIF;
    }

    public void setEmpresaCIF(String empresaCIF) {
        this.empresaCIF = empresaCIF;
    }

    public String getEmpresaNombre() {
        return empresaNombre;
    }

    public void setEmpresaNombre(String empresaNombre) {
        this.empresaNombre = empresaNombre;
    }

    public String getPermisoEntidad() {
        return permisoEntidad;
    }

    public void setPermisoEntidad(String permisoEntidad) {
        this.permisoEntidad = permisoEntidad;
    }

    public String getPermisoInternet() {
        return permisoInternet;
    }

    public void setPermisoInternet(String permisoInternet) {
        this.permisoInternet = permisoInternet;
    }

    public String getPermisoIntranet() {
        return permisoIntranet;
    }

    public void setPermisoIntranet(String permisoIntranet) {
        this.permisoIntranet = permisoIntranet;
    }

    public String getPersonaDNI() {
        return personaDNI;
    }

    public void setPersonaDNI(String personaDNI) {
        this.personaDNI = personaDNI;
    }

    public String getPersonaNombre() {
        return personaNombre;
    }

    public void setPersonaNombre(String personaNombre) {
        this.personaNombre = personaNombre;
    }

    public String getPolitica() {
        return politica;
    }

    public void setPolitica(String politica) {
        this.politica = politica;
    }
    
    
}
