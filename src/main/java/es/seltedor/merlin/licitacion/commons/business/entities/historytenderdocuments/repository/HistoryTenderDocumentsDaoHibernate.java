/*
 * Persists historic tender documents through a HibernateTemplate, which must be injected with
 * setTemplate before any other call. create, update and delete hand the entity straight to the
 * template. findBy and countBy share one HQL builder: it turns the filled-in fields of a search
 * object into positional "?" conditions, collects a parameter list in the same order, and joins
 * each document to its HistoryTenders row. findByPrimaryKey runs a named query and loads the heavy
 * doc field inside the session callback. The remaining lookups filter documents by call, tender,
 * CIF and envelope, and copy the rows into DocumentoSobreVO objects.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocuments.repository;

import es.seltedor.common.util.commons.BasicTypesOperations;
import es.seltedor.common.util.commons.BasicValidations;
import es.seltedor.common.util.commons.OrderDirectionEnum;
import es.seltedor.common.util.persistance.HeavyFields;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocuments.HistoryTenderDocuments;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenderdocuments.HistoryTenderDocumentsSearch;
import es.seltedor.merlin.licitacion.commons.business.entities.historytenders.HistoryTenders;
import es.seltedor.merlin.licitacion.commons.exceptions.RegistroNoEncontradoException;
import es.seltedor.merlin.licitacion.commons.utils.Constantes;
import es.seltedor.merlin.licitacion.commons.vo.oferta.DocumentoSobreVO;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Implements HeavyFields so that the doc field can be forced to load while a Hibernate session is
 * still open.
 */
public class HistoryTenderDocumentsDaoHibernate implements HistoryTenderDocumentsDao,HeavyFields<HistoryTenderDocuments> {

    /** Logger de la clase */
    private static Logger _log = Logger.getLogger(HistoryTenderDocumentsDaoHibernate.class);

    /** CLase que se usará como plantilla para abstraer acceso a la capa de persistencia */
    private HibernateTemplate template;

    /** Establece la plantilla que se utilizará para acceder a la capa de persistencia
     * @param template para acceder a la capa de persistencia
     */
    public void setTemplate(HibernateTemplate template) {
        // Every data-access method dereferences this template, so it must be set before first use.
        this.template = template;
    }

    public void delete(HistoryTenderDocuments objeto) {
        // Deletes the row immediately through the template; no existence check is made first.
        this.template.delete(objeto);
    }

    /**
     * The five values are bound to named parameters of the named query
     * "findHTenderDocumentByPrimaryKey". The query must declare exactly these parameter names.
     */
    public HistoryTenderDocuments findByPrimaryKey(Long tenderId,String Sobre, Integer Cont, Integer IdExpediente, String Cifemp) throws RegistroNoEncontradoException {
        final String[] parametros = new String[5];
        final Object[] valores = new Object[5];
        parametros[0] = "tenderId";
        parametros[1] = "sobre";
        parametros[2] = "cont";
        parametros[3] = "idExpediente";
        parametros[4] = "cifEmp";

        valores[0] = tenderId;
        valores[1] = Sobre;
        valores[2] = Cont;
        valores[3] = IdExpediente;
        valores[4] = Cifemp;
        HistoryTenderDocuments htd = (HistoryTenderDocuments) this.template.execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                HistoryTenderDocuments result = null;
                Query queryObject = session.getNamedQuery("findHTenderDocumentByPrimaryKey");
                // Both arrays hold five entries, so every parameter is bound; the double bound
                // only stops at the shorter array.
                for (int i = 0; i < parametros.length && i < valores.length; i++) {
                    queryObject.setParameter(parametros[i], valores[i]);
                }
                List<HistoryTenderDocuments> lista = queryObject.list();
               
                if (!lista.isEmpty()) {
                    // If several rows match, only the first is taken.
                    result = (HistoryTenderDocuments) lista.get(0);
                     // Runs inside doInHibernate while the session is open, so the lazily mapped
                     // doc content is loaded before the entity leaves the callback.
                     initializeHeavyFields(result);
                }
                return result;
            }
        });
  
        if (htd == null) {
            // A null result from the callback means no row matched. The message carries only the
            // call id and the tender id, not the envelope, counter or CIF.
            throw new RegistroNoEncontradoException("No encontrado HistoryTenderDocuments por clave primaria ", IdExpediente+" "+tenderId);
        }
        return htd;
    }

    public void update(HistoryTenderDocuments objeto) {
        
        // update reattaches the given instance and writes all of its mapped fields.
        this.template.update(objeto);
    }

    public HistoryTenderDocuments create(HistoryTenderDocuments htd) {
        // Hibernate save assigns the generated identifier to the passed instance, so the argument
        // itself is returned with its id filled in.
        this.template.save(htd);
        return htd;
    }

    public List<HistoryTenderDocuments> findBy(HistoryTenderDocumentsSearch histTenderDocsSearch, String sortBy, final OrderDirectionEnum sortDirection, final int startIndex, final int count) throws SleException {
        // The debug guard keeps the StringBuilder from being built when debug logging is off.
        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".findBy(").append(histTenderDocsSearch).append(", ").append(sortBy).append(", ").append(sortDirection).append(", ").append(startIndex).append(", ").append(count).append(") BEGIN").toString());
        List<HistoryTenderDocuments> result = new ArrayList<HistoryTenderDocuments>();
        try {
            final StringBuffer hql = new StringBuffer();
            final List<Object> params = new ArrayList<Object>();
            // The builder appends into hql and params. The params list is in the same order as the
            // "?" marks, which is what the positional binding below relies on.
            generateHqlQueryFromHistoryTendersDocumentsSearch(false, histTenderDocsSearch, sortBy, sortDirection, hql, params);

            result = (List<HistoryTenderDocuments>) this.template.execute(new HibernateCallback() {
                public Object doInHibernate(Session session) throws HibernateException, SQLException {
                    Query queryObject = session.createQuery(hql.toString());
                    for (int i = 0; i < params.size(); i++) {
                        queryObject.setParameter(i, params.get(i));
                    }
                    // With a count of zero or less, no paging is applied: every matching row is
                    // returned and startIndex is ignored.
                    if (count > 0) {
                        queryObject.setFirstResult(startIndex);
                        queryObject.setMaxResults(count);
                    }

                    return queryObject.list();
                }
            });
        } catch (Exception e) {
            // Every failure is logged and rewrapped as SleException, including an SleException
            // thrown by the HQL builder.
            _log.error(new StringBuilder(".findBy() : Excepción no esperada buscando documentos de ofertas históricas - exception ").append(e).toString(), e);
            throw new SleException("Excepción no esperada buscando documentos de ofertas históricas", e, this);
        }
        if (_log.isDebugEnabled()) _log.debug(".findBy() END");
        return result;
    }

    public Long countBy(HistoryTenderDocumentsSearch tendersDocumentsSearch) throws SleException {

        if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".countBy(").append(tendersDocumentsSearch).append(") : BEGIN").toString());
        Long result = 0L;
        try {
            final StringBuffer hql = new StringBuffer();
            final List<Object> params = new ArrayList<Object>();
            // Passing count=true selects count(*) and skips the ORDER BY clause, so sortBy and
            // sortDirection are not needed here.
            generateHqlQueryFromHistoryTendersDocumentsSearch(true, tendersDocumentsSearch, null, null, hql, params);

            // A count(*) query returns exactly one row, so get(0) holds the total as a Long.
            result = (Long) this.template.find(hql.toString(),params.toArray()).get(0);

        } catch (Exception e) {
            _log.error(new StringBuilder(".countBy() : Excepción no controlada contando documentos de ofertas históricas - exception ").append(e).toString(), e);
            throw new SleException("Excepción no controlada contando documentos de ofertas históricas", e, this);
        }
        if (_log.isDebugEnabled()) _log.debug(".countBy() : END");
        return result;

    }

    /**
     * Writes a full HQL statement into the caller's hql buffer and appends the bind values to
     * params. Example: a search with only tenderId 7, count false and sortBy null gives "select
     * htd from HistoryTenderDocuments htd, HistoryTenders ht  where ht.tenderId = htd.tenderId
     * and htd.tenderId = ? order by htd.tenderId asc, ..." with params [7].
     */
    public void generateHqlQueryFromHistoryTendersDocumentsSearch(boolean count, HistoryTenderDocumentsSearch histTenderDocsSearch, String sortBy, OrderDirectionEnum sortDirection, StringBuffer hql, List<Object> params) throws SleException {
        try {
            if (_log.isDebugEnabled()) _log.debug(new StringBuilder(".generateHqlQueryFromHistoryTendersDocumentsSearch(").append(count).append(", ").append(histTenderDocsSearch).append(", ").append(sortBy).append(", ").append(sortDirection).append(", ").append(hql).append(", ").append(params).append(") : BEGIN").toString());

            StringBuffer selectClause = new StringBuffer();
            StringBuffer fromClause = new StringBuffer();
            StringBuffer restrictClause = new StringBuffer();
            StringBuffer orderByClause = new StringBuffer();

            if (count) {
                selectClause.append("select count(*) ");
            } else {
                 selectClause.append("select htd ");
            }
            // The implicit join with HistoryTenders drops any document that has no matching tender
            // row. It also makes ht.historyType available to the filter below.
            fromClause.append("from HistoryTenderDocuments htd, HistoryTenders ht ");
            restrictClause.append(" where ht.tenderId = htd.tenderId ");
            if (histTenderDocsSearch.getTenderId() != null) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append("htd.tenderId = ? ");
                params.add(histTenderDocsSearch.getTenderId());
            }
            
          
            if (histTenderDocsSearch.getIdExpediente() != null) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append("htd.idExpediente = ? ");
                params.add(histTenderDocsSearch.getIdExpediente());
            }
           
            // Upper-casing both sides makes the CIF match case-insensitive. The filter is skipped
            // when BasicValidations.isEmpty reports the value empty.
            if (!BasicValidations.isEmpty(histTenderDocsSearch.getCifEmp())) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(htd.cifEmp) = upper(?) ");
                params.add(histTenderDocsSearch.getCifEmp());
            }
          
            if (!BasicValidations.isEmpty(histTenderDocsSearch.getNomDoc())) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                restrictClause.append("upper(htd.nomDoc) = upper(?) ");
                params.add(histTenderDocsSearch.getNomDoc());
            }
            // A null collection adds no condition. An empty one adds nothing either, because the
            // loop never runs. A single value becomes a case-insensitive equality.
            if (histTenderDocsSearch.getSobre() != null) {
                if (histTenderDocsSearch.getSobre().size() != 1) {
                    int contador = 0;
                    for (String tipoSobre : histTenderDocsSearch.getSobre()) {
                        if (contador == 0) {
                            restrictClause.append(getPreffixWhereAnd(restrictClause));
                            restrictClause.append("upper(htd.sobre) IN( upper(?), ");
                            params.add(tipoSobre);
                        }
                        if (contador == histTenderDocsSearch.getSobre().size() - 1) {
                            restrictClause.append("upper(?)) ");
                            params.add(tipoSobre);
                        } else {
                            restrictClause.append(" upper(?), ");
                            params.add(tipoSobre);
                        }
                        contador++;
                    }
                } else {
                    restrictClause.append(getPreffixWhereAnd(restrictClause));
                    restrictClause.append("upper(htd.sobre) = upper(?) ");
                    params.add(histTenderDocsSearch.getSobre().iterator().next());
                }
            }
            // One value gives an equality. With more, the first non-empty value opens the IN list
            // and it is closed after the loop: for {A, B, C} the clause is
            // "IN( upper(?), upper(?), upper(?)) " with params A, B, C.
            if (histTenderDocsSearch.getHistoryType() != null) {
                boolean abierto = false;
                for (int j = 0; j < histTenderDocsSearch.getHistoryType().length; j++) {
                    if (!BasicValidations.isEmpty(histTenderDocsSearch.getHistoryType()[j])) {
                        // This compares the array length, not the number of non-empty entries. So
                        // a one-element array whose only entry is empty adds no condition at all.
                        if (histTenderDocsSearch.getHistoryType().length==1) {
                            restrictClause.append(getPreffixWhereAnd(restrictClause));
                            restrictClause.append("upper(ht.historyType) =upper(?) ");
                            params.add(histTenderDocsSearch.getHistoryType()[j]);
                        } else if (!abierto) {
                            restrictClause.append(getPreffixWhereAnd(restrictClause));
                            restrictClause.append("upper(ht.historyType) IN( upper(?)");
                            params.add(histTenderDocsSearch.getHistoryType()[j]);
                            abierto = true;
                        } else {
                            restrictClause.append(", upper(?)");
                            params.add(histTenderDocsSearch.getHistoryType()[j]);
                        }
                    }
                }
                if (abierto) {
                    restrictClause.append(") ");
                }
            }
            if (histTenderDocsSearch.getTipoOferta() != null) {
                restrictClause.append(getPreffixWhereAnd(restrictClause));
                // Keeps only documents that have a CallDocuments row for the same call, envelope
                // and counter whose tipoOferta equals the searched value.
                restrictClause.append("exists(from CallDocuments cd where cd.idExpediente = htd.idExpediente and cd.sobre = htd.sobre and cd.cont = htd.cont and cd.tipoOferta = ?) ");
                params.add(histTenderDocsSearch.getTipoOferta());
            }

            if (!count) {
                // sortBy se concatena en la consulta: solo se admiten nombres de propiedad
                if (sortBy != null && sortBy.matches("[A-Za-z_][A-Za-z0-9_.]*")) {
                    // Example: sortBy "fechaRecepcion" with DESCENDANT produces "order by
                    // htd.fechaRecepcion desc ". A null direction leaves the database default
                    // order.
                    orderByClause.append("order by htd.").append(sortBy).append(" ");
                    if (sortDirection != null) {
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
                    // This branch also handles a sortBy that fails the pattern, so an invalid name
                    // falls back to this order without raising an error.
                    orderByClause.append("order by htd.tenderId asc, htd.idExpediente asc, htd.cifEmp asc, htd.sobre asc, htd.cont asc ");
                }
            }

            // The clauses are joined in select, from, where, order order. Each clause ends in a
            // space, so the pieces do not run together.
            hql.append(selectClause).append(fromClause).append(restrictClause).append(orderByClause);

            if (_log.isDebugEnabled()) _log.debug(".generateHqlQueryFromHistoryTendersDocumentsSearch() : END");
        } catch (Exception e) {
            _log.error(new StringBuilder(".generateHqlQueryFromHistoryTendersDocumentsSearch() : Excepción no esperada al generar HQL a partir del objeto de búsqueda - exception ").append(e).toString(), e);
            throw new SleException("Excepción no esperada al generar HQL a partir del objeto de búsqueda", e, this);
        }

    }

    /**
     * Looks up the documents of the tender for the given call and CIF: two or more documents are
     * the complete documentation. Fewer than two matching documents, or a null list, ends as
     * SleException rather than false.
     */
    public Boolean documentaciónCompleta(Integer idExpediente, String cifEmp, Long milestoneId, Long tenderId) throws SleException {
       
        DetachedCriteria dc = DetachedCriteria.forClass(HistoryTenderDocuments.class);      
        dc.add(Restrictions.eq("idExpediente", idExpediente));
        dc.add(Restrictions.eq("cifEmp", cifEmp));
        dc.add(Restrictions.eq("tenderId", tenderId));
        List<HistoryTenderDocuments> lista = new ArrayList<HistoryTenderDocuments>();
        lista = this.template.findByCriteria(dc);
        if (lista!=null && lista.size()>=2){
            // Only the first two rows are checked for null; any further rows are not examined.
            if (lista.get(0)!=null && lista.get(1)!=null){
                return true;
            } else {
                return false;
            }
        } else {
            // A null list is reported as size 0 in both the log line and the exception message.
            _log.error(new StringBuilder(".documentaciónCompleta() - El tamaño de la lista es inferior a 2: ").append(lista==null?"0":lista.size()).toString());
            throw new SleException(new StringBuilder("El tamaño de la lista es inferior a 2: ").append(lista==null?"0":lista.size()).toString());
        }
    }

    public void initializeHeavyFields(HistoryTenderDocuments object) {
        // Must be called while the session that loaded the object is still open. findByPrimaryKey
        // does this; findBy does not call it.
        Hibernate.initialize(object.getDoc());
    }
    
    /** Devuelve " where " si la cláusula aún no lo contiene y " and " en caso contrario */
    private String getPreffixWhereAnd(StringBuffer strBuffer){
        String preffix = strBuffer.indexOf(" where ")==-1?" where ":" and ";
        return preffix;
    }

    public Vector<DocumentoSobreVO> findDocumentosSubir(int idExpediente, Long milestoneId, String tipoSobre) {
        Vector<DocumentoSobreVO> resultado = new Vector<DocumentoSobreVO>();
        StringBuffer query = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        query.append("Select t, d ");
        query.append("FROM HistoryTenders as t, HistoryTenderDocuments as d ");
        // Only the last offer (ultimaOferta 'S') with a complete submission (envioCompleto 'S')
        // for the given call, milestone and envelope is included. The tender and the document are
        // matched on both tenderId and cifEmp.
        query.append("WHERE t.tenderId=d.tenderId AND t.cifEmp=d.cifEmp AND t.idExpediente=? AND t.milestoneId=? AND t.ultimaOferta='S' AND d.sobre=? AND t.envioCompleto='S'");
        params.add(idExpediente);
        params.add(milestoneId);
        params.add(tipoSobre);

        List<Object> lista = template.find(query.toString(), params.toArray());
        Iterator it = lista.iterator();
        while (it.hasNext()) {
            DocumentoSobreVO doc = new DocumentoSobreVO();
            // With two entities in the select, each row is an Object[] in select order: index 0 is
            // the tender and index 1 is the document.
            Object[] x = (Object[]) it.next();
            HistoryTenders oferta = (HistoryTenders) x[0];
            HistoryTenderDocuments documento = (HistoryTenderDocuments) x[1];

            // The company name of the tender goes into the responsible-name field of the VO.
            doc.setNomResponsable(oferta.getRazonSocial());
            doc.setInModelo(documento.getSobre());
            doc.setNomDoc(documento.getNomDoc());

            // cont is dereferenced directly, so every matched document needs a non-null counter.
            doc.setContDoc(documento.getCont().toString());
            // The document's CIF is stored as the VO file name.
            doc.setNomFich(documento.getCifEmp());
            // The upload flag is true only when the document's upload value equals
            // Constantes.DOCUMENTO_SUBIDO_DESENCRIPTADO.
            doc.setUpload(BasicTypesOperations.equals(documento.getUpload(), Constantes.DOCUMENTO_SUBIDO_DESENCRIPTADO));
            resultado.add(doc);
        }
        return resultado;
    }

    public List<DocumentoSobreVO> listaDocumentosExcluyeSobreB(List<Long> tenderId){
        // Returning early keeps an empty value list from reaching Restrictions.in, which would
        // produce an empty IN condition. A null list is not handled here and fails on isEmpty.
        if (tenderId.isEmpty()) {
            return new ArrayList<DocumentoSobreVO>();
        }
        DetachedCriteria dc = DetachedCriteria.forClass(HistoryTenderDocuments.class);
        dc.add(Restrictions.in("tenderId", tenderId));
        List<HistoryTenderDocuments> lista = new ArrayList<HistoryTenderDocuments>();
        lista = this.template.findByCriteria(dc);
        List<DocumentoSobreVO> listaDocumentos = new ArrayList<DocumentoSobreVO>();
        if (lista!=null && lista.size()>0){
            for(int i=0; i<lista.size(); i++){
                // The comparison is case-sensitive on the raw value, so only an envelope of
                // exactly "B" is excluded. This differs from the upper-cased matching in findBy.
                if (!BasicTypesOperations.equals(lista.get(i).getSobre(),"B")){
                    DocumentoSobreVO doc = new DocumentoSobreVO();
                    doc.setCallId(lista.get(i).getIdExpediente());
                    doc.setTenderId(lista.get(i).getTenderId());
                    doc.setNomDoc(lista.get(i).getNomDoc());
                    doc.setPath(lista.get(i).getUbicacion());
                    doc.setTendererTin(lista.get(i).getCifEmp());
                    doc.setContDoc(lista.get(i).getCont().toString());
                    // Unlike findDocumentosSubir, this VO carries the call id, tender id, storage
                    // path and CIF, and no upload flag.
                    doc.setInModelo(lista.get(i).getSobre());
                    listaDocumentos.add(doc);
                }
            }
            return listaDocumentos;
        } else {
            // Both branches return the same list, which stays empty when the query finds no rows.
            return listaDocumentos;
        }
    }
}
