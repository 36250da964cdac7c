/*
 * Builds HQL queries over ServicesTypes from the fields of a ServicesTypesSearch and runs them
 * through the inherited query helpers. findBy, findVOBy and countBy all get their query text from
 * generateHqlQueryFromServiceTypeSearch, which fills a StringBuffer and a positional parameter
 * list in step. Those two are then handed to searchByQL or countByQL. findVOBy runs the same query
 * as findBy and copies each entity into a TipoServicioVO. Each public method logs any exception,
 * including a SleException thrown by the builder, and rethrows it wrapped in a new SleException.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.servicestypes.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.servicestypes.ServicesTypes;
import es.seltedor.merlin.licitacion.commons.business.entities.servicestypes.ServicesTypesSearch;
import es.seltedor.merlin.licitacion.commons.vo.servicestypes.TipoServicioVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ServicesTypesDaoHibernate extends SimpleSpringHibernateDao<ServicesTypes, Long> implements ServicesTypesDao {

	/**
	 * Shared by all instances; every debug message is guarded by isDebugEnabled, so the string
	 * building only costs anything when debug logging is on.
	 */
	private static Logger _log = Logger.getLogger(ServicesTypesDaoHibernate.class);

    public ServicesTypesDaoHibernate() {
        // Hands the entity class and the key class to the parent so its generic query helpers work
        // on ServicesTypes with Long keys.
        super(ServicesTypes.class, Long.class);
    }

	@Override
	public List<ServicesTypes> findBy(ServicesTypesSearch cs, String sortBy, OrderDirectionEnum sortDirection,
				int startIndex, int count) throws SleException {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".findBy(")
					.append(cs).append(", ").append(sortBy).append(", ")
					.append(sortDirection).append(", ")
					.append(startIndex).append(", ").append(count).append(") BEGIN").toString());
		}

		List<ServicesTypes> result = new ArrayList();
		try {
			StringBuffer hql = new StringBuffer();
			List<Object> params = new ArrayList<Object>();

			generateHqlQueryFromServiceTypeSearch(false, cs, sortBy, sortDirection, hql, params);
			// startIndex and count go unchanged to searchByQL; params.toArray() keeps the order in
			// which the builder appended values, which matches the ? placeholders from left to
			// right.
			result = searchByQL(hql.toString(), params.toArray(), startIndex, count);

		} catch (Exception e) {
			_log.error(new StringBuilder(".findBy() : Excepción no esperada "
						+ "buscando los combos - exception ").append(e).toString(), e);
			// A null cs fails on its first getter inside the builder and reaches the caller as a
			// SleException wrapping the builder's own SleException.
			throw new SleException("Excepción no esperada buscando los combos", e, this);
		}

		if (_log.isDebugEnabled()) {
			_log.debug(".findBy() END");
		}
		return result;
	}

	@Override
	public Long countBy(ServicesTypesSearch cs) throws SleException {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".countBy(")
					.append(cs).append(") : BEGIN").toString());
		}

		Long result = 0L;
		try {
			StringBuffer hql = new StringBuffer();
			List<Object> params = new ArrayList<Object>();

			// Passing true selects count(*) and leaves the order by clause empty, so no sort
			// arguments are needed; the filters are the same as in findBy, so the count matches
			// the full result set of the search.
			generateHqlQueryFromServiceTypeSearch(true, cs, null, null, hql, params);
			result = countByQL(hql.toString(), params.toArray());

		} catch (Exception e)  {
			_log.error(new StringBuilder(".countBy() : Excepción no controlada " +
						"contando los combos - exception ").append(e).toString(), e);
			throw new SleException("Excepción no controlada contando los combos", e, this);
		}
		if (_log.isDebugEnabled()) {
			_log.debug(".countBy() : END");
		}
		return result;
	}
	/**
	 * Genera un query HQL para buscar ServicesTypes a partir del objeto ServicesTypesSearch.
	 *
	 * @param count Determina si el query generado se utiliza para contar registros.
     *        En caso true el query devuelto no contiene cláusula de ordenación y la claúsula de
	 *        selección es del tipo <code>select count(*) </code>
	 *
	 * @param cs Objeto de Búsqueda a partir del cual generar el query HQL
	 * @param sortBy Nombre de la propiedad por la que se ordena la búsqueda
	 * @param sortDirection Dirección de la ordenación de la búsqueda.
	 * @param hql Variable dentro de la cual de devuelve el HQL resultante de la generación.
	 * @param params Lista de parámetros (los método sólo añaden al final del array)
	 * @throws SleException Se produce cuando se produce una excepción no esperada al generar
	 *         el HQL.
	 */
	private void generateHqlQueryFromServiceTypeSearch(boolean count, ServicesTypesSearch cs,
				String sortBy, OrderDirectionEnum sortDirection, StringBuffer hql, List<Object> params)
				throws SleException {
		try {
			if (_log.isDebugEnabled()) {
				_log.debug(new StringBuilder(".generateHqlQueryFromServiceTypeSearch(")
						.append(count).append(", ")
						.append(cs).append(", ").append(sortBy).append(", ")
						.append(sortDirection).append(", ").append(hql).append(", ")
						.append(params).append(") : BEGIN").toString());
			}
			StringBuffer selectClause = new StringBuffer();
			StringBuffer fromClause = new StringBuffer();
			StringBuffer restrictClause = new StringBuffer();
			StringBuffer orderByClause = new StringBuffer();

			// Example: count false, nombre "X", borrado false, no sortBy gives "select c from
			// ServicesTypes c", then the nombre condition with its prefix, then the dropDate null
			// test, then "order by c.oid asc", with params ["X"].
			if (count) {
				selectClause.append("select count(*) ");
			} else {
				selectClause.append("select c ");
			}

			fromClause.append("from ServicesTypes c ");

			// Only a positive oid filters; null or 0 adds no condition.
			if ((cs.getOid() != null) && (cs.getOid() > 0L)) {
				// Each filter asks getPreffixWhereAnd for a prefix based on what restrictClause
				// already holds before appending its own condition, so conditions can be added or
				// removed in any order.
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.oid = ? ");
				params.add(cs.getOid());
			}

			if (!BasicValidations.isEmpty(cs.getNombre())) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.nombre = ? ");
				params.add(cs.getNombre());
			}

			if (!BasicValidations.isEmpty(cs.getNombrePropiedad())) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.nombrePropiedad = ? ");
				params.add(cs.getNombrePropiedad());
			}

			if (cs.getTipoValor() != null)  {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.tipo = ? ");
				params.add(cs.getTipoValor());
			}

			if (cs.getFechaCreacion() != null) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.createDate = ? ");
				params.add(cs.getFechaCreacion());
			}

			// Both bounds are exclusive, so a record created exactly at the start or end value is
			// not returned; an end value given without a start value is ignored, and the start
			// value is always added to params before the end value.
			if (cs.getFechaIniCreacion() != null) {
				if (cs.getFechaFinCreacion() != null) {
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append(" c.createDate > ? ");
					params.add(cs.getFechaIniCreacion());
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append(" c.createDate < ? ");
					params.add(cs.getFechaFinCreacion());
				} else {
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append("  c.createDate > ? ");
					params.add(cs.getFechaIniCreacion());
				}
			}

			// This filter adds only a literal null test and no parameter, so params still holds
			// exactly one value per ? placeholder.
			if (cs.getBorrado() != null) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				if (cs.getBorrado()) {
					restrictClause.append(" c.dropDate  is not null ");
				} else {
					restrictClause.append(" c.dropDate   is null ");
				}
			}

			// Can be combined with borrado; borrado false together with a drop date adds both
			// conditions to the query.
			if (cs.getFechaBorrado() != null) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.dropDate = ? ");
				params.add(cs.getFechaBorrado());
			}

			if (!count) {
				// sortBy is concatenated into the HQL, so only plain property paths are accepted
				if (sortBy != null && sortBy.matches("[A-Za-z_][A-Za-z0-9_.]*")) {
					// Example: sortBy "nombre" with DESCENDANT gives "order by c.nombre desc ";
					// with a null direction only "order by c.nombre " is written and HQL's default
					// ascending order applies.
					orderByClause.append("order by c.").append(sortBy).append(" ");
					if (sortDirection != null) {
						switch (sortDirection) {
							case ASCENDANT:
								orderByClause.append("asc ");
								break;
							case DESCENDANT:
								orderByClause.append("desc ");
								break;
						}
					}
				} else {
					// A null sortBy, or one with spaces, quotes or other characters outside the
					// pattern, falls back to ordering by oid ascending, which gives paged results
					// a fixed order instead of none.
					orderByClause.append("order by c.oid asc ");
				}
			}
			// The clauses are joined as select, from, restrictions, order; in count mode
			// orderByClause is empty.
			hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);

			if (_log.isDebugEnabled()) {
				_log.debug(".generateHqlQueryFromServiceTypeSearch() : END");
			}
		} catch (Exception e) {
			_log.error(new StringBuilder(".generateHqlQueryFromServiceTypeSearch() : Excepción "
						+ "no esperada al generar HQL a partir del objeto de búsqueda - exception ")
						.append(e).toString(), e);
			throw new SleException("Excepción no esperada al generar HQL a partir del objeto "
						+ "de búsqueda", e, this);
		}
	}

	/**
	 * Does nothing for ServicesTypes; entities are returned exactly as the query loads them.
	 */
	@Override
	public void initializeHeavyFields(ServicesTypes object) {
	}

	@Override
	public List<TipoServicioVO> findVOBy(ServicesTypesSearch cs, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".findBy(")
					.append(cs).append(", ").append(sortBy).append(", ")
					.append(sortDirection).append(", ")
					.append(startIndex).append(", ").append(count).append(") BEGIN").toString());
		}

		List<TipoServicioVO> result = new ArrayList();
		try {
			StringBuffer hql = new StringBuffer();
			List<Object> params = new ArrayList<Object>();

			generateHqlQueryFromServiceTypeSearch(false, cs, sortBy, sortDirection, hql, params);
			// Runs the same query and paging as findBy, then converts each entity into a value
			// object.
			List <ServicesTypes> lista = searchByQL(hql.toString(), params.toArray(), startIndex, count);
			// Copies oid, nombre, nombrePropiedad and tipo into the VO fields, keeping the query
			// order; when nothing matches, an empty list is returned.
			for (ServicesTypes serv: lista){
				TipoServicioVO salida = new TipoServicioVO();
				salida.setOidTipo(serv.getOid());
				salida.setNombreServicio(serv.getNombre());
				salida.setNombrePropiedad(serv.getNombrePropiedad());
				salida.setTipoValor(serv.getTipo());
				result.add(salida);
			
			}

		} catch (Exception e) {
			_log.error(new StringBuilder(".findBy() : Excepción no esperada "
						+ "buscando los combos - exception ").append(e).toString(), e);
			throw new SleException("Excepción no esperada buscando los combos", e, this);
		}

		if (_log.isDebugEnabled()) {
			_log.debug(".findBy() END");
		}
		return result;
	}

}
