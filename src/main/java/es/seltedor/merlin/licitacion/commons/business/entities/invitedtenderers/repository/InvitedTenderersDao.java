/*
 * Declares persistence for InvitedTenderers records, identified by IdExpediente together with
 * Cifemp. It offers two create forms, lookup by key or by a hash string, acceptance counts,
 * deletion, and list queries scoped to one expediente. Single-record lookups report a miss with
 * RegistroNoEncontradoException instead of returning null.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.invitedtenderers.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.invitedtenderers.InvitedTenderers;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Date;
import java.util.List;

public interface InvitedTenderersDao {
	
	InvitedTenderers create(Integer IdExpediente, String Cifemp);
	InvitedTenderers create(Integer IdExpediente, String Cifemp, String Numregcont, 
							String Razonsocial, String noticeEmail);
	/**
	 * Throws RegistroNoEncontradoException when no record matches the IdExpediente and Cifemp
	 * pair.
	 */
	InvitedTenderers findByPrimaryKey(Integer IdExpediente, String Cifemp)	throws RegistroNoEncontradoException;
	List findByIdExpediente(Integer IdExpediente);
	void   update(InvitedTenderers objeto);
	void   delete(InvitedTenderers objeto);
	int    findNumInvitedAcceptByExp(Integer IdExpediente);
	int    findNumTelemAceptByExp (Integer IdExpediente);
	/**
	 * The hash argument is compared with stored hashes joined into one string; Invitacion selects
	 * which checksum completes that string.
	 */
	InvitedTenderers findByIdExpedienteWithoutAnswer(Integer IdExpediente, String hashtenderTin, boolean Invitacion)
                 throws RegistroNoEncontradoException;
	List<InvitedTenderers> findTendersByExpNoNotifSubmited(int idExpediente);
	void deleteByIdExp(Integer idExpediente);
	List<InvitedTenderers> findTendersOverAnswerNotification(Date fechaAviso);
	List<InvitedTenderers> findInvitedByIdExpAcceptNotWithoutSend (Integer idExpediente);
	/**
	 * Obtiene las invitaciones a concurso en las que la empresa se ha bajado del 
	 * lote por tener ofertas en otros en el telematico correspondiente
	 * @param idExpediente
	 * @return
	 */
	List<InvitedTenderers> findInvTendWithoutTender (Integer idExpediente);
	
	/**
	 * idExpPadre is the parent expediente whose rejected tenders are matched against invitations
	 * of idExpediente.
	 */
	List<InvitedTenderers> findInvitedAndRejectedInFather (Long idExpPadre, int idExpediente);
}
