/*
 * Declares the data-access contract for NotificationFiles records: creating one from code, name
 * and procedure id, loading by id, updating and deleting, several filtered searches, renaming by
 * id and checking whether a code exists. Callers use only this interface, so the storage and
 * filtering rules come from the implementation.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationfiles.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.notificationfiles.NotificationFiles;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

/**
 * Interfaz del DAO para la entidad "NotificationFiles".
 *  
 */
public interface NotificationFilesDao { 
    
  public NotificationFiles create (String notifFilesCode, String esNotifFilesName, Long procedureId) throws Exception;  
    
  /**
   * The declared RegistroNoEncontradoException lets a caller tell "no such record" apart from
   * other failures.
   */
  public NotificationFiles findByPrimaryKey (Long expedienteId) throws RegistroNoEncontradoException;
  
  public void update(NotificationFiles objeto);
  
  public void delete(NotificationFiles objeto);
  
  public List<NotificationFiles> findAll(Long tipoProc) throws Exception;  
  
  public List<NotificationFiles> findByCriteria(Long notifFilesId, String notifFilesCode, String esNotifFilesName, Long procedureId) throws Exception; 
  
  public List<NotificationFiles> getExpedientes(String departamento, String idAreaNotif, Long idProcedimiento) throws Exception;
  
  public List<NotificationFiles> buscarExpedientes(Long expedienteId, Long areaNotificadoraId, Long procedimientoId, String numeroExpediente,String denominacionExpediente) throws Exception;
  
  public void modificarExpedientes(Long expedienteId, String denominacionExpediente) throws Exception;
  
  /**
   * In the Hibernate implementation this matches the code exactly and also counts records marked
   * as dropped.
   */
  public boolean existeExpediente(String numeroExpediente) throws Exception;
}
