/*
 * Declares the persistence operations for expediente–CPA code links: create one, list the links or
 * the CPACodes of an expediente, and delete one link or all of them.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callfortenderscpacodes.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.callfortenderscpacodes.CallForTendersCPACodes;
import es.seltedor.merlin.licitacion.commons.business.entities.cpacodes.CPACodes;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

/**
 * Dao de CallForTendersCPACodes
 */
public interface CallForTendersCPACodesDao {

   public CallForTendersCPACodes create(java.lang.Integer idExpediente, String cpa);

  public List<CallForTendersCPACodes> findByIdExp(java.lang.Integer idExpediente)  throws RegistroNoEncontradoException;


  /**
   * Unlike findByIdExp, declares no RegistroNoEncontradoException, so no exception signals an
   * expediente without codes.
   */
  public List<CPACodes> findCPAsByIdExp(java.lang.Integer idExpediente);

  public void delete(CallForTendersCPACodes codigos);

  /**
 * Borra todas las entidades asociadas a un idExpediente
 * @param idExpediente
 * @throws RegistroNoEncontradoException
 */
public void deleteByIdExp(int idExpediente)  throws RegistroNoEncontradoException;


}
