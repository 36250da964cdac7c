/*
 * Declares address lookups on AddressRequest for an operator data record: a single address by
 * address type, or all of the operator's addresses.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.AddressRequest;

import java.util.List;

public interface AddressRequestDao extends Dao{
    
    public AddressRequest getAddress(Long idOperadorData,Long idTipoDireccion) throws Exception;
    
    public List<AddressRequest> getOperatorAddress(Long idOperadorData) throws Exception;
}
