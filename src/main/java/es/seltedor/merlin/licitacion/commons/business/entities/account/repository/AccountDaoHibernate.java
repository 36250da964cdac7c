/*
 * Turns an AccountSearch into HQL with positional parameters and runs it through the
 * Spring/Hibernate base DAO, as a paged list of accounts, a count, or a paged join with
 * ContractingAuthority. Each public query hands fresh buffers to
 * generateHqlQueryFromAccountSearch, which fills the query text and the parameter list in step,
 * then passes both to searchByQL or countByQL. The count flag drops ordering and the join. The
 * joinCA flag makes each row an account paired with its authority, which findVOBy turns into
 * CuentaClienteVO objects carrying the authority's two names. Failures are logged and rethrown as
 * SleException.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.account.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.account.Account;
import es.seltedor.merlin.licitacion.commons.business.entities.account.AccountSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.contractingauthority.ContractingAuthority;
import es.seltedor.merlin.licitacion.commons.vo.account.CuentaClienteVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class AccountDaoHibernate
		extends SimpleSpringHibernateDao<Account, Long>
		implements AccountDao {

	private static Logger _log = Logger.getLogger(AccountDaoHibernate.class);

	public AccountDaoHibernate() {
		// Gives the generic base the entity class and the id type it manages.
		super(Account.class, Long.class);
	}

	/**
	 * Builds the query with neither count nor the authority join, so each row is an Account. Rows
	 * are ordered by sortBy, or by oid when sortBy is absent or rejected, and startIndex and count
	 * go straight to searchByQL for paging.
	 */
	@Override
	public List<Account> findBy(AccountSearch cs,
			String sortBy, OrderDirectionEnum sortDirection,
			int startIndex, int count)
			throws SleException {
		List<Account> result = new ArrayList<>();
		try {
			// Estos objetos se rellenan con la información de la búsqueda
			StringBuffer hql = new StringBuffer();
			List<Object> params = new ArrayList<>();
			// Generamos el HQL correspondiente
			generateHqlQueryFromAccountSearch(false, cs, sortBy, sortDirection, hql, params, false);

			// Buscamos con los parametros indicados
			result = searchByQL(hql.toString(), params.toArray(), startIndex, count);
		} catch (Exception e) {
			_log.error(new StringBuilder()
					.append(".findBy() : Excepción no esperada buscando los combos - exception ").append(e)
					.toString(), e);
			// Errors from query building already arrive as SleException and are wrapped again
			// here, so the cause chain can hold two SleException layers.
			throw new SleException("Excepción no esperada buscando los combos", e, this);
		}
		if (_log.isDebugEnabled()) {
			_log.debug(".findBy() END");
		}
		return result;
	}

	/**
	 * Passes count=true, so the query selects count(*) over Account alone with no ORDER BY and the
	 * same filters as findBy; the total matches what findBy pages through for the same
	 * AccountSearch.
	 */
	@Override
	public Long countBy(AccountSearch cs)
			throws SleException {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder()
					.append(".countBy(").append(cs).append(") : BEGIN")
					.toString());
		}

		Long result = 0L;
		try {
			// Estos objetos se rellenan con la información de la búsqueda
			StringBuffer hql = new StringBuffer();
			List<Object> params = new ArrayList<>();

			// Generamos el HQL correspondiente
			generateHqlQueryFromAccountSearch(true, cs, null, null, hql, params, false);

			// Buscamos con los criterios indicados
			result = countByQL(hql.toString(), params.toArray());
		} catch (Exception e) {
			_log.error(new StringBuilder()
					.append(".countBy() : Excepción no controlada contando los combos - exception ").append(e)
					.toString(), e);
			throw new SleException("Excepción no controlada contando los combos", e, this);
		}

		if (_log.isDebugEnabled()) {
			_log.debug(".countBy() : END");
		}
		return result;
	}

	/**
	 * Appends to hql and params, which the caller owns and passes in empty. SELECT, FROM, WHERE
	 * and ORDER BY are built in separate buffers and joined only at the end. Each ? put into
	 * restrictClause is matched by one params.add in the same order, because binding is
	 * positional; a placeholder without its value, or a reordering, shifts every later binding.
	 */
	private void generateHqlQueryFromAccountSearch(final boolean count, final AccountSearch cs,
			final String sortBy, final OrderDirectionEnum sortDirection,
			final StringBuffer hql, final List<Object> params, Boolean joinCA)
			throws SleException {
		try {
			if (_log.isDebugEnabled()) {
				_log.debug(new StringBuilder()
						.append(".generateHqlQueryFromAccountSearch(").append(count).append(", ").append(cs)
						.append(", ").append(sortBy).append(", ").append(sortDirection).append(", ")
						.append(hql).append(", ").append(params).append(") : BEGIN")
						.toString());
			}

			StringBuffer selectClause = new StringBuffer();
			StringBuffer fromClause = new StringBuffer();
			StringBuffer restrictClause = new StringBuffer();
			StringBuffer orderByClause = new StringBuffer();

			// A count ignores joinCA and sortBy entirely.
			if (count == true) {
				selectClause.append("select count(*) ");
				fromClause.append("from Account c ");
			} else {
				if (!joinCA) {
					selectClause.append("select c ");
					fromClause.append("from Account c ");
				} else {
					selectClause.append("select c, ca ");
					fromClause.append("from Account c, ContractingAuthority ca ");
					// Written before any filter, the join condition takes the helper's opening
					// prefix, and each later filter is joined after it.
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append(" c.caId = ca.cifEntidad ");
				}
			}

			// A zero or negative oid means no filter.
			if (cs.getOid() != null && cs.getOid() > 0L) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.oid = ? ");
				params.add(cs.getOid());
			}
			if (!BasicValidations.isEmpty(cs.getIdEntidad())) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.caId = ? ");
				params.add(cs.getIdEntidad());
			}
			if (cs.getFechaInicio() != null) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.fechaInicio = ? ");
				params.add(cs.getFechaInicio());
			}
			// Matches the text anywhere in either the ES or the GL authority name, uppercasing
			// both sides. For input abc the value %ABC% is bound twice, once per LIKE. The
			// subquery's parenthesis closes after the second test, so the OR stays inside it.
			if (!BasicValidations.isEmpty(cs.getNombreEntidad())) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.caId in ( select cae.cifEntidad from ContractingAuthority cae where upper(cae.denomEntidadES) like ? ");
				params.add(new StringBuilder()
						.append("%").append(cs.getNombreEntidad().toUpperCase()).append("%")
						.toString());
				restrictClause.append(getPreffixWhereOr(restrictClause));
				restrictClause.append(" upper(cae.denomEntidadGL) like ? ) ");
				params.add(new StringBuilder()
						.append("%").append(cs.getNombreEntidad().toUpperCase()).append("%")
						.toString());
			}

			// Bounds are exclusive. With only the lower bound this becomes an open-ended "after"
			// filter, and an upper bound given without a lower one is ignored.
			if (cs.getFechaIniInicio() != null) {
				if (cs.getFechaFinInicio() != null) {
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append(" ? < c.fechaInicio ");
					params.add(cs.getFechaIniInicio());
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append(" c.fechaInicio < ? ");
					params.add(cs.getFechaFinInicio());
				} else {
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append("  c.fechaInicio > ? ");
					params.add(cs.getFechaIniInicio());
				}
			}

			// A period of zero or less adds no filter here.
			if (cs.getPeriodoVigencia() != null && cs.getPeriodoVigencia() > 0) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append("  c.periodoVigencia = ? ");
				params.add(cs.getPeriodoVigencia());
			}
			// Each positive entry adds one equality test, ORed inside a single parenthesised group
			// that is ANDed with the rest; null and non-positive entries are skipped. For [0, 2,
			// 5] the group holds two tests and params gets 2 then 5. If no entry qualifies, no
			// parenthesis is written.
			if (cs.getEstado() != null && !cs.getEstado().isEmpty()) {
				Boolean primero = true;
				for (Integer e : cs.getEstado()) {
					if (e!=null && e > 0){
						if (primero) {
							primero = false;
							restrictClause.append(new StringBuilder()
								.append(getPreffixWhereAnd(restrictClause)).append(" (").toString());
						} else {
							restrictClause.append(getPreffixWhereOr(restrictClause));
						}
						restrictClause.append("  c.estado = ? ");
						params.add(e);

					}

				}
				if (!primero){
					restrictClause.append(") ");
				}
			}

			// La fecha de inicio estimada es la de caducidad menos el periodo de vigencia en días
			if (cs.getFechaCaducidad() != null && cs.getPeriodoVigencia() != null) {
				// Unlike the expiry range below, this also runs with a zero period, and the
				// estimated start then equals the expiry. Example: expiry on day 40 of a year with
				// a period of 30 gives day 10. DAY_OF_MONTH arithmetic carries across month and
				// year ends, and the time of day comes from the expiry value.
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				Calendar cal = Calendar.getInstance();
				cal.setTime(cs.getFechaCaducidad());
				cal.add(Calendar.DAY_OF_MONTH, -cs.getPeriodoVigencia());
				Date fechaCreacionEstimada = cal.getTime();
				restrictClause.append("  c.fechaInicio = ? ");
				params.add(fechaCreacionEstimada);
			}

			// Converts an expiry range into a start range by moving both ends back by the same
			// period, then applies the same exclusive bounds as the start-date range. It needs a
			// positive period, and an upper expiry bound on its own is ignored. With a period of
			// 10, expiries between day 30 and day 60 become starts between day 20 and day 50.
			if (cs.getFechaIniCaducidad() != null && cs.getPeriodoVigencia() != null && cs.getPeriodoVigencia() > 0) {
				if (cs.getFechaFinCaducidad() != null) {
					Calendar calIni = Calendar.getInstance();
					calIni.setTime(cs.getFechaIniCaducidad());
					calIni.add(Calendar.DAY_OF_MONTH, -cs.getPeriodoVigencia());
					Date fechaIniInicio = calIni.getTime();

					Calendar calFin = Calendar.getInstance();
					calFin.setTime(cs.getFechaFinCaducidad());
					calFin.add(Calendar.DAY_OF_MONTH, -cs.getPeriodoVigencia());
					Date fechaFinInicio = calFin.getTime();

					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append(" ? < c.fechaInicio ");
					params.add(fechaIniInicio);
					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append(" c.fechaInicio < ? ");
					params.add(fechaFinInicio);
				} else {
					Calendar calIni = Calendar.getInstance();
					calIni.setTime(cs.getFechaIniCaducidad());
					calIni.add(Calendar.DAY_OF_MONTH, -cs.getPeriodoVigencia());
					Date fechaIniInicio = calIni.getTime();

					restrictClause.append(getPreffixWhereAnd(restrictClause));
					restrictClause.append("  c.fechaInicio > ? ");
					params.add(fechaIniInicio);
				}
			}

			if (cs.getFechaCreacion() != null) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.createDate = ? ");
				params.add(cs.getFechaCreacion());
			}

			// The same exclusive, lower-bound-driven range logic as the start date, applied to
			// createDate.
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
					restrictClause.append("  c.createDate > ? ");
					params.add(cs.getFechaIniCreacion());
				}
			}

			// Three states: null keeps deleted and live accounts, true keeps only rows with a
			// dropDate, and false keeps only rows without one. No parameter is bound.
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

			// Keeps accounts whose validity window contains the date, with both ends inclusive.
			// The date is added twice because the test has two placeholders.
			if (cs.getValidDate() != null) {
				restrictClause.append(getPreffixWhereAnd(restrictClause));
				restrictClause.append(" c.fechaInicio <= ? ");
				params.add(cs.getValidDate());

				restrictClause.append(getPreffixWhereAnd(restrictClause));
				// Como en la caducidad, el periodo de vigencia son días sumados a la fecha de inicio
				restrictClause.append(" c.fechaInicio + c.periodoVigencia >= ? ");
				params.add(cs.getValidDate());
			}

			if (!count) {
				// Solo se admiten nombres de propiedad para evitar inyectar HQL
				if (sortBy != null && sortBy.matches("[A-Za-z0-9_.]+")) {
					// A dotted name such as a.b passes the pattern and becomes the path c.a.b.
					orderByClause.append("order by c.").append(sortBy).append(" ");
					// A null direction, or any enum value other than these two, writes no keyword
					// and leaves the database's default direction.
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
					// Used when sortBy is null or fails the pattern, giving a fixed default order
					// by id.
					orderByClause.append("order by c.oid asc ");
				}
			}

			// Joined in clause order. When no filter applies, restrictClause is empty and the
			// query is unfiltered.
			hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);

			if (_log.isDebugEnabled()) {
				_log.debug(".generateHqlQueryFromAccountSearch() : END");
			}
		} catch (Exception e) {
			_log.error(new StringBuilder()
					.append(".generateHqlQueryFromAccountSearch() : Excepción no esperada al generar HQL a partir del objeto de búsqueda - exception ")
					.append(e).toString(), e);
			throw new SleException("Excepción no esperada al generar HQL a partir del objeto de búsqueda", e, this);
		}
	}

	/**
	 * Does nothing, so an Account stays exactly as the query loaded it.
	 */
	@Override
	public void initializeHeavyFields(Account object) {
    }


	/**
	 * Runs the joined query, where select c, ca makes each row an Object[] with the account at
	 * index 0 and its authority at index 1, and turns each row into a CuentaClienteVO. The join is
	 * a theta join on c.caId = ca.cifEntidad, so accounts without a matching authority are left
	 * out.
	 */
	@Override
    public List<CuentaClienteVO> findVOBy(AccountSearch cs, String sortBy, OrderDirectionEnum sortDirection,
			int startIndex, int count)
			throws SleException {
		if (_log.isDebugEnabled()) {
			_log.debug(new StringBuilder()
					.append(".findBy(").append(cs).append(", ").append(sortBy).append(", ")
					.append(sortDirection).append(", ").append(startIndex).append(", ").append(count)
					.append(") BEGIN").toString());
		}
		List<CuentaClienteVO> result = new ArrayList<>();
		try {
			// Estos objetos se rellenan con la información de la búsqueda
			StringBuffer hql = new StringBuffer();
			List<Object> params = new ArrayList<>();
			// Generamos el HQL correspondiente
			generateHqlQueryFromAccountSearch(false, cs, sortBy, sortDirection, hql, params, true);

			// Buscamos con los parametros indicados; cada fila trae la cuenta y su entidad
			List<?> lista = searchByQL(hql.toString(), params.toArray(), startIndex, count);
			Iterator it = lista.iterator();
			while (it.hasNext()) {
				// The index order follows the select list; changing select c, ca would break these
				// casts.
				Object[] x = (Object[]) it.next();
				Account cuenta=(Account) x[0];
				ContractingAuthority ca = (ContractingAuthority) x[1];
				// The VO is built from the account, and only the two authority names come from the
				// joined row.
				CuentaClienteVO salida = new CuentaClienteVO(cuenta);

				salida.setNombreEntidadES(ca.getDenomEntidadES());
				salida.setNombreEntidadGL(ca.getDenomEntidadGL());
				result.add(salida);

			}

		} catch (Exception e) {
			_log.error(new StringBuilder()
					.append(".findBy() : Excepción no esperada buscando los combos - exception ").append(e)
					.toString(), e);
			throw new SleException("Excepción no esperada buscando los combos", e, this);
		}
		if (_log.isDebugEnabled()) {
			_log.debug(".findBy() END");
		}
		return result;
	}


}
