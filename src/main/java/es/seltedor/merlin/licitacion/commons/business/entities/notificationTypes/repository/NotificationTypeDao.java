package es.seltedor.merlin.licitacion.commons.business.entities.notificationTypes.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.notificationTypes.NotificationTypes;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.mantenimiento.NotificationTypeVO;

import java.sql.SQLException;
import java.util.List;

/**
 * Data access contract for notification types. A primary-key lookup that finds nothing reports it
 * through RegistroNoEncontradoException instead of returning null. In create, editable and visible
 * are Integer flags, not booleans, and each implementation decides how those flags are read.
 */
public interface NotificationTypeDao{
    
     /**
     * Devuelve una notificacion con los datos pasados, indicando ademas si es editable y si es visible
     */
    public NotificationTypes create
     (final String nombre, final String asunto, final String texto, final Integer caducidad, 
     final Integer communicationType, final Integer dropped, final Long idProcedimiento, final String dniFirmante,
     final Integer editable,final Integer visible) throws SQLException;
    
    /**
     * Busca una notificacion por su clave primaria
     */
    public NotificationTypes findByPrimaryKey(Long idNotificacion) throws RegistroNoEncontradoException;
    
    /**
     * Actualizaci√≥n de una instancia de notificationTypes     
     */
    public void update(final NotificationTypes objeto);
    
    /**
     * Borrado de la instancia
     */
    public void delete(NotificationTypes objeto);
    /**
     * Busqueda de todas las instancias de El tipo de notificacion
     */
    public List<NotificationTypes> findAll(final Long tipoProc,final Integer visible) throws Exception;
    /**
     * Devuelve un conjunto de notificationTypes en funcion de los filtros de busqueda
     */
    public List<NotificationTypeVO> findByForm(final Long tipoProcedimiento, final String tipoNotificacion) throws Exception;
}
