/*
 * Declares the persistence operations for Auction entities: a filtered, sorted and paged search
 * with a matching count, a lookup of the auctions belonging to one call, and deletion of all of
 * them.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.auction.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.Auction;
import es.seltedor.merlin.licitacion.commons.business.entities.auction.AuctionSearch;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

public interface AuctionDao extends GenericDao<Auction, Long>{
	
	public List<Auction> findBy(AuctionSearch auctionSearch, String sortBy, OrderDirectionEnum sortDirection, int offset, int limit) throws SleException;
	
	/**
	 * Takes the same filter as findBy, so its total can be used to size the pages that findBy
	 * returns.
	 */
	public Long countBy(AuctionSearch AuctionSearch) throws SleException;
	
	public List<Auction> findAuctionByCallId(Integer callId) throws SleException;
	
	public void deleteByCallId(int idExpediente) throws SleException;
}
