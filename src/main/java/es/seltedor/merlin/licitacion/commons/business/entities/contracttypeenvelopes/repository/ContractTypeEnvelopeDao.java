/*
 * Lookups of ContractTypeEnvelope records filtered by idContractType, added to the generic
 * Long-keyed DAO.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.contracttypeenvelopes.repository;

import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.contracttypeenvelopes.ContractTypeEnvelope;

import java.util.List;
import java.util.Map;

/**
 * Define los métodos de negocio anexos al DAO para el acceso a 
 * datos de ContractTypeEnvelope
 */
public interface ContractTypeEnvelopeDao 
        extends GenericDao<ContractTypeEnvelope, Long> {

    /**
     * Returns one procedure type's records as a map keyed by idSobre.
     */
    Map<String, ContractTypeEnvelope> findBy(Long tipoProcedimiento) throws InternalErrorException;
    
    /**
     * Returns the same records as a list, sorted by envelope type order.
     */
    List<ContractTypeEnvelope> findByOrder(Long tipoProcedimiento);
    
    /**
     * Reports whether that envelope's cifrado value marks it as cifrado.
     */
    boolean esSobreCifrado(Long tipoProcedimiento, String tipoSobre);
    
}
