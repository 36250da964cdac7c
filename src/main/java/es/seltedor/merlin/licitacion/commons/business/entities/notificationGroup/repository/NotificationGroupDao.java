/*
 * Contract for storing and loading notification groups: create builds one from an expediente and a
 * procedure id, findByPrimaryKey loads by group id, and update and delete act on an existing
 * instance.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationGroup.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.notificationGroup.NotificationGroup;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.sql.SQLException;

public interface NotificationGroupDao {

    public NotificationGroup create (Long idExpediente, Long idProcedure)
                                                                  throws SQLException;

    /**
     * The Hibernate implementation throws here instead of returning null when nothing matches.
     */
    public NotificationGroup findByPrimaryKey(Long idGrupo) throws RegistroNoEncontradoException;

    public void update(NotificationGroup objeto);

    public void delete(NotificationGroup objeto);
}
