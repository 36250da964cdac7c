package es.seltedor.merlin.licitacion.commons.business.entities.messagequeue.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.messagequeue.MessageQueue;

/**
 * DAO de la cola de mensajes de salida.
 */
public interface MessageQueueDao extends GenericDao<MessageQueue, Long> {
}
