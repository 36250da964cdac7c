/*
 * Declares the operations on notifying areas: create from the area's fields, fetch by key, update,
 * delete, and two searches. One search returns entities and the other returns NotificationAreaVO
 * objects.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationarea.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.notificationarea.NotificationArea;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.notificacion.NotificationAreaVO;

import java.sql.SQLException;
import java.util.List;

/**
 * Acceso a datos de las áreas notificadoras. El borrado es lógico (dropped = "1").
 */
public interface NotificationAreaDao {

    public NotificationArea create(String esAreaName, String areaUrl, String areaFile, String areaInterested,
            String areaRecordManager, String email) throws SQLException;

    /**
     * A missing key is reported with RegistroNoEncontradoException instead of a null result, so
     * callers need to handle it.
     */
    public NotificationArea findByPrimaryKey(Long notificationAreaId) throws RegistroNoEncontradoException;

    public void update(NotificationArea objeto);

    public void delete(NotificationArea objeto);

    /**
     * Declares the broad Exception, so every caller has to catch or rethrow it.
     */
    public List<NotificationArea> findByCriteria(Long notifAreaId, String esAreaName, String areaUrl, String areaFile,
            String areaInterested, String areaRecordManager) throws Exception;

    /**
     * Returns VOs and, unlike the other searches, declares no exception.
     */
    public List<NotificationAreaVO> findNotificationAreaBy(String departamento, String nombre, String url,
            String expediente, String interesado);
}
