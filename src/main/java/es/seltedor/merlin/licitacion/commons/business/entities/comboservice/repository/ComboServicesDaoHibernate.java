package es.seltedor.merlin.licitacion.commons.business.entities.comboservice.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.combo.Combo;
import es.seltedor.merlin.licitacion.commons.business.entities.comboservice.ComboServices;
import es.seltedor.merlin.licitacion.commons.business.entities.comboservice.ComboServicesSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.servicestypes.ServicesTypes;
import es.seltedor.merlin.licitacion.commons.vo.servicestypes.TipoServicioVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class ComboServicesDaoHibernate extends SimpleSpringHibernateDao<ComboServices, Long> implements ComboServicesDao {

	/** The instance of the tracing context. */
	private static Logger _log = Logger.getLogger(ComboServicesDaoHibernate.class);

	/**
	 * Default constructor. It register the class.
	 */
	public ComboServicesDaoHibernate() {
		super(ComboServices.class, Long.class);
	}


	/**
	 * Left empty, so no fields are initialized here.
	 */
	@Override
	public void initializeHeavyFields(ComboServices object) {
	}

	@Override
	public List<ComboServices> findBy(ComboServicesSearch cs, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException {

		// The guard keeps the debug string from being built when debug logging is off.
		if (_log.isDebugEnabled())
			_log.debug(new StringBuilder(".findBy(").append(cs).append(", ").append(sortBy).append(", ").append(sortDirection).append(", ").append(startIndex).append(", ").append(count).append(") BEGIN").toString());

		List<ComboServices> result = new ArrayList<ComboServices>();

		try {
			StringBuffer hql = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			// With doJoin false the query selects only c, so the rows are ComboServices entities.
			generateHqlQueryFromComboServicesSearch(false, cs, sortBy, sortDirection, hql, params, false);

			// Launch  search
			result = searchByQL(hql.toString(), params.toArray(), startIndex, count);
		} catch (Exception e) {
			_log.error(new StringBuilder(".findBy() : Excepción no esperada buscando los combos - exception ").append(e).toString(), e);
			throw new SleException("Excepción no esperada buscando los combos", e, this);
		}

		if (_log.isDebugEnabled()) _log.debug(".findBy() END");
		return result;
	}

	@Override
	public Long countBy(ComboServicesSearch cs) throws SleException {
		if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".countBy(").append(cs).append(") : BEGIN").toString());

		Long result = 0L;

		try {
			StringBuffer hql = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			// A count query takes no sort. Passing null for sortBy and sortDirection also keeps
			// the order by clause out.
			generateHqlQueryFromComboServicesSearch(true, cs, null, null, hql, params, false);

			// Launch the search
			result = countByQL(hql.toString(), params.toArray());
		} catch (Exception e) {
			_log.error(new StringBuilder(".countBy() : Excepción no controlada contando los combos - exception ").append(e).toString(), e);
			throw new SleException("Excepción no controlada contando los combos", e, this);
	  }
		if (_log.isDebugEnabled()) _log.debug(".countBy() : END");
		return result;
	}


	/**
	 * Method that generate HQL sentence to retrieve combo services. The order by clause is optional. The params must be an externally
	 * created ArrayList.
	 *
	 * @param count
	 *            If true, a count query is generated instead of a select
	 * @param cs
	 *            The ComboServicesSearch object whit the parameters to retrieve
	 * @param sortBy
	 *            The property to use in the order by clause (without any direction)
	 * @param sortDirection
	 *            The direction to use with the property in the order by clause
	 * @param hql
	 *            StringBuffer object to return the HQL String generated
	 * @param params
	 *            List that will contain the parameters of the HQL
	 * @param doJoin
	 *            If true, the service types and combos are joined and selected too
	 * @throws SleException
	 *             Exception in case of error
	 */
	private void generateHqlQueryFromComboServicesSearch(boolean count, ComboServicesSearch cs, String sortBy, OrderDirectionEnum sortDirection, StringBuffer hql, List<Object> params, Boolean doJoin) throws SleException {

		try {
			// Trace
			if (_log.isDebugEnabled())
				_log.debug(new StringBuilder(".generateHqlQueryFromComboServicesSearch(").append(count).append(", ").append(cs).append(", ").append(sortBy).append(", ").append(sortDirection).append(", ").append(hql).append(", ").append(params).append(") : BEGIN").toString());

			// Declare the differents elements of the query
			StringBuffer selectClause = new StringBuffer();
			StringBuffer fromClause = new StringBuffer();
			StringBuffer restrictClause = new StringBuffer();
			StringBuffer orderByClause = new StringBuffer();

			// A null doJoin behaves like false.
			if (doJoin != null && doJoin) {
				// Indicate if we will retrieve a count
				if (count) {
					selectClause.append("select count(*) ");
				} else {
					// Tuple order is c, s, cb. findVOBy reads x[0], x[1] and x[2] by these
					// positions.
					selectClause.append("select c, s , cb ");
				}
				// Start the from clause
				fromClause.append(" from ComboServices c, ServicesTypes s , Combo cb ");

				// Start the restrict clause
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				// The join conditions go into the restrict clause first. The optional filters
				// below are appended after them.
				restrictClause.append(" s.oid = c.idTipoServicio and c.oidCombo = cb.oid ");
			} else {
				// Indicate if we will retrieve a count
				if (count) {
					selectClause.append("select count(*) ");
				} else {
					selectClause.append("select c ");
				}
				// Start the from clause
				fromClause.append("from ComboServices c ");
			}
			// Each condition is preceded by getPreffixWhereAnd of the clause built so far. An id
			// of zero or below is treated as unset.
			if (cs.getOid() != null && cs.getOid() > 0) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.oid = ? ");
				// Parameters are positional, so params must be added in the same order as the ?
				// placeholders are appended.
				params.add(cs.getOid());
			}
			if (cs.getOidCombo() != null && cs.getOidCombo() > 0) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.oidCombo = ? ");
				params.add(cs.getOidCombo());
			}
			if (cs.getOidServicio() != null && cs.getOidServicio() > 0) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.idTipoServicio = ? ");
				params.add(cs.getOidServicio());
			}

			// Add the dates restrict
			// Add the creation date condition
			if (cs.getFechaCreacion() != null) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.createDate = ? ");
				params.add(cs.getFechaCreacion());
			}

			// Add the creation date range condition
			if (cs.getFechaIniCreacion() != null) {
				// Both bounds are exclusive. For example, Ini 1 Jan and Fin 31 Jan match rows
				// created strictly after 1 Jan and strictly before 31 Jan. A record stamped
				// exactly at a bound is left out.
				if(cs.getFechaFinCreacion()!=null){
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append(" c.createDate > ? ");
					params.add(cs.getFechaIniCreacion());
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append(" c.createDate < ? ");
					params.add(cs.getFechaFinCreacion());
				}else{
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append("  c.createDate > ? ");
					params.add(cs.getFechaIniCreacion());
				}
			}

			// Add the deleted condition
			if (cs.getBorrado() != null) {
				// This condition has no placeholder, so nothing is added to params.
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				if (cs.getBorrado())
					restrictClause.append(" c.dropDate  is not null ");
				else
					restrictClause.append(" c.dropDate   is null ");
			}

			// Add the drop date condition
			if (cs.getFechaBorrado() != null) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.dropDate = ? ");
				params.add(cs.getFechaBorrado());

			}
			// Add the order by clause

			/** ORDENAMOS */
			// In case of a full search...
			if (!count) {
				// sortBy is concatenated into the HQL, so only property paths are accepted
				if (sortBy != null && sortBy.matches("\\w+(\\.\\w+)*")) {
					// sortBy is always prefixed with c., so it must be a path on ComboServices,
					// even in join mode. For example, "oidCombo" gives "order by c.oidCombo".
					orderByClause.append("order by c.").append(sortBy).append(" ");
					// With a null or unlisted direction no keyword is added, and HQL sorts
					// ascending.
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
					// Without a usable sortBy the rows are ordered by oid, so pages come in a
					// fixed order.
					orderByClause.append("order by c.oid asc ");
				}
			}

			// Generate and return the query one it is generated
			hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);

			if (_log.isDebugEnabled())
				_log.debug(".generateHqlQueryFromComboServicesSearch() : END");

		} catch (Exception e) {
			_log.error(new StringBuilder(".generateHqlQueryFromComboServicesSearch() : Excepción no esperada al generar HQL a partir del objeto de búsqueda - exception ").append(e).toString(), e);
			// Any failure while building the query reaches callers as a SleException.
			throw new SleException("Excepción no esperada al generar HQL a partir del objeto de búsqueda", e, this);
		}
	}

	@Override
	public List<TipoServicioVO> findVOBy(ComboServicesSearch cs, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException {
		if (_log.isDebugEnabled())
			_log.debug(new StringBuilder(".findBy(").append(cs).append(", ").append(sortBy).append(", ").append(sortDirection).append(", ").append(startIndex).append(", ").append(count).append(") BEGIN").toString());

		List<TipoServicioVO> result = new ArrayList<TipoServicioVO>();

		try {
			StringBuffer hql = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			// doJoin true makes each row an Object[] of entity, service type and combo.
			generateHqlQueryFromComboServicesSearch(false, cs, sortBy, sortDirection, hql, params, true);
			// Launch  search
			List lista = searchByQL(hql.toString(), params.toArray(), startIndex, count);
			Iterator it = lista.iterator();
			while (it.hasNext()) {
				 Object[] x = (Object[]) it.next();
				 ComboServices combo = (ComboServices) x[0];
				 ServicesTypes st = (ServicesTypes) x[1];
				 Combo c = (Combo) x[2];
				 //aplicar el mapeo conveniente.

				 TipoServicioVO salida = new TipoServicioVO();
				 salida.setOidCombo(combo.getOidCombo());
				 salida.setNombrePropiedad(st.getNombrePropiedad());
				 salida.setNombreCombo(c.getNombre());
				 salida.setNombreServicio(st.getNombre());
				 salida.setOid(combo.getOid());
				 salida.setOidTipo(st.getOid());
				 salida.setTipoValor(st.getTipo());
				 salida.setValor(combo.getValor());
				 // Every VO built here is marked as selected.
				 salida.setSeleccionado(true);
				 salida.setSeleccionado(true);
				 // Duplicates are dropped using TipoServicioVO.equals. The first occurrence in
				 // query order is the one kept.
				 if(!result.contains(salida)){
					 result.add(salida);
				 }
			 }
		} catch (Exception e) {
			_log.error(new StringBuilder(".findBy() : Excepción no esperada buscando los combos - exception ").append(e).toString(), e);
			throw new SleException("Excepción no esperada buscando los combos", e, this);
		}

		if (_log.isDebugEnabled()) _log.debug(".findBy() END");
		return result;
	}

}
