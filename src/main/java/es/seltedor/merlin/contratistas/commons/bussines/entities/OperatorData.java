/*
 * Holds the registration data of an economic operator: its names, legal form, country, addresses,
 * state, registering and processing users, external registry references and organisational
 * identifiers. Every public getter and setter goes through a paired read or write accessor. Each
 * accessor uses the plain field unless a FieldHandler has been set through setFieldHandler, and in
 * that case the handler decides what is read or stored. The setters for razonSocial, nombre and
 * apellidos also rebuild nombreCompleto, which has no setter of its own. The getters for
 * cifEntidad, idOrganismo and idDepartamento fall back to the linked EconomicOperator when their
 * own value is empty.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.merlin.licitacion.commons.business.entities.users.User;

import java.io.Serializable;
import java.util.Date;

import org.apache.log4j.Logger;
import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Implements the raw Comparable, so compareTo takes an Object and orders by idOperatorData. It
 * implements Cloneable so that super.clone() in clone() works. It implements Hibernate's
 * FieldHandled so that a FieldHandler can be attached and intercept every field read and write
 * done through the accessors below.
 */
public class OperatorData implements Serializable, Comparable, Cloneable, FieldHandled {
    /**
     * <p>Logger de la clase</p>
     */
    private static final Logger _log = Logger.getLogger(OperatorData.class);


    /**
     * Fixed serialization version. Changing it makes streams written with this value unreadable by
     * the new class.
     */
    private static final long serialVersionUID = 1L;


    /**
     * Identifier used by compareTo. It must be non-null on both objects being compared.
     */
    private Long idOperatorData;


    /**
     * Linked operator. getCifEntidad, getIdOrganismo and getIdDepartamento read their fallback
     * values from it when their own field is empty.
     */
    private EconomicOperator economicOperator;


    /**
     * setRazonSocial also copies this value into nombreCompleto.
     */
    private String razonSocial;

    private String nombre;

    private String apellidos;

    /**
     * Derived display name. It is written only by setRazonSocial, setNombre and setApellidos, and
     * the last of those calls decides its value.
     */
    private String nombreCompleto;

    private LegalEntityType configuracionJuridica;

    private Country pais;

    private Date fechaConstitucion;

    private String objetoSocial;

    private State estado;

    private String motivoRechazo;

    private String motivoSubsanacion;

    private Address domicilioSocial;

    private Address domicilioNotificacion;

    private RegistrationSource fuenteRegistro;

    private User usuarioRegistrador;

    private User usuarioTramitador;

    private Date fechaCreacion;
    private Long versionNumber;
    private Boolean esDeOficio;
    /**
     * Primitive flag, so it starts as false. It is read and written through readBoolean and
     * writeBoolean rather than the Object variants.
     */
    private boolean editable;

    private String registroExterno;

    private String idEnRegistroExterno;

    private String ubicacionFisicaDocumentacion;

    /**
     * Stored override. When it is empty, getCifEntidad returns the economic operator's
     * getIdEntidad instead, and that fallback is not written back here.
     */
    private String cifEntidad;

    private String idOrganismo;

    private String idDepartamento;
    /**
     * Not deep-copied by clone() and not included in toString().
     */
    private Signature firmaVigente;
    private String altaRapida;

    public Signature getFirmaVigente() {
        // Getters call the read accessor instead of the field so that an attached FieldHandler
        // sees every access.
        return this.$javassist_read_firmaVigente();
    }

    public void setFirmaVigente(Signature firmaVigente) {
        this.$javassist_write_firmaVigente(firmaVigente);
    }

    public String getCifEntidad() {
        // Uses the stored value unless BasicValidations.isEmpty reports it empty. In that case it
        // asks the economic operator, or returns "" when there is none, so the result is never
        // null from this branch.
        if (BasicValidations.isEmpty(this.$javassist_read_cifEntidad()))
            return this.getEconomicOperator()!=null ? this.getEconomicOperator().getIdEntidad() : "";

        return this.$javassist_read_cifEntidad();
    }

    public void setCifEntidad(String cifEntidad) {
        this.$javassist_write_cifEntidad(cifEntidad);
    }

    public String getIdOrganismo() {
        // Same fallback as getCifEntidad, taking getIdOrganismo from the economic operator.
        if (BasicValidations.isEmpty(this.$javassist_read_idOrganismo()))
            return this.getEconomicOperator()!=null ? this.getEconomicOperator().getIdOrganismo() : "";

        return this.$javassist_read_idOrganismo();
    }

    public void setIdOrganismo(String idOrganismo) {
        this.$javassist_write_idOrganismo(idOrganismo);
    }

    public String getIdDepartamento() {
        // Same fallback as getCifEntidad, taking getIdDepartamento from the economic operator.
        if (BasicValidations.isEmpty(this.$javassist_read_idDepartamento()))
            return this.getEconomicOperator()!=null ? this.getEconomicOperator().getIdDepartamento() : "";

        return this.$javassist_read_idDepartamento();
    }

    public void setIdDepartamento(String idDepartamento) {
        this.$javassist_write_idDepartamento(idDepartamento);
    }

    public Long getIdOperatorData() {
        return this.$javassist_read_idOperatorData();
    }

    public void setIdOperatorData(Long idOperatorData) {
        this.$javassist_write_idOperatorData(idOperatorData);
    }

    public String getRazonSocial() {
        return this.$javassist_read_razonSocial();
    }

    public void setRazonSocial(String razonSocial) {
        this.$javassist_write_razonSocial(razonSocial);
        // Overwrites nombreCompleto with the company name and discards any name built from nombre
        // and apellidos. Calling setNombre or setApellidos afterwards replaces it again.
        this.$javassist_write_nombreCompleto(razonSocial);
    }

    public String getNombre() {
        return this.$javassist_read_nombre();
    }

    public void setNombre(String nombre) {
        this.$javassist_write_nombre(nombre);
        // Reads apellidos through the getter, so the result depends on whether setApellidos ran
        // first. With nombre "X" and apellidos "Y" it gives "X Y". With apellidos still null it
        // gives "X". With a null nombre, nombreCompleto is left as it was.
        if(nombre!=null && this.getApellidos()!=null)
            this.$javassist_write_nombreCompleto(nombre + " " + this.getApellidos());
        else if(nombre!=null)
            this.$javassist_write_nombreCompleto(nombre);
    }

    public String getApellidos() {
        return this.$javassist_read_apellidos();
    }

    public void setApellidos(String apellidos) {
        this.$javassist_write_apellidos(apellidos);
        // A null apellidos leaves nombreCompleto unchanged. Otherwise, with nombre "X" the result
        // is "X Y", and with no nombre it is just "Y".
        if(apellidos!=null)
            this.$javassist_write_nombreCompleto(this.getNombre() != null ? this.getNombre() + " " + apellidos : apellidos);
    }

    public LegalEntityType getConfiguracionJuridica() {
        return this.$javassist_read_configuracionJuridica();
    }

    public void setConfiguracionJuridica(LegalEntityType configuracionJuridica) {
        this.$javassist_write_configuracionJuridica(configuracionJuridica);
    }

    public Country getPais() {
        return this.$javassist_read_pais();
    }

    public void setPais(Country pais) {
        this.$javassist_write_pais(pais);
    }

    public Date getFechaConstitucion() {
        return this.$javassist_read_fechaConstitucion();
    }

    public void setFechaConstitucion(Date fechaConstitucion) {
        this.$javassist_write_fechaConstitucion(fechaConstitucion);
    }

    public String getObjetoSocial() {
        return this.$javassist_read_objetoSocial();
    }

    public void setObjetoSocial(String objetoSocial) {
        this.$javassist_write_objetoSocial(objetoSocial);
    }

    public State getEstado() {
        return this.$javassist_read_estado();
    }

    public void setEstado(State estado) {
        this.$javassist_write_estado(estado);
    }

    public Address getDomicilioSocial() {
        return this.$javassist_read_domicilioSocial();
    }

    public void setDomicilioSocial(Address domicilioSocial) {
        this.$javassist_write_domicilioSocial(domicilioSocial);
    }

    public Address getDomicilioNotificacion() {
        return this.$javassist_read_domicilioNotificacion();
    }

    public void setDomicilioNotificacion(Address domicilioNotificacion) {
        this.$javassist_write_domicilioNotificacion(domicilioNotificacion);
    }

    public EconomicOperator getEconomicOperator() {
        return this.$javassist_read_economicOperator();
    }

    public void setEconomicOperator(EconomicOperator economicOperator) {
        this.$javassist_write_economicOperator(economicOperator);
    }

    public RegistrationSource getFuenteRegistro() {
        return this.$javassist_read_fuenteRegistro();
    }

    public void setFuenteRegistro(RegistrationSource fuenteRegistro) {
        this.$javassist_write_fuenteRegistro(fuenteRegistro);
    }

    public User getUsuarioRegistrador() {
        return this.$javassist_read_usuarioRegistrador();
    }

    public void setUsuarioRegistrador(User usuarioRegistrador) {
        this.$javassist_write_usuarioRegistrador(usuarioRegistrador);
    }

    public User getUsuarioTramitador() {
        return this.$javassist_read_usuarioTramitador();
    }

    public void setUsuarioTramitador(User usuarioTramitador) {
        this.$javassist_write_usuarioTramitador(usuarioTramitador);
    }

    /**
     * There is no setter, so this value can only be changed through the three name setters.
     */
    public String getNombreCompleto() {
        return this.$javassist_read_nombreCompleto();
    }

    public Date getFechaCreacion() {
        return this.$javassist_read_fechaCreacion();
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.$javassist_write_fechaCreacion(fechaCreacion);
    }

    public String getMotivoRechazo() {
        return this.$javassist_read_motivoRechazo();
    }

    public void setMotivoRechazo(String motivoRechazo) {
        this.$javassist_write_motivoRechazo(motivoRechazo);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        OperatorData obj = null;
        try{
            // super.clone() copies every field by reference, including the handler field. The
            // clone's setters below therefore still pass through the same FieldHandler, with the
            // clone as owner.
            obj = (OperatorData) super.clone();
            // Each of these nine associations must be non-null here, because clone() is called on
            // each one. Strings, Dates, firmaVigente and the other scalars stay shared with the
            // original.
            obj.setEconomicOperator((EconomicOperator) obj.getEconomicOperator().clone());
            obj.setConfiguracionJuridica((LegalEntityType) obj.getConfiguracionJuridica().clone());
            obj.setPais((Country) obj.getPais().clone());
            obj.setEstado((State) obj.getEstado().clone());
            obj.setDomicilioSocial((Address) obj.getDomicilioSocial().clone());
            obj.setDomicilioNotificacion((Address) obj.getDomicilioNotificacion().clone());
            obj.setFuenteRegistro((RegistrationSource) obj.getFuenteRegistro().clone());
            obj.setUsuarioRegistrador((User) obj.getUsuarioRegistrador().clone());
            obj.setUsuarioTramitador((User) obj.getUsuarioTramitador().clone());
        } catch (CloneNotSupportedException e) {
            // Logs the failure and rethrows the same exception, so callers still receive
            // CloneNotSupportedException.
            _log.error(".clone() - Error al intentar ejecutar la operación", e);
            throw e;
        }
        return obj;
    }

    @Override
    public int compareTo(Object o) {
        if(o instanceof OperatorData){
            OperatorData toCompare = (OperatorData) o;
            // Compares only by identifier. It reads its own id through the accessor and the other
            // object's id through its getter, and both must be non-null.
            return this.$javassist_read_idOperatorData().compareTo(toCompare.getIdOperatorData());
        }
        // Any argument that is not an OperatorData, including null, is treated as equal.
        return 0;
    }

    public boolean isEditable() {
        // Delegates to the boolean read accessor, so an attached handler can change the returned
        // value.
        return $javassist_read_editable();
    }

    public void setEditable(boolean editable) {
        $javassist_write_editable(editable);
    }

    public Long getVersionNumber() {
        return $javassist_read_versionNumber();
    }

    public void setVersionNumber(Long versionNumber) {
        $javassist_write_versionNumber(versionNumber);
    }

    public String getMotivoSubsanacion() {
        return $javassist_read_motivoSubsanacion();
    }

    public void setMotivoSubsanacion(String motivoSubsanacion) {
        $javassist_write_motivoSubsanacion(motivoSubsanacion);
    }

    public String getIdEnRegistroExterno() {
        return $javassist_read_idEnRegistroExterno();
    }

    public void setIdEnRegistroExterno(String idEnRegistroExterno) {
        $javassist_write_idEnRegistroExterno(idEnRegistroExterno);
    }

    public String getRegistroExterno() {
        return $javassist_read_registroExterno();
    }

    public void setRegistroExterno(String registroExterno) {
        $javassist_write_registroExterno(registroExterno);
    }

    public String getUbicacionFisicaDocumentacion() {
        return $javassist_read_ubicacionFisicaDocumentacion();
    }

    public void setUbicacionFisicaDocumentacion(String ubicacionFisicaDocumentacion) {
        $javassist_write_ubicacionFisicaDocumentacion(ubicacionFisicaDocumentacion);
    }

    public String getAltaRapida() {
        return this.$javassist_read_altaRapida();
    }

    public void setAltaRapida(String altaRapida) {
        this.$javassist_write_altaRapida(altaRapida);
    }

    @Override
    public String toString() {
        // Associated objects are printed by their identifier, state id or NIF instead of their own
        // toString, and null is printed when they are absent.
        final StringBuilder sb = new StringBuilder();
        sb.append("OperatorData");
        sb.append("{idOperatorData=").append($javassist_read_idOperatorData());
        sb.append(", economicOperator=").append(($javassist_read_economicOperator() != null ? $javassist_read_economicOperator().getIdentificador() : null));
        sb.append(", razonSocial='").append($javassist_read_razonSocial()).append('\'');
        sb.append(", nombre='").append($javassist_read_nombre()).append('\'');
        sb.append(", apellidos='").append($javassist_read_apellidos()).append('\'');
        sb.append(", nombreCompleto='").append($javassist_read_nombreCompleto()).append('\'');
        sb.append(", configuracionJuridica=").append(($javassist_read_configuracionJuridica() != null ? $javassist_read_configuracionJuridica().getIdentificador() : null));
        sb.append(", pais=").append(($javassist_read_pais() != null ? $javassist_read_pais().getIdentificador() : null));
        sb.append(", fechaConstitucion=").append($javassist_read_fechaConstitucion());
        sb.append(", estado=").append(($javassist_read_estado() != null ? $javassist_read_estado().getIdEstado() : null));
        sb.append(", motivoRechazo='").append($javassist_read_motivoRechazo()).append('\'');
        sb.append(", motivoSubsanacion='").append($javassist_read_motivoSubsanacion()).append('\'');
        sb.append(", usuarioRegistrador=").append(($javassist_read_usuarioRegistrador() != null ? $javassist_read_usuarioRegistrador().getNifUsuario() : null));
        sb.append(", usuarioTramitador=").append(($javassist_read_usuarioTramitador() != null ? $javassist_read_usuarioTramitador().getNifUsuario() : null));
        sb.append(", fechaCreacion=").append($javassist_read_fechaCreacion());
        sb.append(", editable=").append($javassist_read_editable());
        sb.append(", idEnRegistroExterno='").append($javassist_read_idEnRegistroExterno()).append('\'');
        // These three print the raw stored values and skip the getters' fallback to the economic
        // operator. They can show null where the getter would return the operator's value.
        sb.append(", cifEntidad='").append($javassist_read_cifEntidad()).append('\'');
        sb.append(", idOrganismo='").append($javassist_read_idOrganismo()).append('\'');
        sb.append(", idDepartamento='").append($javassist_read_idDepartamento()).append('\'');
        sb.append('}');
        return sb.toString();
    }
    /**
     * Nullable Boolean, so unlike editable it has three states: true, false and null.
     */
    public Boolean getEsDeOficio() {
        return $javassist_read_esDeOficio();
    }

    public void setEsDeOficio(Boolean esDeOficio) {
        this.$javassist_write_esDeOficio( esDeOficio );
    }

    /**
     * Transient, so it is not serialized. A deserialized instance has a null handler, and every
     * accessor then uses the plain fields until setFieldHandler is called again.
     */
    private transient FieldHandler $JAVASSIST_READ_WRITE_HANDLER;

    @Override
    public FieldHandler getFieldHandler() {
        return this.$JAVASSIST_READ_WRITE_HANDLER;
    }

    /**
     * Once a handler is set, every subsequent read and write through the accessors is routed to
     * it.
     */
    public void setFieldHandler(FieldHandler handler) {
        this.$JAVASSIST_READ_WRITE_HANDLER = handler;
    }

    /**
     * Read accessor pattern used by every field below. It takes the current field value and
     * returns it directly when no handler is set. Otherwise it returns whatever handler.readObject
     * yields for this owner and the field name, cast back to the field type.
     */
    public Long $javassist_read_idOperatorData() {
        Long idOperatorData = this.idOperatorData;
        if (getFieldHandler() != null) {
            // The name string must match the field name exactly, because the handler identifies
            // the property only by this string.
            return (Long) getFieldHandler().readObject(this, "idOperatorData", idOperatorData);
        }
        return idOperatorData;
    }

    /**
     * Write accessor pattern used by every field below. It assigns directly when there is no
     * handler, and otherwise calls handler.writeObject with the old and new values.
     */
    public void $javassist_write_idOperatorData(Long idOperatorData) {
        if (getFieldHandler() != null) {
            // Stores the handler's return value rather than the argument, so the handler can
            // substitute the value that ends up in the field.
            this.idOperatorData = (Long) getFieldHandler().writeObject(this, "idOperatorData", this.idOperatorData, idOperatorData);
            return;
        }
        this.idOperatorData = idOperatorData;
    }

    public EconomicOperator $javassist_read_economicOperator() {
        EconomicOperator economicOperator = this.economicOperator;
        if (getFieldHandler() != null) {
            return (EconomicOperator) getFieldHandler().readObject(this, "economicOperator", economicOperator);
        }
        return economicOperator;
    }

    public void $javassist_write_economicOperator(EconomicOperator economicOperator) {
        if (getFieldHandler() != null) {
            this.economicOperator = (EconomicOperator) getFieldHandler().writeObject(this, "economicOperator", this.economicOperator, economicOperator);
            return;
        }
        this.economicOperator = economicOperator;
    }

    public String $javassist_read_razonSocial() {
        String razonSocial = this.razonSocial;
        if (getFieldHandler() != null) {
            return (String) getFieldHandler().readObject(this, "razonSocial", razonSocial);
        }
        return razonSocial;
    }

    public void $javassist_write_razonSocial(String razonSocial) {
        if (getFieldHandler() != null) {
            this.razonSocial = (String) getFieldHandler().writeObject(this, "razonSocial", this.razonSocial, razonSocial);
            return;
        }
        this.razonSocial = razonSocial;
    }

    public String $javassist_read_nombre() {
        String nombre = this.nombre;
        if (getFieldHandler() != null) {
            return (String) getFieldHandler().readObject(this, "nombre", nombre);
        }
        return nombre;
    }

    public void $javassist_write_nombre(String nombre) {
        if (getFieldHandler() != null) {
            this.nombre = (String) getFieldHandler().writeObject(this, "nombre", this.nombre, nombre);
            return;
        }
        this.nombre = nombre;
    }

    public String $javassist_read_apellidos() {
        String apellidos = this.apellidos;
        if (getFieldHandler() != null) {
            return (String) getFieldHandler().readObject(this, "apellidos", apellidos);
        }
        return apellidos;
    }

    public void $javassist_write_apellidos(String apellidos) {
        if (getFieldHandler() != null) {
            this.apellidos = (String) getFieldHandler().writeObject(this, "apellidos", this.apellidos, apellidos);
            return;
        }
        this.apellidos = apellidos;
    }

    /**
     * Read by getNombreCompleto and toString, and written only by the name setters through the
     * paired write accessor.
     */
    public String $javassist_read_nombreCompleto() {
        String nombreCompleto = this.nombreCompleto;
        if (getFieldHandler() != null) {
            return (String) getFieldHandler().readObject(this, "nombreCompleto", nombreCompleto);
        }
        return nombreCompleto;
    }

    public void $javassist_write_nombreCompleto(String nombreCompleto) {
        if (getFieldHandler() != null) {
            this.nombreCompleto = (String) getFieldHandler().writeObject(this, "nombreCompleto", this.nombreCompleto, nombreCompleto);
            return;
        }
        this.nombreCompleto = nombreCompleto;
    }

    public LegalEntityType $javassist_read_configuracionJuridica() {
        LegalEntityType configuracionJuridica = this.configuracionJuridica;
        if (getFieldHandler() != null) {
            return (LegalEntityType) getFieldHandler().readObject(this, "configuracionJuridica", configuracionJuridica);
        }
        return configuracionJuridica;
    }

    public void $javassist_write_configuracionJuridica(LegalEntityType configuracionJuridica) {
        if (getFieldHandler() != null) {
            this.configuracionJuridica = (LegalEntityType) getFieldHandler().writeObject(this, "configuracionJuridica", this.configuracionJuridica, configuracionJuridica);
            return;
        }
        this.configuracionJuridica = configuracionJuridica;
    }

    public Country $javassist_read_pais() {
        Country pais = this.pais;
        if (getFieldHandler() != null) {
            return (Country) getFieldHandler().readObject(this, "pais", pais);
        }
        return pais;
    }

    public void $javassist_write_pais(Country pais) {
        if (getFieldHandler() != null) {
            this.pais = (Country) getFieldHandler().writeObject(this, "pais", this.pais, pais);
            return;
        }
        this.pais = pais;
    }

    public Date $javassist_read_fechaConstitucion() {
        Date fechaConstitucion = this.fechaConstitucion;
        if (getFieldHandler() != null) {
            return (Date) getFieldHandler().readObject(this, "fechaConstitucion", fechaConstitucion);
        }
        return fechaConstitucion;
    }

    public void $javassist_write_fechaConstitucion(Date fechaConstitucion) {
        if (getFieldHandler() != null) {
            this.fechaConstitucion = (Date) getFieldHandler().writeObject(this, "fechaConstitucion", this.fechaConstitucion, fechaConstitucion);
            return;
        }
        this.fechaConstitucion = fechaConstitucion;
    }

    public String $javassist_read_objetoSocial() {
        String objetoSocial = this.objetoSocial;
        if (getFieldHandler() != null) {
            return (String) getFieldHandler().readObject(this, "objetoSocial", objetoSocial);
        }
        return objetoSocial;
    }

    public void $javassist_write_objetoSocial(String objetoSocial) {
        if (getFieldHandler() != null) {
            this.objetoSocial = (String) getFieldHandler().writeObject(this, "objetoSocial", this.objetoSocial, objetoSocial);
            return;
        }
        this.objetoSocial = objetoSocial;
    }

    public State $javassist_read_estado() {
        State estado = this.estado;
        if (getFieldHandler() != null) {
            return (State) getFieldHandler().readObject(this, "estado", estado);
        }
        return estado;
    }

    public void $javassist_write_estado(State estado) {
        if (getFieldHandler() != null) {
            this.estado = (State) getFieldHandler().writeObject(this, "estado", this.estado, estado);
            return;
        }
        this.estado = estado;
    }

    public String $javassist_read_motivoRechazo() {
        String motivoRechazo = this.motivoRechazo;
        if (getFieldHandler() != null) {
            return (String) getFieldHandler().readObject(this, "motivoRechazo", motivoRechazo);
        }
        return motivoRechazo;
    }

    public void $javassist_write_motivoRechazo(String motivoRechazo) {
        if (getFieldHandler() != null) {
            this.motivoRechazo = (String) getFieldHandler().writeObject(this, "motivoRechazo", this.motivoRechazo, motivoRechazo);
            return;
        }
        this.motivoRechazo = motivoRechazo;
    }

    public String $javassist_read_motivoSubsanacion() {
        String motivoSubsanacion = this.motivoSubsanacion;
        if (getFieldHandler() != null) {
            return (String) getFieldHandler().readObject(this, "motivoSubsanacion", motivoSubsanacion);
        }
        return motivoSubsanacion;
    }

    public void $javassist_write_motivoSubsanacion(String motivoSubsanacion) {
        if (getFieldHandler() != null) {
            this.motivoSubsanacion = (String) getFieldHandler().writeObject(this, "motivoSubsanacion", this.motivoSubsanacion, motivoSubsanacion);
            return;
        }
        this.motivoSubsanacion = motivoSubsanacion;
    }

    public Address $javassist_read_domicilioSocial() {
        Address domicilioSocial = this.domicilioSocial;
        if (getFieldHandler() != null) {
            return (Address) getFieldHandler().readObject(this, "domicilioSocial", domicilioSocial);
        }
        return domicilioSocial;
    }

    public void $javassist_write_domicilioSocial(Address domicilioSocial) {
        if (getFieldHandler() != null) {
            this.domicilioSocial = (Address) getFieldHandler().writeObject(this, "domicilioSocial", this.domicilioSocial, domicilioSocial);
            return;
        }
        this.domicilioSocial = domicilioSocial;
    }

    public Address $javassist_read_domicilioNotificacion() {
        Address domicilioNotificacion = this.domicilioNotificacion;
        if (getFieldHandler() != null) {
            return (Address) getFieldHandler().readObject(this, "domicilioNotificacion", domicilioNotificacion);
        }
        return domicilioNotificacion;
    }

    public void $javassist_write_domicilioNotificacion(Address domicilioNotificacion) {
        if (getFieldHandler() != null) {
            this.domicilioNotificacion = (Address) getFieldHandler().writeObject(this, "domicilioNotificacion", this.domicilioNotificacion, domicilioNotificacion);
            return;
        }
        this.domicilioNotificacion = domicilioNotificacion;
    }

    public RegistrationSource $javassist_read_fuenteRegistro() {
        RegistrationSource fuenteRegistro = this.fuenteRegistro;
        if (getFieldHandler() != null) {
            return (RegistrationSource) getFieldHandler().readObject(this, "fuenteRegistro", fuenteRegistro);
        }
        return fuenteRegistro;
    }

    public void $javassist_write_fuenteRegistro(RegistrationSource fuenteRegistro) {
        if (getFieldHandler() != null) {
            this.fuenteRegistro = (RegistrationSource) getFieldHandler().writeObject(this, "fuenteRegistro", this.fuenteRegistro, fuenteRegistro);
            return;
        }
        this.fuenteRegistro = fuenteRegistro;
    }

    public User $javassist_read_usuarioRegistrador() {
        User usuarioRegistrador = this.usuarioRegistrador;
        if (getFieldHandler() != null) {
            return (User) getFieldHandler().readObject(this, "usuarioRegistrador", usuarioRegistrador);
        }
        return usuarioRegistrador;
    }

    public void $javassist_write_usuarioRegistrador(User usuarioRegistrador) {
        if (getFieldHandler() != null) {
            this.usuarioRegistrador = (User) getFieldHandler().writeObject(this, "usuarioRegistrador", this.usuarioRegistrador, usuarioRegistrador);
            return;
        }
        this.usuarioRegistrador = usuarioRegistrador;
    }

    public User $javassist_read_usuarioTramitador() {
        User usuarioTramitador = this.usuarioTramitador;
        if (getFieldHandler() != null) {
            return (User) getFieldHandler().readObject(this, "usuarioTramitador", usuarioTramitador);
        }
        return usuarioTramitador;
    }

    public void $javassist_write_usuarioTramitador(User usuarioTramitador) {
        if (getFieldHandler() != null) {
            this.usuarioTramitador = (User) getFieldHandler().writeObject(this, "usuarioTramitador", this.usuarioTramitador, usuarioTramitador);
            return;
        }
        this.usuarioTramitador = usuarioTramitador;
    }

    public Date $javassist_read_fechaCreacion() {
        Date fechaCreacion = this.fechaCreacion;
        if (getFieldHandler() != null) {
            return (Date) getFieldHandler().readObject(this, "fechaCreacion", fechaCreacion);
        }
        return fechaCreacion;
    }

    public void $javassist_write_fechaCreacion(Date fechaCreacion) {
        if (getFieldHandler() != null) {
            this.fechaCreacion = (Date) getFieldHandler().writeObject(this, "fechaCreacion", this.fechaCreacion, fechaCreacion);
            return;
        }
        this.fechaCreacion = fechaCreacion;
    }

    public Long $javassist_read_versionNumber() {
        Long versionNumber = this.versionNumber;
        if (getFieldHandler() != null) {
            return (Long) getFieldHandler().readObject(this, "versionNumber", versionNumber);
        }
        return versionNumber;
    }

    public void $javassist_write_versionNumber(Long versionNumber) {
        if (getFieldHandler() != null) {
            this.versionNumber = (Long) getFieldHandler().writeObject(this, "versionNumber", this.versionNumber, versionNumber);
            return;
        }
        this.versionNumber = versionNumber;
    }

    public Boolean $javassist_read_esDeOficio() {
        Boolean esDeOficio = this.esDeOficio;
        if (getFieldHandler() != null) {
            return (Boolean) getFieldHandler().readObject(this, "esDeOficio", esDeOficio);
        }
        return esDeOficio;
    }

    public void $javassist_write_esDeOficio(Boolean esDeOficio) {
        if (getFieldHandler() != null) {
            this.esDeOficio = (Boolean) getFieldHandler().writeObject(this, "esDeOficio", this.esDeOficio, esDeOficio);
            return;
        }
        this.esDeOficio = esDeOficio;
    }

    /**
     * Primitive variant of the read pattern. It uses readBoolean, so there is no cast and no null.
     */
    public boolean $javassist_read_editable() {
        boolean editable = this.editable;
        if (getFieldHandler() != null) {
            return getFieldHandler().readBoolean(this, "editable", editable);
        }
        return editable;
    }

    public void $javassist_write_editable(boolean editable) {
        if (getFieldHandler() != null) {
            // Like the Object writers, it stores what writeBoolean returns, not necessarily the
            // value passed in.
            this.editable = getFieldHandler().writeBoolean(this, "editable", this.editable, editable);
            return;
        }
        this.editable = editable;
    }

    public String $javassist_read_registroExterno() {
        String registroExterno = this.registroExterno;
        if (getFieldHandler() != null) {
            return (String) getFieldHandler().readObject(this, "registroExterno", registroExterno);
        }
        return registroExterno;
    }

    public void $javassist_write_registroExterno(String registroExterno) {
        if (getFieldHandler() != null) {
            this.registroExterno = (String) getFieldHandler().writeObject(this, "registroExterno", this.registroExterno, registroExterno);
            return;
        }
        this.registroExterno = registroExterno;
    }

    public String $javassist_read_idEnRegistroExterno() {
        String idEnRegistroExterno = this.idEnRegistroExterno;
        if (getFieldHandler() != null) {
            return (String) getFieldHandler().readObject(this, "idEnRegistroExterno", idEnRegistroExterno);
        }
        return idEnRegistroExterno;
    }

    public void $javassist_write_idEnRegistroExterno(String idEnRegistroExterno) {
        if (getFieldHandler() != null) {
            this.idEnRegistroExterno = (String) getFieldHandler().writeObject(this, "idEnRegistroExterno", this.idEnRegistroExterno, idEnRegistroExterno);
            return;
        }
        this.idEnRegistroExterno = idEnRegistroExterno;
    }

    public String $javassist_read_ubicacionFisicaDocumentacion() {
        String ubicacionFisicaDocumentacion = this.ubicacionFisicaDocumentacion;
        if (getFieldHandler() != null) {
            return (String) getFieldHandler().readObject(this, "ubicacionFisicaDocumentacion", ubicacionFisicaDocumentacion);
        }
        return ubicacionFisicaDocumentacion;
    }

    public void $javassist_write_ubicacionFisicaDocumentacion(String ubicacionFisicaDocumentacion) {
        if (getFieldHandler() != null) {
            this.ubicacionFisicaDocumentacion = (String) getFieldHandler().writeObject(this, "ubicacionFisicaDocumentacion", this.ubicacionFisicaDocumentacion, ubicacionFisicaDocumentacion);
            return;
        }
        this.ubicacionFisicaDocumentacion = ubicacionFisicaDocumentacion;
    }

    /**
     * Raw read that ignores the economic operator fallback. getCifEntidad calls it twice: once to
     * test for emptiness and once to return the value.
     */
    public String $javassist_read_cifEntidad() {
        String cifEntidad = this.cifEntidad;
        if (getFieldHandler() != null) {
            return (String) getFieldHandler().readObject(this, "cifEntidad", cifEntidad);
        }
        return cifEntidad;
    }

    public void $javassist_write_cifEntidad(String cifEntidad) {
        if (getFieldHandler() != null) {
            this.cifEntidad = (String) getFieldHandler().writeObject(this, "cifEntidad", this.cifEntidad, cifEntidad);
            return;
        }
        this.cifEntidad = cifEntidad;
    }

    /**
     * Raw read used by getIdOrganismo and toString, with no fallback.
     */
    public String $javassist_read_idOrganismo() {
        String idOrganismo = this.idOrganismo;
        if (getFieldHandler() != null) {
            return (String) getFieldHandler().readObject(this, "idOrganismo", idOrganismo);
        }
        return idOrganismo;
    }

    public void $javassist_write_idOrganismo(String idOrganismo) {
        if (getFieldHandler() != null) {
            this.idOrganismo = (String) getFieldHandler().writeObject(this, "idOrganismo", this.idOrganismo, idOrganismo);
            return;
        }
        this.idOrganismo = idOrganismo;
    }

    /**
     * Raw read used by getIdDepartamento and toString, with no fallback.
     */
    public String $javassist_read_idDepartamento() {
        String idDepartamento = this.idDepartamento;
        if (getFieldHandler() != null) {
            return (String) getFieldHandler().readObject(this, "idDepartamento", idDepartamento);
        }
        return idDepartamento;
    }

    public void $javassist_write_idDepartamento(String idDepartamento) {
        if (getFieldHandler() != null) {
            this.idDepartamento = (String) getFieldHandler().writeObject(this, "idDepartamento", this.idDepartamento, idDepartamento);
            return;
        }
        this.idDepartamento = idDepartamento;
    }

    /**
     * Accessor for the field that clone() leaves shared with the original.
     */
    public Signature $javassist_read_firmaVigente() {
        Signature firmaVigente = this.firmaVigente;
        if (getFieldHandler() != null) {
            return (Signature) getFieldHandler().readObject(this, "firmaVigente", firmaVigente);
        }
        return firmaVigente;
    }

    public void $javassist_write_firmaVigente(Signature firmaVigente) {
        if (getFieldHandler() != null) {
            this.firmaVigente = (Signature) getFieldHandler().writeObject(this, "firmaVigente", this.firmaVigente, firmaVigente);
            return;
        }
        this.firmaVigente = firmaVigente;
    }

    /**
     * Read accessor for altaRapida, which is stored as a String and not included in toString().
     */
    public String $javassist_read_altaRapida() {
        String altaRapida = this.altaRapida;
        if (getFieldHandler() != null) {
            return (String) getFieldHandler().readObject(this, "altaRapida", altaRapida);
        }
        return altaRapida;
    }

    public void $javassist_write_altaRapida(String altaRapida) {
        if (getFieldHandler() != null) {
            this.altaRapida = (String) getFieldHandler().writeObject(this, "altaRapida", this.altaRapida, altaRapida);
            return;
        }
        this.altaRapida = altaRapida;
    }
}
