package es.seltedor.merlin.licitacion.commons.business.entities.registrationrequest;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

/**
 * Solicitud de registro de una entidad: usuario solicitante, token de confirmación y su caducidad.
 * tipoRegistro guarda el ordinal de RegistrationTypeEnum y estado el de
 * RegistrationRequestStatusEnum. Sus operadores (RegistrationRequestOperator) y departamentos
 * (RegistrationRequestDepartment) comparten su oid.
 */
public class RegistrationRequest implements PersistentObject, Serializable {

    private static final long serialVersionUID = 1L;

    private Long oid;
    private String usuario;
    private String email;
    private String token;
    private String cifEmpresa;
    private Integer tipoRegistro;
    private Integer estado;
    private Date creationDate;
    private Date expiryDate;
    private Date fechaCaducidadToken;

    public Long getOid() {
        return oid;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCifEmpresa(String cifEmpresa) {
        this.cifEmpresa = cifEmpresa;
    }

    public void setTipoRegistro(Integer tipoRegistro) {
        this.tipoRegistro = tipoRegistro;
    }

    public void setEstado(Integer estado) {
        this.estado = estado;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setFechaCaducidadToken(Date fechaCaducidadToken) {
        this.fechaCaducidadToken = fechaCaducidadToken;
    }

    @Override
    public Serializable getPrimaryKey() {
        return oid;
    }
}
