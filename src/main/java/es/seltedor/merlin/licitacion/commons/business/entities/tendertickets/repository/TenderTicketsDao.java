/*
 * Declares the search contract for TenderTickets records on top of the generic DAO: a paged,
 * sorted lookup by search criteria and a count using the same criteria.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tendertickets.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tendertickets.TenderTickets;
import es.seltedor.merlin.licitacion.commons.business.entities.tendertickets.TenderTicketsSearch;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

/**
 * Keyed by Long identifiers; basic persistence comes from GenericDao.
 */
public interface TenderTicketsDao extends GenericDao<TenderTickets, Long>
{
 		/**
 		 * startIndex and count select the page; sortBy names the property to order by.
 		 */
 		public List<TenderTickets> findBy(TenderTicketsSearch tenderTicketsSearch, String sortBy, 
 				OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException;
 		
 		/**
 		 * Counts the rows findBy would match for the same criteria, ignoring paging and sort.
 		 */
 		public Long countBy(TenderTicketsSearch tenderTicketsSearch) throws SleException;
 		
 	
}
