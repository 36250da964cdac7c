package es.seltedor.merlin.licitacion.commons.business.entities.messagequeue;

/**
 * Tipo de destino de un mensaje de la cola de salida.
 */
public enum MessageDestinationTypeEnum {
    EMAIL
}
