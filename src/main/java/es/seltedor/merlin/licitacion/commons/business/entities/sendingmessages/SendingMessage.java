package es.seltedor.merlin.licitacion.commons.business.entities.sendingmessages;

import es.seltedor.common.util.persistance.PersistentObject;

import java.io.Serializable;
import java.util.Date;

/**
 * Mensaje pendiente de envío ligado a un objeto: oidTipo es el tipo de objeto y oidValor su
 * identificador. estado guarda la situación del envío.
 */
public class SendingMessage implements PersistentObject, Serializable {

    private static final long serialVersionUID = 1L;

    private Long oid;
    private String oidTipo;
    private String oidValor;
    private Integer estado;
    private String usuarioActualizacion;
    private Date fechaCreacion;

    public void setOidTipo(String oidTipo) {
        this.oidTipo = oidTipo;
    }

    public void setOidValor(String oidValor) {
        this.oidValor = oidValor;
    }

    public Integer getEstado() {
        return estado;
    }

    public void setEstado(Integer estado) {
        this.estado = estado;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    @Override
    public Serializable getPrimaryKey() {
        return oid;
    }
}
