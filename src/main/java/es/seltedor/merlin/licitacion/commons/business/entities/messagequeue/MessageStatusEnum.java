package es.seltedor.merlin.licitacion.commons.business.entities.messagequeue;

/**
 * Estado de un mensaje de la cola de salida.
 */
public enum MessageStatusEnum {
    /** Pendiente de enviar (o de reintentar) */
    PENDING,
    /** Enviado */
    SENT
}
