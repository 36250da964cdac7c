/*
 * Declares the persistence operations for AccountServices beyond the generic DAO. They are a
 * paged, sorted search driven by an AccountServicesSearch, a count of matches for those criteria,
 * and a paged search that returns TipoServicioVO rows built from each service and its type.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.accountservices.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.accountservices.AccountServices;
import es.seltedor.merlin.licitacion.commons.business.entities.accountservices.AccountServicesSearch;
import es.seltedor.merlin.licitacion.commons.vo.servicestypes.TipoServicioVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

public interface AccountServicesDao extends GenericDao<AccountServices, Long> {

    public List<AccountServices> findBy(AccountServicesSearch cs, String sortBy, OrderDirectionEnum sortDirection, int start, int pageSize)
            throws SleException;


    public Long countBy(AccountServicesSearch cs) throws SleException;

    public List<TipoServicioVO> findVOBy(AccountServicesSearch cs, String sortBy, OrderDirectionEnum sortDirection, int start, int pageSize)
            throws SleException ;
    
}
