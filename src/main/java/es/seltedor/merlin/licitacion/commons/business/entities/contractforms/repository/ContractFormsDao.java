/*
 * Declares lookups of ContractForms by type code or denomination, and a full listing keyed by
 * code.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.contractforms.repository;

import es.seltedor.merlin.licitacion.commons.business.entities.contractforms.ContractForms;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;

import java.util.List;
import java.util.SortedMap;

public interface ContractFormsDao {
    
    /**
     * Returns one record; when nothing matches, the implementation throws instead of returning
     * null.
     */
    public ContractForms findByCodTipo(String codigoTipo) throws RegistroNoEncontradoException;
    public List findByDenomTipo(String denominacionTipo) throws RegistroNoEncontradoException;
    public SortedMap<String, ContractForms> findAll();
    
}
