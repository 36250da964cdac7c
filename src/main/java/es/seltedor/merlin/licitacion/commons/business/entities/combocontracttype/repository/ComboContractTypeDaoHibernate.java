/*
 * Implements the combo–contract-type lookups with HQL built at run time from a search object.
 * findBy, countBy and findVOBy each pass an empty buffer and an empty parameter list to the same
 * private builder. The builder fills the buffer with a select, from, where and order part, and
 * fills the list with positional values in placeholder order. The caller then runs the text
 * through the inherited searchByQL or countByQL. findVOBy asks for a join with ContractType and
 * Combo and turns each row into a TipoContratoVO, while the other two query ComboContractType
 * alone.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.combocontracttype.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.contratistas.commons.bussines.entities.ContractType;
import es.seltedor.merlin.licitacion.commons.business.entities.combo.Combo;
import es.seltedor.merlin.licitacion.commons.business.entities.combocontracttype.ComboContractType;
import es.seltedor.merlin.licitacion.commons.business.entities.combocontracttype.ComboContractTypeSearch;
import es.seltedor.merlin.licitacion.commons.utils.ApplicationContextProvider;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.TipoContratoVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class ComboContractTypeDaoHibernate extends SimpleSpringHibernateDao<ComboContractType, Long> implements ComboContractTypeDao {

	private static Logger _log = Logger.getLogger(ComboContractTypeDaoHibernate.class);

	public ComboContractTypeDaoHibernate() {
		// Gives the generic parent the entity class and its Long key class, so its inherited query
		// helpers work on ComboContractType.
		super(ComboContractType.class, Long.class);
	}

	@Override
	public List<ComboContractType> findBy(ComboContractTypeSearch cs, String sortBy, OrderDirectionEnum sortDirection,
			int startIndex, int count) throws SleException {

		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".findBy(").append(cs).append(", ").append(sortBy).append(", ").append(sortDirection)
					.append(", ").append(startIndex).append(", ").append(count).append(") BEGIN").toString());
		}

		List<ComboContractType> result = new ArrayList<ComboContractType>();

		try {
			StringBuffer hql = new StringBuffer();
			List<Object> params = new ArrayList<Object>();

			// There is no join here, so each result row is a single ComboContractType. Any
			// failure, including a SleException from the builder, is rethrown wrapped in a new
			// SleException.
			generateHqlQueryFromComboContractTypeSearch(false, cs, sortBy, sortDirection, hql, params, false);
			result = searchByQL(hql.toString(), params.toArray(), startIndex, count);
		} catch (Exception e) {
			_log.error(new StringBuilder(
					".findBy() : Excepción no esperada buscando los combos - exception ").append(e).toString(), e);
			throw new SleException("Excepción no esperada buscando los combos", e, this);
		}
		if (_log.isDebugEnabled()) {
			_log.debug(".findBy() END");
		}

		return result;

	}

	@Override
	public Long countBy(ComboContractTypeSearch cs) throws SleException {

		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder(".countBy(").append(cs).append(") : BEGIN").toString());
		}

		Long result = 0L;
		try {
			StringBuffer hql = new StringBuffer();
			List<Object> params = new ArrayList<Object>();

			// The sort arguments are null because the count form gets no order by clause. The
			// where part is built exactly as in findBy, so the count equals the size of an unpaged
			// findBy.
			generateHqlQueryFromComboContractTypeSearch(true, cs, null, null, hql, params, false);

			result = countByQL(hql.toString(), params.toArray());

		} catch (Exception e) {
			_log.error(new StringBuilder(
					".countBy() : Excepción no controlada contando los combos - exception ")
					.append(e).toString(), e);
			throw new SleException("Excepción no controlada contando los combos", e, this);
		}

		if (_log.isDebugEnabled()) {
			_log.debug(".countBy() : END");
		}

		return result;
	}

	/**
	 * Appends the whole query to hql and its bound values to params, so both must start empty, and
	 * each ? must be added together with its value to keep them aligned. Criteria that are null,
	 * zero or negative, or empty per BasicValidations, add nothing. With no criteria and no join,
	 * the query has no where part. Each condition is preceded by whatever getPreffixWhereAnd
	 * returns for the clause built so far.
	 */
	private void generateHqlQueryFromComboContractTypeSearch(boolean count, ComboContractTypeSearch cs, String sortBy,
			OrderDirectionEnum sortDirection, StringBuffer hql, List<Object> params, Boolean doJoin) throws SleException {

		try {
			if (_log.isDebugEnabled()) {
				_log.debug(new StringBuilder(".generateHqlQueryFromComboContractTypeSearch(").append(count).append(", ")
						.append(cs).append(", ").append(sortBy).append(", ").append(sortDirection).append(", ").append(hql)
						.append(", ").append(params).append(") : BEGIN").toString());
			}

			StringBuffer selectClause = new StringBuffer();
			StringBuffer fromClause = new StringBuffer();
			StringBuffer restrictClause = new StringBuffer();
			StringBuffer orderByClause = new StringBuffer();
			
			
			// doJoin is a boxed Boolean, so null is treated like false.
			if (doJoin != null && doJoin){
				if (count) {
					selectClause.append("select count(*) ");
				} else {
					// Three aliases are selected, so each row comes back as an Object[] of link,
					// contract type and combo in that order, which findVOBy relies on.
					selectClause.append("select c, ct, cb ");
				}
				fromClause.append("from ComboContractType c, ContractType ct, Combo cb ");
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.oidCombo = cb.oid and c.idTipoContrato = ct.idContractType  ");
				
			}else{
				
				if (count) {
					selectClause.append("select count(*) ");
				} else {
					selectClause.append("select c ");
				}
				fromClause.append("from ComboContractType c ");
			}

			if (cs.getOid() != null && cs.getOid() > 0) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.oid = ? ");
				params.add(cs.getOid());
			}

			if (cs.getOidCombo() != null && cs.getOidCombo() > 0) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.oidCombo = ? ");
				params.add(cs.getOidCombo());
			}

			

			if (!BasicValidations.isEmpty(cs.getTipoContrato())) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.idTipoContrato = ? ");
				params.add(cs.getTipoContrato());
			}

			if (cs.getFechaCreacion() != null) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.createDate = ? ");
				params.add(cs.getFechaCreacion());
			}

			// Both bounds are strict. From 1 Jan to 31 Jan gives ? < c.createDate and c.createDate
			// < ?, with params added as 1 Jan then 31 Jan, so records created exactly at either
			// bound are left out. An end date given without a start date is ignored.
			if (cs.getFechaIniCreacion() != null) {
				if (cs.getFechaFinCreacion() != null) {
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append(" ? < c.createDate ");
					params.add(cs.getFechaIniCreacion());
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append(" c.createDate < ? ");
					params.add(cs.getFechaFinCreacion());
				} else {
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append(" c.createDate > ? ");
					params.add(cs.getFechaIniCreacion());
				}
			}

			// This filter binds no value: true keeps only rows with a drop date, false only rows
			// without one, and null does not filter.
			if (cs.getBorrado() != null) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				if (cs.getBorrado()) {
					restrictClause.append(" c.dropDate  is not null ");
				} else {
					restrictClause.append(" c.dropDate   is null ");
				}
			}

			if (cs.getFechaBorrado() != null) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.dropDate = ? ");
				params.add(cs.getFechaBorrado());
			}

			if (!count) {
				// only plain property paths are appended to the HQL
				if (sortBy != null && sortBy.matches("[A-Za-z_][A-Za-z0-9_.]*")) {
					// For example, sortBy createDate gives order by c.createDate. A value such as
					// oid desc fails the pattern because of the space and falls back to c.oid
					// ascending.
					orderByClause.append("order by c.").append(sortBy).append(" ");
					// A null direction, or any constant other than the two handled, appends no asc
					// or desc, which SQL treats as ascending.
					if (sortDirection != null) {
						switch (sortDirection) {
						case ASCENDANT:
							orderByClause.append("asc ");
							break;
						case DESCENDANT:
							orderByClause.append("desc ");
							break;
						default:
							break;
						}
					}
				} else {
					orderByClause.append("order by c.oid asc ");
				}
			}
			// The clauses are joined with no separators, so each piece keeps its own surrounding
			// spaces.
			hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);
			if (_log.isDebugEnabled()) {
				_log.debug(".generateHqlQueryFromComboContractTypeSearch() : END");
			}
		} catch (Exception e) {
			_log.error(new StringBuilder(
					".generateHqlQueryFromComboContractTypeSearch() : Excepción no esperada al generar HQL a partir del objeto de búsqueda - exception ")
					.append(e).toString(), e);
			throw new SleException("Excepción no esperada al generar HQL a partir del objeto de búsqueda", e, this);
		}
	}

	@Override
	public void initializeHeavyFields(ComboContractType object) {
	}

	@Override
	public List<TipoContratoVO> findVOBy(ComboContractTypeSearch ccts, String sortBy, OrderDirectionEnum sortDirection, int startIndex,
			int count) throws SleException {
		List<TipoContratoVO> result = new ArrayList<TipoContratoVO>();
		StringBuffer hql = new StringBuffer();
		List<Object> params = new ArrayList<Object>();

		// Called outside the try, so a SleException from the builder reaches the caller unwrapped.
		// The null sort arguments give the default order by c.oid asc.
		this.generateHqlQueryFromComboContractTypeSearch(false, ccts, null, null, hql, params, true);
		
		List<Object> lista;
		try {
			// The inherited search is typed for ComboContractType, so the list is cast through a
			// wildcard to reach the raw Object[] rows that the join query returns.
			lista = (List<Object>) (List<?>) searchByQL(hql.toString(), params.toArray(), startIndex, count);
		} catch (InternalErrorException e) {
			throw new SleException("Excepción no esperada buscando los tipos de contrato del combo", e, this);
		}
		Iterator it = lista.iterator();
		while (it.hasNext()) {
			Object[] x = (Object[]) it.next();
			ComboContractType cct = (ComboContractType) x[0];
			ContractType ct = (ContractType) x[1];
			Combo c = (Combo) x[2];
			
			TipoContratoVO salida = new TipoContratoVO();
			// The type name is taken in the locale from
			// ApplicationContextProvider.guessCurrentLocale, and every returned entry is marked as
			// selected.
			salida.setNombreTipo(ct.getNombre(ApplicationContextProvider.guessCurrentLocale()));
			salida.setOid(cct.getOid());
			salida.setOidCombo(c.getOid());
			salida.setOidTipoContrato(ct.getIdContractType());
			salida.setSeleccionado(true);
			result.add(salida);
		}
		return result;
	}

}
