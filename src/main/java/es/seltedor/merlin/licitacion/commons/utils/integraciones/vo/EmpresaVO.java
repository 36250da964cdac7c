/*
 * Holds a company or a UTE as RegistroContratistas returns it. It carries the identifiers,
 * registration status and validity, the UTE flags and role, and the entity, organism and
 * department keys. It also holds a postal address and the lists of apoderados and authorised
 * agents. RegistroContratistas finds a company by CIF within an entity, or finds the companies
 * linked to a person's NIF. For the second search a company's apoderados and authorizedAgent lists
 * are what tie it to that NIF.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.vo;

import es.seltedor.merlin.contratistas.commons.services.integracion.vo.RolEnUte;
import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

/**
 * Empresa del registro de contratistas (o UTE) devuelta por RegistroContratistas.
 */
public class EmpresaVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A Long wrapper, so it can be null before the company has a numeric identifier. Comparing it
     * with == checks whether two references are the same object, not whether the values are equal.
     */
    private Long identificador;
    private String cif;
    private String tipoDocumento;
    private String razonSocial;
    private String numRegistro;
    private String email;
    private String objetoSocial;
    private String situacion;
    private String descripcionSituacion;
    /**
     * The validity date is stored as text, while fechaCreacion is a java.util.Date. Any code that
     * compares the two must first parse fechaVigencia in whatever format the source supplied.
     */
    private String fechaVigencia;
    private Date fechaCreacion;
    /**
     * A Boolean wrapper, so it has three states: null when unset, plus true and false. Unboxing it
     * into a boolean while it is null throws a NullPointerException.
     */
    private Boolean valida;
    /**
     * Both flags are primitives and read false until set. A company is therefore treated as not a
     * UTE and not a first request unless a setter says otherwise.
     */
    private boolean esUte;
    private boolean esPrimeraSolicitud;
    /**
     * Uses the role enum from the contractors' services package. It only matters when esUte is
     * true, but nothing here links the two fields.
     */
    private RolEnUte.RolEnUteEnum rolEnUte;
    private String idEntidad;
    private String idOrganismo;
    private String idDepartamento;
    private String idExpedienteUTE;
    private Long idFuenteRegistro;
    /**
     * A raw Vector, so the compiler does not fix its element type. Callers must cast each element
     * they read.
     */
    private Vector clasificaciones;
    private DireccionVO direccionEmpresa;
    /**
     * Both lists are stored by reference, so changes made through a getter alter this company's
     * lists directly. Either list can be null if it was never set.
     */
    private Vector<ApoderadoVO> apoderados;
    private Vector<AuthorizedAgentVO> authorizedAgent;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCif() {
        return cif;
    }

    public void setCif(String cif) {
        this.cif = cif;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public String getNumRegistro() {
        return numRegistro;
    }

    public void setNumRegistro(String numRegistro) {
        this.numRegistro = numRegistro;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setObjetoSocial(String objetoSocial) {
        this.objetoSocial = objetoSocial;
    }

    public String getSituacion() {
        return situacion;
    }

    public void setSituacion(String situacion) {
        this.situacion = situacion;
    }

    public void setDescripcionSituacion(String descripcionSituacion) {
        this.descripcionSituacion = descripcionSituacion;
    }

    public void setFechaVigencia(String fechaVigencia) {
        this.fechaVigencia = fechaVigencia;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    /**
     * Returns the wrapper itself, which may be null. See the note on the field.
     */
    public Boolean getValida() {
        return valida;
    }

    public void setValida(Boolean valida) {
        this.valida = valida;
    }

    public void setEsUte(boolean esUte) {
        this.esUte = esUte;
    }

    public boolean getEsPrimeraSolicitud() {
        return esPrimeraSolicitud;
    }

    public void setEsPrimeraSolicitud(boolean esPrimeraSolicitud) {
        this.esPrimeraSolicitud = esPrimeraSolicitud;
    }

    public void setRolEnUte(RolEnUte.RolEnUteEnum rolEnUte) {
        this.rolEnUte = rolEnUte;
    }

    public String getIdEntidad() {
        return idEntidad;
    }

    public void setIdEntidad(String idEntidad) {
        this.idEntidad = idEntidad;
    }

    public String getIdOrganismo() {
        return idOrganismo;
    }

    public void setIdOrganismo(String idOrganismo) {
        this.idOrganismo = idOrganismo;
    }

    public String getIdDepartamento() {
        return idDepartamento;
    }

    public void setIdDepartamento(String idDepartamento) {
        this.idDepartamento = idDepartamento;
    }

    public void setIdExpedienteUTE(String idExpedienteUTE) {
        this.idExpedienteUTE = idExpedienteUTE;
    }

    public void setIdFuenteRegistro(Long idFuenteRegistro) {
        this.idFuenteRegistro = idFuenteRegistro;
    }

    public void setClasificaciones(Vector clasificaciones) {
        this.clasificaciones = clasificaciones;
    }

    public DireccionVO getDireccionEmpresa() {
        return direccionEmpresa;
    }

    public void setDireccionEmpresa(DireccionVO direccionEmpresa) {
        this.direccionEmpresa = direccionEmpresa;
    }

    public Vector<ApoderadoVO> getApoderados() {
        return apoderados;
    }

    public void setApoderados(Vector<ApoderadoVO> apoderados) {
        this.apoderados = apoderados;
    }

    public Vector<AuthorizedAgentVO> getAuthorizedAgent() {
        return authorizedAgent;
    }

    public void setAuthorizedAgent(Vector<AuthorizedAgentVO> authorizedAgent) {
        this.authorizedAgent = authorizedAgent;
    }
}
