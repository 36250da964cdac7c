/*
 * Declares the persistence operations for officer group types: lookup by key, listings filtered by
 * contracting authority, officer type or default flag, a count of active rows, and creation of a
 * new row for an authority.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.officersgrouptypes.repository;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.IntegrityViolationAttemptedException;
import es.seltedor.merlin.licitacion.commons.business.entities.officersgrouptypes.OfficersGroupTypes;

import java.util.List;

public interface OfficersGroupTypesDao {
    public OfficersGroupTypes read(Integer id);    
    public List<OfficersGroupTypes> findAll();    
    public List<OfficersGroupTypes> findByContractingAuthority(String contractingAuthorityId);    
    public List<OfficersGroupTypes> findByContractingAuthority(String contractingAuthorityId, Integer idOfficerType);    
    public List<OfficersGroupTypes> findByContractingAuthority(String contractingAuthorityId, boolean isDefault);    
    /**
     * In the Hibernate implementation this returns null when the authority has no default, and
     * otherwise the default whose name sorts first.
     */
    public OfficersGroupTypes findDefault(String contractingAuthorityId);    
    public long contarActivos();    
    public OfficersGroupTypes create(String caID, String name, String descriptionKey) throws IntegrityViolationAttemptedException, InternalErrorException ;    
    
}
