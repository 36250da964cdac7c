package es.seltedor.merlin.licitacion.commons.business.entities.notificationfiles;

import java.io.Serializable;

/**
 * Entidad que representa un expediente de notificación.
 * 
 */
public class NotificationFiles implements Serializable {
   
   /**
    * Fixed value so serialized instances stay readable after compatible changes to this class.
    */
   private static final long serialVersionUID = 1L;

   /**
    * Key used by findByPrimaryKey and as a filter by the DAO searches.
    */
   private Long notifFilesId;
   private String notifFilesCode;
   private String esNotifFilesName;
   private Long procedureId;
   /**
    * Set to "0" when a record is created; the DAO searches that leave out dropped records match
    * only that value.
    */
   private String dropped;

   public String getDropped() {
      return dropped;
   }

   public void setDropped(String dropped) {
      this.dropped = dropped;
   }
   

   /**
    * Devuelve el Identificador del Expediente
    * 
    * @return El Identificador del Expediente
    */
   public Long getNotifFilesId() {
      return notifFilesId;
   }

   /**
    * Establece el Identificador del Expediente
    * 
    * @param notifFilesId - El Identificador del Expediente
    */    
   public void setNotifFilesId(Long notifFilesId) {
      this.notifFilesId = notifFilesId;
   }

   /**
    * Devuelve el Codigo del Expediente
    * 
    * @return El Codigo del Expediente
    */   
   public String getNotifFilesCode() {
      return notifFilesCode;
   }
    
   /**
    *  Establece el Codigo del Expediente
    * 
    * @param notifFilesCode - El Codigo del Expediente
    */
   public void setNotifFilesCode(String notifFilesCode) {
      this.notifFilesCode = notifFilesCode;
   }

   /**
    * Devuelve la Denominación del Expediente
    * 
    * @return La Denominación del Expediente
    */   
   public String getEsNotifFilesName() {
      return esNotifFilesName;
   }
    
   /**
    *  Establece la Denominación del Expediente
    * 
    * @param esNotifFilesName - La Denominación del Expediente
    */
   public void setEsNotifFilesName(String esNotifFilesName) {
      this.esNotifFilesName = esNotifFilesName;
   }
   
   /**
    * Devuelve el Identificador del Procedimiento
    * 
    * @return El Identificador del Procedimiento
    */   
   public Long getProcedureId() {
	return procedureId;
   }
    
   /**
    *  Establece el Identificador del Procedimiento
    * 
    * @param procedureId - El Identificador del Procedimiento
    */
   public void setProcedureId(Long procedureId) {
      this.procedureId = procedureId;
   }
}
