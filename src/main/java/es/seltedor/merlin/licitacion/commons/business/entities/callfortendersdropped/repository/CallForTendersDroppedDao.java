/*
 * Declares how dropped call-for-tenders records are stored and read back: create takes every
 * column value for one record, and findByPrimaryKey returns the record for a callId.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.callfortendersdropped.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.callfortendersdropped.CallForTendersDropped;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.Date;

public interface CallForTendersDroppedDao {
  public CallForTendersDropped create(Integer callId, String source, String callNumber, String caId, String organizationId, String departmentId, String contractType, String name, Date droppedDate, String userTin);
  /**
   * Declared to throw RegistroNoEncontradoException when no record has the given callId.
   */
  public CallForTendersDropped findByPrimaryKey(Integer callId) throws RegistroNoEncontradoException;
}
