/*
 * Declares the account lookups driven by an AccountSearch: a page of Account entities, a total for
 * the same criteria, and a page of CuentaClienteVO rows.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.account.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.account.Account;
import es.seltedor.merlin.licitacion.commons.business.entities.account.AccountSearch;
import es.seltedor.merlin.licitacion.commons.vo.account.CuentaClienteVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

public interface AccountDao extends GenericDao<Account, Long> {

	public List<Account> findBy(AccountSearch cs, String sortBy, OrderDirectionEnum sortDirection,
			int startIndex, int count)
			throws SleException;

	/**
	 * Takes no sort or paging arguments and returns one total for the criteria rather than a page.
	 */
	public Long countBy(AccountSearch cs)
			throws SleException;

	public List<CuentaClienteVO> findVOBy(AccountSearch cs, String sortBy, OrderDirectionEnum sortDirection,
			int startIndex, int count)
			throws SleException;

}
