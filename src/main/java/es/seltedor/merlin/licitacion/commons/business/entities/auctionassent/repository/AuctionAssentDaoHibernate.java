/*
 * Searches AuctionAssent records with Hibernate criteria. findBy turns each non-null field of the
 * search object into an equality restriction and builds at most one sort order. It then passes
 * both lists and the paging window to the inherited simpleFindBy, which runs the query; no query
 * is run directly in this class.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.auctionassent.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.exceptions.InternalErrorException;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.auctionassent.AuctionAssent;
import es.seltedor.merlin.licitacion.commons.business.entities.auctionassent.AuctionAssentSearch;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * DAO object (Hibernate version) para el acceso a las entidades AuctionAssent.
 *
 */
public class AuctionAssentDaoHibernate extends SimpleSpringHibernateDao<AuctionAssent,Long> implements AuctionAssentDao
{
    private static Logger _log = Logger.getLogger(AuctionAssentDaoHibernate.class);

    public AuctionAssentDaoHibernate()
    {
        // Gives the generic base the mapped entity class and its id type, so the inherited query
        // helpers know which table and key they work on.
        super(AuctionAssent.class,Long.class);
    }

    public List<AuctionAssent> findBy(AuctionAssentSearch busqueda,String order,OrderDirectionEnum orderDirection,int startIndex,int count)throws InternalErrorException
    {
        List<Criterion> lstWhere = new ArrayList<Criterion>(11);

        Long oid = busqueda.getAuctionAssentId();
        Date fechaCreacion = busqueda.getCreationDate();
        Integer idExpediente = busqueda.getIdExpediente();
        String cifEmpresa = busqueda.getCifEmpresa();
        String nombreApoderado = busqueda.getNombreApoderado();
        String cifApoderado = busqueda.getNifApoderado();
        Long idSubasta = busqueda.getIdSubasta();

        // Each filter is optional, so an empty search object adds no restriction here. The
        // property names in quotes must match the entity mapping; the search's nifApoderado value
        // is held locally as cifApoderado.
        if (oid != null) lstWhere.add(Restrictions.eq("auctionAssentId",oid));
        if (fechaCreacion != null) lstWhere.add(Restrictions.eq("creationDate",fechaCreacion));
        if (idExpediente != null) lstWhere.add(Restrictions.eq("idExpediente",idExpediente));
        if (cifEmpresa != null) lstWhere.add(Restrictions.eq("cifEmpresa",cifEmpresa));
        if (nombreApoderado != null) lstWhere.add(Restrictions.eq("nombreApoderado",nombreApoderado));
        if (cifApoderado != null) lstWhere.add(Restrictions.eq("nifApoderado",cifApoderado));
        if (idSubasta != null) lstWhere.add(Restrictions.eq("idSubasta",idSubasta));

        List<Order> lstOrder = new ArrayList<Order>(1);

        if (order != null)
        {
            // A sort property with no direction defaults to ascending, for example order
            // "creationDate" with a null direction becomes Order.asc("creationDate"); NO_ORDER
            // leaves the order list empty even when a property is given.
            if (orderDirection == null) orderDirection = OrderDirectionEnum.ASCENDANT;
            if (orderDirection != null && !orderDirection.equals(OrderDirectionEnum.NO_ORDER)) {
                // Any direction other than ASCENDANT, and not NO_ORDER, sorts descending.
                lstOrder.add((orderDirection == OrderDirectionEnum.ASCENDANT)?Order.asc(order):Order.desc(order));
            }
        }

	    // startIndex and count are passed on unchanged; any clamping of out-of-range values is
	    // left to simpleFindBy.
	    return simpleFindBy(lstWhere,lstOrder,startIndex,count);
    }

    /**
     * Has no effect, so an AuctionAssent is returned in whatever state it was loaded.
     */
    public void initializeHeavyFields(AuctionAssent object) {
        return;
    }

}
