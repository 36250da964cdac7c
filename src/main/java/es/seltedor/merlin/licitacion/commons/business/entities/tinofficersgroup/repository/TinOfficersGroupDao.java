/*
 * Declares the persistence operations for officer group membership rows: create, lookup by group
 * id and officer, listing by group or by officer type, and deletion one at a time or by group.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tinofficersgroup.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.tinofficersgroup.TinOfficersGroup;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

public interface TinOfficersGroupDao {

    public TinOfficersGroup create(Integer groupID, String tinOfficer, Integer officerType, Integer nivelDelegacion, Integer orden);

    public TinOfficersGroup findByPrimaryKey(Integer groupId, String tinOfficer) throws RegistroNoEncontradoException;

    public List findByMesa(Integer groupID) throws SleException;

    public void deleteByGroupId(Integer id);

    public void update(TinOfficersGroup grupoMesa);

    public void delete(TinOfficersGroup grupoMesa);

    /**
     * In the Hibernate implementation, a null or negative type applies no filter and returns every
     * row.
     */
    public List<TinOfficersGroup> findByOfficerType(Integer idOfficerType) throws SleException;
}
