/*
 * Declares persistence operations for expediente–CPV code links. The lookup by expediente comes in
 * two forms, one declaring RegistroNoEncontradoException and one without. It also declares a query
 * for the CPVCodes themselves, plus single and bulk deletion.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callfortenderscpvcodes.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.callfortenderscpvcodes.CallForTendersCPVCodes;
import es.seltedor.merlin.licitacion.commons.business.entities.cpvcodes.CPVCodes;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

/**
 * Dao de CallForTendersCPVCodes
 */
public interface CallForTendersCPVCodesDao {

   public CallForTendersCPVCodes create(java.lang.Integer idExpediente, String cpv);

  public List<CallForTendersCPVCodes> findByIdExp(java.lang.Integer idExpediente)  throws RegistroNoEncontradoException;

  /**
   * Declares no exception, so callers need not handle an expediente without links.
   */
  public List<CallForTendersCPVCodes> findListByIdExp(java.lang.Integer idExpediente);


   public List<CPVCodes>  findCPVsByIdExp(java.lang.Integer idExpediente);

  public void delete(CallForTendersCPVCodes codigos);

  public void deleteByIdExp(int idExpediente)  throws RegistroNoEncontradoException;

}
