/*
 * Serializable notification type tied to a procedure, built through setters. Only the procedure
 * type can be read back through a getter. The ids, the title and the lock flag are stored as
 * given.
 */
package es.seltedor.merlin.licitacion.commons.vo.mantenimiento;

import java.io.Serializable;

/**
 * Tipo de notificación de un procedimiento.
 */
public class NotificationTypeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long idNotifType;
    private Long idProcedimiento;
    private String titTipoNotif;
    private String tipoProcedimiento;
    /**
     * A Boolean rather than a boolean, so besides true and false it can stay null when never set.
     */
    private Boolean locked;

    public void setIdNotifType(Long idNotifType) {
        this.idNotifType = idNotifType;
    }

    public void setIdProcedimiento(Long idProcedimiento) {
        this.idProcedimiento = idProcedimiento;
    }

    public void setTitTipoNotif(String titTipoNotif) {
        this.titTipoNotif = titTipoNotif;
    }

    public String getTipoProcedimiento() {
        return tipoProcedimiento;
    }

    public void setTipoProcedimiento(String tipoProcedimiento) {
        this.tipoProcedimiento = tipoProcedimiento;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }
}
