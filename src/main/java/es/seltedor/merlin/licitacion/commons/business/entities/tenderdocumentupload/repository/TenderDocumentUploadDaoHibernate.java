/*
 * Runs TenderDocumentUpload searches through Hibernate by building an HQL string and a positional
 * parameter list from a TenderDocumentUploadSearch. findBy and countBy each create an empty
 * StringBuffer and parameter list and pass them to generateHqlQueryFromDocumentUploadSearch to
 * fill. They then run the result through the inherited searchByQL or countByQL. Both use the same
 * builder and differ only in the select clause and in whether an order-by is added, so the count
 * reflects the same filters as the listing. Any exception along the way is logged and rethrown as
 * SleException.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentupload.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.springhibernate.SimpleSpringHibernateDao;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentupload.TenderDocumentUpload;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentupload.TenderDocumentUploadSearch;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

public class TenderDocumentUploadDaoHibernate
    extends SimpleSpringHibernateDao<TenderDocumentUpload, Long>
    implements TenderDocumentUploadDao
{
    private static Logger _log = Logger.getLogger(TenderDocumentUploadDaoHibernate.class);

    public TenderDocumentUploadDaoHibernate()
    {
        super(TenderDocumentUpload.class, Long.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<TenderDocumentUpload> findBy( TenderDocumentUploadSearch tenderTicketsSearch,
                                    String sortBy,
                                    OrderDirectionEnum sortDirection,
                                    int startIndex,
                                    int count )
        throws SleException
    {
        // The guard keeps the StringBuilder from being built when debug logging is off.
        if (_log.isDebugEnabled())
        {
            _log.debug(new StringBuilder(".findBy(")
                    .append(tenderTicketsSearch)
                    .append(", ")
                    .append(sortBy)
                    .append(", ")
                    .append(sortDirection)
                    .append(", ")
                    .append(startIndex)
                    .append(", ")
                    .append(count)
                    .append(") BEGIN")
                    .toString());
        }

        List<TenderDocumentUpload> result = new ArrayList<TenderDocumentUpload>();
        try
        {
            StringBuffer hql = new StringBuffer();
            List<Object> params = new ArrayList<Object>();

            // false asks for the entity select plus an order-by; hql and params are filled in
            // place and are read only after this call returns.
            this.generateHqlQueryFromDocumentUploadSearch( false,
                                                           tenderTicketsSearch,
                                                           sortBy,
                                                           sortDirection,
                                                           hql,
                                                           params );

            // params.toArray() keeps the order in which the builder added values, which is the
            // order of the ? placeholders; startIndex and count are passed on for paging.
            result = this.searchByQL( hql.toString(),
                                                         params.toArray(),
                                                         startIndex,
                                                         count );
        }
        catch (Exception e)
        {
            // Every failure is logged and wrapped in a new SleException, so callers see one
            // exception type. This includes a NullPointerException from a null search object and
            // an SleException already thrown by the builder.
            _log.error(new StringBuilder(".findBy() : Excepción no esperada buscando los documentos subidos manualmente - exception ")
                .append(e)
                .toString(),
                e);
            throw new SleException( "Excepción no esperada buscando los documentos subidos manualmente",
                                       e,
                                       this );
        }
        if (_log.isDebugEnabled())
        {
            _log.debug(".findBy() END");
        }

        return result;
    }

    @Override
    public Long countBy( TenderDocumentUploadSearch tenderTicketsSearch )
        throws SleException
    {
        if (_log.isDebugEnabled())
        {
            _log.debug(new StringBuilder(".countBy(")
                    .append(tenderTicketsSearch)
                    .append(") : BEGIN")
                    .toString());
        }

        Long result = 0L;
        try
        {
            StringBuffer hql = new StringBuffer();
            List<Object> params = new ArrayList<Object>();

            // true selects count(*) and skips the order-by, so the null sort arguments are never
            // read.
            this.generateHqlQueryFromDocumentUploadSearch( true,
                                                           tenderTicketsSearch,
                                                           null,
                                                           null,
                                                           hql,
                                                           params );

            // The cast relies on count(*) in HQL coming back as a Long.
            result = (Long) this.countByQL( hql.toString(),
                                  params.toArray() );
        }
        catch (Exception e)
        {
            _log.error(new StringBuilder(".countBy() : Excepción no controlada contando los documentos subidos manualmente - exception ")
                .append(e)
                .toString(),
                e);
            throw new SleException( "Excepción no controlada contando los documentos subidos manualmente",
                                       e,
                                       this );

        }
        if (_log.isDebugEnabled())
        {
            _log.debug(".countBy() : END");
        }

        return result;
    }

    /**
     * Builds the query into the caller's hql buffer and appends one value to params for each ? it
     * writes, in the same order; the two must stay in step when filters are added or reordered.
     * Clauses go into separate buffers that are joined at the end, so the filter checks can run in
     * any order and the select, from, restriction, order-by sequence still holds. Example: a
     * search with only callId 7 and envelopeType "a%" produces two conditions and params [7,
     * "a%"].
     */
    private void generateHqlQueryFromDocumentUploadSearch( boolean count,
                                                 TenderDocumentUploadSearch tenderDocUploadSearch,
                                                 String sortBy,
                                                 OrderDirectionEnum sortDirection,
                                                 StringBuffer hql,
                                                 List<Object> params )
        throws SleException
    {
        try
        {
            if (_log.isDebugEnabled())
            {
                _log.debug(new StringBuilder(".generateHqlQueryFromDocumentsUploadedSearch(")
                        .append(count)
                        .append(", ")
                        .append(tenderDocUploadSearch)
                        .append(", ")
                        .append(sortBy)
                        .append(", ")
                        .append(sortDirection)
                        .append(", ")
                        .append(hql)
                        .append(", ")
                        .append(params)
                        .append(") : BEGIN")
                        .toString());
            }

            StringBuffer selectClause = new StringBuffer();
            StringBuffer fromClause = new StringBuffer();
            StringBuffer restrictClause = new StringBuffer();
            StringBuffer orderByClause = new StringBuffer();

            if (count)
            {
                selectClause.append("select count(*) ");
            }
            else
            {
                // The constructor expression builds a new TenderDocumentUpload from each matched
                // tdu. It therefore needs a constructor taking one TenderDocumentUpload, and the
                // returned objects are not the session's managed instances.
                selectClause.append("select new TenderDocumentUpload(tdu) ");
            }
            fromClause.append("from TenderDocumentUpload tdu ");

            if (tenderDocUploadSearch.getCallId() != null)
            {
                // The connector comes from getPreffixWhereAnd, which receives restrictClause as it
                // stands, so it must be fetched before the condition itself is appended.
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("tdu.callId = ? ");

                params.add( tenderDocUploadSearch.getCallId() );
            }

            // Values that BasicValidations.isEmpty treats as empty add no condition, whereas
            // callId is skipped only when null.
            if (!BasicValidations.isEmpty(tenderDocUploadSearch.getTendererTin()))
            {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                // The comparison ignores case, and no wildcards are added, so the value matches
                // exactly unless the caller puts % or _ in it.
                restrictClause.append("upper(tdu.tendererTin) like upper(?) ");

                params.add( tenderDocUploadSearch.getTendererTin() );
            }

            if (!BasicValidations.isEmpty(tenderDocUploadSearch.getEnvelopeType()))
            {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(tdu.envelopeType) like upper(?) ");

                params.add( tenderDocUploadSearch.getEnvelopeType() );
            }

            if (tenderDocUploadSearch.getDocumentCounter() != null)
            {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("tdu.documentCounter = ? ");

                params.add( tenderDocUploadSearch.getDocumentCounter() );
            }

            // Keeps uploads whose call, envelope and counter have a CallDocuments row with the
            // given tipoOferta; several such rows still return the upload once, since exists only
            // tests whether one is present.
            if (tenderDocUploadSearch.getTipoOferta() != null)
            {
                restrictClause.append(this.getPreffixWhereAnd(restrictClause));
                restrictClause.append("exists(from CallDocuments cd where cd.idExpediente = tdu.callId and cd.sobre = tdu.envelopeType and cd.cont = tdu.documentCounter and cd.tipoOferta = ?) ");

                params.add( tenderDocUploadSearch.getTipoOferta() );
            }

            if (!count)
            {
                // sortBy is written into the HQL, so only plain property paths are accepted
                if (sortBy != null && sortBy.matches("[A-Za-z_][A-Za-z0-9_.]*"))
                {
                    // sortBy is appended after the tdu. alias, so it must be a property path of
                    // TenderDocumentUpload such as oid. A name that passes the pattern but is not
                    // a property makes Hibernate reject the query, and findBy reports that as
                    // SleException.
                    orderByClause.append("order by tdu.")
                                 .append(sortBy)
                                 .append(" ");

                    // A null direction, or one not matched below, writes no keyword and leaves the
                    // default ascending order.
                    if (sortDirection != null)
                    {

                        switch (sortDirection)
                        {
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
                }
                else
                {
                    // A missing or rejected sortBy falls back to ascending oid; for example "name
                    // desc" fails the pattern because of the space and gets this order.
                    orderByClause.append("order by tdu.oid asc ");
                }
            }

            // This appends to hql rather than replacing it, so callers pass an empty buffer.
            hql.append(selectClause)
               .append(fromClause)
               .append(restrictClause)
               .append(orderByClause);

            if (_log.isDebugEnabled())
            {
                _log.debug(".generateHqlQueryFromDocumentUploadedSearch() : END");
            }
        }
        catch (Exception e)
        {
            // A failure here is wrapped once, then wrapped again by findBy or countBy.
            _log.error(new StringBuilder(".generateHqlQueryFromDocumentUploadedSearch() : Excepción no esperada al generar HQL a partir del objeto de búsqueda - exception ")
                .append(e)
                .toString(),
                e);
            throw new SleException( "Excepción no esperada al generar HQL a partir del objeto de búsqueda",
                                       e,
                                       this );
        }
    }

    /**
     * Forces Hibernate to load whatever getOldDocument returns if it is a lazy proxy or
     * collection, so it can be read after the session has closed.
     */
    @Override
    public void initializeHeavyFields( TenderDocumentUpload object )
    {
        Hibernate.initialize(object.getOldDocument());
    }
}
