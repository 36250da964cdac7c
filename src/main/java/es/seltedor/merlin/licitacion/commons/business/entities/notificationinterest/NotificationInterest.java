/*
 * Serializable bean for one person who receives notifications. It holds an identification type and
 * code, name, mobile phone, email, address fields, a country code and a logical-deletion flag. The
 * key idInterest has a getter but no setter. tipoIdentification, telefonoMovil, municipio,
 * codigoPostal, provincia, pais and dropped can be set but not read through this class.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationinterest;

import java.io.Serializable;

/**
 * Interesado de una notificación (persona notificada), identificado por su código de
 * identificación. El borrado es lógico: dropped vale "0" (activo) o "1" (borrado).
 */
public class NotificationInterest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null on an instance built with new, because no setter exists.
     */
    private Long idInterest;
    /**
     * A numeric type paired with identificationCode. No values for it are defined in this class.
     */
    private Long tipoIdentification;
    private String identificationCode;
    private String firstName;
    private String lastName;
    private String telefonoMovil;
    private String email;
    private String direccion;
    private String municipio;
    private String codigoPostal;
    private String provincia;
    /**
     * Stored as a Long code, unlike municipio and provincia, which are free text.
     */
    private Long pais;
    /**
     * A String flag. setDropped stores whatever text it is given, without checking that it is "0"
     * or "1".
     */
    private String dropped;

    public Long getIdInterest() {
        return idInterest;
    }

    public void setTipoIdentification(Long tipoIdentification) {
        this.tipoIdentification = tipoIdentification;
    }

    public String getIdentificationCode() {
        return identificationCode;
    }

    public void setIdentificationCode(String identificationCode) {
        this.identificationCode = identificationCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setTelefonoMovil(String telefonoMovil) {
        this.telefonoMovil = telefonoMovil;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public void setMunicipio(String municipio) {
        this.municipio = municipio;
    }

    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public void setPais(Long pais) {
        this.pais = pais;
    }

    public void setDropped(String dropped) {
        this.dropped = dropped;
    }
}
