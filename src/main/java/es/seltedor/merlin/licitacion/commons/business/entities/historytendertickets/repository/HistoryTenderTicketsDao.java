package es.seltedor.merlin.licitacion.commons.business.entities.historytendertickets.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.historytendertickets.HistoryTenderTickets;
import es.seltedor.merlin.licitacion.commons.business.entities.historytendertickets.HistoryTenderTicketsSearch;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

/**
 * DAO for HistoryTenderTickets class.
 *
 */
public interface HistoryTenderTicketsDao extends GenericDao<HistoryTenderTickets, Long> {

  /**
   * Retrieve all History Tender Tickets that match the search object.
   *
   * @param histReceiptSearch the HistoryTenderTicketsSearch object containing the search constraints
   * @param sortBy the column where the sort must be done
   * @param sortDirection the ASCENDANT/DESCENDANT indicator of the sort direction
   * @param startIndex start result index
   * @param count max results
   * @return the List<HistoryTenderTickets> of History Tender Tickets
   * @throws SleException the exception
   */
  List<HistoryTenderTickets> findBy(HistoryTenderTicketsSearch histReceiptSearch, String sortBy, OrderDirectionEnum sortDirection,
      int startIndex, int count) throws SleException;

  /**
   * Retrieve the number of HistoryTenderTickets that match the search object.
   *
   * @param histReceiptSearch the HistoryTenderTicketsSearch object containing the search constraints
   * @return number of elements
   * @throws SleException the exception
   */
  Long countBy(HistoryTenderTicketsSearch histReceiptSearch) throws SleException;

  /**
   * Initialize the heavy fields of the entity given, if not already initialized.
   *
   * @param object the entity to initialize
   */
  void initializeHeavyFields(HistoryTenderTickets object);
}
