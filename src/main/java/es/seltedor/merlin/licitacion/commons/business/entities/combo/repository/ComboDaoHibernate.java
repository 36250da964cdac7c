/*
 * Searches and counts Combo rows by turning a ComboSearch into HQL with positional parameters.
 * findBy, findVOBy and countBy each create a fresh buffer and parameter list, fill them through
 * generateHqlQueryFromComboSearch, and run the result through the inherited searchByQL or
 * countByQL. findVOBy also maps each entity into a ComboVO, deriving the dropped flag and expiry
 * date. Any failure is logged and rethrown as SleException.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.combo.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.DateOperations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.combo.Combo;
import es.seltedor.merlin.licitacion.commons.business.entities.combo.ComboSearch;
import es.seltedor.merlin.licitacion.commons.vo.mantenimiento.ComboVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ComboDaoHibernate extends SimpleSpringHibernateDao<Combo, Long> implements ComboDao {
	/**
	 * Debug messages below are only built inside isDebugEnabled checks, so the string
	 * concatenation costs nothing when debug is off.
	 */
	private static Logger _log = Logger.getLogger(ComboDaoHibernate.class);
	public ComboDaoHibernate() {
		super(Combo.class, Long.class);
	}

	@Override
	public List<Combo> findBy(ComboSearch cs, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException {
		if (_log.isDebugEnabled()) _log.debug(new StringBuilder()
				.append(".findBy(").append(cs)
				.append(", ").append(sortBy)
				.append(", ").append(sortDirection)
				.append(", ").append(startIndex)
				.append(", ").append(count)
				.append(") BEGIN").toString());
		// Only reached on success: on exception the method throws instead of returning this empty
		// list.
		List<Combo> result = new ArrayList<>();
		
		try {
			final StringBuffer hql = new StringBuffer();
			final List<Object> params = new ArrayList<>();
			
			// false selects whole entities and adds an order by clause.
			generateHqlQueryFromComboSearch(false, cs, sortBy, sortDirection, hql, params);
			
			// Parameters are passed as an array in the order they were appended, which must match
			// the order of the ? placeholders; startIndex and count page the result.
			result = searchByQL(hql.toString(), params.toArray(), startIndex, count);
		} catch (Exception e) {
			_log.error(new StringBuilder()
					.append(".findBy() : Excepción no esperada buscando los combos - exception ")
					.append(e)
					.toString(), e);
			throw new SleException("Excepción no esperada buscando los combos", e, this);
		}
		
		if (_log.isDebugEnabled()) _log.debug(".findBy() END");
		return result;
	}
	
	@Override
	public Long countBy(ComboSearch cs) throws SleException {
		if (_log.isDebugEnabled()) _log.debug(new StringBuilder().append(".countBy(").append(cs).append(") : BEGIN").toString());
		
		Long result = 0L;
		
		try {
			final StringBuffer hql = new StringBuffer();
			final List<Object> params = new ArrayList<>();
			
			// true selects count(*) and skips ordering, so sortBy and sortDirection are passed as
			// null.
			generateHqlQueryFromComboSearch(true, cs, null, null, hql, params);
			
			result = countByQL(hql.toString(), params.toArray());
		} catch (Exception e) {
			_log.error(new StringBuilder()
					.append(".countBy() : Excepción no controlada contando los combos - exception ")
					.append(e).toString(), e);
			throw new SleException("Excepción no controlada contando los combos", e, this);
		}
		
		if (_log.isDebugEnabled()) _log.debug(".countBy() : END");
		return result;
	}
	
	/**
	 * Appends to the caller's hql and params rather than creating them, so both must be empty on
	 * entry. Example: count false, nombre " abc ", borrado false, no sortBy gives the select, from
	 * and two restrictions followed by "order by c.oid asc ", with params ["%abc%"]. A null cs
	 * fails at the first getter and leaves as SleException.
	 */
	private void generateHqlQueryFromComboSearch(boolean count, ComboSearch cs, String sortBy, OrderDirectionEnum sortDirection, 
			StringBuffer hql, List<Object> params) throws SleException {
		try {
			if (_log.isDebugEnabled()) _log.debug(new StringBuilder()
					.append(".generateHqlQueryFromComboSearch(").append(count)
					.append(", ").append(cs)
					.append(", ").append(sortBy)
					.append(", ").append(sortDirection)
					.append(", ").append(hql)
					.append(", ").append(params)
					.append(") : BEGIN")
				.toString());
			
			final StringBuffer selectClause = new StringBuffer();
			final StringBuffer fromClause = new StringBuffer();
			final StringBuffer restrictClause = new StringBuffer();
			final StringBuffer orderByClause = new StringBuffer();
	
			// Select clause.
			if (count) {
				selectClause.append("select count(*) ");
			}
			else {
				selectClause.append("select c ");
			}
	
			// From clause.
			fromClause.append("from Combo c ");
			
			// Where clause.
			if (cs.getOid() != null && cs.getOid() > 0) {
				// Each restriction is prefixed with whatever getPreffixWhereAnd returns for the
				// clause built so far, and its parameter is added right after, keeping
				// placeholders and params in step.
				restrictClause.append(getPreffixWhereAnd(restrictClause)).append(" c.oid = ? ");
				params.add(cs.getOid());
			}
			if (!BasicValidations.isEmpty(cs.getNombre())) {
				restrictClause.append(getPreffixWhereAnd(restrictClause)).append(" upper(c.nombre) like upper(?) ");
				// Wildcards on both sides give a substring match, and upper on both sides makes it
				// case-insensitive; any % or _ typed in the name still act as LIKE wildcards.
				params.add(new StringBuilder().append("%").append(cs.getNombre().trim()).append("%").toString());
			}
			if (cs.getFechaCreacion() != null) {
				restrictClause.append(getPreffixWhereAnd(restrictClause)).append(" c.createDate = ? ");
				params.add(cs.getFechaCreacion());
			}
			if (cs.getPeriodoVigencia() != null  && cs.getPeriodoVigencia() > 0) {
				restrictClause.append(getPreffixWhereAnd(restrictClause)).append(" c.periodoVigencia = ? ");
				params.add(cs.getPeriodoVigencia());
			}
			// Both bounds are strict, so a combo created exactly at either date is excluded.
			if (cs.getFechaIniCreacion() != null) {
				if (cs.getFechaFinCreacion() != null) {
					restrictClause.append(getPreffixWhereAnd(restrictClause)).append(" c.createDate > ? ");
					params.add(cs.getFechaIniCreacion());	
					restrictClause.append(getPreffixWhereAnd(restrictClause)).append(" c.createDate < ? ");
					params.add(cs.getFechaFinCreacion());	
				}
				else {
					restrictClause.append(getPreffixWhereAnd(restrictClause)).append("  c.createDate > ? ");
					params.add(cs.getFechaIniCreacion());
				}
			}
			if (cs.getBorrado() != null ) {
				// The null test adds text but no parameter, so the placeholder order is
				// unaffected.
				restrictClause.append(getPreffixWhereAnd(restrictClause));	
				if( cs.getBorrado())
					restrictClause.append(" c.dropDate  is not null ");
				else
					restrictClause.append(" c.dropDate   is null ");
				
			}
			if (cs.getFechaBorrado() != null) {
				restrictClause.append(getPreffixWhereAnd(restrictClause)).append(" c.dropDate = ? ");
				params.add(cs.getFechaBorrado());
			}
			
			// Order by clause; sortBy is concatenated into the HQL, so only plain property names are accepted.
			if (!count) {
				// A sortBy failing the pattern falls back silently to oid ascending. A null
				// direction, or one that is neither ASCENDANT nor DESCENDANT, adds no keyword and
				// leaves the database's default direction.
				if (sortBy != null && sortBy.matches("[A-Za-z_][A-Za-z0-9_.]*")) {
					orderByClause.append("order by c.").append(sortBy).append(" ");
					if (sortDirection != null) {
						switch(sortDirection) {
							case ASCENDANT : orderByClause.append("asc "); break;
							case DESCENDANT : orderByClause.append("desc "); break;
							default : break;
						}
					}
				}
				else {
					orderByClause.append("order by c.oid asc ");
				}
			}
			// The clauses are joined in select, from, where, order order; restrictClause is empty
			// when no criterion is set.
			hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);
	
			if (_log.isDebugEnabled()) _log.debug(".generateHqlQueryFromComboSearch() : END");
		} 
		catch (Exception e) {
			_log.error(new StringBuilder()
					.append(".generateHqlQueryFromComboSearch() : Excepción no esperada al generar HQL a partir del objeto de búsqueda - exception ")
					.append(e).toString(), e);
			// Wrapped here; the public callers then wrap it again in their own SleException.
			throw new SleException("Excepción no esperada al generar HQL a partir del objeto de búsqueda", e, this);
		}
	}
	
	@Override
	public void initializeHeavyFields(Combo object) {

	}

	@Override
	public List<ComboVO> findVOBy(ComboSearch cs, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count)
			throws SleException {
		if (_log.isDebugEnabled()) _log.debug(new StringBuilder()
				.append(".findVOBy(").append(cs)
				.append(", ").append(sortBy)
				.append(", ").append(sortDirection)
				.append(", ").append(startIndex)
				.append(", ").append(count)
				.append(") BEGIN").toString());
		// Filled in the same order as the entities come back, so the query's ordering carries over
		// to the VOs.
		final List<ComboVO> result = new ArrayList<>();
		
		try {
			final StringBuffer hql = new StringBuffer();
			final List<Object> params = new ArrayList<>();
			
			generateHqlQueryFromComboSearch(false, cs, sortBy, sortDirection, hql, params);

			List<Combo> lista = searchByQL(hql.toString(), params.toArray(), startIndex, count);
			for( Combo combo : lista) {
				ComboVO salida = new ComboVO();
				// Mirrors the borrado search filter: dropped exactly when dropDate is set.
				salida.setBorrado(combo.getDropDate() != null);
				// Expiry is derived from the creation date and validity period instead of being
				// stored; how nulls in either are handled is up to DateOperations.addDaysToDate.
				salida.setFechaCaducidad(DateOperations.addDaysToDate(combo.getCreateDate(),combo.getPeriodoVigencia()));
				salida.setFechaCreacion(combo.getCreateDate());
				salida.setNombre(combo.getNombre());
				salida.setOid(combo.getOid());
				salida.setPeriodo(combo.getPeriodoVigencia());
				salida.setFechaBorrado(combo.getDropDate());
				result.add(salida);
			}
		} catch (Exception e) {
			_log.error(new StringBuilder()
					.append(".findBy() : Excepción no esperada buscando los combos - exception ")
					.append(e)
					.toString(), e);
			throw new SleException("Excepción no esperada buscando los combos", e, this);
		}
		
		if (_log.isDebugEnabled()) _log.debug(".findVOBy() END");
		return result;
	}	
}
