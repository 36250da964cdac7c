/*
 * Declares the combo-service lookups: one search object filters either a paged, sorted entity
 * list, a paged list of joined service-type value objects, or a total count, so a count and a page
 * fetched with the same criteria match.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.comboservice.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.comboservice.ComboServices;
import es.seltedor.merlin.licitacion.commons.business.entities.comboservice.ComboServicesSearch;
import es.seltedor.merlin.licitacion.commons.vo.servicestypes.TipoServicioVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

public interface ComboServicesDao extends GenericDao<ComboServices, Long> {

	/**
	 * A sortBy that is not a plain property path falls back to ordering by oid ascending.
	 */
	List<ComboServices> findBy(ComboServicesSearch cs, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException;
	/**
	 * Repeated value objects are dropped after paging, so a page can hold fewer than count items.
	 */
	List<TipoServicioVO> findVOBy(ComboServicesSearch cs, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException;
	/**
	 * Ignores sorting and paging.
	 */
	Long countBy(ComboServicesSearch cs) throws SleException;
}
