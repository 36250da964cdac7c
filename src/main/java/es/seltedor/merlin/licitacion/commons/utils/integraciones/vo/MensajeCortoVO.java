package es.seltedor.merlin.licitacion.commons.utils.integraciones.vo;

import java.io.Serializable;

/**
 * Mensaje corto (SMS) enviado a través de SistemaMensajesCortos; statusCode lo fija el sistema de envío ("OK" si se ha enviado).
 */
public class MensajeCortoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String contents;
    private DestinatarioVO destination;
    private String statusCode;

    public void setContents(String contents) {
        this.contents = contents;
    }

    public DestinatarioVO getDestination() {
        return destination;
    }

    public void setDestination(DestinatarioVO destination) {
        this.destination = destination;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
