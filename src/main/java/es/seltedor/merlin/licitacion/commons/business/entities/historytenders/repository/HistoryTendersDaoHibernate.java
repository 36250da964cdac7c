/*
 * Reads and writes history tender records through a Spring HibernateTemplate, which must be
 * injected with setTemplate before any other call. Basic create, update and delete go straight to
 * the template, and the lookups by key or by expediente and CIF use named queries with named
 * parameters. findBy and countBy share generateHqlQueryFromHistoryTendersSearch, which fills a
 * caller-owned HQL buffer and a list of positional parameters whose order matches the ?
 * placeholders. The dialogue-phase methods filter on milestone, expediente and the ultimaOferta
 * flag, either with Criteria or with HQL. findEmpresasFase turns ordered join rows into a tree of
 * companies, documents and fragments.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.historytenders.repository;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.hibernate.HibernateOperations;
import es.seltedor.merlin.licitacion.commons.business.entities.calldocuments.CallDocuments;
import es.seltedor.merlin.licitacion.commons.business.entities.callfortenders.CallForTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocuments.HistoryTenderDocuments;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderfragments.HistoryTenderFragments;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenders.HistoryTenders;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenders.HistoryTendersSearch;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.Constantes;
import es.seltedor.merlin.licitacion.commons.vo.aperturaPlicas.DocumentoFragmentadoVO;
import es.seltedor.merlin.licitacion.commons.vo.aperturaPlicas.EmpresaLicitadoraVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class HistoryTendersDaoHibernate 
    implements HistoryTendersDao 
{
    /**
     * One logger for the class. Each debug message is built only when debug is enabled, so the
     * StringBuilder cost is skipped otherwise.
     */
    private static Logger _log = Logger.getLogger(HistoryTendersDaoHibernate.class);
    /**
     * Every data access goes through this field. It stays null until setTemplate is called, so any
     * earlier call fails with NullPointerException.
     */
    private HibernateTemplate template;

    public void setTemplate(HibernateTemplate template) {
        this.template = template;
    }

    @Override
    public void delete(HistoryTenders objeto) {
        template.delete(objeto);
    }

    @Override
    public void update(HistoryTenders objeto) {
        template.update(objeto);
    }


    @Override
    public HistoryTenders create(HistoryTenders ht) {
        // Returns the same instance that was passed in, so callers read any identifier Hibernate
        // sets during save from that object.
        template.save(ht);
        return ht;
    }

    @Override
    public List<HistoryTenders> findByIdExpedienteCif(Integer IdExpediente, String cifEmpresa) throws RegistroNoEncontradoException {
        // Names and values are paired by array index, so parametros[i] binds valores[i] in the
        // named query.
        String[] parametros = new String[2];
        Object[] valores = new Object[2];
        parametros[0] = "idExpediente";
        parametros[1] = "cifEmp";
        valores[0] = IdExpediente;
        valores[1] = cifEmpresa;
        List<HistoryTenders> lista = (List<HistoryTenders>) this.template.findByNamedQueryAndNamedParam("findHTendersByidExpedienteCif", parametros, valores);
        // An empty result becomes RegistroNoEncontradoException, so callers never get an empty
        // list back from this method.
        if (!lista.isEmpty()) {

            return lista;
        } else {

            throw new RegistroNoEncontradoException("No encontrado HistoryTenders por id expediente ", IdExpediente.toString());
        }
    }

    @Override
    public HistoryTenders findByPrimaryKey(Long tenderId) throws RegistroNoEncontradoException {
        String[] parametros = new String[1];
        Object[] valores = new Object[1];
        parametros[0] = "tenderId";
        valores[0] = tenderId;
        List<HistoryTenders> lista = (List<HistoryTenders>) this.template.findByNamedQueryAndNamedParam("findHTendersByPrimaryKey", parametros, valores);
        if (!lista.isEmpty()) {

            // If the query returns several rows, only the first is returned.
            return lista.get(0);
        } else {
            throw new RegistroNoEncontradoException("No encontrado HistoryTenders por clave primaria", tenderId.toString());
        }
    }

    /**
     * *
     * Recupera una lista de ofertas participantes en expediente de acuerdo con el filtro especificado
     *
     * @throws es.seltedor.merlin.licitacion.exceptions.SleException
     *
     */
    @Override
    public List<HistoryTenders> findBy(final HistoryTendersSearch histTendersSearch, final String sortBy, final OrderDirectionEnum sortDirection,
            final int startIndex, final int count) throws SleException {

        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".findBy(").append(histTendersSearch).append(", ").append(sortBy).append(", ").append(sortDirection).
                    append(", ").append(startIndex).append(", ").append(count).append(") BEGIN").toString());
        }

        // Replaced by the query result. A failure never returns this empty list, because the catch
        // block rethrows.
        List<HistoryTenders> result = new ArrayList<HistoryTenders>();

        try {
            // Generar consulta HQL
            final StringBuffer hql = new StringBuffer();
            final List<Object> params = new ArrayList<Object>();
            // Fills hql and params in place, adding one params entry for each ? in the same order,
            // which lets the loop below bind by index i.
            generateHqlQueryFromHistoryTendersSearch(false, histTendersSearch, sortBy, sortDirection, hql, params);
            // Ejecutar consulta
            result = (List<HistoryTenders>) this.template.execute(new HibernateCallback() {
                public Object doInHibernate(Session session)
                        throws HibernateException, SQLException {

                    Query queryObject = session.createQuery(hql.toString());
                    for (int i = 0; i < params.size(); i++) {
                        queryObject.setParameter(i, params.get(i));
                    }
                    // A count of zero or less turns paging off and returns every matching row. For
                    // example, startIndex 20 and count 10 returns rows 21 to 30 of the ordered
                    // result.
                    if (count > 0) {
                        queryObject.setFirstResult(startIndex);
                        queryObject.setMaxResults(count);
                    }
                    return queryObject.list();
                }
            });
        } catch (Exception e) {
            // Failures from HQL generation as well as from execution end here and are rethrown as
            // SleException.
            _log.error(new StringBuilder(".findBy() : Excepción no esperada buscando ofertas históricas - exception ").append(e).toString(), e);
            throw new SleException("Excepción no esperada buscando ofertas históricas", e, this);
        }
        if (_log.isDebugEnabled()) {
            _log.debug(".findBy() END");
        }

        return result;
    }

    /**
     * *
     * Cuenta el número de registros recuperados a partir de los criterios de búsqueda dados
     *
     * @param tendersSearch criterios de búsqueda.
     * @return número de ofertas históricas que satisfacen los criterios de búsqueda.
     * @throws es.seltedor.merlin.licitacion.exceptions.SleException
     */
    @Override
    public Long countBy(HistoryTendersSearch tendersSearch) throws SleException {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".countBy(").append(tendersSearch).append(") : BEGIN").toString());
        }

        // Only returned after a successful query. Any failure throws instead of returning this
        // zero.
        Long result = 0L;

        try {
            // Generar consulta hql
            StringBuffer hql = new StringBuffer();
            List<Object> params = new ArrayList<Object>();
            // count=true produces select count(*) with no order by, so the null sort arguments are
            // never read. The single row of the result holds the count, read with get(0).
            generateHqlQueryFromHistoryTendersSearch(true, tendersSearch, null, null, hql, params);
            // Ejecutar consulta
            result = (Long) this.template.find(hql.toString(), params.toArray()).get(0);
        } catch (Exception e) {
            _log.error(new StringBuilder(".countBy() : Excepción no controlada contando ofertas históricas - exception ").append(e).toString(), e);
            throw new SleException("Excepción no controlada contando ofertas históricas", e, this);
        }
        if (_log.isDebugEnabled()) {
            _log.debug(".countBy() : END");
        }
        return result;
    }

    /**
     * *
     * Genera una consulta HQL a partir del objeto HistoryTendersSearch
     *
     * @throws es.seltedor.merlin.licitacion.exceptions.SleException
     */
    public void generateHqlQueryFromHistoryTendersSearch(boolean count,
            HistoryTendersSearch tendersSearch, String sortBy, OrderDirectionEnum sortDirection,
            StringBuffer hql, List<Object> params)
            throws SleException {

        // Output goes only by appending to hql and params, so callers must pass an empty buffer
        // and an empty list, or earlier text and values would come first.
        try {
            if (_log.isDebugEnabled()) {
                _log.debug(new StringBuilder(".generateHqlQueryFromHistoryTendersSearch(").append(count).append(", ").append(tendersSearch).
                        append(", ").append(sortBy).append(", ").append(sortDirection).append(", ").append(hql).append(", ").append(params).append(") : BEGIN").toString());
            }
            // Fragmentos de la consulta
            StringBuffer selectClause = new StringBuffer();
            StringBuffer fromClause = new StringBuffer();
            // Starts empty. getPreffixWhereAnd/Or look for " where " in it to choose the joining
            // keyword, so the order in which filters are added matters.
            StringBuffer restrictClause = new StringBuffer();
            StringBuffer orderByClause = new StringBuffer();

            //****************************************************************** CLAUSULA SELECT
            if (count) {
                // The count and list forms share the same from and where text, so countBy counts
                // exactly the rows that findBy can page through.
                selectClause.append("select count(*) ");
            } else {
                selectClause.append("select ht ");
            }

            //****************************************************************** CLAUSULA FROM
            fromClause.append("from HistoryTenders ht ");

            //****************************************************************** CLAUSULA WHERE
            // HST_TENDER_ID = ?
            if (tendersSearch.getTenderId() != null) {
                // The first active filter gets " where " and each later one gets " and ". For
                // example, tenderId 5 and idExpediente 7 give " where ht.tenderId = ?  and
                // ht.idExpediente = ? " with params [5, 7].
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append("ht.tenderId = ? ");
                params.add(tendersSearch.getTenderId());
            }
            // HST_ID_EXPEDIENTE = ?
            if (tendersSearch.getIdExpediente() != null) {

                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append("ht.idExpediente = ? ");
                params.add(tendersSearch.getIdExpediente());
            }

            // HST_CIF_EMP = ?
            if (!BasicValidations.isEmpty(tendersSearch.getCifEmp())) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                // Both sides are upper-cased, so the CIF match ignores case but must otherwise be
                // exact.
                restrictClause.append("upper(ht.cifEmp) = upper(?) ");
                params.add(tendersSearch.getCifEmp());
            }

            // HST_CIF_EMP LIKE %?%
            if (!BasicValidations.isEmpty(tendersSearch.getCifEmpLike())) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(ht.cifEmp) like upper(?) ");
                // The value is wrapped in wildcards, so "B12" becomes "%B12%" and matches any CIF
                // that contains it, ignoring case.
                params.add(new StringBuilder("%").append(tendersSearch.getCifEmpLike()).append("%").toString());
            }
            // HST_NUM_REG_CONT
            if (!BasicValidations.isEmpty(tendersSearch.getNumRegCont())) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(ht.numRegCont) = upper(?) ");
                params.add(tendersSearch.getNumRegCont());
            }

            // HST_TICKET_HASH
            if (!BasicValidations.isEmpty(tendersSearch.getTicketHash())) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(ht.ticketHash) = upper(?) ");
                params.add(tendersSearch.getTicketHash());
            }
            // HST_TICKET_HASH_FINAL
            if (!BasicValidations.isEmpty(tendersSearch.getTicketHashFinal())) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(ht.ticketHashFinal) = upper(?) ");
                params.add(tendersSearch.getTicketHashFinal());
            }
            // HST_TENDER_VERSION
            if (tendersSearch.getVersion() != null) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(ht.tenderVersion) = ? ");
                params.add(tendersSearch.getVersion());
            }
            // HST_TIPO_HISTORICO IN ()
            if (tendersSearch.getHistoryTypes() != null && tendersSearch.getHistoryTypes().length > 0) {
                // The types form one parenthesised OR group, so it is ANDed with the other filters
                // as a whole. With ["A","B"] and no earlier filter, the text is " where  (
                // upper(ht.historyType) = upper(?)  or upper(ht.historyType) = upper(?) )".
                for (int i = 0; i < tendersSearch.getHistoryTypes().length; i++) {
                    if (i == 0) {
                        restrictClause.append(getPreffixWhereAnd(restrictClause)).append(" ( ");
                    }
                    if (i > 0) {
                        // By this point the clause already holds " where ", so this always adds "
                        // or ".
                        restrictClause.append(getPreffixWhereOr(restrictClause));
                    }
                    restrictClause.append("upper(ht.historyType) = upper(?) ");
                    params.add(tendersSearch.getHistoryTypes()[i]);
                    // The closing parenthesis goes after the last element. A single-element array
                    // gets both parentheses in the same pass.
                    if (i == tendersSearch.getHistoryTypes().length - 1) {
                        restrictClause.append(")");
                    }
                }
            }
            // MILESTONE_ID=?
            if (tendersSearch.getMilestoneId() != null) {
                // Added after the history-type group has closed, so the milestone condition is
                // ANDed with the whole group.
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append("ht.milestoneId = ? ");
                params.add(tendersSearch.getMilestoneId());
            }
            //****************************************************************** CLAUSULA ORDER BY
            if (!count) {
                // ORDER BY (solo se admiten nombres de propiedad como campo de ordenación)
                if (sortBy != null && sortBy.matches("\\w+(\\.\\w+)*")) {
                    // Only reached when sortBy is a plain or dotted property path such as "cifEmp"
                    // or "a.b". Anything else, such as "cifEmp desc" or null, falls to the default
                    // order, so only property names are placed after "ht.".
                    orderByClause.append("order by ht.").append(sortBy).append(" ");
                    if (sortDirection != null) {
                        // A null direction, or any constant other than the two handled, adds no
                        // keyword, and the database's default direction applies.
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
                    // Gives a stable default order on tenderId, then expediente, then CIF.
                    orderByClause.append("order by ht.tenderId asc, ht.idExpediente asc, ht.cifEmp asc ");
                }
            }
            // Consulta hql final
            hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);
            if (_log.isDebugEnabled()) {
                _log.debug(".generateHqlQueryFromHistoryTendersSearch() : END");
            }

        } catch (Exception e) {
            _log.error(new StringBuilder(".generateHqlQueryFromHistoryTendersSearch() : Excepción no esperada al generar HQL a partir del objeto de búsqueda"
                    + " - exception ").append(e).toString(), e);
            // Any error while building the query is rethrown as SleException, and the buffers may
            // then hold partial text.
            throw new SleException("Excepción no esperada al generar HQL a partir del objeto de búsqueda", e, this);
        }
    }

    /**
     * *
     * Añade el preffix where o and según proceda a la consulta HQL
     *
     * @param strBuffer
     * @return
     */
    private String getPreffixWhereAnd(StringBuffer strBuffer) {

        // Looks anywhere in the clause built so far, so the first call gives " where " and every
        // later call gives " and ".
        String preffix = strBuffer.indexOf(" where ") == -1 ? " where " : " and ";
        return preffix;
    }

    /**
     * Añade el preffix where o or según proceda a la consulta HQL
     *
     * @param strBuffer
     * @return
     */
    private String getPreffixWhereOr(StringBuffer strBuffer) {

        // Used only inside the history-type group, where the clause already contains " where ".
        String preffix = strBuffer.indexOf(" where ") == -1 ? " where " : " or ";
        return preffix;
    }

    @Override
    public HistoryTenders ultimaOfertaFaseDialogo(String cifEmp, Integer idExpediente, Long milestoneId)
            throws RegistroNoEncontradoException {

        List<HistoryTenders> lista = new ArrayList<HistoryTenders>();
        try {

            // ultimaOferta "S" marks the latest offer, so this looks up that company's current
            // offer in the given expediente and milestone.
            DetachedCriteria dc = DetachedCriteria.forClass(HistoryTenders.class);
            dc.add(Restrictions.eq("idExpediente", idExpediente));
            dc.add(Restrictions.eq("cifEmp", cifEmp));
            dc.add(Restrictions.eq("milestoneId", milestoneId));
            dc.add(Restrictions.eq("ultimaOferta", "S"));

            lista = (List<HistoryTenders>) this.template.findByCriteria(dc);

        } catch (Exception e) {
            // The error is only logged. lista then stays empty, and the caller gets
            // RegistroNoEncontradoException.
            _log.error(".ultimaOfertaFaseDialogo : Excepción al buscar la oferta activa de un dialogo competitivo", e);
        }
        if (!lista.isEmpty()) {

            // If several rows carry the flag, only the first one returned is used.
            return lista.get(0);
        } else {

            throw new RegistroNoEncontradoException("No encontrado ultimaOfertaFaseDialogo para el expediente: " + idExpediente);
        }
    }

    @Override
    public Long countOfertasExpedienteFaseDialogoCompetitivo(Integer idExpediente, Long tenderId, Long milestoneId) throws Exception {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".countOfertasExpedienteFaseDialogoCompetitivo(").append(idExpediente).append("):BEGIN").toString());
        }

        //Oferta actual por cada empresa cuya última versión es la actual
        DetachedCriteria dc = DetachedCriteria.forClass(HistoryTenders.class);
        // Each null argument drops its filter. For example, passing only idExpediente counts the
        // latest offers across every tender and milestone of that expediente.
        if (idExpediente != null) {
            dc.add(Restrictions.eq("idExpediente", idExpediente));
        }
        if (tenderId != null) {
            dc.add(Restrictions.eq("tenderId", tenderId));
        }
        if (milestoneId != null) {
            dc.add(Restrictions.eq("milestoneId", milestoneId));
        }

        dc.add(Restrictions.eq("ultimaOferta", "S"));

        // The rowCount projection makes the criteria return a count instead of entities.
        // HibernateOperations.decodeCountResult turns that result list into the Long that is
        // returned.
        dc.setProjection(Projections.rowCount());
        List lista = this.template.findByCriteria(dc);
        Long count = HibernateOperations.decodeCountResult(lista);

        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".countOfertasExpedienteFaseDialogoCompetitivo(").append(idExpediente).append("):END").toString());
        }
        return count;
    }

    @Override
    public Vector<EmpresaLicitadoraVO> findEmpresasFase(Long milestoneId) throws Exception {
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".findEmpresasFase(").append(milestoneId).append("):BEGIN").toString());
        }
        // One entry is added per company, in CIF order. The result is empty when the milestone has
        // no matching rows.
        Vector<EmpresaLicitadoraVO> resultado = new Vector<EmpresaLicitadoraVO>();
        final StringBuffer query = new StringBuffer();

        final List<Object> params = new ArrayList<Object>();

        //Recupera las empresas licitadoras telemáticas con su última oferta completa en la fase
        query.append("Select f, t, d, callDoc, callTend ");
        // The joins produce one row per fragment, with its offer, document, envelope definition
        // and expediente attached.
        query.append("FROM HistoryTenderFragments as f, HistoryTenders as t, HistoryTenderDocuments as d, CallDocuments callDoc, CallForTenders callTend ");
        // Keeps only telematic, complete, latest offers of the given milestone, and leaves out
        // fragments of envelope 'B'.
        query.append("WHERE f.idExpediente=t.idExpediente AND f.cifEmp=t.cifEmp AND callTend.idExpediente=t.idExpediente AND t.idExpediente=f.idExpediente AND callDoc.idExpediente=d.idExpediente AND d.cifEmp=f.cifEmp AND d.sobre=f.sobre AND callDoc.cont=d.cont AND d.cont = f.cont AND callDoc.sobre=d.sobre AND t.tenderId=d.tenderId AND t.tenderId=f.tenderId AND t.indTelematica='S' AND t.milestoneId=? AND t.ultimaOferta='S' AND f.sobre<>'B' AND t.envioCompleto='S'");
        // This order is what makes the grouping below work. Rows of one company, and within it of
        // one document, always arrive next to each other.
        query.append(" ORDER BY t.cifEmp, d.sobre, d.cont");
        params.add(milestoneId);

        List<Object> lista = this.template.find(query.toString(), params.toArray());
        Iterator it = lista.iterator();

        EmpresaLicitadoraVO empresa = null;
        DocumentoFragmentadoVO documentoEnProceso = null;

        // For example, rows (A,1,1), (A,1,1), (A,1,2), (B,1,1) as (CIF, sobre, cont) produce
        // company A with two documents, the first holding two fragments, and company B with one
        // document.
        while (it.hasNext()) {
            // The array positions follow the select list: f, t, d, callDoc, callTend.
            Object[] x = (Object[]) it.next();
            HistoryTenderFragments fragmentos = (HistoryTenderFragments) x[0];
            HistoryTenders oferta = (HistoryTenders) x[1];
            HistoryTenderDocuments documento = (HistoryTenderDocuments) x[2];
            CallDocuments sobres = (CallDocuments) x[3];
            CallForTenders expediente = (CallForTenders) x[4];
            String cif = oferta.getCifEmp();

            // A change of CIF starts a new company. Without the ordering, one company could appear
            // several times in the result.
            if (empresa == null || !empresa.getCifEmpresa().equals(cif)) {
                empresa = new EmpresaLicitadoraVO();
                empresa.setIdExpediente(expediente.getIdExpediente());
                empresa.setCifEmpresa(cif);
                empresa.setDocumentos(new Vector<DocumentoFragmentadoVO>());
                empresa.setRazonSocial(oferta.getRazonSocial());
                // Cleared so that the company's first row always opens a new document.
                documentoEnProceso = null;
                empresa.setNumRegCon(oferta.getNumRegCont());
                // The version comes from the company's first document row only.
                empresa.setDocumentVersion(documento.getVersionDocument());
                resultado.add(empresa);
            }

            String sobre = documento.getSobre();
            String cont = documento.getCont().toString();
            String nomDoc = documento.getNomDoc();
            // Only the first row of each document sets this flag on the new entry. Later rows for
            // that document do not change it.
            Boolean estaDocSubido = BasicTypesOperations.equals(documento.getUpload(), Constantes.DOCUMENTO_SUBIDO_DESENCRIPTADO);
            boolean cambiaDocumento = false;

            // A row with a different envelope (sobre) or document number (cont) from the previous
            // one starts a new document entry. Further rows for the same document only add their fragment.
            if (documentoEnProceso != null) {
                cambiaDocumento = !sobre.equals(documentoEnProceso.getSobre()) || !cont.equals(documentoEnProceso.getCont()) || !cif.equals(empresa.getCifEmpresa());
            }

            if ((documentoEnProceso == null) || cambiaDocumento) {
                documentoEnProceso = new DocumentoFragmentadoVO();
                documentoEnProceso.setSobre(sobre);
                documentoEnProceso.setCont(cont);
                documentoEnProceso.setNomDoc(nomDoc);
                documentoEnProceso.setEstaDocSubido(estaDocSubido);
                documentoEnProceso.setFragmentos(new Vector<HistoryTenderFragments>());
                empresa.getDocumentos().add(documentoEnProceso);
            }
            // Each row adds exactly one fragment, to the document currently being filled.
            documentoEnProceso.getFragmentos().add(fragmentos);
        }
        if (_log.isDebugEnabled()) {
            _log.debug(new StringBuilder(".findEmpresasFase(").append(milestoneId).append("):END").toString());
        }
        return resultado;
    }

    //Obtenemos las ofertas históricas de una fase de diálogo competitivo, telemáticas o no telemáticas según el parámetro
    @Override
    public List<HistoryTenders> ofertasHistoricasDiálogo(Long milestoneId, Boolean telematica) {

        List<HistoryTenders> listaEmpresas = new ArrayList<HistoryTenders>();
        DetachedCriteria dc = DetachedCriteria.forClass(HistoryTenders.class);

        dc.add(Restrictions.eq("milestoneId", milestoneId));
        // telematica is unboxed here, so it must not be null. false selects offers marked "N".
        if (telematica) {
            dc.add(Restrictions.eq("indTelematica", "S"));
        } else {
            dc.add(Restrictions.eq("indTelematica", "N"));
        }

        listaEmpresas = (List<HistoryTenders>) this.template.findByCriteria(dc);

        return listaEmpresas;
    }

    @Override
    public Long obtenerTenderVersion(Integer idExpediente, String tendererTin) {

        List<Object> params = new ArrayList<Object>();
        // max() skips null versions, and the later is-not-null filter states the same rule
        // explicitly.
        StringBuffer hql = new StringBuffer("Select max(ht.tenderVersion) from HistoryTenders ht ");

        hql.append(" where ht.cifEmp = ? ");
        params.add(tendererTin);

        hql.append(" and ht.idExpediente = ? and ht.tenderVersion is not null ");
        params.add(idExpediente);

        // Both grouped columns are fixed by the where clause, so the query returns at most one
        // row.
        hql.append(" group by ht.idExpediente, ht.cifEmp ");

        List<Object> lista = this.template.find(hql.toString(), params.toArray());
        // Returns null when the company has no versioned offer in the expediente. Otherwise it
        // returns the single maximum.
        if (lista != null && lista.size() != 0 && lista.size() <= 1) {
            return (Long) (lista.get(0));
        } else {
            return null;
        }
    }

}
