package es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces;

import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.MensajeCortoVO;

/**
 * Integración con la pasarela de mensajes cortos (SMS) (ver FactoriaSistemaMensajesCortos).
 */
public interface SistemaMensajesCortos {

    /**
     * Inicializa la implementación para el cliente indicado.
     * @param clientId Identificador del cliente (puede ser null).
     */
    void init(String clientId);

    /**
     * Envía el mensaje a su destinatario.
     * @return El mensaje con el código de estado del envío ("OK" si se ha enviado).
     */
    MensajeCortoVO enviarMensajeCorto(MensajeCortoVO mensaje);
}
