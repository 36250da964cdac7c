/*
 * Declares the query contract for TenderDocumentUpload records on top of the generic DAO: a paged,
 * sorted search driven by a TenderDocumentUploadSearch, and a count over the same filters.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentupload.repository;

import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.GenericDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentupload.TenderDocumentUpload;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentupload.TenderDocumentUploadSearch;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.List;

public interface TenderDocumentUploadDao
    extends GenericDao<TenderDocumentUpload, Long>
{

    /**
     * startIndex and count select the page, sortBy names a property of the entity, and any failure
     * surfaces as SleException.
     */
    List<TenderDocumentUpload> findBy( TenderDocumentUploadSearch tenderTicketsSearch,
                             String sortBy,
                             OrderDirectionEnum sortDirection,
                             int startIndex,
                             int count )
        throws SleException;

    Long countBy( TenderDocumentUploadSearch tenderTicketsSearch )
        throws SleException;
}
