/*
 * Stores and queries tender document attachments through a Spring HibernateTemplate, which must be
 * injected with the setter before any call. Create, update and both deletes work on single
 * entities. findBy, countBy and checkIntegrity each build their HQL through one private generator,
 * which fills a caller-owned StringBuffer and a positional parameter list from a search object,
 * always adding a "?" and its value together so they stay in the same order. Every failure is
 * logged and rethrown as SleException. Entities returned by findByPrimaryKey have their heavy
 * document field loaded while the session is still open.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentsattached.repository;

import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.HeavyFields;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentsattached.TenderDocumentsAttached;
import es.seltedor.merlin.licitacion.commons.business.entities.tenderdocumentsattached.TenderDocumentsAttachedSearch;
import es.seltedor.merlin.licitacion.commons.utils.SleConfigurationManager;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.Adaptador;
import es.seltedor.merlin.licitacion.commons.utils.adaptadores.FactoriaAdaptador;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Besides the DAO contract, implements HeavyFields so that callers and findByPrimaryKey can force
 * loading of the large document data.
 */
public class TenderDocumentsAttachedDaoHibernate implements TendersDocumentsAttachedDao, HeavyFields<TenderDocumentsAttached> {

    /** Logger */
    private static Logger _log = Logger.getLogger(TenderDocumentsAttachedDaoHibernate.class);

    /** HibernateTemplate */
    private HibernateTemplate hibernateTemplate;

    /**
     * Every method below dereferences this template, so until it is set each call fails, and that
     * failure surfaces wrapped in SleException.
     */
    public void setHibernateTemplate(HibernateTemplate hibernateTemplate) {
        this.hibernateTemplate = hibernateTemplate;
    }

    /**
     * Returns the same instance it received, now carrying the generated id and creation date.
     */
    @Override
    public TenderDocumentsAttached create(TenderDocumentsAttached tenderDocAttach) throws SleException {
        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".create(").append(tenderDocAttach).append(") BEGIN").toString());
        TenderDocumentsAttached result = null;
        try {
            // Overwrites any creation date the caller set with the current time.
            tenderDocAttach.setCreateDate(Calendar.getInstance().getTime());
            // save returns the generated identifier, which is cast to Long; a non-Long id would
            // throw, and that error ends up wrapped in SleException.
            tenderDocAttach.setIdAttachment((Long)hibernateTemplate.save(tenderDocAttach));
            result = tenderDocAttach;
        } catch (Exception e) {
            _log.error(new StringBuilder(".create() : Excepción no esperada creando un adjunto de un documento - exception ").append(e).toString(), e);
            throw new SleException("Excepción no esperada creando un adjunto de un documento", e, this);
        }
        if (_log.isDebugEnabled()) _log.debug(".create() END");
        return result;
    }

    /**
     * Returns the instance passed in, without reloading it from the database.
     */
    @Override
    public TenderDocumentsAttached update(TenderDocumentsAttached tenderDocAttach) throws SleException {
        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".update(").append(tenderDocAttach).append(") BEGIN").toString());
        TenderDocumentsAttached result = null;
        try {
            hibernateTemplate.update(tenderDocAttach);
            result = tenderDocAttach;
        } catch (Exception e) {
            _log.error(new StringBuilder(".update() : Excepción no esperada actualizando un adjunto de un documento - exception ").append(e).toString(), e);
            throw new SleException("Excepción no esperada actualizando un adjunto de un documento", e, this);
        }
        if (_log.isDebugEnabled()) _log.debug(".update() END");
        return result;
    }

    /**
     * Soft delete: the row stays in the table, marked dropped = 1 with a timestamp, so searches
     * that filter dropped = 0, such as checkIntegrity, stop seeing it. An unknown id only logs a
     * warning and returns normally.
     */
    @Override
    public void deleteLogical(Long idAttachment) throws SleException {
        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".deleteLogical(").append(idAttachment).append(") BEGIN").toString());
        try {
            // Goes through findByPrimaryKey, so the heavy document field is also loaded; an
            // SleException raised there is caught below and wrapped a second time.
            TenderDocumentsAttached tenderDocAttach = findByPrimaryKey(idAttachment);
            if (tenderDocAttach==null) {
                _log.warn(new StringBuilder(".deleteLogical() - No se puede realizar el borrado lógico del adjunto del documento por que no existe. Id: ").append(idAttachment).toString());
            } else {
                tenderDocAttach.setDropped(1);
                tenderDocAttach.setDroppedDate(Calendar.getInstance().getTime());
                hibernateTemplate.update(tenderDocAttach);
            }
        } catch (Exception e) {
            _log.error(new StringBuilder(".deleteLogical() : Excepción no esperada realizando el borrado lógico de un adjunto de un documento - exception ").append(e).toString(), e);
            throw new SleException("Excepción no esperada realizando el borrado lógico deun adjunto de un documento", e, this);
        }
        if (_log.isDebugEnabled()) _log.debug(".deleteLogical() END");
    }

    /**
     * Physical delete of the row. As with deleteLogical, a missing id is logged as a warning and
     * not raised as an error.
     */
    @Override
    public void delete(Long idAttachment) throws SleException {
        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".delete(").append(idAttachment).append(") BEGIN").toString());
        try {
            TenderDocumentsAttached tenderDocAttach = findByPrimaryKey(idAttachment);
            if (tenderDocAttach==null) {
                _log.warn(new StringBuilder(".delete() - No se puede borrar el adjunto del documento por que no existe. Id: ").append(idAttachment).toString());
            } else {
                hibernateTemplate.delete(tenderDocAttach);
            }
        } catch (Exception e) {
            _log.error(new StringBuilder(".delete() : Excepción no esperada borrando un adjunto de un documento - exception ").append(e).toString(), e);
            throw new SleException("Excepción no esperada borrando un adjunto de un documento", e, this);
        }
        if (_log.isDebugEnabled()) _log.debug(".delete() END");
    }

    /**
     * Returns null when no row has that id, and initializes nothing in that case.
     */
    @Override
    public TenderDocumentsAttached findByPrimaryKey(final Long idAttachment) throws SleException {
        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".findByPrimaryKey(").append(idAttachment).append(") BEGIN").toString());
        TenderDocumentsAttached result = null;
        try {
            result = (TenderDocumentsAttached) hibernateTemplate.execute(new HibernateCallback(){
                @Override
                public Object doInHibernate(Session session) throws HibernateException, SQLException {
                    TenderDocumentsAttached result = (TenderDocumentsAttached) session.get(TenderDocumentsAttached.class, idAttachment);
                    // Must run inside the callback, because initializing a lazy field needs the
                    // open session that session.get used.
                    if (result!=null) TenderDocumentsAttachedDaoHibernate.this.initializeHeavyFields(result);
                    return result;
                }
            });
        } catch (Exception e) {
            _log.error(new StringBuilder(".findByPrimaryKey() : Excepción no esperada buscando un adjunto de un documento - exception ").append(e).toString(), e);
            throw new SleException("Excepción no esperada buscando un adjunto de un documento", e, this);
        }
        if (_log.isDebugEnabled()) _log.debug(".findByPrimaryKey() END");
        return result;
    }


    /**
     * Counts the non-dropped attachments of one call and tenderer that fail at least one integrity
     * rule: a missing or too short document, signature or hash. A result of 0 means every
     * attachment passed. The -1 start value is never returned, because every failure path throws
     * instead. A null idExpediente leaves out the call filter.
     */
    @Override
    public Long checkIntegrity(final Integer idExpediente,  final String cifEmp) throws SleException {
           Long result = -1L;
           try {
               StringBuffer hql = new StringBuffer();
               List<Object> params = new ArrayList<Object>();
               TenderDocumentsAttachedSearch tendersDocumentsSearch = new TenderDocumentsAttachedSearch();
               tendersDocumentsSearch.setCallId(idExpediente);
               tendersDocumentsSearch.setTendererTin(cifEmp);
               // Logically deleted attachments (dropped = 1) are left out of the count.
               tendersDocumentsSearch.setDropped(0); 
               // Trace for call 7 and tin "B1": select count(*) from TenderDocumentsAttached tda
               // where tda.callId = ? and upper(tda.tendererTin) like upper(?) and tda.dropped = ?
               // and ( ...six failure tests... ), with params [7, "B1", 0, doc, sig, hash].
               generateHqlQueryFromDocumentsAttachedSearch(true, tendersDocumentsSearch, true, null, null, hql, params);
               // A count query yields a one-element list, so get(0) is the count itself.
               result = (Long)(hibernateTemplate.find(hql.toString(), params.toArray())).get(0);
           } catch (Exception e) {
               _log.error(".checkIntegrity() : Excepción no controlada contando anexos de ofertas", e);
               throw new SleException("Excepción no controlada contando anexos de ofertas (para comprobación integridad)", e, this);
           }
           return result;
    }

    

    /**
     * When count is 0 or less, paging is skipped and startIndex is ignored, so every matching row
     * comes back. Without sortBy, rows come ordered by idAttachment.
     */
    @Override
    public List<TenderDocumentsAttached> findBy(TenderDocumentsAttachedSearch tenderDocsAttachSerch, String sortBy, OrderDirectionEnum sortDirection, int startIndex, int count) throws SleException {
        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".findBy(").append(tenderDocsAttachSerch).append(", ").append(sortBy).append(", ").append(sortDirection).append(", ").append(startIndex).append(", ").append(count).append(") BEGIN").toString());
        List<TenderDocumentsAttached> result = new ArrayList<TenderDocumentsAttached>();
        try {
            StringBuffer hql = new StringBuffer();
            final List<Object> params = new ArrayList<Object>();
            generateHqlQueryFromDocumentsAttachedSearch(false, tenderDocsAttachSerch, false, sortBy, sortDirection, hql, params);
            result = (List<TenderDocumentsAttached>) hibernateTemplate.execute(new HibernateCallback(){
                public Object doInHibernate(Session session) throws HibernateException, SQLException {
                    Query queryObject = session.createQuery(hql.toString());
                    // Hibernate 3 positional parameters are zero-based, and the list order matches
                    // the order of the "?" marks appended by the generator.
                    for (int i=0; i<params.size(); i++) queryObject.setParameter(i, params.get(i));
                    if (count>0) {
                        queryObject.setFirstResult(startIndex);
                        queryObject.setMaxResults(count);
                    }
                    return queryObject.list();
                }
            });
        } catch (Exception e) {
            _log.error(new StringBuilder(".findBy() : Excepción no esperada buscando adjuntos de un documento - exception ").append(e).toString(), e);
            throw new SleException("Excepción no esperada buscando adjuntos de un documento", e, this);
        }
        if (_log.isDebugEnabled()) _log.debug(".findBy() END");
        return result;
    }

    /**
     * Uses the same filters as findBy but without the integrity group or ordering, so findBy and
     * countBy agree on totals for paging.
     */
    @Override
    public Long countBy(TenderDocumentsAttachedSearch tenderDocsAttachSerch) throws SleException {
        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".countBy(").append(tenderDocsAttachSerch).append(") : BEGIN").toString());
        Long result = 0L;
        try {
            StringBuffer hql = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            generateHqlQueryFromDocumentsAttachedSearch(true, tenderDocsAttachSerch, false, null, null, hql, params);
            result = (Long)(hibernateTemplate.find(hql.toString(), params.toArray())).get(0);
        } catch (Exception e) {
            _log.error(new StringBuilder(".countBy() : Excepción no controlada contando adjuntos de documentos - exception ").append(e).toString(), e);
            throw new SleException("Excepción no controlada contando adjuntos de documentos", e, this);
        }
        if (_log.isDebugEnabled()) _log.debug(".countBy() : END");
        return result;
    }


    /**
     * Builds select, from, where and order by clauses separately and joins them at the end.
     * firstFilter decides whether each condition starts with "where" or "and". The count flag
     * switches between count(*) and whole entities and also turns off ordering. integrityCheck
     * appends the failure tests. Each call appends to hql and params, so the caller must pass
     * empty ones.
     */
    private void generateHqlQueryFromDocumentsAttachedSearch(boolean count, TenderDocumentsAttachedSearch tenderDocAttachSearch, Boolean integrityCheck,
                    String sortBy, OrderDirectionEnum sortDirection, StringBuffer hql, List<Object> params) throws SleException {

            try {
                if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".generateHqlQueryFromDocumentsAttachedSearch(").append(count).append(", ").append(tenderDocAttachSearch).append(", ").append(sortBy).append(", ").append(sortDirection).append(", ").append(hql).append(", ").append(params).append(") : BEGIN").toString());
                StringBuffer selectClause = new StringBuffer();
                StringBuffer fromClause = new StringBuffer();
                StringBuffer restrictClause = new StringBuffer();
                StringBuffer orderByClause = new StringBuffer();

                // Query para contar
                if (count) {
                    // Si es un count, que subset de propiedades VAMOS A MOSTRAR
                    selectClause.append("select count(*) ");
                } else {
                    // Si no es count, que subset de propiedades vamos a mostrar
                    selectClause.append("select tda ");
                }
                // Tabla
                fromClause.append("from TenderDocumentsAttached tda ");

                //Criterios de búsqueda
                Boolean firstFilter = true;


                // Exact match on the call id; a null id adds no condition.
                if (tenderDocAttachSearch.getCallId()!=null) {
                    restrictClause.append(getPreffixWhereAnd(firstFilter));firstFilter = false;
                    restrictClause.append("tda.callId = ? ");
                    params.add(tenderDocAttachSearch.getCallId());
                }

                // Exact match on offerSubmit; null skips the filter.
                if (tenderDocAttachSearch.getOfferSubmit()!=null) {
                    restrictClause.append(getPreffixWhereAnd(firstFilter));firstFilter = false;
                    restrictClause.append("tda.offerSubmit = ? ");
                    params.add(tenderDocAttachSearch.getOfferSubmit());
                }


                // Case-insensitive like, with the value bound as given, so any % or _ the caller
                // includes acts as a wildcard.
                if (!BasicValidations.isEmpty(tenderDocAttachSearch.getTendererTin())) {
                    restrictClause.append(getPreffixWhereAnd(firstFilter));firstFilter = false;
                    restrictClause.append("upper(tda.tendererTin) like upper(?) ");
                    params.add(tenderDocAttachSearch.getTendererTin());
                }

                // ========================================================================================================
                // NOTA: Coger todos los cuyo callEnvelope sea en función del array que llega, hago la misma consulta
                // para cada uno
                // ========================================================================================================
                if ((tenderDocAttachSearch.getCallEnvelope()!=null) && (tenderDocAttachSearch.getCallEnvelope().length>0)) {
                    // The non-null envelope entries are ORed together inside one parenthesized
                    // group, which is joined to the other filters with and. Example: ["1", null,
                    // "3"] gives "and  (upper(tda.callEnvelope) like upper(?) or
                    // upper(tda.callEnvelope) like upper(?) )" with params "1" and "3". Null
                    // entries are skipped.
                    boolean envelopeGroupOpen = false;
                    for (int i = 0; i <tenderDocAttachSearch.getCallEnvelope().length; i++) {
                        if (tenderDocAttachSearch.getCallEnvelope()[i]!=null) {
                            if(!envelopeGroupOpen){
                                restrictClause.append(getPreffixWhereAnd(firstFilter)).append(" (");
                                envelopeGroupOpen = true;
                            } else {
                                //A partir de la primera condición se unen con "or"
                                restrictClause.append(getPreffixWhereOr(false));
                            }
                            // Set only when a non-null entry exists, so an array of nulls leaves
                            // the prefix state unchanged.
                            firstFilter = false;
                            restrictClause.append("upper(tda.callEnvelope) like upper(?) ");
                            params.add(tenderDocAttachSearch.getCallEnvelope()[i]);
                        }
                    }
                    // Closes the group only if one was opened, which keeps the parentheses
                    // balanced when every entry is null.
                    if (envelopeGroupOpen) restrictClause.append(")");
                }



                // Exact match on the dropped flag; 0 selects rows not soft-deleted, 1 selects the
                // soft-deleted ones.
                if (tenderDocAttachSearch.getDropped()!=null) {
                    restrictClause.append(getPreffixWhereAnd(firstFilter));firstFilter = false;
                    restrictClause.append("tda.dropped = ? ");
                    params.add(tenderDocAttachSearch.getDropped());
                }

                // Exact match on the upload flag when it is given.
                if (tenderDocAttachSearch.getUpload()!=null) {
                    restrictClause.append(getPreffixWhereAnd(firstFilter));firstFilter = false;
                    restrictClause.append("tda.upload = ? ");
                    params.add(tenderDocAttachSearch.getUpload());
                }

                // Only an explicit TRUE adds the condition; null and FALSE leave attachments
                // without a document in the results. No parameter is bound here.
                if (Boolean.TRUE.equals(tenderDocAttachSearch.getObviarVacios())) {
                    restrictClause.append(getPreffixWhereAnd(firstFilter));firstFilter = false;
                    restrictClause.append("tda.document is not null ");
                }


                // Adds one ORed group, so a row matches if any of document, signature or hash is
                // null or shorter than its configured minimum. The second argument of each lookup
                // (2, 32, 24) goes with the named parameter.
                if ((integrityCheck!=null) && (integrityCheck)) {
                    SleConfigurationManager sleCfg = SleConfigurationManager.forCurrent();
                    Integer documentsIntegrityCheckMinLength = sleCfg.getIntegerParameter("TenderIntegrityCheck.TenderDocuments.MinLength",2);
                    Integer signaturesIntegrityCheckMinLength = sleCfg.getIntegerParameter("TenderIntegrityCheck.TenderDocuments.SignatureMinLength",32);
                    Integer hashesIntegrityCheckMinLength = sleCfg.getIntegerParameter("TenderIntegrityCheck.TenderDocuments.HashMinLength",24);
                    // The database adapter supplies the text of the length expression for the blob
                    // column, while signature and hash use HQL length().
                    Adaptador adaptadorBD = FactoriaAdaptador.getAdaptador();
                    restrictClause.append(getPreffixWhereAnd(firstFilter));
                    restrictClause.append("( ");
                    restrictClause.append(" (tda.document is null) or (").append(adaptadorBD.blobLength("tda.document")).append(" < ?) ");
                    restrictClause.append(" or (tda.signature is null) or (length(tda.signature) < ?) ");
                    restrictClause.append(" or (tda.hashDocument is null) or (length(tda.hashDocument) < ?) ");
                    restrictClause.append(" ) ");
                    // Added in the same order as the three "?" marks above: document, then
                    // signature, then hash minimum.
                    params.add(documentsIntegrityCheckMinLength);
                    params.add(signaturesIntegrityCheckMinLength);
                    params.add(hashesIntegrityCheckMinLength);
                    firstFilter = false;
                }

                // Orderby
                // Ordenación solo en retrieve
                if (!count) {
                    // sortBy cannot be bound as a parameter, so it is concatenated into the HQL,
                    // and isPropertyPath admits only dotted identifiers first. The
                    // IllegalArgumentException is caught below and rethrown as SleException.
                    if (sortBy!=null) {
                        if (!isPropertyPath(sortBy)) {
                            throw new IllegalArgumentException(new StringBuilder("Campo de ordenación no válido: ").append(sortBy).toString());
                        }
                        orderByClause.append("order by tda.").append(sortBy).append(" ");
                        // A null direction, or any other enum value, appends no keyword, which
                        // leaves the database default direction.
                        if (sortDirection!=null) {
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
                        // A fixed default order lets successive findBy pages with setFirstResult
                        // return consistent slices.
                        orderByClause.append("order by tda.idAttachment asc ");
                    }
                }

                // Every fragment ends in a space, so the clauses can be joined without separators.
                hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);

                if (_log.isDebugEnabled()) _log.debug(".generateHqlQueryFromDocumentsAttachedSearch() : END");
            } catch (Exception e) {
                _log.error(new StringBuilder(".generateHqlQueryFromDocumentsAttachedSearch() : Excepción no esperada al generar HQL a partir del objeto de búsqueda - exception ").append(e).toString(), e);
                throw new SleException("Excepción no esperada al generar HQL a partir del objeto de búsqueda", e, this);
            }
    }

    /**
     * Forces Hibernate to load document_2 so it can be read after the session ends; call it only
     * while the session that loaded the object is open.
     */
    @Override
    public void initializeHeavyFields(TenderDocumentsAttached object) {
        Hibernate.initialize(object.getDocument_2());

    }

    /**
     * Returns "where " for the first condition and "and " for every later one.
     */
    private String getPreffixWhereAnd(Boolean firstFilter) {
        String preffix = (firstFilter ? "where " : "and ");
        return preffix;
    }

    /**
     * Called only with false here, so it always yields "or ".
     */
    private String getPreffixWhereOr(Boolean firstFilter) {
        String preffix = (firstFilter ? "where " : "or ");
        return preffix;
    }

    /**
     * Accepts a path only if every dot-separated part is a Java identifier, for example
     * "offer.date". "date desc", "a..b" and "a." fail, the last because split with -1 keeps a
     * trailing empty part. Empty input is rejected up front.
     */
    private boolean isPropertyPath(String path) {
        if (path.length() == 0) return false;
        for (String part : path.split("\\.", -1)) {
            if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) return false;
            for (int i = 1; i < part.length(); i++) {
                char c = part.charAt(i);
                // Rejects identifier-ignorable characters even though isJavaIdentifierPart allows
                // them, so invisible characters cannot reach the query text.
                if (!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)) return false;
            }
        }
        return true;
    }

}
