package es.seltedor.merlin.licitacion.commons.utils.integraciones.interfaces;

import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.ApunteRegistroVO;
import es.seltedor.merlin.licitacion.commons.utils.integraciones.vo.NotificacionVO;

/**
 * Integración con la plataforma de notificaciones telemáticas (ver FactoriaNotificacion).
 */
public interface SistemaNotificacion {

    /**
     * Inicializa la implementación para el cliente indicado.
     * @param clientId Identificador del cliente (puede ser null).
     */
    void init(String clientId);

    /**
     * Genera el resumen de la notificación, que es lo que se firma.
     */
    String generarResumen(NotificacionVO notificacion);

    /**
     * Registra la salida y pone la notificación a disposición de sus destinatarios.
     * @param notificacion Notificación firmada.
     * @param registro Datos del asiento de salida.
     * @return La notificación con el asiento de salida (registroSalida) y la fecha de publicación.
     */
    NotificacionVO crearNotificacion(NotificacionVO notificacion, ApunteRegistroVO registro);
}
