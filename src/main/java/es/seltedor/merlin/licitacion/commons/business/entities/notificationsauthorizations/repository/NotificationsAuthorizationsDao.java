package es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.notificationsauthorizations.NotificationsAuthorizations;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

/**
 * Stores the notification authorizations given to a company for an expediente and procedure. Each
 * create method persists the new record at once and returns it.
 */
public interface NotificationsAuthorizationsDao {
    /**
     * Every create overload leaves the fields it does not take unset on the new object. For
     * example, this one stores no email, language, addressee, name or mobile value.
     */
    public NotificationsAuthorizations create(Integer IdExpediente, String Cifemp, String Nifcif, Long idProcedure);
    public NotificationsAuthorizations create(Integer IdExpediente, String Cifemp ,String Nifcif, String Emailaviso, Long idProcedure);
    /**
     * This is the only overload that sets movilAviso.
     */
    public NotificationsAuthorizations create(Integer IdExpediente, String Cifemp ,String Nifcif, String Emailaviso, int Idiomaaviso,String addressee, String Nombre, Long idProcedure, Integer movilAviso);
    public NotificationsAuthorizations create(Integer IdExpediente, String Cifemp ,String Nifcif, String Emailaviso, int Idiomaaviso,String addressee, String Nombre, Long idProcedure);
     /**
      * Fails unless exactly one record matches the key.
      */
     public NotificationsAuthorizations findByPrimaryKey(Long idNotifAutorizacion) throws RegistroNoEncontradoException;
     
    /**
     * Se eliminan las autorizaciones de la empresa para el expediente y procedimiento determinados.
     */
    public void eliminar_autorizaciones(Integer idExpediente, String cifEmpresa, Long idProcedimiento)  throws Exception;
    /**
     * Unlike eliminar_autorizaciones, this ignores the company, so it removes the authorizations
     * of every company for the expediente and procedure.
     */
    public void eliminar_autorizacionessincif(Integer idExpediente, Long idProcedimiento)  throws Exception;
    /**
     * Actualiza la autorizacion indicada.
     *
     * @param objeto Autorizacion a actualizar
     */
    public void update(NotificationsAuthorizations objeto);
    /**
     * Elimina la autorizacion indicada.
     *
     * @param objeto Objeto a eliminar
     */
  
    public void delete(NotificationsAuthorizations objeto);
    /**
     * Obtiene las autorizaciones de la empresa para el expediente y procedimiento indicados.
     */
    public List<NotificationsAuthorizations> obtenerAutorizados(Integer idExpediente, String cifEmpresa, Long idProcedimiento) throws Exception;
  
    
}
