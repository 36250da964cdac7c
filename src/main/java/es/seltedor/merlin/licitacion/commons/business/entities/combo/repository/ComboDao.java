package es.seltedor.merlin.licitacion.commons.business.entities.combo.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.combo.Combo;
import es.seltedor.merlin.licitacion.commons.business.entities.combo.ComboSearch;
import es.seltedor.merlin.licitacion.commons.vo.mantenimiento.ComboVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

/**
 * DAO for Combo keyed by oid. findBy, findVOBy and countBy all take the same ComboSearch and build
 * the same WHERE clause from it. A page of results and its total therefore come from one criteria
 * object. countBy ignores sorting and paging. Every failure reaches the caller as SleException.
 */
public interface ComboDao extends GenericDao<Combo, Long> {
	/**
	 * Busca los combos de acuerdo con el objeto de búsqueda.
	 * @param cs Objeto de búsqueda.
	 * @param sortBy Clausula de orden.
	 * @param sortDirection Dirección de orden.
	 * @param startIndex Índice del primer registro.
	 * @param count Número máximo de registros.
	 * @return Combos encontrados.
	 * @throws SleException Si ocurre algún error.
	 */
	public List<Combo> findBy(ComboSearch cs, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException;
	/**
	 * Busca los combos de acuerdo con el objeto de búsqueda.
	 * @param cs Objeto de búsqueda.
	 * @param sortBy Clausula de orden.
	 * @param sortDirection Dirección de orden.
	 * @param startIndex Índice del primer registro.
	 * @param count Número máximo de registros.
	 * @return Combos encontrados.
	 * @throws SleException Si ocurre algún error.
	 */
	public List<ComboVO> findVOBy(ComboSearch cs, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException;
	/**
	 * Cuenta los combos de acuerdo con el objeto de búsqueda.
	 * @param cs Objeto de búsqueda.
	 * @return Número de combos encontrados.
	 * @throws SleException Si ocurre algún error.
	 */
	public Long countBy(ComboSearch cs) throws SleException;
}
