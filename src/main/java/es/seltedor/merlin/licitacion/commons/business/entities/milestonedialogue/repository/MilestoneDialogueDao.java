/*
 * Declares lookups of MilestoneDialogue records by case id, on top of the generic Long-keyed DAO:
 * dialogues open now, all dialogues, one phase by description, finished dialogues, and a filtered,
 * paged search.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.milestonedialogue.repository;

import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.milestonedialogue.MilestoneDialogue;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

	/**
	 * startIndex and count page the findBy result; in the Hibernate implementation below, a
	 * negative count returns every match.
	 */
	public interface MilestoneDialogueDao extends GenericDao<MilestoneDialogue, Long>{
		public List<MilestoneDialogue> dialogoEnCurso(Integer idExpediente);
		public List<MilestoneDialogue> findDialogosByIdExp(Integer idExpediente);
		public MilestoneDialogue findFase(Integer idExpediente,String descripcion) throws SleException;
		public List<MilestoneDialogue> findDialogosFinalizadosByExp(Integer idExp);
		public List<MilestoneDialogue> findBy(final Integer idExpediente,final String estado,final Boolean baja, int startIndex, int count);
	
}
