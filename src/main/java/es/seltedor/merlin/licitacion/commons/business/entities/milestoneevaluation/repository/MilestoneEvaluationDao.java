/*
 * Declares the persistence operations for MilestoneEvaluation records on top of the generic DAO
 * keyed by Long. Records can be looked up by idExp with a company identifier and a list of
 * milestones, by a company and a single milestone id, by one milestone id alone, or by a
 * MilestoneDialogue event.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.milestoneevaluation.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.milestonedialogue.MilestoneDialogue;
import es.seltedor.merlin.licitacion.commons.business.entities.milestoneevaluation.MilestoneEvaluation;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.MilestoneDialogueVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

public interface MilestoneEvaluationDao extends GenericDao<MilestoneEvaluation,Long>{

        /**
         * Takes value objects, whereas findEvaluacionFases takes entities; the implementation
         * reduces each element to its milestone id before querying.
         */
        public List<MilestoneEvaluation> findListaEvaluaciones (Integer idExp, List<MilestoneDialogueVO> milestones, final String cifEmp) throws SleException;

        public List<MilestoneEvaluation> findEvaluacionFases (Integer idExp, List<MilestoneDialogue> milestones, final String cifEmp) throws SleException;

        public List<MilestoneEvaluation> listaEvaluacionesEventoDialogo (String cifEmp, Long idMilestoneDialogue);

        public List<MilestoneEvaluation> empresasRechazadasEnApertura (Long idMilestone);

        public List<MilestoneEvaluation> findByMilestoneId(MilestoneDialogue milestoneDialogue);

}
