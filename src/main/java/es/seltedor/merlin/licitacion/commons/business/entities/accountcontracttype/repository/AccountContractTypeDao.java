package es.seltedor.merlin.licitacion.commons.business.entities.accountcontracttype.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.accountcontracttype.AccountContractTypeSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.accountcontracttype.AccountContractTypes;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.TipoContratoVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

/**
 * Interfaz para el acceso a datos de los tipos de contratos.
 */
public interface AccountContractTypeDao extends GenericDao<AccountContractTypes, Long>{
	
	/**
	 * Searches account contract types that match cs. sortBy must name a property of the entity;
	 * any other value sorts by oid. startIndex and count are passed on to the paged query.
	 */
	List<AccountContractTypes> findBy(AccountContractTypeSearch cs, String sortBy, OrderDirectionEnum sortDirection,
																int startIndex, int count) throws SleException;
        
        /**
         * Same filters as findBy, but joined with ContractType. Each result carries the type name
         * in the current locale.
         */
        List<TipoContratoVO> findVOBy(AccountContractTypeSearch cs, String sortBy, OrderDirectionEnum sortDirection,
																int startIndex, int count) throws SleException;

	
	/**
	 * Calcula el número de tipos de contrato de cuenta que cumplen la búsqueda.
	 * 
	 * @param cs Término de búsqueda.
	 * 
	 * @return Número de tipos de contrato.
	 * 
	 * @throws SleException	Cualquier excepción que se produzca.
	 */
	Long countBy(AccountContractTypeSearch cs) throws SleException;
	
	
}
