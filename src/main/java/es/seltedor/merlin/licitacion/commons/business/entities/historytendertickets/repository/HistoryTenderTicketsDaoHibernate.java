/*
 * Builds HQL over HistoryTenderTickets from a search object and runs it through the inherited
 * searchByQL and countByQL. findBy and countBy each create an empty query buffer and parameter
 * list, have generateHqlQueryFromHistoryTenderTicketsSearch fill both, then execute the result.
 * Any failure along that path is logged and rethrown as SleException. initializeHeavyFields makes
 * Hibernate load the ticket content of an entity.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.historytendertickets.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.historytendertickets.HistoryTenderTickets;
import es.seltedor.merlin.licitacion.commons.business.entities.historytendertickets.HistoryTenderTicketsSearch;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

/**
 * Hibernate DAO for HistoryTenderTickets class.
 *
 */
public class HistoryTenderTicketsDaoHibernate extends SimpleSpringHibernateDao<HistoryTenderTickets, Long> implements
    HistoryTenderTicketsDao {

  /** Logger. */
  private static Logger _log = Logger.getLogger(HistoryTenderTicketsDaoHibernate.class);

  // Constructors
  public HistoryTenderTicketsDaoHibernate() {
    // Supplies the entity class and the Long key type to the generic base DAO.
    super(HistoryTenderTickets.class, Long.class);
  }

  // Methods

  /**
   * {@inheritDoc}
   *
   */
  @Override
  public List<HistoryTenderTickets> findBy(HistoryTenderTicketsSearch histTenderTicketsSearch, String sortBy, OrderDirectionEnum sortDirection,
      int startIndex, int count) throws SleException {
    if (_log.isDebugEnabled()) {
      _log.debug(new StringBuilder(".findBy(").append(histTenderTicketsSearch).append(", ").append(sortBy).append(", ").append(sortDirection)
          .append(", ").append(startIndex).append(", ").append(count).append(") BEGIN").toString());
    }

    // Declared final outside the try and assigned once inside it; every exception leaves by the
    // throw below, so result is always assigned when it is returned.
    final List<HistoryTenderTickets> result;
    try {
      // The generator appends each "?" to hql at the same moment it adds the matching value to
      // params, so params.toArray() lines up with the placeholders by position.
      final StringBuffer hql = new StringBuffer();
      final List<Object> params = new ArrayList<Object>();
      // Generate HQL query from search object
      generateHqlQueryFromHistoryTenderTicketsSearch(false, histTenderTicketsSearch, sortBy, sortDirection, hql, params);
      // Execute the search
      result = searchByQL(hql.toString(), params.toArray(), startIndex, count);

    } catch (Exception e) {
      // Every exception, including a SleException already thrown by the generator, is logged and
      // wrapped in a new SleException.
      _log.error(".findBy() : Excepción no esperada buscando recibos de ofertas históricos -" + " exception " + e, e);
      throw new SleException("Excepción no esperada buscando recibos de ofertas históricos", e, this);
    }

    if (_log.isDebugEnabled()) {
      _log.debug(".findBy() END");
    }
    return result;
  }

  /**
   * {@inheritDoc}
   *
   */
  @Override
  public Long countBy(HistoryTenderTicketsSearch histTenderTicketsSearch) throws SleException {
    if (_log.isDebugEnabled()) {
      _log.debug(new StringBuilder(".countBy(").append(histTenderTicketsSearch).append(") : BEGIN").toString());
    }

    final Long result;
    try {
      final StringBuffer hql = new StringBuffer();
      final List<Object> params = new ArrayList<Object>();
      // Generate HQL query from search object
      generateHqlQueryFromHistoryTenderTicketsSearch(true, histTenderTicketsSearch, null, null, hql, params);
      // Execute the search
      result = countByQL(hql.toString(), params.toArray());

    } catch (Exception e) {
      _log.error(".countBy() : Excepción no controlada contando recibos de ofertas históricos -" + " exception " + e, e);
      throw new SleException("Excepción no controlada contando recibos de ofertas históricos", e, this);
    }

    if (_log.isDebugEnabled()) {
      _log.debug(".countBy() : END");
    }

    return result;
  }

  /**
   * Generate an HQL query from the search object containing the filtering information.
   *
   * @param count indicates if the query must be a count. If true, no sort order is necessary.
   * @param histTenderTicketsSearch the history tender tickets object with filtering information
   * @param sortBy the name of the column where sorting must be done, or null
   * @param sortDirection the direction of the sorting
   * @param hql the string buffer where HQL query parts are appended
   * @param params the array where the parameter values will be stored
   * @throws SleException the exception
   */
  public void generateHqlQueryFromHistoryTenderTicketsSearch(boolean count, HistoryTenderTicketsSearch histTenderTicketsSearch, String sortBy,
      OrderDirectionEnum sortDirection, StringBuffer hql, List<Object> params) throws SleException {
    // The whole build sits inside the try, so a null search object fails at getTenderId() and
    // reaches callers as a SleException.
    try {
      if (_log.isDebugEnabled()) {
        _log.debug(new StringBuilder(".generateHqlQueryFromHistoryTenderTicketsSearch(").append(count).append(", ")
            .append(histTenderTicketsSearch).append(", ").append(sortBy).append(", ").append(sortDirection).append(", ").append(hql).append(", ")
            .append(params).append(") : BEGIN").toString());
      }

      final StringBuffer selectClause = new StringBuffer();
      final StringBuffer fromClause = new StringBuffer();
      final StringBuffer restrictClause = new StringBuffer();
      final StringBuffer orderByClause = new StringBuffer();

      // Select clause
      if (count) {
        selectClause.append("select count(*) ");
      } else {
        selectClause.append("select htt ");
      }

      // From clause
      fromClause.append("from HistoryTenderTickets htt ");

      // Restrict clause

      if (histTenderTicketsSearch.getTenderId() != null) {
        // Each filter appends the prefix from getPreffixWhereAnd, one condition with a single "?",
        // and its value. Null filters are skipped, which keeps placeholders and params in step;
        // for example, tenderId 5 and callId 7 give two conditions and params [5, 7].
        restrictClause.append(getPreffixWhereAnd(restrictClause));
        restrictClause.append("htt.tenderId = ? ");
        params.add(histTenderTicketsSearch.getTenderId());
      }

      if (histTenderTicketsSearch.getCallId() != null) {
        restrictClause.append(getPreffixWhereAnd(restrictClause));
        restrictClause.append("htt.callId = ? ");
        params.add(histTenderTicketsSearch.getCallId());
      }

      // Values that BasicValidations.isEmpty rejects are skipped. upper() is applied to both
      // sides, so the match ignores case.
      if (!BasicValidations.isEmpty(histTenderTicketsSearch.getTendererTin())) {
        restrictClause.append(getPreffixWhereAnd(restrictClause));
        restrictClause.append("upper(htt.tendererTin) = upper(?) ");
        params.add(histTenderTicketsSearch.getTendererTin());
      }

      if (histTenderTicketsSearch.getSubmittingType() != null) {
        restrictClause.append(getPreffixWhereAnd(restrictClause));
        restrictClause.append("htt.submittingType = ? ");
        // The enum's code is bound, not the enum constant itself.
        params.add(histTenderTicketsSearch.getSubmittingType().getCode());
      }

      if (!BasicValidations.isEmpty(histTenderTicketsSearch.getUuid())) {
        restrictClause.append(getPreffixWhereAnd(restrictClause));
        restrictClause.append("upper(htt.uuid) = upper(?) ");
        params.add(histTenderTicketsSearch.getUuid());
      }

      // Order by clause
      if (!count) {
        // sortBy is written into the query, so only plain property paths are accepted
        if (sortBy != null && sortBy.matches("\\w+(\\.\\w+)*")) {
          // sortBy is concatenated after "htt.", so a valid "createDate" with DESCENDANT gives
          // "order by htt.createDate desc ". A null or other direction adds no keyword, so the
          // database's default order applies.
          orderByClause.append("order by htt.").append(sortBy).append(" ");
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
          // Without a valid sortBy, rows are ordered by idTenderTickets ascending, which gives
          // startIndex/count paging a fixed order; sortDirection is ignored in this case.
          orderByClause.append("order by htt.idTenderTickets asc ");
        }
      }

      // Clauses are joined in the order select, from, restriction, order by, and each part ends
      // with a space. For example, a non-count search by tenderId alone gives "select htt from
      // HistoryTenderTickets htt " then the restriction and "order by htt.idTenderTickets asc ".
      hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);

      if (_log.isDebugEnabled()) {
        _log.debug(".generateHqlQueryFromHistoryTenderTicketsSearch() : END");
      }
    } catch (Exception e) {
      _log.error(".generateHqlQueryFromHistoryTenderTicketsSearch() : Excepción no esperada al generar HQL a partir del objeto de búsqueda - "
          + "exception " + e, e);
      throw new SleException("Excepción no esperada al generar HQL a partir del objeto de búsqueda", e, this);
    }
  }

  @Override
  public void initializeHeavyFields(HistoryTenderTickets object) {
    // Hibernate.initialize loads the ticket if it is still an uninitialized lazy proxy or
    // collection. It must run while the session that loaded the entity is still open.
    Hibernate.initialize(object.getTicket());
  }

}
