/*
 * Serializable bean pairing a group id with the expediente and procedure ids it belongs to; the
 * Hibernate DAO fills the last two on create and uses the group id as its lookup key.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.notificationGroup;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class NotificationGroup implements Serializable{
    /**
     * Left null by the DAO's create and matched against the idGroup named parameter when loading.
     */
    private Long idGroup;

    private Long idProcedure;

    private Long idExpediente;

    private static Logger log =
					Logger.getLogger(NotificationGroup.class);

    public Long getIdExpediente() {
        return idExpediente;
    }

    public void setIdExpediente(Long idExpediente) {
        this.idExpediente = idExpediente;
    }

    public Long getIdGroup() {
        return idGroup;
    }

    public void setIdGroup(Long idGroup) {
        this.idGroup = idGroup;
    }

    public Long getIdProcedure() {
        return idProcedure;
    }

    public void setIdProcedure(Long idProcedure) {
        this.idProcedure = idProcedure;
    }

}
