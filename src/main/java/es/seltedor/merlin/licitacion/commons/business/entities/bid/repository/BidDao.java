package es.seltedor.merlin.licitacion.commons.business.entities.bid.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.Bid;
import es.seltedor.merlin.licitacion.commons.business.entities.bid.BidSearch;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

/**
 * Data access for bids.
 */
public interface BidDao extends GenericDao<Bid, Long>{

	/**
	 * Finds the bids matching the search criteria, sorted and paged.
	 * @param bidSearch
	 * @param sortBy
	 * @param sortDirection
	 * @param startIndex
	 * @param count
	 * @return
	 * @throws SleException
	 */
	public List<Bid> findBy(BidSearch bidSearch, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException;

	/**
	 * Counts the bids matching the search criteria.
	 * @param bidSearch
	 * @return
	 * @throws SleException
	 */
	Long countBy(BidSearch bidSearch) throws SleException;
}
