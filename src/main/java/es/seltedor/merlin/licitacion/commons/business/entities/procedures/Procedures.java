package es.seltedor.merlin.licitacion.commons.business.entities.procedures;

import java.io.Serializable;

/**
 * Procedimiento de notificación, ligado a un área notificadora. Los procedimientos 1
 * (contratación), 2 (GPA) y 3 (UTE) son los que usan las notificaciones de licitación. El borrado
 * es lógico: dropped vale 0 (activo) o 1 (borrado).
 */
public class Procedures implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long idProcedimiento;
    private String nombreProcedimiento;
    private String notifProceduresCode;
    private Long notifAreaId;
    private Integer visible;
    private Integer editable;
    private Integer dropped;

    public Long getIdProcedimiento() {
        return idProcedimiento;
    }

    public String getNombreProcedimiento() {
        return nombreProcedimiento;
    }

    public void setNombreProcedimiento(String nombreProcedimiento) {
        this.nombreProcedimiento = nombreProcedimiento;
    }

    public void setNotifProceduresCode(String notifProceduresCode) {
        this.notifProceduresCode = notifProceduresCode;
    }

    public void setNotifAreaId(Long notifAreaId) {
        this.notifAreaId = notifAreaId;
    }

    public void setVisible(Integer visible) {
        this.visible = visible;
    }

    public void setEditable(Integer editable) {
        this.editable = editable;
    }

    public void setDropped(Integer dropped) {
        this.dropped = dropped;
    }
}
