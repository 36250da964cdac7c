/*
 * Declares how AuctionAssent records are stored and read. It adds to the generic DAO, keyed by a
 * Long, one search that filters by an AuctionAssentSearch and can sort and page the results.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.auctionassent.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.auctionassent.AuctionAssent;
import es.seltedor.merlin.licitacion.commons.business.entities.auctionassent.AuctionAssentSearch;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

/**
 * DAO interface para el acceso a las entidades AuctionAssent.
 *
 */
public interface AuctionAssentDao extends GenericDao<AuctionAssent,Long>
{

    /**
     * In the Hibernate implementation, a null search field or a null order adds no restriction,
     * and startIndex and count pick the page.
     */
    public List<AuctionAssent> findBy(AuctionAssentSearch busqueda, String order, OrderDirectionEnum orderDirection,int startIndex, int count)throws SleException, InternalErrorException;


}
