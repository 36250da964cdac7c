/*
 * Serializable holder for a dialogue milestone's id and its full start date, with a getter and
 * setter for each and no checks, so both values stay null until set.
 */
package es.seltedor.merlin.licitacion.commons.vo.licitacion;

import java.io.Serializable;
import java.util.Date;

/**
 * Hito de un diálogo competitivo (ver la entidad MilestoneDialogue).
 */
public class MilestoneDialogueVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long milestoneId;
    /**
     * The getter and setter pass this same Date object along, so changing that Date elsewhere also
     * changes the value seen here.
     */
    private Date fechaInicioCompleta;

    public Long getMilestoneId() {
        return milestoneId;
    }

    public void setMilestoneId(Long milestoneId) {
        this.milestoneId = milestoneId;
    }

    public Date getFechaInicioCompleta() {
        return fechaInicioCompleta;
    }

    public void setFechaInicioCompleta(Date fechaInicioCompleta) {
        this.fechaInicioCompleta = fechaInicioCompleta;
    }
}
