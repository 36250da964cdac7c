package es.seltedor.merlin.licitacion.commons.business.entities.sendingmessages.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.sendingmessages.SendingMessage;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

/**
 * DAO de cola de mensajes.
 *
 */
public interface SendingMessageDao extends GenericDao<SendingMessage, Long> {

    /**
     * Busca mensajes relacionados con el criterio especificado.
     *
     * @param se
     *            el objeto de búsqueda.
     * @param sortBy
     *            nombre del campo por el que ordenar.
     * @param sortDirection
     *            dirección (ascendente/descendente).
     * @param startIndex
     *            posición desde la que devolver resultados.
     * @param count
     *            número de resultados a devolver.
     * @return la lista de mensajes encontrados.
     * @throws SleException
     *             si hay algún error.
     */
    List<SendingMessage> findByCriteria(SendingMessageSearch se, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException;

}
