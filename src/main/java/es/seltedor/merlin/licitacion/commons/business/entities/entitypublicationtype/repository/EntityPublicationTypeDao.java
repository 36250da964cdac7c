/*
 * Declares the data-access contract for entity publication type records: criteria searches with
 * sorting and paging, a matching count, a view-object search, and lookups by key, by caId, and by
 * caId with publication type id.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.entitypublicationtype.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.entitypublicationtype.EntityPublicationType;
import es.seltedor.merlin.licitacion.commons.business.entities.entitypublicationtype.EntityPublicationTypeSearch;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.vo.licitacion.TipoBoletinVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

public interface EntityPublicationTypeDao extends GenericDao<EntityPublicationType, Long>
{

    /**
     * Returns one page of matches for the search object, sorted by sortBy in sortDirection;
     * startIndex and count select the page.
     */
    public List<EntityPublicationType> findBy(EntityPublicationTypeSearch cs, String sortBy, OrderDirectionEnum sortDirection,
            int startIndex, int count) throws SleException;

    /**
     * Counts every match for the same criteria, ignoring paging, so callers can size the pages.
     */
    public Long countBy(EntityPublicationTypeSearch cs) throws SleException;   
    
    /**
     * Same criteria and paging as findBy, but returns TipoBoletinVO rows.
     */
    public List<TipoBoletinVO> findVOBy(EntityPublicationTypeSearch cs, String sortBy, OrderDirectionEnum sortDirection,
            int startIndex, int count) throws SleException;

    EntityPublicationType findByPrimaryKey(Long oid) throws RegistroNoEncontradoException;
    
    EntityPublicationType findByCaIdAndPublicationTypeId(String caId, Long publicationTypeId) throws RegistroNoEncontradoException;
    
    List findByCaId(String caId) throws RegistroNoEncontradoException;
    
    List findByCaIdNotDropped(String caId) throws RegistroNoEncontradoException;
    
}
