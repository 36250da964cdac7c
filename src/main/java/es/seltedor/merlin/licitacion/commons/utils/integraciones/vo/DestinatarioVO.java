/*
 * Holds the recipient of a notification or a short message. NotificacionVO keeps a Vector of these
 * in destinatarios, and MensajeCortoVO holds one as its destination.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.vo;

import java.io.Serializable;

/**
 * Destinatario de una notificación o de un mensaje corto.
 */
public class DestinatarioVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All four fields are plain Strings that the setters store with no format or null check. An
     * empty or malformed movil or email is kept as given.
     */
    private String id;
    private String nombre;
    private String email;
    private String movil;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMovil() {
        return movil;
    }

    public void setMovil(String movil) {
        this.movil = movil;
    }
}
