package es.seltedor.merlin.licitacion.commons.business.entities.messagequeue.repository;

import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.messagequeue.MessageQueue;

import org.hibernate.Hibernate;

/**
 * DAO Hibernate de la cola de mensajes de salida.
 */
public class MessageQueueDaoHibernate extends SimpleSpringHibernateDao<MessageQueue, Long> implements MessageQueueDao {

    public MessageQueueDaoHibernate() {
        super(MessageQueue.class, Long.class);
    }

    /**
     * Carga los adjuntos, que se leen después de cerrar la sesión.
     */
    @Override
    public void initializeHeavyFields(MessageQueue object) {
        Hibernate.initialize(object.getAttachments());
    }
}
