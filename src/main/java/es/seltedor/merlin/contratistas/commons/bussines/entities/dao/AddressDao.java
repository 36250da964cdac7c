/*
 * Declares address lookups for an operator data record: one address for a given address type, or
 * every address of the operator.
 */
package es.seltedor.merlin.contratistas.commons.bussines.entities.dao;

import es.seltedor.merlin.commons.commons.bussines.entities.dao.Dao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.Address;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;

public interface AddressDao extends Dao{
    
    public Address getAddress(Long idOperadorData,Long idTipoDireccion) throws Exception;
    
    /**
     * The Hibernate implementation throws this exception when the operator has no address at all.
     */
    public List<Address> getOperatorAddress(Long idOperadorData) throws RegistroNoEncontradoException;
}
