/*
 * Holds one address record (street, postal code, town, country, province, phone, fax, email,
 * notification mobile and an electronic-notice setting) linked to an OperatorDataRequest. Every
 * public getter and setter delegates to a matching read or write helper instead of touching the
 * field. Each helper checks the FieldHandler kept in the transient field. With no handler, it
 * reads or assigns the field directly. With a handler, it passes the object, the field name and
 * the values to the handler and uses whatever the handler returns. Hibernate installs the handler
 * through setFieldHandler, so the same accessors work both with and without interception.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Because the handler field is transient, a deserialized instance starts with no handler, and all
 * of its accessors fall back to plain field reads and writes.
 */
public class AddressRequest implements Serializable, Cloneable, FieldHandled {


    /**
     * Kept fixed at 1L so that serialized instances stay readable after compatible changes to the
     * class; changing it makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;
    private Long idDireccion;
    /**
     * Object-typed fields such as this one, pais and provincia hold references. When no handler is
     * set, the setters store the caller's object itself, and clone copies only the reference.
     */
    private OperatorDataRequest operatorDataRequest;
    private Long idTipoDireccion;
    private String via;
    private String codigoPostal;	
    private String municipio;	
    private Country pais;	
    private Province provincia;	
    private String telefono;	
    private String fax;	
    /**
     * Stored as a String rather than a boolean. This class places no check on its content, so
     * callers decide which values are valid.
     */
    private String permiteEnvioNotificacionesElectronicas;	
    private String email;	
    private String movilNotificacion;
    // Hibernate interceptor for lazy field access; when null, fields are read and written directly
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    /**
     * Reads through the helper rather than the field, so an installed handler can supply or
     * replace the value; the other getters follow the same pattern.
     */
    public String getMovilNotificacion()
    {
        return $javassist_read_movilNotificacion();
    }

    /**
     * Writes through the helper, so an installed handler sees both the old and the new value and
     * decides what gets stored; the other setters do the same.
     */
    public void setMovilNotificacion(String movilNotificacion)
    {
        $javassist_write_movilNotificacion(movilNotificacion);
    }

    /**
     * @return the idDireccion
     */
    public Long getIdDireccion() {
        return $javassist_read_idDireccion();
    }
    /**
     * @param idDireccion the idDireccion to set
     */
    public void setIdDireccion(Long idDireccion) {
        $javassist_write_idDireccion(idDireccion);
    }

    public Long getIdTipoDireccion() {
        return $javassist_read_idTipoDireccion();
    }
    public void setIdTipoDireccion(Long idTipoDireccion) {
        $javassist_write_idTipoDireccion(idTipoDireccion);
    }
    /**
     * @return the via
     */
    public String getVia() {
        return $javassist_read_via();
    }
    /**
     * @param via the via to set
     */
    public void setVia(String via) {
        $javassist_write_via(via);
    }
    /**
     * @return the codigoPostal
     */
    public String getCodigoPostal() {
        return $javassist_read_codigoPostal();
    }
    /**
     * @param codigoPostal the codigoPostal to set
     */
    public void setCodigoPostal(String codigoPostal) {
        $javassist_write_codigoPostal(codigoPostal);
    }
    /**
     * @return the municipio
     */
    public String getMunicipio() {
        return $javassist_read_municipio();
    }
    /**
     * @param municipio the municipio to set
     */
    public void setMunicipio(String municipio) {
        $javassist_write_municipio(municipio);
    }
    /**
     * @return the pais
     */
    public Country getPais() {
        return $javassist_read_pais();
    }
    /**
     * @param pais the pais to set
     */
    public void setPais(Country pais) {
        $javassist_write_pais(pais);
    }
    /**
     * @return the provincia
     */
    public Province getProvincia() {
        return $javassist_read_provincia();
    }
    /**
     * @param provincia the provincia to set
     */
    public void setProvincia(Province provincia) {
        $javassist_write_provincia(provincia);
    }
    /**
     * @return the telefono
     */
    public String getTelefono() {
        return $javassist_read_telefono();
    }
    /**
     * @param telefono the telefono to set
     */
    public void setTelefono(String telefono) {
        $javassist_write_telefono(telefono);
    }
    /**
     * @return the fax
     */
    public String getFax() {
        return $javassist_read_fax();
    }
    /**
     * @param fax the fax to set
     */
    public void setFax(String fax) {
        $javassist_write_fax(fax);
    }
    /**
     * @return the permiteEnvioNotificacionesElectronicas
     */
    public String getPermiteEnvioNotificacionesElectronicas() {
        return $javassist_read_permiteEnvioNotificacionesElectronicas();
    }
    /**
     * @param permiteEnvioNotificacionesElectronicas the permiteEnvioNotificacionesElectronicas to set
     */
    public void setPermiteEnvioNotificacionesElectronicas(
            String permiteEnvioNotificacionesElectronicas) {
        $javassist_write_permiteEnvioNotificacionesElectronicas(permiteEnvioNotificacionesElectronicas);
    }
    /**
     * @return the email
     */
    public String getEmail() {
        return $javassist_read_email();
    }
    /**
     * @param email the email to set
     */
    public void setEmail(String email) {
        $javassist_write_email(email);
    }

    public OperatorDataRequest getOperatorDataRequest() {
        return $javassist_read_operatorDataRequest();
    }
    /**
     * The parameter name differs from the field, but the value still goes through the
     * operatorDataRequest write helper under that field name.
     */
    public void setOperatorDataRequest(OperatorDataRequest operatorData) {
        $javassist_write_operatorDataRequest(operatorData);
    }


    /**
     * Delegates to Object.clone, which makes a shallow field-by-field copy. The copy therefore
     * shares the nested Country, Province and OperatorDataRequest objects and the same
     * FieldHandler reference, so edits to the nested objects show through both instances.
     */
    @Override
    public Object clone() throws CloneNotSupportedException  {
        return super.clone();
    }

    /**
     * The read and write helpers call this on each access, so replacing the handler changes how
     * every later access behaves.
     */
    @Override
    public FieldHandler getFieldHandler() {
        return $JAVASSIST_READ_WRITE_HANDLER;
    }

    /**
     * Passing null turns interception off, after which all accessors read and assign the fields
     * directly.
     */
    @Override
    public void setFieldHandler(FieldHandler handler) {
        $JAVASSIST_READ_WRITE_HANDLER = handler;
    }

    /**
     * Copies the field into a local first, so the handler receives the current stored value as its
     * third argument. Without a handler, that value is returned unchanged. With one, its result is
     * cast to Long, so a handler returning any other non-null type causes a ClassCastException at
     * this point. For example, with the field at 5 and a handler that returns 9, the getter yields
     * 9 while the field stays 5.
     */
    public Long $javassist_read_idDireccion() {
        Long idDireccion = this.idDireccion;
        if (getFieldHandler() == null) {
            return idDireccion;
        }
        return (Long) getFieldHandler().readObject(this, "idDireccion", idDireccion);
    }

    /**
     * The handler gets the old value and the new one, and its return value is what gets stored. A
     * handler can therefore substitute or keep the old value. For example, with the field at 5, a
     * call with 7 and a handler that returns its fourth argument leaves the field at 7, while one
     * returning its third argument leaves it at 5.
     */
    public void $javassist_write_idDireccion(Long idDireccion) {
        if (getFieldHandler() == null) {
            this.idDireccion = idDireccion;
            return;
        }
        this.idDireccion = (Long) getFieldHandler()
                .writeObject(this, "idDireccion", this.idDireccion, idDireccion);
    }

    /**
     * Same read pattern as the other helpers, with the handler's result cast to
     * OperatorDataRequest.
     */
    public OperatorDataRequest $javassist_read_operatorDataRequest() {
        OperatorDataRequest operatorDataRequest = this.operatorDataRequest;
        if (getFieldHandler() == null) {
            return operatorDataRequest;
        }
        return (OperatorDataRequest) getFieldHandler()
                .readObject(this, "operatorDataRequest", operatorDataRequest);
    }

    /**
     * Stores the handler's result rather than the argument whenever a handler is set.
     */
    public void $javassist_write_operatorDataRequest(OperatorDataRequest operatorDataRequest) {
        if (getFieldHandler() == null) {
            this.operatorDataRequest = operatorDataRequest;
            return;
        }
        this.operatorDataRequest = (OperatorDataRequest) getFieldHandler()
                .writeObject(this, "operatorDataRequest", this.operatorDataRequest, operatorDataRequest);
    }

    /**
     * Same read pattern as the other helpers, under the field name "idTipoDireccion".
     */
    public Long $javassist_read_idTipoDireccion() {
        Long idTipoDireccion = this.idTipoDireccion;
        if (getFieldHandler() == null) {
            return idTipoDireccion;
        }
        return (Long) getFieldHandler().readObject(this, "idTipoDireccion", idTipoDireccion);
    }

    public void $javassist_write_idTipoDireccion(Long idTipoDireccion) {
        if (getFieldHandler() == null) {
            this.idTipoDireccion = idTipoDireccion;
            return;
        }
        this.idTipoDireccion = (Long) getFieldHandler()
                .writeObject(this, "idTipoDireccion", this.idTipoDireccion, idTipoDireccion);
    }

    /**
     * Each String helper passes its own field's name as a literal. The literal must match the
     * field name for a handler to tell the fields apart.
     */
    public String $javassist_read_via() {
        String via = this.via;
        if (getFieldHandler() == null) {
            return via;
        }
        return (String) getFieldHandler().readObject(this, "via", via);
    }

    public void $javassist_write_via(String via) {
        if (getFieldHandler() == null) {
            this.via = via;
            return;
        }
        this.via = (String) getFieldHandler().writeObject(this, "via", this.via, via);
    }

    /**
     * Returns the stored value as-is when no handler is set. Null stays null and no format is
     * checked.
     */
    public String $javassist_read_codigoPostal() {
        String codigoPostal = this.codigoPostal;
        if (getFieldHandler() == null) {
            return codigoPostal;
        }
        return (String) getFieldHandler().readObject(this, "codigoPostal", codigoPostal);
    }

    public void $javassist_write_codigoPostal(String codigoPostal) {
        if (getFieldHandler() == null) {
            this.codigoPostal = codigoPostal;
            return;
        }
        this.codigoPostal = (String) getFieldHandler()
                .writeObject(this, "codigoPostal", this.codigoPostal, codigoPostal);
    }

    /**
     * Same read pattern as the other helpers, with the handler's result cast to String.
     */
    public String $javassist_read_municipio() {
        String municipio = this.municipio;
        if (getFieldHandler() == null) {
            return municipio;
        }
        return (String) getFieldHandler().readObject(this, "municipio", municipio);
    }

    public void $javassist_write_municipio(String municipio) {
        if (getFieldHandler() == null) {
            this.municipio = municipio;
            return;
        }
        this.municipio = (String) getFieldHandler()
                .writeObject(this, "municipio", this.municipio, municipio);
    }

    /**
     * The handler's result is cast to Country, so any replacement it returns must be a Country or
     * null.
     */
    public Country $javassist_read_pais() {
        Country pais = this.pais;
        if (getFieldHandler() == null) {
            return pais;
        }
        return (Country) getFieldHandler().readObject(this, "pais", pais);
    }

    public void $javassist_write_pais(Country pais) {
        if (getFieldHandler() == null) {
            this.pais = pais;
            return;
        }
        this.pais = (Country) getFieldHandler().writeObject(this, "pais", this.pais, pais);
    }

    /**
     * The handler's result is cast to Province, so any replacement it returns must be a Province
     * or null.
     */
    public Province $javassist_read_provincia() {
        Province provincia = this.provincia;
        if (getFieldHandler() == null) {
            return provincia;
        }
        return (Province) getFieldHandler().readObject(this, "provincia", provincia);
    }

    public void $javassist_write_provincia(Province provincia) {
        if (getFieldHandler() == null) {
            this.provincia = provincia;
            return;
        }
        this.provincia = (Province) getFieldHandler()
                .writeObject(this, "provincia", this.provincia, provincia);
    }

    /**
     * Same read pattern as the other helpers, under the field name "telefono".
     */
    public String $javassist_read_telefono() {
        String telefono = this.telefono;
        if (getFieldHandler() == null) {
            return telefono;
        }
        return (String) getFieldHandler().readObject(this, "telefono", telefono);
    }

    public void $javassist_write_telefono(String telefono) {
        if (getFieldHandler() == null) {
            this.telefono = telefono;
            return;
        }
        this.telefono = (String) getFieldHandler()
                .writeObject(this, "telefono", this.telefono, telefono);
    }

    /**
     * Same read pattern as the other helpers, under the field name "fax".
     */
    public String $javassist_read_fax() {
        String fax = this.fax;
        if (getFieldHandler() == null) {
            return fax;
        }
        return (String) getFieldHandler().readObject(this, "fax", fax);
    }

    public void $javassist_write_fax(String fax) {
        if (getFieldHandler() == null) {
            this.fax = fax;
            return;
        }
        this.fax = (String) getFieldHandler().writeObject(this, "fax", this.fax, fax);
    }

    public String $javassist_read_permiteEnvioNotificacionesElectronicas() {
        String permiteEnvioNotificacionesElectronicas = this.permiteEnvioNotificacionesElectronicas;
        if (getFieldHandler() == null) {
            return permiteEnvioNotificacionesElectronicas;
        }
        return (String) getFieldHandler()
                .readObject(this, "permiteEnvioNotificacionesElectronicas", permiteEnvioNotificacionesElectronicas);
    }

    /**
     * Applies the same old-and-new handoff as the other write helpers. Only the handler, not this
     * class, could reject or normalise the value.
     */
    public void $javassist_write_permiteEnvioNotificacionesElectronicas(String permiteEnvioNotificacionesElectronicas) {
        if (getFieldHandler() == null) {
            this.permiteEnvioNotificacionesElectronicas = permiteEnvioNotificacionesElectronicas;
            return;
        }
        this.permiteEnvioNotificacionesElectronicas = (String) getFieldHandler()
                .writeObject(this, "permiteEnvioNotificacionesElectronicas",
                this.permiteEnvioNotificacionesElectronicas, permiteEnvioNotificacionesElectronicas);
    }

    public String $javassist_read_email() {
        String email = this.email;
        if (getFieldHandler() == null) {
            return email;
        }
        return (String) getFieldHandler().readObject(this, "email", email);
    }

    /**
     * Stores the handler's result, so the email kept can differ from the argument when a handler
     * is set.
     */
    public void $javassist_write_email(String email) {
        if (getFieldHandler() == null) {
            this.email = email;
            return;
        }
        this.email = (String) getFieldHandler().writeObject(this, "email", this.email, email);
    }

    public String $javassist_read_movilNotificacion() {
        String movilNotificacion = this.movilNotificacion;
        if (getFieldHandler() == null) {
            return movilNotificacion;
        }
        return (String) getFieldHandler().readObject(this, "movilNotificacion", movilNotificacion);
    }

    /**
     * Backs setMovilNotificacion and follows the same write pattern as the other helpers.
     */
    public void $javassist_write_movilNotificacion(String movilNotificacion) {
        if (getFieldHandler() == null) {
            this.movilNotificacion = movilNotificacion;
            return;
        }
        this.movilNotificacion = (String) getFieldHandler()
                .writeObject(this, "movilNotificacion", this.movilNotificacion, movilNotificacion);
    }
}
