/*
 * Declares the lookups for combo–contract-type links: a paged entity search, a paged search that
 * returns view objects, and a matching count, all driven by one search object.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.combocontracttype.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.combocontracttype.ComboContractType;
import es.seltedor.merlin.licitacion.commons.business.entities.combocontracttype.ComboContractTypeSearch;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.TipoContratoVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

public interface ComboContractTypeDao extends GenericDao<ComboContractType, Long> {

	/**
	 * Returns at most count matches starting at startIndex, ordered by sortBy and sortDirection.
	 */
	List<ComboContractType> findBy(ComboContractTypeSearch cs, String sortBy, OrderDirectionEnum sortDirection, int startIndex,
			int count) throws SleException;

	List<TipoContratoVO> findVOBy(ComboContractTypeSearch ccts, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException;

	/**
	 * Counts the rows that findBy would match for the same search object, without paging or
	 * ordering.
	 */
	Long countBy(ComboContractTypeSearch cs) throws SleException;

}
