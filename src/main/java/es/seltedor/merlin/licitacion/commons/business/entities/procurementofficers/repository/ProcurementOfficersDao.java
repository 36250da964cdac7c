/*
 * Declares the persistence operations for procurement officer records, which are identified by an
 * expedient id and a NIF. The operations cover creation in three arities, lookup by that key,
 * lookup of an expedient's secretary, bulk deletion per expedient, update and delete. They also
 * cover paged criteria searches with a matching count. The single-record lookups declare
 * RegistroNoEncontradoException for the no-match case, and the criteria searches declare
 * SleException.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.procurementofficers.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.merlin.licitacion.commons.business.entities.procurementofficers.ProcurementOfficers;
import es.seltedor.merlin.licitacion.commons.business.entities.procurementofficers.ProcurementOfficersSearch;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.ComponenteMesaVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.Date;
import java.util.List;

public interface ProcurementOfficersDao {

  public ProcurementOfficers create(Integer IdExpediente, String Nif);

  public ProcurementOfficers findByPrimaryKey(Integer IdExpediente, String Nif) throws RegistroNoEncontradoException;
  
  public ProcurementOfficers findSecretaryById(Integer IdExpediente) throws RegistroNoEncontradoException;
  
  public List<ComponenteMesaVO> findOfficersAndTypesByIdExp(Integer idexpediente) throws RegistroNoEncontradoException;

  public ProcurementOfficers create(Integer IdExpediente, String Nif, String Nombre, Date Feccadcert, Integer tipoOficial, String Asistencia, byte[] Certificado, Integer nivelDelegacion, Integer orden);
  
  public ProcurementOfficers create(Integer IdExpediente, String Nif, String Nombre, Integer tipoOficial, String Asistencia, Integer nivelDelegacion, Integer orden);

  public void deleteOfficersByIdExp(Integer IdExpediente);
  
  public void update(ProcurementOfficers objeto);

  public void delete(ProcurementOfficers objeto);
  
  /**
   * startIndex and count select one page of the results, and countBy takes the same search object
   * so that a total can be shown next to the pages.
   */
  public List<ProcurementOfficers> findBy(ProcurementOfficersSearch procOfficersSearch, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException;

  public Long countBy(ProcurementOfficersSearch procOfficersSearch) throws SleException;
  
  /**
   * Declared with a raw List; the Hibernate implementation fills it with CallForTenders rows
   * joined to the officers that match the criteria.
   */
  public List findActiveCall(ProcurementOfficersSearch procOfficersSearch, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException;
}
