/*
 * Stand-in for the SMS gateway (the SistemaMensajesCortos plug-in, key SISTEMA_MENSAJES_CORTOS),
 * which cannot be had here. It keeps every message it is asked to send, so that a caller can read
 * them back.
 */
package es.seltedor.merlin.licitacion.commons.utils.integraciones.stubs;

import es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces.SistemaMensajesCortos;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.MensajeCortoVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Pasarela SMS en memoria: un mensaje con destinatario y móvil se da por enviado (estado "OK") y se
 * guarda; sin móvil, el estado es "ERROR". Los mensajes se comparten entre instancias (la factoría
 * crea una en cada uso salvo SISTEMA_MENSAJES_CORTOS_CACHE).
 */
public class SistemaMensajesCortosStandIn implements SistemaMensajesCortos {

    private static final List<MensajeCortoVO> enviados = new ArrayList<MensajeCortoVO>();

    public void init(String clientId) {
        // Una sola pasarela para todos los clientes
    }

    public MensajeCortoVO enviarMensajeCorto(MensajeCortoVO mensaje) {
        String movil = mensaje.getDestination() != null ? mensaje.getDestination().getMovil() : null;
        if (movil == null || movil.trim().length() == 0) {
            mensaje.setStatusCode("ERROR");
        } else {
            mensaje.setStatusCode("OK");
            synchronized (enviados) {
                enviados.add(mensaje);
            }
        }
        return mensaje;
    }

    /**
     * @return Los mensajes enviados, en orden.
     */
    public static List<MensajeCortoVO> getMensajesEnviados() {
        synchronized (enviados) {
            return new ArrayList<MensajeCortoVO>(enviados);
        }
    }
}
