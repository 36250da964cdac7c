/*
 * Plain serializable holder for an organisation record: a code, cifEntidad, ES and GL pairs of
 * names and web addresses, a procedure code, a bajaOrganismo value kept as a string, and an
 * external id. It has no behaviour beyond getters and setters, except that a new instance starts
 * with idExterno set to "0" rather than null.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.organizations;

import java.io.Serializable;

public class Organizations implements Serializable {

    private String codOrganismo;
    private String cifEntidad;
    private String denomOrganismoES;
    private String denomOrganismoGL;
    private String codigoProc;
    private String urlWeb;
    private String urlWebGL;
    /**
     * Kept as free text: the class checks no format for this or any other field.
     */
    private String bajaOrganismo;
    private String idExterno;

    /**
     * Default external id applied by the no-argument constructor, so an id that was never set
     * reads as this value, not as null.
     */
    private static final String DEFAULT_ID_EXTERNO = "0";

    public Organizations() {
        setIdExterno(DEFAULT_ID_EXTERNO);
    }

    public String getBajaOrganismo() {
        return bajaOrganismo;
    }

    public void setBajaOrganismo(String bajaOrganismoValue) {
        this.bajaOrganismo = bajaOrganismoValue;
    }
    
    public String getCifEntidad() {
        return cifEntidad;
    }

    public void setCifEntidad(String cifEntidadValue) {
        this.cifEntidad = cifEntidadValue;
    }
    
    public String getCodigoProc() {
        return codigoProc;
    }

    public void setCodigoProc(String codigoProcValue) {
        this.codigoProc = codigoProcValue;
    }
    
    public String getCodOrganismo() {
        return codOrganismo;
    }

    public void setCodOrganismo(String codOrganismoValue) {
        this.codOrganismo = codOrganismoValue;
    }
    
    public String getDenomOrganismoES() {
        return denomOrganismoES;
    }

    public void setDenomOrganismoES(String denomOrganismoESValue) {
        this.denomOrganismoES = denomOrganismoESValue;
    }
    
    public String getDenomOrganismoGL() {
        return denomOrganismoGL;
    }

    public void setDenomOrganismoGL(String denomOrganismoEUValue) {
        this.denomOrganismoGL = denomOrganismoEUValue;
    }
    
    public String getUrlWeb() {
        return urlWeb;
    }

    public void setUrlWeb(String urlWebValue) {
        this.urlWeb = urlWebValue;
    }
    
    public String getUrlWebGL() {
        return urlWebGL;
    }

    public void setUrlWebGL(String urlWebEUValue) {
        this.urlWebGL = urlWebEUValue;
    }

    public String getIdExterno() {
        return idExterno;
    }

    /**
     * Accepts null, which replaces the "0" default set by the constructor.
     */
    public void setIdExterno(String idExterno) {
        this.idExterno = idExterno;
    }

}
