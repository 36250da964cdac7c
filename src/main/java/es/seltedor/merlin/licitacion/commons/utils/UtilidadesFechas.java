package es.seltedor.merlin.licitacion.commons.utils;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.milestonedialogue.MilestoneDialogue;
import es.seltedor.merlin.licitacion.commons.business.entities.milestonedialogue.repository.MilestoneDialogueDao;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Utilidades de fechas de los expedientes.
 */
public class UtilidadesFechas {

    private UtilidadesFechas() {
    }

    /**
     * Convierte una fecha "dd/MM/yyyy HH:mm:ss".
     */
    public static Date toFechaHora2(String fecha) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DateOperations.INTERNAL_LATIN_DATE_FORMAT);
        format.setLenient(false);
        return format.parse(fecha);
    }

    /**
     * Fecha de fin del plazo de presentación de ofertas de un expediente: la de la oferta final en
     * estado PO, la del hito de diálogo competitivo en curso en estado DC (el recibido o, si es
     * null, el que se busca con el DAO), y la del plazo de presentación (ampliado) en otro caso.
     * @param expediente Expediente.
     * @param hito Hito de diálogo en curso, o null.
     * @param milestoneDialogueDao DAO de hitos para buscar el hito en curso.
     * @return La fecha, o null si el expediente no la tiene.
     */
    public static Date obtenerFechaFinPlazo(CallForTenders expediente, MilestoneDialogue hito,
            MilestoneDialogueDao milestoneDialogueDao) {
        if (BasicTypesOperations.equals(expediente.getEstadoExp(), Constantes.ESTADOLIC_PENDIENTE_OFERTA_FINAL)) {
            return expediente.getFecFinRestPospuesta();
        }
        if (BasicTypesOperations.equals(expediente.getEstadoExp(), Constantes.ESTADOLIC_FASE_DE_DIALOGO_COMPETITIVO)) {
            if (hito == null && milestoneDialogueDao != null) {
                List<MilestoneDialogue> enCurso = milestoneDialogueDao.dialogoEnCurso(expediente.getIdExpediente());
                if (enCurso != null && !enCurso.isEmpty()) {
                    hito = enCurso.get(0);
                }
            }
            if (hito != null) {
                return hito.getFechaFinPresentacionAmpliada() != null ? hito.getFechaFinPresentacionAmpliada()
                        : hito.getFechaFinPresentacion();
            }
        }
        return expediente.getFecAmpPlazoPresen();
    }
}
